/*
 * Turns the Bluetooth adapter on or off and can put back the state it found. save maps the
 * adapter's current state to a boolean, while set and restore call enable or disable on the lazily
 * fetched default adapter with the wanted or saved state. It conflicts with AirplaneModeSet.
 */
package com.ixbemex.profiles.profile;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.util.Log;

import com.ixbemex.profiles.R;
import com.ixbemex.profiles.ui.Icon;
import com.ixbemex.profiles.ui.Title;
import com.ixbemex.profiles.ui.common.BindFormatter;
import com.ixbemex.profiles.ui.profiles.set.format.BluetoothSetFormatter;

@Icon(R.drawable.bluetooth)
@Title(R.string.set_Bluetooth)
@BindFormatter(BluetoothSetFormatter.class)
public class BluetoothSet extends Set {

	private static final long serialVersionUID = 1693387824804936729L;

	private boolean on;
	private boolean saved;
	/**
	 * Transient, so it is not serialized with the set; after deserialization it is null and is
	 * fetched again on first use.
	 */
	private transient BluetoothAdapter bluetoothAdapter;

	@Override
	public void save(Context context) {
		// A transitional state counts as the state being entered, so a radio that is turning on
		// saves as on; any other value saves as off.
		switch(getBluetoothAdapter().getState()) {
		case BluetoothAdapter.STATE_OFF:
		case BluetoothAdapter.STATE_TURNING_OFF:
			saved = false;
			break;
		case BluetoothAdapter.STATE_TURNING_ON:
		case BluetoothAdapter.STATE_ON:
			saved = true;
			break;
		default:
			saved = false;
		}
	}

	@Override
	public void set(Context context) {
		if (on) {
			// enable and disable only start the change and return before the radio has switched.
			getBluetoothAdapter().enable();
		} else {
			getBluetoothAdapter().disable();
		}
	}

	@Override
	public void restore(Context context) {
		if (saved) {
			getBluetoothAdapter().enable();
		} else {
			getBluetoothAdapter().disable();
		}
	}

	private BluetoothAdapter getBluetoothAdapter() {
		// While the default adapter is null, each call looks it up again and logs, and the null is
		// returned to the caller.
		if (bluetoothAdapter == null) {
			bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			if (bluetoothAdapter == null) {
				Log.wtf("BluetoothSet", "How can bt adapter equals null");
			}
		}
		return bluetoothAdapter;
	}

	public boolean isEnabled() {
		return on;
	}

	public void setEnabled(boolean on) {
		this.on = on;
	}

	@Override
	public boolean conflictsWith(Set another) {
		return another instanceof AirplaneModeSet;
	}
	
	@Override
	public String toString() {
		return "BluetoothSet [on=" + on + ", saved=" + saved + "]";
	}
}
