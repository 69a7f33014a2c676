/*
 * Read by reflection at run time, hence RUNTIME retention; without @Inherited, a subclass must
 * repeat it to get its receivers.
 */
package com.ixbemex.profiles.condition;

import com.ixbemex.profiles.condition.receiver.IntentRegisterReceiver;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The receivers that ReceiverResolver registers for a condition class.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ReceiverDepend {
	Class<? extends IntentRegisterReceiver>[] value();
}
