/*
 * Shows the home screen: a list whose header holds a banner carousel and an all-courses entry,
 * followed by course categories as section rows, each followed by its recommended courses. Data
 * loads once when the fragment first becomes visible and again on each pull-to-refresh, through
 * getData. getData issues the banner and category requests without waiting between them, and
 * starts the recommendation request only after the categories arrive. The recommended courses are
 * grouped under their category and handed to the inner HomeCourseAdapter, whose view-type, view
 * and click lookups walk the same flat numbering of sections and courses. Scroll, fling and stop
 * callbacks from the list are posted as NewsIndexScrollEventBus events on the default EventBus.
 */
package com.ralnora.farmcourses.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.ViewWebPage;
import com.ralnora.farmcourses.adapter.HomeBannerAdapter;
import com.ralnora.farmcourses.constant.Constant;
import com.ralnora.farmcourses.entity.cloudresponse.GetBannerResponseEntity;
import com.ralnora.farmcourses.entity.cloudresponse.GetCourseCategory;
import com.ralnora.farmcourses.entity.cloudresponse.GetRecommendCourse;
import com.ralnora.farmcourses.entity.event.NewsIndexScrollEventBus;
import com.ralnora.farmcourses.fragment.base.BaseFragment;
import com.ralnora.farmcourses.util.ServerUris;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ralnora.farmcourses.widget.carousefigure.CarouselFigureView;
import com.ralnora.farmcourses.widget.refresh.RefreshListView;
import com.ralnora.farmcourses.widget.refresh.RefreshView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements View.OnTouchListener, RefreshListView.OnListViewScrollListener, RefreshView.OnRefreshingListener {

    /**
     * Pull-to-refresh wrapper; its inner list, from getRefreshableView, carries the header, item
     * clicks and scroll callbacks.
     */
    private RefreshView listView;

    private HomeCourseAdapter adapter;

    private CarouselFigureView carouselFigureView;
    private HomeBannerAdapter carouseFigureAdapter;
    private View searchBtn;

    /**
     * True from a stop until the next scroll callback, which is then skipped instead of posted.
     */
    Boolean isFirst = true;

    /**
     * First group of the category response; its children become the list's sections and receive
     * the matching recommended courses.
     */
    private GetCourseCategory.ChildGroup courseCategory;

    /**
     * Set after the first visible-hint load, so becoming visible again does not reload; later
     * reloads come from pull-to-refresh.
     */
    private boolean hasInit = false;

    /**
     * Row layout count the adapter reports: one for course rows (TYPE_ITEM) and one for section
     * rows (TYPE_SECTION).
     */
    private static final int ITEM_COUNT = 2;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    private void lazyLoad() {
        getData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only on the first change to visible, since hasInit is set right after.
        if (!hasInit && getUserVisibleHint()) {
            lazyLoad();
            hasInit = true;
        }
    }
    @Override
    protected void findView() {
        listView = (RefreshView) findViewById(R.id.refresh_view);
        searchBtn = findViewById(R.id.btn_search);
    }

    @Override
    protected void initListener() {
        searchBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Both header entries open ViewWebPage with an empty title, and Constant.ISTEST picks
        // which of two addresses is loaded.
        switch (view.getId()) {
            case R.id.btn_search:
                String url;
                if(Constant.ISTEST){
                    url = "http://staging.courses.example/courses/list";
                }else{
                    url = "http://www.courses.example/courses/list";
                }
                Intent intent = ViewWebPage.actionView(getContext().getApplicationContext(),"",url);
                startActivity(intent);
                break;
            case R.id.rlayout_allcourse:
                if(Constant.ISTEST){
                    url = "http://staging.courses.example/category";
                }else{
                    url = "http://www.courses.example/category";
                }
                intent = ViewWebPage.actionView(getContext().getApplicationContext(),"",url);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    protected void getData() {
        // A banner response with code 0 rebuilds the carousel; any other code shows the server's
        // message as a toast.
        ServerUris.getBanner(mContext, null, new HttpResponse2(GetBannerResponseEntity.class) {
            @Override
            public void onSuccess(Object bean) {
                if (bean instanceof GetBannerResponseEntity) {
                    if (((GetBannerResponseEntity) bean).getCode() == 0) {
                        initCarouselLayout(((GetBannerResponseEntity) bean).getData());
                    } else {
                        ToastUtil.show(getContext(), ((GetBannerResponseEntity) bean).getMessage());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                ToastUtil.debug(mContext, statusCode+errorMsg);
            }
        });


        ServerUris.getCourseCategory(mContext, null, new HttpResponse2(GetCourseCategory.class) {
            @Override
            public void onSuccess(Object bean) {
                if(bean instanceof GetCourseCategory){
                    final GetCourseCategory resObject = (GetCourseCategory) bean;
                    if (resObject.getCode() == 0) {
                        // A missing or empty group list only ends the refresh, so the adapter
                        // keeps the rows it already had.
                        if(resObject.getData()!=null&&resObject.getData().getData()!=null&&resObject.getData().getData().size()!=0) {
                            courseCategory = resObject.getData().getData().get(0);

                            // Chained after the category response because the courses are matched
                            // against courseCategory's children.
                            ServerUris.getCourseRecommend(mContext, null, new HttpResponse2(GetRecommendCourse.class) {
                                @Override
                                public void onSuccess(Object bean) {
                                    if(bean instanceof GetRecommendCourse){
                                        GetRecommendCourse recommendCourse = (GetRecommendCourse) bean;
                                        if(recommendCourse.getCode()==0&&recommendCourse!=null&&
                                                recommendCourse.getData()!=null){
                                            // Each child gets a fresh course list before matching,
                                            // so a refresh replaces rather than appends. A course
                                            // is added to every child whose id equals its
                                            // categoryId: children 5 and 7 with courses of
                                            // categoryId 7, 5, 7 give child 5 one course and child
                                            // 7 two, in response order.
                                            for (GetCourseCategory.ChildGroup child : courseCategory.getChilds()) {
                                                child.setCourses(new ArrayList<>());
                                                for(GetRecommendCourse.RecommendCourse course : recommendCourse.getData().getData()){
                                                    if(child.getId().equals(course.getCategoryId())){
                                                        child.getCourses().add(course);
                                                    }
                                                }
                                            }
                                        }

                                        // The adapter only sees the new data here, after the
                                        // recommendations are grouped.
                                        adapter.setCourseCategory(courseCategory);
                                        adapter.notifyDataSetChanged();
                                        listView.onRefreshComplete();
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, String errorMsg) {
                                    ToastUtil.debug(mContext, statusCode+errorMsg);
                                    listView.onRefreshComplete();

                                }
                            });
                        } else {
                            listView.onRefreshComplete();
                        }
                    }else{
                        ToastUtil.show(mContext, ((GetCourseCategory) bean).getMessage());
                        listView.onRefreshComplete();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                ToastUtil.debug(mContext, statusCode+errorMsg);
                listView.onRefreshComplete();
            }
        });
    }

    @Override
    protected void initUI() {
        LinearLayout headerLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.home_head_view, null);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerLayout.setLayoutParams(layoutParams);
        // The all-courses entry lives in the header, so its clicks reach onClick rather than the
        // item click listener.
        RelativeLayout allCourse = (RelativeLayout) headerLayout.findViewById(R.id.rlayout_allcourse);
        allCourse.setOnClickListener(this);

        // Passing false makes the header unselectable, so taps on it do not reach the item click
        // listener, but it still takes list position 0.
        listView.getRefreshableView().addHeaderView(headerLayout, null, false);
        listView.setOnRefreshListener(this);
        adapter = new HomeCourseAdapter(getContext());
        listView.setAdapter(adapter);

        listView.getRefreshableView().setOnListViewScrollListener(this);
        listView.getRefreshableView()
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // The header occupies position 0, so one is subtracted to get the
                        // adapter's position.
                        final int actualPosition = position-1;
                        // A position past all rows yields -100, which matches neither case, so
                        // nothing opens.
                        int type = adapter.getItemViewType(actualPosition);

                        switch (type) {
                            // Walks the adapter's numbering: count is bumped once for each
                            // section, then once per course, and the course whose number equals
                            // actualPosition opens its search page.
                            case 0:
                                int count = 0;
                                boolean flag = false;

                                for (int i = 0; i < courseCategory.getChilds().size(); i++ ) {
                                    count++;
                                    for (int j = 0; j < courseCategory.getChilds().get(i).getCourses().size(); j++,count++){
                                        if(count == actualPosition){
                                            GetRecommendCourse.RecommendCourse course = courseCategory.getChilds().get(i).getCourses().get(j);
                                            Intent intent = ViewWebPage.actionView(getContext().getApplicationContext(),"",course.getSearchUrl());
                                            startActivity(intent);
                                            flag = true;
                                            count++;
                                            break;
                                        }
                                        if(flag) break;
                                    }
                                }
                                break;
                            // For sections, count holds the section's own position when compared,
                            // then skips past the section and its courses. With children of 2 and
                            // 1 courses the sections sit at 0 and 3.
                            case 1:
                                count = 0;
                                for (GetCourseCategory.ChildGroup child : courseCategory.getChilds()) {
                                    if(count == actualPosition){
                                        Intent intent = ViewWebPage.actionView(getContext().getApplicationContext(),"",child.getSearchUrl());
                                        startActivity(intent);
                                    }
                                    count++;
                                    count+=child.getCourses().size();
                                }
                                break;
                        }
                    }
                });

        carouselFigureView = (CarouselFigureView) headerLayout.findViewById(R.id.view_banner);
        // Touches on the banner pager are routed to onTouch.
        carouselFigureView.setViewPagerOnTouchListener(this);

    }


    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The refresh view is disabled while a banner drag moves and enabled again on up or
        // cancel, so it does not respond during the drag.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                listView.setEnabled(true);
                break;
            case MotionEvent.ACTION_MOVE:
                listView.setEnabled(false);
                break;
        }
        // Returning false leaves the event unconsumed, so the pager still handles the swipe.
        return false;
    }

    private void initCarouselLayout(List<GetBannerResponseEntity.BannerBean> responseEntity) {
        // After the first non-empty load the same adapter is reused: it takes the new list, the
        // indicator is rebuilt and the carousel returns to its first page.
        if (carouseFigureAdapter != null) {
            carouseFigureAdapter.setResponseEntity(responseEntity);
            carouselFigureView.initIndicatorView();
            if (carouselFigureView.getAdapter() == null) {
                carouselFigureView.setAdapter(carouseFigureAdapter);
            }
            carouselFigureView.setFirst();
        } else {
            // The first load builds the carousel only for a non-empty list; an empty one leaves
            // carouseFigureAdapter null, so the next load takes this branch again.
            if (responseEntity.size() > 0) {
                carouselFigureView.clear();
                carouselFigureView.isShowIndicator(true);
                carouselFigureView.start();

                carouseFigureAdapter = new HomeBannerAdapter(mContext, responseEntity);
                carouselFigureView.setAdapter(carouseFigureAdapter);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats the whole first-load sequence, banners included.
        getData();
    }

    @Override
    public void onScroll(float deltaY, Boolean isTop) {

        // The first scroll after a stop is swallowed; later ones post the delta with first
        // argument 2.
        if (isFirst) {
            isFirst = false;
        } else {
            EventBus.getDefault().post(new NewsIndexScrollEventBus(2, deltaY, isTop));
        }
    }

    @Override
    public void onFling(float vector, Boolean isTop) {
        // Fling events are posted with first argument 1 and the fling vector.
        EventBus.getDefault().post(new NewsIndexScrollEventBus(1, vector, isTop));
    }

    @Override
    public void onStop(Boolean isTop) {
        // Stop posts first argument 0 and re-arms isFirst, so the next scroll is again skipped.
        EventBus.getDefault().post(new NewsIndexScrollEventBus(0, 0, isTop));
        isFirst = true;
    }

    /**
     * Cached child views of a course row, kept as the row's tag so recycled rows skip
     * findViewById.
     */
    public class ItemViewHolder {
        ImageView courseImg;
        TextView courseTxt;
        TextView detialTxt;
    }

    public class SectionViewHolder {
        TextView categoryTxt;
    }

    /**
     * Flat numbering over courseCategory's children: each child is one section row followed by one
     * row per course. With child A of 2 courses and child B of 1, positions are 0 section A, 1 and
     * 2 A's courses, 3 section B, 4 B's course, and getCount is 5.
     */
    public class HomeCourseAdapter extends BaseAdapter
    {
        private static final int UNDEFINE = -1;
        private static final int TYPE_ITEM = 0;
        private static final int TYPE_SECTION = 1;


        GetCourseCategory.ChildGroup courseCategory;

        public void setCourseCategory(GetCourseCategory.ChildGroup courseCategory) {
            this.courseCategory = courseCategory;
        }

        private List mList;
        /**上下文环境*/
        private Context mContext;
        /**布局混杂器*/
        private LayoutInflater mInflater;
        /**构造函数
         * @param context*/
        public HomeCourseAdapter(Context context)
        {
            this.mContext = context;
            this.mInflater = LayoutInflater.from(context);
        }

        public void setList(List list){
            this.mList = list;
        }

        public Object getItem(int position)
        {
            return mList.get(position);
        }

        public long getItemId(int position)
        {
            return position % 6;
        }

        @Override
        public int getCount() {
            // Reports no rows until setCourseCategory is called, so getItemCount and
            // getItemViewType never walk a null category.
            return (courseCategory == null ? 0 : getItemCount());
        }


        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            return getMyView(position, convertView, parent);
        }

        /**
         * ListView recycles a convertView only into rows of the same type, so the tag casts below
         * always meet the holder made for that type.
         */
        public int getViewTypeCount() {
            return ITEM_COUNT;
        }


        public View getMyView(int position, View convertView, ViewGroup parent) {

            ItemViewHolder itemViewHolder = null;
            SectionViewHolder sectionViewHolder = null;

            // 行类型
            int type = getItemViewType(position);

            // Fresh views are inflated for their type and given a new holder; recycled views bring
            // their holder back through the tag.
            if (convertView == null) {
                mInflater = LayoutInflater.from(mContext);

                switch (type) {
                    case TYPE_ITEM:
                        convertView = mInflater.inflate(R.layout.recommend_course_item, parent, false);
                        itemViewHolder = new ItemViewHolder();
                        itemViewHolder.courseImg = (ImageView) convertView.findViewById(R.id.course_img);
                        itemViewHolder.courseTxt = (TextView) convertView.findViewById(R.id.course_txt);
                        itemViewHolder.detialTxt = (TextView) convertView.findViewById(R.id.detial_txt);
                        convertView.setTag(itemViewHolder);
                        break;
                    case TYPE_SECTION:
                        convertView = mInflater.inflate(R.layout.recommend_course_head, parent, false);
                        sectionViewHolder = new SectionViewHolder();
                        sectionViewHolder.categoryTxt = (TextView) convertView.findViewById(R.id.category_txt);
                        convertView.setTag(sectionViewHolder);
                        break;
                }
            } else {
                switch (type) {
                    case TYPE_ITEM:
                        itemViewHolder = (ItemViewHolder) convertView.getTag();
                        break;
                    case TYPE_SECTION:
                        sectionViewHolder = (SectionViewHolder) convertView.getTag();
                        break;
                }
            }

            switch (type) {
                case TYPE_ITEM:
                    int count = 0;
                    boolean flag = false;

                    // Walks the same numbering as getItemViewType until count reaches position,
                    // then fills the holder from that course and leaves both loops.
                    OUT:
                        for (int i = 0; i < courseCategory.getChilds().size(); i++) {
                            count++;
                            for (int j = 0; j < courseCategory.getChilds().get(i).getCourses().size(); j++, count++) {
                                if (count == position) {
                                    GetRecommendCourse.RecommendCourse course = courseCategory.getChilds().get(i).getCourses().get(j);

                                    itemViewHolder.courseTxt.setText(course.getTitle());
                                    // The image is requested only for a non-empty address, which
                                    // is trimmed first.
                                    if(!TextUtils.isEmpty(course.getMiddlePicture())){
                                        String imageUrl = course.getMiddlePicture();
                                        ImageLoader.getInstance().displayImage(imageUrl.trim(),itemViewHolder.courseImg);
                                    }

                                    // The detail line joins the lesson count and the student count
                                    // with fixed labels.
                                    String detail = course.getLessonNum()+"课时    共"+course.getStudentNum()+"人";
                                    itemViewHolder.detialTxt.setText(detail);

                                    flag = true;
                                    count++;
                                    break OUT;
                                }
                                if (flag){
                                    break OUT;
                                }

                            }
                        }
                    break;
                case TYPE_SECTION:
                    count = 0;

                    // The post-increment compares the section's own position before stepping past
                    // it; the course count is then added to skip that section's rows.
                    for (GetCourseCategory.ChildGroup child : courseCategory.getChilds()) {
                        if(count++ == position){
                            sectionViewHolder.categoryTxt.setText(child.getName());
                            break;
                        }
                        count+=child.getCourses().size();
                    }

            }
            return convertView;
        }

        @Override
        public int getItemViewType(int position) {
            // Checks each section's position, then each of its courses, in order. With children of
            // 2 and 1 courses, position 3 hits the second section check and returns TYPE_SECTION.
            int count = 0;

            // Stays -100 when position lies past the last row.
            int offered = -100;
            OUT:
                for(int i = 0; i< courseCategory.getChilds().size();i++){
                    if(count == position){
                        offered = TYPE_SECTION;
                        break OUT;
                    }
                    count++;
                    for(int j = 0;j<courseCategory.getChilds().get(i).getCourses().size();j++,count++){
                        if (count == position) {
                            offered = TYPE_ITEM;
                            break OUT;
                        }
                    }
                }
            return offered;
        }
        /** 获取数据的总数
         * @return count */
        public int getItemCount(){
            // Each child contributes its course count plus one for its section row.
            int count = 0;
            for (GetCourseCategory.ChildGroup child : courseCategory.getChilds()) {
                count+=(child.getCourses().size()+1);
            }
            return count;
        }
    }
}
