/*
 * Holds while the battery percentage from the latest ACTION_BATTERY_CHANGED broadcast is strictly
 * below or above the value; RuleService acts only when a broadcast flips the answer, so repeated
 * low readings post only once.
 */
package com.ixbemex.profiles.condition;

import android.content.Intent;
import android.os.BatteryManager;

import com.ixbemex.profiles.R;
import com.ixbemex.profiles.condition.receiver.BatteryReceiver;
import com.ixbemex.profiles.ui.Icon;
import com.ixbemex.profiles.ui.Title;
import com.ixbemex.profiles.ui.common.BindFormatter;
import com.ixbemex.profiles.ui.rules.cond.format.BatteryCondFormatter;

@ReceiverDepend(BatteryReceiver.class)
@Icon(R.drawable.battery)
@Title(R.string.bat_condition_title)
@BindFormatter(BatteryCondFormatter.class)
public class BatteryCondition extends AsyncCondition {
	private static final long serialVersionUID = 3409961771223813286L;

	/**
	 * In the order of the view's radio buttons.
	 */
	public enum LevelCompare {
		LESS_THAN, GREATER_THAN
	}

	private LevelCompare comparing = LevelCompare.LESS_THAN;
	/**
	 * Battery percentage, 0 to 100.
	 */
	private float value;

	public LevelCompare getComparing() {
		return comparing;
	}

	public void setComparing(LevelCompare comparing) {
		this.comparing = comparing;
	}

	public float getValue() {
		return value;
	}

	public void setValue(float value) {
		this.value = value;
	}

	@Override
	protected boolean onIntentReceived(Intent intent) {
		int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
		// Scales the level to a percentage: level 30 at scale 200 gives 15, which holds for below
		// 20; a missing scale counts as 100.
		float percent = level * 100f / scale;

		if (comparing == LevelCompare.LESS_THAN) {
			// Strict, so a percentage equal to the value holds for neither choice.
			return percent < value;
		}
		return percent > value;
	}

	@Override
	public boolean isIntrestedIn(Intent intent) {
		return Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction());
	}
}
