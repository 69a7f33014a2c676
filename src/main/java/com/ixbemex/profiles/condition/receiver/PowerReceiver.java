/*
 * Declares a receiver for power connected and disconnected broadcasts; all behaviour is inherited.
 */
package com.ixbemex.profiles.condition.receiver;

import android.content.Intent;

@IntentReaction(actions = { Intent.ACTION_POWER_CONNECTED,
		Intent.ACTION_POWER_DISCONNECTED })
public class PowerReceiver extends IntentRegisterReceiver {

}
