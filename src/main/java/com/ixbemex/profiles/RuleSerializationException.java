/*
 * Wraps the IO or class lookup failure from saving or loading the storage file.
 */
package com.ixbemex.profiles;

public class RuleSerializationException extends Exception {

	private static final long serialVersionUID = -2412503419270316874L;

	public RuleSerializationException(Throwable throwable) {
		super(throwable);
	}
}
