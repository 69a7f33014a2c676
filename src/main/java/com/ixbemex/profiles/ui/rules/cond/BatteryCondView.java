/*
 * Edits a battery level condition with a radio group that picks the direction of comparison and a
 * seek bar that sets the level from 0 to 100. getView inflates the layout and keeps both widgets,
 * so it must run before getResult or restoreEntity. getResult builds a new condition from the
 * widgets, and restoreEntity writes a stored one back into them.
 */
package com.ixbemex.profiles.ui.rules.cond;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.ixbemex.profiles.Entity;
import com.ixbemex.profiles.R;
import com.ixbemex.profiles.condition.BatteryCondition;
import com.ixbemex.profiles.condition.BatteryCondition.LevelCompare;
import com.ixbemex.profiles.condition.Condition;
import com.ixbemex.profiles.ui.Description;
import com.ixbemex.profiles.ui.common.EntityMatcher;

@EntityMatcher(BatteryCondition.class)
@Description(description=R.string.bat_condition_title)
public class BatteryCondView extends CondView {

	RadioGroup radioGroup;
	SeekBar seekBar;
	
	public BatteryCondView(Context context) {
		super(context);
	}

	@Override
	public View getView() {
		final LayoutInflater layoutInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View eLayout = layoutInflater.inflate(R.layout.cond_battery,
				null);
		radioGroup = (RadioGroup) eLayout.findViewById(R.id.cond_battery_radiogroup);
		
		seekBar = (SeekBar) eLayout.findViewById(R.id.cond_battery_seekbar);
		// Caps the level at 100, so the progress, and the value stored from it, stay in 0..100.
		seekBar.setMax(100);
		return eLayout;
	}

	@Override
	public Condition getResult() {
		BatteryCondition condition = new BatteryCondition();
		
		final int radioButtonID = radioGroup.getCheckedRadioButtonId();
		final View radioButton = radioGroup.findViewById(radioButtonID);
		// indexOfChild gives -1 when nothing is checked, and that case falls to GREATER_THAN
		// below.
		final int idx = radioGroup.indexOfChild(radioButton);
		
		// Dividing by 1.0f only turns the int progress into a float, e.g. 42 becomes 42.0f.
		condition.setValue(seekBar.getProgress()/(1.0f));
		
		if(idx==0){
			condition.setComparing(LevelCompare.LESS_THAN);
		}
		else{
			condition.setComparing(LevelCompare.GREATER_THAN);
		}
		
		return condition;
	}

	@Override
	public void restoreEntity(Entity set) {
		BatteryCondition condition = (BatteryCondition) set;
		
		int checkIndex = getCheckIndex(condition.getComparing());
		
		radioGroup.check(radioGroup.getChildAt(checkIndex).getId());
		
		// The cast drops any fraction, so a stored 42.7 shows as 42.
		int progress = (int) condition.getValue();
		seekBar.setProgress(progress);
	}

	/**
	 * The ordinal is used as the child index, so the radio buttons must be in the same order as
	 * the LevelCompare constants for a saved choice to come back unchanged.
	 */
	private int getCheckIndex(LevelCompare comparing) {
		return comparing.ordinal();
	}
}
