/*
 * Broadcast-driven condition: RuleService asks isIntrestedIn, hands the intent to receiveIntent
 * and compares statisfied before and after.
 */
package com.ixbemex.profiles.condition;

import android.content.Intent;

/**
 * A condition that follows broadcasts: it holds what onIntentReceived answered for the last intent
 * it was handed.
 */
public abstract class AsyncCondition extends Condition {

	private static final long serialVersionUID = 5316512300516330371L;

	/**
	 * Transient, so it is false after loading until an interested intent arrives.
	 */
	private transient boolean satisfied;

	public abstract boolean isIntrestedIn(Intent intent);

	protected abstract boolean onIntentReceived(Intent intent);

	public void receiveIntent(Intent intent) {
		satisfied = onIntentReceived(intent);
	}

	@Override
	public boolean statisfied() {
		return satisfied;
	}
}
