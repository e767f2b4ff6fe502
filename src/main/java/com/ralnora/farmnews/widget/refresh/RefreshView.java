/*
 * Pull-to-refresh wrapper that stacks, from bottom to top, an inflated background with a sun image
 * and status text, a white cover view and a RefreshListView. It listens to the list's refresh
 * states, swapping the status text and starting or cancelling a spinning animation on the sun. On
 * each scroll frame it rotates the sun and slides the white cover down with the pull. Callers get
 * onRefresh through OnRefreshingListener and must call onRefreshComplete to end the refresh.
 */
package com.ralnora.farmnews.widget.refresh;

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

import com.ralnora.farmnews.R;
import com.ralnora.farmnews.widget.carousefigure.CarouselFigureView;

public class RefreshView extends FrameLayout implements RefreshListView.RefreshListener {
    private RefreshListView listView;
    private View background;
    private ImageView sun;
    private TextView text;
    @IdRes
    int lv = 111;
    private View view;

    public RefreshView(Context context) {
        super(context);
        init(null);
    }

    public RefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public RefreshView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // The same attributes build the inner list, so XML attributes written for this view also
        // configure the list.
        listView = new RefreshListView(getContext(), attrs);
        listView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        listView.setId(lv);

        background = LayoutInflater.from(getContext()).inflate(R.layout.refresh_bg, null);
        sun = (ImageView) background.findViewById(R.id.sun);
        text = (TextView) background.findViewById(R.id.text);
        view = new View(getContext());
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        view.setBackgroundResource(R.color.white);
        addView(background, 0);
        addView(view, 1);
        addView(listView, 2);
        listView.setOnRefreshListener(this);
        // Two full turns every 1200 ms at constant speed, repeating until a state callback cancels
        // it.
        mRotateAnimation = new RotateAnimation(0.0f, +720.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setInterpolator(new LinearInterpolator());
        mRotateAnimation.setDuration(1200);
        mRotateAnimation.setRepeatCount(Animation.INFINITE);
        mRotateAnimation.setRepeatMode(Animation.RESTART);
        sun.setAnimation(mRotateAnimation);
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }


    public RefreshListView getRefreshableView() {
        return listView;
    }

    public View getBackgroundView() {
        return background;
    }

    private OnRefreshingListener onRefreshingListener;

    public void setOnRefreshListener(OnRefreshingListener onRefreshingListener) {
        this.onRefreshingListener = onRefreshingListener;
    }

    private void setViewTop(int top) {
        LayoutParams lp = (LayoutParams) view.getLayoutParams();
        if (lp != null) {
            lp.topMargin = top + listView.getPaddingTop();
            view.setLayoutParams(lp);
        }
    }

    public void onRefreshComplete() {
        listView.setRefreshing(false);
        // When the list's first visible child is a carousel, its autoplay is restarted at the
        // default 3000 ms interval.
        if (listView.getChildAt(0) instanceof CarouselFigureView)
            ((CarouselFigureView) (listView.getChildAt(0))).start();
    }

    private Animation mRotateAnimation;

    @Override
    public void onRefresh() {
        // The refresh starts: the sun spins and the outer listener is told to load.
        mRotateAnimation.start();
        if (onRefreshingListener != null)
            onRefreshingListener.onRefresh();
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
    public void onMove(int distance) {
        sun.setRotation(distance);
        // The sun turns one degree per pixel of pull, and the cover's top sits 20 px below the
        // pull; e.g. distance 100 gives 100 degrees and a top margin of 120 plus the list's top
        // padding.
        setViewTop(distance + 20);
    }

    public interface OnRefreshingListener {
        void onRefresh();
    }
}
