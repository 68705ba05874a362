/*
 * Holds the mutable static state that the screens, parsers and background tasks share: server
 * addresses built from SERVER, switches and keys, per-language text sizes, the screen density
 * group, references to the live screens, views, adapters and dialogs, and the lists the parsers
 * fill. Every field is public and static and is read and written directly by other classes, with
 * no locking. The helpers choose text, font and alignment by isEnglishLanguage, and the dialog
 * helpers draw on the static values of syncBean and on the screens held in contTab, conActivity
 * and context, so those must be set before the helpers run. pDialog is shared between the spinner
 * and the sync progress bar.
 */
package com.si.urbanMoon.utils;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.IOUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.grppl.android.shell.CMBUMDroid.R;
import com.localytics.android.Localytics;
import com.si.urbanMoon.ClientListing;
import com.si.urbanMoon.ClientListing_WithoutSearch;
import com.si.urbanMoon.ConnectionDetector;
import com.si.urbanMoon.NotificationHelper;
import com.si.urbanMoon.NotificationHelperforUpdate;
import com.si.urbanMoon.ParentCategory;
import com.si.urbanMoon.Setting;
import com.si.urbanMoon.SubCategories;
import com.si.urbanMoon.SubCategoryListActivity;
import com.si.urbanMoon.SubSubCategoryListActivity;
import com.si.urbanMoon.splash1;
import com.si.urbanMoon.Deal.DealActivity;
import com.si.urbanMoon.Event.EventActivity;
import com.si.urbanMoon.Search.NearBy;
import com.si.urbanMoon.TabActivity.TabGroupActivity;
import com.si.urbanMoon.adapters.EventFilterAdapter;
import com.si.urbanMoon.adapters.EventFilterCategoryAdapter;
import com.si.urbanMoon.adapters.EventListAdapter;
import com.si.urbanMoon.adapters.EventListCategoryAdapter;
import com.si.urbanMoon.adapters.FilterItemPopupListAdapter;
import com.si.urbanMoon.adapters.GalleryAdapter;
import com.si.urbanMoon.adapters.ParentCategoryAdapter;
import com.si.urbanMoon.adapters.SubCategoryAdapter;
import com.si.urbanMoon.adapters.SubCategoryListAdapter;
import com.si.urbanMoon.adapters.UserListAdapter;
import com.si.urbanMoon.custom.CustomProgressDialog;
import com.si.urbanMoon.custom.HorizontalListView;
import com.si.urbanMoon.custom.PullToRefreshListView;
import com.si.urbanMoon.dataBase.databasehelper;
import com.si.urbanMoon.dataBase.databasehelperCountry;
import com.si.urbanMoon.dataBase.databasehelper_temp;
import com.si.urbanMoon.mainActivity.UrbanmoonTabsScreen;
import com.si.urbanMoon.valueobject.ParentSearchContainerVo;
import com.si.urbanMoon.valueobject.SelectedFilterVo;
import com.si.urbanMoon.views.SIButton;
import com.si.urbanMoon.views.SIEditText;
import com.si.urbanMoon.views.SITextView;

/**
 * The app-wide static state shared by the screens: the app server's addresses, keys, flags, text
 * sizes, the current screens, lists and views, and small helpers for dialogs, toasts, sizes and
 * downloads.
 */
public class globalconstant {

	/** The app server's base address, a setting that points at this machine; ends with "/". */
	public static String SERVER = System.getProperty("app.server", "http://127.0.0.1:8080/");

	// Sync check: + data version + "&APPUDID=.." or "&UDID=..", POSTed then read with GET.
	public static String URL_checkUpdates = SERVER + "checkUpdates.php?VERSION=";
	// Update XML: + "&APPUDID=..&CUSTLOGID=..&CurrentVersionID=..".
	public static String URL_downloadUpdates = SERVER + "downloadUpdates.php?PLATFORM=A";
	// Advertisement XML: + advertisement version + "&UDID=..".
	public static String URL_Advertisement = SERVER + "advertisements.php?VERSION=";
	// Deal XML: + "UDID=..&DEALID=..".
	public static String URL_updateDealsListing = SERVER + "dealListing.php?";
	// Notification images: + id + "Noti_Image_Retina.png".
	public static String URL_SysDailogImagePath = SERVER + "notification_images/";
	// Form POST targets (query strings the callers append to these are only logged).
	public static String URL_UserLogin = SERVER + "login.php?";
	/**
	 * Like the addresses above, these are joined to SERVER once, when the class is first loaded;
	 * assigning SERVER later leaves every address unchanged, so each would have to be reassigned
	 * as well.
	 */
	public static String URL_UserListingReview = SERVER + "listingReview.php?";
	public static String URL_UserRegistration = SERVER + "register.php?";
	public static String URL_SendRatingWithoutLogin = SERVER + "ratingWithoutLogin.php";
	public static String URL_SendMemailAgain = SERVER + "sendMailAgain.php";
	public static String URL_ForgotPassworsd = SERVER + "forgotPassword.php";
	public static String URL_LikeSubmission = SERVER + "like.php";
	public static String URL_updateDeals = SERVER + "dealCount.php";
	public static String URL_updateToken = SERVER + "updateToken.php";
	public static String URL_AddClientSubmit = SERVER + "addClient.php";

