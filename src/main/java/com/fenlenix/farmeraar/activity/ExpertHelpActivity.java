/*
 * Collects question text and selected photos, then uploads them for the expert whose id arrived in
 * the "expertId" extra. Tapping the camera icon goes through checkPermission, which either opens
 * PhotoPicker at once or requests storage and camera permission and resumes from
 * onRequestPermissionsResult using the RequestCode ordinal. Picker and preview results in
 * onActivityResult rebuild both selectedPhotos and the newfile map of upload parts, and the commit
 * button sends the text plus newfile through setUpLoading. A response with status 200 clears the
 * text, the photos and the file map.
 */
package com.fenlenix.farmeraar.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.adapter.ATPhotoAdapter;
import com.fenlenix.farmeraar.util.ATFenlenixApi;
import com.fenlenix.farmeraar.util.RecyclerItemClickListener;
import com.fenlenix.farmeraar.util.SPUtil;
import com.fenlenix.farmeraar.util.ToastUtil;
import com.fenlenix.farmeraar.view.TitleBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import permissions.dispatcher.PermissionUtils;

/**
 * Screen for sending a question to one expert: text plus up to four photos, posted through
 * ATFenlenixApi.
 */
public class ExpertHelpActivity extends Activity {
    /**
     * Each constant ties a permission request to the view whose action should run once permission
     * is granted; its ordinal serves as the request code, so reordering constants changes which
     * code maps to which action.
     */
    enum RequestCode {
        PickPhototv(R.id.iv_expert_help_camera);

        @IdRes
        final int mViewId;

        RequestCode(@IdRes int id) {
            this.mViewId = id;
        }
    }

    private TitleBar mTitleBar;
    private EditText mEdt_help_content;
    private ImageView mIv_expert_help_camera;
    private TextView mTv_expert_help_commit;

