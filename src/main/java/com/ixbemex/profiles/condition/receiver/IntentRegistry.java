/*
 * A bounded queue of received intents, shared between the receivers that fill it and a consumer
 * that drains it. An optional listener is told after each registration.
 */
package com.ixbemex.profiles.condition.receiver;

import android.content.Intent;
import android.util.Log;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class IntentRegistry {
	private static final String TAG = "IntentRegistry";
	public static final int DEFAULT_MAX_INTENTS = 16;

	private BlockingQueue<Intent> queue;
	private OnNewIntentListener onNewIntentListener;

	public IntentRegistry() {
		this(DEFAULT_MAX_INTENTS);
	}

	public IntentRegistry(int maxIntents) {
		queue = new ArrayBlockingQueue<Intent>(maxIntents);
	}

	public boolean register(Intent intent) {
		if (intent == null) {
			throw new IllegalArgumentException("intent");
		}

		// offer never blocks: once the queue holds maxIntents intents, new ones are dropped and
		// false is returned, yet the listener is still told.
		boolean result = queue.offer(intent);
		Log.d(TAG, "registering intent " + intent.getAction());

		if (onNewIntentListener != null) {
			onNewIntentListener.newIntent();
		}
		return result;
	}

	public Intent poll() {
		Intent intent = null;
		try {
			intent = queue.take();
		} catch (InterruptedException e) {
			// Restores the interrupt flag and returns null, so callers must handle a null intent.
			Thread.currentThread().interrupt();
		}
		return intent;
	}

	public Intent pollNoBlock() {
		return queue.poll();
	}

	public void setOnNewIntentListener(OnNewIntentListener onNewIntentListener) {
		this.onNewIntentListener = onNewIntentListener;
	}

	public interface OnNewIntentListener {
		void newIntent();
	}
}
