/*
 * Picks one of two localized labels for a headset condition from its integer state.
 */
package com.ixbemex.profiles.ui.rules.cond.format;

import android.content.Context;

import com.ixbemex.profiles.R;
import com.ixbemex.profiles.condition.Condition;
import com.ixbemex.profiles.condition.HeadsetCondition;
import com.ixbemex.profiles.ui.rules.BaseCondFormatter;

public class HeadsetCondFormatter extends BaseCondFormatter {
	@Override
	protected String formatCondition(Condition condition, Context res) {
		HeadsetCondition headsetCondition = (HeadsetCondition)condition;
		String s;
		// Only state 1 means plugged here; every other value, including 0, gives the unplugged
		// label.
		if (headsetCondition.getState() == 1) {
			s = res.getString(R.string.cond_short_desc_headset_plug);	
		} else {
			s = res.getString(R.string.cond_short_desc_headset_unplug);
		}
		return s;
	}
}
