/*
 * Edits a profile's ringer mode with three radio buttons, translating between the checked button
 * and an AudioManager ringer mode constant stored in a RingerSet. getView inflates the layout and
 * keeps the three buttons that getSetResult and restoreSet both read, so it must be called first.
 */
package com.ixbemex.profiles.ui.profiles.set;

import android.content.Context;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import com.ixbemex.profiles.R;
import com.ixbemex.profiles.profile.RingerSet;
import com.ixbemex.profiles.profile.Set;
import com.ixbemex.profiles.ui.Description;
import com.ixbemex.profiles.ui.common.EntityMatcher;

@Description(description = R.string.description_Ringer)
@EntityMatcher(RingerSet.class)
public class RingerSetView extends SetView
{
	private RadioButton radioButton_normal;
	private RadioButton radioButton_silent;
	private RadioButton radioButton_vibro;

	public RingerSetView(Context context)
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
		View layout = inflater.inflate(R.layout.set_ringer, null);

		radioButton_normal = (RadioButton) layout.findViewById(R.id.set_ringer_RINGER_MODE_NORMAL);
		radioButton_silent = (RadioButton) layout.findViewById(R.id.set_ringer_RINGER_MODE_SILENT);
		radioButton_vibro = (RadioButton) layout.findViewById(R.id.set_ringer_RINGER_MODE_VIBRATE);

		return layout;
	}

	@Override
	public Set getSetResult()
	{
		RingerSet set = new RingerSet();
		// Buttons are tested in the order normal, silent, vibrate, and the first checked one wins;
		// setType is called only when one of them is checked.
		if (radioButton_normal.isChecked())
		{
			set.setType(AudioManager.RINGER_MODE_NORMAL);
		}
		else if (radioButton_silent.isChecked())
		{
			set.setType(AudioManager.RINGER_MODE_SILENT);
		}
		else if(radioButton_vibro.isChecked())
		{
			set.setType(AudioManager.RINGER_MODE_VIBRATE);
		}

		return set;
	}

	@Override
	public void restoreSet(Set set)
	{
		// A Set of another type triggers ClassCastException at this cast.
		RingerSet myset = (RingerSet) set;
		
		int type = myset.getType();
		
		// A type that matches none of the three constants leaves every button as it was.
		switch(type)
		{
		case AudioManager.RINGER_MODE_NORMAL:
			radioButton_normal.setChecked(true);
			break;
		case AudioManager.RINGER_MODE_SILENT:
			radioButton_silent.setChecked(true);
			break;
		case AudioManager.RINGER_MODE_VIBRATE:
			radioButton_vibro.setChecked(true);
			break;
		}
	}
}
