/*
 * Builds a form for asking an expert a question: the user picks a crop, then a question domain,
 * optionally an expert, an address and one kind of media, and then submits. onClick routes every
 * tap. onActivityResult collects what the photo picker, photo preview, crop search and expert
 * library return into shared fields (typeIds, pinzhongs, plantId, expertId, allPhotos).
 * getQuestionContent checks the text and builds the tags, and updateAskExpert then compresses and
 * watermarks pictures through scalLogo and posts everything with ATFenlenixApi.postAskExpert. The
 * picture and voice buttons reset newfile and the isPic/isAudio/isVideo flags, which decide what
 * the post marks as attached.
 */
package com.fenlenix.farmeraar.activity.shequ;

import static permissions.dispatcher.PermissionUtils.verifyPermissions;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.amap.api.location.AMapLocation;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.activity.ExpertConversationActivity;
import com.fenlenix.farmeraar.adapter.ChoiceTypeAdapter;
import com.fenlenix.farmeraar.adapter.ImageAdapter;
import com.fenlenix.farmeraar.address.AddressDialog;
import com.fenlenix.farmeraar.address.AddressDialogEngine;
import com.fenlenix.farmeraar.bean.AskExpertInfoBean;
import com.fenlenix.farmeraar.bean.JiFenBean;
import com.fenlenix.farmeraar.bean.QuestionTypeBean;
import com.fenlenix.farmeraar.bean.SearchTypeBean;
import com.fenlenix.farmeraar.fragment.log_voice_and_video.PlaybackDialogFragment;
import com.fenlenix.farmeraar.fragment.log_voice_and_video.RecordAudioDialogFragment;
import com.fenlenix.farmeraar.fragment.log_voice_and_video.RecordingItem;
import com.fenlenix.farmeraar.fragment.log_voice_and_video.VideoPlayerActivity;
import com.fenlenix.farmeraar.util.ATFenlenixApi;
import com.fenlenix.farmeraar.util.AppContext;
import com.fenlenix.farmeraar.util.DensityUtils;
import com.fenlenix.farmeraar.util.ImageUtil;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.util.LocationUtils;
import com.fenlenix.farmeraar.util.PermissionUtils;
import com.fenlenix.farmeraar.util.PhotoUtil;
import com.fenlenix.farmeraar.util.SPUtil;
import com.fenlenix.farmeraar.util.ToastUtil;
import com.fenlenix.farmeraar.view.CircleImageView;
import com.fenlenix.farmeraar.view.MyGridView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

import okhttp3.Call;

//专家咨询页面
public class ExpertConsultationActivity extends AppCompatActivity implements AddressDialogEngine.OnSaveItemClickListenerFull, LocationUtils.addLocationListener, View.OnClickListener {
    //选择产业
    public static int CHANYE = 123;
    //    选择专家的请求码
    public static final int CHOOSE_EXPERT = 1234;
    private static final String TAG = "ExpertConsultationActiv";
    private ImageView ivTitleBack;
    private TextView tvTitleName;
    /**
     * Read from the "industryType" intent extra, or -1 when absent, and sent as a string with the
     * post.
     */
    private int industryType;
    private ProgressDialog mProgressDialog;
    /**
     * Trimmed text set by getQuestionContent just before submitting.
     */
    private String questionContent = "";

    /**
     * True when opened with a preset expert; the crop and type selectors are hidden, and choosing
     * a crop no longer loads the expert grid.
     */
    private boolean isExpertList;
    /**
     * Stored account id turned into a string, so a missing value becomes "-1".
     */
    private String accountId = "";
    private String address = "";
    /**
     * Set together with townCode by the address dialog and by location; the post sends townCode.
     */
    private String xzqhcode = "";
    private String townCode = "";
    /**
     * Set to "3" in initView and sent unchanged with every post.
     */
    private String roleType = "";
    /**
     * voiceFile points at the stored recording once getVoiceFile has run; updateAskExpert clears
     * isVideo when videoFile is null or missing.
     */
    private File voiceFile, videoFile;
    private PopupWindow popupWindow;

    /**
     * Question domains for the chosen crop, filled by getQuesLingYu; popup row positions index
     * straight into this list.
     */
    private List<QuestionTypeBean> typeBeen = new ArrayList<>();

    private ChoiceTypeAdapter choiceadapter;
    private ListView typelist;
    /**
     * -1 means no expert chosen; the post sends Math.max(expertId, 0), so -1 goes out as "0".
     */
    private int expertId = -1;
    /**
     * Id returned by a successful post and handed to the conversation screen as "quesId".
     */
    private int questionId;
    /**
     * Files to upload: the voice recording under the key "file", and compressed pictures keyed by
     * their original path.
     */
    private Map<String, File> newfile = new HashMap<>();

