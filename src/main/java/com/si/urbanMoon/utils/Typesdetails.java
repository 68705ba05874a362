/*
 * Holds one displayable item of any type, with its texts, dates, images, event labels, rating and
 * review fields and social links, all as public fields set directly by other code. toString prints
 * most of them for logging.
 */
package com.si.urbanMoon.utils;

import android.graphics.Bitmap;

import java.util.Date;

public class Typesdetails {

    public String name,type,emailMoreInfo,value_en,id,value_ar;
    public String link;
    /**
     * Raw image bytes; toString prints the imgvalue label with no content.
     */
    public byte[] imgvalue;
    public String latitude,longitude;
    public Date startDate,endDate;
    public int client_id,evposition,promotype,days,rating,reviewcount;
    /**
     * The bitmaps are likewise left out of toString; only their labels appear.
     */
    public Bitmap bitmap,bitmapClientImage;
    public String  evtvtitle, evtvduration, evtvlocationdetails, evtvlocation, eventTitleDate;
    /**
     * This is the only field with a default: it starts as an empty string, while the other strings
     * start as null.
     */
    public String eventTitleTime = "";
    /**
     * A float average, whereas the upper-case RATING below is kept as text.
     */
    public float ratingavg;
    /**
     * These upper-case fields hold the same rating record as RatingDetails, all as strings.
     */
    public String LISTINGRRID,REGID,CLIENTID,CLIENTCATID,RATING,ACTIVE,ISAPPROVED,REVIEW,APPROVEDDATE;
    public String USERNAME,EMAIL_ADD,twlink,fblink,instlink;

    @Override
    public String toString()
    {
        return "Typesdetails [name=" + name + ", type=" + type
                + ",emailMoreInfo=" + emailMoreInfo
                + ", value_en=" + value_en + ", id=" + id
                + ", eventTitleDate=" + eventTitleDate
                + ", eventTitleTime=" + eventTitleTime
                + ", value_ar=" + value_ar
                + ", link=" + link + ", imgvalue="
                + ", latitude=" + latitude + ", longitude="
                + longitude + ", startDate=" + startDate + ", endDate=" + endDate
                + ", client_id=" + client_id +  ", evposition=" + evposition+ ", promotype=" + promotype
                + ", bitmap=" + ", evtvtitle=" + evtvtitle+ ", evtvduration=" + evtvduration
                + ", evtvlocationdetails=" + evtvlocationdetails + ", evtvlocation=" + evtvlocation
                + ", days=" + days + ", rating=" + rating + ", reviewcount=" + reviewcount
                + ", ratingavg=" + ratingavg+ ", LISTINGRRID=" + LISTINGRRID
                + ", REGID=" + REGID + ", CLIENTID=" + CLIENTID
                + ", CLIENTCATID=" + CLIENTCATID
                + ", RATING=" + RATING + ", ACTIVE=" + ACTIVE + ", ISAPPROVED=" + ISAPPROVED
                + ", REVIEW=" + REVIEW + ", APPROVEDDATE=" + APPROVEDDATE
                + ", USERNAME=" + USERNAME + ", EMAIL_ADD=" + EMAIL_ADD
                + ", bitmapClientImage=" + ", twlink=" + twlink
                + ", fblink=" + fblink + ", instlink=" + instlink +"]";
    }

}
