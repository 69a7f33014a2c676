/*
 * Sets how long the screen stays on before it turns off, through the screen-off-timeout system
 * setting, and can write the earlier timeout back. save reads the current value, set writes
 * timeout and restore writes saved through the private set helper. It keeps the default
 * conflictsWith.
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
import com.ixbemex.profiles.ui.profiles.set.format.ScreenOffSetFormatter;

@Icon(R.drawable.br_time)
@Title(R.string.set_ScreenOff)
@BindFormatter(value=ScreenOffSetFormatter.class)
public class ScreenOffSet extends Set {
	
	private static final String TAG = "ScreenOffSet";
	private static final long serialVersionUID = 9114218578838146179L;
	
	/**
	 * Milliseconds, the unit the system setting uses; the value is written as given without
	 * checks.
	 */
	private int timeout;
	private int saved;

	@Override
	public void save(Context context) {
		ContentResolver contentResolver = context.getContentResolver();
		try {
			// With no default, this throws when the setting is missing; saved then keeps its
			// earlier value, which is 0 on a fresh instance.
			saved = Settings.System.getInt(contentResolver, Settings.System.SCREEN_OFF_TIMEOUT);
		} catch (Settings.SettingNotFoundException e) {
			Log.w(TAG, "setting not found: ", e);
		}
	}

	@Override
	public void set(Context context) {
		set(context, timeout);		
	}

	@Override
	public void restore(Context context) {
		set(context, saved);
	}
	
	public void setTimeout(int value) {
		timeout = value;
	}
	
	public int getTimeout() {
		return timeout;
	}
	
	private void set(Context context, int value) {
		Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, value);
	}

	@Override
	public String toString() {
		return "ScreenOffSet [timeout=" + timeout + ", saved=" + saved + "]";
	}
}
