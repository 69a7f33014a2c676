/*
 * Switches airplane mode through the system setting and remembers the earlier state so it can be
 * put back. save reads the current flag, set writes the configured flag and restore writes the
 * remembered one, each through the private set helper. It reports a conflict with WifiSet and
 * BluetoothSet.
 */
package com.ixbemex.profiles.profile;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.ixbemex.profiles.R;
import com.ixbemex.profiles.ui.Icon;
import com.ixbemex.profiles.ui.Title;
import com.ixbemex.profiles.ui.common.BindFormatter;
import com.ixbemex.profiles.ui.profiles.set.format.AirplaneModeSetFormatter;

@Icon(R.drawable.airplanemode)
@Title(R.string.set_AirplaneMode)
@BindFormatter(AirplaneModeSetFormatter.class)
public class AirplaneModeSet extends Set {

	private static final long serialVersionUID = 5403046645774647265L;

	/**
	 * The wanted state applied by set; saved holds what save read and is false until save runs.
	 */
	private boolean isEnable;
	private boolean saved;

	@Override
	public void save(Context context) {
		// A missing setting reads as 0, meaning off.
		saved = Settings.System.getInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) == 1;
	}

	@Override
	public void set(Context context) {
		set(context, isEnable);
	}

	@Override
	public void restore(Context context) {
		set(context, saved);
	}

	public void setEnabled(boolean value) {
		this.isEnable = value;
	}

	public boolean isEnabled() {
		return isEnable;
	}

	private void set(Context context, boolean value) {
		// The setting stores 1 for on and 0 for off.
		int isEnable = value ? 1 : 0;

		// The radios switch on this broadcast, sent only when the system took the setting.
		if (Settings.System.putInt(
				context.getContentResolver(),
				Settings.System.AIRPLANE_MODE_ON,
				isEnable)) {
			context.sendBroadcast(new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED).putExtra("state", value));
		}
	}

	@Override
	public boolean conflictsWith(Set another) {
		return another instanceof WifiSet || another instanceof BluetoothSet;
	}

	@Override
	public String toString() {
		return "AirplaneModeSet [isEnable=" + isEnable + ", saved=" + saved
				+ "]";
	}
}
