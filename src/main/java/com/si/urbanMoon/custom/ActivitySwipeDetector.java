package com.si.urbanMoon.custom;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that measures each gesture from down to up and reports it to a SwipeInterface
 * with the touched view: a swipe along the longer axis when it travels at least MIN_DISTANCE
 * pixels, a tap otherwise.
 */
public class ActivitySwipeDetector implements View.OnTouchListener {

	static final int MIN_DISTANCE = 100;
	private final SwipeInterface activity;
	private float downX, downY;

	public ActivitySwipeDetector(SwipeInterface activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downX = event.getX();
				downY = event.getY();
				return true;

			case MotionEvent.ACTION_UP:
				float deltaX = event.getX() - downX;
				float deltaY = event.getY() - downY;
				if (Math.abs(deltaX) >= Math.abs(deltaY) && Math.abs(deltaX) >= MIN_DISTANCE) {
					if (deltaX > 0) {
						activity.left2right(v);
					} else {
						activity.right2left(v);
					}
				} else if (Math.abs(deltaY) >= MIN_DISTANCE) {
					if (deltaY > 0) {
						activity.top2bottom(v);
					} else {
						activity.bottom2top(v);
					}
				} else {
					activity.onClicked(v);
				}
				return true;
		}
		return false;
	}
}
