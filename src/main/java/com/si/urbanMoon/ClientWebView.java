/*
 * Shows the page at globalconstant.url inside the HeaderFooter content area, with the URL as the
 * title, and a progress bar plus reload and stop buttons under it. While the page is open the
 * shared tab group is hidden, and globalconstant.clientweb reads true. Leaving through the header
 * back image or the hardware Back key clears isAdvertisement, shows the tab group again and
 * finishes. onStart and onStop open and close a Flurry session when globalconstant.isFlurry is
 * set. onStop also stops the Google Analytics tracker when globalconstant.isGoogleAnalytics is
 * set.
 */
package com.si.urbanMoon;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.EasyTracker;
import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.dataBase.UrbanMoonApplication;
import com.si.urbanMoon.mainActivity.HeaderFooter;
import com.si.urbanMoon.utils.globalconstant;

public class ClientWebView extends HeaderFooter
{
	/**
	 * Held in a field so the button listeners and page callbacks declared inside onCreate can
	 * reach the same view.
	 */
	WebView wv;
	ImageButton imgbtnback;
	ImageButton langBtn;
	Button btnnext,btnprevious,btnstopreload,btnreload;
    ProgressBar progressBarweb;
	
    @Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);		
		((ViewGroup) ClientWebView.this.findViewById(R.id.lldata)).inflate(getParent(), R.layout.webviewpage, ((ViewGroup) ClientWebView.this.findViewById(R.id.lldata)));		
		
		RelativeLayout linTopTitle = (RelativeLayout) findViewById(R.id.linTopTitle);
		linTopTitle.setBackgroundColor(resources.getColor(R.color.common_bg));
		
		TextView tvtitleHeader = (TextView) findViewById(R.id.tvtitle);
		tvtitleHeader.setTextColor(resources.getColor(R.color.eng_arabic));
		tvtitleHeader.setVisibility(View.VISIBLE);
		tvtitleHeader.setText(globalconstant.url);
		// The font and text size follow the language flag, so the URL title matches the rest of
		// the app.
		if(globalconstant.isEnglishLanguage){
			tvtitleHeader.setTypeface(globalconstant.face_en);
			tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
		}else{
			tvtitleHeader.setTypeface(globalconstant.face_ar);
			tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
		}
		
		ImageView imgbtnback=(ImageView)findViewById(R.id.imgbtnback);
		imgbtnback.setVisibility(View.GONE);
		
		ImageView imgViewBackEn=(ImageView)findViewById(R.id.imgViewBackEn);
		imgViewBackEn.setVisibility(View.VISIBLE);
		
		imgViewBackEn.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
					globalconstant.isAdvertisement = false;
					globalconstant.tabGroup.setVisibility(View.VISIBLE);
					ClientWebView.this.finish();	
			}
		});
		
		 	UrbanMoonApplication.googleAnalyticsSendScreenName("Website View");
		 
		 // Hidden here and made visible again by both exit paths, the back image and the Back key.
		 globalconstant.tabGroup.setVisibility(View.GONE);
		
		// Publishes this activity and its flags in shared static state. onResume sets context and
		// clientweb again, and onDestroy clears clientweb.
		globalconstant.context=this;
		globalconstant.clientweb=true;		
		globalconstant.IsAddRequired=false;
		// This is the same view that was hidden as GONE above. Setting it INVISIBLE now leaves it
		// not drawn but still taking its space in the layout.
		ImageButton imgbtnback1=(ImageButton)findViewById(R.id.imgbtnback);
		imgbtnback1.setVisibility(View.INVISIBLE);

		langBtn = (ImageButton) findViewById(R.id.imgbtnchangelang);
		langBtn.setVisibility(View.INVISIBLE);

		wv = (WebView) findViewById(R.id.webView1);
		btnnext = (Button) findViewById(R.id.btnnext);
		btnprevious = (Button) findViewById(R.id.btnprevious);
		btnstopreload = (Button) findViewById(R.id.btnstop);
		btnreload = (Button) findViewById(R.id.btnreload);
		
		 // settings and wv.getSettings() refer to the same object, so the calls below repeat some
		 // of those above.
		 final WebSettings settings = wv.getSettings();
		 	 	wv.getSettings().setBuiltInZoomControls(true);
		 	 	wv.getSettings().setLoadWithOverviewMode(true);
		 	 	wv.getSettings().setUseWideViewPort(true);
		 	 	wv.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		 	 	wv.setScrollbarFadingEnabled(false);
		 	 	
		        settings.setUseWideViewPort(true);
				settings.setJavaScriptEnabled(true);
				settings.setSupportMultipleWindows(false);
				settings.setJavaScriptCanOpenWindowsAutomatically(true);
				settings.setLoadsImagesAutomatically(true);
				settings.setLightTouchEnabled(true);
				settings.setDomStorageEnabled(true);
				settings.setLoadWithOverviewMode(true);
				settings.setUserAgentString("Mozilla/5.0 (Linux; U; Android 2.0; en-us; Droid Build/ESD20) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17");
				
				//This code is to remove all the cookies before opening the web view
				CookieManager.getInstance().removeAllCookie();
				
				settings.setAppCacheEnabled(true);
				wv.setWebViewClient(new WebViewClient() {

				 // Hand the loaded page's HTML to the page-side HTMLOUT interface
				 public void onPageFinished(WebView view, String url) {
					 wv.loadUrl("javascript:window.HTMLOUT.showHTML("
								+ "'<head>'+document.getElementsByTagName('html')[0]"
								+ ".innerHTML+'</head>');");
				    }
					
				});
				
				 // The page client is attached before this call, so the first page's
				 // onPageFinished already runs the HTML hand-off.
				 wv.loadUrl(globalconstant.url);
				 // Forward and back are hidden, but their listeners below are still wired.
				 btnnext.setVisibility(View.INVISIBLE);
				 btnprevious.setVisibility(View.INVISIBLE);
				 progressBarweb=(ProgressBar) findViewById(R.id.progressBarweb);
				 // Keeps the bar drawn above the web view, which shares its layout.
				 progressBarweb.bringToFront();
			 	 wv.setWebChromeClient(new WebChromeClient()
					{
						public void onProgressChanged(WebView view, int progress)
						{
							progressBarweb.setVisibility(View.VISIBLE);
							System.out.println("progress>>" + progress);
							if (progress == 100)
							{
								progressBarweb.setVisibility(View.GONE);

							}
						}
					});
				
				 btnnext.setOnClickListener(new View.OnClickListener()
					{
						public void onClick(View v)
						{

							wv.goForward();
						}
					});
				 btnprevious.setOnClickListener(new View.OnClickListener()
					{
						public void onClick(View v)
						{
							wv.goBack();
						}
					});
				 btnreload.setOnClickListener(new View.OnClickListener()
					{
						public void onClick(View v)
						{
							wv.reload();
						}
					});
				 btnstopreload.setOnClickListener(new View.OnClickListener()
					{
						public void onClick(View v)
						{
							wv.stopLoading();
						}
					});

			 	 // A WebView holds one chrome client, so this replaces the one set above; after
			 	 // this, progress updates the bar through MyWebViewClient.
			 	 wv.setWebChromeClient(new MyWebViewClient());
			 	 // Starts the bar empty until the first progress callback arrives.
			 	 setValue(0);	
		
	}
