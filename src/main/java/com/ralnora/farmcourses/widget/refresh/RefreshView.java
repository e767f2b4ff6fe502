/*
 * Builds a pull-to-refresh screen from three layers: an inflated background holding a sun image
 * and status text, a white View that covers it, and a RefreshListView on top. This view registers
 * itself as the list's RefreshListener. As content is pulled down, onMove rotates the sun and
 * lowers the white cover's top margin by the pulled distance, uncovering the background. The state
 * callbacks set the status text and start or cancel the sun's rotation. The caller's
 * OnRefreshingListener is told when refreshing starts, and the caller must then call
 * onRefreshComplete to return the list to normal.
 */
package com.ralnora.farmcourses.widget.refresh;

import android.content.Context;
import androidx.annotation.IdRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.widget.carousefigure.CarouselFigureView;

public class RefreshView extends FrameLayout implements RefreshListView.RefreshListener {
    private RefreshListView listView;
    private View background;
    private View view;
    @IdRes
    int lv = 111;

    public RefreshView(Context context) {
        super(context);
        init(null);
    }

    public RefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public RefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // The list is built with this view's attributes, so XML attributes set on RefreshView also
        // apply to the list.
        listView = new RefreshListView(getContext(),attrs);
        listView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
        listView.setId(lv);
        background = LayoutInflater.from(getContext()).inflate(R.layout.refresh_bg, null);
        sun = (ImageView) background.findViewById(R.id.sun);
        text = (TextView) background.findViewById(R.id.text);
        view = new View(getContext());
        view.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
        view.setBackgroundResource(R.color.white);
        // The indices fix the stacking order: background at the bottom, the white cover over it,
        // and the list on top.
        addView(background,0);
        addView(view,1);

        addView(listView,2);
        listView.setOnRefreshListener(this);
        // Rotates two full turns every 1.2 seconds around the image center and repeats
        // indefinitely. setAnimation only attaches it; onRefresh starts it.
        mRotateAnimation = new RotateAnimation(0, 720,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        mRotateAnimation.setInterpolator(new LinearInterpolator());
        mRotateAnimation.setDuration(1200);
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
        mRotateAnimation.setRepeatMode(Animation.RESTART);
        sun.setAnimation(mRotateAnimation);
    }
    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public  RefreshListView getRefreshableView() {
        return listView;
    }
    public View getBackgroundView() {
        return background;
    }
    private Animation mRotateAnimation;
    private ImageView sun;
    private TextView text;
    private OnRefreshingListener onRefreshingListener;
    public void setOnRefreshListener(OnRefreshingListener onRefreshingListener) {
        this.onRefreshingListener = onRefreshingListener;
    }

    private void setViewTop(int top) {
        FrameLayout.LayoutParams lp  = (LayoutParams) view.getLayoutParams();
        if (lp != null) {
            // onMove passes top + 20, so a 150px pull sets the margin to paddingTop + 170.
            lp.topMargin = listView.getPaddingTop() + top;
            view.setLayoutParams(lp);
        }
    }
    public void onRefreshComplete() {
        listView.setRefreshing(false);
        // If the list's first visible child is a carousel, its auto-advance restarts once
        // refreshing ends.
        if (listView.getChildAt(0) instanceof CarouselFigureView){
            ((CarouselFigureView) listView.getChildAt(0)).start();
        }
    }
    public interface OnRefreshingListener {
        void onRefresh();
    }

    @Override
    public void onRefresh() {
        // Sets the text shown while refreshing, after starting the spin and notifying the caller.
        mRotateAnimation.start();
        if (onRefreshingListener != null) {
            onRefreshingListener.onRefresh();
        }
        text.setText("正在努力载入...");
    }

    @Override
    public void onRefreshDown() {
        mRotateAnimation.cancel();
        text.setText("松开刷新");
    }

    @Override
    public void onDown() {
        mRotateAnimation.cancel();
        text.setText("下拉刷新");
    }

    @Override
    public void onFinish() {
        mRotateAnimation.cancel();
        text.setText("刷新完成");
    }

    @Override
    public void onMove(int top) {
        // The sun turns one degree per pulled pixel, which ties its rotation to the drag.
        sun.setRotation(top);
        setViewTop(top+20);
    }
}
