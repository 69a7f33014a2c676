/*
 * Binds an entity class to an EntityFormatter type through a runtime annotation, and Helper
 * resolves that binding from an entity's runtime class to produce its display text.
 */
package com.ixbemex.profiles.ui.common;

import android.content.Context;

import com.ixbemex.profiles.Entity;
import com.ixbemex.profiles.diagnostics.NotAnnotatedException;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/*
 * This annotation declare usage formatter for entity
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface BindFormatter 
{
	Class<? extends EntityFormatter> value();
	
	public class Helper
	{
		public static EntityFormatter getEntityFormatter(Class<? extends Entity> c)
		{
			if(c == null)
				throw new IllegalArgumentException();
			
			try
			{
				BindFormatter binding = c.getAnnotation(BindFormatter.class);
				if(binding == null)
					throw new NotAnnotatedException(BindFormatter.class, c);
					
				// A new formatter is created on every call through its no-argument constructor;
				// reflection failures are rethrown unchecked, and a missing annotation raises
				// NotAnnotatedException.
				return binding.value().newInstance();
			} 
			catch (InstantiationException e) 
			{
				throw new RuntimeException(e);
			}
			catch (IllegalAccessException e) 
			{
				throw new RuntimeException(e);
			}
		}
		
		public static String formatEntity(Context context, Entity entity)
		{
			if(context == null)
				throw new IllegalArgumentException();
			if(entity == null)
				throw new IllegalArgumentException();
			
			// Uses the concrete runtime class, so subclasses need their own annotation.
			EntityFormatter formatter = getEntityFormatter(entity.getClass());
			return formatter.formatEntity(entity, context);
		}
	}
}
