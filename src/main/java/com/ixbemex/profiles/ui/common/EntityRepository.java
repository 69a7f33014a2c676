/*
 * Keeps a registry of view classes that edit entities, each paired with the entity class it
 * handles and a title resource id, for a subclass to fill in. Each entry is stored twice: in a map
 * keyed by view class name for lookup by name, and in a list that keeps registration order for
 * display. Lookups return view classes. createSetView turns a registered name into an instance by
 * calling the view's public Context constructor through reflection, and it turns each reflection
 * failure into BadEntityViewException.
 */
package com.ixbemex.profiles.ui.common;

import android.content.Context;

import com.ixbemex.profiles.Entity;
import com.ixbemex.profiles.ui.Title;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public abstract class EntityRepository<T extends Entity> {

	private final HashMap<String, EntityEntry<? extends T>> registered = new HashMap<String, EntityEntry<? extends T>>();
	private final ArrayList<EntityEntry<? extends T>> entries = new ArrayList<EntityEntry<? extends T>>();

	/**
	 * addAll runs from here, before a subclass's own field initializers and constructor body, so
	 * its implementation must not rely on them.
	 */
	public EntityRepository() {
		// inherited class adds its classes in addAll, called here
		addAll();
	}

	// override and use add to add classes to repository		
	protected abstract void addAll();
	
	/**
	 * The entity class comes from EntityMatcher.Helper for the view class, and the title id comes
	 * from Title.Helper for that entity. Registering the same view twice replaces the map entry
	 * but appends a second list entry.
	 */
	protected void add(Class<? extends EntityView<T>> setView) {

		if (setView == null)
			throw new IllegalArgumentException();

		@SuppressWarnings("unchecked")
		Class<? extends T> entity = EntityMatcher.Helper.matchFor(setView);
		int titleId = Title.Helper.getResId(entity);

		String className = setView.getName();
		EntityEntry<T> entry = new EntityEntry<T>(titleId, setView, className,
				entity);
		registered.put(className, entry);
		entries.add(entry);

	}

	/**
	 * Loads the view class by its fully qualified name and registers it through the Class
	 * overload. An unknown name becomes a RuntimeException that carries the
	 * ClassNotFoundException.
	 */
	@SuppressWarnings("unchecked")
	protected void add(String className) {
		
		if (className == null)
			throw new IllegalArgumentException();
		
		Class c = null;
		try {
			c = Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new RuntimeException("cant find class: " + className, e);
		}
		Class<? extends EntityView<T>> cl = c;
		add(cl);
	}	

	public List<EntityEntry<? extends T>> getEntries() {
		// Callers get a read-only view of the registration list, so entries added later through
		// add still show in it.
		return Collections.unmodifiableList(entries);
	}

	public Class<?> getEntityViewClass(String className) {

		if (className == null)
			throw new IllegalArgumentException();

		EntityEntry<? extends T> entry = registered.get(className);
		// Names that were never registered give null.
		return entry != null ? entry.setView : null;
	}

	public Class<?> getEntityViewClassByEntity(Class<?> entity) {

		if (entity == null)
			throw new IllegalArgumentException();

		// Scans in registration order and returns the first view whose entity class equals the
		// given class exactly. An instance of a subclass of a registered entity finds nothing and
		// gets null.
		for (EntityEntry<? extends T> entry : entries)
			if (entry.entity.equals(entity))
				return entry.setView;
		return null;
	}

	public Class<?> getEntityViewClassByEntity(T entity) {

		if (entity == null)
			throw new IllegalArgumentException();

		return getEntityViewClassByEntity(entity.getClass());
	}

	public EntityView<T> createSetView(Context context, String className)
			throws BadEntityViewException {

		if (context == null)
			throw new IllegalArgumentException();

		if (className == null)
			throw new IllegalArgumentException();

		Class<? extends EntityView<T>> cl = (Class<? extends EntityView<T>>) getEntityViewClass(className);
		if (cl == null)
			throw new BadEntityViewException("SetView " + className
					+ " not found");

		return createEntityView(context, cl);
	}

	public EntityView<T> createEntityView(Context context,
			Class<? extends EntityView<?>> setViewClass) {

		BadEntityViewException exception = null;
		try {
			@SuppressWarnings("unchecked")
			Constructor<EntityView<T>> setViewConstructor = (Constructor<EntityView<T>>) setViewClass
					.getConstructor(Context.class);

			return setViewConstructor.newInstance(context);
		} catch (InstantiationException e) {
			exception = new BadEntityViewException("can't initialize setView",
					e);
		} catch (IllegalAccessException e) {
			exception = new BadEntityViewException(
					"setView dont have public constructor", e);
		} catch (InvocationTargetException e) {
			// The wrapped cause is the exception thrown by the view's own constructor, not the
			// reflection wrapper around it.
			exception = new BadEntityViewException(
					"setView constructor throwed exception",
					e.getTargetException());

		} catch (NoSuchMethodException e) {
			// getConstructor finds only public constructors, so a view without a public (Context)
			// constructor ends here.
			exception = new BadEntityViewException(
					"cant find any constructor", e);
		}
		throw exception;
	}

	// data container
	public static class EntityEntry<T extends Entity> {
		public final int titleId;
		public final Class<? extends EntityView<T>> setView;
		public final String className;
		public final Class<? extends T> entity;

		public EntityEntry(int titleId,
				Class<? extends EntityView<T>> setView, String className,
				Class<? extends T> entity) {

			this.titleId = titleId;
			this.setView = setView;
			this.className = className;
			this.entity = entity;

		}

		public boolean isBelongs(T entity) {

			if (entity == null)
				throw new IllegalArgumentException();

			// Compares runtime classes with ==, so an instance of a subclass of the entity class
			// does not belong.
			return entity.getClass() == this.entity;

		}
	}

}
