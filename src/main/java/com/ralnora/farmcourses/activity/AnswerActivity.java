/*
 * Lets a user write an answer to the question whose id arrives in the "qid" extra, attach up to
 * nine pictures, and publish it. Chosen pictures are compressed and uploaded one at a time on
 * background threads, and each returned URL is added to the grid adapter. Publishing first
 * registers the picture URLs as media and passes the returned ids into the answer request; with no
 * pictures it sends the answer directly. Leaving with text or pictures offers to save a draft as
 * JSON in preferences under "Answer" plus the question id, which initUI restores and a successful
 * publish clears.
 */
package com.ralnora.farmcourses.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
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
import com.ralnora.farmcourses.entity.entity.AnswerImage;
import com.ralnora.farmcourses.entity.entity.QuestionImage;
import com.ralnora.farmcourses.entity.event.FirstEventBus;
import com.ralnora.farmcourses.entity.request.AskAnswerAddRequestEntity;
import com.ralnora.farmcourses.entity.request.AskMediaAddRequestEntity;
import com.ralnora.farmcourses.entity.response.AskAnswerAddResponseEntity;
import com.ralnora.farmcourses.entity.response.AskMediaAddResponseEntity;
import com.ralnora.farmcourses.util.AnalyticsUtil;
import com.ralnora.farmcourses.util.BitmapUtil;
import com.ralnora.farmcourses.util.FileUtil;
import com.ralnora.farmcourses.util.GlideLoader;
import com.ralnora.farmcourses.util.IpHelper;
import com.ralnora.farmcourses.util.LogUtil;
import com.ralnora.farmcourses.util.SharedPreferencesUtil;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.ValueUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ralnora.farmcourses.util.upyun.UpYunUtils;
import com.ralnora.farmcourses.widget.NoScrollGridView;
import com.ralnora.farmcourses.widget.SaveDialog;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;
import com.ypy.eventbus.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AnswerActivity extends BaseActivity {

    /**
     * Prefix of the draft key; qid 42 gives "Answer42", so each question keeps its own draft.
     */
    private static String SAVE_KEY = "Answer";

    private Toolbar toolBar;
    private TextView publishAnswer;
    private EditText text;
    private LinearLayout addPic;
    private NoScrollGridView gridView;
    private UploadImageAdapter mAdapter;
    /**
     * Question id from the intent extra; 0 when the extra is missing.
     */
    private int qid;

    /**
     * Created in initUI and shared by every upload step to show progress.
     */
    private ProgressDialog progressDialog;

    /**
     * The only place in this class that sets the "qid" extra that initUI reads back.
     */
    public static void startActivity(Context context, int qid) {
        Intent intent = new Intent(context, AnswerActivity.class);
        intent.putExtra("qid", qid);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findView() {
        // The layout is set here rather than in onCreate; initUI uses the views found here.
        setContentView(R.layout.activity_answer);

        toolBar = (Toolbar) findViewById(R.id.tool_bar);
        publishAnswer = (TextView) findViewById(R.id.publish_answer);
        text = (EditText) findViewById(R.id.text);
        gridView = (NoScrollGridView) findViewById(R.id.grid_view);
        addPic = (LinearLayout) findViewById(R.id.add_pic);
    }

    @Override
    protected void initListener() {
        publishAnswer.setOnClickListener(this);
        addPic.setOnClickListener(this);
    }

    @Override
    protected void initUI() {
        View status = findViewById(R.id.status);

        int statusHeight = 0;
        // The status view takes the status bar height only on KitKat and above and only when that
        // height is positive; otherwise its layout height is left as is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusHeight = ValueUtil.getStatusBarHeight(this);
        }
        if (statusHeight > 0) {
            status.getLayoutParams().height = statusHeight;
        }
        status.setBackgroundColor(getResources().getColor(R.color.bg_title_bar));

        // Read before the draft lookup below, since the draft key depends on it.
        qid = getIntent().getIntExtra("qid", 0);

        // 导航按钮点击后返回上级页面
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("图片上传中……");

        mAdapter = new UploadImageAdapter(context);
        gridView.setAdapter(mAdapter);

        // Publishing starts disabled; the watcher below enables it once the text is non-empty.
        publishAnswer.setSelected(false);
        publishAnswer.setClickable(false);

        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the text length counts here, so pictures alone never enable publishing.
                if (s.length() > 0) {
                    publishAnswer.setSelected(true);
                    publishAnswer.setClickable(true);
                } else {
                    publishAnswer.setSelected(false);
                    publishAnswer.setClickable(false);
                }
            }
        });

        // An empty string, stored after a successful publish, means there is no draft.
        String str = SharedPreferencesUtil.getString(context, SAVE_KEY + qid, "");
        if (!TextUtils.isEmpty(str)) {
            AskAnswerAddRequestEntity entity = new Gson().fromJson(str,
                    AskAnswerAddRequestEntity.class);
            // A draft saved without a picture list leaves the adapter empty.
            if (entity.getData() != null) {
                mAdapter.setData(entity.getData());
            }
            // The watcher is already registered, so setting the saved text fires it and re-enables
            // publishing.
            text.setText(entity.getAnswerContent());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.publish_answer:
                publish();
                break;
            case R.id.add_pic:
                chooseImage();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 1002, RESULT_OK and non-null data starts an upload; a
        // cancel uploads nothing.
        if (requestCode == 1002 && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("select_result");
            // The upload chain starts at index 0, which also shows the progress dialog.
            imgUpdate(pathList, 0);
        }
    }

    public void chooseImage() {
        // The limit is nine pictures in total: with 3 already in the adapter the picker allows 6
        // more.
        ImageConfig imageConfig
                = new ImageConfig.Builder(
                // GlideLoader 可用自己用的缓存库
                new GlideLoader())
                .steepToolBarColor(getResources().getColor(R.color.green))
                .titleBgColor(getResources().getColor(R.color.green))
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                .titleTextColor(getResources().getColor(R.color.white))
                // 开启多选
                .steepToolBarColor(getResources().getColor(R.color.black))
                .mutiSelect()
                // 多选时的最大数量
                .mutiSelectMaxSize(mAdapter == null ? 9 : 9 - mAdapter.getDataSize())
                // 拍照后存放的图片路径
                .showCamera()
                .filePath("/ImageSelector/Pictures")
                .build();
        ImageSelector.open(this, imageConfig);   // 开启图片选择器
    }

    /**
     * 1、调用多媒体详情接口
     * 2、调用创建回答接口
     */
    public void publish() {
        // With pictures attached, their URLs are registered as media first and the answer is then
        // published with the ids that call returns.
        if (mAdapter.getData() != null && mAdapter.getDataSize() > 0) {
            // Disabled while the request runs so a second tap cannot send it twice; each failure
            // path below re-enables it.
            publishAnswer.setClickable(false);
            AskMediaAddRequestEntity requestEntity = new AskMediaAddRequestEntity();
            requestEntity.setUserId(MyApplication.getInstance().getNGUserId());
            requestEntity.setIpAddress(IpHelper.getIp(context));
            requestEntity.setMediaType("picture");

            String urls = "";
            // Each URL is followed by a comma and the trailing one is cut below, so pictures a and
            // b give "a,b".
            for (int i = 0; i < mAdapter.getDataSize(); i++) {
                urls += mAdapter.getData().get(i).getUrl() + ",";
            }
            // 去除末尾的逗号
            if (urls.endsWith(",")) {
                urls = urls.substring(0, urls.length() - 1);
            }
            requestEntity.setMediaUrls(urls);

            mDataInterface.askMediaAdd(context, requestEntity,
                    new HttpResponse2(AskMediaAddResponseEntity.class) {
                        @Override
                        public void onSuccess(Object bean) {
                            if (bean instanceof AskMediaAddResponseEntity) {
                                AskMediaAddResponseEntity entity
                                        = (AskMediaAddResponseEntity) bean;
                                // The response content becomes the media ids of the answer.
                                publishAnswer(entity.getContent());
                                return;
                            }
                            // A response of another type publishes nothing and only re-enables the
                            // button.
                            publishAnswer.setClickable(true);
                        }

                        @Override
                        public void onFailure(int errCode, String errStr) {
                            ToastUtil.show(context, "发布失败");
                            publishAnswer.setClickable(true);
                        }
                    });
        } else {
            // With no pictures the media step is skipped and the answer carries empty ids.
            publishAnswer("");
            ToastUtil.debug(context, "pub");
        }
    }

    /**
     * Second step of publishing, reached from the media callback or directly when there are no
     * pictures.
     */
    private void publishAnswer(String ids) {
        publishAnswer.setClickable(false);
        AskAnswerAddRequestEntity requestEntity = new AskAnswerAddRequestEntity();
        requestEntity.setIpAddress(IpHelper.getIp(context));
        requestEntity.setUserId(MyApplication.getInstance().getNGUserId());

        // The current text is sent as typed, without trimming.
        requestEntity.setAnswerContent(text.getText().toString());
        requestEntity.setMediaIds(ids);

        requestEntity.setQuestionId(qid);
        // The sequence is always 1 here.
        requestEntity.setQuestionSequence(1);

        List<QuestionImage> images = new ArrayList<>();
        for (AnswerImage i : mAdapter.getData()) {
            QuestionImage image = new QuestionImage();
            image.setResource_url(i.getUrl());
            images.add(image);
        }

        mDataInterface.askAnswerAdd(context, requestEntity,
                new HttpResponse2(AskAnswerAddResponseEntity.class) {
                    @Override
                    public void onSuccess(Object bean) {
                        if (bean instanceof AskAnswerAddResponseEntity) {
                            AskAnswerAddResponseEntity entity = (AskAnswerAddResponseEntity) bean;
                            // Only code 1 counts as success; any other code or response type falls
                            // through to the failure toast and re-enables publishing.
                            if (entity.getCode() == 1) {
                                ToastUtil.show(context, "发布答案成功");
                                finish();
                                // Subscribers on the default bus receive the "answer_success"
                                // event after this screen finishes.
                                EventBus.getDefault().post(new FirstEventBus("answer_success"));
                                overridePendingTransition(R.anim.activity_close_enter,
                                        R.anim.activity_close_exit);

                                // Storing an empty string makes the next initUI skip restoring
                                // this question's draft.
                                SharedPreferencesUtil.putString(context, SAVE_KEY + qid, "");
                                return;
                            }
                        }
                        ToastUtil.show(context, "发布答案失败");
                        publishAnswer.setClickable(true);
                    }

                    @Override
                    public void onFailure(int errCode, String errStr) {
                        ToastUtil.show(context, "发布答案失败");
                        publishAnswer.setClickable(true);
                    }
                });

    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsUtil.onPageStart("问答-回答问题");
    }

    @Override
    protected void onPause() {
        AnalyticsUtil.onPageEnd();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Any text or any uploaded picture counts as unsaved work; only a fully empty screen
        // leaves at once.
        if (!TextUtils.isEmpty(text.getText()) || mAdapter.getDataSize() > 0) {
            SaveDialog.showDialog(context, new SaveDialog.OnClickListener() {
                @Override
                public void save() {
                    // The draft holds only the text and picture list; the question id lives in the
                    // key, not in the JSON.
                    AskAnswerAddRequestEntity entity = new AskAnswerAddRequestEntity();
                    entity.setAnswerContent(text.getText().toString());
                    entity.setData(mAdapter.getData());
                    SharedPreferencesUtil.putString(context, SAVE_KEY + qid, new Gson().toJson(entity));
                    // Leaves through onBack, which skips this override so the dialog is not shown
                    // again.
                    AnswerActivity.this.onBack();
                }

                @Override
                public void back() {
                    AnswerActivity.this.onBack();
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    private void onBack() {
        // Calls the base class's back handling directly, since the anonymous listener cannot call
        // super on the activity.
        super.onBackPressed();
    }


    // 上传
    private void imgUpdate(List<String> path, int index) {
        // Only the first call shows the dialog; later steps reuse it, and each success updates its
        // count, e.g. "1/3" after the first of three.
        if (index == 0) {
            progressDialog.setMessage("图片上传中 " + index + "/" + path.size());
            progressDialog.show();
        }
        // Compressing, writing and hashing the picture run on a new thread for each step, off the
        // UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File file;
                try {
                    Bitmap bitmap = BitmapUtil.compressBitmap(context, path.get(index));
                    file = FileUtil.saveBitmap2file(context, bitmap);
                    // 图片保存名
                    String fileName;
                    String date;

                    Calendar calendar = Calendar.getInstance();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMdd");
                    SimpleDateFormat sFormat = new SimpleDateFormat("HHmmss");
                    // Folder part is "/", the year, "/", the month and day as MMdd, "/", the hex
                    // MD5 of the user id's text, then "/".
                    date = "/" + calendar.get(Calendar.YEAR) + "/" +
                            simpleDateFormat.format(calendar.getTime())
                            + "/" + UpYunUtils.md5Hex(
                            String.valueOf(MyApplication.getInstance().getNGUserId()).getBytes()) + "/";

                    // The file's MD5 starts the upload name, so the same picture gives the same
                    // hash prefix; the stream is closed in finally even if hashing throws.
                    FileInputStream in = new FileInputStream(file);
                    String md5;
                    try {
                        md5 = UpYunUtils.md5Hex(in);
                    } finally {
                        try {
                            in.close();
                        } catch (IOException ignored) {
                        }
                    }
                    // Name is the hash, "_", the time as HHmmss, ".", and the text after the last
                    // dot of the local name; a name with no dot keeps the whole name as extension,
                    // since lastIndexOf gives -1 and substring starts at 0.
                    String savekey =
                            md5 + "_"
                                    + sFormat.format(calendar.getTime()) + "."
                                    + file.getName().substring(file.getName().lastIndexOf(".") + 1);
                    fileName = "/images/toutiao/question" + date + savekey;
                    LogUtil.d(TAG, fileName);
                    UpYunUtils.uploadPic(file, fileName, new UpYunUtils.UploadPicListener() {
                        @Override
                        public void onSuccess(final String url) {
                            // The adapter and dialog updates are run on the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.setMessage("图片上传中 "
                                            + (index + 1) + "/" + path.size());

                                    AnswerImage image = new AnswerImage();
                                    image.setUrl(url);
                                    mAdapter.add(image);

                                    // The next upload starts only from this callback, so pictures
                                    // upload one after another in the order picked; the last one
                                    // dismisses the dialog.
                                    if ((index + 1) < path.size()) {
                                        imgUpdate(path, index + 1);
                                    } else {
                                        progressDialog.dismiss();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFail(String failMsg) {
                            // A failed picture is reported through mHandler with message 2 and
                            // skipped, and the chain still goes on to the next index.
                            mHandler.sendEmptyMessage(2);
                            if ((index + 1) < path.size()) {
                                imgUpdate(path, index + 1);
                            } else {
                                progressDialog.dismiss();
                            }
                        }
                    });

                } catch (FileNotFoundException e) {
                    // A missing file ends the whole chain here, so later indexes are not uploaded.
                    progressDialog.dismiss();
                }
            }
        }).start();
    }
}
