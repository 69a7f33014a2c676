/*
 * Wraps an ArrayList of sets as a List, so the profile editor's adapter can display it directly.
 * Null entries are rejected, and sets can be looked up by their exact runtime class.
 */
package com.ixbemex.profiles.ui.profiles;

import com.ixbemex.profiles.profile.Set;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Help collection for editing set composites
class SetCollection extends AbstractList<Set> {
	
	private ArrayList<Set> sets = new ArrayList<Set>();
	
	public List<Set> asList() {
		// A read-only live view: later changes to the collection show through it.
		return Collections.unmodifiableList(sets);
	}
	
	/**
	 * Matches the exact runtime class, so a subclass does not match its parent; returns the first
	 * matching index or -1.
	 */
	public int findSet(Class<? extends Set> setClass) {
		if (setClass == null) {
			throw new IllegalArgumentException();
		}
		
		for (int i = 0; i < sets.size(); ++i) {
			Set set = sets.get(i);
			if (set.getClass().equals(setClass)) {
				return i;
			}
		}
		return -1;
	}
	
	public boolean isSetAdded(Class<? extends Set> setClass) {
		return findSet(setClass) != -1;
	}
	
	/**
	 * For example, with [A, B], replacing with a new B overwrites index 1 and returns false, while
	 * a C is appended at index 2 and returns true.
	 */
	public boolean replace(Set set) {
		if (set == null) {
			throw new IllegalArgumentException();
		}
		
		boolean created;
		int location = findSet(set.getClass());
		if (location == -1) {
			sets.add(set);
			created = true;
		} else {
			sets.set(location, set);
			created = false;
		}
		
		return created;
	}

	@Override
	public Set remove(int location) {
		return sets.remove(location);
	}
	
	@Override
	public Set get(int location) {
		return sets.get(location);
	}

	@Override
	public int size() {
		return sets.size();
	}

	@Override
	public boolean add(Set set) {
		if (set == null) {
			throw new IllegalArgumentException();
		}
		return sets.add(set);		
	}
}
