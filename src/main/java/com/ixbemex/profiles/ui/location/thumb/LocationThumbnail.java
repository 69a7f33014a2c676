/*
 * Turns a Place into a drawable map preview as wide as the screen and as tall as the
 * location_preview_height dimension. The image is fetched through LocationQuery and decoded into a
 * bitmap. Each call makes a fresh blocking network request on the calling thread.
 */
package com.ixbemex.profiles.ui.location.thumb;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.ixbemex.profiles.R;
import com.ixbemex.profiles.place.Place;

import java.io.IOException;
import java.io.InputStream;

/**
 * Provides simple access to a preview google map image for locations.
 */
// TODO add diagnostics
public class LocationThumbnail {

	private Context context;
	private LocationQuery locationQuery = new LocationQuery();
		
	public LocationThumbnail(Context context) {
		this.context = context;
	}
	
	// TODO add simple cache
	public Drawable getLocationDrawable(Place location) throws IOException {
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
						
		int w = metrics.widthPixels;
		int h = resources.getDimensionPixelSize(R.dimen.location_preview_height);
		
		InputStream stream = locationQuery.queryStaticMap(location, w, h);
		Bitmap bmp;
		// The finally block closes the network stream even when decoding throws.
		try {
			bmp = BitmapFactory.decodeStream(stream);
		} finally {
			stream.close();
		}
		
		// Passing resources lets the drawable scale the bitmap for the screen density.
		return new BitmapDrawable(resources, bmp);
	}
}
