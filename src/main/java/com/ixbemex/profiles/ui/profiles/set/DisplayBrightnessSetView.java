/*
 * Edits a profile's display brightness with a seek bar, and converts the bar position to and from
 * a DisplayBrightnessSet value shifted by a fixed offset. getView creates the seek bar that
 * getSetResult and restoreSet read, so it must run first.
 */
package com.ixbemex.profiles.ui.profiles.set;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import com.ixbemex.profiles.R;
import com.ixbemex.profiles.profile.DisplayBrightnessSet;
import com.ixbemex.profiles.profile.Set;
import com.ixbemex.profiles.ui.Description;
import com.ixbemex.profiles.ui.common.EntityMatcher;

@Description(description = R.string.description_DisplayBrightness)
@EntityMatcher(DisplayBrightnessSet.class)
public class DisplayBrightnessSetView extends SetView
{
	/**
	 * This is the seek bar maximum, not the largest stored value: with the offset added, stored
	 * values span 10 to 255.
	 */
	private static final int MAX_BRIGHTNESS = 245;
	private static final int MIN_BRIGHTNESS = 10;
	private SeekBar seekBar;

	public DisplayBrightnessSetView(Context context)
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
		View layout = inflater.inflate(R.layout.set_displaybrightness, null);

		seekBar = (SeekBar) layout.findViewById(R.id.set_displaybrightness_seekbar);
		seekBar.setMax(MAX_BRIGHTNESS);

		return layout;
	}

	@Override
	public Set getSetResult()
	{
		DisplayBrightnessSet set = new DisplayBrightnessSet();
		// Progress 0 gives 10 and progress 245 gives 255, so the stored value is never below
		// MIN_BRIGHTNESS.
		set.setValue(seekBar.getProgress() + MIN_BRIGHTNESS);

		return set;
	}

	@Override
	public void restoreSet(Set set)
	{
		DisplayBrightnessSet myset = (DisplayBrightnessSet) set;
		// Reverses the offset, so a stored 128 puts the bar at 118.
		seekBar.setProgress(myset.getValue() - MIN_BRIGHTNESS);
	}
}
