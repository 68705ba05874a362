package com.si.urbanMoon.dataBase;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.si.urbanMoon.custom.ObjectSerializer;
import com.si.urbanMoon.utils.CategoryDetails;
import com.si.urbanMoon.utils.ClientDetails;
import com.si.urbanMoon.utils.FilterItemDetails;
import com.si.urbanMoon.utils.globalconstant;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Each public query or update calls openDataBase() first and SQLiteDatabase.releaseMemory()
 * afterwards. The favourites methods also need the static sharedPref to be assigned before they
 * run.
 */
public class databasehelper extends SQLiteOpenHelper {

	public static SharedPreferences sharedPref;
	public SQLiteDatabase myDataBase;

    public ArrayList<CategoryDetails> getCategoriesListForSearchText(String searchString) {
		ArrayList<CategoryDetails>categoriesList=new ArrayList<CategoryDetails>();

		Cursor c = null;
		try {

            // hasSubCategory is 1 when at least one other active category names this one as its
            // parent. A category listed as its own parent does not count. The four placeholders
            // are the English and Arabic names, each matched anywhere in the name.
            String searchQry = "SELECT cat.*,(CASE WHEN (SELECT COUNT(*) FROM TB_UM_CATEGORIES B WHERE B.CLIENT_PARENT_CAT_ID=CAT.CLIENT_CAT_ID AND ACTIVE=1 AND B.CLIENT_CAT_ID<>CAT.CLIENT_CAT_ID)>0 then 1" +
                    " else 0" +
                    " end) hasSubCategory FROM TB_UM_CATEGORIES cat where cat.ACTIVE=1 and (CAT.CLIENT_Cat_NAME like '%' || ? || '%%' or CAT.CLIENT_Cat_NAME_a like '%' || ? || '%%' or CAT.CLIENT_Cat_NAME like '%% %' || ? || '%%' or CAT.CLIENT_Cat_NAME_a like '%% %' || ? || '%%') AND CAT.isApproved=1 group by cat.CLIENT_CAT_ID order by cat.display_order";
            // String.valueOf turns a null argument into the text "null", so a null search looks
            // for that word. An empty string matches every active, approved category.
            String searchArg = String.valueOf(searchString);
            openDataBase();

			// The array must keep four entries, one for each ? in the query, in the same order.
			c = myDataBase.rawQuery(searchQry, new String[] { searchArg, searchArg, searchArg, searchArg });
			// The do/while reads the first row before testing, so it needs this count check to
			// skip empty results.
			if (c != null && c.getCount() > 0) {
				c.moveToFirst();
				do {
					CategoryDetails objCatDetails=new CategoryDetails();

					objCatDetails.key=c.getInt(0);
					objCatDetails.category_name_en=c.getString(1);
					objCatDetails.category_name_ar=c.getString(2);
					objCatDetails.parentKey=c.getInt(3);
					objCatDetails.catImage_url_retina=c.getString(4);
					objCatDetails.catImage_url_normal=c.getString(5);
					objCatDetails.catImage_blob=c.getBlob(8);
					objCatDetails.RGBA=c.getString(9);
					// Index 11 is hasSubCategory only while TB_UM_CATEGORIES has exactly 11
					// columns, because cat.* comes first in the select list. Adding a column to
					// the table shifts this index.
					objCatDetails.hasSubCategory=c.getInt(11);
                    categoriesList.add(objCatDetails);
				} while (c.moveToNext());
			}


		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			c.close();
			SQLiteDatabase.releaseMemory();
		}
		return categoriesList;
	}

