// Stand-in for android-wheel's OnWheelChangedListener (not served here).
package kankan.wheel.widget;

/** Told when a WheelView's current item changes. */
public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
