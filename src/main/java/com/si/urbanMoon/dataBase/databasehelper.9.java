package com.si.urbanMoon.dataBase;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.si.urbanMoon.utils.AdvertisementDetails;
import com.si.urbanMoon.utils.ClientDetails;
import com.si.urbanMoon.utils.ClientFilterDetails;
import com.si.urbanMoon.utils.TipOfTheDay;
import com.si.urbanMoon.utils.globalconstant;
import java.util.ArrayList;

public class databasehelper extends SQLiteOpenHelper {

	public SQLiteDatabase myDataBase; 

	/**
	 * Get the active filters of the given clients
	 * @param arrCLient
	 * @return
	 */
	public ArrayList<ClientFilterDetails> getCLientFiltersForClientArray(ArrayList<ClientDetails> arrCLient)
	{
		int i = 0;
		StringBuffer strClient_id = new StringBuffer();
		
		int iClientCount = arrCLient.size();
		
		strClient_id.append("select cf.* from " +
							"TB_UM_CLIENT_FILTER cf, " +
							"TB_UM_FILTER f, " +
							"TB_UM_FILTER_ITEM fi," +
							"TB_UM_CLIENT_BRANCHES cb " +
							
							"where f.active=1 " +
							"and f.isApproved=1 " +
							"and cf.active=1 " +
							"and cf.isApproved=1 " +
							"and cb.branch_id=cf.branch_id " +
							"and cb.active=1 " +
							"and cb.isApproved=1 ");
		
		if(iClientCount>0)
			strClient_id.append(" and cf.client_id in(");
		
		for (i = 0; i < iClientCount; i++) 
		{
			ClientDetails client = arrCLient.get(i);
			
			if(i==iClientCount-1)
				strClient_id.append(client.key + ")");
			else
				strClient_id.append(client.key + ",");
		}
		
		strClient_id.append(" and f.filter_id=cf.filter_id " +
							"and fi.filter_item_id=cf.filter_info_id " +
							"and cf.active=1 " +
							
							" group by " +
							" cf.client_id, " +
							"cf.filter_id," +
							"filter_info_id " +
							
							"order by " +
							"f.display_order");
		
		if(globalconstant.isEnglishLanguage)
			strClient_id.append(", Upper(fi.filter_item_name)");
		else
			strClient_id.append(", Upper(fi.filter_item_name_a)");
		
		
		ArrayList<ClientFilterDetails> arrClientFilters = new ArrayList<ClientFilterDetails>();
		
		String selectStatement = strClient_id.toString();
		
		openDataBase();
        
        Cursor c = myDataBase.rawQuery(selectStatement, null);

        int iCount = c.getCount();

        if(iCount>0){
            c.moveToFirst();
            do
            {
                ClientFilterDetails obj_clientFitlers = new ClientFilterDetails();
                
                obj_clientFitlers.key = c.getInt(0);
                obj_clientFitlers.client_id = c.getInt(1);
                obj_clientFitlers.filter_id = c.getInt(2);
                obj_clientFitlers.filter_info_id = c.getInt(3);
                
                
                arrClientFilters.add(obj_clientFitlers);
            }while (c.moveToNext());
        }
        c.close();
        SQLiteDatabase.releaseMemory();
        return arrClientFilters;
	}

	/**
	 * Get favourite status for client id
	 * @param clientID
	 * @return
	 */
	public int checkForFavoriteForClientID(int clientID)
	{
		String strSql = "select isFavorite from tb_um_client where client_id=" + clientID;
		int isFavorite=0;
		openDataBase();
        
        Cursor c = myDataBase.rawQuery(strSql, null);

        int iCount = c.getCount();

        if(iCount>0){
            c.moveToFirst();
            do
            {
            	isFavorite = c.getInt(0);

            }while (c.moveToNext());
        }
        c.close();
        SQLiteDatabase.releaseMemory();
        
        return isFavorite;
	}
	
	
	/**
	 * Add Client in archieved tb
	 */
	public void addClientInArchiveForClientId(int clientId)
	{
		String strSql = "INSERT INTO TB_UM_SAVED_SEARCHES ('client_id','sequence_id') " +
						"VALUES (" + clientId + ", (select ifNull(max(sequence_Id),0)+1 from TB_UM_SAVED_SEARCHES) )";
		
		executeStatement(strSql);
	}
	
