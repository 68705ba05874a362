package com.si.urbanMoon.dataBase;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.si.urbanMoon.utils.CategoryDetails;
import com.si.urbanMoon.utils.FilterItemDetails;
import com.si.urbanMoon.utils.FilterMasterDetails;
import com.si.urbanMoon.utils.MathUtil;
import com.si.urbanMoon.utils.Version;
import com.si.urbanMoon.utils.globalconstant;
import java.util.ArrayList;

/**
 * SQLiteOpenHelper holding one shared handle. Each method reopens it first; some close it
 * afterwards and some do not.
 */
public class databasehelper extends SQLiteOpenHelper {
	
	  /**
	   * Shared by all methods; callers should not keep a reference across calls, since many
	   * methods close it.
	   */
	  public SQLiteDatabase myDataBase;
	 
	 	
	 	//for populating distance in Database.
	 	 public void injectvalues(int id,String column,double latitude,double longitude,String tableName){
	    	 
	    	 openDataBase();
	         ContentValues values = new ContentValues();
	         
	         
	         
	         // Stores sines and cosines instead of raw degrees so the distance expression needs
	         // only multiplication and addition in SQL. These values must be refreshed whenever a
	         // row's coordinates change.
	         double cosbeta_dbval=Math.cos(MathUtil.deg2rad(latitude));
	         double sinbeta_dbval=Math.sin(MathUtil.deg2rad(latitude));
	         double cosalfa_dbval=Math.cos(MathUtil.deg2rad(longitude));
	         double sinalfa_dbval=Math.sin(MathUtil.deg2rad(longitude));
	        
	        
	         values.put("COSLAT", cosbeta_dbval);
	         values.put("SINLAT",  sinbeta_dbval);
	         values.put("COSLNG",  cosalfa_dbval);
	         values.put("SINLNG",  sinalfa_dbval);
	         
	         // The column name and id are concatenated into the WHERE clause, so column must be a
	         // plain column name.
	         myDataBase.update(tableName, values, column+"="+id, null);
	     	 myDataBase.close();
	    	 
	     }
	 	 
	 	 
	 	/**
	 	 * The prefix is pasted directly before each column name, so it must carry its own
	 	 * separator (for example "d." gives "d.COSLAT"). The current location is read from
	 	 * globalconstant each time this is called.
	 	 */
	 	public static String getDistanceQuery(String tableIndicatorTobeMerged){
	 		
	 		double cosbeta=Math.cos(MathUtil.deg2rad(globalconstant.currentLatitude));
	    	 
	    	 double sinbeta=Math.sin(MathUtil.deg2rad(globalconstant.currentLatitude));
	    	 
	    	 double cosalfa=Math.cos(MathUtil.deg2rad(globalconstant.currentLongitude));
	    	 
	    	 double sinalfa=Math.sin(MathUtil.deg2rad(globalconstant.currentLongitude));
	    	 
	    
	         
	         // Returns the cosine of the angle between the current location and each row:
	         // cos(lat1)cos(lat2)cos(lng1-lng2)+sin(lat1)sin(lat2). A larger value means a nearer
	         // row. The same point gives 1, and two equator points 90 degrees of longitude apart
	         // give 0.
	         return  "("+cosbeta+"*"+tableIndicatorTobeMerged+"COSLAT*("+tableIndicatorTobeMerged+"COSLNG*"+cosalfa+"+"+tableIndicatorTobeMerged+"SINLNG*"+sinalfa+")+"+sinbeta+"*"+tableIndicatorTobeMerged+"SINLAT)";
	 		
	 		
	 	}
	 	
 	
 	
	 	
	 	
	 	
	 	
