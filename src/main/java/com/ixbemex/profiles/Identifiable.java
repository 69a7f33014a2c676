/*
 * Lets StorageItemMap and list adapters key items by a long id.
 */
package com.ixbemex.profiles;

/**
 * Items that StorageItemMap and the list adapters key by id.
 */
public interface Identifiable {
	long getId();

	void setId(long id);
}
