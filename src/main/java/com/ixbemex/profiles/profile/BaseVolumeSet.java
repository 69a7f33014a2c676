/*
 * Base for sets that control the volume of one audio stream, with the stream fixed by the subclass
 * through the constructor. The target volume is a fraction of the stream's maximum and is scaled
 * to an index when applied. save and restore work with the raw index, so the old level comes back
 * exactly.
 */
package com.ixbemex.profiles.profile;

import android.content.Context;
import android.media.AudioManager;

public abstract class BaseVolumeSet extends Set {

	private static final long serialVersionUID = 7969458117230788797L;

	/**
	 * The raw index read by save, 0 until then; volume is a fraction where 1.0 means the stream
	 * maximum.
	 */
	private int oldVolumeIndex;
	private float volume;
	private final int streamType;

	public BaseVolumeSet(int streamType) {
		super();
		this.streamType = streamType;
	}

	@Override
	public void save(Context context) {
		AudioManager audioManager = getAudioManager(context);
		oldVolumeIndex = audioManager.getStreamVolume(streamType);
	}

	private AudioManager getAudioManager(Context context) {
		return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	}

	@Override
	public void set(Context context) {
		AudioManager audioManager = getAudioManager(context);
		setStreamVolume(audioManager, volume);
	}

	@Override
	public void restore(Context context) {
		AudioManager audioManager = getAudioManager(context);
		setStreamVolumeIndex(audioManager, oldVolumeIndex);
	}

	public float getVolume() {
		return volume;
	}

	public void setVolume(float volume) {
		this.volume = volume;
	}

	private int getScale(AudioManager audioManager) {
		return audioManager.getStreamMaxVolume(streamType);
	}

	/**
	 * Scales and truncates: with a maximum of 15, 0.5 gives index 7, and 1.2 gives 18, which is
	 * capped to 15. Only the upper bound is capped.
	 */
	private void setStreamVolume(AudioManager audioManager, float value) {
		int scale = getScale(audioManager);
		int index = (int) (scale * value);
		if (index > scale) {
			index = scale;
		}
		setStreamVolumeIndex(audioManager, index);
	}

	private void setStreamVolumeIndex(AudioManager audioManager, int index) {
		// A flags value of 0 passes no UI or sound flag to AudioManager.
		audioManager.setStreamVolume(streamType, index, 0);
	}

	@Override
	public String toString() {
		return "BaseVolumeSet [streamType=" + streamType + ", oldVolumeIndex="
				+ oldVolumeIndex + ", volume=" + volume + "]";
	}
}