	 	public static String  buildDistanceQuery(double latitude ,double longitude){
	 		
	 		
	 		 double cosbeta=Math.cos(MathUtil.deg2rad(latitude));
	    	 
	    	 double sinbeta=Math.sin(MathUtil.deg2rad(latitude));
	    	 
	    	 double cosalfa=Math.cos(MathUtil.deg2rad(longitude));
	    	 
	    	 double sinalfa=Math.sin(MathUtil.deg2rad(longitude));
	    	 
	    
	         
	         // Same expression as getDistanceQuery but for a given point and unqualified columns,
	         // so COSLAT and the other columns must not be ambiguous in the query it is placed in.
	         return  "("+cosbeta+"*COSLAT*(COSLNG*"+cosalfa+"+SINLNG*"+sinalfa+")+"+sinbeta+"*SINLAT)";
	 		
	 		
	 	}
	 	
	 	
	 	
	 	
	 	 public void injectdistance(String distName,String id){
	    	 
	    	 try
	    	 {
	    	 openDataBase();
	         ContentValues values = new ContentValues();
	         
	        
	         
	         
	         myDataBase.update("distance", values, "CITY_MOSQUE_ID=?", new String[]{id});
	     	
	    	 }
	    	 
	    	 
	    	 catch(Exception e)
	    	 {
	    		 e.printStackTrace();
	    	 }
	    	 finally
	    	 {
	    		 myDataBase.close();
	    	 }
	    	 
	     }
	 
	 
	 
	 	
	 	
	 	
	 	 public boolean isValidUser(String username, String password)
		    {
	    		 boolean flg=true;;
	    		Cursor c = null;
		    	try
		    	{
			    	openDataBase();
		    		c = myDataBase.rawQuery("select * from User_Master where user_uname=? and user_password=?", new String[]{String.valueOf(username),String.valueOf(password)});
		    		if(c.getCount()==0)
		    		{
		    			flg=false;
		    		}
		    	}
		    	catch(Exception e)
		    	{
		    		e.printStackTrace();
		    	}
		    	finally
		    	{
		    		c.close();
		    		myDataBase.close();
		    		SQLiteDatabase.releaseMemory();
		    	}
		    	return flg;
		    }
	 
	 

	    //CALLED WHEN Update for The ADVERTISEMENT
	    public void updateVersionForAdvertisement(String versionNo)
	    {
	    	try
	    	{ 
	    		openDataBase();
	    		ContentValues initialValues = new ContentValues();
	    		initialValues.put("versionNumber", versionNo);			
	    		// Row 2 holds the advertisement version and row 1 the main data version. This
	    		// method and the two below leave the database open.
	    		myDataBase.update("Version", initialValues,"versionid=2",null);			
	    	}
	    	 catch(Exception e)
	    	 {
	    		 e.printStackTrace();
	    	 }
	    	 finally
	    	 {
	    		 SQLiteDatabase.releaseMemory();
	    	 }
	    }
	    
	    
	    
	    
	    
	  //CALLED WHEN Version table is Updated
	    public void updateVersion(String versionNo)
	    {
	    	try
	    	{
	    		openDataBase();
	    		ContentValues initialValues = new ContentValues();
	    		initialValues.put("versionNumber", versionNo);			
	    		myDataBase.update("Version", initialValues,"versionid=1",null);			
	    	}
	    	 catch(Exception e)
	    	 {
	    		 e.printStackTrace();
	    	 }
	    	 finally
	    	 {
	    		 SQLiteDatabase.releaseMemory();
	    	 }
	    }
	    
	  //Updates the force close flag of the Version table
	    public void updateForceclose(String forceclose)
	    {
	    	try
	    	{
	    		openDataBase();
	    		ContentValues initialValues = new ContentValues();
	    		initialValues.put("FORCECLOSE", forceclose);			
	    		myDataBase.update("Version", initialValues,"versionid=1",null);			
	    	}
	    	 catch(Exception e)
	    	 {
	    		 e.printStackTrace();
	    	 }
	    	 finally
	    	 {
	    		 SQLiteDatabase.releaseMemory();
	    	 }
	    }
	    
	    
	    
	    
	//Deleting single emergency contact by passing contact id
	    public void deleteContact(int delId) {
	    
	    	try
			{
			openDataBase();
	        // Deletes nothing when no row has this id.
	        myDataBase.delete("emergency_medplann",  "emer_id=" + delId, null);
			}
			catch(Exception e)
			{
				e.printStackTrace();
				
			}
			finally
			{
				myDataBase.close();
				SQLiteDatabase.releaseMemory();
			}

	    }
	    
	    
	    /**
	     * getfilterMasterListing according to Category Id For Backup
	     */

