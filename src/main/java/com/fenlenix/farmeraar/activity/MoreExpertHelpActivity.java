/*
 * Collects a question for an expert and submits it: text of at least ten characters, an optional
 * question type picked from a two-level popup, up to four photos, and a chosen expert, all sent
 * through ATFenlenixApi.upLoadProblems. The expert can come from the launch intent's "expert"
 * extra, a later intent, the result of ATExpertLibraryActivity (request 2000, result 2001), or a
 * tap on one of three recommended avatars filled from a network list. Photo picking first passes
 * through checkPermission, then PhotoPicker, and the result rebuilds selectedPhotos and newfile
 * together. mExpert, typeId and the two photo collections are the shared state the submit button
 * reads.
 */
package com.fenlenix.farmeraar.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.reflect.TypeToken;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.adapter.ATCitiesAdapter;
import com.fenlenix.farmeraar.adapter.ATCountiesAdapter;
import com.fenlenix.farmeraar.adapter.ATPhotoAdapter;
import com.fenlenix.farmeraar.bean.ATExpertLibraryData;
import com.fenlenix.farmeraar.bean.QuestionTypeReponse;
import com.fenlenix.farmeraar.util.ATFenlenixApi;
import com.fenlenix.farmeraar.util.ImageUtil;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.util.LogUtil;
import com.fenlenix.farmeraar.util.RecyclerItemClickListener;
import com.fenlenix.farmeraar.util.SPUtil;
import com.fenlenix.farmeraar.util.ToastUtil;
import com.fenlenix.farmeraar.view.CircleImageView;
import com.fenlenix.farmeraar.view.TitleBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import permissions.dispatcher.PermissionUtils;

/**
 * Serves as the click listener for six views: the title bar, the camera link, the more-experts
 * link and the three recommended avatars, all routed through onClick(View).
 */
public class MoreExpertHelpActivity extends Activity implements View.OnClickListener {

    private TextView tv_queType;
    private TitleBar mTbExHelper;
    private TextView mTvExpertHelpMore;
    private TextView mTvExpertHelpCamera;
    private RecyclerView mPhotoPickerExpertHelp;
    private TextView mTvExpertName;
    /**
     * Last path list returned by the picker or preview; it is only reassigned when the result
     * intent is non-null.
     */
    List<String> photos = null;
    //上传文件用变量
    HashMap<String, File> newfile = new HashMap<>();
    private SVProgressHUD mSvProgressHUD;
    private CircleImageView ivRecommendExpert1;
    private CircleImageView ivRecommendExpert2;
    private CircleImageView ivRecommendExpert3;
    private CircleImageView civ_select_expert;
    private EditText mEdtHelpContent;
    private TextView mExpert_help_commit;
    private ATPhotoAdapter photoAdapter;
    /**
     * The same list instance is handed to photoAdapter, so changing it and calling
     * notifyDataSetChanged redraws the thumbnail grid.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    /**
     * Indexes 0 to 2 back the three recommended avatars; onClick checks the size before reading
     * each one.
     */
    private List<ATExpertLibraryData> expertList = new ArrayList<>();
    /**
     * Must be non-null for the submit button to send anything; it is replaced by every selection
     * path.
     */
    private ATExpertLibraryData mExpert;
    private QuestionTypeReponse questionTypeReponse;
    private ImageButton ibt_down_type;
    /**
     * The five fixed top-level categories; a row's position plus one is sent as the parent id when
     * subtypes are requested.
     */
    private List<String> list;
    /**
     * Subtype names in the same order as questionTypeReponse's result list, so one position
     * indexes both.
     */
    private List<String> list1;
    private PopupWindow mPopupWindow;
    private ListView popu, popu1;
    private ATCitiesAdapter adapter;
    private ATCountiesAdapter aTCountiesAdapter;
    /**
     * Stays an empty string until a subtype is picked and is sent as is.
     */
    private String typeId = "";
    private String mAddress;

