/*
 * Header view for a pull-to-refresh list. The constructor inflates the pull_to_refresh_header
 * layout into this FrameLayout and keeps its image. It builds an endlessly repeating 600 ms full
 * turn and picks bottom labels for PULL_UP_TO_REFRESH and top labels for every other mode. Styled
 * attributes at indexes 1 to 3 then set background and text colours. reset ends construction with
 * the image visible and its rotation matrix cleared. onPullY and resetImageRotation share
 * mHeaderImageMatrix, and setLoadingDrawable swaps in an image scaled by the screen density flags
 * in globalconstant.
 */
package com.si.urbanMoon.custom;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.utils.globalconstant;

public class LoadingLayout extends FrameLayout {

	/**
	 * Milliseconds per full turn of mRotateAnimation.
	 */
	static final int DEFAULT_ROTATION_ANIMATION_DURATION = 600;
	Drawable imageDrawable;
	private final ImageView mHeaderImage;
	private final Matrix mHeaderImageMatrix;
	
	private String mPullLabel;
	private String mRefreshingLabel;
	private String mReleaseLabel;
	
	private final Animation mRotateAnimation;
	/**
	 * Pivot for the rotation in onPullY; nothing here assigns them, so they keep their default of
	 * 0.
	 */
	private float mRotationPivotX, mRotationPivotY;

	/**
	 * Covers the deprecated setBackgroundDrawable call below.
	 */
	@SuppressWarnings("deprecation")
	public LoadingLayout(Context context, final PullToRefreshBase.Mode mode, TypedArray attrs) {
		super(context);
		
		// Inflating with this as root attaches the layout to this view, so the image is found
		// among its children.
		ImageView header = (ImageView)((ViewGroup) LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this)).findViewById(R.id.pull_to_refresh_image);
		mHeaderImage = header;
		mHeaderImageMatrix = new Matrix();
		
		final Interpolator interpolator = new LinearInterpolator();
		// RELATIVE_TO_SELF 0.5 on both axes puts the pivot at the image's own centre.
		mRotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		mRotateAnimation.setInterpolator(interpolator);
		mRotateAnimation.setDuration(DEFAULT_ROTATION_ANIMATION_DURATION);
		mRotateAnimation.setRepeatCount(Animation.INFINITE);
		mRotateAnimation.setRepeatMode(Animation.RESTART);
		
		switch (mode) {
			case PULL_UP_TO_REFRESH:
				mPullLabel = context.getString(R.string.pull_to_refresh_from_bottom_pull_label);
				mRefreshingLabel = context.getString(R.string.pull_to_refresh_from_bottom_refreshing_label);
				mReleaseLabel = context.getString(R.string.pull_to_refresh_from_bottom_release_label);
				break;

			case PULL_DOWN_TO_REFRESH:
			default:
				mPullLabel = context.getString(R.string.pull_to_refresh_pull_label);
				mRefreshingLabel = context.getString(R.string.pull_to_refresh_refreshing_label);
				mReleaseLabel = context.getString(R.string.pull_to_refresh_release_label);
				break;
		}
		
		// header text color attribute
		if (attrs.hasValue(2)) {
			// hasValue only says the attribute is present; if no colour list comes back, opaque
			// black 0xFF000000 is used.
			ColorStateList colors = attrs.getColorStateList(2);
			if (null == colors) {
				colors = ColorStateList.valueOf(0xFF000000);
			}
			setTextColor(colors);
		}
		
		// header sub-text color attribute
		if (attrs.hasValue(3)) {
			ColorStateList colors = attrs.getColorStateList(3);
			if (null == colors) {
				colors = ColorStateList.valueOf(0xFF000000);
			}
			setSubTextColor(colors);
		}
		
		// header background attribute
		if (attrs.hasValue(1)) {
			// A null drawable leaves the current background in place.
			Drawable background = attrs.getDrawable(1);
			if (null != background) {
				setBackgroundDrawable(background);
			}
		}
		
		// Has to follow the assignment of mHeaderImage, which reset uses.
		reset();
	}
	
	public void reset() {
		mHeaderImage.setVisibility(View.VISIBLE);
		resetImageRotation();
	}
	
	public void releaseToRefresh() {
	}
	
	public void pullToRefresh() {

	}

	
	public void refreshing() {
		
	}
	
	public void setTextColor(ColorStateList color) {
		
	}
	
	public void setSubTextColor(ColorStateList color) {

		
	}
	
	/**
	 * Wraps the single colour in a ColorStateList so both overloads share one path.
	 */
	public void setTextColor(int color) {
		setTextColor(ColorStateList.valueOf(color));
	}
	
	
	public void setLoadingDrawable(Drawable imageDrawable) {
		// Set the drawable, resized for the screen density
		if (null != imageDrawable) {
			// resize casts to BitmapDrawable, so any other Drawable type throws
			// ClassCastException.
			Drawable d = resize(imageDrawable);
			mHeaderImage.setImageDrawable(d);
		}
	}
	
	/**
	 * Flags are checked from xxhdpi down, and the first true one wins. The width is always
	 * globalconstant.displayWidth, and the height is 800 for xxhdpi or xhdpi, 375 for hdpi and 250
	 * for mdpi, whatever the source aspect ratio. With no flag set, bitmapOrig stays null when
	 * wrapped.
	 */
	private Drawable resize(Drawable image) {
	    Bitmap d = ((BitmapDrawable)image).getBitmap();
	    Bitmap bitmapOrig = null;
	    if(globalconstant.xxhdpi){
	    	 bitmapOrig = Bitmap.createScaledBitmap(d, globalconstant.displayWidth, 800, true);
	    }
	    else if(globalconstant.xhdpi){
	    	 bitmapOrig = Bitmap.createScaledBitmap(d, globalconstant.displayWidth, 800, true);
	    }
	   else if(globalconstant.hdpi){
	    	 bitmapOrig = Bitmap.createScaledBitmap(d, globalconstant.displayWidth, 375, true);
	    }
	    else if(globalconstant.mdpi){
	    	 bitmapOrig = Bitmap.createScaledBitmap(d, globalconstant.displayWidth, 250, true);
	    }
	    return new BitmapDrawable(bitmapOrig);
	}  
	
	public void setPullLabel(String pullLabel) {
		mPullLabel = pullLabel;
	}
	
	public void setRefreshingLabel(String refreshingLabel) {
		mRefreshingLabel = refreshingLabel;
	}
	
	public void setReleaseLabel(String releaseLabel) {
		mReleaseLabel = releaseLabel;
	}
	
	/**
	 * Same as setTextColor(int), for the sub-text.
	 */
	public void setSubTextColor(int color) {
		setSubTextColor(ColorStateList.valueOf(color));
	}
	
	public void setSubHeaderText(CharSequence label) {
	
	}
	

	public void onPullY(float scaleOfLayout) {
				
		// Maps the pull fraction to degrees: 1.0 gives 90 and 0.5 gives 45.
		mHeaderImageMatrix.setRotate(scaleOfLayout * 90, mRotationPivotX, mRotationPivotY);
	}
	
	private void resetImageRotation() {
		// Returns the matrix to identity, undoing any rotation from onPullY.
		mHeaderImageMatrix.reset();
	}
	
	private CharSequence wrapHtmlLabel(String label) {
		// isInEditMode is true in layout editor previews, where the raw string is returned instead
		// of parsed HTML.
		return !isInEditMode() ? Html.fromHtml(label) : label;
	}
}
