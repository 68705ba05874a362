package com.si.urbanMoon.dataBase;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.si.urbanMoon.utils.PromoSchedule;
import com.si.urbanMoon.utils.PromotionDetails;
import java.util.ArrayList;

public class databasehelper extends SQLiteOpenHelper {

    public SQLiteDatabase myDataBase;

    //This function is to get the promotionlist of particular client or whole client lists, based on the time range type
    public ArrayList<PromotionDetails> getValidPromotionsForClientId(int clientId, int promoType) {
        ArrayList<PromotionDetails> arrPromotions = new ArrayList<PromotionDetails>();
        StringBuffer strSql = new StringBuffer();

        if (clientId < 0){
            // Flags per promotion: DAY when an active schedule covers today; WEEK when one starts
            // after today and at most 7 days ahead; mnth when one starts later but its year-month
            // span still holds the current month; yr when the current month is outside the span
            // but the current year is inside it and before the end month; OTHER when it starts in
            // a later year. The outer SELECT zeroes every flag after the first set one, so at most
            // one flag per row is 1. For example, a start 3 days ahead gives WEEK=1, and a start
            // 10 days ahead in the current month gives mnth=1. These use DATE('now') without
            // 'localtime', so they follow the UTC date, unlike the client query below.
            String strQuery =  "SELECT promo_id,   client_id,     promo_type,     promo_name,     promo_name_a,     promo_duration_desc,     promo_duration_desc_a,     promo_story,     promo_story_a,     promo_location,     promo_address,     promo_location_a,     promo_address_a,     latitude,     longitude,     telephonenumber1,     telephonenumber2,     email_address,     website,     PROMOTION_IMAGE_ANDROID,     promo_blob,      DAY,      (   CASE   WHEN DAY = 0 THEN WEEK   ELSE 0   END) AS   WEEK,     (   CASE   WHEN DAY = 0    AND WEEK = 0 THEN mnth   ELSE 0   END) AS   mnth,     (   CASE   WHEN DAY = 0    AND WEEK = 0    AND mnth = 0 THEN yr   ELSE 0   END) AS   yr,   (   CASE   WHEN DAY = 0    AND WEEK = 0    AND mnth = 0    and yr = 0    THEN OTHER   ELSE 0   END) AS   other , datediff  FROM     (SELECT p.*,       (      CASE      WHEN       (SELECT COUNT(*)        FROM tb_um_promo_schedule ps        WHERE ps.promo_id = p.promo_id        AND ps.active = 1        AND DATE('now') BETWEEN DATE(ps.start_date) AND DATE(ps.end_date)) > 0 THEN         1        ELSE         0        END)     AS     DAY,       (      CASE      WHEN       (SELECT COUNT(*)        FROM tb_um_promo_schedule ps        WHERE ps.promo_id = p.promo_id        AND ps.active = 1        AND DATE('now') NOT BETWEEN ps.start_date AND ps.end_date        AND DATE(ps.start_date) > DATE('now')        AND DATE(ps.start_date) <= DATE('now', '+7 days')) > 0 THEN         1        ELSE         0        END)     AS     WEEK,       (      CASE      WHEN       (SELECT COUNT(*)        FROM tb_um_promo_schedule ps        WHERE ps.promo_id = p.promo_id        AND ps.active = 1        AND DATE('now') < DATE(ps.start_date)        AND DATE('now') NOT BETWEEN DATE(ps.start_date) AND DATE(ps.end_date)        AND DATE('now', '+7 days') NOT BETWEEN DATE(ps.start_date) AND DATE(end_date)        AND strftime(' %Y %m', 'now') BETWEEN strftime(' %Y %m', ps.start_date) AND strftime(' %Y %m', ps.end_date)        ) > 0 THEN         1        ELSE         0        END)     AS     mnth,        (      CASE      WHEN       (SELECT COUNT(*)        FROM tb_um_promo_schedule ps        WHERE ps.promo_id = p.promo_id        AND ps.active = 1        AND DATE('now') NOT BETWEEN ps.start_date AND ps.end_date        AND DATE('now', '+7 days') NOT BETWEEN ps.start_date AND end_date        AND strftime(' %Y %m', 'now') NOT BETWEEN strftime(' %Y %m', ps.start_date) AND strftime(' %Y %m', ps.end_date)        AND strftime(' %Y', 'now') BETWEEN strftime(' %Y', ps.start_date) AND strftime(' %Y',ps.end_date)        AND strftime(' %Y %m', 'now') < strftime(' %Y %m', ps.end_date)) > 0 THEN         1        ELSE         0        END)     AS     yr,         (      CASE      WHEN       (SELECT COUNT(*)        FROM tb_um_promo_schedule ps        WHERE ps.promo_id = p.promo_id        AND ps.active = 1        AND DATE(ps.start_date) > DATE('now')        AND DATE('now') NOT BETWEEN ps.start_date AND ps.end_date        AND DATE('now', '+7 days') NOT BETWEEN ps.start_date AND end_date        AND strftime(' %Y %m', 'now') NOT BETWEEN strftime(' %Y %m', ps.start_date) AND strftime(' %Y %m', ps.end_date)        AND strftime(' %Y', 'now') NOT BETWEEN strftime(' %Y', ps.start_date) AND strftime(' %Y',ps.end_date)        ) > 0 THEN         1        ELSE         0        END)     AS     OTHER,    (SELECT (julianday(ps.start_date) - julianday(Date('now'))) FROM tb_um_promo_schedule ps        WHERE ps.promo_id = p.promo_id        AND ps.active = 1)  as datediff       FROM tb_um_promos p ";
            strSql.append(strQuery);
            // Each case must close the inner SELECT with ")" before ORDER BY. promoType 0, 1 and 3
            // map to promo_type 1, 2 and 3; promoType 2 takes every type.
            switch (promoType) {
                case 0:
                    strSql.append(" where p.active=1 and p.isapproved=1 and p.promo_type=1 )  order by datediff");

                    break;

                case 1:
                    strSql.append(" where p.active=1 and p.isapproved=1 and p.promo_type=2 )  order by datediff");

                    break;

                case 2:
                    strSql.append(" where p.active=1 and p.isapproved=1 )  order by datediff");

                    break;

                case 3:

                    strSql.append(" where p.promo_type=3 and p.active=1 and p.isapproved=1 )  order by datediff");
                    break;
            }
        }
        else{
            // A non-negative clientId keeps a promo only when it has an active schedule ending
            // today or later by local date. No time flags are selected, so timeRange keeps its
            // initial value.
            strSql.append(" SELECT promo_id,   client_id,   promo_type,   promo_name,   promo_name_a,   promo_duration_desc,   promo_duration_desc_a,   promo_story,   promo_story_a,   promo_location,   promo_address,   promo_location_a,   promo_address_a,   latitude,   longitude,   telephonenumber1,   telephonenumber2,   email_address,   website,   PROMOTION_IMAGE_ANDROID,     promo_blob from tb_um_promos p where exists ( select 1 from TB_UM_PROMO_SCHEDULE ps where ps.promo_id=p.promo_id and ps.active =1 and  strftime('%Y-%m-%d','now', 'localtime') <= PS.END_DATE ) and p.client_id="+ clientId);

            // Same promoType mapping as the whole-list query, but no closing parenthesis is needed
            // here.
            switch (promoType) {
                case 0:
                    strSql.append(" and p.promo_type=1 and p.active=1 and p.isapproved=1 ");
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
        // Columns 0 to 20 are in the same order in both queries. Columns 21 to 25 exist only in
        // the whole-list query and are read only when clientId < 0. An empty result returns an
        // empty list.
        if (c.getCount() > 0) {
            c.moveToFirst();
            do {
                PromotionDetails obj_promo = new PromotionDetails();
                obj_promo.key = c.getInt(0);
                obj_promo.client_id = c.getInt(1);
                obj_promo.promoType = c.getInt(2);
                // An empty text leaves the field at whatever PromotionDetails starts with.
                // Location and address in English (9, 10) are copied even when empty.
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

                // The text is kept only if it parses as a double; "24.5" stays "24.5", while "",
                // "abc" or null become "0.0".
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

                // The first set flag (day, week, month, year, other) gives the time range; rows with none are skipped
                if (clientId < 0){
                    if (c.getInt(21)==1){
                        obj_promo.timeRange=0;
                    }else if(c.getInt(22)==1){
                        obj_promo.timeRange=1;
                    }else if(c.getInt(23)==1){
                        obj_promo.timeRange=2;
                    }else if(c.getInt(24)==1){
                        obj_promo.timeRange=3;
                    }else if(c.getInt(25)==1){
                        obj_promo.timeRange=4;
                    }else {
                        // Inside a do-while, continue jumps to c.moveToNext(), so a row with no
                        // flag set is dropped and never reaches arrPromotions.
                        continue;
                    }
                }


                // The buffer still holds the main query; it is cleared before building the
                // per-promotion schedule query.
                strSql.setLength(0);
                // END_DATE is compared as text with a local "YYYY-MM-DD HH:MM:SS" string, so it
                // only works for a format that sorts in date order. Rows come back earliest start
                // first.
                strSql.append("select * from TB_UM_PROMO_SCHEDULE ps where promo_id="+obj_promo.key+" and strftime('%Y-%m-%d %H:%M:%S','now', 'localtime') <= PS.END_DATE and ps.active=1 order by PS.START_DATE");

                String selectStatement1 = strSql.toString();

                openDataBase();
                Cursor c1 = myDataBase.rawQuery(selectStatement1, null);
                // With no matching schedule rows the list is left as the new PromotionDetails
                // created it.
                if (c1.getCount() > 0) {
                    if (obj_promo.arrPromoSchedule.size() > 0) {
                        obj_promo.arrPromoSchedule.clear();
                    } else {
                        obj_promo.arrPromoSchedule = new ArrayList<PromoSchedule>();
                    }
                    c1.moveToFirst();


                    do {
                        PromoSchedule obj_Sched = new PromoSchedule();
                        // select * is read by position: key, promo_id, start_date, end_date,
                        // start_time, end_time. Reordering the table columns would shift these
                        // fields.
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
                // A promotion is added even when no schedule row matched.
                arrPromotions.add(obj_promo);


            } while (c.moveToNext());




        }
        c.close();

        // Asks SQLite to free memory it does not need once both cursors are closed.
        SQLiteDatabase.releaseMemory();
        return arrPromotions;
    }

    //This function is to get the promotionlist search results based on the search text and particular client or whole client lists, based on the time range type
    public ArrayList<PromotionDetails> getValidPromotionsForClientIdAndSearchText(int clientId,int promoType,String searchString) {
        ArrayList<PromotionDetails> arrPromotions = new ArrayList<PromotionDetails>();
        StringBuffer strSql = new StringBuffer();
        // Doubled quotes keep the search text inside the SQL string literal
        String safeSearchString = searchString == null ? null : searchString.replace("'", "''");

        // Everything below matches getValidPromotionsForClientId. The only difference is the name
        // filter in the whole-list, promoType 2 case.
        if (clientId < 0){
            String strQuery =  "SELECT promo_id,   client_id,     promo_type,     promo_name,     promo_name_a,     promo_duration_desc,     promo_duration_desc_a,     promo_story,     promo_story_a,     promo_location,     promo_address,     promo_location_a,     promo_address_a,     latitude,     longitude,     telephonenumber1,     telephonenumber2,     email_address,     website,     PROMOTION_IMAGE_ANDROID,     promo_blob,      DAY,      (   CASE   WHEN DAY = 0 THEN WEEK   ELSE 0   END) AS   WEEK,     (   CASE   WHEN DAY = 0    AND WEEK = 0 THEN mnth   ELSE 0   END) AS   mnth,     (   CASE   WHEN DAY = 0    AND WEEK = 0    AND mnth = 0 THEN yr   ELSE 0   END) AS   yr,   (   CASE   WHEN DAY = 0    AND WEEK = 0    AND mnth = 0    and yr = 0    THEN OTHER   ELSE 0   END) AS   other , datediff  FROM     (SELECT p.*,       (      CASE      WHEN       (SELECT COUNT(*)        FROM tb_um_promo_schedule ps        WHERE ps.promo_id = p.promo_id        AND ps.active = 1        AND DATE('now') BETWEEN DATE(ps.start_date) AND DATE(ps.end_date)) > 0 THEN         1        ELSE         0        END)     AS     DAY,       (      CASE      WHEN       (SELECT COUNT(*)        FROM tb_um_promo_schedule ps        WHERE ps.promo_id = p.promo_id        AND ps.active = 1        AND DATE('now') NOT BETWEEN ps.start_date AND ps.end_date        AND DATE(ps.start_date) > DATE('now')        AND DATE(ps.start_date) <= DATE('now', '+7 days')) > 0 THEN         1        ELSE         0        END)     AS     WEEK,       (      CASE      WHEN       (SELECT COUNT(*)        FROM tb_um_promo_schedule ps        WHERE ps.promo_id = p.promo_id        AND ps.active = 1        AND DATE('now') < DATE(ps.start_date)        AND DATE('now') NOT BETWEEN DATE(ps.start_date) AND DATE(ps.end_date)        AND DATE('now', '+7 days') NOT BETWEEN DATE(ps.start_date) AND DATE(end_date)        AND strftime(' %Y %m', 'now') BETWEEN strftime(' %Y %m', ps.start_date) AND strftime(' %Y %m', ps.end_date)        ) > 0 THEN         1        ELSE         0        END)     AS     mnth,        (      CASE      WHEN       (SELECT COUNT(*)        FROM tb_um_promo_schedule ps        WHERE ps.promo_id = p.promo_id        AND ps.active = 1        AND DATE('now') NOT BETWEEN ps.start_date AND ps.end_date        AND DATE('now', '+7 days') NOT BETWEEN ps.start_date AND end_date        AND strftime(' %Y %m', 'now') NOT BETWEEN strftime(' %Y %m', ps.start_date) AND strftime(' %Y %m', ps.end_date)        AND strftime(' %Y', 'now') BETWEEN strftime(' %Y', ps.start_date) AND strftime(' %Y',ps.end_date)        AND strftime(' %Y %m', 'now') < strftime(' %Y %m', ps.end_date)) > 0 THEN         1        ELSE         0        END)     AS     yr,         (      CASE      WHEN       (SELECT COUNT(*)        FROM tb_um_promo_schedule ps        WHERE ps.promo_id = p.promo_id        AND ps.active = 1        AND DATE(ps.start_date) > DATE('now')        AND DATE('now') NOT BETWEEN ps.start_date AND ps.end_date        AND DATE('now', '+7 days') NOT BETWEEN ps.start_date AND end_date        AND strftime(' %Y %m', 'now') NOT BETWEEN strftime(' %Y %m', ps.start_date) AND strftime(' %Y %m', ps.end_date)        AND strftime(' %Y', 'now') NOT BETWEEN strftime(' %Y', ps.start_date) AND strftime(' %Y',ps.end_date)        ) > 0 THEN         1        ELSE         0        END)     AS     OTHER,    (SELECT (julianday(ps.start_date) - julianday(Date('now'))) FROM tb_um_promo_schedule ps        WHERE ps.promo_id = p.promo_id        AND ps.active = 1)  as datediff       FROM tb_um_promos p ";
            strSql.append(strQuery);
            switch (promoType) {
                case 0:
                    strSql.append(" where p.active=1 and p.isapproved=1 and p.promo_type=1 )  order by datediff");

                    break;

                case 1:
                    strSql.append(" where p.active=1 and p.isapproved=1 and p.promo_type=2 )  order by datediff");

                    break;

                case 2:
                    // LIKE matches the text anywhere in the English or Arabic name, so the " %"
                    // word-start patterns add no extra rows. A null search text is concatenated as
                    // the word null.
                    strSql.append(" where p.active=1 and p.isapproved=1 and (promo_name like '%"+safeSearchString+"%%' or promo_name_a like '%"+safeSearchString+"%%' or promo_name like '%%"+" %"+safeSearchString+"%%' or promo_name_a like '%%"+" %"+safeSearchString+"%%') )  order by datediff");

                    break;

                case 3:

                    strSql.append(" where p.promo_type=3 and p.active=1 and p.isapproved=1 )  order by datediff");
                    break;
            }
        }
        else{
            // The search text is not applied for a non-negative clientId; the results equal
            // getValidPromotionsForClientId.
            strSql.append(" SELECT promo_id,   client_id,   promo_type,   promo_name,   promo_name_a,   promo_duration_desc,   promo_duration_desc_a,   promo_story,   promo_story_a,   promo_location,   promo_address,   promo_location_a,   promo_address_a,   latitude,   longitude,   telephonenumber1,   telephonenumber2,   email_address,   website,   PROMOTION_IMAGE_ANDROID,     promo_blob from tb_um_promos p where exists ( select 1 from TB_UM_PROMO_SCHEDULE ps where ps.promo_id=p.promo_id and ps.active =1 and  strftime('%Y-%m-%d','now', 'localtime') <= PS.END_DATE ) and p.client_id="+ clientId);

            switch (promoType) {
                case 0:
                    strSql.append(" and p.promo_type=1 and p.active=1 and p.isapproved=1 ");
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
        if (c.getCount() > 0) {
            c.moveToFirst();
            do {
                PromotionDetails obj_promo = new PromotionDetails();
                obj_promo.key = c.getInt(0);
                obj_promo.client_id = c.getInt(1);
                obj_promo.promoType = c.getInt(2);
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

                // The first set flag (day, week, month, year, other) gives the time range; rows with none are skipped
                if (clientId < 0){
                    if (c.getInt(21)==1){
                        obj_promo.timeRange=0;
                    }else if(c.getInt(22)==1){
                        obj_promo.timeRange=1;
                    }else if(c.getInt(23)==1){
                        obj_promo.timeRange=2;
                    }else if(c.getInt(24)==1){
                        obj_promo.timeRange=3;
                    }else if(c.getInt(25)==1){
                        obj_promo.timeRange=4;
                    }else {
                        continue;
                    }
                }


                strSql.setLength(0);
                strSql.append("select * from TB_UM_PROMO_SCHEDULE ps where promo_id="+obj_promo.key+" and strftime('%Y-%m-%d %H:%M:%S','now', 'localtime') <= PS.END_DATE and ps.active=1 order by PS.START_DATE");

                String selectStatement1 = strSql.toString();

                openDataBase();
                Cursor c1 = myDataBase.rawQuery(selectStatement1, null);
                if (c1.getCount() > 0) {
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
                arrPromotions.add(obj_promo);


            } while (c.moveToNext());




        }
        c.close();

        SQLiteDatabase.releaseMemory();
        return arrPromotions;
    }
}
