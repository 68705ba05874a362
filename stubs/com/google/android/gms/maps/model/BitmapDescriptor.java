// Stand-in for Google Play services Maps v2's BitmapDescriptor (a map renderer, plain; not served here).
package com.google.android.gms.maps.model;

/** A marker image: a drawable resource, or the default pin in a hue. */
public final class BitmapDescriptor {
	public final int resourceId;
	public final float hue;

	BitmapDescriptor(int resourceId, float hue) {
		this.resourceId = resourceId;
		this.hue = hue;
	}
}
