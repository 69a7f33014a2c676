/*
 * A condition driven by wifi state broadcasts delivered through WifiReceiver. It picks out
 * WIFI_STATE_CHANGED_ACTION intents and is satisfied when their state extra equals the stored
 * target state.
 */
package com.ixbemex.profiles.condition;

import android.content.Intent;
import android.net.wifi.WifiManager;

import com.ixbemex.profiles.R;
import com.ixbemex.profiles.condition.receiver.WifiReceiver;
import com.ixbemex.profiles.ui.Icon;
import com.ixbemex.profiles.ui.Title;
import com.ixbemex.profiles.ui.common.BindFormatter;
import com.ixbemex.profiles.ui.rules.cond.format.WifiCondFormatter;

@ReceiverDepend(WifiReceiver.class)
@Icon(R.drawable.wifi)
@Title(R.string.cond_wifi)
@BindFormatter(WifiCondFormatter.class)
public class WifiCondition extends AsyncCondition {
	private static final long serialVersionUID = -5867804081407532536L;

	/**
	 * These equal WifiManager's disabled and enabled state values, so they compare directly with
	 * the extra.
	 */
	public static final int WIFI_STATE_DISABLED = 1;
	public static final int WIFI_STATE_ENABLED = 3;

	private int state;

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	@Override
	protected boolean onIntentReceived(Intent intent) {
		// A missing extra reads as 0, which matches neither constant.
		int newState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
		return this.state == newState;
	}

	@Override
	public boolean isIntrestedIn(Intent intent) {
		String action = intent.getAction();
		return WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action);
	}

}
