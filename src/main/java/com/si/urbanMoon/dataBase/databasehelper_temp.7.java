package com.si.urbanMoon.dataBase;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.si.urbanMoon.utils.ClientDetails;
import com.si.urbanMoon.utils.ClientFilterDetails;
import com.si.urbanMoon.utils.PromoSchedule;
import com.si.urbanMoon.utils.PromotionDetails;
import com.si.urbanMoon.utils.globalconstant;
import java.util.ArrayList;

/**
 * Database query and update methods that read client, promotion and client filter
 * records, and the helpers that write image, sticky, like, rating and favorite values.
 */
public class databasehelper_temp extends SQLiteOpenHelper {

	public SQLiteDatabase myDataBase;


	/**
	 * Searches active, approved clients in active, approved categories (categories 43 and 44
	 * excluded) by English or Arabic name, sorted by top-level category order and then sub-level
	 * order. The outer join on branches gives one row per active, approved branch, so a client
	 * with three branches appears three times, while a client with none appears once with null
	 * branch fields.
	 */
	public ArrayList<ClientDetails> getClientListingForSearchString(
			String searchstr) {

		ArrayList<ClientDetails> arrClients = new ArrayList<ClientDetails>();

		// newdisplayord uses the grandparent's display_order when the parent category has a parent
		// of its own, otherwise the parent's, and falls back to the category's own order when no
		// parent row exists. newdisplayord1 always uses the parent's order, so sorting by both
		// groups sub-categories under their top level.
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

		// For "caf" the four arguments are "caf%", "caf%", "% caf%" and "% caf%", which match
		// "Cafe One" and "The Cafe" in either name column.
		openDataBase();
		// match names that start with the search text, or have a word starting with it
		String[] selectionArgs = { searchstr + "%", searchstr + "%",
				"% " + searchstr + "%", "% " + searchstr + "%" };
		// The cursor indexes below follow the SELECT list positions, so adding or moving a
		// selected column shifts every later index.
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
				// distance is always 0 here because the query selects the literal 0.
				obj_client.distance = c.getDouble(24);
				// hasMoreBranches is 1 only when the client has more than one active, approved
				// branch.
				obj_client.hasMoreBranches = c.getInt(25);
				// isEditorPick is 0 when the client has no tb_um_client_to_push row.
				obj_client.isEditorPick = c.getInt(26);
				obj_client.client_cat_parent_id = c.getInt(27);
				obj_client.client_cat_parentName_en = c.getString(28);
				obj_client.client_cat_parentName_ar = c.getString(29);
				obj_client.client_cat_parent_RGBA = c.getString(30);
				obj_client.client_cat_id = c.getInt(31);
				obj_client.newdisplayorder = c.getString(32);
				obj_client.newdisplayorder1 = c.getString(33);
				obj_client.reviewcount = c.getInt(34);
				obj_client.branch_id = c.getInt(35);

				// keep the coordinate only if it parses as a number
				try {
					// For clients with no branch row the coordinate is null and parsing throws, so
					// these clients also get "0.0".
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
	 * Returns true when the update changed at least one row whose pkColumn equals key.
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
	 * Sets the client's like action and both totals together in one statement.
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
	 * The three values are passed as bound arguments in the order of the placeholders.
	 */
	public void updateRatingAction(String rating, String ratingavg,
			String clientId) {

		String strSql = "update TB_UM_CLIENT " + " set  ratingcount=?"
				+ ", ratingavg=?" + " where client_id =?";
		openDataBase();
		myDataBase.execSQL(strSql, new Object[] { rating, ratingavg, clientId });
	}


	
	public void updateUserFavoriteClientId(int clientId, int action) {

		String strSql = "update TB_UM_CLIENT set isFavorite ="+action+" where client_id="+clientId;
		executeStatement(strSql);
	}
	
	/**
	 * A negative clientId lists promotions of all clients, each tagged with a time range;
	 * otherwise it lists only one client's promotions that still have an active schedule ending
	 * today or later, with no time range set. promoFor 0, 1 and 3 select promo_type 1, 2 and 3,
	 * and 2 selects every type.
	 */
	public ArrayList<PromotionDetails> getValidPromotionsForClientId(int clientId, int promoFor)
	{
		ArrayList<PromotionDetails> arrPromotions = new ArrayList<PromotionDetails>();
		StringBuffer strSql = new StringBuffer();
		
		if(clientId< 0)
		{
			// The inner SELECT flags DAY when a schedule covers today, WEEK when one starts within
			// the next 7 days, mnth when the current month falls inside a later schedule's months,
			// yr for the same year, and OTHER otherwise. The outer CASEs zero every flag after the
			// first set one, so at most one is 1.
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

			strSql.append(strQuery);

			// Every case appends the closing parenthesis of the derived table opened by "FROM (",
			// so the query is only complete for promoFor 0 to 3.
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
			// The date check compares "YYYY-MM-DD" text against END_DATE, so it relies on END_DATE
			// being stored in that format.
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

		// The cursor is read by position: 0 to 20 are the promotion columns, and 21 to 25 are the
		// time range flags, which exist only in the all-clients query.
		if (c.getCount() > 0) {
			c.moveToFirst();
			
			do {
				PromotionDetails obj_promo = new PromotionDetails();

				obj_promo.key = (c.getInt(0));
				obj_promo.client_id =(c.getInt(1));
				
				obj_promo.promoType =(c.getInt(2));
				
				// Empty text leaves the field at its default value.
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
				
				// The main query text is already in selectStatement, so the buffer can be reused
				// for the schedule query.
				strSql.setLength(0);
				 
				// The schedules loaded are active, not yet ended by local date and time, and in
				// start-date order.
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
						// select * is read by position, so these indexes follow the column order
						// of TB_UM_PROMO_SCHEDULE.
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
	 * Returns the active filter rows for the given clients through their active branches. With an
	 * empty list no client_id condition is added, so the rows for every client match.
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
			
			// The last id closes the IN list, so {4, 9} produces "in(4,9)".
			if(i == clientCount-1)
			strClient_id.append(client.key + ")");
			else
			strClient_id.append(client.key + ",");
				
		}
		
		// Joining branches repeats a filter row for each branch; grouping by client, filter and
		// item keeps one of each.
		strClient_id.append(" and f.filter_id=cf.filter_id and fi.filter_item_id=cf.filter_info_id and cf.active=1 "
				+ " group by client_id,filter_id,filter_info_id order by f.display_order");
		
		// Items are sorted by filter display order, then by item name without regard to case, in
		// the language currently shown.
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
				// cf.* is read by position, so these indexes follow the column order of
				// TB_UM_CLIENT_FILTER.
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

}
