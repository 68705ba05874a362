/*
 * Floating StandOut window that shows the push message opened by the C2DM receivers.
 * createAndAttachView builds the view from the payload, image URL and ids that the receivers left
 * in globalconstant, and starts an image download. Both buttons report a view for a positive deal
 * id through postViewCount on a background task and then close every WidgetsWindow. The skip
 * button clears the ids, while the view button cancels notification 0 and opens splash1 with them.
 * getParams sizes the window from the width and height the receivers stored.
 */
package com.si.urbanMoon.c2dm;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.splash1;
import com.si.urbanMoon.utils.DealCountBean;
import com.si.urbanMoon.utils.DealCountHandler;
import com.si.urbanMoon.utils.globalconstant;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

import wei.mark.standout.StandOutWindow;
import wei.mark.standout.ui.Window;

public class WidgetsWindow extends MultiWindow {
	ImageView imgviewadd;
	ProgressBar progressBar;
	TextView textviewformsg;
	int displayWidth;
	
	
	public static final int DATA_CHANGED_TEXT = 0;
	@Override
	public void createAndAttachView(int id, FrameLayout frame) {
		// inflate the advertisement dialog layout into the window frame
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.systemdailogadvertisement, frame, true);
		layout.setEnabled(false);
		layout.setClickable(false);
		
		progressBar = (ProgressBar) layout.findViewById(R.id.progressBar);
		
		textviewformsg = (TextView) layout.findViewById(R.id.textviewformsg);
		
		// The payload is checked for at least one Latin letter; text with none gets size 21 and
		// the font from assets.
		if(isEnglishValid(globalconstant.sysPayload)) {
			textviewformsg.setText(globalconstant.sysPayload);
		}
		else { //arabic
			textviewformsg.setText(globalconstant.sysPayload);
			
			Typeface boldfont = Typeface.createFromAsset(getAssets(), "majallabtest.ttf");
			textviewformsg.setTextSize(21);
			textviewformsg.setTypeface(boldfont);
		}
		
		//loading ad image
		imgviewadd = (ImageView) layout.findViewById(R.id.imgviewadd); 
		
		Button skip = (Button) layout.findViewById(R.id.btnskip);
    	
		skip.setOnClickListener(new View.OnClickListener() { 
			@Override
			 public void onClick(View v) {
				// A deal id of -1, meaning none was sent, reports no view.
				if(globalconstant.sysDealID > 0)
				{
			    	AsynchforPostviewCount postviewcount = new AsynchforPostviewCount();
			    	// The deal id is passed as the task's argument, so resetting sysDealID below
			    	// does not change what is posted.
			    	postviewcount.execute(globalconstant.sysDealID);
				}
				
		    	StandOutWindow.closeAll(getApplicationContext(), WidgetsWindow.class);
		    	
		    	// Cleared so ids from this message do not carry into a later one that omits them.
		    	globalconstant.sysCLIENT = -1;
				globalconstant.sysBRANCH = -1;
				globalconstant.sysDealID = -1;
				globalconstant.sysPROMO = -1;
			}
		});
		
		Button btnview = (Button) layout.findViewById(R.id.btnview); 
    	
		btnview.setOnClickListener(new View.OnClickListener() { 
			@Override
			 public void onClick(View v) {
				
				NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
				  // Cancels the notification associated with my specific ID
				notificationManager.cancel(0);

				if(globalconstant.sysDealID > 0)
				{
					AsynchforPostviewCount postviewcount = new AsynchforPostviewCount();
					postviewcount.execute(globalconstant.sysDealID);
				}
				StandOutWindow.closeAll(getApplicationContext(), WidgetsWindow.class);
				
				// Carries the same extras as the notification's intent, so both paths open splash1
				// the same way.
				Intent in = new Intent(getApplicationContext(), splash1.class);
				in.putExtra("c", globalconstant.sysCLIENT);
				in.putExtra("b", globalconstant.sysBRANCH);
				in.putExtra("p", globalconstant.sysPROMO);
				in.putExtra("d", globalconstant.sysDealID);
				in.putExtra("c2dm","callmethod");
				
				// This window runs as a StandOutWindow service rather than an Activity, so
				// starting an activity from here needs a new task.
				in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    startActivity(in);
			}
		});
		