	// Keys, ids and switches
	public static String flurryAPIKey = "YOUR_FLURRY_API_KEY";
	/**
	 * Log tag used by getLogoImage.
	 */
	public static String TAG = "um";
	public static boolean isFlurry = true;
	public static boolean isGoogleAnalytics = true;
	/**
	 * These are key names, not values; each pairs by name with a localytics...Value field further
	 * down.
	 */
	public static String localyticsAge = "localyticsAge";
	public static String localyticsCountryID = "localyticsCountryID";
	public static String localyticsCountryName = "localyticsCountryName";
	public static String localyticsMaleFemale = "localyticsMaleFemale";
	// Keys of the special categories What's New, Editor's Pick and Events.
	public static int client_WhatsnewID = 44;
	public static int client_EditorpicId = 43;
	public static int client_EventId = 4;
	// Search radius of the near-by screen in km.
	public static double NEARBY_MILES = 10;
	/**
	 * mAges_En, mAges_Ar and mAge each hold nine entries in the same order, so one index picks the
	 * same group in all three; a new group must be added to all of them.
	 */
	public static String[] mAges_En = { "10-17", "18-24", "25-30", "31-35", "36-40", "41-50", "51-60", "61-70", ">70" };
	/**
	 * The same groups as mAges_En, written with Arabic-Indic digits and with the two bounds in the
	 * other order.
	 */
	public static String[] mAges_Ar = { "١٧-١٠", "٢٤-١٨", "٣٠-٢٥", "٣٥-٣١", "٤٠-٣٦", "٥٠-٤١", "٦٠-٥١", "٧٠-٦١", ">٧٠" };
	// The sign-up age shown for each of the age groups above.
	public static String[] mAge = { "13", "18", "25", "31", "36", "41", "51", "61", "65+" };

	// Text sizes in dp
	public static float TXT_TINY_EN = 10, TXT_TINY_AR = 13;
	/**
	 * Each _EN size has an _AR twin exactly 3 dp larger, chosen by isEnglishLanguage;
	 * getMessageTextSize does this with the NORMAL pair, giving 14 or 17.
	 */
	public static float TXT_SMALL_EN = 12, TXT_SMALL_AR = 15;
	public static float TXT_NORMAL_EN = 14, TXT_NORMAL_AR = 17;
	public static float TXT_LARGE_EN = 16, TXT_LARGE_AR = 19;
	public static float TXT_EXTRALARGE_EN = 20, TXT_EXTRALARGE_AR = 23;
	public static float TXT_PARENTCATEGORYNAME_EN = 13, TXT_PARENTCATEGORYNAME_AR = 16;
	public static float TXT_WRITEREVIEWTITLE_EN = 14, TXT_WRITEREVIEWTITLE_AR = 17;
	/**
	 * Sizes for Arabic text and for titles that stand outside the paired scheme above.
	 */
	public static float TEXT_SIZE_ARABIC = 18, TEXT_SIZE_TITLE_ARABIC = 20, TEXT_SIZE_TITLE_ENGLISH = 17;

	// Screen density group, checked from xxhdpi down.
	public static boolean xxhdpi = Resources.getSystem().getDisplayMetrics().densityDpi >= DisplayMetrics.DENSITY_XXHIGH;
	/**
	 * Each test is only a lower bound, so the flags overlap: a 480 dpi screen sets xxhdpi, xhdpi
	 * and hdpi together. The values come from the system metrics when the class loads and do not
	 * change afterwards.
	 */
	public static boolean xhdpi = Resources.getSystem().getDisplayMetrics().densityDpi >= DisplayMetrics.DENSITY_XHIGH;
	public static boolean hdpi = Resources.getSystem().getDisplayMetrics().densityDpi >= DisplayMetrics.DENSITY_HIGH;
	/**
	 * mdpi is set without a test, so it is true on every screen and only serves as the last case.
	 */
	public static boolean mdpi = true;

