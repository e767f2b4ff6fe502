/*
 * Shows one question-and-answer thread between the person who asked and an expert, and lets the
 * asker reply with text, a photo or a recorded voice clip. onCreate binds views, reads the intent
 * extras and the stored account id, starts a location lookup whose result becomes the JSON address
 * sent with each reply, registers a receiver that reloads on "new_reply", and then calls getData.
 * getData fetches the thread; parseJsonData turns it into a bean; setListViewHeader fills a header
 * with the question once and binds the replies to the adapter. The click, picker and recorder
 * paths set the shared fields isPic, isAudio, isVideo, filemap, content and selectedPhotos, which
 * AddReply reads before sending and resets after the server answers.
 */
package com.fenlenix.farmeraar.activity.shequ;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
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
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.adapter.AskConversationAdapter;
import com.fenlenix.farmeraar.bean.Address;
import com.fenlenix.farmeraar.bean.AskExpertConversationBean;
import com.fenlenix.farmeraar.fragment.log_voice_and_video.RecordAudioDialogFragment;
import com.fenlenix.farmeraar.fragment.log_voice_and_video.VideoPlayLogActivity;
import com.fenlenix.farmeraar.util.ATFenlenixApi;
import com.fenlenix.farmeraar.util.AppContext;
import com.fenlenix.farmeraar.util.BitmapUtils;
import com.fenlenix.farmeraar.util.ImageGallery.ImageGalleryActivity;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.util.LocationUtils;
import com.fenlenix.farmeraar.util.PermissionUtils;
import com.fenlenix.farmeraar.util.SPUtil;
import com.fenlenix.farmeraar.view.CircleImageView;
import com.fenlenix.farmeraar.view.FenlenixApi;
import com.fenlenix.farmeraar.view.TitleBar;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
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
 * 问答对话界面
 */
