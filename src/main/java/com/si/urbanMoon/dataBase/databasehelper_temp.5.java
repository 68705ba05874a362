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
 * Builds client and branch listings from the local SQLite database for the list screens, applying
 * category, filter and sort choices.
 */
public class databasehelper_temp extends SQLiteOpenHelper{	
	public SQLiteDatabase myDataBase; 
	 
// ------------------------------------------------------------List Filtering------------------------------------------------------- 
	
		public ArrayList<ClientDetails> getCategorizedClientListingForCategoryId(int categoryKey, int sortOrderType, ArrayList<FilterMasterDetails> filterArray){ 
			/*
			If DIsplay order by drop down value is selected as 0--Alphabet
			If DIsplay order by drop down value is selected as 1--Location(near by)
			If DIsplay order by drop down value is selected as 2--popularity
			*/
			ArrayList< ClientDetails> arrClients = new ArrayList< ClientDetails>();
			// An empty list means no filter restriction on client ids.
			ArrayList<Integer> arrClientsID = new ArrayList<Integer>();
			
			// Filters narrow the listing only when at least one valid filter is present. If valid
			// filters match no client, the result is empty and no query is run.
			if(filterArray.size() > 0  && isValidFiltersAvailable(filterArray)){
				arrClientsID = grabFilterClientIdForCategoryId(categoryKey, filterArray); 
				int cntClient = arrClientsID.size();
				if(cntClient == 0){
					return arrClients; 
				}
			}
			
			StringBuffer strSql = new StringBuffer();  
			if(sortOrderType == 1){
			// categoryKey is an int, so concatenating it into the SQL can only insert a number.
			// The subquery p keeps clients with an active, approved link to this category. cct
			// then pulls in all of that client's active, approved links, apart from categories 43
			// and 44.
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
			} else if(sortOrderType == 0){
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
			// The filter ids become an IN list. For ids [5, 9, 12] this appends " and c.client_id
			// in(5, 9, 12) ". An empty list adds no restriction.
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
			
			// Grouping by c.client_id collapses the many rows a client gets from several category
			// links and branches into one row per client. It is appended after any IN list because
			// the WHERE clause has to end before GROUP BY. Sort 0 orders by the parent category's
			// display order, then the category's own, then the name in the current language. Sort
			// 2 orders by average rating, then rating count, both descending, with the name as
			// tie-breaker.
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

			// The database is opened before each query, so myDataBase is set by the time rawQuery
			// runs.
			this.openDataBase();
			Cursor c = myDataBase.rawQuery(selectStatement, null);
			// An empty cursor returns an empty list. The cursor is closed on both paths.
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
					// Column 24 is the literal 0 in every query, so distance always starts at 0
					// here.
					obj_client.distance =  c.getDouble(24);
					obj_client.hasMoreBranches = c.getInt(25);
					obj_client.isEditorPick = c.getInt(26);
					obj_client.client_cat_parent_id = c.getInt(27);
					obj_client.client_cat_parentName_en = c.getString(28);
					obj_client.client_cat_parentName_ar = c.getString(29);
					obj_client.client_cat_parent_RGBA = c.getString(30);
					obj_client.client_cat_id = c.getInt(31);
					// Columns 32 and 33 hold newdisplayord and newdisplayord1. They exist only to
					// drive ORDER BY and are skipped here. Column 34 is reviewcount in all three
					// queries.
					obj_client.reviewcount = c.getInt(34);
					
					// The around-me query puts branch_id, latitude and longitude at columns 35 to
					// 37, so its featured fields sit three columns later than in the other two
					// queries. Any column added to one SELECT must keep these indices in step.
					if(sortOrderType == 1){
					obj_client.branch_id = c.getInt(35);
					
					// Coordinates are kept as strings, but only when they parse as numbers. A null
					// or non-numeric value throws and is stored as "0.0" instead.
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
		 * Returns the client's active branches, ordered by name in the current language. If valid
		 * filters match no branch it returns null, not an empty list, so callers must check for
		 * null.
		 */
		public ArrayList< BranchDetails> getBranchesForClientID(int clientID, ArrayList<FilterMasterDetails> filterArray){
			ArrayList< BranchDetails> arrBranchDetails = new ArrayList< BranchDetails>();
			ArrayList< Integer> arrBranchIds = new ArrayList< Integer>();
			
			// Filter results limit the branches only when at least one valid filter is present.
			if(filterArray.size() > 0 && isValidFiltersAvailable(filterArray)){
			    arrBranchIds = grabFilterBranchIdForClientId(clientID, filterArray);
			    int	cntBranch = arrBranchIds.size();
				if(cntBranch == 0){
					return null;
				} 
			}
			
			StringBuffer strSql = new StringBuffer();
			// SELECT * makes the reads below depend on the table's column order: columns 0 to 14,
			// 17, 18 and 20 are used, and 15, 16 and 19 are skipped.
			strSql.append("select * from TB_UM_CLIENT_BRANCHES where client_id= "+ clientID+" and active=1");
			
			// The branch ids become an IN list. For ids [4, 8] this appends " and branch_id in( 4,
			// 8) ".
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
					// An empty string leaves the field at its default value instead of overwriting
					// it.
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
					// A latitude or longitude that is not a number is stored as "0.0".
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
		

}
