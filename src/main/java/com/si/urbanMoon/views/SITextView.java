/*
 * A TextView that sets its typeface from a font asset chosen by the global English-language flag
 * on construction. It also offers setFont to switch fonts later from an explicit flag.
 */
package com.si.urbanMoon.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.si.urbanMoon.utils.globalconstant;

public class SITextView extends TextView {

	public SITextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public SITextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SITextView(Context context) {
		super(context);
		init();
	}

    /**
     * Makes the same choice as init but takes the flag as an argument, so a view can follow a
     * later language change or differ from the global setting.
     */
    public void setFont(boolean isEnglish){
        if (!isEnglish) {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "majalla.ttf"));
        } else {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(),"helvetica_new_design.ttf"));
        }
    }

	private void init() {
		if (globalconstant.isEnglishLanguage) {
			setTypeface(Typeface.createFromAsset(getContext().getAssets(),"helvetica_new_design.ttf"));
		} else {
			setTypeface(Typeface.createFromAsset(getContext().getAssets(), "majalla.ttf"));
		}
	}

}
