package com.si.urbanMoon.dataBase;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.si.urbanMoon.utils.ClientDetails;
import com.si.urbanMoon.utils.ShareDetails;
import java.util.ArrayList;

/**
 * Reads catalogue, sharing and deal data through raw SQL and maps each result column by index onto
 * ClientDetails or ShareDetails fields.
 */
public class databasehelper extends SQLiteOpenHelper {
public SQLiteDatabase myDataBase;

		

	/* returns detail of client on basis of Client id  */
	public ClientDetails getClientDetailsForClientId(int client_id)
	{
		ClientDetails obj_client =null;
		StringBuffer strSql=new StringBuffer();
		String s="SELECT C.CLIENT_ID , C.CLIENT_NAME, C.CLIENT_NAME_A, C.CLIENT_BRIEF_INFO, C.CLIENT_BRIEF_INFO_A, C.CLIENT_DETAIL_INFO, C.CLIENT_DETAIL_INFO_A, C.CLIENT_IMAGE_RETINA, C.CLIENT_IMAGE_NORMAL, C.Active,'jordan', C.CLIENT_STICKY, C.Client_Like_Count, C.Client_Dislike_Count, C.Client_Like_Action, C.isFavorite, C.isApproved, C.CLIENT_IMAGE_ANDROID, CCT.CLIENT_CAT_TRAN_ID,0,(CASE WHEN (SELECT COUNT(*) FROM TB_UM_CLIENT_BRANCHES B WHERE C.CLIENT_ID=B.CLIENT_ID AND B.ACTIVE=1)>1 THEN 1 ELSE 0 END) HASMOREBRANCHES, ifNull(CP.ACTIVE,0) EDITORPICK,u.client_parent_cat_id AS client_parent_cat_id, u.CLIENT_CAT_NAME as parentcatname,u.client_cat_name_a as parencatname_a, u.RGBA FROM TB_UM_CLIENT_CAT_TRAN CCT,TB_UM_CATEGORIES u, TB_UM_CLIENT C LEFT OUTER JOIN TB_UM_CLIENT_TO_PUSH CP ON C.CLIENT_ID=CP.CLIENT_ID left outer join tb_um_client_branches cb on c.client_id=cb.client_id WHERE CCT.ACTIVE=1 AND C.CLIENT_ID=CCT.CLIENT_ID AND C.ACTIVE=1 AND u.client_Cat_id not in (43,44)  and  u.client_cat_id=cct.client_cat_id  AND  ifnull(cb.active,1)=1  and c.client_id="+client_id+"  group by c.client_id";
		String s1="SELECT C.CLIENT_ID , C.CLIENT_NAME, C.CLIENT_NAME_A, C.CLIENT_BRIEF_INFO, C.CLIENT_BRIEF_INFO_A, C.CLIENT_DETAIL_INFO, C.CLIENT_DETAIL_INFO_A, C.CLIENT_IMAGE_RETINA, C.CLIENT_IMAGE_NORMAL, C.Active,'jordan', C.CLIENT_STICKY, C.Client_Like_Count, C.Client_Dislike_Count, C.Client_Like_Action, C.isFavorite, C.isApproved, C.CLIENT_IMAGE_ANDROID, C.Instagram,C.Facebook,C.Twitter,C.RatingCount,C.RatingAvg ,CCT.CLIENT_CAT_TRAN_ID,0,(CASE WHEN (SELECT COUNT(*) FROM TB_UM_CLIENT_BRANCHES B WHERE C.CLIENT_ID=B.CLIENT_ID AND B.ACTIVE=1)>1 THEN 1 ELSE 0 END) HASMOREBRANCHES, ifNull(CP.ACTIVE,0) EDITORPICK,u.client_parent_cat_id AS client_parent_cat_id, u.CLIENT_CAT_NAME as parentcatname,u.client_cat_name_a as parencatname_a, u.RGBA FROM TB_UM_CLIENT_CAT_TRAN CCT,TB_UM_CATEGORIES u, TB_UM_CLIENT C LEFT OUTER JOIN TB_UM_CLIENT_TO_PUSH CP ON C.CLIENT_ID=CP.CLIENT_ID left outer join tb_um_client_branches cb on c.client_id=cb.client_id WHERE CCT.ACTIVE=1 AND C.CLIENT_ID=CCT.CLIENT_ID AND C.ACTIVE=1 AND u.client_Cat_id not in (43,44)  and  u.client_cat_id=cct.client_cat_id  AND  ifnull(cb.active,1)=1  and c.client_id="+client_id+"  group by c.client_id";
		// Every field below is read by position, so this select list and the reads must change
		// together. Column 10 is read as a blob and the literal 0 at 28 fills distance. Branches
		// counts only active, approved branch rows, giving 1 only for more than one. Categories 43
		// and 44 are excluded.
		String Approvedquery="SELECT C.CLIENT_ID , C.CLIENT_NAME, C.CLIENT_NAME_A, C.CLIENT_BRIEF_INFO, C.CLIENT_BRIEF_INFO_A, C.CLIENT_DETAIL_INFO, C.CLIENT_DETAIL_INFO_A, "
								+ "C.CLIENT_IMAGE_RETINA, C.CLIENT_IMAGE_NORMAL, C.Active,c.client_image_object, C.CLIENT_STICKY, C.Client_Like_Count, C.Client_Dislike_Count, "
								+ "C.Client_Like_Action, C.isFavorite, C.isApproved, C.CLIENT_IMAGE_ANDROID, C.Instagram,C.Facebook,C.Twitter,C.RatingCount,C.RatingAvg, "
								+ "c.FEATUREDNOTE, c.FEATUREDNOTE_A, c.CLIENT_FEATURED_IMG_AND, c.Client_Featured_IMG_Data, \tCCT.CLIENT_CAT_TRAN_ID,0,  "
								+ "branches AS hasmorebranches, ifNull(CP.ACTIVE,0) EDITORPICK,u.client_parent_cat_id AS client_parent_cat_id, u.CLIENT_CAT_NAME as parentcatname,"
								+ "u.client_cat_name_a as parencatname_a, u.RGBA, \t(SELECT COUNT(*)  FROM tb_um_listingratingreview r  WHERE r.clientid = c.client_id  "
								+ "AND R.ACTIVE = 1  AND r.review <> '' AND r.isapproved=1) AS reviewcount,cct.FEATURELISTING  FROM TB_UM_CLIENT_CAT_TRAN CCT,TB_UM_CATEGORIES u, TB_UM_CLIENT C LEFT OUTER JOIN TB_UM_CLIENT_TO_PUSH CP ON C.CLIENT_ID=CP.CLIENT_ID \t left outer join "
								+ "(SELECT z.client_id,  (CASE WHEN COUNT(*) > 1 THEN 1 ELSE 0 END) AS branches  "
								+ "FROM tb_um_client_branches z  WHERE Z.ACTIVE = 1 AND Z.ISAPPROVED=1  GROUP BY z.client_id) cb on c.client_id=cb.client_id WHERE CCT.ACTIVE=1 AND C.CLIENT_ID=CCT.CLIENT_ID AND C.ACTIVE=1 "
								+ "and cct.isapproved=1 and u.isapproved=1 AND C.ISAPPROVED=1 AND u.client_Cat_id not in (43,44)  and  u.client_cat_id=cct.client_cat_id  "
								+ "and c.client_id="+client_id+" group by c.client_id";
		strSql.append(Approvedquery);
		openDataBase();
		String strSql1=strSql.toString();
		Cursor c=myDataBase.rawQuery(strSql1, null);
		// The count check guards the do-while, which would otherwise read from an empty cursor
		// before moveToNext is tested.
		if(c.getCount()>0)
		{
			c.moveToFirst();
			
			// The query fixes client_id and groups by it, so at most one row comes back. If
			// nothing matches, obj_client stays null and null is returned.
			do
			{
				obj_client=new ClientDetails();
				obj_client.key=c.getInt(0);
				obj_client.client_name_en=c.getString(1);
				obj_client.client_name_ar=c.getString(2);
				obj_client.client_brief_en=c.getString(3);
				obj_client.client_brief_ar=c.getString(4);
				obj_client.client_detail_en=c.getString(5);
				obj_client.client_detail_ar=c.getString(6);
				obj_client.client_imageURL_retina=c.getString(7);
				obj_client.client_imageURL_normal=c.getString(8);
				obj_client.ACTIVE=c.getString(9);
				obj_client.client_image=c.getBlob(10);
				obj_client.sticky=c.getString(11);
				obj_client.client_count_like=c.getDouble(12);
				obj_client.client_count_dislike=c.getDouble(13);
				obj_client.client_action_like=c.getInt(14);
				obj_client.isFavoirite=c.getInt(15);
				obj_client.ISAPPROVED=c.getString(16);
				obj_client.client_imageURL_Android=c.getString(17);
				obj_client.instagramlink=c.getString(18);
				obj_client.facebooklink=c.getString(19);
				obj_client.twitterlink=c.getString(20);
				obj_client.rating=c.getInt(21);
				obj_client.ratingavg=c.getInt(22);
				obj_client.featurednote=c.getString(23);
				obj_client.featurednote_ar=c.getString(24);
				obj_client.client_featured_img_and=c.getString(25);
				obj_client.client_featured_img_data=c.getBlob(26);
				obj_client.client_CatTran_id=c.getInt(27);
				obj_client.distance=c.getDouble(28);
				obj_client.hasMoreBranches=c.getInt(29);
				obj_client.isEditorPick=c.getInt(30);
				obj_client.client_cat_parent_id=c.getInt(31);
				obj_client.client_cat_parentName_en=c.getString(32);
				obj_client.client_cat_parentName_ar=c.getString(33);
				obj_client.client_cat_parent_RGBA=c.getString(34);
				obj_client.reviewcount=c.getInt(35);
				obj_client.featurelisting=c.getInt(36);
			}while(c.moveToNext());		
		}
		c.close();
		
		// Called after the cursor is closed, so the memory its result held can be released.
		SQLiteDatabase.releaseMemory();
		return obj_client;
	}
	
	
	
