package com.si.urbanMoon.draganddroppin;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.maps.OverlayItem;
import com.grppl.android.shell.CMBUMDroid.R;

/**
 * A view representing a MapView marker information balloon.
 */
public class BalloonOverlayView extends FrameLayout {

	private LinearLayout layout;
	private TextView title;
	private TextView snippet;
	
	/**
	 * Create a new BalloonOverlayView.
	 * 
	 * @param context - The activity context.
	 * @param balloonBottomOffset - The bottom padding (in pixels) to be applied
	 * when rendering this view.
	 */
	public BalloonOverlayView(Context context, int balloonBottomOffset) {
		super(context);
		
		// Adds 10 px on the right and offset + 20 px at the bottom. For example, an offset of 30
		// gives 50 px below the balloon.
		setPadding(0, 0, 10, balloonBottomOffset + 20);
 
		layout = new LinearLayout(context);
		 
		layout.setVisibility(VISIBLE);
        
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


		// With layout as root, the inflated views are attached to layout and layout itself is
		// returned, so the lookups below search inside it.
		View v = inflater.inflate(R.layout.dragballoon_overlay, layout);
		
		title = (TextView) v.findViewById(R.id.balloon_item_title);
		snippet = (TextView) v.findViewById(R.id.balloon_item_snippet);
 		ImageView close = (ImageView) v.findViewById(R.id.close_img_button);
		
	      
		close.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Hides only the inner layout; this FrameLayout stays attached, and setData shows
				// the layout again.
				layout.setVisibility(GONE);
			}
		});
		
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				
			LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		params.gravity = Gravity.NO_GRAVITY;
		
		addView(layout, params);
		
	}

	/**
	 * Sets the view data from a given overlay item.
	 * 
	 * @param item - The overlay item containing the relevant view data 
	 * (title and snippet). 
	 */
	public void setData(OverlayItem item) {
		layout.setVisibility(VISIBLE);
		// A null title or snippet hides its TextView, so it takes no space.
		if (item.getTitle() != null) {
			title.setVisibility(VISIBLE);
			title.setText(item.getTitle());
		} else {
			title.setVisibility(GONE);
		}
		if (item.getSnippet() != null) {
			snippet.setVisibility(VISIBLE);
			snippet.setText(item.getSnippet());
		} else {
			snippet.setVisibility(GONE);
		}
	}
}
