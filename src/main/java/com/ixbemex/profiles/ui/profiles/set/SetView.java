/*
 * Adapts the generic EntityView contract to sets: getResult and restoreEntity forward to the
 * abstract getSetResult and restoreSet that each concrete view implements.
 */
package com.ixbemex.profiles.ui.profiles.set;

import android.content.Context;

import com.ixbemex.profiles.Entity;
import com.ixbemex.profiles.profile.Set;
import com.ixbemex.profiles.ui.common.EntityView;

public abstract class SetView extends EntityView<Set>
{
	public SetView(Context context)
	{
		super(context);
	}

	@Override
	public Set getResult()
	{
		return getSetResult();
	}

	@Override
	public void restoreEntity(Entity set)
	{
		// A null argument is rejected too, since instanceof is false for null.
		if (! (set instanceof Set))
		{
			throw new IllegalArgumentException();
		}

		restoreSet((Set) set);
	}

	public abstract Set getSetResult();

	public abstract void restoreSet(Set set);

}
