/*
 * Stand-in for the app's own web server (the addresses globalconstant.URL_*): its data.
 * Not the app's code; AppServer answers the app's requests from this store.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * The server's own store: an in-memory SQLite database loaded from the same SQL text as the
 * app's shipped database, plus the server's tables (SERVER_*). Every change to the app's tables
 * bumps a version (Version row 1 for the data, row 2 for the advertisements) and is logged in
 * SERVER_CHANGES, so the update XML carries the rows changed since the version an app has.
 */
public class ServerData {

	static final int DATA = 1, ADVERTS = 2;

	final Connection db;

	ServerData(String sqlPath) throws Exception {
		// The driver is made by name so that no class loader check of DriverManager gets between.
		Driver driver = (Driver) Class.forName("org.sqlite.JDBC").getDeclaredConstructor().newInstance();
		db = driver.connect("jdbc:sqlite::memory:", new Properties());
		StringBuilder sql = new StringBuilder();
		// Lines starting with '.' are sqlite3 shell commands, not SQL.
		for (String line : Files.readAllLines(Paths.get(sqlPath), StandardCharsets.UTF_8)) {
			if (!line.startsWith(".")) {
				sql.append(line).append('\n');
			}
		}
		Statement st = db.createStatement();
		st.executeUpdate(sql.toString());
		st.executeUpdate("CREATE TABLE SERVER_CHANGES(KIND INTEGER, VERSION REAL, TAB TEXT, PK TEXT, PK_VALUE TEXT, COL TEXT, OP INTEGER)");
		st.executeUpdate("CREATE TABLE SERVER_DEVICES(APP_UDID INTEGER PRIMARY KEY AUTOINCREMENT, UDID TEXT, TOKEN TEXT)");
		st.executeUpdate("CREATE TABLE SERVER_SYNC_LOG(CUST_LOG_ID INTEGER PRIMARY KEY AUTOINCREMENT, APP_UDID INTEGER, APP_VERSION REAL, SERVER_VERSION REAL)");
		st.executeUpdate("CREATE TABLE SERVER_USERS(REGID INTEGER PRIMARY KEY AUTOINCREMENT, USERNAME TEXT, EMAIL_ADD TEXT, GENDER TEXT, AGE TEXT, TYPE TEXT, PASSWORD TEXT, APP_UDID TEXT, UDID TEXT, LANGUAGE TEXT, VERIFIED INTEGER DEFAULT 1, MAILS_AGAIN INTEGER DEFAULT 0)");
		st.executeUpdate("CREATE TABLE SERVER_OAUTH(TOKEN TEXT PRIMARY KEY, SECRET TEXT, CALLBACK TEXT, VERIFIER TEXT, ACCESS INTEGER)");
		st.executeUpdate("CREATE TABLE SERVER_TWEETS(ID INTEGER PRIMARY KEY AUTOINCREMENT, TOKEN TEXT, STATUS TEXT)");
		st.executeUpdate("CREATE TABLE SERVER_RATINGS_WITHOUTLOGIN(LISTINGRRID INTEGER PRIMARY KEY AUTOINCREMENT, APPUDID TEXT, UDID TEXT, CLIENTID INTEGER, RATING INTEGER)");
		st.executeUpdate("CREATE TABLE SERVER_ADDED_CLIENTS(ID INTEGER PRIMARY KEY AUTOINCREMENT, COMPANYNAME TEXT, COMPANYNAME_AR TEXT, DESCRIPTION TEXT,"
				+ " DESCRIPTION_AR TEXT, WEBSITE TEXT, EMAIL TEXT, CATEGORY TEXT, EVENTNAME TEXT, EVENTNAME_AR TEXT, STARTDATE TEXT, ENDDATE TEXT,"
				+ " ADDRESS TEXT, TELEPHONE TEXT, LATITUDE TEXT, LONGITUDE TEXT, APP_UDID TEXT, UDID TEXT, LANGUAGE TEXT)");
		st.close();
	}

	/** Current version of the data (DATA) or of the advertisements (ADVERTS). */
	public synchronized double version(int kind) {
		Object v = one("SELECT versionNumber FROM Version WHERE versionid = ?", kind);
		return v == null ? 0 : ((Number) v).doubleValue();
	}

	/** Sets one column of one row of the app's tables and bumps the version, so the sync delivers it. */
	public synchronized void updateRow(String table, String idColumn, Object id, String column, Object value) {
		exec("UPDATE " + q(table) + " SET " + q(column) + " = ? WHERE " + q(idColumn) + " = ?", value, id);
		changed(table, idColumn, id, column, 2);
	}

	/** Inserts (or replaces) a whole row of the app's tables and bumps the version. */
	public synchronized void insertRow(String table, String idColumn, Map<String, Object> values) {
		StringBuilder cols = new StringBuilder(), marks = new StringBuilder();
		for (String c : values.keySet()) {
			cols.append(cols.length() > 0 ? "," : "").append(q(c));
			marks.append(marks.length() > 0 ? "," : "").append("?");
		}
		exec("INSERT OR REPLACE INTO " + q(table) + " (" + cols + ") VALUES (" + marks + ")", values.values().toArray());
		changed(table, idColumn, values.get(idColumn), null, 1);
	}

