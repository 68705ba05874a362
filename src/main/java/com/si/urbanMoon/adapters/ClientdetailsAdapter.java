/*
 * Builds the rows of a client-details list from a list of Typesdetails items, choosing a layout
 * from each item's type string and from the language flag in globalconstant. It also wires the row
 * buttons for calling, opening web links, sharing by SMS or mail, marking a favourite, rating and
 * writing reviews. Rows read and write shared state in globalconstant, such as the current
 * client's details, the registration row from the local database and the rate-it button. The top
 * rating row keeps its views in fields, so setNewRating, showReview and changeCurrentRating can
 * update and animate it after getView returns. A rating tap runs UpdateNewRatingRequest_AsychTask,
 * which posts to the server off the main thread, saves the reply locally and switches the row to
 * its write-review state.
 */
package com.si.urbanMoon.adapters;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.flurry.android.FlurryAgent;
import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.ClientDetailsActivity;
import com.si.urbanMoon.ClientWebView;
import com.si.urbanMoon.FlurryDetails;
import com.si.urbanMoon.TabActivity.TabGroupActivity;
import com.si.urbanMoon.clientreviews.LoginScreen;
import com.si.urbanMoon.clientreviews.ReviewClass;
import com.si.urbanMoon.dataBase.UrbanMoonApplication;
import com.si.urbanMoon.splash1;
import com.si.urbanMoon.utils.BranchContact;
import com.si.urbanMoon.utils.CallVo;
import com.si.urbanMoon.utils.ClientDetails;
import com.si.urbanMoon.utils.LikeFormBean;
import com.si.urbanMoon.utils.LikeFormHandler;
import com.si.urbanMoon.utils.RatingDetails;
import com.si.urbanMoon.utils.ShareDetails;
import com.si.urbanMoon.utils.Typesdetails;
import com.si.urbanMoon.utils.UserRegistrationDetails;
import com.si.urbanMoon.utils.Version;
import com.si.urbanMoon.utils.WebLinkVo;
import com.si.urbanMoon.utils.globalconstant;
import com.si.urbanMoon.views.SIBoldTextView;
import com.si.urbanMoon.views.SIButton;
import com.si.urbanMoon.views.SITextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

