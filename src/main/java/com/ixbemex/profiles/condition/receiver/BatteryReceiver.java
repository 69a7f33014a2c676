/*
 * Receiver that forwards battery change broadcasts into the shared IntentRegistry.
 */
package com.ixbemex.profiles.condition.receiver;

import android.content.Intent;

@IntentReaction(actions = {Intent.ACTION_BATTERY_CHANGED })
public class BatteryReceiver extends IntentRegisterReceiver {

}
