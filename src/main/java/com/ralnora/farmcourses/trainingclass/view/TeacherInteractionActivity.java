/*
 * Runs a teacher's live lesson screen. It adds a camera fragment that takes the decoded stream URL
 * and a chat fragment bound to the chat room id, then fetches the lesson's slide images and shows
 * and announces the first slide to the server. The previous and next buttons open
 * ChangeCourseImageActivity with the neighbouring slide URL. The URL it returns is matched back
 * into the list, which moves imageIndex, redraws the slide and notifies the server again. A Timer
 * posts a message each second to a Handler that counts elapsed seconds into the finish button
 * label, and the timer is cancelled on finish or destroy.
 */
package com.ralnora.farmcourses.trainingclass.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.trainingclass.model.LessionFileRequstBo;
import com.ralnora.farmcourses.trainingclass.model.LessionFileRespBo;
import com.ralnora.farmcourses.trainingclass.model.NotifyLivePPTRequestBo;
import com.ralnora.farmcourses.trainingclass.model.NotifyLivePPTRespBo;
import com.ralnora.farmcourses.util.SharedPreferencesUtil;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ralnora.farmcourses.widget.ChatFragment;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @Description 教师端直播互动
 */
public class TeacherInteractionActivity extends BaseActivity {

    /**
     * Request code for ChangeCourseImageActivity; onActivityResult handles it only when the result
     * is RESULT_OK and carries data.
     */
    protected static final int REQUEST_CODE_IMAGE_INDEX = 1;

    /**
     * initUI reads these keys as the literal strings "classid" and "lesson_id" rather than through
     * the constants, so the values must stay equal.
     */
    public static final String EXTRA_COURSE_ID = "classid";
    public static final String EXTRA_LESSON_ID = "lesson_id";

    public static final String EXTRA_VIDEO_PATH = "videoPath";
    public static final String EXTRA_MEDIA_CODEC = "mediaCodec";

    private Button filmslidebackBtn;
    private Button finishBtn;
    private Button filmslideNextBtn;
    private Button switchCameraBtn;
    private ImageView pptImg;
    private ImageView backBtnImg;

    /**
     * Taken from the "userId" extra; passed to the chat fragment and sent with every slide
     * notification.
     */
    private String chatroomId;
    private String lessionId;
    private String courseId;
    /**
     * Slide list taken from the lesson file response; it stays null until that response arrives
     * with at least one entry.
     */
    private ArrayList<LessionFileRespBo.UrlDataBo> imageUrls;
    /**
     * Position of the shown slide in imageUrls; it starts at 0 and changes only when a returned
     * URL matches an entry.
     */
    private int imageIndex;
    private LiveCameraFragment liveCameraFragment;
    //	直播的url地址
    private String liveUrl;
    private String currentImgUrl;
    /**
     * Suppresses the success toast for the automatic first-slide notification; the first typed
     * notification response clears it.
     */
    private boolean isFirstIn = true;//是否第一次进入PPT页面

