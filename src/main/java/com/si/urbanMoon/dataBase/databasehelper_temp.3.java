package com.si.urbanMoon.dataBase;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.si.urbanMoon.utils.CategoryDetails;
import com.si.urbanMoon.utils.ClientDetails;
import com.si.urbanMoon.utils.FilterItemDetails;
import com.si.urbanMoon.utils.FilterMasterDetails;
import com.si.urbanMoon.utils.Version;
import com.si.urbanMoon.utils.globalconstant;
import java.util.ArrayList;

public class databasehelper_temp extends SQLiteOpenHelper {

    public SQLiteDatabase myDataBase;


    /**
     * Returns every row of the Version table in cursor order. The list is empty if the table has
     * no rows.
     */
    public ArrayList<Version> getCurrentDatabaseVersion() {
        ArrayList<Version> Version_List = new ArrayList<Version>();

        openDataBase();
        Cursor c = myDataBase.rawQuery("select * from Version", null);

        // The do/while reads a row before testing, so it runs only after the count check and
        // moveToFirst have placed the cursor on a row.
        if (c.getCount() > 0) {
            c.moveToFirst();
            do {
                Version version=new Version();
                version.versionID=c.getInt(0);
                version.versionNumber=c.getDouble(1);
                version.ForceCloseNo=c.getInt(2);
                Version_List.add(version);
            } while (c.moveToNext());
        }

        c.close();
        SQLiteDatabase.releaseMemory();
        return Version_List;
    }


    public ArrayList<CategoryDetails> getParentCategories() {
        ArrayList<CategoryDetails> TB_UM_CATEGORIES_LIST = new ArrayList<CategoryDetails>();

        openDataBase();
        // A top-level category is a row that is its own parent. hasSubCategory is 1 when another
        // active, approved row names this one as its parent.
        Cursor c = myDataBase.rawQuery("SELECT CAT.*,(CASE WHEN (SELECT COUNT(*) FROM TB_UM_CATEGORIES B WHERE B.CLIENT_PARENT_CAT_ID=CAT.CLIENT_CAT_ID AND ACTIVE=1 and isapproved=1 AND B.CLIENT_CAT_ID<>CAT.CLIENT_CAT_ID)>0 then 1 else 0 end) hasSubCategory FROM TB_UM_CATEGORIES CAT WHERE CAT.ACTIVE = 1 and cat.isapproved=1  AND CLIENT_CAT_ID=CLIENT_PARENT_CAT_ID ORDER BY DISPLAY_ORDER", null);

        if (c.getCount() > 0) {
            c.moveToFirst();
            do {
                CategoryDetails cat_info = new CategoryDetails();
                cat_info.key = c.getInt(0);
                cat_info.category_name_en = c.getString(1);
                cat_info.category_name_ar = c.getString(2);
                cat_info.parentKey = c.getInt(3);
                cat_info.catImage_url_retina = c.getString(4);
                cat_info.catImage_url_normal = c.getString(5);
                cat_info.catImage_blob = c.getBlob(8);
                cat_info.RGBA=c.getString(9);
                // Column 11 is the computed hasSubCategory appended after CAT.*. This index
                // assumes TB_UM_CATEGORIES has exactly 11 columns (0..10).
                cat_info.hasSubCategory = c.getInt(11);
                TB_UM_CATEGORIES_LIST.add(cat_info);

            } while (c.moveToNext());
        }

        c.close();
        SQLiteDatabase.releaseMemory();
        return TB_UM_CATEGORIES_LIST;
    }

