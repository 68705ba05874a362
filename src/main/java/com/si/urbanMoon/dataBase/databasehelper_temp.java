package com.si.urbanMoon.dataBase;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.os.Handler;
import com.si.urbanMoon.utils.ColMgnt;
import com.si.urbanMoon.utils.ImageMgnt;
import com.si.urbanMoon.utils.RowMgnt;
import com.si.urbanMoon.utils.TableMgnt;
import com.si.urbanMoon.utils.Version;
import com.si.urbanMoon.utils.globalconstant;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.apache.commons.io.FileUtils;

public class databasehelper_temp extends SQLiteOpenHelper{

	//The Android's default system path of your application database.
	private String path = "/data/data/com.grppl.android.shell.CMBUMDroid/databases/";

	private static String DATABASE_NAME = "urbanmoon_7.1.9_kems.sqlite";


	//DB while comes while refreshing data
	private static String runtime_DATABASE_NAME_temp = "urbanmoon_6.0_with_images_dev_temp.sqlite";


	

	public SQLiteDatabase myDataBase;

	private String TAG = getClass().getSimpleName();

	private Context myContext;

	public databasehelper_temp(Context context) {
		super(context, DATABASE_NAME, null, 1);
		this.myContext = context;
	}	

	public void createDataBase() throws IOException{
		boolean dbExist = checkDataBase();
		if(dbExist){
		}else{
			this.getReadableDatabase();
			try {
				copyDataBase();
			} catch (IOException e) {
				throw new Error("Error copying database");
			}
		}
	}
	
