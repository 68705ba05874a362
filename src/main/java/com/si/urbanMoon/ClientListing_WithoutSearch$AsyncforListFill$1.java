package com.si.urbanMoon;

import android.widget.LinearLayout;

import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.adapters.UserListAdapter;
import com.si.urbanMoon.utils.globalconstant;

/**
 * Same steps as ClientListing's runnable but against ClientListing_WithoutSearch's static state,
 * so changes to one usually belong in both. It touches views, so it has to run on the UI thread.
 */
class ClientListing_WithoutSearch$AsyncforListFill$1 implements Runnable
{
  /**
   * Stored but never read by run.
   */
  final ClientListing_WithoutSearch.AsyncforListFill listFill;

  ClientListing_WithoutSearch$AsyncforListFill$1(ClientListing_WithoutSearch.AsyncforListFill fill)
  {
    listFill = fill;
  }

  public void run()
  {
    try
    {
      // If listfilterMasterDetails is null this throws. The catch below still calls
      // closeCustomDialogInInterval.
      int size = globalconstant.listfilterMasterDetails.size();
      
      if (!globalconstant.flag_WhatsnewIDOrEditor) {
        ClientListing_WithoutSearch.SwithViewRuntime(size);
      }
      
      if (ClientListing_WithoutSearch.flagFilter) {
        ClientListing_WithoutSearch.downloadFilterImageLogic();
      }
      
      ClientListing_WithoutSearch.getDisplayListOnChange();
      
      // The adapter is rebuilt only for a non-empty list; otherwise both side indexes are hidden
      // (8 is View.GONE).
      if ((ClientListing_WithoutSearch.subsidiesList != null) && (ClientListing_WithoutSearch.subsidiesList.size() > 0)) {
        globalconstant.userListAdapter = new UserListAdapter(globalconstant.context, ClientListing_WithoutSearch.subsidiesList, ClientListing_WithoutSearch.colorarr, globalconstant.customListview);
        globalconstant.customListview.setAdapter(globalconstant.userListAdapter);
        globalconstant.userListAdapter.ForDownLoadFeaturedImage();
        
        // closeCustomDialogInInterval is reached on every path, including the catch, with size 0
        // when there is no list.
        ClientListing_WithoutSearch.closeCustomDialogInInterval(ClientListing_WithoutSearch.subsidiesList.size());
      }
      else {
        LinearLayout sideIndexleft = (LinearLayout)globalconstant.context.findViewById(R.id.sideIndexleft);
        LinearLayout sideIndex = (LinearLayout)globalconstant.context.findViewById(R.id.sideIndex);
        sideIndex.setVisibility(8);
        sideIndexleft.setVisibility(8);
        
        // the list may be null here
        ClientListing_WithoutSearch.closeCustomDialogInInterval(ClientListing_WithoutSearch.subsidiesList == null ? 0 : ClientListing_WithoutSearch.subsidiesList.size());
      }
    }
    catch (Exception e) {
      e.printStackTrace();
      ClientListing_WithoutSearch.closeCustomDialogInInterval(ClientListing_WithoutSearch.subsidiesList == null ? 0 : ClientListing_WithoutSearch.subsidiesList.size());
    }
  }
}
