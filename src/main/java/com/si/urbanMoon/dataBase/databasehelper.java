/*
 * Manages a prebuilt SQLite database that is copied from the app assets into a fixed path on first
 * run and is then read and changed through one shared handle, myDataBase. Almost all query methods
 * call openDataBase first, which reopens the handle when it is null or closed. They then build SQL
 * text, mostly by concatenation and sometimes with bound arguments, map cursor columns by position
 * into plain data objects and close the cursor. updateData and its sibling methods apply queued
 * insert, update and soft-delete rows from globalconstant lists, and other methods patch image
 * columns, ratings, favourites and version rows. Registration details and a favourites map are
 * kept in SharedPreferences rather than in the database.
 */
package com.si.urbanMoon.dataBase;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;
import com.google.gson.Gson;
import com.si.urbanMoon.ClientListing;
import com.si.urbanMoon.custom.ObjectSerializer;
import com.si.urbanMoon.splash1;
import com.si.urbanMoon.utils.AdvertisementDetails;
import com.si.urbanMoon.utils.BranchContact;
import com.si.urbanMoon.utils.BranchDetails;
import com.si.urbanMoon.utils.CategoryDetails;
import com.si.urbanMoon.utils.ClientDetails;
import com.si.urbanMoon.utils.ClientFilterDetails;
import com.si.urbanMoon.utils.ColMgnt;
import com.si.urbanMoon.utils.DealDetails;
import com.si.urbanMoon.utils.FilterItemDetails;
import com.si.urbanMoon.utils.FilterMasterDetails;
import com.si.urbanMoon.utils.ImageMgnt;
import com.si.urbanMoon.utils.MathUtil;
import com.si.urbanMoon.utils.PromoSchedule;
import com.si.urbanMoon.utils.PromotionDetails;
import com.si.urbanMoon.utils.RatingDetails;
import com.si.urbanMoon.utils.RowMgnt;
import com.si.urbanMoon.utils.ShareDetails;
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
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Extends SQLiteOpenHelper mostly for its constructor and getReadableDatabase. Reads and writes go
 * through myDataBase instead, which is a separate handle opened directly on path plus
 * DATABASE_NAME.
 */
public class databasehelper extends SQLiteOpenHelper {

	private String TAG = this.getClass().getSimpleName();
	/**
	 * One name serves three purposes: the asset that createDataBase copies, the helper's own
	 * database name and the file on disk under path. Changing it changes all three at once.
	 */
	private static String DATABASE_NAME = "urbanmoon_7.1.9_kems.sqlite";
	/**
	 * Scratch file under path that exchangeDatabase copies the live database into and then back
	 * out of.
	 */
	private static String runtime_DATABASE_NAME_temp = "urbanmoon_6.0_with_images_dev_temp.sqlite";
	/**
	 * Fixed directory that is joined to the file names by plain string concatenation, so it must
	 * keep its trailing slash.
	 */
	private static String path = "/data/data/com.grppl.android.shell.CMBUMDroid/databases/";
	/**
	 * Static, so each new helper reassigns it to the same preference file. saveFavoutireHashmap
	 * and getFavoutireHashmap read and write through it, so they work only after at least one
	 * helper has been constructed.
	 */
	public static SharedPreferences sharedPref;
	/**
	 * Kept so that copyDataBase can open the asset through the application assets.
	 */
	private Context myContext;

	/**
	 * Constructor Takes and keeps a reference of the passed context in order to
	 * access to the application assets and resources.
	 * 
	 * @param context
	 *            is a reference of the passed context in order to access to the
	 *            application assets and resources.
	 */
	public databasehelper(Context context) {

		// The version passed is always 1 and onCreate and onUpgrade are empty, so the helper never
		// builds or migrates a schema itself; the tables arrive with the copied asset file.
		super(context, DATABASE_NAME, null, 1);
		myContext = context;
		// Opens the same preference file that the registration methods later open again by name
		// through their own Context argument.
		sharedPref = context.getSharedPreferences("urbanmoon_shared_pref",
				Context.MODE_PRIVATE);

	}

	/**
	 * Creates an empty database in the system and rewrites it with your own
	 * database.
	 * 
	 * @throws IOException
	 *             is an exception the database is for some reason is not being
	 *             copied and created.
	 * */
	public void createDataBase() throws IOException {

		// Existence is judged only by a file being present at path plus DATABASE_NAME, not by
		// whether that file holds a usable database.
		boolean dbExist = checkDataBase();

		if (!dbExist) {
			// getReadableDatabase makes the helper create its own empty database first, and
			// copyDataBase then overwrites the file at path with the asset. A copy failure reaches
			// callers as an Error rather than an IOException, so their catch blocks for
			// IOException do not see it.
			try {

				// Creating an empty database
				this.getReadableDatabase();
				// Copying your database
				copyDataBase();

			} catch (IOException e) {

				throw new Error("Error copying database");

			}
		}

	}

