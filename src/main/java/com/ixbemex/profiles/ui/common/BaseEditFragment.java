/*
 * Base for edit fragments that restore their entity from a Bundle. tryRestoreState reads the
 * ARG_ENTITY serializable, hands it to restoreState and returns true; with no bundle or no key it
 * returns false and restores nothing.
 */
package com.ixbemex.profiles.ui.common;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragment;

public abstract class BaseEditFragment<T> extends SherlockFragment
{
	public static final String ARG_ENTITY = BaseEditFragment.PREFIX + ".entity";
	
	private static final String PREFIX = "com.ixbemex.profiles.ui.profiles.ProfileEditFragment";
	
	@SuppressWarnings("unchecked")
	protected boolean tryRestoreState(Bundle bundle)
	{
		boolean restored = false;
		
		if (bundle != null && bundle.containsKey(ARG_ENTITY))
		{
			T entity = (T) bundle.getSerializable(ARG_ENTITY);
			restoreState(entity);
			restored = true;
		}
		return restored;
	}
	
	protected abstract void restoreState(T entity);
}
