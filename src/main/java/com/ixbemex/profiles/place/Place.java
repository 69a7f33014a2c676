/*
 * Stores a circle on the map as a latitude and longitude in degrees plus a radius, and converts
 * the centre to the two map-point types Android uses. Equality and hashing use the exact bit
 * patterns of all three doubles, so two places match only when every value is identical.
 */
package com.ixbemex.profiles.place;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.maps.GeoPoint;
import com.ixbemex.profiles.StorageItem;

public class Place extends StorageItem {
	
	/**
	 * Multiplier from degrees to the integer microdegrees that GeoPoint expects.
	 */
	public static final int TO_MICRODEGREES = 1000000;
	
	private static final long serialVersionUID = 356494545951447255L;
	private double latitude;
	private double longtitude;
	private double radius;
	
	
	public Place(double latitude, double longtitude, double radius) {
		super();
		this.latitude = latitude;
		this.longtitude = longtitude;
		this.radius = radius;
	}

	/**
	 * Leaves all three values at 0.0 until the setters are called.
	 */
	public Place() {}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongtitude() {
		return longtitude;
	}

	public void setLongtitude(double longtitude) {
		this.longtitude = longtitude;
	}

	public double getRadius() {
		return radius;
	}

	public void setRadius(double radius) {
		this.radius = radius;
	}
	
	/**
	 * The cast truncates toward zero, so 12.3456789 degrees gives 12345678 microdegrees. The
	 * radius is not carried over.
	 */
	public GeoPoint toGeoPoint() {
		return new GeoPoint((int)(latitude * TO_MICRODEGREES), (int)(longtitude * TO_MICRODEGREES));
	}
	
	/**
	 * Uses "place" as the provider name and sets only the centre; the radius is dropped.
	 */
	public Location toLocation() {
		Location loc = new Location("place");
		loc.setLatitude(latitude);
		loc.setLongitude(longtitude);
		return loc;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		long temp;
		temp = Double.doubleToLongBits(latitude);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(longtitude);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(radius);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Place other = (Place) obj;
		// Comparing bit patterns instead of using == makes NaN equal to NaN and makes 0.0 differ
		// from -0.0, which keeps equals consistent with hashCode.
		if (Double.doubleToLongBits(latitude) != Double
				.doubleToLongBits(other.latitude))
			return false;
		if (Double.doubleToLongBits(longtitude) != Double
				.doubleToLongBits(other.longtitude))
			return false;
		if (Double.doubleToLongBits(radius) != Double
				.doubleToLongBits(other.radius))
			return false;
		return true;
	}

	/**
	 * Copies the LatLng's coordinates unchanged and pairs them with the given radius.
	 */
	public static Place fromGeoPoint(LatLng point, double radius) {
		double latitude = point.latitude;
		double longtitude = point.longitude;
		return new Place(latitude, longtitude, radius);
	}
	

}