	// Screens, helpers and the device
	public static Activity context;
	/**
	 * linkDialog shows its dialog on contTab, while the spinner and progress helpers use
	 * conActivity and openErorr uses context; each stays null until assigned, and its helper needs
	 * it.
	 */
	public static UrbanmoonTabsScreen contTab, conActivity, mainscreen;
	public static TabGroupActivity tabGroupActivity;
	public static Setting objSetting;
	public static splash1 splash_obj;
	public static splash1.UpdateDataAsynchforData updateDataAsynchforData;
	public static splash1.WebServiceAsyncTask webServiceTask;
	public static ParentCategory initParentCat;
	public static SubCategories initSubCat;
	public static SubCategoryListActivity initSubCatList;
	public static SubSubCategoryListActivity initSubSubCatList;
	public static ClientListing initClientCat;
	public static ClientListing_WithoutSearch initClientCat_WithoutSearch;
	public static EventActivity initEventCat;
	public static DealActivity initsDealCat;
	public static NearBy initsSearchCat;
	public static databasehelper dbhelper;
	public static databasehelper_temp dbhelper_temp;
	public static databasehelperCountry dbhelperCountry;
	public static ConnectionDetector connectionDetector;
	public static NotificationHelper mNotificationHelper;
	public static NotificationHelperforUpdate mNotificationHelperforupdate;
	public static Resources resources;
	/**
	 * The regular fonts used by getTextView, and face_ar also for dialog buttons, by the current
	 * language.
	 */
	public static Typeface face_en, face_ar, facebold_en, facebold_ar;
	public static String device_id, EMAIL_ID, USERNAME;
	public static int displayWidth, displayheight, titleBarHeight;
	public static double currentLatitude, currentLongitude, destLatitude, destLongitude;

	// Data of the current screens
	public static ParentSearchContainerVo mParentSearchList_New;
	public static AdvertisementDetails ObjForAdvertiseMent;
	public static BranchDetails branchDetails, brachcontactforclientlisting;
	public static ClientDetails clientdetailsforclientlisting;
	public static DealDetails deal_obj;
	public static PromotionDetails promo_ObjforDetails;
	/**
	 * listForAdvertiseMent, arrBlogs, dealList and version_List have no initializer, so unlike the
	 * other lists here they are null until something assigns them.
	 */
	public static ArrayList<AdvertisementDetails> listForAdvertiseMent;
	public static ArrayList<BlogDetails> arrBlogs;
	public static ArrayList<BranchContact> branchContacts = new ArrayList<BranchContact>();
	public static ArrayList<CategoryDetails> listParentCategory = new ArrayList<CategoryDetails>(), listsubCategory = new ArrayList<CategoryDetails>(), listsubCategoryList = new ArrayList<CategoryDetails>(), listsubsubCategoryList = new ArrayList<CategoryDetails>();
	public static ArrayList<CategoryDetails> arrSubCategoryDetails = new ArrayList<CategoryDetails>();
	public static ArrayList<ClientDetails> listClientDetails = new ArrayList<ClientDetails>();
	public static ArrayList<FilterMasterDetails> listfilterMasterDetails = new ArrayList<FilterMasterDetails>();
	public static ArrayList<FilterMasterDetails> listfilterEventMasterDetails = new ArrayList<FilterMasterDetails>();
	public static ArrayList<PromotionDetails> listPromotionwithpinheader = new ArrayList<PromotionDetails>(), listcatPromotionwithpinheader = new ArrayList<PromotionDetails>();
	public static ArrayList<Integer> dealList;
	public static ArrayList<Version> version_List;
	public static ArrayList<Integer> arrayforTitle = new ArrayList<Integer>();
	public static ArrayList<Integer> arrforEventTitle = new ArrayList<Integer>();
	public static ArrayList<byte[]> arrfilterNormalImages = new ArrayList<byte[]>();
	public static ArrayList<byte[]> arrfilterSelectedImages = new ArrayList<byte[]>();
	public static ArrayList<byte[]> arrParentImages = new ArrayList<byte[]>();
	public static ArrayList<byte[]> arrsubCategoryImages = new ArrayList<byte[]>();
	public static ArrayList<byte[]> arrsubCategoryListImages = new ArrayList<byte[]>();
	public static ArrayList<byte[]> arrsubsubCategoryListImages = new ArrayList<byte[]>();
	public static ArrayList<byte[]> imagearrayforclientListing = new ArrayList<byte[]>();
	/**
	 * UpdateHandler replaces dic_data and img_Mgnt_array with new lists at each ROWSET, so a
	 * reference kept from before a parse still holds the old contents.
	 */
	public static ArrayList<TableMgnt> dic_data = new ArrayList<TableMgnt>();
	/**
	 * The same TableMgnt and ImageMgnt record types as dic_data and img_Mgnt_array, in lists of
	 * their own.
	 */
	public static ArrayList<TableMgnt> dic_data_for_advertisement = new ArrayList<TableMgnt>();
	public static ArrayList<TableMgnt> dic_data_for_deal = new ArrayList<TableMgnt>();
	public static ArrayList<ImageMgnt> img_Mgnt_array = new ArrayList<ImageMgnt>();
	public static ArrayList<ImageMgnt> img_Mgnt_Deal_array = new ArrayList<ImageMgnt>();
	public static HashMap<Integer, DealDetails> hashmap_Deal = new HashMap<Integer, DealDetails>();
	public static ArrayList<RSSDetails_Bean> listArrayParced = new ArrayList<RSSDetails_Bean>();
	public static ArrayList<SelectedFilterVo> selelectedFiltersList = new ArrayList<SelectedFilterVo>();
	public static byte[] imgbyteforSplash2, promo_image_bytearr;
	public static int[] colorarr;
	public static Drawable bmpHeader, bmpFooter, bmpClientHeader, bmpClientFooter, bmpFavHeader, bmpFavFooter, bmpSearchHeader, bmpSearchFooter;

