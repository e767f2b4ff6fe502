/*
 * Shows the reply thread for one community question and lets the user answer with text, one
 * picture, a recorded voice clip or a video picked from the device. On start the views are bound,
 * location is requested and the question id comes from the launching intent. The thread is then
 * fetched with FenlenixApi.getCSAAskExpertConversation and rendered by parseJsonData and
 * setListViewHeader. Each kind of reply sets the isPic, isAudio and isVideo flags and fills
 * filemap before AddReply uploads; a success response triggers a reload. Reloads also happen on
 * the "new_reply" and "new_expert_push_question" broadcasts, on return from the PING_JIA request,
 * and on a new intent whose "skip" extra is true. The location callbacks keep jsonaddress current
 * so it can be sent with each reply.
 */
package com.fenlenix.farmeraar.activity.csa_community.activity;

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
import android.util.Log;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.adapter.ExpertAskConversationAdapter;
import com.fenlenix.farmeraar.bean.Address;
import com.fenlenix.farmeraar.bean.AskExpertConversationBean;
import com.fenlenix.farmeraar.fragment.log_voice_and_video.RecordAudioDialogFragment;
import com.fenlenix.farmeraar.fragment.log_voice_and_video.VideoPlayLogActivity;
import com.fenlenix.farmeraar.util.AppContext;
import com.fenlenix.farmeraar.util.BitmapUtils;
import com.fenlenix.farmeraar.util.ImageGallery.ImageGalleryActivity;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.util.LocationUtil;
import com.fenlenix.farmeraar.util.PermissionUtils;
import com.fenlenix.farmeraar.util.SPUtil;
import com.fenlenix.farmeraar.view.CircleImageView;
import com.fenlenix.farmeraar.view.FenlenixApi;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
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
 * Implements the location listener so that locationsuccess or locationfail fills jsonaddress. Also
 * implements the click listener so that every bound control is handled by the single onClick
 * below, which switches on the view id.
 */
public class CSAConversationActivity extends AppCompatActivity implements LocationUtil.addLocationListener, View.OnClickListener{

    /**
     * Request code checked in onActivityResult; whenever a result arrives under it, whatever its
     * result code, the thread is fetched again.
     */
    public static final int PING_JIA = 741;
    private static final String TAG = "CSAConversationActivity";
    /**
     * Read from SPUtil under "accountId", or -1 when none is stored; it is compared with the
     * question's account id to decide isAsk.
     */
    private int accountid;
    /**
     * Read from the "isComplete" extra; nothing in this class reads it afterwards.
     */
    private boolean isComplete; // 是否完成咨询
    private int industrytype;
    private Context mContext;
    private ListView listview;
    private ImageView imgAddPic;
    private EditText edittext;
    private TextView txtSend;
    private Button pingjia;
    private ImageView ivTitleBack;
    private TextView tvTitleName;
    private LinearLayout lin;
    /**
     * When true, the list jumps to its last row after each load; setListViewHeader forces it true
     * when the current account asked the question.
     */
    private boolean isFromBottom; // 判断listview 最后的


    private ExpertAskConversationAdapter conversationAdapter;//适配器
    private View listViewHeader;
    private ImageView imgUpdateLogPicture;
    private ImageView imgUpdateLogVideo;
    private ImageView imgUpdateLogVoice;

    private ImageView atsomeone;
    private boolean isAsk;
    /**
     * Request code for the system video picker started from showDialog; its result is read from
     * the media store in onActivityResult.
     */
    private final int CHOOSE_CODE = 1312;
    /**
     * Replaced in getSkipInfo by the "quesId" extra, which falls back to this same value; a value
     * of -1 skips the fetch and shows a toast.
     */
    private int quesId = 39485;
    /**
     * Paths returned by the photo picker; AddReply uploads at most the first six and clears the
     * list after a picture reply gets a response.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    /**
     * Files for the next upload: photos are keyed by their source path, while voice and video use
     * the key "file". The map is cleared before a new voice, video or text reply and after every
     * response or error.
     */
    private Map<String, File> filemap = new HashMap<String, File>();

