package com.ixbemex.profiles.ui;

/**
 * Entities that implement this class have to provide localized title
 */
public interface HaveTitle {
	/**
	 * Implementations return text that is already localized and ready to display.
	 */
	String getTitle();
}
