/*
 * Stacks a ViewPager with a row of indicator dots centered at the bottom, and auto-advances the
 * pager through the endless adapter. setAdapter connects the adapter to both children and starts
 * the pager at the adapter's middle position. It also installs listeners: touching the pager stops
 * auto-advance and lifting the finger restarts it, and each selected page is mapped back to a real
 * index for the dots. Auto-advance runs on MyHandler messages with what 1: start queues one, each
 * handled message calls next and queues itself again, and stop removes them. setAdapter must come
 * before setFirst, which uses mAdapter without a null check.
 */
package com.ralnora.farmcourses.widget.carousefigure;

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
    private IndicatorView indicatorView;
    private CarouseFigureBaseAdapter mAdapter;
    public Boolean isPress = false;
    /**
     * Created during field initialization, so it is bound to the Looper of the thread that
     * constructs the view.
     */
    MyHandler myHandler = new MyHandler(this);
    private OnTouchListener viewPagerOnTouchListener;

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

    /**
     * Holds the view weakly, so queued messages do not keep it reachable. Each message reposts
     * itself with the delay in arg1 until removeMessages(1) is called or the view is collected.
     */
    static class MyHandler extends Handler {
        WeakReference<CarouselFigureView> mView;

        MyHandler(CarouselFigureView view) {
            mView = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            CarouselFigureView view = mView.get();
            if(view == null) {
                return;
            }
            view.next();
            // A fresh message copies arg1, so the same delay carries into every later step.
            Message m = new Message();
            m.what = 1;
            m.arg1 = msg.arg1;
            sendMessageDelayed(m, msg.arg1);
        }
    }


    public void init() {
        pager = new ViewPager(getContext());
        addView(pager);
        indicatorView = new IndicatorView(getContext());
        addView(indicatorView);
        // updateIndicator casts the layout params that addView just assigned, so it must run after
        // the indicator has been added.
        updateIndicator();


    }

    private void updateIndicator() {
        LayoutParams lp = (LayoutParams) indicatorView.getLayoutParams();
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
        lp.bottomMargin = DensityUtil.dp2px(getContext(), 7);
        lp.height = LayoutParams.WRAP_CONTENT;
        lp.width =  LayoutParams.WRAP_CONTENT;
        indicatorView.setLayoutParams(lp);
        indicatorView.invalidate();
    }

    public void setAdapter(final CarouseFigureBaseAdapter mAdapter) {
        this.mAdapter = mAdapter;
        pager.setAdapter(mAdapter);
        // Starting mid-range leaves millions of pages on both sides, so the user can swipe
        // backward as well as forward.
        pager.setCurrentItem(mAdapter.getFirstPosition());
        indicatorView.setAdapter(mAdapter);
        // Dot 0 is correct here because the first position is a multiple of getSize().
        indicatorView.setSelected(0);

        pager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        stop();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        start();
                        break;
                }
                if(viewPagerOnTouchListener != null) {
                    viewPagerOnTouchListener.onTouch(v, event);
                }
                // Returning false lets the ViewPager still receive the event and scroll.
                return false;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps a pager position to a dot index; with 3 items, position 4999999 selects dot
                // 1.
                indicatorView.setSelected(position % mAdapter.getSize());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void next() {
        // Nothing advances before an adapter is set or while isPress is true.
        if(mAdapter != null && !isPress) {
            // When the current item equals getCount(), the pager jumps without animation to
            // getFirstPosition() plus getCount() % getSize(). With 3 items that is 4999998 + 1.
            // Otherwise it animates one page forward.
            if (pager.getCurrentItem() == mAdapter.getCount()) {
                pager.setCurrentItem(mAdapter.getFirstPosition() + mAdapter.getCount() % mAdapter.getSize(), false);
            } else {
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
            }
        }
    }

    public void start() {
        start(3000);
    }

    public void start(int carouselTime) {
        // Clearing pending messages first keeps at most one auto-advance chain, so repeated start
        // calls do not speed up the carousel.
        myHandler.removeMessages(1);
        Message msg = new Message();
        msg.what = 1;
        msg.arg1 = carouselTime;
        myHandler.sendMessageDelayed(msg, carouselTime);
    }

    public void stop() {
        myHandler.removeMessages(1);
    }

    public void isShowIndicator(Boolean isShow) {
        indicatorView.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void clear() {
        pager.removeAllViews();
    }

    public void setViewPagerOnTouchListener(OnTouchListener onTouchListener) {
        viewPagerOnTouchListener = onTouchListener;
    }
    /**
     * Re-syncs the number of dots with the adapter's current getSize(), for example after the data
     * changes.
     */
    public void initIndicatorView(){
        indicatorView.init();
    }

    public void setFirst() {
        pager.setCurrentItem(mAdapter.getFirstPosition(), false);
    }

    public PagerAdapter getAdapter() {
        return pager.getAdapter();
    }
}
