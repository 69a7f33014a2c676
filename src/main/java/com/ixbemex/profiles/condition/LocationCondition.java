/*
 * Matches proximity alert intents to their place by an id taken from the place's hash code, and
 * holds after an entering intent until a leaving one.
 */
package com.ixbemex.profiles.condition;

import android.content.Intent;
import android.location.LocationManager;

import com.ixbemex.profiles.condition.receiver.LocationReceiver;
import com.ixbemex.profiles.place.Place;

/**
 * Holds while the device is inside the place, as its proximity alert reports.
 */
@ReceiverDepend(LocationReceiver.class)
public class LocationCondition extends AsyncCondition {
	private static final long serialVersionUID = -6185306040109749269L;

	private Place place;

	public LocationCondition(Place place) {
		this.place = place;
	}

	public Place getPlace() {
		return place;
	}

	/**
	 * Tells this place's proximity alert from another's; equal places share it.
	 */
	public long getLocationId() {
		return place.hashCode();
	}

	@Override
	protected boolean onIntentReceived(Intent intent) {
		// A missing entering extra counts as leaving.
		return intent.getBooleanExtra(LocationManager.KEY_PROXIMITY_ENTERING, false);
	}

	@Override
	public boolean isIntrestedIn(Intent intent) {
		// hasExtra is checked first because the default 0 could equal a place whose hash code is
		// 0.
		return LocationReceiver.ACTION_LOCATION_UPDATE.equals(intent.getAction())
				&& intent.hasExtra(LocationReceiver.EXTRA_LOCATION_ID)
				&& intent.getLongExtra(LocationReceiver.EXTRA_LOCATION_ID, 0) == getLocationId();
	}
}
