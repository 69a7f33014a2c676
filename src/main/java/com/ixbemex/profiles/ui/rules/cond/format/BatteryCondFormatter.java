/*
 * Turns a battery condition into a short label naming its comparison direction, less-than or
 * greater-than, read from string resources through the given Context.
 */
package com.ixbemex.profiles.ui.rules.cond.format;

import android.content.Context;

import com.ixbemex.profiles.R;
import com.ixbemex.profiles.condition.BatteryCondition;
import com.ixbemex.profiles.condition.Condition;
import com.ixbemex.profiles.ui.rules.BaseCondFormatter;

public class BatteryCondFormatter extends BaseCondFormatter {
	@Override
	protected String formatCondition(Condition condition, Context res) {
		BatteryCondition batteryCondition = (BatteryCondition)condition;
		// Stays a single space when the comparison matches neither listed case.
		String s = " ";
    	BatteryCondition.LevelCompare compare = batteryCondition.getComparing();
    	switch (compare) {
	   	case LESS_THAN:
	   		s = res.getString(R.string.sign_cond_battery_radiobutton_less);
	   		break;
	   	case GREATER_THAN:
	   		s = res.getString(R.string.sign_cond_battery_radiobutton_grater);
	   		break;
    	}
    	return String.format("%s", s);
	}
}