    public ArrayList<CategoryDetails> getSubCategoriesForParentKey(int parentKey) {
        ArrayList<CategoryDetails> TB_UM_CATEGORIES_LIST = new ArrayList<CategoryDetails>();

        openDataBase();
        // Rows that are their own parent are excluded, so a top-level category never lists itself
        // as its own child.
        Cursor c = myDataBase.rawQuery("SELECT cat.*,(CASE WHEN (SELECT COUNT(*) FROM TB_UM_CATEGORIES B WHERE B.CLIENT_PARENT_CAT_ID=CAT.CLIENT_CAT_ID AND ACTIVE=1 and isapproved=1 AND B.CLIENT_CAT_ID<>CAT.CLIENT_CAT_ID)>0 then 1 else 0 end) hasSubCategory FROM TB_UM_CATEGORIES cat where cat.ACTIVE=1 and CAT.CLIENT_CAT_ID<>CAT.CLIENT_PARENT_CAT_ID and CAT.CLIENT_PARENT_CAT_ID=" + parentKey + " order by cat.display_order", null);

        if (c.getCount() > 0) {
            c.moveToFirst();
            do {
                CategoryDetails cat_info = new CategoryDetails();
                cat_info.key = c.getInt(0);
                cat_info.category_name_en = c.getString(1);
                cat_info.category_name_ar = c.getString(2);
                cat_info.parentKey = c.getInt(3);
                cat_info.catImage_url_retina = c.getString(4);
                cat_info.catImage_url_normal = c.getString(5);
                cat_info.catImage_blob = c.getBlob(8);
                cat_info.RGBA=c.getString(9);
                cat_info.hasSubCategory = c.getInt(11);

                TB_UM_CATEGORIES_LIST.add(cat_info);
            } while (c.moveToNext());
        }
        c.close();
        SQLiteDatabase.releaseMemory();
        return TB_UM_CATEGORIES_LIST;

    }


    public ArrayList<FilterMasterDetails> getFilterMasterList(int categoryKey) {
        ArrayList<FilterMasterDetails> arrFilterMaster = new ArrayList<FilterMasterDetails>();
        StringBuffer strSql = new StringBuffer();
        StringBuffer strbufferforObjectkey = new StringBuffer();
        // A nonzero count of matching not-visible rows is true in the CASE, so isVisble2 is 0 when
        // the filter is hidden for this category and 1 otherwise.
        strSql.append("select FM.*,(Case when ( select count(*) from TB_UM_CAT_FILTER_NOTVISIBLE b where b.client_cat_id=" + categoryKey + " and b.filter_id=fm.filter_id and b.active=1 and b.isapproved=1 ) then 0 else 1 end ) isVisble2 from TB_UM_FILTER FM where  FM.active=1 and FM.isapproved=1 order by fm.display_order");


        String selectStatement = strSql.toString();

        openDataBase();
        Cursor c = myDataBase.rawQuery(selectStatement, null);

        if (c.getCount() > 0) {
            c.moveToFirst();
            do {
                FilterMasterDetails obj_filterMaster = new FilterMasterDetails();
                obj_filterMaster.key = c.getInt(0);
                obj_filterMaster.filterMaster_name_en = c.getString(1);
                obj_filterMaster.filterMaster_name_ar = c.getString(2);
                obj_filterMaster.filterMaster_imageURL_normal = c.getString(3);
                obj_filterMaster.filterMaster_imageURL_selected = c.getString(4);
                obj_filterMaster.displayOrder = c.getInt(5);
                obj_filterMaster.filter_image_normal = c.getBlob(8);
                obj_filterMaster.filter_image_selected = c.getBlob(9);
                // Column 11 is isVisble2, which relies on TB_UM_FILTER having 11 columns before
                // the appended one.
                obj_filterMaster.isVisible = c.getInt(11);



                arrFilterMaster.add(obj_filterMaster);

            } while (c.moveToNext());
        }

        c.close();

        return arrFilterMaster;

    }