    private int questionid;
    /**
     * When true, the reply bar is shown even if the server says the question cannot be replied to.
     */
    private boolean skip;
    private LinearLayout linMedia;
    /**
     * The three flags pick the kind of reply AddReply sends; all are reset to false once the
     * upload response is handled.
     */
    private boolean isPic;
    private boolean isAudio;
    private boolean isVideo;
    private String filepath;
    private File videoFile;
    private File voiceFile;
    private String content = "";
    /**
     * Gson JSON of an Address built by the location callbacks; it stays "" until the first
     * callback arrives and is sent with every reply.
     */
    private String jsonaddress = "";
    private String accountpic;
    private String accountname;
    private MyNewMessageReciver myNewMessageReciver;
    ProgressDialog dialog;

    private ProgressDialog mProgressDialog;// 提交过程中的提示框
    /**
     * Built from the question's own audio so that this audio is shown as the first row of the
     * reply list; it is created only while the header is being built.
     */
    private AskExpertConversationBean.ReplysBean.ResultBean voiceReplysBean;
    private String voiceurl = "";
    /**
     * Voice length in whole seconds, taken from the recorder's stored millisecond count; it is
     * reset to 0 when the voice file is missing.
     */
    int audiolen = 0;
    /**
     * Video length in whole seconds, taken from the media store duration in onActivityResult.
     */
    int vediolen = 0;
    /**
     * Creates the dialog only once and reuses it afterwards. A positive theme selects the themed
     * constructor. The dialog cannot be cancelled by back or outside touches, so it stays up until
     * hideProgress runs.
     */
    private void showProgress(String title, String message, int theme) {
        if (mProgressDialog == null) {
            if (theme > 0) {
                mProgressDialog = new ProgressDialog(this, theme);
            } else {
                mProgressDialog = new ProgressDialog(this);
            }

            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setIndeterminate(true);
        }
        // The title is only replaced when a non-empty one is given, so an earlier title stays; the
        // message is replaced on every call.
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
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_ask_conversation);

