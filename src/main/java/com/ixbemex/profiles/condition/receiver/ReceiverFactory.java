/*
 * Hands out receiver instances by class. Each is created through its no-argument constructor on
 * first request and reused afterwards, unless the receiver's allowMultiply returns true. New
 * instances get the registry before they are returned, are cached by type and are also appended to
 * receiversList.
 */
package com.ixbemex.profiles.condition.receiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReceiverFactory {

	private HashMap<Class<? extends IntentRegisterReceiver>, IntentRegisterReceiver> receivers;
	private List<IntentRegisterReceiver> receiversList;
	private IntentRegistry intentRegistry;

	public ReceiverFactory(IntentRegistry intentRegistry) {
		receivers = new HashMap<Class<? extends IntentRegisterReceiver>, IntentRegisterReceiver>();
		receiversList = new ArrayList<IntentRegisterReceiver>();
		this.intentRegistry = intentRegistry;
	}

	public IntentRegisterReceiver getReceiver(
			Class<? extends IntentRegisterReceiver> receiverType) {
		if (receiverType == null) {
			throw new IllegalArgumentException();
		}

		IntentRegisterReceiver receiver = receivers.get(receiverType);
		if (receiver == null || receiver.allowMultiply()) {
			try {
				receiver = receiverType.newInstance();
			} catch (InstantiationException e) {
				throw new RuntimeException("Can't create receiver by type: "
						+ receiverType.getName(), e);

			} catch (IllegalAccessException e) {
				throw new RuntimeException("Can't create receiver by type: "
						+ receiverType.getName(), e);
			}

			receiver.setIntentRegistry(intentRegistry);
			// Under allowMultiply, each new instance replaces the cached one, so the map holds
			// only the latest while receiversList keeps them all.
			receivers.put(receiverType, receiver);
			receiversList.add(receiver);
		}
		return receiver;
	}
}
