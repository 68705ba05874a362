/*
 * Manages the app's SQLite database file and every query on it. It copies a bundled database from
 * the assets on first run and duplicates the main file into a temp file. It applies queued row
 * changes and image URLs to that temp file through the shared myDataBase handle, then copies the
 * temp file back over the main one. openDataBase opens myDataBase on the temp file when needed,
 * and many methods close it after use, so most methods call openDataBase first while a few writers
 * expect it to be open already. Read methods build SQL and map each cursor row by column index
 * into detail objects, so each SELECT's column order is a contract with the mapping code below it.
 * Shared state lives in globalconstant: flagforasync cancels running updates, dic_data and
 * img_Mgnt_array feed the writers, isEnglishLanguage picks the sort column, and selected filters
 * pass through the grab...Id methods into IN clauses.
 */
package com.si.urbanMoon.dataBase;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.Environment;
import android.os.Handler;
import com.si.urbanMoon.utils.AdvertisementDetails;
import com.si.urbanMoon.utils.BranchContact;
import com.si.urbanMoon.utils.BranchDetails;
import com.si.urbanMoon.utils.CategoryDetails;
import com.si.urbanMoon.utils.ClientDetails;
import com.si.urbanMoon.utils.ClientFilterDetails;
import com.si.urbanMoon.utils.ColMgnt;
import com.si.urbanMoon.utils.FilterItemDetails;
import com.si.urbanMoon.utils.FilterMasterDetails;
import com.si.urbanMoon.utils.ImageMgnt;
import com.si.urbanMoon.utils.MathUtil;
import com.si.urbanMoon.utils.PromoSchedule;
import com.si.urbanMoon.utils.PromotionDetails;
import com.si.urbanMoon.utils.RatingDetails;
import com.si.urbanMoon.utils.RowMgnt;
import com.si.urbanMoon.utils.ShareDetails;
import com.si.urbanMoon.utils.SharedPrefrenceUtil;
import com.si.urbanMoon.utils.TableMgnt;
import com.si.urbanMoon.utils.TipOfTheDay;
import com.si.urbanMoon.utils.UserRegistrationDetails;
import com.si.urbanMoon.utils.Version;
import com.si.urbanMoon.utils.WebsiteDetails;
import com.si.urbanMoon.utils.globalconstant;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FileUtils;

/**
 * Extends SQLiteOpenHelper for its constructor, getReadableDatabase and close, while onCreate and
 * onUpgrade stay empty, so the tables come from the copied file rather than from this class. Reads
 * and writes go through the separately opened myDataBase handle, not through the helper's own
 * database object.
 */
public class databasehelper_temp extends SQLiteOpenHelper{

	//The Android's default system path of your application database.
	private String path = "/data/data/com.grppl.android.shell.CMBUMDroid/databases/";

	/**
	 * File name of the main database. It names the asset that copyDataBase() reads, the file under
	 * path that createDataBase, exchangeDB and exchangeorigionalDatabase replace, and the name
	 * passed to the SQLiteOpenHelper constructor. The field is static and not final, so a change
	 * affects every instance.
	 */
	private static String DATABASE_NAME = "urbanmoon_7.1.9_kems.sqlite";


	//DB while comes while refreshing data
	private static String runtime_DATABASE_NAME_temp = "urbanmoon_6.0_with_images_dev_temp.sqlite";


	

	/**
	 * Shared handle for every query and write. openDataBase assigns it; several methods close it
	 * after use, so the next openDataBase sees isOpen() false and reopens it. Methods that do not
	 * call openDataBase themselves, such as executeStatement, updateImages and
	 * InsertRegistrationInfo, rely on it being open already.
	 */
	public SQLiteDatabase myDataBase;

	private String TAG = getClass().getSimpleName();

	/**
	 * Kept for asset access in copyDataBase() and for the shared-preference read of the age value
	 * in getRegistrationInfo.
	 */
	private Context myContext;

	/**
	 * Registers DATABASE_NAME at version 1 with no cursor factory; the same version is passed on
	 * every construction, and onUpgrade has no steps to run.
	 */
	public databasehelper_temp(Context context) {
		super(context, DATABASE_NAME, null, 1);
		this.myContext = context;
	}	

	/**
	 * Copies the bundled database only when no file exists at path + DATABASE_NAME; an existing
	 * file, even an older one, is kept as it is. The test looks at the file only and does not open
	 * it.
	 */
	public void createDataBase() throws IOException{
		boolean dbExist = checkDataBase();
		if(dbExist){
		}else{
			// Lets the framework create its own database for DATABASE_NAME before the copy writes
			// to path + DATABASE_NAME, so the output file's folder exists when FileOutputStream
			// opens it, as long as path is the framework's database folder.
			this.getReadableDatabase();
			try {
				// copyDataBase() prints and swallows its own exceptions, so a failed copy returns
				// normally here and leaves whatever file the framework created in place.
				copyDataBase();
			} catch (IOException e) {
				throw new Error("Error copying database");
			}
		}
	}
	
