// Stand-in for the DateSlider library's TimeLabeler (not served here): only its minute interval.
package com.googlecode.android.widgets.DateSlider.labeler;

/** The step, in minutes, of the picked times. */
public class TimeLabeler {
	public static final int MINUTEINTERVAL = 15;
}
