package com.si.urbanMoon.dataBase;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.si.urbanMoon.utils.AdvertisementDetails;
import com.si.urbanMoon.utils.ClientDetails;
import com.si.urbanMoon.utils.TipOfTheDay;
import com.si.urbanMoon.utils.globalconstant;
import java.util.ArrayList;

/**
 * Query helper over the app's SQLite tables. Every method calls openDataBase() before using
 * myDataBase and closes its cursor before returning.
 */
public class databasehelper_temp extends SQLiteOpenHelper
{
    public SQLiteDatabase myDataBase;

    /**
     * Function to check for favorite for client ID
     *
     *            ->returns int : the isFavorite value, 0 if the client is not found
     */
    public int checkForFavoriteForClientID(int client_id) {
        String strSql = "select isFavorite from tb_um_client where client_id="
                + client_id;
        // Stays 0 when no row matches; if several rows match, the last one read wins.
        int isFavoirte = 0;
        openDataBase();
        Cursor c = myDataBase.rawQuery(strSql, null);

        if (c.getCount() > 0) {
            c.moveToFirst();
            do {
                isFavoirte = c.getInt(0);

            } while (c.moveToNext());
        }

        c.close();

        return isFavoirte;

    }

    /**
     * Function to add Client In Archived Search for Client ID
     *
     *            -> the client ID
     */
    public void addClientInArchiveForClientId(int client_id) {

        // The new row's sequence_id is one more than the current largest. With a max of 7 it gets
        // 8. On an empty table ifNull turns the NULL max into 0, so the first row gets 1.
        String strSql = "INSERT INTO TB_UM_SAVED_SEARCHES ('client_id','sequence_id') VALUES ("
                + client_id
                + ", (select ifNull(max(sequence_Id),0)+1 from TB_UM_SAVED_SEARCHES) )";

        executeStatement(strSql);

    }

