/*
 * Screen for writing a question and publishing it, optionally addressed to an expert chosen in
 * another screen, with pictures and the user's location attached. Selected pictures are compressed
 * and uploaded one at a time on background threads, and each returned URL goes into the grid
 * adapter. Publishing validates the title and content, registers the picture URLs as media, and
 * sends the question with the returned media IDs. If a course id came in the intent, the new
 * question is then linked to that course. Leaving with unsent input can store a draft as JSON in
 * shared preferences, which initUI restores next time.
 */
package com.ralnora.farmcourses.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.adapter.UploadImageAdapter;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.entity.cloudresponse.AddCourseQuestionEntity;
import com.ralnora.farmcourses.entity.cloudresponse.AddCourseQuestionResponse;
import com.ralnora.farmcourses.entity.entity.AnswerImage;
import com.ralnora.farmcourses.entity.entity.QuestionTalk;
import com.ralnora.farmcourses.entity.event.LocationEventBus;
import com.ralnora.farmcourses.entity.event.QuestionTabEventBus;
import com.ralnora.farmcourses.entity.request.AskMediaAddRequestEntity;
import com.ralnora.farmcourses.entity.request.AskQuestionAddRequestEntity;
import com.ralnora.farmcourses.entity.response.AskExpertListResponseEntity;
import com.ralnora.farmcourses.entity.response.AskMediaAddResponseEntity;
import com.ralnora.farmcourses.entity.response.AskQuestionAddResponseEntity;
import com.ralnora.farmcourses.util.AnalyticsUtil;
import com.ralnora.farmcourses.util.BitmapUtil;
import com.ralnora.farmcourses.util.FileUtil;
import com.ralnora.farmcourses.util.GlideLoader;
import com.ralnora.farmcourses.util.IpHelper;
import com.ralnora.farmcourses.util.LogUtil;
import com.ralnora.farmcourses.util.ServerUris;
import com.ralnora.farmcourses.util.SharedPreferencesUtil;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.ValueUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ralnora.farmcourses.util.upyun.UpYunUtils;
import com.ralnora.farmcourses.widget.CircleImageView;
import com.ralnora.farmcourses.widget.NoScrollGridView;
import com.ralnora.farmcourses.widget.SaveDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;
import com.ypy.eventbus.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * 发布问题
 */
public class QuestionPublishActivity extends BaseActivity {

    /**
     * Intent extra holding a course id; when it is non-empty, a successfully published question is
     * also attached to that course.
     */
    public static final String COURSE_QUESTION_KEY = "course_question_key";
    private String courseId;

    /**
     * Shared-preferences key of the JSON draft written on back and read in initUI; the no-course
     * publish branch overwrites it with an empty string.
     */
    private static final String SAVE_KEY = "QuestionPublish";
    /**
     * Request code for ExpertActivity; onActivityResult matches it to read the chosen expert from
     * the "data" extra.
     */
    public static final int CHOOSE_EXPERT = 1004;//选择专家

    private final int REQUEST_CODE_GALLERY = 1;

    private TextView market_logo;

    private NoScrollGridView gridView;
    private UploadImageAdapter mAdapter;

    private LinearLayout expert_layout;
    private CircleImageView expert_img;

    private TextView readOnly;
    private TextView location;
    private TextView expert_name;
    private TextView publish_question;
    private TextView choose_expert;

    private EditText questionTitle;
    private EditText questionContent;

    private Uri imageUri;
    private ProgressDialog progressDialog;
    /**
     * Expert the question is addressed to, or null for an open question; it comes from the launch
     * intent, a restored draft or ExpertActivity, and BtnClear resets it.
     */
    private AskExpertListResponseEntity.ContentEntity expert;

    /**
     * Province and city text shown when location display is on; it starts as a placeholder and is
     * replaced by the profile location or by location events.
     */
    private String locationString = "定位中";

    /**
     * Toggled only by BtnSelectLocationClick; while true the location label is sent with the
     * question and saved in the draft.
     */
    private Boolean isShowLocation = false;
    /**
     * True means only the expert may answer; BtnReadOnly flips it only while an expert is set, and
     * it maps to "EXPERT_ONLY" or "PUBLIC" in requests.
     */
    private Boolean isReadOnly = false;

    private View clear;

