/*
 * Shows course news articles, one per row, with title, publish date and image, and opens
 * NewsDetailActivity2 through its static startActivity helper with the tapped article's id.
 */
package com.ralnora.farmcourses.course.adapter;

import android.content.Context;
import android.view.View;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.NewsDetailActivity2;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmcourses.course.model.CourseDetailExtensionResponseBo;

public class NewsAdapter extends QuickAdapter<CourseDetailExtensionResponseBo.CourseNewsBo> {
    private Context mContext;

    public NewsAdapter(Context context) {
        super(context, R.layout.item_lv_news);
        this.mContext = context;
    }

    @Override
    protected void convert(int position, BaseAdapterHelper helper, final CourseDetailExtensionResponseBo.CourseNewsBo item) {
        helper.setText(R.id.txt_news_title,item.getArticleTitle());
        // The publish date is shown exactly as the model supplies it, with no formatting here.
        helper.setText(R.id.txt_news_time,item.getPubDate());

        helper.displayImage(R.id.img_new,item.getImg());

        // Captures the bound item, so each row opens its own article.
        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewsDetailActivity2.startActivity(mContext,item.getArticleId());
            }
        });
    }
}