    /**
     * Function to get List of clients for range of miles
     *
     *            -> the range of miles
     * @return ArrayList<ClientDetails> : List of customers inside the range
     */
    public ArrayList<ClientDetails> getNearByCustomersForRangeOfMiles(
            double miles,String searchString) {
        ArrayList<ClientDetails> arrClients = new ArrayList<ClientDetails>();

        StringBuffer strSql = new StringBuffer();

        // Each client is represented by its nearest branch. A branch row is kept only when its
        // distance equals the smallest distance among that client's branches within miles. The
        // test is inclusive, so with miles 5 a branch at exactly 5 is kept. A client whose
        // branches all lie beyond the range gets a NULL minimum and is dropped. The
        // CB.CLIENT_ID=C.CLIENT_ID condition also drops clients with no branch at all. Missing
        // coordinates are measured as 0,0. DISTANCE is not a core SQLite function, so it must be
        // provided to the connection for this query to run.
        strSql
                .append("SELECT C.*, CCT.CLIENT_CAT_TRAN_ID,DISTANCE(ifNull(CB.LATITUDE,0), ifNull(CB.LONGITUDE,0),"
                        + globalconstant.currentLatitude
                        + ", "
                        + globalconstant.currentLongitude
                        + " ) as distance,"
                        + " (CASE WHEN (SELECT COUNT(*) FROM TB_UM_CLIENT_BRANCHES B WHERE C.CLIENT_ID=B.CLIENT_ID AND B.ACTIVE=1)>1 THEN 1 ELSE 0 END) HASMOREBRANCHES, "
                        + "CP.ACTIVE EDITORPICK, "
                        + "U.CLIENT_PARENT_CAT_ID AS CLIENT_PARENT_CAT_ID, "
                        + "U.CLIENT_CAT_NAME AS PARENTCATNAME,"
                        + "U.CLIENT_CAT_NAME_A as parentcatname_A,"
                        + "U.RGBA,"
                        + "U.CLIENT_CAT_ID,"
                        + "ifNull( (CASE WHEN "
                        + " (SELECT COUNT(*) FROM TB_UM_CATEGORIES G "
                        + " WHERE G.client_cat_id = U.CLIENT_PARENT_CAT_ID"
                        + " AND G.CLIENT_PARENT_CAT_ID <> G.client_cat_id) > 0"
                        + " THEN"
                        + " (SELECT DISPLAY_ORDER"
                        + " FROM TB_UM_CATEGORIES G "
                        + " WHERE G.client_cat_id = "
                        + "  (SELECT CLIENT_PARENT_CAT_ID"
                        + " FROM TB_UM_CATEGORIES G"
                        + " WHERE G.client_cat_id = U.CLIENT_PARENT_CAT_ID))"
                        + " ELSE (SELECT (G.DISPLAY_ORDER) FROM TB_UM_CATEGORIES G"
                        + " WHERE G.client_cat_id = U.CLIENT_PARENT_CAT_ID)"
                        + " END), u.display_order)" + " AS NEWDISPLAYORD, "
                        + "ifNull( (CASE WHEN"
                        + " (SELECT COUNT(*) FROM TB_UM_CATEGORIES G"
                        + " WHERE G.client_cat_id = U.CLIENT_PARENT_CAT_ID"
                        + " AND G.CLIENT_PARENT_CAT_ID <> G.client_cat_id) > 0"
                        + " THEN"
                        + " (SELECT DISPLAY_ORDER"
                        + " FROM TB_UM_CATEGORIES G"
                        + " WHERE G.client_cat_id = U.CLIENT_PARENT_CAT_ID)"
                        + " ELSE (SELECT (G.DISPLAY_ORDER) FROM TB_UM_CATEGORIES G"
                        + " WHERE G.client_cat_id = U.CLIENT_PARENT_CAT_ID) "
                        + "END), u.display_order)" + " AS NEWDISPLAYORD1 "
                        + "FROM TB_UM_CLIENT_CAT_TRAN CCT, "
                        + "TB_UM_CLIENT C "
                        + "LEFT OUTER JOIN TB_UM_CLIENT_TO_PUSH CP ON C.CLIENT_ID=CP.CLIENT_ID"
                        + " LEFT  OUTER JOIN TB_UM_CLIENT_BRANCHES CB ON C.CLIENT_ID=CB.CLIENT_ID "
                        + ",TB_UM_CATEGORIES U "
                        + "WHERE CCT.ACTIVE=1 "
                        + "AND C.CLIENT_ID=CCT.CLIENT_ID "
                        + "AND  u.client_cat_id=cct.client_cat_id "
                        + "and u.client_Cat_id not in (43,44) "
                        + "AND C.ACTIVE=1 "
                        + "AND CB.CLIENT_ID=C.CLIENT_ID "
                        + "  and u.active=1 "

                        + " and distance(ifNull(cb.latitude,0), ifNull(cb.longitude,0), "
                        + globalconstant.currentLatitude
                        + ", "
                        + globalconstant.currentLongitude
                        + ") IN (SELECT MIN(DISTANCE(ifNull(Z.LATITUDE,0), ifNull(Z.LONGITUDE,0), "
                        + globalconstant.currentLatitude
                        + ", "
                        + globalconstant.currentLongitude
                        + "))"
                        + " FROM TB_UM_CLIENT_BRANCHES Z"
                        + " WHERE Z.CLIENT_ID=C.CLIENT_ID and DISTANCE(ifNull(z.LATITUDE,0), ifNull(z.LONGITUDE,0), "
                        + globalconstant.currentLatitude
                        + ", "
                        + globalconstant.currentLongitude + ") <=" + miles + ")");

        // search terms are bound as arguments, not concatenated into the SQL
        ArrayList<String> args = new ArrayList<String>();
        // searchString must not be null. An empty string adds no name filter and returns every
        // client in range.
        if (searchString.length() > 0) {

            strSql.append(" and (C.CLIENT_NAME LIKE ?"
                    + " OR C.CLIENT_NAME_A LIKE ?"
                    + " OR C.CLIENT_NAME LIKE ?"
                    + " OR C.CLIENT_NAME_A LIKE ?)");
            // These four values must stay in the order of the four ? placeholders. For "sun" the
            // patterns are "sun%", which matches a name starting with it, and "% sun%", which
            // matches a later word such as "Blue Sun House". LIKE ignores ASCII case, so "Sun"
            // matches too.
            args.add(searchString + "%");
            args.add("% " + searchString + "%");
            args.add("% " + searchString + "%");
            args.add("% " + searchString + "%");

        }

        // NEWDISPLAYORD is the grandparent category's display order when the parent has a
        // different parent of its own, else the parent's. NEWDISPLAYORD1 is always the parent's.
        // Both fall back to the category's own display order when NULL. Sorting by both and then
        // by distance orders clients by top category, then subcategory, nearest first. GROUP BY
        // leaves one row per client, and when a client has tied branches or several categories,
        // SQLite takes the other columns from one of those rows.
        strSql.append(" group by c.client_id" + " order by NEWDISPLAYORD,"
                + "NEWDISPLAYORD1,distance");
        openDataBase();
        String strSql1 = strSql.toString();
        Cursor c = myDataBase.rawQuery(strSql1, args.toArray(new String[0]));

        if (c.getCount() > 0) {

            c.moveToFirst();
            do {
                ClientDetails obj_client = new ClientDetails();

                // Indexes 0 to 17 come from C.*, so they assume TB_UM_CLIENT has exactly 18
                // columns in this order. After them come CLIENT_CAT_TRAN_ID at 18, distance at 19,
                // HASMOREBRANCHES at 20, and so on up to CLIENT_CAT_ID at 26. Adding or reordering
                // a client column shifts every later index, and index 16 is never read.
                obj_client.key = c.getInt(0);
                // The length check leaves the field at its default when the column holds an empty
                // string.
                if (c.getString(1).length() > 0)
                    obj_client.client_name_en = c.getString(1);
                if (c.getString(2).length() > 0)
                    obj_client.client_name_ar = c.getString(2);
                if (c.getString(3).length() > 0)
                    obj_client.client_brief_en = c.getString(3);
                if (c.getString(4).length() > 0)
                    obj_client.client_brief_ar = c.getString(4);
                if (c.getString(5).length() > 0)
                    obj_client.client_detail_en = c.getString(5);
                if (c.getString(6).length() > 0)
                    obj_client.client_detail_ar = c.getString(6);
                if (c.getString(7).length() > 0)
                    obj_client.client_imageURL_retina = c.getString(7);
                if (c.getString(8).length() > 0)
                    obj_client.client_imageURL_normal = c.getString(8);
                if (c.getString(9).length() > 0)
                    obj_client.client_image_retina = c.getBlob(9);
                if (c.getString(10).length() > 0)
                    obj_client.client_image_normal = c.getBlob(10);
                if (c.getString(11).length() > 0)
                    obj_client.sticky = c.getString(11);
                obj_client.client_count_like = c.getDouble(12);
                obj_client.client_count_dislike = c.getDouble(13);
                obj_client.client_action_like = c.getInt(14);
                obj_client.isFavoirite = c.getInt(15);
                obj_client.client_imageURL_Android = c.getString(17);
                obj_client.client_CatTran_id = c.getInt(18);
                obj_client.distance = c.getDouble(19);
                obj_client.hasMoreBranches = c.getInt(20);
                obj_client.isEditorPick = c.getInt(21);
                obj_client.client_cat_parent_id = c.getInt(22);

                if (c.getString(23).length() > 0)
                    obj_client.client_cat_parentName_en = c.getString(23);
                if (c.getString(24).length() > 0)
                    obj_client.client_cat_parentName_ar = c.getString(24);
                if (c.getString(25).length() > 0)
                    obj_client.client_cat_parent_RGBA = c.getString(25);

                obj_client.client_cat_id = c.getInt(26);
                arrClients.add(obj_client);

            } while (c.moveToNext());

        }
        c.close();
        return arrClients;

    }