    private int mExpertId;
    private RecyclerView mPhoto_picker_expertHelp;
    private String mAddress;
    /**
     * The grid adapter receives this same list instance, so the list is cleared and refilled in
     * place and each change is followed by notifyDataSetChanged.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    private ATPhotoAdapter photoAdapter;
    /**
     * Upload parts keyed photo0, photo1 and so on in selection order, rebuilt alongside
     * selectedPhotos so the two stay the same length.
     */
    HashMap<String, File> newfile = new HashMap<>();
    List<String> photos = null;
    private boolean success;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_experthelp);
        initView();
        // 注册监听
        setListener();
        photoAdapter = new ATPhotoAdapter(this, selectedPhotos);
        // Four columns in a vertical grid; with the picker capped at four photos, a full selection
        // fills one row.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(4,
                StaggeredGridLayoutManager.VERTICAL);
        mPhoto_picker_expertHelp.setLayoutManager(staggeredGridLayoutManager);
        mPhoto_picker_expertHelp.setAdapter(photoAdapter);
    }

    private void initView() {
        mEdt_help_content = (EditText) findViewById(R.id.edt_help_Content);
        mTitleBar = (TitleBar) findViewById(R.id.tb_exHelper);
        mTv_expert_help_commit = (TextView) findViewById(R.id.tv_expert_help_Commit);
        mIv_expert_help_camera = (ImageView) findViewById(R.id.iv_expert_help_camera);
        mPhoto_picker_expertHelp = (RecyclerView) findViewById(R.id.photo_picker_ExpertHelp);
        // 100 is the fallback when the extra is absent, and the commit handler only uploads when
        // the id differs from it.
        mExpertId = getIntent().getIntExtra("expertId", 100);
    }

    private void setListener() {
        // 设置标题栏监听事件
        mTitleBar.setBackListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // 设置添加图片注册监听事件
        mIv_expert_help_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                checkPermission(RequestCode.PickPhototv);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mTv_expert_help_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // 判断用户信息是否为空
                String content = mEdt_help_content.getText().toString().trim();

                // Content is trimmed first, so whitespace-only input counts as empty and shows the
                // warning toast.
                if (!TextUtils.isEmpty(content)) {
                    if (mExpertId != 100) {
                        // The sender id comes from stored preferences with 0 as the fallback and
                        // is sent as a string along with the expert id.
                        int accountId = SPUtil.getInt(ExpertHelpActivity.this, "accountId", 0);
                        setUpLoading(String.valueOf(mExpertId), accountId + "", content, newfile);
                    }
                } else {
                    ToastUtil.showShort(ExpertHelpActivity.this, "咨询的信息不能为空！");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mPhoto_picker_expertHelp.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                    // Tapping a thumbnail opens the full-screen preview at that index; its result
                    // comes back through onActivityResult with PhotoPreview.REQUEST_CODE.
                    PhotoPreview.builder()
                            .setPhotos(selectedPhotos)
                            .setCurrentItem(position)
                            .start(ExpertHelpActivity.this);
            }
        }));


    }

    // 上传用户反馈问题
    private void setUpLoading(String expertId, String fromId, String content, HashMap<String, File> newfile) {
        ATFenlenixApi.upLoadProblem(expertId, fromId, content, newfile, new StringCallback() {
            private int status;

            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(ExpertHelpActivity.this, "提交失败，请重新提交", Toast.LENGTH_SHORT).show();
                Log.e(ExpertHelpActivity.class.getSimpleName(), "error " + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    // The cast needs status to be a JSON integer; a missing key throws
                    // JSONException and a value of another type throws ClassCastException.
                    status = (int) object.get("status");
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ExpertHelpActivity.this, "提交失败，请重新提交", Toast.LENGTH_SHORT).show();
                }
                // Only status 200 resets the form; for other values the text and photos stay in
                // place so the user can submit again.
                if (status == 200) {
                    Toast.makeText(ExpertHelpActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                    mEdt_help_content.setText("");
                    selectedPhotos.clear();
                    // The outer field has to be named explicitly because the method parameter
                    // newfile shadows it here.
                    ExpertHelpActivity.this.newfile.clear();
                    photoAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * 检测权限
     */
    private void checkPermission(@NonNull RequestCode code) {
        boolean needReadPermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
        boolean needCameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;
        // With both permissions already held, the action runs immediately and no request is made.
        if (!needReadPermission && !needCameraPermission) {
            onClick(code.mViewId);
            return;
        }
        // 申请缺少的权限
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                || ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.CAMERA)) {
            // The rationale toast is only advisory; the request below is made whether or not it is
            // shown.
            ToastUtil.showShort(this, "选择照片需要相机和存储权限");
        }
        // Asks only for what is missing: both permissions when both are absent, otherwise the
        // single one still needed. Example: storage granted and camera denied gives
        // needReadPermission false, so the array holds just CAMERA.
        ActivityCompat.requestPermissions(this,
                needReadPermission && needCameraPermission ? new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA}
                        : new String[]{!needReadPermission ? android.Manifest.permission.CAMERA : android.Manifest.permission.READ_EXTERNAL_STORAGE},
                code.ordinal());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Ignores request codes outside the enum's ordinal range and results where a permission
        // was denied, so the picker opens only once the requested permissions are granted.
        if (requestCode < 0 || requestCode >= RequestCode.values().length || !PermissionUtils.verifyPermissions(grantResults)) {
            return;
        }
        onClick(RequestCode.values()[requestCode].mViewId);
    }

    /**
     * 响应点击事件
     */
    private void onClick(@IdRes int resId) {
        // Only the camera icon's id opens the picker; other ids are ignored.
        if (resId == R.id.iv_expert_help_camera) {
                // Up to four photos, with a camera tile in the picker and the picker's own preview
                // step turned off.
                PhotoPicker.builder()
                        .setPhotoCount(4)
                        .setShowCamera(true)
                        .setPreviewEnabled(false)
                        .start(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from either the picker or the preview replace the whole selection rather than
        // adding to it.
        if (resultCode == RESULT_OK && (requestCode == PhotoPicker.REQUEST_CODE || requestCode == PhotoPreview.REQUEST_CODE)) {
            if (data != null) {
                photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            }
            selectedPhotos.clear();
            newfile.clear();
            if (photos != null) {
				selectedPhotos.addAll(photos);
                for (int i = 0; i < selectedPhotos.size(); i++) {
                    // Example: two photos give the keys photo0 and photo1, each a File built from
                    // the picked path.
                    newfile.put("photo" + i, new File(selectedPhotos.get(i)));
                }
			}
			photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    @SensorsDataInstrumented
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }

}