    /**
     * Loads the filter masters, then attaches to each one its active, approved items, sorted by
     * upper-cased name in the current language.
     */
    public ArrayList<FilterMasterDetails> getFilterMasterListingForCategoryId(int categoryKey) {

        ArrayList<FilterMasterDetails> arrFilterMaster = new ArrayList<FilterMasterDetails>();
        arrFilterMaster = getFilterMasterList(categoryKey);

        StringBuffer strSql = new StringBuffer();
        StringBuffer strbufferforObjectkey = new StringBuffer();

        int size = arrFilterMaster.size();
        int i;

        // Builds a comma list with no trailing comma, e.g. keys 3, 7, 9 give "3,7,9".
        for (i = 0; i < size; i++) {
            FilterMasterDetails obj_filterMaster = arrFilterMaster
                    .get(i);
            if (i == size - 1)
                strbufferforObjectkey.append(obj_filterMaster.key);
            else
                strbufferforObjectkey.append(obj_filterMaster.key + ",");
        }
        strSql.append("select FI.* from TB_UM_FILTER_ITEM FI where FI.FILTER_Id in("
                + strbufferforObjectkey.toString()
                + ") and FI.ACTIVE=1 and FI.isapproved=1  Order by");

        if (globalconstant.isEnglishLanguage) {
            strSql.append(" Upper(fi.filter_item_name)");
        } else {
            strSql.append(" Upper(fi.filter_item_name_a)");
        }

        String selectFilterStatement = strSql.toString();
        openDataBase();
        Cursor c1 = myDataBase
                .rawQuery(selectFilterStatement, null);

        if (c1.getCount() > 0) {
            c1.moveToFirst();
            do {
                FilterItemDetails obj_FilterItem = new FilterItemDetails();
                obj_FilterItem.key = c1.getInt(0);
                obj_FilterItem.filterItem_filterId = c1.getInt(1);
                obj_FilterItem.filterItem_name_en = c1.getString(2);
                obj_FilterItem.filterItem_name_ar = c1.getString(3);
                obj_FilterItem.displayOrder = c1.getInt(4);
                // Each item goes to the master with the same filter id. An item whose id matches
                // no loaded master is dropped.
                for (i = 0; i < size; i++) {
                    FilterMasterDetails obj_filterMaster = arrFilterMaster
                            .get(i);
                    if (obj_filterMaster.key == obj_FilterItem.filterItem_filterId) {
                        obj_filterMaster.arrFilterItems.add(obj_FilterItem);
                        break;
                    }
                }
            } while (c1.moveToNext());
        }
        c1.close();
        return arrFilterMaster;

    }


