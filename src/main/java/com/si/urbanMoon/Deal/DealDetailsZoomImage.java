/*
 * Shows the current deal's stored image full screen in a pinch-zoom view. onCreate reads the deal
 * and its flags from the shared static fields in globalconstant and logs the zoom event to
 * whichever analytics services are enabled. It then decodes the image bytes and hands the bitmap
 * to the zoom view. The shared tab bar is hidden whenever this screen resumes, and the skip button
 * shows it again before finishing. onStart and onStop open and close the Flurry session, and
 * several lifecycle steps request garbage collection.
 */
package com.si.urbanMoon.Deal;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.MapBuilder;
import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.dataBase.UrbanMoonApplication;
import com.si.urbanMoon.utils.globalconstant;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.util.HashMap;

public class DealDetailsZoomImage extends Activity {
	ImageButton imgbtnback, langBtn;
	Button imgbtnskip;
	LinearLayout lin;
	ImageViewTouch imgdetails;
	Matrix imageMatrix;
	Activity activity;
	
	


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Runtime rt = Runtime.getRuntime();
		long maxMem = rt.maxMemory();
		setContentView(R.layout.dealsimageview);
		// Points shared code at this activity; onResume sets it again when the user returns from
		// another screen.
		globalconstant.context=this;
		UrbanMoonApplication.googleAnalyticsSendScreenName("Deal Zoomed View");
		activity=this;
		// Clears the shared flag while this screen is open; nothing here sets it back.
		globalconstant.isDealActivity=false;
		imgbtnskip = (Button) findViewById(R.id.imgbtnskip);
		
		imgdetails = (ImageViewTouch) findViewById(R.id.imgdetails);
		
		// NONE keeps the bitmap at its own size instead of scaling it to fit the view.
		imgdetails.setDisplayType(ImageViewTouchBase.DisplayType.NONE);
		imgbtnskip.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Restores the tab bar that onResume hides.
				globalconstant.tabGroup.setVisibility(View.VISIBLE);
				finish();
			}
		});
		
		
      long maxHeapSize=Runtime.getRuntime().maxMemory();
        
        if(globalconstant.isFlurry)
        {
        	 HashMap<String, String> hashabtn = new HashMap<String, String>();
        	 // Requires globalconstant.deal_obj to be set before this activity starts; a null deal
        	 // fails here and again at the image check.
        	 hashabtn.put("Deal Name", globalconstant.deal_obj.title);
            FlurryAgent.logEvent("Deal Details Zoomed", hashabtn);
           
        }
        if(globalconstant.isGoogleAnalytics){
	    		UrbanMoonApplication.googleAnalyticsHashLog("Deal Details Zoomed","Deal Name",globalconstant.deal_obj.title,null);	
          	}
		// These calls only ask the runtime to collect garbage before a large bitmap is decoded;
		// they do not guarantee memory is freed.
		System.gc();
		Runtime.getRuntime().gc();
		// A deal with no image bytes leaves the zoom view empty, and only the skip button remains
		// usable.
		if (globalconstant.deal_obj.dealImage != null) {

			int displayWidth = globalconstant.displayWidth;
			int displayheight = globalconstant.displayheight;
			// decodeByteArray returns null if the bytes are not a decodable image, and the view is
			// then given no bitmap.
			Bitmap bmp = BitmapFactory.decodeByteArray(globalconstant.deal_obj.dealImage, 0, globalconstant.deal_obj.dealImage.length);

			imageMatrix = new Matrix();
			System.gc();
			Runtime.getRuntime().gc();
			// A new Matrix is always the identity, so null is passed and the view uses its default
			// placement; -1 for both limits keeps the default minimum and maximum zoom.
			imgdetails.setImageBitmap(bmp, imageMatrix.isIdentity() ? null
					: imageMatrix, -1, -1);

		}

	}

	private static void openJpeg(WebView web, byte[] image) {
		StringBuffer imgSrcTag = new StringBuffer();
		imgSrcTag.append("<html><HEAD>");
		imgSrcTag
				.append("<meta name=\"viewport\" content=\"initial-scale=1.0, maximum-scale=10.0, user-scalable=yes\"/>");
		imgSrcTag
				.append("<style type=\"text/css\">.titleText { font-family: Arial, Helvetica, sans-serif; font-size: 13px; font-style: normal; font-weight: bold; color: #C30; line-height: 20px;}</style>");
		String b64Image = Base64.encodeToString(image, Base64.DEFAULT);
		imgSrcTag
				.append("<body style=\"margin: 0; padding: 0;\"><img src='data:image/png;base64,"
						+ b64Image
						+ "' width='100%' height='100%' ></body></HEAD></html>");

		web.loadData(imgSrcTag.toString(), "text/html", "utf-8");

	}

	@Override
	protected void onResume() {
		// Resets the shared context here because another screen may have replaced it while this
		// one was in the background.
		globalconstant.context=this;
		// The tab bar stays hidden while this screen shows.
		globalconstant.tabGroup.setVisibility(View.GONE);
		UrbanMoonApplication.googleAnalyticsSendScreenName("Deal Zoomed View");
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		System.gc();
		Runtime.getRuntime().gc();
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
	   if(globalconstant.isFlurry)
       {
    	   // Starts a Flurry session on each start; onStop ends it with the same activity, so the
    	   // two calls stay paired.
    	   FlurryAgent.onStartSession(activity, globalconstant.flurryAPIKey);
           
       }
	   if(globalconstant.isGoogleAnalytics){
   	  		// Sends one app-view hit each time the screen becomes visible, alongside the screen
   	  		// name set in onCreate and onResume.
   	  		UrbanMoonApplication.getGaTracker().send(MapBuilder.createAppView().build());
       }
       System.gc();
		Runtime.getRuntime().gc();
	}

	@Override
	protected void onStop() {
		super.onStop();
		System.gc();
		Runtime.getRuntime().gc();
		 if(globalconstant.isFlurry)
	        {
	        	FlurryAgent.onEndSession(activity);
	            
	        }
	}

}