	    public ArrayList<FilterMasterDetails> getFilterMasterListingForCategoryIdForBackup(int categoryKey){

			ArrayList<FilterMasterDetails> arrFilterMaster = new ArrayList<FilterMasterDetails>();
			

			StringBuffer strSql=new StringBuffer();
			strSql.append("select FM.*," +
					
							"(Case when ( " +
								"select count(*) from TB_UM_CAT_FILTER_NOTVISIBLE b " +
								"where b.client_cat_id="+categoryKey+" and b.filter_id=fm.filter_id and b.active=1 and b.isapproved=1 " +
							") then 0 else 1 end ) isVisble2" +
							
							" from TB_UM_FILTER FM where exists (select 1 from TB_UM_CLIENT C,TB_UM_CLIENT_FILTER CF,TB_UM_CLIENT_CAT_TRAN CCT,TB_UM_CLIENT_BRANCHES cb" +
							" where C.CLIENT_ID =CCT.CLIENT_ID and cf.branch_id=cb.branch_id and cb.active=1 and cb.isapproved=1 and C.CLIENT_ID=CF.CLIENT_ID and  CCT.ACTIVE=1  and cct.isapproved=1 and C.ACTIVE=1  " +
							"and c.isapproved=1 and CF.ACTIVE=1 and CCT.CLIENT_CAT_ID="+categoryKey+" and CF.FILTER_ID=FM.FILTER_ID) and FM.active=1 and FM.isapproved=1 " +
							
							"order by fm.display_order");
			
			String selectStatement=strSql.toString();
			
			openDataBase(); 
			Cursor c=myDataBase.rawQuery(selectStatement, null);
			if(c.getCount()>0)
			{
				c.moveToFirst();
				do
				{
					FilterMasterDetails obj_filterMaster = new FilterMasterDetails();
					obj_filterMaster.key = c.getInt(0);
					obj_filterMaster.filterMaster_name_en = c.getString(1);
					obj_filterMaster.filterMaster_name_ar = c.getString(2);
					obj_filterMaster.filterMaster_imageURL_normal = c.getString(3);
					obj_filterMaster.filterMaster_imageURL_selected = c.getString(4);
					obj_filterMaster.displayOrder = c.getInt(5);
					obj_filterMaster.filter_image_normal = c.getBlob(8);
					obj_filterMaster.filter_image_selected = c.getBlob(9);
					// Columns are read by position. The computed visibility column is index 11
					// only while TB_UM_FILTER has exactly 11 columns, so adding a column shifts
					// it.
					obj_filterMaster.isVisible = c.getInt(11);
					
					//Adding FilterItems to Master
					
					strSql.setLength(0);
					// One extra query runs per filter master. Items are limited to those the
					// category's clients use and are sorted by upper-cased name in the current
					// language.
					strSql.append("select FI.* from TB_UM_FILTER_ITEM FI where FI.FILTER_Id="+obj_filterMaster.key+" and FI.ACTIVE=1 and FI.isapproved=1" +
							" and exists (select 1 from TB_UM_CLIENT_CAT_TRAN CCT, TB_UM_CLIENT C,tb_um_client_filter cf where  " +
							"C.CLIENT_ID=CCT.CLIENT_ID and  CCT.ACTIVE=1 and cct.isapproved=1" +
							" and  C.ACTIVE=1 and c.isapproved=1 and CCT.CLIENT_CAT_ID="+categoryKey+" and C.CLIENT_ID=CF.CLIENT_ID and CF.FILTER_INFO_ID=FI.FILTER_ITEM_ID and FI.ACTIVE=1 and fi.isapproved=1  and CF.ACTIVE=1  ) Order by");
					if(globalconstant.isEnglishLanguage)
						strSql.append(" Upper(fi.filter_item_name)");
					else 
						strSql.append(" Upper(fi.filter_item_name_a)");
					
					String selectFilterStatement=strSql.toString();

					openDataBase(); //Open the database again for the sub query.
					Cursor c1=myDataBase.rawQuery(selectFilterStatement, null);
					if(c1.getCount()>0)
					{
						
						// Reuses the list when it already has entries; otherwise assigns a fresh
						// one.
						if (obj_filterMaster.arrFilterItems.size() > 0) {
							obj_filterMaster.arrFilterItems.clear();
						} else {
							obj_filterMaster.arrFilterItems = new ArrayList<FilterItemDetails>();
						}
						
						c1.moveToFirst();
						do
						{
							FilterItemDetails obj_FilterItem = new FilterItemDetails();
							obj_FilterItem.key = c1.getInt(0);
							obj_FilterItem.filterItem_filterId = c1.getInt(1);
							obj_FilterItem.filterItem_name_en = c1.getString(2);
							obj_FilterItem.filterItem_name_ar = c1.getString(3);
							obj_FilterItem.displayOrder = c1.getInt(4);								
							
							obj_filterMaster.arrFilterItems.add(obj_FilterItem);
						}while (c1.moveToNext()); 
					}							
					
					c1.close();
					
					arrFilterMaster.add(obj_filterMaster);
					
				}while (c.moveToNext()); 
			}   
			
			c.close(); 
			return arrFilterMaster;
		}

	    
	    