        // Views are bound before initView, because the fetch that initView starts fills lin,
        // listview and the header from its callback.
        initViews();
        // The keyboard starts hidden, and the window resizes when the keyboard opens so the input
        // bar stays above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        initView();
        // The receiver registered here is unregistered in onDestroy.
        setBroadCast();

    }



    /**
     * Binds the layout and routes seven controls to onClick; atsomeone and linMedia are only shown
     * or hidden, never clicked.
     */
    private void initViews() {

        ivTitleBack = (ImageView) findViewById(R.id.iv_title_back);
        tvTitleName = (TextView) findViewById(R.id.tv_title_name);
        listview = (ListView) findViewById(R.id.listview);
        imgAddPic = (ImageView) findViewById(R.id.img_add_pic);
        edittext = (EditText) findViewById(R.id.edittext);
        txtSend = (TextView) findViewById(R.id.txt_send);
        pingjia = (Button) findViewById(R.id.pingjia);
        lin = (LinearLayout) findViewById(R.id.lin);
        imgUpdateLogPicture = (ImageView) findViewById(R.id.img_update_log_picture);
        imgUpdateLogVideo = (ImageView) findViewById(R.id.img_update_log_video);
        imgUpdateLogVoice = (ImageView) findViewById(R.id.img_update_log_voice);
        atsomeone = (ImageView) findViewById(R.id.atsomeone);
        linMedia = (LinearLayout) findViewById(R.id.lin_media);

        pingjia.setOnClickListener(this);
        imgAddPic.setOnClickListener(this);
        txtSend.setOnClickListener(this);
        ivTitleBack.setOnClickListener(this);
        imgUpdateLogPicture.setOnClickListener(this);
        imgUpdateLogVideo.setOnClickListener(this);
        imgUpdateLogVoice.setOnClickListener(this);
    }
    /**
     * Reloads the whole thread when a push broadcast for either registered action arrives, so new
     * replies appear without user action.
     */
    class MyNewMessageReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (intent.getAction().equals("new_reply") || intent.getAction().equals("new_expert_push_question")) {
                getData();
            }
        }
    }
    /**
     * Only the two actions handled by the receiver are let through; the registration lasts until
     * onDestroy.
     */
    private void setBroadCast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("new_expert_push_question");
        filter.addAction("new_reply");
        myNewMessageReciver = new MyNewMessageReciver();
        registerReceiver(myNewMessageReciver, filter);
    }
    /**
     * Fetches the thread for quesId as seen by accountid. A non-empty response is parsed into the
     * views and an empty one is ignored. The progress dialog held in dialog is dismissed on both
     * success and error, if it is showing.
     */
    private void getData() {

        FenlenixApi.getCSAAskExpertConversation(CSAConversationActivity.this, quesId, accountid, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                Log.e(TAG, "onError: " + e);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onResponse(String response, int id) {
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
     * 解析数据,并填充到View中
     */
    private void parseJsonData(String response) {
        // A response that does not parse gives a null bean and no feedback; a bean without a
        // question shows a parse-error toast instead of rendering.
        AskExpertConversationBean bean = JsonUtil.parseJsonToBean(response, AskExpertConversationBean.class);
        if (bean != null) {
            if (bean.getQuestion() != null) {
                setListViewHeader(bean.getQuestion(), bean.getReplys());
            } else {
                Toast.makeText(this, "数据解析错误", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * 初始化发布内容View
     */
    private void initView() {

        // Location is started on the shared LocationUtil instance, and the result comes back
        // through locationsuccess or locationfail.
        LocationUtil locationUtil = LocationUtil.getInstence(this);
        locationUtil.startLocation();
        locationUtil.setLocationsListener(this);

        // Reads the extras and starts the first fetch; the adapter is created afterwards in this
        // same call.
        getSkipInfo(getIntent());

        atsomeone.setVisibility(View.GONE);

        conversationAdapter = new ExpertAskConversationAdapter(this);
    }

    /**
     * Loads the screen's state from the given intent, so onNewIntent can reuse it with the newer
     * intent. A missing "industrytype" gives -1 until the server value replaces it. The account id
     * comes from stored preferences, not from the intent.
     */
    public void getSkipInfo(Intent intent) {
        industrytype = intent.getIntExtra("industrytype", -1);
        skip = intent.getBooleanExtra("skip", false);
        quesId = intent.getIntExtra("quesId", 39485);
        accountpic = intent.getStringExtra("accountpic");
        accountname = intent.getStringExtra("accountname");
        isFromBottom = intent.getBooleanExtra("isFromBottom", false);
        isComplete = intent.getBooleanExtra("isComplete", false);
        accountid = SPUtil.getInt(CSAConversationActivity.this, "accountId", -1);

        // Only quesId -1 is rejected; any other value, including the default, is fetched.
        if (quesId == -1) {
            Toast.makeText(this, "获取问题错误", Toast.LENGTH_SHORT).show();
        } else {
            getData();
        }
    }

    /**
     * Reply rows from the latest load, with the question's voice row put first when there is one.
     */
    List<AskExpertConversationBean.ReplysBean.ResultBean> been;

    /**
     * 设置ListViewHeader数据
     *
     * @param question 问题
     * @param replysBean 回复内容
     */
    private void setListViewHeader(final AskExpertConversationBean.QuestionBean question, AskExpertConversationBean.ReplysBean replysBean) {
        // The server's industry type replaces the intent value and is sent with later replies.
        industrytype = question.getIndustryType();

        // The reply bar follows the server's canReply flag here; skip can still force it visible
        // below.
        if (question.isCanReply()) {
            lin.setVisibility(View.VISIBLE);
        } else {
            lin.setVisibility(View.GONE);
        }
        // An asker id of 0 leaves isAsk as it was. Example: accountid 57 and asker 57 give isAsk
        // true and scrolling to the bottom, while asker 12 gives isAsk false.
        if (question.getAccountid() != 0) {

            if (accountid ==question.getAccountid() ) {
                isAsk = true;
                isFromBottom = true;
            } else {
                isAsk = false;
            }
        }


        if (skip) {
            lin.setVisibility(View.VISIBLE);
        }

        questionid = question.getId();
        // The header is inflated and filled only on the first load; later reloads keep it
        // unchanged and refresh only the reply rows.
        if (listViewHeader == null) {
            // 问题Layout
            listViewHeader = LayoutInflater.from(this).inflate(R.layout.item_ask_expert_conversion_header, null);
            CircleImageView expertIV = (CircleImageView) listViewHeader.findViewById(R.id.expert_icon);
            TextView mExpertTV = (TextView) listViewHeader.findViewById(R.id.txt_content_expert);
            TextView mTimeStamp = (TextView) listViewHeader.findViewById(R.id.tv_userid);
            TextView mTime = (TextView) listViewHeader.findViewById(R.id.timestamp);
            CircleImageView mUserIcon = (CircleImageView) listViewHeader.findViewById(R.id.iv_userhead);//用户图标
            RelativeLayout layout = (RelativeLayout) listViewHeader.findViewById(R.id.hello);
            layout.setVisibility(View.GONE);
            TextView mUserQ = (TextView) listViewHeader.findViewById(R.id.txt_content);//用户问题

            TextView mUserName = (TextView) listViewHeader.findViewById(R.id.tv_tiwen_name);

            TextView txt_userpic_name = (TextView) listViewHeader.findViewById(R.id.tv_tiwenpic_name);

            CircleImageView mUserPicIcon = (CircleImageView) listViewHeader.findViewById(R.id.iv_userhead_expert_pic);//用户图标


            ImageView imageView = (ImageView) listViewHeader.findViewById(R.id.image);
            RelativeLayout rel_img = (RelativeLayout) listViewHeader.findViewById(R.id.rel_img);
            View iv_voice = listViewHeader.findViewById(R.id.iv_voice);
            TextView txt_voice_length = (TextView) listViewHeader.findViewById(R.id.txt_voice_length);

            ImageView video_icon = (ImageView) listViewHeader.findViewById(R.id.img_video_play);
            ImageView iv_video = (ImageView) listViewHeader.findViewById(R.id.img_video_bg);
            RelativeLayout rel_video = (RelativeLayout) listViewHeader.findViewById(R.id.rel_video);


            // With question audio, the picture area is hidden and the audio is moved into the list
            // as a reply row carrying the asker's name, picture, file, length and time. The header
            // itself shows no voice view.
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

            // With a video, the thumbnail loads from a fixed media host prefix plus the video
            // image path, and a tap opens VideoPlayLogActivity with the video path and the image
            // path.
            if (TextUtils.isEmpty(question.getVideofile())) {
                rel_video.setVisibility(View.GONE);
            } else {
                rel_video.setVisibility(View.VISIBLE);
                Glide.with(CSAConversationActivity.this).load("http://media.example/mobile/" + question.getVideoimgpath()).placeholder(R.drawable.default_image).into(iv_video);
                rel_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(question.getVideofile())) {
                            startActivity(new Intent(mContext, VideoPlayLogActivity.class)
                                    .putExtra("path", question.getVideofile())
                                    .putExtra("imgurl", question.getVideoimgpath()));
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }

            // A picture is shown only when the question has neither audio nor video, and only its
            // first picture; tapping it opens that picture in the gallery.
            if (TextUtils.isEmpty(question.getAudiofile()) && TextUtils.isEmpty(question.getVideofile())) {
                if (question.getPics() != null && question.getPics().size() > 0) {
                    rel_img.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.VISIBLE);

                    Glide.with(CSAConversationActivity.this).load(question.getPics().get(0).getPath()).placeholder(R.drawable.default_image).into(imageView);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            ImageGalleryActivity.show(mContext, question.getPics().get(0).getPath() + "");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                } else {
                    imageView.setVisibility(View.GONE);
                    rel_img.setVisibility(View.GONE);
                }
            }


            // The expert's picture and name come from the replies part of the response; the view
            // held in mTimeStamp receives the expert name.
            Glide.with(CSAConversationActivity.this).load(replysBean.getExpertPic()).placeholder(R.drawable.nongjirenyuan_tx_icon).into(expertIV);
            mTimeStamp.setText(String.valueOf(replysBean.getExpertName()));
            mTime.setText(question.getTime());
            // The asker's picture comes from the "accountpic" extra, not from the response;
            // without it, both avatar views get the default icon.
            if (!TextUtils.isEmpty(accountpic)) {
                Glide.with(CSAConversationActivity.this).load(accountpic).placeholder(R.drawable.nongjirenyuan_tx_icon).into(mUserIcon);
                Glide.with(CSAConversationActivity.this).load(accountpic).placeholder(R.drawable.nongjirenyuan_tx_icon).into(mUserPicIcon);
            } else {
                mUserIcon.setImageResource(R.drawable.nongjirenyuan_tx_icon);
                mUserPicIcon.setImageResource(R.drawable.nongjirenyuan_tx_icon);
            }
            mUserQ.setText(question.getContent());
            // Without an "accountname" extra, both name views keep whatever text the layout gives
            // them.
            if (!TextUtils.isEmpty(accountname)) {
                mUserName.setText(accountname);
                txt_userpic_name.setText(accountname);
            }
            // The header is added in the same pass as its first fill, before the adapter is set
            // below.
            listview.addHeaderView(listViewHeader);
        }

        // The stored voice row is inserted at index 0 on every load, so the question audio always
        // stays at the top of the list.
        been = replysBean.getResult();
        if (voiceReplysBean != null) {
            been.add(0, voiceReplysBean);
        }

        conversationAdapter.setBeen(replysBean,question.getAccountid(),false,question.getExpertid());
        listview.setAdapter(conversationAdapter);
        // setSelection with the item count jumps past the last reply, so the newest reply is in
        // view.
        if (isFromBottom) {
            listview.setSelection(conversationAdapter.getCount());
        }

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Each branch handles one control; the tracking call at the end runs for every click.
        int id = v.getId();
        if (id == R.id.iv_title_back) {
            finish();
        } else if (id == R.id.img_update_log_picture) {
            // Marks the next reply as a picture reply, then asks for permission with request code
            // 4; mPermissionGrant opens the picker once it is granted.
            isPic = true;
            isAudio = false;
            isVideo = false;
            filepath = "file";
            PermissionUtils.requestPermission(this, 4, mPermissionGrant);
        } else if (id == R.id.img_update_log_video) {//视频
            showDialog();
        } else if (id == R.id.img_update_log_voice) {


            // Marks a voice reply and empties filemap, then shows the recorder. When its cancel
            // listener reports true, the stored recording is sent by getVoiceFile; in either case
            // the fragment is dismissed.
            isPic = false;
            isAudio = true;
            isVideo = false;
            filepath = "file";

            filemap.clear();

            RecordAudioDialogFragment fragment = RecordAudioDialogFragment.newInstance();
            fragment.show(getSupportFragmentManager(), RecordAudioDialogFragment.class.getSimpleName());
            fragment.setOnCancelListener(new RecordAudioDialogFragment.OnAudioCancelListener() {
                @Override
                public void onCancel(boolean isCancel) {
                    if (isCancel) {
                        getVoiceFile();
                    }
                    fragment.dismiss();
                }
            });


        } else if (id == R.id.txt_send) {
            // A text reply clears filemap and the picture and voice flags first. Blank or
            // whitespace-only input only shows a toast. The keyboard is hidden whether or not
            // anything was sent.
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
            Log.e(TAG, "onClick: 1" );
            // Toggles the media bar: GONE or INVISIBLE become VISIBLE, and VISIBLE becomes GONE.
            if (linMedia.getVisibility() == View.GONE || linMedia.getVisibility() == View.INVISIBLE) {
                linMedia.setVisibility(View.VISIBLE);
                Log.e(TAG, "onClick: 2");
            } else if (linMedia.getVisibility() == View.VISIBLE) {
                linMedia.setVisibility(View.GONE);
                Log.e(TAG, "onClick: 3");
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Reads the path and the length that the recorder saved in SPUtil. The length is stored in
     * milliseconds and turned into whole seconds by integer division, for example 4500 ms becomes
     * 4. A non-empty path becomes the only entry in filemap before the upload; an empty one shows
     * an error toast.
     */
    private void getVoiceFile() {
        voiceurl = SPUtil.getString(CSAConversationActivity.this, "audio_path", "");
        audiolen = (int) SPUtil.getLong(CSAConversationActivity.this, "elpased", 0L) / 1000;
        if (!voiceurl.equals("")) {
            voiceFile = new File(voiceurl);

            filemap.clear();
            filemap.put("file", voiceFile);

            AddReply();
        } else {
            Toast.makeText(this, "获取语音文件错误", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 回调数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // PhotoPicker.REQUEST_CODE is the code the picker is started with in mPermissionGrant;
        // PhotoPreview.REQUEST_CODE is handled the same way. Text is cleared so a picture reply
        // carries no text.
        if (requestCode == PhotoPicker.REQUEST_CODE) {
            if (resultCode == RESULT_OK && data != null) {
                selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                content="";
                AddReply();
            }
        } else if (requestCode == PhotoPreview.REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            content="";
            AddReply();
        } else if (requestCode == CHOOSE_CODE && resultCode == RESULT_OK && data != null) {
            // The picked video's file and length (whole seconds) come from the media store; it is
            // sent as a video reply.
            Cursor cursor = getContentResolver().query(data.getData(), new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION}, null, null, null);
            // If the query returns no row, nothing is sent, and the cursor is still closed.
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    videoFile = new File(cursor.getString(0));
                    vediolen = (int) (cursor.getLong(1) / 1000);
                    isPic = false;
                    isAudio = false;
                    isVideo = true;
                    filepath = "file";
                    filemap.clear();
                    filemap.put("file", videoFile);
                    AddReply();
                }
                cursor.close();
            }
        }

        // Checked on its own after the branches above, whatever the result code.
        if (requestCode == PING_JIA) {
            getData();

        }
    }


    /**
     * 修改内容，得到内容
     */
    private void getContent() {
        // Stores the trimmed text, so "  hi " becomes "hi", or "" when the field holds only
        // whitespace.
        if (!TextUtils.isEmpty(edittext.getText().toString().trim())) {
            content = edittext.getText().toString().trim();
        } else {
            content ="";
        }

    }




    /**
     * 回复专家
     */
    private void AddReply() {

        // Builds the picture upload from at most the first six non-blank paths. A path with no
        // file gets an empty file created there first. Each image is scaled by BitmapUtils.scal
        // and added to filemap only if the scaled file exists and is non-empty. Any text is
        // dropped for a picture reply.
        if (isPic) {
            if (selectedPhotos != null && selectedPhotos.size() > 0) {
                for (int i = 0; i < selectedPhotos.size(); i++) {
                    String url = selectedPhotos.get(i);

                    // 封装文件对象
                    if (i < 6 && !TextUtils.isEmpty(url)) {
                        File scal = null;
                        File file = new File(url);
                        if (!file.exists()) {
                            try {
                                file.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        Uri uri = Uri.fromFile(file);
                        if (uri != null) {
                            scal = BitmapUtils.scal(uri, CSAConversationActivity.this);
                        }
                        if (scal.exists() && scal.length() > 0) {
                            filemap.put(url + "", scal);
                        }
                    }
                }
            }

            content = "";
        }
        // If the voice file is gone, the audio flag is turned off and the length set to 0; the
        // reply still goes out, with empty text.
        if (isAudio) {
            if (voiceFile == null || !voiceFile.exists()) {
                isAudio = false;
                audiolen = 0;
            }
            content = "";
        }
        // If the video file is missing, the video flag is turned off; as with the other media
        // kinds, the text is cleared.
        if (isVideo) {
            if (videoFile == null || !videoFile.exists()) {
                isVideo = false;
            }
            content = "";
        }


        // Sends one reply with the question id, account, text, address JSON, files, kind flags,
        // media lengths, isAsk and industry type. The text, files and flags are read from the
        // fields at this moment.
        FenlenixApi.addCSAAskExpertReply(CSAConversationActivity.this, "", accountid + "", content,
                jsonaddress, quesId + "", 0 + "", filemap, isPic, isVideo, isAudio, filepath, audiolen, vediolen,
                isAsk, industrytype + "", new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On error only filemap is emptied; the kind flags stay set until the next
                        // successful response or the next click resets them.
                        Log.e(TAG, "onError: " + e);
                        filemap.clear();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The input is cleared only when text was sent; content is "" for media
                        // replies, so typed text survives a media upload.
                        if (!content.equals("")) {
                            edittext.setText("");

                        }

                        try {
                            JSONObject object = new JSONObject(response);
                            // Status 200 triggers a reload so the new reply appears; any other
                            // status shows a failure toast. A response that is not JSON is only
                            // logged, and the clean-up below still runs.
                            if (object.optInt("status") == 200) {
                                getData();
                            } else {
                                Toast.makeText(mContext, "回复失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        filemap.clear();

                        // After a voice reply, the recorder's "voice.mp3" file in the log audio
                        // folder is deleted. After a video reply, voiceurl is deleted if it is
                        // set; otherwise the whole log video folder is deleted.
                        if (isAudio) {
                            deleteFile(AppContext.getLogAudioPath(mContext) + "voice" + ".mp3");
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
                        // All three flags are reset so that the next send starts as a plain text
                        // reply.
                        isPic = false;
                        isVideo = false;
                        isAudio = false;

                    }
                });
    }


    /**
     * 删除音频文件夹
     *
     * @param filePath 音频文件夹路径
     * @return 音频文件夹是否删除成功
     */
    public boolean deleteDirectory(String filePath) {
        // Deletes a folder and everything in it, depth first. A trailing separator is added first,
        // so "a/b" and "a/b/" behave the same. The method returns false if the path is not an
        // existing folder or if any child fails to delete; it stops at the first failure and keeps
        // the folder. The folder itself is removed last, once it is empty.
        boolean flag = false;

        if (!filePath.endsWith(File.separator)) {
            filePath = filePath + File.separator;
        }
        File dirFile = new File(filePath);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        flag = true;
        File[] files = dirFile.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) break;
            } else {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) break;
            }
        }
        if (!flag) return false;
        return dirFile.delete();
    }

    /**
     * 删除音频文件
     *
     * @param filePath 删除音频路径
     * @return 是否删除
     */
    @Override
    public boolean deleteFile(String filePath) {
        // Overrides Context.deleteFile, so on this activity it takes an absolute path rather than
        // a private file name. It returns false unless the path is an existing regular file;
        // folders are left to deleteDirectory.
        File file = new File(filePath);
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }
    /**
     * 定位成功回调
     *
     * @param aMapLocation 定位结果
     */
    @Override
    public void locationsuccess(AMapLocation aMapLocation) {
        // Fills province, city and district from the fix. A null location produces the same
        // placeholder address as locationfail.
        Address address = new Address();
        Gson gson = new Gson();
        if (aMapLocation != null) {
            address.setCity(aMapLocation.getCity());//获取城市信息
            address.setProvince(aMapLocation.getProvince());
            address.setCounty(aMapLocation.getDistrict());
            jsonaddress = gson.toJson(address);
        } else {
            address.setProvince("暂无");
            address.setCity("地址");
            jsonaddress = gson.toJson(address);
        }
    }

    /**
     * 定位失败回调
     */
    @Override
    public void locationfail() {

        // Stores the placeholder province and city, so jsonaddress is never left as "" after a
        // failed fix.
        Address address = new Address();
        Gson gson = new Gson();
        address.setProvince("暂无");
        address.setCity("地址");
        jsonaddress = gson.toJson(address);
    }


    /**
     * Passed to PermissionUtils.requestPermission by the picture branch of onClick, and called
     * back once the permission is granted.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            // Request codes 4 and 7 both open the picker for a single photo with the camera
            // available. Its result arrives in onActivityResult under
            // PhotoPicker.REQUEST_CODE.
            if (requestCode == 4 || requestCode == 7) {
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setShowGif(true)
                        .setPreviewEnabled(false)
                        .start(CSAConversationActivity.this, PhotoPicker.REQUEST_CODE);
            }
        }
    };

    //视频录入
    private void showDialog() {
        // Shows a bottom sheet of video options: one entry closes the sheet, and the phone entry
        // picks a video from the device with CHOOSE_CODE. If storage read permission is missing,
        // the phone entry asks for storage and audio permission with code 1 and opens no picker,
        // so the user must tap again after granting.
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View returnView = LayoutInflater.from(this).inflate(R.layout.item_dialog_video, null);
        TextView paishe = (TextView) returnView.findViewById(R.id.video_paishe);
        TextView dakaiphone = (TextView) returnView.findViewById(R.id.video_phone);
        TextView back_pic = (TextView) returnView.findViewById(R.id.back_pic);
        back_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        dakaiphone.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(CSAConversationActivity.this, new String[]{Manifest.permission.
                            READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, 1);
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
                    startActivityForResult(intent, CHOOSE_CODE);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        dialog.setContentView(returnView);
        Window dialogWindow = dialog.getWindow();
        // The sheet sits at the bottom edge and is raised by 20 pixels.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.y = 20;
        dialogWindow.setAttributes(p);

        // The activity window is dimmed to alpha 0.6 while the sheet is open; the dismiss listener
        // below restores alpha 1 and clears the dim flag.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.6f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

            }
        });
    }

    /**
     * Empties the selected photo list.
     */
    private void hidePicture ( ) {

        selectedPhotos.clear();
    }

    private void hideVoice ( ) {

    }





    @Override
    protected void onNewIntent(Intent intent) {
        // The "skip" field is overwritten from every new intent, but the extras are reloaded and
        // the thread fetched again only when "skip" is true; other new intents change nothing
        // else.
        skip = intent.getBooleanExtra("skip", false);
        if (skip) {
            getSkipInfo(intent);
        }
        super.onNewIntent(intent);
    }


    @Override
    protected void onDestroy() {
        // Removes the receiver registered in setBroadCast, so broadcasts stop triggering fetches
        // after the activity is gone.
        unregisterReceiver(myNewMessageReciver);
        super.onDestroy();
    }
}
