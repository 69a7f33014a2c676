/*
 * Picks one of two localized labels for a charging condition according to its integer state.
 */
package com.ixbemex.profiles.ui.rules.cond.format;

import android.content.Context;

import com.ixbemex.profiles.R;
import com.ixbemex.profiles.condition.ChargingCondition;
import com.ixbemex.profiles.condition.Condition;
import com.ixbemex.profiles.ui.rules.BaseCondFormatter;

public class ChargingCondFormatter extends BaseCondFormatter {
	@Override
	protected String formatCondition(Condition condition, Context res) {
    	ChargingCondition chCond = (ChargingCondition)condition;
    	int state = chCond.getState();
    	String s;
    	// Only state 0 selects the plugged label; every other value, not just 1, falls to the
    	// unplugged label.
    	if (state == 0) {
    		s = res.getString(R.string.cond_short_desc_charging_plug);
    	} else {
    		s = res.getString(R.string.cond_short_desc_charging_unplug);
    	}
    	return s;
	}
	
}
