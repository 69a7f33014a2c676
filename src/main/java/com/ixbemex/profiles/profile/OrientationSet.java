/*
 * Turns automatic screen rotation on or off through the accelerometer-rotation system setting,
 * storing 1 for on and 0 for off. save reads the current value, set writes isEnable and restore
 * writes saved, both through the private set helper. It keeps the default conflictsWith, so it
 * reports no conflict with any other set.
 */
package com.ixbemex.profiles.profile;

import android.content.Context;
import android.provider.Settings;

import com.ixbemex.profiles.R;
import com.ixbemex.profiles.ui.Icon;
import com.ixbemex.profiles.ui.Title;
import com.ixbemex.profiles.ui.common.BindFormatter;
import com.ixbemex.profiles.ui.profiles.set.format.OrientationSetFormatter;

@Icon(R.drawable.sync)
@Title(R.string.set_Orientation)
@BindFormatter(OrientationSetFormatter.class)
public class OrientationSet extends Set {

	private static final long serialVersionUID = -7118847022203292028L;

	private boolean isEnable;
	private boolean saved;

	@Override
	public void save(Context context) {
		// A missing setting reads as 0, so saved becomes false.
		saved = Settings.System.getInt(context.getContentResolver(),
				Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
	}

	@Override
	public void set(Context context) {
		set(context, isEnable);
	}

	@Override
	public void restore(Context context) {
		set(context, saved);
	}

	public void setEnable(boolean value) {
		isEnable = value;
	}

	public boolean getEnable() {
		return isEnable;
	}

	private void set(Context context, boolean value) {
		int isEnable = value ? 1 : 0;

		Settings.System.putInt(context.getContentResolver(),
				Settings.System.ACCELEROMETER_ROTATION, isEnable);

	}

	@Override
	public String toString() {
		return "OrientationSet [isEnable=" + isEnable + ", saved=" + saved
				+ "]";
	}
}
