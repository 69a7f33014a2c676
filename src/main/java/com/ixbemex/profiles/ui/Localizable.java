package com.ixbemex.profiles.ui;

/**
 * Entities that provide the id of a localized resource
 */
public interface Localizable {
	/**
	 * Returns the id of a resource, not the localized text itself.
	 */
	int getResId();
}
