/*
 * Searches courses and shows results in a list that loads eight at a time. With no search text it
 * lists the category passed in the "categoryId" intent extra; with text it searches for that text
 * instead. The currentIndex field holds the page number: a new search or a retry from the error
 * layout resets it to zero and clears the adapter, while pulling up increments it. Every request
 * carries the user's province, city and county area codes, and load-more is turned on only after a
 * full page of eight arrives.
 */
package com.ralnora.farmcourses.course.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.course.adapter.CourseSearchAdapter;
import com.ralnora.farmcourses.course.model.CourseSearchRequestBo;
import com.ralnora.farmcourses.course.model.CourseSearchResponseBo;
import com.ralnora.farmcourses.statistical.view.widget.LoadingView;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ralnora.farmcourses.widget.NJBLoadMoreListView;

public class CourseSearchActivity extends BaseActivity implements NJBLoadMoreListView.OnRefreshListener{
    private LoadingView loadingView;
    private EditText searchEdit;
    private Button searchBtn;
    private NJBLoadMoreListView listView;
    private CourseSearchAdapter adapter;
    private String categoryId;

    /**
     * Zero-based page number; getData turns it into an offset of eight rows per page.
     */
    private int currentIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findView() {
        setContentView(R.layout.activity_course_search);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        searchBtn = (Button) findViewById(R.id.search_btn);
        listView = (NJBLoadMoreListView) findViewById(R.id.refresh_view);
        searchEdit = (EditText) findViewById(R.id.search_edit);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initUI() {
        // Retrying from the error layout starts over from the first page with an empty list.
        loadingView.setOnErrorLayoutClickListener(new LoadingView.OnErrorLayoutClickListener() {
            @Override
            public void onErrorLayoutClick() {
                loadingView.startLoading();
                currentIndex = 0;
                adapter.clear();
                getData(currentIndex);
            }
        });
        loadingView.finishLoading(0);
        searchBtn.setOnClickListener(this);
        findViewById(R.id.back_btn).setOnClickListener(this);
        adapter = new CourseSearchAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setCallPullUpWhileScrollTo(0);
        // Load-more stays off until a response returns a full page.
        listView.setCanLoadMore(false);
        categoryId = getIntent().getStringExtra("categoryId");
        // The first load runs with an empty search box, so it lists the intent's category.
        getData(currentIndex);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.search_btn:
                // An empty box shows a toast and sends no request; otherwise the search restarts
                // at page 0 and the soft keyboard is hidden.
                if(searchEdit.getText().toString().length() > 0){
                    currentIndex = 0;
                    adapter.clear();
                    getData(currentIndex);
                    searchEdit.clearFocus();
                    final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                }else{
                    ToastUtil.show(context, "请输入搜索词");
                }
                break;
        }

    }

    @Override
    public void onPullUpToRefresh(NJBLoadMoreListView refreshView) {
        // Advances to the next page before requesting it; the new rows are appended to those
        // already shown.
        currentIndex ++;
        getData(currentIndex);
    }


    /**
     * The parameter hides the field of the same name, so the callback reads the page number
     * through CourseSearchActivity.this.currentIndex.
     */
    public void getData(final int currentIndex){
        // Offset is eight times the page; for example page 2 gives start 16 and limit 8, rows 16
        // to 23.
        int start = 8 * currentIndex;
        CourseSearchRequestBo requestBo = new CourseSearchRequestBo();
        requestBo.setType("normal");
        requestBo.setStart(start);
        requestBo.setLimit(8);
        // Reads the user's stored location, so province, city and county must all be set before a
        // search.
        requestBo.setProvince_code(MyApplication.getInstance().getNormetixBiz().userInfo.getLocation().getProvince().areaCode);
        requestBo.setCity_code(MyApplication.getInstance().getNormetixBiz().userInfo.getLocation().getCity().areaCode);
        requestBo.setRegion_code(MyApplication.getInstance().getNormetixBiz().userInfo.getLocation().getCounty().areaCode);
        // Only one filter is sent: typed text takes precedence, and the category is used only when
        // the box is empty.
        if (searchEdit.getText().toString().length() > 0){
            requestBo.setSearch(searchEdit.getText().toString());
        }else{
            requestBo.setCategoryId(categoryId);
        }
        mDataInterface.courseSearch(context, requestBo, new HttpResponse2(CourseSearchResponseBo.class) {
            @Override
            public void onSuccess(Object bean) {
                if(bean != null && bean instanceof CourseSearchResponseBo) {
                    CourseSearchResponseBo courseSearch = (CourseSearchResponseBo) bean;
                    if(courseSearch.getData().getData() != null && courseSearch.getData().getData().size() > 0) {
                        loadingView.finishLoading(0);
                        adapter.addAll(courseSearch.getData().getData());
                        adapter.notifyDataSetChanged();
                        // A full page of eight may mean more rows exist, so load-more is enabled;
                        // for example 5 rows turn it off.
                        if(courseSearch.getData().getData().size() >= 8){
                            listView.setCanLoadMore(true);
                        }else{
                            listView.setCanLoadMore(false);
                        }
                    }else{
                        // An empty result on the first page shows the "结果为空" error; on later pages
                        // the rows already shown stay and nothing changes.
                        if(CourseSearchActivity.this.currentIndex == 0){
                            loadingView.startLoading();
                            loadingView.finishLoading(1);
                            loadingView.setError("结果为空");
                            listView.setCanLoadMore(false);
                        }
                    }
                    // Done for both empty and filled results, as onFailure also does.
                    listView.setLoadMore(null);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A failure shows the error layout and stops paging; tapping that layout restarts
                // from page 0.
                loadingView.startLoading();
                loadingView.finishLoading(1);
                loadingView.setError(R.string.loading_error);

                listView.setLoadMore(null);
                listView.setCanLoadMore(false);
            }
        });
    }
}
