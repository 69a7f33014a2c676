/*
 * Turns the device-wide automatic sync switch on or off and can restore the value it found. The
 * switch is a static ContentResolver setting, so none of save, set or restore uses the passed
 * Context. It keeps the default conflictsWith.
 */
package com.ixbemex.profiles.profile;

import android.content.ContentResolver;
import android.content.Context;

import com.ixbemex.profiles.R;
import com.ixbemex.profiles.ui.Icon;
import com.ixbemex.profiles.ui.Title;
import com.ixbemex.profiles.ui.common.BindFormatter;
import com.ixbemex.profiles.ui.profiles.set.format.SynchronizationSetFormatter;

@Icon(R.drawable.sync)
@Title(R.string.set_synchronization)
@BindFormatter(value = SynchronizationSetFormatter.class)
public class SynchronizationSet extends Set{

	private static final long serialVersionUID = -7539862361972757195L;
	
	/**
	 * The wanted switch state; saved is false until save runs, so restore before save turns sync
	 * off.
	 */
	private boolean isEnable;
	private boolean saved;

	@Override
	public void save(Context context) {
		saved = ContentResolver.getMasterSyncAutomatically();
	}

	@Override
	public void set(Context context) {
		ContentResolver.setMasterSyncAutomatically(isEnable);
	}

	@Override
	public void restore(Context context) {
		ContentResolver.setMasterSyncAutomatically(saved);
	}
	
	public void setEnabled(boolean value) {
		this.isEnable = value;
	}
	
	public boolean isEnabled() {
		return isEnable;
	}

	@Override
	public String toString() {
		return "SynchronizationSet [isEnable=" + isEnable + ", saved=" + saved
				+ "]";
	}

}
