/*
 * Labels a Wi-Fi condition as on or off by comparing its state with the platform's Wi-Fi state
 * constants.
 */
package com.ixbemex.profiles.ui.rules.cond.format;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.ixbemex.profiles.R;
import com.ixbemex.profiles.condition.Condition;
import com.ixbemex.profiles.condition.WifiCondition;
import com.ixbemex.profiles.ui.rules.BaseCondFormatter;

public class WifiCondFormatter extends BaseCondFormatter {
	@Override
	protected String formatCondition(Condition condition, Context res) {
		WifiCondition wifiCondition = (WifiCondition)condition;
		String s;
		// Only WIFI_STATE_ENABLED counts as on; enabling, disabling, disabled and unknown states
		// all read as off.
		if (wifiCondition.getState() == WifiManager.WIFI_STATE_ENABLED) {
			s = res.getString(R.string.cond_short_desc_wifi_on);
		} else {
			s = res.getString(R.string.cond_short_desc_wifi_off);
		}
		return s;
	}
}
