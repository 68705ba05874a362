// Stand-in for Google Play services Maps v2's LatLng (a map renderer, plain; not served here).
package com.google.android.gms.maps.model;

/** A point in degrees. */
public final class LatLng {
	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	@Override
	public String toString() {
		return "lat/lng: (" + latitude + "," + longitude + ")";
	}
}
