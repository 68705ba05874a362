/*
 * Stand-in for the app's own web server (the addresses globalconstant.URL_*, under the base
 * address the app reads from the system property "app.server") and for Twitter's OAuth
 * steps (TwitterApp.OAUTH_BASE = base + "twitter/"). Not the app's code; written from the app's
 * requests and the replies its parsers read.
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * A small HTTP server on loopback that answers the app's requests from its own data
 * (ServerData): the sync check and update download, advertisements, deals, accounts, reviews and
 * ratings, likes, push tokens, added businesses, pictures, an RSS feed and Twitter's sign-in.
 */
public class AppServer implements HttpHandler {

	public static final String DEFAULT_SQL = "src/main/sql/urbanmoon_7.1.9_kems.sql";
	/** The local test user that the Twitter stand-in signs in. */
	public static final String TWITTER_USER = "localtester", TWITTER_USER_ID = "1";

	private final HttpServer http;
	/** The server's data; tests change it through updateRow and insertRow. */
	public final ServerData data;
	private String[] alert;
	/** When set, sign-ins and registrations tell the app to close and start again (FORCEDCLOSED). */
	public boolean forceClose;

	private AppServer(int port, String sqlPath) throws Exception {
		data = new ServerData(sqlPath);
		// Registration ids start above those of the reviews already in the data.
		data.exec("INSERT INTO sqlite_sequence(name, seq) VALUES ('SERVER_USERS', (SELECT IFNULL(MAX(REGID), 0) FROM TB_UM_LISTINGRATINGREVIEW))");
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this);
		http.start();
	}

	/** Starts the server on a loopback port (0 = a free one) with the data of DEFAULT_SQL. */
	public static AppServer start(int port) throws Exception {
		return start(port, DEFAULT_SQL);
	}

	public static AppServer start(int port, String sqlPath) throws Exception {
		return new AppServer(port, sqlPath);
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	/** The base address for the app's setting "app.server". */
	public String getBaseUrl() {
		return "http://127.0.0.1:" + getPort() + "/";
	}

	public void stop() {
		http.stop(0);
	}

	public void updateRow(String table, String idColumn, Object id, String column, Object value) {
		data.updateRow(table, idColumn, id, column, value);
	}

	public void insertRow(String table, String idColumn, Map<String, Object> values) {
		data.insertRow(table, idColumn, values);
	}

	/** The message the sync check sends along (ALERT) from now on; null messages drop it. */
	public synchronized void setAlert(String messageEn, String messageAr, String link) {
		alert = messageEn == null && messageAr == null ? null : new String[] { messageEn, messageAr, link };
	}

	/** Arguments: [port [sql file]]; port 0 or none takes a free one. */
	public static void main(String[] args) throws Exception {
		AppServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? args[1] : DEFAULT_SQL);
		System.out.println("server stand-in on " + server.getBaseUrl() + " (app setting: -Dapp.server=" + server.getBaseUrl() + ")");
	}

	@Override
	public void handle(HttpExchange ex) {
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> p = params(ex);
			System.out.println("server stand-in: " + ex.getRequestMethod() + " " + ex.getRequestURI());
			if (path.matches(".*\\.(png|jpg|jpeg|gif)$")) {
				reply(ex, 200, "image/png", png(path));
				return;
			}
			String body;
			synchronized (this) {
				body = answer(path.substring(path.lastIndexOf('/') + 1), p, ex);
			}
			if (body == null) {
				reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			} else if (ex.getResponseCode() < 0) {
				String type = body.startsWith("<?xml") ? "text/xml" : body.startsWith("{") ? "application/json" : "text/plain";
				reply(ex, 200, type + "; charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
			} catch (Exception ignored) {
			}
		}
	}

	/** The reply body for the endpoint named by the last part of the path, or null if there is none. */
	private String answer(String name, Map<String, String> p, HttpExchange ex) throws Exception {
		if (name.equals("checkUpdates.php")) {
			return checkUpdates(p);
		} else if (name.equals("downloadUpdates.php")) {
			return xml(data.updateXml(ServerData.DATA, num(p.get("CurrentVersionID")), true));
		} else if (name.equals("advertisements.php")) {
			return xml(data.updateXml(ServerData.ADVERTS, num(p.get("VERSION")), false));
		} else if (name.equals("dealListing.php")) {
			return xml(data.dealXml(p.get("DEALID")));
		} else if (name.equals("dealCount.php")) {
			return dealCount(p);
		} else if (name.equals("register.php")) {
			return register(p);
		} else if (name.equals("login.php")) {
			return login(p);
		} else if (name.equals("forgotPassword.php") || name.equals("sendMailAgain.php")) {
			return mail(p, name.equals("forgotPassword.php"));
		} else if (name.equals("listingReview.php")) {
			return review(p);
		} else if (name.equals("ratingWithoutLogin.php")) {
			return ratingWithoutLogin(p);
		} else if (name.equals("like.php")) {
			return like(p);
		} else if (name.equals("updateToken.php")) {
			return token(p);
		} else if (name.equals("addClient.php")) {
			return addClient(p);
		} else if (name.equals("request_token") || name.equals("authorize") || name.equals("access_token")
				|| name.equals("update.json")) {
			return twitter(name, p, ex);
		} else if (ex.getRequestURI().toString().matches(".*(feed|\\.rss).*")) {
			return rss();
		}
		return null;
	}

	// The sync check: a new device (one that sends its UDID, not yet an APPUDID) gets an APP_UDID
	// and is asked for its demographics; SYNCFLAG says whether the data has moved past the app's
	// version, and VERSIONID is the version the update download starts from.
	private String checkUpdates(Map<String, String> p) {
		double appVersion = num(p.get("VERSION"));
		boolean newDevice = empty(p.get("APPUDID"));
		Object id;
		if (newDevice) {
			id = data.one("SELECT APP_UDID FROM SERVER_DEVICES WHERE UDID = ?", p.get("UDID"));
			if (id == null) {
				id = data.exec("INSERT INTO SERVER_DEVICES(UDID) VALUES (?)", p.get("UDID"));
			}
		} else {
			id = Long.valueOf(p.get("APPUDID"));
			data.exec("INSERT OR IGNORE INTO SERVER_DEVICES(APP_UDID) VALUES (?)", id);
		}
		Object udid = data.one("SELECT UDID FROM SERVER_DEVICES WHERE APP_UDID = ?", id);
		double version = data.version(ServerData.DATA);
		long log = data.exec("INSERT INTO SERVER_SYNC_LOG(APP_UDID, APP_VERSION, SERVER_VERSION) VALUES (?,?,?)", id, appVersion, version);
		StringBuilder x = new StringBuilder("<ROWSET>");
		x.append(el("SYNCFLAG", appVersion < version ? "1" : "0")).append(el("VERSIONID", appVersion));
		x.append(el("APP_UDID", id)).append(el("CUST_LOG_ID", log)).append(el("UDID", udid == null ? "" : udid));
		x.append(el("SHOW_DEMOGRAPHICS", newDevice ? "1" : "0")).append(el("RESPONSE_CODE", "0"));
		x.append(el("RESPONSE_MESSAGE", appVersion < version ? "Update available" : "Up to date"));
		if (alert != null) {
			String link = alert[2] == null ? "" : alert[2];
			x.append("<ALERT MESSAGE_EN=\"").append(ServerData.esc(alert[0] == null ? "" : alert[0]))
					.append("\" MESSAGE_AR=\"").append(ServerData.esc(alert[1] == null ? "" : alert[1]))
					.append("\" OKAY_EN=\"OK\" OKAY_AR=\"موافق\" CANCEL_EN=\"Cancel\" CANCEL_AR=\"إلغاء\" LINK=\"")
					.append(ServerData.esc(link)).append("\" ONLY_OKAY=\"").append(link.length() == 0 ? "1" : "0").append("\"/>");
		}
		return xml(x.append("</ROWSET>").toString());
	}

	// A deal's view count: each ADD counts one view.
	private String dealCount(Map<String, String> p) {
		Object count = data.one("SELECT DETAILS_COUNT FROM TB_UM_DEALS WHERE DEALID = ?", p.get("DEALID"));
		if (count == null && data.one("SELECT DEALID FROM TB_UM_DEALS WHERE DEALID = ?", p.get("DEALID")) == null) {
			return form(1, "No such deal", "العرض غير موجود", "");
		}
		long n = (count == null ? 0 : ((Number) count).longValue()) + ("ADD".equals(p.get("ACTION")) ? 1 : 0);
		data.updateRow("TB_UM_DEALS", "DEALID", p.get("DEALID"), "DETAILS_COUNT", n);
		return form(0, "Counted", "تم", el("DETAILS_COUNT", n));
	}

	// Accounts: TYPE UM makes an e-mail account; FB signs in or makes the account of that e-mail;
	// TW signs in by user name, and makes the account once the app sends an e-mail with it.
	private String register(Map<String, String> p) {
		String type = p.get("TYPE") == null ? "UM" : p.get("TYPE"), email = p.get("EMAIL");
		Map<String, Object> user = null;
		if (type.equals("TW")) {
			user = user("TYPE = 'TW' AND USERNAME = ?", p.get("USERNAME"));
			if (user == null && empty(email)) {
				return form(1, "User Not Yet Register! ", "المستخدم غير مسجل", "");
			}
		} else if (type.equals("FB")) {
			user = user("TYPE = 'FB' AND EMAIL_ADD = ?", email);
		}
		if (user == null) {
			if (empty(email)) {
				return form(1, "Please enter your e-mail", "يرجى إدخال البريد الإلكتروني", "");
			}
			if (user("EMAIL_ADD = ?", email) != null) {
				return form(1, "This e-mail is already registered", "البريد الإلكتروني مسجل مسبقاً", "");
			}
			long regid = data.exec("INSERT INTO SERVER_USERS(USERNAME, EMAIL_ADD, GENDER, AGE, TYPE, PASSWORD, APP_UDID, UDID, LANGUAGE) VALUES (?,?,?,?,?,?,?,?,?)",
					p.get("USERNAME"), email, p.get("GENDER"), p.get("AGE"), type, p.get("PASSWORD"), p.get("APP_UDID"), p.get("UDID"), p.get("LANGUAGE"));
			user = user("REGID = ?", regid);
			if (type.equals("UM")) {
				return form(0, "Registered. Please check your e-mail.", "تم التسجيل، يرجى مراجعة بريدك الإلكتروني", el("REGID", regid));
			}
		}
		return form(0, "Welcome " + user.get("USERNAME"), "أهلاً " + user.get("USERNAME"), account(user));
	}

	// An e-mail account whose mail's link is not yet followed (VERIFIED 0) gets code 8; the
	// stand-in sends no mail, so the accounts it registers count as verified.
	private String login(Map<String, String> p) {
		Map<String, Object> user = user("TYPE = 'UM' AND EMAIL_ADD = ?", p.get("EMAIL_ADD"));
		if (user == null || !String.valueOf(user.get("PASSWORD")).equals(p.get("PASSWORD"))) {
			return form(1, "Wrong e-mail or password", "البريد الإلكتروني أو كلمة المرور غير صحيحة", "");
		}
		if (((Number) user.get("VERIFIED")).intValue() == 0) {
			return form(8, "Please verify your e-mail first", "يرجى تأكيد بريدك الإلكتروني أولاً", "");
		}
		return form(0, "Welcome " + user.get("USERNAME"), "أهلاً " + user.get("USERNAME"), account(user));
	}

	// Forgot password and send-the-mail-again: both send a mail to a registered e-mail account;
	// the stand-in sends none and answers as if it had, counting the verification mails sent again.
	private String mail(Map<String, String> p, boolean password) {
		Map<String, Object> user = user("TYPE = 'UM' AND EMAIL_ADD = ?", p.get("EMAIL"));
		if (user == null) {
			return form(1, "This e-mail is not registered", "البريد الإلكتروني غير مسجل", "");
		}
		if (!password) {
			data.exec("UPDATE SERVER_USERS SET MAILS_AGAIN = MAILS_AGAIN + 1 WHERE REGID = ?", user.get("REGID"));
		}
		return password ? form(0, "Your password has been sent to your e-mail", "تم إرسال كلمة المرور إلى بريدك الإلكتروني", "")
				: form(0, "The e-mail has been sent again", "تم إرسال البريد الإلكتروني مرة أخرى", "");
	}

	// A signed-in user's rating and review of a client (ACTION "" saves, "DEL" deletes); the row
	// goes into the data, so other devices get it by sync, and the client's count and average follow.
	private String review(Map<String, String> p) {
		Map<String, Object> user = user("REGID = ?", p.get("REGID"));
		if (user == null) {
			return form(1, "Please sign in again", "يرجى تسجيل الدخول مرة أخرى", "");
		}
		List<Map<String, Object>> mine = data.rows("SELECT * FROM TB_UM_LISTINGRATINGREVIEW WHERE REGID = ? AND CLIENTID = ? AND ACTIVE = 1",
				p.get("REGID"), p.get("CLIENTID"));
		Object id = mine.isEmpty() ? null : mine.get(0).get("LISTINGRRID");
		String message;
		if ("DEL".equals(p.get("ACTION"))) {
			if (id == null) {
				return form(1, "There is no review to delete", "لا توجد مراجعة للحذف", "");
			}
			data.deleteRow("TB_UM_LISTINGRATINGREVIEW", "LISTINGRRID", id);
			message = "Your review has been deleted";
		} else {
			if (id == null) {
				id = ((Number) data.one("SELECT IFNULL(MAX(LISTINGRRID), 0) + 1 FROM TB_UM_LISTINGRATINGREVIEW")).longValue();
			}
			// A rating sent without text keeps the review written before.
			String text = empty(p.get("REVIEW")) && !mine.isEmpty() ? (String) mine.get(0).get("REVIEW") : p.get("REVIEW");
			Object cat = data.one("SELECT CLIENT_CAT_ID FROM TB_UM_CLIENT_CAT_TRAN WHERE CLIENT_ID = ? AND ACTIVE = 1", p.get("CLIENTID"));
			Map<String, Object> row = new HashMap<String, Object>();
			row.put("LISTINGRRID", id);
			row.put("REGID", p.get("REGID"));
			row.put("CLIENTID", p.get("CLIENTID"));
			row.put("CLIENTCATID", cat);
			row.put("RATING", p.get("RATING"));
			row.put("REVIEW", text == null ? "" : text);
			row.put("ACTIVE", 1);
			row.put("ISAPPROVED", 1);
			row.put("APPROVEDDATE", now());
			row.put("USERNAME", user.get("USERNAME"));
			row.put("EMAIL_ADD", user.get("EMAIL_ADD"));
			data.insertRow("TB_UM_LISTINGRATINGREVIEW", "LISTINGRRID", row);
			message = "Thank you for your rating";
		}
		Map<String, Object> r = data.rows("SELECT * FROM TB_UM_LISTINGRATINGREVIEW WHERE LISTINGRRID = ?", id).get(0);
		String extra = el("LISTINGRRID", id) + el("ACTIVE", r.get("ACTIVE")) + el("MAPPROVEDBY", r.get("ISAPPROVED"))
				+ el("APPROVEDDATE", r.get("APPROVEDDATE")) + el("RATING", r.get("RATING")) + el("REVIEW", r.get("REVIEW"))
				+ clientRating(p.get("CLIENTID")) + account(user);
		return form(0, message, message.startsWith("Thank") ? "شكراً لتقييمك" : "تم حذف المراجعة", extra);
	}

	// A rating without sign-in, one per app and client.
	private String ratingWithoutLogin(Map<String, String> p) {
		Object id = data.one("SELECT LISTINGRRID FROM SERVER_RATINGS_WITHOUTLOGIN WHERE APPUDID = ? AND CLIENTID = ?", p.get("APPUDID"), p.get("CLIENTID"));
		if (id == null) {
			id = data.exec("INSERT INTO SERVER_RATINGS_WITHOUTLOGIN(APPUDID, UDID, CLIENTID, RATING) VALUES (?,?,?,?)",
					p.get("APPUDID"), p.get("UDID"), p.get("CLIENTID"), p.get("RATING"));
		} else {
			data.exec("UPDATE SERVER_RATINGS_WITHOUTLOGIN SET RATING = ? WHERE LISTINGRRID = ?", p.get("RATING"), id);
		}
		String extra = el("LISTINGRRID", id) + el("REGID", "0") + el("ACTIVE", "1") + el("MAPPROVEDBY", "1")
				+ el("APPROVEDDATE", now()) + el("RATING", p.get("RATING")) + el("REVIEW", "") + clientRating(p.get("CLIENTID"))
				+ el("FORCEDCLOSED", "0");
		return form(0, "Thank you for your rating", "شكراً لتقييمك", extra);
	}

	/** Recounts a client's ratings (signed-in and not) into its RATINGCOUNT and RATINGAVG. */
	private String clientRating(String clientId) {
		Map<String, Object> r = data.rows("SELECT COUNT(*) AS N, IFNULL(ROUND(AVG(RATING), 1), 0) AS A FROM ("
				+ "SELECT RATING FROM TB_UM_LISTINGRATINGREVIEW WHERE CLIENTID = ? AND ACTIVE = 1 AND RATING > 0"
				+ " UNION ALL SELECT RATING FROM SERVER_RATINGS_WITHOUTLOGIN WHERE CLIENTID = ? AND RATING > 0)", clientId, clientId).get(0);
		data.updateRow("TB_UM_CLIENT", "CLIENT_ID", clientId, "RATINGCOUNT", r.get("N"));
		data.updateRow("TB_UM_CLIENT", "CLIENT_ID", clientId, "RATINGAVG", r.get("A"));
		return el("RATINGCOUNT", r.get("N")) + el("RATINGAVG", ((Number) r.get("A")).doubleValue());
	}

	// A like (VAL "1") or dislike (anything else) of a client, counted in the data.
	private String like(Map<String, String> p) {
		String col = "1".equals(p.get("VAL")) ? "CLIENT_LIKE_COUNT" : "CLIENT_DISLIKE_COUNT";
		Object n = data.one("SELECT IFNULL(" + col + ", 0) + 1 FROM TB_UM_CLIENT WHERE CLIENT_ID = ?", p.get("CLIENTID"));
		if (n == null) {
			return form(1, "No such place", "المكان غير موجود", "");
		}
		data.updateRow("TB_UM_CLIENT", "CLIENT_ID", p.get("CLIENTID"), col, n);
		return form(0, "Thank you", "شكراً", el(col, n));
	}

	// A device's push token; the app takes a reply without "RESPONSE" as success.
	private String token(Map<String, String> p) {
		if (empty(p.get("IPHONETOKEN"))) {
			return form(1, "No token", "لا يوجد رمز", "");
		}
		if (data.one("SELECT APP_UDID FROM SERVER_DEVICES WHERE UDID = ?", p.get("UDID")) == null) {
			data.exec("INSERT INTO SERVER_DEVICES(UDID) VALUES (?)", p.get("UDID"));
		}
		data.exec("UPDATE SERVER_DEVICES SET TOKEN = ? WHERE UDID = ?", p.get("IPHONETOKEN"), p.get("UDID"));
		return xml("<ROWSET>" + el("TOKEN", "saved") + "</ROWSET>");
	}

	// A business a user adds: kept for review in a table of its own, not in the listings.
	private String addClient(Map<String, String> p) {
		String name = empty(p.get("COMPANYNAME")) ? p.get("COMPANYNAME_AR") : p.get("COMPANYNAME");
		if (empty(name)) {
			return form(1, "Please enter the name of your business", "يرجى إدخال اسم النشاط التجاري", "");
		}
		long id = data.exec("INSERT INTO SERVER_ADDED_CLIENTS(COMPANYNAME, COMPANYNAME_AR, DESCRIPTION, DESCRIPTION_AR, WEBSITE, EMAIL, CATEGORY,"
				+ " EVENTNAME, EVENTNAME_AR, STARTDATE, ENDDATE, ADDRESS, TELEPHONE, LATITUDE, LONGITUDE, APP_UDID, UDID, LANGUAGE)"
				+ " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", p.get("COMPANYNAME"), p.get("COMPANYNAME_AR"), p.get("DESCRIPTION"),
				p.get("DESCRIPTION_AR"), p.get("WEBSITE"), p.get("EMAIL"), p.get("CATEGORY"), p.get("EVENTNAME"), p.get("EVENTNAME_AR"),
				p.get("STARTDATE"), p.get("ENDDATE"), p.get("ADDRESS"), p.get("TELEPHONE"), p.get("LATITUDE"), p.get("LONGITUDE"),
				p.get("APP_UDID"), p.get("UDID"), p.get("LANGUAGE"));
		return form(0, "Thank you for adding " + name + ". We will review it soon.", "شكراً لإضافة " + name + ". سنراجعه قريباً.", el("ID", id));
	}

	// Twitter's OAuth 1.0a steps for one local test user, answered plainly (no signature checks),
	// and its status update, which refuses a repeated status as Twitter does.
	private String twitter(String step, Map<String, String> p, HttpExchange ex) throws Exception {
		Map<String, String> oauth = new HashMap<String, String>();
		String header = ex.getRequestHeaders().getFirst("Authorization");
		Matcher m = Pattern.compile("(\\w+)=\"([^\"]*)\"").matcher(header == null ? "" : header);
		while (m.find()) {
			oauth.put(m.group(1), URLDecoder.decode(m.group(2), "UTF-8"));
		}
		oauth.putAll(p);
		if (step.equals("request_token")) {
			String token = UUID.randomUUID().toString(), secret = UUID.randomUUID().toString();
			data.exec("INSERT INTO SERVER_OAUTH(TOKEN, SECRET, CALLBACK, VERIFIER, ACCESS) VALUES (?,?,?,?,0)", token, secret,
					oauth.get("oauth_callback"), UUID.randomUUID().toString());
			return "oauth_token=" + token + "&oauth_token_secret=" + secret + "&oauth_callback_confirmed=true";
		}
		List<Map<String, Object>> t = data.rows("SELECT * FROM SERVER_OAUTH WHERE TOKEN = ?", oauth.get("oauth_token"));
		if (step.equals("authorize") && !t.isEmpty()) {
			// The user approves at once and the browser goes on to the app's callback.
			ex.getResponseHeaders().set("Location", t.get(0).get("CALLBACK") + "?oauth_token=" + t.get(0).get("TOKEN")
					+ "&oauth_verifier=" + t.get(0).get("VERIFIER"));
			reply(ex, 302, "text/plain", new byte[0]);
			return "";
		}
		if (step.equals("access_token") && !t.isEmpty() && t.get(0).get("VERIFIER").equals(oauth.get("oauth_verifier"))) {
			String token = UUID.randomUUID().toString(), secret = UUID.randomUUID().toString();
			data.exec("INSERT INTO SERVER_OAUTH(TOKEN, SECRET, ACCESS) VALUES (?,?,1)", token, secret);
			return "oauth_token=" + token + "&oauth_token_secret=" + secret + "&user_id=" + TWITTER_USER_ID + "&screen_name=" + TWITTER_USER;
		}
		if (step.equals("update.json") && !t.isEmpty() && ((Number) t.get(0).get("ACCESS")).intValue() == 1) {
			if (data.one("SELECT STATUS FROM SERVER_TWEETS WHERE STATUS = ?", p.get("status")) != null) {
				reply(ex, 403, "application/json", "{\"errors\":[{\"code\":187,\"message\":\"Status is a duplicate.\"}]}".getBytes(StandardCharsets.UTF_8));
				return "";
			}
			long id = data.exec("INSERT INTO SERVER_TWEETS(TOKEN, STATUS) VALUES (?,?)", t.get(0).get("TOKEN"), p.get("status"));
			return "{\"id\":" + id + ",\"text\":\"" + p.get("status").replace("\\", "\\\\").replace("\"", "\\\"")
					+ "\",\"user\":{\"screen_name\":\"" + TWITTER_USER + "\"}}";
		}
		reply(ex, 401, "text/plain", "Invalid or expired token".getBytes(StandardCharsets.UTF_8));
		return "";
	}

	// An RSS 2.0 feed of the active events and promotions, newest first.
	private String rss() {
		String base = getBaseUrl();
		StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><rss version=\"2.0\""
				+ " xmlns:content=\"http://purl.org/rss/1.0/modules/content/\"><channel><title>Events and promotions</title>"
				+ "<link>" + ServerData.esc(base) + "</link><description>What is on in the city</description>");
		SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
		SimpleDateFormat out = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);
		for (Map<String, Object> r : data.rows("SELECT p.*, MIN(s.START_DATE) AS START FROM TB_UM_PROMOS p LEFT JOIN TB_UM_PROMO_SCHEDULE s"
				+ " ON s.PROMO_ID = p.PROMO_ID AND s.ACTIVE = 1 WHERE p.ACTIVE = 1 AND p.ISAPPROVED = 1 GROUP BY p.PROMO_ID ORDER BY START DESC")) {
			String date = "";
			try {
				date = out.format(in.parse(String.valueOf(r.get("START"))));
			} catch (Exception e) {
				// a promotion without a schedule has no date
			}
			String link = empty((String) r.get("WEBSITE")) ? base : (String) r.get("WEBSITE");
			x.append("<item><title>").append(ServerData.esc(r.get("PROMO_NAME"))).append("</title><link>").append(ServerData.esc(link))
					.append("</link><pubDate>").append(date).append("</pubDate><description>").append(ServerData.esc(r.get("PROMO_DURATION_DESC")))
					.append("</description><content:encoded>").append(ServerData.esc("<p>" + r.get("PROMO_STORY") + "</p><p>"
							+ r.get("PROMO_LOCATION") + ", " + r.get("PROMO_ADDRESS") + "</p><img src=\"" + base + r.get("PROMOTION_IMAGE_ANDROID") + "\"/>"))
					.append("</content:encoded></item>");
		}
		return x.append("</channel></rss>").toString();
	}

	// Replies and requests

	private static String xml(String rowset) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + rowset;
	}

	private static String el(String name, Object value) {
		return "<" + name + ">" + ServerData.esc(value) + "</" + name + ">";
	}

	/** The reply the app's LikeFormHandler (and DealCountHandler) reads. */
	private static String form(int code, String message, String messageAr, String extra) {
		return xml("<ROWSET>" + el("RESPONSE_CODE", code) + el("RESPONSE_MESSAGE", message) + el("RESPONSE_MESSAGE_ARA", messageAr)
				+ extra + "</ROWSET>");
	}

	/** The account fields the app keeps after a sign-in. */
	private String account(Map<String, Object> user) {
		Object[] counts = data.rows("SELECT COUNT(*) AS N, IFNULL(SUM(REVIEW <> ''), 0) AS R, IFNULL(ROUND(AVG(RATING), 1), 0) AS A"
				+ " FROM TB_UM_LISTINGRATINGREVIEW WHERE REGID = ? AND ACTIVE = 1", user.get("REGID")).get(0).values().toArray();
		return el("REGID", user.get("REGID")) + el("USERNAME", user.get("USERNAME")) + el("EMAIL_ADD", user.get("EMAIL_ADD"))
				+ el("GENDER", user.get("GENDER")) + el("AGE", empty((String) user.get("AGE")) ? "0" : user.get("AGE"))
				+ el("MYRATING", counts[0]) + el("MYREVIEW", counts[1]) + el("MYRATINGAVG", ((Number) counts[2]).doubleValue())
				+ el("FORCEDCLOSED", forceClose ? "1" : "0");
	}

	private Map<String, Object> user(String where, Object arg) {
		List<Map<String, Object>> r = data.rows("SELECT * FROM SERVER_USERS WHERE " + where, arg);
		return r.isEmpty() ? null : r.get(0);
	}

	/** The query and form parameters of a request. */
	private Map<String, String> params(HttpExchange ex) throws Exception {
		Map<String, String> p = new HashMap<String, String>();
		String query = ex.getRequestURI().getRawQuery();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		InputStream in = ex.getRequestBody();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			body.write(buf, 0, n);
		}
		for (String s : new String[] { query, body.toString("UTF-8") }) {
			if (s == null) {
				continue;
			}
			for (String pair : s.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		return p;
	}

	private static void reply(HttpExchange ex, int status, String type, byte[] body) throws Exception {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	private static boolean empty(String s) {
		return s == null || s.trim().length() == 0;
	}

	private static double num(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
	}

	/** A small PNG of one colour taken from the path, for every picture the app asks for. */
	static byte[] png(String path) throws Exception {
		int w = 64, h = 64, rgb = path.hashCode() & 0xffffff;
		byte[] raw = new byte[h * (1 + w * 3)];
		for (int y = 0, i = 0; y < h; y++) {
			raw[i++] = 0;
			for (int x = 0; x < w; x++) {
				raw[i++] = (byte) (rgb >> 16);
				raw[i++] = (byte) (rgb >> 8);
				raw[i++] = (byte) rgb;
			}
		}
		Deflater d = new Deflater();
		d.setInput(raw);
		d.finish();
		ByteArrayOutputStream z = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		while (!d.finished()) {
			z.write(buf, 0, d.deflate(buf));
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream png = new DataOutputStream(bytes);
		png.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		chunk(png, "IHDR", new byte[] { 0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0 });
		chunk(png, "IDAT", z.toByteArray());
		chunk(png, "IEND", new byte[0]);
		return bytes.toByteArray();
	}

	private static void chunk(DataOutputStream png, String type, byte[] content) throws Exception {
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(content);
		png.writeInt(content.length);
		png.write(t);
		png.write(content);
		png.writeInt((int) crc.getValue());
	}
}
