// Stand-in for Google Play services Maps v2's CameraUpdateFactory (a map renderer, plain; not served here).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/** Makes the camera moves the code asks for. */
public final class CameraUpdateFactory {
	private CameraUpdateFactory() {
	}

	public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
		return new CameraUpdate();
	}

	public static CameraUpdate zoomTo(float zoom) {
		return new CameraUpdate();
	}
}
