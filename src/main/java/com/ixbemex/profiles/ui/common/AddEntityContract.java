/*
 * Lets an implementer filter out entity types and accept an added entity.
 */
package com.ixbemex.profiles.ui.common;

import com.ixbemex.profiles.Entity;

public interface AddEntityContract<T extends Entity>
{
	boolean shouldHideEntity(Class<? extends T> entityType);
	void addEntity(T entity);
}
