/*
 * Activity screen where the user picks a parent category for a client, and fills in event details
 * when the event category is chosen. Working state lives in static Utils fields. onCreate copies
 * the committed values from Utils.addClientObj into them, row clicks edit slot 0 of
 * Utils.arrforcategory and the adapter's highlight, and the done button copies them back into
 * Utils.addClientObj. An extra event row is appended to the list while the event category is
 * selected, and flag tracks it. Categories with children open AddSubCategory instead of toggling.
 */
package com.si.urbanMoon.AddclientForm;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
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

public class AddParentCategory extends HeaderFooterForClient
{
	ListView listforparent;
	/**
	 * True while the extra event row sits at the end of list; every removal of that row uses
	 * size-1 and relies on this.
	 */
	boolean flag=false;
	ArrayList<CategoryDetails> list;
	TextView cattitle;   
	ImageButton imgbtnsetting;
	Button langBtn;
	static final int DATETIMESELECTOR_ID=5;
	AddParentCategoryAdapter addParentCategoryAdapter;
	

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// The class never sets a layout itself, so lldata can only be found after super.onCreate
		// has run.
		ViewGroup vg = (ViewGroup)findViewById(R.id.lldata);
	    ViewGroup.inflate(this, R.layout.addparentcategory, vg);
	    imgbtnsetting=(ImageButton)findViewById(R.id.imgbtnback);
	    // The back button is hidden here, and the language button is reused as the done button
	    // whose listener is set below.
	    imgbtnsetting.setVisibility(View.INVISIBLE);
	    cattitle=(TextView) findViewById(R.id.cattitle);
		 langBtn=(Button) findViewById(R.id.imgbtnchangelang);
		 if(globalconstant.isEnglishLanguage)
		 {
			 
			 cattitle.setText("Select Category");
			 cattitle.setGravity(Gravity.LEFT);
		 }
		 else
		 {
			 langBtn.setText("تم");
			 langBtn.setTextSize(22);
			 cattitle.setText("اختر الفئة");
			 cattitle.setGravity(Gravity.RIGHT);
		 }
		 
		 /*resetting the static value only in case are diferent addclient form */
		 if(Utils.addClientObj.arrforcat != null)
		 {
			  // Copies the committed keys one by one into a separate working list, so toggling
			  // rows does not touch Utils.addClientObj until done is pressed.
			  int size=Utils.addClientObj.arrforcat.size();
			  if(Utils.arrforcategory == null)
				  Utils.arrforcategory = new ArrayList<Integer>();
			  Utils.arrforcategory.clear();
			  for (int i = 0; i < size; i++) 
			  {
				  Utils.arrforcategory.add(Utils.addClientObj.arrforcat.get(i));
			  }
			 
			 Utils.startCal=Utils.addClientObj.startCal;
			 Utils.endCal=Utils.addClientObj.endCal;	
			 Utils.eventName=Utils.addClientObj.eventName;	
			 Utils.eventName_ar=Utils.addClientObj.eventName_ar;	
			 Utils.startdate=Utils.addClientObj.startDate;	
			 Utils.enddate=Utils.addClientObj.endDate;
		 }
		 else
		 {
			  // With no committed keys, the working list and event fields start empty, so the
			  // event-row check further down finds nothing.
			  Utils.arrforcategory = new ArrayList<Integer>();
			  
			  Utils.startCal=null;
			  Utils.endCal=null;	
			  Utils.eventName=null;	
			  Utils.eventName_ar=null;	
			  Utils.startdate=null;	
			  Utils.enddate=null;
		 }
		 
