// Stand-in for Google Play services Maps v2's Marker (a map renderer, plain; not served here).
package com.google.android.gms.maps.model;

/** A marker placed on the map. */
public final class Marker {
}
