/*
 * Backs a grid of course shortcuts: one cell per Navigations entry, then two fixed cells for "my
 * classes" and "more courses". Each cell shows a coloured circle holding the first character of
 * its label, with the full label beside it. getView recycles cell views through a Holder stored in
 * the view's tag, and fillData rebinds the text, background and click listener on every call.
 * Clicks launch screens by name through the activity's app engine, passing any arguments in a
 * Bundle.
 */
package com.weldemex.kuozhi.adapter.Course;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.model.Navigations;
import com.weldemex.kuozhi.ui.ActionBarBaseActivity;
import com.weldemex.kuozhi.util.AppUtil;
import com.weldemex.kuozhi.util.Const;

import java.util.List;

public class NavigationsGridAdapter extends BaseAdapter {

    private Activity act;
    private int width;
    private ActionBarBaseActivity mActivity;
    private List<Navigations> data;

    /**
     * Backgrounds repeat by position modulo the array length; for example, cell 10 gets 10 % 8 =
     * 2, which is shape_circle_tag_3.
     */
    private int[] bgs = {R.drawable.shape_circle_tag_1, R.drawable.shape_circle_tag_2,
            R.drawable.shape_circle_tag_3, R.drawable.shape_circle_tag_4, R.drawable.shape_circle_tag_5,
            R.drawable.shape_circle_tag_6, R.drawable.shape_circle_tag_7, R.drawable.shape_circle_tag_8};

    public NavigationsGridAdapter(ActionBarBaseActivity mActivity, List<Navigations> data) {
        this.act = mActivity;
        this.mActivity = mActivity;
        this.width = this.mActivity.getWindowManager().getDefaultDisplay().getWidth();
        this.width = this.width / 4;
        this.data = data;
    }

    // Two extra cells follow the navigations: "my classes" and "more courses"
    @Override
    public int getCount() {
        // An empty list still yields the two fixed cells, and a null list throws here.
        return data.size() + 2;
    }

    @Override
    public Object getItem(int position) {
        // Returns no item, so a click must be handled by the listener set in fillData rather than
        // by looking up an item.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int index, View convertView, ViewGroup viewGroup) {
        Holder h;
        // Inflates and caches the two TextViews only for a new cell; a recycled view reuses the
        // Holder set on it earlier.
        if (convertView == null) {
            convertView = View.inflate(act, R.layout.cell_grid_tag, null);
            h = new Holder();
            h.tagText = (TextView) convertView.findViewById(R.id.text_tag);
            h.nameText = (TextView) convertView.findViewById(R.id.text_name);
            convertView.setTag(h);
        } else {
            h = (Holder) convertView.getTag();
        }
        fillData(convertView, h, index);

        return convertView;
    }

    private void fillData(View view, Holder h, final int index) {

        // Positions below data.size() are navigation entries, and positions at or above it are the
        // fixed cells.
        if (index < data.size()) {
            final Navigations navigations = data.get(index);
            h.tagText.setBackgroundResource(bgs[index % bgs.length]);
            h.tagText.setText(getSubFirst(navigations.title));
            h.nameText.setText(navigations.title);
            // A fresh listener is set on every bind because a recycled view still carries the
            // listener of the position it last showed.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Only the "url" and "courseCategory" types open a screen, and any other type
                    // makes the click do nothing.
                    if (TextUtils.equals(navigations.type, "url")) {
                        String url = navigations.url;
                        Bundle bundle = new Bundle();
                        bundle.putString(Const.WEB_VIEW, url);
                        mActivity.app.mEngine.runNormalPluginWithBundle("WebActivity", mActivity,bundle);
                    } else if (TextUtils.equals(navigations.type, "courseCategory")) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("categoryId", AppUtil.parseInt(navigations.categoryId));
                        mActivity.app.mEngine.runNormalPluginWithBundle("CourseListActivity", mActivity, bundle);
                    }

                }
            });
        } else {
            // The fixed cells continue the colour cycle; with three entries, "my classes" uses
            // bgs[3] and "more courses" uses bgs[4].
            h.tagText.setBackgroundResource(bgs[index % bgs.length]);
            // The first position after the data is the classes cell, which opens a fixed web page.
            if (index == data.size()) {
                h.tagText.setText("班");
                h.nameText.setText("我的班级");
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString(Const.WEB_VIEW, "http://school.example/mapi_v2/mobile/main");
                        mActivity.app.mEngine.runNormalPluginWithBundle("WebViewActivity", mActivity,bundle);
                    }
                });
            } else if (index == data.size() + 1) {
                h.tagText.setText("···");
                h.nameText.setText("更多课程");
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mActivity.app.mEngine.runNormalPluginWithBundle("FoundActivity", mActivity, null);
                    }
                });
            }
        }

    }

    private String getSubFirst(String strSource) {
        // A null or empty title gives an empty string; otherwise only the first UTF-16 unit is
        // taken.
        return !TextUtils.isEmpty(strSource) ? strSource.substring(0, 1) : "";
    }

    public class Holder {
        TextView tagText, nameText;
    }
}
