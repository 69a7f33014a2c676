/*
 * Builds a map overlay item at a Place's GeoPoint with fixed title and snippet.
 */
package com.ixbemex.profiles.ui.location;

import com.google.android.maps.OverlayItem;
import com.ixbemex.profiles.place.Place;

public class PlaceOverlayItem extends OverlayItem {

    public PlaceOverlayItem(Place place) {
        super(place.toGeoPoint(), "hello", "hello world");
    }

}