	/* returns twitter text from db  */
	public ShareDetails getTwitterText()
	{
		ShareDetails obj_share=null;
		StringBuffer strSql=new StringBuffer();
		strSql.append("select * from TB_UM_SOCIAL_NETW_TEXT where active=1 ");
		String sqlstmt=strSql.toString();
		openDataBase();
		Cursor c=myDataBase.rawQuery(sqlstmt, null);
		if(c.getCount()>0)
		{
			c.moveToFirst();
			
			// Each pass replaces obj_share, so with several active rows only the last one returned
			// is kept. The query reads no share type, so this and getFacebookText read the same
			// rows.
			do
			{		obj_share=new ShareDetails();
					obj_share.key=c.getInt(0);
					obj_share.shareType=c.getInt(1);
					// An empty string leaves the field at its default instead of overwriting it.
					if(c.getString(2).length()>0){obj_share.startingText_en=c.getString(2);}
					if(c.getString(3).length()>0){obj_share.startingText_ar=c.getString(3);}
					if(c.getString(4).length()>0){obj_share.endingText_en=c.getString(4);}
					if(c.getString(5).length()>0){obj_share.endingText_ar=c.getString(5);}
					// With select *, index 8 depends on the table's column order, not on this
					// query.
					obj_share.requriedDefaultText=c.getInt(8);
			}while(c.moveToNext());		
		}
		c.close();
		
		SQLiteDatabase.releaseMemory();
		return obj_share;
	}
	
	
	
