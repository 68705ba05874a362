/*
 * Binds a bilingual "add a business" form to the shared Utils.addClientObj, so the category
 * chooser, the map screen and this form all work on one object rather than passing results back.
 * onCreate appends one branch to that object. keepFields copies the typed values into the object
 * on every pause and before a submit, and onResume shows what the other screens left there.
 * postClient reads only that object, not the views, so keepFields must run before it. postTask
 * runs postClient on a worker thread and reports the reply through openMessageDailog.
 */
package com.si.urbanMoon;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.AddclientForm.AddClientAddressObj;
import com.si.urbanMoon.AddclientForm.AddClientObj;
import com.si.urbanMoon.AddclientForm.AddParentCategory;
import com.si.urbanMoon.AddclientForm.Utils;
import com.si.urbanMoon.TabActivity.TabGroupActivity;
import com.si.urbanMoon.draganddroppin.rescue;
import com.si.urbanMoon.mainActivity.HeaderFooter;
import com.si.urbanMoon.utils.ClientSubmitBean;
import com.si.urbanMoon.utils.ClientSubmitHandler;
import com.si.urbanMoon.utils.globalconstant;
import com.si.urbanMoon.views.SIButton;
import com.si.urbanMoon.views.SIEditText;
import com.si.urbanMoon.views.SITextView;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

/**
 * "Add a business" form, opened from the home screen as a child of the tab group after the link has
 * put a fresh Utils.addClientObj in place. The fields go into that object, with one branch whose pin
 * the map screen rescue shows. The category row opens the AddParentCategory chooser, which stores
 * the category path and name (and an event's name and dates) in the object; they show here on the
 * way back. Submit posts the object to URL_AddClientSubmit, as Signup posts its form, and shows
 * the server's reply; OK on a success closes the form.
 */
public class AddClientSubmit extends HeaderFooter {

	/**
	 * Inputs for the business itself, plus the address and telephone of this form's branch.
	 */
	private SIEditText edtName, edtNameAr, edtDescription, edtDescriptionAr, edtWebsite, edtEmail, edtAddress,
			edtTelephone;
	private SITextView tvCategory, tvMap;
	/**
	 * The one address entry this form appends to Utils.addClientObj.arrAddClientForm; address,
	 * telephone and the map coordinates are written into it.
	 */
	private AddClientAddressObj branch;
	/**
	 * The dialog now on screen, kept so the next openMessageDailog call can dismiss it before it
	 * builds a new one.
	 */
	private Dialog customdailog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The base screen's setup runs first, because the header views and the lldata container
		// looked up below must already exist.
		super.onCreate(savedInstanceState);
		ViewGroup vg = (ViewGroup) findViewById(R.id.lldata);
		LayoutInflater.from(this).inflate(R.layout.addclientsubmit, vg);
		// Global context for shared code. onResume sets it again because other screens, such as
		// Setting, overwrite it.
		globalconstant.context = this;

		boolean english = globalconstant.isEnglishLanguage;
		// The header's own back and language buttons are hidden; this form has no language switch,
		// and the back arrows are handled below.
		findViewById(R.id.imgbtnback).setVisibility(View.GONE);
		findViewById(R.id.imgbtnchangelang).setVisibility(View.GONE);
		findViewById(R.id.imgbtnchangelangArabic).setVisibility(View.GONE);
		SITextView tvtitleHeader = (SITextView) findViewById(R.id.tvtitle);
		tvtitleHeader.setVisibility(View.VISIBLE);
		tvtitleHeader.setText(english ? R.string.addclient_title_en : R.string.addclient_title_ar);
		ImageView imgViewBackEn = (ImageView) findViewById(R.id.imgViewBackEn);
		ImageView imgViewBackAr = (ImageView) findViewById(R.id.imgViewBackAr);
		imgViewBackEn.setVisibility(english ? View.VISIBLE : View.GONE);
		imgViewBackAr.setVisibility(english ? View.GONE : View.VISIBLE);

