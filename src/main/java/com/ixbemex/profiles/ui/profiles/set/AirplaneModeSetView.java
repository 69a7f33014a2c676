/*
 * Lets the user choose airplane mode on or off for a profile with two radio buttons, and converts
 * between that choice and an AirplaneModeSet. getView must run first, because it inflates the
 * layout and stores the button references that getSetResult and restoreSet read.
 */
package com.ixbemex.profiles.ui.profiles.set;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import com.ixbemex.profiles.R;
import com.ixbemex.profiles.profile.AirplaneModeSet;
import com.ixbemex.profiles.profile.Set;
import com.ixbemex.profiles.ui.Description;
import com.ixbemex.profiles.ui.common.EntityMatcher;

@Description(description = R.string.description_AirplaneMode)
@EntityMatcher(AirplaneModeSet.class)
public class AirplaneModeSetView extends SetView
{

	private RadioButton airplaneOn;
	private RadioButton airplaneOff;

	public AirplaneModeSetView(Context context)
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
		// Inflating with a null root returns an unattached tree for the caller to place, and each
		// call replaces the stored buttons with those of the new tree.
		View layout = inflater.inflate(R.layout.set_airplanemode, null);

		airplaneOn = (RadioButton) layout.findViewById(R.id.set_airplane_on);
		airplaneOff = (RadioButton) layout.findViewById(R.id.set_airplane_off);

		return layout;
	}

	@Override
	public Set getSetResult()
	{
		AirplaneModeSet set = new AirplaneModeSet();

		// Only the on button is read, so both "off checked" and "neither checked" give enabled
		// false.
		boolean isEnabled = airplaneOn.isChecked();
		set.setEnabled(isEnabled);

		return set;
	}

	@Override
	public void restoreSet(Set set)
	{
		AirplaneModeSet myset = (AirplaneModeSet) set;

		boolean isEnabled = myset.isEnabled();

		if (isEnabled)
		{
			airplaneOn.setChecked(true);
		}
		else
		{
			airplaneOff.setChecked(true);
		}
	}
}
