// Stand-in for Google Maps' Marker: a point the map keeps; nothing is rendered.
package com.google.android.gms.maps.model;

public final class Marker {

	private LatLng position;

	/**
	 * Ignores draggable; nothing drags here.
	 */
	public Marker(MarkerOptions options) {
		position = options.position;
	}

	public void setPosition(LatLng position) {
		this.position = position;
	}
}