		edtName = (SIEditText) findViewById(R.id.edtAddClientName);
		edtNameAr = (SIEditText) findViewById(R.id.edtAddClientNameAr);
		edtDescription = (SIEditText) findViewById(R.id.edtAddClientDescription);
		edtDescriptionAr = (SIEditText) findViewById(R.id.edtAddClientDescriptionAr);
		edtWebsite = (SIEditText) findViewById(R.id.edtAddClientWebsite);
		edtEmail = (SIEditText) findViewById(R.id.edtAddClientEmail);
		edtAddress = (SIEditText) findViewById(R.id.edtAddClientAddress);
		edtTelephone = (SIEditText) findViewById(R.id.edtAddClientTelephone);
		tvCategory = (SITextView) findViewById(R.id.tvAddClientCategory);
		tvMap = (SITextView) findViewById(R.id.tvAddClientMap);

		// Each field's label, English and Arabic, shown as its hint.
		TextView[] fields = { edtName, edtNameAr, edtDescription, edtDescriptionAr, edtWebsite, edtEmail, tvCategory,
				edtAddress, edtTelephone, tvMap };
		// Two entries per field, English then Arabic, in the same order as fields, so the array
		// must stay exactly twice as long as fields.
		int[] labels = { R.string.addclient_name_en, R.string.addclient_name_ar, R.string.addclient_nameinarabic_en,
				R.string.addclient_nameinarabic_ar, R.string.addclient_description_en, R.string.addclient_description_ar,
				R.string.addclient_descriptioninarabic_en, R.string.addclient_descriptioninarabic_ar,
				R.string.addclient_website_en, R.string.addclient_website_ar, R.string.addclient_email_en,
				R.string.addclient_email_ar, R.string.addclient_category_en, R.string.addclient_category_ar,
				R.string.addclient_address_en, R.string.addclient_address_ar, R.string.addclient_telephone_en,
				R.string.addclient_telephone_ar, R.string.addclient_map_en, R.string.addclient_map_ar };
		for (int i = 0; i < fields.length; i++) {
			// Picks the pair for field i. For example, tvCategory is i = 6, so it gets labels[12]
			// (category_en) in English and labels[13] (category_ar) in Arabic.
			fields[i].setHint(labels[2 * i + (english ? 0 : 1)]);
			// Arabic text is aligned to the right.
			fields[i].setGravity((english ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL);
		}

		branch = new AddClientAddressObj();
		// Each time the form is created it appends one more branch; the object's other entries are
		// left in place.
		Utils.addClientObj.arrAddClientForm.add(branch);

		// The chooser and its sub-screens run as activities of their own, as they start each
		// other; Back returns here.
		tvCategory.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getParent(), AddParentCategory.class));
			}
		});

		tvMap.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getParent(), rescue.class);
				// The index is looked up at click time, so the map screen is told which entry of
				// arrAddClientForm to place its pin on.
				intent.putExtra("selpostion", Utils.addClientObj.arrAddClientForm.indexOf(branch));
				((TabGroupActivity) getParent()).startChildActivity("Setting", intent);
			}
		});

		View.OnClickListener backClick = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Restores the tab bar and clears the advertisement flag before closing, the same
				// as OK does after a successful submit.
				globalconstant.isAdvertisement = false;
				globalconstant.tabGroup.setVisibility(View.VISIBLE);
				finish();
			}
		};
		imgViewBackEn.setOnClickListener(backClick);
		imgViewBackAr.setOnClickListener(backClick);

		SIButton btnsubmit = (SIButton) findViewById(R.id.btnsubmit);
		btnsubmit.setText(english ? R.string.submit_en : R.string.submit_ar);
		btnsubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The post reads the shared object, so what is on screen is copied there first;
				// otherwise edits made since the last pause would not be sent.
				keepFields();
				// Each tap starts a new task; its spinner dialog replaces any dialog already
				// shown.
				new postTask().execute();
			}
		});
	}

	/**
	 * Shows the category the chooser stored, and for an event its name and dates; and the branch's
	 * pin from the map screen, as the branch's latitude and longitude.
	 */
	@Override
	public void onResume() {
		super.onResume();
		globalconstant.context = this;
		AddClientObj client = Utils.addClientObj;
		// Starts from the category name the chooser stored. The event line is added only when a
		// start calendar exists.
		String chosen = client.categotyname;
		if (client.startCal != null)
			chosen += "\n" + client.eventName + " " + client.startDate + " - " + client.endDate;
		tvCategory.setText(chosen);
		if (branch.geopoint != null) {
			// The pin is held in millionths of a degree as an int, so dividing by 1E6 gives
			// decimal degrees: 25276987 becomes "25.276987".
			branch.latitude = String.valueOf(branch.geopoint.getLatitudeE6() / 1E6);
			branch.longitude = String.valueOf(branch.geopoint.getLongitudeE6() / 1E6);
			tvMap.setText(branch.latitude + ", " + branch.longitude);
		}
	}

	/** Keeps what was typed in Utils.addClientObj whenever another screen comes up. */
	@Override
	public void onPause() {
		// Runs before the base class pauses, so the chooser or map screen that is opening already
		// finds the typed values in the shared object.
		keepFields();
		super.onPause();
	}

	private void keepFields() {
		AddClientObj client = Utils.addClientObj;
		client.companyname = edtName.getText().toString().trim();
		client.companyname_ar = edtNameAr.getText().toString().trim();
		client.discription = edtDescription.getText().toString().trim();
		client.discription_ar = edtDescriptionAr.getText().toString().trim();
		client.website = edtWebsite.getText().toString().trim();
		client.email = edtEmail.getText().toString().trim();
		branch.address = edtAddress.getText().toString().trim();
		branch.telephone = edtTelephone.getText().toString().trim();
	}

	/**
	 * Posts the form to the server: the business, its category path (keys from the parent down, -1
	 * for a cleared level), its event and each branch. Returns the reply on HTTP 200, else null.
	 */
	private static String postClient(AddClientObj client) {
		// Static and free of views, so it can run on postTask's worker thread and depends only on
		// the object it is given.
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(globalconstant.URL_AddClientSubmit);
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("APP_UDID", String.valueOf(splash1.getAppID())));
		nameValuePairs.add(new BasicNameValuePair("UDID", globalconstant.device_id));
		// Language code sent to the server: "1" for English, "2" for Arabic.
		nameValuePairs.add(new BasicNameValuePair("LANGUAGE", globalconstant.isEnglishLanguage ? "1" : "2"));
		nameValuePairs.add(new BasicNameValuePair("COMPANYNAME", client.companyname));
		nameValuePairs.add(new BasicNameValuePair("COMPANYNAME_AR", client.companyname_ar));
		nameValuePairs.add(new BasicNameValuePair("DESCRIPTION", client.discription));
		nameValuePairs.add(new BasicNameValuePair("DESCRIPTION_AR", client.discription_ar));
		nameValuePairs.add(new BasicNameValuePair("WEBSITE", client.website));
		nameValuePairs.add(new BasicNameValuePair("EMAIL", client.email));
		// The category keys are joined with commas, for example [3, 17, -1] becomes "3,17,-1".
		// With no category chosen, an empty value is sent.
		nameValuePairs.add(new BasicNameValuePair("CATEGORY", client.arrforcat == null ? "" : TextUtils.join(",", client.arrforcat)));
		nameValuePairs.add(new BasicNameValuePair("EVENTNAME", client.eventName));
		nameValuePairs.add(new BasicNameValuePair("EVENTNAME_AR", client.eventName_ar));
		nameValuePairs.add(new BasicNameValuePair("STARTDATE", date(client.startCal)));
		nameValuePairs.add(new BasicNameValuePair("ENDDATE", date(client.endCal)));
		// Each branch adds its own four fields under the same names, so two branches send ADDRESS,
		// TELEPHONE, LATITUDE and LONGITUDE twice, grouped branch by branch.
		for (AddClientAddressObj b : client.arrAddClientForm) {
			nameValuePairs.add(new BasicNameValuePair("ADDRESS", b.address));
			nameValuePairs.add(new BasicNameValuePair("TELEPHONE", b.telephone));
			nameValuePairs.add(new BasicNameValuePair("LATITUDE", b.latitude));
			nameValuePairs.add(new BasicNameValuePair("LONGITUDE", b.longitude));
		}
		try {
			// UTF-8 both for the form and for decoding the reply, so Arabic names and messages
			// survive the round trip.
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
			HttpResponse response = httpClient.execute(httppost);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				response.getEntity().writeTo(out);
				return out.toString(HTTP.UTF_8);
			}
			// On any status other than 200 the body is closed unread, to release the connection,
			// and the method falls through to return null.
			response.getEntity().getContent().close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static String date(Calendar cal) {
		// An unset date gives an empty value. Locale.US keeps Western digits whatever the device
		// language, and HH is a 24-hour clock, so 9 PM is written as "21".
		return cal == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(cal.getTime());
	}

	/** Shows the progress dialog, posts the form off the UI thread, then shows the reply's message. */
	class postTask extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			// Opens in progress mode: a spinner and no OK button. It stays until onPostExecute
			// opens the next dialog, which dismisses it.
			openMessageDailog(getString(globalconstant.isEnglishLanguage ? R.string.processing_sendingrequest_en : R.string.processing_sendingrequest_ar), 0, true);
		}

		@Override
		protected String doInBackground(Void... arg0) {
			return postClient(Utils.addClientObj);
		}

		@Override
		protected void onPostExecute(String xmlString) {
			// A null or empty reply covers both failed and non-200 requests.
			if (xmlString != null && xmlString.length() > 0) {
				// The handler parses the reply into ClientSubmitBean's static fields, which are
				// read straight after it.
				new ClientSubmitHandler().getsubmitFlag(xmlString);
				// Code 0: the business is taken; OK then closes the form.
				openMessageDailog(ClientSubmitBean.getRESPONSE_MESSAGE(), "0".equals(ClientSubmitBean.getRESPONSE_CODE()) ? 2 : 1, false);
			} else {
				// Mode 1: OK only dismisses, so the form stays open with its values for a retry.
				openMessageDailog(getString(globalconstant.isEnglishLanguage ? R.string.network_en : R.string.network_ar), 1, false);
			}
		}
	}

	/**
	 * The app's message dialog over the tab group, as Signup has it: a spinner while the form is
	 * sent, else the message with OK, which for responceCode 2 closes the form.
	 */
	void openMessageDailog(String strmsg, final int responceCode, boolean isProgressBarNeed2Show) {
		// Only one dialog is open at a time.
		if (customdailog != null)
			customdailog.dismiss();
		// Built on the tab group activity, because this screen runs inside it as a child.
		customdailog = new Dialog(getParent());
		customdailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		customdailog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		customdailog.setContentView(R.layout.layout_alertdialog);
		// 70% of the screen width stored in globalconstant, for example 720 px gives 504 px.
		customdailog.getWindow().setLayout((globalconstant.displayWidth * 70) / 100, LayoutParams.WRAP_CONTENT);
		customdailog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;

		ImageView ivTopAlertSymbol = (ImageView) customdailog.findViewById(R.id.ivTopAlertSymbol);
		ProgressBar pbTopProgressSymbol = (ProgressBar) customdailog.findViewById(R.id.pbTopProgressSymbol);
		SITextView tvAlertMsg = (SITextView) customdailog.findViewById(R.id.tvAlertMsg);
		SIButton btnDialogOK = (SIButton) customdailog.findViewById(R.id.btnDialogOK);
		// Progress mode hides the icon and the OK button, so the user cannot close the spinner;
		// only the next call removes it.
		ivTopAlertSymbol.setVisibility(isProgressBarNeed2Show ? View.GONE : View.VISIBLE);
		pbTopProgressSymbol.setVisibility(isProgressBarNeed2Show ? View.VISIBLE : View.GONE);
		btnDialogOK.setVisibility(isProgressBarNeed2Show ? View.GONE : View.VISIBLE);

		boolean english = globalconstant.isEnglishLanguage;
		tvAlertMsg.setText(strmsg);
		btnDialogOK.setText(english ? R.string.ok : R.string.ok_ar);
		tvAlertMsg.setTypeface(english ? globalconstant.face_en : globalconstant.face_ar);
		btnDialogOK.setTypeface(english ? globalconstant.face_en : globalconstant.face_ar);
		tvAlertMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, english ? globalconstant.TXT_NORMAL_EN : globalconstant.TXT_NORMAL_AR);
		btnDialogOK.setTextSize(TypedValue.COMPLEX_UNIT_DIP, english ? globalconstant.TXT_LARGE_EN : globalconstant.TXT_LARGE_AR);

		btnDialogOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				customdailog.dismiss();
				// Any other code, such as 0 or 1, only dismisses the dialog.
				if (responceCode == 2) {
					globalconstant.isAdvertisement = false;
					globalconstant.tabGroup.setVisibility(View.VISIBLE);
					finish();
				}
			}
		});
		customdailog.show();
	}
}
