/*
 * Fills the @Inject members of an object built outside Guice; its own injector field is set only
 * when Guice creates this object.
 */
package com.ixbemex.profiles;

import com.google.inject.Inject;
import com.google.inject.Injector;

/**
 * Injects the members of objects made outside the injector, such as reactions added to a
 * ReactionContainer.
 */
public class BaseInjector {

	@Inject
	private Injector injector;

	public void inject(Object object) {
		injector.injectMembers(object);
	}
}
