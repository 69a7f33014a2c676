/*
 * Supplies the list of paired devices for the Bluetooth selection dialog; setTextData puts each
 * device's name into the TextView it is given.
 */
package com.ixbemex.profiles.ui.rules.cond;

import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.ixbemex.profiles.ui.BaseMainAdapter;

import java.util.List;

class BluetoothDevicesAdapter extends BaseMainAdapter<BluetoothDevice>{

	public BluetoothDevicesAdapter(LayoutInflater inflater,
			List<BluetoothDevice> array) {
		super(inflater, array);
	}

	@Override
	protected void setTextData(TextView tv, BluetoothDevice item) {
		tv.setText(item.getName());
	}
	

}
