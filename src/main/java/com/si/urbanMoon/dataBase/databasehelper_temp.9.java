package com.si.urbanMoon.dataBase;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.si.urbanMoon.utils.ClientDetails;
import com.si.urbanMoon.utils.ClientFilterDetails;
import com.si.urbanMoon.utils.FilterItemDetails;
import com.si.urbanMoon.utils.FilterMasterDetails;
import com.si.urbanMoon.utils.ShareDetails;
import com.si.urbanMoon.utils.globalconstant;
import java.util.ArrayList;

/**
 * Reads client, share-text and filter data through rawQuery and reads every column by position, so
 * any change to a select list must keep each index in step with the getter calls.
 */
public class databasehelper_temp extends SQLiteOpenHelper {

	public SQLiteDatabase myDataBase;

	/**
	 * Returns null when no active row exists. When several rows are active, each pass replaces
	 * obj_share, so only the last row read is returned.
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
				// An empty text leaves that field at its default in ShareDetails.
				if (c.getString(2).length() > 0)
					obj_share.startingText_en = c.getString(2);
				if (c.getString(3).length() > 0)
					obj_share.startingText_ar = c.getString(3);
				if (c.getString(4).length() > 0)
					obj_share.endingText_en = c.getString(4);
				if (c.getString(5).length() > 0)
					obj_share.endingText_ar = c.getString(5);
				// Column 8 is read by position from select *, so it depends on the table's column
				// order. getFacebookText does not read it.
				obj_share.requriedDefaultText = c.getInt(8);

			} while (c.moveToNext());
		}

		c.close();
		return obj_share;
	}
	/**
	 * Same query and mapping as getTwitterText but without column 8. Returns null on no active
	 * rows, otherwise the last row.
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
	 * Favourite active clients outside categories 43 and 44, one entry per client. Returns an
	 * empty list, never null, when none match.
	 */
	public ArrayList<ClientDetails> getFavClients() {
		ArrayList<ClientDetails> arrClients = new ArrayList<ClientDetails>();

		// The left join on branches with ifnull(cb.active,1)=1 keeps clients that have no branch
		// row. The group by collapses the extra rows each branch adds.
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
				// Index 10 is the literal 'kelvo' column of the select list. Indexes 9 and 16
				// (Active, isApproved) are not read.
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
				obj_client.client_cat_id = c.getInt(23);
				// Both fields come from column 23, here u.CLIENT_CAT_ID.
				obj_client.client_CatTran_id = c.getInt(23);
				// Column 24 is the constant 0 in the select list, so distance is always 0 from
				// this query.
				obj_client.distance = c.getDouble(24);
				// 1 only when the client has more than one active branch; a single branch gives 0.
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
	 * Clients from the latest saved searches, newest first. Returns null instead of a list when
	 * maxId stays -1.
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

		// maxId stays -1 only when the max() query gives no row.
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

			// "between maxId-10 and maxId" spans 11 sequence ids, e.g. maxId 25 gives 15..25.
			// After grouping by client, one row per client is kept, so fewer than 11 entries can
			// return.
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
					// Unlike getFavClients, column 23 here is CCT.CLIENT_CAT_TRAN_ID, and
					// client_cat_id is left unset.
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
	 * Mutates the global lists: it fills each listed client's arrVisibleFilters, drops filter
	 * items no listed client uses, then drops masters left with no items. isFound is only ever set
	 * to true here, so items marked in an earlier call also survive.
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
				if (client.key == clientFilter.client_id) {
					int sizearrfilter = globalconstant.listfilterMasterDetails.size();
					for (int k = 0; k < sizearrfilter; k++) {
						FilterMasterDetails filterMaster = globalconstant.listfilterMasterDetails.get(k);
						if (filterMaster.key == clientFilter.filter_id) {

							int sizefilteritemdetails = filterMaster.arrFilterItems.size();
							for (int l = 0; l < sizefilteritemdetails; l++) {
								FilterItemDetails filterItem = filterMaster.arrFilterItems.get(l);
								if (filterItem.key == clientFilter.filter_info_id) {
									// isFound is set even when the master is hidden, so the item
									// stays in the master list while being left out of the
									// client's visible filters.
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
