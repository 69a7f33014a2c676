/*
 * Edits a Bluetooth condition by letting the user pick one of the paired devices. getView builds a
 * select row and asks the system to turn Bluetooth on if it is off. Tapping the row opens a dialog
 * that lists the bonded devices. Picking one stores a condition with that device's address and
 * name and shows them on the row. selectedCondition is the state shared by the dialog,
 * restoreEntity and getResult; while it is unset, getResult shows an error and returns null.
 */
package com.ixbemex.profiles.ui.rules.cond;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.ixbemex.profiles.Entity;
import com.ixbemex.profiles.R;
import com.ixbemex.profiles.condition.BluetoothCondition;
import com.ixbemex.profiles.condition.Condition;
import com.ixbemex.profiles.ui.Description;
import com.ixbemex.profiles.ui.common.EntityMatcher;
import com.ixbemex.profiles.ui.rules.SimpleCreateEditButton;
import com.ixbemex.util.CroutonHelper;

import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@EntityMatcher(BluetoothCondition.class)
@Description(description=R.string.cond_bt)
public class BluetoothCondView extends CondView {
	
	BluetoothAdapter bluetoothAdapter;
	Map<String, String> map;
	BluetoothDevicesAdapter adapter;
	Dialog dialog;
	
	/**
	 * Null until a device is picked or a condition is restored.
	 */
	BluetoothCondition selectedCondition;
	private SimpleCreateEditButton createEditButton;
	private Listener listener = new Listener();
	/**
	 * Request code sent with the enable-Bluetooth intent.
	 */
	private final static int REQUEST_ENABLE_BT = 1;
	
	public BluetoothCondView(Context context) {
		super(context);
	}

	@Override
	public View getView() {
		View v = getLayoutInflater().inflate(R.layout.cond_bluetooth, null);
		
		View selectDevice = v.findViewById(R.id.cond_bt_select_device);
		createEditButton = new SimpleCreateEditButton(selectDevice);
		createEditButton.setText(R.string.sign_cond_bt_choosedevice);
		createEditButton.setOnCreateEditListener(listener);
		
		
		// The context must be an Activity, because turnOnAdapter casts it to start the enable
		// request.
		turnOnAdapter();
		
		return v;
	}

	private LayoutInflater getLayoutInflater() {
		return (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public Condition getResult() {
		// The caller gets null and the user sees an alert message instead.
		if(selectedCondition==null){
			CroutonHelper.makeText(getContext(), R.string.crtn_error_nodevice, Style.ALERT);
			return null;
		}
		return selectedCondition;
	}

	private static BluetoothCondition getCondition(BluetoothDevice item) {
		return new BluetoothCondition(item.getAddress(), item.getName());
	}

	@Override
	public void restoreEntity(Entity set) {
		// Must run after getView, because updateLabels writes into the createEditButton made
		// there.
		BluetoothCondition condition = (BluetoothCondition) set;
		selectedCondition = condition;
		updateLabels(selectedCondition);
	}

	private void updateLabels(BluetoothCondition condition) {
		// The device name goes in the title and the address in the description.
		createEditButton.setText(condition.getName());
		createEditButton.setDescription(condition.getAddress());
	}

	private void turnOnAdapter() {
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		// A device without Bluetooth has no adapter, so there is nothing to turn on.
		if(bluetoothAdapter != null && !bluetoothAdapter.isEnabled()){
			Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
			((Activity) getContext()).startActivityForResult(intent, REQUEST_ENABLE_BT);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only delegates to the superclass. The device list is read again each time the dialog
		// opens, not when this result arrives.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private void getDialogWithContent() {
		map = new HashMap<String, String>(); 
		// With no adapter the dialog opens with an empty list instead of failing.
		Set<BluetoothDevice> pairedDevices = bluetoothAdapter == null
				? Collections.<BluetoothDevice>emptySet() : bluetoothAdapter.getBondedDevices();
		// The set is copied into a list so the adapter can look up devices by position.
		adapter = new BluetoothDevicesAdapter(getLayoutInflater(), new ArrayList<BluetoothDevice>(pairedDevices));
		// A new adapter and a new dialog are built on every tap, so the list shows the devices
		// that are bonded at that moment.
		dialog = buildDialog();
		dialog.show();
	}
	
	private Dialog buildDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setTitle(R.string.sign_cond_bt_devicelist);
		// With setAdapter, tapping an item calls listener.onClick with the item's position, and
		// the dialog then closes itself.
		builder.setAdapter(adapter, listener);
		return builder.create();
	}

	private class Listener implements SimpleCreateEditButton.OnCreateEditListener, AdapterView.OnItemClickListener, DialogInterface.OnClickListener{

		@Override
		public void onSelect(View root) {
			getDialogWithContent();
		}

		/**
		 * Nothing happens on edit, and this class never calls setEditEnabled, so the edit button
		 * stays hidden.
		 */
		@Override
		public void onEdit(View root) {
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			dialog.dismiss();
			BluetoothDevice device = adapter.getItem(position);
			selectedCondition = BluetoothCondView.getCondition(device);
			updateLabels(selectedCondition);
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// which is the position of the tapped row in the adapter's list.
			BluetoothDevice device = adapter.getItem(which);
			selectedCondition = BluetoothCondView.getCondition(device);
			updateLabels(selectedCondition);
		}
	}
}
