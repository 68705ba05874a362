package com.si.urbanMoon.mapview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.maps.OverlayItem;
import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.utils.globalconstant;

/**
 * Balloon shown over a map item with its title and snippet. Its close image hides the balloon and
 * also tries to hand the route off to the Maps app.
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
	public BalloonOverlayView(final Context context, int balloonBottomOffset) {
		super(context);
		// Padding is 18 px on the right and the caller's offset plus 40 px at the bottom. For
		// example, an offset of 10 gives 50 px of bottom padding.
		setPadding(0, 0, 18, balloonBottomOffset + 40);
		layout = new LinearLayout(context);
		layout.setVisibility(VISIBLE);

		LayoutInflater inflater = (LayoutInflater)
			context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.balloon_overlay, layout);
		title = (TextView) v.findViewById(R.id.balloon_item_title);
		snippet = (TextView) v.findViewById(R.id.balloon_item_snippet);

		ImageView close = (ImageView) v.findViewById(R.id.close_img_button);
		close.setOnClickListener(new View.OnClickListener() {
			@Override

			public void onClick(View v) {
				layout.setVisibility(View.GONE);
				// MyMap.onStop reads this flag, closes all activities once, then clears it.
				globalconstant.flagforMap = true;
				// The route is only built when the current coordinates are not both zero. Otherwise
				// a "GPS not available" toast is shown in the active language.
				if(globalconstant.currentLatitude!=0.0 || globalconstant.currentLongitude!=0.0){
					String url = "http://maps.google.com/maps?saddr=" + globalconstant.currentLatitude + "," + globalconstant.currentLongitude  
							+ "&daddr=" + globalconstant.destLatitude + "," + globalconstant.destLongitude;
					
					Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
					// The intent names the Maps package and activity directly, so no app chooser
					// is offered.
					intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity" );
					context.startActivity(intent);
					
					System.exit(0);
				}
				else{
					if(globalconstant.isEnglishLanguage){
						String toastmsg="GPS Not Available";
						globalconstant.OpenToastMsg(globalconstant.contTab, toastmsg, toastmsg);
					}						
					else{
						String toastmsg="\u062c\u0649 \u0628\u064a \u0627\u0633 \u063a\u064a\u0631 \u0645\u062a\u0627\u062d\u0629 \u0627\u0644\u0623\u0646";
						globalconstant.OpenToastMsg(globalconstant.contTab, toastmsg, toastmsg);
					}
					
					
				}
			}
			
		});

		LayoutParams params = new LayoutParams(
			LayoutParams.WRAP_CONTENT,
			LayoutParams.WRAP_CONTENT);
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
		// Re-shown on every call because the close action sets the layout to GONE.
		layout.setVisibility(VISIBLE);
		// A null title or snippet hides its view so text from an earlier item is not left showing.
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
