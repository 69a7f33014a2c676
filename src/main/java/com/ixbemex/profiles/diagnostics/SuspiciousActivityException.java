/*
 * Unchecked exception that Diagnostics.checkSuspicious throws, with the stored suspicious
 * throwable as its cause; the constructors pass straight through to RuntimeException.
 */
package com.ixbemex.profiles.diagnostics;

public class SuspiciousActivityException extends RuntimeException {
	
	private static final long serialVersionUID = -8888768602999910583L;

	public SuspiciousActivityException() {
		super();
	}

	public SuspiciousActivityException(String detailMessage) {
		super(detailMessage);
	}

	public SuspiciousActivityException(Throwable throwable) {
		super(throwable);
	}

	public SuspiciousActivityException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

}
