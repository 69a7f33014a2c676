/*
 * Turns the receiver classes named in a condition's ReceiverDepend annotation into registered
 * broadcast receivers, and tears them all down again. resolve asks the shared ReceiverFactory for
 * each receiver, then addAndRegister gives it the registry, lets it register itself with the
 * context and records it. reset unregisters every recorded receiver once.
 */
package com.ixbemex.profiles.condition;

import android.content.Context;

import com.ixbemex.profiles.condition.receiver.IntentRegisterReceiver;
import com.ixbemex.profiles.condition.receiver.IntentRegistry;
import com.ixbemex.profiles.condition.receiver.ReceiverFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ReceiverResolver {
	private Context context;
	/**
	 * May hold the same receiver more than once, because the factory returns one shared instance
	 * per type unless the receiver allows several.
	 */
	private List<IntentRegisterReceiver> registeredReceivers;
	private ReceiverFactory factory;
	private IntentRegistry registry;

	public ReceiverResolver(Context context, IntentRegistry registry) {
		this.context = context;
		this.registry = registry;
		registeredReceivers = new ArrayList<IntentRegisterReceiver>();
		factory = new ReceiverFactory(registry);
	}

	public void resolve(Condition condition) {
		if (condition == null) {
			throw new IllegalArgumentException();
		}

		ReceiverDepend depend = condition.getClass().getAnnotation(
				ReceiverDepend.class);
		if (depend != null) {
			Class<? extends IntentRegisterReceiver>[] dependsOn = depend
					.value();
			for (Class<? extends IntentRegisterReceiver> dependOnReceiver : dependsOn) {
				IntentRegisterReceiver receiver = factory
						.getReceiver(dependOnReceiver);
				addAndRegister(condition, receiver);
			}
		}
	}

	private void addAndRegister(Condition condition,
			IntentRegisterReceiver receiver) {
		receiver.setIntentRegistry(registry);
		receiver.onRegister(condition, context);
		registeredReceivers.add(receiver);
	}

	public void reset() {
		// The HashSet copy visits each receiver once, so a shared receiver recorded for two
		// conditions is not unregistered twice.
		for (IntentRegisterReceiver receiver : new HashSet<IntentRegisterReceiver>(registeredReceivers)) {
			receiver.onUnregister(context);
			context.unregisterReceiver(receiver);
		}
		registeredReceivers.clear();
	}
}
