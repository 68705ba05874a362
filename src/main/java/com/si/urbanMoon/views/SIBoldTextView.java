/*
 * A TextView that sets a bold typeface from app assets in each constructor, choosing the file by
 * the global English-language flag as it stands at that moment. Later changes to the flag leave
 * existing views as they are unless setFont is called.
 */
package com.si.urbanMoon.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.si.urbanMoon.utils.globalconstant;

public class SIBoldTextView extends TextView {

	public SIBoldTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public SIBoldTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SIBoldTextView(Context context) {
		super(context);
		init();
	}
    /**
     * Picks the font from the argument instead of the global flag. The non-English branch here
     * loads majalla.ttf, while init loads majallab.ttf, so the two paths give different
     * non-English fonts.
     */
    public void setFont(boolean isEnglish){
        if (!isEnglish) {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "majalla.ttf"));
        } else {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(),"fonts/helveticaneuebold.ttf"));
        }
    }
	private void init() {
		if (globalconstant.isEnglishLanguage) {
			setTypeface(Typeface.createFromAsset(getContext().getAssets(),"fonts/helveticaneuebold.ttf"));
		} else {
			setTypeface(Typeface.createFromAsset(getContext().getAssets(), "majallab.ttf"));
		}
	}

}
