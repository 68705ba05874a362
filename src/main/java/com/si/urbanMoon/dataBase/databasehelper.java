package com.si.urbanMoon.dataBase;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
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

/**
 * Wraps a prebuilt SQLite file that is copied from the app assets to a fixed path and then opened
 * directly through myDataBase. The schema comes from that file, which is why onCreate and
 * onUpgrade are empty.
 */
public class databasehelper extends SQLiteOpenHelper {

	private String TAG = this.getClass().getSimpleName();
	private static String DATABASE_NAME = "urbanmoon_7.1.9_kems.sqlite";
	private static String runtime_DATABASE_NAME_temp = "urbanmoon_6.0_with_images_dev_temp.sqlite";
	private static String path = "/data/data/com.grppl.android.shell.CMBUMDroid/databases/";
	public static SharedPreferences sharedPref;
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

		super(context, DATABASE_NAME, null, 1);
		myContext = context;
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

		boolean dbExist = checkDataBase();

		if (!dbExist) {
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
	 * Returns true whenever no exception is thrown. That includes the cases where external storage
	 * is not writable or the source file is absent, so true does not prove that a copy was made.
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
				if (!dest.exists())
					dest.createNewFile();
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
			System.out.println("Copy sucessed...");
			flag = true;

		} catch (Exception ex) {
			ex.printStackTrace();
			System.out.println("Copy un sucessed..." + ex);

		}
		return flag;

	}
	/**
	 * Rewrites the database file with a copy of itself through a temp file. The temp input stream
	 * must be opened before the original is deleted. The temp file is left in place afterwards.
	 */
	public void exchangeDatabase() {

		try {

			String filepath = path + DATABASE_NAME;

			InputStream myInputA = new FileInputStream(filepath);

			String outFileNameA = path + runtime_DATABASE_NAME_temp;

			OutputStream myOutputA = new FileOutputStream(outFileNameA);

			copyDataBase(myInputA, myOutputA);

			InputStream myInputB = new FileInputStream(path
					+ runtime_DATABASE_NAME_temp);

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
	 * Closes both streams, so callers must not reuse them. Failures are only printed, so the
	 * caller carries on as if the copy succeeded.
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
		}

	}

	public SQLiteDatabase myDataBase;

	/**
	 * Reopens only when there is no connection or the last one was closed, as notAlreadyExist
	 * does. On failure the error is printed and myDataBase keeps its previous value.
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
	 * super.close() affects only the connection the helper opened itself. myDataBase was opened
	 * directly and is closed by its users.
	 */
	@Override
	public synchronized void close() {

		if (myDataBase != null)
			super.close();

	}

	/**
	 * Always opens a new connection and replaces the reference. The previous connection is not
	 * closed here.
	 */
	public synchronized void RefreshDB() {

		myDataBase = SQLiteDatabase.openDatabase(path + DATABASE_NAME, null,
				SQLiteDatabase.OPEN_READWRITE);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * Returns true when no User_Master row has this user name. It closes myDataBase afterwards, so
	 * the next caller must go through openDataBase.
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
	 * Returns null on any error and an empty list when Version has no rows. Columns are read by
	 * position 0 to 2, so the column order of Version matters.
	 */
	public ArrayList<Version> getversion() {

		Version version = null;
		ArrayList<Version> VersionList = new ArrayList<Version>();
		Cursor cursur = null;
		try {
			openDataBase();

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

			VersionList = null;
			e.printStackTrace();

		} finally {

			if (cursur != null) {
				cursur.close();
			}
			myDataBase.releaseMemory();
		}

		return VersionList;
	}

	/**
	 * The function to update realtime data
	 */

	public void updateData() {

		int count = globalconstant.dic_data.size();

		myDataBase.beginTransaction();

		try {

			for (int i = 0; i < count; i++) {

				// flagforasync is read before each table and each row, so clearing it stops the
				// sync between rows.
				if (globalconstant.flagforasync) {

					TableMgnt tableMgnt = globalconstant.dic_data.get(i);

					if (tableMgnt.rowmgntArray != null) {

						int rowcount = tableMgnt.rowmgntArray.size();

						for (int j = 0; j < rowcount; j++) {

							if (globalconstant.flagforasync) {

								RowMgnt rowMgnt = tableMgnt.rowmgntArray.get(j);
								if (rowMgnt.ID != null) {

									globalconstant.progress++;
									globalconstant
											.updateProgressDailog(globalconstant.progress);

									// Row IDs are operation codes: "1" insert-or-replace, "2"
									// update by primary key, "3" soft delete. Any other number is
									// ignored.
									switch (Integer.parseInt(rowMgnt.ID)) {

									case 1:

										StringBuffer strstmt = getInsertTemp(
												tableMgnt, rowMgnt);
										try {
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

			// Only an empty batch reports completion to the notification helper here.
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

			// Dialog work is posted through runOnUiThread, so this method can run off the UI
			// thread.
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

		// The flag stays true until the finally block, even after a failure. This method uses no
		// transaction, so each statement commits on its own.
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

		// Sets the same flag as updateDataAdvertisement, but unlike it, this method runs inside
		// one transaction.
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

		boolean mResult = false;

		try {

			myDataBase.execSQL(strstmt);

			mResult = true;

		} catch (Exception e) {
			e.printStackTrace();
		}

		return mResult;

	}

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
	 * Wraps the name in double quotes and doubles any embedded quote, so a"b becomes "a""b". A
	 * null name becomes "null".
	 */
	private static String quoteIdentifier(String name) {
		return "\"" + String.valueOf(name).replace("\"", "\"\"") + "\"";
	}

	/**
	 * Function return Insert Template
	 */
	private StringBuffer getInsertTemp(TableMgnt tableMgnt, RowMgnt rowMgnt) {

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

		StringBuffer template = new StringBuffer();

		String tableName = tableMgmt.ID;

		template.append("Update " + quoteIdentifier(tableName) + " set ");
		int count = rowMgmt.colmgntArray.size();

		boolean isFirst = true;
		for (int i = 0; i < count; i++) {

			ColMgnt colMgmt = rowMgmt.colmgntArray.get(i);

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
	 * colvalue throws NullPointerException here.
	 */
	private Object[] getInsertArgs(RowMgnt rowMgnt) {
		int count = rowMgnt.colmgntArray.size();
		Object[] args = new Object[count];
		for (int i = 0; i < count; i++) {
			ColMgnt colMgmt = rowMgnt.colmgntArray.get(i);
			if (colMgmt.colvalue.equalsIgnoreCase(null)) {
				args[i] = "nil";
			} else {
				args[i] = colMgmt.colvalue;
			}
		}
		return args;
	}

	/**
	 * The order must match getUpdateTemplateForTableName: non-key values first, then the key. For
	 * the ID, NAME, CITY example the arguments are [name, city, id]. A null value is bound as the
	 * text "null".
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
		args.addAll(java.util.Arrays.asList(getDeleteArgs(tableMgmt, rowMgmt)));
		return args.toArray();
	}

	/**
	 * Binds the first column whose name matches the primary key. With no such column it returns an
	 * empty array.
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

		int size = globalconstant.img_Mgnt_array.size();

		for (int i = 0; i < size; i++) {

			if (globalconstant.flagforasync) {
				ImageMgnt imageMgnt = globalconstant.img_Mgnt_array.get(i);

				String str = null;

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

				StringBuffer strbuffer = new StringBuffer();

				strbuffer.append(str);

				try {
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
}