	public ArrayList<FilterItemDetails> getFiltersListForSearchText(String searchString) {
		ArrayList<FilterItemDetails>filtersList=new ArrayList<FilterItemDetails>();

		Cursor c = null;
		try {
			// The patterns match a name that starts with the text, or a word inside the name that
			// starts with it. GROUP BY returns one row per category and filter item pair. The
			// string ends in "ORDER BY ", so a sort column must be appended before the query runs.
			String searchQry = "select FI.FILTER_ITEM_ID, FI.FILTER_ID, FI.FILTER_ITEM_NAME, FI.FILTER_ITEM_NAME_A, F.FILTER_NAME, F.FILTER_NAME_A,  CCT.CLIENT_CAT_TRAN_ID, CCT.CLIENT_CAT_ID, C.CLIENT_CAT_NAME, C.CLIENT_CAT_NAME_A from TB_UM_FILTER_ITEM FI, TB_UM_FILTER F, TB_UM_CLIENT_FILTER CF, TB_UM_CLIENT_CAT_TRAN CCT, TB_UM_CATEGORIES C, TB_UM_CLIENT CL where (FI.filter_item_name like  ? || '%' or FI.filter_item_name LIKE '% ' || ? || '%' or  FI.filter_item_name_a like  ? || '%' or FI.filter_item_name_a LIKE '% ' || ? || '%') and FI.Active = 1 and FI.isApproved = 1 AND FI.FILTER_ID = F.FILTER_ID AND F.ACTIVE = 1 AND F.ISAPPROVED = 1 AND FI.FILTER_ITEM_ID = CF.FILTER_INFO_ID AND FI.FILTER_ID = CF.FILTER_ID AND CF.ACTIVE = 1 AND CF.ISAPPROVED = 1  AND CF.CLIENT_ID = CCT.CLIENT_ID AND CCT.ACTIVE = 1 AND CCT.ISAPPROVED = 1 AND CCT.CLIENT_CAT_ID = C.CLIENT_CAT_ID AND C.ACTIVE = 1 AND C.ISAPPROVED = 1 AND CCT.CLIENT_ID = CL.CLIENT_ID AND CL.ACTIVE = 1 AND CL.ISAPPROVED = 1 AND CCT.CLIENT_CAT_ID NOT in (43,44) AND FI.FILTER_ID <> 6 GROUP BY CCT.CLIENT_CAT_ID, FI.FILTER_ITEM_ID ORDER BY ";
			String searchArg = String.valueOf(searchString);

			// The sort column follows the current language, so results come alphabetical in the
			// name the user sees.
			if (globalconstant.isEnglishLanguage)
				searchQry += " FI.FILTER_ITEM_NAME";
			else
				searchQry += " FI.FILTER_ITEM_NAME_A";
            openDataBase();
			System.out.println("test="+searchQry);

			c = myDataBase.rawQuery(searchQry, new String[] { searchArg, searchArg, searchArg, searchArg });
			if (c != null && c.getCount() > 0) {
				c.moveToFirst();
				do {
					FilterItemDetails filterItemDetails=new FilterItemDetails();

					filterItemDetails.key=c.getInt(0);
					filterItemDetails.filterItem_filterId=c.getInt(1);
					filterItemDetails.filterItem_name_en=c.getString(2);
					filterItemDetails.filterItem_name_ar=c.getString(3);
					filterItemDetails.filter_name_en=c.getString(4);
					filterItemDetails.filter_name_ar=c.getString(5);
					filterItemDetails.client_cat_tran_id=c.getInt(6);
					filterItemDetails.client_cat_id=c.getInt(7);
					filterItemDetails.client_cat_name=c.getString(8);
					filterItemDetails.client_cat_name_a=c.getString(9);
					filtersList.add(filterItemDetails);
				} while (c.moveToNext());
			}
			

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			c.close();
			SQLiteDatabase.releaseMemory();
		}
		return filtersList;
	}

