/*
 * Runtime-retained class annotation carrying an icon resource id, read back through the nested
 * helper.
 */
package com.ixbemex.profiles.ui;

import com.ixbemex.profiles.diagnostics.NotAnnotatedException;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Denotes id of icon resource
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Icon {
	int value();
	
	/**
	 * Helper to simplify getting icon's id from annotation 
	 */
	final static class Helper {
		/**
		 * Returns the annotation's value for c; throws IllegalArgumentException for null and
		 * NotAnnotatedException when c lacks the annotation.
		 */
		public static int getResId(Class<?> c) {
			if (c == null) {
				throw new IllegalArgumentException("c");
			}

			if (!c.isAnnotationPresent(Icon.class)) {
				throw new NotAnnotatedException(Icon.class, c);
			}
			
			return c.getAnnotation(Icon.class).value();
		}
	}
}