	 public void insertBPBLImage(byte[]  imageBlob,String advt_id){
		 
		
				openDataBase();
				
				// prepare values to be stored
				ContentValues initialValues = new ContentValues();
				initialValues.put("POPUP_IMAGE_RETINA", imageBlob);
				
				// update a row
				myDataBase.update("TB_AA_ADVERTISEMENTS", initialValues, "ADVID=?", new String[]{advt_id});
				
				
				SQLiteDatabase.releaseMemory();

			}
		    
		   
		    
	 public void insertFPImage(byte[]  imageBlob,String advt_id){
		 
		 
		  openDataBase();
		  // prepare values to be stored
		  ContentValues initialValues = new ContentValues();
		  initialValues.put("ADVT_IMAGE_RETINA", imageBlob);
		  
		  // update a row
		  myDataBase.update("TB_AA_ADVERTISEMENTS", initialValues, "ADVID=?", new String[]{advt_id});
		  
		  
		  SQLiteDatabase.releaseMemory();

		 }
	    
	    
		 
		 
		 public ArrayList<Version> getCurrentDatabaseVersion()
		 {
			 ArrayList<Version> Version_List = new ArrayList<Version>();
			 openDataBase();
		  
		      Cursor c=myDataBase.rawQuery("select * from Version", null);
		      if(c.getCount()>0)
		      {
		       c.moveToFirst();
		       do
		       {
		        Version version=new Version();
		        version.versionID=c.getInt(0);
		        // versionNumber is written as a String by updateVersion and read back as a double,
		        // relying on SQLite's text-to-number conversion.
		        version.versionNumber=c.getDouble(1);
		        version.ForceCloseNo = c.getInt(2);
		        Version_List.add(version);
		       }while (c.moveToNext()); 
		      }
		      
		      c.close();
		      SQLiteDatabase.releaseMemory();
		      return Version_List;
		 }
		    
	 
	 	/*
		  ======================================================================================================================================================
		  functionality to read Values from Categories Table Start
		  ======================================================================================================================================================
		*/
	 	
	 	
	 	

		  public ArrayList<CategoryDetails> getParentCategories(){
			  
			  ArrayList<CategoryDetails> TB_UM_CATEGORIES_LIST = new ArrayList<CategoryDetails>();
			  
			  try {
				  openDataBase();
				  
				  // A root category is one that is its own parent. hasSubCategory is 1 when an
				  // active, approved category other than itself names it as parent.
				  String strSql = "SELECT CAT.*,(CASE WHEN (SELECT COUNT(*) FROM TB_UM_CATEGORIES B WHERE B.CLIENT_PARENT_CAT_ID=CAT.CLIENT_CAT_ID AND ACTIVE=1 and isapproved=1 AND B.CLIENT_CAT_ID<>CAT.CLIENT_CAT_ID)>0 then 1 else 0 end) hasSubCategory FROM TB_UM_CATEGORIES CAT WHERE CAT.ACTIVE = 1 and cat.isapproved=1  AND CLIENT_CAT_ID=CLIENT_PARENT_CAT_ID ORDER BY DISPLAY_ORDER";
				  
				  Cursor c=myDataBase.rawQuery(strSql, null);
				   if(c.getCount()>0)
				   {
					   c.moveToFirst();
					   do
					   {
						   CategoryDetails cat_info = new CategoryDetails();
						   cat_info.key = c.getInt(0);
						   // For key 44 the English name is fixed in code and the stored value is
						   // ignored; the Arabic name still comes from the table.
						   if(c.getInt(0)==44){
							   cat_info.category_name_en = "What's New";
						   } else {
							   cat_info.category_name_en = c.getString(1);
						   }
						   cat_info.category_name_ar = c.getString(2);
						   cat_info.parentKey = c.getInt(3);
						   cat_info.catImage_url_retina = c.getString(4);
						   cat_info.catImage_url_normal = c.getString(5);
						   cat_info.catImage_blob = c.getBlob(8);
						   cat_info.RGBA = c.getString(9);
						   // Index 11 is the computed column, valid only while TB_UM_CATEGORIES
						   // has 11 columns.
						   cat_info.hasSubCategory=c.getInt(11);
						   
						   TB_UM_CATEGORIES_LIST.add(cat_info);
					   }while (c.moveToNext()); 
				   }
				   c.close();
				   SQLiteDatabase.releaseMemory();
			  } catch (Exception e) {
				e.printStackTrace();
			  }
			   
			  return TB_UM_CATEGORIES_LIST;
		 }
		  
		  
		  
