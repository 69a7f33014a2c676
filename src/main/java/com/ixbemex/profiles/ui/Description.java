/*
 * Runtime-retained class annotation holding an int description resource id, with a helper that
 * reads it from a class by reflection.
 */
package com.ixbemex.profiles.ui;

import com.ixbemex.profiles.diagnostics.NotAnnotatedException;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Description {

	// FIXME Use string
	int description();

	/**
	 * Helper to simplify getting metadata from annotation
	 */
	final static class Helper {
		public static int getDescriptionResId(Class<?> c) {
			if (c == null) {
				throw new IllegalArgumentException("c");
			}

			// Throws rather than returning a default, so a missing annotation shows up at the call
			// site.
			if (!c.isAnnotationPresent(Description.class)) {
				throw new NotAnnotatedException(Description.class, c);
			}

			return c.getAnnotation(Description.class).description();
		}
	}

}
