/*
 * Receiver that forwards network connectivity change broadcasts into the IntentRegistry.
 */
package com.ixbemex.profiles.condition.receiver;

import android.net.ConnectivityManager;

@IntentReaction(actions = {ConnectivityManager.CONNECTIVITY_ACTION })
public class ConnectivityReceiver extends IntentRegisterReceiver {

}
