// Stand-in for the DateSlider library's DateTimeSlider (not served here): a small working replacement.
package com.googlecode.android.widgets.DateSlider;

import java.util.Calendar;

import android.content.Context;
import android.widget.TimePicker;

/** A DateSlider that also lets the user pick the time of day. */
public class DateTimeSlider extends DateSlider {
	public DateTimeSlider(Context context, OnDateSetListener listener, Calendar initialTime) {
		this(context, listener, initialTime, null, null);
	}

	public DateTimeSlider(Context context, OnDateSetListener listener, Calendar initialTime, Calendar minTime,
			Calendar maxTime) {
		super(context, listener, initialTime, minTime, maxTime);
		TimePicker timePicker = new TimePicker(context);
		timePicker.setCurrentHour(time.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(time.get(Calendar.MINUTE));
		timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
			@Override
			public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
				time.set(Calendar.HOUR_OF_DAY, hourOfDay);
				time.set(Calendar.MINUTE, minute);
			}
		});
		layout.addView(timePicker, 1);
	}
}
