/*
 * Switches the screen between automatic and manual brightness mode, mapping true to automatic and
 * false to manual. save reads the current mode into saved, set applies isEnable and restore
 * applies saved, both through the private set helper. It conflicts with DisplayBrightnessSet,
 * which writes a fixed brightness level.
 */
package com.ixbemex.profiles.profile;

import android.content.Context;
import android.provider.Settings;

import com.ixbemex.profiles.R;
import com.ixbemex.profiles.ui.Icon;
import com.ixbemex.profiles.ui.Title;
import com.ixbemex.profiles.ui.common.BindFormatter;
import com.ixbemex.profiles.ui.profiles.set.format.AutoBrightnessSetFormatter;

@Icon(R.drawable.brightness_type)
@Title(R.string.set_AutoBrightness)
@BindFormatter(value = AutoBrightnessSetFormatter.class)
public class AutoBrightnessSet extends Set {

	private static final long serialVersionUID = 4500895449296406586L;

	/**
	 * The wanted mode, with true meaning automatic; saved stays false (manual) until save runs.
	 */
	private boolean isEnable;
	private boolean saved;

	@Override
	public void save(Context context) {
		// A missing setting reads as manual, so saved is manual, and restore would write manual back.
		saved = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
				Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
	}

	@Override
	public void set(Context context) {
		set(context, isEnable);
	}

	@Override
	public void restore(Context context) {
		set(context, saved);
	}
	
	@Override
	public boolean conflictsWith(Set another) {
		// DisplayBrightnessSet.conflictsWith returns true for this type as well, so the pair
		// conflicts whichever side is asked.
		return another instanceof DisplayBrightnessSet;
	}

	private void set(Context context, boolean value) {
		int mode = value ? Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC
				: Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL;
		// Writes the mode constant directly; unlike AirplaneModeSet, no broadcast follows.
		Settings.System.putInt(
				context.getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS_MODE,
				mode);

	}

	public void setEnabled(boolean value) {
		this.isEnable = value;
	}

	public boolean isEnabled() {
		return isEnable;
	}

	@Override
	public String toString() {
		return "AutoBrightnessSet [isEnable=" + isEnable + ", saved=" + saved
				+ "]";
	}
}
