package com.si.urbanMoon.shadows;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** Host setup: lets the real TabSpec code run. */
@Implements(TabHost.TabSpec.class)
public class RealTabSpecShadow {
}
