package com.si.urbanMoon;

import android.widget.LinearLayout;

import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.adapters.UserListAdapter;
import com.si.urbanMoon.utils.globalconstant;

/**
 * Refreshes the client list from ClientListing's static state. It touches views, so it has to run
 * on the UI thread.
 */
class ClientListing$AsyncforListFill$1 implements Runnable
{
  /**
   * Stored but never read by run.
   */
  final ClientListing.AsyncforListFill listFill;

  ClientListing$AsyncforListFill$1(ClientListing.AsyncforListFill fill)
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
      
      // SwithViewRuntime is skipped while flag_WhatsnewIDOrEditor is set.
      if (!globalconstant.flag_WhatsnewIDOrEditor) {
        ClientListing.SwithViewRuntime(size);
      }
      
      if (ClientListing.flagFilter) {
        ClientListing.downloadFilterImageLogic();
      }
      
      ClientListing.getDisplayListOnChange();
      
      // The adapter is rebuilt only for a non-empty list; otherwise both side indexes are hidden
      // (8 is View.GONE).
      if ((ClientListing.subsidiesList != null) && (ClientListing.subsidiesList.size() > 0)) {
        globalconstant.userListAdapter = new UserListAdapter(globalconstant.context, ClientListing.subsidiesList, ClientListing.colorarr, globalconstant.customListview);
        globalconstant.customListview.setAdapter(globalconstant.userListAdapter);
        globalconstant.userListAdapter.ForDownLoadFeaturedImage();
        
        // closeCustomDialogInInterval is reached on every path, including the catch, with size 0
        // when there is no list.
        ClientListing.closeCustomDialogInInterval(ClientListing.subsidiesList.size());
      }
      else {
        LinearLayout sideIndexleft = (LinearLayout)globalconstant.context.findViewById(R.id.sideIndexleft);
        LinearLayout sideIndex = (LinearLayout)globalconstant.context.findViewById(R.id.sideIndex);
        sideIndex.setVisibility(8);
        sideIndexleft.setVisibility(8);
        
        // the list may be null here
        ClientListing.closeCustomDialogInInterval(ClientListing.subsidiesList == null ? 0 : ClientListing.subsidiesList.size());
      }
    }
    catch (Exception e) {
      e.printStackTrace();
      ClientListing.closeCustomDialogInInterval(ClientListing.subsidiesList == null ? 0 : ClientListing.subsidiesList.size());
    }
  }
}
