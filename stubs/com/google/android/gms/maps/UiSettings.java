// Stand-in for Google Play services Maps v2's UiSettings (a map renderer, plain; not served here).
package com.google.android.gms.maps;

/** Keeps the map's control settings. */
public class UiSettings {
	private boolean zoomControls, compass, myLocationButton;

	public void setZoomControlsEnabled(boolean enabled) {
		zoomControls = enabled;
	}

	public void setCompassEnabled(boolean enabled) {
		compass = enabled;
	}

	public void setMyLocationButtonEnabled(boolean enabled) {
		myLocationButton = enabled;
	}
}
