/*
 * Feeds a carousel of expert cards that appears endless. The pager is told there are ten million
 * pages, each page position maps to an expert by position modulo the list size, and paging starts
 * near the middle so the user can swipe both ways. Views are kept in a map keyed by page position,
 * so destroyItem removes exactly the view that instantiateItem added. Tapping a card opens
 * ExpertDetailActivity with that expert as a Parcelable extra.
 */
package com.ralnora.farmcourses.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import androidx.collection.ArrayMap;
import android.view.View;
import android.view.ViewGroup;

import com.ralnora.farmcourses.activity.ExpertDetailActivity;
import com.ralnora.farmcourses.entity.response.AskExpertListResponseEntity;
import com.ralnora.farmcourses.widget.ExpertCard;
import com.ralnora.farmcourses.widget.carousefigure.CarouseFigureBaseAdapter;

import java.util.Map;

public class ExpertPagerAdapter extends CarouseFigureBaseAdapter {
    private Context mContext;
    private static final int MAX_POSITION = 10000000;
    private AskExpertListResponseEntity responseEntity;
    Map<Integer, View> views = new ArrayMap<>();

    public ExpertPagerAdapter(Context mContext, AskExpertListResponseEntity responseEntity) {
        this.mContext = mContext;
        this.responseEntity = responseEntity;
    }

    @Override
    public int getCount() {
        return MAX_POSITION;// 返回数量
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {// 超出左右一屏后的item将被回收
        view.removeView(views.get(position));
        views.remove(position);
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {// 将要显示的item
        View item;
        // With no experts, an empty placeholder View is returned and nothing is added to the
        // container.
        if (getSize() == 0) {
            item = new View(mContext);
        } else {
            // A new ExpertCard is built for every instantiated page; position modulo size picks
            // the expert, so page 7 with 3 experts shows expert 1.
            views.put(position, getView(position % getSize()));
            view.addView(views.get(position));
            item = views.get(position);
        }
        return item;
    }

    @Override
    public int getFirstPosition() {
        // Example: 3 experts give 10000000 / 3 = 3333333, halved to 1666666, times 3 = 4999998, a
        // multiple of 3, so the first page shows expert 0.
        int initSize = MAX_POSITION / getSize();
        return getSize() * (initSize / 2);// 设置为中间的总size的倍数
    }

    @Override
    public int getSize() {
        return responseEntity.getContent().size();
    }

    @Override
    public View getView(final int position) {
        ExpertCard view = new ExpertCard(mContext);
        view.setData(responseEntity.getContent().get(position));
        view.setLayoutParams(new ViewGroup.LayoutParams(400, 400));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ExpertDetailActivity.class);
                intent.putExtra("fromOf", "fromExpertAdapter");
                // Elements of the content list must implement Parcelable, or this cast fails when
                // the card is tapped.
                intent.putExtra("item", (Parcelable) responseEntity.getContent().get(position));
                mContext.startActivity(intent);
            }
        });
        return view;

    }
}
