/*
 * Edits a charging condition through a two-button radio group: the first button means unplugged
 * and the second means plugged. getView inflates the layout and keeps the group, so it must run
 * before getResult and restoreEntity. Those two methods convert between the checked button's index
 * and the condition state.
 */
package com.ixbemex.profiles.ui.rules.cond;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import com.ixbemex.profiles.Entity;
import com.ixbemex.profiles.R;
import com.ixbemex.profiles.condition.ChargingCondition;
import com.ixbemex.profiles.condition.Condition;
import com.ixbemex.profiles.ui.Description;
import com.ixbemex.profiles.ui.common.EntityMatcher;

@EntityMatcher(ChargingCondition.class)
@Description(description=R.string.cond_charging)
public class ChargingCondView extends CondView {

	RadioGroup radioGroup;
	
	public ChargingCondView(Context context) {
		super(context);
	}

	@Override
	public View getView() {
		final LayoutInflater layoutInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View eLayout = layoutInflater.inflate(R.layout.cond_charging,
				null);
		radioGroup = (RadioGroup) eLayout.findViewById(R.id.cond_charging_radiogroup);
		
		return eLayout;
	}
	
	@Override
	public Condition getResult() {
		ChargingCondition condition = new ChargingCondition();
		
		final int radioButtonID = radioGroup.getCheckedRadioButtonId();
		final View radioButton = radioGroup.findViewById(radioButtonID);
		final int idx = radioGroup.indexOfChild(radioButton);
		// Any index other than 0, including -1 when nothing is checked, gives STATE_PLUGGED.
		if (idx == 0) {
			condition.setState(ChargingCondition.STATE_UNPLUGGED);
		}
		else {
			condition.setState(ChargingCondition.STATE_PLUGGED);
		}
		return condition;
	}

	@Override
	public void restoreEntity(Entity set) {
		ChargingCondition condition = (ChargingCondition) set;
		// STATE_UNPLUGGED belongs to the first radio button, as in getResult()
		int selectedIdx = condition.getState() == ChargingCondition.STATE_UNPLUGGED ? 0 : 1;
		// getChildAt relies on the two buttons being the group's first two direct children, in
		// that order.
		radioGroup.check(radioGroup.getChildAt(selectedIdx) .getId());
	}

}