    /**
     * Handles only message 1, posted once a subtype response is parsed, and builds a fresh adapter
     * for the second list from list1.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Copies each result name in order, keeping list1 aligned with the result list the
                // second-list click reads.
                for (int i = 0; i < questionTypeReponse.getResult().size(); i++) {
                    list1.add(questionTypeReponse.getResult().get(i).getName());
                }
                aTCountiesAdapter = new ATCountiesAdapter(MoreExpertHelpActivity.this);
                popu1.setAdapter(aTCountiesAdapter);
                aTCountiesAdapter.setDataListAndNotify(list1);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_activity_experthelp);
        initView();
        // Experts are fetched only on a fresh start; after recreation expertList stays empty, so
        // avatar taps do nothing.
        if (savedInstanceState == null) {
            getExpertsDataFromNet();
        }

        // Found here, not in initView, but still before setListener, which attaches its click
        // handler.
        mExpert_help_commit = (TextView) findViewById(R.id.tv_expert_help_Commit);

        // Reads the launch intent's "expert" extra so the screen can open with an expert already
        // chosen.
        setExpertInFo();
        setListener();

        mSvProgressHUD = new SVProgressHUD(this);
        photoAdapter = new ATPhotoAdapter(this, selectedPhotos);
        // Four columns, so four picked photos fill one row.
        StaggeredGridLayoutManager mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        mPhotoPickerExpertHelp.setLayoutManager(mStaggeredGridLayoutManager);
        mPhotoPickerExpertHelp.setAdapter(photoAdapter);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        PushAutoTrackHelper.onNewIntent(this, intent);
        super.onNewIntent(intent);

        // Same display steps as setExpertInFo, applied to the new intent; an intent without the
        // extra sets mExpert to null, so submit then asks for an expert again.
        ATExpertLibraryData singleExpert = (ATExpertLibraryData) intent.getSerializableExtra("expert");
        mExpert = singleExpert;
        if (singleExpert != null) {
            mTvExpertName.setText(singleExpert.getName());
            if (mExpert.getPhoto() == null) {
                civ_select_expert.setImageResource(R.drawable.touxiang_default);
            } else {
                // The avatar URL is a fixed host prefix followed by the expert's photo path.
                ImageUtil.load(this, civ_select_expert, "http://farm-help.example//" + mExpert.getPhoto());
            }
        }
    }

    private void setListener() {
        //获取问题类型
        ibt_down_type.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                getPopup(v);
                // The arrow points up while the popup is open; the popup's dismiss listener sets
                // it back.
                ibt_down_type.setImageResource(R.drawable.cgf_up_icon);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mExpert_help_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Trimmed length must reach 10, so "  abc  " counts as 3 characters and is
                // rejected.
                String content = mEdtHelpContent.getText().toString().trim();
                if (content.length() < 10) {
                    ToastUtil.showShort(MoreExpertHelpActivity.this, "问题描述不能少于10个字！");
                } else {

                    if (mExpert != null) {
                        // Falls back to 0 when no account id is stored in preferences.
                        int accountId = SPUtil.getInt(MoreExpertHelpActivity.this, "accountId", 0);
                        // typeId may still be empty and newfile may be empty when no photos were
                        // picked.
                        setUpLoading("" + mExpert.getId(), typeId, "" + accountId, content, newfile);
                    } else {
                        ToastUtil.showShort(MoreExpertHelpActivity.this, "请选择你要咨询的专家!");
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // A thumbnail tap opens the preview at that position; its result returns through
        // onActivityResult under PhotoPreview.REQUEST_CODE.
        mPhotoPickerExpertHelp.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                PhotoPreview.builder()
                        .setPhotos(selectedPhotos)
                        .setCurrentItem(position)
                        .start(MoreExpertHelpActivity.this);
            }
        }));

    }

    private void getPopup(View v) {
        // Both lists are rebuilt on each open, so a subtype list from an earlier open is
        // discarded.
        list1 = new ArrayList<String>();
        list = new ArrayList<String>();
        list.add("养殖技术");
        list.add("粮油种植");
        list.add("蔬菜种植");
        list.add("瓜果种植");
        list.add("药材种植");

        View pop = getLayoutInflater().inflate(R.layout.popupwindow_question_type, null);
        // Full-size and focusable, so the popup takes input until dismissed.
        mPopupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // A background drawable, even one without a bitmap, is set so that outside touches can
        // dismiss the popup.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        mPopupWindow.showAsDropDown(mEdtHelpContent);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ibt_down_type.setImageResource(R.drawable.cgf_down_icon);
            }
        });
        popu = (ListView) pop.findViewById(R.id.popuid_question_type);
        popu1 = (ListView) pop.findViewById(R.id.popuid_question_type_);
        adapter = new ATCitiesAdapter(this);
        popu.setAdapter(adapter);
        adapter.setDataListAndNotify(list);

        // Each top-level tap marks that row selected, requests its subtypes and rebinds the second
        // list's click handler.
        popu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView text = (TextView) view;
                // Rewrites adapter.map so only the tapped label maps to true and every other label
                // maps to false; a row already selected is left as is.
                if (!text.isSelected()) {
                    Map<String, Boolean> map = adapter.map;
                    Iterator<String> iter = map.keySet().iterator();
                    while (iter.hasNext()) {
                        String str = iter.next();
                        if (text.getText().toString().equals(str)) {
                            map.put(str, true);
                        } else {
                            map.put(str, false);
                        }
                    }
                }

                adapter.notifyDataSetChanged();

                // The parent id is 1-based: tapping the third row sends "3". The request is sent
                // even when the row was already selected.
                ATFenlenixApi.getQuestionType("" + (position + 1), new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(MoreExpertHelpActivity.this, "请检查网络连接", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Emptied before parsing; mHandler refills it from the parsed response.
                        list1.clear();
                        questionTypeReponse = JsonUtil.parseJsonToBean(response, QuestionTypeReponse.class);
                        mHandler.obtainMessage(1).sendToTarget();
                    }
                });

                // Replaced on every top-level tap; it reads list1 and questionTypeReponse at click
                // time, so the latest response decides the chosen subtype.
                popu1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        tv_queType.setText(list1.get(position));
                        mPopupWindow.dismiss();
                        // The id is taken from the same position in the result list that supplied
                        // the displayed name.
                        typeId = "" + questionTypeReponse.getResult().get(position).getId();
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    }
                });
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    private void setUpLoading(String expertId, String questionTypeId, String accountId, String content, HashMap<String, File> newfile) {

        // The progress overlay stays until one of the two callbacks dismisses it.
        mSvProgressHUD.showWithStatus("正在提交...");

        ATFenlenixApi.upLoadProblems(expertId, questionTypeId, accountId, content, newfile, new StringCallback() {

            // Each callback instance has its own field starting at 0, so a response that fails
            // JSON parsing leaves 0 and takes the failure branch.
            private int status;

            @Override
            public void onError(Call call, Exception e, int id) {
                mSvProgressHUD.dismiss();
                Toast.makeText(MoreExpertHelpActivity.this, "提交失败，请重新提交", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e(MoreExpertHelpActivity.class.getSimpleName(), "response" + response.toString());
                try {
                    JSONObject json = new JSONObject(response);
                    status = (int) json.get("status");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Only status 200 clears the text, the photos, the file map and the grid; the
                // chosen expert and question type stay for the next question.
                if (status == 200) {
                    mSvProgressHUD.dismiss();
                    mEdtHelpContent.getText().clear();
                    selectedPhotos.clear();
                    // Qualified with the outer instance because the newfile parameter shadows the
                    // field.
                    MoreExpertHelpActivity.this.newfile.clear();
                    photoAdapter.notifyDataSetChanged();
                } else {
                    mSvProgressHUD.dismiss();
                    Toast.makeText(MoreExpertHelpActivity.this, "提交失败，请重新提交", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    private void setExpertInFo() {
        ATExpertLibraryData singleExpert = (ATExpertLibraryData) getIntent().getSerializableExtra("expert");
        mExpert = singleExpert;
        if (singleExpert != null) {
            mTvExpertName.setText(singleExpert.getName());
            if (mExpert.getPhoto() == null) {
                civ_select_expert.setImageResource(R.drawable.touxiang_default);
            } else {
                ImageUtil.load(this, civ_select_expert, "http://farm-help.example//" + mExpert.getPhoto());
            }
        }
    }

    private void initView() {

        // Must run after setContentView, since every lookup targets the inflated layout.
        mTbExHelper = (TitleBar) findViewById(R.id.tb_exHelper);
        mTvExpertHelpMore = (TextView) findViewById(R.id.tv_expert_help_more);
        mTvExpertHelpCamera = (TextView) findViewById(R.id.tv_expert_help_camera);
        mPhotoPickerExpertHelp = (RecyclerView) findViewById(R.id.photo_picker_ExpertHelp);

        mTvExpertName = (TextView) findViewById(R.id.tv_expert_Name);
        tv_queType = findViewById(R.id.tv_QueType);
        civ_select_expert = (CircleImageView) findViewById(R.id.civ_Select_Experts);//选择的专家头像
        mEdtHelpContent = (EditText) findViewById(R.id.edt_help_Content);
        ibt_down_type = (ImageButton) findViewById(R.id.ibt_down_type);

        ivRecommendExpert1 = (CircleImageView) findViewById(R.id.iv_recommend_expert1);
        ivRecommendExpert2 = (CircleImageView) findViewById(R.id.iv_recommend_expert2);
        ivRecommendExpert3 = (CircleImageView) findViewById(R.id.iv_recommend_expert3);

        // The activity itself handles these six clicks in onClick(View).
        mTbExHelper.setOnClickListener(this);
        mTvExpertHelpCamera.setOnClickListener(this);
        mTvExpertHelpMore.setOnClickListener(this);

        ivRecommendExpert1.setOnClickListener(this);
        ivRecommendExpert2.setOnClickListener(this);
        ivRecommendExpert3.setOnClickListener(this);

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.tb_exHelper) {
            this.finish();

        } else if (vId == R.id.tv_expert_help_more) {
            //更多专家
            this.startActivityForResult(new Intent(this, ATExpertLibraryActivity.class), 2000);

        } else if (vId == R.id.tv_expert_help_camera) {
            //选择图片
            checkPermission(RequestCode.PickPhototv);

        } else if (vId == R.id.iv_recommend_expert1) {
            //推荐列表的专家1
            if (expertList.size() > 0) {
                // Each avatar needs enough loaded experts: with two loaded, the first two taps
                // select and the third is ignored.
                selectedExpert(expertList.get(0));
            }

        } else if (vId == R.id.iv_recommend_expert2) {
            //推荐列表的专家2
            if (expertList.size() > 1) {
                selectedExpert(expertList.get(1));
            }

        } else if (vId == R.id.iv_recommend_expert3) {
            //推荐列表的专家3
            if (expertList.size() > 2) {
                selectedExpert(expertList.get(2));
            }

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //添加图片
        if (resultCode == RESULT_OK && (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE)) {
            if (data != null) {
                photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            }
            // Clearing before rebuilding keeps keys consecutive: three paths give photo0 to photo2
            // with no leftovers from an earlier pick.
            selectedPhotos.clear();
            newfile.clear();

            if (photos != null) {
                selectedPhotos.addAll(photos);
                for (int i = 0; i < selectedPhotos.size(); i++) {
                    newfile.put("photo" + i, new File(selectedPhotos.get(i)));
                }

            }
            photoAdapter.notifyDataSetChanged();
        }

        // Unlike the photo branch, this one does not check resultCode against RESULT_OK; only the
        // pair 2000 and 2001 applies.
        if (requestCode == 2000 && resultCode == 2001) {
            mExpert = (ATExpertLibraryData) data.getSerializableExtra("expert");
            mTvExpertName.setText(mExpert.getName());
            if (mExpert.getPhoto() == null) {
                civ_select_expert.setImageResource(R.drawable.touxiang_default);
            } else {
                ImageUtil.load(this, civ_select_expert, "http://farm-help.example//" + mExpert.getPhoto());
            }
        }
    }

    //选择专家
    private void selectedExpert(ATExpertLibraryData expert) {
        mExpert = expert;
        mTvExpertName.setText(expert.getName());
        if (expert.getPhoto() == null) {
            civ_select_expert.setImageResource(R.drawable.touxiang_default);
        } else {
            // This avatar path uses a different host prefix from the one used for intent and
            // library-result selections.
            ImageUtil.load(this, civ_select_expert, "http://203.0.113.21/atemanage" + expert.getPhoto());
        }

    }

    private void getExpertsDataFromNet() {
        // pageSize 3 asks the server for three experts, one per recommended avatar.
        String url = "http://farm-help.example/mobile/expert/list.shtml";
        OkHttpUtils
                .get()
                .url(url)
                .addParams("pageSize", "3")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(MoreExpertHelpActivity.this, "请检查网络连接", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        List<ATExpertLibraryData> atExpertLibraryDatas = JsonUtil.parseJsonToList(response,
                                new TypeToken<List<ATExpertLibraryData>>() {
                                }.getType());


                        if (atExpertLibraryDatas != null) {
                            // Results are appended, so expertList grows from its earlier contents
                            // instead of being replaced.
                            expertList.addAll(atExpertLibraryDatas);

                            setRecommendExperts();
                        } else {
                            ToastUtil.show(MoreExpertHelpActivity.this, "未找到相关专家", Toast.LENGTH_SHORT);
                        }
                    }
                });
    }

    private void setRecommendExperts() {
        // Avatars are drawn only for exactly three experts; with two, nothing is drawn, yet taps
        // on the first two avatars still select them.
        if (expertList.size() != 3) {
            return;
        }
        ATExpertLibraryData expert1 = expertList.get(0);
        ATExpertLibraryData expert2 = expertList.get(1);
        ATExpertLibraryData expert3 = expertList.get(2);

        ImageUtil.load(this, ivRecommendExpert1, "http://203.0.113.21/atemanage" + expert1.getPhoto());
        ImageUtil.load(this, ivRecommendExpert2, "http://203.0.113.21/atemanage" + expert2.getPhoto());
        ImageUtil.load(this, ivRecommendExpert3, "http://203.0.113.21/atemanage" + expert3.getPhoto());
    }

    /**
     * The ordinal doubles as the permission request code, and mViewId is replayed into
     * onClick(int) once permissions are granted.
     */
    enum RequestCode {
        PickPhototv(R.id.tv_expert_help_camera);