    /**
     * Function to get Client Like Count For Client Id
     *
     *            -> the client ID
     * @return double : the like count value
     */
    public double getClientLikeCountForClientId(int client_id) {
        // Stays 0 when the client does not exist.
        double likeCount = 0;
        openDataBase();
        String strSql = "select client_like_count from tb_um_client where client_id="
                + client_id;
        Cursor c = myDataBase.rawQuery(strSql, null);
        if (c.getCount() > 0) {
            c.moveToFirst();
            do {
                likeCount = c.getDouble(0);
            } while (c.moveToNext());
        }
        c.close();

        return likeCount;
    }

    /**
     * Function to get List of advertisements
     *
     * @return ArrayList<AdvertisementDetails> : List of advertisements
     */
    public ArrayList<AdvertisementDetails> getListOfAdvertisements() {
        ArrayList<AdvertisementDetails> arrAdvertisement = new ArrayList<AdvertisementDetails>();
        AdvertisementDetails obj_advt;
        openDataBase();
        // select * ties the indexes below to the table's column order; columns 3 and 9 are not
        // read.
        Cursor c = myDataBase
                .rawQuery(
                        "select * from TB_UM_ADVERTISEMENTS where active = 1 and isapproved=1  ",
                        null);

        if (c.getCount() > 0) {

            c.moveToFirst();
            do {
                obj_advt = new AdvertisementDetails();
                obj_advt.key = c.getInt(0);
                obj_advt.advt_Name = c.getString(1);
                obj_advt.advt_Image_retina_URL = c.getString(2);
                obj_advt.category_id = c.getInt(4);
                obj_advt.advt_Type = c.getString(5);
                obj_advt.advt_Location = c.getString(6);
                obj_advt.active = c.getInt(7);
                obj_advt.Advt_Image_Object = c.getBlob(8);
                obj_advt.advt_imageURL_Android = c.getString(10);
                obj_advt.websitelink = c.getString(11);
                obj_advt.client_id = c.getString(12);
                obj_advt.branch_id = c.getString(13);
                obj_advt.promo_id = c.getString(14);
                arrAdvertisement.add(obj_advt);
            } while (c.moveToNext());

        }

        c.close();

        return arrAdvertisement;
    }

