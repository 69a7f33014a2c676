/*
 * Lets the user pick a point on a map and a radius around it, and returns the choice to the caller
 * as a Place. Tapping the map (onMapClick) or moving the seek bar both go through
 * updatePointAndRadius. That method moves a single marker, redraws a single circle polygon, and
 * rebuilds selectedPlace from the same point and radius. The marker and polygon are created on the
 * first draw and reused afterwards. Seek bar moves before the first tap do nothing, because
 * geoPoint is still null. The done button returns selectedPlace with RESULT_OK under
 * EXTRA_RESULT_LOCATION.
 */
package com.ixbemex.profiles.ui.location;

import static java.lang.Math.asin;
import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.toDegrees;
import static java.lang.Math.toRadians;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.SeekBar;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.ixbemex.profiles.R;
import com.ixbemex.profiles.place.Place;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.Arrays;

public class SelectLocationActivity extends SherlockFragmentActivity
		implements GoogleMap.OnMapClickListener {
	
	/**
	 * Intent extra key under which the chosen Place is put into the result intent.
	 */
	public static final String EXTRA_RESULT_LOCATION = 
			"com.ixbemex.profiles.sel_location";
	
	/**
	 * Upper bound of the seek bar; its progress is used directly as the radius in meters, so radii
	 * run from 0 to 1500.
	 */
	private static final int SEEKBAR_MAX = 1500;
	
	private static final String TAG = "SelectLocationActivity";
	
	private SupportMapFragment mapFragment;
	private SeekBar seekBar;
	
	private Listener listener = new Listener();
	
	/**
	 * Last tapped point; it stays null until the first tap and gates every redraw in
	 * updatePointAndRadius.
	 */
	private LatLng geoPoint;
	/**
	 * Null until the first draw, then moved in place so the map never shows more than one marker.
	 */
	private Marker marker;
	private Polygon polygon;
	/**
	 * What the done button returns; it is rebuilt on every tap or radius change and is null until
	 * a point is chosen.
	 */
	private Place selectedPlace;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mapactivity);
		
		mapFragment = (SupportMapFragment)getSupportFragmentManager().
				findFragmentById(R.id.map);
				
		seekBar = (SeekBar)findViewById(R.id.seekBar);
		seekBar.setMax(SEEKBAR_MAX);
		seekBar.setOnSeekBarChangeListener(listener);
		
		setupActionBar();
	}
	
	private void setupActionBar() {
		getSherlock().getActionBar().setTitle(R.string.ab_map);
	}
	
	@Override
	protected void onResume() {
		super.onResume();

		GoogleMap map = getMap();
		// The click listener and my-location layer are only set up when the fragment yields a map.
		if (map != null) {
			map.setOnMapClickListener(this);
			map.setMyLocationEnabled(true);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.ab_done, menu);
		return true;
	}	
	
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
			case R.id.done_button:
				// Done only succeeds after a point was tapped; otherwise a hint is shown and the
				// activity stays open.
				if (selectedPlace != null) {
					Intent intent = new Intent();				
					intent.putExtra(EXTRA_RESULT_LOCATION, selectedPlace);
					setResult(RESULT_OK, intent);
					
					result = true;
					finish();
				} else {
					Crouton.showText(this, R.string.crtn_loc_select, Style.INFO);
					result = false;
				}
				break;
			default:
				result = super.onOptionsItemSelected(item);
				break;
		}
		return result;
	}
	
	@Override
	public void onMapClick(LatLng point) {
		Log.v(TAG, "selected: " + point);		
		setGeoPoint(point);
	}
	
	private GoogleMap getMap() {
		return mapFragment.getMap();
	}
	
	protected void setGeoPoint(LatLng point) {
		this.geoPoint = point;
		updatePointAndRadius();
	}

	/**
	 * Shared by map taps and seek bar changes, so marker, circle and returned Place always agree
	 * on one point and radius.
	 */
	private void updatePointAndRadius() {
		GoogleMap map = getMap();		
		if (geoPoint != null) {
			double radius = getSelectedRadius();

			updateMapMarker(map);
			updateMapRadius(map, radius);
			updateSelectedPoint(geoPoint, radius);
		}
	}
	
	/**
	 * Progress is taken as meters, e.g. progress 500 gives a 500 m circle.
	 */
	private double getSelectedRadius() {
		return seekBar.getProgress();
	}

	private void updateMapMarker(GoogleMap map) {
		if (marker != null) {
			marker.setPosition(geoPoint);
		} else {
			marker = map.addMarker(new MarkerOptions().position(geoPoint)
								.draggable(false));
		}
	}

	private void updateMapRadius(GoogleMap map, double radius) {
		LatLng[] circle = generateCircleAt(
				radius, geoPoint.latitude, geoPoint.longitude);
		
		if (polygon != null) {
			// setPoints replaces every vertex of the existing polygon instead of adding a second
			// shape.
			polygon.setPoints(Arrays.asList(circle));
		} else {
			polygon = map.addPolygon(new PolygonOptions()
					.add(circle)
					.strokeColor(Color.RED)
					.fillColor(Color.BLUE).geodesic(true));
		}
	}
	
	// Approximates a circle of the given radius (in meters) with 360 points
	private LatLng[] generateCircleAt(double radius, double lat, double lng) {
		// Mean Earth radius in meters; d is the radius as an angle in radians, e.g. 1000 m gives
		// 1000 / 6371000 ≈ 0.000157.
		double R = 6371000;
		double d = radius / R;
		double lat1 = toRadians(lat);
		double lon1 = toRadians(lng);
		
		LatLng[] latLngs = new LatLng[360];
		
		// Fills every index 0..359 with the destination point at that bearing in degrees clockwise
		// from north. For example, bearing 0 gives latitude lat1 + d with the longitude unchanged,
		// since sin(0) is 0.
		for (int deg = 359; deg >= 0; --deg) {
			double brng = toRadians(deg);
			double latitudeRad = asin(sin(lat1) * cos(d) +
					cos(lat1) * sin(d) * cos(brng));
	        // On the equator (lat1 = 0) at bearing 90, the latitude stays 0 and this term is
	        // atan2(sin d, cos d) = d, so the point lies d radians east.
	        double longitudeRad = lon1 + atan2(sin(brng) * sin(d) * cos(lat1), 
	        		cos(d) - sin(lat1) * sin(latitudeRad));
	        
			double pLat = toDegrees(latitudeRad);
			double pLng = toDegrees(longitudeRad);
			latLngs[deg] = new LatLng(pLat, pLng);	
		}
		return latLngs;
	}

	private void updateSelectedPoint(LatLng point, double radius) {
		selectedPlace = Place.fromGeoPoint(point, radius);
	}
	
	/**
	 * Redraws on every progress change, whether or not the user made it; the touch start and stop
	 * callbacks do nothing.
	 */
	private class Listener implements SeekBar.OnSeekBarChangeListener {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			updatePointAndRadius();			
		}
		
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			
		}
		
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			
		}
	}
}
