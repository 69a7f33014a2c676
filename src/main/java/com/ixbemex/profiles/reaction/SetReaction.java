package com.ixbemex.profiles.reaction;

import android.content.Context;

import com.ixbemex.profiles.ConsistencyException;
import com.ixbemex.profiles.R;
import com.ixbemex.profiles.profile.Set;
import com.ixbemex.profiles.ui.Icon;
import com.ixbemex.profiles.ui.Title;
import com.ixbemex.profiles.ui.common.BindFormatter;
import com.ixbemex.profiles.ui.rules.react.format.SetReactFormatter;

@Icon(R.drawable.settings)
@Title(R.string.react_set_title)
@BindFormatter(SetReactFormatter.class)
public class SetReaction extends Reaction {

	private static final long serialVersionUID = -6363592516123477166L;
	private Set set;

	public Set getSet() {
		return set;
	}

	public void setSet(Set set) {
		this.set = set;
	}

	@Override
	public void start(Context context) {

		// Both start and stop throw NullPointerException if set was never assigned;
		// checkConsistency reports that case. The device state is saved first, so stop restores it.
		set.save(context);
		set.set(context);
	}

	@Override
	public void stop(Context context) {

		set.restore(context);
	}

	@Override
	public void checkConsistency() throws ConsistencyException {

		if (set == null) {

			throw new ConsistencyException();
		}
	}
}