/**
 * BaseAdapter over Typesdetails rows; getItem hands out nothing, so callers work with positions
 * and the list itself. The HONEYCOMB target covers calls such as AsyncTask.executeOnExecutor,
 * which the code also guards with SDK_INT checks.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ClientdetailsAdapter extends BaseAdapter{

    /**
     * Log tag built from the runtime class name.
     */
    final String TAG = getClass().getName();
    /**
     * Host screen: supplies the layout inflater, string resources, the parent TabGroupActivity
     * used to start child screens, and callbacks such as addTopRatingViewForRateItAgain,
     * checkRatingExist and FlurryLogFromAdapter.
     */
    private ClientDetailsActivity activity;
    /**
     * Rows shown by the adapter. The constructor and updateArray keep the caller's list object
     * itself rather than a copy, so changes the caller makes to it appear after the next
     * notifyDataSetChanged.
     */
    private ArrayList<Typesdetails> list;
    /**
     * Red, green, blue and alpha parts, in that order, for the promo location text:
     * Color.argb(colorcode[3], colorcode[0], colorcode[1], colorcode[2]) gives alpha 255, red 48,
     * green 165, blue 48.
     */
    private int[] colorcode={48,165,48,255};
    /**
     * Listing rating-review id sent with a logged-in rating; saveRatingToServerWithUserLogin sets
     * it from the stored rating row, or to "0" when no row is stored.
     */
    private String LISTINGRRID;
    /**
     * Cleared to an empty string after the server accepts a rating.
     */
    private String RATING;
    private String REVIEW;
    /**
     * Registration id as text, set from the registration row just before a logged-in rating is
     * posted.
     */
    private String REGID="";
    private int clientID;
    private int client_cat;
    private String APP_UDID;
    /**
     * Category id that the review row checks to decide whether review text and circles are shown.
     * It prefers the parent category and falls back to the client's own category when the parent
     * id is zero or less.
     */
    private int key;
    /**
     * Map thumbnail shared by every map row in both languages. It is fetched once in the
     * background and reused by later getView calls, so rebuilding the row does not repeat the
     * request.
     */
    private Bitmap bitmapMap=null;
    /**
     * Width passed to the constructor; the map thumbnail is requested this wide and half as tall.
     */
    private int deviceWidth=0;
    /**
     * Result of the latest local lookup of the current user's rating and review for this client;
     * null when none is stored. Several rows and click handlers overwrite it.
     */
    private RatingDetails ratingDetails=null;
    /**
     * Body text of the most recent successful reply read by posttoserver, postLike or
     * saveRatingToServerWithUserLogin.
     */
    private String xmlString;
    /**
     * Client names in both languages. The call handlers use the English one for analytics in both
     * languages after the branches suffix is removed.
     */
    private String client_name_ar="";
    private String client_name_en="";
    /**
     * Header titles that are appended to "Phone_" to form the analytics event name for a call.
     */
    private String headerTitleEn="";
    private String headerTitleAr="";
    private int position;
    /**
     * Typefaces copied from globalconstant in the constructor; _ar ones go on Arabic layouts and
     * _en ones on English layouts.
     */
    private Typeface fontface_bold_en=null;
    private Typeface fontface_bold_ar=null;
    private Typeface fontface_en=null;
    private Typeface fontface_ar=null;
    private Typesdetails mRatingViewDetails;
    /**
     * Slide-in shared by the rating circles and the write-review button.
     */
    private Animation ratingview_slidein=null;
    /**
     * Two slide-out animations are loaded separately from the same resource so that each can carry
     * its own end listener; this one hides the rating-circle container when it ends.
     */
    private Animation ratingview_ratingimgscontainer_slideout=null;
    /**
     * This slide-out hides the write-review container when it ends.
     */
    private Animation ratingview_writereview_slideout=null;
    
    /**
     * Views of the most recently built top rating row. setNewRating, showReview,
     * showReviewWithoutAnimation and changeCurrentRating act on them, so that row must be built
     * before any of these run.
     */
    private LinearLayout llSaveRatingImgsContainerLayout;
    private LinearLayout llWriteReviewBtnContainerLayout;
    private SITextView tvTapACircleToRateTitle;
    private SIButton btnWriteReview_Rating;
    private ImageView ivRating1;
    private ImageView ivRating2;
    private ImageView ivRating3;
    private ImageView ivRating4;
    private ImageView ivRating5;
    
    /**
     * True while the rating circles are shown, false once a rating has been saved. The value
     * outlives row rebuilds, so a rebuilt top rating row opens straight in the write-review state
     * when it is false.
     */
    private boolean mIsRatingImgsLayoutCurrentlyVisible=true;
    /**
     * Message dialog held in a static field and so shared by all adapter instances;
     * openMessageDialog dismisses the one on screen before it builds a new one.
     */
    static Dialog customDialog=null;
    /**
     * True from showing the message dialog until it is dismissed; timer, OK button and task result
     * check it, so a dialog that was already closed is not dismissed again.
     */
    private boolean mIsDialogAlreadyDisplaying=false;
    /**
     * Favourite flag read from the current client details when the action row is built; the
     * heart's click handler uses it to choose between adding and removing.
     */
    private int isFav;
    /**
     * Registration row of the signed-in user, or null when nobody is registered. It is static and
     * many handlers reload it from the database right before use, because sign-in can change while
     * this screen is open.
     */
    private static UserRegistrationDetails useregDetails=null;
    /**
     * Rating circles of the review row being built; getView assigns them and ReviewRating fills
     * them immediately afterwards.
     */
    private ImageView rating1;
	private ImageView rating2;
	private ImageView rating3;
	private ImageView rating4;
	private ImageView rating5;

    /**
     * Constructor
     * @param activity
     * @param p_list
     * @param client_name_en
     * @param client_name_ar
     * @param headerTitleEn 
     * @param headerTitleAr 
     * @param deviceWidth
     */
    public ClientdetailsAdapter(ClientDetailsActivity activity,ArrayList<Typesdetails> p_list, String client_name_en, String client_name_ar, String headerTitleEn, String headerTitleAr, int deviceWidth){
    	// Keeps the given list and texts, loads the three rating animations through
    	// globalconstant.context and attaches the two slide-out listeners, then copies the
    	// typefaces and reads the registration row. globalconstant.context, its typefaces and
    	// dbhelper must therefore be set up before an adapter is created.
    	this.activity=activity;
        list=p_list;
        this.client_name_ar=client_name_ar;
        this.client_name_en=client_name_en;
        this.headerTitleEn=headerTitleEn;
        this.headerTitleAr=headerTitleAr;
        this.deviceWidth=deviceWidth;

        ratingview_slidein=AnimationUtils.loadAnimation(globalconstant.context, R.anim.ratingview_slidein);
        ratingview_ratingimgscontainer_slideout=AnimationUtils.loadAnimation(globalconstant.context, R.anim.ratingview_slideout);
        ratingview_writereview_slideout=AnimationUtils.loadAnimation(globalconstant.context, R.anim.ratingview_slideout);

        // A view animation only moves how the view is drawn, so the listeners set the container to
        // GONE when the slide ends; without them the container would reappear in place after
        // sliding out.
        ratingview_ratingimgscontainer_slideout.setAnimationListener(new SlideOut_RatingImgsContainer());
        ratingview_writereview_slideout.setAnimationListener(new SlideOut_WriteReviewContainer());
        
        /*
         * fontface_bold_en is use to display text for more specific font.
         */
        fontface_bold_en=globalconstant.facebold_en;
        fontface_en=globalconstant.face_en;
        fontface_bold_ar=globalconstant.facebold_ar;
        fontface_ar=globalconstant.face_ar;
        // Read once here; handlers read it again later because the user can register or sign in
        // while this screen stays open.
        useregDetails=globalconstant.dbhelper.getRegistrationInfo(globalconstant.context);
        
    }

    /**
     * Return the size of ArrayList
     */
    @Override
    public int getCount() {
        // One row per list entry, divider rows included.
        return list.size();
    }

    /**
     * No item object is exposed; always returns null.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    /**
     *  Return position as item's ID
     */
    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when rows are inserted or removed.
        return position;
    }
    

    /**
     *  Replace the list and refresh the adapter.
     */
    public void updateArray(ArrayList<Typesdetails> list) {
        // Takes the caller's list object as is, without copying, before redrawing.
        this.list=list;
        notifyDataSetChanged();
    }
    
    /**
     *  Clear the list.
     */
    public void clearAdapter(){
    	// Empties the list object shared with the caller. No change notification is sent here, so
    	// the list view catches up only on the next notifyDataSetChanged or refreshListView.
    	this.list.clear();
    }

    /**
     * Check whether string is in Arabic and English Language 
     * if its Arabic it returns true or return false.
     * @param text
     * @return
     */
    public boolean isProbablyArabic(String text) {
    	
        // Walks the text by code point, stepping by Character.charCount so a surrogate pair counts
        // once, and returns true at the first code point from U+0600 to U+06E0, inside the Arabic
        // Unicode block. "Cafe 24" returns false; the same name followed by one Arabic letter
        // returns true. An empty string returns false, and a null text throws
        // NullPointerException.
        for (int i = 0; i < text.length();) {
            int c = text.codePointAt(i);
            
            if (c >= 0x0600 && c <= 0x06e0)
            {
                return true;
            }
            i += Character.charCount(c);
        }

        return false;
    }

    /**
     * Return a view with Adapter's definition.
     * */
    @Override
    @SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {
    	// Builds the row from its type string: a first chain handles types common to both
    	// languages, then a second chain chosen by globalconstant.isEnglishLanguage handles
    	// filter, promo, map, cwsf and moreinfo. Each handled type inflates a new layout and
    	// ignores the recycled convertView. One try block wraps the body, so an exception is
    	// printed and whatever convertView holds at that moment is returned.
    	try{
    		
    		// Final because click listeners and background tasks created below capture the
    		// inflater and the item.
    		final LayoutInflater inflater=activity.getLayoutInflater();
    		final Typesdetails tb_aa=list.get(position);
    		/*
    		 * Display the description of particular Client/branch 
    		 */

    		if(tb_aa.type.equalsIgnoreCase("desc")){

    			/*
                 * Checking whether text in English language or Arabic language and 
                 * display the view accordingly.
                 */
    			boolean isArabic=false;
    			// Layout direction follows the text rather than the app language: the string for
    			// the current app language is tested for Arabic characters, which picks the
    			// right-aligned Arabic layout, otherwise the left-aligned English one.
    			if(globalconstant.isEnglishLanguage==true){
    				isArabic=isProbablyArabic(tb_aa.value_en);
    			}else{
    				isArabic=isProbablyArabic(tb_aa.value_ar);
    			}

    			if(isArabic==true){
    				convertView = inflater.inflate(R.layout.clientdetailsdescription_ar, null);
    				SITextView tvdescription=((SITextView)convertView.findViewById(R.id.tvdescription_ar));
    				tvdescription.setGravity(Gravity.RIGHT);
    				String text;
    				// Both description layouts show value_ar when it is non-empty and fall back to
    				// value_en. The <div> and </div> tags are removed and the rest is rendered as
    				// HTML, so "<div>Open <b>daily</b></div>" shows "Open daily" with "daily" in
    				// bold.
    				if(tb_aa.value_ar!=null && tb_aa.value_ar.length() > 0){
    					text=tb_aa.value_ar.replace("<div>", "");
    				}else{
    					text=tb_aa.value_en.replace("<div>", "");
    				}

    				String desc=text.replace("</div>", "");
    				tvdescription.setText(Html.fromHtml(desc));
    				tvdescription.setTypeface(fontface_ar);
    				tvdescription.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);

    			}
    			else{
    				convertView = inflater.inflate(R.layout.clientdetailsdescription, null);
    				SITextView tvdescription=((SITextView)convertView.findViewById(R.id.tvdescription));
    				tvdescription.setGravity(Gravity.LEFT);
    				String text;
    				if(tb_aa.value_ar!=null && tb_aa.value_ar.length() > 0){
    					text=tb_aa.value_ar.replace("<div>", "");
    				}else{
    					text=tb_aa.value_en.replace("<div>", "");
    				}
    				String desc=text.replace("</div>", "");
    				tvdescription.setText(Html.fromHtml(desc));
    				tvdescription.setTypeface(fontface_en);
    				tvdescription.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);

    			}
    		}else if(tb_aa.type.equalsIgnoreCase("workinghours")){
    			// The same text-language test as the description row chooses between the Arabic
    			// and English working-hours layouts.
    			boolean isArabic=false;
    			if(globalconstant.isEnglishLanguage==true){
    				isArabic=isProbablyArabic(tb_aa.value_en);
    			}else{
    				isArabic=isProbablyArabic(tb_aa.value_ar);
    			}

    			if(isArabic==true){
    				convertView = inflater.inflate(R.layout.clientdetailscontent_workinghours_ar, null);
    				SIBoldTextView tvDetailsTitle=((SIBoldTextView)convertView.findViewById(R.id.tvDetailsTitle));
    				SITextView tvDetails=((SITextView)convertView.findViewById(R.id.tvDetails));
    				// Working hours prefer value_en and fall back to value_ar; each "**" becomes a
    				// line break, so "Sat-Thu 9-22**Fri 16-22" shows on two lines.
    				if(tb_aa.value_en!=null && tb_aa.value_en.length() > 0){
    					tvDetails.setText(tb_aa.value_en.replace("**", "\n"));
    				}else{
    					tvDetails.setText(tb_aa.value_ar.replace("**", "\n"));
    				}
    				// Only font and size are set on the title; no text is assigned to it here.
    				tvDetailsTitle.setTypeface(fontface_bold_ar);
    				tvDetails.setTypeface(fontface_ar);
    				tvDetailsTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
    				tvDetails.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);

    			}
    			else{
    				convertView = inflater.inflate(R.layout.clientdetailscontent_workinghours, null);
    				SIBoldTextView tvDetailsTitle=((SIBoldTextView)convertView.findViewById(R.id.tvDetailsTitle));
    				SITextView tvDetails=((SITextView)convertView.findViewById(R.id.tvDetails));
    				if(tb_aa.value_en!=null && tb_aa.value_en.length() > 0){
    					tvDetails.setText(tb_aa.value_en.replace("**", "\n"));
    				}else{
    					tvDetails.setText(tb_aa.value_ar.replace("**", "\n"));
    				}
       				tvDetailsTitle.setTypeface(fontface_bold_en);
    				tvDetails.setTypeface(fontface_en);
    				tvDetailsTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
    				tvDetails.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);    			

    			}

    		}else if(tb_aa.type.equalsIgnoreCase("address")){

    			// The same text-language test decides between the Arabic and English address
    			// layouts.
    			boolean isArabic=false;
    			if(globalconstant.isEnglishLanguage==true){
    				isArabic=isProbablyArabic(tb_aa.value_en);
    			}else{
    				isArabic=isProbablyArabic(tb_aa.value_ar);
    			}
    			if(isArabic==true){
    				convertView = inflater.inflate(R.layout.clientdetailscontent_ar, null);

    				ImageView imgviewIcon=((ImageView)convertView.findViewById(R.id.imgviewIcon_ar));
    				SIBoldTextView tvDetails=((SIBoldTextView)convertView.findViewById(R.id.tvDetails_ar));
    				SITextView tvSubDetails=((SITextView)convertView.findViewById(R.id.tvSubDetails_ar));
    				tvDetails.setGravity(Gravity.RIGHT);
    				tvSubDetails.setGravity(Gravity.RIGHT);
    				// The address icon is assigned and then hidden, so the row shows text only.
    				imgviewIcon.setImageResource(R.drawable.iconaddress_normal_ar);
    				imgviewIcon.setVisibility(View.GONE);

    				String text;
    				// The address is first rendered from HTML to plain text, value_en preferred
    				// and value_ar as fallback, then split on the first separator kind found,
    				// checked in the order "<br/>", "<br>", line break.
    				if(tb_aa.value_en!=null && tb_aa.value_en.length() > 0){
    					text=Html.fromHtml(tb_aa.value_en).toString();
    				}else{
    					text=Html.fromHtml(tb_aa.value_ar).toString();
    				}
    				if(text.contains("<br/>")==true || text.contains("\n")==true || text.contains("<br>") ){

    					String[] desc=null;
    					if(text.contains("<br/>")){
    						desc=text.split("<br/>");
    					}else if(text.contains("<br>")){
    						desc=text.split("<br>");
    					}else if(text.contains("\n")){
    						desc=text.split("\n");
    					}

    					// One piece becomes a single bold line with the sub-line hidden; otherwise
    					// the first piece is the bold line, the second the sub-line, and later
    					// pieces are dropped. "Tower A\nFloor 2\nOffice 5" shows "Tower A" over
    					// "Floor 2". String.split drops trailing empty pieces, so "Tower A\n"
    					// yields one piece.
    					if(desc.length==1){

    						Spanned description1=Html.fromHtml(desc[0]);
    						String description=""+description1;
    						tvDetails.setText(Html.fromHtml(description));
    						tvSubDetails.setText("");
    						tvSubDetails.setVisibility(View.GONE);
    					}else{

    						Spanned description1=Html.fromHtml(desc[0]);
    						Spanned description2=Html.fromHtml(desc[1]);

    						tvDetails.setText(Html.fromHtml(""+description1));
    						tvSubDetails.setText(""+description2);
    						tvSubDetails.setVisibility(View.VISIBLE);
    					}

    				}else{
    					// No separator: the trimmed text fills the bold line and the sub-line is
    					// hidden.
    					tvDetails.setText(text.trim());
    					tvSubDetails.setText("");
    					tvSubDetails.setVisibility(View.GONE);
    				}
    				tvDetails.setTypeface(fontface_bold_ar);
    				tvSubDetails.setTypeface(fontface_ar);
    				tvDetails.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
    				tvSubDetails.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);

    			}else{
    				// Same steps as the Arabic address branch, with the English layout, left
    				// gravity and English fonts.
    				convertView = inflater.inflate(R.layout.clientdetailscontent, null);

    				ImageView imgviewIcon=((ImageView)convertView.findViewById(R.id.imgviewIcon));
    				SIBoldTextView tvDetails=((SIBoldTextView)convertView.findViewById(R.id.tvDetails));
    				SITextView tvSubDetails=((SITextView)convertView.findViewById(R.id.tvSubDetails));
    				tvDetails.setGravity(Gravity.LEFT);
    				tvSubDetails.setGravity(Gravity.LEFT);
    				imgviewIcon.setImageResource(R.drawable.iconaddress_normal);
    				imgviewIcon.setVisibility(View.GONE);

    				String text;
    				if(tb_aa.value_en!=null && tb_aa.value_en.length() > 0){
    					text=Html.fromHtml(tb_aa.value_en).toString();
    				}else{
    					text=Html.fromHtml(tb_aa.value_ar).toString();
    				}
    				if(text.contains("<br/>")==true || text.contains("\n")==true || text.contains("<br>") ){

    					String[] desc=null;
    					if(text.contains("<br/>")){
    						desc=text.split("<br/>");
    					}else if(text.contains("<br>")){
    						desc=text.split("<br>");
    					}else if(text.contains("\n")){
    						desc=text.split("\n");
    					}

    					if(desc.length==1){

    						Spanned description1=Html.fromHtml(desc[0]);
    						String description=""+description1;
    						tvDetails.setText(Html.fromHtml(description));
    						tvSubDetails.setText("");
    						tvSubDetails.setVisibility(View.GONE);
    					}else{

    						Spanned description1=Html.fromHtml(desc[0]);
    						Spanned description2=Html.fromHtml(desc[1]);

    						tvDetails.setText(Html.fromHtml(""+description1));
    						tvSubDetails.setText(""+description2);
    						tvSubDetails.setVisibility(View.VISIBLE);
    					}

    				}else{
    					tvDetails.setText(text.trim());
    					tvSubDetails.setText("");
    					tvSubDetails.setVisibility(View.GONE);
    				}

    				tvDetails.setTypeface(fontface_bold_en);
    				tvSubDetails.setTypeface(fontface_en);
    				tvDetails.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
    				tvSubDetails.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);
    			}
    		}else if(tb_aa.type.equalsIgnoreCase("topratingview"))
            {
            	// Top rating row. Its views go into fields instead of locals because the rating
            	// methods and the slide-out listeners change this row after getView has returned.
            	convertView = inflater.inflate(R.layout.layout_rating_new, null);
            	
            	llSaveRatingImgsContainerLayout=(LinearLayout)convertView.findViewById(R.id.llSaveRatingImgsContainerLayout);
            	llWriteReviewBtnContainerLayout=(LinearLayout)convertView.findViewById(R.id.llWriteReviewBtnContainerLayout);
            	tvTapACircleToRateTitle=(SITextView)convertView.findViewById(R.id.tvTapACircleToRateTitle);
            	btnWriteReview_Rating=(SIButton)convertView.findViewById(R.id.btnWriteReview_RatingView);
            	ivRating1=(ImageView)convertView.findViewById(R.id.ivRating1);
            	ivRating2=(ImageView)convertView.findViewById(R.id.ivRating2);
            	ivRating3=(ImageView)convertView.findViewById(R.id.ivRating3);
            	ivRating4=(ImageView)convertView.findViewById(R.id.ivRating4);
            	ivRating5=(ImageView)convertView.findViewById(R.id.ivRating5);
            	
            	// After a rating is saved the flag is false, so a rebuilt row goes straight to the
            	// write-review state instead of showing the circles again.
            	if(mIsRatingImgsLayoutCurrentlyVisible==false)
            	{
            		showReviewWithoutAnimation();
            	}
            	
            	if(globalconstant.isEnglishLanguage)
            	{
            		tvTapACircleToRateTitle.setText(globalconstant.resources.getString(R.string.str_tapacicletorate_en));
            		btnWriteReview_Rating.setText(globalconstant.resources.getString(R.string.str_writeareview_en));
            		tvTapACircleToRateTitle.setTypeface(fontface_en);
            		btnWriteReview_Rating.setTypeface(fontface_en);
            		tvTapACircleToRateTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);
            		btnWriteReview_Rating.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
            	}
            	else
            	{
            		tvTapACircleToRateTitle.setText(globalconstant.resources.getString(R.string.str_tapacicletorate_ar));
            		btnWriteReview_Rating.setText(globalconstant.resources.getString(R.string.str_writeareview_ar));
            		tvTapACircleToRateTitle.setTypeface(fontface_ar);
            		btnWriteReview_Rating.setTypeface(fontface_ar);
            		tvTapACircleToRateTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);
            		btnWriteReview_Rating.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
            	}
            	
            	// Shows the item's stored rating without contacting the server; a value outside 1
            	// to 5 leaves the circle images as the layout draws them.
            	setNewRating(tb_aa.rating, false);
            	
            	// Each circle sets flagresumeinclient in globalconstant, then fills up to itself
            	// and sends that count to the server through setNewRating: circle n sends rating
            	// n.
            	ivRating1.setOnClickListener(new OnClickListener() 
            	{

					@Override
					public void onClick(View v) 
					{
						globalconstant.flagresumeinclient=true;
						setNewRating(1, true);
					}
				});
            	
            	ivRating2.setOnClickListener(new OnClickListener() 
            	{
					@Override
					public void onClick(View v) 
					{
						globalconstant.flagresumeinclient=true;
						setNewRating(2, true);
					}
				});
            	
            	ivRating3.setOnClickListener(new OnClickListener() 
            	{
					@Override
					public void onClick(View v) 
					{
						globalconstant.flagresumeinclient=true;
						setNewRating(3, true);
					}
				});
            	
            	ivRating4.setOnClickListener(new OnClickListener() 
            	{
					@Override
					public void onClick(View v) 
					{
						globalconstant.flagresumeinclient=true;
						setNewRating(4, true);
					}
				});
            	
            	ivRating5.setOnClickListener(new OnClickListener() 
            	{
					@Override
					public void onClick(View v) 
					{
						globalconstant.flagresumeinclient=true;
						setNewRating(5, true);
					}
				});
            	
            	btnWriteReview_Rating.setOnClickListener(new OnClickListener() 
            	{
					@Override
					public void onClick(View v) 
					{
						// Ids are read at click time from the current client details; a category
						// id of 0 falls back to the parent category.
						int clientID=globalconstant.clientdetailsforclientlisting.key;
    	            	int client_cat= globalconstant.clientdetailsforclientlisting.client_cat_id;
    	        		if(client_cat==0){
    	        			client_cat= globalconstant.clientdetailsforclientlisting.client_cat_parent_id;
    	        		}
    	        		// Registration is reloaded on every click so a sign-in made after the row
    	        		// was built counts; with no registration the local lookup uses
    	        		// registration id 0.
    	        		useregDetails=globalconstant.dbhelper.getRegistrationInfo(activity);
    	        	  	if(useregDetails!=null){
    	            		ratingDetails=globalconstant.dbhelper.getRatingsAndReviewsInformationandClientId(clientID, client_cat,useregDetails.REGID);
    	            	}else{
    	            		ratingDetails=globalconstant.dbhelper.getRatingsAndReviewsInformationandClientId(clientID, client_cat,0);
    	            	}
    	        		// When the first database version row has ForceCloseNo equal to 1 the user
    	        		// is asked to restart instead of opening a screen; get(0) requires at
    	        		// least one version row.
    	        		ArrayList<Version> versiondetails=globalconstant.dbhelper.getCurrentDatabaseVersion();
    	    			if(versiondetails.get(0).ForceCloseNo==1){
    	    				openForcedCloseDailog();
    	    			}else if(useregDetails!=null){
    	            		// Signed-in user: the review screen opens inside the tab group,
    	            		// carrying the stored rating and review as extras when one exists.
    	            		// Without a registration the login screen opens instead.
    	            		if(ratingDetails!=null){
    	        	            Intent map = new Intent(activity, ReviewClass.class);
    	        	            TabGroupActivity parentActivity = (TabGroupActivity) activity.getParent();
    	        	            map.putExtra("rating", ratingDetails.RATING);
    	        	            map.putExtra("review", ratingDetails.REVIEW);
    	        	            parentActivity.startChildActivity("Home", map);
    	    	            }else{
    	    	            	Intent map = new Intent(activity, ReviewClass.class);
    	    	            	TabGroupActivity parentActivity = (TabGroupActivity) activity.getParent();
    	    	            	parentActivity.startChildActivity("Home", map);
    	    	            }
    	        	  	}else{
    	        	  		Intent map = new Intent(activity, LoginScreen.class);
    	        	  		TabGroupActivity parentActivity = (TabGroupActivity) activity.getParent();
    	        	  		parentActivity.startChildActivity("Home", map);
    	        	  	}
					}
				});
            	
            }else if(tb_aa.type.equalsIgnoreCase("like")){
    			// Header row with client name, rating count, average-rating circles and a rate-it
    			// button; a category id of 0 falls back to the parent category.
    			int clientID=globalconstant.clientdetailsforclientlisting.key;
            	int client_cat= globalconstant.clientdetailsforclientlisting.client_cat_id;
        		if(client_cat==0){
        			client_cat= globalconstant.clientdetailsforclientlisting.client_cat_parent_id;
        		}
        		if(globalconstant.isEnglishLanguage)	
        			convertView = inflater.inflate(R.layout.clientdetailslikebtn, null);
        		else
        			convertView = inflater.inflate(R.layout.clientdetailslikebtn_ar, null);
        		
        		
        		// For the listed category ids the rating area is hidden and only the title shows;
        		// the ids are compared exactly as given.
        		RelativeLayout relativeLayout1q=(RelativeLayout)convertView.findViewById(R.id.relativeLayout1q);
        		if(client_cat==2 || client_cat==21 || client_cat==50 || client_cat==13 || client_cat==25 || client_cat==51 || client_cat==52 || client_cat==53 || client_cat==47 || client_cat==48 ||client_cat==62){
        			relativeLayout1q.setVisibility(View.GONE);
        		}else{
        			relativeLayout1q.setVisibility(View.VISIBLE);
        		}
            	SIBoldTextView tvclientlisttitle=(SIBoldTextView)convertView.findViewById(R.id.tvclientlisttitle);
            	SIButton btnRateIt=(SIButton)convertView.findViewById(R.id.btnlike);
            	SITextView tvratings=(SITextView)convertView.findViewById(R.id.tvratings);
            	
            	// Circles go into the rat1..rat5 fields and are handed to ratingen further down.
            	rat1 = (ImageView)convertView.findViewById(R.id.rat1);
            	rat2 = (ImageView)convertView.findViewById(R.id.rat2);
            	rat3 = (ImageView)convertView.findViewById(R.id.rat3);
            	rat4 = (ImageView)convertView.findViewById(R.id.rat4);
            	rat5 = (ImageView)convertView.findViewById(R.id.rat5);
            	
            	// Kept in globalconstant so showReview and showReviewWithoutAnimation can make the
            	// button visible after a rating is saved.
            	globalconstant.raititbutton=btnRateIt;
            	if(globalconstant.isEnglishLanguage){

            		tvclientlisttitle.setTypeface(fontface_bold_en);
            		btnRateIt.setTypeface(fontface_en);
            		tvratings.setTypeface(fontface_en);

            		tvclientlisttitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
            		btnRateIt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);
            		tvratings.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);

            	}else{
            		
            		tvclientlisttitle.setTypeface(fontface_bold_ar);
            		btnRateIt.setTypeface(fontface_ar);
            		tvratings.setTypeface(fontface_ar);
            	
            		tvclientlisttitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
            		btnRateIt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);
            		tvratings.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);
            	
            	}
            	if(globalconstant.isEnglishLanguage){
            		tvclientlisttitle.setText(client_name_en);
            		btnRateIt.setText("Rate it");

            	}else{
            		tvclientlisttitle.setText(client_name_ar);
            		btnRateIt.setText(activity.getString(R.string.rete_it));
            	}
        	  
            	// Count text appears only for a positive count, with singular wording for exactly
            	// one: 1 gives "1 Rating ", 7 gives "7 Ratings ". For zero the view keeps its
            	// layout text.
            	if(tb_aa.rating > 0)
            	{
            		if(globalconstant.isEnglishLanguage)
            			tvratings.setText(tb_aa.rating==1?String.valueOf(tb_aa.rating)+" Rating ":String.valueOf(tb_aa.rating)+" Ratings ");
            		else 
            			tvratings.setText(String.valueOf(tb_aa.rating)+" :تقييمات");
            			
            	}

            	try{
            		// Rate-it stays INVISIBLE, still taking its space, until a stored rating by
            		// this user for this client is found, looked up with the registration id or 0
            		// when unregistered.
            		useregDetails=globalconstant.dbhelper.getRegistrationInfo(activity);
            		if(useregDetails!=null){
            			ratingDetails=globalconstant.dbhelper.getRatingsAndReviewsInformationandClientId(clientID, client_cat,useregDetails.REGID);
            		}else{
            			ratingDetails=globalconstant.dbhelper.getRatingsAndReviewsInformationandClientId(clientID, client_cat,0);
            		}
            		if(ratingDetails!=null){
            			btnRateIt.setVisibility(View.VISIBLE);

            		}else{
            			btnRateIt.setVisibility(View.INVISIBLE);
            		}
            		
            		// Count and circles are made visible inside the try, so a failing lookup
            		// leaves them as the layout set them.
            		tvratings.setVisibility(View.VISIBLE);
            		rat1.setVisibility(View.VISIBLE);
            		rat2.setVisibility(View.VISIBLE);
            		rat3.setVisibility(View.VISIBLE);
            		rat4.setVisibility(View.VISIBLE);
            		rat5.setVisibility(View.VISIBLE);
            	}catch(Exception e){
            		e.printStackTrace();
            	}
            	// The average fills the five circles in half steps through ratingen; zero or
            	// negative averages show five blank circles.
            	if(tb_aa.ratingavg > 0){
					ratingen(tb_aa.ratingavg,rat1,rat2,rat3,rat4,rat5);
            	}else{
					ratingen(0,rat1,rat2,rat3,rat4,rat5);
            	}
            	
            	btnRateIt.setOnClickListener(new OnClickListener(){

					@Override
					public void onClick(View v) {
						
						// If the top rating row is not first in the list the activity is asked to
						// add it; a failure there is printed and changeCurrentRating still runs,
						// showing the saved rating and sliding the circles back in.
						try {
							if(!list.get(0).type.equalsIgnoreCase("topratingview"))
							{
								activity.addTopRatingViewForRateItAgain();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						changeCurrentRating();
					}
            	});
			}
			else if(tb_aa.type.equalsIgnoreCase("image"))
    		{
				// Image height is 30% of the display height: a 1920-pixel display gives 576.
				convertView = inflater.inflate(R.layout.clientdetailsimage, null);
				ImageView imageclientshop=(ImageView)convertView.findViewById(R.id.imageclientshop);
				imageclientshop.getLayoutParams().height=globalconstant.displayheight*30/100;
				try {

					// Decodes the first byte array of the shared image list once and caches the
					// Bitmap on the item, so rebuilds reuse it; arrays of two bytes or fewer are
					// skipped and leave the view empty.
					if(globalconstant.imagearrayforclientListing.size()>0){

						byte[] dbyte=globalconstant.imagearrayforclientListing.get(0);

						if(tb_aa.bitmapClientImage==null){
							if(dbyte!=null && dbyte.length>2){
								Bitmap d = BitmapFactory.decodeByteArray(dbyte, 0, dbyte.length);
								imageclientshop.setImageBitmap(d);
								tb_aa.bitmapClientImage=d;
							}
						}else{
							imageclientshop.setImageBitmap(tb_aa.bitmapClientImage);
						}
					}


				} catch (Exception e) {
					e.printStackTrace();
				}

				// The image view collapses when the shared image list is empty.
				if(globalconstant.imagearrayforclientListing.size()>0){
    				imageclientshop.setVisibility(View.VISIBLE);
    			}else{
    				imageclientshop.setVisibility(View.GONE);
    			}
    		}else if(tb_aa.type.equalsIgnoreCase("divider_getview")){
    			
    			convertView = inflater.inflate(R.layout.row_divider_view, null);
    		
    		} else if(tb_aa.type.equalsIgnoreCase("review")){
    			
   				// Row for one user review; the layout follows the app language.
   				if(globalconstant.isEnglishLanguage)
   					convertView = inflater.inflate(R.layout.clientdetails_review, null);
   				else
   					convertView = inflater.inflate(R.layout.clientdetails_review_ar_new, null);
   				
   				// Setting a click listener, even a null one, makes the row view clickable, so taps
   				// are taken by the row itself rather than passed to the list's item click.
   				convertView.setOnClickListener(null);
   				SIBoldTextView tvusername=(SIBoldTextView)convertView.findViewById(R.id.tvusername);
   				SITextView tvperiod=(SITextView)convertView.findViewById(R.id.tvperiod);
   				SITextView tvreviews=(SITextView)convertView.findViewById(R.id.tvreviews);

   				tvusername.setText(tb_aa.USERNAME);
   				// The approval date set here is replaced straight away by the relative text from
   				// dayCount(days).
   				tvperiod.setText(tb_aa.APPROVEDDATE);
   				tvreviews.setText(tb_aa.REVIEW);

   				tvperiod.setText(dayCount(tb_aa.days));
   			
   				if(globalconstant.isEnglishLanguage){

   					tvusername.setTypeface(fontface_bold_en);
   					tvperiod.setTypeface(fontface_en);
   					tvreviews.setTypeface(fontface_en);

   					tvusername.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
   					tvperiod.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_SMALL_EN);
   					tvreviews.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);

   				}else{

   					tvusername.setTypeface(fontface_bold_ar);
   					tvperiod.setTypeface(fontface_ar);
   					tvreviews.setTypeface(fontface_ar);

   					tvusername.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
   					tvperiod.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_SMALL_AR);
   					tvreviews.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
   				}
   				rating1=(ImageView)convertView.findViewById(R.id.rating1);
   				rating2=(ImageView)convertView.findViewById(R.id.rating2);
   				rating3=(ImageView)convertView.findViewById(R.id.rating3);
   				rating4=(ImageView)convertView.findViewById(R.id.rating4);
   				rating5=(ImageView)convertView.findViewById(R.id.rating5);
   			
   				// Unlike the other rows, this one prefers the parent category id and uses the
   				// client's own id only when the parent id is zero or less. For the listed ids the
   				// review content is made INVISIBLE, so the row keeps its height.
   				key= globalconstant.clientdetailsforclientlisting.client_cat_parent_id;
   				if(key<=0){
   					key= globalconstant.clientdetailsforclientlisting.client_cat_id;
   				}
   				if(key==2 || key==13 || key==21 ||key==25 || key==50 || key==51 || key==52 || key==53 || key==47 || key==48 ||key==62){
   					tvusername.setVisibility(View.INVISIBLE);
   					tvperiod.setVisibility(View.INVISIBLE);
   					tvreviews.setVisibility(View.INVISIBLE);
   					
   					rating1.setVisibility(View.INVISIBLE);
   					rating2.setVisibility(View.INVISIBLE);
   					rating3.setVisibility(View.INVISIBLE);
   					rating4.setVisibility(View.INVISIBLE);
   					rating5.setVisibility(View.INVISIBLE);
   			
   				}else{
   					tvusername.setVisibility(View.VISIBLE);
   					tvperiod.setVisibility(View.VISIBLE);
   					tvreviews.setVisibility(View.VISIBLE);
   					
   					rating1.setVisibility(View.VISIBLE);
   					rating2.setVisibility(View.VISIBLE);
   					rating3.setVisibility(View.VISIBLE);
   					rating4.setVisibility(View.VISIBLE);
   					rating5.setVisibility(View.VISIBLE);
   			
   				}
   				
   				// ReviewRating writes to the rating1..rating5 fields just assigned, so it must run
   				// after them; counts outside 1 to 5 leave the images unchanged.
   				int count=tb_aa.rating;
   				ReviewRating(count);
    		}else if(tb_aa.type.equalsIgnoreCase("writereview")){
    		
    			// Row with the review count and a write-review button; a category id of 0 falls
    			// back to the parent category.
    			int clientID=globalconstant.clientdetailsforclientlisting.key;
            	int client_cat= globalconstant.clientdetailsforclientlisting.client_cat_id;
        		if(client_cat==0){
        			client_cat= globalconstant.clientdetailsforclientlisting.client_cat_parent_id;
        		}
   				if(globalconstant.isEnglishLanguage)
   					convertView = inflater.inflate(R.layout.clientdetails_writereview, null);
   				else
   					convertView = inflater.inflate(R.layout.clientdetails_writereview_ar, null);
   				
   				SIButton btnwritereview=(SIButton)convertView.findViewById(R.id.btnwritereview);
   				SITextView tvrev=(SITextView)convertView.findViewById(R.id.tvrev);

   				if(globalconstant.isEnglishLanguage){
   					tvrev.setTypeface(fontface_en);
   					btnwritereview.setTypeface(fontface_en);

   					tvrev.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_WRITEREVIEWTITLE_EN);
   					btnwritereview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);

   				}else{
   					tvrev.setTypeface(fontface_ar);
   					btnwritereview.setTypeface(fontface_ar);
   				
   					tvrev.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_WRITEREVIEWTITLE_AR);
   					btnwritereview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);

   				}

   				// The lookup result lands in ratingDetails here, and the click handler repeats the
   				// lookup at click time.
   				useregDetails=globalconstant.dbhelper.getRegistrationInfo(activity);
   				if(useregDetails!=null){
   					ratingDetails=globalconstant.dbhelper.getRatingsAndReviewsInformationandClientId(clientID, client_cat,useregDetails.REGID);
   				}else{
   					ratingDetails=globalconstant.dbhelper.getRatingsAndReviewsInformationandClientId(clientID, client_cat,0);
   				}

   				// Count text appears only for more than one review: 3 gives "3 Reviews: " in
   				// English, while 0 or 1 leaves the text empty.
   				tvrev.setText(tb_aa.reviewcount>1?tb_aa.reviewcount+(globalconstant.isEnglishLanguage==true?" Reviews: ":" تعليقات: "):"");

   				btnwritereview.setOnClickListener(new OnClickListener(){
   					@Override
   					public void onClick(View v) {

   						// Same flow as the top rating row's button: restart prompt, review screen
   						// with extras, or login screen. For a signed-in user the intent and the
   						// tab group come from globalconstant.context's parent instead of the
   						// adapter's activity.
   						int clientID=globalconstant.clientdetailsforclientlisting.key;
   						int client_cat= globalconstant.clientdetailsforclientlisting.client_cat_id;
   						if(client_cat==0){
   							client_cat= globalconstant.clientdetailsforclientlisting.client_cat_parent_id;
   						}

   						useregDetails=globalconstant.dbhelper.getRegistrationInfo(activity);
   						if(useregDetails!=null){
   							ratingDetails=globalconstant.dbhelper.getRatingsAndReviewsInformationandClientId(clientID, client_cat,useregDetails.REGID);
   						}else{
   							ratingDetails=globalconstant.dbhelper.getRatingsAndReviewsInformationandClientId(clientID, client_cat,0);
   						}
   						
   						
   						ArrayList<Version> versiondetails=globalconstant.dbhelper.getCurrentDatabaseVersion();
   						if(versiondetails.get(0).ForceCloseNo==1){
   							openForcedCloseDailog();
   						}else if(useregDetails!=null){
   							if(ratingDetails!=null){
   								Intent map = new Intent(globalconstant.context.getParent(), ReviewClass.class);
   								TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context.getParent();
   								map.putExtra("rating", ratingDetails.RATING);
   								map.putExtra("review", ratingDetails.REVIEW);
   								parentActivity.startChildActivity("Home", map);
   							}else{
   								Intent map = new Intent(globalconstant.context.getParent(), ReviewClass.class);
   								TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context.getParent();
   								parentActivity.startChildActivity("Home", map);
   							}
   						}else{
   							Intent map = new Intent(activity, LoginScreen.class);
   							TabGroupActivity parentActivity = (TabGroupActivity) activity.getParent();
   							parentActivity.startChildActivity("Home", map);
   						}
   					}
   				});
   			}
    		
    		// Second dispatch, split by app language, for types whose layouts differ by language;
    		// types from the first chain match none of these names and pass through untouched.
    		if(globalconstant.isEnglishLanguage){
    			
    			if(tb_aa.type.equalsIgnoreCase("filter")){
    				// English filter text aligned top-left from value_en; the null listener keeps
    				// taps on the row itself.
    				convertView = inflater.inflate(R.layout.clientdetails_filter, null);
    				convertView.setOnClickListener(null);
    				SITextView tvdescription=((SITextView)convertView.findViewById(R.id.tvdescription));
    				
    				tvdescription.setGravity(Gravity.TOP | Gravity.LEFT);
    				
    				tvdescription.setText(tb_aa.value_en);
    				tvdescription.setTypeface(fontface_en);
    				tvdescription.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);
    			}else if(tb_aa.type.equalsIgnoreCase("promo")){

    				// Event or promotion row: optional duration and location lines collapse when
    				// empty, and the location detail text takes the colour built from colorcode.
    				convertView = inflater.inflate(R.layout.clienteventlist, null);
    				ImageView evivevent=((ImageView)convertView.findViewById(R.id.ivevent));
    				LinearLayout layout=(LinearLayout)convertView.findViewById(R.id.linearLayouteventitem);
    				SITextView evtvtitle=((SITextView)convertView.findViewById(R.id.tvtitle));
    				SITextView evtvduration=((SITextView)convertView.findViewById(R.id.tvduration));
    				SITextView evtvlocationdetails=((SITextView)convertView.findViewById(R.id.tvlocationdetails));
    				SITextView evtvlocation=((SITextView)convertView.findViewById(R.id.tvlocation));
    				evtvtitle.setText(tb_aa.evtvtitle);
    				evtvtitle.setTypeface(fontface_en);
    				evtvduration.setTypeface(fontface_en);
    				evtvlocationdetails.setTypeface(fontface_en);
    				evtvlocation.setTypeface(fontface_en);


    				evtvtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);
    				evtvduration.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);
    				evtvlocationdetails.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);
    				evtvlocation.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);


    				// A null or empty duration hides its line, so a promo without dates shows only
    				// title and location.
    				if(tb_aa.evtvduration!=null && tb_aa.evtvduration.length()>0){
    					evtvduration.setText(tb_aa.evtvduration);
    				}else{
    					evtvduration.setVisibility(View.GONE);
    				}
    				// Location label and detail are shown or hidden together, keyed on the detail
    				// text.
    				if(tb_aa.evtvlocationdetails!=null && tb_aa.evtvlocationdetails.length()>0){
    					evtvlocationdetails.setText(tb_aa.evtvlocationdetails);
    					evtvlocation.setText(tb_aa.evtvlocation);
    				}else{
    					evtvlocationdetails.setVisibility(View.GONE);
    					evtvlocation.setVisibility(View.GONE);

    				}
    				// promotype 1 uses the events icon and 2 the promotions icon; other values
    				// keep the layout background.
    				if(tb_aa.promotype==1){
    					evivevent.setBackgroundResource(R.drawable.eventsiconclient);
    				}else if(tb_aa.promotype==2){
    					evivevent.setBackgroundResource(R.drawable.promotionsiconclient);
    				}
    				evtvlocationdetails.setTextColor(Color.argb(colorcode[3], colorcode[0], colorcode[1], colorcode[2]));
    			}else if(tb_aa.type.equalsIgnoreCase("map")){

    				// Map row sized to the full display width and 35% of the display height: a
    				// 1080 by 1920 display gives 1080 by 672.
    				convertView = inflater.inflate(R.layout.clientdetails_mapview, null);
    				final ImageView imgMapView=((ImageView)convertView.findViewById(R.id.imgMapView));
    				final ProgressBar progressBarmap=((ProgressBar)convertView.findViewById(R.id.progressBarmap));

    				imgMapView.getLayoutParams().width=globalconstant.displayWidth;
    				imgMapView.getLayoutParams().height=globalconstant.displayheight*35/100;

    				// The thumbnail is fetched only while bitmapMap is null and the network is up;
    				// without network the row stays empty and a later rebuild tries again.
    				if(bitmapMap==null){

    					if(globalconstant.isNetworkAvailable(activity.getApplicationContext())==true){


    						// From SDK 11 the task runs on the thread-pool executor, so it is not
    						// queued behind other AsyncTasks on the serial default executor; older
    						// versions use plain execute.
    						if (Build.VERSION.SDK_INT >= 11) {       		 
    							//Async Task Execute with Executor  
    							new AsyncTask<Void, Void, Void>(){

    								@Override
    								protected void onPreExecute() {
    									super.onPreExecute();
    									progressBarmap.setVisibility(View.VISIBLE);
    								}
    								@Override
    								protected Void doInBackground(Void... arg0) {

    									// Builds a "latitude,longitude" string and asks for a
    									// thumbnail deviceWidth wide and half as tall, for example
    									// 1080 by 540; the bitmap goes into the shared field so
    									// every map row can reuse it.
    									double destLatitude=Double.valueOf(tb_aa.latitude);
    									double destLongitude=Double.valueOf(tb_aa.longitude);

    									bitmapMap=UrbanMoonApplication.getGoogleMapThumbnailWithSingleLocation(activity,String.valueOf(destLatitude)+","+String.valueOf(destLongitude),deviceWidth,deviceWidth/2);

    									return null;
    								}
    								// Back on the UI thread: hides the spinner and shows the
    								// bitmap when the fetch returned one.
    								@Override
    								protected void onPostExecute(Void result) {
    									super.onPostExecute(null);
    									progressBarmap.setVisibility(View.GONE);
    									if(bitmapMap!=null){
    										imgMapView.setImageBitmap(bitmapMap);
    									}
    								}
    							}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,new Void[0]);	
    						}else{

    							// Same task for SDK levels below 11, run with plain execute.
    							new AsyncTask<Void, Void, Void>(){

    								@Override
    								protected void onPreExecute() {
    									super.onPreExecute();
    									progressBarmap.setVisibility(View.VISIBLE);
    								}
    								@Override
    								protected Void doInBackground(Void... arg0) {

    									double destLatitude=Double.valueOf(tb_aa.latitude);
    									double destLongitude=Double.valueOf(tb_aa.longitude);

    									bitmapMap=UrbanMoonApplication.getGoogleMapThumbnailWithSingleLocation(activity,String.valueOf(destLatitude)+","+String.valueOf(destLongitude),deviceWidth,deviceWidth/2);

    									return null;
    								}
    								@Override
    								protected void onPostExecute(Void result) {
    									super.onPostExecute(null);
    									progressBarmap.setVisibility(View.GONE);
    									if(bitmapMap!=null){
    										imgMapView.setImageBitmap(bitmapMap);
    									}
    								}
    							}.execute(new Void[0]);

    						}
    					
    					}
    				}else{
    					imgMapView.setImageBitmap(bitmapMap);
    				}
    			}else if(tb_aa.type.equalsIgnoreCase("cwsf")){

    				// Action row with call, web, share and favourite icons; the call and web
    				// groups collapse when the activity's static phone or link lists are empty.
    				convertView = inflater.inflate(R.layout.row_call_web_forwd_fav_en, null);
    				ImageView imgCall=((ImageView)convertView.findViewById(R.id.imgCall));
    				ImageView imgWWW=((ImageView)convertView.findViewById(R.id.imgWWW));
    				ImageView imgForward=((ImageView)convertView.findViewById(R.id.imgForward));
    				ImageView imgFav=((ImageView)convertView.findViewById(R.id.imgFav));
    				LinearLayout llCallLayout=(LinearLayout)convertView.findViewById(R.id.llCallLayout);
    				LinearLayout llWebLayout=(LinearLayout)convertView.findViewById(R.id.llWebLayout);

    				int intSizeCall=ClientDetailsActivity.listCallVoEn.size();
    				if(intSizeCall>0){
    					llCallLayout.setVisibility(View.VISIBLE);
    				}else{
    					llCallLayout.setVisibility(View.GONE);
    				}

    				int intSizeLink=ClientDetailsActivity.listWebLinkVoEn.size();
    				if(intSizeLink>0){
    					llWebLayout.setVisibility(View.VISIBLE);
    				}else{
    					llWebLayout.setVisibility(View.GONE);
    				}

    				// One number is dialled directly; more than one opens a picker dialog. The
    				// size is read again at click time because the static list can change after
    				// the row is built.
    				imgCall.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							try{
								int intSizeCall=ClientDetailsActivity.listCallVoEn.size();
								if(intSizeCall==1){
									CallVo callVo=ClientDetailsActivity.listCallVoEn.get(0);
									// Analytics names: the event is "Phone_" plus the header
									// title, and the client name has the branches suffix removed;
									// in both language branches the name is taken from
									// client_name_en.
									String cat_key=null;
									String Client_name =null;

									if(globalconstant.isEnglishLanguage==true){
										cat_key ="Phone_"+headerTitleEn;
										Client_name=client_name_en.replace(" | Branches  ", "");
									}else{
										cat_key ="Phone_"+headerTitleAr;
										Client_name =client_name_en.replace(" | لفروع  ", "");
									}

									// for flurry and local key
									if(globalconstant.isFlurry==true){
										HashMap<String, String> hashacall=new HashMap<String, String>();
										hashacall.put(cat_key, Client_name);
										FlurryAgent.logEvent(cat_key,hashacall);

										HashMap<String, String> hashaAllcall=new HashMap<String, String>();
										hashaAllcall.put("Phone Calls"+"-All", Client_name);
										FlurryAgent.logEvent("Phone Calls"+"-All",hashaAllcall);
									}
									String key = "Phone Calls"+"-All";
									HashMap<String, String> hashaAllcall=new HashMap<String, String>();
									hashaAllcall.put("ClientName",Client_name);
									globalconstant.localytics_log(hashaAllcall,key);
									
									globalconstant.localytics_log(null,key);
									UrbanMoonApplication.googleAnalyticsHashLog(cat_key, cat_key, Client_name, null);
									UrbanMoonApplication.googleAnalyticsHashLog("Phone Calls"+"-All", "Phone Calls"+"-All", Client_name, null);

									try {             		  

										// ACTION_CALL starts the call without a confirmation
										// screen and needs the CALL_PHONE permission, so the
										// permission is checked first; without it a self-closing
										// message asks the user to allow it.
										int permissionCheck = ContextCompat.checkSelfPermission(globalconstant.conActivity,
								                Manifest.permission.CALL_PHONE);
										if(permissionCheck==PackageManager.PERMISSION_GRANTED){
											String contact=callVo.value;

											TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context.getParent();
											Intent call1 = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+contact));
											// flagforanimation is cleared before leaving for the
											// dialer, which starts from the tab group parent.
											globalconstant.flagforanimation=false;
											parentActivity.startActivity(call1);
										}
										else{
											openMessageDialog("Permission not granted. Please allow CALL permission to application.", "1", false, true, false);
										}
									} catch (Exception e) {
										e.printStackTrace();
									}

								}else{

									// Picker dialog without title, transparent background, 70% of
									// the display width (1080 gives 756), closable by back or an
									// outside tap; the list container is emptied before entries
									// are added.
									final Dialog dialog=new Dialog(activity.getParent());
									dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
									dialog.setContentView(R.layout.dialog_call);
									dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
									dialog.getWindow().setLayout(globalconstant.displayWidth*70/100, LayoutParams.WRAP_CONTENT);
									dialog.setCancelable(true);
									dialog.setCanceledOnTouchOutside(true);
									dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
									LinearLayout linCallView=(LinearLayout)dialog.findViewById(R.id.linCallView);
									linCallView.removeAllViews();
									SITextView tvCallTitle=(SITextView)dialog.findViewById(R.id.tvCallTitle);
									tvCallTitle.setText("Call");
									tvCallTitle.setGravity(Gravity.CENTER);
									tvCallTitle.setTypeface(fontface_en);
									tvCallTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);

									// One entry per number; its label is the contact name, or the
									// telephone string plus a 1-based index when the name is null
									// or the literal text "null".
									for(int i=0;i<intSizeCall;i++){

										View viewCall=inflater.inflate(R.layout.call_view, null);
										SITextView tvCallView=(SITextView)viewCall.findViewById(R.id.tvCallView);
										tvCallView.setTypeface(fontface_bold_en);
										tvCallView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);

										final CallVo callVo=ClientDetailsActivity.listCallVoEn.get(i);

										if(callVo.name!=null && !callVo.name.equalsIgnoreCase("null")){
											tvCallView.setText(callVo.name);
										}else{
											tvCallView.setText(activity.getString(R.string.telephone_en)+" "+(i+1));
										}

										// Each entry logs the same analytics as a direct call,
										// dials its own number after the permission check, then
										// dismisses the picker.
										tvCallView.setOnClickListener(new OnClickListener(){

											@Override
											public void onClick(View v) {

												String cat_key=null;
												String Client_name=null;

												if(globalconstant.isEnglishLanguage==true){
													cat_key ="Phone_"+headerTitleEn;
													Client_name=client_name_en.replace(" | Branches  ", "");
												}else{
													cat_key ="Phone_"+headerTitleAr;
													Client_name =client_name_en.replace(" | لفروع  ", "");

												}

												// for flurry and local key
												if(globalconstant.isFlurry==true){
													HashMap<String, String> hashacall=new HashMap<String, String>();
													hashacall.put(cat_key, Client_name);
													FlurryAgent.logEvent(cat_key,hashacall);

													HashMap<String, String> hashaAllcall=new HashMap<String, String>();
													hashaAllcall.put("Phone Calls"+"-All", Client_name);
													FlurryAgent.logEvent("Phone Calls"+"-All",hashaAllcall);
												}
												
												String key = "Phone Calls"+"-All";
												HashMap<String, String> hashaAllcall=new HashMap<String, String>();
												hashaAllcall.put("ClientName",Client_name);
												globalconstant.localytics_log(hashaAllcall,key);
												
												globalconstant.localytics_log(null,key);
												UrbanMoonApplication.googleAnalyticsHashLog(cat_key, cat_key, Client_name, null);
												UrbanMoonApplication.googleAnalyticsHashLog("Phone Calls"+"-All", "Phone Calls"+"-All", Client_name, null);
												try {
													int permissionCheck = ContextCompat.checkSelfPermission(globalconstant.conActivity,
															Manifest.permission.CALL_PHONE);
													if(permissionCheck==PackageManager.PERMISSION_GRANTED){
														String contact=callVo.value;

														TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context.getParent();
														Intent call1 = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+contact));
														globalconstant.flagforanimation=false;
														parentActivity.startActivity(call1);
													}
													else{
														openMessageDialog("Permission not granted.Please allow CALL permission to application.", "1", false, true, false);
													}
												}catch(Exception e){
													e.printStackTrace();
												}
												dialog.dismiss();
											}
										});
										linCallView.addView(viewCall);
									}

									dialog.show();
								}
							}catch(Exception e){
								e.printStackTrace();
							}
						}
					});

    				// One link opens ClientWebView directly; several links open a picker. The URL
    				// travels in globalconstant.url, not an intent extra, so it must be set before
    				// the child activity starts.
    				imgWWW.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							int intSizeWWW=ClientDetailsActivity.listWebLinkVoEn.size();
							if(intSizeWWW==1){

								WebLinkVo callVo=ClientDetailsActivity.listWebLinkVoEn.get(0);
								
								if(globalconstant.isFlurry==true){
									HashMap<String, String> hashaAllcall=new HashMap<String, String>();
									hashaAllcall.put("Client Name", globalconstant.clientdetailsforclientlisting.client_name_en);
									FlurryAgent.logEvent("Client_Websites",hashaAllcall);
								}
								UrbanMoonApplication.googleAnalyticsHashLog("Client_Websites", "Client Name", globalconstant.clientdetailsforclientlisting.client_name_en, null);
								
								Intent map = new Intent(globalconstant.context.getParent(), ClientWebView.class);
								globalconstant.url=callVo.value;
								globalconstant.flagforanimation=false;
								TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context.getParent();
								parentActivity.startChildActivity("Home", map);
							}else{
								final Dialog dialog=new Dialog(activity.getParent());
								dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
								dialog.setContentView(R.layout.dialog_call);
								dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
								dialog.getWindow().setLayout(globalconstant.displayWidth*70/100, LayoutParams.WRAP_CONTENT);
								dialog.setCancelable(true);
								dialog.setCanceledOnTouchOutside(true);
								dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
								LinearLayout linCallView=(LinearLayout)dialog.findViewById(R.id.linCallView);
								linCallView.removeAllViews();
								SITextView tvCallTitle=(SITextView)dialog.findViewById(R.id.tvCallTitle);
								// The call dialog layout is reused, with title and icon switched
								// to the website ones.
								ImageView imgCall=(ImageView)dialog.findViewById(R.id.imgCall);

								tvCallTitle.setGravity(Gravity.CENTER);
								tvCallTitle.setTypeface(fontface_en);
								tvCallTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
								tvCallTitle.setText("Website");
								imgCall.setImageResource(R.drawable.icon_new_web_i);
								for(int i=0;i<intSizeWWW;i++){

									final WebLinkVo callVo=ClientDetailsActivity.listWebLinkVoEn.get(i);
									View viewWWW=inflater.inflate(R.layout.call_view, null);
									SITextView tvCallView=(SITextView)viewWWW.findViewById(R.id.tvCallView);
									tvCallView.setText(callVo.name);
									tvCallView.setTypeface(fontface_bold_en);
									tvCallView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);
									tvCallView.setOnClickListener(new OnClickListener(){

										@Override
										public void onClick(View v) {
											
											if(globalconstant.isFlurry==true){
												HashMap<String, String> hashaAllcall=new HashMap<String, String>();
												hashaAllcall.put("Client Name", globalconstant.clientdetailsforclientlisting.client_name_en);
												FlurryAgent.logEvent("Client_Websites",hashaAllcall);
											}
											UrbanMoonApplication.googleAnalyticsHashLog("Client_Websites", "Client Name", globalconstant.clientdetailsforclientlisting.client_name_en, null);
											
											Intent map = new Intent(globalconstant.context.getParent(), ClientWebView.class);
											globalconstant.url=callVo.value;
											globalconstant.flagforanimation=false;
											TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context.getParent();
											parentActivity.startChildActivity("Home", map);
											dialog.dismiss();
										}
									});
									linCallView.addView(viewWWW);
								}
								dialog.show();
							}
						}
					});

    				// Share picker with two fixed entries: Message builds an SMS through
    				// txtBtnsender, and the other entry sends mail through mailPressed.
    				imgForward.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							List<String> listShare=new ArrayList<String>();
							listShare.add("Message");
							listShare.add("Mail");

							final Dialog dialog=new Dialog(activity.getParent());
							dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							dialog.setContentView(R.layout.dialog_call);
							dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
							dialog.getWindow().setLayout(globalconstant.displayWidth*70/100, LayoutParams.WRAP_CONTENT);
							dialog.setCancelable(true);
							dialog.setCanceledOnTouchOutside(true);
							dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
							LinearLayout linCallView=(LinearLayout)dialog.findViewById(R.id.linCallView);
							linCallView.removeAllViews();
							SITextView tvCallTitle=(SITextView)dialog.findViewById(R.id.tvCallTitle);
							tvCallTitle.setGravity(Gravity.CENTER);
							tvCallTitle.setTypeface(fontface_en);
							tvCallTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
							ImageView imgCall=(ImageView)dialog.findViewById(R.id.imgCall);
							tvCallTitle.setText("Share");
							imgCall.setImageResource(R.drawable.icon_new_share_i);

							for(int i=0;i<listShare.size();i++){

								final String callVo=listShare.get(i);
								View viewCall=inflater.inflate(R.layout.call_view, null);
								SITextView tvCallView=(SITextView)viewCall.findViewById(R.id.tvCallView);
								tvCallView.setText(callVo);
								tvCallView.setTypeface(fontface_bold_en);
								tvCallView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);
								tvCallView.setOnClickListener(new OnClickListener(){

									@Override
									public void onClick(View v) {

										if(callVo.equalsIgnoreCase("Message")){
											txtBtnsender();
										}else{
											mailPressed();
										}
										dialog.dismiss();
									}

								});
								linCallView.addView(viewCall);
							}
							dialog.show();
						}
					});

    				// isFav is a snapshot taken when the row is built. A click changes the
    				// database and the global flag, and notifyDataSetChanged rebuilds the row,
    				// which reads the new flag and picks the matching heart.
    				isFav = globalconstant.clientdetailsforclientlisting.isFavoirite;

    				if(globalconstant.clientdetailsforclientlisting.isFavoirite==0){
    					imgFav.setImageResource(R.drawable.icon_new_heart_i);
    				}else{
    					imgFav.setImageResource(R.drawable.icon_new_heart_selected);
    				}
    				imgFav.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// Adding logs AddToFavorite to Flurry through the activity and to
							// Google Analytics when each is enabled; removing logs nothing.
							if(isFav==0){

								globalconstant.dbhelper.updateUserFavoriteClientId(globalconstant.clientdetailsforclientlisting.key, 1);

								if(globalconstant.isFlurry){
									FlurryDetails flurryDetails=new FlurryDetails();
									flurryDetails.flurrykey="AddToFavorite";
									flurryDetails.hashmap=null;
									activity.FlurryLogFromAdapter(flurryDetails);
								}
								if(globalconstant.isGoogleAnalytics)
									UrbanMoonApplication.googleAnalyticsHashLog("AddToFavorite", null, null, null);
								
								globalconstant.clientdetailsforclientlisting.isFavoirite=1;
	
							}else{
								globalconstant.dbhelper.updateUserFavoriteClientId(globalconstant.clientdetailsforclientlisting.key,0);
								globalconstant.clientdetailsforclientlisting.isFavoirite=0;
							}
							
							notifyDataSetChanged();
						}
					});

    			}else if(tb_aa.type.equalsIgnoreCase("moreinfo")){

    				
    				// English more-info row: title from the item name, value from value_en.
    				convertView = inflater.inflate(R.layout.more_infor_en, null);
    				SIBoldTextView tvMoreInfoTitle=(SIBoldTextView)convertView.findViewById(R.id.tvMoreInfoTitle);
    				SITextView tvMoreInfoValue=(SITextView)convertView.findViewById(R.id.tvMoreInfoValue);
    				tvMoreInfoTitle.setText(tb_aa.name);
    				tvMoreInfoValue.setText(tb_aa.value_en);
    				tvMoreInfoTitle.setTypeface(fontface_bold_en);
    				tvMoreInfoValue.setTypeface(fontface_en);
    				tvMoreInfoTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
    				tvMoreInfoValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);
    				
    			}
    			
    		}else{
    			if(tb_aa.type.equalsIgnoreCase("filter")){
    				
    				// Arabic filter text aligned top-right from value_ar.
    				convertView = inflater.inflate(R.layout.clientdetails_filter_ar, null);
    				convertView.setOnClickListener(null);
    				SITextView tvdescription=((SITextView)convertView.findViewById(R.id.tvdescription_ar));
    				tvdescription.setGravity(Gravity.TOP | Gravity.RIGHT);
    				tvdescription.setText(tb_aa.value_ar);
    				tvdescription.setTypeface(fontface_ar);
    				tvdescription.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);

    			}else if(tb_aa.type.equalsIgnoreCase("promo")){

    				// Arabic promo row; the same hiding, icon and colour rules as the English one
    				// with the Arabic layout and fonts.
    				convertView = inflater.inflate(R.layout.clienteventlist_ar, null);
    				LinearLayout layout=(LinearLayout)convertView.findViewById(R.id.linearLayouteventitem);
    				SITextView evtvtitle=((SITextView)convertView.findViewById(R.id.tvtitle));
    				SITextView evtvduration=((SITextView)convertView.findViewById(R.id.tvduration));
    				SITextView evtvlocationdetails=((SITextView)convertView.findViewById(R.id.tvlocationdetails));
    				SITextView evtvlocation=((SITextView)convertView.findViewById(R.id.tvlocation));
    				ImageView evivevent=((ImageView)convertView.findViewById(R.id.ivevent));

    				evtvtitle.setText(tb_aa.evtvtitle);
    				evtvtitle.setTypeface(fontface_ar);
    				evtvduration.setTypeface(fontface_ar);
    				evtvlocationdetails.setTypeface(fontface_ar);
    				evtvlocation.setTypeface(fontface_ar);

    				evtvtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);
    				evtvduration.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);
    				evtvlocationdetails.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);
    				evtvlocation.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);

    				if(tb_aa.evtvduration!=null && tb_aa.evtvduration.length()>0){
    					evtvduration.setText(tb_aa.evtvduration);
    				}else{
    					evtvduration.setVisibility(View.GONE);
    				}
    				if(tb_aa.evtvlocationdetails!=null && tb_aa.evtvlocationdetails.length()>0){
    					evtvlocationdetails.setText(tb_aa.evtvlocationdetails);
    					evtvlocation.setText(tb_aa.evtvlocation);
    				}else{
    					evtvlocationdetails.setVisibility(View.GONE);
    					evtvlocation.setVisibility(View.GONE);
    				}
    				if(tb_aa.promotype==1){
    					evivevent.setBackgroundResource(R.drawable.eventsiconclient);
    				}else if(tb_aa.promotype==2){
    					evivevent.setBackgroundResource(R.drawable.promotionsiconclient);
    				}
    				evtvlocationdetails.setTextColor(Color.argb(colorcode[3], colorcode[0], colorcode[1], colorcode[2])); 

    			}else if(tb_aa.type.equalsIgnoreCase("map")){

    				// Arabic map row, identical to the English one; both read and fill the same
    				// bitmapMap.
    				convertView = inflater.inflate(R.layout.clientdetails_mapview, null);
    				final ImageView imgMapView=((ImageView)convertView.findViewById(R.id.imgMapView));
    				final ProgressBar progressBarmap=((ProgressBar)convertView.findViewById(R.id.progressBarmap));

    				imgMapView.getLayoutParams().width=globalconstant.displayWidth;
    				imgMapView.getLayoutParams().height=globalconstant.displayheight*35/100;

    				if(bitmapMap==null){

    					if(globalconstant.isNetworkAvailable(activity.getApplicationContext())==true){


    						if (Build.VERSION.SDK_INT >= 11) {       		 
    							//Async Task Execute with Executor  
    							new AsyncTask<Void, Void, Void>(){

    								@Override
    								protected void onPreExecute() {
    									super.onPreExecute();
    									progressBarmap.setVisibility(View.VISIBLE);
    								}
    								@Override
    								protected Void doInBackground(Void... arg0) {

    									double destLatitude=Double.valueOf(tb_aa.latitude);
    									double destLongitude=Double.valueOf(tb_aa.longitude);

    									bitmapMap=UrbanMoonApplication.getGoogleMapThumbnailWithSingleLocation(activity,String.valueOf(destLatitude)+","+String.valueOf(destLongitude),deviceWidth,deviceWidth/2);

    									return null;
    								}
    								@Override
    								protected void onPostExecute(Void result) {
    									super.onPostExecute(null);
    									progressBarmap.setVisibility(View.GONE);
    									if(bitmapMap!=null){
    										imgMapView.setImageBitmap(bitmapMap);
    									}
    								}
    							}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,new Void[0]);	
    						}else{

    							new AsyncTask<Void, Void, Void>(){

    								@Override
    								protected void onPreExecute() {
    									super.onPreExecute();
    									progressBarmap.setVisibility(View.VISIBLE);
    								}
    								@Override
    								protected Void doInBackground(Void... arg0) {

    									double destLatitude=Double.valueOf(tb_aa.latitude);
    									double destLongitude=Double.valueOf(tb_aa.longitude);

    									bitmapMap=UrbanMoonApplication.getGoogleMapThumbnailWithSingleLocation(activity,String.valueOf(destLatitude)+","+String.valueOf(destLongitude),deviceWidth,deviceWidth/2);

    									return null;
    								}
    								@Override
    								protected void onPostExecute(Void result) {
    									super.onPostExecute(null);
    									progressBarmap.setVisibility(View.GONE);
    									if(bitmapMap!=null){
    										imgMapView.setImageBitmap(bitmapMap);
    									}
    								}
    							}.execute(new Void[0]);

    						}
    					}
    				}else{
    					imgMapView.setImageBitmap(bitmapMap);
    				}
    			
    			}else if(tb_aa.type.equalsIgnoreCase("cwsf")){

    				// Arabic action row, driven by the Arabic phone and link lists of
    				// ClientDetailsActivity.
    				convertView = inflater.inflate(R.layout.row_call_web_forwd_fav_ar, null);
    				ImageView imgCall=((ImageView)convertView.findViewById(R.id.imgCall));
    				ImageView imgWWW=((ImageView)convertView.findViewById(R.id.imgWWW));
    				ImageView imgForward=((ImageView)convertView.findViewById(R.id.imgForward));
    				ImageView imgFav=((ImageView)convertView.findViewById(R.id.imgFav));
    				LinearLayout llCallLayout=(LinearLayout)convertView.findViewById(R.id.llCallLayout);
    				LinearLayout llWebLayout=(LinearLayout)convertView.findViewById(R.id.llWebLayout);

    				int intSizeCall=ClientDetailsActivity.listCallVoAr.size();
    				if(intSizeCall>0){
    					llCallLayout.setVisibility(View.VISIBLE);
    				}else{
    					llCallLayout.setVisibility(View.GONE);
    				}

    				int intSizeLink=ClientDetailsActivity.listWebLinkVoAr.size();
    				if(intSizeLink>0){
    					llWebLayout.setVisibility(View.VISIBLE);
    				}else{
    					llWebLayout.setVisibility(View.GONE);
    				}

    				imgCall.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// This handler has no outer try block, so only the permission check
							// and call are guarded.
							int intSizeCall=ClientDetailsActivity.listCallVoAr.size();
							if(intSizeCall==1){

								final CallVo callVo=ClientDetailsActivity.listCallVoAr.get(0);
								String cat_key = null;
								String Client_name =null;

								if(globalconstant.isEnglishLanguage==true){
									cat_key ="Phone_"+headerTitleEn;
									Client_name =client_name_en.replace(" | Branches  ", "");
								}else{
									cat_key ="Phone_"+headerTitleAr;
									Client_name =client_name_en.replace(" | لفروع  ", "");
								}

								// for flurry and local key
								if(globalconstant.isFlurry==true){
									HashMap<String, String> hashacall=new HashMap<String, String>();
									hashacall.put(cat_key, Client_name);
									FlurryAgent.logEvent(cat_key,hashacall);

									HashMap<String, String> hashaAllcall=new HashMap<String, String>();
									hashaAllcall.put("Phone Calls"+"-All", Client_name);
									FlurryAgent.logEvent("Phone Calls"+"-All",hashaAllcall);
								}
								
								String key = "Phone Calls"+"-All";
								HashMap<String, String> hashaAllcall=new HashMap<String, String>();
								hashaAllcall.put("ClientName",Client_name);
								globalconstant.localytics_log(hashaAllcall,key);
								
								globalconstant.localytics_log(null,key);
								UrbanMoonApplication.googleAnalyticsHashLog(cat_key, cat_key, Client_name, null);
								UrbanMoonApplication.googleAnalyticsHashLog("Phone Calls"+"-All", "Phone Calls"+"-All", Client_name, null);

								try {            		  

									int permissionCheck = ContextCompat.checkSelfPermission(globalconstant.conActivity,
											Manifest.permission.CALL_PHONE);
									if(permissionCheck==PackageManager.PERMISSION_GRANTED){
										String contact=callVo.value;

										TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context.getParent();
										Intent call1 = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+contact));
										globalconstant.flagforanimation=false;
										parentActivity.startActivity(call1);
									}
									else{
										openMessageDialog("Permission not granted.\nPlease allow CALL permission to application.", "1", false, true, false);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}

							}else{

								final Dialog dialog=new Dialog(activity.getParent());
								dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
								dialog.setContentView(R.layout.dialog_call);
								dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
								dialog.getWindow().setLayout(globalconstant.displayWidth*70/100, LayoutParams.WRAP_CONTENT);
								dialog.setCancelable(true);
								dialog.setCanceledOnTouchOutside(true);
								dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
								LinearLayout linCallView=(LinearLayout)dialog.findViewById(R.id.linCallView);
								SITextView tvCallTitle=(SITextView)dialog.findViewById(R.id.tvCallTitle);
								tvCallTitle.setGravity(Gravity.CENTER);
								// The picker title comes from the Arabic call string resource.
								tvCallTitle.setText(activity.getString(R.string.call_ar));
								tvCallTitle.setTypeface(fontface_bold_ar);
								tvCallTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
								for(int i=0;i<intSizeCall;i++){

									View viewCall=inflater.inflate(R.layout.call_view, null);
									SITextView tvCallView=(SITextView)viewCall.findViewById(R.id.tvCallView);
									tvCallView.setTypeface(fontface_ar);
									tvCallView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);

									final CallVo callVo=ClientDetailsActivity.listCallVoAr.get(i);

									if(callVo.name!=null && !callVo.name.equalsIgnoreCase("null")){
										tvCallView.setText(callVo.name);
									}else{
										tvCallView.setText(activity.getString(R.string.telephone_ar)+" "+(i+1));
									}

									tvCallView.setOnClickListener(new OnClickListener(){

										@Override
										public void onClick(View v) {

											String cat_key = null;
											String Client_name = null;

											if(globalconstant.isEnglishLanguage==true){
												cat_key ="Phone_"+headerTitleEn;
												Client_name=client_name_en.replace(" | Branches  ", "");
											}else{
												cat_key ="Phone_"+headerTitleAr;
												Client_name =client_name_en.replace(" | لفروع  ", "");
											}

											// for flurry and local key
											if(globalconstant.isFlurry==true){
												HashMap<String, String> hashacall=new HashMap<String, String>();
												hashacall.put(cat_key, Client_name);
												FlurryAgent.logEvent(cat_key,hashacall);

												HashMap<String, String> hashaAllcall=new HashMap<String, String>();
												hashaAllcall.put("Phone Calls"+"-All", Client_name);
												FlurryAgent.logEvent("Phone Calls"+"-All",hashaAllcall);
											}
											
											String key = "Phone Calls"+"-All";
											HashMap<String, String> hashaAllcall=new HashMap<String, String>();
											hashaAllcall.put("ClientName",Client_name);
											globalconstant.localytics_log(hashaAllcall,key);
											
											globalconstant.localytics_log(null,key);
											UrbanMoonApplication.googleAnalyticsHashLog(cat_key, cat_key, Client_name, null);
											UrbanMoonApplication.googleAnalyticsHashLog("Phone Calls"+"-All", "Phone Calls"+"-All", Client_name, null);

											try {
												int permissionCheck = ContextCompat.checkSelfPermission(globalconstant.conActivity,
														Manifest.permission.CALL_PHONE);
												if(permissionCheck==PackageManager.PERMISSION_GRANTED){
													String contact=callVo.value;

													TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context.getParent();
													Intent call1 = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+contact));
													globalconstant.flagforanimation=false;
													parentActivity.startActivity(call1);
												}
												else{
													openMessageDialog("Permission not granted.\nPlease allow CALL permission to application.", "1", false, true, false);
												}

											}catch(Exception e){
												e.printStackTrace();
											}
											dialog.dismiss();
										}
									});
									linCallView.addView(viewCall);
								}	
								dialog.show();
							}
						}
					});

    				imgWWW.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							// Arabic web handling: one link opens ClientWebView through
							// globalconstant.url, several open the picker.
							int intSizeWWW=ClientDetailsActivity.listWebLinkVoAr.size();
							if(intSizeWWW==1){

								WebLinkVo callVo=ClientDetailsActivity.listWebLinkVoAr.get(0);
								
								if(globalconstant.isFlurry==true){
									HashMap<String, String> hashaAllcall=new HashMap<String, String>();
									hashaAllcall.put("Client Name", globalconstant.clientdetailsforclientlisting.client_name_en);
									FlurryAgent.logEvent("Client_Websites",hashaAllcall);
								}
								UrbanMoonApplication.googleAnalyticsHashLog("Client_Websites", "Client Name", globalconstant.clientdetailsforclientlisting.client_name_en, null);
								Intent map = new Intent(globalconstant.context.getParent(), ClientWebView.class);
								globalconstant.url=callVo.value;
								globalconstant.flagforanimation=false;
								TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context.getParent();
								parentActivity.startChildActivity("Home", map);
							}else{
								final Dialog dialog=new Dialog(activity.getParent());
								dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
								dialog.setContentView(R.layout.dialog_call);
								dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
								dialog.getWindow().setLayout(globalconstant.displayWidth*70/100, LayoutParams.WRAP_CONTENT);
								dialog.setCancelable(true);
								dialog.setCanceledOnTouchOutside(true);
								dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
								LinearLayout linCallView=(LinearLayout)dialog.findViewById(R.id.linCallView);
								SITextView tvCallTitle=(SITextView)dialog.findViewById(R.id.tvCallTitle);
								tvCallTitle.setGravity(Gravity.CENTER);
								tvCallTitle.setText("Website");
								tvCallTitle.setTypeface(fontface_ar);
								tvCallTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
								ImageView imgCall=(ImageView)dialog.findViewById(R.id.imgCall);
								imgCall.setImageResource(R.drawable.icon_new_web_i);
								for(int i=0;i<intSizeWWW;i++){

									final WebLinkVo callVo=ClientDetailsActivity.listWebLinkVoAr.get(i);
									View viewWWW=inflater.inflate(R.layout.call_view, null);
									SITextView tvCallView=(SITextView)viewWWW.findViewById(R.id.tvCallView);
									tvCallView.setText(callVo.name);
									tvCallView.setTypeface(fontface_bold_ar);
									tvCallView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);
									tvCallView.setOnClickListener(new OnClickListener(){

										@Override
										public void onClick(View v) {
											
											if(globalconstant.isFlurry==true){
												HashMap<String, String> hashaAllcall=new HashMap<String, String>();
												hashaAllcall.put("Client Name", globalconstant.clientdetailsforclientlisting.client_name_en);
												FlurryAgent.logEvent("Client_Websites",hashaAllcall);
											}
											UrbanMoonApplication.googleAnalyticsHashLog("Client_Websites", "Client Name", globalconstant.clientdetailsforclientlisting.client_name_en, null);

											Intent map = new Intent(globalconstant.context.getParent(), ClientWebView.class);
											globalconstant.url=callVo.value;
											globalconstant.flagforanimation=false;

											TabGroupActivity parentActivity = (TabGroupActivity) globalconstant.context.getParent();
											parentActivity.startChildActivity("Home", map);
											dialog.dismiss();
										}
									});
									linCallView.addView(viewWWW);
								}
								dialog.show();
							}
						}
					});

    				imgForward.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {

							// Entries come from string resources, and the click compares against
							// the same Message resource to tell the two entries apart.
							List<String> listShare=new ArrayList<String>();
							listShare.add(activity.getString(R.string.Message));
							listShare.add(activity.getString(R.string.Mail));

							final Dialog dialog=new Dialog(activity.getParent());
							dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							dialog.setContentView(R.layout.dialog_call);
							dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
							dialog.getWindow().setLayout(globalconstant.displayWidth*70/100, LayoutParams.WRAP_CONTENT);
							dialog.setCancelable(true);
							dialog.setCanceledOnTouchOutside(true);
							dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
							LinearLayout linCallView=(LinearLayout)dialog.findViewById(R.id.linCallView);
							linCallView.removeAllViews();
							SITextView tvCallTitle=(SITextView)dialog.findViewById(R.id.tvCallTitle);
							tvCallTitle.setGravity(Gravity.CENTER);
							tvCallTitle.setText(activity.getString(R.string.Share));
							tvCallTitle.setTypeface(fontface_ar);
							tvCallTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
							ImageView imgCall=(ImageView)dialog.findViewById(R.id.imgCall);
							imgCall.setImageResource(R.drawable.icon_new_share_i);

							for(int i=0;i<listShare.size();i++){

								final String callVo=listShare.get(i);
								View viewCall=inflater.inflate(R.layout.call_view, null);
								SITextView tvCallView=(SITextView)viewCall.findViewById(R.id.tvCallView);
								tvCallView.setText(callVo);
								tvCallView.setTypeface(fontface_bold_ar);
								tvCallView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);
								tvCallView.setOnClickListener(new OnClickListener(){

									@Override
									public void onClick(View v) {

										if(callVo.equalsIgnoreCase(activity.getString(R.string.Message))){
											txtBtnsender();
										}else{
											mailPressed();
										}
										dialog.dismiss();
									}
								});
								linCallView.addView(viewCall);
							}
							dialog.show();
						}
					});

    				// Same favourite toggle as the English row; here the global flag is set before
    				// the analytics calls.
    				isFav = globalconstant.clientdetailsforclientlisting.isFavoirite;

    				if(globalconstant.clientdetailsforclientlisting.isFavoirite==0){
    					imgFav.setImageResource(R.drawable.icon_new_heart_i);
    				}else{
    					imgFav.setImageResource(R.drawable.icon_new_heart_selected);
    				}
    				imgFav.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							if(isFav==0){

								globalconstant.dbhelper.updateUserFavoriteClientId(globalconstant.clientdetailsforclientlisting.key, 1);
								globalconstant.clientdetailsforclientlisting.isFavoirite=1;

								if(globalconstant.isFlurry){
									FlurryDetails flurryDetails=new FlurryDetails();
									flurryDetails.flurrykey="AddToFavorite";
									flurryDetails.hashmap=null;
									activity.FlurryLogFromAdapter(flurryDetails);
								}
								if(globalconstant.isGoogleAnalytics)
									UrbanMoonApplication.googleAnalyticsHashLog("AddToFavorite", null, null, null);
							}else{
								globalconstant.dbhelper.updateUserFavoriteClientId(globalconstant.clientdetailsforclientlisting.key,0);
								globalconstant.clientdetailsforclientlisting.isFavoirite=0;
							}

							notifyDataSetChanged();
						}
					});

    			}else if(tb_aa.type.equalsIgnoreCase("moreinfo")){

    				convertView = inflater.inflate(R.layout.more_infor_ar, null);
    				SIBoldTextView tvMoreInfoTitle=(SIBoldTextView)convertView.findViewById(R.id.tvMoreInfoTitle);
    				SITextView tvMoreInfoValue=(SITextView)convertView.findViewById(R.id.tvMoreInfoValue);
    				tvMoreInfoTitle.setText(tb_aa.name);
    				tvMoreInfoValue.setText(tb_aa.value_ar);
    				tvMoreInfoTitle.setTypeface(fontface_bold_ar);
    				tvMoreInfoValue.setTypeface(fontface_ar);
    				tvMoreInfoTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
    				tvMoreInfoValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);
    			}
    		
    		}
    	}catch(Exception e){
    		e.printStackTrace();
    	}
			
		
		// Returns the newly inflated row, or the incoming convertView when the type matched
		// nothing or an exception came before any inflate.
		return convertView;
    }  
    
    /*
     * Shows the given rating on the rating circles and, if requested,
     * sends it to the server.
     */
    private void setNewRating(int p_ratingCount, boolean p_need2UpdateOnServer)
    {
    	// Fills circles 1 to p_ratingCount with the full image and the rest with the blank one: 3
    	// gives circles 1 to 3 full and 4 to 5 blank. Counts outside 1 to 5, such as the 0 sent
    	// when no rating exists, match no case and leave the images as they are. With
    	// p_need2UpdateOnServer the count is posted as text by UpdateNewRatingRequest_AsychTask,
    	// or a self-closing network message appears when offline.
    	switch(p_ratingCount)
    	{
    		case 1:
    			ivRating1.setImageResource(R.drawable.rat_full);
    			ivRating2.setImageResource(R.drawable.rat_blank);
    			ivRating3.setImageResource(R.drawable.rat_blank);
    			ivRating4.setImageResource(R.drawable.rat_blank);
    			ivRating5.setImageResource(R.drawable.rat_blank);
    			
    			break;
    			
    		case 2:
    			ivRating1.setImageResource(R.drawable.rat_full);
    			ivRating2.setImageResource(R.drawable.rat_full);
    			ivRating3.setImageResource(R.drawable.rat_blank);
    			ivRating4.setImageResource(R.drawable.rat_blank);
    			ivRating5.setImageResource(R.drawable.rat_blank);
    			
    			break;
    			
    		case 3:
    			ivRating1.setImageResource(R.drawable.rat_full);
    			ivRating2.setImageResource(R.drawable.rat_full);
    			ivRating3.setImageResource(R.drawable.rat_full);
    			ivRating4.setImageResource(R.drawable.rat_blank);
    			ivRating5.setImageResource(R.drawable.rat_blank);
    			
    			break;
    			
    		case 4:
    			ivRating1.setImageResource(R.drawable.rat_full);
    			ivRating2.setImageResource(R.drawable.rat_full);
    			ivRating3.setImageResource(R.drawable.rat_full);
    			ivRating4.setImageResource(R.drawable.rat_full);
    			ivRating5.setImageResource(R.drawable.rat_blank);
    			
    			break;
    			
    		case 5:
    			ivRating1.setImageResource(R.drawable.rat_full);
    			ivRating2.setImageResource(R.drawable.rat_full);
    			ivRating3.setImageResource(R.drawable.rat_full);
    			ivRating4.setImageResource(R.drawable.rat_full);
    			ivRating5.setImageResource(R.drawable.rat_full);
    			
    			break;
    	}
    	
    	if(p_need2UpdateOnServer)
    	{
    		if(globalconstant.isNetworkAvailable(globalconstant.context)==true){
        		
        		
        		// Thread-pool executor from SDK 11, as with the map task.
        		if (Build.VERSION.SDK_INT >= 11) {
        			new UpdateNewRatingRequest_AsychTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, String.valueOf(p_ratingCount));
        		}else{
        			new UpdateNewRatingRequest_AsychTask().execute(String.valueOf(p_ratingCount));
        		}
        	
        	}else{
        		openMessageDialog(globalconstant.isEnglishLanguage?globalconstant.resources.getString(R.string.network_en):globalconstant.resources.getString(R.string.network_ar), "1", false, true, false);
        	}
    	}
    }
    
    
    /**
     * Moves the top rating row to its after-rating state: shows the rate-it button, slides the
     * circles out (their listener hides them at the end), shows and slides in the write-review
     * button, and switches the prompt to the thank-you text. Clearing the flag makes later
     * rebuilds use showReviewWithoutAnimation.
     */
    private void showReview()
    {
    	// raititbutton is set by a like row, so one must have been built before this runs.
    	globalconstant.raititbutton.setVisibility(View.VISIBLE);
    	llSaveRatingImgsContainerLayout.setAnimation(ratingview_ratingimgscontainer_slideout);
    	llSaveRatingImgsContainerLayout.startAnimation(ratingview_ratingimgscontainer_slideout);
    	
    	llWriteReviewBtnContainerLayout.setVisibility(View.VISIBLE);
    	btnWriteReview_Rating.setAnimation(ratingview_slidein);
    	btnWriteReview_Rating.startAnimation(ratingview_slidein);
    	
    	if(globalconstant.isEnglishLanguage)
    	{
    		tvTapACircleToRateTitle.setText(globalconstant.resources.getString(R.string.str_thankswanttoaddreview_en));
    		tvTapACircleToRateTitle.setTypeface(fontface_en);
    		tvTapACircleToRateTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);
    	}
    	else
    	{
    		tvTapACircleToRateTitle.setText(globalconstant.resources.getString(R.string.str_thankswanttoaddreview_ar));
    		tvTapACircleToRateTitle.setTypeface(fontface_ar);
    		tvTapACircleToRateTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);
    	}
    	
    	mIsRatingImgsLayoutCurrentlyVisible=false;
    }
    
    
    /**
     * Same end state as showReview without animation, used when the top rating row is rebuilt
     * after a rating was saved.
     */
    private void showReviewWithoutAnimation()
    {
    	globalconstant.raititbutton.setVisibility(View.VISIBLE);
    	
    	llSaveRatingImgsContainerLayout.setVisibility(View.GONE);
    	
    	llWriteReviewBtnContainerLayout.setVisibility(View.VISIBLE);
    	
    	if(globalconstant.isEnglishLanguage)
    	{
    		tvTapACircleToRateTitle.setText(globalconstant.resources.getString(R.string.str_thankswanttoaddreview_en));
    		tvTapACircleToRateTitle.setTypeface(fontface_en);
    		tvTapACircleToRateTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);
    	}
    	else
    	{
    		tvTapACircleToRateTitle.setText(globalconstant.resources.getString(R.string.str_thankswanttoaddreview_ar));
    		tvTapACircleToRateTitle.setTypeface(fontface_ar);
    		tvTapACircleToRateTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);
    	}
    	
    	mIsRatingImgsLayoutCurrentlyVisible=false;
    }
    
    /**
     * Reverses showReview so the user can rate again: first the circles show the saved rating,
     * then, when the write-review state is on screen, the button slides out and the circles slide
     * in with the original prompt.
     */
    private void changeCurrentRating()
    {
    	try
    	{
	    	if(activity.checkRatingExist()==true)
	    	{
	    		// This lookup uses the client's own category id with no parent fallback, and
	    		// registration id 0 when nobody is signed in; an exception here, such as a
	    		// non-numeric RATING, is printed and the slide still runs.
	    		RatingDetails ratingDetails=globalconstant.dbhelper.getRatingsAndReviewsInformationandClientId(globalconstant.clientdetailsforclientlisting.key, globalconstant.clientdetailsforclientlisting.client_cat_id,useregDetails!=null?useregDetails.REGID:0);
	    		setNewRating(Integer.parseInt(ratingDetails.RATING), false);
	    	}
	    	else
	    	{
	    		setNewRating(0, false);
	    	}
    	}
    	catch (Exception e) 
    	{
			e.printStackTrace();
		}
    	
    	// Skipped while the circles are already visible, so pressing rate-it twice does not replay
    	// the slide.
    	if(mIsRatingImgsLayoutCurrentlyVisible==false)
    	{
    		btnWriteReview_Rating.setAnimation(ratingview_writereview_slideout);
        	btnWriteReview_Rating.startAnimation(ratingview_writereview_slideout);
        	
        	llSaveRatingImgsContainerLayout.setVisibility(View.VISIBLE);
        	llSaveRatingImgsContainerLayout.setAnimation(ratingview_slidein);
        	llSaveRatingImgsContainerLayout.startAnimation(ratingview_slidein);
        	
        	mIsRatingImgsLayoutCurrentlyVisible=true;
        	
        	if(globalconstant.isEnglishLanguage)
        	{
        		tvTapACircleToRateTitle.setText(globalconstant.resources.getString(R.string.str_tapacicletorate_en));
        		tvTapACircleToRateTitle.setTypeface(fontface_en);
        		tvTapACircleToRateTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);
        	}
        	else
        	{
        		tvTapACircleToRateTitle.setText(globalconstant.resources.getString(R.string.str_tapacicletorate_ar));
        		tvTapACircleToRateTitle.setTypeface(fontface_ar);
        		tvTapACircleToRateTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);
        	}
    	}
    }

	/**
	 * Average-rating circles of the most recently built like row.
	 */
	private ImageView rat1;
	private ImageView rat2;
	private ImageView rat3;
	private ImageView rat4;
	private ImageView rat5;
    
	/**
	 * Posts a rating or review form to the listing-review URL and keeps the reply in xmlString. It
	 * blocks on the network and must run off the main thread. Failures, including a status other
	 * than 200, are printed and leave xmlString as it was.
	 */
	public void posttoserver(String ACTION,String LISTINGRRID,String REGID,String CLIENTID,String CLIENTCATID,String RATING,String REVIEW,String APP_UDID,String UDID){

   	 HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(globalconstant.URL_UserListingReview);

        // Add your data
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(7);
        // The list capacity is only a starting size; eight fields are added.
        nameValuePairs.add(new BasicNameValuePair("ACTION", ACTION)); 
        nameValuePairs.add(new BasicNameValuePair("LISTINGRRID", LISTINGRRID));
        nameValuePairs.add(new BasicNameValuePair("REGID", REGID));
        nameValuePairs.add(new BasicNameValuePair("CLIENTID", CLIENTID));
        nameValuePairs.add(new BasicNameValuePair("RATING", RATING));
        nameValuePairs.add(new BasicNameValuePair("REVIEW", REVIEW));
        nameValuePairs.add(new BasicNameValuePair("APP_UDID", APP_UDID));
        nameValuePairs.add(new BasicNameValuePair("UDID", UDID));
        

       try {
			// Fields are URL-encoded as UTF-8, so Arabic text survives in the form body.
			UrlEncodedFormEntity form=new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8);
			httppost.setEntity(form);
			System.out.println("um-Post--"+httppost);

			try {

				HttpResponse response = httpclient.execute(httppost);


				StatusLine statusLine = response.getStatusLine();
				// Only status 200 reads the body; any other status closes the content stream and
				// throws an IOException with the reason phrase, which the enclosing catch prints.
				if(statusLine.getStatusCode() == HttpStatus.SC_OK){
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					response.getEntity().writeTo(out);
					out.close();
					byte[] B=out.toString().getBytes();
					xmlString = new String(B, "UTF-8");
					System.out.println("um-Review ="+xmlString);

				} else{
					//Closes the connection.
					response.getEntity().getContent().close();
					throw new IOException(statusLine.getReasonPhrase());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}

	/*
	 * Webservice used to save the user rating to server when user
	 * not logged in.
	 */
	public String saveRatingToServerWithoutLogin(String p_rating)
	{
		// Posts an anonymous rating, registration id "0" with the app id, client key and device
		// id, and returns the reply body, or an empty string on any failure. It blocks, so it is
		// called from the task's background thread.
		String response = "";
		
		splash1 splash_obj = globalconstant.splash_obj;
		String appudid = String.valueOf(splash1.getAppID());
		String clientid = String.valueOf(globalconstant.clientdetailsforclientlisting.key);
		String udid= globalconstant.device_id;
		String rating = p_rating; 
		String regid = "0";
		
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(globalconstant.URL_SendRatingWithoutLogin);
		
		// requesturl only feeds the log line; the request itself sends the same values as a POST
		// form.
		String requesturl = globalconstant.URL_SendRatingWithoutLogin+"?APPUDID="+appudid+"&CLIENTID="+clientid+"&REGID=";
		requesturl +=regid+"&UDID="+udid+"&RATING="+rating;
		System.out.println("um-ws request (save rating) without user login = "+requesturl);
		
		// Add your data
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(7);
		nameValuePairs.add(new BasicNameValuePair("APPUDID", appudid));
		nameValuePairs.add(new BasicNameValuePair("CLIENTID", clientid));
		nameValuePairs.add(new BasicNameValuePair("RATING", rating));
		nameValuePairs.add(new BasicNameValuePair("REGID", regid));
		nameValuePairs.add(new BasicNameValuePair("UDID", udid));
		  
		try 
		{
			UrlEncodedFormEntity form = new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8);
			httppost.setEntity(form);
			
			try 
			{
				
				HttpResponse response_client = httpclient.execute(httppost);
				StatusLine statusLine = response_client.getStatusLine();
				if(statusLine.getStatusCode() == HttpStatus.SC_OK)
				{
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					response_client.getEntity().writeTo(out);
					out.close();
					byte[] B=out.toString().getBytes();
					response = new String(B, "UTF-8");
					System.out.println("um- ws response (save rating) without user login = "+response);
				} 
				else
				{
					//Closes the connection.
					response_client.getEntity().getContent().close();
					throw new IOException(statusLine.getReasonPhrase());
				}
				
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
		catch (UnsupportedEncodingException e) 
		{
			e.printStackTrace();
		}
		
		return response;
	}
	
    /**
     * Posts the signed-in user's rating with an empty action and review, and returns the reply
     * body or an empty string on failure. useregDetails must be non-null; the task's
     * doInBackground reloads it and calls this method only in that case.
     */
    public String saveRatingToServerWithUserLogin(String p_rating)
    {
    	String response = "";
    	 
    	// Sends the id of a stored rating for this client and user when one exists, otherwise "0".
    	ClientDetails ratingList=globalconstant.dbhelper.getRatingDetails(globalconstant.clientdetailsforclientlisting.key, useregDetails.REGID);
		if(ratingList!=null){
			LISTINGRRID=ratingList.LISTINGRRID;
		}else{
			LISTINGRRID="0";
		}
		REGID=String.valueOf(useregDetails.REGID);

		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(globalconstant.URL_UserListingReview);

		// Add your data
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(7);
		nameValuePairs.add(new BasicNameValuePair("ACTION", "")); 
		nameValuePairs.add(new BasicNameValuePair("LISTINGRRID", LISTINGRRID));
		nameValuePairs.add(new BasicNameValuePair("REGID", REGID));
		nameValuePairs.add(new BasicNameValuePair("CLIENTID", String.valueOf(globalconstant.clientdetailsforclientlisting.key)));
		nameValuePairs.add(new BasicNameValuePair("RATING", p_rating));
		nameValuePairs.add(new BasicNameValuePair("REVIEW", ""));

		splash1 splash_obj = globalconstant.splash_obj;
		nameValuePairs.add(new BasicNameValuePair("APP_UDID", String.valueOf(splash1.getAppID())));
		nameValuePairs.add(new BasicNameValuePair("UDID", globalconstant.device_id));
		  

		try {
			UrlEncodedFormEntity form=new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8);
			httppost.setEntity(form);
			
			try {
		
					HttpResponse response_client = httpclient.execute(httppost);

					StatusLine statusLine = response_client.getStatusLine();
					if(statusLine.getStatusCode() == HttpStatus.SC_OK){
						ByteArrayOutputStream out = new ByteArrayOutputStream();
						response_client.getEntity().writeTo(out);
						out.close();
						byte[] B=out.toString().getBytes();
						xmlString = new String(B, "UTF-8");
						// The reply is kept in xmlString as well as returned.
						response = xmlString;
						System.out.println("um- ws response (save rating) with user login = "+response);
				
					} else{
						//Closes the connection.
							response_client.getEntity().getContent().close();
							throw new IOException(statusLine.getReasonPhrase());
					}					
		
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		return response;
		
    	
    } 
    
    /*
     * In this method formating number of days to relative time text.
     */
     public String dayCount(int num){
    	
    	 // Turns an age in days into English relative text with 30-day months and 12-month years:
    	 // 0 "Today", 1 "Yesterday", 2 to 6 "N days ago", 7 to 13 "1 week ago", 14 to 21 "2 weeks
    	 // ago", 22 to 29 "3 weeks ago", 30 to 359 "N months ago", 360 and up "N years ago".
    	 // Example: 45 gives month 1, day 15, so "1 month ago". The text is English in both
    	 // languages.
    	 String text=null;
    	 int day=0,month=0,year=0;
    	 day=(num)%(30);
    	 month=(num)/(30);
    	 year=(month)/(12);
    	 // Years take priority over leftover months: 400 days gives month 13, year 1, so "1 year
    	 // ago", and 365 days also reads "1 year ago".
    	 if(year>0){
    		 if(year>1){
    			 text=String.valueOf(year)+" years ago";
    		 }else{
    			 text=String.valueOf(year)+" year ago";
    		 }
    	 }else{
    		switch(month){
    		
    		case 0:
    				if(day==0 || day<=6){
    					switch(day){
    					case 0:
    						text="Today";
    						break;
    					case 1:
    						text="Yesterday";
    						break;
    					case 2:
    						text="2 days ago";
    						break;
    					case 3:
    						text="3 days ago";
    						break;
    					case 4:
    						text="4 days ago";
    						break;
    					case 5:
    						text="5 days ago";
    						break;
    					case 6:
    						text="6 days ago";
    						break;
    					}
    				}else if((day>6 && day<30)||month==0){
    					if(day>6 && day<=13){
    						text="1 week ago";
    					}else if(day>13 && day<=21){
    						text="2 weeks ago";
    					}else if(day>21 || month==0){
    						text="3 weeks ago";
    					}
    				}
    				break;
    		case 1:	text="1 month ago";
    				break;
    		case 2:	text="2 months ago";
    				break;
    		case 3:	text="3 months ago";
    				break;
    		case 4:	text="4 months ago";
    				break;
    		case 5:	text="5 months ago";
    				break;
    		case 6:	text="6 months ago";
    				break;
    		case 7: text="7 months ago";
    				break;
    		case 8:	text="8 months ago";
    				break;
    		case 9:	text="9 months ago";
    				break;
    		case 10:text="10 months ago";
    				break;
    		case 11:text="11 months ago";
    				break;
    		}
    	 }
    	 return text;
     }
     /**
      * Shows the given rating on the review row's rating circles.
      * @param count
      */
     public void ReviewRating(int count){
    	 // Fills the review row's circles: the first count circles full, the rest blank, so 4
    	 // gives four full and one blank. Counts outside 1 to 5 hit the empty default and leave
    	 // the images unchanged; rating1..rating5 must hold the views of the row being built.
    	 switch(count){
        	case 1:rating1.setImageResource(R.drawable.red_circle_full);
					rating2.setImageResource(R.drawable.red_circle_blank);
					rating3.setImageResource(R.drawable.red_circle_blank);
					rating4.setImageResource(R.drawable.red_circle_blank);
					rating5.setImageResource(R.drawable.red_circle_blank);
					break;
			case 2:rating1.setImageResource(R.drawable.red_circle_full);
					rating2.setImageResource(R.drawable.red_circle_full);
					rating3.setImageResource(R.drawable.red_circle_blank);
					rating4.setImageResource(R.drawable.red_circle_blank);
					rating5.setImageResource(R.drawable.red_circle_blank);
					break;
			case 3:rating1.setImageResource(R.drawable.red_circle_full);
					rating2.setImageResource(R.drawable.red_circle_full);
					rating3.setImageResource(R.drawable.red_circle_full);
					rating4.setImageResource(R.drawable.red_circle_blank);
					rating5.setImageResource(R.drawable.red_circle_blank);
					break;
			case 4:rating1.setImageResource(R.drawable.red_circle_full);
					rating2.setImageResource(R.drawable.red_circle_full);
					rating3.setImageResource(R.drawable.red_circle_full);
					rating4.setImageResource(R.drawable.red_circle_full);
					rating5.setImageResource(R.drawable.red_circle_blank);
				        break;
			case 5:rating1.setImageResource(R.drawable.red_circle_full);
					rating2.setImageResource(R.drawable.red_circle_full);
					rating3.setImageResource(R.drawable.red_circle_full);
					rating4.setImageResource(R.drawable.red_circle_full);
					rating5.setImageResource(R.drawable.red_circle_full);
					break;
			default:
					break;
			}
    }
   
     /**
      * Builds share text from texts stored in the database: start text, then the client name
      * padded with spaces when requriedDefaultText is positive, then end text. Start "Try", flag
      * 1, name "Cafe", end "today" gives "Try Cafe today". The English start text must be
      * non-empty to be used, while the Arabic start text only needs to be non-null.
      */
     public String shareText(){

        ShareDetails shareDetails=globalconstant.dbhelper.getTwitterText();
        StringBuffer desc=new StringBuffer();
        if(globalconstant.isEnglishLanguage){

            if(shareDetails.startingText_en!=null && shareDetails.startingText_en.length() > 0)
                desc.append(shareDetails.startingText_en);
            if(shareDetails.requriedDefaultText >0){
                desc.append(" "+globalconstant.clientdetailsforclientlisting.client_name_en+" ");
            }
            if(shareDetails.endingText_en!=null){
                desc.append(shareDetails.endingText_en);
            }

        }else{
            if(shareDetails.startingText_ar!=null){
                desc.append(shareDetails.startingText_ar);
            }
            if(shareDetails.requriedDefaultText >0){
                desc.append(" "+globalconstant.clientdetailsforclientlisting.client_name_ar+" ");
            }
            if(shareDetails.endingText_ar!=null){
                desc.append(shareDetails.endingText_ar);
            }
        }
        return desc.toString();
    }
	
	/**
	 * Posts a like value for a client with the app id and customer log id and keeps the reply in
	 * xmlString. Unlike the other posts it shuts down the client's connection manager in finally,
	 * releasing its connections whatever the outcome.
	 */
	public void postLike(String appid,String custlogid,String clientID,String val){

	   	 HttpClient httpclient = new DefaultHttpClient();
	        HttpPost httppost = new HttpPost(globalconstant.URL_LikeSubmission);

	        // Add your data
	        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
	        nameValuePairs.add(new BasicNameValuePair("APPUDID", appid));
	        nameValuePairs.add(new BasicNameValuePair("CUSTLOGID", custlogid));
	        nameValuePairs.add(new BasicNameValuePair("CLIENTID", clientID));
	        nameValuePairs.add(new BasicNameValuePair("VAL", val));
	        

	       try {
				UrlEncodedFormEntity form=new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8);
				httppost.setEntity(form);
				Log.d("myapp","works till here. 2");

				try {

					HttpResponse response = httpclient.execute(httppost);


					StatusLine statusLine = response.getStatusLine();
					if(statusLine.getStatusCode() == HttpStatus.SC_OK){
						ByteArrayOutputStream out = new ByteArrayOutputStream();
						response.getEntity().writeTo(out);
						out.close();
						xmlString = out.toString();


					} else{
						//Closes the connection.
						response.getEntity().getContent().close();
						throw new IOException(statusLine.getReasonPhrase());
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
    
    /**
     * Passes both language versions of the network message to OpenToastMsg.
     */
    public void toastmsg(){
   
    	globalconstant.OpenToastMsg(activity,activity.getResources().getString(R.string.network_en),activity.getResources().getString(R.string.network_ar));
    	
	} 
    
    /**
     * Builds a plain-text SMS about the current client and branch and hands it to
     * globalconstant.sentSMS: name, contacts, address lines, a map link, then a fixed footer with
     * the app's download links. The two language branches differ in which name and address fields
     * they read.
     */
    public void txtBtnsender(){
        if(globalconstant.isEnglishLanguage==true){
            boolean isFirst=true;
            StringBuffer strContact=new StringBuffer();
            if(globalconstant.branchContacts !=null){
                int size=globalconstant.branchContacts.size();
                BranchContact branchContact=null;
                // The first contact prints as name:number on one line; later contacts put the name
                // and the number each on a new line. Contacts A 111 and B 222 give
                // "A:111\nB:\n222".
                for(int i=0;i<size;i++){
                    branchContact=globalconstant.branchContacts.get(i);
                    if(isFirst==true){
                        if (branchContact != null && branchContact.contact_name_en != null)
                            strContact.append(branchContact.contact_name_en + ":");

                        if (branchContact.contact_num != null)
                            strContact.append(branchContact.contact_num);

                        isFirst = false;
                    }else{
                        if(branchContact!=null && branchContact.contact_name_en !=null)
                            strContact.append("\n"+branchContact.contact_name_en+":");

                        if(branchContact!=null && branchContact.contact_num !=null)
                            strContact.append("\n"+branchContact.contact_num);

                    }
                }
            }

            StringBuffer emailBody = new StringBuffer();


            if(globalconstant.clientdetailsforclientlisting.client_name_en!=null
                    && globalconstant.clientdetailsforclientlisting.client_name_en.length() > 0 ){
                emailBody.append(globalconstant.clientdetailsforclientlisting.client_name_en);
            }

            if(strContact.length()>0){
                emailBody.append("\n"+strContact);
            }

            if(globalconstant.branchDetails!=null
                    && globalconstant.branchDetails.branch_add_1_en!=null
                    && globalconstant.branchDetails.branch_add_1_en.length() > 0){
                emailBody.append("\n"+(globalconstant.branchDetails.branch_add_1_en));
            }

            if(globalconstant.branchDetails!=null
                    && globalconstant.branchDetails.branch_add_2_en!=null
                    && globalconstant.branchDetails.branch_add_2_en.length() > 0){
                // "**" marks in the second address line become line breaks, as in the
                // working-hours row.
                emailBody.append("\n"+(globalconstant.branchDetails.branch_add_2_en.replace("**", "\n")));
            }

            // Coordinates equal to the text "0.0" are treated as unset and skip the map link;
            // otherwise a maps query link with "latitude,longitude" is added.
            if(globalconstant.branchDetails!=null && !globalconstant.branchDetails.latitude.equalsIgnoreCase("0.0") && !globalconstant.branchDetails.longitude.equalsIgnoreCase("0.0")){

                String Destinationlatlong= String.valueOf(globalconstant.branchDetails.latitude)+","+String.valueOf(globalconstant.branchDetails.longitude);

                emailBody.append("\nMap: http://maps.google.com/?q= " + Destinationlatlong);
            }
            emailBody.append("\nSent from Urban Moon-Kuwait Guide app" +
                    "\niPhone Download: http://itunes.apple.com/app/kuwait-guide-urban-moon/id430570888</a>" +
                    "\nAndroid Download: https://play.google.com/store/apps/details?id=com.grppl.android.shell.CMBUMDroid&amp;hl=en");


            globalconstant.sentSMS(activity, emailBody.toString());

        }else {
            StringBuffer strContact = new StringBuffer();
            boolean isFirst = true;
            if (globalconstant.branchContacts != null) {
                int size = globalconstant.branchContacts.size();
                BranchContact branchContact;
                for (int i = 0; i < size; i++) {
                    branchContact = globalconstant.branchContacts.get(i);
                    if (isFirst == true) {
                        if (branchContact.contact_name_ar != null)
                            strContact.append(branchContact.contact_name_ar + ":");

                        if (branchContact.contact_num != null)
                            strContact.append(branchContact.contact_num);

                        isFirst = false;
                    } else {
                        if (branchContact != null && branchContact.contact_name_ar != null)
                            strContact.append("\n" + branchContact.contact_name_ar + ":");

                        if (branchContact != null && branchContact.contact_num != null)
                            strContact.append("\n" + branchContact.contact_num);

                    }
                }
            }

            StringBuffer emailBody = new StringBuffer();

            if (globalconstant.clientdetailsforclientlisting.client_name_ar != null
                    && globalconstant.clientdetailsforclientlisting.client_name_ar.length() > 0)
                emailBody.append(globalconstant.clientdetailsforclientlisting.client_name_ar);

            if (strContact.length() > 0)
                emailBody.append("\n" + strContact);
            if (globalconstant.branchDetails != null
                    && globalconstant.branchDetails.branch_add_1_ar != null
                    && globalconstant.branchDetails.branch_add_1_ar.length() > 0)
                emailBody.append("\n" + globalconstant.branchDetails.branch_add_1_ar);

            if (globalconstant.branchDetails != null
                    && globalconstant.branchDetails.branch_add_2_ar != null
                    && globalconstant.branchDetails.branch_add_2_ar.length() > 0) {
                emailBody.append("\n" + globalconstant.branchDetails.branch_add_2_ar.replace("**", "\n"));
            }

            if (globalconstant.branchDetails != null && !globalconstant.branchDetails.latitude.equalsIgnoreCase("0.0") && !globalconstant.branchDetails.longitude.equalsIgnoreCase("0.0")) {
                String Destinationlatlong = String.valueOf(globalconstant.branchDetails.latitude) + "," + String.valueOf(globalconstant.branchDetails.longitude);
                emailBody.append("\nMap: http://maps.google.com/?q= " + Destinationlatlong);
            }
            emailBody.append("\nSent from Urban Moon-Kuwait Guide app" +
                    "\niPhone Download: http://itunes.apple.com/app/kuwait-guide-urban-moon/id430570888</a>" +
                    "\nAndroid Download: https://play.google.com/store/apps/details?id=com.grppl.android.shell.CMBUMDroid&amp;hl=en");

            globalconstant.sentSMS(activity, emailBody.toString());

        }

    }
    
    /**
     * Builds an HTML mail body about the current client and branch, renders it with Html.fromHtml
     * into styled text, and starts an ACTION_SENDTO mailto intent whose subject is the client name
     * plus a fixed suffix. Body order: bold name, address lines, map link, contacts, client
     * details, then a footer with the app's download links.
     */
    public void mailPressed() {

       
        if(globalconstant.isEnglishLanguage==true){
            StringBuffer strContact=new StringBuffer();
            boolean isFirst=true;
            if(globalconstant.branchContacts!=null){
                int size=globalconstant.branchContacts.size();
                BranchContact branchContact=null;

                for(int i=0;i<size;i++){
                    branchContact=globalconstant.branchContacts.get(i);

                    if(isFirst==true){
                        // Contacts start with a heading, and the first number is followed by a
                        // <br>.
                        strContact.append("Telephone:<br>");
                        if(branchContact!=null && branchContact.contact_name_en!=null)
                            strContact.append(branchContact.contact_name_en+":");

                        if(branchContact!=null && branchContact.contact_num !=null)
                            strContact.append(branchContact.contact_num+"<br>");
                        isFirst=false;
                    }else{

                        if(branchContact!=null && branchContact.contact_name_en !=null)
                            strContact.append("\n"+branchContact.contact_name_en+":");

                        if(branchContact!=null && branchContact.contact_num !=null)
                            strContact.append("\n"+branchContact.contact_num);

                    }

                }


            }


            StringBuffer emailBody = new StringBuffer();


            if(globalconstant.clientdetailsforclientlisting!=null && globalconstant.clientdetailsforclientlisting.client_name_en!=null){
                emailBody.append("<span style=\"font-size:14px;\"><strong>"+globalconstant.clientdetailsforclientlisting.client_name_en+"</strong></span>");
            }

            if(globalconstant.branchDetails!=null && globalconstant.branchDetails.branch_add_1_en!=null){
                emailBody.append("<br>"+globalconstant.branchDetails.branch_add_1_en);
            }

            if(globalconstant.branchDetails!=null && globalconstant.branchDetails.branch_add_2_en!=null){
                emailBody.append("<br>"+globalconstant.branchDetails.branch_add_2_en.replace("**", "\n"));
            }

            if(globalconstant.branchDetails!=null && !globalconstant.branchDetails.latitude.equalsIgnoreCase("0.0") && !globalconstant.branchDetails.longitude.equalsIgnoreCase("0.0")){

                String Destinationlatlong= String.valueOf(globalconstant.branchDetails.latitude)+","+String.valueOf(globalconstant.branchDetails.longitude);
                String addr="http://maps.google.com/?q= " + Destinationlatlong;

                emailBody.append("<br><a href=\""+addr+"\">Map</a>");
            }
            
            if(strContact.length() > 0){
                emailBody.append("<br>"+strContact);
            }
            if(globalconstant.clientdetailsforclientlisting!=null && globalconstant.clientdetailsforclientlisting.client_detail_en!=null){
                emailBody.append("<p>"+globalconstant.clientdetailsforclientlisting.client_detail_en);
            }
            emailBody.append("<p>Sent from Urban Moon-Kuwait Guide app <br>iPhone Download: <a href=\"http://itunes.apple.com/app/kuwait-guide-urban-moon/id430570888\">http://itunes.apple.com/app/kuwait-guide-urban-moon/id430570888</a><br>Android Download: <a href=\"https://play.google.com/store/apps/details?id=com.grppl.android.shell.CMBUMDroid&amp;hl=en\">https://play.google.com/store/apps/details?id=com.grppl.android.shell.CMBUMDroid&amp;hl=en</a>");


            String subject = null;

            // English mail goes through a chooser; when no app can take it,
            // ActivityNotFoundException is caught and a toast reports it.
            Intent email_intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            if(globalconstant.clientdetailsforclientlisting != null){
                if(globalconstant.clientdetailsforclientlisting.client_name_en != null){
                    subject = (globalconstant.clientdetailsforclientlisting.client_name_en);
                }
            }
            email_intent.putExtra(Intent.EXTRA_SUBJECT, subject+" - Urban Moon");
            email_intent.putExtra(Intent.EXTRA_TEXT,Html.fromHtml(emailBody.toString()));
            try{
                activity.startActivity(Intent.createChooser(email_intent, "Send mail"));
            }catch(ActivityNotFoundException e){
                final String text="There are no email application installed.";
                globalconstant.OpenToastMsg(globalconstant.contTab,text,text);
            }
        }else{


            StringBuffer strContact = new StringBuffer();
            boolean isFirst=true;
            if(globalconstant.branchContacts !=null){
                int size=globalconstant.branchContacts.size();
                BranchContact branchContact=null;
                for(int i=0;i<size;i++){
                    branchContact=globalconstant.branchContacts.get(i);

                    if(isFirst==true){
                        strContact.append("بيانات الهاتف:<br>");
                        if(branchContact!=null && branchContact.contact_name_ar !=null)
                            strContact.append(branchContact.contact_name_ar+":");

                        if(branchContact!=null && branchContact.contact_num !=null)
                            strContact.append(branchContact.contact_num+"<br>");
                        isFirst=false;
                    }else{

                        if(branchContact!=null && branchContact.contact_name_ar !=null)
                            strContact.append("\n"+branchContact.contact_name_ar+":");

                        if(branchContact!=null && branchContact.contact_num !=null)
                            strContact.append("\n"+branchContact.contact_num);

                    }
                }
            }

            StringBuffer emailBody = new StringBuffer();


            if(globalconstant.clientdetailsforclientlisting!=null && globalconstant.clientdetailsforclientlisting.client_name_ar!=null){
                emailBody.append("<span style=\"font-size:14px;\" ><strong>"+globalconstant.clientdetailsforclientlisting.client_name_ar+"</strong></span>");
            }

            if(globalconstant.branchDetails!=null && globalconstant.branchDetails.branch_add_1_ar!=null){
                emailBody.append("<br>"+globalconstant.branchDetails.branch_add_1_ar);
            }

            if(globalconstant.branchDetails!=null && globalconstant.branchDetails.branch_add_2_ar!=null){
                emailBody.append("<br>"+globalconstant.branchDetails.branch_add_2_ar.replace("**", "\n"));
            }

            if(globalconstant.branchDetails!=null && !globalconstant.branchDetails.latitude.equalsIgnoreCase("0.0") && !globalconstant.branchDetails.longitude.equalsIgnoreCase("0.0")){
                if(globalconstant.branchDetails!=null){
                    String Destinationlatlong= String.valueOf(globalconstant.branchDetails.latitude)+","+String.valueOf(globalconstant.branchDetails.longitude);
                    String addr="http://maps.google.com/?q= " + Destinationlatlong;
                    emailBody.append("<br><a href=\""+addr+"\">الخارطة</a>");
                }

            }
            if(strContact.length() > 0){
                emailBody.append("<br>"+strContact);
            }

            if(globalconstant.clientdetailsforclientlisting!=null && globalconstant.clientdetailsforclientlisting.client_detail_ar!=null){
                emailBody.append("<p>"+globalconstant.clientdetailsforclientlisting.client_detail_ar);
            }
            emailBody.append("<p>Sent from Urban Moon-Kuwait Guide app <br>iPhone Download: <a href=\"http://itunes.apple.com/app/kuwait-guide-urban-moon/id430570888\">http://itunes.apple.com/app/kuwait-guide-urban-moon/id430570888</a><br>Android Download: <a href=\"https://play.google.com/store/apps/details?id=com.grppl.android.shell.CMBUMDroid&amp;hl=en\">https://play.google.com/store/apps/details?id=com.grppl.android.shell.CMBUMDroid&amp;hl=en</a>");



            // The Arabic subject prefers the Arabic client name and falls back to the English one.
            String subject = null;
            if(globalconstant.clientdetailsforclientlisting!= null){
                if(globalconstant.clientdetailsforclientlisting.client_name_ar != null){
                    subject = (globalconstant.clientdetailsforclientlisting.client_name_ar);
                }

            }
            Intent email_intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            if(subject == null && globalconstant.clientdetailsforclientlisting.client_name_en != null){
                subject = (globalconstant.clientdetailsforclientlisting.client_name_en);
            }
            email_intent.putExtra(Intent.EXTRA_SUBJECT, subject+" - Urban Moon");
            email_intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(emailBody.toString()));
            // The Arabic branch starts the intent directly, with no chooser and no
            // ActivityNotFoundException catch.
            activity.startActivity(email_intent);
        }
    }

    /**
     * Non-cancelable alert asking the user to close and reopen the app, shown when the first
     * version row has ForceCloseNo equal to 1. OK sets flagforForcedClose and ends the process
     * with System.exit(0); Cancel only closes the alert.
     */
    public void openForcedCloseDailog(){
    	
    	final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(globalconstant.contTab);
  		alertDialogBuilder.setTitle(globalconstant.context.getString(R.string.App_Title));
  		alertDialogBuilder.setCancelable(false);
  		alertDialogBuilder.setIcon(globalconstant.resources.getDrawable(R.drawable.ic_appicon));
  		
  		if(globalconstant.isEnglishLanguage){
  			alertDialogBuilder
  		    .setView(globalconstant.getTextView(globalconstant.contTab,"Please close and open your application for viewing your reviews"))
  			.setPositiveButton("OK",new DialogInterface.OnClickListener() {
  			public void onClick(DialogInterface dialog,int id) {
  				dialog.cancel();
  				globalconstant.flagforForcedClose = true;
				System.exit(0);
              }
            })
            .setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog,int id) {
                    dialog.cancel();
                }
            });
  		}else{
  			alertDialogBuilder
  		    .setView(globalconstant.getTextView(globalconstant.contTab,globalconstant.resources.getString(R.string.forcedclose_ar)))
  			.setPositiveButton(globalconstant.resources.getString(R.string.ok_ar),new DialogInterface.OnClickListener() {
  			public void onClick(DialogInterface dialog,int id) {
  				dialog.cancel();
  				globalconstant.flagforForcedClose = true;
				System.exit(0);
              }
            })
            .setNegativeButton(globalconstant.resources.getString(R.string.cancel_ar),new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog,int id) {
                    dialog.cancel();
                }
            });
  		}
  		
  		final AlertDialog alertDialog = alertDialogBuilder.create();
  		// Button styling runs in the OnShowListener because the alert's buttons exist only once it
  		// is shown.
  		alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
  		    @Override
  		    public void onShow(DialogInterface dialog) {
  		        globalconstant.setButtonPosNegTextSizeAndArabicTTF(alertDialog);
  		    }
  		});
  		alertDialog.show();
	}
    
    /*
     * This method is use to shrink the size of byte of images.
     */
    private byte[] shrinkBitmap(byte[] data) {

    	 // Decodes at half width and height (inSampleSize 2), scales to 100 by 100 pixels whatever
    	 // the aspect ratio, and re-encodes as JPEG at quality 100; an 800 by 600 image decodes at
    	 // 400 by 300 and ends as a 100 by 100 JPEG.
    	 BitmapFactory.Options options=new BitmapFactory.Options();
    	    options.inSampleSize = 2;
    	    options.inPurgeable = true;
    	    Bitmap thumb=BitmapFactory.decodeByteArray(data, 0, data.length,options);
    	    Bitmap bp = Bitmap.createScaledBitmap(thumb, 100, 100, true);
    	    
    	    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    	    bp.compress(Bitmap.CompressFormat.JPEG, 100, buf);
    	    
    	    return buf.toByteArray();
    } 

    /**
     * Redraws every row, so changes to shared state such as favourites or ratings show up.
     */
    public void refreshListView() {
        notifyDataSetChanged();
    }

	/**
	 * Maps an average from 0 to 5 onto ten half steps: a fraction between whole numbers adds a
	 * half circle, a whole number a full one. 3.4 gives step 7: three full circles, a half fourth,
	 * a blank fifth; 2.0 gives step 4, two full. Zero, negatives and values above 5 stay at step 0
	 * and show five blanks. The views are parameters, so any row's circles can be filled.
	 */
	public void ratingen(float rate,ImageView rat1,ImageView rat2,ImageView rat3,ImageView rat4,ImageView rat5){

		float fnumber=rate;
		int dnumber=0;
		if(fnumber>0.0f && fnumber<1.0f){
			dnumber=1;
		}else if(fnumber==1.0f){
			dnumber=2;
		}else if(fnumber>1f && fnumber<2.0f ){
			dnumber=3;
		}else if(fnumber==2.0){
			dnumber=4;
		}else if(fnumber>2.0 && fnumber<3.0f){
			dnumber=5;
		}else if(fnumber==3.0f){
			dnumber=6;
		}else if(fnumber>3.0f && fnumber<4.0f){
			dnumber=7;
		}else if(fnumber==4.0f){
			dnumber=8;
		}else if(fnumber>4f && fnumber<5f ){
			dnumber=9;
		}else if(fnumber==5){
			dnumber=10;
		}
		switch(dnumber){
			case 0:rat1.setImageResource(R.drawable.red_circle_blank);
					rat2.setImageResource(R.drawable.red_circle_blank);
					rat3.setImageResource(R.drawable.red_circle_blank);
					rat4.setImageResource(R.drawable.red_circle_blank);
					rat5.setImageResource(R.drawable.red_circle_blank);break;
			case 1:rat1.setImageResource(R.drawable.red_circle_half);
					rat2.setImageResource(R.drawable.red_circle_blank);
					rat3.setImageResource(R.drawable.red_circle_blank);
					rat4.setImageResource(R.drawable.red_circle_blank);
					rat5.setImageResource(R.drawable.red_circle_blank);break;
			case 2:rat1.setImageResource(R.drawable.red_circle_full);
					rat2.setImageResource(R.drawable.red_circle_blank);
					rat3.setImageResource(R.drawable.red_circle_blank);
					rat4.setImageResource(R.drawable.red_circle_blank);
					rat5.setImageResource(R.drawable.red_circle_blank);break;
			case 3:rat1.setImageResource(R.drawable.red_circle_full);
					rat2.setImageResource(R.drawable.red_circle_half);
					rat3.setImageResource(R.drawable.red_circle_blank);
					rat4.setImageResource(R.drawable.red_circle_blank);
					rat5.setImageResource(R.drawable.red_circle_blank);break;
			case 4:rat1.setImageResource(R.drawable.red_circle_full);
					rat2.setImageResource(R.drawable.red_circle_full);
					rat3.setImageResource(R.drawable.red_circle_blank);
					rat4.setImageResource(R.drawable.red_circle_blank);
					rat5.setImageResource(R.drawable.red_circle_blank);break;
			case 5:rat1.setImageResource(R.drawable.red_circle_full);
					rat2.setImageResource(R.drawable.red_circle_full);
					rat3.setImageResource(R.drawable.red_circle_half);
					rat4.setImageResource(R.drawable.red_circle_blank);
					rat5.setImageResource(R.drawable.red_circle_blank);break;
			case 6:rat1.setImageResource(R.drawable.red_circle_full);
					rat2.setImageResource(R.drawable.red_circle_full);
					rat3.setImageResource(R.drawable.red_circle_full);
					rat4.setImageResource(R.drawable.red_circle_blank);
					rat5.setImageResource(R.drawable.red_circle_blank);break;
			case 7:rat1.setImageResource(R.drawable.red_circle_full);
					rat2.setImageResource(R.drawable.red_circle_full);
					rat3.setImageResource(R.drawable.red_circle_full);
					rat4.setImageResource(R.drawable.red_circle_half);
					rat5.setImageResource(R.drawable.red_circle_blank);break;
			case 8:rat1.setImageResource(R.drawable.red_circle_full);
					rat2.setImageResource(R.drawable.red_circle_full);
					rat3.setImageResource(R.drawable.red_circle_full);
					rat4.setImageResource(R.drawable.red_circle_full);
					rat5.setImageResource(R.drawable.red_circle_blank);break;
			case 9:rat1.setImageResource(R.drawable.red_circle_full);
					rat2.setImageResource(R.drawable.red_circle_full);
					rat3.setImageResource(R.drawable.red_circle_full);
					rat4.setImageResource(R.drawable.red_circle_full);
					rat5.setImageResource(R.drawable.red_circle_half);break;
			case 10:rat1.setImageResource(R.drawable.red_circle_full);
					rat2.setImageResource(R.drawable.red_circle_full);
					rat3.setImageResource(R.drawable.red_circle_full);
					rat4.setImageResource(R.drawable.red_circle_full);
					rat5.setImageResource(R.drawable.red_circle_full);break;
		}
	}

    /**
     * Shows a message dialog, optionally with a progress symbol, an OK button
     * or automatic dismissal after a few seconds.
     */
    public void openMessageDialog(String strmsg,final String rescode,boolean p_isButtonNeedToShow,boolean need2HideByTimer,boolean isNeed2ShowProcess)
	 {
		// Shows the shared message dialog with strmsg, replacing one already on screen.
		// isNeed2ShowProcess swaps the alert symbol for a spinner; p_isButtonNeedToShow false
		// hides OK, and then need2HideByTimer closes the dialog after 3000 ms. When OK is pressed
		// and rescode contains "0", globalconstant.context is finished; the callers here pass "1",
		// which only closes the dialog.
		if(customDialog!=null && mIsDialogAlreadyDisplaying==true)
		{
			customDialog.dismiss();
			mIsDialogAlreadyDisplaying=false;
		}
		  
	    // The dialog is attached to the parent of globalconstant.context rather than to the
	    // adapter's activity.
	    customDialog=new Dialog(globalconstant.context.getParent());
		customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		  
		customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		customDialog.setContentView(R.layout.layout_alertdialog);
		customDialog.getWindow().setLayout(globalconstant.displayWidth*70/100, LayoutParams.WRAP_CONTENT);
		customDialog.setCancelable(true);
		customDialog.setCanceledOnTouchOutside(true);
		customDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;  
				
        SITextView tvAlertMsg=(SITextView)customDialog.findViewById(R.id.tvAlertMsg);
        SIButton btnDialogOK=(SIButton)customDialog.findViewById(R.id.btnDialogOK);
        ProgressBar pbProcessBar=(ProgressBar)customDialog.findViewById(R.id.pbTopProgressSymbol);
        ImageView ivTopAlertSymbol=(ImageView)customDialog.findViewById(R.id.ivTopAlertSymbol);
        
        if(isNeed2ShowProcess)
        {
        	pbProcessBar.setVisibility(View.VISIBLE);
        	ivTopAlertSymbol.setVisibility(View.GONE);
        }
        else
        {
        	pbProcessBar.setVisibility(View.GONE);
        	ivTopAlertSymbol.setVisibility(View.VISIBLE);
        }
        
        // With the OK button shown no timer is armed, so the user has to close the dialog.
        if(p_isButtonNeedToShow==false)
        {
        	btnDialogOK.setVisibility(View.GONE);
        	if(need2HideByTimer)
            {
	            // The timer fires on its own thread, so the dismissal is posted to the UI thread;
	            // the flag check skips it when the dialog was already closed.
	            final Timer timer=new Timer();
	            timer.schedule(new TimerTask(){
	
					@Override
					public void run() {
						// Cancelling inside run lets the timer thread end after this single run.
						timer.cancel();
						activity.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								if(customDialog!=null && mIsDialogAlreadyDisplaying==true)
								{
									customDialog.dismiss();
									mIsDialogAlreadyDisplaying=false;
								}	
							}
						});
								
						
					}
	            	
	            }, 3000);
            }
        }
        
        tvAlertMsg.setText(strmsg);
        
        if(globalconstant.isEnglishLanguage==true)
        {
            btnDialogOK.setText(globalconstant.resources.getString(R.string.ok));
            tvAlertMsg.setTypeface(globalconstant.face_en);
            btnDialogOK.setTypeface(globalconstant.face_en);
            tvAlertMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_EN);
            btnDialogOK.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);
        }
        else
        {
            btnDialogOK.setText(globalconstant.resources.getString(R.string.ok_ar));
            tvAlertMsg.setTypeface(globalconstant.face_ar);
            btnDialogOK.setTypeface(globalconstant.face_ar);
            tvAlertMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_NORMAL_AR);
            btnDialogOK.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);
        }

        btnDialogOK.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                mIsDialogAlreadyDisplaying=false;
                if(rescode.contains("0"))
                	{
                		globalconstant.context.finish();
                	}
            }
        });

        customDialog.show();
        // Set after show, so the dismissal checks know a dialog is up.
        mIsDialogAlreadyDisplaying=true;
        
     	
    }
    
    /**
     * Hides the rating-circle container when its slide-out ends, so it leaves the layout instead
     * of springing back once the animation stops.
     */
    @SuppressLint("NewApi")
	private class SlideOut_RatingImgsContainer implements AnimationListener
    {
		@Override
		public void onAnimationStart(Animation animation) 
		{
		}
		
		
		@Override
		public void onAnimationEnd(Animation animation) 
		{
			llSaveRatingImgsContainerLayout.setVisibility(View.GONE);
		}
		
		
		@Override
		public void onAnimationRepeat(Animation animation) 
		{
			
		}
	}
	
    
    /**
     * Hides the write-review container when its slide-out, started by changeCurrentRating, ends.
     */
    @SuppressLint("NewApi")
	private class SlideOut_WriteReviewContainer implements AnimationListener
    {
		@Override
		public void onAnimationStart(Animation animation) 
		{
		}
		
		
		@Override
		public void onAnimationEnd(Animation animation) 
		{
			llWriteReviewBtnContainerLayout.setVisibility(View.GONE);
		}
		
		
		@Override
		public void onAnimationRepeat(Animation animation) 
		{
			
		}
	}
    
    /**
     * Saves a tapped rating: onPreExecute shows a processing dialog, doInBackground posts the
     * rating with or without login, and onPostExecute parses the reply, stores it locally and
     * moves the top rating row to its write-review state.
     */
    public class UpdateNewRatingRequest_AsychTask extends AsyncTask<String,Void,String>
	{
		@Override
    	protected void onPreExecute() {
    		super.onPreExecute();
    		
    		// Spinner, no button and no timer: the dialog stays until onPostExecute closes or
    		// replaces it.
    		openMessageDialog(globalconstant.isEnglishLanguage?globalconstant.resources.getString(R.string.processing_en):globalconstant.resources.getString(R.string.processing_ar), "1", false, false, true);
    	}
		
		
		@Override
		protected String doInBackground(String... arg0)
		{
			String response = "";
			try
			{
				// Registration is reloaded on the background thread to choose between the
				// logged-in and anonymous request; an exception leaves the response empty.
				useregDetails=globalconstant.dbhelper.getRegistrationInfo(globalconstant.context);
				if(useregDetails!=null)
				{
					response = saveRatingToServerWithUserLogin(arg0[0]);
				}
				else
				{
					response = saveRatingToServerWithoutLogin(arg0[0]);
				}
			}
			catch (Exception e) 
			{
				e.printStackTrace();
			}
			
			return response;
		}
		
		
		@Override
		protected void onPostExecute(String response)
		{
			super.onPreExecute();
			
			// An empty response means the request failed; the error dialog then shows OK and waits
			// for the user.
			if(response!=null && response.length()>0)
			{
				String rescode=null,respmsg=null,respmsgar=null;
				
				String LISTINGRRID="";
				String ACTIVE="";
				String MAPPROVEDBY="";
				String APPROVEDDATE="";
				String REGID = "";
				String RATING = "";
				String REVIEW = "";
				
				float RATINGAVG =0;
				String RATINGCOUNT ="";
				String MYRATING ="";
				String MYREVIEW = "";
				
				// LikeFormHandler parses the reply, and the values are then read through static
				// LikeFormBean getters, which hold the last parsed response.
				LikeFormHandler likeFormHandler =new LikeFormHandler();
				likeFormHandler.getsyncFlag(response);
				
				rescode = LikeFormBean.getRESPONSE_CODE();
				respmsg =LikeFormBean.getRESPONSE_MESSAGE();
				respmsgar =LikeFormBean.getRESPONSE_MESSAGE_AR();
				 
				// Code 0 means success; any other code shows the server message in the current
				// language, closing itself after the timer.
				int  responsecode = Integer.parseInt(rescode);
				 
				if(responsecode==0)
				{
					// Fields are copied only when present, so missing ones keep their empty or
					// zero defaults.
					if(LikeFormBean.getLISTINGRRID()!=null){
						LISTINGRRID=LikeFormBean.getLISTINGRRID();
					}
					if(LikeFormBean.getAPPROVEDMYREVIEW()!=null){
						LikeFormBean.getAPPROVEDMYREVIEW();
					}
					if(LikeFormBean.getACTIVE()!=null){
						ACTIVE=LikeFormBean.getACTIVE();
					}
					if(LikeFormBean.getISAPPROVED()!=null){
						LikeFormBean.getISAPPROVED();
					}
					if(LikeFormBean.getMAPPROVEDBY()!=null){
						MAPPROVEDBY=LikeFormBean.getMAPPROVEDBY();
					}
					if(LikeFormBean.getAPPROVEDDATE()!=null){
						APPROVEDDATE=LikeFormBean.getAPPROVEDDATE();
					}
					if(LikeFormBean.getREGID()!=null){
						REGID=LikeFormBean.getREGID();
					}
					if(LikeFormBean.getRATING()!=null){
						RATING=LikeFormBean.getRATING();
					}
					if(LikeFormBean.getREVIEW()!=null){
						REVIEW=LikeFormBean.getREVIEW();
					}
					if(LikeFormBean.getRATINGCOUNT()!=null){
						RATINGCOUNT=LikeFormBean.getRATINGCOUNT();
					}
					if(LikeFormBean.getRATINGAVG()!=null){
						RATINGAVG=Float.parseFloat(LikeFormBean.getRATINGAVG());
					}
					if(LikeFormBean.getMYRATING()!=null){
						MYRATING=LikeFormBean.getMYRATING();
					}
					if(LikeFormBean.getMYREVIEW()!=null){
						MYREVIEW=LikeFormBean.getMYREVIEW();
					}
					if(LikeFormBean.getMYREVIEWFORCLIENT()!=null){
						LikeFormBean.getMYREVIEWFORCLIENT();
					}
					if(LikeFormBean.getFORCEDCLOSED()!=null){
						Integer.parseInt(LikeFormBean.getFORCEDCLOSED());
					}
					// Signed-in users store the row with their registration id, name and mail and
					// the flag false; anonymous ratings store the returned REGID with the flag
					// true and blank user fields.
					UserRegistrationDetails userreginfo=globalconstant.dbhelper.getRegistrationInfo(globalconstant.context);
					if(globalconstant.dbhelper.getRegistrationInfo(activity)!=null)
					{
	 					globalconstant.dbhelper.InsertLISTINGRATINGREVIEW(false, LISTINGRRID, String.valueOf(userreginfo.REGID), String.valueOf(splash1.getAppID()), String.valueOf(globalconstant.clientdetailsforclientlisting.key), String.valueOf(globalconstant.clientdetailsforclientlisting.client_cat_id), RATING, REVIEW, MAPPROVEDBY, ACTIVE, APPROVEDDATE, userreginfo.USERNAME, userreginfo.EMAIL_ADD);
					}
					else
					{
		            	globalconstant.dbhelper.InsertLISTINGRATINGREVIEW(true, LISTINGRRID, REGID, String.valueOf(splash1.getAppID()), String.valueOf(globalconstant.clientdetailsforclientlisting.key), String.valueOf(globalconstant.clientdetailsforclientlisting.client_cat_id), RATING, REVIEW, MAPPROVEDBY, ACTIVE, APPROVEDDATE, "", "");
					}
		            
	            	// Updates the shared client details with the average as parsed and the count
	            	// rounded from text, so "12.0" becomes 12; the same values go to the client's
	            	// row in the database.
	            	globalconstant.clientdetailsforclientlisting.ACTIVE=ACTIVE;
	            	globalconstant.clientdetailsforclientlisting.ratingavg=RATINGAVG;
	            	globalconstant.clientdetailsforclientlisting.rating=Math.round(Float.parseFloat(RATINGCOUNT));
	           
	            	globalconstant.dbhelper.updateRatingAction(RATINGCOUNT, String.valueOf(RATINGAVG), String.valueOf(globalconstant.clientdetailsforclientlisting.key));
	        	 
	            	ClientdetailsAdapter.this.RATING = "";
	            	
    				// The signed-in user's own rating and review totals from the reply are written
    				// back by inserting the whole registration row again.
    				UserRegistrationDetails userRegistrationDetails=globalconstant.dbhelper.getRegistrationInfo(activity);
    				if(userRegistrationDetails!=null)
    				{
    					userRegistrationDetails.ratingCount=Integer.parseInt(MYRATING);
        				userRegistrationDetails.reviewCount=Integer.parseInt(MYREVIEW);
        				
        				globalconstant.dbhelper.InsertRegistrationInfo(String.valueOf(userRegistrationDetails.REGID), String.valueOf(userRegistrationDetails.USERNAME), String.valueOf(userRegistrationDetails.EMAIL_ADD), String.valueOf(userRegistrationDetails.GENDER), String.valueOf(userRegistrationDetails.AGE), String.valueOf(userRegistrationDetails.APP_UDID), String.valueOf(userRegistrationDetails.TYPE), String.valueOf(userRegistrationDetails.PASSWORDS), String.valueOf(userRegistrationDetails.ratingCount), String.valueOf(userRegistrationDetails.reviewCount), activity);
    				}
    				
    				// Closes the processing dialog before the row slides into its write-review
    				// state.
    				if(customDialog!=null && mIsDialogAlreadyDisplaying==true)
    				{
    					customDialog.dismiss();
    					mIsDialogAlreadyDisplaying=false;
    				}
    				
    				showReview();
				}
				else
				{
					openMessageDialog(globalconstant.isEnglishLanguage?respmsg:respmsgar, "1", false, true, false);
				}
			}
			else
			{
				openMessageDialog(globalconstant.isEnglishLanguage?globalconstant.resources.getString(R.string.error_responsenotfetched_en):globalconstant.resources.getString(R.string.error_responsenotfetched_ar), "1", true, true, false);
			}
		}
	}


}
