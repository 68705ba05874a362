package com.si.urbanMoon.dataBase;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.si.urbanMoon.utils.BranchContact;
import com.si.urbanMoon.utils.BranchDetails;
import com.si.urbanMoon.utils.ClientDetails;
import com.si.urbanMoon.utils.FilterItemDetails;
import com.si.urbanMoon.utils.FilterMasterDetails;
import com.si.urbanMoon.utils.PromoSchedule;
import com.si.urbanMoon.utils.PromotionDetails;
import com.si.urbanMoon.utils.WebsiteDetails;
import java.util.ArrayList;

/**
 * Read-only lookups over the tb_um tables. Every method calls openDataBase() before each query and
 * maps cursor columns by position, so the column order of each SELECT or table must match the
 * indexes used below.
 */
public class databasehelper_temp extends SQLiteOpenHelper {


	public SQLiteDatabase myDataBase;

	/**
	 * Returns an empty PromotionDetails, not null, when no row matches. If several rows match,
	 * each pass overwrites the result, so the last row wins.
	 */
	public PromotionDetails getValidPromotionsForPromotionId(int promoId) {
		PromotionDetails arrPromotions = new PromotionDetails();
		StringBuffer strSql = new StringBuffer();
		strSql.append("SELECT promo_id,   client_id,     promo_type,     promo_name,     promo_name_a,     promo_duration_desc,     promo_duration_desc_a,     promo_story,     promo_story_a,     promo_location,     promo_address,     promo_location_a,     promo_address_a,     latitude,     longitude,     telephonenumber1,     telephonenumber2,     email_address,     website,       PROMOTION_IMAGE_ANDROID,     promo_blob   FROM tb_um_promos p where promo_id ="
				+ promoId);
		String selectStatement = strSql.toString();
		openDataBase(); // open database

		Cursor c;
		c = myDataBase.rawQuery(selectStatement, null);
		if (c.getCount() > 0) {
			c.moveToFirst();
			do {
				PromotionDetails obj_promo = new PromotionDetails();
				obj_promo.key = c.getInt(0);
				obj_promo.client_id = c.getInt(1);
				obj_promo.promoType = c.getInt(2);
				// Text fields are assigned only when non-empty, so empty columns leave the
				// PromotionDetails defaults in place.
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

				// keep the coordinate only if it parses as a number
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

				strSql.setLength(0);
				// Keeps only active schedules whose END_DATE is at or after the current local
				// time, earliest start first. The comparison is on text, so it holds only if
				// END_DATE is stored as 'YYYY-MM-DD HH:MM:SS'.
				strSql.append("select * from TB_UM_PROMO_SCHEDULE ps where promo_id="
						+ obj_promo.key
						+ " and strftime('%Y-%m-%d %H:%M:%S','now', 'localtime') <= PS.END_DATE and ps.active=1 order by PS.START_DATE");
				String selectStatement1 = strSql.toString();
				openDataBase(); // open database
				Cursor c1;
				c1 = myDataBase.rawQuery(selectStatement1, null);

				if (c1.getCount() > 0) {

					// Ensures the list holds only this promotion's schedules before rows are
					// added.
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

				arrPromotions = obj_promo;
			} while (c.moveToNext());

		}
		c.close();

		return arrPromotions;
	}

	/**
	 * A branchid of zero or less matches any active, approved branch of the client. Returns null
	 * when nothing matches.
	 */
	public BranchDetails getBranchForClientidAndBranchId(int clientID, int branchid) {
		ArrayList<BranchDetails> al = new ArrayList<BranchDetails>();
		ArrayList<Integer> arrBranchIds = new ArrayList<Integer>();
		BranchDetails obj_branch = null; // Initialize BranchDetails Class Object for return

		StringBuffer strSql = new StringBuffer();
		strSql.append("select * from TB_UM_CLIENT_BRANCHES where active=1 and isapproved=1 and client_id="
				+ clientID);

		if (branchid > 0) strSql.append(" and branch_id =" + branchid); // optional branchid filter

		// At most one row is read, so the loop below runs once.
		strSql.append(" limit 0,1 ");
		String selectStatement = strSql.toString();
		openDataBase();
		Cursor c;
		c = myDataBase.rawQuery(selectStatement, null);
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
				}

				try {
					Double.parseDouble(c.getString(11));
					obj_branch.longitude = c.getString(11);
				} catch (Exception e) {
					obj_branch.longitude = "0.0";
				}
				// This reads the table with select *, so indexes 15, 16 and 19 are skipped and the
				// mapping depends on the table's column order.
				obj_branch.openCol1 = c.getString(12);
				obj_branch.openVal1 = c.getString(13);
				obj_branch.openCol2 = c.getString(14);
				obj_branch.isDefault = c.getInt(17);
				obj_branch.displayOrder = c.getInt(18);

				obj_branch.workingHours_ar = c.getString(20);
			} while (c.moveToNext());

		}
		c.close();
		return obj_branch;
	}
	
	/**
	 * Narrows the client's branches filter by filter. Each filter with selections keeps only the
	 * branches that also passed the earlier filters. For example, filter A gives {3, 5, 7}, then
	 * filter B is queried with branch_id in(3, 5, 7) and gives {5}. Filters with no selection are
	 * skipped, and an empty filterArray returns an empty list.
	 */
	public ArrayList<Integer> grabFilterBranchIdForClientId(int clientId, ArrayList<FilterMasterDetails> filterArray) {
		// StringBuffer to Create a Query
		StringBuffer strSql = new StringBuffer();
		ArrayList<Integer> filterBranchList = new ArrayList<Integer>();
		int size = filterArray.size();
		for (int i = 0; i < size; i++) {
			FilterMasterDetails filterMaster = filterArray.get(i);
			// Clear StringBuffer
			strSql.setLength(0);

			// Create Query
			strSql.append("SELECT cf.branch_id FROM TB_UM_CLIENT_FILTER cf where cf.Active=1 and cf.client_id="
											+ clientId);

			// cnt counts from 1 so the last selected item can be found and closes the parenthesis.
			int cnt = 1;
			int selectedItemCount = filterMaster.arrSelectedFilterItemObjectIndexes.size();

			if (selectedItemCount > 0) {
				strSql.append(" and cf.filter_id =" + filterMaster.key);
				strSql.append(" and cf.filter_info_id in(");
				
				if (selectedItemCount > 0) {
					for (int j = 0; j < selectedItemCount; j++) {

						int index = filterMaster.arrSelectedFilterItemObjectIndexes
								.get(j);
						// The selected entries are indexes into arrFilterItems, not filter item
						// keys.
						FilterItemDetails filterItem = filterMaster.arrFilterItems
								.get(index);
						/**< Last item closes the list, others are followed by a comma */
						if (cnt == selectedItemCount) {
							strSql.append(filterItem.key + ") ");

						} else {
							strSql.append(filterItem.key + ", ");
						}
						 cnt++;
					}
				}
				
				// restrict to the branches matched by the previous filters
				int filterBranchCnt = filterBranchList.size();
				cnt = 1;
				if (filterBranchCnt > 0) {
					// There is no leading space here. The ") " written after the previous list
					// supplies the separator, and the same applies to "group by" below.
					strSql.append("and cf.branch_id in(");
					for (int j = 0; j < filterBranchCnt; j++) {
						int filterItem = filterBranchList.get(j);
						/**< Last item closes the list, others are followed by a comma */
						if (cnt == filterBranchCnt) {
							strSql.append(filterItem + ") ");

						} else {
							strSql.append(filterItem + ", ");
						}
						cnt++;
					}
				}		

				strSql.append("group by cf.branch_id");
				String selectStatement = strSql.toString();
				openDataBase(); // open database
				Cursor c;
				c = myDataBase.rawQuery(selectStatement, null);

				// When a filter matches no branches, the list from the earlier filters is kept
				// unchanged.
				if (c.getCount() > 0) {
					if (filterBranchList.size() > 0) {
						filterBranchList.clear();
					} else {
						filterBranchList = new ArrayList<Integer>();
					}
					c.moveToFirst();
					do {
						filterBranchList.add(c.getInt(0));
					} while (c.moveToNext());

				}

				c.close();
			}
		}

		return filterBranchList;
	}

	/**
	 * Returns null when valid filters are given but match no branch, without querying the branches
	 * table. With no filters, or filters that fail isValidFiltersAvailable, any active branch of
	 * the client qualifies.
	 */
	public BranchDetails getDefaultBranchForClientid(int clientID, ArrayList<FilterMasterDetails> filterArray) {

		ArrayList<BranchDetails> arrList = new ArrayList<BranchDetails>();
		ArrayList<Integer> arrBranchIds = new ArrayList<Integer>(); // ArrayList for containing branchIds Based on Filters Applied
		BranchDetails obj_branch = null; // Initialize BranchDetails Class Object for return

		if(filterArray.size() > 0 && isValidFiltersAvailable(filterArray)){
			arrBranchIds = grabFilterBranchIdForClientId(clientID, filterArray);
			int cntBranch = arrBranchIds.size();
			if(cntBranch == 0) return obj_branch;
		}

		StringBuffer strSql = new StringBuffer();
		strSql.append("select * from TB_UM_CLIENT_BRANCHES where active=1 and client_id="
				+ clientID);

		// if any branchids returned against filters apply
		if(arrBranchIds.size() > 0) {
			int cntBranch = arrBranchIds.size();
			int cnt = 1;
			/**< Last item closes the list, others are followed by a comma */
			if (cntBranch > 0) {
				strSql.append(" and branch_id in(");
				for (int j = 0; j < cntBranch; j++) {
					if (cnt == cntBranch) {
						strSql.append(arrBranchIds.get(j) + ") ");
					} else {
						strSql.append(arrBranchIds.get(j) + ", ");
					}
					cnt = cnt + 1;
				}
			}
		}
		
		String selectStatement = strSql.toString();
		openDataBase();
		Cursor c;
		c = myDataBase.rawQuery(selectStatement, null);
		// There is no ORDER BY, and every row overwrites obj_branch, so the branch returned is the
		// last row SQLite yields.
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
				}

				try {
					Double.parseDouble(c.getString(11));
					obj_branch.longitude = c.getString(11);
				} catch (Exception e) {
					obj_branch.longitude = "0.0";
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
		return obj_branch;
	}

	public ArrayList<BranchContact> getBranchContactsForBranchId(int branchID) {
		ArrayList<BranchContact> arrBranchContacts = new ArrayList<BranchContact>();
		StringBuffer strSql = new StringBuffer();
		strSql.append("select * from TB_UM_BRANCH_CONTACT where branch_id="
				+ branchID + " and active=1 ");
		String selectStatement = strSql.toString();
		openDataBase(); // open database
		Cursor c;
		c = myDataBase.rawQuery(selectStatement, null);
		if (c.getCount() > 0) {
			c.moveToFirst();
			do {
				BranchContact obj_contact = new BranchContact();
				obj_contact.key = c.getInt(0);
				obj_contact.branch_id = c.getInt(1);

				if (c.getString(2).length() > 0) {
					obj_contact.contact_name_en = c.getString(2);
				}

				if (c.getString(3).length() > 0) {
					obj_contact.contact_name_ar = c.getString(3);
				}

				if (c.getString(4).length() > 0) {
					obj_contact.contact_num = c.getString(4);
				}

				arrBranchContacts.add(obj_contact);
			} while (c.moveToNext());

		}
		c.close();

		return arrBranchContacts;
	}

	public ArrayList<WebsiteDetails> getClientWebsitesForClientId(int clientID) {
		ArrayList<WebsiteDetails> arrWebsiteDetails = new ArrayList<WebsiteDetails>();
		StringBuffer strSql = new StringBuffer();
		strSql.append("select * from TB_UM_CLIENT_WEBSITES where active=1 and client_id="
				+ clientID);
		String selectStatement = strSql.toString();
		openDataBase(); // open database
		Cursor c;
		c = myDataBase.rawQuery(selectStatement, null);
		if (c.getCount() > 0) {
			c.moveToFirst();
			do {
				WebsiteDetails obj_website = new WebsiteDetails();
				obj_website.key = c.getInt(0);
				obj_website.client_id = c.getInt(1);

				if (c.getString(2).length() > 0) {
					obj_website.website_name = c.getString(2);
				}

				if (c.getString(3).length() > 0) {
					obj_website.website_url = c.getString(3);
				}

				arrWebsiteDetails.add(obj_website);
			} while (c.moveToNext());

		}
		c.close();

		return arrWebsiteDetails;
	}

	/**
	 * Lists active, approved clients in active, approved categories whose English or Arabic name
	 * matches searchString. GROUP BY client_id collapses a client listed under several categories
	 * into one row.
	 */
	public ArrayList<ClientDetails> getClientListForHomePage(String searchString) {
		ArrayList<ClientDetails> arrClients = new ArrayList<ClientDetails>();
		// Created String to build the query
		String strSql =
		"SELECT c.client_id,  "
						+ "c.client_name,  "
						+ "c.client_name_a,  "
						+ "c.client_brief_info,  "
						+ "c.client_brief_info_a,  "
						+ "c.client_detail_info,  "
						+ "c.client_detail_info_a,  "
						+ "c.client_image_retina,  "
						+ "c.client_image_normal,  "
						+ "c.active,  "
						+ "'alex',  "
						+ "c.client_sticky,  "
						+ "c.client_like_count,  "
						+ "c.client_dislike_count,  "
						+ "c.client_like_action,  "
						+ "c.isfavorite,  "
						+ "c.isapproved,  "
						+ "c.client_image_android ,"
						+ "c.Instagram, c.Facebook, c.Twitter,c.RatingCount, c.RatingAvg , "
						+ "cct.client_cat_tran_id,  "
						+ "0,  "
						+ "branches AS hasmorebranches,  "
						+ "cp.active editorpick,  "
						+ "u.client_parent_cat_id AS client_parent_cat_id,  "
						+ "u.client_cat_name AS parentcatname,  "
						+ "u.client_cat_name_a AS parencatname_a,  "
						+ "u.rgba , "
						+ "(SELECT COUNT(*)   FROM tb_um_listingratingreview r   WHERE r.clientid = c.client_id   AND r.isapproved = 1  and r.active=1 AND r.review <>'') AS reviewcount , "
						+ "c.featurednote ,"
						+ "c.featurednote_a ,"
						+ "c.client_featured_img_and,"
						+ "c.client_featured_img_data ,"
						+ "cct.featurelisting "
						+ "FROM tb_um_client_cat_tran cct,  "
						+ "tb_um_categories u,  "
						+ "tb_um_client c LEFT OUTER JOIN tb_um_client_to_push cp ON c.client_id = cp.client_id LEFT OUTER JOIN (SELECT z.client_id,    (CASE WHEN COUNT(*) > 1 THEN 1 ELSE 0 END) AS branches FROM tb_um_client_branches z GROUP BY z.client_id) cb ON c.client_id = cb.client_id "
						+ "WHERE cct.active = 1 and cct.isapproved=1 AND c.client_id = cct.client_id AND c.active = 1 and c.isapproved = 1 AND u.client_cat_id = cct.client_cat_id AND u.active = 1 and u.isapproved=1 AND u.client_cat_id  NOT IN (43,   44) "
						+ "AND (c.client_name LIKE ? OR c.client_name_a LIKE ? OR c.client_name LIKE ? OR c.client_name_a LIKE ?)"
						+ "GROUP BY c.client_id";

		// names starting with the search text, or with a word starting with it
		String[] likeArgs = new String[] {
				searchString + "%",
				searchString + "%",
				"% " + searchString + "%",
				"% " + searchString + "%" };

		openDataBase(); // open database

		Cursor c = null;
		try {

			// Run Query
			c = myDataBase.rawQuery(strSql, likeArgs);
		} catch (Exception e) {
			e.printStackTrace();
		}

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
				obj_client.sticky = c.getString(11);
				obj_client.client_count_like = c.getDouble(12);
				obj_client.client_count_dislike = c.getDouble(13);
				obj_client.client_action_like = c.getInt(14);
				obj_client.isFavoirite = c.getInt(15);
				obj_client.ISAPPROVED = c.getString(16);
				obj_client.client_imageURL_Android = c.getString(17);
				// Index 23 is client_cat_tran_id. Indexes 18 to 22 are read further down.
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
				obj_client.client_featured_img_data = c.getBlob(35);
				obj_client.featurelisting = c.getInt(36);

				arrClients.add(obj_client);
			} while (c.moveToNext());

		}
		if (c != null) {
			c.close();
		}

		return arrClients;

	}

}
