/*
 * Marks a class with the string resource that names it, and Helper.getResId reads it back at
 * runtime.
 */
package com.ixbemex.profiles.ui;

import com.ixbemex.profiles.diagnostics.NotAnnotatedException;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Title
{
	int value();
	final class Helper
	{
		public static int getResId(Class<?> c)
		{
			if(c == null)
				throw new IllegalArgumentException("c");
			
			// The annotation is not inherited, so each subclass must carry its own @Title or this
			// throws.
			if(c.isAnnotationPresent(Title.class) == false)
				throw new NotAnnotatedException(Title.class, c);
			
			return c.getAnnotation(Title.class).value();
		}
	}
}
