/*
 * Edits a Wi-Fi condition through a radio group whose first button means disabled and whose second
 * means enabled. getView keeps the group for the other two methods, which map between the button's
 * index and the WifiCondition state.
 */
package com.ixbemex.profiles.ui.rules.cond;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import com.ixbemex.profiles.Entity;
import com.ixbemex.profiles.R;
import com.ixbemex.profiles.condition.Condition;
import com.ixbemex.profiles.condition.WifiCondition;
import com.ixbemex.profiles.ui.Description;
import com.ixbemex.profiles.ui.common.EntityMatcher;

@EntityMatcher(WifiCondition.class)
@Description(description=R.string.cond_wifi)
public class WifiCondView extends CondView {

	RadioGroup radioGroup;
	
	public WifiCondView(Context context) {
		super(context);
	}

	@Override
	public View getView() {
		final LayoutInflater layoutInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View eLayout = layoutInflater.inflate(R.layout.cond_wifi,
				null);
		radioGroup = (RadioGroup) eLayout.findViewById(R.id.cond_wifi_radiogroup);
		
		return eLayout;
	}
	
	@Override
	public Condition getResult() {
		WifiCondition condition = new WifiCondition();
		
		final int radioButtonID = radioGroup.getCheckedRadioButtonId();
		final View radioButton = radioGroup.findViewById(radioButtonID);
		final int idx = radioGroup.indexOfChild(radioButton);
			
		// When no button is checked, idx is -1 and neither branch runs, so the condition keeps
		// whatever state its constructor gave it.
		if(idx == 0){
			condition.setState(WifiCondition.WIFI_STATE_DISABLED);
		}
		else if (idx == 1){
			condition.setState(WifiCondition.WIFI_STATE_ENABLED);
		}
		return condition;
	}

	@Override
	public void restoreEntity(Entity set) {
		WifiCondition condition = (WifiCondition) set;
		int selectedIdx;
		// Every state other than WIFI_STATE_DISABLED restores to the second button.
		if (condition.getState()==WifiCondition.WIFI_STATE_DISABLED) selectedIdx = 0;
		else selectedIdx = 1;
		// Relies on the buttons being the group's first two direct children.
		radioGroup.check(radioGroup.getChildAt(selectedIdx).getId());
	}

}
