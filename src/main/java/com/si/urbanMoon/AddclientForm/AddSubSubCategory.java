/*
 * Shows the third level of the category picker: the children of the key passed from
 * AddSubCategory, drawn by AddSubSubCategoryAdapter. A tap toggles a single selection stored at
 * index 2 of Utils.arrforcategory, and switches Utils.strtitle between the tapped name and a
 * blank. The header button copies the path, highlighted key and title into Utils.addClientObj when
 * something is selected, and otherwise shows a prompt. Back resets index 1 to -1 and clears the
 * highlight before finishing, which returns to the second level with its choice undone.
 */
package com.si.urbanMoon.AddclientForm;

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

public class AddSubSubCategory extends HeaderFooterForClient {

	TextView cattitle;
	ImageButton imgbtnsetting;
	ArrayList<CategoryDetails> listsubCategory;
	ListView listforparent;
	int key;
	Button langBtn;

	AddSubSubCategoryAdapter addParentCategoryAdapter;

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
			langBtn.setText("\u062a\u0645");
			langBtn.setTextSize(22);
			cattitle.setGravity(Gravity.RIGHT);
		}

		langBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This is the same confirm step as the second level. Because the highlight is the
				// key chosen here, the form's category becomes the deepest level chosen.
				if (addParentCategoryAdapter.getHighlightposition() != -1) {
					if (Utils.arrforcategory != null) {
						Utils.addClientObj.arrforcat.clear();
						int size = Utils.arrforcategory.size();
						for (int i = 0; i < size; i++) {
							Utils.addClientObj.arrforcat.add(Utils.arrforcategory.get(i));
						}
					} else
						Utils.addClientObj.arrforcat = null;

					Utils.categoryID = addParentCategoryAdapter.getHighlightposition();
					Utils.addClientObj.categotyname = Utils.strtitle;
				} else {
					String toastmsg = "Select any Value";
					globalconstant.OpenToastMsg(globalconstant.contTab, toastmsg, toastmsg);
				}
			}
		});

		cattitle.setText(Utils.strtitle);

		// AddSubCategory sets this extra. If it is missing, the children of key 0 are loaded.
		key = getIntent().getIntExtra("key", 0);
		listsubCategory = globalconstant.dbhelper.getSubCategoriesForParentKey(key);

		listforparent = (ListView) findViewById(R.id.listforparent);

		addParentCategoryAdapter = new AddSubSubCategoryAdapter(this, listsubCategory);// create subcategory list
		listforparent.setAdapter(addParentCategoryAdapter);
		listforparent.setOverScrollMode(View.OVER_SCROLL_NEVER);

		listforparent.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				int prevPosition = addParentCategoryAdapter.getHighlightposition();
				final CategoryDetails tb_aa = listsubCategory.get(position);

				// A new key is written at index 2, replacing or appending, so with path [5, 12] a
				// tap on key 30 gives [5, 12, 30]. Tapping the selected key again stores -1 there
				// and clears the highlight.
				if (prevPosition != tb_aa.key) {

					if (Utils.arrforcategory.size() > 2)
						Utils.arrforcategory.set(2, tb_aa.key);// save sub-subcategory id at index 2 of array
					else
						Utils.arrforcategory.add(2, tb_aa.key);// save sub-subcategory id at index 2 of array

					addParentCategoryAdapter.setHighlightposition(tb_aa.key);
				} else if (prevPosition != -1 || prevPosition == tb_aa.key) {
					if (Utils.arrforcategory.size() > 0)
						Utils.arrforcategory.set(2, -1);// clear sub-subcategory id at index 2 of array
					else
						Utils.arrforcategory.add(2, -1);// clear sub-subcategory id at index 2 of array

					addParentCategoryAdapter.setHighlightposition(-1);
				}

				// This runs after the selection change. The title toggles by substring test: a
				// title of "Cafe" becomes a single space on a tap of "Cafe", while a tap of
				// "Bakery" makes it "Bakery".
				if (globalconstant.isEnglishLanguage) {
					if (Utils.strtitle.contains(tb_aa.category_name_en)) {
						Utils.strtitle = " ";

					} else
						Utils.strtitle = tb_aa.category_name_en;
				} else {
					if (Utils.strtitle.contains(tb_aa.category_name_ar)) {
						Utils.strtitle = " ";
					} else
						Utils.strtitle = tb_aa.category_name_ar;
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
			// Resetting index 1 undoes the choice that opened this screen, so the second-level
			// adapter will not restore it as selected. Index 2 is left unchanged.
			Utils.arrforcategory.set(1, -1);// clear subcategory id at index 1 of array
			addParentCategoryAdapter.setHighlightposition(-1);
			finish();
		}

		return super.onKeyDown(keyCode, event);

	}
}
