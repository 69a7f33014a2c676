/*
 * Sets up a proximity alert for each LocationCondition and listens for the broadcast that alert
 * fires. onRegister creates a PendingIntent carrying the location id and hands it to
 * LocationManager with no expiry. It keeps the PendingIntent in alerts and registers this receiver
 * for ACTION_LOCATION_UPDATE. onUnregister removes every stored alert. Because the factory shares
 * one instance per type, each condition's onRegister adds another alert to the same list.
 */
package com.ixbemex.profiles.condition.receiver;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Build;
import android.util.Log;

import com.ixbemex.profiles.condition.Condition;
import com.ixbemex.profiles.condition.LocationCondition;
import com.ixbemex.profiles.place.Place;

import java.util.ArrayList;
import java.util.List;

@IntentReaction(actions = { LocationReceiver.ACTION_LOCATION_UPDATE })
public class LocationReceiver extends IntentRegisterReceiver {
	private static final int NO_EXPIRE = -1;

	private static final String TAG = "LocationReceiver";
	public static final String ACTION_LOCATION_UPDATE = "com.ixbemex.profiles.location_update";
	public static final String EXTRA_LOCATION_ID = "com.ixbemex.profiles.location_id";
	// Incremented for every alert so that each PendingIntent gets its own request code. With a
	// shared code, getBroadcast would return the existing PendingIntent, and a later condition's
	// location id extra would not be stored.
	private static int requestCode = 1488;
	private List<PendingIntent> alerts = new ArrayList<PendingIntent>();

	@Override
	public void onRegister(Condition condition, Context context) {
		if (!(condition instanceof LocationCondition)) {
			throw new IllegalArgumentException();
		}

		Log.v(TAG, "Creating location receiver");

		LocationManager lm = getLocationManager(context);
		LocationCondition locCond = (LocationCondition) condition;
		long locationId = locCond.getLocationId();
		Place place = locCond.getPlace();

		PendingIntent pendingIntent = createIntent(context, locationId);
		lm.addProximityAlert(place.getLatitude(), place.getLongtitude(),
				(float) place.getRadius(), NO_EXPIRE, pendingIntent);
		alerts.add(pendingIntent);

		IntentFilter intentFilter = new IntentFilter(ACTION_LOCATION_UPDATE);
		// From Android 13 a receiver registered at runtime can be marked not exported, so only
		// this app's own broadcasts reach it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			context.registerReceiver(this, intentFilter,
					Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(this, intentFilter);
		}
	}

	@Override
	public void onUnregister(Context context) {
		// The alerts never expire, so they are removed here or they keep firing.
		for (PendingIntent alert : alerts) {
			getLocationManager(context).removeProximityAlert(alert);
		}
		alerts.clear();
	}

	private LocationManager getLocationManager(Context context) {
		return (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
	}

	private PendingIntent createIntent(Context context, long locationId) {
		Intent intent = new Intent(ACTION_LOCATION_UPDATE);
		intent.putExtra(EXTRA_LOCATION_ID, locationId);
		return PendingIntent.getBroadcast(context,
				requestCode++, intent, 0);
	}
}
