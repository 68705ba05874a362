/*
 * Shows the second level of the category picker: the children of the parent key passed in the
 * intent, drawn by AddSubCategoryAdapter. Tapping a row stores its key at index 1 of the shared
 * Utils.arrforcategory path. A row with children then opens AddSubSubCategory, while a leaf row
 * toggles its selection. The header button copies the path, highlighted key and title into
 * Utils.addClientObj, but only when something is highlighted. Back clears index 0 and the
 * highlight before finishing, and onResume clears the highlight each time the screen returns.
 */
package com.si.urbanMoon.AddclientForm;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.mainActivity.HeaderFooterForClient;
import com.si.urbanMoon.utils.CategoryDetails;
import com.si.urbanMoon.utils.globalconstant;

import java.util.ArrayList;

public class AddSubCategory extends HeaderFooterForClient {

	TextView cattitle;
	ImageButton imgbtnsetting;
	ArrayList<CategoryDetails> listsubCategory;
	ListView listforparent;
	int parent_key, categoryID;
	Button langBtn;

	AddSubCategoryAdapter addParentCategoryAdapter;

	@Override
	public void onCreate(Bundle arg0) {
		super.onCreate(arg0);

		final ViewGroup v = (ViewGroup) findViewById(R.id.lldata);
		ViewGroup.inflate(this, R.layout.addparentcategory, v);

		imgbtnsetting = (ImageButton) findViewById(R.id.imgbtnback);
		imgbtnsetting.setVisibility(View.INVISIBLE);
		cattitle = (TextView) findViewById(R.id.cattitle);
		langBtn = (Button) findViewById(R.id.imgbtnchangelang);

		if (globalconstant.isEnglishLanguage) {
			cattitle.setGravity(Gravity.LEFT);
		} else {
			// Outside English mode the button gets a fixed right-to-left label at a larger size,
			// and the title is right-aligned.
			langBtn.setText("\u062a\u0645");
			langBtn.setTextSize(22);
			cattitle.setGravity(Gravity.RIGHT);
		}

		langBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The highlight holds a category key rather than a list index, and -1 means
				// nothing is chosen. The path is cleared out of arrforcat and re-added element by
				// element. A null path leaves arrforcat null.
				if (addParentCategoryAdapter.getHighlightposition() != -1) {
					if (Utils.arrforcategory != null) {
						int size = Utils.arrforcategory.size();
						Utils.addClientObj.arrforcat.clear();
						for (int i = 0; i < size; i++) {
							Utils.addClientObj.arrforcat.add(Utils.arrforcategory.get(i));
						}
					} else
						Utils.addClientObj.arrforcat = null;

					// categoryID takes the highlighted key, so if the row with key 42 is
					// highlighted it becomes 42. The form's name is whatever title the last tap
					// left in strtitle.
					Utils.categoryID = addParentCategoryAdapter.getHighlightposition();
					Utils.addClientObj.categotyname = Utils.strtitle;
				} else {
					String toastmsg = "Select any Value";
					globalconstant.OpenToastMsg(globalconstant.contTab, toastmsg, toastmsg);
				}
			}
		});

		// The heading shows the name that the previous screen's tap left in Utils.strtitle.
		cattitle.setText(Utils.strtitle);

		// A missing extra defaults to 0, so the list then holds the children of key 0.
		parent_key = getIntent().getIntExtra("parent_key", 0);
		listsubCategory = globalconstant.dbhelper.getSubCategoriesForParentKey(parent_key);

		listforparent = (ListView) findViewById(R.id.listforparent);

		addParentCategoryAdapter = new AddSubCategoryAdapter(this, listsubCategory);// create subcategory list
		listforparent.setAdapter(addParentCategoryAdapter);
		listforparent.setOverScrollMode(View.OVER_SCROLL_NEVER);

		listforparent.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// This is read before anything changes, so that a second tap on the same leaf can
				// be recognised as a deselect.
				int prevPosition = addParentCategoryAdapter.getHighlightposition();
				final CategoryDetails tb_aa = listsubCategory.get(position);

				// Each tap overwrites the title with the tapped name in the current language.
				// catname instead grows by one space-separated name per tap.
				Utils.strtitle = " ";
				if (globalconstant.isEnglishLanguage) {
					Utils.strtitle = tb_aa.category_name_en;
					Utils.catname += " " + tb_aa.category_name_en;
				} else {
					Utils.strtitle = tb_aa.category_name_ar;
					Utils.catname += " " + tb_aa.category_name_ar;
				}

				if (tb_aa.hasSubCategory == 1) // has subcategories.. so go to next screen
				{
					// Index 1 is replaced if the list already has it and appended otherwise. For
					// example, path [5] becomes [5, 12] when key 12 is tapped, and a later tap on
					// key 17 gives [5, 17].
					if (Utils.arrforcategory.size() > 1)
						Utils.arrforcategory.set(1, tb_aa.key);// save subcategory id at index 1 of array
					else
						Utils.arrforcategory.add(1, tb_aa.key);// save subcategory id at index 1 of array

					addParentCategoryAdapter.setHighlightposition(tb_aa.key);
					Intent i = new Intent(getApplicationContext(), AddSubSubCategory.class);
					i.putExtra("key", tb_aa.key);
					startActivity(i);
				} else {
					// A leaf row toggles. A different key becomes the selection, and tapping the
					// same key again stores -1 at index 1 and removes the highlight.
					if (prevPosition != tb_aa.key) {

						if (Utils.arrforcategory.size() > 1)
							Utils.arrforcategory.set(1, tb_aa.key);// save subcategory id at index 1 of array
						else
							Utils.arrforcategory.add(1, tb_aa.key);// save subcategory id at index 1 of array

						addParentCategoryAdapter.setHighlightposition(tb_aa.key);
					} else if (prevPosition != -1 || prevPosition == tb_aa.key) {
						if (Utils.arrforcategory.size() > 0)
							Utils.arrforcategory.set(1, -1);// clear subcategory id at index 1 of array
						else
							Utils.arrforcategory.add(1, -1);// clear subcategory id at index 1 of array

						addParentCategoryAdapter.setHighlightposition(-1);
					}
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Setting index 0 to -1 marks the parent level as unselected for the previous screen.
			// finish() runs before the superclass handles the key.
			Utils.arrforcategory.set(0, -1);// clear parent cat id on first index of array
			addParentCategoryAdapter.setHighlightposition(-1);
			finish();
		}

		return super.onKeyDown(keyCode, event);

	}

	@Override
	public void onResume() {

		super.onResume();

		// The adapter only exists after onCreate. Clearing here means a return from the deeper
		// screen starts with no highlight, though drawing may re-highlight a row whose key matches
		// index 1.
		if (addParentCategoryAdapter != null) {
			addParentCategoryAdapter.setHighlightposition(-1);
		}
	}

}
