// Stand-in for the legacy Maps add-on's OverlayItem (not served): a point with a title and snippet.
package com.google.android.maps;

/**
 * Lacks real getPoint, getTitle, getSnippet.
 */
public class OverlayItem {

	private final GeoPoint point;
	private final String title;
	private final String snippet;

	public OverlayItem(GeoPoint point, String title, String snippet) {
		this.point = point;
		this.title = title;
		this.snippet = snippet;
	}
}