	/* returns facebook text from db  */
	public ShareDetails getFacebookText()
	{
		ShareDetails obj_share=null;
		StringBuffer strSql=new StringBuffer();

		strSql.append("select * from TB_UM_SOCIAL_NETW_TEXT where active=1");
		String sqlstmt=strSql.toString();
		openDataBase();
		Cursor c=myDataBase.rawQuery(sqlstmt, null);
		if(c.getCount()>0)
		{
			c.moveToFirst();
			
			do
			{		obj_share=new ShareDetails();
					obj_share.key=c.getInt(0);
					obj_share.shareType=c.getInt(1);
					if(c.getString(2).length()>0){obj_share.startingText_en=c.getString(2);}
					if(c.getString(3).length()>0){obj_share.startingText_ar=c.getString(3);}
					if(c.getString(4).length()>0){obj_share.endingText_en=c.getString(4);}
					if(c.getString(5).length()>0){obj_share.endingText_ar=c.getString(5);}
			}while(c.moveToNext());		
		}
		c.close();
		
		SQLiteDatabase.releaseMemory();
		return obj_share;
	}
	
	
	/* returns list of all the clients the user has marked as favorite  */
	public ArrayList<ClientDetails> getFavClients()
	{
		ArrayList<ClientDetails> arrClients=new ArrayList<ClientDetails>();
		
		// This list differs from the one in getClientDetailsForClientId: it has no isApproved
		// column, columns 24 and 25 are string literals, and column 26 is never read. Every index
		// after 15 is therefore shifted by one relative to that method. Its review count also has
		// no isapproved filter.
		String newsql="SELECT c.CLIENT_ID,  c.CLIENT_NAME, c.CLIENT_NAME_A, c.CLIENT_BRIEF_INFO, c.CLIENT_BRIEF_INFO_A, c.CLIENT_DETAIL_INFO, c.CLIENT_DETAIL_INFO_A, c.CLIENT_IMAGE_RETINA, c.CLIENT_IMAGE_NORMAL, "+
						"c.Active,'casey', c.CLIENT_STICKY, c.Client_Like_Count, c.Client_Dislike_Count, c.Client_Like_Action, c.isFavorite, c.CLIENT_IMAGE_ANDROID,  c.Instagram, c.Facebook, c.Twitter, "+
						"c.RatingCount, c.RatingAvg, c.FEATUREDNOTE, c.FEATUREDNOTE_A, 'casey', 'casey', c.Client_Featured_IMG_Data, cct.client_cat_tran_id, 0, branches AS hasmorebranches, cp.active editorpick, u.client_parent_cat_id AS client_parent_cat_id, u.client_cat_name AS parentcatname, u.client_cat_name_a AS parencatname_a, u.rgba, "+
						"(SELECT COUNT(*)  FROM tb_um_listingratingreview r  WHERE r.clientid = c.client_id  and active = 1  AND r.review <> '') AS reviewcount,cct.FEATURELISTING FROM tb_um_client_cat_tran cct, tb_um_categories u, tb_um_client c LEFT OUTER JOIN tb_um_client_to_push cp ON c.client_id = cp.client_id "+
						"LEFT OUTER JOIN (SELECT z.client_id,  (CASE WHEN COUNT(*) > 1 THEN 1 ELSE 0 END) AS branches "+
						" FROM tb_um_client_branches z  WHERE ACTIVE = 1 and Z.ISAPPROVED=1 GROUP BY z.client_id) cb"+
						" ON c.client_id = cb.client_id WHERE cct.active = 1 AND c.client_id = cct.client_id AND c.active = 1 AND u.client_cat_id = cct.client_cat_id "+
						"AND u.client_cat_id NOT IN(43,   44) AND c.isfavorite = 1 and c.isApproved =1 and u.isApproved=1 AND CCT.ISAPPROVED=1 GROUP BY c.client_id";		
		
		openDataBase();
		Cursor c=myDataBase.rawQuery(newsql, null);
		if(c.getCount()>0)
		{
			c.moveToFirst();
			
			do
			{
				// A new object per row, so every favourite client gets its own entry. An empty
				// list, not null, is returned when there are none.
				ClientDetails obj_client=new ClientDetails();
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
				obj_client.client_imageURL_Android=c.getString(16);
				obj_client.instagramlink=c.getString(17);
				obj_client.facebooklink=c.getString(18);
				obj_client.twitterlink=c.getString(19);
				obj_client.rating=c.getInt(20);
				// The average is read as a float here but as an int in
				// getClientDetailsForClientId.
				obj_client.ratingavg=c.getFloat(21);
				obj_client.featurednote=c.getString(22);
				obj_client.featurednote_ar=c.getString(23);
				obj_client.client_featured_img_and=c.getString(24);
				obj_client.client_CatTran_id=c.getInt(27);
				obj_client.distance=c.getDouble(28);
				obj_client.hasMoreBranches=c.getInt(29);
				obj_client.isEditorPick=c.getInt(30);
				obj_client.client_cat_parent_id=c.getInt(31);
				obj_client.client_cat_parentName_en=c.getString(32);
				obj_client.client_cat_parentName_ar=c.getString(33);
				obj_client.client_cat_parent_RGBA=c.getString(34);
				obj_client.reviewcount=c.getInt(35);
				obj_client.featurelisting=c.getInt(36);
				arrClients.add(obj_client);
			}while(c.moveToNext());		
		}
		c.close();
		
		SQLiteDatabase.releaseMemory();
		return arrClients;
	}
	
	
	/* returns the clients of the last saved searches, or null when none is known  */
	public ArrayList<ClientDetails> getLastTenRecords()
	{
		ArrayList<ClientDetails> arrClients=new ArrayList<ClientDetails>();
		int maxId=-1;
		
		StringBuffer strSql=new StringBuffer();
		// An aggregate MAX with no GROUP BY always yields exactly one row, even on an empty table,
		// where its value is NULL.
		String strSql1="SELECT max(sequence_id) from TB_UM_SAVED_SEARCHES";
		openDataBase();
		Cursor c1=myDataBase.rawQuery(strSql1, null);
		// maxId keeps -1 only if no row is read.
		if(c1.getCount()>0)
		{
			c1.moveToFirst();
						
			do
			{
				maxId=c1.getInt(0);
							
			}while(c1.moveToNext());		
		}
		c1.close();
		
		if(maxId ==-1)
		{
			return null;
		}
		else
		{
			// The range is inclusive at both ends and spans eleven sequence ids, e.g. maxId 25
			// selects 15 to 25. GROUP BY keeps one row per client even if it was saved in several
			// searches, and the rows come newest search first.
			strSql.append(" SELECT  C.CLIENT_ID , C.CLIENT_NAME, C.CLIENT_NAME_A, C.CLIENT_BRIEF_INFO, C.CLIENT_BRIEF_INFO_A, C.CLIENT_DETAIL_INFO, C.CLIENT_DETAIL_INFO_A, C.CLIENT_IMAGE_RETINA, C.CLIENT_IMAGE_NORMAL, C.Active,'jordan', C.CLIENT_STICKY, C.Client_Like_Count, C.Client_Dislike_Count, C.Client_Like_Action, C.isFavorite, C.isApproved, C.CLIENT_IMAGE_ANDROID,  c.Instagram, c.Facebook, c.Twitter," +
								"c.RatingCount, c.RatingAvg, CCT.CLIENT_CAT_TRAN_ID,0,(CASE WHEN (SELECT COUNT(*) FROM TB_UM_CLIENT_BRANCHES B WHERE C.CLIENT_ID=B.CLIENT_ID AND B.ACTIVE=1 and b.isapproved =1 )>1 THEN 1 ELSE 0 END) HASMOREBRANCHES, CP.ACTIVE EDITORPICK, u.client_parent_cat_id  AS client_parent_cat_id, u.CLIENT_CAT_NAME " +
								" as parentcatname ,u.client_cat_name_a as parencatname_a, u.RGBA, (SELECT COUNT(*)  FROM tb_um_listingratingreview r  WHERE r.clientid = c.client_id  AND r.isapproved = 1 and r.active=1   AND r.review <> '') AS reviewcount,c.featurednote ,c.featurednote_a ,c.client_featured_img_and,c.client_featured_img_data,cct.featurelisting "+
								"FROM TB_UM_CLIENT_CAT_TRAN CCT, TB_UM_CATEGORIES u, TB_UM_CLIENT C LEFT OUTER JOIN TB_UM_CLIENT_TO_PUSH CP ON C.CLIENT_ID=CP.CLIENT_ID ,TB_UM_SAVED_SEARCHES tss " +
								"WHERE CCT.ACTIVE=1 and cct.isapproved =1 AND C.CLIENT_ID=CCT.CLIENT_ID AND u.client_cat_id=cct.client_cat_id " +
										"and u.client_Cat_id not in (43, 44) AND C.ACTIVE=1  and c.isapproved =1 and c.client_id= tss.client_id  " +
										"and sequence_id between "+maxId+"-10 and "+maxId+" group by c.client_id order by tss.sequence_id desc");
	
			
			
			Cursor c=myDataBase.rawQuery(strSql.toString(), null);
			if(c.getCount()>0)
			{
				c.moveToFirst();
				
				do
				{
					ClientDetails obj_client=new ClientDetails();
					obj_client.key=c.getInt(0);
					obj_client.client_name_en=c.getString(1);
					obj_client.client_name_ar=c.getString(2);
					obj_client.client_brief_en=c.getString(3);
					obj_client.client_brief_ar=c.getString(4);
					obj_client.client_detail_en=c.getString(5);
					obj_client.client_detail_ar=c.getString(6);
					obj_client.client_imageURL_retina=c.getString(7);
					obj_client.client_imageURL_normal=c.getString(8);
					obj_client.client_image=c.getBlob(10);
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
					obj_client.client_CatTran_id=c.getInt(23);
					obj_client.distance=c.getDouble(24);
					obj_client.hasMoreBranches=c.getInt(25);
					obj_client.isEditorPick=c.getInt(26);
					obj_client.client_cat_parent_id=c.getInt(27);
					obj_client.client_cat_parentName_en=c.getString(28);
					obj_client.client_cat_parentName_ar=c.getString(29);
					obj_client.client_cat_parent_RGBA=c.getString(30);
					obj_client.reviewcount=c.getInt(31);
					obj_client.featurednote=c.getString(32);
					obj_client.featurednote_ar=c.getString(33);
					obj_client.client_featured_img_and=c.getString(34);
					obj_client.client_featured_img_data=c.getBlob(35);
					obj_client.featurelisting=c.getInt(36);
					arrClients.add(obj_client);
				}while(c.moveToNext());		
			}
			c.close();
			
			SQLiteDatabase.releaseMemory();
			return arrClients;
		}	
		
	}
	
	/* returns the ids of the approved deals active today, newest first  */
	public ArrayList<Integer> getDealIDs()
	{
		ArrayList<Integer> arrList=new ArrayList<Integer>();
		openDataBase();
		// date('now') is evaluated in UTC, and BETWEEN is inclusive, so a deal counts on both its
		// start and end day. date() drops any time part of the stored values. dealID breaks ties
		// between deals that share a start date.
		String sqlstmt_En="SELECT dealID " +
				"FROM TB_UM_DEALS" +
				" where date('now') between date(startdate) and date(enddate) and active = 1 and isapproved =1 order by startdate desc, dealID desc";
		
		Cursor c=myDataBase.rawQuery(sqlstmt_En, null);
		if(c.getCount()>0)
		{
			c.moveToFirst();
			
			do
			{
				int key=c.getInt(0);
				arrList.add(key);			
			}while(c.moveToNext());		
		}
		c.close();
		
		SQLiteDatabase.releaseMemory();
		
		
		return arrList;
	}
	
	
}
