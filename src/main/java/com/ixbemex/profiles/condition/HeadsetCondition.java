/*
 * Holds while the state extra of the latest headset plug broadcast equals the chosen state; the
 * tests use 1 for a plugged headset.
 */
package com.ixbemex.profiles.condition;

import android.content.Intent;

import com.ixbemex.profiles.R;
import com.ixbemex.profiles.condition.receiver.HeadsetReceiver;
import com.ixbemex.profiles.ui.Icon;
import com.ixbemex.profiles.ui.Title;
import com.ixbemex.profiles.ui.common.BindFormatter;
import com.ixbemex.profiles.ui.rules.cond.format.HeadsetCondFormatter;

@ReceiverDepend(HeadsetReceiver.class)
@Icon(R.drawable.headset)
@Title(R.string.cond_headset_title)
@BindFormatter(HeadsetCondFormatter.class)
public class HeadsetCondition extends AsyncCondition {
	private static final long serialVersionUID = -4361571771396207006L;

	/**
	 * 1 plugged, 0 unplugged, as ACTION_HEADSET_PLUG reports it in its "state" extra.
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
		// A broadcast without the extra reads -1, which matches neither 0 nor 1, so the condition
		// stops holding.
		return intent.getIntExtra("state", -1) == state;
	}

	@Override
	public boolean isIntrestedIn(Intent intent) {
		// Plugging and unplugging both arrive under this action, which lets the rule turn off as
		// well as on.
		return Intent.ACTION_HEADSET_PLUG.equals(intent.getAction());
	}
}
