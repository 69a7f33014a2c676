/*
 * Applies its sets in two passes and restores them from the values recorded in the first; sets
 * keep insertion order, and duplicates are allowed.
 */
package com.ixbemex.profiles.profile;

import android.content.Context;

import com.ixbemex.profiles.StorageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A named, ordered group of sets that are applied and restored together.
 */
public class Profile extends StorageItem {

	private static final long serialVersionUID = -1716016542302390925L;

	private String name;
	private ArrayList<Set> sets = new ArrayList<Set>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getSetCount() {
		return sets.size();
	}

	public Set get(int location) {
		// Throws IndexOutOfBoundsException outside 0 to getSetCount() - 1.
		return sets.get(location);
	}

	public void clear() {
		sets.clear();
	}

	public void addSets(List<Set> list) {
		sets.addAll(list);
	}

	/**
	 * Every set records the device state before any set changes it, so unset brings back what was
	 * there.
	 */
	public void set(Context context) {
		for (Set set : sets) {
			set.save(context);
		}
		for (Set set : sets) {
			set.set(context);
		}
	}

	public void unset(Context context) {
		// Restores in the same order the sets were saved.
		for (Set set : sets) {
			set.restore(context);
		}
	}
}
