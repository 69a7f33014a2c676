/*
 * Configures the inherited volume-set base for the ringer stream by passing
 * AudioManager.STREAM_RING to its constructor, while the annotations attach the icon, title string
 * and formatter used to display it.
 */
package com.ixbemex.profiles.profile;

import android.media.AudioManager;

import com.ixbemex.profiles.R;
import com.ixbemex.profiles.ui.Icon;
import com.ixbemex.profiles.ui.Title;
import com.ixbemex.profiles.ui.common.BindFormatter;
import com.ixbemex.profiles.ui.profiles.set.format.VolumeSignalSetFormatter;

@Icon(R.drawable.vol_call)
@Title(R.string.set_VolumeSignal)
@BindFormatter(VolumeSignalSetFormatter.class)
public class VolumeSignalSet extends BaseVolumeSet {

	private static final long serialVersionUID = -6352881090582122781L;
	
	public VolumeSignalSet() {
		super(AudioManager.STREAM_RING);
	}

}