    /**
     * Domain names shown in the type popup, in the same order as typeBeen.
     */
    List<String> strings = new ArrayList<>();
    private MyGridViewAdapter adapter;
    /**
     * Experts from the last getExpertInfo response; their selection flags are cleared when an
     * expert comes back from the library screen.
     */
    List<AskExpertInfoBean> askExpertInfoBeen;
    private TextView tvSelectPlant, tvSelectType, noexpert;
    private LinearLayout llSelectPlant, llSelectType;
    private TextView txtAskExpertYourSelector;
    private TextView txtChoose;
    private MyGridView mygridview;
    private LinearLayout imgAskExpertMore;
    private Button btnCommit;
    private EditText editTextContent;
    private LinearLayout llChooseed;
    private TextView txtChooseed;
    private RecyclerView rcyServiceReporting;
    private ImageAdapter imageAdapter;
    private ImageView llShangchuan;
    private LinearLayout llChooseExpert;
    private ImageView imgUpdateLogPicture;
    private ImageView imgUpdateLogVideo;
    private ImageView imgUpdateLogVoice;
    private LinearLayout linUpdateLogPicture;
    private ImageView imgUploadLogVoicePlay;
    private LinearLayout linUploadLogVoicePlay;
    private ImageView imgUploadLogVoiceDelete;
    private TextView txtAudioLength;
    private TextView txtVideoLength;
    private TextView txtTishi;
    private ImageView imgVideoDelete, imgVideoBg, imgVideoPlay;
    private LinearLayout relVideoPlay;

    /**
     * Which media kind the post reports; the picture and voice buttons set exactly one of these,
     * and updateAskExpert clears isAudio or isVideo when its file is missing.
     */
    boolean isAudio, isVideo, isPic;
    private TextView tvSelectAddress;
    private SVProgressHUD mSvProgressHUD;
    private final int CHOOSE_CODE = 1312;