	// Views, dialogs and adapters of the current screens
	public static Dialog pDialog, searchProgress, clientlistingProgress, forgotpasswordDialog, globalAlertDialog;
	public static ProgressBar progressBarSetting;
	public static TabHost tabHost;
	public static TabWidget tabGroup;
	public static LayoutInflater layoutInflater;
	public static GridView parentListView, actualParentListView;
	public static ListView customListview, actualsubCategoryListView, actualsubCategoryListListView, actualsubsubCategoryListListView, eventlv, eventcatlv;
	public static PullToRefreshListView pullToRefreshClientListView, subCategoryListView, subCategoryListListView, subsubCategoryListListView, customeventLV, customcateventLV;
	public static HorizontalListView filterListview, filtereventListview, filtercateventListview;
	public static LinearLayout linfilterbuttons, linfilterbuttonsAR, linfilterbuttonsViews, linfortvpath, linheadingLL, lineventheadingLL, llsideIndex, llsideIndexleft, parentLLforAdd;
	public static SIButton btnatoz, btnatozAR, btnaroundme, btnaroundmeAR, btnpopularity, btnpopularityAR, raititbutton;
	public static SITextView tvlistHeader;
	public static TextView tveventlistHeader;
	public static ParentCategoryAdapter parentCategoryAdapter;
	public static SubCategoryAdapter subCategoryAdapter;
	public static SubCategoryListAdapter subCategoryListAdapter, subsubCategoryListAdapter;
	public static UserListAdapter userListAdapter;
	public static GalleryAdapter filterAdapter;
	public static FilterItemPopupListAdapter filterItemAdapter;
	public static EventListAdapter eventListAdapter;
	public static EventListCategoryAdapter eventcatListAdapter;
	public static EventFilterAdapter eventfilterAdapter;
	public static EventFilterCategoryAdapter eventcatfilterAdapter;

