package com.si.urbanMoon.custom;

import android.view.View;

/**
 * Told by ActivitySwipeDetector which way a touched view was swiped, or that it was tapped.
 */
public interface SwipeInterface {

	public void left2right(View v);

	public void right2left(View v);

	public void top2bottom(View v);

	public void bottom2top(View v);

	public void onClicked(View v);
}
