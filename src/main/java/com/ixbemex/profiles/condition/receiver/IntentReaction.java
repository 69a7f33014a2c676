/*
 * Names, on a receiver class, the broadcast actions and optional categories its filter is built
 * from. The annotation is kept at runtime so it can be read by reflection.
 */
package com.ixbemex.profiles.condition.receiver;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = { ElementType.TYPE })
@Retention(value = RetentionPolicy.RUNTIME)
public @interface IntentReaction {
	String[] actions();

	String[] categories() default {};
}
