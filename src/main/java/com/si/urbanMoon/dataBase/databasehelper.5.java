package com.si.urbanMoon.dataBase;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.si.urbanMoon.utils.BranchDetails;
import com.si.urbanMoon.utils.ClientDetails;
import com.si.urbanMoon.utils.FilterMasterDetails;
import com.si.urbanMoon.utils.globalconstant;
import java.util.ArrayList;

/**
 * Reads client and branch listings from the local SQLite database, running every raw query on
 * myDataBase.
 */
public class databasehelper extends SQLiteOpenHelper{

 	public SQLiteDatabase myDataBase;

	/**
	 * gets the list of clients available in given category id
	 * @param categoryKey
	 * @param sortOrderType 0 for A-Z, 1 for Around me and 2 for popularity order type
	 * @param filterArray
	 * @return the list of clients available in the given category
	 */
	public ArrayList<ClientDetails> getCategorizedClientListingForCategoryId(int categoryKey, int sortOrderType, ArrayList<FilterMasterDetails> filterArray){

		ArrayList<Integer> arrClientsID = new ArrayList<Integer>();
		ArrayList<ClientDetails> arrClients = new ArrayList<ClientDetails>();
		// With valid filters, only the client ids they return are listed, and if they match none
		// the empty list is returned before any SQL runs. Without valid filters arrClientsID stays
		// empty and no id restriction is added.
		if(filterArray.size() > 0  && isValidFiltersAvailable(filterArray)){
			arrClientsID = grabFilterClientIdForCategoryId(categoryKey, filterArray);
			int cntClient = arrClientsID.size();
			if(cntClient == 0){
				return arrClients;
			}
		}

		StringBuffer strSql = new StringBuffer();

		if(sortOrderType == 1){


			// In all three queries the p subquery keeps only clients with an active, approved row
			// in categoryKey, while cct and u may be any other category row of that client. In
			// this Around me query, 0 AS distance fills column 24, and branch_id, latitude and
			// longitude sit at 35 to 37. That puts every featured column three places later than
			// in the other queries. hasmorebranches here counts only active, approved branches.
			// The LEFT OUTER JOIN yields one row per such branch, and the later group by keeps one
			// row per client.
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

		}else if(sortOrderType == 0){

			// newdisplayord is the display order of the parent's parent when the parent category
			// has a different parent of its own, otherwise the parent's display order.
			// newdisplayord1 is the parent's display order in both cases. Each falls back to the
			// category's own display_order when the lookup gives null. Here branches is 1 when the
			// client has more than one branch row of any status.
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
				// Example: ids [3, 7, 12] append " and c.client_id in(3, 7, 12) ". cnt starts at
				// 1, so the last id is the one that closes the parenthesis. The list is added only
				// when the filters returned ids.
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

		// group by must come after the WHERE clause and any id list, and each order by after it.
		// Sort type 1 gets no order by, so rows come in whatever order SQLite returns them. The
		// name tie-breaker uses the Arabic name column when isEnglishLanguage is false. Sort type
		// 2 puts the highest average rating first, then the higher rating count, then the name.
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
		System.out.println("Query="+selectStatement);

		// Cursor columns below are read by position, so they must follow the SELECT column order
		// of the query built above. Columns 9, 16, 32 and 33 are selected but not read.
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

				obj_client.reviewcount = c.getInt(34);

				// the Around me query has branch_id, latitude and longitude before the featured columns
				if(sortOrderType == 1){
					obj_client.branch_id = c.getInt(35);
					// A coordinate is kept only when it parses as a double. A null or non-numeric
					// value throws, is caught, and is stored as "0.0".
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
		// The cursor is closed first so its memory can be among what SQLite frees here.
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

		ArrayList<BranchDetails> arrBranchDetails = new ArrayList<BranchDetails>();
		ArrayList<Integer> arrBranchIds = new ArrayList<Integer>();
		// Unlike the client listing, this returns null instead of an empty list when filters match
		// no branch, so callers must check for null.
		if(filterArray.size() > 0 && isValidFiltersAvailable(filterArray)){
			arrBranchIds = grabFilterBranchIdForClientId(clientID, filterArray);
			int cntBranch = arrBranchIds.size();
			if(cntBranch == 0){
				return null;
			}
		}

		StringBuffer strSql = new StringBuffer();
		// select * makes the indices read below follow the table's own column order, so adding or
		// reordering table columns shifts them. Only active=1 is checked here, not isapproved.
		strSql.append("select * from TB_UM_CLIENT_BRANCHES where client_id= "+clientID+" and active=1");

		// The same comma-separated in(...) list as in the client listing, added only when filters
		// returned branch ids.
		if(arrBranchIds.size() > 0){
			int cntBranch = arrBranchIds.size();
			int cnt = 1;
			if(cntBranch > 0){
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

		// Branches are sorted case-insensitively by the name column of the current language.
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
					// An empty text column leaves the field at its default. A null column makes
					// length() throw, which the outer catch handles by ending the loop, so the
					// branches read so far are still returned.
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
					// Columns 15, 16 and 19 are not read.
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

	}
