/*
 * Applies a whole Profile as a reaction: start sets the profile and stop unsets it. setProfile
 * rejects null, but a new instance holds no profile. checkConsistency reports that state, in which
 * start or stop would throw NullPointerException.
 */
package com.ixbemex.profiles.reaction;

import android.content.Context;

import com.ixbemex.profiles.ConsistencyException;
import com.ixbemex.profiles.R;
import com.ixbemex.profiles.profile.Profile;
import com.ixbemex.profiles.ui.Title;

@Title(R.string.profile)
public class ProfileReaction extends Reaction {

	private static final long serialVersionUID = -3087028367307209988L;
	private Profile profile;

	@Override
	public void start(Context context) {

		profile.set(context);
	}

	@Override
	public void stop(Context context) {
		
		profile.unset(context);
	}

	public Profile getProfile() {
		return profile;
	}

	public void setProfile(Profile profile) {
		
		if (profile == null) {

			throw new IllegalArgumentException();
		}

		this.profile = profile;
	}
	
	@Override
	public void checkConsistency() throws ConsistencyException {

		if (profile == null ) {
			
			throw new ConsistencyException();
		}		
	}
}
