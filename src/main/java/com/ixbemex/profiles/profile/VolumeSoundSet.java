/*
 * Configures the inherited volume-set base for the media stream by passing
 * AudioManager.STREAM_MUSIC to its constructor, while the annotations attach the icon, title
 * string and formatter used to display it.
 */
package com.ixbemex.profiles.profile;

import android.media.AudioManager;

import com.ixbemex.profiles.R;
import com.ixbemex.profiles.ui.Icon;
import com.ixbemex.profiles.ui.Title;
import com.ixbemex.profiles.ui.common.BindFormatter;
import com.ixbemex.profiles.ui.profiles.set.format.VolumeSoundSetFormatter;

@Icon(R.drawable.vol_multimedia)
@Title(R.string.set_VolumeSound)
@BindFormatter(VolumeSoundSetFormatter.class)
public class VolumeSoundSet extends BaseVolumeSet{


	private static final long serialVersionUID = -1826400972974810374L;
	
	public VolumeSoundSet() {
		
		super(AudioManager.STREAM_MUSIC);
	}

}
