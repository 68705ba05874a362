/*
 * Holds static state shared by the add-client screens: the chosen category path, the title and
 * name text built up by taps, the form object that receives the confirmed choice, and date,
 * location and popup fields. arrforcategory indexes levels as 0 for the parent, 1 for the sub
 * level and 2 for the sub-sub level, with -1 marking a cleared level. Nothing here resets itself,
 * so values persist across screens until overwritten.
 */
package com.si.urbanMoon.AddclientForm;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;

import com.googlecode.android.widgets.DateSlider.DateSlider;
import com.googlecode.android.widgets.DateSlider.labeler.TimeLabeler;

import java.util.ArrayList;
import java.util.Calendar;

public class Utils {

	private static int sTheme;
	public static AddClientForm addClientForm = new AddClientForm();
	public final static int THEME_DEFAULT = 0;
	public final static int THEME_WHITE = 1;
	public final static int THEME_BLUE = 2;
	public static int categoryID = 0;
	public static Activity Parentcontext;

	public static PopupWindow popup = null;
	public static String enddate, startdate, strtitle;
	public static Calendar startCal, endCal;
	public static String catname;
	public static ArrayList<Integer> arrforcategory = new ArrayList<Integer>();
	public static AddClientObj addClientObj = new AddClientObj();
	public static int listcount = 3;

	/**
	 * Records the theme, then closes the activity and starts a new instance of its own class so it
	 * is created afresh.
	 */
	public static void changeToTheme(Activity activity, int theme) {
		sTheme = theme;
		activity.finish();
		activity.startActivity(new Intent(activity, activity.getClass()));
	}

	public static String eventName, eventName_ar;
	public static String draglatitude = "0", draglongitude = "0";

	public static DateSlider.OnDateSetListener mDateTimeSetListener = new DateSlider.OnDateSetListener() {

		public void onDateSet(DateSlider view, Calendar selectedDate) {
			long start = System.currentTimeMillis();
			long timeMili = (selectedDate.getTimeInMillis());
			// With an interval of 15, minute 37 gives 37 / 15 = 2 by integer division, and 2 * 15
			// = 30.
			int minute = (selectedDate.get(Calendar.MINUTE) / TimeLabeler.MINUTEINTERVAL)
					* TimeLabeler.MINUTEINTERVAL; // round the minute down to the slider's minute interval
		}
	};

}
