/*
 * Sets the screen brightness system setting to a fixed integer and can write back the level it
 * found. save reads the current level into saved, and set and restore write value or saved through
 * the private set helper. It conflicts with AutoBrightnessSet.
 */
package com.ixbemex.profiles.profile;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.ixbemex.profiles.R;
import com.ixbemex.profiles.ui.Icon;
import com.ixbemex.profiles.ui.Title;
import com.ixbemex.profiles.ui.common.BindFormatter;
import com.ixbemex.profiles.ui.profiles.set.format.DisplayBrightnessSetFormatter;

@Icon(R.drawable.brightness)
@Title(R.string.set_DisplayDrightness)
@BindFormatter(value = DisplayBrightnessSetFormatter.class)
public class DisplayBrightnessSet extends Set {
	
	private static final String TAG = "DisplayBrightnessSet";
	
	private static final long serialVersionUID = -2048928038139409094L;
	/**
	 * Raw setting values, written exactly as given with no range check here.
	 */
	private int value;
	private int saved;
	
	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	@Override
	public void save(Context context) {
		ContentResolver contentResolver = context.getContentResolver();
		try {
			// This overload has no default and throws when the setting is missing. In that case
			// saved keeps its earlier value, which is 0 on a fresh instance, and restore writes
			// that value.
			saved = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS);
		} catch (Settings.SettingNotFoundException e) {
			Log.w(TAG, "setting not found: ", e);
		}
	}

	@Override
	public void set(Context context) {
		set(context, value);
	}

	@Override
	public void restore(Context context) {
		set(context, saved);
	}

	private void set(Context context, int value) {
		Settings.System.putInt(
				context.getContentResolver(), 
				Settings.System.SCREEN_BRIGHTNESS, 
				value);
	}
	
	@Override
	public boolean conflictsWith(Set another) {
		return another instanceof AutoBrightnessSet;
	}

	@Override
	public String toString() {
		return "DisplayBrightnessSet [value=" + value + ", saved=" + saved
				+ "]";
	}
}
