/*
 * Lists a course's reviews in pages of six, under a header that shows the overall rating and
 * review count. findView builds the header and adapter, registers with EventBus and requests the
 * first page. A pull-up advances startIndex by one page and appends the next page's reviews. A
 * CourseEvalutionRefreshEventBus event clears the list and starts again from offset 0. The
 * response callbacks read startIndex to tell a first page, which also updates the header and empty
 * tip, from a later one.
 */
package com.ralnora.farmcourses.course.view;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.course.adapter.CourseEvalutionAdapter;
import com.ralnora.farmcourses.course.model.CourseEvalutionRequestBo;
import com.ralnora.farmcourses.course.model.CourseEvalutionResponseBo;
import com.ralnora.farmcourses.entity.event.CourseEvalutionRefreshEventBus;
import com.ralnora.farmcourses.fragment.base.BaseFragment;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ralnora.farmcourses.widget.EvalutionStarsView;
import com.ralnora.farmcourses.widget.NJBLoadMoreListView;
import com.ypy.eventbus.EventBus;

public class CourseEvaluationFragment extends BaseFragment implements NJBLoadMoreListView
        .OnRefreshListener {

    /**
     * Page size sent with each request. A page returning at least this many reviews turns
     * load-more on.
     */
    private static final int limit = 6;

    private NJBLoadMoreListView courseEvalutionLv;
    private TextView tipsTxt;
    private TextView evalutionScoreTxt;
    private TextView evalutionCountTxt;
    private EvalutionStarsView starsView;

    private CourseEvalutionAdapter courseEvalutionAdapter;

    private int courseID;

    /**
     * Offset of the page being requested: 0, 6, 12 and so on.
     */
    private int startIndex = 0;

    /**
     * Set on the first visible hint, so lazyLoad runs once per fragment instance.
     */
    private boolean hasInit = false;

    public CourseEvaluationFragment() {
    }

    /**
     * 创建一个新的实例 CourseEvaluationFragment.
     *
     * @return the new created instance
     */
    public static CourseEvaluationFragment newInstance() {
        return new CourseEvaluationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_evaluation, container, false);
        return view;
    }

    @Override
    protected void findView() {

        // Registered here and unregistered in onDestroy. While registered, onEvent receives the
        // refresh event.
        EventBus.getDefault().register(this);

        courseEvalutionLv = (NJBLoadMoreListView) findViewById(R.id.lv_course_evalution);

        LinearLayout headerLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R
                .layout.header_course_evalution, null);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams
                .MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        headerLayout.setLayoutParams(params);
        evalutionScoreTxt = (TextView) headerLayout.findViewById(R.id.txt_evalution_score);
        evalutionCountTxt = (TextView) headerLayout.findViewById(R.id.txt_evalution_count);
        starsView = (EvalutionStarsView) headerLayout.findViewById(R.id.star_view);

        tipsTxt = (TextView) findViewById(R.id.txt_tips);
        courseEvalutionLv.addHeaderView(headerLayout);
        courseEvalutionAdapter = new CourseEvalutionAdapter(mContext);
        courseEvalutionLv.setAdapter(courseEvalutionAdapter);
        courseEvalutionAdapter.notifyDataSetChanged();
        courseEvalutionLv.setOnRefreshListener(this);
        courseEvalutionLv.setCallPullUpWhileScrollTo(0);
        // Load-more stays off until a response returns a full page.
        courseEvalutionLv.setCanLoadMore(false);

        getData();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initUI() {

    }

    private void lazyLoad() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!hasInit && getUserVisibleHint()) {
            lazyLoad();
            hasInit = true;
        }

    }

    @Override
    public ListView getMainListView() {
        return courseEvalutionLv;
    }

    public void setCourseID(int courseID) {
        // The value is read when a request is built. The first request is sent from findView, so a
        // value set after that only affects later requests.
        this.courseID = courseID;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void getData() {
        CourseEvalutionRequestBo requestBo = new CourseEvalutionRequestBo();
        requestBo.setCourseId(courseID);
        requestBo.setLimit(limit);
        requestBo.setStart(startIndex);
        mDataInterface.getCourseEvalution(mContext, requestBo, new HttpResponse2
                (CourseEvalutionResponseBo.class) {
            @Override
            public void onSuccess(Object bean) {
                CourseEvalutionResponseBo responseBo = (CourseEvalutionResponseBo) bean;
                if (responseBo.getCode() == 0) {
                    // The rating, count, stars and empty tip are updated only for the first page;
                    // later pages only append reviews.
                    if (startIndex == 0) {
                        evalutionScoreTxt.setText(Html.fromHtml("<font color='#333333'>综合评价</font><font color='#FA6D36'>" + responseBo.getData().getRating() + "</font>"));

                        evalutionCountTxt.setText("共" + responseBo.getData().getTotal() + "人评价");

                        starsView.setStar(responseBo.getData().getRating());

                        if (responseBo.getData().getReviews() != null && responseBo.getData()
                                .getReviews().size() > 0) {
                            tipsTxt.setVisibility(View.GONE);
                            courseEvalutionLv.setVisibility(View.VISIBLE);
                        } else {
                            tipsTxt.setVisibility(View.VISIBLE);
                            courseEvalutionLv.setVisibility(View.GONE);
                        }
                    }

                    // Reviews are appended, not replaced. A refresh clears the adapter before page
                    // 0 is requested.
                    courseEvalutionAdapter.addAll(responseBo.getData().getReviews());
                    courseEvalutionAdapter.notifyDataSetChanged();

                    if (responseBo.getData().getReviews() != null && responseBo.getData()
                            .getReviews().size() >= limit) {
                        courseEvalutionLv.setCanLoadMore(true);
                    } else {
                        courseEvalutionLv.setCanLoadMore(false);
                    }
                    courseEvalutionLv.setLoadMore(null);
                } else {
                    tipsTxt.setVisibility(View.VISIBLE);
                    courseEvalutionLv.setVisibility(View.GONE);
                    ToastUtil.show(mContext, responseBo.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // A failed later page moves startIndex back one page, so the next pull-up asks for
                // the same offset again. Example: pulling from 6 to 12 and failing returns it to
                // 6. A failed first page shows the tip instead of the list.
                if (startIndex > 0) {
                    startIndex -= limit;
                    courseEvalutionLv.setLoadMore(null);
                } else {
                    tipsTxt.setVisibility(View.VISIBLE);
                    courseEvalutionLv.setVisibility(View.GONE);
                }
                ToastUtil.show(mContext, statusCode + "  " + errorMsg);
            }
        });
    }

    /**
     * CourseEvalutionActivity posts this event after a review is accepted. Paging then restarts
     * from offset 0 with an empty list.
     */
    public void onEvent(CourseEvalutionRefreshEventBus event) {
        startIndex = 0;
        courseEvalutionAdapter.clear();
        getData();
    }

    @Override
    public void onPullUpToRefresh(NJBLoadMoreListView listView) {
        // Advances one page before requesting; onFailure undoes this step if the request fails.
        startIndex += limit;
        getData();
    }
}
