/*
 * Lists blog entries as fixed-height rows, inflating one new row view per getView call. Text,
 * typeface, alignment and arrow direction are chosen by globalconstant.isEnglishLanguage. Row
 * sizes come from values computed once in the constructor through globalconstant.getDp2Px. Widget
 * references are stored in fields on each call, so they only refer to the row built last, while
 * the returned view carries everything it needs.
 */
package com.si.urbanMoon.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.grppl.android.shell.CMBUMDroid.R;
import com.si.urbanMoon.utils.BlogDetails;
import com.si.urbanMoon.utils.globalconstant;
import com.si.urbanMoon.views.SITextView;

import java.util.ArrayList;

public class RSSAdapter extends BaseAdapter {

    Activity activity;
    ArrayList<BlogDetails> list;

    /**
     * Reassigned in every getView call, so reading them outside it gives the last row built, not
     * any particular row.
     */
    RelativeLayout rlRowParent;
    SITextView textView;
    ImageView imgThumb, imgArrow;
    Button btnok;
    int paddingInDp;
    int padding_commonInDp;

    public View expanded;
    RelativeLayout.LayoutParams param = null;
    LinearLayout.LayoutParams param1 = null;
    public static int highlightedposition = -1;
    int marginLeft = 0, marginRight = 0, marginTop = 0, marginBottom = 0;
    int itemHeight = 0;

    /**
     * Sizes are fixed at construction: 5 on each side, 0 at top and bottom and a row height of 40,
     * each passed through globalconstant.getDp2Px.
     */
    public RSSAdapter(Activity activity, ArrayList<BlogDetails> list) {
        this.activity = activity;
        this.list = list;

        paddingInDp = globalconstant.getDp2Px(20);
        padding_commonInDp = globalconstant.getDp2Px(5);

        marginLeft = globalconstant.getDp2Px(5);
        marginRight = globalconstant.getDp2Px(5);
        marginTop = globalconstant.getDp2Px(0);
        marginBottom = globalconstant.getDp2Px(0);
        itemHeight = globalconstant.getDp2Px(40);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(final int position, View covertView, final ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_rss_list_item, null);

        rlRowParent = (RelativeLayout) v.findViewById(R.id.rlRowParent);
        textView = (SITextView) v.findViewById(R.id.textView);
        imgArrow = (ImageView) v.findViewById(R.id.imagearrow);
        imgThumb = (ImageView) v.findViewById(R.id.imgthumb);


        BlogDetails obj_blog = list.get(position);

        // The text view and its row container get identical full-width params, itemHeight tall
        // with side margins. The container gets LinearLayout params because a params type has to
        // suit the parent view it is laid out in.
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, itemHeight);
        param.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        textView.setLayoutParams(param);

        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, itemHeight);
        param1.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        rlRowParent.setLayoutParams(param1);

        // English shows tweak_Name aligned left, with imgThumb as the visible right arrow. The
        // blog bitmap goes into imgArrow, which is then hidden. Arabic mirrors this with
        // tweak_Name_a, imgArrow as the left arrow and the bitmap in a hidden imgThumb, so in both
        // languages only the arrow image is visible.
        if (globalconstant.isEnglishLanguage) {
            textView.setText(obj_blog.tweak_Name);

            textView.setTypeface(globalconstant.face_en);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_EN);

            textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

            imgThumb.setImageResource(R.drawable.icon_arrow_right);

            imgArrow.setImageBitmap(obj_blog.bmp);
            imgArrow.setVisibility(View.GONE);
            imgThumb.setVisibility(View.VISIBLE);
        } else {
            textView.setText(obj_blog.tweak_Name_a);

            textView.setTypeface(globalconstant.face_ar);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, globalconstant.TXT_LARGE_AR);

            textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

            imgArrow.setImageResource(R.drawable.icon_arrow_left);

            imgThumb.setImageBitmap(obj_blog.bmp);
            imgThumb.setVisibility(View.GONE);
            imgArrow.setVisibility(View.VISIBLE);
        }

        v.setBackgroundResource(R.drawable.parent_list_item_click);

        return v;
    }


}
