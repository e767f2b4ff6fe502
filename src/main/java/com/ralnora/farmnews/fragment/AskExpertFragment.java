/*
 * Shows one of two paged lists: a hottest-first expert list topped by an auto-advancing carousel
 * of recommended entries, or, when the application reports the user as an expert, the questions
 * assigned to that user, with those they answered marked. The mode is picked the first time the
 * fragment becomes visible and is switched again on an AskExpertUpdateEventBusEntity event. Both
 * lists share the page, hasMore and isLoading fields. Scroll and refresh listeners therefore
 * request a page only when no load is pending and the last response wasn't empty. The carousel
 * advances through handler messages that repost themselves every 3000 ms.
 */
package com.ralnora.farmnews.fragment;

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

import com.ralnora.farmnews.R;
import com.ralnora.farmnews.adapter.ExpertAdapter;
import com.ralnora.farmnews.adapter.ExpertPagerAdapter;
import com.ralnora.farmnews.adapter.MyAnswerListAdapter;
import com.ralnora.farmnews.app.MyApplication;
import com.ralnora.farmnews.entity.entity.AnswerInfo;
import com.ralnora.farmnews.entity.entity.AskExpertUpdateEventBusEntity;
import com.ralnora.farmnews.entity.entity.ContentEntity;
import com.ralnora.farmnews.entity.entity.NetworkEventBus;
import com.ralnora.farmnews.entity.request.AnswersListRequestEntity;
import com.ralnora.farmnews.entity.request.AskExpertListRequestEntity;
import com.ralnora.farmnews.entity.request.AskQuestionListRequestEntity;
import com.ralnora.farmnews.entity.response.Answers2ListResponseEntity;
import com.ralnora.farmnews.entity.response.AskExpertListResponseEntity;
import com.ralnora.farmnews.entity.response.AskQuestionListResponseEntity;
import com.ralnora.farmnews.fragment.base.BaseFragment;
import com.ralnora.farmnews.util.ToastUtil;
import com.ralnora.farmnews.util.ValueUtil;
import com.ralnora.farmnews.util.http.HttpResponse2;
import com.ralnora.farmnews.widget.DepthPageTransformer;
import com.ralnora.farmnews.widget.FooterView;
import com.ralnora.farmnews.widget.carousefigure.IndicatorView;
import com.ralnora.farmnews.widget.refresh.RefreshView;
import com.ypy.eventbus.c;

import java.util.Map;

public class AskExpertFragment extends BaseFragment {

    ViewPager headerViewPager;
    IndicatorView indicatorView;
    ExpertAdapter mAdapter;
    FooterView footerView;
    RefreshView listView;
    RefreshView myAnswerListView;
    /**
     * 1 while more pages may exist, 0 once a response came back empty or a request failed;
     * scroll-triggered loads only run while it is 1.
     */
    int hasMore = 1;
    /**
     * Number of the next page to request; getData sets it to its argument and each handled
     * response increments it, so getData(1) followed by a success leaves it at 2.
     */
    int page = 1;
    /**
     * True while a request for either list is pending; it keeps the scroll listeners from firing a
     * second request for the same page.
     */
    Boolean isLoading = false;
    private FrameLayout headerView;
    ExpertPagerAdapter expertPagerAdapter;
    MyAnswerListAdapter mAnswerAdapter;
    FooterView answerFooterView;
    /**
     * True while the my-answer list is the one shown; the event handlers compare it with the
     * application's expert flag.
     */
    private Boolean isExpert = false;
    private View container;
    /**
     * Stays true until the fragment has been visible once and a mode has been picked.
     */
    private Boolean isFirst = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        c.a().a(this);
        View rootView = inflater.inflate(R.layout.fragment_ask_expert, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        c.a().d(this);
        super.onDestroyView();
    }

