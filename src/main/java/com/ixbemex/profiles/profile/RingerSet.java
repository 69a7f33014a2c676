/*
 * Changes the phone's ringer mode through AudioManager and can put the earlier mode back. save
 * stores the current mode, set applies type and restore applies saved with no conversion in
 * between, so type must hold an AudioManager ringer-mode constant. It keeps the default
 * conflictsWith.
 */
package com.ixbemex.profiles.profile;

import android.content.Context;
import android.media.AudioManager;

import com.ixbemex.profiles.R;
import com.ixbemex.profiles.ui.Icon;
import com.ixbemex.profiles.ui.Title;
import com.ixbemex.profiles.ui.common.BindFormatter;
import com.ixbemex.profiles.ui.profiles.set.format.RingerSetFormatter;

@Icon(R.drawable.call_type)
@Title(R.string.set_Ringer)
@BindFormatter(RingerSetFormatter.class)
public class RingerSet extends Set {
	
	private static final long serialVersionUID = 7500385223459294404L;
	
	/**
	 * Both are 0 until setType and save are called, so calling restore before save writes mode 0.
	 */
	private int type;
	private int saved;

	@Override
	public void save(Context context) {
		AudioManager audioManager = getAudioManager(context);
		saved = audioManager.getRingerMode();
	}

	@Override
	public void set(Context context) {
		AudioManager audioManager = getAudioManager(context);
		audioManager.setRingerMode(type);
	}

	@Override
	public void restore(Context context) {
		AudioManager audioManager = getAudioManager(context);
		audioManager.setRingerMode(saved);
	}
	
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
	
	private AudioManager getAudioManager(Context context) {
		return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	}
	
	@Override
	public String toString() {
		return "RingerSet [type=" + type + ", saved=" + saved + "]";
	}
}
