/*
 * Turns a list of ClientDetails into ListView rows whose layout and content depend on static flags
 * in globalconstant: GPS availability, language, and whether a what's-new, popularity or around-me
 * listing is shown. The constructor publishes the list size to globalconstant.clientlistingCount,
 * which getCount reads, so the adapter must be built before the list asks for its count. getView
 * inflates a fresh row on every call, ignoring convertView, and makes each item a GPS row, a
 * section header or a client row. Header positions are recorded in the shared
 * globalconstant.arrayforTitle.
 */
package com.si.urbanMoon.custom;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.utils.ClientDetails;
import com.si.urbanMoon.utils.FilterItemDetails;
import com.si.urbanMoon.utils.globalconstant;

import java.util.ArrayList;

/**
 * Keeps no per-row state between getView calls; the gps view fields are overwritten by each GPS
 * row, so they only ever refer to the most recently inflated one.
 */
public class UserListAdapter_Old extends BaseAdapter 
{
	
	private final static String TAG = UserListAdapter_Old.class.getName();
	LayoutInflater inflater;
	private Activity activity;
	/**
	 * Shared by every header row, so all headers get the same background colour.
	 */
	int colorarr[];
	
	ImageView imagegps,imagegps1;
	TextView tvtitlegps;
	/**
	 * Kept by reference, so the count published in the constructor is the size at construction
	 * time, and later changes to the list do not update that shared count.
	 */
	ArrayList<ClientDetails> items ;
	
	public UserListAdapter_Old(Activity activity ,ArrayList<ClientDetails> items,int colorarr[])
	{
		Log.i(TAG, TAG);
		// Dereferences items first, so a null list fails here with a NullPointerException; an
		// empty list publishes a count of 0 and the list shows no rows.
		globalconstant.clientlistingCount=items.size();
		this.inflater = activity.getLayoutInflater();
		this.activity = activity;
		this.items=items;
		this.colorarr=colorarr; 
	}
	
	@Override
	public int getCount() 
	{
		// getCount reads the shared static set in the constructor, capped at items.size(), so
		// another adapter raising that field cannot make getItem and getView index past this list.
		return Math.min(globalconstant.clientlistingCount, this.items.size());
	}

	@Override
	public Object getItem(int position) 
	{
		// Returns the ClientDetails itself; a position at or beyond items.size() throws
		// IndexOutOfBoundsException, which the cap in getCount keeps the ListView from requesting.
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		// Ids are plain positions, so they do not follow an item when the list changes, and
		// hasStableIds keeps the BaseAdapter default of false.
		return position;
	}

	/**
	 * Groups the views of one row; getView builds a new holder on each call and never stores it
	 * with setTag, so it lives only for that call, and which fields get filled depends on whether
	 * the row is a header or a client row.
	 */
	private static class ViewHolder 
	{
		
		TextView tvtitle;
		TextView tvlike;
		LinearLayout lincountlike;
		LinearLayout lincountlike_ar;
		TextView tvlike_ar;
		ImageView ivstar;
		TextView tvkms;
		TextView tvkm_ar;
		LinearLayout headingLL;
		TextView headingTV;
		LinearLayout nameLL;	
		TextView tvVisibleFilter;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		// A new holder and row are made on each call and convertView is never reused, so scrolling
		// inflates a layout for every row that comes into view.
		ViewHolder holder=new ViewHolder();
		View rowView = null;
		boolean flagforheader = false;
		
		// Fetched once and used by every branch below; all the row's texts come from this item.
		ClientDetails tb_aa = items.get(position);
		