		 // The listener reads addParentCategoryAdapter, which is only assigned further down in
		 // onCreate; this works because clicks arrive after onCreate returns.
		 langBtn.setOnClickListener(new View.OnClickListener()
		 {

			public void onClick(View arg0) {
				  // The highlight holds a category key, not a list index; -1 means nothing is
				  // chosen, and in that case only a toast is shown.
				  if(addParentCategoryAdapter.getHighlightposition()!=-1)
				  {
					  // For the event category the event fields are committed too, and all four must
					  // be non-null. Only null is rejected, so an empty name still passes.
					  if(addParentCategoryAdapter.getHighlightposition()==globalconstant.client_EventId)
					  {
						  if(Utils.startCal!=null && Utils.endCal!=null && Utils.eventName!=null && Utils.eventName_ar!=null)
						  {
							  if(Utils.arrforcategory != null)
							  {
								  int size=Utils.arrforcategory.size();
								  if(Utils.addClientObj.arrforcat == null)
									  Utils.addClientObj.arrforcat = new ArrayList<Integer>();
								  Utils.addClientObj.arrforcat.clear();
								  for (int i = 0; i < size; i++) 
								  {
									  Utils.addClientObj.arrforcat.add(Utils.arrforcategory.get(i));
								  }
							  }
							  else
								  Utils.addClientObj.arrforcat = null;
							  
							  // categoryID takes the highlighted key, and categotyname takes the
							  // title of the last tapped row.
							  Utils.categoryID=addParentCategoryAdapter.getHighlightposition();
							  Utils.addClientObj.categotyname=Utils.strtitle;
							  
							  
							  // The event values reach Utils through the adapter's text watchers
							  // and date pickers; they are copied here only after the null check
							  // above passes.
							  Utils.addClientObj.startCal=Utils.startCal;
							  Utils.addClientObj.endCal=Utils.endCal;
							  Utils.addClientObj.eventName=Utils.eventName;
							  Utils.addClientObj.eventName_ar=Utils.eventName_ar;
							  Utils.addClientObj.startDate=Utils.startdate;
							  Utils.addClientObj.endDate=Utils.enddate;
						  }
						  else
						  {
							  String toastmsg="please enter all the required fields";
							  globalconstant.OpenToastMsg(globalconstant.contTab,toastmsg,toastmsg);
						  }
					  }
					  else
					  {
						  if(Utils.arrforcategory != null)
						  {
							  int size=Utils.arrforcategory.size();
							  if(Utils.addClientObj.arrforcat == null)
								  Utils.addClientObj.arrforcat = new ArrayList<Integer>();
							  Utils.addClientObj.arrforcat.clear();
							  for (int i = 0; i < size; i++) 
							  {
								  Utils.addClientObj.arrforcat.add(Utils.arrforcategory.get(i));
							  }
						  }
						  else
							  Utils.addClientObj.arrforcat = null;
						  
						  Utils.categoryID=addParentCategoryAdapter.getHighlightposition();
						  Utils.addClientObj.categotyname=Utils.strtitle;
					  }
				  }
				  else
				  {
					  String toastmsg="Select any Value";
					  globalconstant.OpenToastMsg(globalconstant.contTab,toastmsg,toastmsg);
				  }
			}
		 });
	    // Parent categories are loaded from the database helper; the event row, when needed, is
	    // appended after them so that it stays last.
	    list=globalconstant.dbhelper.getParentCategories();
	    
	    // When the stored first category is the event category, an event row is appended so the
	    // event form shows again.
	    if(( Utils.arrforcategory != null && Utils.arrforcategory.size() > 0) && (Utils.arrforcategory.get(0)==globalconstant.client_EventId))
	    {
	    	CategoryDetails cat_obj=new CategoryDetails();
	    	cat_obj.isEventflag=true;
	    	list.add(cat_obj);
	    	flag=true;
	    }
	    
	    listforparent=(ListView)findViewById(R.id.listforparent);
	    addParentCategoryAdapter = new AddParentCategoryAdapter(this,list);
	    listforparent.setAdapter(addParentCategoryAdapter);
	    listforparent.setOverScrollMode(View.OVER_SCROLL_NEVER);
	    
