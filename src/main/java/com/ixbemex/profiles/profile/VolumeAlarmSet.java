/*
 * Configures the inherited volume-set base for Android's alarm stream by passing
 * AudioManager.STREAM_ALARM to its constructor, while the annotations attach the icon, title
 * string and formatter used to display it.
 */
package com.ixbemex.profiles.profile;

import android.media.AudioManager;

import com.ixbemex.profiles.R;
import com.ixbemex.profiles.ui.Icon;
import com.ixbemex.profiles.ui.Title;
import com.ixbemex.profiles.ui.common.BindFormatter;
import com.ixbemex.profiles.ui.profiles.set.format.VolumeAlarmSetFormatter;

@Icon(R.drawable.vol_alarm)
@Title(R.string.set_VolumeAlarm)
@BindFormatter(VolumeAlarmSetFormatter.class)
public class VolumeAlarmSet extends BaseVolumeSet {


	private static final long serialVersionUID = -3283096523774665118L;
	
	public VolumeAlarmSet() {
		
		super(AudioManager.STREAM_ALARM);
	}

}
