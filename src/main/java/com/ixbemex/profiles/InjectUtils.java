/*
 * Reaches the app's Guice injector through the application context, so the context must belong to
 * ProfilesApplication.
 */
package com.ixbemex.profiles;

import android.content.Context;

public class InjectUtils {

	private InjectUtils() {
	}

	/**
	 * An instance from the app's injector, with its members injected.
	 */
	public static <T> T createInstance(Context context, Class<T> type) {
		return ProfilesApplication.getApp(context).getInjector().getInstance(type);
	}
}
