/*
 * Shows a course's related services in four sections, fetched by two chained requests that report
 * back through a Handler. initView reads cid and categoryId from the arguments and requests the
 * services by category. Message 1 appends materials, news and farm inputs to the shared list, then
 * requests the product base by cid with the same handler. Message 2 appends the product base and
 * pushes the whole list. The handler must exist before initView runs, which onCreate ensures.
 */
package com.weldemex.kuozhi.ui.fragment.course;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.adapter.Course.CourseServicesAdapter;
import com.weldemex.kuozhi.ui.widget.WeldeMexListView;
import com.ralnora.farmcourses.entity.entity.RelationData;
import com.ralnora.farmcourses.entity.response.ServicesResponseEntity;
import com.ralnora.farmcourses.util.http.DataInterface;

import java.util.ArrayList;
import java.util.List;

public class CourseServicesFragment extends ViewPagerBaseFragment {
    public static final String CID = "cid";
    private WeldeMexListView mListView;
    private Handler handler;
    private List list;
    private ServicesResponseEntity entity;
    private int cid;
    private String catetoryId;

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContainerView(R.layout.course_services_layout);
        // Created in onCreate on the main thread, the Handler is bound to that thread's Looper, so
        // both message branches run there and may touch the list view.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Bundle bundle = msg.getData();
                if (msg.what == 1) {
                    // 1表示相关服务数据的回调
                    entity = (ServicesResponseEntity) bundle.getSerializable("services");
                    parseToList(entity);

                    // 按cid请求商品基地数据（product_base）
                    DataInterface.getInstance().getServicesProductBase(cid, mActivity, handler);
                    // The list itself has not been pushed to the view yet; the sections appear
                    // only after message 2 calls pushData.
                    mListView.getAdapter().notifyDataSetChanged();
                } else if (msg.what == 2) {
                    // 2表示商品基地数据（product_base）的回调
                    entity = (ServicesResponseEntity) bundle.getSerializable("product_base");
                    paseToListProduct(entity);
                    mListView.pushData(list);
                    mListView.getAdapter().notifyDataSetChanged();
                }
            }
        };
    }

    /**
     * Adds three entries in a fixed order: material, news, farm inputs. A null from any getter is
     * still added, since ArrayList accepts null.
     */
    private void parseToList(ServicesResponseEntity entity) {
        RelationData relationData = entity.getData();
        list.add(relationData.getRelationMaterial());
        list.add(relationData.getRelationNews());
        list.add(relationData.getRelationFarmInputs());
    }

    /**
     * In this flow, message 2 is requested only from the message 1 branch, so the product base
     * lands as the fourth entry.
     */
    private void paseToListProduct(ServicesResponseEntity entity) {
        RelationData relationData = entity.getData();
        list.add(relationData.getRelationProductBase());
    }

    @Override
    public WeldeMexListView getListView() {
        return mListView;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mListView = (WeldeMexListView) view.findViewById(R.id.list_view);
        // The list is created here, before the services request starts, so the handler's first
        // message finds it ready.
        list = new ArrayList();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
        mListView.setLayoutManager(layoutManager);
        CourseServicesAdapter courseServicesAdapter = new CourseServicesAdapter
                (mContext, mActivity);
        Bundle bundle = getArguments();
        // cid drives the product base request, while categoryId, read under the literal key
        // categoryId, drives the services request.
        cid = bundle.getInt(CID);
        catetoryId = bundle.getString("categoryId");
        DataInterface.getInstance().getServices(catetoryId, mActivity, handler);
        mListView.setEmptyString(new String[]{"没有服务"}, 0);
        mListView.setAdapter(courseServicesAdapter);
    }
}
