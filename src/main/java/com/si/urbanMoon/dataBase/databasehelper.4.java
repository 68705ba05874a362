package com.si.urbanMoon.dataBase;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.si.urbanMoon.utils.ClientDetails;
import com.si.urbanMoon.utils.FilterItemDetails;
import com.si.urbanMoon.utils.FilterMasterDetails;
import com.si.urbanMoon.utils.globalconstant;
import java.util.ArrayList;

public class databasehelper extends SQLiteOpenHelper {

    public SQLiteDatabase myDataBase;
    
    
    //***** Function to fetch Filter Display Information (for URBANMOON) 
    
    public ArrayList<FilterMasterDetails> getFilterMasterListingImprovisedForCategoryId(int category_Id, ArrayList<ClientDetails> arrClients)
    {	
    	// Builds the filter list for a category, each filter carrying its active items sorted by
    	// name in the current language, limited to filters and items linked to the given clients.
    	ArrayList<FilterMasterDetails> arrFilterMaster = new ArrayList<FilterMasterDetails>();
    	
    	StringBuffer strSql = new StringBuffer();
    	
    	// The category id sits in the left join condition rather than the where clause, so filters
    	// with no not-visible row for this category still come back, with visibility 0. The comma
    	// joins that follow mean a filter only appears if an active client-filter row links it.
    	strSql.append("select FM.*, ifnull(nvf.active,0) as visibility from tb_um_filter fm left outer join tb_um_Cat_filter_notvisible nvf on fm.filter_id=nvf.filter_id and nvf.client_Cat_id=" 
    		    +  category_Id +  " , tb_UM_client c, tb_um_client_filter cf where cf.client_id=c.client_id and fm.active=1 and CF.ACTIVE=1 and cf.filter_id=fm.filter_id ");
    	
		// An empty client list omits the in(...) clause entirely, so filters of all clients are
		// returned rather than none.
		int cntClient = arrClients.size();
		
		if(cntClient > 0)
			strSql.append("and cf.client_id in(");
		
		for(int i=0;i<cntClient;i++)
		{
			ClientDetails obj_client=arrClients.get(i);
			int clientId=obj_client.key;
			
			// The last id closes the list; for ids 4 and 7 the clause reads "in(4,7)".
			if (i == (cntClient - 1))
				strSql.append(String.valueOf(clientId)+")");
			else
				strSql.append(String.valueOf(clientId)+",");
		}

    	// Several clients can share a filter, so grouping by filter_id keeps one row per filter.
    	strSql.append(" group by fm.filter_id order by fm.display_order");
    	
    	String selectStatement = strSql.toString();
    	
    	this.openDataBase();
    	    	
    	Cursor c = myDataBase.rawQuery(selectStatement, null);
      	
      	// moveToFirst and the do-while read the first row before testing, so the loop is guarded
      	// by the row count; an empty result returns an empty list.
      	if(c.getCount()>0)
      	{
  			int filterKey = 0;    			
			String filterName = null;
			String filterName_ar = null;
			String filterImage_normal = null;
			String filterImage_selected = null;
			int displayOrder = 0;
			byte[] bFilterImage_normal = null;
			byte[] bFilterImage_selected = null;
			int visible = 0;
    	    
    		c.moveToFirst();
      	    
      	    do 
      	    {
      	    	FilterMasterDetails obj_filterMaster = new FilterMasterDetails();
      	    	
      	    	filterKey = c.getInt(0);
      	    	obj_filterMaster.key = filterKey;
      	    	
      	    	filterName = c.getString(1);
      	    	obj_filterMaster.filterMaster_name_en = filterName;
      	    	
      	    	filterName_ar = c.getString(2);
      	    	obj_filterMaster.filterMaster_name_ar = filterName_ar;
      	    	
      	    	filterImage_normal = c.getString(3);
      	    	obj_filterMaster.filterMaster_imageURL_normal = filterImage_normal;
      	    	
      	    	filterImage_selected = c.getString(4);
      	    	obj_filterMaster.filterMaster_imageURL_selected = filterImage_selected;
      	    	
      	    	displayOrder = c.getInt(5);
      	    	obj_filterMaster.displayOrder = displayOrder;
      	    	
      	    	bFilterImage_normal = c.getBlob(8);
      	    	obj_filterMaster.filter_image_normal = bFilterImage_normal;
      	    	
      	    	bFilterImage_selected = c.getBlob(9);
      	    	obj_filterMaster.filter_image_selected = bFilterImage_selected;
      	    	
      	    	// Index 11 is the visibility alias appended after FM.*, so this read assumes
      	    	// tb_um_filter has exactly 11 columns; indexes 6, 7 and 10 are not read.
      	    	visible =  c.getInt(11);
      	    	// The joined visibility column is 1 when this category has an active not-visible
      	    	// row for the filter, so it is inverted. Visibility 1 gives isVisible 0. No such
      	    	// row (ifnull gives 0) gives isVisible 1.
      	    	visible = (visible == 1) ? 0 : 1;
      	    	obj_filterMaster.isVisible = visible;
      	    	
      	    	
      	    	//Get associated Filter Item Array List For the Filter Master
      	    	
      	    	strSql.setLength(0);
      	    	
      	    	strSql.append("select FI.* from TB_UM_FILTER_ITEM FI where FI.FILTER_Id=" + String.valueOf(obj_filterMaster.key) + " and FI.ACTIVE=1  and exists (select 1 from  TB_UM_CLIENT C,tb_um_client_filter cf where     C.CLIENT_ID=CF.CLIENT_ID and       CF.FILTER_INFO_ID=FI.FILTER_ITEM_ID and FI.ACTIVE=1  and CF.ACTIVE=1 ");
      	    	
  				if(cntClient > 0)
  					strSql.append("and cf.client_id in(");
  				
  				for(int i=0;i<cntClient;i++)
  				{
  					ClientDetails obj_client=arrClients.get(i);
  					int clientId=obj_client.key;
  					
  					if (i == (cntClient - 1))
  						strSql.append(String.valueOf(clientId)+")");
  					else
  						strSql.append(String.valueOf(clientId)+",");
  				}
  				
      	    	// This parenthesis closes the exists( opened above; the client in(...) list, when
      	    	// present, has already closed its own.
      	    	strSql.append(") Order by ");
      	    	if(globalconstant.isEnglishLanguage)
      	    	{
      	    		strSql.append(" Upper(fi.filter_item_name)");
      	    	}
      	    	else
      	    	{
      	    		strSql.append(" Upper(fi.filter_item_name_a)");
      	    	}
      	    	
      	    	String selectFilterStatement = strSql.toString();
          		this.openDataBase();
          		
              	Cursor c1 = myDataBase.rawQuery(selectFilterStatement, null);
              	
              	if(c1.getCount()>0)
              	{
              		int filterItem_Key;
              		int filterItem_filterId;
              		int filterItem_displayOrder;
              		String filterItem_name = null;
              		String filterItem_name_ar = null;
              		  
              		// Reached only when the item query returns rows; otherwise arrFilterItems
              		// stays as the FilterMasterDetails constructor left it.
              		if(obj_filterMaster.arrFilterItems.size() > 0)
              			obj_filterMaster.arrFilterItems.clear();
              		else
              			obj_filterMaster.arrFilterItems = new ArrayList<FilterItemDetails>();
        				
              		c1.moveToFirst();
              		
              		do 
              	    {
              	    		FilterItemDetails obj_FilterItem = new FilterItemDetails();
              	    		
                  	    	filterItem_Key = c1.getInt(0);
                  	    	obj_FilterItem.key = filterItem_Key;
                  	    	
                  	    	filterItem_filterId = c1.getInt(1);
                  	    	obj_FilterItem.filterItem_filterId = filterItem_filterId;
                  	    	
                  	    	filterItem_name = c1.getString(2);
                  	    	obj_FilterItem.filterItem_name_en = filterItem_name;
                  	    	
                  	    	filterItem_name_ar = c1.getString(3);
                  	    	obj_FilterItem.filterItem_name_ar = filterItem_name_ar;
                  	    	
                  	    	filterItem_displayOrder = c1.getInt(4);
                  	    	obj_FilterItem.displayOrder = filterItem_displayOrder;
                  	    	
                  	    	obj_filterMaster.arrFilterItems.add(obj_FilterItem);
              	    }while(c1.moveToNext());
              	}
              	c1.close();
      	    	// A master with no matching items is still added, with its item list untouched.
      	    	arrFilterMaster.add(obj_filterMaster);
      	    	
      	    }while(c.moveToNext());
      	}
      	c.close();
       
       	SQLiteDatabase.releaseMemory();
        return arrFilterMaster;
    }
    
    
    /**
     * Returns true as soon as any filter master has at least one selected item index; an empty
     * list gives false.
     */
    public boolean isValidFiltersAvailable(ArrayList<FilterMasterDetails> arrFilterMaster)
    {
    	boolean validCheck = false;
    	int cnt = arrFilterMaster.size();
    	FilterMasterDetails obj_filterMaster;
    	
    	for(int i=0;i<cnt;i++)
    	{
    		obj_filterMaster = arrFilterMaster.get(i);
    		if(obj_filterMaster.arrSelectedFilterItemObjectIndexes.size() > 0)
    		{
    			validCheck = true;
    			break;		
       		}
    	}
    	return validCheck;
    }
    
    
    /**
     * Narrows clients filter by filter. Within one filter the selected items are OR-ed through the
     * in(...) list. Each later filter is restricted to the clients found by the previous one, so
     * the result is the clients matching every filter that has a selection. If no filter has a
     * selection the list comes back empty.
     */
    public ArrayList<Integer> grabFilterClientIdForCategoryId(int category_Id, ArrayList<FilterMasterDetails> arrFilterMaster)
    {
    	StringBuffer strSql = new StringBuffer();
    	String selectStatement = "";
    	ArrayList<Integer> filterClientList =new ArrayList<Integer>();
    	
    	int i;
		
    	for(i=0;i<arrFilterMaster.size();i++)
    	{
    		strSql.setLength(0);
        	
        	selectStatement = "SELECT c.client_id FROM TB_UM_CLIENT c,TB_UM_CLIENT_FILTER cf, TB_UM_CLIENT_BRANCHES cb where cb.branch_id=cf.branch_id and cb.active=1 and  cb.isapproved=1 and   c.Active=1 and c.isapproved=1 ";
    		
    		strSql.append(selectStatement);
    		
    		FilterMasterDetails obj_filterMaster=arrFilterMaster.get(i);
    		
    		int cnti=obj_filterMaster.arrSelectedFilterItemObjectIndexes.size();
    		// Skipping leaves filterClientList as it was, so an unselected filter neither adds nor
    		// removes clients.
    		if(cnti > 0)
				strSql.append(" and c.client_id=cf.client_id" + " and cf.filter_id =" + obj_filterMaster.key + "  and cf.active=1 and cf.isapproved=1  ");
    		else
				continue;
    		
    		strSql.append(" and cf.filter_info_id in(");
    		int cntStart=1;
			int j,k;
			
	    	int cntSelectedFilterItems = obj_filterMaster.arrSelectedFilterItemObjectIndexes.size();
    		if(cntSelectedFilterItems > 0)
    		{
    			int cntItem = obj_filterMaster.arrSelectedFilterItemObjectIndexes.size();
    			for(j=0;j<cntItem;j++)
    			{
    				// arrSelectedFilterItemObjectIndexes holds positions in arrFilterItems, not
    				// item keys; positions 0 and 2 holding keys 12 and 15 give "in(12, 15) ".
    				k= obj_filterMaster.arrSelectedFilterItemObjectIndexes.get(j);
    				FilterItemDetails objFilterItem = obj_filterMaster.arrFilterItems.get(k);
    				if(cntStart == cntSelectedFilterItems)
    					strSql.append(String.valueOf(objFilterItem.key)+") ");
    				else
    					strSql.append(String.valueOf(objFilterItem.key)+", ");
    				
    				cntStart = cntStart + 1;
    			}
    		}
    		
    		// The list can only be empty here for the first filter with a selection, since an
    		// empty result ends the loop below; that first query is therefore not limited by
    		// client.
    		int cntClient = filterClientList.size();
    		cntStart = 1;
			if(cntClient > 0)
			{
				strSql.append("and c.client_id in(");
				for(j=0;j<cntClient;j++)
				{
					int tempFilterClient = filterClientList.get(j);
					if(cntStart == cntClient)
						strSql.append(String.valueOf(tempFilterClient)+") ");
					else
						strSql.append(String.valueOf(tempFilterClient)+", ");

					cntStart = cntStart + 1;
				}
			}
    		
    		// A client linked through several branches or items would otherwise appear once per
    		// match.
    		strSql.append("group by c.client_id");
    		
    		selectStatement = strSql.toString();
    		
    		// The previous ids are already written into the SQL string, so the list can be emptied
    		// before it is refilled with this filter's result.
    		if(filterClientList.size() > 0)
    			filterClientList.clear();
    		else
    			filterClientList = new ArrayList<Integer>();
    		
    		this.openDataBase();
    		
          	Cursor c = myDataBase.rawQuery(selectStatement, null);
          	
          	if(c.getCount()>0)
	      	{
				int client_id;
	    		
	    		c.moveToFirst();
	      	    
	      	    do 
	      	    {
	      	    	client_id = c.getInt(0);
	      	    	
	      	    	filterClientList.add(Integer.valueOf(client_id));
	      	    	
	      	    }while(c.moveToNext());
	      	}
	      	c.close();
	       	SQLiteDatabase.releaseMemory();
	       	
	       	// No client satisfies all filters so far, and later filters can only narrow further,
	       	// so the empty list is returned at once.
	       	if(filterClientList.size() == 0)
	       		break;
	    }
    	
       	return filterClientList;
    }
    //***** End of Function to fetch Filter Display Information
    
    
    public byte[] getImageForClient (int clientId)
	{
		this.openDataBase();
		// If several rows match, the loop keeps the last blob; with no row the result is null.
		Cursor c = myDataBase.rawQuery("select CLIENT_IMAGE_OBJECT from TB_UM_CLIENT where client_id = " + clientId, null);
		
		byte[] blobval = null;
		
		if(c.getCount()>0)
  	    {
 			c.moveToFirst();
			
  	    	do
  	    	{
  	    		blobval = c.getBlob(0);
  	    	}
  	    	while(c.moveToNext());
  	    }
		
  	    c.close();
  	    
  	    SQLiteDatabase.releaseMemory();
  	    
		return blobval;
	}
    
    
    /**
     * Returns the active, approved clients of a category, narrowed by any selected filters and
     * ordered by sortOrder.
     */
    public ArrayList<ClientDetails> getClientListingForCategoryId(int category_Id, int sortOrder, ArrayList<FilterMasterDetails> arrFilterMaster)
    {
  	  	//Get Client Id List Matching Selected Filters
  	  	ArrayList<Integer> arrClientsID =new ArrayList<Integer>();
  	  	ArrayList<ClientDetails> arrClients =new ArrayList<ClientDetails>();
  	  	
    	// Filtering runs only when some filter has a selection. If it finds no client, the method
    	// returns an empty list without querying. With no selection, arrClientsID stays empty and
    	// no client restriction is added.
    	if(arrFilterMaster.size()>0 && isValidFiltersAvailable(arrFilterMaster))
    	{
   			arrClientsID = grabFilterClientIdForCategoryId(category_Id,arrFilterMaster);
    		
    		int cntClient = arrClientsID.size();
    		if(cntClient == 0)
        		return arrClients;
    	}
    	
		StringBuffer strSql = new StringBuffer();
    	
    	String selectStatement = "";
    	String compStatement = "";
    	
    	// Sort order 1 selects a different column list that left-joins branches, giving 36 columns
    	// (0 to 35) against 33 (0 to 32) otherwise. The reads below follow these positions, so any
    	// column added or moved here must be matched there.
    	if(sortOrder == 1)
    	{
	    	selectStatement = "SELECT c.client_id, "
    	            + "c.client_name, "
    	            + "c.client_name_a, "
    	            + "c.client_brief_info, "
    	            + "c.client_brief_info_a, "
    	            + "c.client_detail_info, "
    	            + "c.client_detail_info_a, "
    	            + "c.client_image_retina, "
    	            + "c.client_image_normal, "
    	            + "c.active, "
    	            + "0, "
    	            + "c.client_sticky, "
    	            + "c.client_like_count, "
    	            + "c.client_dislike_count, "
    	            + "c.client_like_action, "
    	            + "c.isfavorite, "
    	            + "c.isapproved, "
    	            + "c.client_image_android, "
    	            + "c.Instagram, "
    	            + "c.Facebook, "
    	            + "c.Twitter, "
    	            + "c.RatingCount, "
    	            + "c.RatingAvg, "
    	            
    	            + "d.client_cat_tran_id, "
    	            
    	            + "client_brief_info, "
    	            
    	            + "( "
        	            + " CASE WHEN "
        	            + "  (SELECT COUNT(*) "
        	            + "   FROM tb_um_client_branches r "
        	            + "   WHERE r.client_id = c.client_id "
        	            + "   AND r.active = 1 and r.isapproved=1 ) > 1 THEN "
        	            + "    1 "
        	            + "   ELSE "
        	            + "    0 "
        	            + "   END) hasmorebranches, "

    	            + "ifnull(" 
    	            + "  (SELECT cp.active "
    	            + "   FROM tb_um_client_to_push cp "
    	            + "   WHERE cp.client_id = c.client_id)," 
    	            + "    0) editorpick, "
    	            
        	            + "  (SELECT COUNT(*) "
        	            + "   FROM tb_um_listingratingreview r "
        	            + "   WHERE r.clientid = c.client_id "
        	            + "   AND r.isapproved = 1  and r.active=1 "
        	            + "   AND r.review <>'') AS reviewcount, "
        	            + " b.branch_id, "
        	            
        	            + "   b.latitude, "
        	            + "   b.longitude , "
        	            + " c.featurednote , "
    	                + "c.featurednote_a , "
    	                + "c.client_featured_img_and,"
    	                + "c.client_featured_img_data , "
    	                
    	                + "d.featurelisting " // index 35
        	            
    	            + "FROM tb_um_client c "
    	            + "LEFT OUTER JOIN tb_um_client_branches b "
    	            + "ON c.client_id = b.client_id, "
    	            + "  tb_um_client_cat_tran d "
    	            + "WHERE c.active = 1  "
    	            
    	            + "AND c.isapproved=1 and c.client_id = d.client_id  "
    	            + "AND d.client_cat_id = " + String.valueOf(category_Id)
        	        ;
    		
        		strSql.append(selectStatement);
        		
        		int j;
        		
    	    	int cntJ = arrClientsID.size();
    			int cntStart=1;
    			if(cntJ > 0)
    			{
    				strSql.append(" and c.client_id in(");
    				for(j=0;j<cntJ;j++)
    				{
    					int tempFilterClient = arrClientsID.get(j);
    					if(cntStart == cntJ)
    						strSql.append(String.valueOf(tempFilterClient)+") ");
    					else
    						strSql.append(String.valueOf(tempFilterClient)+", ");

    					cntStart = cntStart + 1;
    				}
    			}
    	}
    	else
    	{
    		compStatement = "(select avg(rating) from tb_um_LISTINGRATINGREVIEW  R where R.clientid=  c.client_id and R.clientcatid = " + String.valueOf(category_Id) 
    				+ "  and R.rating > 0)   as ratingavg, (select count(*) from tb_um_LISTINGRATINGREVIEW  R where R.clientid=  c.client_id and R.clientcatid = " + String.valueOf(category_Id) 
    				+ "  and R.rating > 0)  as rating ,(select count(*) from tb_um_LISTINGRATINGREVIEW  R where R.clientid=  c.client_id and R.clientcatid = " + String.valueOf(category_Id) 
    				+ " and R.isapproved = 1 and R.review <>'') AS REVIEWCOUNT ";
    		
	    	selectStatement = "SELECT " /*index 0*/
    	            + "c.client_id, "
    	            + "c.client_name, "
    	            + "c.client_name_a, "
    	            + "c.client_brief_info, " /*index 3*/
    	            + "c.client_brief_info_a, "
    	            + "c.client_detail_info, "
    	            + "c.client_detail_info_a, "
    	            + "c.client_image_retina, "
    	            + "c.client_image_normal, /*index 8*/ "
    	            + "c.active, "
    	            + "0, "
    	            + "c.client_sticky, "
    	            + "c.client_like_count, "
    	            + "c.client_dislike_count, "
    	            + "c.client_like_action, "
    	            + "c.isfavorite, "
    	            + "c.isapproved, "
    	            + "c.client_image_android, "
    	            + "c.Instagram, "
    	            + "c.Facebook, "
    	            + "c.Twitter, "
    	            + "c.RatingCount, "
    	            + "c.RatingAvg, "
    	            + "cct.CLIENT_CAT_TRAN_ID, "
    	            + "0 as distance, "
    	            + "( "
        	            + " CASE "
        	            + "  WHEN "
        	            + "  (SELECT COUNT(*) "
        	            + "   FROM tb_um_client_branches b "
        	            + "   WHERE b.client_id = c.client_id "
        	            + "   AND b.active = 1 and b.isapproved = 1 ) > 1 THEN "
        	            + "    1 "
   	                    + "   ELSE "
        	            + "    0 "
        	            + "   END) hasmorebranches,"
    	            + "( "
        	            + " CASE "
        	            + "  WHEN "
        	            + "  (SELECT COUNT(*) "
        	            + "   FROM tb_um_client_to_push cp "
        	            + "   WHERE cp.client_id = c.client_id "
        	            + "   AND cp.active = 1 and cp.isapproved=1 ) > 0 THEN "
        	            + "    1 "
   	                    + "   ELSE "
        	            + "    0 "
        	            + "   END) editorspick, "
        	            + "   (SELECT COUNT(*) "
        	            + "  FROM tb_um_listingratingreview r "
        	            + "  WHERE r.clientid = c.client_id "
        	            + "  AND r.isapproved = 1 and r.active=1  "
        	            + "  AND r.review <> '') AS reviewcount,"
        	            + "c.featurednote , "
    	                + "c.featurednote_a , "
    	                + "c.client_featured_img_and,"
    	                + "c.client_featured_img_data, "
    	                + "cct.featurelisting " // index 32
        	            
        	                + "FROM tb_um_client c, tb_um_client_cat_tran cct WHERE cct.active = 1 and cct.isapproved=1 AND "
        	                + "cct.client_cat_id = " + String.valueOf(category_Id) + " AND cct.client_id = c.client_id AND c.active = 1 and c.isapproved=1"
    		;
    	
        		strSql.append(selectStatement);
        		
        		int j;
    			
    	    	int cntJ = arrClientsID.size();
    			
    			int cntStart=1;
    			if(cntJ > 0)
    			{
    				strSql.append(" and c.client_id in(");
    				for(j=0;j<cntJ;j++)
    				{
    					int tempFilterClient = arrClientsID.get(j);
    					
    					if(cntStart == cntJ)
    						strSql.append(String.valueOf(tempFilterClient)+") ");
    					else
    						strSql.append(String.valueOf(tempFilterClient)+", ");
    					cntStart = cntStart + 1;
    				}
    			}
    	}
    	
    	// Sort orders other than 0, 1 and 2 append nothing, leaving the rows ungrouped and
    	// unordered. Only order 1 uses the branch join.
    	switch (sortOrder)
		{
		case 0: 
			if(globalconstant.isEnglishLanguage)
        	{
				strSql.append("  group by c.client_id order by Upper(c.Client_name)");
			}
			else
			{
				strSql.append("  group by c.client_id order by Upper(c.Client_name_a)");		
			}
			break;
			
		// Grouping by name collapses clients that share a name into one row, and with the branch
		// join each group keeps the branch columns of whichever row SQLite picks.
		case 1:
			if(globalconstant.isEnglishLanguage)
        	{
				strSql.append(" group by (c.client_name)  order by Upper(c.Client_name)");
			}
			else
			{
				strSql.append(" group by (c.client_name_a)  order by Upper(c.Client_name_a)");
			}
			break;
			
		// Orders by the stored c.ratingavg and c.ratingcount, highest first, with the name
		// breaking ties.
		case 2:
			//Highest Rated
			if(globalconstant.isEnglishLanguage)
        	{
				strSql.append("  group by c.client_id order by c.ratingavg DESC,c.ratingcount DESC , Upper(c.Client_name)");
			}
			else
			{
				strSql.append("  group by c.client_id order by c.ratingavg DESC,c.ratingcount DESC ,Upper(c.Client_name_a)");		
			}
			break;
		
		}
    	
    	selectStatement = strSql.toString();
      	
      	this.openDataBase();
	    	
      	Cursor c = myDataBase.rawQuery(selectStatement, null);
      	
      	if(c.getCount()>0)
      	{
			int client_key = 0;    			
			String client_name_en = null;
			String client_name_ar = null;
			String client_brief_en = null;
			String client_brief_ar = null;
			String client_detail_en = null;
			String client_detail_ar = null;
			String client_imageURL_retina = null;
			String client_imageURL_normal = null;				
	    	String sticky = null;
	    	double client_count_like = 0;
	    	double client_count_dislike = 0;
	    	int client_action_like = 0;
	    	int isFavoirite = 0;
			
	    	double distance=0;
			
	    	String client_imageURL_Android = null;
	        
  	        String instagramlink = null;
  	        String facebooklink = null;
  	        String twitterlink = null;
  	        int reviewcount=0;
            int rating=0;
            float ratingavg=0;
  	        
	        String featurednote=null;
	        String featurednote_ar=null;
	        String clientfeatureimageand=null;
	        byte[] clientfeaturedimagedata=null;
			
	    	c.moveToFirst();
	    	    
    	    do 
    	    {
    	    	ClientDetails obj_client = new ClientDetails();
      	    	
      	    	client_key = c.getInt(0);
      	    	obj_client.key = client_key;
      	    
      	    	client_name_en = c.getString(1);
      	    	obj_client.client_name_en = client_name_en;
      	    	
      	    	client_name_ar = c.getString(2);
      	    	obj_client.client_name_ar = client_name_ar;
      	    	
      	    	client_brief_en = c.getString(3);
      	    	obj_client.client_brief_en = client_brief_en;
      	    	
      	    	client_brief_ar = c.getString(4);
      	    	obj_client.client_brief_ar = client_brief_ar;
      	    	
      	    	client_detail_en = c.getString(5);
      	    	obj_client.client_detail_en = client_detail_en;
      	    	
      	    	client_detail_ar = c.getString(6);
      	    	obj_client.client_detail_ar = client_detail_ar;
      	    	
      	    	client_imageURL_retina = c.getString(7);
      	    	obj_client.client_imageURL_retina = client_imageURL_retina;
      	    	
      	    	client_imageURL_normal = c.getString(8);
      	    	obj_client.client_imageURL_normal = client_imageURL_normal;
      	    	
      	    	sticky = c.getString(11);
      	    	obj_client.sticky = sticky;
      	    	
      	    	client_count_like = c.getDouble(12);
      	    	obj_client.client_count_like = client_count_like;
      	    	
      	    	client_count_dislike = c.getDouble(13);
      	    	obj_client.client_count_dislike = client_count_dislike;
      	    	
      	    	client_action_like = c.getInt(14);
      	    	obj_client.client_action_like = client_action_like;
      	    	
      	    	isFavoirite = c.getInt(15);
      	    	obj_client.isFavoirite = isFavoirite;
      	    	
  	    		client_imageURL_Android = c.getString(17);
	        	obj_client.client_imageURL_Android = client_imageURL_Android;

	        	instagramlink = c.getString(18);
	            obj_client.instagramlink=instagramlink;

	            facebooklink = c.getString(19);
	            obj_client.facebooklink=facebooklink;
	
	            twitterlink = c.getString(20);
	            obj_client.twitterlink=twitterlink;
	            
	            rating = c.getInt(21);
	            obj_client.rating=  rating;

	            ratingavg = c.getFloat(22);
	            obj_client.ratingavg=  ratingavg;
	            
	            obj_client.client_CatTran_id = c.getInt(23);
	            obj_client.client_cat_id = category_Id;
	            
	            // For sort orders other than 1, column 24 is the literal 0, so acos gives about
	            // 1.5708 and distance becomes about 10007.5; a value outside -1 to 1 would give
	            // NaN.
	            distance =c.getDouble(24);
	            distance =Math.acos(distance);
	            distance =(distance *6371);
	            obj_client.distance = distance;
	            
	            obj_client.hasMoreBranches = c.getInt(25);
	            
	            obj_client.isEditorPick=c.getInt(26);
      	    	
      	    	// Branch columns are only selected for sort order 1
      	    	if(sortOrder == 1)
      	    	{
      	    		obj_client.branch_id = c.getInt(28);
        	    	
      	    		try
					{
      	    			// The parse only checks that the text is numeric; the string itself is
      	    			// stored. A client with no branch row gets a null latitude from the left
      	    			// join, which makes parseDouble throw, so "0.0" is stored instead.
      	    			double latitude = Double.parseDouble(c.getString(29));
						obj_client.latitude = c.getString(29);
					} 
      	    		catch (Exception e) 
					{
						obj_client.latitude = "0.0";
						e.printStackTrace();
					}
      	    		
      	    		try
					{
      	    			double longitude = Double.parseDouble(c.getString(30));
						obj_client.longitude = c.getString(30);
					}
      	    		catch (Exception e) 
					{
						obj_client.longitude = "0.0";
						e.printStackTrace();
					}
	            
	            // In this select the featured columns sit three positions later than in the other
	            // one, after the branch columns at 28 to 30.
	            obj_client.reviewcount=c.getInt(27);
	            
	            obj_client.featurednote=c.getString(31);
	            obj_client.featurednote_ar=c.getString(32);
	            obj_client.client_featured_img_and=c.getString(33);
	            obj_client.client_featured_img_data=c.getBlob(34);
	            
	            obj_client.featurelisting=c.getInt(35);
      	    	}
    	        else
    	        {
    	        	reviewcount=c.getInt(27);
    	        	obj_client.reviewcount=reviewcount;
    	            
    	            featurednote=c.getString(28);
    	            obj_client.featurednote=featurednote;
    	            
    	            featurednote_ar=c.getString(29);
    	            obj_client.featurednote_ar=featurednote_ar;
    	            
    	            clientfeatureimageand=c.getString(30);
    	            obj_client.client_featured_img_and=clientfeatureimageand;
    	            
    	            clientfeaturedimagedata=c.getBlob(31);
    	            obj_client.client_featured_img_data=clientfeaturedimagedata;
    	            
    	            obj_client.featurelisting=c.getInt(32);
    	        }
      	    	
    	    	arrClients.add(obj_client);
    	    	
    	    }while(c.moveToNext());
	    }
	    c.close();
	    
       	SQLiteDatabase.releaseMemory();

        return arrClients;
    }
	}
