/*
 * Reads the real activity's private mParent field by reflection on each call, so getParent() and
 * finish() follow the parent the framework attached, and falls back to ShadowActivity when there
 * is none; RealActivityGroupShadow and RealTabActivityShadow extend this shadow.
 */
package com.si.urbanMoon.shadows;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** Host setup: an embedded activity sees its real parent, and its finish() goes through that parent. */
@Implements(Activity.class)
public class RealParentActivityShadow extends ShadowActivity {

	@RealObject
	private Activity realActivity;

	@Implementation
	public Activity getParent() {
		Activity parent = ReflectionHelpers.getField(realActivity, "mParent");
		return parent != null ? parent : super.getParent();
	}

	@Implementation
	public void finish() {
		Activity parent = ReflectionHelpers.getField(realActivity, "mParent");
		if (parent != null) {
			// The parent's finishFromChild decides what ending this child means, instead of the
			// child finishing itself.
			parent.finishFromChild(realActivity);
		} else {
			super.finish();
		}
	}
}
