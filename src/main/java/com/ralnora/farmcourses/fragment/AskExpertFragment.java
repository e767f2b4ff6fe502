/*
 * Shows one of two paged lists, chosen by whether the app reports the user as an expert. Other
 * users see experts ordered by HOTTEST under a looping carousel of recommended experts; experts
 * see the questions assigned to them, each marked when they have already answered it. Data loads
 * the first time the fragment becomes visible, and again when an update event changes the user's
 * expert status. Both lists share the page, hasMore and isLoading fields, which works because only
 * one list is visible at a time and each mode switch resets them. Each list fetches the next page
 * from its scroll listener near the end and restarts at page 1 on pull-to-refresh, while the
 * carousel advances on a timer posted to mHandler with message code 1.
 */
package com.ralnora.farmcourses.fragment;

import android.os.Bundle;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.adapter.ExpertAdapter;
import com.ralnora.farmcourses.adapter.ExpertPagerAdapter;
import com.ralnora.farmcourses.adapter.MyAnswerListAdapter;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.entity.entity.AnswerInfo;
import com.ralnora.farmcourses.entity.entity.AskExpertUpdateEventBusEntity;
import com.ralnora.farmcourses.entity.entity.ContentEntity;
import com.ralnora.farmcourses.entity.event.NetworkEventBus;
import com.ralnora.farmcourses.entity.request.AnswersListRequestEntity;
import com.ralnora.farmcourses.entity.request.AskExpertListRequestEntity;
import com.ralnora.farmcourses.entity.request.AskQuestionListRequestEntity;
import com.ralnora.farmcourses.entity.response.Answers2ListResponseEntity;
import com.ralnora.farmcourses.entity.response.AskExpertListResponseEntity;
import com.ralnora.farmcourses.entity.response.AskQuestionListResponseEntity;
import com.ralnora.farmcourses.fragment.base.BaseFragment;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.ValueUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ralnora.farmcourses.widget.DepthPageTransformer;
import com.ralnora.farmcourses.widget.FooterView;
import com.ralnora.farmcourses.widget.carousefigure.IndicatorView;
import com.ralnora.farmcourses.widget.refresh.RefreshView;
import com.ypy.eventbus.EventBus;

import java.util.Map;

public class AskExpertFragment extends BaseFragment {

    private RefreshView listView;
    private RefreshView myAnswerListView;

    private ExpertAdapter mAdapter;
    private MyAnswerListAdapter mAnswerAdapter;

    private FooterView footerView;
    private FooterView answerFooterView;
    private ViewPager headerViewPager;
    private IndicatorView indicatorView;
    private ExpertPagerAdapter expertPagerAdapter;
    private FrameLayout headerView;
    private View container;

