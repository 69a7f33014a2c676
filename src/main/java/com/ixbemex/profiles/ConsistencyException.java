/*
 * Checked exception for a stored item whose content does not hold together, thrown from
 * StorageItem.checkConsistency.
 */
package com.ixbemex.profiles;

public class ConsistencyException extends Exception {

	private static final long serialVersionUID = 6049421373502718347L;

	public ConsistencyException() {
		super();
	}

	public ConsistencyException(String detailMessage) {
		super(detailMessage);
	}
}