    /**
     * Like the listing above, but it keeps only filters and items linked to the given clients, and
     * it runs one item query per filter.
     */
    public ArrayList<FilterMasterDetails> getFilterMasterListingImprovisedForCategoryId(int categoryKey, ArrayList<ClientDetails> clientArray) {

        ArrayList<FilterMasterDetails> arrFilterMaster = new ArrayList<FilterMasterDetails>();

        StringBuffer strSql = new StringBuffer();

        strSql.append("select FM.*, ifnull(nvf.active,0) as visibility from tb_um_filter fm left outer join tb_um_Cat_filter_notvisible nvf on fm.filter_id=nvf.filter_id and nvf.client_Cat_id=" + categoryKey + " , tb_UM_client c, tb_um_client_filter cf where cf.client_id=c.client_id and fm.active=1 and CF.ACTIVE=1 and cf.filter_id=fm.filter_id ");

        int clientCount = clientArray.size();

        // With an empty client list, no client restriction is added and filters linked to any
        // client are returned.
        if (clientCount > 0) {
            strSql.append("and cf.client_id in(");
        }

        for (int i = 0; i < clientCount; i++) {
            ClientDetails client = clientArray.get(i);

            if (i == clientCount - 1) {
                strSql.append(client.key + ")");
            } else {
                strSql.append(client.key + ",");
            }
        }
        // The join with clients gives one row per client for each filter, and grouping by filter
        // id collapses these into a single row.
        strSql.append(" group by fm.filter_id order by fm.display_order");


        String selectStatement = strSql.toString();
        openDataBase();
        Cursor c = myDataBase.rawQuery(selectStatement, null);

        if (c.getCount() > 0) {
            c.moveToFirst();
            do {
                FilterMasterDetails obj_filterMaster = new FilterMasterDetails();
                obj_filterMaster.key = c.getInt(0);
                obj_filterMaster.filterMaster_name_en = c.getString(1);
                obj_filterMaster.filterMaster_name_ar = c.getString(2);
                obj_filterMaster.filterMaster_imageURL_normal = c.getString(3);
                obj_filterMaster.filterMaster_imageURL_selected = c.getString(4);
                obj_filterMaster.displayOrder = c.getInt(5);
                obj_filterMaster.filter_image_normal = c.getBlob(8);
                obj_filterMaster.filter_image_selected = c.getBlob(9);
                // a row in the not-visible table marks the filter as hidden
                obj_filterMaster.isVisible = (c.getInt(11) == 1) ? 0 : 1;

                // The buffer is reused for the item query. The outer statement was copied to a
                // string before the cursor was opened, so clearing it is safe.
                strSql.setLength(0);
                strSql.append("select FI.* from TB_UM_FILTER_ITEM FI where FI.FILTER_Id=" + obj_filterMaster.key + " and FI.ACTIVE=1  and exists (select 1 from  TB_UM_CLIENT C,tb_um_client_filter cf where     C.CLIENT_ID=CF.CLIENT_ID and       CF.FILTER_INFO_ID=FI.FILTER_ITEM_ID and FI.ACTIVE=1  and CF.ACTIVE=1 ");

                if (clientCount > 0) {
                    strSql.append("and cf.client_id in(");
                }

                for (int i = 0; i < clientCount; i++) {
                    ClientDetails client = clientArray.get(i);

                    if (i == clientCount - 1) {
                        strSql.append(client.key + ")");
                    } else {
                        strSql.append(client.key + ",");
                    }
                }

                // This parenthesis closes the EXISTS subquery. When clients are given, the one
                // before it closes the IN list.
                strSql.append(") Order by ");
                if (globalconstant.isEnglishLanguage)
                    strSql.append(" Upper(fi.filter_item_name)");
                else {
                    strSql.append(" Upper(fi.filter_item_name_a)");
                }
                String selectFilterStatement = strSql.toString();
                openDataBase();
                Cursor c1 = myDataBase.rawQuery(selectFilterStatement, null);

                // The item list is replaced only when the query returns rows. Otherwise whatever
                // the master already holds is kept.
                if (c1.getCount() > 0) {
                    if (obj_filterMaster.arrFilterItems.size() > 0)
                        obj_filterMaster.arrFilterItems.clear();
                    else
                        obj_filterMaster.arrFilterItems = new ArrayList<>();
                    c1.moveToFirst();
                    do {
                        FilterItemDetails obj_FilterItem = new FilterItemDetails();
                        obj_FilterItem.key = c1.getInt(0);
                        obj_FilterItem.filterItem_filterId = c1.getInt(1);
                        obj_FilterItem.filterItem_name_en = c1.getString(2);
                        obj_FilterItem.filterItem_name_ar = c1.getString(3);
                        obj_FilterItem.displayOrder = c1.getInt(4);
                        obj_filterMaster.arrFilterItems.add(obj_FilterItem);
                    } while (c1.moveToNext());
                }
                c1.close();
                arrFilterMaster.add(obj_filterMaster);
            } while (c.moveToNext());
        }

        c.close();

        return arrFilterMaster;
    }

    /**
     * True when at least one filter has a selected item. An empty list gives false.
     */
    public boolean isValidFiltersAvailable(ArrayList<FilterMasterDetails> filterArray) {
        boolean isValidCheck = false;

        int size = filterArray.size();
        for (int i = 0; i < size; i++) {
            FilterMasterDetails filterMaster = filterArray.get(i);

            if (filterMaster.arrSelectedFilterItemObjectIndexes.size() > 0) {
                isValidCheck = true;
                break;
            }
        }
        return isValidCheck;
    }


