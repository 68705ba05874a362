package com.si.urbanMoon.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The review box of the review screen; the screen sets its font, size and gravity.
 */
public class ReviewEdittext extends EditText {

	public ReviewEdittext(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
