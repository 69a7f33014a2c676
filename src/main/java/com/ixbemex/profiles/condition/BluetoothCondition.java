/*
 * Holds after an ACL connect broadcast for the device whose address matches, compared as an exact
 * string.
 */
package com.ixbemex.profiles.condition;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import com.ixbemex.profiles.R;
import com.ixbemex.profiles.condition.receiver.BluetoothReceiver;
import com.ixbemex.profiles.ui.Icon;
import com.ixbemex.profiles.ui.Title;
import com.ixbemex.profiles.ui.common.BindFormatter;
import com.ixbemex.profiles.ui.rules.cond.format.BluetoothCondFormatter;

/**
 * Holds when the device with this address connects.
 */
@ReceiverDepend(BluetoothReceiver.class)
@Icon(R.drawable.bluetooth)
@Title(R.string.cond_bt)
@BindFormatter(BluetoothCondFormatter.class)
public class BluetoothCondition extends AsyncCondition {
	private static final long serialVersionUID = -1203436393187524262L;

	private String address;
	/**
	 * Plays no part in matching.
	 */
	private String name;

	public BluetoothCondition(String address, String name) {
		this.address = address;
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public String getName() {
		return name;
	}

	@Override
	protected boolean onIntentReceived(Intent intent) {
		BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
		// A connect from any other device sets this back to false, so a started reaction is
		// stopped then; the test expects no notice for another device's address and one for this
		// address.
		return device != null && address.equals(device.getAddress());
	}

	@Override
	public boolean isIntrestedIn(Intent intent) {
		return BluetoothDevice.ACTION_ACL_CONNECTED.equals(intent.getAction());
	}
}
