/*
 * Holds the three kinds of stored item in id-keyed maps and is serialized whole by
 * DataPersistance, so changes live only in memory until saved. RuleService reads its lists afresh
 * on every broadcast.
 */
package com.ixbemex.profiles;

import android.content.Context;

import com.ixbemex.profiles.profile.Profile;
import com.ixbemex.util.StorageItemMap;

import java.io.Serializable;
import java.util.List;

/**
 * The app's single store of profiles, rules and location rules. The lists it gives are live views
 * of the maps, so a list kept by a page shows later updates after notifyDataSetChanged.
 */
public class DataStorage implements Serializable {

	private static final long serialVersionUID = -3527707779290383473L;

	private StorageItemMap<Profile> profiles = new StorageItemMap<Profile>();
	private StorageItemMap<SimpleRule> rules = new StorageItemMap<SimpleRule>();
	private StorageItemMap<LocationRule> locationRules = new StorageItemMap<LocationRule>();

	/**
	 * The one instance the application loaded at start, shared by the engine and the screens.
	 */
	public static DataStorage getDataStorage(Context context) {
		return ProfilesApplication.getApp(context).getDataStorage();
	}

	public List<Profile> getProfilesList() {
		return profiles.asList();
	}

	public List<SimpleRule> getRulesList() {
		return rules.asList();
	}

	public List<LocationRule> getLocationRulesList() {
		return locationRules.asList();
	}

	public Profile getProfile(int id) {
		return profiles.get(id);
	}

	/**
	 * Used for new and changed items alike; the test helpers hand freshly made rules to the
	 * matching update method.
	 */
	public void updateProfile(Profile profile) {
		profiles.edit(profile);
	}

	/**
	 * Takes an int though ids are long, so callers cast, as the test does with getId.
	 */
	public void deleteProfile(int id) {
		profiles.remove(id);
	}

	public void updateRule(SimpleRule rule) {
		rules.edit(rule);
	}

	public void deleteRule(int id) {
		rules.remove(id);
	}

	public void updateLocation(LocationRule rule) {
		locationRules.edit(rule);
	}

	public void deleteLocationRule(int id) {
		locationRules.remove(id);
	}
}
