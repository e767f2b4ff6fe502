/*
 * Shows one question asked to an expert, with its reply thread, and lets the user answer with
 * text, a photo, a recorded voice clip or a picked video. getSkipInfo reads the question from the
 * launching intent and getData fetches the thread. parseJsonData and setListViewHeader then build
 * a one-time header for the question and hand the replies to the adapter. Every send goes through
 * AddReply, which reads the shared fields isPic, isAudio, isVideo, filemap, content and
 * jsonaddress, so each media path must set them before calling it. A successful send, a return
 * from the comment screen, or a "new_reply" or "new_expert_push_question" broadcast each refetch
 * the thread through getData.
 */
package com.fenlenix.farmeraar.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.activity.shequ.CommentExpertActivity;
import com.fenlenix.farmeraar.adapter.ExpertAskConversationAdapter;
import com.fenlenix.farmeraar.bean.Address;
import com.fenlenix.farmeraar.bean.AskExpertConversationBean;
import com.fenlenix.farmeraar.fragment.log_voice_and_video.RecordAudioDialogFragment;
import com.fenlenix.farmeraar.fragment.log_voice_and_video.VideoPlayLogActivity;
import com.fenlenix.farmeraar.util.ATFenlenixApi;
import com.fenlenix.farmeraar.util.AppContext;
import com.fenlenix.farmeraar.util.BitmapUtils;
import com.fenlenix.farmeraar.util.ImageGallery.ImageGalleryActivity;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.util.LocationUtil;
import com.fenlenix.farmeraar.util.LocationUtils;
import com.fenlenix.farmeraar.util.PermissionUtils;
import com.fenlenix.farmeraar.util.SPUtil;
import com.fenlenix.farmeraar.view.CircleImageView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问题详情界面
 */

    public class ExpertConversationActivity extends AppCompatActivity implements LocationUtils.addLocationListener, View.OnClickListener {


    private final static String TAG = "AskConversationActivity";
    /**
     * Request code for the comment screen; onActivityResult refetches the thread whenever this
     * code comes back, whatever the result code.
     */
    public static final int PING_JIA = 741;
    /**
     * Request code for the system video picker; onActivityResult reads the chosen video from the
     * media store under this code.
     */
    private final int CHOOSE_CODE = 1312;
    private ImageView ivTitleBack, imgUpdateLogPicture, imgUpdateLogVideo, imgUpdateLogVoice, imgAddPic;
    private int expertId;
    private int questionid;
    private EditText edittext;
    private LinearLayout lin, linMedia;
    private TextView tvTitleName, txtSend;
    private ListView listview;
    private View listViewHeader;
    /**
     * Sent with every fetch and reply. quesId is replaced from the intent extra in getSkipInfo,
     * accountid comes from SPUtil with -1 when unset, and industrytype is overwritten by the
     * server's value in setListViewHeader.
     */
    private int quesId = 39485, accountid, industrytype;
    /**
     * Photo paths returned by the picker; AddReply turns at most the first six into files in
     * filemap, and the list is cleared after a photo reply gets a response.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    /**
     * Files uploaded with the next reply, keyed by "file" for voice and video or by the photo path
     * for pictures; cleared before each send path and after every response or error.
     */
    private Map<String, File> filemap = new HashMap<>();
    private String content = "";
    /**
     * jsonaddress holds the Gson-encoded Address from the latest location callback and stays ""
     * until one arrives. accountname and accountpic come from the intent and label the question
     * header, and voiceurl is the recorded clip path read from SPUtil.
     */
    private String jsonaddress = "", accountname, accountpic, voiceurl = "";
    /**
     * Set to "file" by each media path and passed unchanged to the upload call.
     */
    private String filepath;
    private Button pingjia;
    private Dialog mydialog;
    ProgressDialog dialog;
    // 计算时长
    int audiolen = 0;
    /**
     * Clip lengths in whole seconds sent with a reply; audiolen is filled in getVoiceFile and
     * vediolen from the picked video's duration.
     */
    int vediolen = 0;
    private File videoFile, voiceFile;
    /**
     * isPic, isAudio and isVideo choose the kind of reply AddReply sends and are reset after each
     * response. isAsk is true when the logged-in account posted the question. skip, isComplete and
     * isFromBottom come from the intent, and isFromBottom makes each reload scroll to the newest
     * reply.
     */
    private boolean isPic, isAudio, isVideo, isAsk, skip, isComplete, isFromBottom;
    private ProgressDialog mProgressDialog;
    private ExpertAskConversationAdapter conversationAdapter;
    private MyNewMessageReciver myNewMessageReciver;
    /**
     * Reply rows last handed to the adapter, with the question's own voice clip inserted first
     * when it has one.
     */
    List<AskExpertConversationBean.ReplysBean.ResultBean> been;
    /**
     * Row holding the question's voice clip, so the adapter shows it like any reply; built only
     * while the header is first filled.
     */
    private AskExpertConversationBean.ReplysBean.ResultBean voiceReplysBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_conversation);
        // Keeps the keyboard hidden on entry and resizes the layout when it opens, so the input
        // bar stays visible above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // initView starts location, reads the intent and fetches the thread; setBroadCast then
        // registers the refresh receiver, which onDestroy unregisters.
        initView();
        setBroadCast();
    }

    /**
     * 初始化广播接受者
     */
    private void setBroadCast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("new_expert_push_question");
        intentFilter.addAction("new_reply");
        myNewMessageReciver = new MyNewMessageReciver();
        // Registered here and unregistered in onDestroy; both actions only trigger getData in
        // MyNewMessageReciver.
        registerReceiver(myNewMessageReciver, intentFilter);
    }


    /**
     * 获取问题详情
     */
    private void getData() {
        // Fetches the question and replies for quesId as seen by accountid. On success a non-empty
        // body goes to parseJsonData; an empty body is skipped without a message. In both outcomes
        // the progress dialog is dismissed if it is showing.
        ATFenlenixApi.getAskExpertConversation(this, quesId,accountid, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                if (!TextUtils.isEmpty(response))
                    parseJsonData(response);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * 解析json数据
     *
     * @param response
     */
    private void parseJsonData(String response) {
        // A body that JsonUtil cannot turn into a bean gives null and is ignored silently; a bean
        // without a question shows a toast and leaves the list as it was.
        AskExpertConversationBean askExpertConversationBean = JsonUtil.parseJsonToBean(response, AskExpertConversationBean.class);

        if (askExpertConversationBean != null) {
            if (askExpertConversationBean.getQuestion() != null) {
                setListViewHeader(askExpertConversationBean.getQuestion(), askExpertConversationBean.getReplys());
            } else {
                Toast.makeText(this, "数据解析错误", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 初始化界面
     */
    private void initView() {
        ivTitleBack = (ImageView) findViewById(R.id.iv_title_back);
        tvTitleName = (TextView) findViewById(R.id.tv_title_name);
        listview = (ListView) findViewById(R.id.listview);
        edittext = (EditText) findViewById(R.id.edittext);
        txtSend = (TextView) findViewById(R.id.txt_send);
        pingjia = (Button) findViewById(R.id.pingjia);
        lin = (LinearLayout) findViewById(R.id.lin);
        imgUpdateLogPicture = (ImageView) findViewById(R.id.img_update_log_picture);
        imgUpdateLogVideo = (ImageView) findViewById(R.id.img_update_log_video);
        imgUpdateLogVoice = (ImageView) findViewById(R.id.img_update_log_voice);
        imgAddPic = (ImageView) findViewById(R.id.img_add_pic);
        linMedia = findViewById(R.id.lin_media);

        pingjia.setOnClickListener(this);
        imgAddPic.setOnClickListener(this);
        txtSend.setOnClickListener(this);
        ivTitleBack.setOnClickListener(this);
        imgUpdateLogPicture.setOnClickListener(this);
        imgUpdateLogVideo.setOnClickListener(this);
        imgUpdateLogVoice.setOnClickListener(this);

        // 开启定位
        LocationUtil.getInstence(this).startLocation();
        // 跳转问题回复信息获取
        getSkipInfo(getIntent());
        // The adapter is only read in setListViewHeader, which runs from the network response
        // rather than from getData itself.
        conversationAdapter = new ExpertAskConversationAdapter(this);

    }

    /**
     * 获取跳转类型以及问题id
     *
     * @param intent
     */
    public void getSkipInfo(Intent intent) {

        // Reads every launch extra afresh, so onNewIntent can reuse this to switch to another
        // question; missing extras fall back to -1, false, null or the default question id.
        industrytype = intent.getIntExtra("industrytype", -1);
        skip = intent.getBooleanExtra("skip", false);
        quesId = intent.getIntExtra("quesId", 39485);
        accountpic = intent.getStringExtra("accountpic");
        accountname = intent.getStringExtra("accountname");
        isFromBottom = intent.getBooleanExtra("isFromBottom", false);
        isComplete = intent.getBooleanExtra("isComplete", false);

        // The logged-in account id is sent as the replier id, and setListViewHeader compares it
        // with the asker to set isAsk.
        accountid = SPUtil.getInt(this, "accountId", -1);
        // Only an explicit -1 extra blocks the fetch; when "quesId" is absent, the default id is
        // loaded instead.
        if (quesId == -1) {
            Toast.makeText(this, "获取问题错误", Toast.LENGTH_SHORT).show();
        } else {
            getData();
        }

    }

    /**
     * listview头布局设装载
     *
     * @param question
     * @param replysBean
     */

    private void setListViewHeader(final AskExpertConversationBean.QuestionBean question, AskExpertConversationBean.ReplysBean replysBean) {

        // The server's industry type replaces the intent value and is sent with later replies.
        industrytype = question.getIndustryType();

        // The input bar lin shows only when the server allows replies, but a skip launch shows it
        // regardless a few lines below.
        if (question.isCanReply())
            lin.setVisibility(View.VISIBLE);
        else
            lin.setVisibility(View.GONE);

        // An account id of 0 leaves isAsk as it was. A match with the logged-in id marks the user
        // as asker and also forces scrolling to the newest reply.
        if (question.getAccountid() != 0) {
            if (accountid == question.getAccountid()){
                isAsk = true;
                isFromBottom=true;
            }else{
                isAsk = false;
            }
        }

        if (skip) {
            lin.setVisibility(View.VISIBLE);
        }

        expertId = question.getExpertid();
        questionid = question.getId();
        // The header is inflated and filled only on the first load. Later refreshes reuse it
        // unchanged and only replace the adapter data, so header fields do not pick up server
        // changes.
        if (listViewHeader == null) {
            listViewHeader = LayoutInflater.from(this).inflate(R.layout.item_ask_expert_conversion_header, null);
            CircleImageView expertIcon = (CircleImageView) listViewHeader.findViewById(R.id.expert_icon);
            TextView txt_content_expert = (TextView) listViewHeader.findViewById(R.id.txt_content_expert);
            TextView tv_userid = (TextView) listViewHeader.findViewById(R.id.tv_userid);
            TextView timestamp = (TextView) listViewHeader.findViewById(R.id.timestamp);
            CircleImageView iv_userhead = (CircleImageView) listViewHeader.findViewById(R.id.iv_userhead);
            RelativeLayout hello = (RelativeLayout) listViewHeader.findViewById(R.id.hello);

            hello.setVisibility(View.GONE);
            TextView txt_content = (TextView) listViewHeader.findViewById(R.id.txt_content);
            TextView tv_tiwen_name = (TextView) listViewHeader.findViewById(R.id.tv_tiwen_name);
            TextView tv_tiwenpic_name = (TextView) listViewHeader.findViewById(R.id.tv_tiwenpic_name);
            CircleImageView iv_userhead_expert_pic = (CircleImageView) listViewHeader.findViewById(R.id.iv_userhead_expert_pic);
            ImageView image = (ImageView) listViewHeader.findViewById(R.id.image);
            RelativeLayout rel_img = (RelativeLayout) listViewHeader.findViewById(R.id.rel_img);
            View iv_voice = listViewHeader.findViewById(R.id.iv_voice);
            TextView txt_voice_length = (TextView) listViewHeader.findViewById(R.id.txt_voice_length);
            ImageView img_video_play = (ImageView) listViewHeader.findViewById(R.id.img_video_play);
            ImageView img_video_bg = (ImageView) listViewHeader.findViewById(R.id.img_video_bg);
            RelativeLayout rel_video = (RelativeLayout) listViewHeader.findViewById(R.id.rel_video);

            // A question with a voice clip hides the picture area and instead gets a reply row
            // built from the question's fields, placed first in the list below.
            if (TextUtils.isEmpty(question.getAudiofile())) {
                iv_voice.setVisibility(View.GONE);
                txt_voice_length.setVisibility(View.GONE);
            } else {
                rel_img.setVisibility(View.GONE);
                voiceReplysBean = new AskExpertConversationBean.ReplysBean.ResultBean();
                voiceReplysBean.setAccountid(question.getAccountid());
                voiceReplysBean.setAccountName(question.getAccountName());
                voiceReplysBean.setAccountPic(question.getAccountPic());
                voiceReplysBean.setAudiofile(question.getAudiofile());
                voiceReplysBean.setAudiolen(question.getAudiolen());
                voiceReplysBean.setId(-1234);
                voiceReplysBean.setTime(question.getTime());
            }
            if (TextUtils.isEmpty(question.getVideofile())) {
                rel_video.setVisibility(View.GONE);
            } else {
                rel_video.setVisibility(View.VISIBLE);
                // The preview frame is loaded from the media host's mobile path plus the
                // question's image path; tapping it opens the player with the video path and image
                // path.
                Glide.with(this).load("http://farm-media.example/mobile/"+question.getVideoimgpath()).placeholder(R.drawable.default_image).into(img_video_bg);

                rel_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!TextUtils.isEmpty(question.getVideofile())) {
                            startActivity(new Intent(ExpertConversationActivity.this, VideoPlayLogActivity.class).
                                    putExtra("path", question.getVideofile()).putExtra("imgurl",question.getVideoimgpath()));
                        }
                    }
                });
            }
            // The first picture is shown only when the question has neither voice nor video.
            // Tapping it opens the gallery on that one path; further pictures are not displayed.
            if (TextUtils.isEmpty(question.getAudiofile()) && TextUtils.isEmpty(question.getVideofile())) {
                if (question.getPics() != null && question.getPics().size() > 0) {
                    rel_img.setVisibility(View.VISIBLE);
                    image.setVisibility(View.VISIBLE);
                    Glide.with(this).load(question.getPics().get(0).getPath()).placeholder(R.drawable.default_image).into(image);
                    image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImageGalleryActivity.show(ExpertConversationActivity.this, question.getPics().get(0).getPath() + "");

                        }
                    });

                } else {
                    image.setVisibility(View.GONE);
                    rel_img.setVisibility(View.GONE);
                }

            }

            // The expert's avatar and name come from the replies part of the response, not from
            // the question.
            Glide.with(this).load(replysBean.getExpertPic()).placeholder(R.drawable.nongjirenyuan_tx_icon).into(expertIcon);
            tv_userid.setText("" + replysBean.getExpertName());

            timestamp.setText(question.getTime());

            // The asker's avatar from the intent fills both head views; without it, both use the
            // default icon.
            if (!TextUtils.isEmpty(accountpic)) {
                Glide.with(this).load(accountpic).placeholder(R.drawable.nongjirenyuan_tx_icon).into(iv_userhead);
                Glide.with(this).load(accountpic).placeholder(R.drawable.nongjirenyuan_tx_icon).into(iv_userhead_expert_pic);
            } else {
                iv_userhead.setImageResource(R.drawable.nongjirenyuan_tx_icon);
                iv_userhead_expert_pic.setImageResource(R.drawable.nongjirenyuan_tx_icon);
            }
            txt_content.setText(question.getContent());
            if (!TextUtils.isEmpty(accountname)) {
                tv_tiwen_name.setText(accountname);
                tv_tiwenpic_name.setText(accountname);
            }
            listview.addHeaderView(listViewHeader);
        }

        // The voice row is inserted into the list of the bean parsed for this load, so each fetch
        // adds it once.
        been = replysBean.getResult();
        // 将语音问题重新加入adapter 处理
        if (voiceReplysBean != null) {
            been.add(0, voiceReplysBean);
        }
        // 是否可以跳转到专家信息界面
        conversationAdapter.setBeen(replysBean, question.getAccountid(), false,question.getExpertid());
        // Setting the adapter again on every refresh returns the list to the top unless
        // isFromBottom scrolls it back down.
        listview.setAdapter(conversationAdapter);
        // 跳转时重新加入adapter 一直显示最底部
        if (isFromBottom) {
            // ListView positions include the header, so with 5 adapter rows the list holds 6, and
            // setSelection(5) lands on the last reply.
            listview.setSelection(conversationAdapter.getCount());
        }

    }


    @Override
    public void onClick(View v) {
        // One handler serves the back arrow, the comment button, the three media buttons, send and
        // the media-bar toggle; the picture and voice buttons set the reply flags before their
        // file is chosen.
        int id = v.getId();
        if (id == R.id.iv_title_back) {
            finish();
        } else if (id == R.id.pingjia) {
            // Opens the comment screen with the expert id as an int and the question id as a
            // string; its return triggers a refresh through PING_JIA.
            Intent intent = new Intent(ExpertConversationActivity.this, CommentExpertActivity.class);
            intent.putExtra("expertid", expertId);
            intent.putExtra("questionid", "" + questionid);
            startActivityForResult(intent, PING_JIA);
        } else if (id == R.id.img_update_log_picture) {
            // 设置 是否回复的是图片 true 图片
            isPic = true;
            isAudio = false;
            isVideo = false;
            filepath = "file";
            // Request code 4 reaches mPermissionGrant, which opens the photo picker; the picked
            // photo comes back through onActivityResult.
            PermissionUtils.requestPermission(this, 4, mPermissionGrant);
        } else if (id == R.id.img_update_log_video) {
            // Video goes through the bottom sheet; its flags are set only once a video comes back
            // in onActivityResult.
            showDialog();
        } else if (id == R.id.img_update_log_voice) {
            // Without the microphone permission the request uses code 2, and
            // onRequestPermissionsResult starts the recorder after a grant.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
//                    进行请求授权。
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.RECORD_AUDIO,}, 2);

            } else {
                //获得授权后的逻辑
                creatVideofragment();
            }
        } else if (id == R.id.txt_send) {
            // Files and the photo and audio flags are cleared so AddReply sends the text alone.
            // Blank or whitespace-only input shows a toast and sends nothing, and the keyboard
            // closes either way.
            filemap.clear();
            isPic = false;
            isAudio = false;
            getContent();
            if (content.equals("")) {
                Toast.makeText(this, "请输入文字", Toast.LENGTH_SHORT).show();
            } else {
                AddReply();
            }
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
        } else if (id == R.id.img_add_pic) {
            // Toggles the media bar between shown and gone; INVISIBLE counts as hidden.
            if (linMedia.getVisibility() == View.GONE || linMedia.getVisibility() == View.INVISIBLE) {

                linMedia.setVisibility(View.VISIBLE);
            } else if (linMedia.getVisibility() == View.VISIBLE) {

                linMedia.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 获取语音文件
     */
    private void getVoiceFile() {
        // Reads the clip path and its length in milliseconds that were stored in SPUtil. The long
        // is cast to int before the integer division, so 12500 ms becomes 12 s. An empty path
        // shows a toast and sends nothing.
        voiceurl = SPUtil.getString(this, "audio_path", "");
        audiolen = (int) SPUtil.getLong(this, "elpased", 0) / 1000;
        if (!voiceurl.equals("")) {
            // 生成音频文件
            voiceFile = new File(voiceurl);
            filemap.clear();
            // Voice is uploaded under the key "file"; creatVideofragment has already set the audio
            // flag.
            filemap.put("file", voiceFile);
            AddReply();
        } else {
            Toast.makeText(this, "获取语音文件错误", Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 添加图片
        switch (requestCode) {
            // Picker and preview results both replace selectedPhotos and send a reply with empty
            // text; the isPic flag set by the picture button makes AddReply build files from them.
            case PhotoPicker.REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        selectedPhotos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                        content = "";
                        AddReply();
                    }
                }
                break;
            case PhotoPreview.REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        selectedPhotos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                        content = "";
                        AddReply();
                    }
                }
                break;
            // The picked video's file and length (whole seconds) come from the media store; it is
            // sent as a video reply.
            case CHOOSE_CODE:
                if (resultCode == RESULT_OK && data != null) {
                    Cursor cursor = getContentResolver().query(data.getData(), new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION}, null, null, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            videoFile = new File(cursor.getString(0));
                            // The duration is in milliseconds, so 65432 becomes 65 seconds.
                            vediolen = (int) (cursor.getLong(1) / 1000);
                            isPic = false;
                            isAudio = false;
                            isVideo = true;
                            filepath = "file";
                            filemap.clear();
                            filemap.put("file", videoFile);
                            AddReply();
                        }
                        // Closed whether or not a row was found; an empty cursor sends nothing.
                        cursor.close();
                    }
                }
                break;
        }

        // 评价回调
        if (requestCode == PING_JIA) {
            // Runs after the switch whenever the comment screen returns, with any result code, so
            // a cancelled comment also refetches.
            getData();
        }
    }

    private void showProgress(String title, String message, int theme) {
        // The dialog is created once and reused, so the theme counts only on the first call; later
        // calls just change the title and message. A null or empty title keeps the previous one,
        // and back or an outside touch cannot cancel it.
        if (mProgressDialog == null) {
            if (theme > 0) {
                mProgressDialog = new ProgressDialog(this, theme);
            } else {
                mProgressDialog = new ProgressDialog(this);
            }
            // 设置进度条风格，风格为圆形，旋转的
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

            // 不显示标题栏
            mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setCancelable(false);
            // 设置ProgressDialog 的进度条是否不明确
            mProgressDialog.setIndeterminate(true);
        }

        if (!TextUtils.isEmpty(title)) {
            mProgressDialog.setTitle(title);
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.show();
    }

    private void hideProgress() {
        // 关闭ProgressDialog
        if (mProgressDialog != null) {
            // Does nothing if showProgress never created the dialog.
            mProgressDialog.dismiss();
        }
    }

    private void getContent() {

        // Trims the input, so whitespace-only text leaves content as "".
        if (!TextUtils.isEmpty(edittext.getText().toString().trim())) {
            content = edittext.getText().toString().trim();
        } else {
            content = "";
        }
    }


    private void AddReply() {


        // Builds the upload from the shared fields. Photos become files in filemap, and any media
        // reply blanks content, so text and media never go out together. A missing voice or video
        // file turns its flag off, and the request then goes out without that media.
        if (isPic) {
            if (selectedPhotos != null && selectedPhotos.size() > 0) {

                for (int i = 0; i < selectedPhotos.size(); i++) {
                    String photo = selectedPhotos.get(i);
                    File file = null;
                    // Only indices 0 to 5 are used, so a seventh photo is skipped. A missing path
                    // is created as an empty file before BitmapUtils.scal, and only a result that
                    // exists and has data is added, keyed by the photo path.
                    if (i < 6 && !TextUtils.isEmpty(photo)) {
                        File filetop = new File(photo);
                        if (!filetop.exists()) {
                            try {
                                filetop.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        Uri leUri = Uri.fromFile(filetop);
                        if (leUri != null) {
                            file = BitmapUtils.scal(leUri, this);
                        }
                        if (file.exists() && file.length() > 0) {
                            filemap.put("" + photo, file);
                        }
                    }
                }
            }
            content = "";
        }
        if (isAudio) {
            if (voiceFile == null || !voiceFile.exists()) {
                isAudio = false;
                audiolen = 0;
            }
            content = "";
        }
        if (isVideo) {
            if (videoFile == null || !videoFile.exists()) {
                isVideo = false;
            }
            content = "";
        }

        // jsonaddress is whatever the latest location callback produced, or "" if none has
        // arrived.
        ATFenlenixApi.addAskExpertReply(ExpertConversationActivity.this, "", accountid + "", content, jsonaddress, quesId + "", 0 + "", filemap,
                isPic, isVideo, isAudio, filepath, audiolen, vediolen, isAsk,""+industrytype,

                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure only the files are dropped; the flags, selectedPhotos and the
                        // text box keep their values.
                        filemap.clear();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        // The text box is cleared only after a text reply; media replies leave it
                        // as it is.
                        if (!content.equals(""))
                            edittext.setText("");
                        try {

                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.optInt("status");
                            // Only status 200 refreshes the thread. Any other status shows a
                            // failure toast, and a body that is not JSON is only logged.
                            if (status == 200) {
                                getData();
                            } else {
                                Toast.makeText(ExpertConversationActivity.this, "回复失败", Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        filemap.clear();
                        if (isAudio) {
                            // After an audio reply, the recording voice.mp3 in the audio log
                            // folder is removed through deleteFile.
                            deleteFile(AppContext.getLogAudioPath(ExpertConversationActivity.this) + "voice.mp3");
                        }
                        if (isVideo) {
                            if (!TextUtils.isEmpty(voiceurl)) {
                                deleteFile(voiceurl);
                            } else if (!TextUtils.isEmpty(AppContext.getLogVideoPath())) {
                                // The video folder is "" until a screen sets it, and "" would
                                // stand for the file-system root.
                                deleteDirectory(AppContext.getLogVideoPath());
                            }

                        }
                        if (isPic) {
                            selectedPhotos.clear();
                        }

                        // All three flags are reset, so the next send is a text reply unless a
                        // media path sets them again.
                        isPic=false;
                        isVideo=false;
                        isAudio=false;

                    }
                });
    }

    /**
     * 删除文件夹
     *
     * @param filePath String
     */
    public boolean deleteDirectory(String filePath) {
        // Deletes a folder tree depth first: files through deleteFile, subfolders by recursion,
        // then the folder itself. The first failure stops the walk and returns false, and a path
        // that is missing or not a folder returns false at once. "/a/b" is handled as "/a/b/".
        boolean flag = false;
        //如果filePath不以文件分隔符结尾，自动添加文件分隔符
        if (!filePath.endsWith(File.separator)) {
            filePath = filePath + File.separator;
        }
        File dirFile = new File(filePath);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        flag = true;
        File[] files = dirFile.listFiles();
        //遍历删除文件夹下的所有文件(包括子目录)
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                //删除子文件
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) break;
            } else {
                //删除子目录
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

    /**
     * 删除单个文件
     *
     * @param filePath String
     */
    @Override
    public boolean deleteFile(String filePath) {
        // Overrides Context.deleteFile to take a full path instead of a name in app storage; it
        // returns false unless the path is an existing regular file.
        File file = new File(filePath);
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }


    @Override
    public void locationsuccess(AMapLocation aMapLocation) {
        // Stores city, province and district as JSON in jsonaddress for the next reply; a null
        // location stores a placeholder province and city instead.
        Address address = new Address();
        Gson gson = new Gson();
        if (aMapLocation != null) {

            address.setCity(aMapLocation.getCity());
            address.setProvince(aMapLocation.getProvince());
            address.setCounty(aMapLocation.getDistrict());
            jsonaddress = gson.toJson(address);
        } else {
            address.setProvince("暂无");
            address.setCity("地址");
            jsonaddress = gson.toJson(address);
        }

    }

    @Override
    public void locationfail() {
        // Stores the same placeholder address as a null location, so jsonaddress holds some
        // address JSON once any callback has run.
        Address address = new Address();
        Gson gson = new Gson();
        address.setProvince("暂无");
        address.setCity("地址");
        jsonaddress = gson.toJson(address);
    }

    private void showDialog() {
        // 视频 拍摄或视频
        mydialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.item_dialog_video, null);
        TextView video_paishe = (TextView) v.findViewById(R.id.video_paishe);
        TextView video_phone = (TextView) v.findViewById(R.id.video_phone);
        TextView back_pic = (TextView) v.findViewById(R.id.back_pic);

        video_paishe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When camera permission is missing, camera and microphone are requested under
                // code 1, which onRequestPermissionsResult only answers with a denial toast.
                if (ContextCompat.checkSelfPermission(ExpertConversationActivity.this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
//                    进行请求授权。
                    ActivityCompat.requestPermissions(ExpertConversationActivity.this, new String[]{
                            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 1);

                }

            }
        });

        back_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // 结束
                mydialog.dismiss();

            }
        });
        video_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The sheet closes first. With storage access it opens the system video picker
                // under CHOOSE_CODE; otherwise storage and microphone are requested under code 1.
                mydialog.dismiss();

                if (ContextCompat.checkSelfPermission(ExpertConversationActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
//                    进行请求授权。
                    ActivityCompat.requestPermissions(ExpertConversationActivity.this, new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, 1);

                } else {
                    //获得授权后的逻辑
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
                    startActivityForResult(intent, CHOOSE_CODE);
                }


            }
        });
        mydialog.setContentView(v);
        Window dialogWindow = mydialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With BOTTOM gravity, y is an offset from the bottom edge, so the sheet sits 20 px up.
        lp.y = 20;// 新位置Y坐标
        // 将属性设置给窗体
        dialogWindow.setAttributes(lp);
        WindowManager.LayoutParams alp = getWindow().getAttributes();
        alp.alpha = 0.6f;
        getWindow().setAttributes(alp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mydialog.show();
        // Set after show(), this listener still runs on every later dismiss, including the one
        // from video_phone.
        mydialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // 恢复透明度
                WindowManager.LayoutParams alp = getWindow().getAttributes();
                alp.alpha = 1.0f;
                getWindow().setAttributes(alp);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });

    }

    /**
     * PermissionUtils calls this with the granted code. Codes 4 (the picture button) and 7 open a
     * single-photo picker with camera and GIFs but no preview; other codes do nothing.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 4:
                case 7:
                    //根据选图多图和单图，参数开设计不一样。
                    PhotoPicker.builder()
                            .setPhotoCount(1)
                            .setShowCamera(true)
                            .setShowGif(true)
                            .setPreviewEnabled(false)
                            .start(ExpertConversationActivity.this, PhotoPicker.REQUEST_CODE);
                    break;
                default:
                    break;
            }
        }
    };

    private void hidePicture() {
        // Empties the picked photo list in place.
        selectedPhotos.clear();
    }

    private void hideVoice() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only an intent with skip true reloads, re-reading all extras and fetching the new
        // question; any other intent is ignored. getIntent() still returns the first intent, since
        // setIntent is not called.
        skip = intent.getBooleanExtra("skip", false);
        if (skip) {
            getSkipInfo(intent);
        }
        super.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in setBroadCast; without it, the receiver stays registered
        // after the activity is destroyed.
        unregisterReceiver(myNewMessageReciver);
        super.onDestroy();
    }


    class MyNewMessageReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Both actions refetch the whole thread; nothing else happens here.
            if (intent.getAction().equals("new_reply") || intent.getAction().equals("new_expert_push_question")) {
                getData();
            }

        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Code 1 (camera or video storage) only reports a denial. Code 2 (microphone) starts the
        // recorder when granted. The superclass call comes last for every code.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "用户拒绝了权限", Toast.LENGTH_SHORT).show();
            }

        }

        switch (requestCode) {
            case 2:
                //     获得授权后的逻辑
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    creatVideofragment();
                } else {
                    Toast.makeText(this, "用户拒绝了权限", Toast.LENGTH_SHORT).show();
                }
                break;

        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Opens the voice recorder. It sets the audio flag and clears queued files before showing
     * RecordAudioDialogFragment. When the fragment reports a confirmed recording, the clip is sent
     * through getVoiceFile, and the fragment is dismissed either way.
     */
    public void creatVideofragment() {
        // 设置 是否回复的是音频 true 音频
        isPic = false;
        isAudio = true;
        isVideo = false;
        filepath = "file";
        filemap.clear();
        RecordAudioDialogFragment recordAudioDialogFragment = RecordAudioDialogFragment.newInstance();
        recordAudioDialogFragment.show(getSupportFragmentManager(), RecordAudioDialogFragment.class.getSimpleName());
        recordAudioDialogFragment.setOnCancelListener(new RecordAudioDialogFragment.OnAudioCancelListener() {
            @Override
            public void onCancel(boolean confirmResult) {
                if (confirmResult) {
                    getVoiceFile();
                }
                recordAudioDialogFragment.dismiss();


            }
        });
    }

}
