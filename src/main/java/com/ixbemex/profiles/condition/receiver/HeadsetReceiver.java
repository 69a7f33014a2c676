/*
 * Receiver that forwards headset plug broadcasts into the shared IntentRegistry.
 */
package com.ixbemex.profiles.condition.receiver;

import android.content.Intent;

@IntentReaction(actions = {Intent.ACTION_HEADSET_PLUG })
public class HeadsetReceiver extends IntentRegisterReceiver {

}
