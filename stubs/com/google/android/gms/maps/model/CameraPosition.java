// Stand-in for Google Play services Maps v2's CameraPosition (a map renderer, plain; not served here).
package com.google.android.gms.maps.model;

/** Where the camera points and how far it is zoomed. */
public final class CameraPosition {
	public final LatLng target;
	public final float zoom;

	public CameraPosition(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}
}
