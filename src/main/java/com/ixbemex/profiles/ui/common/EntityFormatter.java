/*
 * Turns an entity into display text; BindFormatter.Helper instantiates implementations
 * reflectively.
 */
package com.ixbemex.profiles.ui.common;

import android.content.Context;

import com.ixbemex.profiles.Entity;

public interface EntityFormatter
{
	String formatEntity(Entity entity, Context context);
}