        @IdRes
        final int mViewId;

        RequestCode(@IdRes int viewId) {
            this.mViewId = viewId;
        }
    }

    //检查权限
    private void checkPermission(@NonNull RequestCode requestCode) {

        // Storage and camera are checked separately so only the missing ones are requested.
        int task1 = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int task2 = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

        boolean needRequestPermission_1 = task1 != PackageManager.PERMISSION_GRANTED;
        boolean needRequestPermission_2 = task2 != PackageManager.PERMISSION_GRANTED;

        // With both granted, the action runs at once without a permission dialog.
        if (!needRequestPermission_1 && !needRequestPermission_2) {
            onClick(requestCode.mViewId);
            return;
        }

        // A short explanation toast appears if either permission calls for a rationale.
        boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);

        // When a rationale should be shown, a short explanation is displayed before requesting
        // again.
        if (shouldShowRequestPermissionRationale) {
            ToastUtil.showShort(this, "选择图片需要存储和相机权限");
        }

        // Asks only for what is missing: storage granted and camera denied sends just CAMERA.
        // PickPhototv's ordinal 0 is the request code.
        ActivityCompat.requestPermissions(
                this,
                needRequestPermission_1 && needRequestPermission_2 ?
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA} :
                        new String[]{needRequestPermission_1 ? Manifest.permission.READ_EXTERNAL_STORAGE : Manifest.permission.CAMERA},
                requestCode.ordinal()
        );
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Drops codes outside the enum's range and any result where not every permission was
        // granted.
        if (requestCode < 0 || requestCode >= RequestCode.values().length || !PermissionUtils.verifyPermissions(grantResults)) {
            return;
        }
        // The request code is mapped back to its enum constant to recover the view id that started
        // the request.
        onClick(RequestCode.values()[requestCode].mViewId);
    }

    /**
     * Only the camera link's id does anything here: up to four photos, a camera tile and no
     * preview, with the result arriving under PhotoPicker.REQUEST_CODE.
     */
    private void onClick(@IdRes int vid) {
        if (vid == R.id.tv_expert_help_camera) {
            PhotoPicker.builder()
                    .setPhotoCount(4)
                    .setShowCamera(true)
                    .setPreviewEnabled(false)
                    .start(this);
        }

    }

}
