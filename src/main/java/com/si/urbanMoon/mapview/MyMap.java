/*
 * Shows a map screen for one client: onCreate fills the HeaderFooter content area with the map
 * layout, reads the "clientname" and "availablelocations" intent extras, adds one marker per
 * location and centres the camera on the last marker. A tip banner fades in, a Timer fades it out
 * after five seconds, and TipHideAnimationListener hides it once that fade ends. Language, fonts,
 * the active context and navigation flags are shared through static fields of globalconstant;
 * onResume stores this activity there, and openMessageDialog and the custom menu handler read or
 * change those fields. The direction labels open a two-button dialog through showDirection and the
 * static openMessageDialog.
 */
package com.si.urbanMoon.mapview;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.Event.EventActivity;
import com.si.urbanMoon.Favourite.Favourite;
import com.si.urbanMoon.ParentCategory;
import com.si.urbanMoon.RSS.RSS;
import com.si.urbanMoon.Search.NearBy;
import com.si.urbanMoon.custom.CustomMenu;
import com.si.urbanMoon.custom.CustomMenuItem;
import com.si.urbanMoon.dataBase.UrbanMoonApplication;
import com.si.urbanMoon.mainActivity.HeaderFooter;
import com.si.urbanMoon.utils.globalconstant;
import com.si.urbanMoon.views.SIButton;
import com.si.urbanMoon.views.SITextView;

import java.util.StringTokenizer;
import java.util.Timer;
import java.util.TimerTask;

public class MyMap extends HeaderFooter implements CustomMenu.OnMenuItemSelectedListener {

	/**
	 * Ids compared against CustomMenuItem.getId() in MenuItemSelectedEvent; each value selects one
	 * destination activity.
	 */
	public static final int MENU_ITEM_1 = 1;
	public static final int MENU_ITEM_2 = 2;
	public static final int MENU_ITEM_3 = 3;
	public static final int MENU_ITEM_4 = 4;
	public static final int MENU_ITEM_5 = 5;
	private CustomMenu mMenu;
	public Animation fadein, fadeout;
	private GoogleMap googleMap;
	private SITextView tvtitleHeader, tvTip, tvDirectionLabelEn,
			tvDirectionLabelAr;
	private ImageView ivTipEn, ivTipAr, imgViewBackAr;
	private LinearLayout llTipContainerLayout;
	Drawable drawable2;
	/**
	 * Static, so it is shared by every MyMap instance; true only between customDialog.show() and a
	 * button press, and it lets openMessageDialog dismiss a dialog that is still showing before
	 * building a new one.
	 */
	private static boolean mIsDialogAlreadyDisplaying = false;
	/**
	 * Static reference to the most recently built dialog; each openMessageDialog call replaces it.
	 */
	static  Dialog customDialog=null;
	private String titleheader = "", client_name = "";
	private ImageButton imgbtnback, langBtn;
	/**
	 * Fires the tip fade-out once; cancelled and cleared in onDestroy.
	 */
	private Timer mTipTimer;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Looked up right after super.onCreate, because this class sets no content view of its own
		// and inflates the map layout into the lldata container.
		ViewGroup vg = (ViewGroup) findViewById(R.id.lldata);
		ViewGroup.inflate(this, R.layout.mapview, vg);
		UrbanMoonApplication.googleAnalyticsSendScreenName("Map View");
		LayoutInflater inflater = this.getLayoutInflater();
		mMenu = new CustomMenu(this, this, inflater);
		mMenu.setHideOnSelect(true);
		mMenu.setItemsPerLineInPortraitOrientation(5);
		mMenu.setItemsPerLineInLandscapeOrientation(8);

		loadMenuItems();
		globalconstant.IsAddRequired = false;

		tvtitleHeader = (SITextView) findViewById(R.id.tvtitle);
		imgbtnback = (ImageButton) findViewById(R.id.imgbtnback);
		imgViewBackAr = (ImageView) findViewById(R.id.imgViewBackAr);
		langBtn = (ImageButton) findViewById(R.id.imgbtnchangelang);

		tvDirectionLabelEn = (SITextView) findViewById(R.id.tvDirectionLabel_En_test);
		// Raised within its parent so the direction labels draw above sibling views such as the
		// map fragment.
		tvDirectionLabelEn.bringToFront();
		tvDirectionLabelAr = (SITextView) findViewById(R.id.tvDirectionLabel_Ar_test);
		tvDirectionLabelAr.bringToFront();
		tvTip = (SITextView) findViewById(R.id.tvTip);

