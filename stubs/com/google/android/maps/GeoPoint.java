// Stand-in for the legacy Maps add-on's GeoPoint (not served): a point in microdegrees.
package com.google.android.maps;

/**
 * Lacks the real getLatitudeE6 getters.
 */
public class GeoPoint {

	private final int latitudeE6;
	private final int longitudeE6;

	public GeoPoint(int latitudeE6, int longitudeE6) {
		this.latitudeE6 = latitudeE6;
		this.longitudeE6 = longitudeE6;
	}
}
