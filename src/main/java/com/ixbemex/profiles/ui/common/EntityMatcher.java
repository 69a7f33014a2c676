/*
 * Runtime annotation naming the class matched to an annotated type. Helper.matchFor returns that
 * class and throws NotAnnotatedException when the annotation is absent.
 */
package com.ixbemex.profiles.ui.common;

import com.ixbemex.profiles.diagnostics.NotAnnotatedException;
import com.ixbemex.profiles.ui.rules.react.format.StatusBarReactFormatter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@BindFormatter(StatusBarReactFormatter.class)
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface EntityMatcher 
{
	Class<?> value();
	
	final class Helper
	{
		public static <T> Class<? extends T> matchFor(Class<?> c)
		{
			if(c == null)
				throw new IllegalArgumentException("c");
			
			if(c.isAnnotationPresent(EntityMatcher.class) == false)
				throw new NotAnnotatedException(EntityMatcher.class, c);
			
			Class<?> value = c.getAnnotation(EntityMatcher.class).value();
			// The cast is unchecked because of erasure, so a class that does not extend T is only
			// caught where the result is used.
			@SuppressWarnings("unchecked")
			Class<? extends T> matchClass = (Class<? extends T>)value;
			
			return matchClass;
		}
	}
}