		// When location is unavailable, every row uses the GPS layout with the item's titletemp
		// text, and header and client handling is skipped entirely.
		if(globalconstant.flaglatlonnotavailbale == true)
		{
			rowView= inflater.inflate(R.layout.gpsnotavailbale, null);
			imagegps=(ImageView)rowView.findViewById(R.id.imagegps);
			imagegps1=(ImageView)rowView.findViewById(R.id.imagegps1);
			tvtitlegps=(TextView)rowView.findViewById(R.id.tvtitlegps);
			// English hides the second image and left-aligns the title; Arabic hides the first
			// image and right-aligns it, mirroring the row.
			if(globalconstant.isEnglishLanguage == true)
			{
				tvtitlegps.setText(tb_aa.titletemp_en.toString());
				imagegps1.setVisibility(View.INVISIBLE);
				tvtitlegps.setGravity(Gravity.LEFT);
			}
			else
			{
				tvtitlegps.setText(tb_aa.titletemp_ar.toString());
				imagegps.setVisibility(View.INVISIBLE);
				tvtitlegps.setGravity(Gravity.RIGHT);
				
			}
		}
		else
		{
			// Prints the flag and position with no separator between them, so false and 3 print as
			// false3.
			System.err.println("globalconstant.flag_WhatsnewIDOrEditor..." + globalconstant.flag_WhatsnewIDOrEditor+position);
			// Plain client listings, with none of the three flags set, detect headers by client
			// name and use layouts with a sidebar; the other listings detect headers by parent
			// category name and use layouts without it.
			if(globalconstant.flag_WhatsnewIDOrEditor == false && globalconstant.flagPopularity == false && globalconstant.flagAroundMe == false )
			{
				if(globalconstant.isEnglishLanguage == true)
				{
					// A one-letter name with key 0 marks a section header row.
					if(tb_aa.client_name_en!= null && tb_aa.client_name_en.length()==1 && tb_aa.key==0)
					{
						rowView = inflater.inflate(R.layout.whatsnewuserlist, null);
						flagforheader = true;
					}
					else
					{
						rowView = inflater.inflate(R.layout.favouritelistitem, null);
					}
				}
				else
				{
					// Applies the same one-letter and key 0 test to the Arabic name, so a row is a
					// header only if the name in the current language is a single character.
					if(tb_aa.client_name_ar!= null && tb_aa.client_name_ar.length()==1 && tb_aa.key==0)
					{
						rowView = inflater.inflate(R.layout.whatsnewuserlist_ar, null);
						flagforheader = true;
					}
					else
					{
						rowView = inflater.inflate(R.layout.clientlistarabic, null);
						return rowView;
					}
				}
			}
			else
			{
				if(globalconstant.isEnglishLanguage == true)
				{
					// Here the header test reads the parent category name: a parent name "A" with
					// key 0 gives a header row, while "Al" with key 0 gives an item row.
					if(tb_aa.client_cat_parentName_en!= null && tb_aa.client_cat_parentName_en.length()==1 && tb_aa.key==0)
					{
						rowView = inflater.inflate(R.layout.whatsnewuserlist, null);
						flagforheader = true;
					}
					else
					{
						rowView = inflater.inflate(R.layout.favouritelistitemwithoutsidebar, null);
					}
				}
				else
				{
					if(tb_aa.client_cat_parentName_ar!= null && tb_aa.client_cat_parentName_ar.length()==1 && tb_aa.key==0)
					{
						rowView = inflater.inflate(R.layout.whatsnewuserlist_ar, null);
						flagforheader = true;
					}
					else
					{
						rowView = inflater.inflate(R.layout.favouritelistitemwithoutsidebar_ar, null);
					}
				}
			}
			
			// Header rows fill only the heading views; the client-row binding in the else branch
			// never runs for them.
			if(flagforheader == true)
			{
				try
				{
					// If the layout lacks headingLL, setVisibility throws a NullPointerException,
					// which the empty catch swallows.
					holder.headingLL = (LinearLayout) rowView.findViewById(R.id.headingLL);
					holder.headingTV = (TextView) rowView.findViewById(R.id.headingTV);
					holder.headingLL.setVisibility(View.VISIBLE);
				}
				catch(Exception e)
				{
					
				}
				
				// A header position is appended only once, so scrolling back over a header adds
				// no duplicate.
				if(!globalconstant.arrayforTitle.contains(position))
				{
					globalconstant.arrayforTitle.add(position);
				}
				
				if(colorarr != null && colorarr.length > 0)
				{
					// Colour is taken as alpha from index 3 and red, green, blue from indices 0 to
					// 2; {0,128,255,200} gives argb(200,0,128,255).
					holder.headingLL.setBackgroundColor(Color.argb(colorarr[3], colorarr[0], colorarr[1], colorarr[2]));
				}
				
				// A null text throws on toString, and the empty catch swallows it, leaving the
				// heading with its layout text.
				try
				{
					
					// The heading shows the what's-new title when that flag is set, and otherwise
					// the client name, even in popularity or around-me listings where the header
					// was detected from the category name.
					if(globalconstant.isEnglishLanguage == true)
					{
						// For whatsnew only...
						if(globalconstant.flag_WhatsnewIDOrEditor == true)
						{
							holder.headingTV.setText(tb_aa.titletemp_en.toString());
						}
						else
						{
							holder.headingTV.setText(tb_aa.client_name_en.toString());
						}
						
					}
					else
					{
						// For Whats New
						if(globalconstant.flag_WhatsnewIDOrEditor == true)
						{
							holder.headingTV.setText(tb_aa.titletemp_ar.toString());
						}
						else
						{
							holder.headingTV.setText(tb_aa.client_name_ar.toString());
						}
					}
					
				}
				catch (Exception e) 
				{
				}
				
				
			}
			else
			{
				
				// Views absent from the inflated layout come back null; each language branch below
				// touches only its own like and distance views.
				holder.tvtitle=(TextView)rowView.findViewById(R.id.tvtitle);
				holder.lincountlike=(LinearLayout)rowView.findViewById(R.id.lincountlike);
				holder.lincountlike_ar=(LinearLayout)rowView.findViewById(R.id.lincountlike_ar);
				holder.tvkms=(TextView)rowView.findViewById(R.id.tvkm);
				holder.tvlike=(TextView)rowView.findViewById(R.id.tvlike);
				holder.tvlike_ar=(TextView)rowView.findViewById(R.id.tvlike_ar);
				holder.tvkm_ar=(TextView)rowView.findViewById(R.id.tvkm_ar);
				holder.ivstar=(ImageView)rowView.findViewById(R.id.ivstar);
				holder.tvVisibleFilter = (TextView)rowView.findViewById(R.id.tvvisiblefilter);
				
				if(position<items.size())
				{
					// What's-new rows show the distance label only when the around-me flag is also
					// set.
					if(globalconstant.flag_WhatsnewIDOrEditor == true)
					{
						
						if(globalconstant.isEnglishLanguage == true)
						{
							if(globalconstant.flagAroundMe == true)
							{
								holder.tvkms.setVisibility(View.VISIBLE);
							}
							else
							{
								holder.tvkms.setVisibility(View.GONE);
							}
							
							// Likes are compared as a double and shown truncated, so 12.7 displays
							// as 12; zero hides the like group with INVISIBLE, so it keeps its
							// space in the row.
							if(items.get(position).client_count_like!=0.0)
							{
								holder.lincountlike.setVisibility(View.VISIBLE);
								int likevalue=(int)items.get(position).client_count_like;
								holder.tvlike.setText(String.valueOf(likevalue));
							}
							else
							{
								holder.lincountlike.setVisibility(View.INVISIBLE);
							}
							// Only an isEditorPick of exactly 1 shows the star; any other value
							// hides it.
							if(items.get(position).isEditorPick==1)
							{
								holder.ivstar.setVisibility(View.VISIBLE);
							}
							else
							{
								holder.ivstar.setVisibility(View.INVISIBLE);
							}
							
							if(items.get(position).arrVisibleFilters != null)
							{
								if(items.get(position).arrVisibleFilters != null)
								{
									// Filter names are joined with two spaces, so Wifi, Parking
									// and Pool become "Wifi  Parking  Pool"; an empty filter list
									// leaves the layout's text unchanged.
									StringBuffer sbvisible = new StringBuffer();
									
									for(int i=0; i<items.get(position).arrVisibleFilters.size(); i++)
									{
										FilterItemDetails filterItemDetails = items.get(position).arrVisibleFilters.get(i);
										if(i != 0)
										{
											sbvisible.append("  "+filterItemDetails.filterItem_name_en);
										}
										else
										{
											sbvisible.append(filterItemDetails.filterItem_name_en);
										}
									}
									
									if(sbvisible != null && sbvisible.length() > 0)
									{
										holder.tvVisibleFilter.setText(sbvisible.toString());
									}
								}								
							}
							
							holder.tvtitle.setText(tb_aa.client_name_en.toString());
							
							if(globalconstant.flagAroundMe == true)
							{
								// Distance is formatted to two decimals in the default locale, so
								// 3.456 becomes "3.46 kms"; at 6001.0 or more the label is hidden
								// instead.
								String kms = String.format("%.2f", tb_aa.distance); 
								if(tb_aa.distance >= 6001.0)
								{
									holder.tvkms.setVisibility(View.GONE);
								}
								else
								{
									holder.tvkms.setVisibility(View.VISIBLE);
									holder.tvkms.setText(kms.toString()+" kms");
								}
							}					
							
						}
						else
						{
							
							// Arabic what's-new rows mirror the English binding, using the _ar
							// views and the Arabic filter names.
							if(globalconstant.flagAroundMe == true)
							{
								holder.tvkm_ar.setVisibility(View.VISIBLE);
							}
							else
							{
								holder.tvkm_ar.setVisibility(View.GONE);
							}
							if(items.get(position).client_count_like!=0.0)
							{
								holder.lincountlike_ar.setVisibility(View.VISIBLE);
								int likevalue=(int)items.get(position).client_count_like;
								holder.tvlike_ar.setText(String.valueOf(likevalue).toString());
							}
							else
							{
								holder.lincountlike_ar.setVisibility(View.INVISIBLE);
							}
							
							if(items.get(position).isEditorPick==1)
							{
								holder.ivstar.setVisibility(View.VISIBLE);
							}
							else
							{
								holder.ivstar.setVisibility(View.INVISIBLE);
							}
							
							if(items.get(position).arrVisibleFilters != null)
							{
								if(items.get(position).arrVisibleFilters != null)
								{
									StringBuffer sbvisible = new StringBuffer();
									
									for(int i=0; i<items.get(position).arrVisibleFilters.size(); i++)
									{
										FilterItemDetails filterItemDetails = items.get(position).arrVisibleFilters.get(i);
										if(i != 0)
										{
											sbvisible.append("  "+filterItemDetails.filterItem_name_ar);
										}
										else
										{
											sbvisible.append(filterItemDetails.filterItem_name_ar);
										}
									}
									
									if(sbvisible != null && sbvisible.length() > 0)
									{
										holder.tvVisibleFilter.setText(sbvisible.toString());
									}
								}								
							}
							
							// The Arabic title is set only when non-empty; otherwise the layout's
							// text stays.
							if(tb_aa.client_name_ar != null && tb_aa.client_name_ar.length() > 0)
							{
								holder.tvtitle.setText(tb_aa.client_name_ar.toString());
							}
							
							if(globalconstant.flagAroundMe == true)
							{
								String kms = String.format("%.2f", tb_aa.distance); 
								if(tb_aa.distance >= 6001.0)
								{
									holder.tvkm_ar.setVisibility(View.GONE);
								}
								else
								{
									holder.tvkm_ar.setVisibility(View.VISIBLE);
									holder.tvkm_ar.setText(kms.toString()+" kms");
								}
							}					
						}
					}
					else
					{
						// Non-what's-new client rows bind straight from tb_aa; a null item only
						// prints a message, and the inflated row is returned unbound.
						if(tb_aa == null)
						{
							System.out.print("tb_aa found null");
						}
						else if(globalconstant.isEnglishLanguage == true)
						{
							// Only the visibility toggle is guarded: a layout without tvkm makes
							// it throw, and the exception is printed rather than ending the row.
							try 
							{
								if(globalconstant.flagAroundMe == true)
								{
									holder.tvkms.setVisibility(View.VISIBLE);
								}
								else
								{
									holder.tvkms.setVisibility(View.GONE);
								}
							} 
							catch (Exception e) 
							{
								System.err.println("Exception in CleintListing..." + e);
							}
							
							if(tb_aa.client_count_like != 0.0)
							{
								holder.lincountlike.setVisibility(View.VISIBLE);
								int likevalue=(int)tb_aa.client_count_like;
								holder.tvlike.setText(String.valueOf(likevalue));
							}
							else
							{
								holder.lincountlike.setVisibility(View.INVISIBLE);
							}
							if(tb_aa.isEditorPick == 1)
							{
								holder.ivstar.setVisibility(View.VISIBLE);
							}
							else
							{
								holder.ivstar.setVisibility(View.INVISIBLE);
							}
							
							// Unlike the what's-new branch, an empty filter list is skipped up
							// front; the joined text has the same two-space form.
							if(tb_aa.arrVisibleFilters != null && tb_aa.arrVisibleFilters.size() > 0)
							{
								StringBuffer sbvisible = new StringBuffer();
								
								for(int i=0; i<tb_aa.arrVisibleFilters.size(); i++)
								{
									FilterItemDetails filterItemDetails = tb_aa.arrVisibleFilters.get(i);
									if(i != 0)
									{
										sbvisible.append("  "+filterItemDetails.filterItem_name_en);
									}
									else
									{
										sbvisible.append(filterItemDetails.filterItem_name_en);
									}
								}
								
								if(sbvisible != null && sbvisible.length() > 0)
								{
									holder.tvVisibleFilter.setText(sbvisible.toString());
								}
							}
							
							if(holder.nameLL != null && holder.headingLL != null)
							{
								holder.nameLL.setVisibility(View.VISIBLE);
								holder.headingLL.setVisibility(View.GONE);
							}
							
							// An empty or null English name leaves whatever title the layout
							// holds.
							if(tb_aa.client_name_en != null && tb_aa.client_name_en.length() > 0)
							{
								holder.tvtitle.setText(tb_aa.client_name_en.toString());
							}
							if(globalconstant.flagAroundMe == true)
							{
								String kms = String.format("%.2f", tb_aa.distance); 
								if(tb_aa.distance >= 6001.0)
								{
									holder.tvkms.setVisibility(View.GONE);
								}
								else
								{
									holder.tvkms.setVisibility(View.VISIBLE);
									holder.tvkms.setText(kms.toString()+" kms");
								}
							}					
						}
						else
						{
							// Arabic client rows bind the same way through the _ar like and
							// distance views and the Arabic filter names.
							if(globalconstant.flagAroundMe == true)
							{
								holder.tvkm_ar.setVisibility(View.VISIBLE);
							}
							else
							{
								holder.tvkm_ar.setVisibility(View.GONE);
							}
							if(tb_aa.client_count_like!=0.0)
							{
								holder.lincountlike_ar.setVisibility(View.VISIBLE);
								int likevalue=(int)tb_aa.client_count_like;
								holder.tvlike_ar.setText(String.valueOf(likevalue).toString());
							}
							else
							{
								holder.lincountlike_ar.setVisibility(View.INVISIBLE);
							}
							
							if(tb_aa.isEditorPick==1)
							{
								holder.ivstar.setVisibility(View.VISIBLE);
							}
							else
							{
								holder.ivstar.setVisibility(View.INVISIBLE);
							}
							
							if(tb_aa.arrVisibleFilters != null && tb_aa.arrVisibleFilters.size() > 0)
							{
								StringBuffer sbvisible = new StringBuffer();
								
								for(int i=0; i<tb_aa.arrVisibleFilters.size(); i++)
								{
									FilterItemDetails filterItemDetails = tb_aa.arrVisibleFilters.get(i);
									if(i != 0)
									{
										sbvisible.append("  "+filterItemDetails.filterItem_name_ar);
									}
									else
									{
										sbvisible.append(filterItemDetails.filterItem_name_ar);
									}
								}
								
								if(sbvisible != null && sbvisible.length() > 0)
								{
									holder.tvVisibleFilter.setText(sbvisible.toString());
								}
							}
							
							if(holder.nameLL != null && holder.headingLL != null)
							{
								holder.nameLL.setVisibility(View.VISIBLE);
								holder.headingLL.setVisibility(View.GONE);
							}
							
							if(tb_aa.client_name_ar != null && tb_aa.client_name_ar.length() > 0)
							{
								holder.tvtitle.setText(tb_aa.client_name_ar.toString());
							}					
							// Only Arabic client rows set typefaces, using the shared bold and
							// regular Arabic faces from globalconstant; every other branch keeps
							// the layout's fonts.
							holder.tvtitle.setTypeface(globalconstant.facebold_ar);
							holder.tvVisibleFilter.setTypeface(globalconstant.face_ar);
							
							if(globalconstant.flagAroundMe == true)
							{
								String kms = String.format("%.2f", tb_aa.distance); 
								if(tb_aa.distance >= 6001.0)
								{
									holder.tvkm_ar.setVisibility(View.GONE);
								}
								else
								{
									holder.tvkm_ar.setVisibility(View.VISIBLE);
									holder.tvkm_ar.setText(kms.toString()+" kms");
								}
							}

						}
						
					}				
				}
			}
			
		}
		// Every path through the branches inflates a layout, so rowView is never null here.
		return rowView;
	}
	
}
