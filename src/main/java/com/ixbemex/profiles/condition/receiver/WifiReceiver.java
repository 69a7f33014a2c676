/*
 * Receiver that forwards wifi state change broadcasts into the IntentRegistry.
 */
package com.ixbemex.profiles.condition.receiver;

import android.net.wifi.WifiManager;

@IntentReaction(actions = { WifiManager.WIFI_STATE_CHANGED_ACTION })
public class WifiReceiver extends IntentRegisterReceiver {

}
