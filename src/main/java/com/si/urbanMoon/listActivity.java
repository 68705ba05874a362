/*
 * Shows a fixed layout and builds a distance expression for a given coordinate.
 */
package com.si.urbanMoon;

import android.app.Activity;
import android.os.Bundle;

import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.utils.MathUtil;

public class listActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.twitter_login_screen_new);
		
	}
	
	
	public static String buildDistanceQuery(double latitude,	double longitude){
		double coslat = Math.cos(MathUtil.deg2rad(latitude));
		double sinlat = Math.sin(MathUtil.deg2rad(latitude));
		double coslng = Math.cos(MathUtil.deg2rad(longitude));
		double sinlng = Math.sin(MathUtil.deg2rad(longitude));
		// cos a·cos b·cos(Δlng) + sin a·sin b, which is cos of the angle between the points. The
		// stored columns COSLAT, COSLNG, SINLNG and SINLAT give the second point, and a larger
		// value means a nearer point.
		return "(" + coslat + "*COSLAT*(COSLNG*" + coslng + "+SINLNG*" + sinlng + ")+" + sinlat + "*SINLAT)";
	
	}
	
}
