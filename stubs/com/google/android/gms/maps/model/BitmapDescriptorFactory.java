// Stand-in for Google Play services Maps v2's BitmapDescriptorFactory (a map renderer, plain; not served here).
package com.google.android.gms.maps.model;

/** Makes the marker images the code asks for. */
public final class BitmapDescriptorFactory {
	public static final float HUE_ORANGE = 30f;

	private BitmapDescriptorFactory() {
	}

	public static BitmapDescriptor defaultMarker(float hue) {
		return new BitmapDescriptor();
	}

	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor();
	}
}