	/** Marks a row inactive (ACTIVE = 0) and bumps the version; the app does the same on sync. */
	public synchronized void deleteRow(String table, String idColumn, Object id) {
		exec("UPDATE " + q(table) + " SET ACTIVE = 0 WHERE " + q(idColumn) + " = ?", id);
		changed(table, idColumn, id, null, 3);
	}

	private void changed(String table, String idColumn, Object id, String column, int op) {
		int kind = table.equalsIgnoreCase("TB_UM_ADVERTISEMENTS") ? ADVERTS : DATA;
		double v = version(kind) + 1;
		exec("UPDATE Version SET versionNumber = ? WHERE versionid = ?", v, kind);
		exec("INSERT INTO SERVER_CHANGES VALUES (?,?,?,?,?,?,?)", kind, v, table, idColumn, String.valueOf(id), column, op);
	}

	/**
	 * The update XML (the format the app's UpdateHandler* parsers read) of the rows changed after
	 * version from: a row inserted or changed back and forth goes whole (ROW ID="1"), a deleted
	 * one as ID="3", an updated one as ID="2" with its changed columns; changed image addresses go
	 * to IMAGES when withImages, so the app drops the stored picture too.
	 */
	public synchronized String updateXml(int kind, double from, boolean withImages) {
		Map<String, Map<String, RowChange>> tables = new LinkedHashMap<String, Map<String, RowChange>>();
		for (Map<String, Object> c : rows("SELECT * FROM SERVER_CHANGES WHERE KIND = ? AND VERSION > ? ORDER BY VERSION", kind, from)) {
			String tab = (String) c.get("TAB");
			if (!tables.containsKey(tab)) {
				tables.put(tab, new LinkedHashMap<String, RowChange>());
			}
			RowChange row = tables.get(tab).get(c.get("PK_VALUE"));
			if (row == null) {
				row = new RowChange();
				row.pk = (String) c.get("PK");
				row.pkValue = (String) c.get("PK_VALUE");
				tables.get(tab).put(row.pkValue, row);
			}
			row.ops.add(((Number) c.get("OP")).intValue());
			if (c.get("COL") != null) {
				row.cols.add((String) c.get("COL"));
			}
		}
		StringBuilder data = new StringBuilder(), images = new StringBuilder();
		int imageCount = 0;
		for (String tab : tables.keySet()) {
			StringBuilder rowsXml = new StringBuilder();
			String pk = null;
			for (RowChange row : tables.get(tab).values()) {
				pk = row.pk;
				if (row.ops.contains(1) || row.ops.size() > 1) {
					rowsXml.append(rowXml(tab, pk, row.pkValue, null));
				} else if (row.ops.contains(3)) {
					rowsXml.append("<ROW ID=\"3\" ").append(pk).append("=\"").append(esc(row.pkValue)).append("\"/>");
				} else {
					List<String> cols = new ArrayList<String>();
					for (String col : row.cols) {
						if (withImages && isImageColumn(tab, col)) {
							images.append(imageXml(tab, pk, row.pkValue, col, ++imageCount));
						} else {
							cols.add(col);
						}
					}
					if (!cols.isEmpty()) {
						rowsXml.append(rowXml(tab, pk, row.pkValue, cols));
					}
				}
			}
			if (rowsXml.length() > 0) {
				data.append("<TABLE ID=\"").append(tab).append("\" PK=\"").append(pk).append("\">").append(rowsXml).append("</TABLE>");
			}
		}
		boolean any = data.length() > 0 || images.length() > 0;
		// The app pastes each value of the data update into a quoted SQL literal
		// (databasehelper_temp), so a quote inside a value goes doubled, as SQL text writes it;
		// the advertisements' values it binds as parameters.
		return "<ROWSET><RESPONSE_CODE>" + (any ? "0" : "1") + "</RESPONSE_CODE><RESPONSE_MESSAGE>"
				+ (any ? "Updates" : "No updates") + "</RESPONSE_MESSAGE><VERSIONID>" + version(kind) + "</VERSIONID><DATA>"
				+ (kind == DATA ? data.toString().replace("'", "''") : data) + "</DATA>" + (withImages ? "<IMAGES>" + images + "</IMAGES>" : "") + "</ROWSET>";
	}

	/** What changed in one row after a version: the operations seen and the columns set. */
	private static class RowChange {
		String pk, pkValue;
		Set<Integer> ops = new HashSet<Integer>();
		Set<String> cols = new LinkedHashSet<String>();
	}