    /**
     * Returns the ids of clients that match every filter with a selection. Each filter narrows the
     * list left by the previous one, e.g. {1,2,5} then {2,5,8} gives {2,5}. Filters with no
     * selection are skipped. The result is empty both when nothing matched and when no filter has
     * a selection.
     */
    public ArrayList<Integer> grabFilterClientIdForCategoryId(int categoryKey, ArrayList<FilterMasterDetails> filterArray) {

        StringBuffer strSql = new StringBuffer();
        String str;
        ArrayList<Integer> filterClientList = new ArrayList<>();

        int size = filterArray.size();
        for (int i = 0; i < size; i++) {
            strSql.setLength(0);
            str = "SELECT c.client_id FROM TB_UM_CLIENT c,TB_UM_CLIENT_FILTER cf, TB_UM_CLIENT_BRANCHES cb where cb.branch_id=cf.branch_id and cb.active=1 and  cb.isapproved=1 and   c.Active=1 and c.isapproved=1 ";
            strSql.append(str);

            FilterMasterDetails filterMaster = filterArray.get(i);
            int selectedItemCount = filterMaster.arrSelectedFilterItemObjectIndexes.size();
            if (selectedItemCount > 0) {
                strSql.append(" and c.client_id=cf.client_id and cf.filter_id =" + filterMaster.key + "  and cf.active=1 and cf.isapproved=1  ");
                strSql.append(" and cf.filter_info_id in(");
                int cnt = 1;
                if (selectedItemCount > 0) {
                    int sizeofSelectedFileter = filterMaster.arrSelectedFilterItemObjectIndexes.size();
                    int index;

                    for (int j = 0; j < sizeofSelectedFileter; j++) {
                        index = filterMaster.arrSelectedFilterItemObjectIndexes.get(j);
                        // The stored selections are positions in arrFilterItems, not item keys, so
                        // the item list must be in the same order as when the selections were
                        // made.
                        FilterItemDetails filterItem = filterMaster.arrFilterItems.get(index);

                        if (cnt == selectedItemCount) {
                            strSql.append(filterItem.key + ") ");
                        } else {
                            strSql.append(filterItem.key + ", ");
                        }
                        cnt++;
                    }
                }

                // narrow down to the clients matched by the previous filters
                int filterClientCnt = filterClientList.size();
                int filterItem;
                cnt = 1;
                if (filterClientCnt > 0) {
                    strSql.append("and c.client_id in(");

                    for (int k = 0; k < filterClientCnt; k++) {
                        filterItem = filterClientList.get(k);

                        if (cnt == filterClientCnt) {
                            strSql.append(filterItem + ") ");
                        } else {
                            strSql.append(filterItem + ", ");
                        }
                        cnt++;
                    }
                }
                strSql.append("group by c.client_id");

                String selectStatement = strSql.toString();
                // The previous client list has already been written into the SQL text above, so it
                // can be emptied before the new results are read.
                if (filterClientList.size() > 0)
                    filterClientList.clear();
                else
                    filterClientList = new ArrayList<Integer>();

                openDataBase();
                Cursor c = myDataBase.rawQuery(selectStatement, null);

                if (c.getCount() > 0) {
                    c.moveToFirst();
                    do {
                        filterClientList.add(c.getInt(0));

                    } while (c.moveToNext());
                }

                c.close();
                // Once one filter leaves no clients, later filters can only keep it empty, so the
                // remaining queries are skipped.
                if (filterClientList.size() == 0)
                    return filterClientList;
            }
        }
        return filterClientList;
    }

    /**
     * Returns null when no client has this id. If several rows match, the last blob read wins.
     */
    public byte[] getImageForClient(int client_id) {

        String str = "select CLIENT_IMAGE_OBJECT from TB_UM_CLIENT where client_id = " + client_id;

        byte[] blobval = null;
        openDataBase();
        Cursor c = myDataBase.rawQuery(str, null);

        if (c.getCount() > 0) {
            c.moveToFirst();
            do {
                blobval = c.getBlob(0);


            } while (c.moveToNext());
        }
        c.close();


        return blobval;

    }
}
