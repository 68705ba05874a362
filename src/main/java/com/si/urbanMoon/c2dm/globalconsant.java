package com.si.urbanMoon.c2dm;

import android.app.Activity;

public class globalconsant {

	public static int Default_id = 182013;	
	
	/**
	 * A static reference keeps this Activity reachable until the field is reassigned.
	 */
	public static Activity activity;  

	// Width and height of the screen display
	public static int displayWidth;
	public static int displayHeight;

}
