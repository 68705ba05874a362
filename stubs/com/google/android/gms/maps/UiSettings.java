// Stand-in for Google Play services Maps v2's UiSettings (a map renderer, plain; not served here).
package com.google.android.gms.maps;

/** The map's control settings; with no map drawn they change nothing. */
public class UiSettings {
	public void setZoomControlsEnabled(boolean enabled) {
	}

	public void setCompassEnabled(boolean enabled) {
	}

	public void setMyLocationButtonEnabled(boolean enabled) {
	}
}