		ivTipEn = (ImageView) findViewById(R.id.ivTipEn);
		ivTipAr = (ImageView) findViewById(R.id.ivTipAr);
		llTipContainerLayout = (LinearLayout) findViewById(R.id.llTipContainerLayout);

		// The settings calls below dereference the result directly, so they need the fragment to
		// hand back a map.
		googleMap = ((SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.mapview)).getMap();
		googleMap.setMyLocationEnabled(true);
		googleMap.getUiSettings().setZoomControlsEnabled(true);
		googleMap.getUiSettings().setCompassEnabled(true);
		googleMap.getUiSettings().setMyLocationButtonEnabled(true);

		fadein = AnimationUtils.loadAnimation(this, R.anim.action_fade_in);
		fadeout = AnimationUtils.loadAnimation(this, R.anim.action_fade_out);
		// Without this listener the banner would stay visible once the fade-out ends; the listener
		// sets it to GONE instead.
		fadeout.setAnimationListener(new TipHideAnimationListener());
		try {
			// Expects pipe-separated text where the last token is the client name and the one
			// before it the header. Example: "A|B|Food|Cafe" gives count 4, catIndex 2,
			// clientIndex 3, so the header becomes "Food" and client_name "Cafe". With a single
			// token "Cafe", catIndex is -1, so client_name is "Cafe" and the header keeps the
			// unsplit string. With no extras the exception is caught and the header stays "".
			titleheader = getIntent().getExtras().getString("clientname");

			StringTokenizer tokens = new StringTokenizer(titleheader, "|");
			int count = tokens.countTokens();
			int i = 0;
			int catIndex = count - 2;
			int clientIndex = count - 1;

			// Every branch calls nextToken, so each pass consumes exactly one token and the loop
			// ends after count passes.
			while (tokens.hasMoreTokens()) {
				if (i == catIndex) {
					titleheader = tokens.nextToken();
				} else if (i == clientIndex) {
					client_name = tokens.nextToken();
				} else {
					tokens.nextToken();
				}
				i++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		tvtitleHeader.setText(titleheader);
		tvtitleHeader.setVisibility(View.VISIBLE);
		langBtn.setVisibility(View.GONE);
		// English and Arabic differ in fonts, tip text and alignment, which direction label is
		// shown, and which back control is visible; only one of each pair ends up visible.
		if (globalconstant.isEnglishLanguage) {
			setFontFaceTypeToViews(0);
			imgbtnback
					.setBackgroundResource(R.drawable.icon_arrow_left_full);

			ivTipEn.setVisibility(View.VISIBLE);
			ivTipAr.setVisibility(View.GONE);
			tvTip.setText(globalconstant.resources
					.getString(R.string.str_maptip_en));
			tvTip.setGravity(Gravity.LEFT | Gravity.CENTER);

			tvDirectionLabelEn.setVisibility(View.VISIBLE);
			tvDirectionLabelAr.setVisibility(View.GONE);

			imgbtnback.setVisibility(View.VISIBLE);
			imgViewBackAr.setVisibility(View.GONE);

		} else {
			setFontFaceTypeToViews(1);
			ivTipEn.setVisibility(View.GONE);
			ivTipAr.setVisibility(View.VISIBLE);
			tvTip.setText(globalconstant.resources
					.getString(R.string.str_maptip_ar));
			tvTip.setGravity(Gravity.RIGHT | Gravity.CENTER);
			tvDirectionLabelEn.setVisibility(View.GONE);
			tvDirectionLabelAr.setVisibility(View.VISIBLE);
			imgbtnback.setVisibility(View.GONE);
			imgViewBackAr.setVisibility(View.VISIBLE);
		}

		llTipContainerLayout.setVisibility(View.VISIBLE);
		llTipContainerLayout.startAnimation(fadein);
		llTipContainerLayout.bringToFront();
		
		// TimerTask runs on the timer's own thread, so the animation is posted back with
		// runOnUiThread; it fires 5000 ms after onCreate.
		mTipTimer = new Timer();
		mTipTimer.schedule(new TimerTask() {

			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					public void run() {
						llTipContainerLayout.clearAnimation();
						llTipContainerLayout.startAnimation(fadeout);
					}
				});
			}
		}, 5000);

		// Both labels call showDirection; only the one matching the current language is visible.
		tvDirectionLabelEn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				showDirection();
			}
		});

		tvDirectionLabelAr.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				showDirection();
			}
		});

		// The English and Arabic back controls do the same thing: clear isAdvertisement, show the
		// shared tab bar again, then finish.
		imgbtnback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				globalconstant.isAdvertisement = false;
				globalconstant.tabGroup.setVisibility(View.VISIBLE);
				finish();
			}
		});
		imgViewBackAr.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				globalconstant.isAdvertisement = false;
				globalconstant.tabGroup.setVisibility(View.VISIBLE);
				finish();
			}
		});
		try {
			// Each entry must be "latitude,longitude", for example "25.2,55.3" → LatLng(25.2,
			// 55.3). A bad number or a missing comma throws inside the loop: markers already added
			// stay, the camera is not moved, and the exception is printed.
			if (this.getIntent().getExtras() != null) {
				String[] availableLocations = (String[]) this
						.getIntent()
						.getExtras()
						.getStringArray("availablelocations");
				if (availableLocations != null) {
					LatLng latLng = null;
					String[] location = null;
					for (int i = 0; i < availableLocations.length; i++) {
						location = availableLocations[i].split(",");
						latLng = new LatLng(Double.parseDouble(location[0]),
								Double.parseDouble(location[1]));
						googleMap.addMarker(new MarkerOptions()
								.position(latLng)
								.title(client_name)
								.icon(BitmapDescriptorFactory
										.fromResource(R.drawable.marker)));
					}
					// Only the last parsed location is used as the camera centre, at zoom level
					// 15.
					googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
							latLng, 15));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
/**
 * Opens the direction dialog with the localized message; both flags are true, so it gets the "use
 * Google Map" and cancel buttons.
 */
private void showDirection(){
	
	openMessageDialog(globalconstant.isEnglishLanguage?globalconstant.context.getResources().getString(R.string.str_getdirection_en):globalconstant.context.getResources().getString(R.string.str_getdirection_ar),true,true);
	
}
	@Override
	protected void onStart() {
		super.onStart();
		// Analytics sessions start only when their global flags are on; onStop ends them under the
		// same flags.
		if (globalconstant.isFlurry)
			FlurryAgent.onStartSession(MyMap.this, globalconstant.flurryAPIKey);
		if (globalconstant.isGoogleAnalytics)
			UrbanMoonApplication.getGaTracker().send(
					MapBuilder.createAppView().build());
	}
	
	@Override
	public void onResume() {
		// Publishes this activity as globalconstant.context, which showDirection and
		// openMessageDialog use for resources and for the dialog's parent.
		globalconstant.IsMapActivity = true;
		globalconstant.context = this;
		UrbanMoonApplication.googleAnalyticsSendScreenName("Map View");
		super.onResume();
	}
	
	@Override
	protected void onStop() {
		
		// flagforMap is set when the balloon close image is tapped; onStop then closes all
		// activities and resets the flag, so each tap is acted on at most once.
		if (globalconstant.flagforMap) {
			closeAllActivities();
			globalconstant.flagforMap = false;
		}

		globalconstant.IsMapActivity = false;
		if (globalconstant.isFlurry)
			FlurryAgent.onEndSession(this);
		if (globalconstant.isGoogleAnalytics)
			EasyTracker.getInstance(getApplicationContext())
					.activityStop(this);
		super.onStop();
	
	}
	
	@Override
	protected void onDestroy() {
		// Stops the pending fade-out so it does not run against this activity after it is
		// destroyed.
		if (mTipTimer != null) {
			mTipTimer.cancel();
			mTipTimer = null;
		}
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Handles Back itself by clearing flagforanimation and finishing; returning true stops
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			globalconstant.flagforanimation = false;

			finish();

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Menu is toggled on key release and anchored to the tip view.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			doMenu();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	private void doMenu() {
		if (mMenu.isShowing())
			mMenu.hide();
		else
			mMenu.show(findViewById(R.id.tvTip));
	}

	private void loadMenuItems() {

	}

	/**
	 * Each menu case closes all activities, sets exactly one of the five isfrom flags true, starts
	 * its target activity and picks the slide transition for the current language.
	 */
	@Override
	public void MenuItemSelectedEvent(CustomMenuItem selection) {
		int selectedId = selection.getId();

		switch (selectedId) {
		case MENU_ITEM_1:
			closeAllActivities();
			globalconstant.isfromEvent = false;
			globalconstant.isfromParent = true;
			globalconstant.isfromFavourite = false;
			globalconstant.isfromRSS = false;
			globalconstant.isfromSearch = false;
			Intent home = new Intent(MyMap.this, ParentCategory.class);
			startActivity(home);
			if (globalconstant.isEnglishLanguage) {
				overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);
			} else {
				overridePendingTransition(R.anim.animation_enter,
						R.anim.animation_leave);
			}

			break;
		case MENU_ITEM_2:
			closeAllActivities();
			globalconstant.isfromEvent = true;
			globalconstant.isfromParent = false;
			globalconstant.isfromFavourite = false;
			globalconstant.isfromRSS = false;
			globalconstant.isfromSearch = false;
			Intent event = new Intent(MyMap.this, EventActivity.class);
			startActivity(event);
			if (globalconstant.isEnglishLanguage) {
				overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);
			} else {
				overridePendingTransition(R.anim.animation_enter,
						R.anim.animation_leave);
			}
			break;
		case MENU_ITEM_3:
			closeAllActivities();
			globalconstant.isfromEvent = false;
			globalconstant.isfromParent = false;
			globalconstant.isfromFavourite = true;
			globalconstant.isfromRSS = false;
			globalconstant.isfromSearch = false;
			Intent favorites = new Intent(MyMap.this, Favourite.class);
			startActivity(favorites);
			if (globalconstant.isEnglishLanguage) {
				overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);
			} else {
				overridePendingTransition(R.anim.animation_enter,
						R.anim.animation_leave);
			}

			break;
		case MENU_ITEM_4:
			closeAllActivities();
			globalconstant.isfromEvent = false;
			globalconstant.isfromParent = false;
			globalconstant.isfromFavourite = false;
			globalconstant.isfromRSS = false;
			globalconstant.isfromSearch = true;
			Intent search = new Intent(MyMap.this, NearBy.class);
			startActivity(search);
			if (globalconstant.isEnglishLanguage) {
				overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);
			} else {
				overridePendingTransition(R.anim.animation_enter,
						R.anim.animation_leave);
			}
			break;
		case MENU_ITEM_5:
			globalconstant.isfromEvent = false;
			globalconstant.isfromParent = false;
			globalconstant.isfromFavourite = false;
			globalconstant.isfromRSS = true;
			globalconstant.isfromSearch = false;

			closeAllActivities();
			Intent rss = new Intent(MyMap.this, RSS.class);
			startActivity(rss);
			if (globalconstant.isEnglishLanguage) {
				overridePendingTransition(R.anim.slide_in_right,
						R.anim.slide_out_left);
			} else {
				overridePendingTransition(R.anim.animation_enter,
						R.anim.animation_leave);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Builds a new dialog on every call. Flag pairs: (true, true) hides OK, then re-shows it
	 * labelled "use Google Map" next to a visible cancel button; (false, false) shows only OK with
	 * its "ok" text; (true, false) hides both buttons. The dialog cannot be cancelled by Back or
	 * by an outside touch, so only its buttons dismiss it.
	 */
	public static void openMessageDialog(String strmsg,
			boolean p_isButton1NeedToShow, boolean p_isAlertForDirection) {
		//Normal dialog
			if (customDialog != null) {
			if(mIsDialogAlreadyDisplaying) {
				customDialog.dismiss();
				mIsDialogAlreadyDisplaying = false;
			}
		}

		// Attached to the parent of the activity stored in globalconstant.context, so that context
		// must be an activity with a parent when this runs.
		customDialog = new Dialog(globalconstant.context.getParent());
		customDialog.getWindow();
		customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		customDialog.setContentView(R.layout.layout_alertdialog);
		// Width is 70 percent of the stored display width, for example 720 px → 504 px; height
		// follows the content.
		customDialog.getWindow().setLayout(
				globalconstant.displayWidth * 70 / 100,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		customDialog.setCancelable(false);
		customDialog.setCanceledOnTouchOutside(false);

		// For animation
		customDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

		// capturing and creating objects for the components in the dialog
		ProgressBar pbTopProgressSymbol = (ProgressBar) customDialog
				.findViewById(R.id.pbTopProgressSymbol);
		ImageView ivTopAlertSymbol = (ImageView)customDialog.findViewById(R.id.ivTopAlertSymbol);
		SITextView tvAlertMsg = (SITextView) customDialog
				.findViewById(R.id.tvAlertMsg);
		SIButton btnDialogOK = (SIButton) customDialog
				.findViewById(R.id.btnDialogOK);
		SIButton btnDialogCancel = (SIButton) customDialog.findViewById(R.id.btnDialogCancel);

		tvAlertMsg.setText(strmsg);
		
		

		if(p_isButton1NeedToShow) {
			btnDialogOK.setVisibility(View.GONE);
		}else {
			btnDialogOK.setText(globalconstant.isEnglishLanguage?globalconstant.context.getResources().getString(R.string.ok):globalconstant.context.getResources().getString(R.string.ok_ar));
			btnDialogOK.setVisibility(View.VISIBLE);
		}
		
		// Runs after the OK branch above, so for direction alerts it overrides both the OK text
		// and its visibility.
		if(p_isAlertForDirection) {
			
			btnDialogOK.setText(globalconstant.isEnglishLanguage?globalconstant.context.getResources().getString(R.string.str_usegooglemap_en):globalconstant.context.getResources().getString(R.string.str_usegooglemap_ar));
			btnDialogCancel.setText(globalconstant.isEnglishLanguage?globalconstant.context.getResources().getString(R.string.cancel_en):globalconstant.context.getResources().getString(R.string.cancel_ar));	
			pbTopProgressSymbol.setVisibility(View.GONE);
			ivTopAlertSymbol.setVisibility(View.VISIBLE);
			btnDialogOK.setVisibility(View.VISIBLE);
			btnDialogCancel.setVisibility(View.VISIBLE);
		}else {
			btnDialogCancel.setVisibility(View.GONE);
		}
		
		// Fonts are loaded from assets on each call, Helvetica for English and Majalla for Arabic,
		// with sizes taken from the matching globalconstant constants.
		if (globalconstant.isEnglishLanguage) {
			Typeface font = Typeface.createFromAsset(globalconstant.context
					.getAssets(), "helvetica_new_design.ttf");

			tvAlertMsg.setTypeface(font);
			btnDialogOK.setTypeface(font);
			btnDialogCancel.setTypeface(font);

			tvAlertMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_NORMAL_EN);
			btnDialogOK
					.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
			btnDialogCancel
				.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
		} else {

			Typeface font = Typeface.createFromAsset(globalconstant.context
					.getAssets(), "majalla.ttf");
			tvAlertMsg.setTypeface(font);
			btnDialogOK.setTypeface(font);
			btnDialogCancel.setTypeface(font);

			tvAlertMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_NORMAL_AR);
			btnDialogOK
					.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
			btnDialogCancel
			.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
		}

		// Both buttons only dismiss the dialog and clear the shared showing flag.
		btnDialogOK.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				customDialog.dismiss();
				mIsDialogAlreadyDisplaying = false;
			}
		});
		
		btnDialogCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				customDialog.dismiss();
				mIsDialogAlreadyDisplaying = false;
			}
		});
		
		customDialog.show();
		// Set after show() so the next call knows there is a dialog to dismiss.
		mIsDialogAlreadyDisplaying = true;
	}
	
	
	/**
	 * Method used to set required Font face type to required views
	 * 
	 * @param p_choice
	 *            0: For English font 1: For Arabic font
	 */
	private void setFontFaceTypeToViews(int p_choice) {
		// In each branch the second createFromAsset replaces the first, so the views get
		// helvetica_new_design.ttf or majalla.ttf.
		Typeface tfhtitilefont = null;
		
		
		if (p_choice == 0) {
			tfhtitilefont = Typeface.createFromAsset(
					globalconstant.context.getAssets(),
					"fonts/helveticaneuebold.ttf");
			tfhtitilefont = Typeface.createFromAsset(
					globalconstant.context.getAssets(),
					"helvetica_new_design.ttf");
		} else {
			tfhtitilefont = Typeface.createFromAsset(
					globalconstant.context.getAssets(), "majallab.ttf");
			tfhtitilefont = Typeface.createFromAsset(
					globalconstant.context.getAssets(), "majalla.ttf");
		}

		tvtitleHeader.setTypeface(tfhtitilefont);
		tvTip.setTypeface(tfhtitilefont);
		tvDirectionLabelEn.setTypeface(tfhtitilefont);
		tvDirectionLabelAr.setTypeface(tfhtitilefont);

		// A choice other than 0 or 1 still gets the Arabic font from the else branch above but
		// leaves all text sizes unchanged.
		switch (p_choice) {
		case 0:
			tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_EN);
			tvTip.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_NORMAL_EN);
			tvDirectionLabelEn.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_EN);
			tvDirectionLabelAr.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_EN);
			
			
			break;
		case 1:
			tvtitleHeader.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_AR);
			tvTip.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_NORMAL_AR);
			tvDirectionLabelEn.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_AR);
			tvDirectionLabelAr.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
					globalconstant.TXT_LARGE_AR);
			break;

		}
	}

	/**
	 * Only the end of the fade-out matters; hiding the banner there keeps it gone after the
	 * animation finishes.
	 */
	class TipHideAnimationListener implements Animation.AnimationListener {
		@Override
		public void onAnimationStart(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			llTipContainerLayout.setVisibility(View.GONE);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}
	}
}
