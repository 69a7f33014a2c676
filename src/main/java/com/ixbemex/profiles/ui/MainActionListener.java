/*
 * Lets the activity's add button reach whichever pager page is showing.
 */
package com.ixbemex.profiles.ui;

public interface MainActionListener {
	void addRequest();
}
