/*
 * Shows an on and an off radio button for a profile's synchronization setting and converts between
 * them and a SynchronizationSet. getView must come first, because it inflates the layout and
 * stores the buttons that getSetResult and restoreSet rely on.
 */
package com.ixbemex.profiles.ui.profiles.set;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import com.ixbemex.profiles.R;
import com.ixbemex.profiles.profile.Set;
import com.ixbemex.profiles.profile.SynchronizationSet;
import com.ixbemex.profiles.ui.Description;
import com.ixbemex.profiles.ui.common.EntityMatcher;

@Description(description = R.string.description_synchronization)
@EntityMatcher(SynchronizationSet.class)
public class SynchronizationSetView extends SetView
{

	private RadioButton syncOn;
	private RadioButton syncOff;

	public SynchronizationSetView(Context context)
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
		// A null root leaves the inflated tree unattached for the caller to place, and calling
		// getView again swaps the fields to the new tree's buttons.
		View layout = inflater.inflate(R.layout.set_synchronization, null);

		syncOn = (RadioButton) layout.findViewById(R.id.set_sync_on);
		syncOff = (RadioButton) layout.findViewById(R.id.set_sync_off);

		return layout;
	}

	@Override
	public Set getSetResult()
	{
		SynchronizationSet set = new SynchronizationSet();

		// Only syncOn decides the flag, so an unchecked syncOn always stores false.
		boolean isEnabled = syncOn.isChecked();
		set.setEnabled(isEnabled);

		return set;
	}

	@Override
	public void restoreSet(Set set)
	{
		SynchronizationSet myset = (SynchronizationSet) set;

		boolean isEnabled = myset.isEnabled();

		if (isEnabled)
		{
			syncOn.setChecked(true);
		}
		else
		{
			syncOff.setChecked(true);
		}
	}
}
