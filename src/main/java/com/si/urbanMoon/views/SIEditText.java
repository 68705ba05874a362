/*
 * An EditText whose constructors all set the typeface to a font asset chosen by the global
 * English-language flag, using the same two files as SIButton.
 */
package com.si.urbanMoon.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import com.si.urbanMoon.utils.globalconstant;

public class SIEditText extends EditText {

	public SIEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public SIEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SIEditText(Context context) {
		super(context);
		init();
	}

	/**
	 * The flag is read once at construction, and the class has no method to change the font
	 * afterwards.
	 */
	private void init() {
		if (globalconstant.isEnglishLanguage) {
			setTypeface(Typeface.createFromAsset(getContext().getAssets(),"helvetica_new_design.ttf"));
		} else {
			setTypeface(Typeface.createFromAsset(getContext().getAssets(), "majalla.ttf"));
		}
	}

}
