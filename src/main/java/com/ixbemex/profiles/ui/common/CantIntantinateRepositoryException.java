/*
 * Checked exception with the four standard Throwable constructors; EntityActivity catches it from
 * EntityRepositoryFactory.getEntityRepository, logs it and finishes instead of showing the screen.
 */
package com.ixbemex.profiles.ui.common;

public class CantIntantinateRepositoryException extends Exception 
{
	private static final long serialVersionUID = 3428413467792344483L;

	public CantIntantinateRepositoryException()
	{
		super();
	}
	
	public CantIntantinateRepositoryException(String detailMessage) 
	{
		super(detailMessage);
	}

	public CantIntantinateRepositoryException(Throwable throwable) 
	{
		super(throwable);
	}

	public CantIntantinateRepositoryException(String detailMessage, Throwable throwable) 
	{
		super(detailMessage, throwable);
	}
}