	/**
	 * Copies the live database file to the root of external storage under the same file name, 1 KB
	 * at a time, overwriting any earlier copy. flag becomes true whenever no exception is thrown.
	 * This includes the cases where storage is not writable or the source file does not exist.
	 * Only an exception gives false.
	 */
	public static boolean copyFile() {
		// method for copy a file at new Location
		String OldLocation = path + DATABASE_NAME;
		String NewLocation = DATABASE_NAME;
		boolean flag = false;
		try {
			File sd = Environment.getExternalStorageDirectory();

			if (sd.canWrite()) {
				File source = new File(OldLocation);
				File dest = new File(sd + "/" + NewLocation);
				// The destination is created before the source is checked, so an empty destination
				// file can remain when the source is absent.
				if (!dest.exists())
					dest.createNewFile();
				if (source.exists()) {
					InputStream src = new FileInputStream(source);
					OutputStream dst = new FileOutputStream(dest);
					// Transfer bytes from in to out
					byte[] buf = new byte[1024];
					int len;
					// read returns -1 at end of file, so the greater-than-zero test ends the loop
					// there.
					while ((len = src.read(buf)) > 0) {
						dst.write(buf, 0, len);
					}
					src.close();
					dst.close();

				}

			}
			System.out.println("Copy sucessed...");
			flag = true;

		} catch (Exception ex) {
			ex.printStackTrace();
			System.out.println("Copy un sucessed..." + ex);

		}
		return flag;

	}
	/**
	 * Rewrites the database file in place. It copies the file to the temp file under path, deletes
	 * the original, and copies the temp file back into a new original. Each copyDataBase call
	 * closes its own streams. Any exception is printed and the method returns at whatever step it
	 * reached.
	 */
	public void exchangeDatabase() {

		try {

			String filepath = path + DATABASE_NAME;

			InputStream myInputA = new FileInputStream(filepath);

			String outFileNameA = path + runtime_DATABASE_NAME_temp;

			OutputStream myOutputA = new FileOutputStream(outFileNameA);

			copyDataBase(myInputA, myOutputA);

			// The temp file is opened for reading before the original is deleted, and this open
			// stream is what refills the original afterwards.
			InputStream myInputB = new FileInputStream(path
					+ runtime_DATABASE_NAME_temp);

			// checkDataBase only tests whether the file exists, so the delete is skipped when the
			// original is already gone.
			if (checkDataBase()) {
				new File(filepath).delete();
			}

			String outFileNameB = path + DATABASE_NAME;

			OutputStream myOutputB = new FileOutputStream(outFileNameB);

			copyDataBase(myInputB, myOutputB);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Moves bytes in 1024-byte chunks until read returns 0 or less, then flushes and closes both
	 * streams, so callers must not reuse either stream. Exceptions are printed and not rethrown,
	 * so the declared IOException never reaches the caller.
	 */
	private void copyDataBase(InputStream myInput, OutputStream myOutput)
			throws IOException {
		try {
			byte[] buffer = new byte[1024];
			int length;
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}
			// Close the streams
			myOutput.flush();
			myOutput.close();
			myInput.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Check if the database already exist to avoid re-copying the file each
	 * time you open the application. Returns true if it exists, else false.
	 */
	private boolean checkDataBase() {

		boolean checkDB = false;
		try {
			String myPath = path + DATABASE_NAME;
			File f = new File(myPath);

			if (f.exists()) {
				checkDB = true;
			}

		} catch (SQLiteException e) {

			e.printStackTrace();

		}
		return checkDB;

	}

	/**
	 * Copies the asset named DATABASE_NAME over path plus DATABASE_NAME in 1024-byte chunks. This
	 * is the only step that fills the on-disk file with tables.
	 */
	private void copyDataBase() throws IOException {

		try {

			InputStream myInput = myContext.getAssets().open(DATABASE_NAME);

			// Path to the just created empty database

			String outFileName = path + DATABASE_NAME;

			OutputStream myOutput = new FileOutputStream(outFileName);

			// transfer bytes from the input file to the output file
			byte[] buffer = new byte[1024];
			int length;
			while ((length = myInput.read(buffer)) > 0) {

				myOutput.write(buffer, 0, length);

			}
			// Close the streams
			myOutput.flush();
			myOutput.close();

			myInput.close();

		} catch (Exception e) {
			e.printStackTrace();
			// The partly written file is deleted before rethrowing, so checkDataBase reports it as
			// missing and the next createDataBase call starts the copy again.
			new File(path + DATABASE_NAME).delete();
			throw new IOException(e.toString());
		}

	}

	/**
	 * Single handle shared by every query and update method below. openDataBase opens it on
	 * demand. notAlreadyExist, isValidUser, injectvalues, injectdistance and deleteContact close
	 * it afterwards, and because isOpen is then false, the next openDataBase call reopens it.
	 */
	public SQLiteDatabase myDataBase;

	/**
	 * Opens path plus DATABASE_NAME read-write when the handle is null or closed, and otherwise
	 * leaves it as it is, so repeated calls from nested queries cost little. Failures are only
	 * printed, so the handle can stay null or closed and the caller's next rawQuery then throws.
	 */
	public void openDataBase() throws SQLException {

		String myPath = path + DATABASE_NAME;
		try {
			if (myDataBase != null) {
				if (!myDataBase.isOpen()) {
					myDataBase = SQLiteDatabase.openDatabase(myPath, null,
							SQLiteDatabase.OPEN_READWRITE);
				}
			} else {

				myDataBase = SQLiteDatabase.openDatabase(myPath, null,
						SQLiteDatabase.OPEN_READWRITE);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Calls only the superclass close, which closes the database the helper opened itself, for
	 * example through getReadableDatabase in createDataBase. myDataBase is not closed here.
	 */
	@Override
	public synchronized void close() {

		if (myDataBase != null)
			super.close();

	}

	/**
	 * Opens a new read-write handle unconditionally and assigns it to myDataBase. Any previous
	 * handle is replaced without being closed.
	 */
	public synchronized void RefreshDB() {

		myDataBase = SQLiteDatabase.openDatabase(path + DATABASE_NAME, null,
				SQLiteDatabase.OPEN_READWRITE);
	}

	/**
	 * Empty, because the schema arrives with the asset file copied by createDataBase.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	/**
	 * Empty; the constructor always passes version 1.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * Returns true when User_Master has no row whose user_uname equals the name. The name is
	 * passed as a bound argument, and String.valueOf turns a null name into the text null. The
	 * handle is closed before returning.
	 */
	public boolean notAlreadyExist(String username) {

		boolean flg = true;
		openDataBase();

		Cursor c = myDataBase
				.rawQuery(
						"select * from User_Master where user_uname=?",
						new String[] { String.valueOf(username) });

		if (c.getCount() > 0)
			flg = false;
		c.close();
		myDataBase.close();
		myDataBase.releaseMemory();
		return flg;

	}

	/**
	 * Reads every row of Version and returns an empty list for an empty table. Any exception makes
	 * the result null rather than an empty list, so callers must check for null.
	 */
	public ArrayList<Version> getversion() {

		Version version = null;
		ArrayList<Version> VersionList = new ArrayList<Version>();
		Cursor cursur = null;
		try {
			openDataBase();

			// Columns are read by position, so Version must keep the id, the number and the
			// force-close count as its first three columns.
			cursur = myDataBase.rawQuery("select * from Version", null);

			if (cursur.getCount() > 0) {

				cursur.moveToFirst();

				do {
					version = new Version();

					version.versionID = cursur.getInt(0);

					version.versionNumber = cursur.getDouble(1);

					version.ForceCloseNo = cursur.getInt(2);

					VersionList.add(version);
				} while (cursur.moveToNext());

			}
		} catch (Exception e) {

			// A null result marks a failed read, which callers can tell apart from an empty table.
			VersionList = null;
			e.printStackTrace();

		} finally {

			if (cursur != null) {
				cursur.close();
			}
			// releaseMemory is static, so calling it through myDataBase works even when the handle
			// is null.
			myDataBase.releaseMemory();
		}

		return VersionList;
	}

	/**
	 * The function to update realtime data
	 */

	public void updateData() {

		// Applies the queued sync rows in globalconstant.dic_data inside one transaction on
		// myDataBase. The handle must already be open, since this method never calls openDataBase.
		// A RowMgnt ID of 1 is an insert-or-replace, 2 is an update by primary key and 3 is a soft
		// delete; other numbers are skipped.
		int count = globalconstant.dic_data.size();

		// The transaction commits only if the loop finishes without an exception escaping. A row
		// ID that is not a number makes Integer.parseInt throw, which lands in the outer catch and
		// rolls back every row applied so far.
		myDataBase.beginTransaction();

		try {

			for (int i = 0; i < count; i++) {

				// Clearing globalconstant.flagforasync cancels the run. The outer branch resets
				// progress, dismisses the dialog and stops, while the inner check dismisses the
				// dialog for each remaining row of the current table.
				if (globalconstant.flagforasync) {

					TableMgnt tableMgnt = globalconstant.dic_data.get(i);

					// A table whose row list is null is skipped without changing progress.
					if (tableMgnt.rowmgntArray != null) {

						int rowcount = tableMgnt.rowmgntArray.size();

						for (int j = 0; j < rowcount; j++) {

							if (globalconstant.flagforasync) {

								RowMgnt rowMgnt = tableMgnt.rowmgntArray.get(j);
								if (rowMgnt.ID != null) {

									// progress counts rows with a non-null ID across all tables
									// and is pushed to the dialog through updateProgressDailog
									// after each increment.
									globalconstant.progress++;
									globalconstant
											.updateProgressDailog(globalconstant.progress);

									// Example: ID 2 for table T with primary key ID and columns ID
									// and NAME becomes Update "T" set "NAME" = ? where "ID" = ?,
									// bound to the NAME value and then the ID value.
									switch (Integer.parseInt(rowMgnt.ID)) {

									case 1:

										StringBuffer strstmt = getInsertTemp(
												tableMgnt, rowMgnt);
										try {
											// executeStatement returns false on a failed statement
											// instead of throwing, so one bad row does not stop
											// the rows after it.
											executeStatement(strstmt.toString(),
													getInsertArgs(rowMgnt));
										} catch (Exception e) {
											e.printStackTrace();
										}
										break;

									case 2:
										StringBuffer strstmt1 = getUpdateTemplateForTableName(
												tableMgnt, rowMgnt);
										executeStatement(strstmt1.toString(),
												getUpdateArgs(tableMgnt, rowMgnt));

										break;

									case 3:
										StringBuffer strstmtDelete = getDeleteTemplateForTableName(
												tableMgnt, rowMgnt);
										try {
											executeStatement(strstmtDelete
													.toString(),
													getDeleteArgs(tableMgnt, rowMgnt));
										} catch (Exception e) {
											e.printStackTrace();
										}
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

			// Only this branch, where no tables are queued, calls mNotificationHelper.completed.
			// It also dismisses the dialog at once.
			if (count == 0) {

				globalconstant.progress = 0;
				globalconstant.pDialog.dismiss();
				globalconstant.mNotificationHelper.completed();

			}

			/** Now after perfectly doing the updation... */
			myDataBase.setTransactionSuccessful();

		} catch (Exception e) {

			e.printStackTrace();

		} finally {

			// finally always posts a UI-thread step that dismisses the progress dialog, sets it to
			// globalconstant.updatemaxtotalrows and opens the spinner dialog. It then ends the
			// transaction, which commits only if setTransactionSuccessful was reached.
			globalconstant.conActivity.runOnUiThread(new Runnable() {
				public void run() {

					globalconstant.pDialog.dismiss();
					globalconstant
							.updateProgressDailog(globalconstant.updatemaxtotalrows);
					globalconstant.OpenProgresspinnersDailog();

				}
			});

			/** Now close the transaction */

			myDataBase.endTransaction();

		}

	}

	/**
	 * Function to update and insert Advertisements
	 */

	public void updateDataAdvertisement() {

		// Applies rows from dic_data_for_advertisement with the same 1, 2 and 3 mapping as
		// updateData, but without a transaction or progress reporting. Each statement therefore
		// commits on its own. iscopyingAdvertisement stays true for the whole run and is reset in
		// finally, even after an error.
		globalconstant.iscopyingAdvertisement = true;

		int count = globalconstant.dic_data_for_advertisement.size();

		try {
			for (int i = 0; i < count; i++) {

				if (globalconstant.flagforasync) {

					TableMgnt tableMgnt = globalconstant.dic_data_for_advertisement
							.get(i);

					if (tableMgnt.rowmgntArray != null) {

						int rowcount = tableMgnt.rowmgntArray.size();

						for (int j = 0; j < rowcount; j++) {

							if (globalconstant.flagforasync) {

								RowMgnt rowMgnt = tableMgnt.rowmgntArray.get(j);
								if (rowMgnt.ID != null) {

									// A non-numeric ID throws here. With no transaction, rows
									// written before it remain and the rest of the queue is
									// skipped.
									switch (Integer.parseInt(rowMgnt.ID)) {

									case 1:

										StringBuffer strstmt = getInsertTemp(
												tableMgnt, rowMgnt);

										executeStatement(strstmt.toString(),
												getInsertArgs(rowMgnt));

										break;

									case 2:
										StringBuffer strstmt1 = getUpdateTemplateForTableName(
												tableMgnt, rowMgnt);
										executeStatement(strstmt1.toString(),
												getUpdateArgs(tableMgnt, rowMgnt));

										break;

									case 3:
										StringBuffer strstmtDelete = getDeleteTemplateForTableName(
												tableMgnt, rowMgnt);
										executeStatement(strstmtDelete
												.toString(),
												getDeleteArgs(tableMgnt, rowMgnt));

										break;

									}

								}
							}
						}

					}

				} else {

					// Cancelling stops the table loop without touching any dialog.
					break;

				}

			}

		} catch (Exception e) {

			e.printStackTrace();

		} finally {

			globalconstant.iscopyingAdvertisement = false;
		}

	}

	/**
	 * The function to update and insert realtime deals
	 */

	public void updateDeal() {

		// Applies dic_data_for_deal with the same mapping inside one transaction, like updateData,
		// but with no progress or dialog handling. It uses the iscopyingAdvertisement flag as its
		// busy marker. As in updateData, myDataBase must already be open.
		globalconstant.iscopyingAdvertisement = true;

		int count = globalconstant.dic_data_for_deal.size();

		myDataBase.beginTransaction();

		try {

			for (int i = 0; i < count; i++) {

				if (globalconstant.flagforasync) {

					TableMgnt tableMgnt = globalconstant.dic_data_for_deal
							.get(i);

					if (tableMgnt.rowmgntArray != null) {

						int rowcount = tableMgnt.rowmgntArray.size();

						for (int j = 0; j < rowcount; j++) {

							if (globalconstant.flagforasync) {

								RowMgnt rowMgnt = tableMgnt.rowmgntArray.get(j);
								if (rowMgnt.ID != null) {

									// A non-numeric ID ends in the catch, which skips
									// setTransactionSuccessful, so the whole deal batch is rolled
									// back.
									switch (Integer.parseInt(rowMgnt.ID)) {

									case 1:

										StringBuffer strstmt = getInsertTemp(
												tableMgnt, rowMgnt);

										executeStatement(strstmt.toString(),
												getInsertArgs(rowMgnt));

										break;

									case 2:
										StringBuffer strstmt1 = getUpdateTemplateForTableName(
												tableMgnt, rowMgnt);
										executeStatement(strstmt1.toString(),
												getUpdateArgs(tableMgnt, rowMgnt));

										break;

									case 3:
										StringBuffer strstmtDelete = getDeleteTemplateForTableName(
												tableMgnt, rowMgnt);
										executeStatement(strstmtDelete
												.toString(),
												getDeleteArgs(tableMgnt, rowMgnt));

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

			/** Now after perfectly doing the updation... */
			myDataBase.setTransactionSuccessful();

		} catch (Exception e) {

			e.printStackTrace();

		} finally {

			/** Now close the transaction */
			myDataBase.endTransaction();

			globalconstant.iscopyingAdvertisement = false;

		}

	}

	/**
	 * Function to Execute the respective SQL Statement
	 */

	public boolean executeStatement(String strstmt) {

		// Runs one statement with no bound arguments and returns true only when execSQL did not
		// throw. Errors are printed, never rethrown. Callers that build SQL by concatenation rely
		// on this to turn malformed text into a false result instead of a crash.
		boolean mResult = false;

		try {

			myDataBase.execSQL(strstmt);

			mResult = true;

		} catch (Exception e) {
			e.printStackTrace();
		}

		return mResult;

	}

	/**
	 * Bound-argument variant used by the sync templates. Each ? in the text takes the next element
	 * of bindArgs in order, so the array must have exactly as many entries as the template has
	 * placeholders.
	 */
	private boolean executeStatement(String strstmt, Object[] bindArgs) {

		boolean mResult = false;

		try {

			myDataBase.execSQL(strstmt, bindArgs);

			mResult = true;

		} catch (Exception e) {
			e.printStackTrace();
		}

		return mResult;

	}

	/**
	 * Wraps a name in double quotes and doubles any double quote inside it, so SQLite reads the
	 * whole name as one identifier. Example: ab"c becomes "ab""c". A null name becomes "null"
	 * through String.valueOf.
	 */
	private static String quoteIdentifier(String name) {
		return "\"" + String.valueOf(name).replace("\"", "\"\"") + "\"";
	}

	/**
	 * Function return Insert Template
	 */
	private StringBuffer getInsertTemp(TableMgnt tableMgnt, RowMgnt rowMgnt) {

		// Adds one quoted column name and one ? per ColMgnt, in list order, skipping the comma
		// after the last one. Example: columns A and B of table T give INSERT OR REPLACE into "T"
		// ("A","B") values (?,?). A row that conflicts with an existing one on a unique key
		// replaces it instead of failing.
		StringBuffer template = new StringBuffer();

		String tableName = tableMgnt.ID;

		template.append("INSERT OR REPLACE into " + quoteIdentifier(tableName) + " (");
		int count = rowMgnt.colmgntArray.size();

		for (int i = 0; i < count; i++) {

			ColMgnt colMgmt = rowMgnt.colmgntArray.get(i);

			template.append(quoteIdentifier(colMgmt.colname));

			if (i != (count - 1)) {
				template.append(",");
			}
		}

		template.append(") values (");
		for (int i = 0; i < count; i++) {

			template.append("?");

			if (i != (count - 1)) {
				template.append(",");
			}
		}
		template.append(")");
		return template;
	}

	/**
	 * Function return Update Template
	 */

	private StringBuffer getUpdateTemplateForTableName(TableMgnt tableMgmt,
			RowMgnt rowMgmt) {

		// Sets every column except the one whose name equals tableMgmt.PK (ignoring case), then
		// appends a where clause on that key. Example: columns ID, NAME and CITY with PK id give
		// Update "T" set "NAME" = ?,"CITY" = ? where "ID" = ?. When no column matches PK, no where
		// clause is added and the update reaches every row of the table.
		StringBuffer template = new StringBuffer();

		String tableName = tableMgmt.ID;

		template.append("Update " + quoteIdentifier(tableName) + " set ");
		int count = rowMgmt.colmgntArray.size();

		boolean isFirst = true;
		for (int i = 0; i < count; i++) {

			ColMgnt colMgmt = rowMgmt.colmgntArray.get(i);

			// isFirst puts each separator before a column rather than after it, so the key column
			// can sit anywhere in the list without leaving a stray comma.
			if (colMgmt.colname.equalsIgnoreCase(tableMgmt.PK)) {

			} else {

				if (!isFirst) {
					template.append(",");
				} else {

					isFirst = false;
				}

				template.append(quoteIdentifier(colMgmt.colname) + " = ?");

			}
		}

		// This second pass only looks for the key column. break keeps the first match if a row
		// lists the key twice.
		int colcount = rowMgmt.colmgntArray.size();

		for (int i = 0; i < colcount; i++) {

			ColMgnt colMgmt = rowMgmt.colmgntArray.get(i);

			if (colMgmt.colname.equalsIgnoreCase(tableMgmt.PK)) {
				template.append(" where " + quoteIdentifier(colMgmt.colname)
						+ " = ?");
				break;
			}

		}

		return template;

	}

	/**
	 * Function return Delete Template
	 */

	private StringBuffer getDeleteTemplateForTableName(TableMgnt tableMgmt,
			RowMgnt rowMgmt) {

		// A delete here is a soft delete: it sets Active = 0 on the row matched by the key, so
		// queries that filter on active = 1 stop returning it. Example: key ID gives Update "T"
		// set Active = 0 where "ID"= ?. With no key column the text ends in set, which execSQL
		// rejects and executeStatement reports as false.
		StringBuffer template = new StringBuffer();

		String tableName = tableMgmt.ID;

		template.append("Update " + quoteIdentifier(tableName) + " set ");
		rowMgmt.colmgntArray.size();
		int colcount = rowMgmt.colmgntArray.size();
		for (int i = 0; i < colcount; i++) {

			ColMgnt colMgmt = rowMgmt.colmgntArray.get(i);
			if (colMgmt.colname.equalsIgnoreCase(tableMgmt.PK)) {
				template.append("Active = 0" + " where "
						+ quoteIdentifier(colMgmt.colname) + "= ?");
				break;
			}
		}
		return template;

	}

	/**
	 * Values are bound in column order to match the placeholders from getInsertTemp. A null
	 * colvalue is bound as the text "nil".
	 */
	private Object[] getInsertArgs(RowMgnt rowMgnt) {
		int count = rowMgnt.colmgntArray.size();
		Object[] args = new Object[count];
		for (int i = 0; i < count; i++) {
			ColMgnt colMgmt = rowMgnt.colmgntArray.get(i);
			if (colMgmt.colvalue == null) {
				args[i] = "nil";
			} else {
				args[i] = colMgmt.colvalue;
			}
		}
		return args;
	}

	/**
	 * Produces values in the same order as the placeholders of getUpdateTemplateForTableName:
	 * non-key values first, then the key value. Unlike getInsertArgs, a null value becomes the
	 * text null through String.valueOf. Example: ID=7, NAME=null, CITY=X gives ["null", "X", "7"].
	 */
	private Object[] getUpdateArgs(TableMgnt tableMgmt, RowMgnt rowMgmt) {
		ArrayList<Object> args = new ArrayList<Object>();
		int count = rowMgmt.colmgntArray.size();
		for (int i = 0; i < count; i++) {
			ColMgnt colMgmt = rowMgmt.colmgntArray.get(i);
			if (!colMgmt.colname.equalsIgnoreCase(tableMgmt.PK)) {
				args.add(String.valueOf(colMgmt.colvalue));
			}
		}
		// Uses getDeleteArgs so the key value is found by the same case-insensitive rule that
		// placed the key in the where clause. The two counts therefore always agree.
		args.addAll(java.util.Arrays.asList(getDeleteArgs(tableMgmt, rowMgmt)));
		return args.toArray();
	}

	/**
	 * Returns the text of the first column whose name matches PK, ignoring case, as a one-element
	 * array. Returns an empty array when nothing matches, which keeps the delete and update
	 * templates in step with their placeholders.
	 */
	private Object[] getDeleteArgs(TableMgnt tableMgmt, RowMgnt rowMgmt) {
		int count = rowMgmt.colmgntArray.size();
		for (int i = 0; i < count; i++) {
			ColMgnt colMgmt = rowMgmt.colmgntArray.get(i);
			if (colMgmt.colname.equalsIgnoreCase(tableMgmt.PK)) {
				return new Object[] { String.valueOf(colMgmt.colvalue) };
			}
		}
		return new Object[0];
	}

	/**
	 * Function to page by page updating and inserting images
	 */

	public void updateImages() {

		// Patches image URL columns from globalconstant.img_Mgnt_array one row at a time, with the
		// new URL and the key value bound as arguments. Each known table and column pair also sets
		// its paired blob column to null in the same statement. flagforasync is checked before
		// each row, so a cancel stops the loop between rows.
		int size = globalconstant.img_Mgnt_array.size();

		for (int i = 0; i < size; i++) {

			if (globalconstant.flagforasync) {
				ImageMgnt imageMgnt = globalconstant.img_Mgnt_array.get(i);

				String str = null;

				// TAB_NAME and COLUMN_NAME are compared ignoring case, so TB_UM_CLIENT and
				// tb_um_client take the same branch.
				if (imageMgnt.TAB_NAME.toString().equalsIgnoreCase(
						"TB_UM_CLIENT")) {

					if (imageMgnt.COLUMN_NAME
							.equalsIgnoreCase("CLIENT_IMAGE_ANDROID")) {

						str = "update " + quoteIdentifier(String.valueOf(imageMgnt.TAB_NAME)) + " set "
								+ quoteIdentifier(imageMgnt.COLUMN_NAME)
								+ " = ?, CLIENT_IMAGE_OBJECT = null   where "
								+ quoteIdentifier(String.valueOf(imageMgnt.PK)) + " = ?";

					} else if (imageMgnt.COLUMN_NAME
							.equalsIgnoreCase("CLIENT_FEATURED_IMG_AND")) {

						str = "update " + quoteIdentifier(String.valueOf(imageMgnt.TAB_NAME)) + " set "
								+ quoteIdentifier(imageMgnt.COLUMN_NAME)
								+ " = ?, Client_Featured_IMG_Data = null   where "
								+ quoteIdentifier(String.valueOf(imageMgnt.PK)) + " = ?";

					}

				} else if (imageMgnt.TAB_NAME.toString().equalsIgnoreCase(
						"TB_UM_CATEGORIES")) {

					str = "update " + quoteIdentifier(String.valueOf(imageMgnt.TAB_NAME)) + " set "
							+ quoteIdentifier(imageMgnt.COLUMN_NAME)
							+ " = ?, CAT_IMAGE_OBJECT = null  where "
							+ quoteIdentifier(String.valueOf(imageMgnt.PK)) + " = ?";
				} else if (imageMgnt.TAB_NAME.toString().equalsIgnoreCase(
						"TB_UM_FILTER")) {

					// A filter row clears both thumbnail blob columns, whichever URL column is
					// being set.
					str = "update " + quoteIdentifier(String.valueOf(imageMgnt.TAB_NAME)) + " set "
							+ quoteIdentifier(imageMgnt.COLUMN_NAME)
							+ " = ?, FILTER_THUMB_NORMAL_OBJECT = null ,FILTER_THUMB_SELECTED_OBJECT = null  where "
							+ quoteIdentifier(String.valueOf(imageMgnt.PK)) + " = ?";

				} else if (imageMgnt.TAB_NAME.toString().equalsIgnoreCase(
						"TB_UM_PROMOS")) {

					str = "update " + quoteIdentifier(String.valueOf(imageMgnt.TAB_NAME)) + " set "
							+ quoteIdentifier(imageMgnt.COLUMN_NAME)
							+ " = ?, PROMO_BLOB = null  where "
							+ quoteIdentifier(String.valueOf(imageMgnt.PK))
							+ " = ?";
				} else if (imageMgnt.TAB_NAME.toString().equalsIgnoreCase(
						"TB_UM_DEALS")) {

					if (imageMgnt.COLUMN_NAME
							.equalsIgnoreCase("C_LOGO_IMAGE_ANDROID")) {

						str = "update " + quoteIdentifier(String.valueOf(imageMgnt.TAB_NAME)) + " set "
								+ quoteIdentifier(imageMgnt.COLUMN_NAME)
								+ " = ?, C_IMAGE_BLOB = null   where "
								+ quoteIdentifier(String.valueOf(imageMgnt.PK)) + " = ?";

					} else if (imageMgnt.COLUMN_NAME
							.equalsIgnoreCase("D_IMAGE_ANDROID")) {

						str = "update " + quoteIdentifier(String.valueOf(imageMgnt.TAB_NAME)) + " set "
								+ quoteIdentifier(imageMgnt.COLUMN_NAME)
								+ " = ?, D_IMAGE_BLOB = null   where "
								+ quoteIdentifier(String.valueOf(imageMgnt.PK)) + " = ?";

					}

				}

				// When no table and column pair matches, str stays null and StringBuffer.append
				// writes the text null. The statement then fails inside executeStatement and the
				// row is skipped.
				StringBuffer strbuffer = new StringBuffer();

				strbuffer.append(str);

				try {
					// COLUMN_VALUE is bound as its text form, while PK_VALUE is bound as the
					// object it holds, so that object's type decides how SQLite compares it with
					// the key column.
					executeStatement(strbuffer.toString(), new Object[] {
							String.valueOf(imageMgnt.COLUMN_VALUE),
							imageMgnt.PK_VALUE });
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				break;
			}
		}
	}


	/**
	 * Uses the same table and column mapping as updateImages, for img_Mgnt_Deal_array, but writes
	 * the values into the SQL text. sqlEscapeString wraps each value in single quotes and doubles
	 * any quote inside it, and the column and key names are double-quoted. A null list does
	 * nothing.
	 */
	public void updateDealImages() {
		if (globalconstant.img_Mgnt_Deal_array != null) {
			int noOfRec = globalconstant.img_Mgnt_Deal_array.size();
			// stops as soon as the async flag is cleared
			for (int i = 0; i < noOfRec && globalconstant.flagforasync; i++) {

				ImageMgnt image_mgnt = globalconstant.img_Mgnt_Deal_array
						.get(i);
				String query = null;
				String column = quoteIdentifier(String.valueOf(image_mgnt.COLUMN_NAME));
				// Example: column CLIENT_IMAGE_ANDROID, value a'b and key CLIENT_ID 12 produce
				// update TB_UM_CLIENT set "CLIENT_IMAGE_ANDROID" = 'a''b', CLIENT_IMAGE_OBJECT =
				// null where "CLIENT_ID" = '12'. The table name is inserted without quotes.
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

				// An unmatched pair leaves query null, which appends as the text null. That
				// statement fails inside executeStatement without stopping the loop.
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


	/**
	 * Clears the stored registration by writing an empty string under the MyObject key instead of
	 * removing the key. getRegistrationInfo then parses empty input and returns null.
	 */
	public void DelereRegistrationInfo(Context context){

		SharedPreferences mPrefs = context.getSharedPreferences(
				"urbanmoon_shared_pref", 0);
		SharedPreferences.Editor prefsEditor = mPrefs.edit();

		Gson gson = new Gson();
		String json = "";
		prefsEditor.putString("MyObject", json);
		prefsEditor.commit();
	
	}
	
	
	/**
	 * Builds a UserRegistrationDetails from the string arguments, serializes it to JSON with Gson
	 * and commits it under MyObject in the preference file. It then copies the name and email into
	 * globalconstant. REGID, APP_UDID, RatingCount and ReviewCount must be integer text; otherwise
	 * a NumberFormatException is caught before anything is written, and the old record and globals
	 * stay unchanged.
	 */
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
			
			 
			// Mode 0 is Context.MODE_PRIVATE, the same mode the constructor uses for this file.
			SharedPreferences mPrefs = c.getSharedPreferences(
					"urbanmoon_shared_pref", 0);
			SharedPreferences.Editor prefsEditor = mPrefs.edit();

			Gson gson = new Gson();
			// Gson writes the fields of reg_info under their Java names, and getRegistrationInfo
			// reads them back into the same class, so renaming a field makes earlier saved records
			// lose that value.
			String json = gson.toJson(reg_info);

			prefsEditor.putString("MyObject", json);
			prefsEditor.commit();
			
			globalconstant.USERNAME = USERNAME;
			globalconstant.EMAIL_ID = EMAIL_ADD;
			
	
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
/**
 * Reads the JSON written by InsertRegistrationInfo and maps it back with Gson. When the key is
 * missing, or was emptied by DelereRegistrationInfo, the default empty string parses to null, so
 * callers must handle a null result.
 */
public UserRegistrationDetails getRegistrationInfo(Context c){
		
		SharedPreferences mPrefs = c.getSharedPreferences(
				"urbanmoon_shared_pref",0);
		Gson gson = new Gson();
		String json = mPrefs.getString("MyObject", "");
		UserRegistrationDetails reg_info = gson.fromJson(json, UserRegistrationDetails.class);
		return reg_info;
	}	
	
	
/**
 * Collects up to 50 distinct ids of active, approved clients that have an active, approved link to
 * category 43 or 44. The array always has 50 slots, and slots after the last row stay null. limit
 * 0,50 keeps i inside the array.
 */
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
		// releaseMemory is static and asks SQLite to free cache memory; it does not close
		// myDataBase.
		SQLiteDatabase.releaseMemory();
		return str_array;
	}


	/**
	 * Fetches the Android image URL for each id from getClientsForImages. For each client with a
	 * non-empty URL it gets bytes from globalconstant.getLogoImage. When more than 2 bytes come
	 * back, it stores them in CLIENT_IMAGE_OBJECT through insertImageForTable. It ends by copying
	 * the database file out with copyFile.
	 */
	public void updateImageDataTemporery()
	{
		String[] strArray = getClientsForImages();
		ArrayList<ClientDetails> clientArrayList = new ArrayList<ClientDetails>();
		
		StringBuffer strBuffer =new StringBuffer();
		strBuffer.append("select client_id, CLIENT_IMAGE_ANDROID from tb_um_client where client_id in(");
		List<String> list = Arrays.asList(strArray);
		int strArraySize = list.size();
		// Joins all 50 slots with " , ". Null slots are appended as the text null, which an IN
		// list never matches. Example: ids 5 and 9 give in(5 , 9 , null , … , null).
		for (int i = 0; i< strArraySize; i++) {
		    if(i== strArraySize -1){
		    	strBuffer.append(list.get(i));

		    }else
		    strBuffer.append(list.get(i)+" , ");
		}
		strBuffer.append(")");
		
		// getClientsForImages has already opened the handle, so this call only reopens it if
		// something closed it in between.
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
					// The write goes through globalconstant.dbhelper, whose insertImageForTable
					// opens that object's own handle on the same file path.
					globalconstant.dbhelper.insertImageForTable("TB_UM_CLIENT", "CLIENT_IMAGE_OBJECT", "CLIENT_ID", image, clientdetails.key);
				}
				
			}
		}
		
		copyFile();
		}


/**
 * Returns one rating for a client. regID 0 means the user is not logged in, so the row comes from
 * TB_UM_LISTINGRATINGREVIEW_WITHOUTLOGIN, matched by the app id from splash1.getAppID. Otherwise
 * the logged-in table is matched by regid with active = 1. When several rows match, each one
 * overwrites sea_info and the last is returned; no match returns null.
 */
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
            		// The logged-in table has a different column order. Column 8 is not read here,
            		// and columns 9 and 10 hold the user name and email.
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

/**
 * Chooses the table the same way as getRatingsAndReviewsInformationandClientId and reports whether
 * any row matches. finally closes the cursor before either return value reaches the caller. An
 * exception gives false.
 */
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
	// Logs the chosen SQL under globalconstant.TAG before running it.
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

/**
 * Looks in sqlite_master for an entry whose tbl_name equals p_table exactly. The cursor is closed
 * on both paths.
 */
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


/**
 * Writes a rating with INSERT OR REPLACE, so a row that conflicts on a unique key is replaced. A
 * not-logged-in rating goes to the WITHOUTLOGIN table with nine columns, including APPID and
 * CLIENTCATID. A logged-in rating goes to TB_UM_LISTINGRATINGREVIEW with ten columns, including
 * REGID, USERNAME and EMAIL_ADD. Every value is written as quoted text. The result is
 * executeStatement's success flag.
 */
public boolean InsertLISTINGRATINGREVIEW(boolean p_usernotloggedin, String LISTINGRRID,String REGID, String APPID, String CLIENTID, String CLIENTCATID,
		String RATING,String REVIEW,String APPROVED,String ACTIVE,String APPROVEDDATE,String USERNAME, String EMAIL_ADD) {
	
	
	try{
		// free text is quoted by doubling single quotes
		if(p_usernotloggedin)
		{
			// Example: a review reading it's arrives in the SQL as 'it''s', so the apostrophe
			// stays inside the literal.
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
		// In this branch, the user name and email also have their quotes doubled. Ids, rating,
		// flags and date are placed inside quotes unchanged.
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


/**
 * Empties TB_UM_LISTINGRATINGREVIEW_WITHOUTLOGIN entirely, removing every rating stored without a
 * login, whatever arguments are passed.
 */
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

/**
 * Returns the logged-in rating of one user for one client as a ClientDetails, mapping columns 0 to
 * 10 in table order. With several active rows the last one is returned; no row gives null.
 */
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

/**
 * Lists the approved, active, non-empty reviews of a client, newest approveddate first, capped at
 * nos rows when nos is positive and unlimited otherwise. DAYS is the day difference between today
 * and the approval date: a review approved three days ago gives 3 and one approved today gives 0.
 */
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
            // date() drops the time before julianday is applied, so DAYS is a whole number and
            // getInt reads it exactly.
            reg_info.days = c.getInt(2);
            reg_info.rating = c.getInt(3);
            reg_info.REVIEW = c.getString(4);
            
            try {
            	// The UTF-8 round trip gives back a string equal to the one read from the cursor;
            	// the result is logged under globalconstant.TAG.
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


/**
 * count(*) always returns exactly one row, so count is that number: 0 when the client has no
 * approved, active, non-empty review. The empty loop only moves the cursor to its end.
 */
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

/**
 * Reads every branch row, active or not, keeping only the id and columns 10 and 11 as latitude and
 * longitude doubles.
 */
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

/**
 * Lists the id of every row in TB_UM_PROMOS, with no active or approval filter.
 */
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


	 
	 	
	 	//for populating distance in Database.
	 	 public void injectvalues(int id,String column,double latitude,double longitude,String tableName){
	    	 
	    	 // Stores cos and sin of the latitude and longitude, after converting degrees to
	    	 // radians with MathUtil.deg2rad, in COSLAT, SINLAT, COSLNG and SINLNG. The target is
	    	 // the row whose column equals id. The expressions from getDistanceQuery and
	    	 // buildDistanceQuery combine exactly these four columns, so a row needs them set
	    	 // before distance ordering can use it. The handle is closed afterwards.
	    	 openDataBase();
	         ContentValues values = new ContentValues();
	         
	         
	         
	         double cosbeta_dbval=Math.cos(MathUtil.deg2rad(latitude));
	         double sinbeta_dbval=Math.sin(MathUtil.deg2rad(latitude));
	         double cosalfa_dbval=Math.cos(MathUtil.deg2rad(longitude));
	         double sinalfa_dbval=Math.sin(MathUtil.deg2rad(longitude));
	        
	        
	         values.put("COSLAT", cosbeta_dbval);
	         values.put("SINLAT",  sinbeta_dbval);
	         values.put("COSLNG",  cosalfa_dbval);
	         values.put("SINLNG",  sinalfa_dbval);
	         
	         // The where clause is written as column=id. id is an int, so the text needs no
	         // quoting.
	         myDataBase.update(tableName, values, column+"="+id, null);
	     	 myDataBase.close();
	    	 
	     }
	 	 
	 	 
	 	/**
	 	 * Returns SQL text for cos(lat1)·cos(lat2)·cos(lng2−lng1) + sin(lat1)·sin(lat2). The
	 	 * current location from globalconstant is inserted as numbers, and the stored columns are
	 	 * read with the given prefix, for example cb. for cb.COSLAT. The value is the cosine of
	 	 * the central angle between the two points. The same point gives 1, and two points on the
	 	 * equator 90 degrees of longitude apart give 0.
	 	 */
	 	public static String getDistanceQuery(String tableIndicatorTobeMerged){
	 		
	 		double cosbeta=Math.cos(MathUtil.deg2rad(globalconstant.currentLatitude));
	    	 
	    	 double sinbeta=Math.sin(MathUtil.deg2rad(globalconstant.currentLatitude));
	    	 
	    	 double cosalfa=Math.cos(MathUtil.deg2rad(globalconstant.currentLongitude));
	    	 
	    	 double sinalfa=Math.sin(MathUtil.deg2rad(globalconstant.currentLongitude));
	    	 
	    
	         
	         // The inner bracket uses cos a·cos b + sin a·sin b = cos(a − b). This yields the
	         // longitude-difference term from stored per-row values, with nothing computed against
	         // the current location at write time.
	         return  "("+cosbeta+"*"+tableIndicatorTobeMerged+"COSLAT*("+tableIndicatorTobeMerged+"COSLNG*"+cosalfa+"+"+tableIndicatorTobeMerged+"SINLNG*"+sinalfa+")+"+sinbeta+"*"+tableIndicatorTobeMerged+"SINLAT)";
	 		
	 		
	 	}
	 	
 	
 	
	 	
	 	
	 	
	 	
	 	/**
	 	 * Same expression as getDistanceQuery, but for an arbitrary point and with unprefixed
	 	 * column names, for queries over a single table.
	 	 */
	 	public static String  buildDistanceQuery(double latitude ,double longitude){
	 		
	 		
	 		 double cosbeta=Math.cos(MathUtil.deg2rad(latitude));
	    	 
	    	 double sinbeta=Math.sin(MathUtil.deg2rad(latitude));
	    	 
	    	 double cosalfa=Math.cos(MathUtil.deg2rad(longitude));
	    	 
	    	 double sinalfa=Math.sin(MathUtil.deg2rad(longitude));
	    	 
	    
	         
	         return  "("+cosbeta+"*COSLAT*(COSLNG*"+cosalfa+"+SINLNG*"+sinalfa+")+"+sinbeta+"*SINLAT)";
	 		
	 		
	 	}
	 	
	 	
	 	
	 	
	 	 /**
	 	  * Writes distName into the distance column of table distance for the row whose
	 	  * CITY_MOSQUE_ID equals id, which is bound as an argument. finally closes the handle
	 	  * whether or not the update worked.
	 	  */
	 	 public void injectdistance(String distName,String id){
	    	 
	    	 try
	    	 {
	    	 openDataBase();
	         ContentValues values = new ContentValues();
	         values.put("distance", distName);
	        
	         
	         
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
	 
	 
	 
	 	
	 	
	 	
	 	 /**
	 	  * Checks User_Master for a row with both the given name and password, both passed as
	 	  * bound arguments. finally closes the cursor and the handle and releases memory.
	 	  */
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
	    	// Stores versionNo in the Version row whose versionid is 2. getversion and
	    	// getCurrentDatabaseVersion read that value back as a double from column 1. Failures
	    	// are printed and otherwise ignored.
	    	try
	    	{ 
	    		openDataBase();
	    		ContentValues initialValues = new ContentValues();
	    		initialValues.put("versionNumber", versionNo);			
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
	    	// Same write for the Version row whose versionid is 1.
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
	    	// Writes FORCECLOSE on the versionid 1 row and leaves versionNumber unchanged.
	    	// Failures are printed and otherwise ignored.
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
	    
	    	// Removes the rows of emergency_medplann whose emer_id equals delId, a real delete
	    	// rather than the Active = 0 soft delete of the sync path. The handle is closed
	    	// afterwards.
	    	try
			{
			openDataBase();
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

			// Lists the active, approved filter masters, in display order, that some active,
			// approved client of the category uses through an active, approved branch. It then
			// runs one more query per master for that master's items. isVisble2 is 0 when the
			// category has a matching hidden-filter row and 1 otherwise, because a non-zero count
			// counts as true in the CASE.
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
					// Index 11 is the computed isVisble2 column right after FM.*, so this read
					// assumes TB_UM_FILTER has exactly 11 columns. Columns 6, 7 and 10 are not
					// read.
					obj_filterMaster.isVisible = c.getInt(11);
					
					//Adding FilterItems to Master
					
					strSql.setLength(0);
					// The outer query text is already saved in selectStatement, so the buffer is
					// reused here. Items must belong to this master, be active and approved, and
					// be used by an active, approved client of the category. They are sorted by
					// upper-cased name in the current language.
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
						
						// size() is called on the fresh object's arrFilterItems, so that list must
						// already exist when a FilterMasterDetails is constructed. The else branch
						// runs only for an empty list.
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

	    
	    
	 /**
	  * Stores the blob in POPUP_IMAGE_RETINA of the TB_AA_ADVERTISEMENTS row whose ADVID equals
	  * advt_id, which is bound as an argument. There is no exception handling, so a failed open or
	  * update throws to the caller.
	  */
	 public void insertBPBLImage(byte[]  imageBlob,String advt_id){
		 
		
				openDataBase();
				
				// prepare values to be stored
				ContentValues initialValues = new ContentValues();
				initialValues.put("POPUP_IMAGE_RETINA", imageBlob);
				
				// update a row
				myDataBase.update("TB_AA_ADVERTISEMENTS", initialValues, "ADVID=?", new String[]{advt_id});
				
				
				SQLiteDatabase.releaseMemory();

			}
		    
		   
		    
	 /**
	  * Same as insertBPBLImage but writes the ADVT_IMAGE_RETINA column.
	  */
	 public void insertFPImage(byte[]  imageBlob,String advt_id){
		 
		 
		  openDataBase();
		  // prepare values to be stored
		  ContentValues initialValues = new ContentValues();
		  initialValues.put("ADVT_IMAGE_RETINA", imageBlob);
		  
		  // update a row
		  myDataBase.update("TB_AA_ADVERTISEMENTS", initialValues, "ADVID=?", new String[]{advt_id});
		  
		  
		  SQLiteDatabase.releaseMemory();

		 }
	    
	    
		 
		 
		 /**
		  * Reads Version like getversion, but exceptions propagate to the caller and the result is
		  * never null.
		  */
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
			  
			  // Returns the root categories, meaning rows whose CLIENT_CAT_ID equals their own
			  // CLIENT_PARENT_CAT_ID, that are active and approved, in DISPLAY_ORDER.
			  // hasSubCategory is 1 when at least one other active, approved row names this
			  // category as its parent. Errors are printed, and the list collected up to that
			  // point is returned.
			  ArrayList<CategoryDetails> TB_UM_CATEGORIES_LIST = new ArrayList<CategoryDetails>();
			  
			  try {
				  openDataBase();
				  
				  String strSql = "SELECT CAT.*,(CASE WHEN (SELECT COUNT(*) FROM TB_UM_CATEGORIES B WHERE B.CLIENT_PARENT_CAT_ID=CAT.CLIENT_CAT_ID AND ACTIVE=1 and isapproved=1 AND B.CLIENT_CAT_ID<>CAT.CLIENT_CAT_ID)>0 then 1 else 0 end) hasSubCategory FROM TB_UM_CATEGORIES CAT WHERE CAT.ACTIVE = 1 and cat.isapproved=1  AND CLIENT_CAT_ID=CLIENT_PARENT_CAT_ID ORDER BY DISPLAY_ORDER";
				  
				  Cursor c=myDataBase.rawQuery(strSql, null);
				   if(c.getCount()>0)
				   {
					   c.moveToFirst();
					   do
					   {
						   CategoryDetails cat_info = new CategoryDetails();
						   cat_info.key = c.getInt(0);
						   // Category 44 gets a fixed English name in place of the stored one; its
						   // Arabic name is still read from the row.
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
						   // Index 11 is hasSubCategory after CAT.*, so the mapping assumes 11
						   // table columns. Columns 6, 7 and 10 are skipped.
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
		  
		  
		  
		  /**
		   * Returns the active, approved children of parentKey, excluding the root's own
		   * self-parented row, sorted by name in the current language. The hasSubCategory subquery
		   * here checks only ACTIVE on the child rows. There is no exception handling, and the SQL
		   * is printed to standard output.
		   */
		  public ArrayList<CategoryDetails> getSubCategoriesForParentKey(int parentKey){
			  
			  ArrayList<CategoryDetails> TB_UM_CATEGORIES_LIST = new ArrayList<CategoryDetails>();
			  
			   openDataBase();
			   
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
		 // Returns all active, approved filter masters in display order, without filling their
		 // item lists. isVisible is 0 when the category has an active, approved hidden-filter row
		 // flagged listing=1 for that filter, and 1 otherwise.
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
			// Starts from getFilterMasterList and fills each master's items with a single IN query
			// over all master keys, instead of one query per master. Example: masters 3 and 8 give
			// FILTER_Id in(3,8), and an item whose FILTER_ID is 8 lands in the second master's
			// list. Both branches below return the same master list.
			ArrayList<FilterMasterDetails> arrFilterMaster1 = new ArrayList<FilterMasterDetails>();
			ArrayList<FilterMasterDetails> arrFilterMaster = getFilterMasterList(categoryKey);			

			StringBuffer strSql=new StringBuffer();
			StringBuffer strbufferforObjectkey = new StringBuffer();
			int size = arrFilterMaster.size();
			// comma separated list of the filter master keys
			for(int k = 0 ; k < size;k++){
				
				FilterMasterDetails obj_filterMaster = arrFilterMaster.get(k);
				if(k== size-1){
				strbufferforObjectkey.append(obj_filterMaster.key);
				}else
					strbufferforObjectkey.append(obj_filterMaster.key+",");
				
				
				
			}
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
							// An item is attached to the first master with the same key. The scan
							// is linear in the number of masters for every item row.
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

    
    
    //***** Function to fetch Filter Display Information (for URBANMOON) 
    
    public ArrayList<FilterMasterDetails> getFilterMasterListingImprovisedForCategoryId(int category_Id, ArrayList<ClientDetails> arrClients)
    {	
    	// Returns the active filters used by active client-filter links, limited to the given
    	// clients when the list is not empty, one row per filter in display order. The left join
    	// to the hidden-filter table gives visibility 1 when it has an active row for this
    	// category and filter, and 0 otherwise; isVisible is that value flipped. Each master then
    	// gets its active items that are used by the same clients.
    	ArrayList<FilterMasterDetails> arrFilterMaster = new ArrayList<FilterMasterDetails>();
    	
    	StringBuffer strSql = new StringBuffer();
    	
    	strSql.append("select FM.*, ifnull(nvf.active,0) as visibility from tb_um_filter fm left outer join tb_um_Cat_filter_notvisible nvf on fm.filter_id=nvf.filter_id and nvf.client_Cat_id=" 
    		    +  category_Id +  " , tb_UM_client c, tb_um_client_filter cf where cf.client_id=c.client_id and fm.active=1 and CF.ACTIVE=1 and cf.filter_id=fm.filter_id ");
    	
		int cntClient = arrClients.size();
		
		// Example: clients 4 and 7 append and cf.client_id in(4,7). With no clients nothing is
		// appended, so every client's links count.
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

    	// group by fm.filter_id collapses the join, which has one row per client link, to one row
    	// per filter.
    	strSql.append(" group by fm.filter_id order by fm.display_order");
    	
    	String selectStatement = strSql.toString();
    	
    	this.openDataBase();
    	    	
    	Cursor c = myDataBase.rawQuery(selectStatement, null);
      	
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
      	    	
      	    	visible =  c.getInt(11);
      	    	// The flip means that an active hidden-filter row gives isVisible 0, while a
      	    	// missing row gives 1.
      	    	visible = (visible == 1) ? 0 : 1;
      	    	obj_filterMaster.isVisible = visible;
      	    	
      	    	
      	    	//Get associated Filter Item Array List For the Filter Master
      	    	
      	    	strSql.setLength(0);
      	    	
      	    	// The exists clause is left open here so the optional client list can go inside
      	    	// it. The ") Order by" appended below closes it.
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
              		  
              		// As in the backup listing, arrFilterItems must already be non-null on a new
              		// FilterMasterDetails for size() to work.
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
      	    	arrFilterMaster.add(obj_filterMaster);
      	    	
      	    }while(c.moveToNext());
      	}
      	c.close();
       
       	SQLiteDatabase.releaseMemory();
        return arrFilterMaster;
    }
    
    
    /**
     * Returns true as soon as any master has at least one selected item index; an empty list gives
     * false. The listing methods use it to skip filter narrowing when nothing is selected.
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
     * Narrows client ids one filter at a time. Items selected within one filter are OR-ed through
     * an IN list, and each filter's query is limited to the ids the previous filter returned, so
     * the result is the intersection across filters. Example: filter A items 10 and 11 match
     * clients 1, 2 and 3; filter B item 20 is then limited to in(1, 2, 3) and gives 2. Filters
     * without a selection are skipped.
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
    				// The selected entries are positions in arrFilterItems, not item keys; the key
    				// written to SQL is looked up from that position.
    				k= obj_filterMaster.arrSelectedFilterItemObjectIndexes.get(j);
    				FilterItemDetails objFilterItem = obj_filterMaster.arrFilterItems.get(k);
    				// cntStart counts from 1, so the entry whose position equals the selection
    				// count closes the bracket. Items 10 and 11 give in(10, 11).
    				if(cntStart == cntSelectedFilterItems)
    					strSql.append(String.valueOf(objFilterItem.key)+") ");
    				else
    					strSql.append(String.valueOf(objFilterItem.key)+", ");
    				
    				cntStart = cntStart + 1;
    			}
    		}
    		
    		int cntClient = filterClientList.size();
    		cntStart = 1;
			// The previous step's ids are written into the query text before the list is cleared
			// for this step's results, which is what makes the steps intersect.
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
    		
    		strSql.append("group by c.client_id");
    		
    		selectStatement = strSql.toString();
    		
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
	       	
	       	// An empty step ends the loop, so the caller receives an empty list and later filters
	       	// are never queried.
	       	if(filterClientList.size() == 0)
	       		break;
	    }
    	
       	return filterClientList;
    }
    //***** End of Function to fetch Filter Display Information
    
    
    public byte[] getImageForClient (int clientId)
	{
		// Returns the CLIENT_IMAGE_OBJECT blob of the client, or null when no row exists or the
		// column holds null.
		this.openDataBase();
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
     * Lists the clients of one category. It first narrows by the selected filters through
     * grabFilterClientIdForCategoryId and returns an empty list if the filters match nobody.
     * sortOrder 1 joins each branch and groups by name. The other orders keep one row per client,
     * and sortOrder 2 sorts by average rating, then rating count, then name. The two SELECT lists
     * differ after column 23, so the cursor mapping below branches on sortOrder as well.
     */
    public ArrayList<ClientDetails> getClientListingForCategoryId(int category_Id, int sortOrder, ArrayList<FilterMasterDetails> arrFilterMaster)
    {
  	  	//Get Client Id List Matching Selected Filters
  	  	ArrayList<Integer> arrClientsID =new ArrayList<Integer>();
  	  	ArrayList<ClientDetails> arrClients =new ArrayList<ClientDetails>();
  	  	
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
    	
    	if(sortOrder == 1)
    	{
	    	// This layout has d.client_cat_tran_id at 23 and a brief-info column at 24, followed
	    	// by the branch flag, editor pick, review count, branch id, latitude, longitude and
	    	// the featured fields, up to featurelisting at 35. The reads below follow this layout.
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
    			// Example: filter ids 5 and 9 append and c.client_id in(5, 9), with the closing
    			// bracket written after the last id.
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
    		
	    	// This layout has cct.CLIENT_CAT_TRAN_ID at 23, a constant 0 distance at 24, and the
	    	// branch flag, editor pick and review count at 25 to 27. The featured fields follow,
	    	// ending with featurelisting at 32.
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
    	
    	// Sort 0 groups by client id and orders by upper-cased name in the current language. Sort
    	// 1 groups by the name itself, so clients that share a name come back as one row.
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
	            
	            // Column 24 is treated as the cosine of the central angle: acos gives the angle in
	            // radians, and the result is multiplied by 6371. Example: a value of 1 gives 0.
	            // The constant 0 selected when sortOrder is not 1 gives π/2 × 6371, about 10007.5.
	            distance =c.getDouble(24);
	            distance =Math.acos(distance);
	            distance =(distance *6371);
	            obj_client.distance = distance;
	            
	            obj_client.hasMoreBranches = c.getInt(25);
	            
	            obj_client.isEditorPick=c.getInt(26);
      	    	
      	    	// Branch columns are only selected for sort order 1
      	    	if(sortOrder == 1)
      	    	{
      	    		// Only the sortOrder 1 layout has branch id, latitude and longitude at 28 to
      	    		// 30, before the featured fields at 31 to 35.
      	    		obj_client.branch_id = c.getInt(28);
        	    	
      	    		try
					{
      	    			// A coordinate is kept as a string only after Double.parseDouble accepts
      	    			// it. Null or non-numeric text becomes "0.0".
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
	            
	            obj_client.reviewcount=c.getInt(27);
	            
	            obj_client.featurednote=c.getString(31);
	            obj_client.featurednote_ar=c.getString(32);
	            obj_client.client_featured_img_and=c.getString(33);
	            obj_client.client_featured_img_data=c.getBlob(34);
	            
	            obj_client.featurelisting=c.getInt(35);
      	    	}
    	        else
    	        {
    	        	// In the other layout reviewcount is still at 27, but the featured fields
    	        	// start at 28 because there are no branch columns.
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



	/**
	 * gets the list of clients available in given category id
	 * @param categoryKey
	 * @param sortOrderType 0 for A-Z, 1 for Around me and 2 for popularity order type
	 * @param filterArray
	 * @return the list of clients available in the given category
	 */
	public ArrayList<ClientDetails> getCategorizedClientListingForCategoryId(int categoryKey, int sortOrderType, ArrayList<FilterMasterDetails> filterArray){

		// Takes the clients linked to categoryKey through subquery p and reports each one through
		// a category link other than 43 and 44, one row per client after group by. Each row
		// carries that link's parent id, names and colour. Filter narrowing works as in
		// getClientListingForCategoryId. Only sortOrderType 0, 1 and 2 build a query; 1 adds
		// active branch coordinates.
		ArrayList<Integer> arrClientsID = new ArrayList<Integer>();
		ArrayList<ClientDetails> arrClients = new ArrayList<ClientDetails>();
		if(filterArray.size() > 0  && isValidFiltersAvailable(filterArray)){
			arrClientsID = grabFilterClientIdForCategoryId(categoryKey, filterArray);
			int cntClient = arrClientsID.size();
			if(cntClient == 0){
				return arrClients;
			}
		}

		StringBuffer strSql = new StringBuffer();

		if(sortOrderType == 1){


			// Layout for sort 1: placeholders for the display orders at 32 and 33, reviewcount at
			// 34, then branch_id, latitude and longitude at 35 to 37, the featured fields, and
			// features at 42. features is 1 when the client's link to categoryKey is active,
			// approved and flagged featurelisting.
			String query1 = "SELECT c.client_id, c.client_name, c.client_name_a, c.client_brief_info, c.client_brief_info_a, " +
					"c.client_detail_info, c.client_detail_info_a, c.client_image_retina, c.client_image_normal, " +
					"c.active, 'rowan', c.client_sticky, c.client_like_count, c.client_dislike_count, " +
					"c.client_like_action, c.isfavorite, c.isapproved, c.client_image_android," +
					"c.Instagram, c.Facebook, c.Twitter," +
					"c.RatingCount, c.RatingAvg , " +
					"cct.client_cat_tran_id, 0 AS distance, " +
					"( CASE WHEN (SELECT COUNT(*) FROM tb_um_client_branches b WHERE c.client_id = b.client_id " +
					"AND b.active = 1 and b.isapproved=1 ) > 1 THEN 1 ELSE 0 END) hasmorebranches, " +
					"ifnull( (SELECT cp.active FROM tb_um_client_to_push cp " +
					"WHERE cp.client_id = c.client_id), 0) AS editorpick, u.client_parent_cat_id AS client_parent_cat_id, " +
					"u.client_cat_name AS parentcatname, u.client_cat_name_a AS parentcatname_a, u.rgba, u.client_cat_id," +
					"0 AS newdisplayord," +
					"0 AS newdisplayord1, " +
					"(SELECT COUNT(*) FROM tb_um_listingratingreview r WHERE r.clientid = c.client_id AND r.isapproved = 1 and r.active=1 AND r.review <>'') AS reviewcount, " +
					"branch_id, latitude, longitude," +
					"c.featurednote ," +
					"c.featurednote_a ," +
					"c.client_featured_img_and," +
					"c.client_featured_img_data " +
					",(case when (select count (*) from TB_UM_CLIENT_CAT_TRAN ucct where ucct.client_Cat_id="+categoryKey+" and ucct.client_id=c.client_id and " +
					"ucct.active=1 and ucct.isapproved=1 and ucct.featurelisting=1)>0 then 1 else 0 end) as features "+
					"FROM tb_um_client_cat_tran cct, " +
					"tb_um_client c LEFT OUTER JOIN (SELECT * FROM tb_um_client_branches cb WHERE active = 1 and isapproved = 1 ) cb ON c.client_id = cb.client_id, " +
					"tb_um_categories u, (SELECT p.client_id FROM tb_um_client_cat_tran p WHERE client_cat_id = "+categoryKey+
					" AND active = 1 and isapproved = 1 group by client_id) p WHERE " +
					"cct.client_cat_id NOT IN(43, 44) AND cct.active = 1 and cct.isapproved=1 AND c.client_id = cct.client_id " +
					"AND u.client_cat_id = cct.client_cat_id AND c.active = 1 and u.isapproved=1  and c.isapproved=1 AND c.client_id = p.client_id  ";

			strSql.append(query1);

			int cntClients = arrClientsID.size();
			int cnt = 1;
			if(cntClients > 0){
				strSql.append(" and c.client_id in(");
				for(int i = 0; i < cntClients; i++){

					int cntItem = arrClientsID.get(i);
					if(cnt == cntClients){
						strSql.append(cntItem+") ");
					}else{
						strSql.append(cntItem+", ");
					}
					cnt++;
				}
			}

		}else if(sortOrderType == 0){

			// newdisplayord is the grandparent's display order when the parent category is itself
			// a child, otherwise the parent's order. newdisplayord1 is the parent's order.
			// Example: C (order 5) under B (order 3) under root A (order 1) gives 1 and 3. A child
			// of root A gives 1 and 1, and a root R with order 5 gives 5 and 5.
			String strAZ = "SELECT c.client_id, c.client_name, c.client_name_a, c.client_brief_info, c.client_brief_info_a, " +
					"c.client_detail_info, c.client_detail_info_a, c.client_image_retina, c.client_image_normal, " +
					"c.active, 'rowan', c.client_sticky, c.client_like_count, c.client_dislike_count, " +
					"c.client_like_action, c.isfavorite, c.isapproved, c.client_image_android,c.Instagram, c.Facebook, c.Twitter, " +
					"c.RatingCount, c.RatingAvg , cct.client_cat_tran_id, 0, branches as hasmorebranches, cp.active editorpick, u.client_parent_cat_id AS client_parent_cat_id, " +
					"u.client_cat_name AS parentcatname, u.client_cat_name_a AS parentcatname_a, u.rgba, u.client_cat_id, ifnull(( CASE WHEN (SELECT COUNT(*) FROM tb_um_categories g WHERE g.client_cat_id = u.client_parent_cat_id AND " +
					"g.client_parent_cat_id <> g.client_cat_id) > 0 THEN " +
					" (SELECT display_order " +
					" FROM tb_um_categories g " +
					" WHERE g.client_cat_id = " +
					"  (SELECT client_parent_cat_id " +
					"  FROM tb_um_categories g " +
					"  WHERE g.client_cat_id = u.client_parent_cat_id)) " +
					" ELSE " +
					"  (SELECT(g.display_order) " +
					"  FROM tb_um_categories g " +
					"  WHERE g.client_cat_id = u.client_parent_cat_id) " +
					" END), " +
					" u.display_order)" +
					" AS newdisplayord, ifnull(( CASE WHEN (SELECT COUNT(*) FROM tb_um_categories g WHERE g.client_cat_id = u.client_parent_cat_id AND " +
					"g.client_parent_cat_id <> g.client_cat_id) > 0 THEN " +
					" (SELECT display_order " +
					" FROM tb_um_categories g " +
					" WHERE g.client_cat_id = u.client_parent_cat_id) " +
					" ELSE " +
					"  (SELECT(g.display_order) " +
					"  FROM tb_um_categories g " +
					"  WHERE g.client_cat_id = u.client_parent_cat_id) " +
					" END), " +
					" u.display_order)" +
					" AS newdisplayord1, " +
					" (SELECT COUNT(*) FROM tb_um_listingratingreview r WHERE r.clientid = c.client_id AND r.isapproved = 1 and r.active=1 AND r.review <>'') AS reviewcount" +
					" ,c.featurednote" +
					" ,c.featurednote_a" +
					" ,c.client_featured_img_and" +
					",c.client_featured_img_data" +
					" ,(case when (select count (*) from TB_UM_CLIENT_CAT_TRAN ucct where ucct.client_Cat_id="+categoryKey+" and ucct.client_id=c.client_id and ucct.active=1 and ucct.isapproved=1 and ucct.featurelisting=1)>0 " +
					"then 1 else 0 end) as features FROM " +
					"tb_um_client_cat_tran cct, " +
					"tb_um_client c LEFT OUTER JOIN " +
					"tb_um_client_to_push cp " +
					"ON c.client_id = cp.client_id " +
					"LEFT OUTER JOIN " +
					"(SELECT z.client_id, " +
					" (CASE WHEN COUNT(*) > 1 THEN 1 ELSE 0 END) AS branches " +
					"FROM tb_um_client_branches z " +
					"GROUP BY z.client_id) cb " +
					"ON c.client_id = cb.client_id, "+
					"tb_um_categories u, (SELECT p.client_id FROM " +
					"tb_um_client_cat_tran p " +
					"WHERE client_cat_id = "+categoryKey+" AND active = 1 and isapproved=1 group by client_id) p  WHERE cct.client_cat_id NOT IN(43, 44) AND " +
					"cct.active = 1 and cct.isapproved = 1 AND c.client_id = cct.client_id AND " +
					"u.client_cat_id = cct.client_cat_id AND c.active = 1 and c.isapproved = 1 AND c.client_id = p.client_id and u.isapproved=1";

			strSql.append(strAZ);

			int cntClients = arrClientsID.size();
			int cnt = 1;
			if(cntClients > 0){
				strSql.append(" and c.client_id in(");
				for(int i = 0; i < cntClients; i++){

					int cntItem = arrClientsID.get(i);
					if(cnt == cntClients){
						strSql.append(cntItem+") ");
					}else{
						strSql.append(cntItem+", ");
					}
					cnt++;
				}
			}


		}else if(sortOrderType == 2){

			String strpopularity = "SELECT c.client_id, c.client_name, c.client_name_a, c.client_brief_info, c.client_brief_info_a, " +
					"c.client_detail_info, c.client_detail_info_a, c.client_image_retina, c.client_image_normal, " +
					"c.active, 'rowan', c.client_sticky, c.client_like_count, c.client_dislike_count, " +
					"c.client_like_action, c.isfavorite, c.isapproved, c.client_image_android ," +
					"c.Instagram, c.Facebook, c.Twitter,c.RatingCount, c.RatingAvg ,  " +
					"cct.client_cat_tran_id, 0, branches as hasmorebranches, cp.active editorpick, u.client_parent_cat_id " +
					"AS client_parent_cat_id, u.client_cat_name AS parentcatname, u.client_cat_name_a AS parentcatname_a, " +
					"u.rgba, u.client_cat_id, 0 AS newdisplayord, 0 AS newdisplayord1, " +
					" (SELECT COUNT(*) FROM tb_um_listingratingreview r WHERE r.clientid = c.client_id AND r.isapproved = 1 and r.active=1 AND r.review <>'') " +
					" AS reviewcount" +
					",c.featurednote " +
					",c.featurednote_a " +
					",c.client_featured_img_and" +
					",c.client_featured_img_data" +
					" ,(case when (select count (*) from TB_UM_CLIENT_CAT_TRAN ucct where ucct.client_Cat_id="+categoryKey+" and ucct.client_id=c.client_id and ucct.active=1 and ucct.isapproved=1 " +
					"and ucct.featurelisting=1)>0 then 1 else 0 end) as features FROM " +
					" tb_um_client_cat_tran cct, " +
					"tb_um_client c LEFT OUTER JOIN tb_um_client_to_push cp ON " +
					"c.client_id = cp.client_id " +
					"LEFT OUTER JOIN (SELECT z.client_id, " +
					"(CASE WHEN COUNT(*) > 1 THEN 1 ELSE 0 END) AS branches " +
					"FROM tb_um_client_branches z GROUP BY z.client_id) cb " +
					"ON c.client_id = cb.client_id, " +
					"tb_um_categories u, (SELECT p.client_id FROM " +
					"tb_um_client_cat_tran p WHERE client_cat_id = "+categoryKey+
					" AND active = 1 and isapproved=1 group by client_id) p WHERE " +
					"cct.client_cat_id NOT IN(43, 44) AND cct.active = 1 and cct.isapproved=1 AND c.client_id = cct.client_id AND " +
					"u.client_cat_id = cct.client_cat_id AND c.active = 1 and u.isapproved=1  and c.isapproved=1 AND " +
					"c.client_id = p.client_id";

			strSql.append(strpopularity);

			int cntClients = arrClientsID.size();
			int cnt = 1;
			if(cntClients > 0){
				strSql.append(" and c.client_id in(");
				for(int i = 0; i < cntClients; i++){

					int cntItem = arrClientsID.get(i);
					if(cnt == cntClients){
						strSql.append(cntItem+") ");
					}else{
						strSql.append(cntItem+", ");
					}
					cnt++;
				}
			}
		}

		// Sort 1 only groups, so its rows come back in whatever order SQLite produces. Sorts 0 and
		// 2 order by the values described above, using the name in the current language.
		switch (sortOrderType){
		case 0:
			if ( globalconstant.isEnglishLanguage ) {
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
			if ( globalconstant.isEnglishLanguage ) {
				strSql.append(" group by c.client_id  order by c.ratingavg DESC,c.ratingcount desc, Upper(c.Client_name)");
			}else{
				strSql.append(" group by c.client_id  order by c.ratingavg DESC,c.ratingcount desc, Upper(c.Client_name_a)");
			}
			break;
		}


		String selectStatement = strSql.toString();
		// The full SQL text is printed to standard output on every call.
		System.out.println("Query="+selectStatement);

		openDataBase();
		Cursor c = myDataBase.rawQuery(selectStatement, null);

		if(c.getCount()  > 0){
			c.moveToFirst();
			do{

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
				obj_client.client_cat_id = c.getInt(31);

				// reviewcount is at 34 in all three layouts, because each layout fills positions
				// 32 and 33 with real or constant display-order columns.
				obj_client.reviewcount = c.getInt(34);

				// the Around me query has branch_id, latitude and longitude before the featured columns
				if(sortOrderType == 1){
					obj_client.branch_id = c.getInt(35);
					try{
						Double.parseDouble(c.getString(36));
						obj_client.latitude = c.getString(36);
					}catch (Exception e){
						obj_client.latitude = "0.0";
						e.printStackTrace();
					}
					try{
						Double.parseDouble(c.getString(37));
						obj_client.longitude = c.getString(37);
					}catch (Exception e){
						obj_client.longitude = "0.0";
						e.printStackTrace();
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

			}while(c.moveToNext());
		}

		c.close();
		SQLiteDatabase.releaseMemory();

		return arrClients;
	}

	/**
	 * get all the branches available for selected client
	 * @param clientID
	 * @param filterArray
	 * @return the list of branches available for selected client, or null when the filters match no branch
	 */
	public ArrayList<BranchDetails> getBranchesForClientID(int clientID,ArrayList<FilterMasterDetails> filterArray){

		// Active branches of the client, narrowed by grabFilterBranchIdForClientId when filters
		// are selected, sorted by upper-cased name in the current language. Text fields are
		// assigned only when non-empty, so an empty column keeps the BranchDetails default. A null
		// text column throws inside the try, and the rows collected before it are returned.
		ArrayList<BranchDetails> arrBranchDetails = new ArrayList<BranchDetails>();
		ArrayList<Integer> arrBranchIds = new ArrayList<Integer>();
		if(filterArray.size() > 0 && isValidFiltersAvailable(filterArray)){
			arrBranchIds = grabFilterBranchIdForClientId(clientID, filterArray);
			int cntBranch = arrBranchIds.size();
			if(cntBranch == 0){
				return null;
			}
		}

		StringBuffer strSql = new StringBuffer();
		// This query checks active but not isapproved, unlike getBranchForClientidAndBranchId.
		strSql.append("select * from TB_UM_CLIENT_BRANCHES where client_id= "+clientID+" and active=1");

		if(arrBranchIds.size() > 0){
			int cntBranch = arrBranchIds.size();
			int cnt = 1;
			if(cntBranch > 0){
				// Example: filter branch ids 2 and 5 append and branch_id in(2, 5).
				strSql.append(" and branch_id in(");
				for(int j = 0; j < cntBranch; j++){
					if(cnt == cntBranch){
						strSql.append(arrBranchIds.get(j)+") ");
					}else{
						strSql.append(arrBranchIds.get(j)+", ");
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

		Cursor c =null;
		try {
			openDataBase();
			c = myDataBase.rawQuery(selectStatement, null);

			if(c.getCount() > 0){
				c.moveToFirst();
				do{
					BranchDetails obj_branch = new BranchDetails();

					obj_branch.key = c.getInt(0);
					obj_branch.client_id = c.getInt(1);
					if(c.getString(2).length() > 0){
						obj_branch.branch_name_en = c.getString(2);
					}
					if(c.getString(3).length() > 0){
						obj_branch.branch_name_ar = c.getString(3);
					}
					if(c.getString(4).length() > 0){
						obj_branch.branch_add_1_en = c.getString(4);
					}
					if(c.getString(5).length() > 0){
						obj_branch.branch_add_1_ar = c.getString(5);
					}
					if(c.getString(6).length() > 0){
						obj_branch.branch_add_2_en = c.getString(6);
					}
					if(c.getString(7).length() > 0){
						obj_branch.branch_add_2_ar = c.getString(7);
					}
					if(c.getString(8).length() > 0){
						obj_branch.emailAddress = c.getString(8);
					}
					if(c.getString(9).length() > 0){
						obj_branch.workingHours_en = c.getString(9);
					}
					try{
						Double.parseDouble(c.getString(10));
						obj_branch.latitude = c.getString(10);
					}catch (Exception e){
						obj_branch.latitude = "0.0";
						e.printStackTrace();
					}
					try{
						Double.parseDouble(c.getString(11));
						obj_branch.longitude = c.getString(11);
					}catch (Exception e){
						obj_branch.longitude = "0.0";
						e.printStackTrace();
					}
					if(c.getString(12).length() > 0){
						obj_branch.openCol1 = c.getString(12);
					}
					if(c.getString(13).length() > 0){
						obj_branch.openVal1 = c.getString(13);
					}
					if(c.getString(14).length() > 0){
						obj_branch.openCol2 = c.getString(14);
					}
					// Columns 15, 16 and 19 are skipped; 17 and 18 hold the default flag and the
					// display order.
					obj_branch.isDefault = c.getInt(17);
					obj_branch.displayOrder = c.getInt(18);
					if(c.getString(20).length() > 0){
						obj_branch.workingHours_ar = c.getString(20);
					}


					arrBranchDetails.add(obj_branch);

				}while(c.moveToNext());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			c.close();
			SQLiteDatabase.releaseMemory();
		}
		return arrBranchDetails;
	}


    /**
     * Loads one promotion by id together with its schedules that have not ended. A schedule counts
     * as not ended when the local time text yyyy-mm-dd hh:mm:ss is no later than END_DATE. The
     * comparison is textual, so END_DATE must use the same sortable layout. An unknown id returns
     * a new empty PromotionDetails, never null.
     */
    public PromotionDetails getValidPromotionsForPromotionId(int promoId) {
        PromotionDetails arrPromotions = new PromotionDetails();

        StringBuffer strSql = new StringBuffer();
        strSql.append("SELECT  ");
        strSql.append("promo_id,");
        strSql.append("  client_id,  ");
        strSql.append("   promo_type,   ");
        strSql.append("  promo_name,  ");
        strSql.append("   promo_name_a,  ");
        strSql.append("   promo_duration_desc,   ");
        strSql.append("  promo_duration_desc_a,  ");
        strSql.append("  promo_story, ");
        strSql.append("  promo_story_a,  ");
        strSql.append("  promo_location,   ");
        strSql.append("  promo_address,  ");
        strSql.append("  promo_location_a,   ");
        strSql.append("   promo_address_a, ");
        strSql.append("   latitude, ");
        strSql.append("   longitude, ");
        strSql.append("   telephonenumber1, ");
        strSql.append("   telephonenumber2, ");
        strSql.append("   email_address, ");
        strSql.append("   website,   ");
        strSql.append("  PROMOTION_IMAGE_ANDROID,  ");
        strSql.append("   promo_blob  ");
        strSql.append("  FROM tb_um_promos p");
        strSql.append(" where promo_id ="+promoId);

        String selectStatement = strSql.toString();
        openDataBase();

        Cursor c = myDataBase.rawQuery(selectStatement, null);
        if (c.getCount() > 0) {
            c.moveToFirst();
            do {
                PromotionDetails obj_promo = new PromotionDetails();
                obj_promo.key = c.getInt(0);
                obj_promo.client_id = c.getInt(1);
                obj_promo.promoType = c.getInt(2);
                if (c.getString(3).length() > 0)
                    obj_promo.promoName_en = c.getString(3);
                if (c.getString(4).length() > 0)
                    obj_promo.promoName_ar = c.getString(4);
                if (c.getString(5).length() > 0)
                    obj_promo.promoDutation_Desc_en = c.getString(5);
                if (c.getString(6).length() > 0)
                    obj_promo.promoDutation_Desc_ar = c.getString(6);

                if (c.getString(7).length() > 0)
                    obj_promo.promoStory_en = c.getString(7);
                if (c.getString(8).length() > 0)
                    obj_promo.promoStory_ar = c.getString(8);

                obj_promo.promoLocation_en = c.getString(9);
                obj_promo.promoAddress_en = c.getString(10);
                if(c.getString(11).length() > 0)
                    obj_promo.promoLocation_ar = c.getString(11);
                if(c.getString(12).length() > 0)
                    obj_promo.promoAddress_ar = c.getString(12);

                // keep the coordinate only if it parses as a number
                try {
                    Double.parseDouble(c.getString(13));
                    obj_promo.latitude = c.getString(13) ;
                } catch (Exception e) {
                    obj_promo.latitude = "0.0";
                    e.printStackTrace();
                }
                try {
                    Double.parseDouble(c.getString(14));
                    obj_promo.longitude = c.getString(14) ;
                } catch (Exception e) {
                    obj_promo.longitude = "0.0";
                    e.printStackTrace();
                }
                obj_promo.telephonenumber1 = c.getString(15);
                obj_promo.telephonenumber2 = c.getString(16);
                obj_promo.email_id = c.getString(17) ;
                obj_promo.website = c.getString(18) ;
                obj_promo.client_imageURL_Android = c.getString(19);
                obj_promo.promo_image = c.getBlob(20);


                //Getting schedule values
                strSql.setLength(0);
                // Schedules are opened on a second cursor over the same handle while the outer
                // cursor is still positioned; openDataBase leaves the open handle as it is.
                strSql.append("select * from TB_UM_PROMO_SCHEDULE ps where promo_id="+obj_promo.key+" and strftime('%Y-%m-%d %H:%M:%S','now', 'localtime') <= PS.END_DATE " + "and ps.active="+1+" order by PS.START_DATE");
                String selectStatement1 =strSql.toString();

                openDataBase();
                Cursor c1 = myDataBase.rawQuery(selectStatement1, null);
                if (c1.getCount()>0) {
                    if (obj_promo.arrPromoSchedule.size()>0)
                        obj_promo.arrPromoSchedule.clear();
                    else
                        obj_promo.arrPromoSchedule =new ArrayList<PromoSchedule>();
                    c1.moveToFirst();
                    do {

                        PromoSchedule obj_Sched = new PromoSchedule();
                        obj_Sched.key = c1.getInt(0);
                        obj_Sched.promo_id = c1.getInt(1);
                        if (c1.getString(2).length()>0)
                            obj_Sched.start_date = c1.getString(2);
                        if (c1.getString(3).length()>0)
                            obj_Sched.end_date = c1.getString(3);
                        if (c1.getString(4).length()>0)
                            obj_Sched.start_time = c1.getString(4);
                        if (c1.getString(5).length()>0)
                            obj_Sched.end_time = c1.getString(5);

                        obj_promo.arrPromoSchedule.add(obj_Sched);
                    } while (c1.moveToNext());
                }
                c1.close();
                // Each row replaces the result, so when several rows match, the last one read is
                // returned.
                arrPromotions = obj_promo;
            } while (c.moveToNext());
        }
        c.close();
        myDataBase.releaseMemory();
        return arrPromotions;
    }

    /**
     * Returns one active, approved branch of the client. A branchid of 0 or less means any branch,
     * and limit 0,1 takes the first row SQLite returns. No match gives null.
     */
    public BranchDetails getBranchForClientidAndBranchId(int clientID,int branchid) {
        ArrayList<BranchDetails> arrDefaultBranches = new ArrayList<BranchDetails>();
        ArrayList<BranchDetails> arrBranches = new ArrayList<BranchDetails>();
        BranchDetails obj_branch =null;
        StringBuffer strSql = new StringBuffer();
        strSql.append("select * from TB_UM_CLIENT_BRANCHES where active="+1+" and isapproved=1 and client_id=" + clientID );
        if(branchid > 0) {
            strSql.append(" and branch_id ="+branchid  );
        }
        strSql.append( " limit 0,1 ") ;
        String selectStatement = strSql.toString();
        openDataBase();

        Cursor c = myDataBase.rawQuery(selectStatement, null);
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
                    e.printStackTrace();
                }
                try {
                    Double.parseDouble(c.getString(11));
                    obj_branch.longitude = c.getString(11);
                } catch (Exception e) {
                    obj_branch.longitude = "0.0";
                    e.printStackTrace();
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
        myDataBase.releaseMemory();

        return obj_branch;
    }




    //getting filter branch id
    public ArrayList<Integer> grabFilterBranchIdForClientId(int clientId,ArrayList<FilterMasterDetails> filterArray){
        // Applies the same intersection scheme as grabFilterClientIdForCategoryId to the branch
        // ids of one client. Within a filter the selected items are OR-ed, and across filters each
        // query is limited to the branches the previous one returned. Example: filter A gives
        // branches 2 and 5, and filter B, limited to in(2, 5), gives 5.
        StringBuffer strSql = new StringBuffer();
        ArrayList<Integer> filterBranchList = new ArrayList<Integer>();
        for(int i=0;i<filterArray.size();i++){
            FilterMasterDetails filterMaster = filterArray.get(i);
            strSql.setLength(0);
            strSql.append("SELECT cf.branch_id FROM TB_UM_CLIENT_FILTER cf where cf.Active="+1+" and cf.client_id=" + clientId );
            int cnt = 1;
            int selectedItemCount = filterMaster.arrSelectedFilterItemObjectIndexes.size();
            if (selectedItemCount>0) {
                // Only filters with a selection add a query; a filter without one leaves the list
                // unchanged.
                strSql.append(" and cf.filter_id ="+filterMaster.key);
                strSql.append(" and cf.filter_info_id in(");

                if (selectedItemCount >0) {
                    for(int j =0;j<selectedItemCount;j++)
                    {
                        int index =filterMaster.arrSelectedFilterItemObjectIndexes.get(j);
                        FilterItemDetails filterItem = filterMaster.arrFilterItems.get(index);
                        if (cnt==selectedItemCount) {
                            strSql.append(filterItem.key +") ");
                        } else {
                            strSql.append(filterItem.key +", ");
                        }

                        cnt++;
                    }
                }
                cnt=1;

                // narrow down to the branches matched by the previous filters
                int filterBranchCnt = filterBranchList.size();
                if (filterBranchCnt > 0) {
                    strSql.append("and cf.branch_id in(");
                    for(int k =0;k<filterBranchCnt;k++)
                    {
                        int filterItem =filterBranchList.get(k);
                        if (cnt==filterBranchCnt) {
                            strSql.append(filterItem +") ");
                        } else {
                            strSql.append(filterItem +", ");
                        }

                        cnt++;
                    }
                }
                strSql.append("group by cf.branch_id");
                String selectStatement = strSql.toString();
                openDataBase();
                Cursor c = myDataBase.rawQuery(selectStatement, null);
                // The list is cleared only after its ids were written into the query text above.
                // An empty result then breaks the loop, so the caller sees no branches.
                filterBranchList.clear();
                if (c.getCount()>0) {
                    if (filterBranchList.size()>0)
                        filterBranchList.clear();
                    else
                        filterBranchList =new ArrayList<Integer>();
                    c.moveToFirst();
                    do {
                        int filterBranchId = c.getInt(0);
                        filterBranchList.add(filterBranchId);
                    } while (c.moveToNext());
                }
                c.close();
                myDataBase.releaseMemory();
                if (filterBranchList.isEmpty())
                    break;
            }//end of if of count
        }
        return filterBranchList;
    }




    /**
     * Picks an active branch of the client, narrowed by the filter branch ids when filters are
     * selected. Returns null when the filters match nothing or no branch exists. The query has no
     * order or limit, so each row overwrites obj_branch and the last row SQLite returns becomes
     * the result. isDefault is read but plays no part in choosing the row.
     */
    public BranchDetails getDefaultBranchForClientid(int clientID,ArrayList<FilterMasterDetails> filterArray) {
        ArrayList<BranchDetails> arrDefaultBranches = new ArrayList<BranchDetails>();
        ArrayList<Integer> arrBranchIds = new ArrayList<Integer>();
        BranchDetails obj_branch =null;
        if(filterArray.size() > 0){
            if(isValidFiltersAvailable(filterArray)) {
                arrBranchIds = grabFilterBranchIdForClientId(clientID, filterArray);
                int cntBranch =arrBranchIds.size();
                if(cntBranch == 0)
                    return obj_branch;
            }
        }
        StringBuffer strSql = new StringBuffer();
        strSql.append("select * from TB_UM_CLIENT_BRANCHES where active="+1+" and client_id=" + clientID );

        if(arrBranchIds.size() > 0){
            if (arrBranchIds.size() >0) {
                int cntBranch =arrBranchIds.size();
                int cnt=1;
                if (cntBranch >0) {
                    strSql.append(" and branch_id in(");
                    for(int j =0;j<cntBranch;j++)
                    {
                        if (cnt==cntBranch) {
                            strSql.append( arrBranchIds.get(j) +") ");
                        } else {
                            strSql.append(arrBranchIds.get(j) +", ");
                        }

                        cnt++;
                    }
                }
            }
        }
        String selectStatement = strSql.toString();
        openDataBase();

        Cursor c = myDataBase.rawQuery(selectStatement, null);
        if (c.getCount()>0) {
            c.moveToFirst();
            do {
                obj_branch = new BranchDetails();
                obj_branch.key = c.getInt(0);
                obj_branch.client_id = c.getInt(1);
                obj_branch.branch_name_en = c.getString(2);
                obj_branch.branch_name_ar= c.getString(3);
                obj_branch.branch_add_1_en= c.getString(4);
                obj_branch.branch_add_1_ar= c.getString(5);
                obj_branch.branch_add_2_en= c.getString(6);
                obj_branch.branch_add_2_ar=c.getString(7);
                obj_branch.emailAddress= c.getString(8);
                obj_branch.workingHours_en= c.getString(9);

                try {
                    // An empty coordinate becomes "0.0" directly here, before any parse is tried.
                    if (c.getString(10).length()>0) {
                        Double.parseDouble(c.getString(10));
                        obj_branch.latitude = c.getString(10);
                    }
                    else
                    obj_branch.latitude = "0.0";

                } catch (Exception e) {
                    obj_branch.latitude = "0.0";
                    e.printStackTrace();
                }
                try {
                    if (c.getString(11).length()>0) {
                        Double.parseDouble(c.getString(11));
                        obj_branch.longitude = c.getString(11);
                    }
                    else
                    {
                        obj_branch.longitude = "0.0";
                    }
                } catch (Exception e) {
                    obj_branch.longitude = "0.0";
                    e.printStackTrace();
                }
                obj_branch.openCol1 = c.getString(12);
                obj_branch.openVal1= c.getString(13);
                obj_branch.openCol2= c.getString(14);
                obj_branch.isDefault= c.getInt(17);
                obj_branch.displayOrder= c.getInt(18);
                obj_branch.workingHours_ar= c.getString(20);
            } while (c.moveToNext());
        }
        c.close();
        myDataBase.releaseMemory();

        return obj_branch;
    }



    /**
     * Active contacts of one branch. Name and number are set only when non-empty, so empty columns
     * keep the BranchContact defaults.
     */
    public ArrayList<BranchContact> getBranchContactsForBranchId(int branchID) {

        ArrayList<BranchContact> arrBranchContacts = new ArrayList<BranchContact>();
//        TB_UM_BRANCH_CONTACT
        StringBuffer strSql = new StringBuffer();
        strSql.append("select * from TB_UM_BRANCH_CONTACT where branch_id=" + branchID + " and active="+1+" ");
        String selectStatement = strSql.toString();
        openDataBase();

        Cursor c = myDataBase.rawQuery(selectStatement, null);
        if (c.getCount() > 0) {
            c.moveToFirst();
            do {
                BranchContact obj_contact = new BranchContact();
                obj_contact.key = c.getInt(0);
                obj_contact.branch_id = c.getInt(1);
                if (c.getString(2).length()>0)
                    obj_contact.contact_name_en = c.getString(2);
                if (c.getString(3).length()>0)
                    obj_contact.contact_name_ar = c.getString(3);
                if (c.getString(4).length()>0)
                    obj_contact.contact_num = c.getString(4);

                arrBranchContacts.add(obj_contact);
            } while (c.moveToNext());
        }
        c.close();
        myDataBase.releaseMemory();
        return arrBranchContacts;
    }

    /**
     * Active websites of one client. Name and URL are set only when non-empty.
     */
    public ArrayList<WebsiteDetails> getClientWebsitesForClientId(int clientID) {

        ArrayList<WebsiteDetails> arrWebsiteDetails = new ArrayList<WebsiteDetails>();
        StringBuffer strSql = new StringBuffer();
        strSql.append("select * from TB_UM_CLIENT_WEBSITES where active="+1+" and client_id=" + clientID);
        String selectStatement = strSql.toString();
        openDataBase();

        Cursor c = myDataBase.rawQuery(selectStatement, null);
        if (c.getCount() > 0) {
            c.moveToFirst();
            do {
                WebsiteDetails obj_website = new WebsiteDetails();
                obj_website.key = c.getInt(0);
                obj_website.client_id = c.getInt(1);
                if (c.getString(2).length() > 0)
                    obj_website.website_name = c.getString(2);
                if (c.getString(3).length() > 0)
                    obj_website.website_url = c.getString(3);

                arrWebsiteDetails.add(obj_website);
            } while (c.moveToNext());
        }
        c.close();
        myDataBase.releaseMemory();
        return arrWebsiteDetails;
    }





    /**
     * Searches active, approved clients in active, approved categories other than 43 and 44, and
     * returns one row per client. Example: searchString cafe binds cafe% and % cafe%, so Cafe Blue
     * and Blue Cafe match but Bluecafe does not. LIKE ignores the case of ASCII letters.
     */
    public ArrayList<ClientDetails> getClientsListForSearchText(String searchString) {
        ArrayList<ClientDetails> clientsList = new ArrayList<ClientDetails>();

        Cursor c = null;
        try {
            // matches names starting with the search text or having a word that starts with it
            String searchQry = "SELECT c.client_id,  c.client_name,  c.client_name_a,  c.client_brief_info,  c.client_brief_info_a,  c.client_detail_info,  c.client_detail_info_a,  c.client_image_retina,  c.client_image_normal,  c.active,  'alex',  c.client_sticky,  c.client_like_count,  c.client_dislike_count,  c.client_like_action,  c.isfavorite,  c.isapproved,  c.client_image_android ,c.Instagram, c.Facebook, c.Twitter,c.RatingCount, c.RatingAvg , cct.client_cat_tran_id,  0,  branches AS hasmorebranches,  cp.active editorpick,  u.client_parent_cat_id AS client_parent_cat_id,  u.client_cat_name AS parentcatname,  u.client_cat_name_a AS parencatname_a,  u.rgba , (SELECT COUNT(*)   FROM tb_um_listingratingreview r WHERE r.clientid = c.client_id   AND r.isapproved = 1  and r.active=1 AND r.review <>'') AS reviewcount , c.featurednote ,c.featurednote_a ,c.client_featured_img_and,c.client_featured_img_data ,cct.featurelisting FROM tb_um_client_cat_tran cct,  tb_um_categories u,  tb_um_client c LEFT OUTER JOIN tb_um_client_to_push cp ON c.client_id = cp.client_id LEFT OUTER JOIN (SELECT z.client_id, (CASE WHEN COUNT(*) > 1 THEN 1 ELSE 0 END) AS branches FROM tb_um_client_branches z GROUP BY z.client_id) cb ON c.client_id = cb.client_id WHERE cct.active = 1 and cct.isapproved=1 AND c.client_id = cct.client_id AND c.active = 1 and c.isapproved = 1 AND u.client_cat_id = cct.client_cat_id AND u.active = 1 and u.isapproved=1 AND u.client_cat_id  NOT IN (43, 44)"+

                    " AND (c.client_name LIKE ? OR c.client_name_a LIKE ? OR c.client_name LIKE ? OR c.client_name_a LIKE ?)"+
                    " GROUP BY c.client_id";
            String[] searchArgs = new String[] { searchString + "%", searchString + "%", "% " + searchString + "%", "% " + searchString + "%" };

            openDataBase();
            c = myDataBase.rawQuery(searchQry, searchArgs);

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
                    obj_client.sticky = (c.getString(11));
                    obj_client.client_count_like = c.getDouble(12);
                    obj_client.client_count_dislike = c.getDouble(13);
                    obj_client.client_action_like = c.getInt(14);
                    obj_client.isFavoirite = c.getInt(15);
                    obj_client.ISAPPROVED = c.getString(16);
                    obj_client.client_imageURL_Android = c.getString(17);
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
                    obj_client.featurelisting=c.getInt(36);
                    clientsList.add(obj_client);

                } while (c.moveToNext());

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null)
                c.close();
            myDataBase.releaseMemory();
        }

        return clientsList;
    }



    /**
     * Matches active, approved categories whose English or Arabic name contains the text anywhere,
     * because '%' || ? || '%%' builds %text%%. The patterns with a space are narrower cases of the
     * same match. Returns one row per category in display order, mapped like getParentCategories.
     */
    public ArrayList<CategoryDetails> getCategoriesListForSearchText(String searchString) {
		ArrayList<CategoryDetails>categoriesList=new ArrayList<CategoryDetails>();

		Cursor c = null;
		try {

            String searchQry = "SELECT cat.*,(CASE WHEN (SELECT COUNT(*) FROM TB_UM_CATEGORIES B WHERE B.CLIENT_PARENT_CAT_ID=CAT.CLIENT_CAT_ID AND ACTIVE=1 AND B.CLIENT_CAT_ID<>CAT.CLIENT_CAT_ID)>0 then 1" +
                    " else 0" +
                    " end) hasSubCategory FROM TB_UM_CATEGORIES cat where cat.ACTIVE=1 and (CAT.CLIENT_Cat_NAME like '%' || ? || '%%' or CAT.CLIENT_Cat_NAME_a like '%' || ? || '%%' or CAT.CLIENT_Cat_NAME like '%% %' || ? || '%%' or CAT.CLIENT_Cat_NAME_a like '%% %' || ? || '%%') AND CAT.isApproved=1 group by cat.CLIENT_CAT_ID order by cat.display_order";
            String searchArg = String.valueOf(searchString);
            openDataBase();

			c = myDataBase.rawQuery(searchQry, new String[] { searchArg, searchArg, searchArg, searchArg });
			if (c != null && c.getCount() > 0) {
				c.moveToFirst();
				do {
					CategoryDetails objCatDetails=new CategoryDetails();

					objCatDetails.key=c.getInt(0);
					objCatDetails.category_name_en=c.getString(1);
					objCatDetails.category_name_ar=c.getString(2);
					objCatDetails.parentKey=c.getInt(3);
					objCatDetails.catImage_url_retina=c.getString(4);
					objCatDetails.catImage_url_normal=c.getString(5);
					objCatDetails.catImage_blob=c.getBlob(8);
					objCatDetails.RGBA=c.getString(9);
					objCatDetails.hasSubCategory=c.getInt(11);
                    categoriesList.add(objCatDetails);
				} while (c.moveToNext());
			}


		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			c.close();
			SQLiteDatabase.releaseMemory();
		}
		return categoriesList;
	}

	/**
	 * Finds active, approved filter items whose English or Arabic name starts with the text or has
	 * a word starting with it. Each item is joined through a client filter, a client category
	 * link, a category and a client, all active and approved. Filter 6 and categories 43 and 44
	 * are left out. There is one row per category and item pair, so an item used in two categories
	 * appears twice.
	 */
	public ArrayList<FilterItemDetails> getFiltersListForSearchText(String searchString) {
		ArrayList<FilterItemDetails>filtersList=new ArrayList<FilterItemDetails>();

		Cursor c = null;
		try {
			String searchQry = "select FI.FILTER_ITEM_ID, FI.FILTER_ID, FI.FILTER_ITEM_NAME, FI.FILTER_ITEM_NAME_A, F.FILTER_NAME, F.FILTER_NAME_A,  CCT.CLIENT_CAT_TRAN_ID, CCT.CLIENT_CAT_ID, C.CLIENT_CAT_NAME, C.CLIENT_CAT_NAME_A from TB_UM_FILTER_ITEM FI, TB_UM_FILTER F, TB_UM_CLIENT_FILTER CF, TB_UM_CLIENT_CAT_TRAN CCT, TB_UM_CATEGORIES C, TB_UM_CLIENT CL where (FI.filter_item_name like  ? || '%' or FI.filter_item_name LIKE '% ' || ? || '%' or  FI.filter_item_name_a like  ? || '%' or FI.filter_item_name_a LIKE '% ' || ? || '%') and FI.Active = 1 and FI.isApproved = 1 AND FI.FILTER_ID = F.FILTER_ID AND F.ACTIVE = 1 AND F.ISAPPROVED = 1 AND FI.FILTER_ITEM_ID = CF.FILTER_INFO_ID AND FI.FILTER_ID = CF.FILTER_ID AND CF.ACTIVE = 1 AND CF.ISAPPROVED = 1  AND CF.CLIENT_ID = CCT.CLIENT_ID AND CCT.ACTIVE = 1 AND CCT.ISAPPROVED = 1 AND CCT.CLIENT_CAT_ID = C.CLIENT_CAT_ID AND C.ACTIVE = 1 AND C.ISAPPROVED = 1 AND CCT.CLIENT_ID = CL.CLIENT_ID AND CL.ACTIVE = 1 AND CL.ISAPPROVED = 1 AND CCT.CLIENT_CAT_ID NOT in (43,44) AND FI.FILTER_ID <> 6 GROUP BY CCT.CLIENT_CAT_ID, FI.FILTER_ITEM_ID ORDER BY ";
			String searchArg = String.valueOf(searchString);

			if (globalconstant.isEnglishLanguage)
				searchQry += " FI.FILTER_ITEM_NAME";
			else
				searchQry += " FI.FILTER_ITEM_NAME_A";
            openDataBase();
			// Prints the query text to standard output on every call.
			System.out.println("test="+searchQry);

			c = myDataBase.rawQuery(searchQry, new String[] { searchArg, searchArg, searchArg, searchArg });
			if (c != null && c.getCount() > 0) {
				c.moveToFirst();
				do {
					FilterItemDetails filterItemDetails=new FilterItemDetails();

					filterItemDetails.key=c.getInt(0);
					filterItemDetails.filterItem_filterId=c.getInt(1);
					filterItemDetails.filterItem_name_en=c.getString(2);
					filterItemDetails.filterItem_name_ar=c.getString(3);
					filterItemDetails.filter_name_en=c.getString(4);
					filterItemDetails.filter_name_ar=c.getString(5);
					filterItemDetails.client_cat_tran_id=c.getInt(6);
					filterItemDetails.client_cat_id=c.getInt(7);
					filterItemDetails.client_cat_name=c.getString(8);
					filterItemDetails.client_cat_name_a=c.getString(9);
					filtersList.add(filterItemDetails);
				} while (c.moveToNext());
			}
			

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			c.close();
			SQLiteDatabase.releaseMemory();
		}
		return filtersList;
	}

    /**
     * Matches client names the same way as getClientsListForSearchText but does not group. Each
     * client, category link and active branch gives its own row, and a client without an active
     * branch appears once with null branch columns. Rows are ordered by the derived display orders
     * described for getCategorizedClientListingForCategoryId. Exceptions are printed and the list
     * built so far is returned.
     */
    public  ArrayList<ClientDetails> getClientListingInNearBy(String searchString)
    {
        ArrayList<ClientDetails> arrClients = new ArrayList<>();
        try
        {
            String searchQuery= "SELECT c.client_id, "
                            + "c.client_name, "
                            + "c.client_name_a, "
                            + "c.client_brief_info, "
                            + "c.client_brief_info_a, "
                            + "c.client_detail_info, "
                            + "c.client_detail_info_a, "
                            + "c.client_image_retina, "
                            + "c.client_image_normal, "
                            + "c.active, "
                            + "'zahur', "
                            + "c.client_sticky, "
                            + "c.client_like_count, "
                            + "c.client_dislike_count, "
                            + "c.client_like_action, "
                            + "c.isfavorite, "
                            + "c.isapproved, "
                            + "c.client_image_android,"
							+ "c.Instagram, c.Facebook, c.Twitter,c.RatingCount, c.RatingAvg , "
                            + "cct.client_cat_tran_id, "
                            + "0 distance, "
                            + " ( CASE WHEN "
                            + "  (SELECT COUNT(*) "
                            + "   FROM tb_um_client_branches b "
                            + "   WHERE c.client_id = b.client_id "
                            + "   AND b.active = 1 and b.isapproved = 1 ) > 1 THEN "
                            + "    1 "
                            + "   ELSE "
                            + "    0 "
                            + "   END) hasmorebranches, "
                            + "  ifnull( "
                            + "  (SELECT cp.active "
                            + "   FROM tb_um_client_to_push cp "
                            + "   WHERE cp.client_id = c.client_id), "
                            + "     0) AS editorpick,  "
                            + "  u.client_parent_cat_id AS client_parent_cat_id, "
                            + "  u.client_cat_name AS parentcatname, "
                            + "  u.client_cat_name_a AS parentcatname_a, "
                            + "  u.rgba, "
                            + "  u.client_cat_id, "
                            + "  ifnull(( CASE WHEN  "
                            + "  (SELECT COUNT(*) "
                            + "   FROM tb_um_categories g "
                            + "   WHERE g.client_cat_id = u.client_parent_cat_id "
                            + "   AND g.client_parent_cat_id <> g.client_cat_id) > 0 THEN "
                            + "      (SELECT display_order "
                            + "       FROM tb_um_categories g "
                            + "       WHERE g.client_cat_id = "
                            + "        (SELECT client_parent_cat_id  FROM tb_um_categories g "
                            + "         WHERE g.client_cat_id = u.client_parent_cat_id)) "
                            + "     ELSE "
                            + "        (SELECT(g.display_order) "
                            + "         FROM tb_um_categories g "
                            + "         WHERE g.client_cat_id = u.client_parent_cat_id) "
                            + "     END), "
                            + "     u.display_order) AS newdisplayord,  "
						    + "ifnull(( CASE WHEN "
						    + " (SELECT COUNT(*) "
						    + "  FROM tb_um_categories g "
						    + "  WHERE g.client_cat_id = u.client_parent_cat_id "
						    + "  AND g.client_parent_cat_id <> g.client_cat_id) > 0 THEN"
						    + "      (SELECT display_order                                 "
						    + "       FROM tb_um_categories g                                  "
						    + "       WHERE g.client_cat_id = u.client_parent_cat_id)           "
						    + "      ELSE                                                        "
						    + "        (SELECT(g.display_order)                                  "
						    + "         FROM tb_um_categories g                                    "
						    + "         WHERE g.client_cat_id = u.client_parent_cat_id)               "
						    + "     END),                                                            "
						    + "     u.display_order) AS newdisplayord1,    "

						    +"     (SELECT COUNT(*)             "
						    + "    FROM tb_um_listingratingreview r           "
						    + "    WHERE r.clientid = c.client_id            "
						    + "    AND r.isapproved = 1  and r.active=1  AND r.review <>'') AS reviewcount   "
						    +",branch_id,   "
                            + "latitude,   "
                            + "longitude ,c.featurednote ,c.featurednote_a ,c.client_featured_img_and,c.client_featured_img_data ,cct.featurelisting FROM tb_um_client_cat_tran cct,   "
                            + "tb_um_client c "
							+ "LEFT OUTER JOIN   "
							+ " (SELECT * "
                            + "FROM tb_um_client_branches cb "
                            + "WHERE active = 1 and isapproved = 1) cb ON c.client_id = cb.client_id, "
                            + "  tb_um_categories u "
							+ "WHERE cct.active = 1 and cct.isapproved = 1 AND c.client_id = cct.client_id "
                            + " AND u.client_cat_id = cct.client_cat_id "
                            + " AND u.client_cat_id NOT IN(43,  44) "
                            + " AND c.active = 1 and c.isapproved = 1 AND u.active = 1  and u.isapproved = 1 and (C.CLIENT_NAME LIKE ? || '%' OR C.CLIENT_NAME_A LIKE ? || '%' OR C.CLIENT_NAME LIKE '% ' || ? || '%' OR C.CLIENT_NAME_A LIKE '% ' || ? || '%') ORDER BY newdisplayord, newdisplayord1";
            String searchArg = String.valueOf(searchString);

            openDataBase();

			Cursor c = myDataBase.rawQuery(searchQuery, new String[] { searchArg, searchArg, searchArg, searchArg });

            if (c.getCount() > 0) {
                c.moveToFirst();

                do {
                    ClientDetails obj_client =new ClientDetails();

                    obj_client.key=c.getInt(0);

                    obj_client.client_name_en=c.getString(1);
                    obj_client.client_name_ar=c.getString(2);

                    obj_client.client_brief_en=c.getString(3);
                    obj_client.client_brief_ar=c.getString(4);

                    obj_client.client_detail_en=c.getString(5);
                    obj_client.client_detail_ar=c.getString(6);

                    obj_client.client_imageURL_retina=c.getString(7);
                    obj_client.client_imageURL_normal=c.getString(8);

                    obj_client.sticky=c.getString(11);
                    obj_client.client_count_like=c.getDouble(12);
                    obj_client.client_count_dislike=c.getDouble(13);

                    obj_client.client_action_like=c.getInt(14);
                    obj_client.isFavoirite=c.getInt(15);

					obj_client.client_imageURL_Android=c.getString(17);

					obj_client.instagramlink=c.getString(18);
					obj_client.facebooklink=c.getString(19);
					obj_client.twitterlink=c.getString(20);
					obj_client.rating=c.getInt(21);
					obj_client.ratingavg=c.getFloat(22);
                    obj_client.client_CatTran_id = c.getInt(23);


                    obj_client.distance=c.getDouble(24);
                    obj_client.hasMoreBranches=c.getInt(25);
                    obj_client.isEditorPick=c.getInt(26);
                    obj_client.client_cat_parent_id=c.getInt(27);
                    obj_client.client_cat_parentName_en=c.getString(28);
                    obj_client.client_cat_parentName_ar=c.getString(29);
                    obj_client.client_cat_parent_RGBA=c.getString(30);
                    obj_client.client_cat_id=c.getInt(31);
	                obj_client.newdisplayorder=c.getString(32);
	                obj_client.newdisplayorder1=c.getString(33);
					obj_client.reviewcount=c.getInt(34);
                    obj_client.branch_id=c.getInt(35);
                    // Keep the coordinate only if it parses as a number
                    try
                    {
                        String latitude = c.getString(36);
                        // An empty or null coordinate leaves the field at its default. Only text
                        // that fails to parse becomes "0.0".
                        if (latitude != null && latitude.length() > 0)
                        {
                            Double.parseDouble(c.getString(36));
                            obj_client.latitude = c.getString(36);
                        }
                    }
                    catch (Exception e)
                    {
                        obj_client.latitude = "0.0";
                        e.printStackTrace();
                    }

                    try
                    {
                        String longitude = c.getString(37);
                        if (longitude != null && longitude.length() > 0)
                        {
                            Double.parseDouble(c.getString(37));
                            obj_client.longitude = c.getString(37);
                        }
                    }
                    catch (Exception e)
                    {
                        obj_client.longitude = "0.0";
                        e.printStackTrace();
                    }
					 obj_client.featurednote=c.getString(38);
					 obj_client.featurednote_ar=c.getString(39);
					obj_client.client_featured_img_and=c.getString(40);
					obj_client.featurelisting=c.getInt(42);

                    arrClients.add(obj_client);

                } while (c.moveToNext());
            }

            c.close();
            SQLiteDatabase.releaseMemory();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return arrClients;
    }
    
    //Update the image column of the given row and return true if a row was updated
	public boolean insertImageForTable(String tablename,String colName,
			String keyName, byte[] ch, int  id) {
		 // The where clause compares keyName with id written as a number in the text, and the
		 // table and column names go straight to ContentValues and update. Exceptions give false,
		 // and memory is released in finally.
		 boolean retVal = false;
		try {
			openDataBase();

			ContentValues initialValues = new ContentValues();
			initialValues.put(colName, ch);
			myDataBase.update(tablename, initialValues, keyName + "=" + id,
					null);

			retVal = myDataBase.update(tablename, initialValues, keyName + "="
					+ id, null) > 0;

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			SQLiteDatabase.releaseMemory();
		}

		return retVal;
	}



	/************************************************
	* Update Sticky values for the Client *


	 ************************************************/
	public void updateStickyForClientId(int clientId,String s_sticky)
	{
		// Writes s_sticky into client_sticky of one client. There is no exception handling here.
		openDataBase();

		ContentValues initialValues = new ContentValues();
		initialValues.put("client_sticky",s_sticky);
		myDataBase.update("tb_um_client", initialValues,"client_id="+ clientId, null);

		SQLiteDatabase.releaseMemory();
	}



	/************************************************
	 * Update like, dislike and their values for this  particular client*
	 
		 ************************************************/
	public void updateClientLikeAction(int action,int like,int dislike,int c_Id)
		{
			// All four values are ints written into the text. A failure shows only as a printed
			// trace, since executeStatement's result is not checked.
			String strSql="update tb_um_client set client_like_action=" + action + ", client_like_count=" + like + ", client_dislike_count=" + dislike + " where client_id =" + c_Id;
		executeStatement(strSql);
		}


	 /************************************************
	  * Update rating and rating count for this  particular client*

	  ************************************************/
	 public boolean updateRatingAction(String PratingCount,String PratingAvg,String PclientId)
	 {
		 // retVal is true whenever update did not throw, even if no row has CLIENT_ID equal to
		 // PclientId. The count and average are stored as the given text.
		 boolean retVal = false;
		 try {
			 openDataBase();

			 ContentValues values = new ContentValues();
			 values.put("RatingCount", PratingCount);
			 values.put("RatingAvg", PratingAvg);
			 myDataBase.update("TB_UM_CLIENT", values, "CLIENT_ID=?", new String[] { PclientId });
			 retVal = true;
		 } catch (Exception e) {
			 e.printStackTrace();
		 } finally {
			 SQLiteDatabase.releaseMemory();
		 }
		 return retVal;
	 }

	public void updateUserFavoriteClientId(int clId,int favorite)
	{
		// Writes isFavorite on the client row, then records the same status in the
		// preference-backed favourites map keyed by client id.
		String strSql="update TB_UM_CLIENT set isFavorite =" + favorite  + " where client_id=" + clId;

		executeStatement(strSql);
		updateUserFavouriteSharedPrefanceValue(clId,favorite);
	}
	public void updateUserFavouriteSharedPrefanceValue(int clientID,int favoStatus)
	{
		// Loads the whole map, sets or overwrites this client's entry and saves the whole map
		// back.
		HashMap<Integer,Integer> hashMap_fav = getFavoutireHashmap();
		hashMap_fav.put(clientID, favoStatus);
		saveFavoutireHashmap(hashMap_fav);
	}
	public void saveFavoutireHashmap(HashMap<Integer,Integer> hashMap_fav)
	{
		// Serializes the map with ObjectSerializer into the favoritehashmap preference and commits
		// synchronously. A serialization error is printed and nothing is saved.
		SharedPreferences.Editor editor = sharedPref.edit();
		try
		{
			editor.putString("favoritehashmap", ObjectSerializer.serialize(hashMap_fav));
			editor.commit();

		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

	}
	public HashMap<Integer,Integer> getFavoutireHashmap()
	{
		// Falls back to a serialized empty map when the key is absent, so the first call returns
		// an empty map. If deserializing throws an IOException, the fresh empty map is returned.
		HashMap<Integer,Integer> list=new HashMap<Integer,Integer>();
		try
		{
			list=(HashMap) ObjectSerializer.deserialize(sharedPref.getString("favoritehashmap", ObjectSerializer.serialize(new HashMap<Integer,Integer>())));

		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return list;
	}


    //This function is to get the promotionlist of particular client or whole client lists, based on the time range type
    public ArrayList<PromotionDetails> getValidPromotionsForClientId(int clientId, int promoType) {
        // promoType 0, 1 and 3 select promo_type 1, 2 and 3, and 2 takes every type. For all
        // clients (clientId below 0), the inner query computes five range flags and the outer CASE
        // chain keeps only the first flag that is set, ordered by datediff. For one client, the
        // promotion instead needs a schedule that has not ended, and no time range is assigned.
        ArrayList<PromotionDetails> arrPromotions = new ArrayList<PromotionDetails>();
        StringBuffer strSql = new StringBuffer();

        if (clientId < 0){
            // DAY is 1 when an active schedule covers today, and WEEK when one starts after today
            // and within seven days. mnth applies when one starts later but the current month lies
            // inside its month span. yr and OTHER cover later ranges by year. datediff is the
            // start date minus today in days, so a start three days ahead gives 3.0. With several
            // schedules the scalar subquery uses the first row SQLite returns.
            String strQuery =  "SELECT promo_id,   client_id,     promo_type,     promo_name,     promo_name_a,     promo_duration_desc,     promo_duration_desc_a,     promo_story,     promo_story_a,     promo_location,     promo_address,     promo_location_a,     promo_address_a,     latitude,     longitude,     telephonenumber1,     telephonenumber2,     email_address,     website,     PROMOTION_IMAGE_ANDROID,     promo_blob,      DAY,      (   CASE   WHEN DAY = 0 THEN WEEK   ELSE 0   END) AS   WEEK,     (   CASE   WHEN DAY = 0    AND WEEK = 0 THEN mnth   ELSE 0   END) AS   mnth,     (   CASE   WHEN DAY = 0    AND WEEK = 0    AND mnth = 0 THEN yr   ELSE 0   END) AS   yr,   (   CASE   WHEN DAY = 0    AND WEEK = 0    AND mnth = 0    and yr = 0    THEN OTHER   ELSE 0   END) AS   other , datediff  FROM     (SELECT p.*,       (      CASE      WHEN       (SELECT COUNT(*)        FROM tb_um_promo_schedule ps        WHERE ps.promo_id = p.promo_id        AND ps.active = 1        AND DATE('now') BETWEEN DATE(ps.start_date) AND DATE(ps.end_date)) > 0 THEN         1        ELSE         0        END)     AS     DAY,       (      CASE      WHEN       (SELECT COUNT(*)        FROM tb_um_promo_schedule ps        WHERE ps.promo_id = p.promo_id        AND ps.active = 1        AND DATE('now') NOT BETWEEN ps.start_date AND ps.end_date        AND DATE(ps.start_date) > DATE('now')        AND DATE(ps.start_date) <= DATE('now', '+7 days')) > 0 THEN         1        ELSE         0        END)     AS     WEEK,       (      CASE      WHEN       (SELECT COUNT(*)        FROM tb_um_promo_schedule ps        WHERE ps.promo_id = p.promo_id        AND ps.active = 1        AND DATE('now') < DATE(ps.start_date)        AND DATE('now') NOT BETWEEN DATE(ps.start_date) AND DATE(ps.end_date)        AND DATE('now', '+7 days') NOT BETWEEN DATE(ps.start_date) AND DATE(end_date)        AND strftime(' %Y %m', 'now') BETWEEN strftime(' %Y %m', ps.start_date) AND strftime(' %Y %m', ps.end_date)        ) > 0 THEN         1        ELSE         0        END)     AS     mnth,        (      CASE      WHEN       (SELECT COUNT(*)        FROM tb_um_promo_schedule ps        WHERE ps.promo_id = p.promo_id        AND ps.active = 1        AND DATE('now') NOT BETWEEN ps.start_date AND ps.end_date        AND DATE('now', '+7 days') NOT BETWEEN ps.start_date AND end_date        AND strftime(' %Y %m', 'now') NOT BETWEEN strftime(' %Y %m', ps.start_date) AND strftime(' %Y %m', ps.end_date)        AND strftime(' %Y', 'now') BETWEEN strftime(' %Y', ps.start_date) AND strftime(' %Y',ps.end_date)        AND strftime(' %Y %m', 'now') < strftime(' %Y %m', ps.end_date)) > 0 THEN         1        ELSE         0        END)     AS     yr,         (      CASE      WHEN       (SELECT COUNT(*)        FROM tb_um_promo_schedule ps        WHERE ps.promo_id = p.promo_id        AND ps.active = 1        AND DATE(ps.start_date) > DATE('now')        AND DATE('now') NOT BETWEEN ps.start_date AND ps.end_date        AND DATE('now', '+7 days') NOT BETWEEN ps.start_date AND end_date        AND strftime(' %Y %m', 'now') NOT BETWEEN strftime(' %Y %m', ps.start_date) AND strftime(' %Y %m', ps.end_date)        AND strftime(' %Y', 'now') NOT BETWEEN strftime(' %Y', ps.start_date) AND strftime(' %Y',ps.end_date)        ) > 0 THEN         1        ELSE         0        END)     AS     OTHER,    (SELECT (julianday(ps.start_date) - julianday(Date('now'))) FROM tb_um_promo_schedule ps        WHERE ps.promo_id = p.promo_id        AND ps.active = 1)  as datediff       FROM tb_um_promos p ";
            strSql.append(strQuery);
            switch (promoType) {
                case 0:
                    strSql.append(" where p.active=1 and p.isapproved=1 and p.promo_type=1 )  order by datediff");

                    break;

                case 1:
                    strSql.append(" where p.active=1 and p.isapproved=1 and p.promo_type=2 )  order by datediff");

                    break;

                case 2:
                    strSql.append(" where p.active=1 and p.isapproved=1 )  order by datediff");

                    break;

                case 3:

                    strSql.append(" where p.promo_type=3 and p.active=1 and p.isapproved=1 )  order by datediff");
                    break;
            }
        }
        else{
            // The single-client query has no ORDER BY, so the promotions come back in the order
            // SQLite produces.
            strSql.append(" SELECT promo_id,   client_id,   promo_type,   promo_name,   promo_name_a,   promo_duration_desc,   promo_duration_desc_a,   promo_story,   promo_story_a,   promo_location,   promo_address,   promo_location_a,   promo_address_a,   latitude,   longitude,   telephonenumber1,   telephonenumber2,   email_address,   website,   PROMOTION_IMAGE_ANDROID,     promo_blob from tb_um_promos p where exists ( select 1 from TB_UM_PROMO_SCHEDULE ps where ps.promo_id=p.promo_id and ps.active =1 and  strftime('%Y-%m-%d','now', 'localtime') <= PS.END_DATE ) and p.client_id="+ clientId);

            switch (promoType) {
                case 0:
                    strSql.append(" and p.promo_type=1 and p.active=1 and p.isapproved=1 ");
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

                try {
                    // Unlike the lookup by promotion id, parse failures here fall back to "0.0"
                    // without printing.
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

                // The first set flag (day, week, month, year, other) gives the time range; rows with none are skipped
                if (clientId < 0){
                    if (c.getInt(21)==1){
                        obj_promo.timeRange=0;
                    }else if(c.getInt(22)==1){
                        obj_promo.timeRange=1;
                    }else if(c.getInt(23)==1){
                        obj_promo.timeRange=2;
                    }else if(c.getInt(24)==1){
                        obj_promo.timeRange=3;
                    }else if(c.getInt(25)==1){
                        obj_promo.timeRange=4;
                    }else {
                        // continue inside a do-while jumps to the moveToNext condition. The row is
                        // dropped without loading its schedules, and the loop goes on.
                        continue;
                    }
                }


                strSql.setLength(0);
                // Each kept promotion then loads its active schedules that end no earlier than the
                // current local time, oldest start first, through a second cursor.
                strSql.append("select * from TB_UM_PROMO_SCHEDULE ps where promo_id="+obj_promo.key+" and strftime('%Y-%m-%d %H:%M:%S','now', 'localtime') <= PS.END_DATE and ps.active=1 order by PS.START_DATE");

                String selectStatement1 = strSql.toString();

                openDataBase();
                Cursor c1 = myDataBase.rawQuery(selectStatement1, null);
                if (c1.getCount() > 0) {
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
                arrPromotions.add(obj_promo);


            } while (c.moveToNext());




        }
        c.close();

        SQLiteDatabase.releaseMemory();
        return arrPromotions;
    }

    //This function is to get the promotionlist search results based on the search text and particular client or whole client lists, based on the time range type
    public ArrayList<PromotionDetails> getValidPromotionsForClientIdAndSearchText(int clientId,int promoType,String searchString) {
        // Same as getValidPromotionsForClientId, except that for all clients with promoType 2 the
        // promotion name must contain the search text in English or Arabic. For the other types,
        // and for a single client, the text is not applied.
        ArrayList<PromotionDetails> arrPromotions = new ArrayList<PromotionDetails>();
        StringBuffer strSql = new StringBuffer();
        // Doubled quotes keep the search text inside the SQL string literal
        String safeSearchString = searchString == null ? null : searchString.replace("'", "''");

        if (clientId < 0){
            String strQuery =  "SELECT promo_id,   client_id,     promo_type,     promo_name,     promo_name_a,     promo_duration_desc,     promo_duration_desc_a,     promo_story,     promo_story_a,     promo_location,     promo_address,     promo_location_a,     promo_address_a,     latitude,     longitude,     telephonenumber1,     telephonenumber2,     email_address,     website,     PROMOTION_IMAGE_ANDROID,     promo_blob,      DAY,      (   CASE   WHEN DAY = 0 THEN WEEK   ELSE 0   END) AS   WEEK,     (   CASE   WHEN DAY = 0    AND WEEK = 0 THEN mnth   ELSE 0   END) AS   mnth,     (   CASE   WHEN DAY = 0    AND WEEK = 0    AND mnth = 0 THEN yr   ELSE 0   END) AS   yr,   (   CASE   WHEN DAY = 0    AND WEEK = 0    AND mnth = 0    and yr = 0    THEN OTHER   ELSE 0   END) AS   other , datediff  FROM     (SELECT p.*,       (      CASE      WHEN       (SELECT COUNT(*)        FROM tb_um_promo_schedule ps        WHERE ps.promo_id = p.promo_id        AND ps.active = 1        AND DATE('now') BETWEEN DATE(ps.start_date) AND DATE(ps.end_date)) > 0 THEN         1        ELSE         0        END)     AS     DAY,       (      CASE      WHEN       (SELECT COUNT(*)        FROM tb_um_promo_schedule ps        WHERE ps.promo_id = p.promo_id        AND ps.active = 1        AND DATE('now') NOT BETWEEN ps.start_date AND ps.end_date        AND DATE(ps.start_date) > DATE('now')        AND DATE(ps.start_date) <= DATE('now', '+7 days')) > 0 THEN         1        ELSE         0        END)     AS     WEEK,       (      CASE      WHEN       (SELECT COUNT(*)        FROM tb_um_promo_schedule ps        WHERE ps.promo_id = p.promo_id        AND ps.active = 1        AND DATE('now') < DATE(ps.start_date)        AND DATE('now') NOT BETWEEN DATE(ps.start_date) AND DATE(ps.end_date)        AND DATE('now', '+7 days') NOT BETWEEN DATE(ps.start_date) AND DATE(end_date)        AND strftime(' %Y %m', 'now') BETWEEN strftime(' %Y %m', ps.start_date) AND strftime(' %Y %m', ps.end_date)        ) > 0 THEN         1        ELSE         0        END)     AS     mnth,        (      CASE      WHEN       (SELECT COUNT(*)        FROM tb_um_promo_schedule ps        WHERE ps.promo_id = p.promo_id        AND ps.active = 1        AND DATE('now') NOT BETWEEN ps.start_date AND ps.end_date        AND DATE('now', '+7 days') NOT BETWEEN ps.start_date AND end_date        AND strftime(' %Y %m', 'now') NOT BETWEEN strftime(' %Y %m', ps.start_date) AND strftime(' %Y %m', ps.end_date)        AND strftime(' %Y', 'now') BETWEEN strftime(' %Y', ps.start_date) AND strftime(' %Y',ps.end_date)        AND strftime(' %Y %m', 'now') < strftime(' %Y %m', ps.end_date)) > 0 THEN         1        ELSE         0        END)     AS     yr,         (      CASE      WHEN       (SELECT COUNT(*)        FROM tb_um_promo_schedule ps        WHERE ps.promo_id = p.promo_id        AND ps.active = 1        AND DATE(ps.start_date) > DATE('now')        AND DATE('now') NOT BETWEEN ps.start_date AND ps.end_date        AND DATE('now', '+7 days') NOT BETWEEN ps.start_date AND end_date        AND strftime(' %Y %m', 'now') NOT BETWEEN strftime(' %Y %m', ps.start_date) AND strftime(' %Y %m', ps.end_date)        AND strftime(' %Y', 'now') NOT BETWEEN strftime(' %Y', ps.start_date) AND strftime(' %Y',ps.end_date)        ) > 0 THEN         1        ELSE         0        END)     AS     OTHER,    (SELECT (julianday(ps.start_date) - julianday(Date('now'))) FROM tb_um_promo_schedule ps        WHERE ps.promo_id = p.promo_id        AND ps.active = 1)  as datediff       FROM tb_um_promos p ";
            strSql.append(strQuery);
            switch (promoType) {
                case 0:
                    strSql.append(" where p.active=1 and p.isapproved=1 and p.promo_type=1 )  order by datediff");

                    break;

                case 1:
                    strSql.append(" where p.active=1 and p.isapproved=1 and p.promo_type=2 )  order by datediff");

                    break;

                case 2:
                    // Example: cafe gives promo_name like '%cafe%%' plus space variants such as
                    // '%% %cafe%%', which any name containing cafe already satisfies.
                    strSql.append(" where p.active=1 and p.isapproved=1 and (promo_name like '%"+safeSearchString+"%%' or promo_name_a like '%"+safeSearchString+"%%' or promo_name like '%%"+" %"+safeSearchString+"%%' or promo_name_a like '%%"+" %"+safeSearchString+"%%') )  order by datediff");

                    break;

                case 3:

                    strSql.append(" where p.promo_type=3 and p.active=1 and p.isapproved=1 )  order by datediff");
                    break;
            }
        }
        else{
            strSql.append(" SELECT promo_id,   client_id,   promo_type,   promo_name,   promo_name_a,   promo_duration_desc,   promo_duration_desc_a,   promo_story,   promo_story_a,   promo_location,   promo_address,   promo_location_a,   promo_address_a,   latitude,   longitude,   telephonenumber1,   telephonenumber2,   email_address,   website,   PROMOTION_IMAGE_ANDROID,     promo_blob from tb_um_promos p where exists ( select 1 from TB_UM_PROMO_SCHEDULE ps where ps.promo_id=p.promo_id and ps.active =1 and  strftime('%Y-%m-%d','now', 'localtime') <= PS.END_DATE ) and p.client_id="+ clientId);

            switch (promoType) {
                case 0:
                    strSql.append(" and p.promo_type=1 and p.active=1 and p.isapproved=1 ");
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

                // The first set flag (day, week, month, year, other) gives the time range; rows with none are skipped
                if (clientId < 0){
                    if (c.getInt(21)==1){
                        obj_promo.timeRange=0;
                    }else if(c.getInt(22)==1){
                        obj_promo.timeRange=1;
                    }else if(c.getInt(23)==1){
                        obj_promo.timeRange=2;
                    }else if(c.getInt(24)==1){
                        obj_promo.timeRange=3;
                    }else if(c.getInt(25)==1){
                        obj_promo.timeRange=4;
                    }else {
                        continue;
                    }
                }


                strSql.setLength(0);
                strSql.append("select * from TB_UM_PROMO_SCHEDULE ps where promo_id="+obj_promo.key+" and strftime('%Y-%m-%d %H:%M:%S','now', 'localtime') <= PS.END_DATE and ps.active=1 order by PS.START_DATE");

                String selectStatement1 = strSql.toString();

                openDataBase();
                Cursor c1 = myDataBase.rawQuery(selectStatement1, null);
                if (c1.getCount() > 0) {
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
                arrPromotions.add(obj_promo);


            } while (c.moveToNext());




        }
        c.close();

        SQLiteDatabase.releaseMemory();
        return arrPromotions;
    }
 

	/**
	 * Get the active filters of the given clients
	 * @param arrCLient
	 * @return
	 */
	public ArrayList<ClientFilterDetails> getCLientFiltersForClientArray(ArrayList<ClientDetails> arrCLient)
	{
		// Returns the client-filter rows of the given clients whose filter, link and branch pass
		// the active and approved checks. They are ordered by filter display order, then item
		// name. With an empty client list no IN clause is added, so the rows of every client are
		// returned. Only columns 0 to 3 of cf.* are mapped.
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
		
		// Grouping on client, filter and item merges repeated links that differ only by branch, so
		// each client, filter and item appears once.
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
		// Returns isFavorite of the client row, or 0 when the client does not exist.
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
		// Appends the client to TB_UM_SAVED_SEARCHES with the next sequence number, computed in
		// the same statement: the current maximum plus 1, or 1 for an empty table.
		// getLastTenRecords reads the newest entries back by this number.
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
		// Finds clients whose nearest branch lies within dbl_km of the current location, using a
		// DISTANCE SQL function on branch and current coordinates, with missing coordinates read
		// as 0. The IN subquery keeps, for each client, the branch rows whose distance equals the
		// smallest in-range distance among its branches. group by then leaves one row per client.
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
			
			strSql.append(" and " +
							"(C.CLIENT_NAME LIKE '" +strSearchText+ "%' OR C.CLIENT_NAME_A LIKE '% " +strSearchText+
							"%' " +
							"OR C.CLIENT_NAME LIKE '% "+strSearchText+"%' " +
							"OR C.CLIENT_NAME_A LIKE '% "+strSearchText+"%')");
		}
		
		// Ordering by the derived display orders first groups clients by category position;
		// distance only decides the order within equal positions.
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
            	// C.* is read by position, so these reads assume the client table supplies columns
            	// 0 to 17 and the selected extras start at 18. Text fields are kept only when
            	// non-empty, and the blob reads at 9 and 10 are guarded by the string form of the
            	// same column.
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
		// Returns client_like_count of the client, or 0.0 when the client does not exist.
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
		// Maps the active, approved rows of TB_UM_ADVERTISEMENTS by position; columns 3 and 9 are
		// not read. Errors are printed and the list built so far is returned.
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
		// Returns the first active tip. With no tip it returns a new empty TipOfTheDay rather than
		// null, and empty text columns leave the fields unset.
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



		

	/* returns detail of client on basis of Client id  */
	public ClientDetails getClientDetailsForClientId(int client_id)
	{
		// Loads one client by id with one category link outside 43 and 44, the parent category
		// name and colour, the branch-count flag, the editor pick and the approved review count.
		// The query that runs is Approvedquery, which needs the client, the link and the category
		// to be active and approved as written. group by leaves one row per client, and no match
		// returns null.
		ClientDetails obj_client =null;
		StringBuffer strSql=new StringBuffer();
		String s="SELECT C.CLIENT_ID , C.CLIENT_NAME, C.CLIENT_NAME_A, C.CLIENT_BRIEF_INFO, C.CLIENT_BRIEF_INFO_A, C.CLIENT_DETAIL_INFO, C.CLIENT_DETAIL_INFO_A, C.CLIENT_IMAGE_RETINA, C.CLIENT_IMAGE_NORMAL, C.Active,'jordan', C.CLIENT_STICKY, C.Client_Like_Count, C.Client_Dislike_Count, C.Client_Like_Action, C.isFavorite, C.isApproved, C.CLIENT_IMAGE_ANDROID, CCT.CLIENT_CAT_TRAN_ID,0,(CASE WHEN (SELECT COUNT(*) FROM TB_UM_CLIENT_BRANCHES B WHERE C.CLIENT_ID=B.CLIENT_ID AND B.ACTIVE=1)>1 THEN 1 ELSE 0 END) HASMOREBRANCHES, ifNull(CP.ACTIVE,0) EDITORPICK,u.client_parent_cat_id AS client_parent_cat_id, u.CLIENT_CAT_NAME as parentcatname,u.client_cat_name_a as parencatname_a, u.RGBA FROM TB_UM_CLIENT_CAT_TRAN CCT,TB_UM_CATEGORIES u, TB_UM_CLIENT C LEFT OUTER JOIN TB_UM_CLIENT_TO_PUSH CP ON C.CLIENT_ID=CP.CLIENT_ID left outer join tb_um_client_branches cb on c.client_id=cb.client_id WHERE CCT.ACTIVE=1 AND C.CLIENT_ID=CCT.CLIENT_ID AND C.ACTIVE=1 AND u.client_Cat_id not in (43,44)  and  u.client_cat_id=cct.client_cat_id  AND  ifnull(cb.active,1)=1  and c.client_id="+client_id+"  group by c.client_id";
		String s1="SELECT C.CLIENT_ID , C.CLIENT_NAME, C.CLIENT_NAME_A, C.CLIENT_BRIEF_INFO, C.CLIENT_BRIEF_INFO_A, C.CLIENT_DETAIL_INFO, C.CLIENT_DETAIL_INFO_A, C.CLIENT_IMAGE_RETINA, C.CLIENT_IMAGE_NORMAL, C.Active,'jordan', C.CLIENT_STICKY, C.Client_Like_Count, C.Client_Dislike_Count, C.Client_Like_Action, C.isFavorite, C.isApproved, C.CLIENT_IMAGE_ANDROID, C.Instagram,C.Facebook,C.Twitter,C.RatingCount,C.RatingAvg ,CCT.CLIENT_CAT_TRAN_ID,0,(CASE WHEN (SELECT COUNT(*) FROM TB_UM_CLIENT_BRANCHES B WHERE C.CLIENT_ID=B.CLIENT_ID AND B.ACTIVE=1)>1 THEN 1 ELSE 0 END) HASMOREBRANCHES, ifNull(CP.ACTIVE,0) EDITORPICK,u.client_parent_cat_id AS client_parent_cat_id, u.CLIENT_CAT_NAME as parentcatname,u.client_cat_name_a as parencatname_a, u.RGBA FROM TB_UM_CLIENT_CAT_TRAN CCT,TB_UM_CATEGORIES u, TB_UM_CLIENT C LEFT OUTER JOIN TB_UM_CLIENT_TO_PUSH CP ON C.CLIENT_ID=CP.CLIENT_ID left outer join tb_um_client_branches cb on c.client_id=cb.client_id WHERE CCT.ACTIVE=1 AND C.CLIENT_ID=CCT.CLIENT_ID AND C.ACTIVE=1 AND u.client_Cat_id not in (43,44)  and  u.client_cat_id=cct.client_cat_id  AND  ifnull(cb.active,1)=1  and c.client_id="+client_id+"  group by c.client_id";
		String Approvedquery="SELECT C.CLIENT_ID , C.CLIENT_NAME, C.CLIENT_NAME_A, C.CLIENT_BRIEF_INFO, C.CLIENT_BRIEF_INFO_A, C.CLIENT_DETAIL_INFO, C.CLIENT_DETAIL_INFO_A, "
								+ "C.CLIENT_IMAGE_RETINA, C.CLIENT_IMAGE_NORMAL, C.Active,c.client_image_object, C.CLIENT_STICKY, C.Client_Like_Count, C.Client_Dislike_Count, "
								+ "C.Client_Like_Action, C.isFavorite, C.isApproved, C.CLIENT_IMAGE_ANDROID, C.Instagram,C.Facebook,C.Twitter,C.RatingCount,C.RatingAvg, "
								+ "c.FEATUREDNOTE, c.FEATUREDNOTE_A, c.CLIENT_FEATURED_IMG_AND, c.Client_Featured_IMG_Data, \tCCT.CLIENT_CAT_TRAN_ID,0,  "
								+ "branches AS hasmorebranches, ifNull(CP.ACTIVE,0) EDITORPICK,u.client_parent_cat_id AS client_parent_cat_id, u.CLIENT_CAT_NAME as parentcatname,"
								+ "u.client_cat_name_a as parencatname_a, u.RGBA, \t(SELECT COUNT(*)  FROM tb_um_listingratingreview r  WHERE r.clientid = c.client_id  "
								+ "AND R.ACTIVE = 1  AND r.review <> '' AND r.isapproved=1) AS reviewcount,cct.FEATURELISTING  FROM TB_UM_CLIENT_CAT_TRAN CCT,TB_UM_CATEGORIES u, TB_UM_CLIENT C LEFT OUTER JOIN TB_UM_CLIENT_TO_PUSH CP ON C.CLIENT_ID=CP.CLIENT_ID \t left outer join "
								+ "(SELECT z.client_id,  (CASE WHEN COUNT(*) > 1 THEN 1 ELSE 0 END) AS branches  "
								+ "FROM tb_um_client_branches z  WHERE Z.ACTIVE = 1 AND Z.ISAPPROVED=1  GROUP BY z.client_id) cb on c.client_id=cb.client_id WHERE CCT.ACTIVE=1 AND C.CLIENT_ID=CCT.CLIENT_ID AND C.ACTIVE=1 "
								+ "and cct.isapproved=1 and u.isapproved=1 AND C.ISAPPROVED=1 AND u.client_Cat_id not in (43,44)  and  u.client_cat_id=cct.client_cat_id  "
								+ "and c.client_id="+client_id+" group by c.client_id";
		strSql.append(Approvedquery);
		openDataBase();
		String strSql1=strSql.toString();
		Cursor c=myDataBase.rawQuery(strSql1, null);
		if(c.getCount()>0)
		{
			c.moveToFirst();
			
			do
			{
				obj_client=new ClientDetails();
				obj_client.key=c.getInt(0);
				obj_client.client_name_en=c.getString(1);
				obj_client.client_name_ar=c.getString(2);
				obj_client.client_brief_en=c.getString(3);
				obj_client.client_brief_ar=c.getString(4);
				obj_client.client_detail_en=c.getString(5);
				obj_client.client_detail_ar=c.getString(6);
				obj_client.client_imageURL_retina=c.getString(7);
				obj_client.client_imageURL_normal=c.getString(8);
				obj_client.ACTIVE=c.getString(9);
				// Column 10 here is client_image_object, the stored image blob, where other
				// listings select a constant text.
				obj_client.client_image=c.getBlob(10);
				obj_client.sticky=c.getString(11);
				obj_client.client_count_like=c.getDouble(12);
				obj_client.client_count_dislike=c.getDouble(13);
				obj_client.client_action_like=c.getInt(14);
				obj_client.isFavoirite=c.getInt(15);
				obj_client.ISAPPROVED=c.getString(16);
				obj_client.client_imageURL_Android=c.getString(17);
				obj_client.instagramlink=c.getString(18);
				obj_client.facebooklink=c.getString(19);
				obj_client.twitterlink=c.getString(20);
				obj_client.rating=c.getInt(21);
				obj_client.ratingavg=c.getFloat(22);
				obj_client.featurednote=c.getString(23);
				obj_client.featurednote_ar=c.getString(24);
				obj_client.client_featured_img_and=c.getString(25);
				obj_client.client_featured_img_data=c.getBlob(26);
				obj_client.client_CatTran_id=c.getInt(27);
				obj_client.distance=c.getDouble(28);
				obj_client.hasMoreBranches=c.getInt(29);
				obj_client.isEditorPick=c.getInt(30);
				obj_client.client_cat_parent_id=c.getInt(31);
				obj_client.client_cat_parentName_en=c.getString(32);
				obj_client.client_cat_parentName_ar=c.getString(33);
				obj_client.client_cat_parent_RGBA=c.getString(34);
				obj_client.reviewcount=c.getInt(35);
				obj_client.featurelisting=c.getInt(36);
			}while(c.moveToNext());		
		}
		c.close();
		
		SQLiteDatabase.releaseMemory();
		return obj_client;
	}
	
	
	
	/* returns twitter text from db  */
	public ShareDetails getTwitterText()
	{
		// Reads every active row of TB_UM_SOCIAL_NETW_TEXT and returns the last one, or null when
		// none exists. shareType is only copied and plays no part in choosing the row. Only this
		// variant also reads requriedDefaultText from column 8.
		ShareDetails obj_share=null;
		StringBuffer strSql=new StringBuffer();
		strSql.append("select * from TB_UM_SOCIAL_NETW_TEXT where active=1 ");
		String sqlstmt=strSql.toString();
		openDataBase();
		Cursor c=myDataBase.rawQuery(sqlstmt, null);
		if(c.getCount()>0)
		{
			c.moveToFirst();
			
			do
			{		obj_share=new ShareDetails();
					obj_share.key=c.getInt(0);
					obj_share.shareType=c.getInt(1);
					if(c.getString(2).length()>0){obj_share.startingText_en=c.getString(2);}
					if(c.getString(3).length()>0){obj_share.startingText_ar=c.getString(3);}
					if(c.getString(4).length()>0){obj_share.endingText_en=c.getString(4);}
					if(c.getString(5).length()>0){obj_share.endingText_ar=c.getString(5);}
					obj_share.requriedDefaultText=c.getInt(8);
			}while(c.moveToNext());		
		}
		c.close();
		
		SQLiteDatabase.releaseMemory();
		return obj_share;
	}
	
	
	
	/* returns facebook text from db  */
	public ShareDetails getFacebookText()
	{
		// Same query and mapping as getTwitterText, without column 8.
		ShareDetails obj_share=null;
		StringBuffer strSql=new StringBuffer();

		strSql.append("select * from TB_UM_SOCIAL_NETW_TEXT where active=1");
		String sqlstmt=strSql.toString();
		openDataBase();
		Cursor c=myDataBase.rawQuery(sqlstmt, null);
		if(c.getCount()>0)
		{
			c.moveToFirst();
			
			do
			{		obj_share=new ShareDetails();
					obj_share.key=c.getInt(0);
					obj_share.shareType=c.getInt(1);
					if(c.getString(2).length()>0){obj_share.startingText_en=c.getString(2);}
					if(c.getString(3).length()>0){obj_share.startingText_ar=c.getString(3);}
					if(c.getString(4).length()>0){obj_share.endingText_en=c.getString(4);}
					if(c.getString(5).length()>0){obj_share.endingText_ar=c.getString(5);}
			}while(c.moveToNext());		
		}
		c.close();
		
		SQLiteDatabase.releaseMemory();
		return obj_share;
	}
	
	
	/* returns list of all the clients the user has marked as favorite  */
	public ArrayList<ClientDetails> getFavClients()
	{
		// Lists clients marked isfavorite = 1 that are active and approved and have approved,
		// active category links outside 43 and 44, one row per client.
		ArrayList<ClientDetails> arrClients=new ArrayList<ClientDetails>();
		
		// This list differs from the one in getClientDetailsForClientId: it has no isApproved
		// column, column 25 is a string literal, and column 26 is never read. Every index
		// after 15 is therefore shifted by one relative to that method. Its review count also has
		// no isapproved filter.
		String newsql="SELECT c.CLIENT_ID,  c.CLIENT_NAME, c.CLIENT_NAME_A, c.CLIENT_BRIEF_INFO, c.CLIENT_BRIEF_INFO_A, c.CLIENT_DETAIL_INFO, c.CLIENT_DETAIL_INFO_A, c.CLIENT_IMAGE_RETINA, c.CLIENT_IMAGE_NORMAL, "+
						"c.Active,'casey', c.CLIENT_STICKY, c.Client_Like_Count, c.Client_Dislike_Count, c.Client_Like_Action, c.isFavorite, c.CLIENT_IMAGE_ANDROID,  c.Instagram, c.Facebook, c.Twitter, "+
						"c.RatingCount, c.RatingAvg, c.FEATUREDNOTE, c.FEATUREDNOTE_A, c.CLIENT_FEATURED_IMG_AND, 'casey', c.Client_Featured_IMG_Data, cct.client_cat_tran_id, 0, branches AS hasmorebranches, cp.active editorpick, u.client_parent_cat_id AS client_parent_cat_id, u.client_cat_name AS parentcatname, u.client_cat_name_a AS parencatname_a, u.rgba, "+
						"(SELECT COUNT(*)  FROM tb_um_listingratingreview r  WHERE r.clientid = c.client_id  and active = 1  AND r.review <> '') AS reviewcount,cct.FEATURELISTING FROM tb_um_client_cat_tran cct, tb_um_categories u, tb_um_client c LEFT OUTER JOIN tb_um_client_to_push cp ON c.client_id = cp.client_id "+
						"LEFT OUTER JOIN (SELECT z.client_id,  (CASE WHEN COUNT(*) > 1 THEN 1 ELSE 0 END) AS branches "+
						" FROM tb_um_client_branches z  WHERE ACTIVE = 1 and Z.ISAPPROVED=1 GROUP BY z.client_id) cb"+
						" ON c.client_id = cb.client_id WHERE cct.active = 1 AND c.client_id = cct.client_id AND c.active = 1 AND u.client_cat_id = cct.client_cat_id "+
						"AND u.client_cat_id NOT IN(43,   44) AND c.isfavorite = 1 and c.isApproved =1 and u.isApproved=1 AND CCT.ISAPPROVED=1 GROUP BY c.client_id";		
		
		openDataBase();
		Cursor c=myDataBase.rawQuery(newsql, null);
		if(c.getCount()>0)
		{
			c.moveToFirst();
			
			do
			{
				ClientDetails obj_client=new ClientDetails();
				obj_client.key=c.getInt(0);
				obj_client.client_name_en=c.getString(1);
				obj_client.client_name_ar=c.getString(2);
				obj_client.client_brief_en=c.getString(3);
				obj_client.client_brief_ar=c.getString(4);
				obj_client.client_detail_en=c.getString(5);
				obj_client.client_detail_ar=c.getString(6);
				obj_client.client_imageURL_retina=c.getString(7);
				obj_client.client_imageURL_normal=c.getString(8);
				obj_client.sticky=c.getString(11);
				obj_client.client_count_like=c.getDouble(12);
				obj_client.client_count_dislike=c.getDouble(13);
				obj_client.client_action_like=c.getInt(14);
				obj_client.isFavoirite=c.getInt(15);
				obj_client.client_imageURL_Android=c.getString(16);
				obj_client.instagramlink=c.getString(17);
				obj_client.facebooklink=c.getString(18);
				obj_client.twitterlink=c.getString(19);
				obj_client.rating=c.getInt(20);
				// The average is read as a float here, as in
				// getClientDetailsForClientId.
				obj_client.ratingavg=c.getFloat(21);
				obj_client.featurednote=c.getString(22);
				obj_client.featurednote_ar=c.getString(23);
				obj_client.client_featured_img_and=c.getString(24);
				obj_client.client_CatTran_id=c.getInt(27);
				obj_client.distance=c.getDouble(28);
				obj_client.hasMoreBranches=c.getInt(29);
				obj_client.isEditorPick=c.getInt(30);
				obj_client.client_cat_parent_id=c.getInt(31);
				obj_client.client_cat_parentName_en=c.getString(32);
				obj_client.client_cat_parentName_ar=c.getString(33);
				obj_client.client_cat_parent_RGBA=c.getString(34);
				obj_client.reviewcount=c.getInt(35);
				obj_client.featurelisting=c.getInt(36);
				arrClients.add(obj_client);
			}while(c.moveToNext());		
		}
		c.close();
		
		SQLiteDatabase.releaseMemory();
		return arrClients;
	}
	
	
	/* returns the clients of the last saved searches, or null when none is known  */
	public ArrayList<ClientDetails> getLastTenRecords()
	{
		// Finds the highest sequence_id in TB_UM_SAVED_SEARCHES, then returns the clients whose
		// saved entries fall between maxId − 10 and maxId, newest sequence first, one row per
		// client. Example: maxId 25 covers 15 to 25, eleven entries, which can mean fewer clients
		// if one was saved twice. null is returned only when the max query yields no row at all.
		ArrayList<ClientDetails> arrClients=new ArrayList<ClientDetails>();
		int maxId=-1;
		
		StringBuffer strSql=new StringBuffer();
		String strSql1="SELECT max(sequence_id) from TB_UM_SAVED_SEARCHES";
		openDataBase();
		Cursor c1=myDataBase.rawQuery(strSql1, null);
		if(c1.getCount()>0)
		{
			c1.moveToFirst();
						
			do
			{
				maxId=c1.getInt(0);
							
			}while(c1.moveToNext());		
		}
		c1.close();
		
		if(maxId ==-1)
		{
			return null;
		}
		else
		{
			// The range bounds are written as maxId-10 and maxId, so SQLite evaluates the
			// subtraction, for example between 25-10 and 25.
			strSql.append(" SELECT  C.CLIENT_ID , C.CLIENT_NAME, C.CLIENT_NAME_A, C.CLIENT_BRIEF_INFO, C.CLIENT_BRIEF_INFO_A, C.CLIENT_DETAIL_INFO, C.CLIENT_DETAIL_INFO_A, C.CLIENT_IMAGE_RETINA, C.CLIENT_IMAGE_NORMAL, C.Active,'jordan', C.CLIENT_STICKY, C.Client_Like_Count, C.Client_Dislike_Count, C.Client_Like_Action, C.isFavorite, C.isApproved, C.CLIENT_IMAGE_ANDROID,  c.Instagram, c.Facebook, c.Twitter," +
								"c.RatingCount, c.RatingAvg, CCT.CLIENT_CAT_TRAN_ID,0,(CASE WHEN (SELECT COUNT(*) FROM TB_UM_CLIENT_BRANCHES B WHERE C.CLIENT_ID=B.CLIENT_ID AND B.ACTIVE=1 and b.isapproved =1 )>1 THEN 1 ELSE 0 END) HASMOREBRANCHES, CP.ACTIVE EDITORPICK, u.client_parent_cat_id  AS client_parent_cat_id, u.CLIENT_CAT_NAME " +
								" as parentcatname ,u.client_cat_name_a as parencatname_a, u.RGBA, (SELECT COUNT(*)  FROM tb_um_listingratingreview r  WHERE r.clientid = c.client_id  AND r.isapproved = 1 and r.active=1   AND r.review <> '') AS reviewcount,c.featurednote ,c.featurednote_a ,c.client_featured_img_and,c.client_featured_img_data,cct.featurelisting "+
								"FROM TB_UM_CLIENT_CAT_TRAN CCT, TB_UM_CATEGORIES u, TB_UM_CLIENT C LEFT OUTER JOIN TB_UM_CLIENT_TO_PUSH CP ON C.CLIENT_ID=CP.CLIENT_ID ,TB_UM_SAVED_SEARCHES tss " +
								"WHERE CCT.ACTIVE=1 and cct.isapproved =1 AND C.CLIENT_ID=CCT.CLIENT_ID AND u.client_cat_id=cct.client_cat_id " +
										"and u.client_Cat_id not in (43, 44) AND C.ACTIVE=1  and c.isapproved =1 and c.client_id= tss.client_id  " +
										"and sequence_id between "+maxId+"-10 and "+maxId+" group by c.client_id order by tss.sequence_id desc");
	
			
			
			Cursor c=myDataBase.rawQuery(strSql.toString(), null);
			if(c.getCount()>0)
			{
				c.moveToFirst();
				
				do
				{
					ClientDetails obj_client=new ClientDetails();
					obj_client.key=c.getInt(0);
					obj_client.client_name_en=c.getString(1);
					obj_client.client_name_ar=c.getString(2);
					obj_client.client_brief_en=c.getString(3);
					obj_client.client_brief_ar=c.getString(4);
					obj_client.client_detail_en=c.getString(5);
					obj_client.client_detail_ar=c.getString(6);
					obj_client.client_imageURL_retina=c.getString(7);
					obj_client.client_imageURL_normal=c.getString(8);
					obj_client.client_image=c.getBlob(10);
					obj_client.sticky=c.getString(11);
					obj_client.client_count_like=c.getDouble(12);
					obj_client.client_count_dislike=c.getDouble(13);
					obj_client.client_action_like=c.getInt(14);
					obj_client.isFavoirite=c.getInt(15);
					obj_client.client_imageURL_Android=c.getString(17);
					obj_client.instagramlink=c.getString(18);
					obj_client.facebooklink=c.getString(19);
					obj_client.twitterlink=c.getString(20);
					obj_client.rating=c.getInt(21);
					obj_client.ratingavg=c.getFloat(22);
					obj_client.client_CatTran_id=c.getInt(23);
					obj_client.distance=c.getDouble(24);
					obj_client.hasMoreBranches=c.getInt(25);
					obj_client.isEditorPick=c.getInt(26);
					obj_client.client_cat_parent_id=c.getInt(27);
					obj_client.client_cat_parentName_en=c.getString(28);
					obj_client.client_cat_parentName_ar=c.getString(29);
					obj_client.client_cat_parent_RGBA=c.getString(30);
					obj_client.reviewcount=c.getInt(31);
					obj_client.featurednote=c.getString(32);
					obj_client.featurednote_ar=c.getString(33);
					obj_client.client_featured_img_and=c.getString(34);
					obj_client.client_featured_img_data=c.getBlob(35);
					obj_client.featurelisting=c.getInt(36);
					arrClients.add(obj_client);
				}while(c.moveToNext());		
			}
			c.close();
			
			SQLiteDatabase.releaseMemory();
			return arrClients;
		}	
		
	}
	
	/* returns the ids of the approved deals active today, newest first  */
	public ArrayList<Integer> getDealIDs()
	{
		// Ids of active, approved deals whose date range covers today, latest start date first,
		// with the higher id first on ties.
		ArrayList<Integer> arrList=new ArrayList<Integer>();
		openDataBase();
		String sqlstmt_En="SELECT dealID " +
				"FROM TB_UM_DEALS" +
				" where date('now') between date(startdate) and date(enddate) and active = 1 and isapproved =1 order by startdate desc, dealID desc";
		
		Cursor c=myDataBase.rawQuery(sqlstmt_En, null);
		if(c.getCount()>0)
		{
			c.moveToFirst();
			
			do
			{
				int key=c.getInt(0);
				arrList.add(key);			
			}while(c.moveToNext());		
		}
		c.close();
		
		SQLiteDatabase.releaseMemory();
		
		
		return arrList;
	}
 
	
	public DealDetails getDealsForID(int dealId) {
		// Maps one active, approved deal by position, with the two drawable fields set to null.
		// Returns null when the id is unknown, inactive or unapproved.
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
	

	
	public int getCatTranIDForClientId(int  clientID,int catID){
		// Returns the CLIENT_CAT_TRAN_ID linking the client to the category, the last one read if
		// there are several, or 0 when none exists. Active and approved flags are not checked.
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
	
	public HashMap<Integer, FilterMasterDetails> getFilterTextForCatTranId(int catTranId, int clientId,int branchId,int specificCatid){
		
		// Builds a map from filter id to FilterMasterDetails for one branch of a client, covering
		// every filter used in the category of catTranId. The LEFT OUTER JOIN keeps filters the
		// branch lacks, with null item columns, so those filters end with an empty item list.
		// Filters hidden on the details screen for the category are left out. Returns null when no
		// row comes back.
		HashMap<Integer, FilterMasterDetails> arrList = null;
		
		String strSql = "";
		
		if(specificCatid > 0)
		{
			// A positive specificCatid names the category link used for the hidden-filter check;
			// otherwise catTranId serves both purposes.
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
	  	  	  
	  		  // Rows of one filter are merged by key into one entry, so a filter with items 4 and
	  		  // 9 ends up with both in a single arrFilterItems. A null item id reads as 0 and
	  		  // fails the filterItemKey > 0 check.
	  		  if (arrList == null) 
	  		  {
	  			  arrList = new HashMap<Integer, FilterMasterDetails>();
	  		  }
	  		  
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

		// The HashMaps act as sets, so repeated filter ids and item ids from the client filters
		// collapse to one entry each before the IN lists are built. Example: client filters
		// (3,10), (3,11) and (7,10) give filter ids 3 and 7 and item ids 10 and 11.
		ArrayList<FilterMasterDetails> arrFilterMaster = new ArrayList<FilterMasterDetails>();

		// isVisble2 is 0 when an active, approved row hides this filter from the category listing
		// (listing = 1), and 1 otherwise.
		String strSql = "select FM.*,(Case when ( select count(*) from TB_UM_CAT_FILTER_NOTVISIBLE b where b.client_cat_id="+categoryKey+" and b.filter_id=fm.filter_id and b.active=1 and b.isapproved=1  and listing =1) then 0 else 1 end ) isVisble2 from TB_UM_FILTER FM where  FM.active=1 and FM.isapproved=1";

		int size = clientFilters.size();
		
		// The IN list is opened here and closed once the ids have been joined below.
		strSql +=  " and FM.filter_id in (";
		
		String concat = "";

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
			    // keySet().toArray() is rebuilt on each pass and gives the same order each time,
			    // because the map does not change inside the loop.
			    String filterKey = (String) filterDic.keySet().toArray()[i];
			    
			    list.add(filterKey);
		   }

		   // Comma separated list of the filter ids, without the brackets
		   concat = Arrays.toString(list.toArray());
		
		// Example: a list holding 3 and 7 prints as [3, 7], and the substring drops the brackets
		// to leave 3, 7. An empty list leaves the IN list empty.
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
		            // Image blobs are not read here, unlike getFilterMasterList.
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

   	        		if(obj_filterMaster.key == obj_FilterItem.filterItem_filterId){

   	        			// Null is checked here before adding, so a master whose item list was
   	        			// never created still receives its items.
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
	 * Makes the search filter's first item the only selection in the matching master of
	 * globalconstant.listfilterMasterDetails. It finds the master with the same key as
	 * ClientListing.searchFilter, clears or creates its selection list, and stores the item's
	 * position. It also copies the item's names and key into the selected fields. A null
	 * searchFilter changes nothing. Example: a matching item third in arrFilterItems adds index 2.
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
							// Only the first item of the search filter is compared; any later
							// items in searchFilter.arrFilterItems are not consulted.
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
					if(isFound)
						break;
						
				}
			}
	}
	
	
	/**
	 * Reconciles the global filter list with the clients in globalconstant.listClientDetails. Each
	 * item that a listed client uses through a filter present in arrFilter is flagged isFound.
	 * When the item's master has isVisible 1, it is also added to that client's arrVisibleFilters.
	 * Unflagged items are then removed, and after that, masters left without items.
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
			    // Each removal restarts the scan at index 0 and refreshes the size, so the index
			    // never points past the shortened list.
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
			// Same restart-from-zero scheme over the masters, with sizearrfilter refreshed after
			// each removal.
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
		// Creates the table used by the not-logged-in rating methods when it is missing. Its nine
		// columns match what InsertLISTINGRATINGREVIEW writes and what
		// getRatingsAndReviewsInformationandClientId reads at positions 0 to 8. Returns true when
		// execSQL ran; finally releases memory before the result is delivered.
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