    /**
     * Paging flag: 1 while more pages may exist, 0 once an empty page or a failed request ends
     * loading; the scroll listeners only fetch while it is 1.
     */
    private int hasMore = 1;
    /**
     * Next page number to request; the success handlers increment it after appending, so after
     * page 1 loads it holds 2.
     */
    private int page = 1;
    /**
     * Guards against duplicate requests, since onScroll keeps firing while the end of the list
     * stays in view.
     */
    private Boolean isLoading = false;
    /**
     * Which mode is showing: true for the answers list, false for the expert list; compared with
     * the application's isExpert() to detect a role change.
     */
    private Boolean isExpert = false;
    /**
     * True until the first visible load, which setUserVisibleHint performs once; update events are
     * ignored until then.
     */
    private Boolean isFirst = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with the unregister call in onDestroyView, so events delivered to the onEvent
        // methods never reach a destroyed view.
        EventBus.getDefault().register(this);
        View rootView = inflater.inflate(R.layout.fragment_ask_expert, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void findView() {
        listView = (RefreshView) findViewById(R.id.refresh_view);
        myAnswerListView = (RefreshView) findViewById(R.id.my_answer_list_view);

        // Footers are built in code and added to the lists in initUI.
        footerView = new FooterView(mContext);
        answerFooterView = new FooterView(mContext);
        // Inflated with no parent, so its XML layout params are dropped; initUI gives it
        // AbsListView params before it is added as a list header.
        headerView = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_expert_card_viewpager,null);
        headerViewPager = (ViewPager) headerView.findViewById(R.id.viewpager);
        indicatorView = (IndicatorView) headerView.findViewById(R.id.indicator);
        container = headerView.findViewById(R.id.container);

        footerView.setBackgroundResource(R.color.white);
        answerFooterView.setBackgroundResource(R.color.white);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initUI() {
        mAdapter = new ExpertAdapter(mContext);
        // One 8 dp value, converted to pixels, pads all four sides of both footers.
        int s = ValueUtil.dp2px(8, mContext);
        footerView.setText(R.string.loading, true);
        footerView.setPadding(s, s, s, s);
        answerFooterView.setText(R.string.loading, true);
        answerFooterView.setPadding(s, s, s, s);
        listView.getRefreshableView().addFooterView(footerView);
        myAnswerListView.getRefreshableView().addFooterView(answerFooterView);


        // The header fills the screen width at a 1.8 width-to-height ratio; a 1080 px wide display
        // gives a 600 px tall header.
        headerView.setLayoutParams(new AbsListView.LayoutParams(MyApplication.displayWidth, (int) (MyApplication.displayWidth / 1.8)));
        // Touches on the container are forwarded to the pager so swipes there move the carousel;
        // the pager's return value decides whether the touch is consumed.
        container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return headerViewPager.onTouchEvent(event);
            }
        });

        // Keeps up to four pages on each side of the current one attached instead of recreating
        // them as the carousel turns.
        headerViewPager.setOffscreenPageLimit(4);
        headerViewPager.setPageMargin(ValueUtil.dp2px(16, mContext));
        headerViewPager.setPageTransformer(true, new DepthPageTransformer());
        headerViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The pager is driven at positions in the millions (see getRecommendedData), so
                // the position is taken modulo the adapter's getSize() to pick the indicator dot.
                indicatorView.setSelected(position % expertPagerAdapter.getSize());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        listView.getRefreshableView().addHeaderView(headerView);
        listView.setAdapter(mAdapter);

        listView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Loads ahead when the last visible row is within four rows of the end; the count
                // includes the header and footer. Example: first 10, visible 8, total 21 gives 18
                // > 17, so the next page is requested.
                if (firstVisibleItem + visibleItemCount > totalItemCount - 4) {
                    if (!isLoading && hasMore == 1) {
                        getData(page);
                    }
                }
            }
        });

        listView.setOnRefreshListener(new RefreshView.OnRefreshingListener() {
            @Override
            public void onRefresh() {
                // Reloads page 1, which replaces the rows on success, and rebuilds the carousel.
                getData(1);
                getRecommendedData();
            }
        });

        mAnswerAdapter = new MyAnswerListAdapter(mContext);
        myAnswerListView.setAdapter(mAnswerAdapter);
        myAnswerListView.setOnRefreshListener(new RefreshView.OnRefreshingListener() {
            @Override
            public void onRefresh() {
                // Reset before the request so the handlers treat the result as page 1 and clear
                // the old rows.
                page = 1;
                getMyAnswerData(page);
            }
        });
        myAnswerListView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Same look-ahead rule as the expert list, but fetching the current user's
                // questions.
                if (firstVisibleItem + visibleItemCount > totalItemCount - 4) {
                    if (!isLoading && hasMore == 1) {
                        getMyAnswerData(page);
                    }
                }
            }
        });
    }

    /**
     * Switches to the expert list, resets the paging state left by the other mode, and reloads
     * both the list and the carousel from page 1.
     */
    private void initData() {
        isExpert = false;
        listView.setVisibility(View.VISIBLE);
        myAnswerListView.setVisibility(View.GONE);
        page = 1;
        isLoading = false;
        hasMore = 1;
        getData(1);
        getRecommendedData();
    }

    /**
     * Switches to the answers list and resets the shared paging state; it sends no request itself,
     * so the first page comes from this list's scroll or refresh listener.
     */
    public void initMyAnswerData() {
        isExpert = true;
        listView.setVisibility(View.GONE);
        myAnswerListView.setVisibility(View.VISIBLE);
        page = 1;
        isLoading = false;
        hasMore = 1;
    }

    /**
     * Decides which questions in a page the current user has answered. It gathers the answer IDs
     * of OPEN questions assigned to the user into a comma list such as 12,15,20. It then fetches
     * those answers in one request whose page size is the ID count, and marks a question answered
     * when any of its answer IDs belongs to the user. With no IDs it skips the request and appends
     * the page directly.
     */
    private void getAnswersUserId(final AskQuestionListResponseEntity askQuestionListResponseEntity){
        int size=0;
        StringBuilder answerIds=new StringBuilder();
        for (ContentEntity contentEntity:askQuestionListResponseEntity.getContent()){
            if (contentEntity.getAnswerUserId()==MyApplication.getInstance().getNGUserId()&&contentEntity.getQuestionStatus().equals("OPEN")){
                for (Integer aId:contentEntity.getAnswerList()){
                    size++;
                    answerIds.append(aId).append(",");
                }
            }
        }
        // Drops the comma the loop leaves after the last ID.
        if (answerIds.length() > 0) {
            answerIds.deleteCharAt(answerIds.length() - 1);
        }
        // Same bookkeeping as the request handlers below: page 1 clears the list, an empty page
        // ends paging, then the page is appended and the page counter advanced.
        if (answerIds.length()==0){
            if (page == 1) {
                mAnswerAdapter.clear();
                hasMore = 1;
            }
            if (askQuestionListResponseEntity.getContent().size() == 0) {
                hasMore = 0;
            }
            if (hasMore == 1) {
                answerFooterView.setText(R.string.loading, true);
            } else if (hasMore == 0) {
                answerFooterView.setText(R.string.nothing_more, false);
            }
            mAnswerAdapter.addAll(askQuestionListResponseEntity.getContent());
            page++;
            isLoading = false;
            myAnswerListView.onRefreshComplete();

        }else{
            AnswersListRequestEntity answersListRequestEntity=new AnswersListRequestEntity();
            answersListRequestEntity.setPageNum(1);
            answersListRequestEntity.setPageSize(size);
            answersListRequestEntity.setAnswerIds(answerIds.toString());
            answersListRequestEntity.setAnswerUserId(MyApplication.getInstance().getNGUserId());
            mDataInterface.answersListsQuery(mContext, answersListRequestEntity, new HttpResponse2(Answers2ListResponseEntity.class) {
                @Override
                public void onSuccess(Object bean) {
                    if (bean instanceof Answers2ListResponseEntity) {
                        // Maps each answer ID to its author, so every question's answer list can
                        // be checked by lookup.
                        Map<Integer,Integer> map=new ArrayMap<Integer, Integer>();
                        Answers2ListResponseEntity answers2ListResponseEntity=(Answers2ListResponseEntity)bean;
                        for (AnswerInfo answerInfo:answers2ListResponseEntity.getContent()){
                            map.put(answerInfo.getAnswerId(),answerInfo.getUserId());
                        }
                        // Mark questions already answered by the current user
                        for (ContentEntity contentEntity:askQuestionListResponseEntity.getContent()){
                            for (Integer aId:contentEntity.getAnswerList()){
                                // The null check skips IDs missing from the answers response
                                // before the author is unboxed and compared with the current user.
                                if (map.get(aId)!=null&&map.get(aId).intValue()==MyApplication.getInstance().getNGUserId()){
                                    contentEntity.setAnswer(true);
                                    break;
                                }
                            }
                        }
                    }
                    // Runs even when the response had an unexpected type, so the page still
                    // appears, just without answered marks.
                    if (page == 1) {
                        mAnswerAdapter.clear();
                        hasMore = 1;
                    }
                    if (askQuestionListResponseEntity.getContent().size() == 0) {
                        hasMore = 0;
                    }
                    if (hasMore == 1) {
                        answerFooterView.setText(R.string.loading, true);
                    } else if (hasMore == 0) {
                        answerFooterView.setText(R.string.nothing_more, false);
                    }
                    mAnswerAdapter.addAll(askQuestionListResponseEntity.getContent());
                    page++;
                    isLoading = false;
                    myAnswerListView.onRefreshComplete();
                }

                @Override
                public void onFailure(int statusCode, String errorMsg) {
                    // A failed answers lookup still shows the questions without marks, and paging
                    // continues as after a success.
                    if (page == 1) {
                        mAnswerAdapter.clear();
                        hasMore = 1;
                    }
                    if (askQuestionListResponseEntity.getContent().size() == 0) {
                        hasMore = 0;
                    }
                    if (hasMore == 1) {
                        answerFooterView.setText(R.string.loading, true);
                    } else if (hasMore == 0) {
                        answerFooterView.setText(R.string.nothing_more, false);
                    }
                    mAnswerAdapter.addAll(askQuestionListResponseEntity.getContent());
                    page++;
                    isLoading = false;
                    myAnswerListView.onRefreshComplete();
                }
            });
        }
    }

    /**
     * Fetches one page of 20 experts ordered by HOTTEST. The parameter shadows the field, so the
     * field is set here and incremented through AskExpertFragment.this on success; a call with 1
     * leaves the field at 2.
     */
    private void getData(final int page) {
        isLoading = true;
        this.page = page;
        AskExpertListRequestEntity entity = new AskExpertListRequestEntity();
        entity.setPageNum(page);
        entity.setPageSize(20);
        entity.setOrderBy("HOTTEST");
        mDataInterface.askExpertList(mContext, entity, new HttpResponse2(AskExpertListResponseEntity.class) {
            @Override
            public void onSuccess(Object bean) {
                if (bean instanceof AskExpertListResponseEntity) {
                    AskExpertListResponseEntity responseEntity = (AskExpertListResponseEntity) bean;
                    // Page 1 replaces the rows instead of appending them, and turns paging back on
                    // after an earlier empty page or failure stopped it.
                    if (page == 1) {
                        mAdapter.clear();
                        hasMore = 1;
                    }
                    // On success, only an empty page ends the list; a short but non-empty page
                    // leaves paging on.
                    if (responseEntity.getContent().size() == 0) {
                        hasMore = 0;
                    }
                    if (hasMore == 1) {
                        footerView.setText(R.string.loading, true);
                    } else if (hasMore == 0) {
                        footerView.setText(R.string.nothing_more, false);
                    }
                    mAdapter.addAll(responseEntity.getContent());
                    AskExpertFragment.this.page++;
                }
                // Cleared even for an unexpected response type, so a later scroll can retry.
                isLoading = false;
                listView.onRefreshComplete();
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                listView.onRefreshComplete();
                isLoading = false;
                // A failure stops scroll paging; page 1 is requested again only by pull-to-refresh
                // or by a network event while the list is empty.
                hasMore = 0;
                // Status code 109 shows the end-of-list text; any other failure shows a hint to
                // pull down and refresh.
                if (statusCode == 109) {
                    footerView.setText(R.string.nothing_more, false);
                }else {
                    footerView.setText("加载失败，请尝试下拉刷新", false);
                }
            }
        });
    }


    /**
     * Fetches up to 8 experts with subject code RECOMMENDED and rebuilds the carousel from them,
     * replacing the pager adapter on each call.
     */
    private void getRecommendedData() {
        AskExpertListRequestEntity entity = new AskExpertListRequestEntity();
        entity.setPageNum(1);
        entity.setPageSize(8);
        entity.setSubjectCode("RECOMMENDED");
        mDataInterface.askExpertList(mContext, entity, new HttpResponse2(AskExpertListResponseEntity.class) {
            @Override
            public void onSuccess(Object bean) {
                if (bean instanceof AskExpertListResponseEntity) {
                    AskExpertListResponseEntity responseEntity = (AskExpertListResponseEntity) bean;
                    expertPagerAdapter = new ExpertPagerAdapter(mContext, responseEntity);
                    indicatorView.setPointViewDrawable(R.drawable.expert_indicator);
                    headerViewPager.setAdapter(expertPagerAdapter);
                    indicatorView.setAdapter(expertPagerAdapter);
                    indicatorView.invalidate();
                    indicatorView.setSelected(0);
                    // The timer starts before the jump to the middle position, and its first tick
                    // comes 3000 ms later. With no cards there is nothing to turn.
                    if (responseEntity.getContent().size() > 0) {
                        // With 8 cards the jump target is 8 * (10000000 / 8 / 2) = 5000000, a
                        // multiple of 8 and so the first card; the size check above keeps this
                        // division from dividing by zero.
                        start();
                        // Start in the middle of the looping pager, aligned to the first card
                        headerViewPager.setCurrentItem(responseEntity.getContent().size() * (10000000 / responseEntity.getContent().size() / 2));
                    } else {
                        // With no cards any pending tick is removed, so handleMessage stops
                        // turning an empty pager.
                        stop();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // A failure keeps any earlier carousel and only reports the status and message
                // through ToastUtil.debug.
                ToastUtil.debug(mContext, "error" + statusCode + ":" + errorMsg);
            }
        });
    }

    /**
     * Fetches one page of 20 questions assigned to the current user. Unlike getData, it leaves the
     * page field alone; getAnswersUserId advances it once the page is shown.
     */
    private void getMyAnswerData(final int page) {
        isLoading = true;
        AskQuestionListRequestEntity entity = new AskQuestionListRequestEntity();
        entity.setPageNum(page);
        entity.setPageSize(20);
        entity.setAnswerUserId(MyApplication.getInstance().getNGUserId());
        mDataInterface.askQuestionList(mContext, entity, new HttpResponse2(AskQuestionListResponseEntity.class) {
            @Override
            public void onSuccess(Object bean) {
                if (bean instanceof AskQuestionListResponseEntity) {
                    AskQuestionListResponseEntity responseEntity = (AskQuestionListResponseEntity) bean;
                    getAnswersUserId(responseEntity);
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // Same end-of-paging handling as the failure path in getData.
                myAnswerListView.onRefreshComplete();
                isLoading = false;
                hasMore = 0;
                if (statusCode == 109) {
                    answerFooterView.setText(R.string.nothing_more, false);
                } else {
                    answerFooterView.setText("加载失败，请尝试下拉刷新", false);
                }
            }
        });
    }

    /**
     * EventBus calls this for NetworkEventBus posts. When the message value is 1 and the expert
     * list is showing but empty, it retries page 1, which recovers from a failed first load.
     */
    public void onEvent(NetworkEventBus eventBus) {
        if (eventBus.getmMsg() == 1) {
            if (!isExpert && mAdapter.getCount() == 0) {
                footerView.setText(R.string.loading, true);
                getData(1);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only once, the first time the fragment becomes visible, choosing the mode from the
        // application's expert flag.
        if (isFirst) {
            if (!isFirst && !isVisibleToUser) {
            } else if (isFirst && isVisibleToUser) {
                if(MyApplication.getInstance().isExpert()){
                    initMyAnswerData();
                }else{
                    initData();
                }
                isFirst = false;
            }
        }
    }

    private void start() {
        // Default carousel interval of 3000 ms.
        start(3000);
    }

    public void start(int carouselTime) {
        // Removing any pending tick first keeps a single timer chain, so repeated starts do not
        // make the carousel turn faster.
        mHandler.removeMessages(1);
        Message msg = new Message();
        msg.what = 1;
        // The interval travels in arg1 so handleMessage can post the next tick with the same
        // delay.
        msg.arg1 = carouselTime;
        mHandler.sendMessageDelayed(msg, carouselTime);
    }

    public void stop() {
        mHandler.removeMessages(1);
    }

    @Override
    protected void handleMessage(Message msg) {
        // Each tick advances the carousel and posts the next one, so the chain runs until stop()
        // removes the pending message.
        super.handleMessage(msg);
        if (headerViewPager != null)
            next();
        Message m = new Message();
        m.what = 1;
        m.arg1 = msg.arg1;
        mHandler.sendMessageDelayed(m, msg.arg1);
    }

    /**
     * At the pager adapter's last position it jumps without animation to a position derived from
     * getFirstPosition(), getCount() and getSize(); otherwise it animates one page forward.
     */
    public void next() {
        if (mAdapter != null) {
            if (headerViewPager.getCurrentItem() == expertPagerAdapter.getCount() - 1) {
                headerViewPager.setCurrentItem(expertPagerAdapter.getFirstPosition() + expertPagerAdapter.getCount() % expertPagerAdapter.getSize(), false);
            } else {
                headerViewPager.setCurrentItem(headerViewPager.getCurrentItem() + 1, true);
            }
        }
    }

    /**
     * EventBus calls this for update posts. After the first load, it switches modes only when the
     * application's expert flag differs from the mode on screen, so an unchanged role causes no
     * reload.
     */
    public void onEvent(AskExpertUpdateEventBusEntity entity){
        if(!isFirst){
            if(MyApplication.getInstance().isExpert()!=isExpert){
                if(MyApplication.getInstance().isExpert()){
                    initMyAnswerData();
                }else {
                    initData();
                }
            }
        }
    }
}