	/**
	 * Get all clients that have a branch within the given range of your location
	 * @return
	 */
	public ArrayList<ClientDetails> getNearByCustomersForRangeOfMiles(double dbl_km, String strSearchText)
	{
		ArrayList<ClientDetails> arrClients = new ArrayList<ClientDetails>();
		
		StringBuffer strSql = new StringBuffer();
		
		strSql.append("SELECT C.*, CCT.CLIENT_CAT_TRAN_ID," +
						"DISTANCE(ifNull(CB.LATITUDE,0), ifNull(CB.LONGITUDE,0)," + globalconstant.currentLatitude +", " + globalconstant.currentLongitude+" ) as distance,"+
						" (CASE WHEN (SELECT COUNT(*) FROM TB_UM_CLIENT_BRANCHES B WHERE C." +
						"CLIENT_ID=B.CLIENT_ID AND B.ACTIVE=1)>1 THEN 1 ELSE 0 END) HASMOREBRANCHES, " +
							"CP.ACTIVE EDITORPICK," +
							" U.CLIENT_PARENT_CAT_ID AS CLIENT_PARENT_CAT_ID," +
							" U.CLIENT_CAT_NAME AS PARENTCATNAME,U.CLIENT_CAT_NAME_A as parentcatname_A,U.RGBA,U.CLIENT_CAT_ID," +
							
							"ifNull( (CASE WHEN " +
							" (SELECT COUNT(*) FROM TB_UM_CATEGORIES G " +
							" WHERE G.client_cat_id = U.CLIENT_PARENT_CAT_ID AND " +
							"G.CLIENT_PARENT_CAT_ID <> G.client_cat_id) > 0 " +
							"THEN (SELECT DISPLAY_ORDER FROM TB_UM_CATEGORIES G " +
							" WHERE G.client_cat_id =   (SELECT CLIENT_PARENT_CAT_ID" +
							" FROM TB_UM_CATEGORIES G WHERE G.client_cat_id = U.CLIENT_PARENT_CAT_ID)) " +
							"ELSE (SELECT (G.DISPLAY_ORDER) FROM TB_UM_CATEGORIES G " +
							"WHERE G.client_cat_id = U.CLIENT_PARENT_CAT_ID) END), u.display_order) " +
							"AS NEWDISPLAYORD, " +
							"ifNull( (CASE WHEN" +
							" (SELECT COUNT(*) FROM TB_UM_CATEGORIES G WHERE G.client_cat_id = U.CLIENT_PARENT_CAT_ID " +
							"AND G.CLIENT_PARENT_CAT_ID <> G.client_cat_id) > 0" +
							" THEN (SELECT DISPLAY_ORDER FROM TB_UM_CATEGORIES G" +
							" WHERE G.client_cat_id = U.CLIENT_PARENT_CAT_ID)" +
							" ELSE (SELECT (G.DISPLAY_ORDER) FROM TB_UM_CATEGORIES G " +
							"WHERE G.client_cat_id = U.CLIENT_PARENT_CAT_ID) END), u.display_order) " +
							"AS NEWDISPLAYORD1 " +
						"FROM TB_UM_CLIENT_CAT_TRAN CCT, TB_UM_CLIENT C"+
						" LEFT OUTER JOIN TB_UM_CLIENT_TO_PUSH CP ON C.CLIENT_ID=CP.CLIENT_ID " +
						"LEFT  OUTER JOIN TB_UM_CLIENT_BRANCHES CB ON C.CLIENT_ID=CB.CLIENT_ID ," +
						"TB_UM_CATEGORIES U " +
						"WHERE CCT.ACTIVE=1 AND C.CLIENT_ID=CCT.CLIENT_ID AND  u.client_cat_id=cct.client_cat_id " +
						"and u.client_Cat_id not in (43,44) AND C.ACTIVE=1 AND CB.CLIENT_ID=C.CLIENT_ID   and u.active=1  " +
						"and distance(ifNull(cb.latitude,0), ifNull(cb.longitude,0), "+ globalconstant.currentLatitude+", " +
								globalconstant.currentLongitude+") IN " +
								"(SELECT MIN(DISTANCE(ifNull(Z.LATITUDE,0), ifNull(Z.LONGITUDE,0)," +
								" "+ globalconstant.currentLatitude+", " + globalconstant.currentLongitude+")) FROM " +
										"TB_UM_CLIENT_BRANCHES Z WHERE Z.CLIENT_ID=C.CLIENT_ID " +
										"and DISTANCE(ifNull(z.LATITUDE,0), ifNull(z.LONGITUDE,0), " + globalconstant.currentLatitude+", " +
												"" + globalconstant.currentLongitude +") <="+ dbl_km +")");
		
		if(strSearchText.length()>0)
		{
			// escape quotes so the search text stays inside the LIKE literals
			strSearchText = strSearchText.replace("'", "''");
			
			strSql.append("SELECT C.*, CCT.CLIENT_CAT_TRAN_ID,0," +
					"(CASE WHEN (SELECT COUNT(*) FROM TB_UM_CLIENT_BRANCHES B WHERE C.CLIENT_ID=B.CLIENT_ID AND B.ACTIVE=1)>1 THEN 1 ELSE 0 END) HASMOREBRANCHES, CP.ACTIVE EDITORPICK, u.client_parent_cat_id  AS client_parent_cat_id, " +
					"u.CLIENT_CAT_NAME  as parentcatname ,u.client_cat_name_a as parencatname_a, u.RGBA " +
					
					"FROM TB_UM_CLIENT_CAT_TRAN CCT ,TB_UM_CATEGORIES u, TB_UM_CLIENT C" +
					" LEFT OUTER JOIN TB_UM_CLIENT_TO_PUSH CP ON C.CLIENT_ID=CP.CLIENT_ID left outer join " +
					"  tb_um_client_branches cb on c.client_id=cb.client_id" +
					" WHERE CCT.ACTIVE=1 AND C.CLIENT_ID=CCT.CLIENT_ID AND C.ACTIVE=1  AND u.client_cat_id=cct.client_cat_id and u.active=1" +
					" AND u.client_Cat_id not in (43,44) and (C.CLIENT_NAME LIKE '"+strSearchText+"%' OR C.CLIENT_NAME_A LIKE '" +strSearchText+
					"%' OR C.CLIENT_NAME LIKE '% "+strSearchText+"%' OR C.CLIENT_NAME_A LIKE '% "+strSearchText+"%')" +
					" group by c.client_id" );
		
			strSql.append(" and " +
							"(C.CLIENT_NAME LIKE '" +strSearchText+ "%' OR C.CLIENT_NAME_A LIKE '% " +strSearchText+
							"%' " +
							"OR C.CLIENT_NAME LIKE '% "+strSearchText+"%' " +
							"OR C.CLIENT_NAME_A LIKE '% "+strSearchText+"%')");
		}
		
		strSql.append(" group by c.client_id order by NEWDISPLAYORD,NEWDISPLAYORD1,distance");  
 
		openDataBase();
		
		
		String strSql1 = strSql.toString();
		
        Cursor c = myDataBase.rawQuery(strSql1, null);

        int iCount = c.getCount();

        if(iCount>0){
            c.moveToFirst();
            do
            {
            	ClientDetails obj_client = new ClientDetails();
            	obj_client.key = c.getInt(0);
            	if(c.getString(1).length()>0)
            		obj_client.client_name_en = c.getString(1);
            	if(c.getString(2).length()>0)
            		obj_client.client_name_ar = c.getString(2);
            	if(c.getString(3).length()>0)
            		obj_client.client_brief_en = c.getString(3);
            	if(c.getString(4).length()>0)
            		obj_client.client_brief_ar = c.getString(4);
            	if(c.getString(5).length()>0)
            		obj_client.client_detail_en = c.getString(5);
            	if(c.getString(6).length()>0)
            		obj_client.client_detail_ar = c.getString(6);
            	if(c.getString(7).length()>0)
            		obj_client.client_imageURL_retina = c.getString(7);
            	if(c.getString(8).length()>0)
            		obj_client.client_imageURL_normal = c.getString(8);
            	if(c.getString(9).length()>0)
            		obj_client.client_image_retina = c.getBlob(9);
            	if(c.getString(10).length()>0)
            		obj_client.client_image_normal = c.getBlob(10);
            	if(c.getString(11).length()>0)
            		obj_client.sticky = c.getString(11);
            	
            	obj_client.client_count_like = c.getDouble(12);
            	obj_client.client_count_dislike = c.getDouble(13);
            	
            	obj_client.client_action_like = c.getInt(14);
            	obj_client.isFavoirite = c.getInt(15);
            	
            	obj_client.client_imageURL_Android = c.getString(17);
        
            	obj_client.client_CatTran_id = c.getInt(18);
            	obj_client.distance = c.getDouble(19);
            	
            	obj_client.hasMoreBranches = c.getInt(20);
            	obj_client.isEditorPick = c.getInt(21);

            	obj_client.client_cat_parent_id = c.getInt(22);
            	if(c.getString(23).length()>0)
            		obj_client.client_cat_parentName_en = c.getString(23);
            	if(c.getString(24).length()>0)
            		obj_client.client_cat_parentName_ar = c.getString(24);
            	if(c.getString(25).length()>0)
            		obj_client.client_cat_parent_RGBA = c.getString(25); // RGBA
            
            	obj_client.client_cat_id = c.getInt(26);
            	arrClients.add(obj_client);
            }while (c.moveToNext());
        }
        c.close();
        SQLiteDatabase.releaseMemory();
        
		return arrClients;
	}
	
