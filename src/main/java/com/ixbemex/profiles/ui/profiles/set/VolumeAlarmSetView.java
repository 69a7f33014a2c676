/*
 * Edits an alarm volume with a seek bar whose 0 to 100 range maps to a VolumeAlarmSet volume from
 * 0 to 1. getView creates the seek bar and sets its range, so it must come before the other two
 * methods.
 */
package com.ixbemex.profiles.ui.profiles.set;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import com.ixbemex.profiles.R;
import com.ixbemex.profiles.profile.Set;
import com.ixbemex.profiles.profile.VolumeAlarmSet;
import com.ixbemex.profiles.ui.Description;
import com.ixbemex.profiles.ui.common.EntityMatcher;

@Description(description = R.string.description_VolumeAlarm)
@EntityMatcher(VolumeAlarmSet.class)
public class VolumeAlarmSetView extends SetView
{
	private SeekBar seekBar;

	public VolumeAlarmSetView(Context context)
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
		View layout = inflater.inflate(R.layout.set_volumealarm, null);

		seekBar = (SeekBar) layout.findViewById(R.id.set_volumealarm_seekbar);
		seekBar.setMax(100);

		return layout;
	}

	@Override
	public Set getSetResult()
	{
		VolumeAlarmSet set = new VolumeAlarmSet();

		// Dividing by 100 turns progress 37 into a volume of 0.37.
		set.setVolume((float)seekBar.getProgress()/100.f);

		return set;
	}

	@Override
	public void restoreSet(Set set)
	{
		VolumeAlarmSet myset = (VolumeAlarmSet) set;

		// Multiplying back and rounding, rather than truncating, gives the nearest progress, so
		// 0.37 returns to 37 even when the float product lands slightly below 37.
		seekBar.setProgress(Math.round(myset.getVolume()*100.f));
	}
}