    @Override
    protected void findView() {
        listView = (RefreshView) findViewById(R.id.list_view);
        myAnswerListView = (RefreshView) findViewById(R.id.my_answer_list_view);
        footerView = new FooterView(mContext);
        answerFooterView = new FooterView(mContext);
        // Inflated without a parent; initUI gives it AbsListView layout params before adding it as
        // the list header.
        headerView = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_expert_card_viewpager, null);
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
        int dp8 = ValueUtil.dp2px(8, mContext);
        footerView.setText(R.string.loading, true);
        footerView.setPadding(dp8, dp8, dp8, dp8);
        answerFooterView.setText(R.string.loading, true);
        answerFooterView.setPadding(dp8, dp8, dp8, dp8);
        listView.getRefreshableView().addFooterView(footerView);
        myAnswerListView.getRefreshableView().addFooterView(answerFooterView);
        //轮播
        headerView.setLayoutParams(new AbsListView.LayoutParams(MyApplication.displayWidth, (int) (MyApplication.displayWidth / 1.8)));
        // Touches on the surrounding container are passed to the pager, so swipes next to the
        // visible card also turn pages.
        container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return headerViewPager.onTouchEvent(event);
            }
        });
        headerViewPager.setOffscreenPageLimit(4);
        headerViewPager.setPageMargin(ValueUtil.dp2px(16, mContext));
        headerViewPager.setPageTransformer(true, new DepthPageTransformer());
        headerViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The pager position runs over a large virtual range; taking it modulo the
                // adapter's size gives the indicator dot to highlight.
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
                // Loads the next page once the last visible row is within four rows of the end.
                // totalItemCount includes the header and footer, so with 20 items (22 rows) it
                // fires when first + visible exceeds 18.
                if (firstVisibleItem + visibleItemCount > totalItemCount - 4 && !isLoading && hasMore == 1) {
                    getData(page);
                }
            }
        });
        listView.setOnRefreshListener(new RefreshView.OnRefreshingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads page 1, which clears the adapter on success, and
                // rebuilds the carousel.
                getData(1);
                getRecommendedData();
            }
        });
        //我的回答
        mAnswerAdapter = new MyAnswerListAdapter(mContext);
        myAnswerListView.setAdapter(mAnswerAdapter);
        myAnswerListView.setOnRefreshListener(new RefreshView.OnRefreshingListener() {
            @Override
            public void onRefresh() {
                // Resetting the field matters because getAnswersUserId checks the field, not this
                // argument, to decide whether to clear the adapter.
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
                // Uses the same threshold as the expert list with the shared fields.
                // initMyAnswerData issues no request itself, so the first page comes from this
                // listener or a pull-to-refresh.
                if (firstVisibleItem + visibleItemCount > totalItemCount - 4 && !isLoading && hasMore == 1) {
                    getMyAnswerData(page);
                }
            }
        });
    }

    /**
     * Switches to the expert list mode, resets paging state and requests the first page and the
     * carousel items.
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
     * Switches to the my-answer mode and resets paging state without clearing either adapter; the
     * old rows are dropped when the page-1 response arrives.
     */
    public void initMyAnswerData(){
        isExpert = true;
        listView.setVisibility(View.GONE);
        myAnswerListView.setVisibility(View.VISIBLE);
        page = 1;
        isLoading = false;
        hasMore = 1;
    }

    /**
     * Takes one page of questions assigned to the current user and marks those the user has
     * answered before adding them to the my-answer list. Answer ids come only from OPEN questions
     * whose answer user matches the current user, and they are joined by commas: lists [5, 9] and
     * [12] give "5,9,12" with size 3. That size becomes the page size, so a single request returns
     * every listed answer. With no ids the page is added unmarked straight away.
     */
    final void getAnswersUserId(final AskQuestionListResponseEntity responseEntity) {
        StringBuilder answerIds = new StringBuilder();
        int size = 0;
        for (ContentEntity questionInfo : responseEntity.getContent()) {
            //我的回答
            if (questionInfo.getAnswerUserId() == MyApplication.getInstance().getUserId() && questionInfo.getQuestionStatus().equals("OPEN")) {
                for (Integer integer : questionInfo.getAnswerList()) {
                    size++;
                    answerIds.append(integer).append(",");
                }
            }
        }
        if (answerIds.length() > 0) {
            // Drops the trailing comma left by the loop.
            answerIds.deleteCharAt(answerIds.length() - 1);
        }
        if (answerIds.length() == 0) {
            if (page == 1) {
                mAnswerAdapter.clear();
                hasMore = 1;
            }
            // An empty page means the end was reached, so further scroll loads stop.
            if (responseEntity.getContent().size() == 0) {
                hasMore = 0;
            }
            if (hasMore == 1) {
                answerFooterView.setText(R.string.loading, true);
            } else if (hasMore == 0) {
                answerFooterView.setText(R.string.nothing_more, false);
            }
            mAnswerAdapter.addAll(responseEntity.getContent());
            page++;
            isLoading = false;
            myAnswerListView.onRefreshComplete();
        } else {
            AnswersListRequestEntity requestEntity = new AnswersListRequestEntity();
            requestEntity.setPageNum(1);
            requestEntity.setPageSize(size);
            requestEntity.setAnswerIds(answerIds.toString());
            mDataInterface.answersListsQuery(mContext, requestEntity, new HttpResponse2(Answers2ListResponseEntity.class) {
                @Override
                public void onSuccess(Object entity) {
                    if (entity instanceof Answers2ListResponseEntity) {
                        Answers2ListResponseEntity answersEntity = (Answers2ListResponseEntity) entity;
                        // Maps each returned answer id to the user who wrote it.
                        Map<Integer, Integer> map = new ArrayMap<>();
                        for (AnswerInfo answerInfo : answersEntity.getContent()) {
                            map.put(answerInfo.getAnswerId(), answerInfo.getUserId());
                        }
                        // mark questions the current user has answered
                        for (ContentEntity contentEntity : responseEntity.getContent()) {
                            for (Integer integer : contentEntity.getAnswerList()) {
                                // One answer by the current user is enough to mark the question,
                                // hence the break.
                                if (map.get(integer) != null && map.get(integer).intValue() == MyApplication.getInstance().getUserId()) {
                                    contentEntity.setAnswer(true);
                                    break;
                                }
                            }
                        }
                    }
                    // From here the handling matches the no-id branch, so the page is added
                    // whether or not any answer was marked.
                    if (page == 1) {
                        mAnswerAdapter.clear();
                        hasMore = 1;
                    }
                    if (responseEntity.getContent().size() == 0) {
                        hasMore = 0;
                    }
                    if (hasMore == 1) {
                        answerFooterView.setText(R.string.loading, true);
                    } else if (hasMore == 0) {
                        answerFooterView.setText(R.string.nothing_more, false);
                    }
                    mAnswerAdapter.addAll(responseEntity.getContent());
                    page++;
                    isLoading = false;
                    myAnswerListView.onRefreshComplete();
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    // On failure the questions are still shown, just without answered marks.
                    if (page == 1) {
                        mAnswerAdapter.clear();
                        hasMore = 1;
                    }
                    if (responseEntity.getContent().size() == 0) {
                        hasMore = 0;
                    }
                    if (hasMore == 1) {
                        answerFooterView.setText(R.string.loading, true);
                    } else if (hasMore == 0) {
                        answerFooterView.setText(R.string.nothing_more, false);
                    }
                    mAnswerAdapter.addAll(responseEntity.getContent());
                    page++;
                    isLoading = false;
                    myAnswerListView.onRefreshComplete();
                }
            });
        }
    }

    /**
     * Requests one page of 20 hottest-first entries for the expert list. The parameter shadows the
     * field, so the callback tests the requested page while AskExpertFragment.this.page++ moves
     * the field on to the next page.
     */
    final void getData(final int page) {
        isLoading = true;
        this.page = page;
        AskExpertListRequestEntity requestEntity = new AskExpertListRequestEntity();
        requestEntity.setPageNum(page);
        requestEntity.setPageSize(20);
        requestEntity.setOrderBy("HOTTEST");
        mDataInterface.askExpertList(mContext, requestEntity, new HttpResponse2(AskExpertListResponseEntity.class) {
            @Override
            public void onSuccess(Object entity) {
                if (entity instanceof AskExpertListResponseEntity) {
                    AskExpertListResponseEntity responseEntity = (AskExpertListResponseEntity) entity;
                    // Page 1 replaces the list and re-enables paging, which is how a refresh
                    // recovers after hasMore dropped to 0.
                    if (page == 1) {
                        mAdapter.clear();
                        hasMore = 1;
                    }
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
                // Cleared even when the response has another type; in that case the page number
                // stays unchanged and the same page is requested on the next scroll.
                isLoading = false;
                listView.onRefreshComplete();
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                listView.onRefreshComplete();
                isLoading = false;
                // Any failure stops scroll loading until page 1 is loaded again; code 109 is shown
                // as the end of the list rather than as an error.
                hasMore = 0;
                if (statusCode == 109) {
                    footerView.setText(R.string.nothing_more, false);
                } else {
                    footerView.setText("加载失败，请尝试下拉刷新", false);
                }
            }
        });
    }

    /**
     * Loads up to 8 recommended entries into a new pager adapter and indicator, then restarts the
     * auto-advance timer.
     */
    final void getRecommendedData() {
        AskExpertListRequestEntity entity = new AskExpertListRequestEntity();
        entity.setPageNum(1);
        entity.setPageSize(8);
        entity.setSubjectCode("RECOMMENDED");
        mDataInterface.askExpertList(mContext, entity, new HttpResponse2(AskExpertListResponseEntity.class) {
            @Override
            public void onSuccess(Object objects) {
                if (objects instanceof AskExpertListResponseEntity) {
                    AskExpertListResponseEntity entity = (AskExpertListResponseEntity) objects;
                    expertPagerAdapter = new ExpertPagerAdapter(mContext, entity);
                    indicatorView.setPointViewDrawable(R.drawable.expert_indicator);
                    headerViewPager.setAdapter(expertPagerAdapter);
                    indicatorView.setAdapter(expertPagerAdapter);
                    indicatorView.invalidate();
                    indicatorView.setSelected(0);
                    start();
                    if (entity.getContent().size() > 0) {
                        // Starts in the middle of a large virtual range at a multiple of the item
                        // count, so both swipe directions have room and position % size is 0. With
                        // 8 items this is 8 * 625000 = 5000000; with 3 items it is 3 * 1666666 =
                        // 4999998.
                        headerViewPager.setCurrentItem(entity.getContent().size() * (10000000 / entity.getContent().size() / 2));
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Failure only produces a debug toast; the header keeps its previous adapter, if
                // any.
                ToastUtil.debug(mContext, "error" + statusCode + ":" + error_msg);
            }
        });
    }

    /**
     * isLoading is set here. getAnswersUserId sets it false when the page has been
     * handled.
     */
    final void getMyAnswerData(final int page) {
        isLoading = true;
        // Unlike getData, this leaves the page field alone; callers pass the field itself, and
        // getAnswersUserId increments it once the page is handled.
        AskQuestionListRequestEntity requestEntity = new AskQuestionListRequestEntity();
        requestEntity.setPageNum(page);
        requestEntity.setPageSize(20);
        requestEntity.setAnswerUserId(MyApplication.getInstance().getUserId());
        mDataInterface.askQuestionList(mContext, requestEntity, new HttpResponse2(AskQuestionListResponseEntity.class) {
            @Override
            public void onSuccess(Object entity) {
                if (entity instanceof AskQuestionListResponseEntity) {
                    AskQuestionListResponseEntity responseEntity = (AskQuestionListResponseEntity) entity;
                    // getAnswersUserId finishes the load, including the second request for answer
                    // authors.
                    getAnswersUserId(responseEntity);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                myAnswerListView.onRefreshComplete();
                isLoading = false;
                hasMore = 0;
                answerFooterView.setText("加载失败，请尝试下拉刷新", false);
            }
        });
    }

    /**
     * A network event with message 1 retries the first page, but only in the expert list mode and
     * while that list is still empty.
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
        // The condition reduces to isFirst && isVisibleToUser, so mode selection and the first
        // load happen once, on first visibility.
        if ((!isFirst || isVisibleToUser) && isFirst && isVisibleToUser) {
            if (MyApplication.getInstance().isExpert()) {
                initMyAnswerData();
            } else {
                initData();
            }
            isFirst = false;
        }
    }

    final void start() {
        // Advances the carousel every 3000 ms.
        start(3000);
    }

    /**
     * The value is used as a delay in milliseconds and stored in arg1 so handleMessage can reuse
     * it. Removing pending what-1 messages first keeps repeated calls, such as one per carousel
     * reload, from running several timers.
     */
    public void start(int seconds) {
        mHandler.removeMessages(1);
        Message msg = new Message();
        msg.what = 1;
        msg.arg1 = seconds;
        mHandler.sendMessageDelayed(msg, seconds);
    }

    public void stop() {
        // Removing the pending message ends the cycle, because only handleMessage posts the next
        // one.
        mHandler.removeMessages(1);
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (headerViewPager != null) {
            next();
        }
        Message message = new Message();
        message.what = 1;
        message.arg1 = msg.arg1;
        mHandler.sendMessageDelayed(message, msg.arg1);
    }

    /**
     * Moves one card forward with animation. At the adapter's last position it instead jumps
     * without animation to a position derived from getFirstPosition, getCount and getSize, so the
     * loop keeps going.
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
     * After the first display, a change in the application's expert flag switches the fragment to
     * the matching mode; before that, setUserVisibleHint makes the choice.
     */
    public void onEvent(AskExpertUpdateEventBusEntity eventBusEntity) {
        if(!isFirst && (MyApplication.getInstance().isExpert() != isExpert)){
            if(MyApplication.getInstance().isExpert()){
                initMyAnswerData();
            } else {
                initData();
            }

        }
    }
}
