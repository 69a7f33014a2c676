/*
 * Unchecked exception that records which annotation was expected and which class lacked it, so
 * handlers can read both through the getters instead of parsing the message.
 */
package com.ixbemex.profiles.diagnostics;

import java.lang.annotation.Annotation;

public class NotAnnotatedException extends RuntimeException {
	
	private static final long serialVersionUID = -8156919037764784315L;
	
	private Class<? extends Annotation> expected;
	
	public Class<? extends Annotation> getExpected() {
		return expected;
	}

	public void setExpected(Class<? extends Annotation> expected) {
		this.expected = expected;
	}

	public Class<?> getNotAnnotated() {
		return notAnnotated;
	}

	public void setNotAnnotated(Class<?> notAnnotated) {
		this.notAnnotated = notAnnotated;
	}

	private Class<?> notAnnotated;
	
	public NotAnnotatedException() {
		super();
	}

	public NotAnnotatedException(String detailMessage) {
		super(detailMessage);
	}

	public NotAnnotatedException(Throwable throwable) {
		super(throwable);
	}

	public NotAnnotatedException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}
	
	/**
	 * Builds the message from both classes' toString, so a class Foo missing Title gives "class
	 * Foo not annotated with interface Title", with full names. Only this constructor fills the
	 * two fields.
	 */
	public NotAnnotatedException(Class<? extends Annotation> expected, Class<?> notAnnotated) {
		this(notAnnotated + " not annotated with " + expected);
		this.expected = expected;
		this.notAnnotated = notAnnotated;
	}
}
