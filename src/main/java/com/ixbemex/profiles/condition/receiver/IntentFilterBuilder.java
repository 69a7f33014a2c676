/*
 * Builds an IntentFilter from an IntentReaction's actions and categories, and returns null when
 * both lists are empty.
 */
package com.ixbemex.profiles.condition.receiver;

import android.content.IntentFilter;

public class IntentFilterBuilder {

	public IntentFilter createIntentFilter(IntentReaction intentReaction) {

		if (intentReaction == null) {
			throw new IllegalArgumentException("intentReaction");
		}

		IntentFilter intentFilter = new IntentFilter();
		boolean notEmpty = false;

		String[] actions = intentReaction.actions();
		if (actions != null) {

			notEmpty = actions.length > 0;

			for (String action : actions) {
				intentFilter.addAction(action);
			}
		}

		String[] categories = intentReaction.categories();
		if (categories != null) {

			if (categories.length > 0) {
				notEmpty = true;
			}

			for (String category : categories) {
				intentFilter.addCategory(category);
			}
		}

		// A filter that has categories but no actions still counts as non-empty here.
		if (!notEmpty) {
			intentFilter = null;
		}

		return intentFilter;
	}
}
