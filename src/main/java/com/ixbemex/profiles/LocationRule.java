/*
 * A stored location rule: RuleService registers its location condition's receiver, checks the time
 * condition when the place is entered, then starts the profile and the reactions and stops them on
 * leaving. Parts left null are skipped.
 */
package com.ixbemex.profiles;

import android.content.Context;

import com.ixbemex.profiles.condition.LocationCondition;
import com.ixbemex.profiles.condition.TimeCondition;
import com.ixbemex.profiles.reaction.ProfileReaction;
import com.ixbemex.profiles.reaction.ReactionContainer;

/**
 * A place and a time that apply a profile and start reactions while the device is there.
 */
public class LocationRule extends StorageItem {

	private static final long serialVersionUID = 4164395087416214337L;

	private String name;
	/**
	 * Position in IconRepository; -1 means no icon.
	 */
	private int iconId = -1;
	/**
	 * Without it the engine never registers or fires this rule.
	 */
	private LocationCondition locationCondition;
	/**
	 * Read only at the moment the place is entered; null means any time.
	 */
	private TimeCondition timeCondition;
	private ProfileReaction profile;
	/**
	 * The tests build it through InjectUtils so Guice sets its members.
	 */
	private ReactionContainer reactions;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getIconId() {
		return iconId;
	}

	public void setIconId(int iconId) {
		this.iconId = iconId;
	}

	public LocationCondition getLocationCondition() {
		return locationCondition;
	}

	public void setLocationCondition(LocationCondition locationCondition) {
		this.locationCondition = locationCondition;
	}

	public TimeCondition getTimeCondition() {
		return timeCondition;
	}

	public void setTimeCondition(TimeCondition timeCondition) {
		this.timeCondition = timeCondition;
	}

	public ProfileReaction getProfile() {
		return profile;
	}

	public void setProfile(ProfileReaction profile) {
		this.profile = profile;
	}

	public ReactionContainer getReactions() {
		return reactions;
	}

	public void setReactions(ReactionContainer reactions) {
		this.reactions = reactions;
	}

	/**
	 * The context is unused; the rule starts with id -1 and every part null.
	 */
	public static LocationRule createLocationRule(Context context) {
		return new LocationRule();
	}
}