	/**
	 * Get like count of any client id
	 * @return
	 */
	public double getClientLikeCountForClientId(int clientId)
	{
		double likeCount = 0.0;
		
		openDataBase();
		String strSql = "select client_like_count from tb_um_client where client_id=" + clientId;
        
        Cursor c = myDataBase.rawQuery(strSql, null);

        int iCount = c.getCount();

        if(iCount>0){
            c.moveToFirst();
            do
            {
            	likeCount = c.getDouble(0);
            }while (c.moveToNext());
        }
        c.close();
        SQLiteDatabase.releaseMemory();
		
		return likeCount;
	}
	
	/**
	 * Get all active and approved advertisements
	 * @return
	 */
	public ArrayList<AdvertisementDetails> getListOfAdvertisements()
	{
		ArrayList<AdvertisementDetails> arrAdvertisement = new ArrayList<AdvertisementDetails>();
		try 
		{
			openDataBase();
			Cursor c = myDataBase.rawQuery("select * from TB_UM_ADVERTISEMENTS where active = 1 and isapproved=1", null);

            int iCount = c.getCount();
            
  
            if(iCount>0){
				c.moveToFirst();
				do 
				{
					AdvertisementDetails obj_advt = new AdvertisementDetails();
					
					obj_advt.key = c.getInt(0);
					obj_advt.advt_Name = c.getString(1);
					obj_advt.advt_Image_retina_URL = c.getString(2);
					obj_advt.category_id = c.getInt(4);
					obj_advt.advt_Type = c.getString(5);
					obj_advt.advt_Location=c.getString(6);
					obj_advt.active = c.getInt(7);
					obj_advt.Advt_Image_Object = c.getBlob(8);
					obj_advt.advt_imageURL_Android = c.getString(10);
					obj_advt.websitelink=c.getString(11);
					obj_advt.client_id=c.getString(12);
					obj_advt.branch_id =c.getString(13);
					obj_advt.promo_id=c.getString(14);
							
					arrAdvertisement.add(obj_advt);
				}
				while (c.moveToNext()); 
            }
            c.close();
            SQLiteDatabase.releaseMemory();
        } 
		catch (Exception e) {
            e.printStackTrace();
        }
		
		return arrAdvertisement;
	}
	
	public TipOfTheDay getTipOfTheDay()
	{
		TipOfTheDay tOD = new TipOfTheDay();
		try 
		{
			String strSql = "select * from TB_UM_TIP_OF_DAY where active =1 limit 0,1";
 
			openDataBase();
			
	        Cursor c = myDataBase.rawQuery(strSql, null);
	
	        int iCount = c.getCount();
	        
	
	        if(iCount>0){
	            c.moveToFirst();
	            do
	            {
	            	tOD = new TipOfTheDay();
	            	tOD.key = c.getInt(0);
	            	
	            	if(c.getString(1).length()>0)
	            		tOD.tip = c.getString(1);
	            	
	            	if(c.getString(2).length()>0)
	            		tOD.tip_a = c.getString(2);
	            }while (c.moveToNext());
	        }
	        c.close();
	        SQLiteDatabase.releaseMemory();
	        
	        
		} catch (Exception e) {
            e.printStackTrace();
        }
		return tOD;
	}
}
