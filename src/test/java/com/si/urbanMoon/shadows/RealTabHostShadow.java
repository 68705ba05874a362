package com.si.urbanMoon.shadows;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Host setup: lets the real TabHost code run instead of Robolectric's fake tabs. */
@Implements(TabHost.class)
public class RealTabHostShadow extends ShadowViewGroup {
}
