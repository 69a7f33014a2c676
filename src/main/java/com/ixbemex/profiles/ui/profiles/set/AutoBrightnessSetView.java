/*
 * Builds the editor for a profile's automatic brightness setting. getView inflates two radio
 * buttons, getSetResult turns the checked state into a new AutoBrightnessSet, and restoreSet
 * pushes a stored set back onto the buttons. The button fields stay null until getView has run, so
 * it must come before both other methods.
 */
package com.ixbemex.profiles.ui.profiles.set;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import com.ixbemex.profiles.R;
import com.ixbemex.profiles.profile.AutoBrightnessSet;
import com.ixbemex.profiles.profile.Set;
import com.ixbemex.profiles.ui.Description;
import com.ixbemex.profiles.ui.common.EntityMatcher;

@Description(description = R.string.description_AutoBrightness)
@EntityMatcher(AutoBrightnessSet.class)
public class AutoBrightnessSetView extends SetView
{

	private RadioButton autobrightOn;
	private RadioButton autobrightOff;

	public AutoBrightnessSetView(Context context)
	{
		super(context);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ixbemex.profiles.ui.common.EntityView#getView()
	 */
	@Override
	public View getView()
	{
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.set_autobrightness, null);

		autobrightOn = (RadioButton) layout.findViewById(R.id.set_autobrightness_on);
		autobrightOff = (RadioButton) layout.findViewById(R.id.set_autobrightness_off);

		return layout;
	}

	@Override
	public Set getSetResult()
	{
		AutoBrightnessSet set = new AutoBrightnessSet();

		// The result depends on autobrightOn alone, and any state where it is unchecked yields
		// false.
		boolean isEnabled = autobrightOn.isChecked();
		set.setEnabled(isEnabled);

		return set;
	}

	@Override
	public void restoreSet(Set set)
	{
		// Any Set of another type raises ClassCastException at this cast.
		AutoBrightnessSet myset = (AutoBrightnessSet) set;

		boolean isEnabled = myset.isEnabled();

		if (isEnabled)
		{
			autobrightOn.setChecked(true);
		}
		else
		{
			autobrightOff.setChecked(true);
		}
	}
}
