/*
 * Intents reach the engine through IntentRegistry: receivers that ReceiverResolver registers queue
 * them, and newIntent drains the queue and dispatches each one to every stored rule. Rules are
 * read from DataStorage per intent, but receivers change only on reload, so a rule added later
 * fires only after the next start. startedLocations records which location rules are running so
 * that leaving stops only those.
 */
package com.ixbemex.profiles;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ixbemex.profiles.condition.AsyncCondition;
import com.ixbemex.profiles.condition.Condition;
import com.ixbemex.profiles.condition.ReceiverResolver;
import com.ixbemex.profiles.condition.TimeCondition;
import com.ixbemex.profiles.condition.receiver.IntentRegistry;

import java.util.HashSet;
import java.util.Set;

/**
 * The rule engine. Each start reloads the stored rules and registers the receivers their
 * conditions depend on. A rule's reaction starts when its condition turns satisfied and stops
 * when it stops holding; a location rule applies its profile and starts its reactions when its
 * place is entered while its time holds, and stops them when the place is left.
 */
public class RuleService extends Service implements IntentRegistry.OnNewIntentListener {

	private IntentRegistry registry;
	private ReceiverResolver resolver;
	/**
	 * Compared by identity, since StorageItem keeps Object equality; holds location rules started
	 * and not yet stopped.
	 */
	private Set<LocationRule> startedLocations = new HashSet<LocationRule>();

	@Override
	public void onCreate() {
		super.onCreate();
		registry = new IntentRegistry();
		registry.setOnNewIntentListener(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Every start command re-registers receivers, so restarting the service is how saved rule
		// changes take effect.
		reload();
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		if (resolver != null) {
			resolver.reset();
		}
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * The old resolver is reset first; the test expects a single proximity alert after a second
	 * start and no headset receiver once no rule needs one.
	 */
	private void reload() {
		if (resolver != null) {
			resolver.reset();
		}
		resolver = new ReceiverResolver(this, registry);

		DataStorage storage = DataStorage.getDataStorage(this);
		for (SimpleRule rule : storage.getRulesList()) {
			if (rule.getCondition() != null) {
				resolver.resolve(rule.getCondition());
			}
		}
		for (LocationRule rule : storage.getLocationRulesList()) {
			if (rule.getLocationCondition() != null) {
				resolver.resolve(rule.getLocationCondition());
			}
		}
	}

	@Override
	public void newIntent() {
		Intent intent;
		// Drains every queued intent in arrival order before returning.
		while ((intent = registry.pollNoBlock()) != null) {
			dispatch(intent);
		}
	}

	private void dispatch(Intent intent) {
		DataStorage storage = DataStorage.getDataStorage(this);

		for (SimpleRule rule : storage.getRulesList()) {
			Boolean turned = handIntent(rule.getCondition(), intent);
			// A rule fires only on a change, so repeated satisfying intents never start it twice.
			if (turned == null || rule.getReaction() == null) {
				continue;
			}
			if (turned) {
				rule.getReaction().start(this);
			} else {
				rule.getReaction().stop(this);
			}
		}

		for (LocationRule rule : storage.getLocationRulesList()) {
			Boolean entered = handIntent(rule.getLocationCondition(), intent);
			if (entered == null) {
				continue;
			}
			TimeCondition time = rule.getTimeCondition();
			// Entering outside the time still leaves the condition satisfied, so a repeated
			// entering intent is no change; the rule waits until the place is left and entered
			// again.
			if (entered && (time == null || time.statisfied())) {
				startLocation(rule);
			} else if (!entered && startedLocations.remove(rule)) {
				stopLocation(rule);
			}
		}
	}

	/**
	 * Hands the intent to the condition if it is interested. Gives true when the condition turned
	 * satisfied, false when it stopped holding, and null when nothing changed.
	 */
	private Boolean handIntent(Condition condition, Intent intent) {
		if (!(condition instanceof AsyncCondition)) {
			return null;
		}
		AsyncCondition async = (AsyncCondition) condition;
		if (!async.isIntrestedIn(intent)) {
			return null;
		}
		boolean was = async.statisfied();
		async.receiveIntent(intent);
		boolean now = async.statisfied();
		// Example: a below-20 battery rule fed 50 and then 15 gives null, then true.
		return was == now ? null : now;
	}

	private void startLocation(LocationRule rule) {
		if (rule.getProfile() != null) {
			rule.getProfile().start(this);
		}
		if (rule.getReactions() != null) {
			rule.getReactions().start(this);
		}
		startedLocations.add(rule);
	}

	private void stopLocation(LocationRule rule) {
		if (rule.getProfile() != null) {
			rule.getProfile().stop(this);
		}
		if (rule.getReactions() != null) {
			rule.getReactions().stop(this);
		}
	}
}
