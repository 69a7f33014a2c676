/*
 * Fills the generic repository with the four reaction editor view classes: status bar, SMS, set
 * and start-app.
 */
package com.ixbemex.profiles.ui.rules.react;

import com.ixbemex.profiles.reaction.Reaction;
import com.ixbemex.profiles.ui.common.EntityRepository;

public class ReactionRepository extends EntityRepository<Reaction> {
	@Override
	protected void addAll() {
		add(StatusBarReactView.class);
		add(SmsNotifyReactView.class);
		add(SetReactView.class);
		add(StartAppReactView.class);
	}
}
