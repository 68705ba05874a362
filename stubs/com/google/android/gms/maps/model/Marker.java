// Stand-in for Google Play services Maps v2's Marker (a map renderer, plain; not served here).
package com.google.android.gms.maps.model;

/** A marker placed on the map, as its options gave it. */
public final class Marker {
	private final MarkerOptions options;

	public Marker(MarkerOptions options) {
		this.options = options;
	}

	public LatLng getPosition() {
		return options.getPosition();
	}

	public String getTitle() {
		return options.getTitle();
	}

	public String getSnippet() {
		return options.getSnippet();
	}
}