		  public ArrayList<CategoryDetails> getSubCategoriesForParentKey(int parentKey){
			  
			  ArrayList<CategoryDetails> TB_UM_CATEGORIES_LIST = new ArrayList<CategoryDetails>();
			  
			   openDataBase();
			   
			   // Excludes self-parented rows so a root never appears as its own child.
			   String strSql = "SELECT cat.*,(CASE WHEN (SELECT COUNT(*) FROM TB_UM_CATEGORIES B WHERE B.CLIENT_PARENT_CAT_ID=CAT.CLIENT_CAT_ID AND ACTIVE=1 AND B.CLIENT_CAT_ID<>CAT.CLIENT_CAT_ID)>0 then 1 else 0 end) hasSubCategory FROM TB_UM_CATEGORIES cat where cat.ACTIVE=1 and CAT.CLIENT_CAT_ID<>CAT.CLIENT_PARENT_CAT_ID and CAT.CLIENT_PARENT_CAT_ID="+parentKey+" AND CAT.isApproved=1";
			   
			   if(globalconstant.isEnglishLanguage)
				   strSql += " order by cat.CLIENT_CAT_NAME";
			   else
				   strSql += " order by cat.CLIENT_CAT_NAME_A";
			   
			   System.out.println("getSubCategoriesForParentKey="+strSql);
			   Cursor c=myDataBase.rawQuery(strSql, null);
			   
			   if(c.getCount()>0)
			   {
				   c.moveToFirst();
				   do
				   {
					   CategoryDetails cat_info = new CategoryDetails();
					   cat_info.key = c.getInt(0);
					   cat_info.category_name_en = c.getString(1);
					   cat_info.category_name_ar = c.getString(2);
					   cat_info.parentKey = c.getInt(3);
					   cat_info.catImage_url_retina = c.getString(4);
					   cat_info.catImage_url_normal = c.getString(5);
					   cat_info.catImage_blob = c.getBlob(8);
					   cat_info.RGBA = c.getString(9);
					   cat_info.hasSubCategory= c.getInt(11);
					   TB_UM_CATEGORIES_LIST.add(cat_info);
				   }while (c.moveToNext()); 
			   }
			   
			   c.close();
			   SQLiteDatabase.releaseMemory();
			   return TB_UM_CATEGORIES_LIST;
	 	}
	 
	 
	 	/**
		 * getfilterMasterList according to Category Id
		 */
	 
	 
	 public ArrayList<FilterMasterDetails> getFilterMasterList(int categoryKey)
		{
		 ArrayList<FilterMasterDetails> arrFilterMaster = new ArrayList<FilterMasterDetails>();
			
		 StringBuffer strSql=new StringBuffer();
		 StringBuffer strSqlFilterInfo = new StringBuffer();
			
			strSql.append("select FM.*," +
						
			 				"(Case when ( " +
			 					"select count(*) from TB_UM_CAT_FILTER_NOTVISIBLE b " +
			 					"where b.client_cat_id="+categoryKey+" and b.filter_id=fm.filter_id and b.active=1 and b.isapproved=1 and listing=1 " +
			 				") then 0 else 1 end ) isVisble2" +
			 							 				
			 				" from TB_UM_FILTER FM where  FM.active=1 and FM.isapproved=1 order by fm.display_order");
			
			String selectStatement=strSql.toString();
			
			openDataBase(); 
			Cursor c=myDataBase.rawQuery(selectStatement, null);
			if(c.getCount()>0)
			{
				c.moveToFirst();
				do
				{
					FilterMasterDetails obj_filterMaster = new FilterMasterDetails();
					obj_filterMaster.key = c.getInt(0);
					obj_filterMaster.filterMaster_name_en = c.getString(1);
					obj_filterMaster.filterMaster_name_ar = c.getString(2);
					obj_filterMaster.filterMaster_imageURL_normal = c.getString(3);
					obj_filterMaster.filterMaster_imageURL_selected = c.getString(4);
					obj_filterMaster.displayOrder = c.getInt(5);
					obj_filterMaster.filter_image_normal = c.getBlob(8);
					obj_filterMaster.filter_image_selected = c.getBlob(9);
					obj_filterMaster.isVisible = c.getInt(11);
					arrFilterMaster.add(obj_filterMaster);
				}while (c.moveToNext()); 
			}
			c.close();  
			SQLiteDatabase.releaseMemory();
			return arrFilterMaster;
			
		}
		
	 
	 
