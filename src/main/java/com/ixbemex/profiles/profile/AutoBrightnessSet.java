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
	 * Name of the system setting; 1 means automatic brightness and 0 means manual.
	 */
	private static final String SCREEN_BRIGHTNESS_MODE = "screen_brightness_mode";

	private boolean isEnable;
	private boolean saved;

	@Override
	public void save(Context context) {
		// A missing setting reads as 0, so saved is manual, and restore would write manual back.
		saved = Settings.System.getInt(context.getContentResolver(), SCREEN_BRIGHTNESS_MODE, 0) == 1;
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
		// Automatic mode and a fixed brightness act on the same screen, so DisplayBrightnessSet
		// declares the reverse clash.
		return another instanceof DisplayBrightnessSet;
	}

	private void set(Context context, boolean value) {
		int isEnable = value ? 1 : 0;
		Settings.System.putInt(
				context.getContentResolver(),
				SCREEN_BRIGHTNESS_MODE,
				isEnable);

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
