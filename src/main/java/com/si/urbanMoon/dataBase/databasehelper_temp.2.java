package com.si.urbanMoon.dataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import com.si.urbanMoon.utils.BranchDetails;
import com.si.urbanMoon.utils.ClientDetails;
import com.si.urbanMoon.utils.FilterItemDetails;
import com.si.urbanMoon.utils.FilterMasterDetails;
import com.si.urbanMoon.utils.MathUtil;
import com.si.urbanMoon.utils.PromotionDetails;
import com.si.urbanMoon.utils.RatingDetails;
import com.si.urbanMoon.utils.SharedPrefrenceUtil;
import com.si.urbanMoon.utils.UserRegistrationDetails;
import com.si.urbanMoon.utils.globalconstant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class databasehelper_temp extends SQLiteOpenHelper {

	public SQLiteDatabase myDataBase;
	private Context myContext;



	/**
	 * Add new reg information
	 */
	public void InsertRegistrationInfo(String REGID,String USERNAME,String EMAIL_ADD,String GENDER,String AGE,String APP_UDID,String TYPE,String PASSWORDS,String RatingCount,String ReviewCount) {


		// Uses myDataBase without calling openDataBase, so the database must already be open. The
		// delete and insert share one transaction: if either throws, endTransaction runs without
		// setTransactionSuccessful and both roll back, leaving the previous registration in place.
		myDataBase.beginTransaction();
		SQLiteStatement stmt11=null;
		SQLiteStatement stmt33=null;
		try {			
			// Clearing the table first keeps at most one registration row, which
			// getRegistrationInfo relies on.
			String sql1 = "Delete from TB_UM_EMAILREGISTRATION";
			stmt11 = myDataBase.compileStatement(sql1);
			stmt11.execute();
			stmt11.clearBindings();

			String sql = "INSERT OR REPLACE into TB_UM_EMAILREGISTRATION (REGID,USERNAME,EMAIL_ADD,GENDER,AGE,APP_UDID,TYPE,PASSWORDS,RatingCount,ReviewCount) values (?,?,?,?,?,?,?,?,?,?)";

			stmt33 = myDataBase.compileStatement(sql);
			// String.valueOf turns a null argument into the text "null", which is then stored as
			// that string.
			stmt33.bindAllArgsAsStrings(new String[] { String.valueOf(REGID), String.valueOf(USERNAME),
					String.valueOf(EMAIL_ADD), String.valueOf(GENDER), String.valueOf(AGE), String.valueOf(APP_UDID),
					String.valueOf(TYPE), String.valueOf(PASSWORDS), String.valueOf(RatingCount),
					String.valueOf(ReviewCount) });
			stmt33.execute();
			stmt33.clearBindings();

			myDataBase.setTransactionSuccessful();


		} catch (Exception ex) {
			ex.printStackTrace();
		}
		finally {
			myDataBase.endTransaction();
		}

	}


	/**
	 * Returns null when the table is empty. If several rows existed, each pass overwrites
	 * reg_info, so the last row read wins.
	 */
	public UserRegistrationDetails getRegistrationInfo() {
		UserRegistrationDetails reg_info = null;
		openDataBase();
		Cursor myCursor = myDataBase.rawQuery("SELECT * FROM TB_UM_EMAILREGISTRATION "
				, null);
		if (myCursor.getCount() > 0) {
			myCursor.moveToFirst();
			do {
				reg_info = new UserRegistrationDetails();
				// Columns are read by position from SELECT *, so the index order must follow the
				// table's column order.
				reg_info.REGID =  myCursor.getInt(0);
				reg_info.USERNAME =  myCursor.getString(1);
				reg_info.EMAIL_ADD =  myCursor.getString(2);	
				reg_info.GENDER =   myCursor.getString(3);
				// AGE comes from shared preferences under "RegisterAgeValue", not from column 4 of
				// the table.
				reg_info.AGE =  SharedPrefrenceUtil.getPrefrence(myContext, "RegisterAgeValue", "");
				reg_info.APP_UDID = myCursor.getInt(5);
				reg_info.TYPE =  myCursor.getString(6);
				reg_info.PASSWORDS =   myCursor.getString(7);
				reg_info.ratingCount =   myCursor.getInt(8);
				reg_info.reviewCount =   myCursor.getInt(9);
			} while (myCursor.moveToNext());
		}
		if(myCursor!=null)
			myCursor.close();
		SQLiteDatabase.releaseMemory();
		return reg_info;
	}

	public void updateImageDataTemporery(){
		final String[] keysArr =new String[]{ "3",
				"4",
				"5",
				"6",
				"7",
				"9",
				"10",
				"15",
				"16",
				"17",
				"19",
				"24",
				"25",
				"26",
				"28",
				"35",
				"37",
				"43",
				"51",
				"52",
				"53",
				"64",
				"73",
				"75",
				"77",
				"82",
				"98",
				"99",
				"104",
				"105",
				"111",
				"113",
				"114",
				"119",
				"124",
				"126",
				"129",
				"152",
				"154",
				"161",
				"174",
				"185",
				"187",
				"188",
				"197",
				"198",
				"206",
				"221",
				"228",
				"230",
				"577",
				"587",
				"588",
				"627",
				"633",
				"637",
				"638",
				"639",
				"641",
				"644",
				"645",
				"646",
				"647",
				"650",
				"651",
				"654",
				"662",
				"664",
				"669",
				"670",
				"674",
				"1254",
				"1255",
				"1256",
				"1263",
				"1265",
				"1282",
				"1283",
				"1288",
				"1292",
				"1294",
				"1295",
				"1299",
				"1300",
				"1307",
				"1311",
				"1312",
				"1319",
				"1320",
				"1333",
				"1335",
				"1361",
				"1417",
				"1419",
				"1423",
				"1429",
				"1456",
				"1467",
				"1472",
				"1474"};
		// Runs only while globalconstant.isnetWork is set, since every image is fetched from its
		// URL.
		if (globalconstant.isnetWork) {
			ArrayList<ClientDetails> arr_UmClient = new ArrayList<ClientDetails>();
			StringBuffer strSql = new StringBuffer();
			strSql.append("select client_id, CLIENT_IMAGE_ANDROID from tb_um_client where client_id in(");

			List<String> entriesKeysList = Arrays.asList(keysArr);
			int len = entriesKeysList.size();

			// Joins the ids with " , " and omits the separator after the last one, e.g. "3 , 4 ,
			// 5". The keys are numeric literals placed straight into the IN list.
			for(int i=0;i<len;i++){

				if(i==len-1)
					strSql.append(entriesKeysList.get(i));
				else
					strSql.append(entriesKeysList.get(i)+" , ");
			}

			strSql.append(")");

			openDataBase();
			Cursor myCursor = myDataBase.rawQuery(strSql.toString(),null);

			if (myCursor.getCount() > 0) {
				myCursor.moveToFirst();
				do {
					ClientDetails tb_aa = new ClientDetails();
					tb_aa.key=myCursor.getInt(0);
					tb_aa.client_imageURL_Android = myCursor.getString(1);
					arr_UmClient.add(tb_aa);
				} while (myCursor.moveToNext());
			}
			// The cursor is closed before any download starts, so no cursor stays open during
			// network fetches.
			if(myCursor!=null)
				myCursor.close();
			SQLiteDatabase.releaseMemory();

			len=arr_UmClient.size();
			for (int c = 0; c < len; c++) {
				ClientDetails category_info = arr_UmClient.get(c);
				if (category_info.client_imageURL_Android != null && category_info.client_imageURL_Android.length() > 0) {

					byte[] tempNormal = globalconstant.getLogoImage(category_info.client_imageURL_Android);
					// Results of two bytes or fewer are treated as no image and leave the row
					// unchanged. The write goes through globalconstant.dbhelper, not this
					// instance.
					if (tempNormal != null && tempNormal.length > 2) {
						globalconstant.dbhelper.insertImageForTable("TB_UM_CLIENT"
								,"CLIENT_IMAGE_OBJECT","CLIENT_ID",tempNormal,category_info.key);
					}

				}
			}
		}


	}

	public RatingDetails getRatingsAndReviewsInformationandClientId(
			int clientID,int clientcatID, int regID) {

		RatingDetails reg_info = null;
		openDataBase();

		String strstmt="SELECT * from TB_UM_LISTINGRATINGREVIEW where clientid ="+clientID+"  and regid = "+regID+" and active = 1";
		Cursor myCursor = myDataBase
				.rawQuery(
						strstmt, null);
		// Returns null when no active row matches. When several match, the last one read is
		// returned.
		if (myCursor.getCount() > 0) {
			myCursor.moveToFirst();
			do {
				reg_info = new RatingDetails();

				reg_info.LISTINGRRID = myCursor.getString(0);
				reg_info.REGID = myCursor.getString(1);
				reg_info.CLIENTID = myCursor.getString(2);
				reg_info.CLIENTCATID= myCursor.getString(3);
				reg_info.RATING = myCursor.getString(4);
				reg_info.REVIEW = myCursor.getString(5);
				reg_info.ACTIVE = myCursor.getString(6);
				reg_info.ISAPPROVED = myCursor.getString(7);
				reg_info.APPROVEDDATE = myCursor.getString(8);
				reg_info.USERNAME = myCursor.getString(9);
				reg_info.EMAIL_ADD = myCursor.getString(10);

			} while (myCursor.moveToNext());
		}
		if(myCursor!=null)
			myCursor.close();

		SQLiteDatabase.releaseMemory();
		return reg_info;
	}




	/*
	 * Add new rating and reviews
	 */
	public void InsertLISTINGRATINGREVIEW(String LISTINGRRID,String REGID,String CLIENTID,String CLIENTCATID,String RATING,String REVIEW,
			String approved,String active,String APPROVEDDATE,String USERNAME,String EMAIL_ADD) {

		String sql = "INSERT OR REPLACE into " + "TB_UM_LISTINGRATINGREVIEW" + " ("+ "LISTINGRRID"+","+"REGID"+","+"CLIENTID"+","+
				"RATING"+","+"REVIEW"+","+"ACTIVE"+","+"ISAPPROVED"+","+"APPROVEDDATE"+","+"USERNAME"+","+"EMAIL_ADD"+")"+" values "+"(?,?,?,?,?,?,?,?,?,?)" ;

		try {
			openDataBase();
			myDataBase.execSQL(sql, new Object[] { String.valueOf(LISTINGRRID), String.valueOf(REGID),
					String.valueOf(CLIENTID), String.valueOf(RATING), String.valueOf(REVIEW), String.valueOf(active),
					String.valueOf(approved), String.valueOf(APPROVEDDATE), String.valueOf(USERNAME),
					String.valueOf(EMAIL_ADD) });
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}



	public ClientDetails getRatingDetails(int clientid, int regid) {
		ClientDetails reg_info = null;
		openDataBase();

		Cursor myCursor = myDataBase
				.rawQuery(

						"SELECT * FROM TB_UM_LISTINGRATINGREVIEW where clientid="+clientid+"  and regid = " +regid+" and active=1"
						, null);
		if (myCursor.getCount() > 0) {
			myCursor.moveToFirst();
			do {
				reg_info = new ClientDetails();



				reg_info.LISTINGRRID = myCursor.getString(0);
				reg_info.REGID = myCursor.getString(1);
				reg_info.CLIENTID = myCursor.getString(2);
				reg_info.CLIENTCATID= myCursor.getString(3);
				reg_info.RATING = myCursor.getString(4);
				reg_info.REVIEW = myCursor.getString(5);
				reg_info.ACTIVE = myCursor.getString(6);
				reg_info.ISAPPROVED = myCursor.getString(7);
				reg_info.APPROVEDDATE = myCursor.getString(8);
				reg_info.USERNAME = myCursor.getString(9);
				reg_info.EMAIL_ADD = myCursor.getString(10);

			} while (myCursor.moveToNext());
		}
		if(myCursor!=null)
			myCursor.close();

		SQLiteDatabase.releaseMemory();
		return reg_info;
	}

	public ArrayList<ClientDetails> getListforreview(int nos,int clientid) {
		ArrayList<ClientDetails> reg_info_arr = new ArrayList<ClientDetails>();
		ClientDetails reg_info = null;	
		openDataBase();
		// DAYS is today minus the approval day in whole days, because date() drops the time of
		// day. A review approved three calendar days ago gives 3. "limit 0,nos" returns at most
		// nos rows, newest approval first, and skips empty reviews.
		String query="select username,approveddate," +
				"\t(julianday(date('now')) - julianday(date(approveddate))) AS DAYS," +
				"rating,review from tb_um_listingratingreview where clientid="+clientid+" and review <> ''" +
				" and isapproved =1  and active=1 order by approveddate desc limit 0,"+nos;

		Cursor myCursor = myDataBase
				.rawQuery(

						query
						, null);
		if (myCursor.getCount() > 0) {
			myCursor.moveToFirst();
			do {
				reg_info = new ClientDetails();


				reg_info.USERNAME = myCursor.getString(0);
				reg_info.APPROVEDDATE = myCursor.getString(1);
				reg_info.days= myCursor.getInt(2);
				reg_info.rating=myCursor.getInt(3);
				reg_info.REVIEW=myCursor.getString(4);

				reg_info_arr.add(reg_info);

			} while (myCursor.moveToNext());
		}
		if(myCursor!=null)
			myCursor.close();

		SQLiteDatabase.releaseMemory();
		return reg_info_arr;
	}

	public int  getReviewCountforClient(int clientid) {
		int count=0;
		openDataBase();
		String strstmt="Select  count (*) from TB_UM_LISTINGRATINGREVIEW where  clientid ="+clientid+" and active = 1 and isapproved = 1 and review <> ''";

		Cursor myCursor = myDataBase
				.rawQuery(

						strstmt
						, null);

		// count(*) always yields exactly one row, so count is read from the first row. The empty
		// loop only walks past it.
		if (myCursor.getCount() > 0) {
			myCursor.moveToFirst();
			count= myCursor.getInt(0);
			while (myCursor.moveToNext()) {
			}
		}
		if(myCursor!=null)
			myCursor.close();

		SQLiteDatabase.releaseMemory();
		return count;
	}





	public ArrayList<BranchDetails> getBRANCHES() {
		ArrayList<BranchDetails> branch=new ArrayList<BranchDetails>();
		openDataBase();
		Cursor myCursor=myDataBase.rawQuery("SELECT * FROM TB_UM_CLIENT_BRANCHES "
				, null);
		if(myCursor.getCount()>0){
			myCursor.moveToFirst();
			do{
				
				BranchDetails sea_info=new BranchDetails();
				sea_info.key =myCursor.getInt(0);
				// Latitude and longitude are read by position, columns 10 and 11 of
				// TB_UM_CLIENT_BRANCHES.
				sea_info.lat=myCursor.getDouble(10);
				sea_info.lon=myCursor.getDouble(11);

				branch.add(sea_info);
			}
			while(myCursor.moveToNext());
		}
		if(myCursor!=null)
			myCursor.close();

		SQLiteDatabase.releaseMemory();
		return branch;

	}




	public ArrayList<PromotionDetails> getPromotions() {
		openDataBase();
		ArrayList<PromotionDetails> branch=new ArrayList<PromotionDetails>();
		Cursor myCursor=myDataBase.rawQuery("SELECT * FROM TB_UM_PROMOS", null);
		if(myCursor.getCount()>0){
			myCursor.moveToFirst();
			do{
				
				PromotionDetails sea_info=new PromotionDetails();
				sea_info.key =myCursor.getInt(0);
				branch.add(sea_info);
			}
			while(myCursor.moveToNext());
		}
		if(myCursor!=null)
			myCursor.close();

		SQLiteDatabase.releaseMemory();
		return branch;
	}


	/**
	 * Precomputes the row's sine and cosine of lat and lon so the distance expressions need only
	 * multiplication and addition in SQL. Rows whose columns were never filled this way cannot be
	 * ranked by distance.
	 */
	public void injectvalues(int key,String parameter, double lat,double lon,String tablename) // fills the 4 cos/sin columns of the row
	{

		openDataBase();

		ContentValues cv=new ContentValues();

		cv.put("COSLAT",Math.cos(MathUtil.deg2rad(lat)));
		cv.put("SINLAT",Math.sin(MathUtil.deg2rad(lat)));
		cv.put("COSLNG",Math.cos(MathUtil.deg2rad(lon)));
		cv.put("SINLNG",Math.sin(MathUtil.deg2rad(lon)));


		myDataBase.update(tablename,cv,parameter+"="+key, null);
		// Closes myDataBase; later methods reopen it through openDataBase.
		myDataBase.close(); 




	}


	/**
	 * Build a query to sort by distance to the current location,
	 * using the columns prefixed with alias
	 * 
	 * @param alias
	 */
	public static String getDistanceQuery(String alias)
	{



		// The four values below are the sine and cosine of the current position. The returned
		// expression is cos(angular distance) =
		// cos(lat1)*cos(lat2)*(cos(lng1)*cos(lng2)+sin(lng1)*sin(lng2)) + sin(lat1)*sin(lat2). It
		// ranges from 1 at the same point to -1 at the antipode, so a larger value means nearer
		// and sorting descending gives nearest first. For an identical point it is
		// cos²lat*(cos²lng+sin²lng)+sin²lat = 1.
		double coslat=Math.cos(MathUtil.deg2rad(globalconstant.currentLatitude));
		double sinlat=Math.sin(MathUtil.deg2rad(globalconstant.currentLatitude));
		double coslng=Math.cos(MathUtil.deg2rad(globalconstant.currentLongitude));
		double sinlng=Math.sin(MathUtil.deg2rad(globalconstant.currentLongitude));




		// Replace latitude et longitude by their cosinus and sinus

		return new StringBuilder("(")
		.append(coslat).append('*').append(alias).append("COSLAT*(").append(alias).append("COSLNG*")
		.append(coslng).append("+").append(alias).append("SINLNG*")
		.append(sinlng).append(")+")
		.append(sinlat).append("*").append(alias).append("SINLAT")
		.append(")").toString();


	}

	public static String buildDistanceQuery(double latitude,
			double longitude) {
		// Same expression as getDistanceQuery on unprefixed columns. Here currentLatitude holds
		// cos(latitude), currentLongitude holds sin(latitude), currentLatitude1 holds
		// cos(longitude) and currentLongitude1 holds sin(longitude).
		double currentLatitude = Math.cos(MathUtil.deg2rad(latitude));
		double currentLongitude = Math.sin(MathUtil.deg2rad(latitude));
		double currentLatitude1 = Math.cos(MathUtil.deg2rad(longitude));
		double currentLongitude1 = Math.sin(MathUtil.deg2rad(longitude));

		return new StringBuilder("(").append(currentLatitude).append("*COSLAT*(COSLNG*")
		.append(currentLatitude1).append("+SINLNG*").append(currentLongitude1).append(")+")
		.append(currentLongitude).append("*SINLAT").append(")").toString();
	}


	public void injectdistance( String distance, String id)
	{
		openDataBase();
		ContentValues cv = new ContentValues();
		myDataBase.update("distance", cv, "CITY_MOSQUE_ID=?", new String[] { String.valueOf(id) });
		myDataBase.close();
	}
	





	public boolean isValidUser(String username,String password) {
		boolean flg=true;
		openDataBase();
		Cursor myCursor = myDataBase.rawQuery(

				"select * from User_Master where user_uname=? and user_password=?",
				new String[] { String.valueOf(username), String.valueOf(password) });
		// The user is valid when at least one row matches both username and password.
		if(myCursor.getCount()==0)
			flg=false;
		if(myCursor!=null)
			myCursor.close();
		myDataBase.close();
		SQLiteDatabase.releaseMemory();

		return  flg;
	}



	public void updateVersion(String versionno)
	{
		try {
			// Writes only while globalconstant.flagforasync is set; otherwise the call does
			// nothing.
			if(globalconstant.flagforasync){
				openDataBase();
				ContentValues initialValues = new ContentValues();
				initialValues.put("versionNumber", versionno);
				// Row versionid=1 holds the main version number. updateVersionForAdvertisement
				// writes the same column on row versionid=2.
				myDataBase.update("Version", initialValues, "versionid=1",
						null);
				myDataBase.close();
				SQLiteDatabase.releaseMemory();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	public void updateVersionForAdvertisement(String versionno)
	{
		try {
			openDataBase();
			ContentValues initialValues = new ContentValues();
			initialValues.put("versionNumber", versionno);
			myDataBase.update("Version", initialValues, "versionid=2",
					null);
			myDataBase.close();
			SQLiteDatabase.releaseMemory();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	public void updateForceclose(String forceclose)
	{
		try {
			openDataBase();
			ContentValues initialValues = new ContentValues();
			initialValues.put("FORCECLOSE", forceclose);
			// FORCECLOSE is stored on the same versionid=1 row that updateVersion writes.
			myDataBase.update("Version", initialValues, "versionid=1",
					null);
			SQLiteDatabase.releaseMemory();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


	public void deleteContact(int id) { 
		try { 
			openDataBase();
			myDataBase.delete("emergency_medplann", "emer_id" + "=" + id, null);
			myDataBase.close();
			SQLiteDatabase.releaseMemory();
		} catch (Exception ex) { 
			ex.printStackTrace(); 
		} 
	}

	public ArrayList<FilterMasterDetails> getFilterMasterListingForCategoryIdForBackup(int categoryKey){
		ArrayList<FilterMasterDetails> arrFilterMaster = new ArrayList<FilterMasterDetails>();
		FilterMasterDetails obj_filterMaster = null;
		StringBuffer strSql = new StringBuffer();

		// A filter is listed only if some active, approved client in the category links to it
		// through an active, approved branch. isVisble2 is 0 when any active, approved
		// TB_UM_CAT_FILTER_NOTVISIBLE row exists for this category and filter, because CASE treats
		// a nonzero count as true, and 1 otherwise.
		strSql.append("select FM.*,(Case when ( select count(*) from TB_UM_CAT_FILTER_NOTVISIBLE b where b.client_cat_id="+categoryKey+" and b.filter_id=fm.filter_id and b.active=1 and b.isapproved=1 ) then 0 else 1 end ) isVisble2 from TB_UM_FILTER FM where exists (select 1 from TB_UM_CLIENT C,TB_UM_CLIENT_FILTER CF,TB_UM_CLIENT_CAT_TRAN CCT,TB_UM_CLIENT_BRANCHES cb where C.CLIENT_ID =CCT.CLIENT_ID and cf.branch_id=cb.branch_id and cb.active=1 and cb.isapproved=1 and C.CLIENT_ID=CF.CLIENT_ID and ");
		strSql.append(" CCT.ACTIVE=1 ");
		strSql.append(" and cct.isapproved=1 and C.ACTIVE=1 ");
		strSql.append(" and c.isapproved=1 and CF.ACTIVE=1 and CCT.CLIENT_CAT_ID=");
		strSql.append(categoryKey);
		strSql.append(" and CF.FILTER_ID=FM.FILTER_ID) and FM.active=1 and FM.isapproved=1 order by fm.display_order");

		String selectStatement =  strSql.toString();
		openDataBase();


		Cursor c = myDataBase.rawQuery(selectStatement, null);
		if(c.getCount()>0){
			c.moveToFirst();
			do {

				obj_filterMaster = new FilterMasterDetails();
				obj_filterMaster.key = c.getInt(0);
				obj_filterMaster.filterMaster_name_en = c.getString(1);
				obj_filterMaster.filterMaster_name_ar = c.getString(2);
				obj_filterMaster.filterMaster_imageURL_normal = c.getString(3);
				obj_filterMaster.filterMaster_imageURL_selected = c.getString(4);
				obj_filterMaster.displayOrder = c.getInt(5);
				obj_filterMaster.filter_image_normal = c.getBlob(8);
				obj_filterMaster.filter_image_selected = c.getBlob(9);
				obj_filterMaster.isVisible = c.getInt(11);

				//==== get Filter Items list

				strSql.setLength(0);
				// strSql was emptied just above and is reused per filter. Items are kept only when
				// an active, approved client in the same category uses them, and they are ordered
				// case-insensitively by the name column of the current language.
				strSql.append("select FI.* from TB_UM_FILTER_ITEM FI where FI.FILTER_Id=");
				strSql.append(obj_filterMaster.key);
				strSql.append(" and FI.ACTIVE=1 and FI.isapproved=1 and exists (select 1 from TB_UM_CLIENT_CAT_TRAN CCT, TB_UM_CLIENT C,tb_um_client_filter cf where  C.CLIENT_ID=CCT.CLIENT_ID and  CCT.ACTIVE=1 and cct.isapproved=1 and  C.ACTIVE=1 and c.isapproved=1");
				strSql.append(" and CCT.CLIENT_CAT_ID=");
				strSql.append(categoryKey);
				strSql.append(" and C.CLIENT_ID=CF.CLIENT_ID and CF.FILTER_INFO_ID=FI.FILTER_ITEM_ID and FI.ACTIVE=1 and fi.isapproved=1  and CF.ACTIVE=1  ) Order by");
				if(globalconstant.isEnglishLanguage){
					strSql.append(" Upper(fi.filter_item_name)");
				}else
				{
					strSql.append(" Upper(fi.filter_item_name_a)");
				}




				String selectFilterStatement =  strSql.toString();
				openDataBase();

				FilterItemDetails obj_FilterItem=null;
				// Opened while the outer cursor c is still being iterated. It is closed on each
				// pass so that only one inner cursor is open at a time.
				Cursor c1 = myDataBase.rawQuery(selectFilterStatement, null);
				if(c1.getCount()>0){
					if(obj_filterMaster.arrFilterItems.size()>0)
						obj_filterMaster.arrFilterItems.clear();
					else
						obj_filterMaster.arrFilterItems = new ArrayList<FilterItemDetails>();

					c1.moveToFirst();
					do {
						obj_FilterItem = new FilterItemDetails();
						obj_FilterItem.key = c1.getInt(0);
						obj_FilterItem.filterItem_filterId = c1.getInt(1);
						obj_FilterItem.filterItem_name_en = c1.getString(2);
						obj_FilterItem.filterItem_name_ar= c1.getString(3);
						obj_FilterItem.displayOrder = c1.getInt(4);
						obj_filterMaster.arrFilterItems.add(obj_FilterItem);
					} while (c1.moveToNext());
				}
				if(c1!=null)
					c1.close();

				arrFilterMaster.add(obj_filterMaster);
			} while (c.moveToNext());
		}

		if(c!=null)
			c.close();

		return arrFilterMaster;
	}

	public void insertBPBLImage(byte [] byteArray,String advt_id){
		openDataBase();
		ContentValues cv = new ContentValues();
		cv.put("POPUP_IMAGE_RETINA", byteArray);
		// Only updates an existing advertisement. If no row has this ADVID, nothing is written and
		// no error is raised.
		myDataBase.update("TB_AA_ADVERTISEMENTS", cv, "ADVID=?", new String[] { String.valueOf(advt_id) });
		myDataBase.close();
		SQLiteDatabase.releaseMemory();

	}
	public void insertFPImage(byte [] byteArray,String advt_id){
		openDataBase();
		ContentValues cv = new ContentValues();
		cv.put("ADVT_IMAGE_RETINA", byteArray);
		// Same as insertBPBLImage but writes the ADVT_IMAGE_RETINA column. A missing ADVID row
		// again means no write.
		myDataBase.update("TB_AA_ADVERTISEMENTS", cv, "ADVID=?", new String[] { String.valueOf(advt_id) });
		myDataBase.close();
		SQLiteDatabase.releaseMemory();

	}

}
