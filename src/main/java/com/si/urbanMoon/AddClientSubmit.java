package com.si.urbanMoon;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.AddclientForm.AddClientAddressObj;
import com.si.urbanMoon.AddclientForm.AddClientObj;
import com.si.urbanMoon.AddclientForm.AddParentCategory;
import com.si.urbanMoon.AddclientForm.Utils;
import com.si.urbanMoon.TabActivity.TabGroupActivity;
import com.si.urbanMoon.draganddroppin.rescue;
import com.si.urbanMoon.mainActivity.HeaderFooter;
import com.si.urbanMoon.utils.globalconstant;
import com.si.urbanMoon.views.SIEditText;
import com.si.urbanMoon.views.SITextView;

/**
 * "Add a business" form, opened from the home screen as a child of the tab group after the link has
 * put a fresh Utils.addClientObj in place. The fields go into that object, with one branch whose pin
 * the map screen rescue shows. The category row opens the AddParentCategory chooser, which stores
 * the category path and name (and an event's name and dates) in the object; they show here on the
 * way back. The code has no request that submits the form, so none is sent.
 */
public class AddClientSubmit extends HeaderFooter {

	private SIEditText edtName, edtNameAr, edtDescription, edtDescriptionAr, edtWebsite, edtEmail, edtAddress,
			edtTelephone;
	private SITextView tvCategory, tvMap;
	private AddClientAddressObj branch;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewGroup vg = (ViewGroup) findViewById(R.id.lldata);
		LayoutInflater.from(this).inflate(R.layout.addclientsubmit, vg);
		globalconstant.context = this;

		boolean english = globalconstant.isEnglishLanguage;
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
		int[] labels = { R.string.addclient_name_en, R.string.addclient_name_ar, R.string.addclient_nameinarabic_en,
				R.string.addclient_nameinarabic_ar, R.string.addclient_description_en, R.string.addclient_description_ar,
				R.string.addclient_descriptioninarabic_en, R.string.addclient_descriptioninarabic_ar,
				R.string.addclient_website_en, R.string.addclient_website_ar, R.string.addclient_email_en,
				R.string.addclient_email_ar, R.string.addclient_category_en, R.string.addclient_category_ar,
				R.string.addclient_address_en, R.string.addclient_address_ar, R.string.addclient_telephone_en,
				R.string.addclient_telephone_ar, R.string.addclient_map_en, R.string.addclient_map_ar };
		for (int i = 0; i < fields.length; i++) {
			fields[i].setHint(labels[2 * i + (english ? 0 : 1)]);
			fields[i].setGravity((english ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL);
		}

		branch = new AddClientAddressObj();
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
				intent.putExtra("selpostion", Utils.addClientObj.arrAddClientForm.indexOf(branch));
				((TabGroupActivity) getParent()).startChildActivity("Setting", intent);
			}
		});

		View.OnClickListener backClick = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				globalconstant.isAdvertisement = false;
				globalconstant.tabGroup.setVisibility(View.VISIBLE);
				finish();
			}
		};
		imgViewBackEn.setOnClickListener(backClick);
		imgViewBackAr.setOnClickListener(backClick);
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
		String chosen = client.categotyname;
		if (client.startCal != null)
			chosen += "\n" + client.eventName + " " + client.startDate + " - " + client.endDate;
		tvCategory.setText(chosen);
		if (branch.geopoint != null) {
			branch.latitude = String.valueOf(branch.geopoint.getLatitudeE6() / 1E6);
			branch.longitude = String.valueOf(branch.geopoint.getLongitudeE6() / 1E6);
			tvMap.setText(branch.latitude + ", " + branch.longitude);
		}
	}

	/** Keeps what was typed in Utils.addClientObj whenever another screen comes up. */
	@Override
	public void onPause() {
		AddClientObj client = Utils.addClientObj;
		client.companyname = edtName.getText().toString().trim();
		client.companyname_ar = edtNameAr.getText().toString().trim();
		client.discription = edtDescription.getText().toString().trim();
		client.discription_ar = edtDescriptionAr.getText().toString().trim();
		client.website = edtWebsite.getText().toString().trim();
		client.email = edtEmail.getText().toString().trim();
		branch.address = edtAddress.getText().toString().trim();
		branch.telephone = edtTelephone.getText().toString().trim();
		super.onPause();
	}
}
