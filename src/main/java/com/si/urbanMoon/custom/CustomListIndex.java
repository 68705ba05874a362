/*
 * Builds a touchable side index of first letters for the client list held in globalconstant, and
 * scrolls the list when that index is touched. getDisplayListOnChange must run first. It takes
 * each client's first character in the current language and groups equal neighbours with
 * getListArrayIndex. It then fills the sideIndex layout with labels, thinned out when the strip is
 * too short, and stores sideIndexHeight and indexListSize. Its touch listener saves the touch
 * point and calls displayListItem, which turns the height into an index slot and selects a row of
 * the PullToRefreshListView from the offsets in dealList.
 */
package com.si.urbanMoon.custom;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.Book;
import com.si.urbanMoon.mainActivity.HeaderFooter;
import com.si.urbanMoon.utils.ClientDetails;
import com.si.urbanMoon.utils.globalconstant;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class CustomListIndex extends HeaderFooter {

	protected Vector<Book> userVector = null;
	/**
	 * Number of letter runs from getListArrayIndex, which displayListItem uses to divide the strip
	 * height into slots.
	 */
	private int indexListSize;
	
	/**
	 * Static, so the last touch point is shared by every instance of this class and its
	 * subclasses.
	 */
	protected static float sideIndexX;
    protected static float sideIndexY;
    /**
     * Pixel height used to map a touch to a slot; set by getDisplayListOnChange, which falls back
     * to the display height.
     */
    protected int sideIndexHeight = 0;
    /**
     * Upper bound on the row passed to setSelection in displayListItem.
     */
    protected int totalListSize = 0;
    
    /**
     * One entry per run of equal first letters, as {letter, first position, last position} in the
     * names array.
     */
    private ArrayList<Object[]> indexList = null;
    
    /**
     * Per-slot row offsets that displayListItem builds on; this class starts it empty.
     */
    protected List<Integer> dealList = new ArrayList<Integer>();
    
	protected GestureDetector mGestureDetector;
	final private static String TAG = CustomListIndex.class.getSimpleName();
    
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Logs the class name as both tag and message.
		Log.i(TAG, TAG);
    }
	
	public void displayListItem() {
		
        // compute number of pixels for every side index item
        double pixelPerIndexItem = (double) sideIndexHeight / indexListSize;
        
        // compute the item index for given event position belongs to
        int itemPosition = (int) (sideIndexY  / pixelPerIndexItem);
        
        PullToRefreshListView pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.customLV);
    
        ListView mainListView = pullToRefreshListView.getRefreshableView();
        // Until dealList has entries there is no row to map to, so the method ends without
        // scrolling.
        if (dealList.isEmpty()) {
        	return;
        }
        // Touches past either end of the strip give slots out of range; clamping keeps
        // dealList.get within bounds.
        if (itemPosition < 0) {
        	itemPosition = 0;
        } else if (itemPosition >= dealList.size()) {
        	itemPosition = dealList.size() - 1;
        }
       
        // With 500 px over 20 entries, a touch at y = 130 gives slot 5; if dealList.get(5) is 40,
        // the row is 40 + 5 + 1 = 46, capped at totalListSize.
        int listLocation = dealList.get(itemPosition) + itemPosition + 1;
        if (listLocation > totalListSize){
        	listLocation = totalListSize;
        }
        mainListView.setSelection(listLocation);
    }
	
	
	
	/**
	 * Trace ["A","A","B"]: runs {A,0,1} and {B,2,2}. Repeats that are not adjacent form separate
	 * entries, and an empty array yields an empty list.
	 */
	private ArrayList<Object[]> getListArrayIndex(String[] names) {
		ArrayList<Object[]> tmpIndexList = new ArrayList<Object[]>();
        
        // Get the starting point of each letter in the list
        String lastFirstChar = "";
        Object[] tmpIndexItem = null;
        int tmpPos = 0;
        for (int i = 0; i < names.length; i++) {
        	String currentItem = names[i];
        	// Each item already holds the first letter of a name
        	String currentFirstChar = currentItem;
               
                // A new letter closes the previous run, starting at tmpPos - 1 and ending at i -
                // 1; the first pass closes a dummy run for "" with both ends -1.
                if (!currentFirstChar.equals(lastFirstChar)) {
                	tmpIndexItem = new Object[3];
                	tmpIndexItem[0] = lastFirstChar;
                	tmpIndexItem[1] = tmpPos - 1;
                	tmpIndexItem[2] = i - 1;
                    lastFirstChar = currentFirstChar;
                    tmpPos = i + 1;
                    tmpIndexList.add(tmpIndexItem);
                }
        }
        // The last run is never closed inside the loop, so it is added here, ending at the final
        // index.
        tmpIndexItem = new Object[3];
        tmpIndexItem[0] = lastFirstChar;
        tmpIndexItem[1] = tmpPos - 1;
        tmpIndexItem[2] = names.length - 1;
        tmpIndexList.add(tmpIndexItem);
       
        // Drop the placeholder entry created for the initial empty letter
        if(tmpIndexList != null && tmpIndexList.size() > 0)
        	{
        		tmpIndexList.remove(0);	
        	}
        
        return tmpIndexList;
	}
	
	protected View.OnClickListener onClicked = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
        
        }
    };
	
	public void getDisplayListOnChange() {
		
		final LinearLayout sideIndex = (LinearLayout) findViewById(R.id.sideIndex);
		
		// Either flag hides the strip, but the labels and touch listener are still built below.
		if(globalconstant.flag_WhatsnewIDOrEditor) {
			sideIndex.setVisibility(View.GONE);
		}
		
		if(globalconstant.flagPopularity) {
			sideIndex.setVisibility(View.GONE);
		}
		sideIndexHeight = sideIndex.getHeight();
		// getHeight returns 0 before the view is laid out, so the full display height is used
		// instead.
		if(sideIndexHeight == 0 )
		{
			Display display = getWindowManager().getDefaultDisplay(); 
			sideIndexHeight = display.getHeight();
		}
		
		
		// Clears the labels of an earlier call so that repeated calls do not stack them.
		sideIndex.removeAllViews();
		TextView tmpTV;
       
        String[] names;
        // One first character per client, in list order; a zero-length name makes substring throw
        // StringIndexOutOfBoundsException.
        names = new String[globalconstant.listClientDetails.size()];
        int i = 0;
         for (Iterator<ClientDetails> iterator = globalconstant.listClientDetails.iterator(); iterator.hasNext();) 
         {
        	 ClientDetails user = iterator.next();
 			if(globalconstant.isEnglishLanguage){
 				
	         	names[i] = user.client_name_en.substring(0, 1);
 			}
 			else
 				names[i] = user.client_name_ar.substring(0, 1);
     	
  		   i++;
         }

        indexList = getListArrayIndex(names);
        indexListSize = indexList.size();
      
        // Allows one label per 25 pixels of strip, e.g. 300 px allows 12.
        int indexMaxSize = (int) Math.floor(sideIndexHeight / 25);
        int tmpIndexListSize = indexListSize;
        
        // Halves until the count fits, e.g. 27 entries with a limit of 12 go 27, 13, 6.
        while (tmpIndexListSize > indexMaxSize) {
        	tmpIndexListSize = tmpIndexListSize / 2;
        }
        
        double delta;
        if (tmpIndexListSize > 0) {
                // Integer division happens before widening, so 27 / 6 gives a step of 4.0, not
                // 4.5.
                delta = indexListSize / tmpIndexListSize;
        } else {
                delta = 0;
        }
        
        // Walks the 1-based entry numbers by delta; a step of 4 visits entries 1, 5, 9 and so on.
        for (double j = 1; j <= indexListSize; j = j + delta) {
            Object[] tmpIndexItemIn = null;
            String tmpLetterIn ="";
            // When entries are skipped, the entry number modulo 3 decides: 1 shows the letter, 0 a
            // bullet, 2 nothing, so step 2 gives letter, bullet, nothing, letter for 1, 3, 5, 7.
            if((int)delta > 1) {
                    tmpIndexItemIn = indexList.get((int)j-1);
                    tmpLetterIn = tmpIndexItemIn[0].toString();
                    tmpTV = new TextView(this);
                    tmpTV.setTextColor(Color.parseColor("#636466"));
                    tmpTV.setTypeface(globalconstant.isEnglishLanguage ? globalconstant.facebold_en : globalconstant.facebold_ar);
                    if((int)j % 3 == 0) {
                    	tmpTV.setText("\u2022");
                    	tmpTV.setGravity(Gravity.CENTER_HORIZONTAL);
                    	// Weight 1 gives each label an equal share of the layout's free space.
                    	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                    	tmpTV.setLayoutParams(params);
                        sideIndex.addView(tmpTV);
                    }else if((int)j % 3 == 1) {
                    	tmpTV.setText(tmpLetterIn);
                    	tmpTV.setGravity(Gravity.CENTER_HORIZONTAL);
                    	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                    	tmpTV.setLayoutParams(params);

                        sideIndex.addView(tmpTV);
                    }
            }else {
                    // No entries are skipped, so every run gets its letter.
                    tmpIndexItemIn = indexList.get((int) j-1);
                    tmpLetterIn = tmpIndexItemIn[0].toString();
                    tmpTV = new TextView(this);
                    tmpTV.setText(tmpLetterIn);
                    tmpTV.setTextColor(Color.parseColor("#636466"));
                    tmpTV.setTypeface(globalconstant.isEnglishLanguage ? globalconstant.facebold_en : globalconstant.facebold_ar);
                    tmpTV.setGravity(Gravity.CENTER_HORIZONTAL);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                	tmpTV.setLayoutParams(params);

                    sideIndex.addView(tmpTV);
            }
                      
        }
        
        // Set on each call; setOnTouchListener replaces any listener set before.
        sideIndex.setOnTouchListener(new View.OnTouchListener() {
        @Override
                public boolean onTouch(View v, MotionEvent event) {
                // now you know coordinates of touch
                        sideIndexX = event.getX();
                        sideIndexY = event.getY();
            		
						// Moves the strip to the front of its parent's drawing order.
						sideIndex.bringToFront();
                        displayListItem();                              
                // Returning false leaves the event unconsumed by this listener.
                return false;
                }
        });
     }
	

}