	/** One deal, whole, in the update XML, with its two pictures under IMAGES; code 1 if there is none. */
	public synchronized String dealXml(String dealId) {
		String row = rowXml("TB_UM_DEALS", "DEALID", dealId, null);
		if (row.length() == 0) {
			return "<ROWSET><RESPONSE_CODE>1</RESPONSE_CODE><RESPONSE_MESSAGE>No such deal</RESPONSE_MESSAGE></ROWSET>";
		}
		return "<ROWSET><RESPONSE_CODE>0</RESPONSE_CODE><RESPONSE_MESSAGE>Deal</RESPONSE_MESSAGE><VERSIONID>" + version(DATA)
				+ "</VERSIONID><DATA><TABLE ID=\"TB_UM_DEALS\" PK=\"DEALID\">" + row + "</TABLE></DATA><IMAGES>"
				+ imageXml("TB_UM_DEALS", "DEALID", dealId, "D_IMAGE_ANDROID", 1)
				+ imageXml("TB_UM_DEALS", "DEALID", dealId, "C_LOGO_IMAGE_ANDROID", 2) + "</IMAGES></ROWSET>";
	}

	/** A ROW element with the row's columns (all but pictures and NULLs when cols is null), or "". */
	private String rowXml(String tab, String pk, Object pkValue, List<String> cols) {
		List<Map<String, Object>> found = rows("SELECT * FROM " + q(tab) + " WHERE " + q(pk) + " = ?", pkValue);
		if (found.isEmpty()) {
			return "";
		}
		StringBuilder x = new StringBuilder("<ROW ID=\"").append(cols == null ? "1" : "2").append("\" ").append(pk)
				.append("=\"").append(esc(pkValue)).append("\"");
		for (Map.Entry<String, Object> e : found.get(0).entrySet()) {
			Object v = e.getValue();
			if (!e.getKey().equalsIgnoreCase(pk) && v != null && !(v instanceof byte[])
					&& (cols == null || cols.contains(e.getKey()))) {
				x.append(' ').append(e.getKey()).append("=\"").append(esc(v)).append('"');
			}
		}
		return x.append("/>").toString();
	}

	private String imageXml(String tab, String pk, Object pkValue, String col, int n) {
		Object url = one("SELECT " + q(col) + " FROM " + q(tab) + " WHERE " + q(pk) + " = ?", pkValue);
		return url == null ? "" : "<TABLE TAB_NAME=\"" + tab + "\" PK=\"" + pk + "\" ID=\"" + n + "\" PK_VALUE=\""
				+ esc(pkValue) + "\" COLUMN_NAME=\"" + col + "\" COLUMN_VALUE=\"" + esc(url) + "\"/>";
	}

	/** The picture-address columns whose change the app's updateImages applies. */
	static boolean isImageColumn(String tab, String col) {
		String t = tab.toUpperCase(), c = col.toUpperCase();
		if (t.equals("TB_UM_CLIENT")) {
			return c.equals("CLIENT_IMAGE_ANDROID") || c.equals("CLIENT_FEATURED_IMG_AND");
		}
		if (t.equals("TB_UM_DEALS")) {
			return c.equals("C_LOGO_IMAGE_ANDROID") || c.equals("D_IMAGE_ANDROID");
		}
		return (t.equals("TB_UM_CATEGORIES") || t.equals("TB_UM_FILTER") || t.equals("TB_UM_PROMOS"))
				&& c.matches(".*(IMAGE|IMG|THUMB).*") && !c.matches(".*(OBJECT|BLOB|DATA).*");
	}

	// Plain helpers: parameterised SQL on the store.

	public synchronized List<Map<String, Object>> rows(String sql, Object... args) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		try {
			PreparedStatement ps = prepare(sql, args);
			ResultSet rs = ps.executeQuery();
			ResultSetMetaData md = rs.getMetaData();
			while (rs.next()) {
				Map<String, Object> row = new LinkedHashMap<String, Object>();
				for (int i = 1; i <= md.getColumnCount(); i++) {
					row.put(md.getColumnName(i), rs.getObject(i));
				}
				list.add(row);
			}
			ps.close();
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
		return list;
	}

	public synchronized Object one(String sql, Object... args) {
		List<Map<String, Object>> r = rows(sql, args);
		return r.isEmpty() ? null : r.get(0).values().iterator().next();
	}

	/** Runs a statement; returns the rowid of the last insert. */
	public synchronized long exec(String sql, Object... args) {
		try {
			PreparedStatement ps = prepare(sql, args);
			ps.executeUpdate();
			ps.close();
			return ((Number) one("SELECT last_insert_rowid()")).longValue();
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	private PreparedStatement prepare(String sql, Object... args) throws SQLException {
		PreparedStatement ps = db.prepareStatement(sql);
		for (int i = 0; i < args.length; i++) {
			ps.setObject(i + 1, args[i]);
		}
		return ps;
	}

	static String q(String name) {
		return "\"" + name.replace("\"", "\"\"") + "\"";
	}

	static String esc(Object v) {
		return String.valueOf(v).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
