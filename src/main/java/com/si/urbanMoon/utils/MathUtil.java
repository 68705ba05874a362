/*
 * Converts degrees to radians; for example, 180.0 gives Math.PI.
 */
package com.si.urbanMoon.utils;

public class MathUtil {
	
	  public static double deg2rad(double deg) {
	    return (deg * Math.PI / 180.0);
	  }

}
