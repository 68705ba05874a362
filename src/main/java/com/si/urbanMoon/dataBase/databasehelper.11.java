package com.si.urbanMoon.dataBase;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.si.urbanMoon.ClientListing;
import com.si.urbanMoon.utils.ClientDetails;
import com.si.urbanMoon.utils.ClientFilterDetails;
import com.si.urbanMoon.utils.DealDetails;
import com.si.urbanMoon.utils.FilterItemDetails;
import com.si.urbanMoon.utils.FilterMasterDetails;
import com.si.urbanMoon.utils.globalconstant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class databasehelper extends SQLiteOpenHelper { 

    public SQLiteDatabase myDataBase; 
	
	/**
	 * Returns null when no active, approved deal has this id. Columns are read by position, and 5,
	 * 6, 8 and 9 are skipped.
	 */
	public DealDetails getDealsForID(int dealId) {
		DealDetails dealsInfo = null;
		openDataBase();
		String strSql = "SELECT * FROM TB_UM_DEALS where dealid=" + dealId + " and active =1 and isapproved=1";

		Cursor c = myDataBase.rawQuery(strSql, null);

		if (c.getCount() > 0) {
			c.moveToFirst();
			do {
				dealsInfo = new DealDetails();
			    dealsInfo.key = c.getInt(0);
			    dealsInfo.title = c.getString(1);
			    dealsInfo.title_A = c.getString(2);
			    dealsInfo.desc = c.getString(3);
			    dealsInfo.desc_A = c.getString(4);
			    dealsInfo.dealImage = c.getBlob(7);
			    dealsInfo.logoImage = c.getBlob(10);
			    // The drawables start as null so that they are built later from the blobs or URLs.
			    dealsInfo.dealbmpdrawable = null;
			    dealsInfo.logobmpdrawable = null;
			    dealsInfo.startDate = c.getString(11);
			    dealsInfo.endDate = c.getString(12);
			    dealsInfo.active = c.getInt(13);
			    dealsInfo.isApproved = c.getInt(14);
			    dealsInfo.viewCount = c.getInt(15);
			    dealsInfo.companyName_A = c.getString(16);
			    dealsInfo.companyName = c.getString(17);
			    dealsInfo.deal_image_android_URL = c.getString(18);
			    dealsInfo.logo_image_android_URL = c.getString(19);
			    dealsInfo.client_id = c.getInt(20);
			    dealsInfo.promo_id = c.getInt(21);
			    dealsInfo.branch_id = c.getInt(22);
			    dealsInfo.website = c.getString(23);
			    dealsInfo.viewIs = c.getInt(24);
			    dealsInfo.endvIs = c.getInt(25);
			    dealsInfo.startvIs = c.getInt(26);
			    
		    } while (c.moveToNext());
		}

		c.close();

		SQLiteDatabase.releaseMemory();
		return dealsInfo;
    }
	

	
	/**
	 * Returns 0 when no row matches. If several rows match, the last one wins.
	 */
	public int getCatTranIDForClientId(int  clientID,int catID){
		openDataBase();
		
		int specificID=0;
		String sqlstmt_En = "select CLIENT_CAT_TRAN_ID from TB_UM_CLIENT_CAT_TRAN where CLIENT_CAT_ID =" + catID  + " and CLIENT_ID =" + clientID;
		
	    Cursor c = myDataBase.rawQuery(sqlstmt_En, null);

	    if (c.getCount() > 0) {
	        c.moveToFirst();

	        do {

	        	specificID = c.getInt(0);

	        } while (c.moveToNext());

	    }

	    c.close();

		      SQLiteDatabase.releaseMemory();
	return specificID;
	
	}
	
	/**
	 * Returns null, not an empty map, when the query gives no rows. Keys are filter ids.
	 */
	public HashMap<Integer, FilterMasterDetails> getFilterTextForCatTranId(int catTranId, int clientId,int branchId,int specificCatid){
		
		HashMap<Integer, FilterMasterDetails> arrList = null;
		
		String strSql = "";
		
		// A positive specificCatid picks which category's not-visible filters (details = 1) are
		// excluded. Otherwise catTranId is used for that exclusion as well as for the category
		// lookup.
		if(specificCatid > 0)
		{
			strSql ="SELECT E.filter_id, E.filter_name, E.filter_name_a, d.filter_item_id, "
		    		+ "  D.filter_item_name, d.filter_item_name_a, E.display_order "
		    		+ "FROM tb_um_filter E, "
		    		+ "(select C.FILTER_ID   "
		    		+ "from TB_UM_CLIENT_FILTER C,"
		    		+ "TB_UM_CLIENT_CAT_TRAN D, "
		    		+ "TB_UM_CLIENT E"
		    		+ "   WHERE C.CLIENT_ID=D.CLIENT_ID "
		    		+ "     AND D.CLIENT_ID = E.CLIENT_ID"
		    		+ "     AND D.ACTIVE = 1"
		    		+ "     AND E.ACTIVE = 1"
		    		+ "     AND C.ACTIVE = 1" 
		    		+ "     AND D.CLIENT_CAT_ID=(SELECT CLIENT_CAT_ID FROM TB_UM_CLIENT_CAT_TRAN E WHERE E.CLIENT_CAT_TRAN_ID = " + catTranId + ")"  
		    		+ "   GROUP BY FILTER_ID) F LEFT OUTER JOIN "  
		    		+ " (SELECT A.filter_id, c.filter_item_id, " 
		    		+ "        c.filter_item_name, c.filter_item_name_a"  
		    		+ "   FROM tb_um_client_filter a, tb_um_filter_item c "  
		    		+ "   WHERE a.filter_info_id = c.filter_item_id "   
		    		+ "   AND client_id = " + clientId + " AND branch_id = " + branchId
		    		+ "    AND a.active = 1 "    
		    		+ "    AND c.active = 1  "   
		    		+ "    AND a.isapproved = 1"            
		    		+ "    AND c.isapproved = 1"  
		    		+ "  ) d "  
		    		+ " ON F.filter_id = D.filter_id "
		    		+ "WHERE E.filter_id = F.filter_id " 
		    		+ " AND E.active = 1  " 
		    		+ " AND E.isapproved = 1 "
		    		+ " AND E.filter_id NOT IN " 
		    		+ "  (SELECT g.filter_id " 
		    		+ "   FROM tb_um_cat_filter_notvisible g, " 
		    		+ "     tb_um_client_cat_tran h " 
		    		+ "   WHERE g.client_cat_id = h.client_cat_id " 
		    		+ "    AND client_cat_tran_id = " + specificCatid
		    		+ "    AND details = 1" 
		    		+ "    AND g.active = 1" 
		    		+ "    AND h.active = 1"
		    		+ "    AND g.isapproved = 1"
		    		+ "    ) order by E.display_order, d.filter_item_name";
		}
		else
		{
		
		strSql ="SELECT E.filter_id, E.filter_name, E.filter_name_a, d.filter_item_id, "
	    		+ "  D.filter_item_name, d.filter_item_name_a, E.display_order "
	    		+ "FROM tb_um_filter E, "
	    		+ "(select C.FILTER_ID   "
	    		+ "from TB_UM_CLIENT_FILTER C,"
	    		+ "TB_UM_CLIENT_CAT_TRAN D, "
	    		+ "TB_UM_CLIENT E"
	    		+ "   WHERE C.CLIENT_ID=D.CLIENT_ID "
	    		+ "     AND D.CLIENT_ID = E.CLIENT_ID"
	    		+ "   AND D.ACTIVE = 1"
	    		+ "     AND E.ACTIVE = 1"
	    		+ "     AND C.ACTIVE = 1" 
	    		+ "     AND D.CLIENT_CAT_ID=(SELECT CLIENT_CAT_ID FROM TB_UM_CLIENT_CAT_TRAN E WHERE E.CLIENT_CAT_TRAN_ID = " + catTranId + ")"  
	    		+ "   GROUP BY FILTER_ID) F LEFT OUTER JOIN "  
	    		+ " (SELECT A.filter_id, c.filter_item_id, " 
	    		+ "        c.filter_item_name, c.filter_item_name_a"  
	    		+ "   FROM tb_um_client_filter a, tb_um_filter_item c "  
	    		+ "   WHERE a.filter_info_id = c.filter_item_id "   
	    		+ "   AND client_id = " + clientId + " AND branch_id = " + branchId
	    		+ "    AND a.active = 1 "    
	    		+ "    AND c.active = 1  "   
	    		+ "    AND a.isapproved = 1"            
	    		+ "    AND c.isapproved = 1"  
	    		+ "  ) d "  
	    		+ " ON F.filter_id = D.filter_id "
	    		+ "WHERE E.filter_id = F.filter_id " 
	    		+ " AND E.active = 1  " 
	    		+ " AND E.isapproved = 1 "
	    		+ " AND E.filter_id NOT IN " 
	    		+ "  (SELECT g.filter_id " 
	    		+ "   FROM tb_um_cat_filter_notvisible g, " 
	    		+ "     tb_um_client_cat_tran h " 
	    		+ "   WHERE g.client_cat_id = h.client_cat_id " 
	    		+ "    AND client_cat_tran_id = " + catTranId
	    		+ "    AND details = 1" 
	    		+ "    AND g.active = 1" 
	    		+ "    AND h.active = 1"
	    		+ "    AND g.isapproved = 1"
	    		+ "    ) order by E.display_order, d.filter_item_name";
		}
	
		openDataBase();

	    Cursor c = myDataBase.rawQuery(strSql, null);

	    if (c.getCount()>0)
	    {
	  	  FilterMasterDetails filterMaster;
	        c.moveToFirst();

	        do {
	        	int key = c.getInt(0);
	  	  	  
	  		  if (arrList == null) 
	  		  {
	  			  arrList = new HashMap<Integer, FilterMasterDetails>();
	  		  }
	  		  
	  		  // The query returns one row per filter item, so rows with the same filter_id are
	  		  // merged into one master. The master fields below are rewritten with the same values
	  		  // on each of those rows.
	  		  filterMaster = arrList.get(key);
	  		  
	  		  if (filterMaster == null) 
	  		  {
	  		  	filterMaster = new FilterMasterDetails();
	  		  	arrList.put(key, filterMaster);
	  		  }

	  		  filterMaster.key = key;
	  		  filterMaster.filterMaster_name_en = c.getString(1);
	  		  filterMaster.filterMaster_name_ar = c.getString(2);
	  		  filterMaster.displayOrder = c.getInt(6);
	  		  
	  		  int filterItemKey = c.getInt(3);
	  		  
	  		  // The LEFT OUTER JOIN still returns a filter that has no items for this client and
	  		  // branch, with a NULL item id that reads as 0 here. Such a filter keeps its entry
	  		  // but gets no item.
	  		  if(filterItemKey > 0)
	  		  {
	  			    FilterItemDetails filterItem;
	  			  	filterItem = new FilterItemDetails();
	  			  	filterItem.key = filterItemKey;
	  			  	filterItem.filterItem_name_en = c.getString(4);
	  			  	filterItem.filterItem_name_ar = c.getString(5);
	  			  	filterMaster.arrFilterItems.add(filterItem);
	  			  
	  		  }
	  		  

	        } while (c.moveToNext());
        }
	    
	    c.close();
	   
		return arrList;
		
	}
	
	
	
	//Get the filter masters, with their filter items, for the given client filters and category.
	public ArrayList<FilterMasterDetails>  getFilterMasterListingForCategoryForArrayClientFitlers(ArrayList<ClientFilterDetails> clientFilters,
			int categoryKey)
	{

		ArrayList<FilterMasterDetails> arrFilterMaster = new ArrayList<FilterMasterDetails>();

		// isVisble2 is 0 when an active, approved row in TB_UM_CAT_FILTER_NOTVISIBLE hides this
		// filter from the listing for the category, and 1 otherwise.
		String strSql = "select FM.*,(Case when ( select count(*) from TB_UM_CAT_FILTER_NOTVISIBLE b where b.client_cat_id="+categoryKey+" and b.filter_id=fm.filter_id and b.active=1 and b.isapproved=1  and listing =1) then 0 else 1 end ) isVisble2 from TB_UM_FILTER FM where  FM.active=1 and FM.isapproved=1";

		int size = clientFilters.size();
		
		strSql +=  " and FM.filter_id in (";
		
		String concat = "";

		// Both maps serve as sets, so duplicate ids from several client filters reach the IN lists
		// once. Their hash order does not matter because both queries set their own ORDER BY.
		HashMap<String,String> filterDic = new HashMap<String,String>();
		HashMap<String,String> filter_info_id = new HashMap<String,String>();
		
		   for (int i = 0; i < size; i++) 
		   {
			    ClientFilterDetails cfd = clientFilters.get(i);
			    String filterKey = String.valueOf(cfd.filter_id);
			    String filterInfoId = String.valueOf(cfd.filter_info_id);
			    filterDic.put(filterKey, filterKey);
			    filter_info_id.put(filterInfoId, filterInfoId);
			    
		   }
		   
		   size = filterDic.size();
		   
		   List<String> list = new ArrayList<String>();
		   
		   for (int i = 0; i < size; i++) 
		   {
			    String filterKey = (String) filterDic.keySet().toArray()[i];
			    
			    list.add(filterKey);
		   }

		   // Comma separated list of the filter ids, without the brackets
		   concat = Arrays.toString(list.toArray());
		
		// Strips the brackets that Arrays.toString adds, so ["3", "7"] becomes "[3, 7]" and then
		// "3, 7", ready for the IN list.
		strSql+= concat.substring(1, concat.length() - 1);
		strSql+=") order by fm.display_order";
		
		
		openDataBase();

		    Cursor c = myDataBase.rawQuery(strSql, null);

		    if (c.getCount() > 0) {
		        c.moveToFirst();
		        FilterMasterDetails obj_filterMaster;
		        
		        do {
		        	c.getInt(0);
		  		  
		        	obj_filterMaster = new FilterMasterDetails();

		            obj_filterMaster.key = c.getInt(0);
		            obj_filterMaster.filterMaster_name_en = c.getString(1);
		            obj_filterMaster.filterMaster_name_ar = c.getString(2);
		            obj_filterMaster.filterMaster_imageURL_normal = c.getString(3);
		            obj_filterMaster.filterMaster_imageURL_selected = c.getString(4);
		            obj_filterMaster.displayOrder = c.getInt(5);
		            // Index 11 is the isVisble2 column added after FM.*, so this read holds only
		            // while TB_UM_FILTER has exactly 11 columns (indexes 0 to 10).
		            obj_filterMaster.isVisible = c.getInt(11);

		            arrFilterMaster.add(obj_filterMaster);
		            

		        } while (c.moveToNext());

		    }

		    c.close();
		    
		    strSql = "";
		    
		    size = arrFilterMaster.size();
		    
		    int sizeOf =  filter_info_id.size();
		   
		   list = new ArrayList<String>();
		   
		   for (int i = 0; i < sizeOf; i++) 
		   {
			    String filterInfoId = (String) filter_info_id.keySet().toArray()[i];
			    
			    list.add(filterInfoId);
		   }

		   concat = Arrays.toString(list.toArray());

		strSql+= concat.substring(1, concat.length() - 1);
		
		String filterItemKeys = strSql;
		
		strSql = "";
		
		// The second query reads columns 0 to 4 by position. It sorts items case-insensitively by
		// the name in the current language.
		strSql+="select FI.* from TB_UM_FILTER_ITEM FI where FI.FILTER_ITEM_Id in(";
		strSql+=filterItemKeys;
		strSql+=") and FI.ACTIVE=1 and FI.isapproved=1  Order by";
		
		if (globalconstant.isEnglishLanguage) {
			strSql += " Upper(fi.filter_item_name)";
		}
		else 
		{
			strSql += " Upper(fi.filter_item_name_a)";
		}
		
		openDataBase();

	    Cursor cursor  = myDataBase.rawQuery(strSql, null);
	    
	    if (cursor.getCount()>0){
	    	
	        FilterItemDetails obj_FilterItem;
	        FilterMasterDetails obj_filterMaster;
	        
	        cursor.moveToFirst();
   	        do {

   	        	obj_FilterItem = new FilterItemDetails();
   	        	
   	        	obj_FilterItem.key = cursor.getInt(0);
   	        	obj_FilterItem.filterItem_filterId = cursor.getInt(1);
   	        	obj_FilterItem.filterItem_name_en = cursor.getString(2);
   	        	obj_FilterItem.filterItem_name_ar = cursor.getString(3);
   	        	obj_FilterItem.displayOrder = cursor.getInt(4);
   	        	
   	        	// Attach the item to its filter master
   	        	for(int i=0;i<size;i++){

   	        		obj_filterMaster = arrFilterMaster.get(i);

   	        		// Attaches each item to the first master with its filter id and then stops
   	        		// looking. Items whose filter id matches no master from the first query are
   	        		// not kept.
   	        		if(obj_filterMaster.key == obj_FilterItem.filterItem_filterId){

   	        			// Creates the list only when it is missing, so items added by earlier rows
   	        			// are kept.
   	        			if(obj_filterMaster.arrFilterItems == null)
   	        				obj_filterMaster.arrFilterItems = new ArrayList<FilterItemDetails>();

   	        			obj_filterMaster.arrFilterItems.add(obj_FilterItem);
   	        			break;
   	        		}

   	        	}

	        } while (cursor.moveToNext());

	  } 
	    
	    cursor.close();

	return arrFilterMaster;
	
	}
	
	
	/**
	 * Marks the first item of ClientListing.searchFilter as the only selected item of the matching
	 * master in the shared list. searchFilter must have at least one item.
	 */
	public void setSelectedSearchFilter(boolean makeNil){
			ArrayList<FilterMasterDetails> arrFilter = globalconstant.listfilterMasterDetails;
			FilterMasterDetails searchFilter = ClientListing.searchFilter;
			if(searchFilter != null ){
				FilterMasterDetails filterMasterWrapper ;
				boolean isFound = false;
				int size = arrFilter.size();
				for(int i=0;i<size;i++){
					filterMasterWrapper = arrFilter.get(i);
					if(searchFilter.key == filterMasterWrapper.key){
						if(filterMasterWrapper.arrSelectedFilterItemObjectIndexes.size() > 0)
						filterMasterWrapper.arrSelectedFilterItemObjectIndexes.clear();
						else
						filterMasterWrapper.arrSelectedFilterItemObjectIndexes = new ArrayList<Integer>();
						
						int index = 0;
						FilterItemDetails filterItemWrapper;
						for(FilterItemDetails filterItem : filterMasterWrapper.arrFilterItems){
							filterItemWrapper = filterItem;
							if(filterItemWrapper.key == searchFilter.arrFilterItems.get(0).key){
								filterMasterWrapper.arrSelectedFilterItemObjectIndexes.add(index);
								filterMasterWrapper.selectedfilterMaster_name_ar = searchFilter.arrFilterItems.get(0).filterItem_name_ar;
								filterMasterWrapper.selectedfilterMaster_name_en = searchFilter.arrFilterItems.get(0).filterItem_name_en;
								filterMasterWrapper.objectIndex = searchFilter.arrFilterItems.get(0).key;
								isFound = true;
								break;
							}
							index ++;
						}
					}
					// Stops at the first master where the item was found. A matching master
					// without that item lets the search go on.
					if(isFound)
						break;
						
				}
			}
	}
	
	
	/**
	 * Links each client filter, for the given category, to items in the shared master list. It
	 * then removes unused items and any masters left empty, which changes
	 * globalconstant.listfilterMasterDetails in place.
	 */
	public void manageVisibleFilters(int categoryKey){
		ArrayList<ClientFilterDetails> arrClientFilters = getCLientFiltersForClientArray(globalconstant.listClientDetails);
		ArrayList<FilterMasterDetails> arrFilter = getFilterMasterListingForCategoryForArrayClientFitlers(arrClientFilters, categoryKey);
		if(arrFilter != null){
			setSelectedSearchFilter(true);
		}
		ClientFilterDetails clientFilter;
		int sizefilterlist = arrClientFilters.size();
		for(int i=0; i<sizefilterlist;i++){
			clientFilter = arrClientFilters.get(i);
			ClientDetails client ;
			int sizelistclient = globalconstant.listClientDetails.size();
			for(int j=0; j<sizelistclient;j++){
				client = globalconstant.listClientDetails.get(j);
				if(client.key == clientFilter.client_id){
					FilterMasterDetails filterMasterObject ;
					int size = arrFilter.size();
					for(int m=0;m<size; m++){
						filterMasterObject = arrFilter.get(m);
						if(filterMasterObject.key == clientFilter.filter_id){
							int sizearrfilter = globalconstant.listfilterMasterDetails.size();
							for(int k=0; k<sizearrfilter; k++){
								FilterMasterDetails filterMaster = globalconstant.listfilterMasterDetails.get(k);
								FilterItemDetails filterItem;
								// Only the shared master list gets its items marked as found. Its
								// isVisible value, not the one from arrFilter, decides whether the
								// item is added to the client's visible filters.
								if(filterMaster.key == clientFilter.filter_id){
									int sizefilteritemdetails = filterMaster.arrFilterItems.size();
									for(int l = 0; l<sizefilteritemdetails;l++){
										filterItem = filterMaster.arrFilterItems.get(l);
										
										if(filterItem.key ==  clientFilter.filter_info_id)
										{
											filterItem.isFound = true;
											if(filterMaster.isVisible == 1){
												client.arrVisibleFilters.add(filterItem);
											}
										}

									}
								}
								
								
							}
						}
					}
					
				}
			}
		}
		
		// Drop the filter items that no client uses
		FilterMasterDetails filterMaster;
		FilterItemDetails filterItem;
		int sizearrfilter = globalconstant.listfilterMasterDetails.size();
		for(int k=0; k<sizearrfilter; k++){
			filterMaster = globalconstant.listfilterMasterDetails.get(k);
			    int sizefilteritemdetails = filterMaster.arrFilterItems.size();
			    // After each removal the scan restarts at 0 with the new size, so the index never
			    // goes past the shrunk list.
			    for(int l = 0; l<sizefilteritemdetails;){
			                    filterItem = filterMaster.arrFilterItems.get(l);
			                    
			                    if(!filterItem.isFound)
			                    {
			                                    filterMaster.arrFilterItems.remove(filterItem);
			                                    l=0;
			                                    sizefilteritemdetails = filterMaster.arrFilterItems.size();
			                                    continue;
			                    }
			                   else
			                                   l++; 
			
			
		}
			
		}
		
		// Drop the filter masters left without items
		for(int k=0; k<sizearrfilter;){
			filterMaster = globalconstant.listfilterMasterDetails.get(k);
		    int sizefilteritemdetails = filterMaster.arrFilterItems.size();
		    if(sizefilteritemdetails == 0)
		    {
		    	globalconstant.listfilterMasterDetails.remove(filterMaster);
		    	k=0;
		    	sizearrfilter = globalconstant.listfilterMasterDetails.size();
		    	continue;
		    }
		    else
		    	k++;	
		}
		
		
	}
	
	

	//Create rating table
	public boolean createRatingWithoutUserLogin_IfNotExist(){
		// Returns true once the statement runs and false on any exception. releaseMemory runs on
		// both paths.
		try{

			openDataBase();
			myDataBase.execSQL(
					"CREATE TABLE IF NOT EXISTS TB_UM_LISTINGRATINGREVIEW_WITHOUTLOGIN " +
							"(CLIENTID INTEGER, CLIENTCATID INTEGER, RATING INTEGER, APPID INTEGER, LISTINGRRID INTEGER, REVIEW VARCHAR, ACTIVE INTEGER, ISAPPROVED INTEGER, APPROVEDDATE VARCHAR)"
			);
			return true;

		}catch(Exception e){
			e.printStackTrace();
		}
		finally{


			SQLiteDatabase.releaseMemory();
		}

		return false;

	}

	
	
}
