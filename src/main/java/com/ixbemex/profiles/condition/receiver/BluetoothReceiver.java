/*
 * Receiver that forwards Bluetooth ACL connection broadcasts into the IntentRegistry.
 */
package com.ixbemex.profiles.condition.receiver;

import android.bluetooth.BluetoothDevice;

@IntentReaction(actions = {BluetoothDevice.ACTION_ACL_CONNECTED })
public class BluetoothReceiver  extends IntentRegisterReceiver {

}