    /**
     * Function to get "Tip Of The Day"
     *
     * @return TipOfTheDay : the tip of the day
     */
    public TipOfTheDay getTipOfTheDay() {
        // Stays null when no tip is active, so callers must handle a null result.
        TipOfTheDay tOD = null;
        // limit 0,1 returns at most one active tip, and with no ORDER BY which one is not fixed.
        String strSql = "select * from TB_UM_TIP_OF_DAY where active =1 limit 0,1";
        openDataBase();
        Cursor c = myDataBase.rawQuery(strSql, null);
        if (c.getCount() > 0) {
            c.moveToFirst();
            do {
                tOD = new TipOfTheDay();
                tOD.key = c.getInt(0);
                if (c.getString(1).length() > 0)
                    tOD.tip = c.getString(1);
                if (c.getString(2).length() > 0)
                    tOD.tip_a = c.getString(2);

            } while (c.moveToNext());
        }
        c.close();
        return tOD;
    }

    /**
     * Function to get Client details for Client Id
     *
     *            -> the Client ID
     * @return ClientDetails : the client details
     */
    public ClientDetails getClientDetailsForClientId(int client_id) {
        // Stays null unless the client and its category link are active, all three rows are
        // approved, and the category is not 43 or 44.
        ClientDetails obj_client = null;

        StringBuffer strSql = new StringBuffer();

        String s = "SELECT C.CLIENT_ID , C.CLIENT_NAME, C.CLIENT_NAME_A, C.CLIENT_BRIEF_INFO, C.CLIENT_BRIEF_INFO_A, C.CLIENT_DETAIL_INFO, C.CLIENT_DETAIL_INFO_A, C.CLIENT_IMAGE_RETINA, C.CLIENT_IMAGE_NORMAL, C.Active,'jorvan', C.CLIENT_STICKY, C.Client_Like_Count, C.Client_Dislike_Count, C.Client_Like_Action, C.isFavorite, C.isApproved, C.CLIENT_IMAGE_ANDROID, CCT.CLIENT_CAT_TRAN_ID,0,(CASE WHEN (SELECT COUNT(*) FROM TB_UM_CLIENT_BRANCHES B WHERE C.CLIENT_ID=B.CLIENT_ID AND B.ACTIVE=1)>1 THEN 1 ELSE 0 END) HASMOREBRANCHES, ifNull(CP.ACTIVE,0) EDITORPICK,u.client_parent_cat_id AS client_parent_cat_id, u.CLIENT_CAT_NAME as parentcatname,u.client_cat_name_a as parencatname_a, "
                + "u.RGBA FROM TB_UM_CLIENT_CAT_TRAN CCT,TB_UM_CATEGORIES u, TB_UM_CLIENT C LEFT OUTER JOIN TB_UM_CLIENT_TO_PUSH CP "
                + "ON C.CLIENT_ID=CP.CLIENT_ID left outer join tb_um_client_branches cb on c.client_id=cb.client_id "
                + "WHERE CCT.ACTIVE=1 AND C.CLIENT_ID=CCT.CLIENT_ID AND C.ACTIVE=1 AND u.client_Cat_id not in (43,44) "
                + " and  u.client_cat_id=cct.client_cat_id  AND  ifnull(cb.active,1)=1  and c.client_id="
                + client_id + "  group by c.client_id";

        String s1 = "SELECT C.CLIENT_ID , C.CLIENT_NAME, C.CLIENT_NAME_A, C.CLIENT_BRIEF_INFO, C.CLIENT_BRIEF_INFO_A, C.CLIENT_DETAIL_INFO, C.CLIENT_DETAIL_INFO_A, C.CLIENT_IMAGE_RETINA, C.CLIENT_IMAGE_NORMAL, C.Active,'jorvan', C.CLIENT_STICKY, C.Client_Like_Count, C.Client_Dislike_Count, C.Client_Like_Action, C.isFavorite, C.isApproved, C.CLIENT_IMAGE_ANDROID, C.Instagram,C.Facebook,C.Twitter,C.RatingCount,C.RatingAvg ,"
                + "CCT.CLIENT_CAT_TRAN_ID,0,(CASE WHEN (SELECT COUNT(*) FROM TB_UM_CLIENT_BRANCHES B WHERE C.CLIENT_ID=B.CLIENT_ID AND B.ACTIVE=1)>1 THEN 1 ELSE 0 END) HASMOREBRANCHES, ifNull(CP.ACTIVE,0) EDITORPICK,u.client_parent_cat_id AS client_parent_cat_id, u.CLIENT_CAT_NAME as parentcatname,u.client_cat_name_a as parencatname_a, u.RGBA FROM TB_UM_CLIENT_CAT_TRAN CCT,TB_UM_CATEGORIES u, TB_UM_CLIENT C LEFT OUTER JOIN TB_UM_CLIENT_TO_PUSH CP ON C.CLIENT_ID=CP.CLIENT_ID left outer join tb_um_client_branches cb on c.client_id=cb.client_id "
                + "WHERE CCT.ACTIVE=1 AND C.CLIENT_ID=CCT.CLIENT_ID AND C.ACTIVE=1 AND u.client_Cat_id not in (43,44) "
                + " and  u.client_cat_id=cct.client_cat_id  AND  ifnull(cb.active,1)=1  and c.client_id="
                + client_id + "  group by c.client_id";

        // hasmorebranches is 1 for more than one active, approved branch, 0 for exactly one, and
        // NULL for none, because the branch subquery is left-joined. reviewcount counts only
        // active, approved reviews with non-empty text. GROUP BY keeps one row even when the
        // client is linked to several categories.
        String Approvedquery = "SELECT C.CLIENT_ID , C.CLIENT_NAME, C.CLIENT_NAME_A, C.CLIENT_BRIEF_INFO, C.CLIENT_BRIEF_INFO_A, C.CLIENT_DETAIL_INFO, C.CLIENT_DETAIL_INFO_A, C.CLIENT_IMAGE_RETINA, C.CLIENT_IMAGE_NORMAL, C.Active,c.client_image_object, C.CLIENT_STICKY, C.Client_Like_Count, C.Client_Dislike_Count, C.Client_Like_Action, C.isFavorite, C.isApproved, C.CLIENT_IMAGE_ANDROID, C.Instagram,C.Facebook,C.Twitter,C.RatingCount,C.RatingAvg, "
                + "c.FEATUREDNOTE, c.FEATUREDNOTE_A, c.CLIENT_FEATURED_IMG_AND, c.Client_Featured_IMG_Data, "
                + "\tCCT.CLIENT_CAT_TRAN_ID,0,  branches AS hasmorebranches, ifNull(CP.ACTIVE,0) EDITORPICK,u.client_parent_cat_id AS client_parent_cat_id, u.CLIENT_CAT_NAME as parentcatname,u.client_cat_name_a as parencatname_a, u.RGBA, "
                + "\t(SELECT COUNT(*) "
                + " FROM tb_um_listingratingreview r "
                + " WHERE r.clientid = c.client_id "
                + " AND R.ACTIVE = 1 "
                + " AND r.review <> '' AND r.isapproved=1) AS reviewcount," + "cct.FEATURELISTING "
                + " FROM TB_UM_CLIENT_CAT_TRAN CCT,TB_UM_CATEGORIES u, TB_UM_CLIENT C LEFT OUTER JOIN TB_UM_CLIENT_TO_PUSH CP ON C.CLIENT_ID=CP.CLIENT_ID "
                + "\t left outer join (SELECT z.client_id,  (CASE WHEN COUNT(*) > 1 THEN 1 ELSE 0 END) AS branches  FROM tb_um_client_branches z  WHERE Z.ACTIVE = 1 AND Z.ISAPPROVED=1  GROUP BY z.client_id) cb on c.client_id=cb.client_id "
                + "WHERE CCT.ACTIVE=1 AND C.CLIENT_ID=CCT.CLIENT_ID AND C.ACTIVE=1 and cct.isapproved=1 and u.isapproved=1 AND C.ISAPPROVED=1 AND u.client_Cat_id not in (43,44) "
                + " and  u.client_cat_id=cct.client_cat_id "

                + " and c.client_id="
                + client_id + " group by c.client_id";

        strSql.append(Approvedquery);
        openDataBase();
        String strSql1 = strSql.toString();


        Cursor c = myDataBase.rawQuery(strSql1, null);

        if (c.getCount() > 0) {
            c.moveToFirst();

            do {
                obj_client = new ClientDetails();
                // Indexes follow the explicit select list: 0 to 26 are client columns, 27 is
                // CLIENT_CAT_TRAN_ID, 28 is a constant 0, 29 is hasmorebranches, and so on through
                // FEATURELISTING at 36. Any change to that list must shift these too.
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

                obj_client.client_image = c.getBlob(10);
                obj_client.sticky = c.getString(11);
                obj_client.client_count_like = c.getDouble(12);

                obj_client.client_count_dislike = c.getDouble(13);
                obj_client.client_action_like = c.getInt(14);
                obj_client.isFavoirite = c.getInt(15);
                obj_client.ISAPPROVED = c.getString(16);
                obj_client.client_imageURL_Android = c.getString(17);


                obj_client.instagramlink = c.getString(18);
                obj_client.facebooklink = c.getString(19);
                obj_client.twitterlink = c.getString(20);
                obj_client.rating = c.getInt(21);
                obj_client.ratingavg = c.getInt(22);
                obj_client.featurednote = c.getString(23);
                obj_client.featurednote_ar = c.getString(24);
                obj_client.client_featured_img_and = c.getString(25);
                obj_client.client_featured_img_data = c.getBlob(26);

                obj_client.client_CatTran_id = c.getInt(27);


                // Index 28 is the literal 0 in the select list, so this method always yields a
                // distance of 0.
                obj_client.distance = c.getDouble(28);


                obj_client.hasMoreBranches = c.getInt(29);

                obj_client.isEditorPick = c.getInt(30);

                obj_client.client_cat_parent_id = c.getInt(31);

                obj_client.client_cat_parentName_en = c.getString(32);

                obj_client.client_cat_parentName_ar = c.getString(33);

                obj_client.client_cat_parent_RGBA = c.getString(34);
                obj_client.reviewcount = c.getInt(35);

                obj_client.featurelisting = c.getInt(36);
            } while (c.moveToNext());

        }

        c.close();


        return obj_client;
    }


}
