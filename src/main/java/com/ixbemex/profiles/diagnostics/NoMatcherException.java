/*
 * A NotAnnotatedException whose expected annotation is fixed to ConditionMatcher. Only the
 * class-taking constructor fills the two fields; the message-based constructors leave them null.
 */
package com.ixbemex.profiles.diagnostics;

import com.ixbemex.profiles.ui.ConditionMatcher;

public class NoMatcherException extends NotAnnotatedException {
	
	private static final long serialVersionUID = -7639314366223813072L;

	public NoMatcherException(Class<?> notAnnotated) {
		super(ConditionMatcher.class, notAnnotated);
	}
	
	public NoMatcherException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public NoMatcherException(String detailMessage) {
		super(detailMessage);
	}

	public NoMatcherException(Throwable throwable) {
		super(throwable);
	}
	
	

}
