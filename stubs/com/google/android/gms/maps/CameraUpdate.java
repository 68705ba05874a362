// Stand-in for Google Play services Maps v2's CameraUpdate (a map renderer, plain; not served here).
package com.google.android.gms.maps;

/** A camera move; the stand-in draws nothing, so it carries nothing. */
public final class CameraUpdate {
}
