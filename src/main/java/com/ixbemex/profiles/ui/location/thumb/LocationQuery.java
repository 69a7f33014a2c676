/*
 * Fetches a static map image from the Google Static Maps API for a Place. The image is centred on
 * the place's coordinates at fixed zoom 14, has the requested pixel size and carries a marker at
 * the centre. queryStaticMap builds the request URI and opens a network stream to it. The caller
 * receives that stream and has to close it.
 */
package com.ixbemex.profiles.ui.location.thumb;

import android.net.Uri;

import com.ixbemex.profiles.place.Place;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class LocationQuery {
	// TODO add diagnostics

	private static final String KEY = 
			"YOUR_API_KEY";
	
	private static final String SCHEME_HTTPS = "https";
	private static final int ZOOM_LEVEL = 14;
	
	public InputStream queryStaticMap(Place location, int width, int height) 
			throws IOException {
		
		String centerParam = getCenterQueryParam(location);
		Uri uri = createUri(width, height, centerParam);	
		// Opens the connection on the calling thread; any network or HTTP failure surfaces as an
		// IOException.
		return new URL(uri.toString()).openStream();
	}

	private Uri createUri(int width, int height, String centerParam) {
		Uri.Builder builder = new Uri.Builder();
		builder
			.scheme(SCHEME_HTTPS)
			.authority("maps.googleapis.com")
			.path("/maps/api/staticmap")
			.appendQueryParameter("center", centerParam)
			.appendQueryParameter("zoom", Integer.toString(ZOOM_LEVEL))
			.appendQueryParameter("key", KEY)
			.appendQueryParameter("size", getSize(width, height))
			.appendQueryParameter("sensor", "false")
			.appendQueryParameter("markers", centerParam);
		
		return builder.build();
	}

	private String getSize(int width, int height) {
		// For example, width 720 and height 200 give "720x200".
		return width + "x" + height;
	}

	private String getCenterQueryParam(Place location) {
		double latitude = location.getLatitude();
		double longtitude = location.getLongtitude();
		
		// Joins the two doubles with a comma, e.g. "52.5,13.4".
		return latitude + "," + longtitude;
	}

}
