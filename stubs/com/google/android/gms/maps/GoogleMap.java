// Stand-in for Google Maps' GoogleMap (no map renderer here): it keeps the marker and polygon it is
// given and passes taps on its SupportMapFragment to the click listener.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;

public final class GoogleMap {

	public interface OnMapClickListener {
		void onMapClick(LatLng point);
	}

	private OnMapClickListener onMapClickListener;
	private Marker marker;
	private Polygon polygon;

	public void setOnMapClickListener(OnMapClickListener listener) {
		onMapClickListener = listener;
	}

	/**
	 * Does nothing here; the real GoogleMap turns on its my-location layer and button.
	 */
	public void setMyLocationEnabled(boolean enabled) {
	}

	public Marker addMarker(MarkerOptions options) {
		marker = new Marker(options);
		return marker;
	}

	public Polygon addPolygon(PolygonOptions options) {
		polygon = new Polygon(options);
		return polygon;
	}

	void click(LatLng point) {
		if (onMapClickListener != null) {
			onMapClickListener.onMapClick(point);
		}
	}
}