	// Flags
	public static boolean isEnglishLanguage = true;
	public static boolean isAdvertisement, IsAddRequired, isnetWork, isupdatewant, isC2DMLink, isAppRestarting, isCopySynchData, iscopyingAdvertisement;
	public static boolean flagforasync, flagbelow4, flagforAdvertisementPopupBackground, flagforForcedClose, flagforanimation, flagresumeinclient, flagtwitter, flagfromsettingfotwitter, flagforMap;
	public static boolean flagAZ, flagAroundMe, flagPopularity, flag_WhatsnewIDOrEditor, flaglatlonnotavailbale, flagcatevent, flagcatpromotion, flagevent, flagpromotion;
	public static boolean flagforhomesearch, flagforclientlistingsearch, flagforsubcategorysearch, flagforsubcategorysearch2, flagforevntslistsearch, flagforheadersearch, flagfornearbysearch;
	public static boolean IsParentCategory, IsEventActivity, IsEventcatActivity, IsFavouriteActivity, IsSearchActivity, IsRSSActivity, IsRSSListActivity, IsRSSDetailsListActivity, IsSetting, IsMapActivity;
	public static boolean IssubCategory, IssubCategoryList, IsclientDetails, IsclientFilter, IsBranchDetails, IseventDetails, isDealActivity, isFeaturelist;
	public static boolean isfromParent, isfromEvent, isfromFavourite, isfromRSS, isfromSearch, isFromClientDetails, isFromEventDetails;
	public static boolean clientweb, review, signup, toptodownanimation, updateAdapterFlag, forRefreshDeal, isSplash2Initial, isTabGroupActivityRestartFlagForClientListingScreen;
	public static boolean fav_need2showloadingdialog, nearby_need2showloadingdialog;

	// Numbers
	public static int progress, updatemaxtotalrows, clientlistingCount, favCount, posselectedImage, listselectedindex, reviewcount, currentActivityStackCount;
	public static int subParentkey, subcategory_key, subsubcategory_key, currentselectedfilterindex, currentselectedfilterValueIndex;
	public static int linkCLIENT, linkBRANCH, linkPROMO, linkDealID, sysCLIENT, sysBRANCH, sysPROMO, sysDealID;
	/**
	 * Starts at -1, while the other ints here start at 0, so an unset value can be told apart from
	 * 0.
	 */
	public static int localyticsAgeValue = -1;

	// Texts
	public static String localyticsCountryIDValue, localyticsCountryNameValue, localyticsMaleFemaleValue;
	/**
	 * The last search text of each screen starts empty rather than null, so it can be shown or
	 * compared without a null check.
	 */
	public static String mLastSearchInHomeScreen = "", mLastSearchInSubCategoriesScreen = "", mLastSearchInSubCategoriesSubScreen = "", mLastSearchInClientListingScreen = "", mLastSearchInEventsListScreen = "", mLastSearchInNearByScreen = "";
	public static String title, subtitle, url, strWebViewTitleEn, strWebViewTitleAr, sysDailogURL, sysPayload;