	//copy temp databse 
	public void exchangeTempDatabase(){
		// Copies the main file over the temp file, so the temp copy starts as a full duplicate
		// that later writes through myDataBase then modify. Commons IO overwrites an existing
		// destination; any failure is printed and the method returns normally.
		try {
			
			String path1 = path + DATABASE_NAME;
			String path2 = path + runtime_DATABASE_NAME_temp;
			copyDataBase(path1, path2);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Copies sourceLocation to destLocation resolved under the external storage root, 1024 bytes
	 * at a time. Returns false only when an exception is thrown; when storage is not writable or
	 * the source does not exist it copies nothing and still returns true. Example: destLocation
	 * "dump/a.sqlite" becomes <storage root>/dump/a.sqlite; if the dump folder is missing,
	 * createNewFile throws an IOException and the result is false.
	 */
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
			// Replaces the main database file with the temp file after a refresh. The main file is
			// deleted first; then, only while flagforasync is still true, the temp file is copied
			// over it and deleted. Because the delete comes before the flag check, a false flag
			// leaves the main file deleted and the temp file in place. Errors are printed and the
			// method returns normally.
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
	
	/**
	 * Reloads data and refills each screen adapter that is set in globalconstant. RefreshDB on the
	 * shared helper runs first in its own try, so a failure there still lets the adapters refill
	 * from whatever state it left. Each screen reference is checked for null, so only screens that
	 * have been set are touched.
	 */
	public void refreshCurrentScreenView(){
		System.out.println("um-refreshCurrentScreenView()");
			try {
				globalconstant.dbhelper.RefreshDB();
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The parent category screen is refilled with the argument false; every other screen's
			// fillAdapter takes no argument.
			if (globalconstant.initParentCat != null) {
				globalconstant.initParentCat.fillAdapter(false);
			}

			if (globalconstant.initsDealCat != null) {
				globalconstant.initsDealCat.fillAdapter();
			}

			if (globalconstant.initsSearchCat != null) {
				// The search progress dialog is dismissed only when it exists and is showing, so
				// an already closed dialog is left alone before the adapter refills.
				if (globalconstant.searchProgress != null && globalconstant.searchProgress.isShowing()) {
					globalconstant.searchProgress.dismiss();
				}
				globalconstant.initsSearchCat.fillAdapter();
			}

			if (globalconstant.initClientCat != null) {
				// Both client listing screens share clientlistingProgress; whichever is handled
				// first dismisses it, and the second check then finds it not showing.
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
			// new Handler() binds to the calling thread's Looper, so this method needs a thread
			// that has one, usually the main thread; without one the constructor throws and the
			// outer catch prints it. The runnable then runs on that thread after 500 ms.
			Handler h = new Handler();
			h.postDelayed(new Runnable() {

				@Override
				public void run() {
					// Same swap as exchangeDB: the main file is deleted unconditionally, and the
					// temp file is copied over it and removed only while flagforasync is true.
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
					
					// After the swap, data are reloaded and each non-null screen refilled, as in
					// refreshCurrentScreenView but without dismissing any progress dialog.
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

	/**
	 * Copies p_source to p_destination with Commons IO, which overwrites an existing destination
	 * and throws an IOException when the source is missing, leaving the caller's catch to decide
	 * what follows. Both paths are printed first for tracing.
	 */
	private void copyDataBase(String p_source, String p_destination) throws IOException{
		System.out.println("um-exchange db (source path) : "+p_source);
		System.out.println("um-exchange db (destination path) : "+p_destination);
		File source = new File(p_source);
		File destination = new File(p_destination);
		FileUtils.copyFile(source, destination);
	}

	/**
	 * True when a file exists at path + DATABASE_NAME. The file is not opened or checked for
	 * content, so an empty or damaged file also counts as present.
	 */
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

	/**
	 * Streams the asset named DATABASE_NAME into path + DATABASE_NAME, replacing any existing
	 * file. Every exception is printed and swallowed, so callers cannot tell a failed copy from a
	 * successful one.
	 */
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
			// read returns -1 at end of stream, which ends the loop, and each write uses the count
			// actually read, so the last partial chunk is not padded to 1024 bytes.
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

	/**
	 * Opens the temp file path + runtime_DATABASE_NAME_temp read-write, not the main file, so
	 * every query and write through myDataBase works on the temp copy. On failure the exception is
	 * printed and myDataBase keeps its old value, so the caller's next call on it runs against
	 * that handle or throws.
	 */
	public void openDataBase() throws SQLException{
		//open the database
		String myPath = path + runtime_DATABASE_NAME_temp;
		try{
			// An open handle is reused; one closed by another method, or a null one, is replaced
			// by a fresh connection to the same file.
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

	/**
	 * Closes the shared handle and then the helper's own database, but only when myDataBase is
	 * non-null; with a null handle super.close() is skipped as well.
	 */
	@Override
	public synchronized void close() {
		if (myDataBase != null) {
			myDataBase.close();
			super.close();
		}

	}

	/**
	 * Left empty because the tables come from the copied asset file; the framework calls this only
	 * when it creates a new database for DATABASE_NAME.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	/**
	 * Left empty; the version passed in the constructor stays 1 and there are no migration steps.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
/************************************************** To check already exist or not *****************************************************/
	
	public boolean notAlreadyExist(String username){
		// Returns true when no User_Master row has user_uname equal to username, false when at
		// least one does. The name is bound as an argument, and String.valueOf turns a null
		// username into the text "null". The shared handle is closed afterwards, so the next call
		// reopens it.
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
	
	/**
	 * Reads every Version row, taking versionID from column 0 and versionNumber from column 1; an
	 * empty table gives an empty list. Unlike getCurrentDatabaseVersion it leaves the force-close
	 * column unread.
	 */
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
		// Applies the queued changes in globalconstant.dic_data in one transaction. For each table
		// and each row with a non-null ID, progress is incremented and the ID picks the statement
		// builder; each statement runs through executeStatement, which prints and swallows SQL
		// errors, so one bad row does not stop the batch. While flagforasync is false, progress is
		// reset to 0 and pDialog dismissed, and the outer loop stops. An empty dic_data gets the
		// same reset plus mNotificationHelper.completed().
		openDataBase();
		int count = globalconstant.dic_data.size();
		// All statements share one transaction: endTransaction in finally commits only if
		// setTransactionSuccessful was reached. An exception that escapes the loops, such as
		// Integer.parseInt failing on a non-numeric row ID, skips that call, so every change in
		// the batch is rolled back.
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
										// Counts one unit of progress per row with an ID, whether
										// or not its statement later succeeds; rows with a null ID
										// are skipped without counting.
										globalconstant.progress++;
										
										// row ID: 1 = insert, 2 = update, 3 = mark inactive
										switch (Integer.parseInt(rowMgnt.ID)) {
										case 1:
											StringBuffer strstmt;
												
												try {
													// This try catches failures while building the
													// template, for example a row whose column list is
													// null; SQL errors themselves are already caught
													// inside executeStatement.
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

										// Any other ID is ignored, although it was already counted
										// in progress above.
										default:
											break;
										}
									}
								} else {
									// Inside the row loop a cleared flag resets progress and
									// dismisses the dialog once for each remaining row of the
									// table; the outer loop's own check then ends the table loop.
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
			// Reached after a cancel too, so rows applied before flagforasync was cleared are
			// committed rather than rolled back.
			myDataBase.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			myDataBase.endTransaction();
		}
		
	}
	
	public void updateDataAdvertisement() {
		// Applies globalconstant.dic_data_for_advertisement with the same three row IDs as
		// updateData, but without progress counting or dialogs. iscopyingAdvertisement is true
		// from the start until finally resets it, even when the batch fails. Template building is
		// not wrapped per row here, so any exception from it leaves the loops and rolls back the
		// whole batch.
		openDataBase();
		globalconstant.iscopyingAdvertisement = true;
		int count = globalconstant.dic_data_for_advertisement.size();
		myDataBase.beginTransaction();
		try {
			for (int i = 0; i < count; i++) {
				// Clearing flagforasync ends the table loop; rows of the current table after that
				// point are skipped one by one by the inner check.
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
	
/**
 * Runs one SQL string on myDataBase without opening it first, so the handle must already be open.
 * Returns false after printing the exception when execSQL throws, true otherwise.
 */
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


	/**
	 * Builds an INSERT OR REPLACE for table tableMgnt.ID with the row's columns in list order and
	 * every value quoted as text; a null value becomes the text 'nil'. Example: columns A=1 and
	 * B=null on table T give INSERT OR REPLACE into T (A,B) values ('1','nil'). Through OR
	 * REPLACE, a row with an existing key is replaced instead of failing. With an empty column
	 * list the text is not valid SQL, so executeStatement returns false.
	 */
	private StringBuffer getInsertTemp(TableMgnt tableMgnt, RowMgnt rowMgnt){
		StringBuffer template = new StringBuffer();
		String tableName = tableMgnt.ID;
		template.append("INSERT OR REPLACE into "+tableName+" (");

		int count = rowMgnt.colmgntArray.size();
		for (int i = 0; i < count; i++) {
			ColMgnt colMgmt = rowMgnt.colmgntArray.get(i);
			template.append(colMgmt.colname);
			// The comma goes after every column except the last, leaving no trailing separator;
			// the value loop below follows the same rule.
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

	/**
	 * Builds an UPDATE that sets every column except the key named by tableMgmt.PK, compared
	 * case-insensitively, and targets the row by that key. Example: PK ID with columns ID=5 and
	 * NAME=x gives Update T set NAME = 'x' where ID = '5'. A null value is concatenated as the
	 * text 'null', unlike the 'nil' of getInsertTemp. isFirst keeps the comma off the first
	 * assignment.
	 */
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
		// The second pass appends the WHERE clause from the first column whose name matches PK;
		// when no column matches, no WHERE clause is added.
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

	/**
	 * Builds a soft delete: instead of removing the row it sets Active = 0 on the row whose key
	 * column matches tableMgmt.PK. Example: PK ID with ID=5 gives Update T set Active = 0 where
	 * ID= '5'. Only the key column's value is used; the other columns of the row play no part.
	 */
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

	
	
	/**
	 * Writes downloaded image URLs from globalconstant.img_Mgnt_array into their tables in one
	 * transaction, and each update also sets the matching cached blob column to null so the old
	 * image bytes are dropped. It does not call openDataBase, so myDataBase must already be open.
	 * The URL goes inside double quotes and PK_VALUE is appended without quotes. Clearing
	 * flagforasync stops the loop, and rows already written are still committed.
	 */
	public void updateImages(){
	
		
		int size = globalconstant.img_Mgnt_array.size();
		System.out.println("test-size : "+size);
		myDataBase.beginTransaction();
		try {
			String str="";
			for (int i = 0; i < size; i++) {
				if (globalconstant.flagforasync) {
					ImageMgnt imageMgnt = globalconstant.img_Mgnt_array.get(i);

					// Client images: the Android logo URL clears CLIENT_IMAGE_OBJECT and the
					// featured image URL clears Client_Featured_IMG_Data; table and column names
					// are matched case-insensitively.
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

						// Category images clear CAT_IMAGE_OBJECT whatever the column name is.
						str = "update " + imageMgnt.TAB_NAME
								+ " set " + imageMgnt.COLUMN_NAME
								+ " = \"" + imageMgnt.COLUMN_VALUE 
								+ "\", CAT_IMAGE_OBJECT = null "
								+ " where " + imageMgnt.PK + " = "
								+ imageMgnt.PK_VALUE;

					}
					else if (imageMgnt.TAB_NAME
							.equalsIgnoreCase("TB_UM_FILTER")) {
						// Filter images clear both the normal and the selected thumbnail blobs,
						// whichever of the URL columns changed.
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

						// Promotion images clear PROMO_BLOB.
						str = "update " + imageMgnt.TAB_NAME
								+ " set " + imageMgnt.COLUMN_NAME
								+ " = \"" + imageMgnt.COLUMN_VALUE + "\", PROMO_BLOB = null  where "
								+ imageMgnt.PK + " = " + imageMgnt.PK_VALUE;

					} else if (imageMgnt.TAB_NAME.equalsIgnoreCase("TB_UM_DEALS")) {
						// Deal images: the logo URL clears C_IMAGE_BLOB and the deal image URL
						// clears D_IMAGE_BLOB.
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

					// executeStatement already catches SQL errors, so a failed image row is
					// skipped and the loop continues with the next one.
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
	
	




	/**
	 * Add new reg information
	 */
	public void InsertRegistrationInfo(String REGID,String USERNAME,String EMAIL_ADD,String GENDER,String AGE,String APP_UDID,String TYPE,String PASSWORDS,String RatingCount,String ReviewCount) {


		// Replaces the stored registration with a single row: all rows of TB_UM_EMAILREGISTRATION
		// are deleted and the new one inserted in the same transaction, so the table holds only
		// this row after a commit. Values are bound as strings, and a null argument is stored as
		// the text "null" through String.valueOf. myDataBase must already be open. If either
		// statement throws, the delete is rolled back with the insert.
		myDataBase.beginTransaction();
		SQLiteStatement stmt11=null;
		SQLiteStatement stmt33=null;
		try {			
			String sql1 = "Delete from TB_UM_EMAILREGISTRATION";
			stmt11 = myDataBase.compileStatement(sql1);
			stmt11.execute();
			stmt11.clearBindings();

			String sql = "INSERT OR REPLACE into TB_UM_EMAILREGISTRATION (REGID,USERNAME,EMAIL_ADD,GENDER,AGE,APP_UDID,TYPE,PASSWORDS,RatingCount,ReviewCount) values (?,?,?,?,?,?,?,?,?,?)";

			stmt33 = myDataBase.compileStatement(sql);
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
	 * Returns the registration row, or null when the table is empty; with several rows the last
	 * one read wins. AGE comes from the shared preference RegisterAgeValue, defaulting to the
	 * empty string, rather than from column 4. REGID, APP_UDID and the two counters are read as
	 * ints.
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
				reg_info.REGID =  myCursor.getInt(0);
				reg_info.USERNAME =  myCursor.getString(1);
				reg_info.EMAIL_ADD =  myCursor.getString(2);	
				reg_info.GENDER =   myCursor.getString(3);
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
		// Fixed list of client ids whose logos this method downloads and stores; the values are
		// joined into the IN list below.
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
		// Runs only while globalconstant.isnetWork is true. It selects the Android image URL of
		// each listed client, downloads it through globalconstant.getLogoImage, and stores results
		// longer than 2 bytes in CLIENT_IMAGE_OBJECT through insertImageForTable. Clients with a
		// null or empty URL, or with a download of 2 bytes or less, keep their current blob.
		if (globalconstant.isnetWork) {
			ArrayList<ClientDetails> arr_UmClient = new ArrayList<ClientDetails>();
			StringBuffer strSql = new StringBuffer();
			strSql.append("select client_id, CLIENT_IMAGE_ANDROID from tb_um_client where client_id in(");

			List<String> entriesKeysList = Arrays.asList(keysArr);
			int len = entriesKeysList.size();

			// The ids are joined with " , " and nothing after the last, giving in(3 , 4 , ... ,
			// 1474).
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
			if(myCursor!=null)
				myCursor.close();
			SQLiteDatabase.releaseMemory();

			// len is reused for the number of rows found; ids with no client row are simply absent
			// from this list.
			len=arr_UmClient.size();
			for (int c = 0; c < len; c++) {
				ClientDetails category_info = arr_UmClient.get(c);
				if (category_info.client_imageURL_Android != null && category_info.client_imageURL_Android.length() > 0) {

					byte[] tempNormal = globalconstant.getLogoImage(category_info.client_imageURL_Android);
					if (tempNormal != null && tempNormal.length > 2) {
						// The write goes through globalconstant.dbhelper rather than this
						// instance, so the bytes land in whichever helper that field holds.
						globalconstant.dbhelper.insertImageForTable("TB_UM_CLIENT"
								,"CLIENT_IMAGE_OBJECT","CLIENT_ID",tempNormal,category_info.key);
					}

				}
			}
		}


	}

	/**
	 * Returns the user's active rating row for the client as a RatingDetails, or null when there
	 * is none; with several rows the last one read wins. The query matches clientid, regid and
	 * active = 1, and columns 0 to 10 are read as strings in table order.
	 */
	public RatingDetails getRatingsAndReviewsInformationandClientId(
			int clientID,int clientcatID, int regID) {

		RatingDetails reg_info = null;
		openDataBase();

		String strstmt="SELECT * from TB_UM_LISTINGRATINGREVIEW where clientid ="+clientID+"  and regid = "+regID+" and active = 1";
		Cursor myCursor = myDataBase
				.rawQuery(
						strstmt, null);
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

		// Stores a rating and review with INSERT OR REPLACE, so an existing row with the same key
		// is replaced as a whole. Ten columns are bound in list order; the active argument goes to
		// ACTIVE and approved to ISAPPROVED, the reverse of their order in the parameter list.
		// Failures are printed and ignored.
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



	/**
	 * Same lookup as getRatingsAndReviewsInformationandClientId but fills a ClientDetails; returns
	 * null when the user has no active row for the client and the last row when there are several.
	 */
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

	/**
	 * Returns up to nos approved, active, non-empty reviews of the client, newest approval date
	 * first. DAYS is today's julian day minus the approval date's, read as an int: a review
	 * approved 3 days ago gives 3.0, so days is 3. LIMIT 0,nos means offset 0 and at most nos
	 * rows; SQLite treats a negative nos as no limit.
	 */
	public ArrayList<ClientDetails> getListforreview(int nos,int clientid) {
		ArrayList<ClientDetails> reg_info_arr = new ArrayList<ClientDetails>();
		ClientDetails reg_info = null;	
		openDataBase();
		// date() is applied on both sides, so the time of day in approveddate is dropped and only
		// whole days count.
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

	/**
	 * Counts the client's active, approved reviews whose text is not empty; count(*) returns
	 * exactly one row, so the result is its value, 0 when nothing matches.
	 */
	public int  getReviewCountforClient(int clientid) {
		int count=0;
		openDataBase();
		String strstmt="Select  count (*) from TB_UM_LISTINGRATINGREVIEW where  clientid ="+clientid+" and active = 1 and isapproved = 1 and review <> ''";

		Cursor myCursor = myDataBase
				.rawQuery(

						strstmt
						, null);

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





	/**
	 * Lists every branch row, active or not, filling only the key from column 0 and latitude and
	 * longitude from columns 10 and 11, read as doubles.
	 */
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




	/**
	 * Lists every promotion row, filling only the key from column 0.
	 */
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
	 * Stores cos and sin of the latitude and longitude, converted to radians, in the row where
	 * parameter equals key in tablename. With these stored, getDistanceQuery can compute the
	 * distance term in SQL with only products and sums. Example: lat 0 and lon 90 give COSLAT 1,
	 * SINLAT 0, COSLNG about 6e-17 and SINLNG 1. The handle is closed afterwards.
	 */
	public void injectvalues(int key,String parameter, double lat,double lon,String tablename) // fills the 4 cos/sin columns of the row
	{

		openDataBase();

		ContentValues cv=new ContentValues();

		cv.put("COSLAT",Math.cos(MathUtil.deg2rad(lat)));
		cv.put("SINLAT",Math.sin(MathUtil.deg2rad(lat)));
		cv.put("COSLNG",Math.cos(MathUtil.deg2rad(lon)));
		cv.put("SINLNG",Math.sin(MathUtil.deg2rad(lon)));


		// The WHERE text is built as parameter=key, so parameter must be a column name of
		// tablename.
		myDataBase.update(tablename,cv,parameter+"="+key, null);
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



		// The returned expression equals the cosine of the central angle between the current
		// location and a row, cos(lat1)cos(lat2)cos(lng1-lng2) + sin(lat1)sin(lat2), with
		// cos(lng1-lng2) expanded into COSLNG*coslng + SINLNG*sinlng. Larger values mean nearer
		// rows, 1 for the same point; acos(value) * 6371 turns it into kilometres on a sphere of
		// Earth's mean radius. alias is pasted directly before each column, so it must include its
		// dot: b. gives b.COSLAT.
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

	/**
	 * Builds the same cosine expression as getDistanceQuery for the given coordinates and
	 * unprefixed columns. By the code, currentLatitude holds cos(lat), currentLongitude sin(lat),
	 * currentLatitude1 cos(lon) and currentLongitude1 sin(lon), which gives
	 * cos(lat)*COSLAT*(COSLNG*cos(lon)+SINLNG*sin(lon))+sin(lat)*SINLAT.
	 */
	public static String buildDistanceQuery(double latitude,
			double longitude) {
		double currentLatitude = Math.cos(MathUtil.deg2rad(latitude));
		double currentLongitude = Math.sin(MathUtil.deg2rad(latitude));
		double currentLatitude1 = Math.cos(MathUtil.deg2rad(longitude));
		double currentLongitude1 = Math.sin(MathUtil.deg2rad(longitude));

		return new StringBuilder("(").append(currentLatitude).append("*COSLAT*(COSLNG*")
		.append(currentLatitude1).append("+SINLNG*").append(currentLongitude1).append(")+")
		.append(currentLongitude).append("*SINLAT").append(")").toString();
	}


	/**
	 * Sets the text distance on the row of table distance whose CITY_MOSQUE_ID equals id, bound as
	 * an argument, then closes the shared handle.
	 */
	public void injectdistance( String distance, String id)
	{
		openDataBase();
		ContentValues cv = new ContentValues();
		cv.put("distance", distance);
		myDataBase.update("distance", cv, "CITY_MOSQUE_ID=?", new String[] { String.valueOf(id) });
		myDataBase.close();
	}
	





	/**
	 * True when a User_Master row matches both username and password, both bound as arguments;
	 * false when none does. The handle is closed afterwards.
	 */
	public boolean isValidUser(String username,String password) {
		boolean flg=true;
		openDataBase();
		Cursor myCursor = myDataBase.rawQuery(

				"select * from User_Master where user_uname=? and user_password=?",
				new String[] { String.valueOf(username), String.valueOf(password) });
		if(myCursor.getCount()==0)
			flg=false;
		if(myCursor!=null)
			myCursor.close();
		myDataBase.close();
		SQLiteDatabase.releaseMemory();

		return  flg;
	}



	/**
	 * Writes versionno into the Version row with versionid=1, but only while flagforasync is true,
	 * so a cancelled refresh leaves the stored version unchanged. The handle is closed afterwards.
	 */
	public void updateVersion(String versionno)
	{
		try {
			if(globalconstant.flagforasync){
				openDataBase();
				ContentValues initialValues = new ContentValues();
				initialValues.put("versionNumber", versionno);
				myDataBase.update("Version", initialValues, "versionid=1",
						null);
				myDataBase.close();
				SQLiteDatabase.releaseMemory();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * Writes versionno into the Version row with versionid=2 without checking flagforasync, then
	 * closes the handle.
	 */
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
	/**
	 * Stores forceclose in the FORCECLOSE column of the Version row with versionid=1; unlike
	 * updateVersion it leaves the handle open.
	 */
	public void updateForceclose(String forceclose)
	{
		try {
			openDataBase();
			ContentValues initialValues = new ContentValues();
			initialValues.put("FORCECLOSE", forceclose);
			myDataBase.update("Version", initialValues, "versionid=1",
					null);
			SQLiteDatabase.releaseMemory();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


	/**
	 * Deletes the rows of emergency_medplann whose emer_id equals id; on success the handle is
	 * closed, and any error is printed.
	 */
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

	/**
	 * Loads the filters used by at least one active, approved client in categoryKey that has an
	 * active, approved branch, in display order, then runs one more query per filter for its items
	 * used in that category. Visibility comes from the appended isVisble2 column: an active,
	 * approved not-visible row for this category and filter makes the count non-zero, which the
	 * CASE treats as true, giving 0; otherwise 1. Items sort by upper-cased name in the current
	 * language.
	 */
	public ArrayList<FilterMasterDetails> getFilterMasterListingForCategoryIdForBackup(int categoryKey){
		ArrayList<FilterMasterDetails> arrFilterMaster = new ArrayList<FilterMasterDetails>();
		FilterMasterDetails obj_filterMaster = null;
		StringBuffer strSql = new StringBuffer();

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
				// Columns 6, 7 and 10 of FM.* are not read; index 11 is the appended visibility
				// column, which places FM.* at indexes 0 to 10.
				obj_filterMaster.filter_image_normal = c.getBlob(8);
				obj_filterMaster.filter_image_selected = c.getBlob(9);
				obj_filterMaster.isVisible = c.getInt(11);

				//==== get Filter Items list

				strSql.setLength(0);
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
				Cursor c1 = myDataBase.rawQuery(selectFilterStatement, null);
				if(c1.getCount()>0){
					// The item list is emptied or replaced before filling, so only this query's
					// items remain in it.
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

				// A filter is kept in the result even when its item query finds no rows.
				arrFilterMaster.add(obj_filterMaster);
			} while (c.moveToNext());
		}

		if(c!=null)
			c.close();

		return arrFilterMaster;
	}

	/**
	 * Stores byteArray in POPUP_IMAGE_RETINA of the TB_AA_ADVERTISEMENTS row whose ADVID equals
	 * advt_id, then closes the handle.
	 */
	public void insertBPBLImage(byte [] byteArray,String advt_id){
		openDataBase();
		ContentValues cv = new ContentValues();
		cv.put("POPUP_IMAGE_RETINA", byteArray);
		myDataBase.update("TB_AA_ADVERTISEMENTS", cv, "ADVID=?", new String[] { String.valueOf(advt_id) });
		myDataBase.close();
		SQLiteDatabase.releaseMemory();

	}
	/**
	 * Same as insertBPBLImage but writes the ADVT_IMAGE_RETINA column.
	 */
	public void insertFPImage(byte [] byteArray,String advt_id){
		openDataBase();
		ContentValues cv = new ContentValues();
		cv.put("ADVT_IMAGE_RETINA", byteArray);
		myDataBase.update("TB_AA_ADVERTISEMENTS", cv, "ADVID=?", new String[] { String.valueOf(advt_id) });
		myDataBase.close();
		SQLiteDatabase.releaseMemory();

	}



    /**
     * Same read as getversion, but also takes column 2 into ForceCloseNo.
     */
    public ArrayList<Version> getCurrentDatabaseVersion() {
        ArrayList<Version> Version_List = new ArrayList<Version>();

        openDataBase();
        Cursor c = myDataBase.rawQuery("select * from Version", null);

        if (c.getCount() > 0) {
            c.moveToFirst();
            do {
                Version version=new Version();
                version.versionID=c.getInt(0);
                version.versionNumber=c.getDouble(1);
                version.ForceCloseNo=c.getInt(2);
                Version_List.add(version);
            } while (c.moveToNext());
        }

        c.close();
        SQLiteDatabase.releaseMemory();
        return Version_List;
    }


    /**
     * Returns the active, approved top-level categories, those whose CLIENT_CAT_ID equals
     * CLIENT_PARENT_CAT_ID, in DISPLAY_ORDER. hasSubCategory is 1 when some other active, approved
     * category names this one as parent, else 0; it is appended after CAT.* at index 11. Columns
     * 6, 7 and 10 are not read.
     */
    public ArrayList<CategoryDetails> getParentCategories() {
        ArrayList<CategoryDetails> TB_UM_CATEGORIES_LIST = new ArrayList<CategoryDetails>();

        openDataBase();
        Cursor c = myDataBase.rawQuery("SELECT CAT.*,(CASE WHEN (SELECT COUNT(*) FROM TB_UM_CATEGORIES B WHERE B.CLIENT_PARENT_CAT_ID=CAT.CLIENT_CAT_ID AND ACTIVE=1 and isapproved=1 AND B.CLIENT_CAT_ID<>CAT.CLIENT_CAT_ID)>0 then 1 else 0 end) hasSubCategory FROM TB_UM_CATEGORIES CAT WHERE CAT.ACTIVE = 1 and cat.isapproved=1  AND CLIENT_CAT_ID=CLIENT_PARENT_CAT_ID ORDER BY DISPLAY_ORDER", null);

        if (c.getCount() > 0) {
            c.moveToFirst();
            do {
                CategoryDetails cat_info = new CategoryDetails();
                cat_info.key = c.getInt(0);
                cat_info.category_name_en = c.getString(1);
                cat_info.category_name_ar = c.getString(2);
                cat_info.parentKey = c.getInt(3);
                cat_info.catImage_url_retina = c.getString(4);
                cat_info.catImage_url_normal = c.getString(5);
                cat_info.catImage_blob = c.getBlob(8);
                cat_info.RGBA=c.getString(9);
                cat_info.hasSubCategory = c.getInt(11);
                TB_UM_CATEGORIES_LIST.add(cat_info);

            } while (c.moveToNext());
        }

        c.close();
        SQLiteDatabase.releaseMemory();
        return TB_UM_CATEGORIES_LIST;
    }

    /**
     * Returns the active children of parentKey, excluding the row that is its own parent, in
     * display order; here the children are not checked for isapproved. hasSubCategory again marks
     * whether a child has active, approved children of its own.
     */
    public ArrayList<CategoryDetails> getSubCategoriesForParentKey(int parentKey) {
        ArrayList<CategoryDetails> TB_UM_CATEGORIES_LIST = new ArrayList<CategoryDetails>();

        openDataBase();
        Cursor c = myDataBase.rawQuery("SELECT cat.*,(CASE WHEN (SELECT COUNT(*) FROM TB_UM_CATEGORIES B WHERE B.CLIENT_PARENT_CAT_ID=CAT.CLIENT_CAT_ID AND ACTIVE=1 and isapproved=1 AND B.CLIENT_CAT_ID<>CAT.CLIENT_CAT_ID)>0 then 1 else 0 end) hasSubCategory FROM TB_UM_CATEGORIES cat where cat.ACTIVE=1 and CAT.CLIENT_CAT_ID<>CAT.CLIENT_PARENT_CAT_ID and CAT.CLIENT_PARENT_CAT_ID=" + parentKey + " order by cat.display_order", null);

        if (c.getCount() > 0) {
            c.moveToFirst();
            do {
                CategoryDetails cat_info = new CategoryDetails();
                cat_info.key = c.getInt(0);
                cat_info.category_name_en = c.getString(1);
                cat_info.category_name_ar = c.getString(2);
                cat_info.parentKey = c.getInt(3);
                cat_info.catImage_url_retina = c.getString(4);
                cat_info.catImage_url_normal = c.getString(5);
                cat_info.catImage_blob = c.getBlob(8);
                cat_info.RGBA=c.getString(9);
                cat_info.hasSubCategory = c.getInt(11);

                TB_UM_CATEGORIES_LIST.add(cat_info);
            } while (c.moveToNext());
        }
        c.close();
        SQLiteDatabase.releaseMemory();
        return TB_UM_CATEGORIES_LIST;

    }


    /**
     * Lists every active, approved filter in display order with its visibility for categoryKey
     * computed as in getFilterMasterListingForCategoryIdForBackup; no client usage is checked and
     * no items are loaded.
     */
    public ArrayList<FilterMasterDetails> getFilterMasterList(int categoryKey) {
        ArrayList<FilterMasterDetails> arrFilterMaster = new ArrayList<FilterMasterDetails>();
        StringBuffer strSql = new StringBuffer();
        StringBuffer strbufferforObjectkey = new StringBuffer();
        strSql.append("select FM.*,(Case when ( select count(*) from TB_UM_CAT_FILTER_NOTVISIBLE b where b.client_cat_id=" + categoryKey + " and b.filter_id=fm.filter_id and b.active=1 and b.isapproved=1 ) then 0 else 1 end ) isVisble2 from TB_UM_FILTER FM where  FM.active=1 and FM.isapproved=1 order by fm.display_order");


        String selectStatement = strSql.toString();

        openDataBase();
        Cursor c = myDataBase.rawQuery(selectStatement, null);

        if (c.getCount() > 0) {
            c.moveToFirst();
            do {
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

            } while (c.moveToNext());
        }

        c.close();

        return arrFilterMaster;

    }


    /**
     * Loads the filters of getFilterMasterList, then fetches all their active, approved items in
     * one query rather than one per filter. Each item is attached to the filter whose key equals
     * its FILTER_Id, found by a linear scan, so items keep the query's name order inside each
     * filter. Example: filter keys 2 and 5 give FI.FILTER_Id in(2,5).
     */
    public ArrayList<FilterMasterDetails> getFilterMasterListingForCategoryId(int categoryKey) {

        ArrayList<FilterMasterDetails> arrFilterMaster = new ArrayList<FilterMasterDetails>();
        arrFilterMaster = getFilterMasterList(categoryKey);

        StringBuffer strSql = new StringBuffer();
        StringBuffer strbufferforObjectkey = new StringBuffer();

        int size = arrFilterMaster.size();
        int i;

        for (i = 0; i < size; i++) {
            FilterMasterDetails obj_filterMaster = arrFilterMaster
                    .get(i);
            // Keys are joined with commas and none after the last. With no filters the list is
            // in(), which SQLite accepts and which matches nothing.
            if (i == size - 1)
                strbufferforObjectkey.append(obj_filterMaster.key);
            else
                strbufferforObjectkey.append(obj_filterMaster.key + ",");
        }
        strSql.append("select FI.* from TB_UM_FILTER_ITEM FI where FI.FILTER_Id in("
                + strbufferforObjectkey.toString()
                + ") and FI.ACTIVE=1 and FI.isapproved=1  Order by");

        if (globalconstant.isEnglishLanguage) {
            strSql.append(" Upper(fi.filter_item_name)");
        } else {
            strSql.append(" Upper(fi.filter_item_name_a)");
        }

        String selectFilterStatement = strSql.toString();
        openDataBase();
        Cursor c1 = myDataBase
                .rawQuery(selectFilterStatement, null);

        if (c1.getCount() > 0) {
            c1.moveToFirst();
            do {
                FilterItemDetails obj_FilterItem = new FilterItemDetails();
                obj_FilterItem.key = c1.getInt(0);
                obj_FilterItem.filterItem_filterId = c1.getInt(1);
                obj_FilterItem.filterItem_name_en = c1.getString(2);
                obj_FilterItem.filterItem_name_ar = c1.getString(3);
                obj_FilterItem.displayOrder = c1.getInt(4);
                for (i = 0; i < size; i++) {
                    FilterMasterDetails obj_filterMaster = arrFilterMaster
                            .get(i);
                    if (obj_filterMaster.key == obj_FilterItem.filterItem_filterId) {
                        obj_filterMaster.arrFilterItems.add(obj_FilterItem);
                        break;
                    }
                }
            } while (c1.moveToNext());
        }
        c1.close();
        return arrFilterMaster;

    }


    /**
     * Returns the active filters used by at least one of the given clients, one row per filter
     * through GROUP BY fm.filter_id, in display order, each with the active items those clients
     * use. The left outer join brings the not-visible row for this category, and ifnull turns a
     * missing row into 0. An empty clientArray adds no IN clause, so filters and items of every
     * active client count.
     */
    public ArrayList<FilterMasterDetails> getFilterMasterListingImprovisedForCategoryId(int categoryKey, ArrayList<ClientDetails> clientArray) {

        ArrayList<FilterMasterDetails> arrFilterMaster = new ArrayList<FilterMasterDetails>();

        StringBuffer strSql = new StringBuffer();

        strSql.append("select FM.*, ifnull(nvf.active,0) as visibility from tb_um_filter fm left outer join tb_um_Cat_filter_notvisible nvf on fm.filter_id=nvf.filter_id and nvf.client_Cat_id=" + categoryKey + " , tb_UM_client c, tb_um_client_filter cf where cf.client_id=c.client_id and fm.active=1 and CF.ACTIVE=1 and cf.filter_id=fm.filter_id ");

        int clientCount = clientArray.size();

        if (clientCount > 0) {
            // Client keys are joined with commas; the last key closes the IN list with its
            // parenthesis.
            strSql.append("and cf.client_id in(");
        }

        for (int i = 0; i < clientCount; i++) {
            ClientDetails client = clientArray.get(i);

            if (i == clientCount - 1) {
                strSql.append(client.key + ")");
            } else {
                strSql.append(client.key + ",");
            }
        }
        strSql.append(" group by fm.filter_id order by fm.display_order");


        String selectStatement = strSql.toString();
        openDataBase();
        Cursor c = myDataBase.rawQuery(selectStatement, null);

        if (c.getCount() > 0) {
            c.moveToFirst();
            do {
                FilterMasterDetails obj_filterMaster = new FilterMasterDetails();
                obj_filterMaster.key = c.getInt(0);
                obj_filterMaster.filterMaster_name_en = c.getString(1);
                obj_filterMaster.filterMaster_name_ar = c.getString(2);
                obj_filterMaster.filterMaster_imageURL_normal = c.getString(3);
                obj_filterMaster.filterMaster_imageURL_selected = c.getString(4);
                obj_filterMaster.displayOrder = c.getInt(5);
                obj_filterMaster.filter_image_normal = c.getBlob(8);
                obj_filterMaster.filter_image_selected = c.getBlob(9);
                // a row in the not-visible table marks the filter as hidden
                obj_filterMaster.isVisible = (c.getInt(11) == 1) ? 0 : 1;

                strSql.setLength(0);
                // The item query repeats the same client restriction inside its EXISTS subquery;
                // the ) appended before Order by closes that subquery after the optional IN list.
                strSql.append("select FI.* from TB_UM_FILTER_ITEM FI where FI.FILTER_Id=" + obj_filterMaster.key + " and FI.ACTIVE=1  and exists (select 1 from  TB_UM_CLIENT C,tb_um_client_filter cf where     C.CLIENT_ID=CF.CLIENT_ID and       CF.FILTER_INFO_ID=FI.FILTER_ITEM_ID and FI.ACTIVE=1  and CF.ACTIVE=1 ");

                if (clientCount > 0) {
                    strSql.append("and cf.client_id in(");
                }

                for (int i = 0; i < clientCount; i++) {
                    ClientDetails client = clientArray.get(i);

                    if (i == clientCount - 1) {
                        strSql.append(client.key + ")");
                    } else {
                        strSql.append(client.key + ",");
                    }
                }

                strSql.append(") Order by ");
                if (globalconstant.isEnglishLanguage)
                    strSql.append(" Upper(fi.filter_item_name)");
                else {
                    strSql.append(" Upper(fi.filter_item_name_a)");
                }
                String selectFilterStatement = strSql.toString();
                openDataBase();
                Cursor c1 = myDataBase.rawQuery(selectFilterStatement, null);

                if (c1.getCount() > 0) {
                    if (obj_filterMaster.arrFilterItems.size() > 0)
                        obj_filterMaster.arrFilterItems.clear();
                    else
                        obj_filterMaster.arrFilterItems = new ArrayList<>();
                    c1.moveToFirst();
                    do {
                        FilterItemDetails obj_FilterItem = new FilterItemDetails();
                        obj_FilterItem.key = c1.getInt(0);
                        obj_FilterItem.filterItem_filterId = c1.getInt(1);
                        obj_FilterItem.filterItem_name_en = c1.getString(2);
                        obj_FilterItem.filterItem_name_ar = c1.getString(3);
                        obj_FilterItem.displayOrder = c1.getInt(4);
                        obj_filterMaster.arrFilterItems.add(obj_FilterItem);
                    } while (c1.moveToNext());
                }
                c1.close();
                arrFilterMaster.add(obj_filterMaster);
            } while (c.moveToNext());
        }

        c.close();

        return arrFilterMaster;
    }

    /**
     * True when at least one filter has a selected item index; false for an empty list or when
     * nothing is selected. Callers use it to decide whether to run the filter narrowing at all.
     */
    public boolean isValidFiltersAvailable(ArrayList<FilterMasterDetails> filterArray) {
        boolean isValidCheck = false;

        int size = filterArray.size();
        for (int i = 0; i < size; i++) {
            FilterMasterDetails filterMaster = filterArray.get(i);

            if (filterMaster.arrSelectedFilterItemObjectIndexes.size() > 0) {
                isValidCheck = true;
                break;
            }
        }
        return isValidCheck;
    }


    /**
     * Narrows client ids filter by filter: for each filter with selections, it selects clients
     * having any selected item of that filter, OR within a filter, limited to the ids the previous
     * filters returned, AND across filters. Example: items 7 and 9 of filter A match clients 1, 2
     * and 3; item 4 of filter B within in(1, 2, 3) matches 2, so the result is [2]. One filter
     * matching nothing returns the empty list at once. With nothing selected the result is empty
     * too, which is why callers check isValidFiltersAvailable first.
     */
    public ArrayList<Integer> grabFilterClientIdForCategoryId(int categoryKey, ArrayList<FilterMasterDetails> filterArray) {

        StringBuffer strSql = new StringBuffer();
        String str;
        ArrayList<Integer> filterClientList = new ArrayList<>();

        int size = filterArray.size();
        for (int i = 0; i < size; i++) {
            strSql.setLength(0);
            // Base query: active, approved clients joined to their filter rows through active,
            // approved branches; it is rebuilt from scratch for each filter.
            str = "SELECT c.client_id FROM TB_UM_CLIENT c,TB_UM_CLIENT_FILTER cf, TB_UM_CLIENT_BRANCHES cb where cb.branch_id=cf.branch_id and cb.active=1 and  cb.isapproved=1 and   c.Active=1 and c.isapproved=1 ";
            strSql.append(str);

            FilterMasterDetails filterMaster = filterArray.get(i);
            int selectedItemCount = filterMaster.arrSelectedFilterItemObjectIndexes.size();
            if (selectedItemCount > 0) {
                strSql.append(" and c.client_id=cf.client_id and cf.filter_id =" + filterMaster.key + "  and cf.active=1 and cf.isapproved=1  ");
                strSql.append(" and cf.filter_info_id in(");
                int cnt = 1;
                if (selectedItemCount > 0) {
                    int sizeofSelectedFileter = filterMaster.arrSelectedFilterItemObjectIndexes.size();
                    int index;

                    for (int j = 0; j < sizeofSelectedFileter; j++) {
                        // The selected values are positions in arrFilterItems, not item keys; the
                        // key is looked up through them.
                        index = filterMaster.arrSelectedFilterItemObjectIndexes.get(j);
                        FilterItemDetails filterItem = filterMaster.arrFilterItems.get(index);

                        // cnt counts from 1, so the item where it equals selectedItemCount closes
                        // the list with ) instead of a comma.
                        if (cnt == selectedItemCount) {
                            strSql.append(filterItem.key + ") ");
                        } else {
                            strSql.append(filterItem.key + ", ");
                        }
                        cnt++;
                    }
                }

                // narrow down to the clients matched by the previous filters
                int filterClientCnt = filterClientList.size();
                int filterItem;
                cnt = 1;
                if (filterClientCnt > 0) {
                    strSql.append("and c.client_id in(");

                    for (int k = 0; k < filterClientCnt; k++) {
                        filterItem = filterClientList.get(k);

                        if (cnt == filterClientCnt) {
                            strSql.append(filterItem + ") ");
                        } else {
                            strSql.append(filterItem + ", ");
                        }
                        cnt++;
                    }
                }
                strSql.append("group by c.client_id");

                String selectStatement = strSql.toString();
                // The previous ids are already pasted into the SQL text, so the list can be
                // emptied before the query refills it.
                if (filterClientList.size() > 0)
                    filterClientList.clear();
                else
                    filterClientList = new ArrayList<Integer>();

                openDataBase();
                Cursor c = myDataBase.rawQuery(selectStatement, null);

                if (c.getCount() > 0) {
                    c.moveToFirst();
                    do {
                        filterClientList.add(c.getInt(0));

                    } while (c.moveToNext());
                }

                c.close();
                if (filterClientList.size() == 0)
                    return filterClientList;
            }
        }
        return filterClientList;
    }

    /**
     * Returns the CLIENT_IMAGE_OBJECT blob of the client, or null when no row matches or the
     * column holds null.
     */
    public byte[] getImageForClient(int client_id) {

        String str = "select CLIENT_IMAGE_OBJECT from TB_UM_CLIENT where client_id = " + client_id;

        byte[] blobval = null;
        openDataBase();
        Cursor c = myDataBase.rawQuery(str, null);

        if (c.getCount() > 0) {
            c.moveToFirst();
            do {
                blobval = c.getBlob(0);


            } while (c.moveToNext());
        }
        c.close();


        return blobval;

    }



	/**
	 * Lists the clients of one category after narrowing by any selected filters. sortorder 1 uses
	 * a query that left-joins each branch, so rows carry branch id and coordinates, groups by
	 * client name and sorts by name; 0 groups by client id and sorts by name; 2 sorts by rating
	 * average, then rating count, then name. Other values use the shape without branches and add
	 * no grouping or order. Names sort on the English or Arabic column by isEnglishLanguage.
	 */
	public ArrayList<ClientDetails> getClientListingForCategoryId(int category_Tran_id, int sortorder, ArrayList<FilterMasterDetails> filterArrayList)  {
		ArrayList<ClientDetails> arr_client_list = new ArrayList<ClientDetails>();
		
		ArrayList<Integer> clientIdMatchingFilter = new ArrayList<Integer>();
		if(filterArrayList.size() > 0)
		{
			if(isValidFiltersAvailable(filterArrayList))
			{
				clientIdMatchingFilter = grabFilterClientIdForCategoryId(category_Tran_id, filterArrayList);
				int cntClient = clientIdMatchingFilter.size();
				// An empty id list after narrowing means no client passes the selected filters, so
				// an empty listing is returned without running the main query.
				if(cntClient == 0)return arr_client_list;
			}
		}
		StringBuffer strSql = new StringBuffer();
		
		if(sortorder == 1)
		{
			// This column order fixes the indexes read below: 24 is client_brief_info, 25
			// hasmorebranches, 26 editorpick, 27 reviewcount, 28 branch_id, 29 and 30 latitude and
			// longitude, 31 to 34 the featured fields and 35 featurelisting. hasmorebranches is 1
			// when the client has more than one active, approved branch; editorpick is the push
			// row's active value, 0 when there is none.
			String temp = "SELECT "
					+	"c.client_id, "
					+	"  c.client_name, "
					+	"  c.client_name_a, "
					+	"  c.client_brief_info, "
					+	"  c.client_brief_info_a, "
					+	"  c.client_detail_info, "
					+	"  c.client_detail_info_a, "
					+	"  c.client_image_retina, "
					+	"  c.client_image_normal, "
					+	"  c.active, "
					+	"  0, "
					+	"  c.client_sticky, "
					+	"  c.client_like_count, "
					+	"  c.client_dislike_count, "
					+	"  c.client_like_action, "
					+	"  c.isfavorite, "
					+	"  c.isapproved, "
					+	"  c.client_image_android, c.Instagram, c.Facebook, c.Twitter,"
					+  "c.RatingCount, c.RatingAvg, "
					+ "  d.client_cat_tran_id, "
					+	"  client_brief_info, "
					+	"  ( CASE "
					+	"WHEN "
					+	"  (SELECT COUNT(*) "
					+	"   FROM tb_um_client_branches r "
					+	"   WHERE r.client_id = c.client_id "
					+	"   AND r.active = 1 and r.isapproved=1 ) > 1 THEN "
					+	"    1 "
					+	"   ELSE "
					+	"    0 "
					+	"   END) hasmorebranches, "
					+	"  ifnull( "
					+	"  (SELECT cp.active "
					+	"   FROM tb_um_client_to_push cp "
					+	"   WHERE cp.client_id = c.client_id), "
					+	"     0) editorpick, "
					+ "   (SELECT COUNT(*) "
					+ "   FROM tb_um_listingratingreview r "
					+ "   WHERE r.clientid = c.client_id "
					+ "   AND r.isapproved = 1  and r.active=1  AND r.review <>'') AS reviewcount, b.branch_id, "
					+ "  b.latitude, "
					+ "  b.longitude , c.featurednote ,c.featurednote_a ,c.client_featured_img_and,c.client_featured_img_data , d.featurelisting"

					+	" FROM tb_um_client c LEFT OUTER JOIN tb_um_client_branches b ON c.client_id = b.client_id, "
					+	"  tb_um_client_cat_tran d"
					+	" WHERE c.active = 1  AND c.isapproved=1 and c.client_id = d.client_id "
					+	" AND d.client_cat_id = " + category_Tran_id;

			
			strSql.append(temp);
			int cntClients = clientIdMatchingFilter.size();
			// The ids from the filter step become an IN list; when no filter was applied the list
			// is empty and no restriction is added.
			if(cntClients > 0){
				strSql.append(" and c.client_id in(");
				int cnt = 1;
				for(int i=0; i<cntClients;i++)
				{
					int cntItem = clientIdMatchingFilter.get(i);
					if(cnt == cntClients) strSql.append(cntItem + ") ");
					else strSql.append(cntItem + ", ");
					
					++cnt;
				}
			}
		}
		else
		{ 
			// rating subqueries; built but not used in the query below
			String average_rating = "(select avg(rating) from tb_um_LISTINGRATINGREVIEW"
					+"  R where R.clientid=  c.client_id "
					+"and R.clientcatid = " +category_Tran_id
					+"  and R.rating > 0) "
					+"  as ratingavg, "
					+"(select count(*) from tb_um_LISTINGRATINGREVIEW"
					+"  R where R.clientid=  c.client_id "
					+"and R.clientcatid = " +category_Tran_id
					+" "
					+" and R.rating > 0) "
					+" as rating "
					+ ",(select count(*) from tb_um_LISTINGRATINGREVIEW"
					+"  R where R.clientid=  c.client_id "
					+"and R.clientcatid = " +category_Tran_id
					+" and R.isapproved = 1 and R.review <>'') AS REVIEWCOUNT ";
			
			// Shape for sort orders other than 1, with no branch join: 24 is the constant 0 named
			// distance, 25 hasmorebranches, 26 editorspick, 1 when the client has an active,
			// approved push row, 27 reviewcount, 28 to 31 the featured fields and 32
			// featurelisting.
			String temp = "SELECT "
					+	"c.client_id, "
					+	"  c.client_name, "
					+	"  c.client_name_a, "
					+	"  c.client_brief_info, "
					+	"  c.client_brief_info_a, "
					+	"  c.client_detail_info, "
					+	"  c.client_detail_info_a, "
					+	"  c.client_image_retina, "
					+	"  c.client_image_normal, "
					+	"  c.active, "
					+	" 0, "
					+	"  c.client_sticky, "
					+	"  c.client_like_count, "
					+	"  c.client_dislike_count, "
					+	"  c.client_like_action, "
					+	"  c.isfavorite, "
					+	"  c.isapproved, "
					+	"  c.client_image_android, c.Instagram, c.Facebook, c.Twitter,"
					+  "c.RatingCount, c.RatingAvg, "
					+  "cct.CLIENT_CAT_TRAN_ID, "
					+	"0 as distance, "
					+	"( "
					+  " CASE "
					+  " WHEN "
					+  " (SELECT COUNT(*) "
					+	"  FROM tb_um_client_branches b "
					+	"  WHERE b.client_id = c.client_id "
					+	"  AND b.active = 1 and b.isapproved = 1 )"
					+	" > 1 THEN "
					+	" 1 "
					+	" ELSE "
					+	" 0 "
					+	" END) hasmorebranches,"
					+	"( "
					+	" CASE "
					+	" WHEN "
					+	" (SELECT COUNT(*) "
					+	"  FROM tb_um_client_to_push cp "
					+	"  WHERE cp.client_id = c.client_id "
					+	"  AND cp.active = 1 and cp.isapproved=1 )"
					+	" > 0 THEN "
					+	" 1 "
					+	" ELSE "
					+	" 0 "
					+	" END) editorspick, "
					+ "(SELECT COUNT(*) "
					+ " FROM tb_um_listingratingreview r "
					+ " WHERE r.clientid = c.client_id "
					+ " AND r.isapproved = 1 and r.active=1   AND r.review <> '') AS reviewcount," +
					"c.featurednote ,c.featurednote_a ,c.client_featured_img_and,c.client_featured_img_data, cct.featurelisting"

					+ " FROM "
					+ "tb_um_client c, "
					+ "tb_um_client_cat_tran cct "
					+ "WHERE cct.active = 1 and cct.isapproved=1 "
					+ "AND cct.client_cat_id = " + category_Tran_id
					+ " AND cct.client_id = c.client_id "
					+ "AND c.active = 1 and c.isapproved=1";
			
			strSql.append(temp);
			int cntClients = clientIdMatchingFilter.size();
			if(cntClients > 0){
				strSql.append(" and c.client_id in(");
				int cnt = 1;
				for(int i=0; i<cntClients;i++)
				{
					int cntItem = clientIdMatchingFilter.get(i);
					if(cnt == cntClients) strSql.append(cntItem + ") ");
					else strSql.append(cntItem + ", ");
					
					++cnt;
				}
			}
		}
		
		switch (sortorder) {
		case 1:

			if (globalconstant.isEnglishLanguage) {
				// Sort order 1 groups by client name, so clients sharing a name collapse into one
				// row.
				strSql.append(" group by (c.client_name)  order by"
						+ " Upper(c.Client_name)");
			} else {
				strSql.append(" group by (c.client_name_a)  order by"
						+ " Upper(c.Client_name_a)");
			}

			break;
		case 0:

			if (globalconstant.isEnglishLanguage) {
				strSql.append("  group by c.client_id order by Upper(c.Client_name)");
			} else {
				strSql.append("  group by c.client_id order by Upper(c.Client_name_a)");
			}

			break;
		case 2:

			if (globalconstant.isEnglishLanguage) {
				strSql.append("  group by c.client_id order by c.ratingavg DESC,c.ratingcount DESC , Upper(c.Client_name)");
			} else {
				strSql.append("  group by c.client_id order by c.ratingavg DESC,c.ratingcount DESC ,Upper(c.Client_name_a)");
			}
			break;
		default:
			break;
		}

		String selectStatement = strSql.toString();
		
		openDataBase();
		
		Cursor c = myDataBase.rawQuery(selectStatement, null);
		ClientDetails obj_client;

		if (c.getCount() > 0) {

			c.moveToFirst();
			do {
				obj_client = new ClientDetails();

				obj_client.key = c.getInt(0);
				obj_client.client_name_en = c.getString(1);
				obj_client.client_name_ar = c.getString(2);
				obj_client.client_brief_en = c.getString(3);
				obj_client.client_brief_ar = c.getString(4);
				obj_client.client_detail_en = c.getString(5);
				obj_client.client_detail_ar = c.getString(6);
				obj_client.client_imageURL_retina = c.getString(7);
				obj_client.client_imageURL_normal = c.getString(8);
				obj_client.sticky = c.getString(11);
				obj_client.client_count_like = c.getDouble(12);
				obj_client.client_count_dislike = c.getDouble(13);
				obj_client.client_action_like = c.getInt(14);
				obj_client.isFavoirite = c.getInt(15);
				obj_client.client_imageURL_Android = c.getString(17);
				obj_client.instagramlink = c.getString(18);
				obj_client.facebooklink = c.getString(19);
				obj_client.twitterlink = c.getString(20);
				obj_client.rating = c.getInt(21);
				obj_client.ratingavg = c.getFloat(22);
				obj_client.client_CatTran_id = c.getInt(23);
				obj_client.client_cat_id = category_Tran_id;

				// The value at index 24 is taken as the cosine of a central angle and turned into
				// a distance with acos and the radius 6371. In the non-1 shape it is the constant
				// 0, so distance comes out as acos(0) * 6371, about 10007.5.
				obj_client.distance = Math.acos(c.getDouble(24)) * 6371;
				obj_client.hasMoreBranches = c.getInt(25);
				obj_client.isEditorPick = c.getInt(26);
				
				// Indexes after 27 differ between the two query shapes, so this branch must mirror
				// the SELECT chosen above; reviewcount is 27 in both.
				if (sortorder == 1) {
					obj_client.branch_id = c.getInt(28);
					// coordinates that do not parse as numbers fall back to "0.0"
					try{
					Double.parseDouble(c.getString(29));
					obj_client.latitude = c.getString(29);
					}catch(Exception ex){obj_client.latitude = "0.0";}
					
					try{Double.parseDouble(c.getString(30));
					obj_client.longitude = c.getString(30);}catch(Exception ex){obj_client.longitude = "0.0";}
					obj_client.featurednote = c.getString(31);
					obj_client.featurednote_ar = c.getString(32);
					
					obj_client.client_featured_img_and =c.getString(33);
					obj_client.client_featured_img_data = c.getBlob(34);
					obj_client.featurelisting=c.getInt(35);
					obj_client.reviewcount = c.getInt(27);
				}
				else{
					obj_client.reviewcount = c.getInt(27);
					
					obj_client.featurednote = c.getString(28);
					obj_client.featurednote_ar = c.getString(29);
					
					obj_client.client_featured_img_and =c.getString(30);
					obj_client.client_featured_img_data = c.getBlob(31);
					obj_client.featurelisting=c.getInt(32);
				}
				
				arr_client_list.add(obj_client);
			} while (c.moveToNext());
		}

		c.close();

		return arr_client_list;
	}

 
	 
// ------------------------------------------------------------List Filtering------------------------------------------------------- 
	
		public ArrayList<ClientDetails> getCategorizedClientListingForCategoryId(int categoryKey, int sortOrderType, ArrayList<FilterMasterDetails> filterArray){ 
			/*
			If DIsplay order by drop down value is selected as 0--Alphabet
			If DIsplay order by drop down value is selected as 1--Location(near by)
			If DIsplay order by drop down value is selected as 2--popularity
			*/
			ArrayList< ClientDetails> arrClients = new ArrayList< ClientDetails>();
			// Lists clients linked to categoryKey together with their other category links,
			// excluding categories 43 and 44. Subquery p supplies the client ids, while cct and u
			// range over all active, approved links of those clients, so the category columns come
			// from whichever link GROUP BY keeps. Selected filters first narrow the ids, and an
			// empty result returns an empty list.
			ArrayList<Integer> arrClientsID = new ArrayList<Integer>();
			
			if(filterArray.size() > 0  && isValidFiltersAvailable(filterArray)){
				arrClientsID = grabFilterClientIdForCategoryId(categoryKey, filterArray); 
				int cntClient = arrClientsID.size();
				if(cntClient == 0){
					return arrClients; 
				}
			}
			
			StringBuffer strSql = new StringBuffer();  
			if(sortOrderType == 1){
			// Around-me shape for sort type 1: both display-order columns are the constant 0, and
			// the left join with active, approved branches adds branch_id, latitude and longitude
			// at 35 to 37, then the featured fields at 38 to 41 and features at 42. features is 1
			// when the client's link to categoryKey has featurelisting=1.
			String aroundmeV1 = "SELECT c.client_id, c.client_name, c.client_name_a, c.client_brief_info, c.client_brief_info_a, c.client_detail_info, c.client_detail_info_a, c.client_image_retina, c.client_image_normal, c.active, 'zahur', c.client_sticky, c.client_like_count, c.client_dislike_count, c.client_like_action, c.isfavorite, c.isapproved, c.client_image_android,c.Instagram, c.Facebook, c.Twitter,c.RatingCount, c.RatingAvg , cct.client_cat_tran_id, " +
					"0 AS distance, ( CASE WHEN (SELECT COUNT(*) FROM tb_um_client_branches b WHERE c.client_id = b.client_id AND b.active = 1 and b.isapproved=1 ) > 1" +
					" THEN 1 ELSE 0 END) hasmorebranches, " +
					"ifnull( (SELECT cp.active FROM tb_um_client_to_push cp WHERE cp.client_id = c.client_id), 0) AS editorpick, " +
					"u.client_parent_cat_id AS client_parent_cat_id, u.client_cat_name AS parentcatname, u.client_cat_name_a AS parentcatname_a, u.rgba, u.client_cat_id,0 AS newdisplayord,0 AS newdisplayord1, " +
					"(SELECT COUNT(*) FROM tb_um_listingratingreview r " +
					"WHERE r.clientid = c.client_id AND r.isapproved = 1 and r.active=1 " +
					"AND r.review <>'') AS reviewcount, branch_id, latitude, longitude,"+
					"c.featurednote ,c.featurednote_a ,c.client_featured_img_and,c.client_featured_img_data ,"+
							"(case when (select count (*) from TB_UM_CLIENT_CAT_TRAN ucct where ucct.client_Cat_id="+categoryKey+" and ucct.client_id=c.client_id and ucct.active=1 and ucct.isapproved=1 and ucct.featurelisting=1)>0 then 1 "+
							"else 0 end) as features "+
					"FROM tb_um_client_cat_tran cct, tb_um_client c LEFT OUTER JOIN "+
					"(SELECT * FROM tb_um_client_branches cb WHERE active = 1 and isapproved = 1 ) cb "
					+ "ON c.client_id = cb.client_id, tb_um_categories u, " +
					"(SELECT p.client_id FROM tb_um_client_cat_tran p WHERE "+
					"client_cat_id = "+categoryKey+" AND active = 1 and isapproved = 1 group by client_id) p " +
					"WHERE cct.client_cat_id NOT IN(43, 44) AND cct.active = 1 and cct.isapproved=1 AND c.client_id = cct.client_id AND u.client_cat_id = cct.client_cat_id AND c.active = 1 and c.isapproved=1 " +
					"AND c.client_id = p.client_id  ";
			
			String aroundme = "SELECT c.client_id, c.client_name, c.client_name_a, c.client_brief_info, c.client_brief_info_a, c.client_detail_info, c.client_detail_info_a, c.client_image_retina, c.client_image_normal, c.active, 'zahur', c.client_sticky, c.client_like_count, c.client_dislike_count, c.client_like_action, c.isfavorite, c.isapproved, c.client_image_android,c.Instagram, c.Facebook, c.Twitter,c.RatingCount, c.RatingAvg , cct.client_cat_tran_id, " +
					"0 AS distance, ( CASE WHEN (SELECT COUNT(*) FROM tb_um_client_branches b WHERE c.client_id = b.client_id AND b.active = 1 and b.isapproved=1 ) > 1" +
					" THEN 1 ELSE 0 END) hasmorebranches, " +
					"ifnull( (SELECT cp.active FROM tb_um_client_to_push cp WHERE cp.client_id = c.client_id), 0) AS editorpick, " +
					"u.client_parent_cat_id AS client_parent_cat_id, u.client_cat_name AS parentcatname, u.client_cat_name_a AS parentcatname_a, u.rgba, u.client_cat_id, " +
					// To maintain the display order of categories
                    "ifnull(( CASE WHEN (SELECT COUNT(*) FROM tb_um_categories g WHERE g.client_cat_id = u.client_parent_cat_id AND "+
                    "g.client_parent_cat_id <> g.client_cat_id) > 0 THEN (SELECT display_order FROM tb_um_categories g WHERE "+
                    "g.client_cat_id =  (SELECT client_parent_cat_id  FROM tb_um_categories g  WHERE g.client_cat_id = "+
                    "u.client_parent_cat_id)) ELSE  (SELECT(g.display_order)  FROM tb_um_categories g  WHERE g.client_cat_id = "+
                    "u.client_parent_cat_id) END), u.display_order) AS newdisplayord, "+
                    "ifnull(( CASE WHEN (SELECT COUNT(*) FROM tb_um_categories g WHERE g.client_cat_id = u.client_parent_cat_id AND "+
                    "g.client_parent_cat_id <> g.client_cat_id) > 0 THEN (SELECT display_order FROM tb_um_categories g WHERE "+
                    "g.client_cat_id = u.client_parent_cat_id) ELSE  (SELECT(g.display_order)  FROM tb_um_categories g  WHERE "+
                    "g.client_cat_id = u.client_parent_cat_id) END), u.display_order) AS newdisplayord1, "+
					"(SELECT COUNT(*) FROM tb_um_listingratingreview r " +
					"WHERE r.clientid = c.client_id AND r.isapproved = 1 and r.active=1 " +
					"AND r.review <>'') AS reviewcount, branch_id, latitude, longitude,"+
					"c.featurednote ,c.featurednote_a ,c.client_featured_img_and,c.client_featured_img_data ," +
					"cct.featurelisting "+
					"FROM tb_um_client_cat_tran cct, tb_um_client c LEFT OUTER JOIN "+
					"(SELECT * FROM tb_um_client_branches cb WHERE active = 1 and isapproved = 1 ) cb "
					+ "ON c.client_id = cb.client_id, tb_um_categories u, " +
					"(SELECT p.client_id FROM tb_um_client_cat_tran p WHERE "+
					"client_cat_id = "+categoryKey+" AND active = 1 and isapproved = 1 group by client_id) p " +
					"WHERE cct.client_cat_id NOT IN(43, 44) AND cct.active = 1 and cct.isapproved=1 AND c.client_id = cct.client_id AND u.client_cat_id = cct.client_cat_id AND c.active = 1 and c.isapproved=1 " +
					"AND c.client_id = p.client_id ";
			strSql.append(aroundmeV1);
			// Appends the filter-narrowed ids as an IN list; the last id closes it.
			int cntClientsNear = arrClientsID.size();
			if( cntClientsNear > 0){
				strSql.append(" and c.client_id in(");
				for(int i = 0 ; i < cntClientsNear ; i++){
					if (i == cntClientsNear - 1) {
						strSql.append(arrClientsID.get(i) + ") ");
					}else{
						strSql.append(arrClientsID.get(i) + ", ");
					}
				}
			}
			} else if(sortOrderType == 0){
			// Alphabetical shape for sort type 0. When the link's parent category has its own
			// parent, newdisplayord is that grandparent's display order and newdisplayord1 the
			// parent's; otherwise both are the parent's, and ifnull falls back to the category's
			// own. Example: parent P with display 5 under G with display 1 gives 1 and 5; a
			// top-level parent with display 3 gives 3 and 3. hasmorebranches here counts all
			// branches whatever their state.
			String strAZ = "SELECT c.client_id, c.client_name, c.client_name_a, c.client_brief_info, c.client_brief_info_a, c.client_detail_info, c.client_detail_info_a, c.client_image_retina, c.client_image_normal, c.active, 'zahur', c.client_sticky, c.client_like_count, " +
					"c.client_dislike_count, c.client_like_action, c.isfavorite, c.isapproved, c.client_image_android,c.Instagram, c.Facebook, c.Twitter,c.RatingCount, c.RatingAvg ," +
					" cct.client_cat_tran_id, 0, branches as hasmorebranches, cp.active editorpick, u.client_parent_cat_id AS client_parent_cat_id, u.client_cat_name AS parentcatname, u.client_cat_name_a AS parentcatname_a," +
					" u.rgba, u.client_cat_id, " +
					// To maintain the display order of categories
                    "ifnull(( CASE WHEN (SELECT COUNT(*) FROM tb_um_categories g WHERE g.client_cat_id = u.client_parent_cat_id AND "+
                    "g.client_parent_cat_id <> g.client_cat_id) > 0 THEN  (SELECT display_order  FROM tb_um_categories g  WHERE "+
                    "g.client_cat_id =   (SELECT client_parent_cat_id   FROM tb_um_categories g   WHERE g.client_cat_id = u.client_parent_cat_id))  "+
                    "ELSE   (SELECT(g.display_order)   FROM tb_um_categories g   WHERE g.client_cat_id = u.client_parent_cat_id)  END),  "+
                    "u.display_order) AS newdisplayord, "+
                    "ifnull(( CASE WHEN (SELECT COUNT(*) FROM tb_um_categories g WHERE g.client_cat_id = u.client_parent_cat_id AND "+
                    "g.client_parent_cat_id <> g.client_cat_id) > 0 THEN  (SELECT display_order  FROM tb_um_categories g  WHERE "+
                    "g.client_cat_id = u.client_parent_cat_id)  ELSE   (SELECT(g.display_order)   FROM tb_um_categories g   "+
                    "WHERE g.client_cat_id = u.client_parent_cat_id)  END),  u.display_order) AS newdisplayord1,  "+
					"(SELECT COUNT(*) FROM tb_um_listingratingreview r " +
					"WHERE r.clientid = c.client_id AND r.isapproved = 1 and r.active=1 " +
					"AND r.review <>'') AS reviewcount "+
					",c.featurednote ,c.featurednote_a ,c.client_featured_img_and,c.client_featured_img_data ," +
					"(case when (select count (*) from TB_UM_CLIENT_CAT_TRAN ucct where ucct.client_Cat_id="+categoryKey+" and ucct.client_id=c.client_id and ucct.active=1 and ucct.isapproved=1 and ucct.featurelisting=1)>0 then 1 "+
					"else 0 end) as features "+
					"FROM tb_um_client_cat_tran cct, tb_um_client c LEFT OUTER JOIN tb_um_client_to_push cp " +
					"ON c.client_id = cp.client_id LEFT OUTER JOIN " +
					"(SELECT z.client_id, " +
					" (CASE WHEN COUNT(*) > 1 THEN 1 ELSE 0 END) AS branches FROM tb_um_client_branches z " +
					"GROUP BY z.client_id) cb ON c.client_id = cb.client_id, tb_um_categories u, (SELECT p.client_id FROM tb_um_client_cat_tran p WHERE client_cat_id = "+categoryKey +" AND active = 1 and isapproved=1 group by client_id) p " +
					" WHERE cct.client_cat_id NOT IN(43, 44) AND cct.active = 1 and cct.isapproved = 1 AND " +
					"c.client_id = cct.client_id AND u.client_cat_id = cct.client_cat_id " +
							"AND c.active = 1 and c.isapproved = 1 " +
					"AND c.client_id = p.client_id and u.isapproved=1 ";
			strSql.append(strAZ);
			int cntClients = arrClientsID.size();
			if( cntClients > 0){
				strSql.append(" and c.client_id in(");
				int cnt = 1;
				for(int i = 0 ; i < cntClients ; i++){
					int cntItem = arrClientsID.get(i);
					if (cnt == cntClients) {
						strSql.append(cntItem + ") ");
					}else{
						strSql.append(cntItem + ", ");
					}						
					cnt++; 
				}
			}	
			}else if(sortOrderType == 2){
			// Popularity shape for sort type 2: the same columns as the alphabetical one, but both
			// display-order values are 0 because the ordering comes from the rating columns.
			String strpopularity = "SELECT c.client_id, c.client_name, c.client_name_a, c.client_brief_info, c.client_brief_info_a, " +
					"c.client_detail_info, c.client_detail_info_a, c.client_image_retina, c.client_image_normal, c.active, 'zahur', " +
					"c.client_sticky, c.client_like_count, c.client_dislike_count, c.client_like_action, c.isfavorite, c.isapproved, c.client_image_android " +
					",c.Instagram, c.Facebook, c.Twitter,c.RatingCount, c.RatingAvg ,  cct.client_cat_tran_id, 0, branches as hasmorebranches, cp.active editorpick," +
					" u.client_parent_cat_id AS client_parent_cat_id, u.client_cat_name AS parentcatname, u.client_cat_name_a AS parentcatname_a, u.rgba, u.client_cat_id, " +
					"0 AS newdisplayord, 0 AS newdisplayord1,  " +
					"(SELECT COUNT(*) FROM tb_um_listingratingreview r " +
					"WHERE r.clientid = c.client_id AND r.isapproved = 1 and r.active=1 " +
					"AND r.review <>'')  " +
					"AS reviewcount"+
					",c.featurednote ,c.featurednote_a ,c.client_featured_img_and,c.client_featured_img_data ," +
					"(case when (select count (*) from TB_UM_CLIENT_CAT_TRAN ucct where ucct.client_Cat_id="+categoryKey+" and ucct.client_id=c.client_id and ucct.active=1 and ucct.isapproved=1 and ucct.featurelisting=1)>0 then 1 "+
					"else 0 end) as features "+
					"FROM "+
					" tb_um_client_cat_tran cct, tb_um_client c LEFT OUTER JOIN tb_um_client_to_push cp " +
					"ON c.client_id = cp.client_id LEFT OUTER JOIN (SELECT z.client_id, " +
					"(CASE WHEN COUNT(*) > 1 THEN 1 ELSE 0 END) AS branches FROM tb_um_client_branches z " +
					"GROUP BY z.client_id) cb ON c.client_id = cb.client_id" +
					", tb_um_categories u, " +
					"(SELECT p.client_id FROM tb_um_client_cat_tran p " +
					"WHERE client_cat_id = "+categoryKey +" AND active = 1 and isapproved=1 group by client_id) p " +
					"WHERE cct.client_cat_id NOT IN(43, 44) AND cct.active = 1 and cct.isapproved=1 AND " +
					"c.client_id = cct.client_id AND u.client_cat_id = cct.client_cat_id AND c.active = 1 and c.isapproved=1 " +
					"AND c.client_id = p.client_id ";

			strSql.append(strpopularity); 
			int cntClients = arrClientsID.size();
			if( cntClients > 0){
				strSql.append(" and c.client_id in(");
				int cnt = 1;
				for(int i = 0 ; i < cntClients ; i++){
					int cntItem =  arrClientsID.get(i) ;
					if (cnt == cntClients) {
						strSql.append(cntItem + ") ");
					}else{
						strSql.append(cntItem + ", ");
					}						
					cnt++;
				}
			}
			}
			
			// Type 0 orders by the category tree, then the category's own order, then name; type 1
			// only groups and leaves the order to SQLite; type 2 orders by rating average and
			// count, then name.
			switch(sortOrderType){
			case 0:
				if(globalconstant.isEnglishLanguage){
					strSql.append(" group by c.client_id " +
							"  order by NEWDISPLAYORD,NEWDISPLAYORD1,u.display_order,Upper(c.Client_name)");
				}else{
					strSql.append(" group by c.client_id " +
							"  order by NEWDISPLAYORD,NEWDISPLAYORD1,u.display_order,Upper(c.Client_name_a)");
				}
				break;
			case 1:
				strSql.append(" group by c.client_id ");
				break;
			case 2:
				
				if(globalconstant.isEnglishLanguage){
					strSql.append(" group by c.client_id " +
							" order by c.ratingavg DESC,c.ratingcount desc, Upper(c.Client_name)");
				}else{
					strSql.append(" group by c.client_id " +
							" order by c.ratingavg DESC,c.ratingcount desc, Upper(c.Client_name_a)");
				}
				
				break;
			}
			
			
			String selectStatement = strSql.toString();

			this.openDataBase();
			Cursor c = myDataBase.rawQuery(selectStatement, null);
			if ( c.getCount() > 0) {
				c.moveToFirst();
				do {
					ClientDetails obj_client = new ClientDetails();
					obj_client.key = c.getInt(0);
					obj_client.client_name_en = c.getString(1);
					obj_client.client_name_ar = c.getString(2);

					obj_client.client_brief_en = c.getString(3);
					obj_client.client_brief_ar = c.getString(4);

					obj_client.client_detail_en = c.getString(5);
					obj_client.client_detail_ar = c.getString(6);

					obj_client.client_imageURL_retina = c.getString(7);
					obj_client.client_imageURL_normal = c.getString(8);

					obj_client.client_image = c.getBlob(10);
					obj_client.sticky = c.getString(11);
					obj_client.client_count_like = c.getDouble(12);
					obj_client.client_count_dislike = c.getDouble(13);
					obj_client.client_action_like = c.getInt(14);
					obj_client.isFavoirite = c.getInt(15);
					obj_client.client_imageURL_Android = c.getString(17);
					obj_client.instagramlink = c.getString(18);
					obj_client.facebooklink = c.getString(19);
					obj_client.twitterlink = c.getString(20);
					obj_client.rating = c.getInt(21);
					obj_client.ratingavg = c.getFloat(22);
					obj_client.client_CatTran_id = c.getInt(23);
					obj_client.distance =  c.getDouble(24);
					obj_client.hasMoreBranches = c.getInt(25);
					obj_client.isEditorPick = c.getInt(26);
					obj_client.client_cat_parent_id = c.getInt(27);
					obj_client.client_cat_parentName_en = c.getString(28);
					obj_client.client_cat_parentName_ar = c.getString(29);
					obj_client.client_cat_parent_RGBA = c.getString(30);
					obj_client.client_cat_id = c.getInt(31);
					// Indexes 32 and 33, the two display orders, are not read; reviewcount sits at
					// 34 in every shape.
					obj_client.reviewcount = c.getInt(34);
					
					// Only the type 1 shape has the branch columns, so the featured fields sit
					// three places earlier in the other shapes.
					if(sortOrderType == 1){
					obj_client.branch_id = c.getInt(35);
					
					try {
						Double.parseDouble(c.getString(36));
						obj_client.latitude = c.getString(36);
					} catch (Exception ex) {
						obj_client.latitude = "0.0";
					}
					try {
						Double.parseDouble(c.getString(37));
						obj_client.longitude = c.getString(37);
					} catch (Exception ex) {
						obj_client.longitude = "0.0";
					}
					
					obj_client.featurednote=c.getString(38);
					obj_client.featurednote_ar=c.getString(39);
					obj_client.client_featured_img_and=c.getString(40);
					obj_client.client_featured_img_data=c.getBlob(41);
					obj_client.featurelisting=c.getInt(42);
					}else{
						obj_client.featurednote=c.getString(35);
						obj_client.featurednote_ar=c.getString(36);
						obj_client.client_featured_img_and=c.getString(37);
						obj_client.client_featured_img_data=c.getBlob(38);
						obj_client.featurelisting=c.getInt(39);
					}
					
					arrClients.add(obj_client);
				} while (c.moveToNext());
			}
			c.close();
			return arrClients;
		}

		/**
		 * Lists the client's active branches sorted by branch name in the current language,
		 * limited to the branch ids matched by selected filters.
		 */
		public ArrayList< BranchDetails> getBranchesForClientID(int clientID, ArrayList<FilterMasterDetails> filterArray){
			ArrayList< BranchDetails> arrBranchDetails = new ArrayList< BranchDetails>();
			ArrayList< Integer> arrBranchIds = new ArrayList< Integer>();
			
			if(filterArray.size() > 0 && isValidFiltersAvailable(filterArray)){
			    arrBranchIds = grabFilterBranchIdForClientId(clientID, filterArray);
			    int	cntBranch = arrBranchIds.size();
				if(cntBranch == 0){
					// Returns null here, unlike the possibly empty list below, to signal that the
					// selected filters match none of the client's branches.
					return null;
				} 
			}
			
			StringBuffer strSql = new StringBuffer();
			strSql.append("select * from TB_UM_CLIENT_BRANCHES where client_id= "+ clientID+" and active=1");
			
			if(arrBranchIds.size() > 0){
				int	cntBranch = arrBranchIds.size();
				if( cntBranch > 0){
				   strSql.append(" and branch_id in( ");
				   int cnt = 1;
				   for(int j = 0 ; j < cntBranch ; j++){
					  if (cnt == cntBranch) {
							strSql.append(String.valueOf(arrBranchIds.get(j)) + ") ");
						}else{
							strSql.append(String.valueOf(arrBranchIds.get(j)) + ", ");
						}
					  cnt++;
				   }
				}
			}	
			
			if(globalconstant.isEnglishLanguage){
				strSql.append(" order by Upper(branch_name)");
			}else{
				strSql.append(" order by Upper(branch_name_a)");
			}
			String selectStatement = strSql.toString();

			this.openDataBase();
			Cursor c = myDataBase.rawQuery(selectStatement, null);
			if (  c.getCount() > 0) {
				c.moveToFirst();
				do {
					BranchDetails obj_branch = new BranchDetails();
					obj_branch.key = c.getInt(0);
					obj_branch.client_id = c.getInt(1);
					// Text fields are copied only when non-empty, so an empty column leaves the
					// object's default; columns 15, 16 and 19 are not read.
					if( c.getString(2).length() > 0 )
					obj_branch.branch_name_en = c.getString(2);
					if( c.getString(3).length() > 0 )
					obj_branch.branch_name_ar = c.getString(3);
					if( c.getString(4).length() > 0 )
					obj_branch.branch_add_1_en = c.getString(4);
					if( c.getString(5).length() > 0 )
					obj_branch.branch_add_1_ar = c.getString(5);
					if( c.getString(6).length() > 0 )
					obj_branch.branch_add_2_en = c.getString(6);
					if( c.getString(7).length() > 0 )
					obj_branch.branch_add_2_ar = c.getString(7);
					if( c.getString(8).length() > 0 )
					obj_branch.emailAddress = c.getString(8);
					if( c.getString(9).length() > 0 )
					obj_branch.workingHours_en = c.getString(9);
					// A coordinate that does not parse as a number becomes 0.0; the original text
					// is kept otherwise.
					try {
						Double.parseDouble(c.getString(10));
						obj_branch.latitude = c.getString(10);
					} catch (Exception ex) {
						obj_branch.latitude = "0.0";
					}
					try {
						Double.parseDouble(c.getString(11));
						obj_branch.longitude = c.getString(11);
					} catch (Exception ex) {
						obj_branch.longitude = "0.0";
					}
					
					if( c.getString(12).length() > 0 )
					obj_branch.openCol1 = c.getString(12);
					if( c.getString(13).length() > 0 )
					obj_branch.openVal1 = c.getString(13);
					if( c.getString(14).length() > 0 )
					obj_branch.openCol2 = c.getString(14);
					obj_branch.isDefault = c.getInt(17);
					obj_branch.displayOrder = c.getInt(18);
					
					if( c.getString(20).length() > 0 )
					obj_branch.workingHours_ar = c.getString(20);
					
					arrBranchDetails.add(obj_branch);
				} while (c.moveToNext());
			}
			c.close();
			return arrBranchDetails;
		}



	/**
	 * Returns the promotion with promoId and its schedule entries that have not ended yet; when no
	 * promotion matches it returns an empty PromotionDetails rather than null. With several rows
	 * the last one wins.
	 */
	public PromotionDetails getValidPromotionsForPromotionId(int promoId) {
		PromotionDetails arrPromotions = new PromotionDetails();
		StringBuffer strSql = new StringBuffer();
		strSql.append("SELECT promo_id,   client_id,     promo_type,     promo_name,     promo_name_a,     promo_duration_desc,     promo_duration_desc_a,     promo_story,     promo_story_a,     promo_location,     promo_address,     promo_location_a,     promo_address_a,     latitude,     longitude,     telephonenumber1,     telephonenumber2,     email_address,     website,       PROMOTION_IMAGE_ANDROID,     promo_blob   FROM tb_um_promos p where promo_id ="
				+ promoId);
		String selectStatement = strSql.toString();
		openDataBase(); // open database

		Cursor c;
		c = myDataBase.rawQuery(selectStatement, null);
		if (c.getCount() > 0) {
			c.moveToFirst();
			do {
				PromotionDetails obj_promo = new PromotionDetails();
				obj_promo.key = c.getInt(0);
				obj_promo.client_id = c.getInt(1);
				obj_promo.promoType = c.getInt(2);
				if (c.getString(3).length() > 0) {
					obj_promo.promoName_en = c.getString(3);
				}
				if (c.getString(4).length() > 0) {
					obj_promo.promoName_ar = c.getString(4);
				}
				if (c.getString(5).length() > 0) {
					obj_promo.promoDutation_Desc_en = c.getString(5);
				}
				if (c.getString(6).length() > 0) {
					obj_promo.promoDutation_Desc_ar = c.getString(6);
				}
				if (c.getString(7).length() > 0) {
					obj_promo.promoStory_en = c.getString(7);
				}
				if (c.getString(8).length() > 0) {
					obj_promo.promoStory_ar = c.getString(8);
				}

				obj_promo.promoLocation_en = c.getString(9);
				obj_promo.promoAddress_en = c.getString(10);

				if (c.getString(11).length() > 0) {
					obj_promo.promoLocation_ar = c.getString(11);
				}

				if (c.getString(12).length() > 0) {
					obj_promo.promoAddress_ar = c.getString(12);
				}

				// keep the coordinate only if it parses as a number
				try {
					Double.parseDouble(c.getString(13));
					obj_promo.latitude = c.getString(13);
				} catch (Exception e) {
					obj_promo.latitude = "0.0";
				}

				try {
					Double.parseDouble(c.getString(14));
					obj_promo.longitude = c.getString(14);
				} catch (Exception e) {
					obj_promo.longitude = "0.0";
				}

				obj_promo.telephonenumber1 = c.getString(15);
				obj_promo.telephonenumber2 = c.getString(16);
				obj_promo.email_id = c.getString(17);
				obj_promo.website = c.getString(18);
				obj_promo.client_imageURL_Android = c.getString(19);

				obj_promo.promo_image = c.getBlob(20);

				strSql.setLength(0);
				// Keeps schedule rows whose END_DATE is not before the current local time, in
				// start order; the test compares text, so it holds when END_DATE uses the same
				// YYYY-MM-DD HH:MM:SS layout as the strftime value.
				strSql.append("select * from TB_UM_PROMO_SCHEDULE ps where promo_id="
						+ obj_promo.key
						+ " and strftime('%Y-%m-%d %H:%M:%S','now', 'localtime') <= PS.END_DATE and ps.active=1 order by PS.START_DATE");
				String selectStatement1 = strSql.toString();
				openDataBase(); // open database
				Cursor c1;
				c1 = myDataBase.rawQuery(selectStatement1, null);

				if (c1.getCount() > 0) {

					// The schedule list is emptied or replaced before filling, so only this
					// query's rows remain in it.
					if (obj_promo.arrPromoSchedule.size() > 0) {
						obj_promo.arrPromoSchedule.clear();
					} else {
						obj_promo.arrPromoSchedule = new ArrayList<PromoSchedule>();
					}
					c1.moveToFirst();
					do {
						PromoSchedule obj_Sched = new PromoSchedule();
						obj_Sched.key = c1.getInt(0);
						obj_Sched.promo_id = c1.getInt(1);

						if (c1.getString(2).length() > 0) {
							obj_Sched.start_date = c1.getString(2);
						}

						if (c1.getString(3).length() > 0) {
							obj_Sched.end_date = c1.getString(3);
						}
						if (c1.getString(4).length() > 0) {
							obj_Sched.start_time = c1.getString(4);
						}
						if (c1.getString(5).length() > 0) {
							obj_Sched.end_time = c1.getString(5);
						}

						obj_promo.arrPromoSchedule.add(obj_Sched);
					} while (c1.moveToNext());
				}

				c1.close();

				arrPromotions = obj_promo;
			} while (c.moveToNext());

		}
		c.close();

		return arrPromotions;
	}

	/**
	 * Returns one active, approved branch of the client, or null when there is none. A branchid
	 * above 0 picks that branch; 0 or less drops the branch condition, and LIMIT 0,1 then returns
	 * the first row SQLite yields, since there is no ORDER BY.
	 */
	public BranchDetails getBranchForClientidAndBranchId(int clientID, int branchid) {
		ArrayList<BranchDetails> al = new ArrayList<BranchDetails>();
		ArrayList<Integer> arrBranchIds = new ArrayList<Integer>();
		BranchDetails obj_branch = null; // Initialize BranchDetails Class Object for return

		StringBuffer strSql = new StringBuffer();
		strSql.append("select * from TB_UM_CLIENT_BRANCHES where active=1 and isapproved=1 and client_id="
				+ clientID);

		if (branchid > 0) strSql.append(" and branch_id =" + branchid); // optional branchid filter

		strSql.append(" limit 0,1 ");
		String selectStatement = strSql.toString();
		openDataBase();
		Cursor c;
		c = myDataBase.rawQuery(selectStatement, null);
		if (c.getCount() > 0) {
			c.moveToFirst();
			do {
				obj_branch = new BranchDetails();
				obj_branch.key = c.getInt(0);
				obj_branch.client_id = c.getInt(1);
				obj_branch.branch_name_en = c.getString(2);
				obj_branch.branch_name_ar = c.getString(3);
				obj_branch.branch_add_1_en = c.getString(4);
				obj_branch.branch_add_1_ar = c.getString(5);
				obj_branch.branch_add_2_en = c.getString(6);
				obj_branch.branch_add_2_ar = c.getString(7);
				obj_branch.emailAddress = c.getString(8);
				obj_branch.workingHours_en = c.getString(9);

				try {
					Double.parseDouble(c.getString(10));
					obj_branch.latitude = c.getString(10);
				} catch (Exception e) {
					obj_branch.latitude = "0.0";
				}

				try {
					Double.parseDouble(c.getString(11));
					obj_branch.longitude = c.getString(11);
				} catch (Exception e) {
					obj_branch.longitude = "0.0";
				}
				obj_branch.openCol1 = c.getString(12);
				obj_branch.openVal1 = c.getString(13);
				obj_branch.openCol2 = c.getString(14);
				obj_branch.isDefault = c.getInt(17);
				obj_branch.displayOrder = c.getInt(18);

				obj_branch.workingHours_ar = c.getString(20);
			} while (c.moveToNext());

		}
		c.close();
		return obj_branch;
	}
	
	/**
	 * Narrows a client's branch ids filter by filter, the same way grabFilterClientIdForCategoryId
	 * narrows clients: items within one filter are ORed through the IN list, and each further
	 * filter is limited to the branches the previous ones returned. Example: filter A matches
	 * branches 10 and 11, filter B within in(10, 11) matches 11, so the result is [11]. Only
	 * active client filter rows count, and filters without selections are skipped.
	 */
	public ArrayList<Integer> grabFilterBranchIdForClientId(int clientId, ArrayList<FilterMasterDetails> filterArray) {
		// StringBuffer to Create a Query
		StringBuffer strSql = new StringBuffer();
		ArrayList<Integer> filterBranchList = new ArrayList<Integer>();
		int size = filterArray.size();
		for (int i = 0; i < size; i++) {
			FilterMasterDetails filterMaster = filterArray.get(i);
			// Clear StringBuffer
			strSql.setLength(0);

			// Create Query
			strSql.append("SELECT cf.branch_id FROM TB_UM_CLIENT_FILTER cf where cf.Active=1 and cf.client_id="
											+ clientId);

			// cnt counts from 1, so the item where it equals selectedItemCount closes the IN list
			// instead of adding a comma.
			int cnt = 1;
			int selectedItemCount = filterMaster.arrSelectedFilterItemObjectIndexes.size();

			if (selectedItemCount > 0) {
				strSql.append(" and cf.filter_id =" + filterMaster.key);
				strSql.append(" and cf.filter_info_id in(");
				
				if (selectedItemCount > 0) {
					for (int j = 0; j < selectedItemCount; j++) {

						int index = filterMaster.arrSelectedFilterItemObjectIndexes
								.get(j);
						FilterItemDetails filterItem = filterMaster.arrFilterItems
								.get(index);
						/**< Last item closes the list, others are followed by a comma */
						if (cnt == selectedItemCount) {
							strSql.append(filterItem.key + ") ");

						} else {
							strSql.append(filterItem.key + ", ");
						}
						 cnt++;
					}
				}
				
				// restrict to the branches matched by the previous filters
				int filterBranchCnt = filterBranchList.size();
				cnt = 1;
				if (filterBranchCnt > 0) {
					strSql.append("and cf.branch_id in(");
					for (int j = 0; j < filterBranchCnt; j++) {
						int filterItem = filterBranchList.get(j);
						/**< Last item closes the list, others are followed by a comma */
						if (cnt == filterBranchCnt) {
							strSql.append(filterItem + ") ");

						} else {
							strSql.append(filterItem + ", ");
						}
						cnt++;
					}
				}		

				strSql.append("group by cf.branch_id");
				String selectStatement = strSql.toString();
				openDataBase(); // open database
				Cursor c;
				c = myDataBase.rawQuery(selectStatement, null);

				// When a filter matches no branches, the list is left empty and the remaining
				// filters are skipped.
				if (filterBranchList.size() > 0) {
					filterBranchList.clear();
				} else {
					filterBranchList = new ArrayList<Integer>();
				}
				if (c.getCount() > 0) {
					c.moveToFirst();
					do {
						filterBranchList.add(c.getInt(0));
					} while (c.moveToNext());

				}

				c.close();
				if (filterBranchList.size() == 0)
					return filterBranchList;
			}
		}

		return filterBranchList;
	}

	/**
	 * No isDefault condition or ORDER BY is applied: it returns the last row the cursor yields
	 * among the client's active branches, narrowed to the filter-matched branch ids when filters
	 * are selected. Returns null when the client has no such branch or the filters match none.
	 */
	public BranchDetails getDefaultBranchForClientid(int clientID, ArrayList<FilterMasterDetails> filterArray) {

		ArrayList<BranchDetails> arrList = new ArrayList<BranchDetails>();
		ArrayList<Integer> arrBranchIds = new ArrayList<Integer>(); // ArrayList for containing branchIds Based on Filters Applied
		BranchDetails obj_branch = null; // Initialize BranchDetails Class Object for return

		if(filterArray.size() > 0 && isValidFiltersAvailable(filterArray)){
			arrBranchIds = grabFilterBranchIdForClientId(clientID, filterArray);
			int cntBranch = arrBranchIds.size();
			if(cntBranch == 0) return obj_branch;
		}

		StringBuffer strSql = new StringBuffer();
		strSql.append("select * from TB_UM_CLIENT_BRANCHES where active=1 and client_id="
				+ clientID);

		// if any branchids returned against filters apply
		if(arrBranchIds.size() > 0) {
			int cntBranch = arrBranchIds.size();
			int cnt = 1;
			/**< Last item closes the list, others are followed by a comma */
			if (cntBranch > 0) {
				strSql.append(" and branch_id in(");
				for (int j = 0; j < cntBranch; j++) {
					if (cnt == cntBranch) {
						strSql.append(arrBranchIds.get(j) + ") ");
					} else {
						strSql.append(arrBranchIds.get(j) + ", ");
					}
					cnt = cnt + 1;
				}
			}
		}
		
		String selectStatement = strSql.toString();
		openDataBase();
		Cursor c;
		c = myDataBase.rawQuery(selectStatement, null);
		if (c.getCount() > 0) {
			c.moveToFirst();
			do {
				obj_branch = new BranchDetails();
				obj_branch.key = c.getInt(0);
				obj_branch.client_id = c.getInt(1);
				obj_branch.branch_name_en = c.getString(2);
				obj_branch.branch_name_ar = c.getString(3);
				obj_branch.branch_add_1_en = c.getString(4);
				obj_branch.branch_add_1_ar = c.getString(5);
				obj_branch.branch_add_2_en = c.getString(6);
				obj_branch.branch_add_2_ar = c.getString(7);
				obj_branch.emailAddress = c.getString(8);
				obj_branch.workingHours_en = c.getString(9);

				try {
					Double.parseDouble(c.getString(10));
					obj_branch.latitude = c.getString(10);
				} catch (Exception e) {
					obj_branch.latitude = "0.0";
				}

				try {
					Double.parseDouble(c.getString(11));
					obj_branch.longitude = c.getString(11);
				} catch (Exception e) {
					obj_branch.longitude = "0.0";
				}

				obj_branch.openCol1 = c.getString(12);
				obj_branch.openVal1 = c.getString(13);
				obj_branch.openCol2 = c.getString(14);
				obj_branch.isDefault = c.getInt(17);
				obj_branch.displayOrder = c.getInt(18);

				obj_branch.workingHours_ar = c.getString(20);
			} while (c.moveToNext());

		}
		c.close();
		return obj_branch;
	}

	/**
	 * Lists the branch's active contacts; an empty name or number column leaves the object's
	 * default.
	 */
	public ArrayList<BranchContact> getBranchContactsForBranchId(int branchID) {
		ArrayList<BranchContact> arrBranchContacts = new ArrayList<BranchContact>();
		StringBuffer strSql = new StringBuffer();
		strSql.append("select * from TB_UM_BRANCH_CONTACT where branch_id="
				+ branchID + " and active=1 ");
		String selectStatement = strSql.toString();
		openDataBase(); // open database
		Cursor c;
		c = myDataBase.rawQuery(selectStatement, null);
		if (c.getCount() > 0) {
			c.moveToFirst();
			do {
				BranchContact obj_contact = new BranchContact();
				obj_contact.key = c.getInt(0);
				obj_contact.branch_id = c.getInt(1);

				if (c.getString(2).length() > 0) {
					obj_contact.contact_name_en = c.getString(2);
				}

				if (c.getString(3).length() > 0) {
					obj_contact.contact_name_ar = c.getString(3);
				}

				if (c.getString(4).length() > 0) {
					obj_contact.contact_num = c.getString(4);
				}

				arrBranchContacts.add(obj_contact);
			} while (c.moveToNext());

		}
		c.close();

		return arrBranchContacts;
	}

	/**
	 * Lists the client's active websites; an empty name or URL column leaves the object's default.
	 */
	public ArrayList<WebsiteDetails> getClientWebsitesForClientId(int clientID) {
		ArrayList<WebsiteDetails> arrWebsiteDetails = new ArrayList<WebsiteDetails>();
		StringBuffer strSql = new StringBuffer();
		strSql.append("select * from TB_UM_CLIENT_WEBSITES where active=1 and client_id="
				+ clientID);
		String selectStatement = strSql.toString();
		openDataBase(); // open database
		Cursor c;
		c = myDataBase.rawQuery(selectStatement, null);
		if (c.getCount() > 0) {
			c.moveToFirst();
			do {
				WebsiteDetails obj_website = new WebsiteDetails();
				obj_website.key = c.getInt(0);
				obj_website.client_id = c.getInt(1);

				if (c.getString(2).length() > 0) {
					obj_website.website_name = c.getString(2);
				}

				if (c.getString(3).length() > 0) {
					obj_website.website_url = c.getString(3);
				}

				arrWebsiteDetails.add(obj_website);
			} while (c.moveToNext());

		}
		c.close();

		return arrWebsiteDetails;
	}

	/**
	 * Home page search: returns active, approved clients in active, approved categories other than
	 * 43 and 44 whose English or Arabic name starts with searchString or has a word starting with
	 * it, one row per client. SQLite's LIKE ignores ASCII case, so caf matches Cafe Roma through
	 * caf% and Blue Cafe through % caf%; a % or _ typed by the user acts as a wildcard. If the
	 * query throws, the cursor stays null and an empty list is returned.
	 */
	public ArrayList<ClientDetails> getClientListForHomePage(String searchString) {
		ArrayList<ClientDetails> arrClients = new ArrayList<ClientDetails>();
		// Created String to build the query
		String strSql =
		"SELECT c.client_id,  "
						+ "c.client_name,  "
						+ "c.client_name_a,  "
						+ "c.client_brief_info,  "
						+ "c.client_brief_info_a,  "
						+ "c.client_detail_info,  "
						+ "c.client_detail_info_a,  "
						+ "c.client_image_retina,  "
						+ "c.client_image_normal,  "
						+ "c.active,  "
						+ "'alex',  "
						+ "c.client_sticky,  "
						+ "c.client_like_count,  "
						+ "c.client_dislike_count,  "
						+ "c.client_like_action,  "
						+ "c.isfavorite,  "
						+ "c.isapproved,  "
						+ "c.client_image_android ,"
						+ "c.Instagram, c.Facebook, c.Twitter,c.RatingCount, c.RatingAvg , "
						+ "cct.client_cat_tran_id,  "
						+ "0,  "
						+ "branches AS hasmorebranches,  "
						+ "cp.active editorpick,  "
						+ "u.client_parent_cat_id AS client_parent_cat_id,  "
						+ "u.client_cat_name AS parentcatname,  "
						+ "u.client_cat_name_a AS parencatname_a,  "
						+ "u.rgba , "
						+ "(SELECT COUNT(*)   FROM tb_um_listingratingreview r   WHERE r.clientid = c.client_id   AND r.isapproved = 1  and r.active=1 AND r.review <>'') AS reviewcount , "
						+ "c.featurednote ,"
						+ "c.featurednote_a ,"
						+ "c.client_featured_img_and,"
						+ "c.client_featured_img_data ,"
						+ "cct.featurelisting "
						+ "FROM tb_um_client_cat_tran cct,  "
						+ "tb_um_categories u,  "
						+ "tb_um_client c LEFT OUTER JOIN tb_um_client_to_push cp ON c.client_id = cp.client_id LEFT OUTER JOIN (SELECT z.client_id,    (CASE WHEN COUNT(*) > 1 THEN 1 ELSE 0 END) AS branches FROM tb_um_client_branches z GROUP BY z.client_id) cb ON c.client_id = cb.client_id "
						+ "WHERE cct.active = 1 and cct.isapproved=1 AND c.client_id = cct.client_id AND c.active = 1 and c.isapproved = 1 AND u.client_cat_id = cct.client_cat_id AND u.active = 1 and u.isapproved=1 AND u.client_cat_id  NOT IN (43,   44) "
						+ "AND (c.client_name LIKE ? OR c.client_name_a LIKE ? OR c.client_name LIKE ? OR c.client_name_a LIKE ?)"
						+ "GROUP BY c.client_id";

		// names starting with the search text, or with a word starting with it
		String[] likeArgs = new String[] {
				searchString + "%",
				searchString + "%",
				"% " + searchString + "%",
				"% " + searchString + "%" };

		openDataBase(); // open database

		Cursor c = null;
		try {

			// Run Query
			c = myDataBase.rawQuery(strSql, likeArgs);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (c != null && c.getCount() > 0) {
			c.moveToFirst();
			do {
				ClientDetails obj_client = new ClientDetails();
				obj_client.key = c.getInt(0);
				obj_client.client_name_en = c.getString(1);
				obj_client.client_name_ar = c.getString(2);
				obj_client.client_brief_en = c.getString(3);
				obj_client.client_brief_ar = c.getString(4);
				obj_client.client_detail_en = c.getString(5);
				obj_client.client_detail_ar = c.getString(6);
				obj_client.client_imageURL_retina = c.getString(7);
				obj_client.client_imageURL_normal = c.getString(8);
				obj_client.ACTIVE = c.getString(9);
				obj_client.sticky = c.getString(11);
				obj_client.client_count_like = c.getDouble(12);
				obj_client.client_count_dislike = c.getDouble(13);
				obj_client.client_action_like = c.getInt(14);
				obj_client.isFavoirite = c.getInt(15);
				obj_client.ISAPPROVED = c.getString(16);
				obj_client.client_imageURL_Android = c.getString(17);
				// Indexes 10 and 24 are constants and are not read, and this query does not fill
				// client_cat_id.
				obj_client.client_CatTran_id = c.getInt(23);

				obj_client.hasMoreBranches = c.getInt(25);

				obj_client.isEditorPick = c.getInt(26);

				obj_client.instagramlink = c.getString(18);
				obj_client.facebooklink = c.getString(19);
				obj_client.twitterlink = c.getString(20);
				obj_client.rating = c.getInt(21);
				obj_client.ratingavg = c.getFloat(22);

				obj_client.client_cat_parent_id = c.getInt(27);
				obj_client.client_cat_parentName_en = c.getString(28);
				obj_client.client_cat_parentName_ar = c.getString(29);

				obj_client.client_cat_parent_RGBA = c.getString(30);
				obj_client.reviewcount = c.getInt(31);

				obj_client.featurednote = c.getString(32);
				obj_client.featurednote_ar = c.getString(33);
				obj_client.client_featured_img_and = c.getString(34);
				obj_client.client_featured_img_data = c.getBlob(35);
				obj_client.featurelisting = c.getInt(36);

				arrClients.add(obj_client);
			} while (c.moveToNext());

		}
		if (c != null) {
			c.close();
		}

		return arrClients;

	}

	/**
	 * Database query and update methods that read client, promotion and client filter
	 * records, and the helpers that write image, sticky, like, rating and favorite values.
	 */



	public ArrayList<ClientDetails> getClientListingForSearchString(
			String searchstr) {

		// Name search like getClientListForHomePage, but with the category-tree display orders and
		// the branch join of the around-me query. There is no GROUP BY, so a client appears once
		// per matching active, approved branch and per category link; rows sort by newdisplayord,
		// then newdisplayord1.
		ArrayList<ClientDetails> arrClients = new ArrayList<ClientDetails>();

		String searchCh = "SELECT c.client_id, "
				+ "  c.client_name, "
				+ "  c.client_name_a, "
				+ "  c.client_brief_info, "
				+ "  c.client_brief_info_a, "
				+ "  c.client_detail_info, "
				+ "  c.client_detail_info_a, "
				+ "  c.client_image_retina, "
				+ "  c.client_image_normal, "
				+ "  c.active, "
				+ "  'zahur', "
				+ "  c.client_sticky, "
				+ "  c.client_like_count, "
				+ "  c.client_dislike_count, "
				+ "  c.client_like_action, "
				+ "  c.isfavorite, "
				+ "  c.isapproved, "
				+ "  c.client_image_android,"
				+ "c.Instagram, c.Facebook, c.Twitter,"
				+ "c.RatingCount, c.RatingAvg , "
				+ "  cct.client_cat_tran_id, "
				+ "  0 distance, "
				+ "  ( CASE WHEN "
				+ "  (SELECT COUNT(*) "
				+ "   FROM tb_um_client_branches b "
				+ "   WHERE c.client_id = b.client_id "
				+ "   AND b.active = 1 and b.isapproved = 1 ) > 1 THEN "
				+ "    1 "
				+ "   ELSE "
				+ "    0 " + "   END) hasmorebranches, " + "  ifnull(" + "  "
				+ " (SELECT cp.active " + "   FROM tb_um_client_to_push cp "
				+ "   WHERE cp.client_id = c.client_id), " + "     0) AS editorpick, "
				+ "  u.client_parent_cat_id AS client_parent_cat_id, "
				+ "  u.client_cat_name AS parentcatname, "
				+ "  u.client_cat_name_a AS parentcatname_a, "
				+ "  u.rgba, "
				+ "  u.client_cat_id, "

				+ "  ifnull(" + "  ( CASE WHEN " + "  (SELECT COUNT(*) "
				+ "   FROM tb_um_categories g "
				+ "   WHERE g.client_cat_id = u.client_parent_cat_id "
				+ "   AND g.client_parent_cat_id <> g.client_cat_id) > 0 THEN "
				+ "      (SELECT display_order "
				+ "       FROM tb_um_categories g "
				+ "       WHERE g.client_cat_id = "
				+ "        (SELECT client_parent_cat_id "
				+ "         FROM tb_um_categories g "
				+ "         WHERE g.client_cat_id = u.client_parent_cat_id))"
				+ "    ELSE " + "        (SELECT(g.display_order) "
				+ "         FROM tb_um_categories g "
				+ "         WHERE g.client_cat_id = u.client_parent_cat_id)"
				+ "    END), " + "     u.display_order) AS newdisplayord, "

				+ "  ifnull(" + "  ( CASE WHEN " + "  (SELECT COUNT(*) "
				+ "   FROM tb_um_categories g "
				+ "   WHERE g.client_cat_id = u.client_parent_cat_id "
				+ "   AND g.client_parent_cat_id <> g.client_cat_id) > 0 THEN "
				+ "      (SELECT display_order "
				+ "       FROM tb_um_categories g "
				+ "       WHERE g.client_cat_id = u.client_parent_cat_id) "
				+ "     ELSE " + "        (SELECT(g.display_order) "
				+ "         FROM tb_um_categories g "
				+ "         WHERE g.client_cat_id = u.client_parent_cat_id)"
				+ "    END), " + "     u.display_order) AS newdisplayord1, "
				+

				"    (SELECT COUNT(*) " +
				"   FROM tb_um_listingratingreview r " +
				"   WHERE r.clientid = c.client_id " +
				"   AND r.isapproved = 1  and r.active=1  AND r.review <>'') AS reviewcount "
				+
				"   ,branch_id, " + "   latitude, " + "   longitude "
				+ ",c.featurednote ," + "c.featurednote_a ,"
				+ "c.client_featured_img_and," + "c.client_featured_img_data "
				+ ",cct.featurelisting "

				+ "FROM tb_um_client_cat_tran cct, " + "   tb_um_client c "
				+ "LEFT OUTER JOIN " + "  (SELECT * "
				+ "    FROM tb_um_client_branches cb "
				+ "    WHERE active = 1 and isapproved = 1) cb ON c.client_id = cb.client_id, "
				+ "   tb_um_categories u " + "WHERE cct.active = 1 and cct.isapproved = 1 "

				+ "AND c.client_id = cct.client_id "
				+ " AND u.client_cat_id = cct.client_cat_id "
				+ " AND u.client_cat_id NOT IN(43, " + "   44)"
				+ " AND c.active = 1 and c.isapproved = 1 " + "AND u.active = 1 "
				+ " and u.isapproved = 1"

				+ " and (C.CLIENT_NAME LIKE ? OR "
				+ " C.CLIENT_NAME_A LIKE ? OR "
				+ "C.CLIENT_NAME LIKE ? OR "
				+ "C.CLIENT_NAME_A LIKE ?)"
				+ " ORDER BY newdisplayord, newdisplayord1";

		openDataBase();
		// match names that start with the search text, or have a word starting with it
		String[] selectionArgs = { searchstr + "%", searchstr + "%",
				"% " + searchstr + "%", "% " + searchstr + "%" };
		Cursor c = myDataBase.rawQuery(searchCh, selectionArgs);

		if (c.getCount() > 0) {
			c.moveToFirst();

			do {
				ClientDetails obj_client = new ClientDetails();
				obj_client.key = (c.getInt(0));
				obj_client.client_name_en = c.getString(1);
				obj_client.client_name_ar = c.getString(2);
				obj_client.client_brief_en = c.getString(3);
				obj_client.client_brief_ar = c.getString(4);
				obj_client.client_detail_en = c.getString(5);
				obj_client.client_detail_ar = c.getString(6);
				obj_client.client_imageURL_retina = c.getString(7);
				obj_client.client_imageURL_normal = c.getString(8);

				obj_client.client_image = c.getBlob(10);

				obj_client.sticky = c.getString(11);

				obj_client.client_count_like = c.getDouble(12);
				obj_client.client_count_dislike = c.getDouble(13);
				obj_client.client_action_like = c.getInt(14);

				obj_client.isFavoirite = c.getInt(15);

				obj_client.client_imageURL_Android = c.getString(17);
				obj_client.instagramlink = c.getString(18);
				obj_client.facebooklink = c.getString(19);
				obj_client.twitterlink = c.getString(20);

				obj_client.rating =  c.getInt(21);
				obj_client.ratingavg = c.getFloat(22);

				obj_client.client_CatTran_id = c.getInt(23);
				obj_client.distance = c.getDouble(24);
				obj_client.hasMoreBranches = c.getInt(25);
				obj_client.isEditorPick = c.getInt(26);
				obj_client.client_cat_parent_id = c.getInt(27);
				obj_client.client_cat_parentName_en = c.getString(28);
				obj_client.client_cat_parentName_ar = c.getString(29);
				obj_client.client_cat_parent_RGBA = c.getString(30);
				obj_client.client_cat_id = c.getInt(31);
				// The display orders are read as strings at 32 and 33; reviewcount follows at 34
				// and the branch columns at 35 to 37.
				obj_client.newdisplayorder = c.getString(32);
				obj_client.newdisplayorder1 = c.getString(33);
				obj_client.reviewcount = c.getInt(34);
				obj_client.branch_id = c.getInt(35);

				// keep the coordinate only if it parses as a number
				try {
					Double.parseDouble(c.getString(36));
					obj_client.latitude = c.getString(36);
				} catch (Exception eg) {
					obj_client.latitude = "0.0";
				}

				try {
					Double.parseDouble(c.getString(37));
					obj_client.longitude = c.getString(37);
				} catch (Exception eg) {
					obj_client.longitude = "0.0";
				}

				obj_client.featurednote = c.getString(38);
				obj_client.featurednote_ar = c.getString(39);

				obj_client.client_featured_img_and = c.getString(40);
				
				obj_client.client_featured_img_data = c.getBlob(41);

				obj_client.featurelisting =c.getInt(42);
				
				arrClients.add(obj_client);

			} while (c.moveToNext());
		}
		c.close();
		return arrClients;

	}

	/**
	 * Stores imgbrand in column of table on the row where pkColumn equals key, and returns true
	 * when the update matched at least one row. table, column and pkColumn are pasted into the
	 * statement as given.
	 */
	public boolean insertImageForTable(String table, String column,
			String pkColumn, byte[] imgbrand, int key) {

		openDataBase();

		openDataBase();

		ContentValues initialValues = new ContentValues();
		initialValues.put(column, imgbrand);

		myDataBase.update(table, initialValues, pkColumn + "=" + key, null);

		boolean retVal = myDataBase.update(table, initialValues, pkColumn + "="
				+ key, null) > 0;

		SQLiteDatabase.releaseMemory();
		return retVal;
	}

	/**
	 * Sets client_sticky on the client row; the handle stays open afterwards.
	 */
	public void updateStickyForClientId(int key, String sticky)

	{
		openDataBase();
		ContentValues initialValues = new ContentValues();
		initialValues.put("client_sticky", sticky);

		myDataBase.update("tb_um_client", initialValues, "client_id=" + key,
				null);
		SQLiteDatabase.releaseMemory();
	}


	/**
	 * Stores the like action and both counters on the client row as numbers. executeStatement does
	 * not open the handle, so myDataBase must already be open.
	 */
	public void updateClientLikeAction(int type, int liketotal, int dislikeTotal, int clientId) {

		String strSql = "update tb_um_client set client_like_action="
				+ type
				+ ", client_like_count="
				+ liketotal
				+ ", "
				+ "client_dislike_count="
				+ dislikeTotal + " where client_id =" + clientId;
		executeStatement(strSql);
	}
	
	
	/**
	 * Updates ratingcount and ratingavg of the client through bound arguments after opening the
	 * handle; errors from execSQL reach the caller.
	 */
	public void updateRatingAction(String rating, String ratingavg,
			String clientId) {

		String strSql = "update TB_UM_CLIENT " + " set  ratingcount=?"
				+ ", ratingavg=?" + " where client_id =?";
		openDataBase();
		myDataBase.execSQL(strSql, new Object[] { rating, ratingavg, clientId });
	}


	
	/**
	 * Sets isFavorite to action for the client; as with the like update, myDataBase must already
	 * be open.
	 */
	public void updateUserFavoriteClientId(int clientId, int action) {

		String strSql = "update TB_UM_CLIENT set isFavorite ="+action+" where client_id="+clientId;
		executeStatement(strSql);
	}
	
	/**
	 * Returns promotions by type: promoFor 0 selects promo_type 1, 1 selects 2, 3 selects 3 and 2
	 * any type, always active and approved. A negative clientId lists all such promotions with a
	 * time-range class, ordered by datediff; a clientId of 0 or more lists that client's
	 * promotions having an active schedule not yet ended, without a class. Each promotion then
	 * gets its schedule rows that have not ended, in start order.
	 */
	public ArrayList<PromotionDetails> getValidPromotionsForClientId(int clientId, int promoFor)
	{
		ArrayList<PromotionDetails> arrPromotions = new ArrayList<PromotionDetails>();
		StringBuffer strSql = new StringBuffer();
		
		if(clientId< 0)
		{
			// The inner SELECT sets five flags per promotion from its active schedules: DAY when
			// one covers today, WEEK when one starts within the next 7 days, mnth when the current
			// month lies within one that starts later, yr when the current year lies within one
			// whose end month is later, and OTHER for a later start outside those windows. The
			// outer CASEs keep only the first flag that is 1. datediff is the start day minus
			// today from one active schedule, so a start 3 days ahead gives 3.
			String strQuery = "SELECT promo_id, "
					+ "  client_id, "
					+ "    promo_type, "
					+ "    promo_name, "
					+ "    promo_name_a, "
					+ "    promo_duration_desc, "
					+ "    promo_duration_desc_a, "
					+ "    promo_story, "
					+ "    promo_story_a, "
					+ "    promo_location, "
					+ "    promo_address, "
					+ "    promo_location_a, "
					+ "    promo_address_a, "
					+ "    latitude, "
					+ "    longitude, "
					+ "    telephonenumber1, "
					+ "    telephonenumber2, "
					+ "    email_address, "
					+ "    website, "
					+ "    PROMOTION_IMAGE_ANDROID, "
					+ "    promo_blob, " + " "

					+ " DAY, " + " " + "  (   CASE " + "  WHEN DAY = 0 THEN WEEK "
					+ "  ELSE 0 " + "  END) AS   WEEK, " + " " + "    (   CASE "
					+ "  WHEN DAY = 0  " + "   AND WEEK = 0 THEN mnth "
					+ "  ELSE 0 " + "  END) AS   mnth, " + " " + "    (   CASE "
					+ "  WHEN DAY = 0 " + "     AND WEEK = 0  "
					+ "   AND mnth = 0 THEN yr " + "  ELSE 0 " + "  END) AS   yr, "
					+ "  (   CASE " + "  WHEN DAY = 0 " + "     AND WEEK = 0  "
					+ "   AND mnth = 0  " + "   and yr = 0  "
					+ "   THEN OTHER " + "  ELSE 0 "
					+ "  END) AS   other , datediff " 
					
					
					+ "  FROM " + "    (SELECT p.*, " + " " + "     (    "
					+ " CASE " + "     WHEN  "
					+ "      (SELECT COUNT(*) "
					+ "       FROM tb_um_promo_schedule ps "
					+ "       WHERE ps.promo_id = p.promo_id "
					+ "       AND ps.active = 1 "
					+ "        AND DATE('now') BETWEEN DATE(ps.start_date) AND DATE(ps.end_date)) > 0 THEN "
					+ "        1 " + "       ELSE " + "        0 "
					+ "       END)  " + "   AS   " + "    DAY, " + " "
					+ "      (     " + " CASE "
					+ "     WHEN  "
					+ "      (SELECT COUNT(*) "
					+ "       FROM tb_um_promo_schedule ps "
					+ "       WHERE ps.promo_id = p.promo_id "
					+ "       AND ps.active = 1 "
					+ "        AND DATE('now') NOT BETWEEN ps.start_date AND ps.end_date "
					+ "        AND DATE(ps.start_date) > DATE('now') "
					+ "        AND DATE(ps.start_date) <= DATE('now', '+7 days')) > 0 THEN "
					+ "        1 " + "       ELSE " + "        0 "
					+ "       END) " + "   AS   " + "    WEEK, " + " "
					+ "      (     " + " CASE "
					+ "     WHEN  "
					+ "      (SELECT COUNT(*) "
					+ "       FROM tb_um_promo_schedule ps "
					+ "       WHERE ps.promo_id = p.promo_id "
					+ "       AND ps.active = 1 "
					+ "        AND DATE('now') < DATE(ps.start_date) "
					+ "        AND DATE('now') NOT BETWEEN DATE(ps.start_date) AND DATE(ps.end_date) "
					+ "        AND DATE('now', '+7 days') NOT BETWEEN DATE(ps.start_date) AND DATE(end_date) "
					+ "        AND strftime(' %Y %m', 'now') BETWEEN strftime(' %Y %m', ps.start_date) AND strftime(' %Y %m', ps.end_date) "
					+ "        ) > 0 THEN " + "        1 "
					+ "       ELSE " + "        0 " + "       END) " + "   AS   "
					+ "    mnth, " + " " + "  " + "      (    "
					+ " CASE " + "     WHEN  "
					+ "      (SELECT COUNT(*) "
					+ "       FROM tb_um_promo_schedule ps "
					+ "       WHERE ps.promo_id = p.promo_id "
					+ "       AND ps.active = 1 "
					+ "        AND DATE('now') NOT BETWEEN ps.start_date AND ps.end_date "
					+ "        AND DATE('now', '+7 days') NOT BETWEEN ps.start_date AND end_date "
					+ "        AND strftime(' %Y %m', 'now') NOT BETWEEN strftime(' %Y %m', ps.start_date) AND strftime(' %Y %m', ps.end_date) "
					+ "        AND strftime(' %Y', 'now') BETWEEN strftime(' %Y', ps.start_date) AND strftime(' %Y',ps.end_date) "
					+ "        AND strftime(' %Y %m', 'now') < strftime(' %Y %m', ps.end_date)) > 0 THEN "
					+ "        1 " + "       ELSE " + "        0 "
					+ "       END) " + "   AS   " + "    yr, " + "  " + "    " + "         (    "
					+ " CASE " + "     WHEN  "
					+ "      (SELECT COUNT(*) "
					+ "       FROM tb_um_promo_schedule ps "
					+ "       WHERE ps.promo_id = p.promo_id "
					+ "       AND ps.active = 1 "
					+ "        AND DATE(ps.start_date) > DATE('now') "
					+ "        AND DATE('now') NOT BETWEEN ps.start_date AND ps.end_date "
					+ "        AND DATE('now', '+7 days') NOT BETWEEN ps.start_date AND end_date "
					+ "        AND strftime(' %Y %m', 'now') NOT BETWEEN strftime(' %Y %m', ps.start_date) AND strftime(' %Y %m', ps.end_date) "
					+ "        AND strftime(' %Y', 'now') NOT BETWEEN strftime(' %Y', ps.start_date) AND strftime(' %Y',ps.end_date) "
					+ "        ) > 0 THEN " + "        1 "
					+ "       ELSE " + "        0 " + "       END) "
					+ "   AS   " + "    OTHER," + "   (SELECT (julianday(ps.start_date) - julianday(Date('now'))) FROM tb_um_promo_schedule ps "
					+ "       WHERE ps.promo_id = p.promo_id "
						+ "       AND ps.active = 1)  as datediff " 
					+ "       FROM tb_um_promos p ";

			// Each case closes the derived table with ) and then adds ORDER BY datediff, so the
			// soonest starts come first and running promotions, with negative values, before them.
			strSql.append(strQuery);

			switch (promoFor) {
			case 0:
				strSql.append(" where p.active=1 and p.isapproved=1 "
						+ "and p.promo_type=1 )  order by datediff");
				break;
			case 1:
				strSql.append(" where p.active=1 and p.isapproved=1 "
						+ "and p.promo_type=2 )  order by datediff");
				break;
			case 2:
				strSql.append(" where p.active=1 and p.isapproved=1 )  order by datediff");
				break;

			case 3:
				strSql.append(" where p.promo_type=3 and p.active=1 and p.isapproved=1 )  order by datediff");
				break;
			}

		}
		else
		{
			// For a given client, EXISTS keeps promotions with an active schedule whose END_DATE
			// is not before today's date text.
			strSql.append(" SELECT promo_id,   client_id,   promo_type,   promo_name,   promo_name_a,   promo_duration_desc,   promo_duration_desc_a,   promo_story,   promo_story_a,   promo_location,   promo_address,   promo_location_a,   promo_address_a,   latitude,   longitude,   telephonenumber1,   telephonenumber2,   email_address,   website,   PROMOTION_IMAGE_ANDROID,     promo_blob from tb_um_promos p where exists ( select 1 from TB_UM_PROMO_SCHEDULE ps where ps.promo_id=p.promo_id and ps.active =1 and  strftime('%Y-%m-%d','now', 'localtime') <= PS.END_DATE ) and p.client_id="+clientId);
			
			switch (promoFor) {
			case 0:
				strSql.append(" and p.promo_type=1 and p.active=1 and p.isapproved=1 " );
				break;
			case 1:
				strSql.append(" and p.promo_type=2 and p.active=1 and p.isapproved=1 ");
				break;
			case 2:
				strSql.append(" and p.active=1 and p.isapproved=1 ");
				break;
			case 3:
				strSql.append(" and p.promo_type=3 and p.active=1 and p.isapproved=1 ");
				break;
			}
		}
		

		String selectStatement = strSql.toString();
		openDataBase();

		Cursor c = myDataBase.rawQuery(selectStatement, null);

		if (c.getCount() > 0) {
			c.moveToFirst();
			
			do {
				PromotionDetails obj_promo = new PromotionDetails();

				obj_promo.key = (c.getInt(0));
				obj_promo.client_id =(c.getInt(1));
				
				obj_promo.promoType =(c.getInt(2));
				
				if(c.getString(3).length() >0)
					obj_promo.promoName_en  =(c.getString(3));
				
				if(c.getString(4).length() >0)
					obj_promo.promoName_ar =(c.getString(4));
				
				if(c.getString(5).length() >0)
					obj_promo.promoDutation_Desc_en  =(c.getString(5));
				
				if(c.getString(6).length() >0)
					obj_promo.promoDutation_Desc_ar  =(c.getString(6));
				
				if(c.getString(7).length() >0)
					obj_promo.promoStory_en  =(c.getString(7));
				
				if(c.getString(8).length() >0)
					obj_promo.promoStory_ar = (c.getString(8));
				
				obj_promo.promoLocation_en = (c.getString(9));
				obj_promo.promoAddress_en = (c.getString(10));
				
				if(c.getString(11).length() >0)
					obj_promo.promoLocation_ar = (c.getString(11));
				
				if(c.getString(12).length() >0)
					obj_promo.promoAddress_ar =  (c.getString(12));
				
				
				// keep the coordinate only if it parses as a number
				try
				{
					Double.parseDouble( c.getString(13));
					obj_promo.latitude =  (c.getString(13));
				}
				catch(Exception eg)
				{
					obj_promo.latitude = "0.0";
				}
				
				try
				{
					Double.parseDouble( c.getString(14));
					obj_promo.longitude = (c.getString(14));
				}
				catch(Exception eg)
				{
					obj_promo.longitude = "0.0";
				}
				
				
				obj_promo.telephonenumber1 =(c.getString(15));
				obj_promo.telephonenumber2 = (c.getString(16));
				obj_promo.email_id = (c.getString(17));
				obj_promo.website = (c.getString(18));

				obj_promo.client_imageURL_Android = (c.getString(19));
				obj_promo.promo_image = (c.getBlob(20));
				
				
				// pick the first matching time range; promotions in none of them are skipped
				if(clientId< 0)
				{
					// Indexes 21 to 25 are the DAY, WEEK, mnth, yr and OTHER flags, and the first
					// one set gives timeRange 0 to 4. A promotion with no flag set is left out:
					// continue inside a do-while jumps to the moveToNext condition, so the loop
					// moves on to the next row.
					if((c.getInt(21)) == 1)
					{
						obj_promo.timeRange = 0 ; 
					}
					else if((c.getInt(22)) == 1)
					{
						obj_promo.timeRange = 1  ; 
					}
					
					else if((c.getInt(23)) == 1)
					{
						obj_promo.timeRange = 2  ; 
					}
					
					else if((c.getInt(24)) == 1)
					{
						obj_promo.timeRange = 3  ; 
					}
					else if((c.getInt(25)) == 1)
					{
						obj_promo.timeRange = 4  ; 
					}
					else
					{
						continue;
					}
				}
				
				strSql.setLength(0);
				 
				// Schedule rows whose END_DATE text is not before the current local time, in start
				// order.
				strSql.append("select * from TB_UM_PROMO_SCHEDULE ps where promo_id="+obj_promo.key+" and strftime('%Y-%m-%d %H:%M:%S','now', 'localtime') <= PS.END_DATE and ps.active=1 order by PS.START_DATE" );
				
				String selectStatement1 = strSql.toString();
				openDataBase();

				Cursor c1 = myDataBase.rawQuery(selectStatement1, null);
				
				if (c1.getCount() > 0) {

					if(obj_promo.arrPromoSchedule.size() > 0)
						obj_promo.arrPromoSchedule.clear();
					else
						obj_promo.arrPromoSchedule = new ArrayList<PromoSchedule>();
					
					c1.moveToFirst();
					
					do {
						PromoSchedule obj_Sched = new PromoSchedule();
						obj_Sched.key = c1.getInt(0);
						obj_Sched.promo_id = c1.getInt(1);
						
						
						if(c1.getString(2).length() >0)
							obj_Sched.start_date = c1.getString(2);
						
						if(c1.getString(3).length() >0)
							obj_Sched.end_date = c1.getString(3);
						
						if(c1.getString(4).length() >0)
							obj_Sched.start_time = c1.getString(4);
						
						if(c1.getString(5).length() >0)
							obj_Sched.end_time = c1.getString(5);
						
						obj_promo.arrPromoSchedule.add(obj_Sched);
						
					
						}
						while(c1.moveToNext());
				}
				c1.close();
				
				arrPromotions.add(obj_promo);
			} 
			while(c.moveToNext()) ;
		}
		c.close();
		return arrPromotions;
	
		
	}
	
	
	/**
	 * Returns the client-filter rows of the given clients whose filter and branch are active, one
	 * per client, filter and item through GROUP BY, ordered by filter display order and then item
	 * name in the current language. An empty arrClient adds no IN clause, so rows of all clients
	 * are returned.
	 */
	public  ArrayList<ClientFilterDetails>  getCLientFiltersForClientArray(ArrayList<ClientDetails> arrClient)
	{


		int clientCount =  arrClient.size();
		StringBuffer strClient_id = new StringBuffer();
		
		strClient_id.append("select cf.* from TB_UM_CLIENT_FILTER cf, TB_UM_FILTER f, TB_UM_FILTER_ITEM fi,TB_UM_CLIENT_BRANCHES cb where f.active=1 and cf.active=1 " +
				" and cb.branch_id=cf.branch_id and cb.active=1 " + 
				" ");
		
		if(clientCount > 0)
			strClient_id.append(" and cf.client_id in(");
		
		for(int i=0;i<clientCount;i++)
		{
			ClientDetails client  = arrClient.get(i);
			
			if(i == clientCount-1)
			strClient_id.append(client.key + ")");
			else
			strClient_id.append(client.key + ",");
				
		}
		
		strClient_id.append(" and f.filter_id=cf.filter_id and fi.filter_item_id=cf.filter_info_id and cf.active=1 "
				+ " group by client_id,filter_id,filter_info_id order by f.display_order");
		
		if(globalconstant.isEnglishLanguage)
			strClient_id.append(", Upper(fi.filter_item_name)");
		else
			strClient_id.append(", Upper(fi.filter_item_name_a)");
		
		ArrayList<ClientFilterDetails> arrClientFilters = new ArrayList<ClientFilterDetails>();
		String selectStatement = strClient_id.toString();
		openDataBase();

		Cursor c = myDataBase.rawQuery(selectStatement, null);
		
		if (c.getCount() > 0) {
			c.moveToFirst();

			do {
				ClientFilterDetails obj_clientFitlers = new ClientFilterDetails();
				// Only the first four columns of cf.* are read: the row key, client id, filter id
				// and item id.
				obj_clientFitlers.key = c.getInt(0);
				obj_clientFitlers.client_id = c.getInt(1);
				obj_clientFitlers.filter_id = c.getInt(2);
				obj_clientFitlers.filter_info_id = c.getInt(3);
				
				arrClientFilters.add(obj_clientFitlers);

			} while (c.moveToNext());
		}
		c.close();
		return arrClientFilters;
		
	}



    /**
     * Function to check for favorite for client ID
     *
     *            ->returns int : the isFavorite value, 0 if the client is not found
     */
    public int checkForFavoriteForClientID(int client_id) {
        String strSql = "select isFavorite from tb_um_client where client_id="
                + client_id;
        int isFavoirte = 0;
        openDataBase();
        Cursor c = myDataBase.rawQuery(strSql, null);

        if (c.getCount() > 0) {
            c.moveToFirst();
            do {
                isFavoirte = c.getInt(0);

            } while (c.moveToNext());
        }

        c.close();

        return isFavoirte;

    }

    /**
     * Function to add Client In Archived Search for Client ID
     *
     *            -> the client ID
     */
    public void addClientInArchiveForClientId(int client_id) {

        // The new row's sequence_id is one more than the current maximum, or 1 for an empty table
        // through ifNull: with a maximum of 7 the new row gets 8. getLastTenRecords reads this
        // growing sequence. myDataBase must already be open, since executeStatement does not open
        // it.
        String strSql = "INSERT INTO TB_UM_SAVED_SEARCHES ('client_id','sequence_id') VALUES ("
                + client_id
                + ", (select ifNull(max(sequence_Id),0)+1 from TB_UM_SAVED_SEARCHES) )";

        executeStatement(strSql);

    }

    /**
     * Function to get List of clients for range of miles
     *
     *            -> the range of miles
     * @return ArrayList<ClientDetails> : List of customers inside the range
     */
    public ArrayList<ClientDetails> getNearByCustomersForRangeOfMiles(
            double miles,String searchString) {
        // Returns active clients in active categories other than 43 and 44 whose nearest branch
        // lies within miles of the current location, as computed by the SQL function DISTANCE;
        // clients with no branch row are left out. Example: branches at 2 and 5 with miles 3 keep
        // the branch at 2, while miles 1 leaves the subquery empty and drops the client. Rows sort
        // by category-tree display order, then distance; an empty searchString adds no name
        // condition.
        ArrayList<ClientDetails> arrClients = new ArrayList<ClientDetails>();

        StringBuffer strSql = new StringBuffer();

        // A missing branch coordinate counts as 0 through ifNull, and the current location is
        // pasted into the SQL as numbers.
        strSql
                .append("SELECT C.*, CCT.CLIENT_CAT_TRAN_ID,DISTANCE(ifNull(CB.LATITUDE,0), ifNull(CB.LONGITUDE,0),"
                        + globalconstant.currentLatitude
                        + ", "
                        + globalconstant.currentLongitude
                        + " ) as distance,"
                        + " (CASE WHEN (SELECT COUNT(*) FROM TB_UM_CLIENT_BRANCHES B WHERE C.CLIENT_ID=B.CLIENT_ID AND B.ACTIVE=1)>1 THEN 1 ELSE 0 END) HASMOREBRANCHES, "
                        + "CP.ACTIVE EDITORPICK, "
                        + "U.CLIENT_PARENT_CAT_ID AS CLIENT_PARENT_CAT_ID, "
                        + "U.CLIENT_CAT_NAME AS PARENTCATNAME,"
                        + "U.CLIENT_CAT_NAME_A as parentcatname_A,"
                        + "U.RGBA,"
                        + "U.CLIENT_CAT_ID,"
                        + "ifNull( (CASE WHEN "
                        + " (SELECT COUNT(*) FROM TB_UM_CATEGORIES G "
                        + " WHERE G.client_cat_id = U.CLIENT_PARENT_CAT_ID"
                        + " AND G.CLIENT_PARENT_CAT_ID <> G.client_cat_id) > 0"
                        + " THEN"
                        + " (SELECT DISPLAY_ORDER"
                        + " FROM TB_UM_CATEGORIES G "
                        + " WHERE G.client_cat_id = "
                        + "  (SELECT CLIENT_PARENT_CAT_ID"
                        + " FROM TB_UM_CATEGORIES G"
                        + " WHERE G.client_cat_id = U.CLIENT_PARENT_CAT_ID))"
                        + " ELSE (SELECT (G.DISPLAY_ORDER) FROM TB_UM_CATEGORIES G"
                        + " WHERE G.client_cat_id = U.CLIENT_PARENT_CAT_ID)"
                        + " END), u.display_order)" + " AS NEWDISPLAYORD, "
                        + "ifNull( (CASE WHEN"
                        + " (SELECT COUNT(*) FROM TB_UM_CATEGORIES G"
                        + " WHERE G.client_cat_id = U.CLIENT_PARENT_CAT_ID"
                        + " AND G.CLIENT_PARENT_CAT_ID <> G.client_cat_id) > 0"
                        + " THEN"
                        + " (SELECT DISPLAY_ORDER"
                        + " FROM TB_UM_CATEGORIES G"
                        + " WHERE G.client_cat_id = U.CLIENT_PARENT_CAT_ID)"
                        + " ELSE (SELECT (G.DISPLAY_ORDER) FROM TB_UM_CATEGORIES G"
                        + " WHERE G.client_cat_id = U.CLIENT_PARENT_CAT_ID) "
                        + "END), u.display_order)" + " AS NEWDISPLAYORD1 "
                        + "FROM TB_UM_CLIENT_CAT_TRAN CCT, "
                        + "TB_UM_CLIENT C "
                        + "LEFT OUTER JOIN TB_UM_CLIENT_TO_PUSH CP ON C.CLIENT_ID=CP.CLIENT_ID"
                        + " LEFT  OUTER JOIN TB_UM_CLIENT_BRANCHES CB ON C.CLIENT_ID=CB.CLIENT_ID "
                        + ",TB_UM_CATEGORIES U "
                        + "WHERE CCT.ACTIVE=1 "
                        + "AND C.CLIENT_ID=CCT.CLIENT_ID "
                        + "AND  u.client_cat_id=cct.client_cat_id "
                        + "and u.client_Cat_id not in (43,44) "
                        + "AND C.ACTIVE=1 "
                        + "AND CB.CLIENT_ID=C.CLIENT_ID "
                        + "  and u.active=1 "

                        + " and distance(ifNull(cb.latitude,0), ifNull(cb.longitude,0), "
                        + globalconstant.currentLatitude
                        + ", "
                        + globalconstant.currentLongitude
                        + ") IN (SELECT MIN(DISTANCE(ifNull(Z.LATITUDE,0), ifNull(Z.LONGITUDE,0), "
                        + globalconstant.currentLatitude
                        + ", "
                        + globalconstant.currentLongitude
                        + "))"
                        + " FROM TB_UM_CLIENT_BRANCHES Z"
                        + " WHERE Z.CLIENT_ID=C.CLIENT_ID and DISTANCE(ifNull(z.LATITUDE,0), ifNull(z.LONGITUDE,0), "
                        + globalconstant.currentLatitude
                        + ", "
                        + globalconstant.currentLongitude + ") <=" + miles + ")");

        // search terms are bound as arguments, not concatenated into the SQL
        ArrayList<String> args = new ArrayList<String>();
        if (searchString.length() > 0) {

            strSql.append(" and (C.CLIENT_NAME LIKE ?"
                    + " OR C.CLIENT_NAME_A LIKE ?"
                    + " OR C.CLIENT_NAME LIKE ?"
                    + " OR C.CLIENT_NAME_A LIKE ?)");
            args.add(searchString + "%");
            args.add(searchString + "%");
            args.add("% " + searchString + "%");
            args.add("% " + searchString + "%");

        }

        strSql.append(" group by c.client_id" + " order by NEWDISPLAYORD,"
                + "NEWDISPLAYORD1,distance");
        openDataBase();
        String strSql1 = strSql.toString();
        // args holds exactly one value per ? in the SQL: four with a search string and none
        // without.
        Cursor c = myDataBase.rawQuery(strSql1, args.toArray(new String[0]));

        if (c.getCount() > 0) {

            c.moveToFirst();
            do {
                ClientDetails obj_client = new ClientDetails();

                // C.* fills indexes 0 to 17, so the appended columns start at 18 with the category
                // link id and 19 with distance. Text columns are copied only when non-empty.
                obj_client.key = c.getInt(0);
                if (c.getString(1).length() > 0)
                    obj_client.client_name_en = c.getString(1);
                if (c.getString(2).length() > 0)
                    obj_client.client_name_ar = c.getString(2);
                if (c.getString(3).length() > 0)
                    obj_client.client_brief_en = c.getString(3);
                if (c.getString(4).length() > 0)
                    obj_client.client_brief_ar = c.getString(4);
                if (c.getString(5).length() > 0)
                    obj_client.client_detail_en = c.getString(5);
                if (c.getString(6).length() > 0)
                    obj_client.client_detail_ar = c.getString(6);
                if (c.getString(7).length() > 0)
                    obj_client.client_imageURL_retina = c.getString(7);
                if (c.getString(8).length() > 0)
                    obj_client.client_imageURL_normal = c.getString(8);
                if (c.getString(9).length() > 0)
                    obj_client.client_image_retina = c.getBlob(9);
                if (c.getString(10).length() > 0)
                    obj_client.client_image_normal = c.getBlob(10);
                if (c.getString(11).length() > 0)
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

                if (c.getString(23).length() > 0)
                    obj_client.client_cat_parentName_en = c.getString(23);
                if (c.getString(24).length() > 0)
                    obj_client.client_cat_parentName_ar = c.getString(24);
                if (c.getString(25).length() > 0)
                    obj_client.client_cat_parent_RGBA = c.getString(25);

                obj_client.client_cat_id = c.getInt(26);
                arrClients.add(obj_client);

            } while (c.moveToNext());

        }
        c.close();
        return arrClients;

    }

    /**
     * Function to get Client Like Count For Client Id
     *
     *            -> the client ID
     * @return double : the like count value
     */
    public double getClientLikeCountForClientId(int client_id) {
        // Returns the client's like count, or 0 when the client is not found; with several rows
        // the last one wins.
        double likeCount = 0;
        openDataBase();
        String strSql = "select client_like_count from tb_um_client where client_id="
                + client_id;
        Cursor c = myDataBase.rawQuery(strSql, null);
        if (c.getCount() > 0) {
            c.moveToFirst();
            do {
                likeCount = c.getDouble(0);
            } while (c.moveToNext());
        }
        c.close();

        return likeCount;
    }

    /**
     * Function to get List of advertisements
     *
     * @return ArrayList<AdvertisementDetails> : List of advertisements
     */
    public ArrayList<AdvertisementDetails> getListOfAdvertisements() {
        // Lists active, approved advertisements; columns 3 and 9 are not read, and the client,
        // branch and promotion ids are kept as strings.
        ArrayList<AdvertisementDetails> arrAdvertisement = new ArrayList<AdvertisementDetails>();
        AdvertisementDetails obj_advt;
        openDataBase();
        Cursor c = myDataBase
                .rawQuery(
                        "select * from TB_UM_ADVERTISEMENTS where active = 1 and isapproved=1  ",
                        null);

        if (c.getCount() > 0) {

            c.moveToFirst();
            do {
                obj_advt = new AdvertisementDetails();
                obj_advt.key = c.getInt(0);
                obj_advt.advt_Name = c.getString(1);
                obj_advt.advt_Image_retina_URL = c.getString(2);
                obj_advt.category_id = c.getInt(4);
                obj_advt.advt_Type = c.getString(5);
                obj_advt.advt_Location = c.getString(6);
                obj_advt.active = c.getInt(7);
                obj_advt.Advt_Image_Object = c.getBlob(8);
                obj_advt.advt_imageURL_Android = c.getString(10);
                obj_advt.websitelink = c.getString(11);
                obj_advt.client_id = c.getString(12);
                obj_advt.branch_id = c.getString(13);
                obj_advt.promo_id = c.getString(14);
                arrAdvertisement.add(obj_advt);
            } while (c.moveToNext());

        }

        c.close();

        return arrAdvertisement;
    }

    /**
     * Function to get "Tip Of The Day"
     *
     * @return TipOfTheDay : the tip of the day
     */
    public TipOfTheDay getTipOfTheDay() {
        // Returns the first active tip, or null when there is none; an empty text column leaves
        // the object's default.
        TipOfTheDay tOD = null;
        String strSql = "select * from TB_UM_TIP_OF_DAY where active =1 limit 0,1";
        openDataBase();
        Cursor c = myDataBase.rawQuery(strSql, null);
        if (c.getCount() > 0) {
            c.moveToFirst();
            do {
                tOD = new TipOfTheDay();
                tOD.key = c.getInt(0);
                if (c.getString(1).length() > 0)
                    tOD.tip = c.getString(1);
                if (c.getString(2).length() > 0)
                    tOD.tip_a = c.getString(2);

            } while (c.moveToNext());
        }
        c.close();
        return tOD;
    }

    /**
     * Function to get Client details for Client Id
     *
     *            -> the Client ID
     * @return ClientDetails : the client details
     */
    public ClientDetails getClientDetailsForClientId(int client_id) {
        // Returns one active, approved client with an active, approved category link whose
        // category is approved and is not 43 or 44, or null when none matches. hasmorebranches is
        // 1 when the client has more than one active, approved branch, and reviewcount counts
        // active, approved, non-empty reviews.
        ClientDetails obj_client = null;

        StringBuffer strSql = new StringBuffer();

        String s = "SELECT C.CLIENT_ID , C.CLIENT_NAME, C.CLIENT_NAME_A, C.CLIENT_BRIEF_INFO, C.CLIENT_BRIEF_INFO_A, C.CLIENT_DETAIL_INFO, C.CLIENT_DETAIL_INFO_A, C.CLIENT_IMAGE_RETINA, C.CLIENT_IMAGE_NORMAL, C.Active,'jorvan', C.CLIENT_STICKY, C.Client_Like_Count, C.Client_Dislike_Count, C.Client_Like_Action, C.isFavorite, C.isApproved, C.CLIENT_IMAGE_ANDROID, CCT.CLIENT_CAT_TRAN_ID,0,(CASE WHEN (SELECT COUNT(*) FROM TB_UM_CLIENT_BRANCHES B WHERE C.CLIENT_ID=B.CLIENT_ID AND B.ACTIVE=1)>1 THEN 1 ELSE 0 END) HASMOREBRANCHES, ifNull(CP.ACTIVE,0) EDITORPICK,u.client_parent_cat_id AS client_parent_cat_id, u.CLIENT_CAT_NAME as parentcatname,u.client_cat_name_a as parencatname_a, "
                + "u.RGBA FROM TB_UM_CLIENT_CAT_TRAN CCT,TB_UM_CATEGORIES u, TB_UM_CLIENT C LEFT OUTER JOIN TB_UM_CLIENT_TO_PUSH CP "
                + "ON C.CLIENT_ID=CP.CLIENT_ID left outer join tb_um_client_branches cb on c.client_id=cb.client_id "
                + "WHERE CCT.ACTIVE=1 AND C.CLIENT_ID=CCT.CLIENT_ID AND C.ACTIVE=1 AND u.client_Cat_id not in (43,44) "
                + " and  u.client_cat_id=cct.client_cat_id  AND  ifnull(cb.active,1)=1  and c.client_id="
                + client_id + "  group by c.client_id";

        String s1 = "SELECT C.CLIENT_ID , C.CLIENT_NAME, C.CLIENT_NAME_A, C.CLIENT_BRIEF_INFO, C.CLIENT_BRIEF_INFO_A, C.CLIENT_DETAIL_INFO, C.CLIENT_DETAIL_INFO_A, C.CLIENT_IMAGE_RETINA, C.CLIENT_IMAGE_NORMAL, C.Active,'jorvan', C.CLIENT_STICKY, C.Client_Like_Count, C.Client_Dislike_Count, C.Client_Like_Action, C.isFavorite, C.isApproved, C.CLIENT_IMAGE_ANDROID, C.Instagram,C.Facebook,C.Twitter,C.RatingCount,C.RatingAvg ,"
                + "CCT.CLIENT_CAT_TRAN_ID,0,(CASE WHEN (SELECT COUNT(*) FROM TB_UM_CLIENT_BRANCHES B WHERE C.CLIENT_ID=B.CLIENT_ID AND B.ACTIVE=1)>1 THEN 1 ELSE 0 END) HASMOREBRANCHES, ifNull(CP.ACTIVE,0) EDITORPICK,u.client_parent_cat_id AS client_parent_cat_id, u.CLIENT_CAT_NAME as parentcatname,u.client_cat_name_a as parencatname_a, u.RGBA FROM TB_UM_CLIENT_CAT_TRAN CCT,TB_UM_CATEGORIES u, TB_UM_CLIENT C LEFT OUTER JOIN TB_UM_CLIENT_TO_PUSH CP ON C.CLIENT_ID=CP.CLIENT_ID left outer join tb_um_client_branches cb on c.client_id=cb.client_id "
                + "WHERE CCT.ACTIVE=1 AND C.CLIENT_ID=CCT.CLIENT_ID AND C.ACTIVE=1 AND u.client_Cat_id not in (43,44) "
                + " and  u.client_cat_id=cct.client_cat_id  AND  ifnull(cb.active,1)=1  and c.client_id="
                + client_id + "  group by c.client_id";

        String Approvedquery = "SELECT C.CLIENT_ID , C.CLIENT_NAME, C.CLIENT_NAME_A, C.CLIENT_BRIEF_INFO, C.CLIENT_BRIEF_INFO_A, C.CLIENT_DETAIL_INFO, C.CLIENT_DETAIL_INFO_A, C.CLIENT_IMAGE_RETINA, C.CLIENT_IMAGE_NORMAL, C.Active,c.client_image_object, C.CLIENT_STICKY, C.Client_Like_Count, C.Client_Dislike_Count, C.Client_Like_Action, C.isFavorite, C.isApproved, C.CLIENT_IMAGE_ANDROID, C.Instagram,C.Facebook,C.Twitter,C.RatingCount,C.RatingAvg, "
                + "c.FEATUREDNOTE, c.FEATUREDNOTE_A, c.CLIENT_FEATURED_IMG_AND, c.Client_Featured_IMG_Data, "
                + "\tCCT.CLIENT_CAT_TRAN_ID,0,  branches AS hasmorebranches, ifNull(CP.ACTIVE,0) EDITORPICK,u.client_parent_cat_id AS client_parent_cat_id, u.CLIENT_CAT_NAME as parentcatname,u.client_cat_name_a as parencatname_a, u.RGBA, "
                + "\t(SELECT COUNT(*) "
                + " FROM tb_um_listingratingreview r "
                + " WHERE r.clientid = c.client_id "
                + " AND R.ACTIVE = 1 "
                + " AND r.review <> '' AND r.isapproved=1) AS reviewcount," + "cct.FEATURELISTING "
                + " FROM TB_UM_CLIENT_CAT_TRAN CCT,TB_UM_CATEGORIES u, TB_UM_CLIENT C LEFT OUTER JOIN TB_UM_CLIENT_TO_PUSH CP ON C.CLIENT_ID=CP.CLIENT_ID "
                + "\t left outer join (SELECT z.client_id,  (CASE WHEN COUNT(*) > 1 THEN 1 ELSE 0 END) AS branches  FROM tb_um_client_branches z  WHERE Z.ACTIVE = 1 AND Z.ISAPPROVED=1  GROUP BY z.client_id) cb on c.client_id=cb.client_id "
                + "WHERE CCT.ACTIVE=1 AND C.CLIENT_ID=CCT.CLIENT_ID AND C.ACTIVE=1 and cct.isapproved=1 and u.isapproved=1 AND C.ISAPPROVED=1 AND u.client_Cat_id not in (43,44) "
                + " and  u.client_cat_id=cct.client_cat_id "

                + " and c.client_id="
                + client_id + " group by c.client_id";

        strSql.append(Approvedquery);
        openDataBase();
        String strSql1 = strSql.toString();


        Cursor c = myDataBase.rawQuery(strSql1, null);

        if (c.getCount() > 0) {
            c.moveToFirst();

            do {
                // Here the featured fields follow the social and rating columns at 23 to 26, so
                // the link id is at 27, the constant read as distance at 28 and every later index
                // shifts to match.
                obj_client = new ClientDetails();
                obj_client.key = c.getInt(0);

                obj_client.client_name_en = c.getString(1);
                obj_client.client_name_ar = c.getString(2);
                obj_client.client_brief_en = c.getString(3);
                obj_client.client_brief_ar = c.getString(4);
                obj_client.client_detail_en = c.getString(5);
                obj_client.client_detail_ar = c.getString(6);

                obj_client.client_imageURL_retina = c.getString(7);
                obj_client.client_imageURL_normal = c.getString(8);
                obj_client.ACTIVE = c.getString(9);

                obj_client.client_image = c.getBlob(10);
                obj_client.sticky = c.getString(11);
                obj_client.client_count_like = c.getDouble(12);

                obj_client.client_count_dislike = c.getDouble(13);
                obj_client.client_action_like = c.getInt(14);
                obj_client.isFavoirite = c.getInt(15);
                obj_client.ISAPPROVED = c.getString(16);
                obj_client.client_imageURL_Android = c.getString(17);


                obj_client.instagramlink = c.getString(18);
                obj_client.facebooklink = c.getString(19);
                obj_client.twitterlink = c.getString(20);
                obj_client.rating = c.getInt(21);
                obj_client.ratingavg = c.getFloat(22);
                obj_client.featurednote = c.getString(23);
                obj_client.featurednote_ar = c.getString(24);
                obj_client.client_featured_img_and = c.getString(25);
                obj_client.client_featured_img_data = c.getBlob(26);

                obj_client.client_CatTran_id = c.getInt(27);


                obj_client.distance = c.getDouble(28);


                obj_client.hasMoreBranches = c.getInt(29);

                obj_client.isEditorPick = c.getInt(30);

                obj_client.client_cat_parent_id = c.getInt(31);

                obj_client.client_cat_parentName_en = c.getString(32);

                obj_client.client_cat_parentName_ar = c.getString(33);

                obj_client.client_cat_parent_RGBA = c.getString(34);
                obj_client.reviewcount = c.getInt(35);

                obj_client.featurelisting = c.getInt(36);
            } while (c.moveToNext());

        }

        c.close();


        return obj_client;
    }



	/**
	 * Returns the last active row of TB_UM_SOCIAL_NETW_TEXT; the query does not filter by
	 * shareType, which is only read into the result. Column 8 fills requriedDefaultText.
	 */
	public ShareDetails getTwitterText() {
		ShareDetails obj_share = null;
		StringBuffer strSql = new StringBuffer();
		strSql.append("select * from TB_UM_SOCIAL_NETW_TEXT where active=1 ");
		String selectStatement = strSql.toString();

		openDataBase();
		Cursor c = myDataBase.rawQuery(selectStatement, null);

		if (c.getCount() > 0) {
			c.moveToFirst();
			do {

				obj_share = new ShareDetails();
				obj_share.key = c.getInt(0);
				obj_share.shareType = c.getInt(1);
				if (c.getString(2).length() > 0)
					obj_share.startingText_en = c.getString(2);
				if (c.getString(3).length() > 0)
					obj_share.startingText_ar = c.getString(3);
				if (c.getString(4).length() > 0)
					obj_share.endingText_en = c.getString(4);
				if (c.getString(5).length() > 0)
					obj_share.endingText_ar = c.getString(5);
				obj_share.requriedDefaultText = c.getInt(8);

			} while (c.moveToNext());
		}

		c.close();
		return obj_share;
	}
	/**
	 * Runs the same query as getTwitterText, so it returns the same last active row, without the
	 * column 8 value.
	 */
	public ShareDetails getFacebookText() {
		ShareDetails obj_share = null;
		StringBuffer strSql = new StringBuffer();
		strSql.append("select * from TB_UM_SOCIAL_NETW_TEXT where active=1");
		String selectStatement = strSql.toString();

		openDataBase();
		Cursor c = myDataBase.rawQuery(selectStatement, null);

		if (c.getCount() > 0) {
			c.moveToFirst();
			do {

				obj_share = new ShareDetails();
				obj_share.key = c.getInt(0);
				obj_share.shareType = c.getInt(1);
				if (c.getString(2).length() > 0)
					obj_share.startingText_en = c.getString(2);
				if (c.getString(3).length() > 0)
					obj_share.startingText_ar = c.getString(3);
				if (c.getString(4).length() > 0)
					obj_share.endingText_en = c.getString(4);
				if (c.getString(5).length() > 0)
					obj_share.endingText_ar = c.getString(5);
			} while (c.moveToNext());
		}
		c.close();
		return obj_share;
	}
	/**
	 * Returns the active clients with isfavorite = 1, one row per client, in categories other than
	 * 43 and 44, with active or missing branches.
	 */
	public ArrayList<ClientDetails> getFavClients() {
		ArrayList<ClientDetails> arrClients = new ArrayList<ClientDetails>();

		String strSql = "SELECT C.CLIENT_ID , C.CLIENT_NAME, C.CLIENT_NAME_A, C.CLIENT_BRIEF_INFO, C.CLIENT_BRIEF_INFO_A, C.CLIENT_DETAIL_INFO, C.CLIENT_DETAIL_INFO_A, C.CLIENT_IMAGE_RETINA, C.CLIENT_IMAGE_NORMAL, C.Active,'kelvo', C.CLIENT_STICKY, C.Client_Like_Count, C.Client_Dislike_Count, C.Client_Like_Action, C.isFavorite, C.isApproved, C.CLIENT_IMAGE_ANDROID, c.Instagram, c.Facebook, c.Twitter,c.RatingCount, c.RatingAvg,u.CLIENT_CAT_ID,0,"
				+ "(CASE WHEN (SELECT COUNT(*) "
				+ "FROM TB_UM_CLIENT_BRANCHES B WHERE C.CLIENT_ID=B.CLIENT_ID AND B.ACTIVE=1)>1 THEN 1 ELSE 0 END) HASMOREBRANCHES,"
				+ " CP.ACTIVE EDITORPICK, u.client_parent_cat_id  AS client_parent_cat_id, u.CLIENT_CAT_NAME  as parentcatname ,u.client_cat_name_a as parencatname_a, u.RGBA ,"
				+ " (SELECT COUNT(*) "
				+ " FROM tb_um_listingratingreview r "
				+ " WHERE r.clientid = c.client_id "
				+ " AND r.isapproved = 1 and r.active=1  "
				+ " AND r.review <> '') AS reviewcount,c.featurednote ,c.featurednote_a ,c.client_featured_img_and,c.client_featured_img_data,cct.featurelisting "
				+ "FROM TB_UM_CLIENT_CAT_TRAN CCT ,TB_UM_CATEGORIES u, TB_UM_CLIENT C "
				+ "LEFT OUTER JOIN TB_UM_CLIENT_TO_PUSH CP ON C.CLIENT_ID=CP.CLIENT_ID "
				+ "left outer join   tb_um_client_branches cb on c.client_id=cb.client_id"
				+ " WHERE CCT.ACTIVE=1 AND C.CLIENT_ID=CCT.CLIENT_ID AND C.ACTIVE=1  AND u.client_cat_id=cct.client_cat_id AND u.client_Cat_id not in (43,44) "
				+ " and ifnull(cb.active,1)=1 and c.isfavorite=1 "
				+ " group by c.client_id";
		openDataBase();
		Cursor c = myDataBase.rawQuery(strSql, null);

		if (c.getCount() > 0) {
			c.moveToFirst();
			do {
				ClientDetails obj_client = new ClientDetails();
				obj_client.key = c.getInt(0);
				obj_client.client_name_en = c.getString(1);
				obj_client.client_name_ar = c.getString(2);
				obj_client.client_brief_en = c.getString(3);
				obj_client.client_brief_ar = c.getString(4);
				obj_client.client_detail_en = c.getString(5);
				obj_client.client_detail_ar = c.getString(6);
				obj_client.client_imageURL_retina = c.getString(7);
				obj_client.client_imageURL_normal = c.getString(8);
				obj_client.client_image = c.getBlob(10);
				obj_client.sticky = c.getString(11);
				obj_client.client_count_like = c.getDouble(12);
				obj_client.client_count_dislike = c.getDouble(13);
				obj_client.client_action_like = c.getInt(14);
				obj_client.isFavoirite = c.getInt(15);
				obj_client.client_imageURL_Android = c.getString(17);
				obj_client.instagramlink = c.getString(18);
				obj_client.facebooklink = c.getString(19);
				obj_client.twitterlink = c.getString(20);
				obj_client.rating = c.getInt(21);
				obj_client.ratingavg = c.getFloat(22);
				// Index 23 is u.CLIENT_CAT_ID in this query, so both category fields receive the
				// category id.
				obj_client.client_cat_id = c.getInt(23);
				obj_client.client_CatTran_id = c.getInt(23);
				obj_client.distance = c.getDouble(24);
				obj_client.hasMoreBranches = c.getInt(25);
				obj_client.isEditorPick = c.getInt(26);
				obj_client.client_cat_parent_id = c.getInt(27);
				obj_client.client_cat_parentName_en = c.getString(28);
				obj_client.client_cat_parentName_ar = c.getString(29);
				obj_client.client_cat_parent_RGBA = c.getString(30);
				obj_client.reviewcount = c.getInt(31);
				obj_client.featurednote = c.getString(32);
				obj_client.featurednote_ar = c.getString(33);
				obj_client.client_featured_img_and = c.getString(34);
				obj_client.client_featured_img_data = c.getBlob(35);
				obj_client.featurelisting = c.getInt(36);// client feature
															// listing
				arrClients.add(obj_client);

			} while (c.moveToNext());
		}
		c.close();

		return arrClients;
	}

	/**
	 * Returns the saved-search clients whose sequence_id lies between maxId-10 and maxId
	 * inclusive, most recent first, one row per client. With a maximum of 25 that range is 15 to
	 * 25, 11 ids; the subtraction is pasted as text and evaluated by SQLite.
	 */
	public ArrayList<ClientDetails> getLastTenRecords() {
		ArrayList<ClientDetails> arrClients = new ArrayList<ClientDetails>();
		StringBuffer strSql = new StringBuffer();

		int maxId = -1;
		String strSql1 = "SELECT max(sequence_id) from TB_UM_SAVED_SEARCHES";
		openDataBase();
		Cursor c1 = myDataBase.rawQuery(strSql1, null);

		if (c1.getCount() > 0) {
			c1.moveToFirst();
			do {
				maxId = c1.getInt(0);
			} while (c1.moveToNext());
		}
		c1.close();

		if (maxId == -1) {
			arrClients = null;
		} else {
			// clients of the saved searches with the highest sequence ids
			strSql.append(" SELECT  C.CLIENT_ID , C.CLIENT_NAME, C.CLIENT_NAME_A, C.CLIENT_BRIEF_INFO, C.CLIENT_BRIEF_INFO_A, C.CLIENT_DETAIL_INFO, C.CLIENT_DETAIL_INFO_A, C.CLIENT_IMAGE_RETINA, C.CLIENT_IMAGE_NORMAL, C.Active,'kelvo', "
					+ "C.CLIENT_STICKY, C.Client_Like_Count, C.Client_Dislike_Count, C.Client_Like_Action, C.isFavorite, C.isApproved, C.CLIENT_IMAGE_ANDROID,  c.Instagram, c.Facebook, c.Twitter,c.RatingCount, c.RatingAvg, CCT.CLIENT_CAT_TRAN_ID,0,"
					+ "(CASE WHEN (SELECT COUNT(*) "
					+ "FROM TB_UM_CLIENT_BRANCHES B WHERE C.CLIENT_ID=B.CLIENT_ID AND B.ACTIVE=1 and b.isapproved =1 )>1 THEN 1 ELSE 0 END) HASMOREBRANCHES, "
					+ "CP.ACTIVE EDITORPICK, u.client_parent_cat_id  AS client_parent_cat_id,"
					+ " u.CLIENT_CAT_NAME  as parentcatname ,u.client_cat_name_a as parencatname_a,"
					+ " u.RGBA, (SELECT COUNT(*)  FROM tb_um_listingratingreview r  WHERE r.clientid = c.client_id  AND r.isapproved = 1 and r.active=1   AND r.review <> '') AS reviewcount,"
					+ "c.featurednote ,c.featurednote_a ,c.client_featured_img_and,c.client_featured_img_data,"
					+ "cct.featurelisting "
					+ "FROM TB_UM_CLIENT_CAT_TRAN CCT, TB_UM_CATEGORIES u, TB_UM_CLIENT C LEFT OUTER JOIN TB_UM_CLIENT_TO_PUSH CP ON C.CLIENT_ID=CP.CLIENT_ID"
					+ " ,TB_UM_SAVED_SEARCHES tss "
					+ "WHERE CCT.ACTIVE=1 and cct.isapproved =1 AND C.CLIENT_ID=CCT.CLIENT_ID AND u.client_cat_id=cct.client_cat_id and u.client_Cat_id not in (43,44) AND C.ACTIVE=1  and c.isapproved =1 "
					+ "and c.client_id= tss.client_id  and sequence_id between "
					+ maxId + "-10 and " + maxId + " " + "" + "group by c.client_id " + "order by tss.sequence_id desc");

			// Reuses the handle opened for the max query above.
			Cursor c = myDataBase.rawQuery(strSql.toString(), null);
			if (c.getCount() > 0) {
				c.moveToFirst();
				do {
					ClientDetails obj_client = new ClientDetails();
					obj_client.key = c.getInt(0);
					obj_client.client_name_en = c.getString(1);
					obj_client.client_name_ar = c.getString(2);
					obj_client.client_brief_en = c.getString(3);
					obj_client.client_brief_ar = c.getString(4);
					obj_client.client_detail_en = c.getString(5);
					obj_client.client_detail_ar = c.getString(6);
					obj_client.client_imageURL_retina = c.getString(7);
					obj_client.client_imageURL_normal = c.getString(8);
					obj_client.client_image = c.getBlob(10);
					obj_client.sticky = c.getString(11);
					obj_client.client_count_like = c.getDouble(12);
					obj_client.client_count_dislike = c.getDouble(13);
					obj_client.client_action_like = c.getInt(14);
					obj_client.isFavoirite = c.getInt(15);
					obj_client.client_imageURL_Android = c.getString(17);
					obj_client.instagramlink = c.getString(18);
					obj_client.facebooklink = c.getString(19);
					obj_client.twitterlink = c.getString(20);
					obj_client.rating = c.getInt(21);
					obj_client.ratingavg = c.getFloat(22);
					obj_client.client_CatTran_id = c.getInt(23);
					obj_client.distance = c.getDouble(24);
					obj_client.hasMoreBranches = c.getInt(25);
					obj_client.isEditorPick = c.getInt(26);
					obj_client.client_cat_parent_id = c.getInt(27);
					obj_client.client_cat_parentName_en = c.getString(28);
					obj_client.client_cat_parentName_ar = c.getString(29);
					obj_client.client_cat_parent_RGBA = c.getString(30);
					obj_client.reviewcount = c.getInt(31);
					obj_client.featurednote = c.getString(32);
					obj_client.featurednote_ar = c.getString(33);
					obj_client.client_featured_img_and = c.getString(34);
					obj_client.client_featured_img_data = c.getBlob(35);
					obj_client.featurelisting = c.getInt(36);// client feature
																// listing

					arrClients.add(obj_client);

				} while (c.moveToNext());
			}
			c.close();
		}

		return arrClients;
	}

	/**
	 * Works on the shared lists globalconstant.listClientDetails and listfilterMasterDetails, so
	 * both must be loaded first. Each client-filter row of the listed clients marks the matching
	 * item isFound and, when its filter is visible, adds the item to that client's
	 * arrVisibleFilters. Afterwards items whose isFound is false are removed from their filters,
	 * and filters left without items are removed from the master list.
	 */
	public void manageVisibleFilters() {

		// get the filters of all listed clients
		ArrayList<ClientFilterDetails> arrClientFilters = getCLientFiltersForClientArray(globalconstant.listClientDetails);

		int sizefilterlist = arrClientFilters.size();

		for (int i = 0; i < sizefilterlist; i++) {
			ClientFilterDetails clientFilter = arrClientFilters.get(i);
			// adding visible filter in the client list
			int sizelistclient = globalconstant.listClientDetails.size();
			for (int j = 0; j < sizelistclient; j++) {
				ClientDetails client = globalconstant.listClientDetails.get(j);
				// Matching goes client by key, then filter by key, then item by key; since the
				// rows are grouped by client, filter and item, each item is added to a given
				// client at most once per call.
				if (client.key == clientFilter.client_id) {
					int sizearrfilter = globalconstant.listfilterMasterDetails.size();
					for (int k = 0; k < sizearrfilter; k++) {
						FilterMasterDetails filterMaster = globalconstant.listfilterMasterDetails.get(k);
						if (filterMaster.key == clientFilter.filter_id) {

							int sizefilteritemdetails = filterMaster.arrFilterItems.size();
							for (int l = 0; l < sizefilteritemdetails; l++) {
								FilterItemDetails filterItem = filterMaster.arrFilterItems.get(l);
								if (filterItem.key == clientFilter.filter_info_id) {
									filterItem.isFound = true;
									if (filterMaster.isVisible == 1) {
										client.arrVisibleFilters.add(filterItem);
									}

								}
							}
						}
					}
				}
			}

		}
		// Removing all not found filters (Client target filters) from main
		// filter item list
		int sizearrfilter = globalconstant.listfilterMasterDetails.size();
		for (int k = 0; k < sizearrfilter; k++) {
			FilterMasterDetails filterMaster = globalconstant.listfilterMasterDetails.get(k);
			int sizefilteritemdetails = filterMaster.arrFilterItems.size();
			// filter item loop for remove not found item from master item list
			for (int l = 0; l < sizefilteritemdetails;) {
				FilterItemDetails filterItem = filterMaster.arrFilterItems.get(l);
				if (filterItem.isFound == false) {
					filterMaster.arrFilterItems.remove(filterItem);
					l = 0;
					sizefilteritemdetails = filterMaster.arrFilterItems.size();
				} else {
					l++;
				}
			}
		}

		// remove filter master who have no filter items
		for (int k = 0; k < sizearrfilter;) {
			FilterMasterDetails filterMaster = globalconstant.listfilterMasterDetails.get(k);
			int sizefilteritemdetails = filterMaster.arrFilterItems.size();
			if (sizefilteritemdetails == 0) {
				globalconstant.listfilterMasterDetails.remove(filterMaster);
				k = 0;
				sizearrfilter = globalconstant.listfilterMasterDetails.size();
			} else {
				k++;
			}
		}
	}
}
