/*
 * Edits a profile's screen-off timeout with a radio group whose buttons stand for a fixed table of
 * timeout values. A button's position among the group's direct children is its index into values,
 * so the layout's button order must match the array. getView stores the group and must come before
 * the other methods.
 */
package com.ixbemex.profiles.ui.profiles.set;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import com.ixbemex.profiles.R;
import com.ixbemex.profiles.profile.ScreenOffSet;
import com.ixbemex.profiles.profile.Set;
import com.ixbemex.profiles.ui.Description;
import com.ixbemex.profiles.ui.common.EntityMatcher;

@Description(description = R.string.description_ScreenOff)
@EntityMatcher(ScreenOffSet.class)
public class ScreenOffSetView extends SetView
{
	private RadioGroup radioGroup;
	private final int[] values = { 5000, 15000, 30000, 60000, 300000, 900000, 1800000 };

	public ScreenOffSetView(Context context)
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
		View layout = inflater.inflate(R.layout.set_screenoff, null);

		radioGroup = (RadioGroup) layout.findViewById(R.id.set_screenoff_radiogroup);

		return layout;
	}

	@Override
	public Set getSetResult()
	{
		ScreenOffSet set = new ScreenOffSet();

		int radioButtonID = radioGroup.getCheckedRadioButtonId();
		View radioButton = radioGroup.findViewById(radioButtonID);

		// For the third child, index 2, the timeout becomes 30000; when the checked view is not
		// found among the direct children, this is -1 and the method returns null instead of a
		// set.
		int checked = radioGroup.indexOfChild(radioButton);

		if (checked == -1)
		{
			set = null;
		}
		else
		{
			set.setTimeout(values[checked]);
		}

		return set;
	}

	@Override
	public void restoreSet(Set set)
	{
		ScreenOffSet mySet = (ScreenOffSet) set;

		int savedTimeout = mySet.getTimeout();

		int index = getIndexByTimeout(savedTimeout);

		radioGroup.check(radioGroup.getChildAt(index).getId());
	}

	/**
	 * A linear search for the slot holding savedTimeout that gives -1 when the value is not in the
	 * table; restoreSet uses the index to pick the child to check.
	 */
	private int getIndexByTimeout(int savedTimeout)
	{
		int index = -1;
		for (int i = 0; i < values.length; ++i)
		{
			if (savedTimeout == values[i])
			{
				index = i;
			}
		}
		return index;
	}
}