/**
 * Moves the bar to the given percentage. It is called from MyWebViewClient on every progress
 * update and needs progressBarweb, which is assigned in onCreate.
 */
public void setValue(int progress)
{

	progressBarweb.setProgress(progress);
		
}
@Override
public void onResume()
{
	super.onResume();
	 	// Runs on every return to the foreground, so the shared context and flag point at this
	 	// activity again.
	 	UrbanMoonApplication.googleAnalyticsSendScreenName("Website View");
		
	 	globalconstant.context=this;
	 	globalconstant.clientweb=true;
	
}
	@Override
	protected void onStart() {
		super.onStart();
		// Paired with onEndSession in onStop; both are gated on the same flag.
		if(globalconstant.isFlurry){
		FlurryAgent.onStartSession(this, globalconstant.flurryAPIKey);
		}
		
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Each stop of this activity clears isSplash2Initial.
		globalconstant.isSplash2Initial=false;
		if(globalconstant.isFlurry){
		FlurryAgent.onEndSession(this);
		}
		if (globalconstant.isGoogleAnalytics) {
			EasyTracker.getInstance(getApplicationContext()).activityStop(this);
		}
	}
	@Override
	protected void onDestroy(){
		// Cleared before the superclass teardown, so the flag turns false as this activity is
		// destroyed.
		globalconstant.clientweb=false;
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event){		
		// Acts on key release. Back removes all cookies, clears the advert flag, restores the tab
		// group, finishes, and returns true so the default handling is skipped. Any other key goes
		// to the superclass.
		switch (keyCode) 
        {
          case KeyEvent.KEYCODE_BACK:
        	  CookieManager.getInstance().removeAllCookie();
        	  globalconstant.isAdvertisement = false;
        	  globalconstant.tabGroup.setVisibility(View.VISIBLE);
        	  finish();
        	  return true;
        }
	    return super.onKeyUp(keyCode, event);
	}
	
	/**
	 * Shows the bar until 100 percent, forwards each progress update to setValue, then to the
	 * default handling.
	 */
	private class MyWebViewClient extends WebChromeClient
	{
		/**
		 * For example, a value of 40 shows the bar at 40, and 100 hides the bar and sets it to
		 * 100.
		 */
		public void onProgressChanged(WebView v, int newProgress)
		{
			progressBarweb.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
			setValue(newProgress);
			super.onProgressChanged(v, newProgress);
		}
	}


}
