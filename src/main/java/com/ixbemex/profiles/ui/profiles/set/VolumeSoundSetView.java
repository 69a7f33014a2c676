/*
 * Lets the user set a VolumeSoundSet volume with a seek bar: progress 0 to 100 is stored as 0.0 to
 * 1.0 and turned back into progress when a set is restored. getView creates the seek bar, so it
 * must be called before the other methods.
 */
package com.ixbemex.profiles.ui.profiles.set;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import com.ixbemex.profiles.R;
import com.ixbemex.profiles.profile.Set;
import com.ixbemex.profiles.profile.VolumeSoundSet;
import com.ixbemex.profiles.ui.Description;
import com.ixbemex.profiles.ui.common.EntityMatcher;

@Description(description = R.string.description_VolumeSound)
@EntityMatcher(VolumeSoundSet.class)
public class VolumeSoundSetView extends SetView
{
	private SeekBar seekBar;

	public VolumeSoundSetView(Context context)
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
		View layout = inflater.inflate(R.layout.set_volumesound, null);

		seekBar = (SeekBar) layout.findViewById(R.id.set_volumesound_seekbar);
		seekBar.setMax(100);

		return layout;
	}

	@Override
	public Set getSetResult()
	{
		VolumeSoundSet set = new VolumeSoundSet();

		// Division by the float 100 keeps the fraction, so progress 75 stores 0.75.
		set.setVolume((float)seekBar.getProgress()/100.f);

		return set;
	}

	@Override
	public void restoreSet(Set set)
	{
		// Passing any other Set type raises ClassCastException at this cast.
		VolumeSoundSet myset = (VolumeSoundSet) set;

		seekBar.setProgress(Math.round(myset.getVolume()*100.f));
	}
}
