// Stand-in for the DateSlider library's DateSlider (not served here): a small working replacement.
package com.googlecode.android.widgets.DateSlider;

import java.util.Calendar;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

/**
 * A dialog that lets the user pick a date; its button hands the date, kept within the optional
 * minimum and maximum, to the OnDateSetListener and closes the dialog.
 */
public class DateSlider extends Dialog {
	protected final Calendar time;
	protected final LinearLayout layout;

	protected DateSlider(Context context, final OnDateSetListener listener, Calendar initialTime,
			final Calendar minTime, final Calendar maxTime) {
		super(context);
		time = (Calendar) initialTime.clone();
		layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		DatePicker datePicker = new DatePicker(context);
		datePicker.init(time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH),
				new DatePicker.OnDateChangedListener() {
					@Override
					public void onDateChanged(DatePicker view, int year, int month, int day) {
						time.set(year, month, day);
					}
				});
		layout.addView(datePicker);
		Button set = new Button(context);
		set.setText(android.R.string.ok);
		set.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Calendar selected = (Calendar) time.clone();
				if (minTime != null && selected.before(minTime))
					selected = (Calendar) minTime.clone();
				if (maxTime != null && selected.after(maxTime))
					selected = (Calendar) maxTime.clone();
				if (listener != null)
					listener.onDateSet(DateSlider.this, selected);
				dismiss();
			}
		});
		layout.addView(set);
		setContentView(layout);
	}

	/** Told the date and time the user picked. */
	public interface OnDateSetListener {
		void onDateSet(DateSlider view, Calendar selectedDate);
	}
}
