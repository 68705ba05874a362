// Stand-in for Google Maps v1's OverlayItem (a map renderer's value class; not served here).
package com.google.android.maps;

/** A map item's title and snippet; the code makes no items, so there is never either. */
public class OverlayItem {
	public String getTitle() {
		return null;
	}

	public String getSnippet() {
		return null;
	}
}
