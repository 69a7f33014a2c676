/*
 * Unchecked exception with the four standard Throwable constructors; EntityActivity catches it
 * when building an entity view fails, and then finishes.
 */
package com.ixbemex.profiles.ui.common;

public class BadEntityViewException extends RuntimeException 
{
	private static final long serialVersionUID = -3811074490591745819L;

	public BadEntityViewException() 
	{
		super();
	}

	public BadEntityViewException(String detailMessage) 
	{
		super(detailMessage);
	}

	public BadEntityViewException(Throwable throwable) 
	{
		super(throwable);
	}

	public BadEntityViewException(String detailMessage, Throwable throwable)
	{
		super(detailMessage, throwable);
	}
}
