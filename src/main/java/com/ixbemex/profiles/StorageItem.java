/*
 * Serializable base with a long id, so any stored item can sit in a StorageItemMap and be written
 * with the storage; equality stays Object identity.
 */
package com.ixbemex.profiles;

import java.io.Serializable;

/**
 * Base of everything the storage keeps. The id is -1 until StorageItemMap gives the next free one.
 */
public abstract class StorageItem implements Serializable, Identifiable {

	private static final long serialVersionUID = -4518232186016893442L;

	private long id = -1;

	@Override
	public long getId() {
		return id;
	}

	@Override
	public void setId(long id) {
		this.id = id;
	}

	/**
	 * Nothing to check by default.
	 */
	public void checkConsistency() throws ConsistencyException {
	}
}