	 	/**
		 * getfilterMasterListing according to Category Id
		 */
	 
		public ArrayList<FilterMasterDetails> getFilterMasterListingForCategoryId(int categoryKey){
			ArrayList<FilterMasterDetails> arrFilterMaster1 = new ArrayList<FilterMasterDetails>();
			ArrayList<FilterMasterDetails> arrFilterMaster = getFilterMasterList(categoryKey);			

			StringBuffer strSql=new StringBuffer();
			StringBuffer strbufferforObjectkey = new StringBuffer();
			int size = arrFilterMaster.size();
			// comma separated list of the filter master keys
			for(int k = 0 ; k < size;k++){
				
				FilterMasterDetails obj_filterMaster = arrFilterMaster.get(k);
				// Builds a list such as "3,7,9" with no trailing comma.
				if(k== size-1){
				strbufferforObjectkey.append(obj_filterMaster.key);
				}else
					strbufferforObjectkey.append(obj_filterMaster.key+",");
				
				
				
			}
			// With no masters this becomes "in()". SQLite treats that as an empty list, so no
			// items match and the master list is returned empty.
			strSql.append("select FI.* from TB_UM_FILTER_ITEM FI where FI.FILTER_Id in("+strbufferforObjectkey.toString()+") and FI.ACTIVE=1 and FI.isapproved=1  Order by");
			if(globalconstant.isEnglishLanguage)
				strSql.append(" Upper(fi.filter_item_name)");
			else 
				strSql.append(" Upper(fi.filter_item_name_a)");
			
			String selectFilterStatement=strSql.toString();

			openDataBase(); //Open the database again for the sub query.
			Cursor c1=myDataBase.rawQuery(selectFilterStatement, null);
			if(c1.getCount()>0)
			{
				
				c1.moveToFirst();
				do
				{
					FilterItemDetails obj_FilterItem = new FilterItemDetails();
					
					obj_FilterItem.key = c1.getInt(0);
					obj_FilterItem.filterItem_filterId = c1.getInt(1);
					obj_FilterItem.filterItem_name_en = c1.getString(2);
					obj_FilterItem.filterItem_name_ar = c1.getString(3);
					obj_FilterItem.displayOrder = c1.getInt(4);								
						
						// attach the item to its filter master
						for(int k=0 ; k < size ; k++){
							
							FilterMasterDetails obj_filterMaster = arrFilterMaster.get(k);
							if (obj_filterMaster.key == obj_FilterItem.filterItem_filterId) {
								obj_filterMaster.arrFilterItems.add(obj_FilterItem);
								break;
							}
						}
				}while (c1.moveToNext()); 
				
				c1.close();
			
				return arrFilterMaster;
			} else {
				c1.close();
				return arrFilterMaster;
			}
		}
	 
	 
	 
}
