/*
 * Pairs one condition with one reaction; RuleService starts the reaction when the condition turns
 * satisfied, stops it when it stops holding, and skips the rule while either part is null.
 */
package com.ixbemex.profiles;

import android.content.Context;

import com.ixbemex.profiles.condition.Condition;
import com.ixbemex.profiles.reaction.Reaction;

/**
 * A condition that starts its reaction while it holds.
 */
public class SimpleRule extends StorageItem {

	private static final long serialVersionUID = 2873602745112946532L;

	private Condition condition;
	private Reaction reaction;

	public Condition getCondition() {
		return condition;
	}

	public void setCondition(Condition condition) {
		this.condition = condition;
	}

	public Reaction getReaction() {
		return reaction;
	}

	public void setReaction(Reaction reaction) {
		this.reaction = reaction;
	}

	/**
	 * The context is not used.
	 */
	public static SimpleRule createSimpleRule(Context context) {
		return new SimpleRule();
	}
}
