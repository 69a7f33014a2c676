/*
 * Test helper that makes all http and https traffic fail at once while recording each requested
 * address.
 */
package com.ixbemex.profiles;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * There is no network here: every http and https request fails at once, and its address is kept.
 * The factory is set once per JVM, so the kept addresses live in the system properties, which
 * every Robolectric sandbox shares.
 */
public final class Offline {

	private static final String KEY = "com.ixbemex.profiles.offline.requested";

	private Offline() {
	}

	/**
	 * Null until install has run in this JVM.
	 */
	@SuppressWarnings("unchecked")
	public static List<String> requested() {
		return (List<String>) System.getProperties().get(KEY);
	}

	public static void install() {
		synchronized (System.class) {
			// URL.setURLStreamHandlerFactory may be called only once per JVM, so the list's
			// presence marks that the factory is installed.
			if (requested() == null) {
				System.getProperties().put(KEY, Collections.synchronizedList(new ArrayList<String>()));
				// Returning null leaves other protocols to their default handlers.
				URL.setURLStreamHandlerFactory(protocol -> !protocol.startsWith("http") ? null : new URLStreamHandler() {
					@Override
					protected URLConnection openConnection(URL url) throws IOException {
						requested().add(url.toString());
						throw new IOException("offline: " + url.getHost());
					}
				});
			}
		}
		// Each install starts a fresh record.
		requested().clear();
	}
}
