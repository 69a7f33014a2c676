/*
 * Narrows the generic entity editor view to conditions; each condition editor extends it.
 */
package com.ixbemex.profiles.ui.rules.cond;

import android.content.Context;

import com.ixbemex.profiles.condition.Condition;
import com.ixbemex.profiles.ui.common.EntityView;

public abstract class CondView extends EntityView<Condition>{
	
	public CondView(Context context) {
		super(context);
	}

}