    /**
     * Launch helper: a guest user only gets a login toast and the screen is not opened; otherwise
     * the expert, which may be null, travels as the "Expert" extra.
     */
    public static void startActivity(Context mContext, AskExpertListResponseEntity.ContentEntity expert) {
        if (MyApplication.getInstance().getNormetixBiz().userInfo.isGuest()) {

            ToastUtil.show(mContext, "请先登录");

        } else {

            Intent intent = new Intent(mContext, QuestionPublishActivity.class);
            intent.putExtra("Expert", expert);
            mContext.startActivity(intent);

        }
    }

    @Override
    protected void findView() {
        // The course id is read before the layout is inflated; it stays null when the screen was
        // opened without COURSE_QUESTION_KEY, as startActivity does.
        courseId = getIntent().getStringExtra(COURSE_QUESTION_KEY);
        setContentView(R.layout.activity_question_publish);

        gridView = (NoScrollGridView) findViewById(R.id.update_img);
        readOnly = (TextView) findViewById(R.id.read_only);
        location = (TextView) findViewById(R.id.location);
        publish_question = (TextView) findViewById(R.id.publish_question);

        choose_expert = (TextView) findViewById(R.id.choose_expert);
        expert_layout = (LinearLayout) findViewById(R.id.expert_layout);
        expert_name = (TextView) findViewById(R.id.expert_name);
        expert_img = (CircleImageView) findViewById(R.id.expert_img);
        market_logo = (TextView) findViewById(R.id.market_logo);

        questionTitle = (EditText) findViewById(R.id.question_title);
        questionContent = (EditText) findViewById(R.id.question_content);

        clear = findViewById(R.id.clear);
    }

    @Override
    protected void initListener() {

        // Both views route through onClick; the other buttons take their handlers by name
        // (BtnReadOnly, BtnChooseExpert and so on) with a View argument.
        publish_question.setOnClickListener(this);
        clear.setOnClickListener(this);

    }

    @Override
    protected void initUI() {

        // Sizes the status-bar spacer view to the system status bar height on KitKat and later;
        // when the height is 0 the layout's own height is kept.
        View status = findViewById(R.id.status);
        int height = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            height = ValueUtil.getStatusBarHeight(this);
        }
        if (height>0){
            status.getLayoutParams().height = height;
        }
        status.setBackgroundColor(getResources().getColor(R.color.bg_title_bar));

        imageUri = Uri.parse("file://" + (Environment.getExternalStorageDirectory()).getPath() + "/temp.jpg");
        // An expert passed in the intent takes priority over one stored in a restored draft,
        // because the draft only fills expert when this is null.
        expert = getIntent().getParcelableExtra("Expert");

        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("图片上传中……");
        // Publishing starts disabled; the title watcher below enables it once the title has any
        // text.
        publish_question.setSelected(false);
        publish_question.setClickable(false);

        mAdapter = new UploadImageAdapter(context);

        gridView.setAdapter(mAdapter);

        // Uses the profile location only when a city is set, giving "province city"; otherwise the
        // placeholder stays until a location event arrives.
        if (MyApplication.getInstance().getNormetixBiz().userInfo.getLocation().getCity()!=null){
            locationString = MyApplication.getInstance().getNormetixBiz().userInfo.getLocation().getProvince().areaName
                    + " "
                    + MyApplication.getInstance().getNormetixBiz().userInfo.getLocation().getCity().areaName;
        }

        questionTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Ties the publish button and the clear icon to the title alone: any character enables
            // both, and an empty title, including one emptied by the clear button, disables them
            // again.
            @Override
            public void afterTextChanged(Editable s) {

                if (s.length() > 0) {
                    publish_question.setSelected(true);
                    publish_question.setClickable(true);
                    clear.setVisibility(View.VISIBLE);
                } else {
                    publish_question.setSelected(false);
                    publish_question.setClickable(false);
                    clear.setVisibility(View.GONE);
                }

            }
        });

        // Draft restore: an empty string means no draft, either never saved or cleared after a
        // successful publish without a course.
        String json = SharedPreferencesUtil.getString(context, SAVE_KEY, "");

        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            AskQuestionAddRequestEntity entity = gson.fromJson(json, AskQuestionAddRequestEntity.class);

            questionTitle.setText(entity.getQuestionTitle());
            questionContent.setText(entity.getQuestionContent());
            // The draft keeps uploaded picture URLs, not local files, so restored pictures are not
            // uploaded again.
            mAdapter.setData(entity.getData());
            if (expert == null) {
                expert = entity.getExpert();
            }

            // BtnReadOnly only toggles when expert is non-null, so expert must be restored above
            // first; a draft marked expert-only with no expert stays public.
            if (entity.getPublicStatus()!=null&&entity.getPublicStatus().equals("EXPERT_ONLY")) {
                BtnReadOnly(null);
            }
            if (entity.getUserPosition()!=null) {

                // isShowLocation is false at this point, so one toggle turns display on; the saved
                // label then replaces the one the toggle wrote.
                BtnSelectLocationClick(null);
                location.setText(entity.getUserPosition());

            }

        }

        // Shows the expert card instead of the "choose expert" prompt; the subject badge uses the
        // first subject name, for example a list ["Rice", "Wheat"] gives "Rice" plus the expert
        // suffix.
        if (expert != null) {
            choose_expert.setVisibility(View.GONE);
            expert_layout.setVisibility(View.VISIBLE);
            expert_name.setText(expert.getExpertName());
            ImageLoader.getInstance().displayImage(expert.getUserInfo().getAvatarUrl(), expert_img);

            if (expert.getSubjectNames() != null && expert.getSubjectNames().size() > 0) {
                market_logo.setVisibility(View.VISIBLE);
                market_logo.setText(expert.getSubjectNames().get(0) + "专家");
            } else {
                market_logo.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.publish_question:
                publish();
                break;
            case R.id.clear:
                // Emptying the title fires the TextWatcher, which also disables publishing and
                // hides this clear icon.
                questionTitle.setText("");
                break;

        }
    }

    /**
     * Opens the multi-image picker; up to nine pictures in total, so with 3 already in the adapter
     * the picker allows 6 more.
     */
    public void chooseImage() {
        ImageConfig imageConfig = new ImageConfig.Builder(new GlideLoader())
                .steepToolBarColor(getResources().getColor(R.color.green))
                .titleBgColor(getResources().getColor(R.color.green))
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                .titleTextColor(getResources().getColor(R.color.white))
                .steepToolBarColor(getResources().getColor(R.color.black))
                .mutiSelect()
                .mutiSelectMaxSize(mAdapter == null ? 9 : 9 - mAdapter.getDataSize())
                .showCamera()
                .filePath("/ImageSelector/Pictures")
                .build();

        ImageSelector.open(this, imageConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result of the image selector
        if (requestCode == 1002 && resultCode == RESULT_OK) {

            if (data != null) {

                // The picker returns local file paths; they are uploaded in order starting at
                // index 0.
                List<String> pathList = data.getStringArrayListExtra("select_result");
                imgUpdate(pathList, 0);

            }

        }
        // A chosen expert replaces the current one and refreshes the same card views as initUI
        // does.
        if (requestCode == CHOOSE_EXPERT && resultCode == RESULT_OK) {

            if (data != null) {

                choose_expert.setVisibility(View.GONE);
                expert_layout.setVisibility(View.VISIBLE);

                expert = data.getParcelableExtra("data");

                expert_name.setText(expert.getExpertName());
                ImageLoader.getInstance().displayImage(expert.getUserInfo().getAvatarUrl(), expert_img);

                if (expert.getSubjectNames() != null && expert.getSubjectNames().size() > 0) {
                    market_logo.setVisibility(View.VISIBLE);
                    market_logo.setText(expert.getSubjectNames().get(0) + "专家");
                } else {
                    market_logo.setVisibility(View.GONE);
                }

            }
        }
    }

    @Override
    protected void handleMessage(Message msg) {

        // Message 2 is sent by onImgUpdateFail when the last picture fails, so the dialog is
        // closed and the failure reported from the handler.
        switch (msg.what) {
            case 1:
                QuestionTalk questionTalk = new QuestionTalk();
                questionTalk.setLeftOrRight(1);
                questionTalk.setImg((Bitmap) msg.obj);
                questionTalk.setHeadImg(MyApplication.getInstance().getUserHeadImg());

                ToastUtil.show(context, "上传完成");
                progressDialog.dismiss();
                break;
            case 2:
                progressDialog.dismiss();
                ToastUtil.show(context, "图片上传失败");
                break;
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Page-time analytics: start here and end in onPause, so each visible period is counted
        // once.
        AnalyticsUtil.onPageStart("发布问题");
    }

    @Override
    protected void onPause() {
        AnalyticsUtil.onPageEnd();
        super.onPause();
    }

    /**
     * If the title, content or picture list has anything, the user is asked whether to save a
     * draft; with nothing entered the screen closes and any earlier draft is left as it was.
     */
    @Override
    public void onBackPressed() {

        if (!TextUtils.isEmpty(questionTitle.getText()) || !TextUtils.isEmpty(questionContent.getText())
                || (mAdapter.getDataSize() != 0)) {

            SaveDialog.showDialog(
                    context,
                    new SaveDialog.OnClickListener() {
                        @Override
                        public void save() {

                            // The draft uses the same request type as publishing, plus the expert
                            // object and picture list that initUI needs to restore the screen.
                            AskQuestionAddRequestEntity entity = new AskQuestionAddRequestEntity();
                            entity.setQuestionUserId(MyApplication.getInstance().getNGUserId());
                            entity.setIpAddress(IpHelper.getIp(context));
                            entity.setPublicStatus(isReadOnly ? "EXPERT_ONLY" : "PUBLIC");
                            entity.setQuestionContent(questionContent.getText().toString());
                            entity.setQuestionTitle(questionTitle.getText().toString());
                            entity.setData(mAdapter.getData());
                            entity.setExpert(expert);
                            if (expert != null) {
                                entity.setAnswerUserId(expert.getUserId());
                            }
                            // The location label is stored only while it is displayed, so a
                            // restored draft turns location display on only when it was on here.
                            if (isShowLocation) {
                                entity.setUserPosition(location.getText().toString());
                            }
                            SharedPreferencesUtil.putString(
                                    context,
                                    SAVE_KEY,
                                    new Gson().toJson(entity)
                            );
                            // onBack calls the superclass back directly, so closing after the
                            // dialog does not come back through this override and show the dialog
                            // again.
                            onBack();

                        }

                        @Override
                        public void back() {
                            onBack();
                        }
                    }
            );

        } else {

            super.onBackPressed();

        }
    }

    /**
     * Uploads path[index] on a new thread, then on success continues with index + 1 from the UI
     * thread, so pictures go up strictly one after another and are added in selection order. For
     * three paths the dialog shows 0/3, then 1/3, 2/3 and 3/3 before it closes.
     */
    private void imgUpdate(final List<String> path, final int index) {

        if (index == 0) {
            progressDialog.setMessage("图片上传中 " + index + "/" + path.size());
            progressDialog.show();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    // Each picture is compressed and written to a new file first; the upload and
                    // its MD5 name are taken from that file, not the original path.
                    Bitmap bitmap = BitmapUtil.compressBitmap(context, path.get(index));

                    final File file = FileUtil.saveBitmap2file(context, bitmap);

                    final Calendar instance = Calendar.getInstance();

                    SimpleDateFormat sdfDay = new SimpleDateFormat("MMdd");
                    SimpleDateFormat sdfTime = new SimpleDateFormat("HHmmss");


                    String md5 = UpYunUtils.
                            md5Hex(new FileInputStream(file));

                    // The name is the file's MD5, an underscore, the HHmmss time and the extension
                    // after the last dot; "x.jpg" gives "jpg", and a name with no dot gives
                    // lastIndexOf -1, so the whole name is used.
                    String newFileName = md5
                            + "_" + sdfTime.format(instance.getTime())
                            + "." + file.getName().substring(file.getName().lastIndexOf(".") + 1);

                    // Remote folders are grouped by year, then MMdd day, then the MD5 of the user
                    // id, so one user's uploads from one day share a folder.
                    String savePath = "/images/toutiao/question/" + instance.get(Calendar.YEAR) + "/" + sdfDay.format(instance.getTime()) + "/"
                            + UpYunUtils.md5Hex(
                            String.valueOf(MyApplication.getInstance().getNGUserId())
                                    .getBytes())
                            + "/" + newFileName;

                    LogUtil.d(TAG, savePath);

                    UpYunUtils.uploadPic(file, savePath, new UpYunUtils.UploadPicListener() {
                        @Override
                        public void onSuccess(final String url) {

                            // Adapter and dialog changes must run on the UI thread, and the next
                            // picture is started from there as well.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    progressDialog.setMessage("图片上传中 " + (index + 1) + "/" + path.size());

                                    AnswerImage item = new AnswerImage();
                                    item.setUrl(url);
                                    mAdapter.add(item);
                                    if (index + 1 < path.size()) {
                                        imgUpdate(path, index + 1);
                                    } else {
                                        progressDialog.dismiss();
                                    }

                                }
                            });


                        }

                        @Override
                        public void onFail(String message) {
                            // A failed image is skipped, not retried: the failure is reported
                            // and the chain moves on to the next index.
                            onImgUpdateFail(path, index);
                        }
                    });
                } catch (FileNotFoundException e) {
                    // The MD5 stream is opened on the saved file; if it cannot be opened, this
                    // picture is treated like a failed upload.
                    onImgUpdateFail(path, index);
                }
            }
        }).start();
    }

    /**
     * Reports a failed image; continues with the next one, or lets the handler (what = 2) close
     * the dialog after the last.
     */
    private void onImgUpdateFail(final List<String> path, final int index) {
        // For a picture that is not the last, the failure toast and the next upload run on the UI
        // thread; the last one goes through the handler instead, which also closes the dialog.
        if (index + 1 < path.size()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.show(context, "图片上传失败");
                    imgUpdate(path, index + 1);
                }
            });
        } else {
            mHandler.sendEmptyMessage(2);
        }
    }

    /**
     * Calls the superclass back action directly, skipping the draft prompt in this class's
     * onBackPressed.
     */
    private void onBack() {
        super.onBackPressed();
    }

    /**
     * Switches between expert-only and public answers; without an expert the click does nothing,
     * so an open question always stays public.
     */
    public void BtnReadOnly(View v) {
        if (expert != null) {
            isReadOnly = !isReadOnly;
            if (isReadOnly) {
                readOnly.setText("仅专家回答");
            } else {
                readOnly.setText("公开");
            }
        }
    }

    /**
     * Toggles whether the location label is shown and sent; when on, it shows the current
     * locationString with a delete icon shrunk by 8 dp on each side.
     */
    public void BtnSelectLocationClick(View v) {

        isShowLocation = !isShowLocation;
        if (isShowLocation) {
            location.setText(locationString + "    ");
            Drawable d = getResources().getDrawable(R.drawable.delete_location);
            d.setBounds(0, 0, d.getIntrinsicWidth() - ValueUtil.dp2px(8, context), d.getIntrinsicHeight() - ValueUtil.dp2px(8, context));
            location.setCompoundDrawables(null, null, d, null);
        } else {
            location.setText("显示位置");
            location.setCompoundDrawables(null, null, null, null);
        }

    }

    /**
     * Keeps locationString up to date on "location_did_change" events; the label itself only
     * changes the next time location display is turned on. A NullPointerException from a null
     * message is swallowed.
     */
    public void onEventMainThread(LocationEventBus event) {
        try {
            if (event.getmMsg().equals("location_did_change")) {
                locationString = event.getProviceName() + " " + event.getmCityName();
            }
        } catch (NullPointerException e) {

        }
    }

    public void BtnChooseExpert(View v) {
        Intent intent = new Intent(this, ExpertActivity.class);
        startActivityForResult(intent, CHOOSE_EXPERT);
    }

    /**
     * Expert-only mode is turned off before expert is cleared, because BtnReadOnly ignores clicks
     * once expert is null.
     */
    public void BtnClear(View view) {
        choose_expert.setVisibility(View.VISIBLE);
        expert_layout.setVisibility(View.GONE);

        if (isReadOnly) {
            BtnReadOnly(null);
        }

        expert = null;
    }

    /**
     * Checks are applied in order and stop at the first failure: empty title, title over 35
     * characters, empty content, content under 10 characters.
     */
    public void publish() {

        if (TextUtils.isEmpty(questionTitle.getText().toString())) {

            ToastUtil.show(context, "标题不能为空");

        } else if (questionTitle.getText().toString().length() > 35) {

            ToastUtil.show(context, "标题不能多于35个字");

        } else if (TextUtils.isEmpty(questionContent.getText().toString())) {

            ToastUtil.show(context, "内容不能为空");

        } else if (questionContent.getText().toString().length() < 10) {

            ToastUtil.show(context, "内容不可少于10个字");

        } else {

            // Disabling the button blocks a second submit while requests are running; each
            // response path enables it again.
            publish_question.setClickable(false);

            if (mAdapter.getData() != null && mAdapter.getDataSize() > 0) {
                //提交图片ID
                AskMediaAddRequestEntity imgContent = new AskMediaAddRequestEntity();
                imgContent.setUserId(MyApplication.getInstance().getNGUserId());
                imgContent.setIpAddress(IpHelper.getIp(context));
                imgContent.setMediaType("picture");

                // Joins the picture URLs with commas and drops the trailing one, so two URLs "a"
                // and "b" become "a,b".
                String mediaUrls = "";
                for (int i = 0; i < mAdapter.getDataSize(); i++) {
                    mediaUrls += mAdapter.getData().get(i).getUrl() + ",";
                }

                if (mediaUrls.endsWith(",")) {
                    mediaUrls = mediaUrls.substring(0, mediaUrls.length() - 1);
                }
                imgContent.setMediaUrls(mediaUrls);

                mDataInterface.askMediaAdd(context, imgContent, new HttpResponse2(AskMediaAddResponseEntity.class) {
                    @Override
                    public void onSuccess(Object bean) {

                        if (bean instanceof AskMediaAddResponseEntity) {

                            AskMediaAddResponseEntity entity = (AskMediaAddResponseEntity) bean;

                            // The media request returns the IDs the question request needs, so the
                            // question is only sent after media registration succeeds.
                            publishQuestion(entity.getContent());

                        }
                        publish_question.setClickable(true);

                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        ToastUtil.show(context, "发布失败");
                        publish_question.setClickable(true);
                    }

                });
            } else {
                //不带图片提交问题
                publishQuestion("");
            }
        }
    }

    /**
     * Cancel goes through onBackPressed so unsaved input still gets the draft prompt.
     */
    public void BtnCancel(View v) {
        onBackPressed();
    }


    /**
     * Builds the question from the current form state, adds the answering expert's user id when an
     * expert is set, and posts it.
     */
    private void publishQuestion(String mediaIds) {
        AskQuestionAddRequestEntity entity = new AskQuestionAddRequestEntity();
        entity.setQuestionUserId(MyApplication.getInstance().getNGUserId());
        entity.setIpAddress(IpHelper.getIp(context));
        entity.setPublicStatus(isReadOnly ? "EXPERT_ONLY" : "PUBLIC");
        entity.setQuestionContent(questionContent.getText().toString());
        entity.setQuestionTitle(questionTitle.getText().toString());
        entity.setMediaIds(mediaIds);
        if (expert != null) {
            entity.setAnswerUserId(expert.getUserId());
        }

        if (isShowLocation && !location.getText().toString().equals("定位中")) {

            entity.setUserPosition(location.getText().toString());

        }

        mDataInterface.askQuestionAdd(context, entity, new HttpResponse2(AskQuestionAddResponseEntity.class) {
            @Override
            public void onSuccess(Object bean) {

                if (bean instanceof AskQuestionAddResponseEntity) {

                    final AskQuestionAddResponseEntity entity = (AskQuestionAddResponseEntity) bean;

                    // A code of 1 counts as success; any other code re-enables the button without
                    // a toast.
                    if (entity.getCode() == 1) {

                        if ((courseId!=null)&&(courseId.length()>0)){
                            // The new question's id comes from the response content, turned into a
                            // string for the course link request.
                            AddCourseQuestionEntity question = new AddCourseQuestionEntity(courseId, entity.getContent()+"");
                            ServerUris.toAddCourseQuestion(context, question, new HttpResponse2(AddCourseQuestionResponse.class) {
                                @Override
                                public void onSuccess(Object o) {

                                    if (o instanceof AddCourseQuestionResponse) {
                                        AddCourseQuestionResponse response = (AddCourseQuestionResponse) o;
                                        // A course response code other than 0 shows the server's
                                        // message, but the screen still closes with RESULT_OK.
                                        if (response.getCode() != 0) {
                                            ToastUtil.show(context, response.getMessage());
                                        }

                                        setResult(RESULT_OK);
                                        finish();
                                    }

                                }

                                @Override
                                public void onFailure(int errorCode, String errorMessage) {
                                    finish();
                                }

                            });

                        }else {

                            // Only this branch clears the saved draft and plays the closing
                            // animation.
                            finish();
                            overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_close_exit);
                            SharedPreferencesUtil.putString(context, SAVE_KEY, "");

                        }
                        // The question tab refresh event and the success toast follow either
                        // branch at once, without waiting for the course link request.
                        EventBus.getDefault().post(new QuestionTabEventBus(1));
                        ToastUtil.show(context, "发布成功");
                    }

                    publish_question.setClickable(true);

                } else {
                    ToastUtil.show(context, "发布失败");
                    publish_question.setClickable(true);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                ToastUtil.show(context, "发布失败");
                publish_question.setClickable(true);
            }
        });
    }

}
