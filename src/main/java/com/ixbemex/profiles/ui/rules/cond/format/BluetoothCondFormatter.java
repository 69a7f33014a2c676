/*
 * Builds a one-line label for a Bluetooth condition: a localized prefix, a colon, then the
 * condition's device name.
 */
package com.ixbemex.profiles.ui.rules.cond.format;

import android.content.Context;

import com.ixbemex.profiles.R;
import com.ixbemex.profiles.condition.BluetoothCondition;
import com.ixbemex.profiles.condition.Condition;
import com.ixbemex.profiles.ui.rules.BaseCondFormatter;

public class BluetoothCondFormatter extends BaseCondFormatter {

	@Override
	protected String formatCondition(Condition condition, Context res) {
    	BluetoothCondition btCond = (BluetoothCondition)condition;
    	String devName = btCond.getName();
    	String label = res.getString(R.string.cond_short_desc_bt);
    	// A null device name is printed by String.format as the text null.
    	return String.format("%s: %s", label, devName);
	}
}
