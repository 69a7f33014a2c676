package com.ixbemex.profiles;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.ArrayList;
import java.util.List;

/**
 * There is no network here: every http and https request fails at once, and its address is kept.
 */
public final class Offline {

	public static final List<String> requested = new ArrayList<String>();

	private static boolean installed;

	private Offline() {
	}

	public static synchronized void install() {
		requested.clear();
		if (installed) {
			return;
		}
		installed = true;
		URL.setURLStreamHandlerFactory(protocol -> !protocol.startsWith("http") ? null : new URLStreamHandler() {
			@Override
			protected URLConnection openConnection(URL url) throws IOException {
				synchronized (Offline.class) {
					requested.add(url.toString());
				}
				throw new IOException("offline: " + url.getHost());
			}
		});
	}
}
