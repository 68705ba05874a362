package com.si.urbanMoon.shadows;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;

/** Host setup: lets the real TabActivity code run. */
@Implements(TabActivity.class)
public class RealTabActivityShadow extends RealActivityGroupShadow {
}