	    listforparent.setOnItemClickListener(new AdapterView.OnItemClickListener() 
	    {
        	
        	public void onItemClick(AdapterView<?> adapterview, View v, int position, long id) 
			{
				 // prevPosition is the key highlighted before this tap; comparing it with
				 // tb_aa.key decides whether the tap selects or deselects the row.
				 int prevPosition=addParentCategoryAdapter.getHighlightposition();
				 CategoryDetails tb_aa = list.get(position);
				
				 int size=list.size();
				 // strtitle and catname take the tapped row's name in the current language; the
				 // done button later stores strtitle as the category name.
				 Utils.strtitle=" ";
			     Utils.catname = " ";
				 if(globalconstant.isEnglishLanguage)
				 {
					 Utils.strtitle=tb_aa.category_name_en;
					 Utils.catname = tb_aa.category_name_en;
				 }
				 else
				 {
					Utils.strtitle=tb_aa.category_name_ar;
					Utils.catname = tb_aa.category_name_ar;
				 }
				 
				 if(tb_aa.key ==globalconstant.client_EventId)
				 {
					 CategoryDetails cat_obj=new CategoryDetails();
					 cat_obj.isEventflag=true;
					 
					// A first tap on the event category puts its key in slot 0, appends the event
					// row and highlights it. A second tap writes -1, drops the last row and clears
					// the highlight.
					if(prevPosition!= tb_aa.key)
					{
						if(Utils.arrforcategory.size() >0 )
						{
							Utils.arrforcategory.set(0, tb_aa.key);
						}
						else
						{
							Utils.arrforcategory.add(0,tb_aa.key);
						}
			    		flag=true;
			    		list.add(cat_obj);
			    		addParentCategoryAdapter.setHighlightposition(tb_aa.key);
					}
					else if(prevPosition!=-1 || prevPosition == tb_aa.key )
					{
						if(Utils.arrforcategory.size() >0 )
						{
							Utils.arrforcategory.set(0,-1);
						}
						else
						{
							Utils.arrforcategory.add(0,-1);
						}
						flag=false;
						list.remove(size-1);
						addParentCategoryAdapter.setHighlightposition(-1);
					}
					
					// size was taken before the add or remove, so with 5 rows it scrolls to index
					// 3 in either case.
					listforparent.setSelection(size-2);
				 }
				 else if(tb_aa.hasSubCategory==1)
				 {
					 // Categories with children record their key and drop any event row before
					 // AddSubCategory opens with the row's parentKey. They are highlighted but
					 // never toggled off here.
					 if(Utils.arrforcategory.size() >0 )
					 {
						 Utils.arrforcategory.set(0, tb_aa.key);
					 }
					 else
					 {
						 Utils.arrforcategory.add(0, tb_aa.key);
					 }
					 addParentCategoryAdapter.setHighlightposition(tb_aa.key);
			    	if(flag)
			    	{
			    		list.remove(size-1);
			    		flag=false;
			    	}
			    	
				    Intent in=new Intent(getApplicationContext(),AddSubCategory.class);
					in.putExtra("parent_key",tb_aa.parentKey);
			    	startActivity(in);
				 }
				 else
				 {
					// Leaf rows toggle the same way as the event row; they drop a shown event row but add none.
					if(flag)
					{
						list.remove(size-1);
						flag=false;
					}
					if(prevPosition!= tb_aa.key)
					{
						if(Utils.arrforcategory.size() >0 )
						{
							Utils.arrforcategory.set(0,tb_aa.key);
						}
						else
						{
							Utils.arrforcategory.add(0,tb_aa.key);
						}
						addParentCategoryAdapter.setHighlightposition(tb_aa.key);
					}
					else if(prevPosition!=-1 || prevPosition == tb_aa.key )
					{
						if(Utils.arrforcategory.size() >0 )
						{
							Utils.arrforcategory.set(0,-1);
						}
						else
						{
							Utils.arrforcategory.add(0,-1);
						}
						addParentCategoryAdapter.setHighlightposition(-1);
					}
					 
				 }
					
						
			}
        });

	}
	
	  
      /**
       * Public wrapper that opens the managed dialog with the given id through
       * Activity.showDialog.
       */
      public void showDialogIn(int id)
      {
    	  showDialog(id);
      }
	 
	 

    @Override
    protected void onDestroy()
    {
           super.onDestroy();
       
    }
    @Override
   	public void onResume() {
   		
   		super.onResume();
   		// The adapter's date pickers open on Utils.Parentcontext, so it is refreshed each time
   		// this screen comes back to the front.
   		Utils.Parentcontext=this;
   		if(addParentCategoryAdapter!=null){
   			// Clearing the highlight redraws the list; getView then restores it from slot 0 of
   			// Utils.arrforcategory when a row's key matches.
   			addParentCategoryAdapter.setHighlightposition(-1);
   		}

   	}
}
