/*
 * Loads the course category tree and shows it as a two-level picker. The tree is fetched from the
 * server, and the first top-level group becomes courseCategory. Its children fill the left-hand
 * menu list. Tapping a menu row marks it selected and loads that row's own children into a
 * three-column grid. Tapping a grid cell opens CourseSearchActivity with that subcategory's id.
 * After a load the first menu entry's subcategories are shown without a tap, and both list
 * handlers read courseCategory, which stays null until the first successful response.
 */
package com.ralnora.farmcourses.course.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.course.adapter.CourseCategorySelectAdapter;
import com.ralnora.farmcourses.course.adapter.CourseSubCategorySelectAdapter;
import com.ralnora.farmcourses.entity.cloudresponse.GetCourseCategory;
import com.ralnora.farmcourses.statistical.view.widget.LoadingView;
import com.ralnora.farmcourses.util.ServerUris;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.ValueUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;

/**
 * 课程一级分类界面
 */

public class CourseCategorySelectActivity extends BaseActivity {

    private Toolbar toolbar;
    private LoadingView loadingView;
    private CourseCategorySelectAdapter menuAdapter; // 分类菜单ListView的适配器
    private ListView menuLv; // 分类菜单
    // 子科目RecyclerView //注意，RecyclerView依赖com.android.support:recyclerview包
    private RecyclerView subjectRC;
    private CourseSubCategorySelectAdapter subjectAdapter; // 子科目RecyclerView适配器
    /**
     * Root group taken from the first entry of the response data. Its children are the menu rows,
     * and each row's children are the grid cells. It is null until a successful load, and
     * setSubjectAdapater reads it on every call.
     */
    private GetCourseCategory.ChildGroup courseCategory;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findView() {
        setContentView(R.layout.activity_course_category_select);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        menuLv = (ListView) findViewById(R.id.lv_cagtegory);
        subjectRC = (RecyclerView) findViewById(R.id.rc_subCategory);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initUI() {
        View statusView = findViewById(R.id.status_view);
        // The status bar height is read only on KitKat and later. When the value is zero or
        // negative, the spacer view keeps its layout height.
        int statusHeight = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? ValueUtil
                .getStatusBarHeight(this) : 0;
        if (statusHeight > 0) {
            statusView.getLayoutParams().height = statusHeight;
        }
        toolbar.setTitle("所有分类");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.icon_back_24);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The adapter is created before getCourse is called, so the response callback always has a
        // menu adapter to fill.
        menuAdapter = new CourseCategorySelectAdapter(this);
        getCourse();
        menuLv.setAdapter(menuAdapter);
        //子科目加载
        menuLv.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the tapped row as selected in the menu adapter, then replaces the grid
                // contents with that row's subcategories.
                menuAdapter.checked(position);
                setSubjectAdapater(position);
            }
        });
        // Subcategories are laid out three per row.
        subjectRC.setLayoutManager(new GridLayoutManager(this, 3));
        subjectRC.offsetTopAndBottom(0);
        subjectAdapter = new CourseSubCategorySelectAdapter(this);
        subjectRC.setAdapter(subjectAdapter);
    }

    //获取课程分类
    public void getCourse() {
        // The loading view finishes with 0 on a code-0 response, even when the data is empty. It
        // finishes with 1 on an error code or a request failure.
        loadingView.startLoading();
        ServerUris.getCourseCategory(context, null, new HttpResponse2(GetCourseCategory.class) {
            @Override
            public void onSuccess(Object bean) {
                if (bean instanceof GetCourseCategory) {
                    GetCourseCategory resObject = (GetCourseCategory) bean;
                    if (resObject.getCode() == 0) {
                        if (resObject.getData() != null && resObject.getData().getData() != null && resObject.getData()
                                .getData().size() != 0) {
                            // Only the first top-level group is used; any further groups are
                            // ignored. Example: data [A, B] puts A's children in the menu and
                            // never shows B's.
                            courseCategory = resObject.getData().getData().get(0);
                            if (courseCategory.getChilds() != null) {
                                menuAdapter.setData(courseCategory.getChilds());
                                menuAdapter.notifyDataSetChanged();
                                // When the menu is non-empty, the first entry's subcategories are
                                // shown straight away without a tap.
                                if (courseCategory.getChilds().size() != 0) {
                                    setSubjectAdapater(0);
                                }
                            }
                        }
                        loadingView.finishLoading(0);
                    } else {
                        loadingView.finishLoading(1);
                        ToastUtil.show(context, "getCourseRecommend" + ((GetCourseCategory) bean).getMessage());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                loadingView.finishLoading(1);
                ToastUtil.debug(context, "getCourseRecommend" + errorMsg);
            }
        });
    }

    /**
     * 设置子科目列表适配器Adapater
     */
    private void setSubjectAdapater(final int index) {
        // index selects a menu row in courseCategory, and that row's child list becomes the grid
        // data.
        subjectAdapter.setMlist(courseCategory.getChilds().get(index)
                .getChilds());
        subjectAdapter
                .setOnItemClickLitener(new CourseSubCategorySelectAdapter.OnItemClickLitener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The chosen subcategory's id is passed under the extra key categoryId.
                        Intent intent = new Intent(context,CourseSearchActivity.class);
                        intent.putExtra("categoryId", courseCategory.getChilds().get(index).getChilds().get(position).getId());
                        startActivity(intent);
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }

                });
        subjectAdapter.notifyDataSetChanged();
    }
}
