/*
 * List adapter for the parent category screen that draws two kinds of row. A row flagged
 * isEventflag shows two event name fields and start and end date texts; their text watchers and
 * date pickers write straight into the static Utils event fields. Every other row shows a
 * category's name, picture and a status image. The highlighted key is kept in highlightedposition,
 * which the activity sets and getView also sets when a row's key equals slot 0 of
 * Utils.arrforcategory. Each state change calls notifyDataSetChanged so the rows redraw.
 */
package com.si.urbanMoon.AddclientForm;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.googlecode.android.widgets.DateSlider.DateSlider;
import com.googlecode.android.widgets.DateSlider.DateTimeSlider;
import com.googlecode.android.widgets.DateSlider.labeler.TimeLabeler;
import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.utils.CategoryDetails;
import com.si.urbanMoon.utils.globalconstant;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class AddParentCategoryAdapter extends BaseAdapter
{
	Activity activity;
	ArrayList<CategoryDetails> list;
	TextView textView;
	ImageView imgArrow,imgThumb;
	/**
	 * Holds a category key, not a list position; -1 means no row is highlighted.
	 */
	public int highlightedposition=-1;
	Button btnok;
	public View expanded;
	static final int DATETIMESELECTOR_ID=5;
	AddParentCategory addParentCat;
	/**
	 * These are static, so every adapter instance shares them; the date listeners set them
	 * together with the matching Utils fields.
	 */
	static Calendar startCal;
	static Calendar endCal;
	static String enddate;
	static String startdate;

	public AddParentCategoryAdapter(Activity activity,ArrayList<CategoryDetails> list)
	{  
		this.activity=activity;
		this.list=list;
		addParentCat=new AddParentCategory();
		
	
	}
	
	/**
	 * The count includes the appended event row while it is present.
	 */
	public int getCount()
	{
		return list.size();
	}
	
	public Object getItem(int position)
	{
		return null;
	}
	
	public long getItemId(int position) 
	{
		return 0;
	}
	
	
	
	/**
	 * Callers pass a category key or -1, and the list redraws at once.
	 */
	public void setHighlightposition(int pos)
    {
    	this.highlightedposition=pos;
    	notifyDataSetChanged();
    }
    
    public int getHighlightposition()
    {
    	return this.highlightedposition;
    }
	
	/**
	 * convertView is never reused, so every call inflates a fresh row and attaches fresh
	 * listeners, and nothing carries over from a scrolled-away row.
	 */
	public View getView(final int position, View covertView, ViewGroup parent)
	{
		View v;
		final CategoryDetails tb_aa=list.get(position);
		// Event rows use a different layout per language; both layouts must define the view ids
		// looked up below.
		if(tb_aa.isEventflag)
		{
			if(globalconstant.isEnglishLanguage)
				v=LayoutInflater.from(parent.getContext()).inflate(R.layout.addparent_event_listitem,null);
			else
				v=LayoutInflater.from(parent.getContext()).inflate(R.layout.add_parent_category_listitem_ar,null);
		
			EditText edteventname;
			 edteventname=(EditText)v.findViewById(R.id.edteventname);
			 
			 EditText edteventname_ar;
			 edteventname_ar=(EditText)v.findViewById(R.id.edteventname_ar);
			 
			 // The saved text is set before the watcher is attached, so restoring it does not fire
			 // afterTextChanged.
			 if(Utils.eventName!=null)
				 edteventname.setText(Utils.eventName);    
					    
			 edteventname.addTextChangedListener(new TextWatcher() 
			 {
				 
						@Override
						public void onTextChanged(CharSequence s, int start, int before,
								int count)
						{
						}
						
						@Override
						public void beforeTextChanged(CharSequence s, int start, int count,int after)
						{
						}
						
						@Override
						public void afterTextChanged(Editable s)
						{
							// Every edit overwrites Utils.eventName with the whole text of the
							// field.
							Utils.eventName=s.toString();
						}
			 });
			 
			 if(Utils.eventName_ar!=null)
				 edteventname_ar.setText(Utils.eventName_ar);    
					    
			 edteventname_ar.addTextChangedListener(new TextWatcher() 
			 {
				 
						@Override
						public void onTextChanged(CharSequence s, int start, int before,
								int count) 
						{
						}
						
						@Override
						public void beforeTextChanged(CharSequence s, int start, int count,int after)
						{
						}
						
						@Override
						public void afterTextChanged(Editable s) 
						{
							Utils.eventName_ar=s.toString();
						}
			 });
			 // Only the second name field gets the Done handler, which takes the user on to the
			 // start date picker.
			 edteventname_ar.setOnEditorActionListener(new EventDoneOnEditorActionListener());
					   
			 TextView txtstartDate=(TextView)v.findViewById(R.id.txtstartDate);
			 if(Utils.startdate!=null)
			 {
				 txtstartDate.setText(Utils.startdate);
			 }
					    
			 txtstartDate.setOnClickListener(new View.OnClickListener() 
			 {
				 		 public void onClick(View v) 
						 {
							 // The picker opens on the stored start time, or on the current time
							 // when no start has been picked yet.
							 if(Utils.startCal!=null)
							 {
							   DateTimeSlider dialog=new DateTimeSlider(Utils.Parentcontext,mDateTimeSetListenerstart,Utils.startCal);
							   dialog.show();
							 }
							 else
							 {
								 Calendar c=Calendar.getInstance();
							     DateTimeSlider dialog=new DateTimeSlider(Utils.Parentcontext,mDateTimeSetListenerstart,c);
							     dialog.show();
							 }
						}
			 });
					    
					    
					    
					   
			    TextView txtendDate=(TextView)v.findViewById(R.id.txtendDate);
			    if(Utils.enddate!=null)
			    {
			    	txtendDate.setText(Utils.enddate);
			    }		    
					    
			   					    
			    txtendDate.setOnClickListener(new View.OnClickListener() 
			    {
					 public void onClick(View v) 
					 {
						 // An end time can be picked only after a start has been set. The
						 // picker opens on the start time when no end exists yet.
						 if(Utils.startCal!=null)
						 {
						 if(Utils.endCal==null)
						 {
							   DateTimeSlider dialog=new DateTimeSlider(Utils.Parentcontext,mDateTimeSetListenerend,Utils.startCal,Utils.startCal,null);
							   dialog.show();
						 }
						 else
						 {
							   DateTimeSlider dialog=new DateTimeSlider(Utils.Parentcontext,mDateTimeSetListenerend,Utils.endCal,Utils.startCal,null);
							   dialog.show();
						 }
						 }
						 else
						 {
							 String toastmsg="Please set  start date";
							 globalconstant.OpenToastMsg(globalconstant.contTab,toastmsg,toastmsg);
						 }
						
					}
				});
			 
			 
		}
		else
		{
			// Category rows share one layout in both languages; only the text, the gravity and
			// which image view does what change.
			v=LayoutInflater.from(parent.getContext()).inflate(R.layout.add_parent_category_listitem,null);

			// textView, imgArrow and imgThumb are fields, so after each call they point at the
			// views of the row drawn last.
			textView=(TextView)v.findViewById(R.id.textView);
			
			imgArrow=(ImageView)v.findViewById(R.id.imagearrow);
			imgThumb=(ImageView)v.findViewById(R.id.imgthumb);
			// The two language branches swap the image views. In English, imgThumb shows the arrow
			// or checkbox and imgArrow shows the category picture; otherwise it is the reverse.
			if(globalconstant.isEnglishLanguage)
			{
				
				textView.setText(tb_aa.category_name_en);
				textView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
				// Rows with children show an arrow; leaf rows show a checkmark when their key is
				// highlighted and a checkbox otherwise.
				if(tb_aa.hasSubCategory==1)
				{
					imgThumb.setImageResource(R.drawable.arrowforcategory);
				}
				else
				{
					if(tb_aa.key==getHighlightposition())
					{
						imgThumb.setImageResource(R.drawable.checkmark);
					}
					else
					{
						imgThumb.setImageResource(R.drawable.checkbox);
					}
				}
				
				if(tb_aa.key==getHighlightposition())
				{
					textView.setTextColor(Color.RED);
				}
				else
				{
					textView.setTextColor(Color.BLACK);
				}
				// A row whose key sits in slot 0 is drawn as selected and becomes the highlight
				// without another redraw, so the highlight follows Utils.arrforcategory even after
				// onResume clears it.
				if(Utils.arrforcategory != null && Utils.arrforcategory.size() > 0 && tb_aa.key==Utils.arrforcategory.get(0))
				{
					highlightedposition=tb_aa.key;
					textView.setTextColor(Color.RED);
					
					if(!(tb_aa.hasSubCategory==1))
						imgThumb.setImageResource(R.drawable.checkmark);
				}
				
				// Decoding errors, including a null catImage_blob, are swallowed so that the row
				// still shows, just without a picture.
				try
				{      
					imgArrow.setImageBitmap(BitmapFactory.decodeByteArray(tb_aa.catImage_blob, 0, tb_aa.catImage_blob.length));
				}
				catch(Exception E)
				{

				}

			}
			else
			{
				
				textView.setText(tb_aa.category_name_ar);
				textView.setTextSize(22);
				textView.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
				if(tb_aa.hasSubCategory==1)
				{
					imgArrow.setImageResource(R.drawable.arrowforcategory_left);
				}
				else
				{
					if(tb_aa.key==getHighlightposition())
					{
						imgArrow.setImageResource(R.drawable.checkmark);
					}
					else
					{
						imgArrow.setImageResource(R.drawable.checkbox);
					}
				}
				
				if(tb_aa.key==getHighlightposition())
				{
					textView.setTextColor(Color.RED);
				}
				else
				{
					textView.setTextColor(Color.BLACK);
				}
				
				if(Utils.arrforcategory != null && Utils.arrforcategory.size() > 0 && tb_aa.key==Utils.arrforcategory.get(0))
				{
					highlightedposition=tb_aa.key;
					textView.setTextColor(Color.RED);
					
					if(!(tb_aa.hasSubCategory==1))
						imgArrow.setImageResource(R.drawable.checkmark);
				}
				
				try
				{      
					imgThumb.setImageBitmap(BitmapFactory.decodeByteArray(tb_aa.catImage_blob, 0, tb_aa.catImage_blob.length));
				}
				catch(Exception E)
				{

				}
			}
		
					
		}		
		return v;
	}
	
	class  EventDoneOnEditorActionListener implements TextView.OnEditorActionListener 
	{

		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) 
		{
			boolean handled = false;
			
			// Only the Done action is handled: it hides the keyboard and opens the start picker.
			// Any other action returns false so the editor handles it as usual.
			if (actionId == EditorInfo.IME_ACTION_DONE) 
			{
				InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				
				if(Utils.startCal!=null)
				{
					   DateTimeSlider dialog=new DateTimeSlider(Utils.Parentcontext,mDateTimeSetListenerstart,Utils.startCal);
					   dialog.show();
				}
				else
				{
					Calendar c=Calendar.getInstance();
	                DateTimeSlider dialog=new DateTimeSlider(Utils.Parentcontext,mDateTimeSetListenerstart,c);
				    dialog.show();
				}
				handled=true;
			    
			}
		return handled;
		}
	}

	private DateSlider.OnDateSetListener mDateTimeSetListenerstart = new DateSlider.OnDateSetListener() 
	{
		public void onDateSet(DateSlider view, Calendar selectedDate) 
		{
			// The start is kept both in the adapter statics and in Utils. The end-date button
			// checks the Utils copy.
			startCal=selectedDate;
			int m = selectedDate.get(selectedDate.MINUTE);
			m = (m / TimeLabeler.MINUTEINTERVAL) * TimeLabeler.MINUTEINTERVAL;

			// a new start date clears any previously chosen end date
	           endCal = null;
			   enddate = null;
	           Utils.endCal = null;
			   Utils.enddate = null;

				// applyPattern replaces the pattern given to the constructor, so the text shows
				// weekday, month name, day, year and 12-hour time with an AM/PM marker.
				SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
				Date date = selectedDate.getTime();
				sdf.applyPattern("EEE, MMM d, yyyy ,hh:mm a");
				startdate = sdf.format(date);
				Utils.startdate=startdate;
				Utils.startCal=selectedDate;
		    // Redraws the list so that the event row's date texts show the new Utils values.
		    notifyDataSetChanged();
		}
	};
	private DateSlider.OnDateSetListener mDateTimeSetListenerend = new DateSlider.OnDateSetListener() 
	{
		public void onDateSet(DateSlider view, Calendar selectedDate) 
		{
			endCal = selectedDate;

			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
			Date date = selectedDate.getTime();
			sdf.applyPattern("EEE, MMM d, yyyy ,hh:mm a");
			enddate = sdf.format(date);
			Utils.enddate=enddate;
			Utils.endCal=selectedDate;
			// The redraw puts the formatted end text into the event row.
			notifyDataSetChanged();
		}
	};
	
}
