// Stand-in for Google Play services Maps v2's BitmapDescriptor (a map renderer, plain; not served here).
package com.google.android.gms.maps.model;

/** A marker image; the stand-in draws none. */
public final class BitmapDescriptor {
}
