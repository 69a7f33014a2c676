/*
 * Maps between a pair of on/off radio buttons and a BluetoothSet for profile editing. getView
 * inflates the layout and keeps the two buttons, and getSetResult and restoreSet depend on those
 * references, so getView has to be called before either.
 */
package com.ixbemex.profiles.ui.profiles.set;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import com.ixbemex.profiles.R;
import com.ixbemex.profiles.profile.BluetoothSet;
import com.ixbemex.profiles.profile.Set;
import com.ixbemex.profiles.ui.Description;
import com.ixbemex.profiles.ui.common.EntityMatcher;

@Description(description = R.string.description_Bluetooth)
@EntityMatcher(BluetoothSet.class)
public class BluetoothSetView extends SetView
{

	private RadioButton btOn;
	private RadioButton btOff;

	public BluetoothSetView(Context context)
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
		View layout = inflater.inflate(R.layout.set_bluetooth, null);

		btOn = (RadioButton) layout.findViewById(R.id.set_bt_on);
		btOff = (RadioButton) layout.findViewById(R.id.set_bt_off);

		return layout;
	}

	@Override
	public Set getSetResult()
	{
		BluetoothSet set = new BluetoothSet();

		// Reading btOn is enough: whenever it is unchecked, enabled becomes false, whether btOff
		// is checked or not.
		boolean isEnabled = btOn.isChecked();
		set.setEnabled(isEnabled);

		return set;
	}

	@Override
	public void restoreSet(Set set)
	{
		BluetoothSet myset = (BluetoothSet) set;

		boolean isEnabled = myset.isEnabled();

		// The stored flag decides which one of the two buttons is set checked.
		if (isEnabled)
		{
			btOn.setChecked(true);
		}
		else
		{
			btOff.setChecked(true);
		}
	}
}
