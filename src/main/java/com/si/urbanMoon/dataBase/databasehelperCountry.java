/*
 * Provides a country list from a prebuilt SQLite file that ships in the app assets. createDataBase
 * copies the asset into the fixed databases directory held in path, but only when no file is there
 * yet. openDataBase then opens that file read-write into the shared myDataBase field, which every
 * query method reuses. The list methods query either the country or the country_ar table and map
 * the first two columns of each row into CountryVo objects with the selection flag cleared.
 * copyFile writes a backup of the same file to external storage, and RefreshDB reopens the
 * connection.
 */
package com.si.urbanMoon.dataBase;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import com.si.urbanMoon.valueobject.CountryVo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class databasehelperCountry extends SQLiteOpenHelper {		
	private String TAG = getClass().getSimpleName();
	private Context myContext;
	/**
	 * The asset name and the on-disk file name are the same string, so checkDataBase,
	 * copyDataBase, openDataBase, RefreshDB and copyFile all resolve path plus this name to one
	 * file.
	 */
	private static String DATABASE_NAME = "urbanmoon_country.sqlite";
	private static String _NAME_temp = "urbanmoon_6.0_with_images_dev_temp.sqlite";
	/**
	 * Every file path in this class is built as this directory plus a file name with no separator
	 * added, so the value must keep its trailing slash.
	 */
	private static String path = "/data/data/com.grppl.android.shell.CMBUMDroid/databases/";	
	/**
	 * Holds the one open connection. openDataBase sets it, and close and RefreshDB close it. The
	 * query methods read it without a null check, so openDataBase must have opened it first.
	 */
	public SQLiteDatabase myDataBase;	


	public databasehelperCountry(Context context) {
		// Version 1 with empty onCreate and onUpgrade means the helper never builds or migrates
		// the schema; all tables come from the copied asset.
		super(context, DATABASE_NAME, null, 1);
		myContext = context;
	}

	/**
	 * Creates a empty database on the system and rewrites it with your own
	 * database.
	 * */
	public void createDataBase() throws IOException {
		boolean dbExist = checkDataBase();
		if (!dbExist) {
			try {
				// Opening through the helper makes the framework create the databases directory
				// and an empty file before copyDataBase overwrites it with the asset bytes.
				this.getReadableDatabase();
				copyDataBase();
			} catch (IOException e) {
				// Any copy failure is rethrown as an Error, which callers catching IOException
				// will not catch.
				throw new Error("Error copying database");
			}
		}
	}

	/**
	 * Copies the database file to the root of external storage.
	 */
	public static boolean copyFile() {

		// state becomes true whenever the block finishes without an exception. That includes the
		// cases where external storage cannot be written or the source file is missing and nothing
		// is copied.
		boolean state=false;
		String _NAME = new StringBuilder(String.valueOf(path)).append(
				DATABASE_NAME).toString();
		try {
			File sd = Environment.getExternalStorageDirectory();

			if (sd.canWrite()) {
				String currentDBPath = _NAME;
				String backupDBPath = DATABASE_NAME;
				File currentDB = new File(currentDBPath);
				File backupDB = new File(sd + "/" + backupDBPath);				
				if (!backupDB.exists()) {
					backupDB.createNewFile();
				}
				if (currentDB.exists()) {
					InputStream in = new FileInputStream(currentDB);
					OutputStream out = new FileOutputStream(backupDB);
					// Transfer bytes from in to out
					byte[] buf = new byte[1024];
					int len;
					// read returns -1 at end of stream, which ends the loop; a zero-length read
					// would also end it.
					while ((len = in.read(buf)) > 0) {
						out.write(buf, 0, len);
					}
					in.close();
					out.close();
				}	
			}
			state=true;
		} catch (Exception ex) {
			ex.printStackTrace();
		} 
		return state;
	}

	/**
	 * copyDataBase
	 * 
	 * @param myInput
	 * @param myOutput
	 * @throws IOException
	 **/
	private void copyDataBase(InputStream myInput, OutputStream myOutput)
			throws IOException {
		try {
			byte[] buffer = new byte[1024];
			int length;
			// The streams are closed only after a full copy. An exception is printed and not
			// rethrown, so the caller cannot tell that the copy failed.
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}
			myOutput.flush();
			myOutput.close();
			myInput.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Check if the database already exist to avoid re-copying the file each time
	 * you open the application.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase() {
		boolean exist = false;
		try {
			String myPath = new StringBuilder(String.valueOf(path)).append(
					DATABASE_NAME).toString();
			File f = new File(myPath);
			// Only the presence of the file is checked, not its contents, so an empty or partial
			// file counts as existing and blocks a fresh copy.
			if (f.exists()) {
				exist = true;
			}
		} catch (SQLiteException sqlEx) {
			sqlEx.printStackTrace();
		}
		return exist;
	}

	/**
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transferring bytestream.
	 * 
	 * */
	private void copyDataBase() throws IOException {
		try {
			InputStream myInput = myContext.getAssets()
					.open(DATABASE_NAME);

			// Path to the just created empty db
			String outFileName = new StringBuilder(String.valueOf(path))
					.append(DATABASE_NAME).toString();

			// Open the empty db as the output stream
			OutputStream myOutput = new FileOutputStream(outFileName);

			// transfer bytes from the inputfile to the outputfile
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
			// Deleting the partial output makes the next checkDataBase report the file as missing,
			// so a later createDataBase copies again.
			new File(path + DATABASE_NAME).delete();
			throw new IOException(e.toString());
		}
	}

	public void openDataBase() throws SQLException {
		String myPath = new StringBuilder(String.valueOf(path)).append(
				DATABASE_NAME).toString();
		try {
			// A connection that is already open is reused; a new one is opened only when there is
			// none or the earlier one was closed. Open failures are printed and leave myDataBase
			// as it was.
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

	@Override
	public synchronized void close() {
		// With no connection, close skips super.close, so a database opened only through
		// getReadableDatabase in createDataBase stays open in the helper.
		if (myDataBase == null) {
		} else {
			myDataBase.close();
			super.close();
		}
	}

	public synchronized void RefreshDB() {
		if (myDataBase != null) {
			myDataBase.close();
		}
		// Unlike openDataBase, this always replaces the connection and lets open failures
		// propagate to the caller.
		myDataBase = SQLiteDatabase.openDatabase(new StringBuilder(String
				.valueOf(path)).append(DATABASE_NAME).toString(), null,
				SQLiteDatabase.OPEN_READWRITE);

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * Returns true if the statement ran and false if it failed; errors are also printed.
	 */
	public boolean executeStatement(String strstmt) {
		try {
			myDataBase.execSQL(strstmt);

		} catch (Exception e) {

			e.printStackTrace();
			return false;
		}
		return true;
	}	

	public ArrayList <CountryVo> getCountryList() {	    
		String strSql = "SELECT * FROM country order by countryName"; //For English
		ArrayList<CountryVo> list = new ArrayList<CountryVo>();
		openDataBase();	
		Cursor c = myDataBase.rawQuery(strSql, null);
		// Checking getCount before moveToFirst keeps the do-while from reading an empty cursor, so
		// an empty table gives an empty list. Column 0 is read as the ID and column 1 as the name,
		// so the table's column order must match.
		if (c.getCount() > 0) {
			c.moveToFirst();
			do {
				CountryVo country=new CountryVo();
				country.countryID=c.getString(0);
				country.countryName=c.getString(1);
				country.isCountrySelect=false;
				
				list.add(country);
			} while (c.moveToNext());
		}
		c.close();
		// releaseMemory asks SQLite to free cache memory once the cursor has been closed.
		SQLiteDatabase.releaseMemory();

		return list;
	}

	public ArrayList <CountryVo> getCountryListExceptPriorityCountries(String countries) {	    
		String strSql = "SELECT * FROM country order by countryName"; //For English
		ArrayList<CountryVo> list = new ArrayList<CountryVo>();
		openDataBase();	
		Cursor c = myDataBase.rawQuery(strSql, null);
		if (c.getCount() > 0) {
			c.moveToFirst();
			do {
				CountryVo country=new CountryVo();
				country.countryID=c.getString(0);
				country.countryName=c.getString(1);
				country.isCountrySelect=false;
				
				list.add(country);
			} while (c.moveToNext());
		}
		c.close();
		SQLiteDatabase.releaseMemory();

		return list;
	}
	
	public ArrayList <CountryVo> getCountryListForPriorityCountryList(String countries) {	    
		// countries is pasted into the IN list unquoted, so it must already be a comma-separated
		// list of SQL values, such as 1,5,9 or 'A','B'. This query has no ORDER BY, unlike its
		// country_ar counterpart, so rows come back in SQLite's own order.
		String strSql = "SELECT * FROM country where countryID in ("+countries+")"; //For English
		ArrayList<CountryVo> list = new ArrayList<CountryVo>();
		openDataBase();	
		Cursor c = myDataBase.rawQuery(strSql, null);
		if (c.getCount() > 0) {
			c.moveToFirst();
			do {
				CountryVo country=new CountryVo();
				country.countryID=c.getString(0);
				country.countryName=c.getString(1);
				country.isCountrySelect=false;
				
				list.add(country);
			} while (c.moveToNext());
		}
		c.close();
		SQLiteDatabase.releaseMemory();

		return list;
	}
	
	public ArrayList <CountryVo> getCountryListAr() {	    		
		// Uses the same row mapping as getCountryList but reads country_ar, the table all the Ar
		// methods query.
		String strSql = "SELECT * FROM country_ar order by countryName";	
		ArrayList<CountryVo> list = new ArrayList<CountryVo>();
		openDataBase();	
		Cursor c = myDataBase.rawQuery(strSql, null);
		if (c.getCount() > 0) {
			c.moveToFirst();
			do {
				CountryVo country=new CountryVo();
				country.countryID=c.getString(0);
				country.countryName=c.getString(1);
				country.isCountrySelect=false;
				
				list.add(country);
			} while (c.moveToNext());
		}
		c.close();
		SQLiteDatabase.releaseMemory();

		return list;
	}
	
	public ArrayList <CountryVo> getCountryListExceptPriorityCountriesAr(String countries) {	    
		String strSql = "SELECT * FROM country_ar order by countryName";
		ArrayList<CountryVo> list = new ArrayList<CountryVo>();
		openDataBase();	
		Cursor c = myDataBase.rawQuery(strSql, null);
		if (c.getCount() > 0) {
			c.moveToFirst();
			do {
				CountryVo country=new CountryVo();
				country.countryID=c.getString(0);
				country.countryName=c.getString(1);
				country.isCountrySelect=false;
				
				list.add(country);
			} while (c.moveToNext());
		}
		c.close();
		SQLiteDatabase.releaseMemory();

		return list;
	}
	
	public ArrayList <CountryVo> getCountryListForPriorityCountryListAr(String countries) {	    
		// Takes the same IN-list form as getCountryListForPriorityCountryList, but sorts the rows
		// by countryName.
		String strSql = "SELECT * FROM country_ar where countryID in ("+countries+") order by countryName";
		ArrayList<CountryVo> list = new ArrayList<CountryVo>();
		openDataBase();	
		Cursor c = myDataBase.rawQuery(strSql, null);
		if (c.getCount() > 0) {
			c.moveToFirst();
			do {
				CountryVo country=new CountryVo();
				country.countryID=c.getString(0);
				country.countryName=c.getString(1);
				country.isCountrySelect=false;
				
				list.add(country);
			} while (c.moveToNext());
		}
		c.close();
		SQLiteDatabase.releaseMemory();

		return list;
	}
}
