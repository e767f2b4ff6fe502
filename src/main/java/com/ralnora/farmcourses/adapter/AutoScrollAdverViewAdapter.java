/*
 * Supplies pages for AutoScrollAdverView from an AnnouncementGroupForView. Each page is one
 * inflated auto_scroll_item with up to four news rows, and setItem fills them from one
 * AnnouncementGroup. setNewsInfo labels each row with its news type or first article tag, and
 * makes a tap open the detail screen for the article type. The constructor refuses data without at
 * least one group, so a constructed adapter starts with a non-empty list.
 */
package com.ralnora.farmcourses.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.NewsDetailActivity2;
import com.ralnora.farmcourses.activity.PicNewsDetailActivity;
import com.ralnora.farmcourses.entity.entity.AnnouncementGroup;
import com.ralnora.farmcourses.entity.entity.AnnouncementGroupForView;
import com.ralnora.farmcourses.entity.entity.IndexNews;
import com.ralnora.farmcourses.widget.AutoScrollAdverView;

public class AutoScrollAdverViewAdapter {

    private AnnouncementGroupForView mDatas;

    private Context mContext;

    public AutoScrollAdverViewAdapter(Context context, AnnouncementGroupForView datas) {

        mContext = context;
        mDatas = datas;
        // Throws RuntimeException on null data or an empty group list, so callers must check
        // before creating the adapter.
        if (mDatas == null || mDatas.getData() == null || mDatas.getData().isEmpty()) {
            throw new RuntimeException("nothing to show");
        }
    }

    public int getCount() {
        return mDatas == null ? 0 : mDatas.getData().size();
    }

    public AnnouncementGroup getItem(int i) {
        return mDatas.getData().get(i);
    }

    public View getView(AutoScrollAdverView adverView) {
        // Inflated with no parent, so layout params from the item's root are not applied until the
        // view is added somewhere.
        return LayoutInflater.from(adverView.getContext()).inflate(R.layout.auto_scroll_item, null);
    }

    public void setItem(View view, AnnouncementGroup data) {

        final TextView typeTxt1 = (TextView) view.findViewById(R.id.txt_news_type1);
        TextView titleTxt1 = (TextView) view.findViewById(R.id.txt_news_title1);
        LinearLayout l1 = (LinearLayout) view.findViewById(R.id.llayout1);
        // The first row is always filled; a group with no announcements makes get(0) throw
        // IndexOutOfBoundsException.
        IndexNews news1 = data.getAnnouncemens().get(0);
        setNewsInfo(news1, typeTxt1, titleTxt1, l1);

        TextView typeTxt2 = (TextView) view.findViewById(R.id.txt_news_type2);
        TextView titleTxt2 = (TextView) view.findViewById(R.id.txt_news_title2);
        LinearLayout l2 = (LinearLayout) view.findViewById(R.id.llayout2);
        // Rows two to four show only when the group has that many items and are set GONE
        // otherwise, so a reused page view does not keep older rows; a group of 2 shows rows one
        // and two.
        if (data.getAnnouncemens().size() > 1) {
            IndexNews news2 = data.getAnnouncemens().get(1);
            setNewsInfo(news2, typeTxt2, titleTxt2, l2);
            l2.setVisibility(View.VISIBLE);
        } else {
            l2.setVisibility(View.GONE);
        }

        TextView typeTxt3 = (TextView) view.findViewById(R.id.txt_news_type3);
        TextView titleTxt3 = (TextView) view.findViewById(R.id.txt_news_title3);
        LinearLayout l3 = (LinearLayout) view.findViewById(R.id.llayout3);
        if (data.getAnnouncemens().size() > 2) {
            IndexNews news3 = data.getAnnouncemens().get(2);
            setNewsInfo(news3, typeTxt3, titleTxt3, l3);
            l3.setVisibility(View.VISIBLE);
        } else {
            l3.setVisibility(View.GONE);
        }
        TextView typeTxt4 = (TextView) view.findViewById(R.id.txt_news_type4);
        TextView titleTxt4 = (TextView) view.findViewById(R.id.txt_news_title4);
        LinearLayout l4 = (LinearLayout) view.findViewById(R.id.llayout4);
        if (data.getAnnouncemens().size() > 3) {
            final IndexNews news4 = data.getAnnouncemens().get(3);
            l4.setVisibility(View.VISIBLE);
            setNewsInfo(news4, typeTxt4, titleTxt4, l4);
        } else {
            l4.setVisibility(View.GONE);
        }
    }

    private void setNewsInfo(final IndexNews news, TextView textView, TextView titleTxt, LinearLayout llayOut) {
        // newsType 1 and 2 get fixed labels; any other value shows the first comma-separated
        // article tag, falling back to the hot label.
        if (news.getNewsType() == 1) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(R.string.label_local);
        } else if (news.getNewsType() == 2) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(R.string.label_announcement);
        } else {
            textView.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(news.getArticleTags())) {
                textView.setText(R.string.label_hot);
            } else { //显示第一个标签内容
                String[] tags = news.getArticleTags().split(",");
                // split drops trailing empty strings, so tags "," give an empty array and the hot
                // label, while tags "a,b" show "a".
                if(tags != null && tags.length > 0){
                    textView.setText(tags[0]);
                } else {
                    textView.setText(R.string.label_hot);
                }
            }
        }

        titleTxt.setText(news.getArticleTitle());
        // Replaces any listener left from an earlier setItem on the same view.
        llayOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // articleType 1 opens the text detail screen, 2 the picture detail screen, and any
                // other type does nothing; the id is passed as a decimal string.
                if (news.getArticleType() == 1) {
                    NewsDetailActivity2.startActivity(mContext, news.getArticleId() + "");

                } else if (news.getArticleType() == 2) {
                    PicNewsDetailActivity.startActivity(mContext, news.getArticleId() + "");
                }
            }
        });
    }
}
