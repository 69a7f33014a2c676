/*
 * Base for broadcast receivers that push every intent they receive into an IntentRegistry queue.
 * The constructor uses Diagnostics to check that the subclass carries IntentReaction and has a
 * no-argument constructor. onRegister builds the filter from that annotation. setIntentRegistry
 * must run before any broadcast arrives, or onReceive throws.
 */
package com.ixbemex.profiles.condition.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ixbemex.profiles.condition.Condition;
import com.ixbemex.profiles.diagnostics.Diagnostics;

public abstract class IntentRegisterReceiver extends BroadcastReceiver {

	/**
	 * Static and without state, so all receivers share one builder.
	 */
	private static IntentFilterBuilder intentFilterBuilder = new IntentFilterBuilder();
	private IntentRegistry registry;

	protected IntentRegisterReceiver() {
		Diagnostics
				.annotatedWith(this.getClass(), IntentReaction.class);
		Diagnostics.noArgConstructor(this.getClass());
	}

	public void setIntentRegistry(IntentRegistry registry) {

		if (registry == null) {
			throw new IllegalArgumentException("registry");
		}

		this.registry = registry;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		if (registry == null) {
			throw new IllegalStateException(
					"it seems to be setIntentRegistry doesnt called");
		}

		registry.register(intent);
	}

	public void onRegister(Condition condition, Context context) {
		IntentReaction reaction = this.getClass().getAnnotation(
				IntentReaction.class);

		IntentFilter intentFilter = intentFilterBuilder
				.createIntentFilter(reaction);
		context.registerReceiver(this, intentFilter);
	}

	/**
	 * Runs before the receiver is unregistered, to release what onRegister set up beside it.
	 */
	public void onUnregister(Context context) {
	}

	/**
	 * Returning true makes ReceiverFactory create a fresh instance on every request instead of
	 * reusing the cached one.
	 */
	public boolean allowMultiply() {
		return false;
	}
}
