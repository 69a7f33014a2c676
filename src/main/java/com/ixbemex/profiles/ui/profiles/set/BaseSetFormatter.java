/*
 * Turns a profile entity into display text after checking its arguments, and leaves the wording
 * for each set type to a subclass's formatSet.
 */
package com.ixbemex.profiles.ui.profiles.set;

import android.content.Context;

import com.ixbemex.profiles.Entity;
import com.ixbemex.profiles.profile.Set;
import com.ixbemex.profiles.ui.common.EntityFormatter;

public abstract class BaseSetFormatter implements EntityFormatter
{
	public final String formatEntity(Entity entity, Context res)
	{
		if (entity == null)
			throw new IllegalArgumentException();

		if (!(entity instanceof Set))
			throw new IllegalArgumentException();

		if (res == null)
			throw new IllegalArgumentException();

		String string = formatSet((Set) entity, res);

		// Subclasses must return non-null text, and a null return surfaces here as a
		// RuntimeException.
		if (string == null)
			throw new RuntimeException("formatSet returned null");

		return string;
	}

	protected abstract String formatSet(Set set, Context res);
}
