package com.ixbemex.profiles.ui.common;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixbemex.profiles.Entity;
import com.ixbemex.profiles.diagnostics.Diagnostics;

// view to show and edit an entity
public abstract class EntityView<T extends Entity> {

	private final Context context;

	/**
	 * EntityRepository.createEntityView builds views by reflection, so subclasses must keep a
	 * public constructor taking only a Context.
	 */
	public EntityView(Context context) {
		if (context == null)
			throw new IllegalArgumentException();

		// checks that the subclass is annotated with EntityMatcher
		Diagnostics.annotatedWith(getClass(), EntityMatcher.class);

		this.context = context;
	}

	// full size, populated view for set
	public abstract View getView();

	public boolean shouldCreateView() {
		return true;
	}
	
	public Context getContext(){
		return context;
	}

	/*
	 * returns the entity with the configured settings
	 */
	public abstract T getResult();

	/*
	 * restores the view config from the given entity
	 */
	public abstract void restoreEntity(Entity entity);

	// override to return to user some title for dialog
	public String getSetTitle() {
		// Returning null means no title is supplied.
		return null;
	}

	/**
	 * Does nothing by default.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		
	};
}