    public  ArrayList<ClientDetails> getClientListingInNearBy(String searchString)
    {
        ArrayList<ClientDetails> arrClients = new ArrayList<>();
        try
        {
            // The LEFT OUTER JOIN on active branches gives one row per branch, so a client with
            // several branches appears several times. A client with no branch gets null branch_id,
            // latitude and longitude. Column 10 is a fixed literal and is never read. Distance is
            // always 0 here.
            String searchQuery= "SELECT c.client_id, "
                            + "c.client_name, "
                            + "c.client_name_a, "
                            + "c.client_brief_info, "
                            + "c.client_brief_info_a, "
                            + "c.client_detail_info, "
                            + "c.client_detail_info_a, "
                            + "c.client_image_retina, "
                            + "c.client_image_normal, "
                            + "c.active, "
                            + "'zahur', "
                            + "c.client_sticky, "
                            + "c.client_like_count, "
                            + "c.client_dislike_count, "
                            + "c.client_like_action, "
                            + "c.isfavorite, "
                            + "c.isapproved, "
                            + "c.client_image_android,"
							+ "c.Instagram, c.Facebook, c.Twitter,c.RatingCount, c.RatingAvg , "
                            + "cct.client_cat_tran_id, "
                            + "0 distance, "
                            + " ( CASE WHEN "
                            + "  (SELECT COUNT(*) "
                            + "   FROM tb_um_client_branches b "
                            + "   WHERE c.client_id = b.client_id "
                            + "   AND b.active = 1 and b.isapproved = 1 ) > 1 THEN "
                            + "    1 "
                            + "   ELSE "
                            + "    0 "
                            + "   END) hasmorebranches, "
                            + "  ifnull( "
                            + "  (SELECT cp.active "
                            + "   FROM tb_um_client_to_push cp "
                            + "   WHERE cp.client_id = c.client_id), "
                            + "     0) AS editorpick,  "
                            + "  u.client_parent_cat_id AS client_parent_cat_id, "
                            + "  u.client_cat_name AS parentcatname, "
                            + "  u.client_cat_name_a AS parentcatname_a, "
                            + "  u.rgba, "
                            + "  u.client_cat_id, "
                            + "  ifnull(( CASE WHEN  "
                            + "  (SELECT COUNT(*) "
                            + "   FROM tb_um_categories g "
                            + "   WHERE g.client_cat_id = u.client_parent_cat_id "
                            + "   AND g.client_parent_cat_id <> g.client_cat_id) > 0 THEN "
                            + "      (SELECT display_order "
                            + "       FROM tb_um_categories g "
                            + "       WHERE g.client_cat_id = "
                            + "        (SELECT client_parent_cat_id  FROM tb_um_categories g "
                            + "         WHERE g.client_cat_id = u.client_parent_cat_id)) "
                            + "     ELSE "
                            + "        (SELECT(g.display_order) "
                            + "         FROM tb_um_categories g "
                            + "         WHERE g.client_cat_id = u.client_parent_cat_id) "
                            + "     END), "
                            + "     u.display_order) AS newdisplayord,  "
						    + "ifnull(( CASE WHEN "
						    + " (SELECT COUNT(*) "
						    + "  FROM tb_um_categories g "
						    + "  WHERE g.client_cat_id = u.client_parent_cat_id "
						    + "  AND g.client_parent_cat_id <> g.client_cat_id) > 0 THEN"
						    + "      (SELECT display_order                                 "
						    + "       FROM tb_um_categories g                                  "
						    + "       WHERE g.client_cat_id = u.client_parent_cat_id)           "
						    + "      ELSE                                                        "
						    + "        (SELECT(g.display_order)                                  "
						    + "         FROM tb_um_categories g                                    "
						    + "         WHERE g.client_cat_id = u.client_parent_cat_id)               "
						    + "     END),                                                            "
						    + "     u.display_order) AS newdisplayord1,    "

						    +"     (SELECT COUNT(*)             "
						    + "    FROM tb_um_listingratingreview r           "
						    + "    WHERE r.clientid = c.client_id            "
						    + "    AND r.isapproved = 1  and r.active=1  AND r.review <>'') AS reviewcount   "
						    +",branch_id,   "
                            + "latitude,   "
                            + "longitude ,c.featurednote ,c.featurednote_a ,c.client_featured_img_and,c.client_featured_img_data ,cct.featurelisting FROM tb_um_client_cat_tran cct,   "
                            + "tb_um_client c "
							+ "LEFT OUTER JOIN   "
							+ " (SELECT * "
                            + "FROM tb_um_client_branches cb "
                            + "WHERE active = 1 and isapproved = 1) cb ON c.client_id = cb.client_id, "
                            + "  tb_um_categories u "
							+ "WHERE cct.active = 1 and cct.isapproved = 1 AND c.client_id = cct.client_id "
                            + " AND u.client_cat_id = cct.client_cat_id "
                            + " AND u.client_cat_id NOT IN(43,  44) "
                            + " AND c.active = 1 and c.isapproved = 1 AND u.active = 1  and u.isapproved = 1 and (C.CLIENT_NAME LIKE ? || '%' OR C.CLIENT_NAME_A LIKE ? || '%' OR C.CLIENT_NAME LIKE '% ' || ? || '%' OR C.CLIENT_NAME_A LIKE '% ' || ? || '%') ORDER BY newdisplayord, newdisplayord1";
            String searchArg = String.valueOf(searchString);

            openDataBase();

			// Result column indexes below follow the select list order exactly. Inserting a column
			// before latitude shifts every index after it.
			Cursor c = myDataBase.rawQuery(searchQuery, new String[] { searchArg, searchArg, searchArg, searchArg });

            if (c.getCount() > 0) {
                c.moveToFirst();

                do {
                    ClientDetails obj_client =new ClientDetails();

                    obj_client.key=c.getInt(0);

                    obj_client.client_name_en=c.getString(1);
                    obj_client.client_name_ar=c.getString(2);

                    obj_client.client_brief_en=c.getString(3);
                    obj_client.client_brief_ar=c.getString(4);

                    obj_client.client_detail_en=c.getString(5);
                    obj_client.client_detail_ar=c.getString(6);

                    obj_client.client_imageURL_retina=c.getString(7);
                    obj_client.client_imageURL_normal=c.getString(8);

                    obj_client.sticky=c.getString(11);
                    obj_client.client_count_like=c.getDouble(12);
                    obj_client.client_count_dislike=c.getDouble(13);

                    obj_client.client_action_like=c.getInt(14);
                    obj_client.isFavoirite=c.getInt(15);

					obj_client.client_imageURL_Android=c.getString(17);

					obj_client.instagramlink=c.getString(18);
					obj_client.facebooklink=c.getString(19);
					obj_client.twitterlink=c.getString(20);
					obj_client.rating=c.getInt(21);
					obj_client.ratingavg=c.getFloat(22);
                    obj_client.client_CatTran_id = c.getInt(23);


                    obj_client.distance=c.getDouble(24);
                    obj_client.hasMoreBranches=c.getInt(25);
                    obj_client.isEditorPick=c.getInt(26);
                    obj_client.client_cat_parent_id=c.getInt(27);
                    obj_client.client_cat_parentName_en=c.getString(28);
                    obj_client.client_cat_parentName_ar=c.getString(29);
                    obj_client.client_cat_parent_RGBA=c.getString(30);
                    obj_client.client_cat_id=c.getInt(31);
	                obj_client.newdisplayorder=c.getString(32);
	                obj_client.newdisplayorder1=c.getString(33);
					obj_client.reviewcount=c.getInt(34);
                    obj_client.branch_id=c.getInt(35);
                    // Keep the coordinate only if it parses as a number
                    try
                    {
                        String latitude = c.getString(36);
                        if (latitude != null && latitude.length() > 0)
                        {
                            // This parse is only a check. A value that is not a number is replaced
                            // by "0.0" in the catch, and the text is kept only when it parses.
                            // Null or empty text leaves the field unassigned.
                            Double.parseDouble(c.getString(36));
                            obj_client.latitude = c.getString(36);
                        }
                    }
                    catch (Exception e)
                    {
                        obj_client.latitude = "0.0";
                        e.printStackTrace();
                    }

                    try
                    {
                        String longitude = c.getString(37);
                        if (longitude != null && longitude.length() > 0)
                        {
                            Double.parseDouble(c.getString(37));
                            obj_client.longitude = c.getString(37);
                        }
                    }
                    catch (Exception e)
                    {
                        obj_client.longitude = "0.0";
                        e.printStackTrace();
                    }
					 obj_client.featurednote=c.getString(38);
					 obj_client.featurednote_ar=c.getString(39);
					obj_client.client_featured_img_and=c.getString(40);
					obj_client.featurelisting=c.getInt(42);

                    arrClients.add(obj_client);

                } while (c.moveToNext());
            }

            c.close();
            SQLiteDatabase.releaseMemory();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return arrClients;
    }
    
    //Update the image column of the given row and return true if a row was updated
	public boolean insertImageForTable(String tablename,String colName,
			String keyName, byte[] ch, int  id) {
		 // The result is true only when the update changed at least one row.
		 boolean retVal = false;
		try {
			openDataBase();

			ContentValues initialValues = new ContentValues();
			initialValues.put(colName, ch);
			// id is an int, so the where clause holds only digits and needs no quoting.
			myDataBase.update(tablename, initialValues, keyName + "=" + id,
					null);

			retVal = myDataBase.update(tablename, initialValues, keyName + "="
					+ id, null) > 0;

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			SQLiteDatabase.releaseMemory();
		}

		return retVal;
	}



	/************************************************
	* Update Sticky values for the Client *


	 ************************************************/
	public void updateStickyForClientId(int clientId,String s_sticky)
	{
		// This method has no try block, so any database exception reaches the caller.
		openDataBase();

		ContentValues initialValues = new ContentValues();
		initialValues.put("client_sticky",s_sticky);
		myDataBase.update("tb_um_client", initialValues,"client_id="+ clientId, null);

		SQLiteDatabase.releaseMemory();
	}



	/************************************************
	 * Update like, dislike and their values for this  particular client*
	 
		 ************************************************/
	public void updateClientLikeAction(int action,int like,int dislike,int c_Id)
		{
			// All four values are ints, so the concatenated SQL contains only numbers in the value
			// positions.
			String strSql="update tb_um_client set client_like_action=" + action + ", client_like_count=" + like + ", client_dislike_count=" + dislike + " where client_id =" + c_Id;
		executeStatement(strSql);
		}


	 /************************************************
	  * Update rating and rating count for this  particular client*

	  ************************************************/
	 public boolean updateRatingAction(String PratingCount,String PratingAvg,String PclientId)
	 {
		 boolean retVal = false;
		 try {
			 openDataBase();

			 ContentValues values = new ContentValues();
			 values.put("RatingCount", PratingCount);
			 values.put("RatingAvg", PratingAvg);
			 myDataBase.update("TB_UM_CLIENT", values, "CLIENT_ID=?", new String[] { PclientId });
			 // This is true whenever no exception occurs, even if no row has that CLIENT_ID.
			 // Counts and averages are stored as the given strings.
			 retVal = true;
		 } catch (Exception e) {
			 e.printStackTrace();
		 } finally {
			 SQLiteDatabase.releaseMemory();
		 }
		 return retVal;
	 }

	public void updateUserFavoriteClientId(int clId,int favorite)
	{
		// The database row is updated first, then the same status is mirrored into the shared
		// preferences map.
		String strSql="update TB_UM_CLIENT set isFavorite =" + favorite  + " where client_id=" + clId;

		executeStatement(strSql);
		updateUserFavouriteSharedPrefanceValue(clId,favorite);
	}
	public void updateUserFavouriteSharedPrefanceValue(int clientID,int favoStatus)
	{
		// This is a read-modify-write of the whole map. put replaces any earlier status for the
		// same client.
		HashMap<Integer,Integer> hashMap_fav = getFavoutireHashmap();
		hashMap_fav.put(clientID, favoStatus);
		saveFavoutireHashmap(hashMap_fav);
	}
	public void saveFavoutireHashmap(HashMap<Integer,Integer> hashMap_fav)
	{
		// If serialization throws, nothing is committed and the stored map stays as it was.
		SharedPreferences.Editor editor = sharedPref.edit();
		try
		{
			editor.putString("favoritehashmap", ObjectSerializer.serialize(hashMap_fav));
			// commit writes synchronously, so the new map is on disk when this returns.
			editor.commit();

		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

	}
	public HashMap<Integer,Integer> getFavoutireHashmap()
	{
		HashMap<Integer,Integer> list=new HashMap<Integer,Integer>();
		try
		{
			// The default is a serialized empty map, so the first read yields an empty map. On an
			// IOException the fresh empty map above is returned.
			list=(HashMap) ObjectSerializer.deserialize(sharedPref.getString("favoritehashmap", ObjectSerializer.serialize(new HashMap<Integer,Integer>())));

		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return list;
	}

  }