	//copy temp databse 
	public void exchangeTempDatabase(){
		try {
			
			String path1 = path + DATABASE_NAME;
			String path2 = path + runtime_DATABASE_NAME_temp;
			copyDataBase(path1, path2);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static boolean copyFile(String sourceLocation , String destLocation) {
		boolean flag = true;
		try {
			File sd = Environment.getExternalStorageDirectory();
			
			if (sd.canWrite()) {
				File source = new File(sourceLocation);
				File dest = new File(sd+"/"+destLocation);
				
				if (!dest.exists()) {
					dest.createNewFile();
                }
				if (source.exists()) {
					InputStream src = new FileInputStream(source);
					OutputStream dst = new FileOutputStream(dest);
					
					// Transfer bytes from in to out
					byte[] buf = new byte[1024];
					int len;
					while ((len = src.read(buf)) > 0) {
						dst.write(buf, 0, len);
					}
					src.close();
					dst.close();

				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			flag = false;
		} 
		return flag;
	}
	
	//copy temp databse 
		public void exchangeDB(){
			try {
				
				{
					String path1 = path + DATABASE_NAME;
					File origindb = new File(path1);
					origindb.delete();
					if (globalconstant.flagforasync) {
						String path2 = path+ runtime_DATABASE_NAME_temp;
						copyDataBase(path2, path1);
						File f1 = new File(path + runtime_DATABASE_NAME_temp);
						f1.delete();
						System.out.println("um- " + path + runtime_DATABASE_NAME_temp + " file deleted.");
					}
				}
				
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	
	public void refreshCurrentScreenView(){
		System.out.println("um-refreshCurrentScreenView()");
			try {
				globalconstant.dbhelper.RefreshDB();
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (globalconstant.initParentCat != null) {
				globalconstant.initParentCat.fillAdapter(false);
			}

			if (globalconstant.initsDealCat != null) {
				globalconstant.initsDealCat.fillAdapter();
			}

			if (globalconstant.initsSearchCat != null) {
				if (globalconstant.searchProgress != null && globalconstant.searchProgress.isShowing()) {
					globalconstant.searchProgress.dismiss();
				}
				globalconstant.initsSearchCat.fillAdapter();
			}

			if (globalconstant.initClientCat != null) {
				if (globalconstant.clientlistingProgress != null && globalconstant.clientlistingProgress.isShowing()) {
					globalconstant.clientlistingProgress.dismiss();
				}
				globalconstant.initClientCat.fillAdapter();
			}

			if (globalconstant.initClientCat_WithoutSearch != null) {
				if (globalconstant.clientlistingProgress != null && globalconstant.clientlistingProgress.isShowing()) {
					globalconstant.clientlistingProgress.dismiss();
				}
				globalconstant.initClientCat_WithoutSearch.fillAdapter();
			}

			if (globalconstant.initSubCat != null) {
				globalconstant.initSubCat.fillAdapter();
			}

			if (globalconstant.initSubCatList != null) {
				globalconstant.initSubCatList.fillAdapter();
			}
	}


	public void exchangeorigionalDatabase(){
		try {
			Handler h = new Handler();
			h.postDelayed(new Runnable() {

				@Override
				public void run() {
					try {
						{
							String path1 = path + DATABASE_NAME;
							File origindb = new File(path1);
							origindb.delete();
							String path2 = path + DATABASE_NAME;
							if (globalconstant.flagforasync) {
								path1 = path+ runtime_DATABASE_NAME_temp;
								path2 = path + DATABASE_NAME;
								copyDataBase(path1, path2);
								File f1 = new File(path + runtime_DATABASE_NAME_temp);
								f1.delete();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					try {
						globalconstant.dbhelper.RefreshDB();
					} catch (Exception e) {
						e.printStackTrace();
					}

					if (globalconstant.initParentCat != null) {
						globalconstant.initParentCat.fillAdapter(false);
					}

					if (globalconstant.initsDealCat != null) {
						globalconstant.initsDealCat.fillAdapter();
					}

					if (globalconstant.initsSearchCat != null) {
						globalconstant.initsSearchCat.fillAdapter();
					}

					if (globalconstant.initClientCat != null) {
						globalconstant.initClientCat.fillAdapter();
					}

					if (globalconstant.initClientCat_WithoutSearch != null) {
						globalconstant.initClientCat_WithoutSearch.fillAdapter();
					}

					if (globalconstant.initSubCat != null) {
						globalconstant.initSubCat.fillAdapter();
					}                  

					if (globalconstant.initSubCatList != null) {
						globalconstant.initSubCatList.fillAdapter();
					}
				}


				
			}, 500);
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void copyDataBase(String p_source, String p_destination) throws IOException{
		System.out.println("um-exchange db (source path) : "+p_source);
		System.out.println("um-exchange db (destination path) : "+p_destination);
		File source = new File(p_source);
		File destination = new File(p_destination);
		FileUtils.copyFile(source, destination);
	}

	private boolean checkDataBase(){
		boolean checkdb = false;
		try{
			String myPath = path + DATABASE_NAME;
			File dbfile = new File(myPath);
			checkdb = dbfile.exists();
		}catch(SQLiteException e){
			e.printStackTrace();
		}
		return checkdb;
	}

	private void copyDataBase() throws IOException{
		try {
			InputStream myInput = myContext.getAssets().open(DATABASE_NAME);
			// Path to the just created empty db
			String outFileName = path + DATABASE_NAME;
			//Open the empty db as the output stream
			OutputStream myOutput = new FileOutputStream(outFileName);
			//transfer bytes from the inputfile to the outputfile
			byte[] buffer = new byte[1024];
			int length;
			while ((length = myInput.read(buffer))>0){
				myOutput.write(buffer, 0, length);
			}
			//Close the streams
			myOutput.flush();
			myOutput.close();
			myInput.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void openDataBase() throws SQLException{
		//open the database
		String myPath = path + runtime_DATABASE_NAME_temp;
		try{
			if(myDataBase !=null){

				if (!myDataBase.isOpen()) {

					myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
				}

			}else{
				myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
			}

		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public synchronized void close() {
		if (myDataBase != null)
			super.close();

	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
/************************************************** To check already exist or not *****************************************************/
	
	public boolean notAlreadyExist(String username){
		boolean flg = true;
		openDataBase();
		Cursor c = myDataBase.rawQuery("select * from User_Master where user_uname=?", new String[] { String.valueOf(username) });
		if(c.getCount() > 0){
			flg = false;
		}
		c.close();
		myDataBase.close();
		SQLiteDatabase.releaseMemory();
		return flg;
	}
	
	public ArrayList<Version> getversion(){
		ArrayList<Version> Version_List = new ArrayList<Version>();
		Version version =null;
		openDataBase();
		Cursor c = myDataBase.rawQuery("select * from Version",null );
		if(c.getCount() > 0){
			c.moveToFirst();
			do{
				version = new Version();
				version.versionID = c.getInt(0);
				version.versionNumber = c.getDouble(1);
				Version_List.add(version);
			}while(c.moveToNext());

		}
		c.close();
		SQLiteDatabase.releaseMemory();
		return Version_List;
	}
/************************************************* update data ************************************************************************/

	public void updateData(){
		openDataBase();
		int count = globalconstant.dic_data.size();
		myDataBase.beginTransaction();
		try{

			if (count != 0) {
				for (int i = 0; i < count; i++) {
					if (globalconstant.flagforasync) {
						TableMgnt tableMgnt = globalconstant.dic_data.get(i);

						if (tableMgnt.rowmgntArray != null) {
							int rowcount = tableMgnt.rowmgntArray.size();
							for (int j = 0; j < rowcount; j++) {
								if (globalconstant.flagforasync) {
									RowMgnt rowMgnt = tableMgnt.rowmgntArray.get(j);
									if (rowMgnt.ID != null) {
										globalconstant.progress++;
										
										// row ID: 1 = insert, 2 = update, 3 = mark inactive
										switch (Integer.parseInt(rowMgnt.ID)) {
										case 1:
											StringBuffer strstmt;
												
												try {
													strstmt = getInsertTemp(
															tableMgnt,
															rowMgnt);
													executeStatement(strstmt
															.toString());
												} catch (Exception e) {
													e.printStackTrace();
												}
	
											break;

										case 2:
											try {
												strstmt = getUpdateTemplateForTableName(
														tableMgnt, rowMgnt);
												executeStatement(strstmt
														.toString());
											} catch (Exception e) {
												e.printStackTrace();
											}

											break;

										case 3:
											try {
												strstmt = getDeleteTemplateForTableName(
														tableMgnt, rowMgnt);
												executeStatement(strstmt
														.toString());
											} catch (Exception e) {
												e.printStackTrace();
											}
											break;

										default:
											break;
										}
									}
								} else {
									globalconstant.progress = 0;
									globalconstant.pDialog.dismiss();
								}
							}
						}
					} else {
						globalconstant.progress = 0;
						globalconstant.pDialog.dismiss();
						break;
					}
				}

			} else {
				globalconstant.progress = 0;
				globalconstant.pDialog.dismiss();
				globalconstant.mNotificationHelper.completed();
			}
			myDataBase.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			myDataBase.endTransaction();
		}
		
	}
	
	public void updateDataAdvertisement() {
		openDataBase();
		globalconstant.iscopyingAdvertisement = true;
		int count = globalconstant.dic_data_for_advertisement.size();
		myDataBase.beginTransaction();
		try {
			for (int i = 0; i < count; i++) {
				if (globalconstant.flagforasync) {
					TableMgnt tableMgnt = globalconstant.dic_data_for_advertisement.get(i);
					if (tableMgnt.rowmgntArray != null) {
						int rowcount = tableMgnt.rowmgntArray.size();
						for (int j = 0; j < rowcount; j++) {
							if (globalconstant.flagforasync) {
								RowMgnt rowMgnt = tableMgnt.rowmgntArray.get(j);
								if (rowMgnt.ID != null) {
									switch (Integer.parseInt(rowMgnt.ID)) {
									case 1:
										StringBuffer strstmt = getInsertTemp(tableMgnt,
												rowMgnt);
										executeStatement(strstmt.toString());
										break;
									case 2:
										strstmt = getUpdateTemplateForTableName(tableMgnt,
												rowMgnt);
										executeStatement(strstmt.toString());
										// update

										break;
									case 3:

										strstmt = getDeleteTemplateForTableName(tableMgnt,
												rowMgnt);
										executeStatement(strstmt.toString());
										// delete
										break;

									default:
										break;
									}
								}
							}
						}
					}
				} else {
					break;
				}
			}
			myDataBase.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			myDataBase.endTransaction();
			globalconstant.iscopyingAdvertisement = false;
		}

	}
	
public boolean executeStatement(String strstmt){
	boolean result=true;
	
		try {
			myDataBase.execSQL(strstmt);
		} catch (Exception e) {
			e.printStackTrace();
			result=false;
		}
		
		return result;
	}


	private StringBuffer getInsertTemp(TableMgnt tableMgnt, RowMgnt rowMgnt){
		StringBuffer template = new StringBuffer();
		String tableName = tableMgnt.ID;
		template.append("INSERT OR REPLACE into "+tableName+" (");

		int count = rowMgnt.colmgntArray.size();
		for (int i = 0; i < count; i++) {
			ColMgnt colMgmt = rowMgnt.colmgntArray.get(i);
			template.append(colMgmt.colname);
			if (!(i==count-1)) {
				template.append(",");
			}
		}

		template.append(") values (");
		for (int i = 0; i < count; i++) {
			ColMgnt colMgmt = rowMgnt.colmgntArray.get(i);
			if (colMgmt.colvalue == null) {
				template.append("'nil'");
			}
			else
			{
				template.append("'" + colMgmt.colvalue + "'");
			}
			if (!(i==count-1)) {
				template.append(",");
			}
		}
		template.append(")");
		return template;
	}

	private StringBuffer getUpdateTemplateForTableName(TableMgnt tableMgmt, RowMgnt rowMgmt) {
		StringBuffer template = new StringBuffer();
		String tableName = tableMgmt.ID;
		template.append("Update " + tableName + " set ");
		int count = rowMgmt.colmgntArray.size();
		boolean isFirst = true;
		for (int i = 0; i < count; i++) {

			ColMgnt colMgmt = rowMgmt.colmgntArray.get(i);
			if (!colMgmt.colname.equalsIgnoreCase(tableMgmt.PK)) {
				if (!isFirst) {
					template.append(",");
				} else {
					isFirst = false;
				}
				template.append(colMgmt.colname + " = '" + colMgmt.colvalue + "'");
			}
		}
		int colcount = rowMgmt.colmgntArray.size();
		for (int i = 0; i < colcount; i++) {
			ColMgnt colMgmt = rowMgmt.colmgntArray.get(i);
			if (colMgmt.colname.equalsIgnoreCase(tableMgmt.PK)) {
				template.append(" where " + colMgmt.colname + " = '" + colMgmt.colvalue + "'");
				break;
			}
		}
		return template;
	}

	private StringBuffer getDeleteTemplateForTableName(TableMgnt tableMgmt, RowMgnt rowMgmt) {
		StringBuffer template = new StringBuffer();
		String tableName = tableMgmt.ID;
		template.append("Update " + tableName + " set ");
		int count = rowMgmt.colmgntArray.size();
	
		int colcount = rowMgmt.colmgntArray.size();
		for (int i = 0; i < colcount; i++) {
			ColMgnt colMgmt = rowMgmt.colmgntArray.get(i);
			if (colMgmt.colname.equalsIgnoreCase(tableMgmt.PK)) {
				template.append("Active = 0 where " + colMgmt.colname + "= '" + colMgmt.colvalue + "'");
				break;
			}
		}
		return template;
	}

	
	
	public void updateImages(){
	
		
		int size = globalconstant.img_Mgnt_array.size();
		System.out.println("test-size : "+size);
		myDataBase.beginTransaction();
		try {
			String str="";
			for (int i = 0; i < size; i++) {
				if (globalconstant.flagforasync) {
					ImageMgnt imageMgnt = globalconstant.img_Mgnt_array.get(i);

					if (imageMgnt.TAB_NAME.equalsIgnoreCase("TB_UM_CLIENT")) {
						if (imageMgnt.COLUMN_NAME.equalsIgnoreCase("CLIENT_IMAGE_ANDROID")) {
							 str="update "
									+ imageMgnt.TAB_NAME
									+ " set "
									+ imageMgnt.COLUMN_NAME
									+ " = \""
									+ imageMgnt.COLUMN_VALUE
									+ "\", CLIENT_IMAGE_OBJECT = null   where "
									+ imageMgnt.PK + " = " + imageMgnt.PK_VALUE;
						} else if (imageMgnt.COLUMN_NAME
								.equalsIgnoreCase("CLIENT_FEATURED_IMG_AND")) {
							str = "update "
									+ imageMgnt.TAB_NAME
									+ " set "
									+ imageMgnt.COLUMN_NAME
									+ " = \""
									+ imageMgnt.COLUMN_VALUE
									+ "\", Client_Featured_IMG_Data = null   where "
									+ imageMgnt.PK + " = " + imageMgnt.PK_VALUE;
						}
					} else if (imageMgnt.TAB_NAME
							.equalsIgnoreCase("TB_UM_CATEGORIES")) {

						str = "update " + imageMgnt.TAB_NAME
								+ " set " + imageMgnt.COLUMN_NAME
								+ " = \"" + imageMgnt.COLUMN_VALUE 
								+ "\", CAT_IMAGE_OBJECT = null "
								+ " where " + imageMgnt.PK + " = "
								+ imageMgnt.PK_VALUE;

					}
					else if (imageMgnt.TAB_NAME
							.equalsIgnoreCase("TB_UM_FILTER")) {
						str = "update " + imageMgnt.TAB_NAME
								+ " set " + imageMgnt.COLUMN_NAME
								+ " = \"" + imageMgnt.COLUMN_VALUE
								+ "\", FILTER_THUMB_NORMAL_OBJECT = null" 
								+ " ,FILTER_THUMB_SELECTED_OBJECT = null "
								+ " where " + imageMgnt.PK + " = "
								+ imageMgnt.PK_VALUE;

					}

					else if (imageMgnt.TAB_NAME
							.equalsIgnoreCase("TB_UM_PROMOS")) {

						str = "update " + imageMgnt.TAB_NAME
								+ " set " + imageMgnt.COLUMN_NAME
								+ " = \"" + imageMgnt.COLUMN_VALUE + "\", PROMO_BLOB = null  where "
								+ imageMgnt.PK + " = " + imageMgnt.PK_VALUE;

					} else if (imageMgnt.TAB_NAME.equalsIgnoreCase("TB_UM_DEALS")) {
						if (imageMgnt.COLUMN_NAME.equalsIgnoreCase("C_LOGO_IMAGE_ANDROID")) {
							str = "update "
									+ imageMgnt.TAB_NAME
									+ " set "
									+ imageMgnt.COLUMN_NAME
									+ " = \""
									+ imageMgnt.COLUMN_VALUE
									+ "\", C_IMAGE_BLOB = null   where "
									+ imageMgnt.PK + " = " + imageMgnt.PK_VALUE;
						} else if (imageMgnt.COLUMN_NAME
								.equalsIgnoreCase("D_IMAGE_ANDROID")) {
							 str = "update "
									+ imageMgnt.TAB_NAME
									+ " set "
									+ imageMgnt.COLUMN_NAME
									+ " = \""
									+ imageMgnt.COLUMN_VALUE
									+ "\", D_IMAGE_BLOB = null   where "
									+ imageMgnt.PK + " = " + imageMgnt.PK_VALUE;
						}
					}

					try {
						executeStatement(str);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					
					break;
				}
			}
			myDataBase.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			myDataBase.endTransaction();
		}
	}
	
	
}
