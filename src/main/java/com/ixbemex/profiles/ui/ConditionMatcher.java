/*
 * Runtime-retained class annotation that links a class to a Condition type; the nested helper
 * reads it back by reflection.
 */
package com.ixbemex.profiles.ui;

import com.ixbemex.profiles.condition.Condition;
import com.ixbemex.profiles.diagnostics.NotAnnotatedException;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ConditionMatcher {

	Class<? extends Condition> value();

	/**
	 * Helper to simplify getting metadata from annotation
	 */
	static final class Helper {
		public static Class<? extends Condition> matchFor(Class<?> c) {
			if (c == null) {
				throw new IllegalArgumentException("c");
			}

			// A class without the annotation is an error rather than a null result, so callers get
			// either a Condition class or an exception.
			if (!c.isAnnotationPresent(ConditionMatcher.class)) {
				throw new NotAnnotatedException(ConditionMatcher.class, c);
			}

			return c.getAnnotation(ConditionMatcher.class).value();
		}
	}

}
