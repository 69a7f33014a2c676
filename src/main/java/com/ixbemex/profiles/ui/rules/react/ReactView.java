/*
 * Base for the editor views of reactions, binding the generic entity view to the Reaction type.
 */
package com.ixbemex.profiles.ui.rules.react;

import android.content.Context;

import com.ixbemex.profiles.reaction.Reaction;
import com.ixbemex.profiles.ui.common.EntityView;

abstract public class ReactView extends EntityView<Reaction> {

	public ReactView(Context context) {
		super(context);
	}
}
