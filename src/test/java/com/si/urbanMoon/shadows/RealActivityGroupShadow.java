package com.si.urbanMoon.shadows;

import android.app.ActivityGroup;

import org.robolectric.annotation.Implements;

/** Host setup: lets the real ActivityGroup code run. */
@Implements(ActivityGroup.class)
public class RealActivityGroupShadow extends RealParentActivityShadow {
}
