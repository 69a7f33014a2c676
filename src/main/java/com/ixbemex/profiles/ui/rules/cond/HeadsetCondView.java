/*
 * Edits a headset condition with two radio buttons that are found by id, so their order in the
 * layout does not matter. In both directions, state 1 stands for the plugged button and state 0
 * for the unplugged one. getView must run first, because it looks up the group and both buttons.
 */
package com.ixbemex.profiles.ui.rules.cond;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixbemex.profiles.Entity;
import com.ixbemex.profiles.R;
import com.ixbemex.profiles.condition.Condition;
import com.ixbemex.profiles.condition.HeadsetCondition;
import com.ixbemex.profiles.ui.Description;
import com.ixbemex.profiles.ui.common.EntityMatcher;

@EntityMatcher(HeadsetCondition.class)
@Description(description=R.string.cond_headset_title)
public class HeadsetCondView extends CondView {

	RadioGroup radioGroup;
	RadioButton headsetPlugged;
	RadioButton headsetUnplugged;
	
	public HeadsetCondView(Context context) {
		super(context);
	}

	@Override
	public View getView() {
		final LayoutInflater layoutInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View eLayout = layoutInflater.inflate(R.layout.cond_headset,
				null);
		radioGroup=(RadioGroup) eLayout.findViewById(R.id.cond_headset_radiogroup);
		headsetPlugged=(RadioButton) radioGroup.findViewById(R.id.cond_headset_on);
		headsetUnplugged=(RadioButton) radioGroup.findViewById(R.id.cond_headset_off);
		
		return eLayout;
	}
	
	@Override
	public Condition getResult() {
		HeadsetCondition condition = new HeadsetCondition();
		
		final int radioButtonID = radioGroup.getCheckedRadioButtonId();
		// Any other choice, including -1 when nothing is checked, gives state 0.
		if(radioButtonID==headsetPlugged.getId()){
			condition.setState(1);
		}
		else{
			condition.setState(0);
		}
		
		return condition;
	}

	@Override
	public void restoreEntity(Entity set) {
		HeadsetCondition condition = (HeadsetCondition) set;
		int selectedIdx = condition.getState();
		// States other than 0 and 1 leave the current selection as it is.
		switch(selectedIdx){
		case 0:
			radioGroup.check(headsetUnplugged.getId());
			break;
		case 1:
			radioGroup.check(headsetPlugged.getId());
			break;
		}
	}

}
