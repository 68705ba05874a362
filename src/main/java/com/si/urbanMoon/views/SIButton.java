/*
 * A Button whose constructors all end in init, which sets the typeface from a font asset chosen by
 * the global English-language flag when the button is built.
 */
package com.si.urbanMoon.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.si.urbanMoon.utils.globalconstant;

public class SIButton extends Button {

	public SIButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public SIButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SIButton(Context context) {
		super(context);
		init();
	}

	/**
	 * The flag is read only here, so switching language later leaves this button's font unchanged.
	 */
	private void init() {
		if (globalconstant.isEnglishLanguage) {
			setTypeface(Typeface.createFromAsset(getContext().getAssets(),"helvetica_new_design.ttf"));
		} else {
			setTypeface(Typeface.createFromAsset(getContext().getAssets(), "majalla.ttf"));
		}
	}

}