public class AskConversationActivity extends AppCompatActivity implements
        View.OnClickListener, LocationUtils.addLocationListener {
    private static final String TAG = "AskConversationActivity";
    private ImageView ivTitleBack;
    private TextView tvTitleName;
    private ListView listview;
    /**
     * Account id read from preferences in initView, or -1 if none is stored; setListViewHeader
     * compares it with the question's asker id to decide whether the viewer is the asker.
     */
    private int accountid;
    private TitleBar title;
    private AskConversationAdapter conversationAdapter;
    private EditText edittext;
    private ImageView imgAddPic;
    private TextView txtSend;
    private Button pingjia;
    private LinearLayout lin;
    private ImageView imgUpdateLogPicture;
    private ImageView imgUpdateLogVideo;
    private ImageView imgUpdateLogVoice;
    private LinearLayout linMedia;
    /**
     * Request code for the rating screen; onActivityResult reloads the thread when it comes back,
     * whatever the result code.
     */
    public static final int PING_JIA = 741;
    private int expertId;
    private int questionid;
    /**
     * When true, setListViewHeader scrolls the list to its last row after binding; it is forced to
     * true when the viewer is the asker.
     */
    private boolean isFromBottom;
    /**
     * Comes from the intent and, for the asker only, hides the reply input bar.
     */
    private boolean isComplete;
    /**
     * Whether the viewer asked the question; it is passed unchanged to the reply call.
     */
    private boolean isAsk;
    /**
     * A reply-list entry built from the question's own voice clip so the adapter can play it like
     * a reply; once set, it is put first in every list that is bound later.
     */
    private AskExpertConversationBean.ReplysBean.ResultBean voiceReplysBean;
    /**
     * Must run after setContentView and before initView and setListViewHeader, which use lin,
     * pingjia and listview; it makes this activity the click handler for five controls.
     */
    private void iniView(){
        ivTitleBack = (ImageView) findViewById(R.id.iv_title_back);
        tvTitleName = (TextView)findViewById(R.id.tv_title_name);
        listview = (ListView)findViewById(R.id.listview);
        title = (TitleBar) findViewById(R.id.title);
        imgAddPic = (ImageView)findViewById(R.id.img_add_pic);
        edittext = (EditText)findViewById(R.id.edittext);
        txtSend = (TextView)findViewById(R.id.txt_send);
        pingjia = (Button)findViewById(R.id.pingjia);
        lin = (LinearLayout)findViewById(R.id.lin);
        imgUpdateLogPicture = (ImageView)findViewById(R.id.img_update_log_picture);
        imgUpdateLogVideo = (ImageView)findViewById(R.id.img_update_log_video);
        imgUpdateLogVoice = (ImageView)findViewById(R.id.img_update_log_voice);
        linMedia = (LinearLayout)findViewById(R.id.lin_media);
        pingjia.setOnClickListener(this);
        imgUpdateLogPicture.setOnClickListener(this);
        imgUpdateLogVideo.setOnClickListener(this);
        imgUpdateLogVoice.setOnClickListener(this);
        txtSend.setOnClickListener(this);
        imgAddPic.setOnClickListener(this);
        title.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
    }

    /**
     * The receiver registered here is unregistered in onDestroy, so the two calls must stay
     * paired.
     */
    private void setBroadCast()
    {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("new_expert_push_question");//广播
        myIntentFilter.addAction("new_reply");//广播
        //注册广播
        myNewMessageReciver = new MyNewMessageReciver();
        registerReceiver(myNewMessageReciver, myIntentFilter);
    }

    private MyNewMessageReciver myNewMessageReciver;
    class MyNewMessageReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            // Only "new_reply" triggers a full reload; "new_expert_push_question" is received but
            // has no effect here.
            if (intent.getAction().equals("new_reply"))getData();

        }
    }

    /**
     * Order matters: layout, then views, then a soft-input mode that resizes the window for the
     * keyboard and starts with it hidden, then initView (which reads quesId and shows the loading
     * dialog), then the receiver, then the first fetch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_conversation);
        iniView();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        initView();
        setBroadCast();
        // quesId is the value initView read from the intent; since its default there is not -1,
        // only a caller that passes -1 gets the error toast.
        if (quesId != -1){
            getData();
        } else{
            Toast.makeText(this, "获取问题错误", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * The initial value is replaced in initView before any fetch.
     */
    private int quesId = 39485;
    /**
     * Reply list from the latest response, handed to the adapter in setListViewHeader.
     */
    List<AskExpertConversationBean.ReplysBean.ResultBean> been;
    /**
     * Asynchronous fetch of the thread for quesId as seen by accountid; it is called from
     * onCreate, the receiver, a successful reply and the return from rating, and either outcome
     * dismisses the loading dialog if it is showing.
     */
    private void getData() {
        ATFenlenixApi.getAskExpertConversation(AskConversationActivity.this, quesId, accountid, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // An empty body is skipped, so the list keeps its previous content.
                if (!TextUtils.isEmpty(response)) {
                    parseJsonData(response);

                }
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * A bean that JsonUtil could not build is ignored silently; a bean without a question shows a
     * parse-error toast.
     */
    private void parseJsonData(String content) {
        AskExpertConversationBean bean = JsonUtil.parseJsonToBean(content, AskExpertConversationBean.class);
        if (bean != null) {
            if (bean.getQuestion() != null){
                setListViewHeader(bean.getQuestion(), bean.getReplys());
            } else{
                Toast.makeText(this, "数据解析错误", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Loading dialog shown once in initView; later reloads find it already dismissed, so they show
     * no spinner.
     */
    ProgressDialog dialog;

    /**
     * Location is fetched asynchronously, and the listener writes the result into jsonaddress,
     * which stays "" until a callback arrives.
     */
    private void initView() {
        LocationUtils locationUtils = LocationUtils.getInstence(this);
        locationUtils.startLocation();
        locationUtils.setLocationsListener(this);
        quesId = getIntent().getIntExtra("quesId", 39485);
        isFromBottom = getIntent().getBooleanExtra("isFromBottom", false);
        isComplete = getIntent().getBooleanExtra("isComplete", false);
        //得到accountid
        accountid = SPUtil.getInt(this, "accountId", -1);

        //设置适配器
        conversationAdapter = new AskConversationAdapter(AskConversationActivity.this);
        dialog = new ProgressDialog(AskConversationActivity.this);
        dialog.setTitle("获取数据中...");
        dialog.show();

    }
    private View listViewHeader;
    /**
     * The role and input-bar checks, ids and reply list are refreshed on every load, but the
     * header is inflated and filled only while listViewHeader is null, so later loads do not
     * update the question's header content.
     */
    private void setListViewHeader(AskExpertConversationBean.QuestionBean question, AskExpertConversationBean.ReplysBean bean) {
        // The role check runs only when the question has a non-zero asker id; otherwise the bar
        // and rating button keep their layout visibility.
        if (question!= null && question.getAccountid() != 0){
            // Example: accountid 15 and asker 15 make the viewer the asker; the bar shows unless
            // isComplete, the rating button follows question.isShow(), and the list jumps to its
            // end. With asker 20, isAsk is false and the bar is hidden.
            if (accountid == question.getAccountid()){
                isAsk = true;
                if (isComplete){
                    lin.setVisibility(View.GONE);
                } else{
                    lin.setVisibility(View.VISIBLE);
                }
                if (question.isShow()){
                    pingjia.setVisibility(View.VISIBLE);
                } else{
                    pingjia.setVisibility(View.GONE);
                }
                isFromBottom = true;
            } else{
                isAsk = false;
                lin.setVisibility(View.GONE);
            }
        }
        // Both ids are kept for the rating screen and the reply call.
        expertId = question.getExpertid();
        questionid = question.getId();
        if (listViewHeader == null) {
            listViewHeader = LayoutInflater.from(this).inflate(R.layout.item_ask_expert_conversion_header, null);
            CircleImageView expertIcon = (CircleImageView) listViewHeader.findViewById(R.id.expert_icon);
            TextView txtContentExpert = (TextView) listViewHeader.findViewById(R.id.txt_content_expert);
            TextView tvUserId = (TextView) listViewHeader.findViewById(R.id.tv_userid);
            TextView timestamp = (TextView) listViewHeader.findViewById(R.id.timestamp);
            CircleImageView ivUserHead = (CircleImageView) listViewHeader.findViewById(R.id.iv_userhead);
            TextView txtContent = (TextView) listViewHeader.findViewById(R.id.txt_content);
            TextView tvTiwenName = (TextView) listViewHeader.findViewById(R.id.tv_tiwen_name);
            TextView tvTiwenPicName = (TextView) listViewHeader.findViewById(R.id.tv_tiwenpic_name);
            CircleImageView ivUserHeadExpertPic = (CircleImageView) listViewHeader.findViewById(R.id.iv_userhead_expert_pic);
            final ImageView image = (ImageView) listViewHeader.findViewById(R.id.image);
            RelativeLayout relImg = (RelativeLayout) listViewHeader.findViewById(R.id.rel_img);
            View ivVoice = listViewHeader.findViewById(R.id.iv_voice);
            TextView txtVoiceLength = (TextView) listViewHeader.findViewById(R.id.txt_voice_length);
            ImageView imgVideoPlay = (ImageView) listViewHeader.findViewById(R.id.img_video_play);
            final ImageView imgVideoBg = (ImageView) listViewHeader.findViewById(R.id.img_video_bg);
            RelativeLayout relVideo = (RelativeLayout) listViewHeader.findViewById(R.id.rel_video);
            // If the question has audio, the picture block is hidden and the clip is wrapped as a
            // reply entry that takes the question's asker, picture and time plus a fixed id
            // instead of a server id; without audio, the header's voice views are hidden.
            if (TextUtils.isEmpty(question.getAudiofile())) {
                ivVoice.setVisibility(View.GONE);
                txtVoiceLength.setVisibility(View.GONE);
            } else {
                relImg.setVisibility(View.GONE);
                voiceReplysBean = new AskExpertConversationBean.ReplysBean.ResultBean();
                voiceReplysBean.setAccountid(question.getAccountid());
                voiceReplysBean.setAccountName(question.getAccountName());
                voiceReplysBean.setAccountPic(question.getAccountPic());
                voiceReplysBean.setAudiofile(question.getAudiofile());
                voiceReplysBean.setAudiolen(question.getAudiolen());
                voiceReplysBean.setId(-1234);
                voiceReplysBean.setTime(question.getTime());
            }
            // The thumbnail is loaded from videoimgpath under a fixed server base; a tap opens the
            // player with the "path" and "imgurl" extras.
            if (TextUtils.isEmpty(question.getVideofile())) {
                relVideo.setVisibility(View.GONE);
            } else {
                relVideo.setVisibility(View.VISIBLE);
                Glide.with(this).load("http://farm-service.example/mobile/" + question.getVideoimgpath())
                        .placeholder(R.drawable.default_image).centerCrop().into(imgVideoBg);
                relVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!TextUtils.isEmpty(question.getVideofile())){
                            Intent intent = new Intent(AskConversationActivity.this, VideoPlayLogActivity.class);
                            intent.putExtra("path",question.getVideofile());
                            intent.putExtra("imgurl",question.getVideoimgpath());
                            startActivity(intent);
                        }
                    }
                });
            }
            Glide.with(this).load(question.getAccountPic()).apply
                    (new RequestOptions()
                            .placeholder(R.drawable.nongjirenyuan_tx_icon)).into(ivUserHeadExpertPic);
            // The first picture is shown only when the question has neither audio nor video, and
            // only index 0 of pics is used; a tap opens it in the gallery.
            if (TextUtils.isEmpty(question.getAudiofile()) && TextUtils.isEmpty(question.getVideofile())){
                if (question.getPics() != null && question.getPics().size() > 0) {
                    relImg.setVisibility(View.VISIBLE);
                    image.setVisibility(View.VISIBLE);
                    Glide.with(this).load(String.valueOf(question.getPics().get(0).getPath()))
                            .placeholder(R.drawable.default_image).centerCrop().into(image);
                    image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImageGalleryActivity.show(AskConversationActivity.this, "" + question.getPics().get(0).getPath());
                        }
                    });
                } else {
                    image.setVisibility(View.GONE);
                    relImg.setVisibility(View.GONE);
                }
            }
            // The expert's name and picture come from the replies bean, not from the question.
            Glide.with(this).load(String.valueOf(bean.getExpertPic())).apply
                    (new RequestOptions()
                            .placeholder(R.drawable.nongjirenyuan_tx_icon)).into(expertIcon);
            tvUserId.setText("" + bean.getExpertName());
            timestamp.setText(question.getTime());
            Glide.with(this).load(question.getAccountPic()).apply
                    (new RequestOptions()
                            .placeholder(R.drawable.nongjirenyuan_tx_icon)).into(ivUserHead);
            txtContent.setText(question.getContent());
            tvTiwenName.setText(question.getAccountName());
            tvTiwenPicName.setText(question.getAccountName());
            // The header is added once, and before the setAdapter call below.
            listview.addHeaderView(listViewHeader);
        }
        // The voice entry goes in at index 0 of the new server list, so it becomes the first row
        // under the header.
        been = bean.getResult();
        if(voiceReplysBean != null)
            been.add(0, voiceReplysBean);
        conversationAdapter.setBeen(been, question.getAccountid(), false, question.getExpertid());
        // Setting the adapter again on each load returns the list to the top, which is why the
        // scroll below is conditional.
        listview.setAdapter(conversationAdapter);
        if (isFromBottom) {
            // Positions count the header, so with a header and 5 rows, positions run 0 to 5 and
            // setSelection(5) lands on the last row.
            listview.setSelection(conversationAdapter.getCount());
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The question id goes as a String and the expert id as an int; the result comes back
        // under PING_JIA.
        if (id == R.id.pingjia) {
            Intent intent = new Intent(AskConversationActivity.this, CommentExpertActivity.class);
            intent.putExtra("expertid", expertId);
            intent.putExtra("questionid", "" + questionid);
            startActivityForResult(intent, PING_JIA);
        } else if (id == R.id.img_update_log_picture) {
            isPic = true;
            isAudio = false;
            isVideo = false;
            filepath = "file";
            PermissionUtils.requestPermission(this, 4, mPermissionGrant);
        } else if (id == R.id.img_update_log_video) {
            // Only opens the bottom dialog; no reply flags change here.
            showDialog();
        } else if (id == R.id.img_update_log_voice) {
            //检查应用是否有录音权限
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                // Request code 2 is the one onRequestPermissionsResult maps to opening the
                // recorder.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.RECORD_AUDIO}, 2);
            }else {
                creatVideofragment();
            }
        } else if (id == R.id.txt_send) {
            // Drops any picked files and the picture and audio flags before reading the trimmed
            // text; empty input only shows a toast, and the keyboard is hidden in both cases.
            filemap.clear();
            isPic = false;
            isAudio = false;
            getContent();
            if (content.equals("")){
                Toast.makeText(this, "请输入文字", Toast.LENGTH_SHORT).show();
            } else {
                AddReply();
            }
            ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE)).
                    hideSoftInputFromWindow(edittext.getWindowToken(), 0);
        } else if (id == R.id.img_add_pic) {
            // INVISIBLE is treated like GONE, so either state opens the media row.
            if (linMedia.getVisibility() == View.GONE || linMedia.getVisibility() == View.INVISIBLE){
                linMedia.setVisibility(View.VISIBLE);
            } else  if (linMedia.getVisibility() == View.VISIBLE){
                linMedia.setVisibility(View.GONE);
            }
        }
    }

    /**
     * isPic, isAudio and isVideo choose which kind of reply AddReply builds and are all reset
     * after a response.
     */
    private boolean isVideo;
    private File videoFile;
    private boolean isAudio;
    private boolean isPic;
    /**
     * Passed as-is to the reply call; the picture and voice paths set it to "file".
     */
    private String filepath;
    private File voiceFile;

    /*
     *	录音后返回数据
     *
     */
    private void getVoiceFile() {
        // Reads what the recorder stored in preferences; the duration is cast to int and then
        // divided by 1000, so 4700 ms becomes 4 seconds. An empty path shows an error toast and
        // sends nothing.
        voiceurl = SPUtil.getString(this, "audio_path", "");
        audiolen = ((int)SPUtil.getLong(this, "elpased", 0))/1000;
        if (!voiceurl.equals("")){
            voiceFile = new File(voiceurl);
            // For a voice reply, filemap holds only the recording, under the key "file".
            filemap.clear();
            filemap.put("file",voiceFile);
            AddReply();
        } else{
            Toast.makeText(this, "获取语音文件错误", Toast.LENGTH_SHORT).show();
        }
    }
    private final int CHOOSE_CODE = 1312;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker and preview results both replace selectedPhotos and send with empty text;
        // AddReply relies on isPic having been set by the picture button.
        if (requestCode == PhotoPicker.REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    //显示选择进来的图片
                    selectedPhotos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                    content = "";
                    AddReply();
                }
            }
        } else if (requestCode == PhotoPreview.REQUEST_CODE){
            if (resultCode == RESULT_OK && data != null){
                selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                content = "";
                AddReply();
            }
        }
        // Checked apart from the picker branches, so a return from rating reloads for any result
        // code.
        if (requestCode == PING_JIA){
            //问题评价之后返回的界面
            getData();
        }
    }

    private ProgressDialog mProgressDialog;
    /**
     * The dialog is created lazily once, so the theme applies only on first creation; later calls
     * reuse it, replace the title only when a non-empty one is given, and always replace the
     * message.
     */
    private void showProgress(String title, String msg, int progressDialogThemeId) {
        if (mProgressDialog == null) {
            if (progressDialogThemeId > 0) {
                mProgressDialog = new ProgressDialog(this, progressDialogThemeId);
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
        mProgressDialog.setMessage(msg);
        mProgressDialog.show();
    }
    private void hideProgress() {
        // A no-op when the dialog was never created.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }
    /**
     * Shared send state: photo paths from the picker, files keyed for upload, and the reply text.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    private Map<String, File> filemap = new HashMap<String, File>();
    private String content = "";

    private void getContent() {
        // Text is trimmed, so "  hi " becomes "hi" and whitespace-only input becomes "".
        if(!TextUtils.isEmpty(edittext.getText().toString().trim())){
            content = edittext.getText().toString().trim();
        } else{
            content = "";
        }
    }

    /**
     * 添加回复
     */
    private void AddReply(){
        // Picture mode processes at most the first six paths (i < 6); each is turned into a File,
        // created empty if missing, scaled by BitmapUtils.scal, and kept under its original path
        // only if the result is non-empty. With 8 paths, indices 0 to 5 are used.
        if (isPic) {
            if (selectedPhotos != null && selectedPhotos.size() > 0) {
                for (int i = 0; i < selectedPhotos.size(); i++) {
                    String path = selectedPhotos.get(i);
                    if (i < 6 && !TextUtils.isEmpty(path)) {
                        File tempfile = new File(path);
                        if (!tempfile.exists()) {
                            try {
                                tempfile.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        Uri mUri = Uri.fromFile(tempfile);
                        File file = null;
                        if (mUri != null) {
                            file = BitmapUtils.scal(mUri, AskConversationActivity.this);
                        }
                        if (file.exists() && file.length() > 0) {
                            filemap.put(""+path, file);
                        }
                    }
                }
            }
            // Picture, voice and video replies send no text.
            content = "";
        }
        if (isAudio){
            // If the recording is gone, the reply falls back to non-audio with length 0.
            if (voiceFile == null || !voiceFile.exists()){
                isAudio = false;
                audiolen = 0;
            }
            content = "";
        }
        if (isVideo){
            if (videoFile == null || !videoFile.exists()){
                isVideo = false;
            }
            content = "";
        }
        // One call carries the text, the location JSON, the ids, the files, the kind flags and the
        // durations.
        FenlenixApi.addAskExpertReply(AskConversationActivity.this, "", ""+accountid, content,
                jsonaddress, ""+quesId, ""+ expertId, filemap,
                isPic, isVideo, isAudio, filepath, audiolen, vediolen, isAsk,
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure, the picked files are dropped, but the mode flags and
                        // selectedPhotos are left as they were.
                        filemap.clear();
                        Toast.makeText(AskConversationActivity.this,"回复失败",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The input box is cleared only when text was actually sent.
                        if (!content.equals("")){
                            edittext.setText("");
                        }
                        try {
                            JSONObject object = new JSONObject(response);
                            int status = object.optInt("status");
                            // Status 200 reloads the thread; any other status shows a toast; a
                            // body that is not JSON is only logged, and the cleanup below still
                            // runs.
                            if (status == 200) {
                                getData();
                            } else{
                                Toast.makeText(AskConversationActivity.this,"回复失败",Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Cleanup runs for every response: files are dropped, media written for
                        // the reply is deleted, and the flags are reset so the next send starts in
                        // text mode.
                        filemap.clear();
                        if(isAudio)
                            deleteFile(AppContext.getLogAudioPath(AskConversationActivity.this)  + "voice.mp3");
                        if(isVideo) {
                            if(!TextUtils.isEmpty(voiceurl)){
                                deleteFile(voiceurl);
                            } else if (!TextUtils.isEmpty(AppContext.getLogVideoPath())) {
                                // The video folder is "" until a screen sets it, and "" would
                                // stand for the file-system root.
                                deleteDirectory(AppContext.getLogVideoPath());
                            }
                        }

                        if (isPic){
                            // The photo list is cleared only after a picture reply.
                            selectedPhotos.clear();
                        }
                        isPic = false;
                        isVideo = false;
                        isAudio = false;
                    }
                });
    }



    /**
     * 删除目录及目录下的文件
     *
     * @param filePath 要删除的目录的文件路径
     * @return 目录删除成功返回true，否则返回false
     */
    public boolean deleteDirectory(String filePath) {
        // 如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!filePath.endsWith(File.separator)) {
            filePath = filePath + File.separator;
        }
        // A path that does not exist or is not a directory gives false; files are removed through
        // deleteFile and subdirectories through this method, and the first failure stops the walk
        // and returns false, leaving the remaining entries in place.
        File dirFile = new File(filePath);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        boolean flag = true;
        // 删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                // 删除子文件
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            } else {
                // 删除子目录
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
        }
        if (!flag) {
            return false;
        }
        // 删除当前目录
        if (dirFile.delete()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Overrides Context.deleteFile, whose argument is normally a name inside the app's private
     * folder; here it is any path, and directories or missing paths return false.
     */
    @Override
    public boolean deleteFile(String fileName) {
        File file = new File(fileName);
        if (file.isFile() && file.exists()) {
            return file.delete();
        } else {
            return false;
        }
    }

    /**
     * Gson JSON of an Address, set by either location callback.
     */
    private String jsonaddress = "";
    /**
     * Path the recorder stored in preferences, read in getVoiceFile.
     */
    private String voiceurl = "";
    /**
     * Voice length in whole seconds, computed in getVoiceFile.
     */
    int audiolen = 0;
    int vediolen = 0;
    /**
     * City, province and district (stored as county) are copied; a null location gets the same
     * placeholder address as locationfail.
     */
    @Override
    public void locationsuccess(AMapLocation aMapLocation) {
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
        Address address = new Address();
        Gson gson = new Gson();
        address.setProvince("暂无");
        address.setCity("地址");
        jsonaddress = gson.toJson(address);
    }
    private Dialog mydialog;//视频选择框

    /**
     * Each call builds a new bottom dialog 20 px above the edge and dims the activity to alpha
     * 0.6; the dismiss listener restores alpha 1 and clears the dim flag. Only back_pic is wired,
     * and it just dismisses.
     */
    private void showDialog() {
        mydialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(this).inflate(R.layout.item_dialog_video, null);
        TextView back_pic = (TextView) inflate.findViewById(R.id.back_pic);
        back_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mydialog.dismiss();
            }
        });
        mydialog.setContentView(inflate);
        Window dialogWindow = mydialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 20;
        dialogWindow.setAttributes(lp);
        WindowManager.LayoutParams lp_in = getWindow().getAttributes();
        lp_in.alpha = 0.6f;
        getWindow().setAttributes(lp_in);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mydialog.show();
        mydialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                WindowManager.LayoutParams lp_in = getWindow().getAttributes();
                lp_in.alpha = 1f;
                getWindow().setAttributes(lp_in);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });
    }
    //隐藏图片
    private void hidePicture() {
        // Empties the picked photo paths.
        selectedPhotos.clear();
    }

    private void hideVoice() {

    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in setBroadCast, called from onCreate.
        unregisterReceiver(myNewMessageReciver);
        super.onDestroy();
    }

    //权限处理
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 1 only reports a denial; code 2, used for recording, opens the recorder on grant
        // and shows a toast on denial.
        if (requestCode == 1 && (grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            Toast.makeText(this,"用户拒绝了权限",Toast.LENGTH_SHORT).show();
        }
        if (requestCode == 2 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            creatVideofragment();
        }else if (requestCode == 2){
            Toast.makeText(this,"用户拒绝了权限",Toast.LENGTH_SHORT).show();
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    /**
     * Codes 4 and 7 both open the picker with one photo allowed, camera and GIFs on and preview
     * off; its result arrives under PhotoPicker.REQUEST_CODE.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 7:
                case 4:
                    PhotoPicker.builder()
                            .setPhotoCount(1)
                            .setShowCamera(true)
                            .setShowGif(true)
                            .setPreviewEnabled(false)
                            .start(AskConversationActivity.this, PhotoPicker.REQUEST_CODE);
                    break;
            }
        }
    };
    /**
     * 录音界面
     */
    public void creatVideofragment() {

        // Switches to audio mode and empties filemap before recording, so the AddReply reached
        // through getVoiceFile sends a voice reply.
        isPic = false; isAudio = true; isVideo = false;

        filepath = "file";
        filemap.clear();
        final RecordAudioDialogFragment fragment = RecordAudioDialogFragment.newInstance();

        fragment.show(getSupportFragmentManager(), RecordAudioDialogFragment.class.getSimpleName());

        fragment.setOnCancelListener(new RecordAudioDialogFragment.OnAudioCancelListener() {
            @Override
            public void onCancel(boolean isfinish) {
                // A finished recording is read and sent; in every case the recorder dialog is
                // dismissed.
                if (isfinish) {
                    getVoiceFile();
                }
                fragment.dismiss();
            }
        });
    }
}
