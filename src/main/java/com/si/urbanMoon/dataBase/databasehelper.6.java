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

public class databasehelper extends SQLiteOpenHelper {
    public SQLiteDatabase myDataBase;

    /**
     * Returns the last row that matches promoId, with its current schedules. When nothing matches
     * it returns an empty PromotionDetails, never null. Empty text columns leave the object's
     * default field values in place.
     */
    public PromotionDetails getValidPromotionsForPromotionId(int promoId) {
        PromotionDetails arrPromotions = new PromotionDetails();

        StringBuffer strSql = new StringBuffer();
        strSql.append("SELECT  ");
        strSql.append("promo_id,");
        strSql.append("  client_id,  ");
        strSql.append("   promo_type,   ");
        strSql.append("  promo_name,  ");
        strSql.append("   promo_name_a,  ");
        strSql.append("   promo_duration_desc,   ");
        strSql.append("  promo_duration_desc_a,  ");
        strSql.append("  promo_story, ");
        strSql.append("  promo_story_a,  ");
        strSql.append("  promo_location,   ");
        strSql.append("  promo_address,  ");
        strSql.append("  promo_location_a,   ");
        strSql.append("   promo_address_a, ");
        strSql.append("   latitude, ");
        strSql.append("   longitude, ");
        strSql.append("   telephonenumber1, ");
        strSql.append("   telephonenumber2, ");
        strSql.append("   email_address, ");
        strSql.append("   website,   ");
        strSql.append("  PROMOTION_IMAGE_ANDROID,  ");
        strSql.append("   promo_blob  ");
        strSql.append("  FROM tb_um_promos p");
        strSql.append(" where promo_id ="+promoId);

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
                if (c.getString(3).length() > 0)
                    obj_promo.promoName_en = c.getString(3);
                if (c.getString(4).length() > 0)
                    obj_promo.promoName_ar = c.getString(4);
                if (c.getString(5).length() > 0)
                    obj_promo.promoDutation_Desc_en = c.getString(5);
                if (c.getString(6).length() > 0)
                    obj_promo.promoDutation_Desc_ar = c.getString(6);

                if (c.getString(7).length() > 0)
                    obj_promo.promoStory_en = c.getString(7);
                if (c.getString(8).length() > 0)
                    obj_promo.promoStory_ar = c.getString(8);

                obj_promo.promoLocation_en = c.getString(9);
                obj_promo.promoAddress_en = c.getString(10);
                if(c.getString(11).length() > 0)
                    obj_promo.promoLocation_ar = c.getString(11);
                if(c.getString(12).length() > 0)
                    obj_promo.promoAddress_ar = c.getString(12);

                // keep the coordinate only if it parses as a number
                try {
                    Double.parseDouble(c.getString(13));
                    obj_promo.latitude = c.getString(13) ;
                } catch (Exception e) {
                    obj_promo.latitude = "0.0";
                    e.printStackTrace();
                }
                // Longitude is checked on its own, so a bad latitude does not reset it.
                try {
                    Double.parseDouble(c.getString(14));
                    obj_promo.longitude = c.getString(14) ;
                } catch (Exception e) {
                    obj_promo.longitude = "0.0";
                    e.printStackTrace();
                }
                obj_promo.telephonenumber1 = c.getString(15);
                obj_promo.telephonenumber2 = c.getString(16);
                obj_promo.email_id = c.getString(17) ;
                obj_promo.website = c.getString(18) ;
                obj_promo.client_imageURL_Android = c.getString(19);
                obj_promo.promo_image = c.getBlob(20);


                //Getting schedule values
                strSql.setLength(0);
                // END_DATE is compared as text against the current local time formatted
                // 'YYYY-MM-DD HH:MM:SS', so only end dates stored in that same zero-padded form
                // sort correctly. Schedules whose end has passed or that are inactive are left
                // out, and the rest come earliest start first.
                strSql.append("select * from TB_UM_PROMO_SCHEDULE ps where promo_id="+obj_promo.key+" and strftime('%Y-%m-%d %H:%M:%S','now', 'localtime') <= PS.END_DATE " + "and ps.active="+1+" order by PS.START_DATE");
                String selectStatement1 =strSql.toString();

                openDataBase();
                Cursor c1 = myDataBase.rawQuery(selectStatement1, null);
                if (c1.getCount()>0) {
                    // Calling size() requires arrPromoSchedule to be non-null on a new
                    // PromotionDetails. Either branch leaves an empty list before rows are added.
                    if (obj_promo.arrPromoSchedule.size()>0)
                        obj_promo.arrPromoSchedule.clear();
                    else
                        obj_promo.arrPromoSchedule =new ArrayList<PromoSchedule>();
                    c1.moveToFirst();
                    do {

                        PromoSchedule obj_Sched = new PromoSchedule();
                        // select * is read by position, so these indices depend on the column
                        // order of TB_UM_PROMO_SCHEDULE.
                        obj_Sched.key = c1.getInt(0);
                        obj_Sched.promo_id = c1.getInt(1);
                        if (c1.getString(2).length()>0)
                            obj_Sched.start_date = c1.getString(2);
                        if (c1.getString(3).length()>0)
                            obj_Sched.end_date = c1.getString(3);
                        if (c1.getString(4).length()>0)
                            obj_Sched.start_time = c1.getString(4);
                        if (c1.getString(5).length()>0)
                            obj_Sched.end_time = c1.getString(5);

                        obj_promo.arrPromoSchedule.add(obj_Sched);
                    } while (c1.moveToNext());
                }
                c1.close();
                // Each row replaces the previous result, so only the last row read is returned.
                arrPromotions = obj_promo;
            } while (c.moveToNext());
        }
        c.close();
        myDataBase.releaseMemory();
        return arrPromotions;
    }

    /**
     * Returns at most one active, approved branch of the client, or null when there is none. A
     * branchid of 0 or less accepts any branch of the client.
     */
    public BranchDetails getBranchForClientidAndBranchId(int clientID,int branchid) {
        ArrayList<BranchDetails> arrDefaultBranches = new ArrayList<BranchDetails>();
        ArrayList<BranchDetails> arrBranches = new ArrayList<BranchDetails>();
        BranchDetails obj_branch =null;
        StringBuffer strSql = new StringBuffer();
        strSql.append("select * from TB_UM_CLIENT_BRANCHES where active="+1+" and isapproved=1 and client_id=" + clientID );
        if(branchid > 0) {
            strSql.append(" and branch_id ="+branchid  );
        }
        strSql.append( " limit 0,1 ") ;
        String selectStatement = strSql.toString();
        openDataBase();

        Cursor c = myDataBase.rawQuery(selectStatement, null);
        if (c.getCount() > 0) {
            c.moveToFirst();
            do {
                obj_branch = new BranchDetails();
                // Values are read by position from select *. Columns 15, 16 and 19 are skipped, so
                // these indices depend on the table's column order.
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

                // A coordinate that does not parse as a number is stored as "0.0", never as the
                // raw text.
                try {
                    Double.parseDouble(c.getString(10));
                    obj_branch.latitude = c.getString(10);
                } catch (Exception e) {
                    obj_branch.latitude = "0.0";
                    e.printStackTrace();
                }
                try {
                    Double.parseDouble(c.getString(11));
                    obj_branch.longitude = c.getString(11);
                } catch (Exception e) {
                    obj_branch.longitude = "0.0";
                    e.printStackTrace();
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
        myDataBase.releaseMemory();

        return obj_branch;
    }




    //getting filter branch id
    public ArrayList<Integer> grabFilterBranchIdForClientId(int clientId,ArrayList<FilterMasterDetails> filterArray){
        // Each filter with selected items adds a condition. Items within one filter match as
        // alternatives through the IN list. Once the list holds branches, the next filter only
        // keeps branches already in it, so separate filters narrow the result together. Filters
        // with nothing selected are skipped.
        StringBuffer strSql = new StringBuffer();
        ArrayList<Integer> filterBranchList = new ArrayList<Integer>();
        for(int i=0;i<filterArray.size();i++){
            FilterMasterDetails filterMaster = filterArray.get(i);
            strSql.setLength(0);
            strSql.append("SELECT cf.branch_id FROM TB_UM_CLIENT_FILTER cf where cf.Active="+1+" and cf.client_id=" + clientId );
            int cnt = 1;
            int selectedItemCount = filterMaster.arrSelectedFilterItemObjectIndexes.size();
            if (selectedItemCount>0) {
                strSql.append(" and cf.filter_id ="+filterMaster.key);
                strSql.append(" and cf.filter_info_id in(");

                if (selectedItemCount >0) {
                    for(int j =0;j<selectedItemCount;j++)
                    {
                        // The selected list holds positions into arrFilterItems, not item keys.
                        // The key is read from the item at that position.
                        int index =filterMaster.arrSelectedFilterItemObjectIndexes.get(j);
                        FilterItemDetails filterItem = filterMaster.arrFilterItems.get(index);
                        // cnt is the 1-based position, so the last item closes the list. For
                        // selected item keys 4 and 7 this appends "in(4, 7) ".
                        if (cnt==selectedItemCount) {
                            strSql.append(filterItem.key +") ");
                        } else {
                            strSql.append(filterItem.key +", ");
                        }

                        cnt++;
                    }
                }
                cnt=1;

                // narrow down to the branches matched by the previous filters
                int filterBranchCnt = filterBranchList.size();
                if (filterBranchCnt > 0) {
                    // There is no leading space here. It relies on the ") " that closes the
                    // previous IN list.
                    strSql.append("and cf.branch_id in(");
                    for(int k =0;k<filterBranchCnt;k++)
                    {
                        int filterItem =filterBranchList.get(k);
                        if (cnt==filterBranchCnt) {
                            strSql.append(filterItem +") ");
                        } else {
                            strSql.append(filterItem +", ");
                        }

                        cnt++;
                    }
                }
                // This also relies on the trailing space before it. Grouping makes each branch id
                // appear once in the list.
                strSql.append("group by cf.branch_id");
                String selectStatement = strSql.toString();
                openDataBase();
                Cursor c = myDataBase.rawQuery(selectStatement, null);
                if (c.getCount()>0) {
                    if (filterBranchList.size()>0)
                        filterBranchList.clear();
                    else
                        filterBranchList =new ArrayList<Integer>();
                    c.moveToFirst();
                    do {
                        int filterBranchId = c.getInt(0);
                        filterBranchList.add(filterBranchId);
                    } while (c.moveToNext());
                }
                c.close();
                myDataBase.releaseMemory();
            }//end of if of count
        }
        return filterBranchList;
    }




    /**
     * Returns null without querying branches when usable filters match no branch. Otherwise it
     * takes the client's active branches, limited to the filtered ids when there are any. Unlike
     * getBranchForClientidAndBranchId, isapproved is not checked.
     */
    public BranchDetails getDefaultBranchForClientid(int clientID,ArrayList<FilterMasterDetails> filterArray) {
        ArrayList<BranchDetails> arrDefaultBranches = new ArrayList<BranchDetails>();
        ArrayList<Integer> arrBranchIds = new ArrayList<Integer>();
        BranchDetails obj_branch =null;
        if(filterArray.size() > 0){
            if(isValidFiltersAvailable(filterArray)) {
                arrBranchIds = grabFilterBranchIdForClientId(clientID, filterArray);
                int cntBranch =arrBranchIds.size();
                if(cntBranch == 0)
                    return obj_branch;
            }
        }
        StringBuffer strSql = new StringBuffer();
        strSql.append("select * from TB_UM_CLIENT_BRANCHES where active="+1+" and client_id=" + clientID );

        if(arrBranchIds.size() > 0){
            if (arrBranchIds.size() >0) {
                int cntBranch =arrBranchIds.size();
                int cnt=1;
                if (cntBranch >0) {
                    strSql.append(" and branch_id in(");
                    for(int j =0;j<cntBranch;j++)
                    {
                        if (cnt==cntBranch) {
                            strSql.append( arrBranchIds.get(j) +") ");
                        } else {
                            strSql.append(arrBranchIds.get(j) +", ");
                        }

                        cnt++;
                    }
                }
            }
        }
        String selectStatement = strSql.toString();
        openDataBase();

        Cursor c = myDataBase.rawQuery(selectStatement, null);
        if (c.getCount()>0) {
            c.moveToFirst();
            // Every row overwrites obj_branch, so the last row read is returned. With no ORDER BY,
            // which row comes last is up to SQLite.
            do {
                obj_branch = new BranchDetails();
                obj_branch.key = c.getInt(0);
                obj_branch.client_id = c.getInt(1);
                obj_branch.branch_name_en = c.getString(2);
                obj_branch.branch_name_ar= c.getString(3);
                obj_branch.branch_add_1_en= c.getString(4);
                obj_branch.branch_add_1_ar= c.getString(5);
                obj_branch.branch_add_2_en= c.getString(6);
                obj_branch.branch_add_2_ar=c.getString(7);
                obj_branch.emailAddress= c.getString(8);
                obj_branch.workingHours_en= c.getString(9);

                try {
                    // An empty coordinate goes straight to "0.0" without reaching the parse. Text
                    // that does not parse also ends as "0.0".
                    if (c.getString(10).length()>0) {
                        Double.parseDouble(c.getString(10));
                        obj_branch.latitude = c.getString(10);
                    }
                    else
                    obj_branch.latitude = "0.0";

                } catch (Exception e) {
                    obj_branch.latitude = "0.0";
                    e.printStackTrace();
                }
                try {
                    if (c.getString(11).length()>0) {
                        Double.parseDouble(c.getString(11));
                        obj_branch.longitude = c.getString(11);
                    }
                    else
                    {
                        obj_branch.longitude = "0.0";
                    }
                } catch (Exception e) {
                    obj_branch.longitude = "0.0";
                    e.printStackTrace();
                }
                obj_branch.openCol1 = c.getString(12);
                obj_branch.openVal1= c.getString(13);
                obj_branch.openCol2= c.getString(14);
                obj_branch.isDefault= c.getInt(17);
                obj_branch.displayOrder= c.getInt(18);
                obj_branch.workingHours_ar= c.getString(20);
            } while (c.moveToNext());
        }
        c.close();
        myDataBase.releaseMemory();

        return obj_branch;
    }



    /**
     * Returns only the branch's active contacts, or an empty list when there are none. Empty name
     * or number columns leave the field's default value.
     */
    public ArrayList<BranchContact> getBranchContactsForBranchId(int branchID) {

        ArrayList<BranchContact> arrBranchContacts = new ArrayList<BranchContact>();
//        TB_UM_BRANCH_CONTACT
        StringBuffer strSql = new StringBuffer();
        strSql.append("select * from TB_UM_BRANCH_CONTACT where branch_id=" + branchID + " and active="+1+" ");
        String selectStatement = strSql.toString();
        openDataBase();

        Cursor c = myDataBase.rawQuery(selectStatement, null);
        if (c.getCount() > 0) {
            c.moveToFirst();
            do {
                BranchContact obj_contact = new BranchContact();
                obj_contact.key = c.getInt(0);
                obj_contact.branch_id = c.getInt(1);
                if (c.getString(2).length()>0)
                    obj_contact.contact_name_en = c.getString(2);
                if (c.getString(3).length()>0)
                    obj_contact.contact_name_ar = c.getString(3);
                if (c.getString(4).length()>0)
                    obj_contact.contact_num = c.getString(4);

                arrBranchContacts.add(obj_contact);
            } while (c.moveToNext());
        }
        c.close();
        myDataBase.releaseMemory();
        return arrBranchContacts;
    }

    /**
     * Returns the client's active websites, or an empty list when there are none. An empty name or
     * URL leaves the field unset.
     */
    public ArrayList<WebsiteDetails> getClientWebsitesForClientId(int clientID) {

        ArrayList<WebsiteDetails> arrWebsiteDetails = new ArrayList<WebsiteDetails>();
        StringBuffer strSql = new StringBuffer();
        strSql.append("select * from TB_UM_CLIENT_WEBSITES where active="+1+" and client_id=" + clientID);
        String selectStatement = strSql.toString();
        openDataBase();

        Cursor c = myDataBase.rawQuery(selectStatement, null);
        if (c.getCount() > 0) {
            c.moveToFirst();
            do {
                WebsiteDetails obj_website = new WebsiteDetails();
                obj_website.key = c.getInt(0);
                obj_website.client_id = c.getInt(1);
                if (c.getString(2).length() > 0)
                    obj_website.website_name = c.getString(2);
                if (c.getString(3).length() > 0)
                    obj_website.website_url = c.getString(3);

                arrWebsiteDetails.add(obj_website);
            } while (c.moveToNext());
        }
        c.close();
        myDataBase.releaseMemory();
        return arrWebsiteDetails;
    }





    /**
     * Returns one entry per approved, active client in an approved, active category that matches
     * the search. The list is empty when nothing matches. On an exception it holds only the
     * clients read before the failure.
     */
    public ArrayList<ClientDetails> getClientsListForSearchText(String searchString) {
        ArrayList<ClientDetails> clientsList = new ArrayList<ClientDetails>();

        Cursor c = null;
        try {
            // matches names starting with the search text or having a word that starts with it
            String searchQry = "SELECT c.client_id,  c.client_name,  c.client_name_a,  c.client_brief_info,  c.client_brief_info_a,  c.client_detail_info,  c.client_detail_info_a,  c.client_image_retina,  c.client_image_normal,  c.active,  'alex',  c.client_sticky,  c.client_like_count,  c.client_dislike_count,  c.client_like_action,  c.isfavorite,  c.isapproved,  c.client_image_android ,c.Instagram, c.Facebook, c.Twitter,c.RatingCount, c.RatingAvg , cct.client_cat_tran_id,  0,  branches AS hasmorebranches,  cp.active editorpick,  u.client_parent_cat_id AS client_parent_cat_id,  u.client_cat_name AS parentcatname,  u.client_cat_name_a AS parencatname_a,  u.rgba , (SELECT COUNT(*)   FROM tb_um_listingratingreview r WHERE r.clientid = c.client_id   AND r.isapproved = 1  and r.active=1 AND r.review <>'') AS reviewcount , c.featurednote ,c.featurednote_a ,c.client_featured_img_and,c.client_featured_img_data ,cct.featurelisting FROM tb_um_client_cat_tran cct,  tb_um_categories u,  tb_um_client c LEFT OUTER JOIN tb_um_client_to_push cp ON c.client_id = cp.client_id LEFT OUTER JOIN (SELECT z.client_id, (CASE WHEN COUNT(*) > 1 THEN 1 ELSE 0 END) AS branches FROM tb_um_client_branches z GROUP BY z.client_id) cb ON c.client_id = cb.client_id WHERE cct.active = 1 and cct.isapproved=1 AND c.client_id = cct.client_id AND c.active = 1 and c.isapproved = 1 AND u.client_cat_id = cct.client_cat_id AND u.active = 1 and u.isapproved=1 AND u.client_cat_id  NOT IN (43, 44)"+

                    " AND (c.client_name LIKE ? OR c.client_name_a LIKE ? OR c.client_name LIKE ? OR c.client_name_a LIKE ?)"+
                    " GROUP BY c.client_id";
            // The text is bound to the ? placeholders, not spliced into the SQL. The first pair
            // matches names that begin with the text. The second pair matches a later word, so
            // "mo" finds "Blue Moon". A '%' or '_' typed by the user still acts as a LIKE
            // wildcard.
            String[] searchArgs = new String[] { searchString + "%", searchString + "%", "% " + searchString + "%", "% " + searchString + "%" };

            openDataBase();
            c = myDataBase.rawQuery(searchQry, searchArgs);

            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                do {
                    ClientDetails obj_client = new ClientDetails();
                    // Indices follow the select list above. Positions 10, 24 and 35 are selected
                    // but never read, so adding or removing a column shifts every index after it.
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
                    obj_client.sticky = (c.getString(11));
                    obj_client.client_count_like = c.getDouble(12);
                    obj_client.client_count_dislike = c.getDouble(13);
                    obj_client.client_action_like = c.getInt(14);
                    obj_client.isFavoirite = c.getInt(15);
                    obj_client.ISAPPROVED = c.getString(16);
                    obj_client.client_imageURL_Android = c.getString(17);
                    obj_client.client_CatTran_id = c.getInt(23);
                    // This is 1 when the client has more than one row in tb_um_client_branches,
                    // active or not. A client with no branch rows gets NULL here from the outer
                    // join.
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
                    // Counts only approved, active reviews whose text is not empty.
                    obj_client.reviewcount = c.getInt(31);
                    obj_client.featurednote = c.getString(32);
                    obj_client.featurednote_ar = c.getString(33);
                    obj_client.client_featured_img_and = c.getString(34);
                    obj_client.featurelisting=c.getInt(36);
                    clientsList.add(obj_client);

                } while (c.moveToNext());

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor stays null if rawQuery was never reached, hence the check before closing.
            if (c != null)
                c.close();
            myDataBase.releaseMemory();
        }

        return clientsList;
    }




}
