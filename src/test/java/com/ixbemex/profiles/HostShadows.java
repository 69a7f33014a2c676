/*
 * Robolectric shadows that record LocationManager's proximity alerts and split SmsManager texts,
 * so the engine's tests can observe and trigger them.
 */
package com.ixbemex.profiles;

import android.app.PendingIntent;
import android.location.LocationManager;
import android.telephony.SmsManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowSmsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * What Robolectric's Android host lacks and the rule engine's tests need, set for every test in
 * robolectric.properties (SmsManager's default instance lives as long as the sandbox).
 */
public final class HostShadows {

	private HostShadows() {
	}

	/**
	 * Keeps the proximity alerts the app adds and removes, which Robolectric's location manager drops.
	 */
	@Implements(LocationManager.class)
	public static class ProximityAlerts extends ShadowLocationManager {
		/**
		 * Static and shared across tests, so each test clears it first; each entry holds latitude,
		 * longitude, radius and the intent, in that order.
		 */
		static final List<Object[]> alerts = new ArrayList<Object[]>();

		@Implementation
		protected void addProximityAlert(double latitude, double longitude, float radius, long expiration,
				PendingIntent intent) {
			// Expiration is not kept.
			alerts.add(new Object[] { latitude, longitude, radius, intent });
		}

		@Implementation
		protected void removeProximityAlert(PendingIntent intent) {
			// Matches the PendingIntent by identity, so only the very object that was added is
			// removed.
			alerts.removeIf(alert -> alert[3] == intent);
		}
	}

	/**
	 * Robolectric's host has no SMS service to ask how to split a text: parts of 160 characters.
	 */
	@Implements(SmsManager.class)
	public static class Radio extends ShadowSmsManager {
		@Implementation
		protected ArrayList<String> divideMessage(String text) {
			ArrayList<String> parts = new ArrayList<String>();
			// Example: 400 characters give parts of 160, 160 and 80; empty text gives no parts.
			for (int i = 0; i < text.length(); i += 160) {
				parts.add(text.substring(i, Math.min(text.length(), i + 160)));
			}
			return parts;
		}
	}
}
