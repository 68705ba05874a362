package com.si.urbanMoon.dataBase;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.google.gson.Gson;
import com.si.urbanMoon.splash1;
import com.si.urbanMoon.utils.BranchDetails;
import com.si.urbanMoon.utils.ClientDetails;
import com.si.urbanMoon.utils.ImageMgnt;
import com.si.urbanMoon.utils.PromotionDetails;
import com.si.urbanMoon.utils.RatingDetails;
import com.si.urbanMoon.utils.UserRegistrationDetails;
import com.si.urbanMoon.utils.globalconstant;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class databasehelper extends SQLiteOpenHelper {

	public SQLiteDatabase myDataBase;

	public void updateDealImages() {
		if (globalconstant.img_Mgnt_Deal_array != null) {
			int noOfRec = globalconstant.img_Mgnt_Deal_array.size();
			// stops as soon as the async flag is cleared
			for (int i = 0; i < noOfRec && globalconstant.flagforasync; i++) {

				ImageMgnt image_mgnt = globalconstant.img_Mgnt_Deal_array
						.get(i);
				String query = null;
				String column = quoteIdentifier(String.valueOf(image_mgnt.COLUMN_NAME));
				String value = DatabaseUtils.sqlEscapeString(String.valueOf(image_mgnt.COLUMN_VALUE));
				String pk = quoteIdentifier(String.valueOf(image_mgnt.PK));
				String pkValue = DatabaseUtils.sqlEscapeString(String.valueOf(image_mgnt.PK_VALUE));

				if (image_mgnt.TAB_NAME.toString().equalsIgnoreCase(
						"TB_UM_CLIENT")) {
					if (image_mgnt.COLUMN_NAME
							.equalsIgnoreCase("CLIENT_IMAGE_ANDROID")) {
						query = "update " + image_mgnt.TAB_NAME + " set "
								+ column + " = "
								+ value + ", "
								+ "CLIENT_IMAGE_OBJECT"
								+ " = null " + "  where "
								+ pk + " = " + pkValue;
					}else if(image_mgnt.COLUMN_NAME.equalsIgnoreCase("CLIENT_FEATURED_IMG_AND")) {
						query = "update " + image_mgnt.TAB_NAME + " set "
								+ column + " = "
								+ value + ", "
								+ "Client_Featured_IMG_Data"
								+ " = null " + "  where "
								+ pk + " = " + pkValue;
					}
				} else if (image_mgnt.TAB_NAME.toString().equalsIgnoreCase(
						"TB_UM_CATEGORIES")) {
					query = "update " + image_mgnt.TAB_NAME + " set "
							+ column + " = "
							+ value + ", "
							+ "CAT_IMAGE_OBJECT" + " = null "
							+ " where " + pk + " = "
							+ pkValue;
				} else if (image_mgnt.TAB_NAME.toString().equalsIgnoreCase(
						"TB_UM_FILTER")) {
					query = "update " + image_mgnt.TAB_NAME + " set "
							+ column + " = "
							+ value + ", "
							+ "FILTER_THUMB_NORMAL_OBJECT"
							+ " = null ,"
							+ "FILTER_THUMB_SELECTED_OBJECT"
							+ " = null " + " where " + pk
							+ " = " + pkValue;
				} else if (image_mgnt.TAB_NAME.toString().equalsIgnoreCase(
						"TB_UM_PROMOS")) {
					query = "update " + image_mgnt.TAB_NAME + " set "
							+ column + " = "
							+ value + ", "
							+ "PROMO_BLOB" + " = null "
							+ "  where " + pk + " = "
							+ pkValue;
				}else if (image_mgnt.TAB_NAME.toString().equalsIgnoreCase(
						"TB_UM_DEALS")) {
						if(image_mgnt.COLUMN_NAME.equalsIgnoreCase("C_LOGO_IMAGE_ANDROID"))
						{
							query = "update " + image_mgnt.TAB_NAME + " set "
							+ column + " = "
							+ value + ", "
							+ "C_IMAGE_BLOB" + " = null "
							+ "  where " + pk + " = "
							+ pkValue;
						}
						else if(image_mgnt.COLUMN_NAME.equalsIgnoreCase("D_IMAGE_ANDROID"))
						{
							query = "update " + image_mgnt.TAB_NAME + " set "
							+ column + " = "
							+ value + ", "
							+ "D_IMAGE_BLOB" + " = null "
							+ "  where " + pk + " = "
							+ pkValue;
						}
				}

				StringBuffer sBuffer = new StringBuffer();
				sBuffer.append(query);
				try {

					executeStatement(sBuffer.toString());

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	
	private static String quoteIdentifier(String name) {
		return "\"" + name.replace("\"", "\"\"") + "\"";
	}


	public void DelereRegistrationInfo(Context context){

		SharedPreferences mPrefs = context.getSharedPreferences(
				"urbanmoon_shared_pref", 0);
		SharedPreferences.Editor prefsEditor = mPrefs.edit();

		Gson gson = new Gson();
		String json = "";
		prefsEditor.putString("MyObject", json);
		prefsEditor.commit();
	
	}
	
	
	public void InsertRegistrationInfo(String REGID,String USERNAME,String EMAIL_ADD,String GENDER,String AGE,String APP_UDID,String TYPE,String PASSWORDS,
			String RatingCount,String ReviewCount,Context c){

		try {
			UserRegistrationDetails reg_info = new UserRegistrationDetails();
			reg_info.REGID=Integer.parseInt(REGID);
		
			reg_info.USERNAME=USERNAME;
			reg_info.EMAIL_ADD =EMAIL_ADD;
			reg_info.GENDER=GENDER;
			reg_info.APP_UDID=Integer.parseInt(APP_UDID);
			reg_info.TYPE=TYPE;
			reg_info.PASSWORDS=PASSWORDS;
			reg_info.ratingCount=Integer.parseInt(RatingCount);
			reg_info.reviewCount=Integer.parseInt(ReviewCount);
			reg_info.AGE = AGE;
			
			 
			SharedPreferences mPrefs = c.getSharedPreferences(
					"urbanmoon_shared_pref", 0);
			SharedPreferences.Editor prefsEditor = mPrefs.edit();

			Gson gson = new Gson();
			String json = gson.toJson(reg_info);

			prefsEditor.putString("MyObject", json);
			prefsEditor.commit();
			
			globalconstant.USERNAME = USERNAME;
			globalconstant.EMAIL_ID = EMAIL_ADD;
			
	
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
public UserRegistrationDetails getRegistrationInfo(Context c){
		
		SharedPreferences mPrefs = c.getSharedPreferences(
				"urbanmoon_shared_pref",0);
		Gson gson = new Gson();
		String json = mPrefs.getString("MyObject", "");
		UserRegistrationDetails reg_info = gson.fromJson(json, UserRegistrationDetails.class);
		return reg_info;
	}	
	
	
public String[] getClientsForImages()
	{
		String[] str_array =new String[50];
		int i = 0;
		openDataBase();
		 String strSql = "SELECT c.CLIENT_ID FROM tb_um_client c, tb_um_client_cat_tran cct WHERE cct.active = 1 "
				    + "AND cct.client_cat_id in (43,44) "
					+ "AND cct.client_id = c.client_id"
					+ " AND c.active = 1 and c.isapproved=1 and  cct.isapproved=1 group by c.client_ID limit 0,50";
		
		Cursor c = myDataBase.rawQuery(strSql, null);
		if (c.getCount() > 0) {
			c.moveToFirst();
			do {
				
				str_array[i]=c.getString(0);
				i++;
			} while (c.moveToNext());
		}
		c.close();
		c =null;
		SQLiteDatabase.releaseMemory();
		return str_array;
	}


	public void updateImageDataTemporery()
	{
		String[] strArray = getClientsForImages();
		ArrayList<ClientDetails> clientArrayList = new ArrayList<ClientDetails>();
		
		StringBuffer strBuffer =new StringBuffer();
		strBuffer.append("select client_id, CLIENT_IMAGE_ANDROID from tb_um_client where client_id in(");
		List<String> list = Arrays.asList(strArray);
		int strArraySize = list.size();
		for (int i = 0; i< strArraySize; i++) {
		    if(i== strArraySize -1){
		    	strBuffer.append(list.get(i));

		    }else
		    strBuffer.append(list.get(i)+" , ");
		}
		strBuffer.append(")");
		
		openDataBase();
		Cursor c = myDataBase.rawQuery(strBuffer.toString(), null);
	
		if (c.getCount() > 0) {
			c.moveToFirst();
			do {
				ClientDetails tb_aa = new ClientDetails();
				tb_aa.key = c.getInt(0);
				tb_aa.client_imageURL_Android = c.getString(1);
				clientArrayList.add(tb_aa);	
	
			} while (c.moveToNext());
		}
	
		c.close();
		c =null;
		SQLiteDatabase.releaseMemory();
		for (int i = 0; i < clientArrayList.size(); i++) {
			
			ClientDetails clientdetails = clientArrayList.get(i);
			if ( clientdetails.client_imageURL_Android != null && clientdetails.client_imageURL_Android.length() > 0)  {
				
				byte[] image = globalconstant.getLogoImage(clientdetails.client_imageURL_Android);
				
				if(image != null && image.length >2)
				{
					globalconstant.dbhelper.insertImageForTable("TB_UM_CLIENT", "CLIENT_IMAGE_OBJECT", "CLIENT_ID", image, clientdetails.key);
				}
				
			}
		}
		
		copyFile();
		}


public RatingDetails getRatingsAndReviewsInformationandClientId(int clientID,int clientcatID,int regID) {
	RatingDetails sea_info = null;
	Cursor c = null;

	try {
	
		String stmt = null;
		if(regID == 0)
		{
			stmt = "SELECT * from TB_UM_LISTINGRATINGREVIEW_WITHOUTLOGIN where CLIENTID="
					+ clientID + " and APPID=" + splash1.getAppID();
		}
		else
		{
			stmt =  "SELECT * from TB_UM_LISTINGRATINGREVIEW where clientid=" + clientID
					+ " and regid=" + regID + " and active = 1" ;
		}
		
		openDataBase();
		
		c = myDataBase.rawQuery(stmt, null);

		if (c.getCount() > 0) {
			c.moveToFirst();
			do {
				sea_info = new RatingDetails();
				if(regID == 0)
            	{
            		sea_info.CLIENTID=c.getString(0);
            		sea_info.CLIENTCATID=c.getString(1) ;                 
                    sea_info.RATING=c.getString(2) ;             
                    sea_info.APPID=c.getString(3) ;                 
                    sea_info.LISTINGRRID=c.getString(4) ;               
                    sea_info.REVIEW=c.getString(5) ;               
                    sea_info.ACTIVE=c.getString(6) ;                 
                    sea_info.ISAPPROVED=c.getString(7) ;                 
                    sea_info.APPROVEDDATE=c.getString(8) ; 
            	}
            	else
            	{
            		sea_info.LISTINGRRID = c.getString(0);
            		sea_info.REGID = c.getString(1);
            		sea_info.CLIENTID=c.getString(2);
            		sea_info.CLIENTCATID=c.getString(3) ;                 
                    sea_info.RATING=c.getString(4) ;             
                    sea_info.REVIEW=c.getString(5) ;               
                    sea_info.ACTIVE=c.getString(6) ;                 
                    sea_info.ISAPPROVED=c.getString(7) ;                 
                    sea_info.USERNAME = c.getString(9);
                    sea_info.EMAIL_ADD = c.getString(10);
            	}
			} while (c.moveToNext());
		}
	} catch (Exception e) {
		e.printStackTrace();
	} finally {
		c.close();
		SQLiteDatabase.releaseMemory();
	}
	return sea_info;
}

public boolean checkClientRatingsDetailsExist(int clientID, int clientcatID, int regID) {
	Cursor c = null;
	try {
		openDataBase();
		String stmt = null;
		if(regID == 0)
		{
			stmt = "SELECT * from TB_UM_LISTINGRATINGREVIEW_WITHOUTLOGIN where CLIENTID=" + clientID
					+ " and APPID=" + splash1.getAppID();
		}
		else
		{
		stmt = "SELECT * from TB_UM_LISTINGRATINGREVIEW where CLIENTID = " + clientID + " and REGID = " + regID + " and ACTIVE = 1";
		}
	Log.d(globalconstant.TAG, stmt);
	
		c = myDataBase.rawQuery(stmt, null);
		
		
		if (c.getCount() > 0) {
			
			return true;
			
		} else {
			return false;
		}

	} catch (Exception e) {
		e.printStackTrace();
	} finally {
		c.close();
		SQLiteDatabase.releaseMemory();
	}
	return false;
}

public boolean isTableExist(String p_table) {
	 openDataBase();
	Cursor cr = myDataBase
			.rawQuery(
					"select DISTINCT tbl_name from sqlite_master where tbl_name = '"
							+ p_table + "'", null);
	if (cr != null) {
		if (cr.getCount() > 0) {
			cr.close();
			return true;
		}
		cr.close();
	}
	return false;
}


public boolean InsertLISTINGRATINGREVIEW(boolean p_usernotloggedin, String LISTINGRRID,String REGID, String APPID, String CLIENTID, String CLIENTCATID,
		String RATING,String REVIEW,String APPROVED,String ACTIVE,String APPROVEDDATE,String USERNAME, String EMAIL_ADD) {
	
	
	try{
		// free text is quoted by doubling single quotes
		if(p_usernotloggedin)
		{
			return  executeStatement("INSERT OR REPLACE into TB_UM_LISTINGRATINGREVIEW_WITHOUTLOGIN"
					+ " (CLIENTID, CLIENTCATID, RATING, APPID, LISTINGRRID, REVIEW, ACTIVE, ISAPPROVED, APPROVEDDATE) values ('" 
					+ CLIENTID + "','" 
					+ CLIENTCATID + "','" 
					+ RATING + "','" 
					+ APPID + "','" 
					+ LISTINGRRID + "','" 
					+ String.valueOf(REVIEW).replace("'", "''") + "','" 
					+ ACTIVE + "','" 
					+ APPROVED + "','" 
					+ APPROVEDDATE + "')");
		}
		else
		{
		return 	 executeStatement("INSERT OR REPLACE into TB_UM_LISTINGRATINGREVIEW"
			+ " (LISTINGRRID, REGID, CLIENTID, RATING, REVIEW, ACTIVE, ISAPPROVED, APPROVEDDATE, USERNAME, EMAIL_ADD) values ('" 
			+ LISTINGRRID + "','" 
			+ REGID + "','" 
			+ CLIENTID + "','"
			+ RATING + "','" 
			+ String.valueOf(REVIEW).replace("'", "''") + "','" 
			+ ACTIVE + "','" 
			+ APPROVED + "','" 
			+ APPROVEDDATE + "','"
			+ String.valueOf(USERNAME).replace("'", "''") + "','"
			+ String.valueOf(EMAIL_ADD).replace("'", "''") + "')");
		}
		
	}
	catch(Exception e)
	{
		e.printStackTrace();
	}
	return false;
	}


public void deleteAllClientDetailsOnUserLogin(boolean p_usernotloggedin, String LISTINGRRID,String REGID, String APPID, String CLIENTID, String CLIENTCATID,
		String RATING,String REVIEW,String APPROVED,String ACTIVE,String APPROVEDDATE,String USERNAME, String EMAIL_ADD) {
	{
		try{
			executeStatement("DELETE FROM TB_UM_LISTINGRATINGREVIEW_WITHOUTLOGIN");
		
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	
	}
	
}

public ClientDetails getRatingDetails(int clientid, int regid) {
	ClientDetails reg_info = null;
	openDataBase();
	String strSql = "SELECT * FROM TB_UM_LISTINGRATINGREVIEW" 
				+ " where clientid="
				+ clientid + "  and regid = " + regid + " and active=1";
	
	Cursor c = myDataBase.rawQuery(strSql, null);
	if (c.getCount() > 0) {
		c.moveToFirst();
		do {

			reg_info = new ClientDetails();
            reg_info.LISTINGRRID = c.getString(0);
            reg_info.REGID=c.getString(1) ;                 
            reg_info.CLIENTID=c.getString(2) ;             
            reg_info.CLIENTCATID=c.getString(3) ;                 
            reg_info.RATING=c.getString(4) ;               
            reg_info.REVIEW=c.getString(5) ;               
            reg_info.ACTIVE=c.getString(6) ;                 
            reg_info.ISAPPROVED=c.getString(7) ;                 
            reg_info.APPROVEDDATE=c.getString(8) ;                
            reg_info.USERNAME = c.getString(9);
            reg_info.EMAIL_ADD = c.getString(10);

		} while (c.moveToNext());
	}
	c.close();
	c =null;
	SQLiteDatabase.releaseMemory();
	return reg_info;
}

public ArrayList<ClientDetails> getListforreview(int nos,int clientid)
{
	ArrayList<ClientDetails> reg_info_arr = new ArrayList<ClientDetails>();
	openDataBase();
	String query = null;
	if(nos>0)
	{
		query = "select username, approveddate, (julianday(date('now')) - julianday(date(approveddate))) AS DAYS, rating, review from tb_um_listingratingreview where clientid="+clientid+" and review <> '' and isapproved =1  and active=1 order by approveddate desc limit 0,"+nos;
	}
	else
	{
		query = "select username, approveddate, (julianday(date('now')) - julianday(date(approveddate))) AS DAYS, rating, review from tb_um_listingratingreview where clientid="+clientid+" and review <> '' and isapproved =1  and active=1 order by approveddate desc";
	}
	Cursor c = myDataBase.rawQuery(query, null);
	
	if (c.getCount() > 0) {
		c.moveToFirst();
		do {

			ClientDetails reg_info = new ClientDetails();
            reg_info.USERNAME = c.getString(0);
            reg_info.APPROVEDDATE = c.getString(1);
            reg_info.days = c.getInt(2);
            reg_info.rating = c.getInt(3);
            reg_info.REVIEW = c.getString(4);
            
            try {
            	byte[] utfString = c.getString(4).getBytes("UTF-8");
            	reg_info.REVIEW = new String(utfString, "UTF-8");
            	
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            
            Log.d(globalconstant.TAG, "review : " +reg_info.REVIEW);
            
            reg_info_arr.add(reg_info);
		} while (c.moveToNext());
	}
	c.close();
	c =null;
	SQLiteDatabase.releaseMemory();
	return reg_info_arr;
}


public int getReviewCountforClient(int clientid) {
	int count = 0;
	openDataBase();
	String stmt = "Select  count (*) from TB_UM_LISTINGRATINGREVIEW where  clientid ="
			+ clientid + " and active = 1 and isapproved = 1 and review <> ''";
	Cursor c = myDataBase.rawQuery(stmt, null);
	if (c.getCount() > 0) {
		c.moveToFirst();
		count = c.getInt(0);
		while (c.moveToNext()) {
		}
	}
	c.close();
	c =null;
	SQLiteDatabase.releaseMemory();
	return count;
}

public ArrayList<BranchDetails> getBRANCHES() {
	ArrayList<BranchDetails> branch = new ArrayList<BranchDetails>();
	openDataBase();
	String strBranches = "SELECT * FROM TB_UM_CLIENT_BRANCHES ";
	Cursor c = myDataBase.rawQuery(strBranches, null);
	if (c.getCount() > 0) {
		c.moveToFirst();
		do {
			BranchDetails sea_info = new BranchDetails();
			sea_info.key = c.getInt(0);

			sea_info.lat = c.getDouble(10);
			sea_info.lon = c.getDouble(11);

			branch.add(sea_info);

		} while (c.moveToNext());
	}

	c.close();
	c =null;
	SQLiteDatabase.releaseMemory();
	return branch;
}

public ArrayList<PromotionDetails> getPromotions()
{
	openDataBase();
	ArrayList<PromotionDetails> branch = new ArrayList<PromotionDetails>();
	String strBranches= "SELECT * FROM TB_UM_PROMOS";
	Cursor c = myDataBase.rawQuery(strBranches, null);
	
	if (c.getCount() > 0) {
		c.moveToFirst();
		do {
			PromotionDetails sea_info = new PromotionDetails();
			sea_info.key = c.getInt(0);

			branch.add(sea_info);

		} while (c.moveToNext());
	}

	c.close();
	c =null;
	SQLiteDatabase.releaseMemory();
	return branch;
	
}

}
