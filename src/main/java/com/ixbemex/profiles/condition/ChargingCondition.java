/*
 * Holds when the latest power connect or disconnect broadcast matches the chosen state.
 */
package com.ixbemex.profiles.condition;

import android.content.Intent;

import com.ixbemex.profiles.R;
import com.ixbemex.profiles.condition.receiver.PowerReceiver;
import com.ixbemex.profiles.ui.Icon;
import com.ixbemex.profiles.ui.Title;
import com.ixbemex.profiles.ui.common.BindFormatter;
import com.ixbemex.profiles.ui.rules.cond.format.ChargingCondFormatter;

@ReceiverDepend(PowerReceiver.class)
@Icon(R.drawable.charging)
@Title(R.string.cond_charging)
@BindFormatter(ChargingCondFormatter.class)
public class ChargingCondition extends AsyncCondition {
	private static final long serialVersionUID = 8809436102418373716L;

	public static final int STATE_PLUGGED = 0;
	public static final int STATE_UNPLUGGED = 1;

	/**
	 * STATE_PLUGGED or STATE_UNPLUGGED; the default 0 is STATE_PLUGGED.
	 */
	private int state;

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	@Override
	protected boolean onIntentReceived(Intent intent) {
		boolean plugged = Intent.ACTION_POWER_CONNECTED.equals(intent.getAction());
		// True when the broadcast agrees with the state: STATE_UNPLUGGED with
		// ACTION_POWER_DISCONNECTED gives false == false, so it holds.
		return plugged == (state == STATE_PLUGGED);
	}

	@Override
	public boolean isIntrestedIn(Intent intent) {
		String action = intent.getAction();
		// Both actions are taken so the condition can turn off again as well as on.
		return Intent.ACTION_POWER_CONNECTED.equals(action)
				|| Intent.ACTION_POWER_DISCONNECTED.equals(action);
	}
}