    /**
     * Elapsed live seconds; only the handler increments it, once per timer tick, so it is touched
     * only on the main thread.
     */
    private long hasPassSecond;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set orientation
        SharedPreferencesUtil.putInt(this, "extra_orientation", 1);
    }


    /**
     * Builds the launch intent. courseId and lessionId go under the keys initUI reads, userId
     * becomes the chat room id, and url is the still-encoded stream address that initUI decodes.
     */
    public static Intent actionView(Context context, String courseId,
                                    String lessionId, String videoPath,
                                    int mediaCodec, String userId, String url) {
        Intent intent = new Intent(context, TeacherInteractionActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra(TeacherInteractionActivity.EXTRA_COURSE_ID, courseId);
        intent.putExtra(TeacherInteractionActivity.EXTRA_LESSON_ID, lessionId);
        intent.putExtra(TeacherInteractionActivity.EXTRA_VIDEO_PATH, videoPath);
        intent.putExtra(TeacherInteractionActivity.EXTRA_MEDIA_CODEC, mediaCodec);
        intent.putExtra("url", url);
        return intent;
    }

    @Override
    protected void findView() {
        setContentView(R.layout.activity_teacher_interaction);
        filmslidebackBtn = (Button) findViewById(R.id.btn_filmslide_back);
        finishBtn = (Button) findViewById(R.id.btn_finish);
        filmslideNextBtn = (Button) findViewById(R.id.btn_filmslide_next);
        switchCameraBtn = (Button) findViewById(R.id.btn_switch_camera);
        pptImg = (ImageView) findViewById(R.id.img_ppt);
        backBtnImg = (ImageView) findViewById(R.id.img_back_btn);
    }

    @Override
    protected void initListener() {
        // All five views route to onClick, which dispatches on the view id.
        filmslidebackBtn.setOnClickListener(this);
        finishBtn.setOnClickListener(this);
        filmslideNextBtn.setOnClickListener(this);
        switchCameraBtn.setOnClickListener(this);
        backBtnImg.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //停止计时
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        SharedPreferencesUtil.putInt(this, "extra_orientation", 1);
    }

    @Override
    protected void initUI() {

        // Missing extras fall back to empty strings, so lessionId may be "" here; the later
        // Integer.parseInt(lessionId) needs it to hold an integer.
        chatroomId = getIntent().getExtras().getString("userId", "");
        courseId = getIntent().getExtras().getString("classid", "");
        lessionId = getIntent().getExtras().getString("lesson_id", "");
        //直播地址：目前直播的流
        liveUrl = getIntent().getExtras().getString("url", "");

        // 对url做中文转码
        try {
            // Turns percent escapes back into characters using UTF-8. On failure the method
            // returns at once, before either fragment is added, the timer is scheduled or slides
            // are requested.
            liveUrl = URLDecoder.decode(liveUrl, "UTF-8");
        } catch (Exception e) {
            ToastUtil.show(context, "url解析错误，请联系服务员");
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("class_id", courseId);
        bundle.putString("url", liveUrl);
        // Reuses a camera fragment already in the container, for example one restored after
        // re-creation, and adds a new one only when none is there, so two don't stack.
        liveCameraFragment = (LiveCameraFragment) getSupportFragmentManager().findFragmentById(R.id.flayout_vedio);
        if (liveCameraFragment == null) {
            liveCameraFragment = LiveCameraFragment.newInstance(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.flayout_vedio, liveCameraFragment).commit();
        }


        Bundle bundle1 = new Bundle();
        // The chat fragment gets the room id with input hidden, and it is added only when its
        // container holds no fragment yet.
        bundle1.putInt("chatType", 3);
        bundle1.putString("userId", chatroomId);
        bundle1.putBoolean("showinput", false);
        ChatFragment chatFragment = ChatFragment.newInstance(bundle1);
        if (getSupportFragmentManager().findFragmentById(R.id.rlayout_chatroom) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.rlayout_chatroom, chatFragment).commit();
        }


        // The first tick comes after one second, then one every second. Each tick runs on the
        // Timer's own thread, so it only posts a message.
        timer.schedule(task, 1000, 1000);

        // Asks for the lesson's files of kind "image_ppt", scoped to the current user, lesson and
        // course.
        LessionFileRequstBo bo = new LessionFileRequstBo(MyApplication.getInstance().getNGUserId() + "", "image_ppt", lessionId, courseId);
        mDataInterface.getLessionFile(context, bo, new HttpResponse2(LessionFileRespBo.class) {
            @Override
            public void onFailure(int statusCode, String errorMsg) {
                ToastUtil.debug(context, errorMsg);
            }

            @Override
            public void onSuccess(Object bean) {
                if (bean instanceof LessionFileRespBo) {
                    LessionFileRespBo data = (LessionFileRespBo) bean;
                    // Only a code of 0 with a non-empty data list counts; the slides are the
                    // resource list of the first data entry.
                    if (data.getCode() == 0 && data.getData() != null && data.getData().size() > 0) {
                        imageUrls = data.getData().get(0).getResource();
                        if (imageUrls != null && imageUrls.size() > 0) {
                            imageIndex = 0;
                            currentImgUrl = imageUrls.get(imageIndex).getUrl().trim();
                            ImageLoader.getInstance().displayImage(imageUrls.get(imageIndex).getUrl().trim(), pptImg);
                        }

                        if (imageUrls != null && imageUrls.size() > 0) {
                            ImageLoader.getInstance().displayImage(imageUrls.get(0).getUrl().trim(), pptImg);


                            // Announces slide 0 to the server for this chat room; the lesson id is
                            // parsed to an int here.
                            NotifyLivePPTRequestBo notifyBo = new NotifyLivePPTRequestBo(MyApplication.getInstance().getNGUserId() + "", imageUrls.get(imageIndex).getUrl().trim(), chatroomId, Integer.parseInt(lessionId));
                            mDataInterface.notifyLivePPT(context, notifyBo, new HttpResponse2(NotifyLivePPTRespBo.class) {

                                @Override
                                public void onSuccess(Object bean) {
                                    if (bean instanceof NotifyLivePPTRespBo) {
                                        NotifyLivePPTRespBo data = (NotifyLivePPTRespBo) bean;
                                        if (data.getCode() == 0) {
                                            // The toast is skipped for this first announcement.
                                            // isFirstIn is cleared whenever a typed response
                                            // arrives, whatever its code.
                                            if (!isFirstIn) {
                                                ToastUtil.show(context, R.string.tips_change_success);
                                            }
                                        }
                                        isFirstIn = false;
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, String errorMsg) {
                                    ToastUtil.debug(context, "2131231698" + errorMsg);
                                }
                            });
                        }
                    }
                }
            }
        });

        backBtnImg = (ImageView) findViewById(R.id.img_back_btn);

        // The switch button is shown only when the device has both a front and a back camera.
        if (hasFrontFacingCamera() && hasBackFacingCamera()) {
            switchCameraBtn.setVisibility(View.VISIBLE);
        } else {
            switchCameraBtn.setVisibility(View.GONE);
        }

    }

    // Check phone has front/back camera facing or not
    private boolean checkCameraFacing(final int facing) {
        // Returns false when the SDK is below 9, where Camera.getNumberOfCameras is unavailable.
        // Otherwise it scans each camera id and stops at the first whose facing matches.
        boolean result = false;
        if (Build.VERSION.SDK_INT >= 9)// VERSION_CODES.GINGERBREAD)
        {
            final int cameraCount = Camera.getNumberOfCameras();
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < cameraCount; i++) {
                Camera.getCameraInfo(i, info);
                if (facing == info.facing) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    public boolean hasBackFacingCamera() {
        // The values 0 and 1 equal Camera.CameraInfo.CAMERA_FACING_BACK and CAMERA_FACING_FRONT.
        final int CAMERA_FACING_BACK = 0;
        return checkCameraFacing(CAMERA_FACING_BACK);
    }

    public boolean hasFrontFacingCamera() {
        final int CAMERA_FACING_FRONT = 1;
        return checkCameraFacing(CAMERA_FACING_FRONT);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back_btn:
                finish();
                break;
            case R.id.btn_filmslide_back:
                // At index 0 there is no previous slide. Otherwise the camera fragment is flagged
                // for a slide change and the chooser opens with the URL at imageIndex - 1;
                // imageIndex itself moves only when the chooser returns.
                if (imageIndex == 0) {
                    ToastUtil.show(context, R.string.tips_the_first_ppt);
                } else {
                    liveCameraFragment.setChangePPt(true);
                    startActivityForResult(ChangeCourseImageActivity.actionView(context, imageUrls.get(imageIndex - 1).getUrl()), REQUEST_CODE_IMAGE_INDEX);
                }
                break;
            case R.id.btn_finish:
                //点击结束按钮做下跳转
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                finish();
                break;
            case R.id.btn_filmslide_next:
                // Also covers slides not loaded yet. For example, with 5 slides and imageIndex 4,
                // the test 4 >= 4 shows the last-slide tip.
                if (imageUrls == null || imageIndex >= imageUrls.size() - 1) {
                    ToastUtil.show(context, R.string.tips_the_last_ppt);
                } else {
                    liveCameraFragment.setChangePPt(true);
                    startActivityForResult(ChangeCourseImageActivity.actionView(context, imageUrls.get(imageIndex + 1).getUrl()), REQUEST_CODE_IMAGE_INDEX);
                }
                break;
            case R.id.btn_switch_camera:
                switchCamera();
                break;
            default:
                break;
        }
    }

    private void switchCamera() {
        // Guarded because initUI can return before the camera fragment is set.
        if (liveCameraFragment != null) {
            liveCameraFragment.switchCamera();
        }
    }

    /**
     * Appends zero-padded mm:ss to the finish label. For example, 125 gives min 2 and sec 5, so
     * "02:05"; minutes above 99 print in full, so 6000 gives "100:00".
     */
    private void setTimeTicket(long second) {
        long min = second / 60;
        long sec = second % 60;
        String minStr, secStr;
        if (min < 10) {
            minStr = "0" + min;
        } else {
            minStr = min + "";
        }
        if (sec < 10) {
            secStr = "0" + sec;
        } else {
            secStr = sec + "";
        }


        finishBtn.setText(getString(R.string.btn_finish) + minStr + ":" + secStr);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other results, whether cancelled or without data, go to the superclass.
        if (Activity.RESULT_OK == resultCode && data != null) {
            // 如果获得button的index,就更新PPT并发意法给服务器.
            switch (requestCode) {
                case REQUEST_CODE_IMAGE_INDEX:
                    String imageUrl = data.getExtras().getString("image_url", "");
                    if (!TextUtils.isEmpty(imageUrl)) {
                    	// Finds the first slide whose trimmed URL equals the returned one; if none
                    	// matches, nothing changes and no notification is sent.
                    	for(int i =0;i<imageUrls.size();i++){
                    		if(imageUrl.trim().equals(imageUrls.get(i).getUrl().trim())){
                    			imageIndex = i;

                                //获得当前imageIndex后,更新PPT的显示.以及往服务器发送ppt的Index..
                                ImageLoader.getInstance().displayImage(imageUrls.get(imageIndex).getUrl().trim(), pptImg);
                                // Unlike the first-slide notice, every outcome here is toasted:
                                // success, a non-zero code, or a failure.
                                NotifyLivePPTRequestBo notifyBo = new NotifyLivePPTRequestBo(MyApplication.getInstance().getNGUserId() + "", imageUrls.get(imageIndex).getUrl().trim(), chatroomId, Integer.parseInt(lessionId));

                                mDataInterface.notifyLivePPT(context, notifyBo, new HttpResponse2(NotifyLivePPTRespBo.class) {

                                    @Override
                                    public void onSuccess(Object bean) {
                                        if (bean instanceof NotifyLivePPTRespBo) {
                                            NotifyLivePPTRespBo data = (NotifyLivePPTRespBo) bean;
                                            if (data.getCode() == 0) {
                                                ToastUtil.show(context, R.string.tips_change_success);
                                            } else {
                                                ToastUtil.show(context, "切换失败");
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(int statusCode, String errorMsg) {
                                        ToastUtil.show(context, "2131231699" + errorMsg);
                                    }
                                });
                    			// Leaves the search loop once the match is handled, so at most one
                    			// notification is sent per result.
                    			break;
                    		}
                    	}
                    }
                    break;
                default:
                    break;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Built on the main thread along with the activity, so messages from the timer thread are
     * handled where views may be touched. Pre-increment makes the first tick show 00:01.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    setTimeTicket(++hasPassSecond);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Runs on the Timer thread and only posts message 1, leaving the label update to the handler.
     */
    private TimerTask task = new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    };

    /**
     * Created with the activity and started in initUI; it is set to null once cancelled, so it is
     * cancelled only once.
     */
    Timer timer = new Timer();

}
