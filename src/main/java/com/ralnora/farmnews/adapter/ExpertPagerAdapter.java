/*
 * Feeds a pager of expert cards that appears endless: the pager is told it has ten million
 * positions, and each position maps to an expert by taking it modulo the list size. Live card
 * views are kept in a map keyed by pager position so destroyItem can remove the exact view
 * instantiateItem added.
 */
package com.ralnora.farmnews.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.collection.ArrayMap;
import android.view.View;
import android.view.ViewGroup;

import com.ralnora.farmnews.activity.ExpertDetailActivity;
import com.ralnora.farmnews.entity.response.AskExpertListResponseEntity;
import com.ralnora.farmnews.widget.ExpertCard;
import com.ralnora.farmnews.widget.carousefigure.CarouseFigureBaseAdapter;

import java.util.Map;

public class ExpertPagerAdapter extends CarouseFigureBaseAdapter {

    AskExpertListResponseEntity responseEntity;
    private static final int MAX_POSITION = 10000000;
    Context mContext;

    Map<Integer, View> views = new ArrayMap<>();

    public ExpertPagerAdapter(Context context, AskExpertListResponseEntity responseEntity) {
        mContext = context;
        this.responseEntity = responseEntity;
    }

    @Override
    public int getCount() {
        return MAX_POSITION;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
        views.remove(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object object;
        if (getSize() == 0) {
            // With no experts, a bare view is returned without being added to the container.
            object = new View(mContext);
        } else {
            // A new card is built for each instantiated position, even when another position
            // already shows the same expert.
            views.put(position, getView(position % getSize()));
            container.addView(views.get(position));
            object = views.get(position);
        }
        return object;
    }

    @Override
    public int getFirstPosition() {
        // Starts near the middle on a multiple of the size, so it shows the first expert with room
        // to scroll both ways: with 3 experts, count is 3333333, halved to 1666666, times 3 gives
        // 4999998, and 4999998 % 3 is 0.
        int count = MAX_POSITION / getSize();
        return count / 2 * getSize();
    }

    @Override
    public int getSize() {
        return responseEntity.getContent().size();
    }

    @Override
    public View getView(final int position) {
        ExpertCard expertCart = new ExpertCard(mContext);
        expertCart.setData(responseEntity.getContent().get(position));
        expertCart.setLayoutParams(new ViewGroup.LayoutParams(400, 400));
        expertCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ExpertDetailActivity.class);
                intent.putExtra("fromOf", "fromExpertAdapter");
                intent.putExtra("item", responseEntity.getContent().get(position));
                mContext.startActivity(intent);
            }
        });
        return expertCart;
    }
}
