/*
 * The three preset schedules a WhenTimeCondition can be built from, each carrying the string
 * resource that names it.
 */
package com.ixbemex.profiles.condition;

import com.ixbemex.profiles.R;
import com.ixbemex.profiles.ui.Localizable;

public enum When implements Localizable {
	Always(R.string.when_always), Weekdays(R.string.when_weekdays), Weekends(
			R.string.when_weekends);

	private int resId;

	private When(int resId) {
		this.resId = resId;
	}

	@Override
	public int getResId() {
		return resId;
	}
}
