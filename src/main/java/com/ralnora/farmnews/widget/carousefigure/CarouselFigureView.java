/*
 * Auto-scrolling image carousel: a ViewPager with a dot indicator overlaid at its bottom center.
 * setAdapter starts the pager at the adapter's middle position. On each page change it selects the
 * dot at position modulo getSize(), and autoplay pauses while a finger is down. Autoplay is a
 * self-reposting message 1 on a weak-referenced handler that calls next() at each interval;
 * start() and stop() add and remove that message. setAdapter must run before setFirst(), and
 * next() does nothing until it has.
 */
package com.ralnora.farmnews.widget.carousefigure;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

public class CarouselFigureView extends FrameLayout {
    private ViewPager pager;
    IndicatorView indicatorView;
    View.OnTouchListener viewPagerOnTouchListener;
    public Boolean isPress = false;

    public CarouselFigureView(Context context) {
        this(context, null);
    }

    public CarouselFigureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarouselFigureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    //初始化视图
    public void init() {
        //viewpager
        pager = new ViewPager(getContext());
        // The pager is added before the indicator so the indicator is drawn above it in this
        // FrameLayout.
        addView(pager);
        //实例化index
        indicatorView = new IndicatorView(getContext());
        addView(indicatorView);
        updateIndicator();
    }

    //更新index的布局
    private void updateIndicator() {
        // The cast relies on addView in init having already given the indicator FrameLayout
        // params; this replaces them with a wrap-content box 7 dp above the bottom edge.
        LayoutParams lp = (LayoutParams) indicatorView.getLayoutParams();
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        lp.bottomMargin = DensityUtil.dp2px(getContext(), 7);
        lp.height = LayoutParams.WRAP_CONTENT;
        lp.width = LayoutParams.WRAP_CONTENT;
        indicatorView.setLayoutParams(lp);
        indicatorView.invalidate();
    }

    private CarouseFigureBaseAdapter mAdapter;

    public void setAdapter(final CarouseFigureBaseAdapter mAdapter) {
        this.mAdapter = mAdapter;
        pager.setAdapter(mAdapter);
        pager.setCurrentItem(mAdapter.getFirstPosition());
        indicatorView.setAdapter(mAdapter);
        indicatorView.setSelected(0);
        // Touch down pauses autoplay, and lift or cancel restarts it at the default 3000 ms; then
        // the optional outer listener sees the event, and returning false leaves the swipe to the
        // pager.
        pager.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        stop();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        start();
                        break;
                }
                if (viewPagerOnTouchListener != null)
                    viewPagerOnTouchListener.onTouch(v, event);
                return false;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageSelected(int position) {
                // Maps the virtual page back to a dot, e.g. page 4999999 with 3 items selects dot
                // 1.
                indicatorView.setSelected(position % mAdapter.getSize());
            }

            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    //滑动到下一页
    public void next() {
        // Does nothing until an adapter is set or while isPress is true; the usual path moves one
        // page forward with animation.
        if (mAdapter != null && !isPress) {
            if (pager.getCurrentItem() == mAdapter.getCount())
                pager.setCurrentItem(mAdapter.getFirstPosition() + mAdapter.getCount() % mAdapter.getSize(), false);
            else pager.setCurrentItem(pager.getCurrentItem() + 1, true);
        }
    }
    //开始轮播
    public void start() {
        start(3000);
    }
    //开始轮播
    public void start(final int time) {
        // Clearing any pending tick first keeps repeated start() calls from running parallel
        // loops; arg1 carries the interval so the handler can repost with the same delay.
        myHandler.removeMessages(1);
        Message message = new Message();
        message.what = 1;
        message.arg1 = time;
        myHandler.sendMessageDelayed(message, time);
    }

    //停止轮播
    public void stop() {
        myHandler.removeMessages(1);
    }
    //轮播的索引
    public void isShowIndicator(Boolean b) {
        indicatorView.setVisibility(b ? VISIBLE : GONE);
    }
    //清除
    public void clear() {
        pager.removeAllViews();
    }

    //viewpage的点击事件
    public void setViewPagerOnTouchListener(OnTouchListener viewPagerOnTouchListener) {
        this.viewPagerOnTouchListener = viewPagerOnTouchListener;
    }
    //更新索引
    public void initIndicatorView() {
        indicatorView.init();
    }
    //设置当前的Item
    public void setFirst() {
        // Needs setAdapter first, since it reads the adapter's first position; jumps there without
        // animation.
        pager.setCurrentItem(mAdapter.getFirstPosition(), false);
    }
    //滑动事件
    MyHandler myHandler = new MyHandler(this);
    //获取viewpage的适配器
    public PagerAdapter getAdapter() {
        return pager.getAdapter();
    }

    //静态的handler，防止内存泄露
    static class MyHandler extends Handler {
        WeakReference<CarouselFigureView> mView;

        MyHandler(CarouselFigureView view) {
            mView = new WeakReference<CarouselFigureView>(view);
        }

        public void handleMessage(Message msg) {
            // Once the view has been collected, the message is dropped without reposting, which
            // ends the loop.
            CarouselFigureView view = mView.get();
            if (view == null)
                return;
            view.next();
            Message message = new Message();
            message.what = 1;
            message.arg1 = msg.arg1;
            // Reposts on every tick while the view lives, so the loop runs until stop() removes message 1 or the view is collected.
            sendMessageDelayed(message, msg.arg1);
        }
    }
}
