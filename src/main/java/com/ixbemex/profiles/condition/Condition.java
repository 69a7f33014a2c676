/*
 * Base of rule conditions: storable, passed around as an Entity, and asked whether it holds now.
 */
package com.ixbemex.profiles.condition;

import com.ixbemex.profiles.Entity;
import com.ixbemex.profiles.StorageItem;

public abstract class Condition extends StorageItem implements Entity {

	private static final long serialVersionUID = -2950384425282669094L;

	public abstract boolean statisfied();
}
