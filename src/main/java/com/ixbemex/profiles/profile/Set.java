/*
 * Base type for one device setting that a profile can change: save captures the current system
 * state, set applies the configured value and restore writes the captured state back. Each
 * concrete subclass must carry a Title annotation, which the constructor checks.
 */
package com.ixbemex.profiles.profile;

import android.content.Context;

import com.ixbemex.profiles.Entity;
import com.ixbemex.profiles.StorageItem;
import com.ixbemex.profiles.diagnostics.Diagnostics;
import com.ixbemex.profiles.ui.Title;

public abstract class Set extends StorageItem implements Entity {

	private static final long serialVersionUID = -7305166606381443385L;

	public Set() {
		Diagnostics.annotatedWith(getClass(), Title.class);
	}

	public abstract void save(Context context);

	public abstract void set(Context context);

	public abstract void restore(Context context);

	/**
	 * Defaults to no conflict; subclasses override it to name the set types they cannot be
	 * combined with.
	 */
	public boolean conflictsWith(Set another) {
		return false;
	};

}
