/*
 * Shows every evaluation item of one training class, loaded from the server, and submits all their
 * scores in one request. initUI reads the class from the launching Intent and calls getData, which
 * fills the adapter. onClick checks that every item has a non-zero score, then opens showDialog.
 * Confirming the dialog either commits at once, when verifyMobileSuccess is already set, or first
 * runs a class check keyed by the device id and then verifyMobile. The routed verification screen
 * reports back through a ResultReceiver before commitEvaluation sends the joined scores. Single
 * items edited elsewhere come back through onActivityResult and replace the entry at postion in
 * the adapter.
 */
package com.ralnora.farmcourses.trainingclass.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.entity.entity.BaseResponBo;
import com.ralnora.farmcourses.statistical.view.widget.LoadingView;
import com.ralnora.farmcourses.trainingclass.adapter.ClassEvaluationItemAdapter;
import com.ralnora.farmcourses.trainingclass.model.EvaluateClassResquestBo;
import com.ralnora.farmcourses.trainingclass.model.MyTrainingClassListResponseBo;
import com.ralnora.farmcourses.trainingclass.model.MyTrainingItemRequestBo;
import com.ralnora.farmcourses.trainingclass.model.MyTrainingItemResponseBo;
import com.ralnora.farmcourses.trainingclass.model.RefreshClassListEventBus;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.ValueUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ralnora.farmcourses.widget.AlertDialog;
import com.ralnora.farmcourses.widget.IAlertDialog;
import com.normetix.apt.LPRouter;
import com.normetix.business.trainclass.tool.TrainClassTool;
import com.normetix.business.trainclass.tool.TrainClassToolCallBack;
import com.normetix.common.ResultReceiver;
import com.normetix.common.utils.DeviceInfoUtil;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ClassEvaluationDetailActivity extends BaseActivity {

    /**
     * Server list from the last load; onClick treats an empty list as nothing to submit, while the
     * scores themselves are read from the adapter.
     */
    private List<MyTrainingItemResponseBo.TrainingItemBo> items;
    private LoadingView loadingView;
    private ListView listView;
    private ClassEvaluationItemAdapter classEvaluationItemAdapter;
    private MyTrainingClassListResponseBo.TrainingClassBo classBo;
    private Toolbar toolbar;
    Button btnCommit;
    /**
     * Adapter index that onActivityResult overwrites with the returned item.
     */
    private int postion;
    private IAlertDialog mDialog;
    ProgressDialog progressDialog;
    /**
     * Set once the verification screen reports status 1 and kept for the activity's life, so a
     * later confirm commits without verifying again.
     */
    private Boolean verifyMobileSuccess = false;

    /**
     * Request code under which onActivityResult accepts an edited item carrying the evaluationItem
     * extra.
     */
    public static final int REQUEST_CODE_EVALUATION = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findView() {
        setContentView(R.layout.activity_class_evaluation_detail);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
        listView = (ListView) findViewById(R.id.list_view);
        btnCommit = (Button) findViewById(R.id.btn_commit);
        // The activity itself handles the click, and onClick dispatches on the view id.
        btnCommit.setOnClickListener(this);
        btnCommit.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initUI() {
        View statusView = findViewById(R.id.status_view);
        int statusBarHeight = 0;
        // The status bar spacer is resized only on KitKat and later and only when a positive
        // height comes back; otherwise it keeps its layout height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarHeight = ValueUtil.getStatusBarHeight(this);
        }
        if (statusBarHeight > 0) {
            statusView.getLayoutParams().height = statusBarHeight;
        }
        statusView.setBackgroundColor(getResources().getColor(R.color.bg_title_bar));
        toolbar.setTitle("评价项目");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.icon_back_24);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        classEvaluationItemAdapter = new ClassEvaluationItemAdapter(this);
        // The launching Intent must carry the class under classInfo, because it is used without a
        // null check here, in getData and in the submit path.
        classBo = (MyTrainingClassListResponseBo.TrainingClassBo) getIntent().getSerializableExtra("classInfo");
        classEvaluationItemAdapter.setFinshed(classBo.isEvaluateFinished());
        listView.setAdapter(classEvaluationItemAdapter);

        items = new ArrayList<>();

        // Loading starts before the first request, and a retry from the error layout restarts it
        // and reloads the same way.
        loadingView.startLoading();

        loadingView.setOnErrorLayoutClickListener(new LoadingView.OnErrorLayoutClickListener() {
            @Override
            public void onErrorLayoutClick() {
                loadingView.startLoading();
                getData();

            }
        });
        getData();
    }

    private void getData() {
        MyTrainingItemRequestBo myTrainingItemRequestBo = new MyTrainingItemRequestBo();
        myTrainingItemRequestBo.setUserId(MyApplication.getInstance().getNGUserId());
        myTrainingItemRequestBo.setClassId(classBo.getClassId());

        // An already evaluated class gets no commit button; this check runs on every load,
        // including retries.
        if (classBo.isHasEvaluate()) {
            btnCommit.setVisibility(View.GONE);
        }


        mDataInterface.getMyTrainingItem(context, myTrainingItemRequestBo, new HttpResponse2(MyTrainingItemResponseBo.class) {
            @Override
            public void onSuccess(Object bean) {
                MyTrainingItemResponseBo data = (MyTrainingItemResponseBo) bean;
                // Only a response code of 1 counts as success; any other code shows the server
                // message in the error layout.
                if (data.getCode() == 1) {

                    // Both the adapter and items are emptied first, so a retry does not append to
                    // the previous list.
                    classEvaluationItemAdapter.clear();
                    items.clear();
                    if (data.getContent() != null && data.getContent().size() > 0) {
                        // items now points at the server list itself, and initItem changes those
                        // same objects before they go into the adapter.
                        items = data.getContent();

                        classEvaluationItemAdapter.addAll(initItem(data.getContent()));
                        classEvaluationItemAdapter.notifyDataSetChanged();
                        loadingView.finishLoading(0);
                    } else {
                        // A missing or empty content list is handled as an error and shown with a
                        // fixed message.
                        loadingView.finishLoading(1);
                        loadingView.setError("结果为空");
                    }

                } else {
                    loadingView.finishLoading(1);
                    loadingView.setError(data.getMessage());

                }

            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // Transport failures show the shared loading error string rather than a server
                // message.
                loadingView.finishLoading(1);
                loadingView.setError(R.string.loading_error);
            }


        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                // Starts as true when nothing was loaded, so submitting an empty class is refused
                // with the same prompt.
                boolean isZero = items.isEmpty();
                /*检测评价项中包含0*/
                for (MyTrainingItemResponseBo.TrainingItemBo item : classEvaluationItemAdapter.getData()) {
                    // Scores within 0.00001 of zero count as unrated. initItem sets unfinished
                    // items to 0, so each of them must be scored before submitting, while a score
                    // of 0.5 passes.
                    if (item.getEvaluateScore() <= 0.00001 && item.getEvaluateScore() >= -0.00001) {
                        isZero = true;
                        break;
                    }
                }
                if (isZero) {
                    ToastUtil.show(context, "请对所有项目打分后提交");
                    return;
                }

                showDialog();

                break;
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_CODE_EVALUATION:
                    Bundle bundle = data.getExtras();
                    MyTrainingItemResponseBo.TrainingItemBo itemBo = (MyTrainingItemResponseBo.TrainingItemBo) bundle.getSerializable("evaluationItem");
                    if (itemBo != null && classEvaluationItemAdapter != null) {
                        classEvaluationItemAdapter.set(postion, itemBo);
                        classEvaluationItemAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void showDialog() {
        // A new dialog is built only when none exists or the last one is no longer showing, so
        // repeated taps do not stack dialogs.
        if (mDialog == null || !mDialog.isShowing()) {
            String message = "新型职业农民培育在线评价仅限学员本人操作，任何机构和个人不能代为评价；如有部分学员无法独立完成评价操作，培训机构工作人员可提供相关指导。任何机构和个人替代学员进行评价,一经发现，将追究相关责任。";
            mDialog = new AlertDialog(context);
            mDialog.setTitle("提示");
            mDialog.setMessage(message);
            mDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // After one successful verification, the confirm button commits directly.
                    if (verifyMobileSuccess) {
                        commitEvaluation();
                    } else {
                        DeviceInfoUtil deviceInfoUtil = new DeviceInfoUtil(ClassEvaluationDetailActivity.this);
                        // The device UUID identifies this handset to the class check. On failure
                        // the check's message is shown and nothing is submitted.
                        final String deviceId = deviceInfoUtil.getDeviceUuid().toString();
                        TrainClassTool.getDefault().judgeClassEvaluation(classBo.getClassId(), deviceId, new TrainClassToolCallBack() {
                            @Override
                            public void success() {
                                verifyMobile();
                            }

                            @Override
                            public void failure(String msg) {
                                ToastUtil.show(context, msg);
                            }
                        });
                    }
                }
            });
            mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            mDialog.show();
        }
    }

    private void verifyMobile() {

        // The routed verification screen reports through this receiver. Only status 1 sets the
        // flag and triggers commitEvaluation; any other status clears it.
        ResultReceiver resultReceiver = new ResultReceiver() {
            @Override
            public void result(int status) {
                if (status == 1) {
                    verifyMobileSuccess = true;
                } else {
                    verifyMobileSuccess = false;
                }
                if (verifyMobileSuccess) {
                    commitEvaluation();
                }
            }
        };

        HashMap<String, Object> data = new HashMap<>(1);
        // The receiver is handed to the route under the extra_data key.
        data.put("extra_data", resultReceiver);
        LPRouter.go(context,"classevaluationverification", data);
    }

    private void commitEvaluation() {
        EvaluateClassResquestBo resquestBo = new EvaluateClassResquestBo();
        resquestBo.setUserId(MyApplication.getInstance().getNGUserId());
        resquestBo.setClassId(classBo.getClassId());

        // Four parallel comma-separated lists are built in adapter order, so position n in each
        // list refers to the same item.
        String infoIds = "";
        String infoTypes = "";
        String eItems = "";
        String scores = "";

        for (MyTrainingItemResponseBo.TrainingItemBo item : classEvaluationItemAdapter.getData()) {
            // The separator check looks only at infoIds, so all four strings gain commas together.
            // For example, items with ids 3 and 7 and scores 4.5 and 5.0 give infoIds "3,7" and
            // scores "4.5,5.0".
            if (!TextUtils.isEmpty(infoIds)) {
                infoIds += ",";
                infoTypes += ",";
                eItems += ",";
                scores += ",";
            }
            infoIds += item.getInfoId();
            infoTypes += item.getInfoType();
            eItems += item.getEvaluateItem();
            scores += item.getEvaluateScore();
        }
        resquestBo.setInfoIds(infoIds);
        resquestBo.setInfoTypes(infoTypes);
        resquestBo.setEvaluateItems(eItems);
        resquestBo.setScores(scores);

        DeviceInfoUtil deviceInfoUtil = new DeviceInfoUtil(this);
        String deviceId = deviceInfoUtil.getDeviceUuid().toString();
        resquestBo.setDeviceId(deviceId);

        // A new progress dialog is created for each submit and dismissed in both callbacks.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在提交……");
        progressDialog.show();


        mDataInterface.evaluateClass(context, resquestBo, new HttpResponse2(BaseResponBo.class) {
            @Override
            public void onSuccess(Object bean) {
                progressDialog.dismiss();
                BaseResponBo data = (BaseResponBo) bean;
                // On code 1 the commit button is hidden and a RefreshClassListEventBus event is
                // posted, so any subscriber can reload the class list.
                if (((BaseResponBo) bean).getCode() == 1) {
                    ToastUtil.show(context, "评教成功");
                    btnCommit.setVisibility(View.GONE);
                    EventBus.getDefault().post(new RefreshClassListEventBus(1));
                } else {
                    ToastUtil.show(context, data.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                progressDialog.dismiss();

                ToastUtil.show(context, errorMsg);
            }
        });
    }


    /**
     * Returns the same item objects in server order. The score is reset to 0 for each item whose
     * isEvaluate text lacks the completed marker, so only finished items keep their stored score
     * and the rest read as unrated in onClick.
     */
    private List<MyTrainingItemResponseBo.TrainingItemBo> initItem(List<MyTrainingItemResponseBo.TrainingItemBo> orignDatas) {
        List<MyTrainingItemResponseBo.TrainingItemBo> initData = new ArrayList<>();

        for (MyTrainingItemResponseBo.TrainingItemBo bo : orignDatas) {
            if (!bo.getIsEvaluate().contains("已完成")) {
                bo.setEvaluateScore(0);
            }
            initData.add(bo);
        }

        return initData;
    }

}
