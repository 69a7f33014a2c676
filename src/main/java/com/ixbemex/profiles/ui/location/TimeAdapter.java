/*
 * Lists the constants of When through the shared EnumAdapter, which supplies all behavior.
 */
package com.ixbemex.profiles.ui.location;

import android.view.LayoutInflater;

import com.ixbemex.profiles.condition.When;
import com.ixbemex.profiles.ui.EnumAdapter;

public class TimeAdapter extends EnumAdapter<When> {
	public TimeAdapter(LayoutInflater inflater) {
		super(inflater, When.class);
	}
}