    //权限授予后打开图片选择
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            // Only request codes 4 and 7 open the single-photo picker; any other code is ignored.
            if (requestCode == 4 || requestCode == 7) {
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setShowGif(true)
                        .setPreviewEnabled(false)
                        .start(ExpertConsultationActivity.this, PhotoPicker.REQUEST_CODE);
            }
        }
    };


    /**
     * initview must bind the views before initView configures them from the intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_consultation);
        initview();
        // Keeps the keyboard closed when the screen opens, and resizes the layout when the
        // keyboard appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        initView();
    }

    /**
     * Binds each view; the tappable ones all report to onClick(View).
     */
    private void initview() {
        ivTitleBack = (ImageView) findViewById(R.id.iv_title_back);
        tvTitleName = (TextView) findViewById(R.id.tv_title_name);
        noexpert = findViewById(R.id.noexpert);
        tvSelectPlant = (TextView) findViewById(R.id.tv_select_plant);
        llSelectPlant = (LinearLayout) findViewById(R.id.ll_select_plant);
        tvSelectType = (TextView) findViewById(R.id.tv_select_type);
        llSelectType = (LinearLayout) findViewById(R.id.ll_select_type);
        txtAskExpertYourSelector = (TextView) findViewById(R.id.txt_ask_expert_your_selector);
        txtChoose = (TextView) findViewById(R.id.txt_choose);
        mygridview = (MyGridView) findViewById(R.id.mygridview);
        imgAskExpertMore = findViewById(R.id.img_ask_expert_more);
        btnCommit = (Button) findViewById(R.id.btn_commit);
        editTextContent = (EditText) findViewById(R.id.editText_content);
        txtChooseed = (TextView) findViewById(R.id.txt_chooseed);
        llChooseed = findViewById(R.id.ll_chooseed);
        rcyServiceReporting = findViewById(R.id.rcy_ServiceReporting);
        llShangchuan = findViewById(R.id.image);
        llChooseExpert = findViewById(R.id.lin_choose_expert);
        imgUpdateLogPicture = (ImageView) findViewById(R.id.img_update_log_picture);
        imgUpdateLogVideo = (ImageView) findViewById(R.id.img_update_log_video);
        imgUpdateLogVoice = (ImageView) findViewById(R.id.img_update_log_voice);
        linUpdateLogPicture = (LinearLayout) findViewById(R.id.lin_update_log_picture);
        imgUploadLogVoicePlay = (ImageView) findViewById(R.id.img_upload_log_voice_play);
        linUploadLogVoicePlay = (LinearLayout) findViewById(R.id.lin_upload_log_voice_play);
        imgUploadLogVoiceDelete = (ImageView) findViewById(R.id.iv_delete);
        txtAudioLength = (TextView) findViewById(R.id.txt_audiolength);
        txtVideoLength = (TextView) findViewById(R.id.txt_video_length);
        txtTishi = findViewById(R.id.txt_1);
        imgVideoDelete = findViewById(R.id.img_video_delete);
        imgVideoBg = findViewById(R.id.img_video_bg);
        imgVideoPlay = findViewById(R.id.img_video_play);
        relVideoPlay = findViewById(R.id.rel_video_play);
        tvSelectAddress = findViewById(R.id.tv_select_address);

        ivTitleBack.setOnClickListener(this);
        llSelectPlant.setOnClickListener(this);
        llSelectType.setOnClickListener(this);
        tvSelectAddress.setOnClickListener(this);
        imgAskExpertMore.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        llShangchuan.setOnClickListener(this);
        imgUpdateLogPicture.setOnClickListener(this);
        imgUpdateLogVideo.setOnClickListener(this);
        imgUpdateLogVoice.setOnClickListener(this);
        imgUploadLogVoicePlay.setOnClickListener(this);
        imgUploadLogVoiceDelete.setOnClickListener(this);
        imgVideoDelete.setOnClickListener(this);
        imgVideoPlay.setOnClickListener(this);
    }

    /**
     * Reads the intent extras, starts location, and creates the type popup, the address dialog and
     * the progress HUD.
     */
    private void initView() {
        industryType = getIntent().getIntExtra("industryType", -1);
        accountId = "" + SPUtil.getInt(this, "accountId", -1);
        isExpertList = getIntent().getBooleanExtra("isExpertList", false);
        if (isExpertList) {
            llChooseed.setVisibility(View.GONE);
            llSelectPlant.setVisibility(View.GONE);
            llSelectType.setVisibility(View.GONE);
            // In preset mode the expert comes from the "id" extra; -1 when it is missing.
            expertId = getIntent().getIntExtra("id", -1);
            txtChooseed.setText(getIntent().getStringExtra("name") + " 专家");
        }
        roleType = "3";

        // Starts with a null list, so getCount is 0 and the grid stays empty until getExpertInfo
        // supplies experts.
        adapter = new MyGridViewAdapter(this, null);
        mygridview.setAdapter(adapter);
        //获取地址
        LocationUtils instence = LocationUtils.getInstence(this);
        // The result arrives later through locationsuccess or locationfail.
        instence.startLocation();
        instence.setLocationsListener(this);

        // Must run before createPop, which reuses the popupWindow and typelist built here.
        creatPop();
        // The chosen address comes back through onSaveItemClickFull.
        addressDialog = new AddressDialog(this, new ArrayList<>());
        addressDialog.setOnSaveItemClickListenerFull(this);
        mSvProgressHUD = new SVProgressHUD(this);
    }

    /**
     * Loads the recording that the recorder stored in SPUtil. The elapsed milliseconds are cut to
     * whole seconds by integer division, so 4500 becomes 4. newfile is cleared first, so only the
     * voice file is uploaded.
     */
    private void getVoiceFile() {
        voiceurl = SPUtil.getString(this, "audio_path", "");
        audiolen = (int) SPUtil.getLong(this, "elpased", 0) / 1000;
        // An empty stored path means no recording was saved, so the user only gets a toast.
        if (!voiceurl.equals("")) {
            voiceFile = new File(voiceurl);
            linUploadLogVoicePlay.setVisibility(View.VISIBLE);
            newfile.clear();
            newfile.put("file", voiceFile);
            txtAudioLength.setText(audiolen + "s");
        } else {
            Toast.makeText(this, "获取语音文件错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows a bottom sheet whose only control, back_pic, closes it. The activity window is dimmed
     * to 0.6 alpha while the sheet is open.
     */
    private void showDialog() {
        Dialog dialog = new Dialog(ExpertConsultationActivity.this, R.style.ActionSheetDialogStyle);
        View contentView = LayoutInflater.from(ExpertConsultationActivity.this).inflate(R.layout.item_dialog_video, null);
        TextView back_pic = contentView.findViewById(R.id.back_pic);
        back_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With bottom gravity, y lifts the sheet 20 pixels above the bottom edge.
        lp.y = 20;
        dialogWindow.setAttributes(lp);
        WindowManager.LayoutParams lp1 = getWindow().getAttributes();
        //此值可以根据自己需求设置透明度
        lp1.alpha = 0.6f;
        getWindow().setAttributes(lp1);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.show();
        // Puts alpha back to 1 and clears the dim flag; without this the form stays dimmed after
        // the sheet closes.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //此处可以重置灰度
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });
    }

    /**
     * Hides the picture area and empties selectedPhotos; the adapter is refreshed only if
     * setAdapter has already created it.
     */
    private void hidePicture() {
        linUpdateLogPicture.setVisibility(View.GONE);
        selectedPhotos.clear();
        if (imageAdapter != null) {
            imageAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Drops the voice entry from newfile and deletes the recording: the file at voiceurl, or the
     * default voice.mp3 in the log audio folder when voiceurl is empty.
     */
    private void hideVoice() {
        linUploadLogVoicePlay.setVisibility(View.GONE);
        newfile.remove("file");
        if (!TextUtils.isEmpty(voiceurl)) {
            deleteFile(voiceurl);
        } else {
            deleteFile(AppContext.getLogAudioPath(this) + "voice.mp3");

        }
    }

    private void hideVideo() {
        relVideoPlay.setVisibility(View.GONE);
        // The video folder is "" until a screen sets it, and "" would stand for the file-system
        // root.
        if (!TextUtils.isEmpty(AppContext.getLogVideoPath())) {
            deleteDirectory(AppContext.getLogVideoPath());
        }
    }

    //删除文件夹和文件夹里面的文件
    public boolean deleteDirectory(String dir) {
        //如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!dir.endsWith(File.separator)) {
            // For example, "/a/b" becomes "/a/b/".
            dir = dir + File.separator;
        }
        File dirFile = new File(dir);
        //如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        boolean flag = true;
        //删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        // Children go first because File.delete fails on a directory that is not empty.
        for (int i = 0; i < files.length; i++) {
            //删除子文件
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) break;
            }
            //删除子目录
            else {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) break;
            }
        }
        if (!flag) return false;
        //删除当前目录
        if (dirFile.delete()) {
            return true;
        } else {
            return false;
        }
    }

    //删除单个文件
    @Override
    public boolean deleteFile(String filePath) {
        File file = new File(filePath);
        //如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.isFile() && file.exists()) {
            if (file.delete()) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
//            返回
        if (id == R.id.iv_title_back) {
            finish();
        }
        //跳转到选择植物页面
        else if (id == R.id.ll_select_plant) {
            // The crop screen answers with result code CHANYE, and onActivityResult matches on
            // that, not on 2222.
            startActivityForResult(new Intent(this, AskExpertSearchTypeActivity.class), 2222);
        }
        //选择种类
        else if (id == R.id.ll_select_type) {
            // typeBeen is filled only after a crop is chosen and getQuesLingYu has responded.
            if (typeBeen != null && typeBeen.size() > 0) {
                createPop(v, typeBeen);
            } else {
                Toast.makeText(this, "请先选择产业类型", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.tv_select_address) {
            addressDialog.showAddressDialog(this);
        }
        //跳转到专家列表页面
        else if (id == R.id.img_ask_expert_more) {
            // plantId stays 0 until a crop is chosen.
            if (plantId == 0 || plantName.equals("")) {
                Toast.makeText(this, "请先选择产业类型", Toast.LENGTH_SHORT).show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // The chosen expert comes back under result code CHOOSE_EXPERT.
            startActivityForResult(new Intent(this, ExpertLibraryInfoActivity.class)
                            .putExtra("askexpert", true)
                            .putExtra("plantId", plantId)
                            .putExtra("plantName", plantName)
                    , CHOOSE_EXPERT);
        }
        //提交按钮
        else if (id == R.id.btn_commit) {
            getQuestionContent();
        } else if (id == R.id.image) {
            // Either opens the picker at once or first requests the missing permissions.
            checkPermission(RequestCode.PickPhototv);
        } else if (id == R.id.img_update_log_picture) {
            // Picture mode: the flags switch to pictures, pending files are cleared, and any voice
            // or video is removed.
            linUpdateLogPicture.setVisibility(View.VISIBLE);
            isPic = true;
            isAudio = false;
            isVideo = false;
            newfile.clear();
            hideVoice();
            hideVideo();
        } else if (id == R.id.img_update_log_video) {
            showDialog();
        } else if (id == R.id.img_video_play) {
            // videoUri stays "" until a path is set; the player is not opened for an empty path.
            if (!videoUri.equals("")) {
                startActivity(new Intent(ExpertConsultationActivity.this, VideoPlayerActivity.class)
                        .putExtra("path", videoUri));
            }
        } else if (id == R.id.img_video_delete) {
            hideVideo();
        } else if (id == R.id.img_update_log_voice) {
            // Voice mode: earlier media is dropped before a new recording starts.
            isPic = false;
            isAudio = true;
            isVideo = false;
            newfile.clear();

            // Removes a previous recording so the new one replaces it.
            if (voiceFile != null || linUploadLogVoicePlay.getVisibility() == View.VISIBLE) {
                hideVoice();
            }

            hidePicture();
            hideVideo();

            RecordAudioDialogFragment fragment = RecordAudioDialogFragment.newInstance();
            fragment.show(getSupportFragmentManager(), RecordAudioDialogFragment.class.getSimpleName());
            // On true the stored recording is loaded with getVoiceFile; on false the file at
            // voiceurl is deleted. The dialog is closed in both cases.
            fragment.setOnCancelListener(new RecordAudioDialogFragment.OnAudioCancelListener() {
                @Override
                public void onCancel(boolean isCancel) {
                    if (isCancel) {
                        getVoiceFile();
                    } else {
                        deleteFile(voiceurl);
                    }
                    fragment.dismiss();
                }
            });
        }
        //播放语音
        else if (id == R.id.img_upload_log_voice_play) {
            // Plays from the stored path and passes the elapsed milliseconds as the length.
            RecordingItem item = new RecordingItem();
            String FilePath = SPUtil.getString(this, "audio_path", "");
            long elpased = SPUtil.getLong(this, "elpased", 0);
            item.setFilePath(FilePath);
            item.setLength((int) elpased);

            PlaybackDialogFragment newInstance = PlaybackDialogFragment.newInstance(item);
            newInstance.show(getSupportFragmentManager(), PlaybackDialogFragment.class.getSimpleName());
        }
        //删除语音文件
        else if (id == R.id.iv_delete) {
            hideVoice();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // Permission requests, each identified by the view that triggers it
    enum RequestCode {
        // Use the viewId as the type you need to request
        PickPhototv(R.id.image),;

        @IdRes
        final int mViewId;

        RequestCode(@IdRes int viewId) {
            mViewId = viewId;
        }
    }

    /**
     * Check the storage and camera permissions. If both are granted, handle the click of the
     * request's view; otherwise request the missing ones.
     *
     * @param requestCode One of the requestCode in {@link RequestCode}
     */
    private void checkPermission(@NonNull RequestCode requestCode) {
        // Each flag is true when that permission is still missing.
        boolean isReadStorageGranted = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
        boolean isCameraGranted = ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;
        if (isReadStorageGranted || isCameraGranted) {
            // The request code is the enum ordinal, 0 for PickPhototv.
            ActivityCompat.requestPermissions(this,
                    isReadStorageGranted && isCameraGranted
                            ? new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}
                            : (isReadStorageGranted ? new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}
                            : new String[]{Manifest.permission.CAMERA}), requestCode.ordinal());
        } else {
            // Both permissions are already held, so the picker opens directly.
            onClick(requestCode.mViewId);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The picker opens only when this reply carries the PickPhototv code and the permissions
        // were granted.
        if (requestCode == RequestCode.PickPhototv.ordinal() && verifyPermissions(grantResults)) {
            onClick(RequestCode.PickPhototv.mViewId);
        }
    }

    /**
     * An int overload, separate from the View listener. It opens a one-photo picker with the
     * camera and without preview, and the result returns under PhotoPicker.REQUEST_CODE.
     */
    private void onClick(@IdRes int viewId) {
        if (viewId == R.id.image) {
            PhotoPicker.builder()
                    .setPhotoCount(1)
                    .setShowCamera(true)
                    .setPreviewEnabled(false)
                    .start(this, PhotoPicker.REQUEST_CODE);
        }
    }

    //提交按钮 获取当前输入的内容 传递给提交方法
    private void getQuestionContent() {
        // Checks the question and builds the tags before submitting. With typeIds "12" and
        // pinzhongs "5" the tags are "12,5"; with both empty they are ""; with only a crop chosen
        // they are "12,".
        questionContent = editTextContent.getText().toString().trim();
        // isEmpty also covers null, so the concatenation below never sees null.
        if (TextUtils.isEmpty(pinzhongs)) {
            pinzhongs = "";
        }
        if (TextUtils.isEmpty(typeIds)) {
            typeIds = "";
        }
        if (typeIds.equals("") && pinzhongs.equals("")) {
            tags = "";
        } else {
            tags = typeIds + "," + pinzhongs;
        }
        if (TextUtils.isEmpty(questionContent.trim())) {
            ToastUtil.showShort(getApplicationContext(), "请输入内容");
            return;
        }
        // Each limit shows its own toast, and the single return below stops the submit; for
        // example, 9 characters gives the "too short" toast and nothing is sent.
        if (questionContent.length() < 10) {
            ToastUtil.showShort(getApplicationContext(), "提问内容不能少于10个字！");
        }
        if (questionContent.length() > 200) {
            ToastUtil.showShort(getApplicationContext(), "提问内容不能超过200字！");
        }
        if (questionContent.length() > 200 || questionContent.length() < 10) {
            return;
        }
        if (mSvProgressHUD != null) {
            mSvProgressHUD.showWithStatus("正在提交...");
        }
        updateAskExpert();

    }

    /**
     * Shows the photo grid when selectedPhotos has entries, and otherwise shows the add-image
     * button. A preview result replaces allPhotos, while a picker result appends to it. The
     * ImageAdapter is rebuilt each time and told how many slots remain out of one, so one photo
     * leaves 0.
     */
    public void setAdapter(int requestcode) {
        Log.i("xiaoli", "11111111111");
        if (selectedPhotos.size() > 0) {
            rcyServiceReporting.setVisibility(View.VISIBLE);
            llShangchuan.setVisibility(View.GONE);
        } else {
            rcyServiceReporting.setVisibility(View.GONE);
            llShangchuan.setVisibility(View.VISIBLE);
        }
        if (requestcode == PhotoPreview.REQUEST_CODE) {
            // After this, both fields refer to one list, so a later selectedPhotos.clear() in
            // hidePicture also empties allPhotos.
            allPhotos = selectedPhotos;
            residuenumber = allPhotos.size();
        } else if (requestcode == PhotoPicker.REQUEST_CODE) {
            if (selectedPhotos != null && selectedPhotos.size() > 0) {
                allPhotos.addAll(selectedPhotos);
                residuenumber = allPhotos.size();
            }
        }
        imageAdapter = new ImageAdapter(allPhotos, this, this, 1, true);
        imageAdapter.setResiduenumber(1 - residuenumber);
        // Three columns, laid out vertically.
        rcyServiceReporting.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        rcyServiceReporting.setAdapter(imageAdapter);
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Size of allPhotos after the last picker or preview update.
     */
    private int residuenumber;

    /**
     * The pictures that updateAskExpert compresses and uploads.
     */
    private ArrayList<String> allPhotos = new ArrayList<>();

    /**
     * The list most recently returned by the picker or the preview.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PhotoPicker.REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    selectedPhotos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                    setAdapter(PhotoPicker.REQUEST_CODE);
                }
            }
        } else if (requestCode == PhotoPreview.REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    selectedPhotos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                    setAdapter(PhotoPreview.REQUEST_CODE);
                }
            }
        }
        if (resultCode == CHANYE) {
            if (data == null) {
                return;
            }
            // The crop arrives as a SearchTypeBean in "type". The old crop, domain and both labels
            // are reset, then typeIds becomes the crop id as text; for example, id 12 gives "12".
            SearchTypeBean typeBean = (SearchTypeBean) data.getSerializableExtra("type");
            if (typeBean != null) {
                typeIds = "";
                pinzhongs = "";
                tvSelectType.setText("");
                tvSelectPlant.setText("");
                typeIds = typeIds + typeBean.getId();
                plantId = typeBean.getId();
                plantName = typeBean.getName();
                tvSelectPlant.setText(typeBean.getName());
                // Loads the domains for the new crop; the expert grid is reloaded only outside
                // preset mode.
                getQuesLingYu();
                //如果不是专家列表问的问题 选择作物以后 展示相关专家
                if (!isExpertList) {
                    getExpertInfo();
                }
            }
        }
        if (resultCode == CHOOSE_EXPERT && data != null) {
            // Falls back to -1 when the "id" extra is missing. Grid selections are cleared so that
            // no grid card stays highlighted next to the expert picked in the library.
            expertId = data.getIntExtra("id", -1);
            txtChoose.setVisibility(View.VISIBLE);
            txtAskExpertYourSelector.setVisibility(View.VISIBLE);
            txtAskExpertYourSelector.setText(data.getStringExtra("name") + " 专家");
            if (askExpertInfoBeen != null && askExpertInfoBeen.size() > 0) {
                for (int i = 0; i < askExpertInfoBeen.size(); i++) {
                    askExpertInfoBeen.get(i).setSelector(false);
                }
                adapter.setList(askExpertInfoBeen);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Id of the chosen crop as text, or "" before one is chosen.
     */
    private String typeIds = "";
    //问题领域controller
    private void getQuesLingYu() {
        ATFenlenixApi.getAskExpertQuesLingYu(this, typeIds, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: " + e);
            }

            @Override
            public void onResponse(String response, int id) {
                if (!TextUtils.isEmpty(response)) {
                    typeBeen = JsonUtil.parseJsonToList(response, new TypeToken<List<QuestionTypeBean>>() {
                    }.getType());
                }
            }
        });
    }

    //    把选的种类数据返回给控件然后调整相关专家
    private String pinzhongs = "";

    //根据条件获取专家
    private void getExpertInfo() {
        mygridview.setVisibility(View.VISIBLE);
        noexpert.setVisibility(View.GONE);
        Log.e(TAG, "getExpertInfo: " + typeIds);
        ATFenlenixApi.getAskExpertInfo(this, typeIds, pinzhongs, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "getExpertInfoonError: " + e);
            }

            @Override
            public void onResponse(String response, int id) {
                if (TextUtils.isEmpty(response) || "[]".equals(response)) {
                    mygridview.setVisibility(View.GONE);
                    noexpert.setVisibility(View.VISIBLE);
                    return;
                }
                llChooseExpert.setVisibility(View.VISIBLE);
                askExpertInfoBeen = JsonUtil.parseJsonToList(response, new TypeToken<List<AskExpertInfoBean>>() {
                }.getType());
                adapter.setList(askExpertInfoBeen);
            }
        });
    }

    /**
     * Disables commit until a callback re-enables it. In picture mode each listed photo is
     * compressed into newfile; audio and video flags are cleared when their files are missing; the
     * video length is turned from milliseconds into seconds.
     */
    private void updateAskExpert() {
        btnCommit.setEnabled(false);
        if (isPic) {
            if (allPhotos != null && allPhotos.size() > 0) {
                for (int i = 0; i < allPhotos.size(); i++) {
                    String picture = allPhotos.get(i);
                    // Only indices 0 to 5 are processed, so eight photos send six.
                    if (i < 6) {
                        if (!TextUtils.isEmpty(picture)) {
                            //压缩后的文件
                            File file_yasuo = null;
                            File f = new File(picture);
                            // A path that no longer exists is created empty; its length is 0, so
                            // the check below skips compressing it.
                            if (!f.exists()) {
                                try {
                                    f.createNewFile();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            Uri uri = Uri.fromFile(f);
                            if (uri != null && f.length() > 0) {
                                file_yasuo = scalLogo(uri);
                            }
                            if (file_yasuo != null && file_yasuo.exists() && file_yasuo.length() > 0) {
                                newfile.put(picture + "", file_yasuo);
                            }
                        }
                    }
                }
            }
        }
        if (isAudio) {
            // Without a file on disk, the post does not report audio, and the length is sent as 0.
            if (voiceFile == null || !voiceFile.exists()) {
                isAudio = false;
                audiolen = 0;
            }
        }
        if (isVideo) {
            if (videoFile == null || !videoFile.exists()) {
                isVideo = false;
                vediolen = 0;
            }
            if (vediolen != 0) {
                vediolen = vediolen / 1000;
            }
        }
        ATFenlenixApi.postAskExpert(this, accountId + "", address + "", questionContent, townCode, roleType, Math.max(expertId, 0) + "", tags, newfile, isPic, isVideo, isAudio, audiolen, vediolen, industryType + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                btnCommit.setEnabled(true);
                ToastUtil.showLong(ExpertConsultationActivity.this, "提问失败");
                if (mSvProgressHUD != null) {
                    mSvProgressHUD.dismiss();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (mSvProgressHUD != null) {
                    mSvProgressHUD.dismiss();
                }
                Gson gson = new Gson();
                JiFenBean jiFenBean = gson.fromJson(response, JiFenBean.class);
                // Success is detected from the substring "200" anywhere in the raw response; the
                // JSON is parsed first so that the id or the server message can be used.
                if (response.contains("200")) {
                    ToastUtil.showLong(ExpertConsultationActivity.this, "提问成功");

                    if (jiFenBean != null) {
                        questionId = jiFenBean.getQuestionId();
                    }
                    newfile.clear();

                    // Opens the conversation for the new question and closes this form, so going
                    // back does not return to a submitted form.
                    startActivity(new Intent(ExpertConsultationActivity.this,
                            ExpertConversationActivity.class)
                            .putExtra("quesId", questionId)
                            .putExtra("isFromBottom", true));
                    finish();
                } else {
                    if (jiFenBean == null) {
                        ToastUtil.showLong(ExpertConsultationActivity.this, "提问失败，请稍后重试");
                    } else {
                        ToastUtil.showLong(ExpertConsultationActivity.this, "" + jiFenBean.getMessage());
                    }
                }
                btnCommit.setEnabled(true);
            }

        });

    }

    /**
     * 创建自定义弹出图
     */
    private void creatPop() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.list_string, null, false);
        // The last argument makes the popup focusable, which together with outside touch lets taps
        // outside or the back key close it.
        popupWindow = new PopupWindow(contentView,
                DensityUtils.dp2px(this, 150), DensityUtils.dp2px(this, 150), true);
        typelist = (ListView) contentView.findViewById(R.id.lv_standardized_pop);
        choiceadapter = new ChoiceTypeAdapter(this);

        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.white));
        //设置可以触摸
        popupWindow.setTouchable(true);
        //设置可以触摸弹出框以外的区域
        popupWindow.setOutsideTouchable(true);
        typelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row positions match typeBeen because createPop builds the names in list order.
                if (typeBeen != null && typeBeen.size() > 0) {
                    tvSelectType.setText(typeBeen.get(position).getName());
                    pinzhongs = "" + typeBeen.get(position).getId();
                    getExpertInfo();
                } else {
                    Toast.makeText(ExpertConsultationActivity.this, "请先选择产业类型", Toast.LENGTH_SHORT).show();
                }
                popupWindow.dismiss();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    /**
     * 创建问题类型选择的pop
     *
     * @param v    弹出位置所依附的控件
     * @param list 问题类型列表
     */
    private void createPop(View v, List<QuestionTypeBean> list) {
        // Closes the keyboard, switches the popup to wrap-content size, rebuilds the names from
        // the list and shows the popup under the tapped view.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //关闭软键盘
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        strings = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            strings.add(list.get(i).getName());
        }
        typelist.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, strings));
        choiceadapter.setData(strings);
        popupWindow.showAsDropDown(v);
    }

    /**
     * Shows up to five experts with a single selection, writing the chosen id and the label text
     * back into the activity.
     */
    private class MyGridViewAdapter extends BaseAdapter {

        private Context context;
        private List<AskExpertInfoBean> list;

        public List<AskExpertInfoBean> getList() {
            return list;
        }

        public void setList(List<AskExpertInfoBean> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        public MyGridViewAdapter(Context context, List<AskExpertInfoBean> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            // null gives 0, more than five gives 5, and otherwise the size: eight experts show
            // five, three show three.
            if (list == null) {
                return 0;
            }
            if (list.size() > 5) {
                return 5;
            }
            //不足5个时有几个显示几个
            else if (list.size() <= 5) {
                return list.size();
            } else {
                return 0;
            }

        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // list is non-null here, because getCount returns 0 for a null list.
            final AskExpertInfoBean bean = list.get(position);
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_expert_info, null, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // The avatar URL is built from the bean's picture name, with a placeholder shown until
            // it loads.
            Glide.with(context)
                    .load("http://expert-images.example/mobile/" + bean.getPic())
                    .placeholder(R.drawable.nongjirenyuan_tx_icon)
                    .centerCrop()
                    .into(viewHolder.icon);

            // The selection state comes from the bean flag on every bind, so recycled rows do not
            // keep stale highlighting.
            if (bean.isSelector()) {
                viewHolder.relativeLayout.setSelected(true);
                viewHolder.name.setTextColor(Color.parseColor("#24f5f5"));
            } else {
                viewHolder.name.setTextColor(Color.parseColor("#464646"));
                viewHolder.relativeLayout.setSelected(false);
            }
            viewHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Tapping the selected card clears it and sets expertId back to -1. Tapping
                    // another card clears every flag, selects only that one and stores its id; the
                    // refresh then redraws all cards.
                    if (v.isSelected()) {
                        list.get(position).setSelector(false);
                        expertId = -1;
                        v.setSelected(false);
                        txtChoose.setVisibility(View.INVISIBLE);
                        txtAskExpertYourSelector.setVisibility(View.INVISIBLE);
                        txtAskExpertYourSelector.setText("");
                    } else {
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setSelector(false);
                        }
                        list.get(position).setSelector(true);
                        expertId = bean.getId();
                        v.setSelected(true);
                        txtChoose.setVisibility(View.VISIBLE);
                        txtAskExpertYourSelector.setVisibility(View.VISIBLE);
                        txtAskExpertYourSelector.setText(bean.getName() + " 专家");
                    }
                    notifyDataSetChanged();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            viewHolder.name.setText(bean.getName());
            return convertView;
        }

        /**
         * Holds the row's views so that reused rows skip findViewById.
         */
        class ViewHolder {
            private final CircleImageView icon;
            private final TextView name;
            private final RelativeLayout relativeLayout;

            public ViewHolder(View convertView) {
                name = (TextView) convertView.findViewById(R.id.item_people);
                icon = (CircleImageView) convertView.findViewById(R.id.icon);
                relativeLayout = (RelativeLayout) convertView.findViewById(R.id.rel_expertinfo);
            }
        }
    }

    /**
     * audiolen is in seconds; vediolen is sent as seconds after updateAskExpert divides it by
     * 1000.
     */
    int audiolen = 0;
    int vediolen = 0;
    String systemid = "Android";
    private AddressDialog addressDialog;
    /**
     * videoUri is the path handed to VideoPlayerActivity, and voiceurl is the recording path read
     * by getVoiceFile; both stay "" until set.
     */
    String videoUri = "";
    String voiceurl = "";

    @Override
    public void onSaveItemClickFull(String province, String city, String district, String street, String code) {
        xzqhcode = code;
        townCode = code;
        tvSelectAddress.setText(province + city + district + street);
        address = province + city + district + street;
        addressDialog.dismiss();
    }

    @Override
    public void locationsuccess(AMapLocation aMapLocation) {
        //定位成功后显示地址并记录行政区划代码
        tvSelectAddress.setText(aMapLocation.getAddress());
        address = aMapLocation.getAddress();
        townCode = xzqhcode = aMapLocation.getAdCode();
        tvSelectAddress.setText(address);

    }

    @Override
    public void locationfail() {
        // Only the label changes; address keeps its previous value.
        tvSelectAddress.setText("定位失败！请检查网络或打开定位权限！");
    }

    /**
     * plantId stays 0 until a crop is chosen, which blocks the expert library; tags is built by
     * getQuestionContent.
     */
    private int plantId;
    private String plantName = "";
    private String tags = "";

    /**
     * Downsamples by the square root of the file size over 300 KB, adds a watermark scaled to a
     * fifth of the width, and writes a JPEG at quality 50 to a new image file. A 1,228,800-byte
     * file gives a ratio of 4, a scale of 2 and an inSampleSize of (int)2.5 = 2. A 100 KB file
     * gives a scale of about 0.58 and an inSampleSize of 1.
     */
    public File scalLogo(Uri uri) {

        String path = uri.getPath();

        File rost_file = new File(path);

        long lengthbegin = rost_file.length();

        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        //开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;
        // Reads only the size, without allocating pixels.
        BitmapFactory.decodeFile(path, newOpts);//此时只读取尺寸
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        //按文件大小与300K的比值开方计算缩放比
        float minPartSize = 300 * 1024;
        double scale = Math.sqrt(lengthbegin / minPartSize);

        if (scale < 0) {
            scale = 1;
        }
        // Adding 0.5 before truncating rounds the scale to the nearest whole sample size.
        newOpts.inSampleSize = (int) (0.5 + scale);
        w = (int) (w / scale);
        h = (int) (h / scale);
        newOpts.outWidth = w;
        newOpts.outHeight = h;


        Bitmap pitcurebitmap = BitmapFactory.decodeFile(path, newOpts);

        Bitmap shuiYinBitmap = null;
        shuiYinBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.logo_shuiyin_color);
        // Read after the second decode, which sets outWidth to the decoded bitmap's width; a
        // 1000-pixel width gives a 200-pixel watermark.
        int min = newOpts.outWidth;
        shuiYinBitmap = ThumbnailUtils.extractThumbnail(shuiYinBitmap, min / 5, min / 5);
        // Places the watermark at the lower left with offsets of 5 and 5.
        Bitmap newpitcurebitmap = ImageUtil.createWaterMaskLeftBottom(this, pitcurebitmap, shuiYinBitmap, 5, 5);
        File file = new File(PhotoUtil.createImageFile(this).getPath());
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            //以50的质量压缩为JPEG
            newpitcurebitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Recycling frees the bitmap's pixels once the file is written; if the bitmap was already
        // recycled, the file is copied to a new image file, and that copy is returned.
        if (!newpitcurebitmap.isRecycled()) {
            newpitcurebitmap.recycle();
        } else {
            File file2 = new File(PhotoUtil.createImageFile(this).getPath());
            PhotoUtil.copyFileUsingFileChannels(file, file2);
            file = file2;
        }

        return file;

    }

    /**
     * Creates the dialog only once and reuses it after that; a positive style is used as its
     * theme. The dialog is a non-cancelable spinner, and the title is set only when it is
     * non-empty.
     */
    private void showProgress(String title, String message, int style) {
        if (mProgressDialog == null) {
            if (style > 0) {
                mProgressDialog = new ProgressDialog(this, style);
            } else {
                mProgressDialog = new ProgressDialog(this);
            }
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setIndeterminate(true);
        }
        if (!TextUtils.isEmpty(title)) {
            mProgressDialog.setTitle(title);
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.show();
    }

    /**
     * Does nothing if showProgress has never created the dialog.
     */
    private void hideProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }


}
