package com.si.urbanMoon.dataBase;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.si.urbanMoon.utils.ClientDetails;
import com.si.urbanMoon.utils.FilterMasterDetails;
import com.si.urbanMoon.utils.globalconstant;
import java.util.ArrayList;

/**
 * Database helper whose shown method builds and runs the client listing query for one category.
 */
public class databasehelper_temp extends SQLiteOpenHelper {

	public SQLiteDatabase myDataBase;

	/**
	 * Returns an empty list when filters match no client. The sortorder value picks both the query
	 * shape and the cursor column layout: 1 joins branches, and any other value reads without
	 * branches.
	 */
	public ArrayList<ClientDetails> getClientListingForCategoryId(int category_Tran_id, int sortorder, ArrayList<FilterMasterDetails> filterArrayList)  {
		ArrayList<ClientDetails> arr_client_list = new ArrayList<ClientDetails>();
		
		ArrayList<Integer> clientIdMatchingFilter = new ArrayList<Integer>();
		if(filterArrayList.size() > 0)
		{
			// If the filters fail this check, the id list stays empty and no IN clause is added,
			// so every client in the category is listed.
			if(isValidFiltersAvailable(filterArrayList))
			{
				clientIdMatchingFilter = grabFilterClientIdForCategoryId(category_Tran_id, filterArrayList);
				int cntClient = clientIdMatchingFilter.size();
				// Valid filters that match no client end the call here, before the database is
				// queried.
				if(cntClient == 0)return arr_client_list;
			}
		}
		StringBuffer strSql = new StringBuffer();
		
		if(sortorder == 1)
		{
			// The LEFT OUTER JOIN yields one row per branch. The GROUP BY added later collapses
			// these to one row per client name.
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
			// Joins the ids into a list, for example [3, 7, 9] becomes " and c.client_id in(3, 7,
			// 9) ". The closing parenthesis is written only after the last id.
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
			
			// Unlike the sortorder 1 query, this one also requires the category link (cct) to be
			// active and approved, and editorspick is 1 when any active, approved push row exists.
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
				// Grouping by name means clients sharing a name come back as one row. The language
				// flag picks the English or Arabic name column.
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
				// Highest average rating first, then most ratings, then name.
				strSql.append("  group by c.client_id order by c.ratingavg DESC,c.ratingcount DESC , Upper(c.Client_name)");
			} else {
				strSql.append("  group by c.client_id order by c.ratingavg DESC,c.ratingcount DESC ,Upper(c.Client_name_a)");
			}
			break;
		// Other sortorder values add no grouping or ordering, so rows come back in whatever order
		// SQLite yields.
		default:
			break;
		}

		String selectStatement = strSql.toString();
		
		openDataBase();
		
		Cursor c = myDataBase.rawQuery(selectStatement, null);
		ClientDetails obj_client;

		// An empty result skips the loop and returns the empty list. Columns 9, 10 and 16 are not
		// read.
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
				// Taken from the argument rather than the row.
				obj_client.client_cat_id = category_Tran_id;

				// When sortorder is not 1, column 24 is the constant 0, so distance = acos(0) *
				// 6371 ≈ 10007.5.
				obj_client.distance = Math.acos(c.getDouble(24)) * 6371;
				obj_client.hasMoreBranches = c.getInt(25);
				obj_client.isEditorPick = c.getInt(26);
				
				if (sortorder == 1) {
					// The sortorder 1 layout puts branch_id, latitude and longitude at 28–30,
					// which shifts the featured columns to 31–35. The other layout has them at
					// 28–32.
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
}