	/** True when a network connection is up. */
	public static boolean isNetworkAvailable(Context ctx) {
		// getActiveNetworkInfo returns null when no network is active, hence the null test before
		// isConnected; the call needs the ACCESS_NETWORK_STATE permission.
		NetworkInfo info = ((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Downloads an image. A path without a host is taken from the app server. Returns null when the
	 * download fails.
	 */
	public static byte[] getLogoImage(String url) {
		try {
			// A full address ignores SERVER, and a bare path is joined to it: "img/a.png" becomes
			// SERVER + "img/a.png". Because SERVER ends with "/", a relative path is appended
			// rather than put in place of the last segment, while a path starting with "/"
			// replaces the whole path of SERVER.
			InputStream is = new URL(new URL(SERVER), url).openStream();
			try {
				// The whole image is read into memory; the inner finally closes the stream even
				// when reading fails.
				return IOUtils.toByteArray(is);
			} finally {
				is.close();
			}
		} catch (Exception e) {
			Log.d(TAG, "Error: " + e.toString());
		}
		return null;
	}

	/** Pixels for a size in dp. */
	public static int getDp2Px(int dp) {
		// Uses the system display metrics, so no Context is needed. The cast drops the fraction:
		// 15 dp at density 1.5 gives 22.5 and returns 22, and at density 2.0 gives 30.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
	}

	public static int dpToPx(int dp, Context ctx) {
		// Same sum as getDp2Px, with the metrics of ctx's resources.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, ctx.getResources().getDisplayMetrics());
	}

	public static int convertDpToPixel(int dp, Context ctx) {
		// Only forwards to dpToPx.
		return dpToPx(dp, ctx);
	}

	public static int convertSp2Pixels(Activity activity, int sp) {
		// Sp uses the scaled density, so the result also follows the user's font size setting.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, activity.getResources().getDisplayMetrics());
	}

	/** Splits an "r,g,b,a" colour (0-255 each) into {r, g, b, a}. */
	public static int[] RGBAtoARGB(String rgba) {
		// At least four comma-separated integers are needed, or ArrayIndexOutOfBoundsException or
		// NumberFormatException is thrown; spaces around each part are trimmed, parts after the
		// fourth are ignored and no range is checked. Example: "255, 128, 0, 255" gives {255, 128,
		// 0, 255}, in input order.
		String[] parts = rgba.split(",");
		int[] color = new int[4];
		for (int i = 0; i < 4; i++)
			color[i] = Integer.parseInt(parts[i].trim());
		return color;
	}

	/** Distance in metres. */
	public static double countDistance(double lat1, double lon1, double lat2, double lon2) {
		// distanceBetween writes the distance into results[0] and puts bearings only into longer
		// arrays, so one element is enough.
		float[] results = new float[1];
		Location.distanceBetween(lat1, lon1, lat2, lon2, results);
		return results[0];
	}

	/** Tags an event with its attributes; a call without attributes tags nothing. */
	public static void localytics_log(Map<String, String> attributes, String event) {
		// Only null is skipped; an empty map is still passed on and tags the event.
		if (attributes != null) {
			Localytics.tagEvent(event, attributes);
		}
	}

	public static void OpenToastMsg(Context ctx, String msgEn, String msgAr) {
		// Only the text of the current language is shown, so openErorr passes the same text for
		// both.
		Toast.makeText(ctx, isEnglishLanguage ? msgEn : msgAr, Toast.LENGTH_SHORT).show();
	}

	public static void makeCursurAtLastInSearch(SIEditText editText) {
		// Puts the cursor after the last character, at the length of the current text.
		editText.setSelection(editText.getText().length());
	}

	public static void hideKeyboard(SIEditText editText, Activity activity) {
		// Flag 0 hides the keyboard however it was opened; the edit text must be attached to a
		// window to have a token.
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	public static float getMessageTextSize() {
		// 14 dp in English, 17 dp in Arabic; the message view and the dialog buttons both use it,
		// so they match.
		return isEnglishLanguage ? TXT_NORMAL_EN : TXT_NORMAL_AR;
	}

	/** The message view of a dialog, in the font, size and alignment of the current language. */
	public static View getTextView(Context ctx, String msg) {
		TextView textView = new TextView(ctx);
		textView.setText(msg);
		// 15 dp on every side, converted with the system metrics.
		textView.setPadding(getDp2Px(15), getDp2Px(15), getDp2Px(15), getDp2Px(15));
		// Set in dp, not sp, so the user's font size setting does not change it.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getMessageTextSize());
		textView.setTypeface(isEnglishLanguage ? face_en : face_ar);
		// Arabic text lines up on the right.
		textView.setGravity(isEnglishLanguage ? Gravity.LEFT : Gravity.RIGHT);
		return textView;
	}

	/** Call once the dialog is shown, when its buttons exist. */
	public static void setButtonPosTextSizeAndArabicTTF(AlertDialog alertDialog) {
		// getButton returns null until the dialog is shown, which is why linkDialog calls these
		// from its OnShowListener.
		setButtonTextSizeAndArabicTTF(alertDialog.getButton(AlertDialog.BUTTON_POSITIVE));
	}

	public static void setButtonPosNegTextSizeAndArabicTTF(AlertDialog alertDialog) {
		// Both buttons must exist; linkDialog calls this only when it added a negative button.
		setButtonTextSizeAndArabicTTF(alertDialog.getButton(AlertDialog.BUTTON_POSITIVE));
		setButtonTextSizeAndArabicTTF(alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE));
	}

	private static void setButtonTextSizeAndArabicTTF(Button button) {
		// English buttons keep their default font; only Arabic gets face_ar.
		button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getMessageTextSize());
		if (!isEnglishLanguage)
			button.setTypeface(face_ar);
	}

	/** Opens the SMS app with the body filled in. */
	public static void sentSMS(Activity activity, String body) {
		// The empty smsto: address leaves the recipient to the user; startActivity throws
		// ActivityNotFoundException when no app can handle it.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		// sms_body is the extra that SMS apps read as the message text.
		intent.putExtra("sms_body", body);
		activity.startActivity(intent);
	}

	/**
	 * Shows the ALERT message of the last sync (syncBean) on the tab screen, once. OK opens its LINK
	 * when there is one; ONLY_OKAY "1" leaves out the cancel button.
	 */
	public static void linkDialog() {
		// Falls back to the other language when the current one has no text: an Arabic user with
		// only MESSAGE_EN set sees the English text, and with neither set no dialog appears.
		String message = isEnglishLanguage ? syncBean.getMESSAGE_EN() : syncBean.getMESSAGE_AR();
		if (message == null || message.length() == 0)
			message = isEnglishLanguage ? syncBean.getMESSAGE_AR() : syncBean.getMESSAGE_EN();
		if (message == null || message.length() == 0)
			return;
		// Clearing both texts before showing is what makes the dialog appear once: a second call
		// finds no message and returns.
		syncBean.setMESSAGE_EN(null);
		syncBean.setMESSAGE_AR(null);
		// Held in a final local so the click listener uses the link of this call even if syncBean
		// changes later.
		final String link = syncBean.getLINK();
		String okay = isEnglishLanguage ? syncBean.getOKAY_EN() : syncBean.getOKAY_AR();
		String cancel = isEnglishLanguage ? syncBean.getCANCEL_EN() : syncBean.getCANCEL_AR();
		AlertDialog.Builder builder = new AlertDialog.Builder(contTab);
		builder.setTitle(contTab.getString(R.string.App_Title));
		builder.setView(getTextView(contTab, message));
		// A missing or empty label from the server falls back to the app's own OK string for the
		// language.
		builder.setPositiveButton(okay != null && okay.length() > 0 ? okay : contTab.getString(isEnglishLanguage ? R.string.ok : R.string.ok_ar), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if (link != null && link.length() > 0)
					contTab.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
			}
		});
		// Any ONLY_OKAY value except "1", null included, keeps the cancel button, whose null
		// listener only closes the dialog.
		final boolean onlyOkay = "1".equals(syncBean.getONLY_OKAY());
		if (!onlyOkay)
			builder.setNegativeButton(cancel != null && cancel.length() > 0 ? cancel : contTab.getString(isEnglishLanguage ? R.string.cancel_en : R.string.cancel_ar), null);
		final AlertDialog alertDialog = builder.create();
		// Styling waits for onShow because the buttons exist only once the dialog is shown;
		// onlyOkay picks the helper so that a missing negative button is never touched.
		alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				if (onlyOkay)
					setButtonPosTextSizeAndArabicTTF(alertDialog);
				else
					setButtonPosNegTextSizeAndArabicTTF(alertDialog);
			}
		});
		alertDialog.show();
	}

	/** After a sync: shows the server's RESPONSE_MESSAGE when its RESPONSE_CODE is not "0". */
	public static void openErorr() {
		// A null code shows nothing, and a code that trims to "0" counts as success; a code such
		// as "1" shows RESPONSE_MESSAGE as a toast on context.
		String code = syncBean.getRESPONSE_CODE();
		if (code != null && !code.trim().equals("0"))
			OpenToastMsg(context, syncBean.getRESPONSE_MESSAGE(), syncBean.getRESPONSE_MESSAGE());
	}

	/** Shows a spinner in pDialog on the tab screen. */
	public static void OpenProgresspinnersDailog() {
		// pDialog is shared with updateProgressDailog, which uses it as the bar only if it is a
		// ProgressDialog.
		pDialog = CustomProgressDialog.createDialog(conActivity, "", "");
		pDialog.show();
	}

	/**
	 * Moves the sync's row count in pDialog, a bar out of updatemaxtotalrows that the first call
	 * opens on the tab screen. May be called off the UI thread.
	 */
	public static void updateProgressDailog(final int value) {
		// runOnUiThread runs the update at once on the UI thread and posts it from any other
		// thread, so a worker can report progress.
		conActivity.runOnUiThread(new Runnable() {
			public void run() {
				// The bar is made on the first call, or whenever pDialog holds something that is
				// not a ProgressDialog, null included.
				if (!(pDialog instanceof ProgressDialog)) {
					ProgressDialog dialog = new ProgressDialog(conActivity);
					dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
					// The maximum is read only when the bar is made, so updatemaxtotalrows must be
					// set before the first update; with 200 rows, a value of 50 fills a quarter of
					// the bar.
					dialog.setMax(updatemaxtotalrows);
					// Not cancelable, so Back cannot close the bar during the sync.
					dialog.setCancelable(false);
					dialog.show();
					// Kept in pDialog so later calls find the bar and only move it.
					pDialog = dialog;
				}
				((ProgressDialog) pDialog).setProgress(value);
			}
		});
	}
}
