// Stand-in for Google Play services Maps v2's MarkerOptions (a map renderer, plain; not served here).
package com.google.android.gms.maps.model;

/** What a marker shows: position, title, snippet and icon; the stand-in draws none of them. */
public final class MarkerOptions {
	public MarkerOptions position(LatLng position) {
		return this;
	}

	public MarkerOptions title(String title) {
		return this;
	}

	public MarkerOptions snippet(String snippet) {
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		return this;
	}
}
