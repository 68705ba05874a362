package com.si.urbanMoon.custom;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the map header screen (mapview/headerforMap); it adds nothing to FragmentActivity.
 */
public class AppBaseMapActivity extends FragmentActivity {
}