		// Starts right after the view is built; the progress bar stays visible until the download
		// finishes.
		new AsynchforDownloadImage().execute();
	}
	
	/**
	 * Calls postViewCount on a background thread with the one deal id given to execute.
	 */
	public class AsynchforPostviewCount extends AsyncTask<Integer,Void,Void> {

		@Override
		protected Void doInBackground(Integer... params) {
			
				postViewCount(params[0]);
			return null;
		}
		
	}
	
	/**
	 * Posts ACTION=ADD with the deal id and device id, UTF-8 encoded, and passes any non-empty
	 * reply to DealCountHandler.getdealFlag. Failures are printed and dropped, and the finally
	 * block shuts the connection manager down on every path.
	 */
	public void postViewCount(int dealID)
    {
	    HttpClient httpclient = new DefaultHttpClient();
	    HttpPost httppost = new HttpPost(globalconstant.URL_updateDeals);
	    
	    String dealid = String.valueOf(dealID);
	 
	    // Add your data 
	    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
	    nameValuePairs.add(new BasicNameValuePair("ACTION","ADD"));
	    nameValuePairs.add(new BasicNameValuePair("DEALID",dealid));
	    nameValuePairs.add(new BasicNameValuePair("UDID",globalconstant.device_id));
	    try {
	    	UrlEncodedFormEntity httpentity = new UrlEncodedFormEntity(nameValuePairs,"UTF-8");
	    	httppost.setEntity(httpentity);
	        Log.d("myapp", "works till here. 2");
	        try {
	              HttpResponse response = httpclient.execute(httppost);
	              HttpEntity r_entity = response.getEntity();;
	              
	              String xmlString = EntityUtils.toString(r_entity);
	              System.out.println("String..."+xmlString);
	              
	              // -- Response Message --
	              if(xmlString != null && xmlString.length() > 0) {
	            	  DealCountHandler	dhandler = new DealCountHandler();
	            	  dhandler.getdealFlag(xmlString);
	            	  
	            	  @SuppressWarnings("unused")
					DealCountBean dCBean = new DealCountBean();
			      }
			 
	        } catch (Exception e) {
	                e.printStackTrace();
	                
	        }
	    } catch (UnsupportedEncodingException e) {
	          e.printStackTrace();
	    } finally {
	    	httpclient.getConnectionManager().shutdown();
	    }
  
    }

	@Override
	public String getAppName() {
		return "WidgetWindow";
	}

	@Override
	public int getThemeStyle() {
        return android.R.style.Theme_Light;
    }

	@Override
	public StandOutLayoutParams getParams(int id, Window window) {
		// Uses the size stored by the receivers, 370 by 500 when the shared preferences held no
		// values.
		return new StandOutWindow.StandOutLayoutParams(id, globalconsant.displayWidth, globalconsant.displayHeight);
	}
	
	/**
	 * bmp is set on the background thread and read in onPostExecute on the main thread; the
	 * progress bar is hidden even when no image was loaded.
	 */
	public class AsynchforDownloadImage extends AsyncTask<Void,Void,Void>{
		Bitmap bmp;
		@Override
		protected void onPreExecute() {
			
			progressBar.setVisibility(View.VISIBLE);
			
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(Void result) {
			
			progressBar.setVisibility(View.GONE);
			
			if (bmp != null){
				imgviewadd.setImageBitmap(bmp);
			}
			
			super.onPostExecute(result);
		}

		@Override
		protected Void doInBackground(Void... params) {
			byte[] imgbyte = globalconstant.getLogoImage(globalconstant.sysDailogURL);
			
				// Arrays of two bytes or fewer are skipped; decodeByteArray returns null for data
				// it cannot decode, so the image view stays empty.
				if (imgbyte!=null && imgbyte.length > 2)
				{
					bmp = BitmapFactory.decodeByteArray(imgbyte, 0, imgbyte.length);
				}
				
			return null;
		}	
	}
	
	 /**
	  * find() succeeds at the first A–Z or a–z anywhere in the string; for example "Sale 50%"
	  * returns true, and text with only Arabic letters and digits returns false.
	  */
	 public static boolean isEnglishValid(String value) {
			Pattern pattern = Pattern.compile("(([A-Z])|([a-z]))");
			Matcher matcher = pattern.matcher(value);
			return matcher.find();
	}
	
}
