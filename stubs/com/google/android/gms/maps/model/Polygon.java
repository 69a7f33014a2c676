// Stand-in for Google Maps' Polygon: the outline the map keeps; nothing is rendered.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {

	private List<LatLng> points;

	/**
	 * Ignores colors and geodesic from options.
	 */
	public Polygon(PolygonOptions options) {
		points = new ArrayList<LatLng>(options.points);
	}

	public void setPoints(List<LatLng> points) {
		this.points = new ArrayList<LatLng>(points);
	}
}
