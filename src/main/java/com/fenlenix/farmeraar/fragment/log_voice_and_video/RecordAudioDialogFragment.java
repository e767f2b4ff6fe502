/*
 * A dialog whose floating button toggles microphone recording to a fixed file. A chronometer shows
 * the elapsed time and stops the recording after one minute. The dialog triggers a click on that
 * button as soon as it is built, so recording starts at once if permission is already granted;
 * otherwise both permissions are requested and recording begins in onRequestPermissionsResult.
 * mStartRecording says what the next toggle does: true starts and false stops. A stop saves the
 * file path and duration to preferences and notifies the OnAudioCancelListener, which must be set
 * before any stop or close. dismiss and onDismiss release a recorder that is still held.
 */
package com.fenlenix.farmeraar.fragment.log_voice_and_video;

import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.melnykov.fab.FloatingActionButton;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.util.AppContext;
import com.fenlenix.farmeraar.util.SPUtil;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.io.IOException;
import java.util.TimerTask;

public class RecordAudioDialogFragment extends DialogFragment {

    /** 日志标签 */
    private static final String TAG = "RecordAudioDialogFragme";

    /** 音频时长 */
    private Chronometer mChronometerTime;
    /** 开始/结束录音 */
    private FloatingActionButton mFabRecord;
    /** 退出 */
    private ImageView mIvClose;

    /** 开始录音提示次数 */
    private int mRecordPromptCount = 0;
    /** 是否开始录音 */
    private boolean mStartRecording = true;
    /** 是否保存音频 */
    private boolean isSave = false;
    /** 是否暂停录音 */
    private boolean mPauseRecording = true;

    /**
     * Receives true when a recording is stopped through record; the close icon passes isSave
     * instead.
     */
    private OnAudioCancelListener mListener;
    long timeWhenPaused = 0;

    /**
     * Builds the fragment with an empty argument bundle; the listener is supplied separately
     * through setOnCancelListener.
     */
    public static RecordAudioDialogFragment newInstance(){
        RecordAudioDialogFragment fragment = new RecordAudioDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_record_audio, null);

        initView(view);

        mFabRecord.setColorNormal(getResources().getColor(R.color.colorPrimary));
        mFabRecord.setColorPressed(getResources().getColor(R.color.colorPrimaryDark));

        mFabRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Both the storage and the audio permission are checked, and are requested
                // together.
                if (ContextCompat.checkSelfPermission(getActivity(), WRITE_EXTERNAL_STORAGE) !=
                        PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(getActivity(), RECORD_AUDIO) !=
                        PackageManager.PERMISSION_GRANTED) {
                    // Request code 1 is the one onRequestPermissionsResult checks before it
                    // performs the same toggle.
                    requestPermissions(
                            new String[]{WRITE_EXTERNAL_STORAGE, RECORD_AUDIO}, 1);
                } else {
                    // The current state is passed in, then flipped, and isSave follows the flipped
                    // value. First click: record(true) starts, mStartRecording becomes false,
                    // isSave false. Second click: record(false) stops, mStartRecording becomes
                    // true, isSave true.
                    record(mStartRecording);
                    mStartRecording =!mStartRecording;
                    isSave = mStartRecording;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // isSave is true only when the last toggle was a stop, so closing mid-recording
                // reports false.
                mListener.onCancel(isSave);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        builder.setCancelable(false);
        builder.setView(view);

        // Fired while the dialog is still being built, so the first toggle (start, or a permission
        // request) happens before the dialog is shown.
        mFabRecord.performClick();

        return builder.create();

    }


    private void initView(View rootView){
        mChronometerTime = (Chronometer) rootView.findViewById(R.id.record_audio_chronometer_time);
        mFabRecord = (FloatingActionButton) rootView.findViewById(R.id.record_audio_fab_record);
        mIvClose = (ImageView) rootView.findViewById(R.id.record_audio_iv_close);

        // stop automatically after one minute
        mChronometerTime.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            public void onChronometerTick(Chronometer cArg) {
                // Compares the time since the base set in record. At the first tick past 60000 ms
                // the chronometer stops, and the button click toggles to stop because
                // mStartRecording is false while recording.
                if (SystemClock.elapsedRealtime() - cArg.getBase() > 60 *1000) {
                    cArg.stop();
                    mFabRecord.performClick();
                }
            }
        });

    }


    // Recording Start/Stop
    private void record(boolean mStartRecording) {
        // This parameter shadows the field of the same name; callers pass the field's value and
        // flip the field afterwards.
        if(mStartRecording){
            mFabRecord.setImageResource(R.drawable.ic_media_stop);
            Toast.makeText(getActivity(),"开始录音...", Toast.LENGTH_SHORT).show();

            File f = new File(Environment.getExternalStorageDirectory() + "/SoundRecorder");
            if (!f.exists()) {
                f.mkdir();
            }

            //starting the chronometer
            mChronometerTime.setBase(SystemClock.elapsedRealtime());
            mChronometerTime.start();

            //start recording
            startRecording();

        } else {
            //stop recording
            mFabRecord.setImageResource(R.drawable.ic_mic_white_36dp);
            mChronometerTime.stop();
            timeWhenPaused = 0;

            Toast.makeText(getActivity(),"录音结束...", Toast.LENGTH_SHORT).show();
            // startRecording leaves mRecorder null when prepare fails, so there may be nothing to
            // stop.
            if (mRecorder != null) {
                stopRecording();
            }

            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // The parameter is false in this branch, so the listener always receives true here.
            mListener.onCancel(!mStartRecording);
        }
    }


    public void setOnCancelListener(OnAudioCancelListener cancel) {
        mListener = cancel;
    }

    public interface OnAudioCancelListener {
        void onCancel(boolean isSave);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Both grants must succeed before the toggle runs, in the order they were requested.
        if(requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
        && grantResults[1] == PackageManager.PERMISSION_GRANTED){
            record(mStartRecording);
            mStartRecording =!mStartRecording;
            isSave = mStartRecording;
        }
    }

    @Override
    public void dismiss() {
        // stop recording and free up resources
        if (mRecorder != null) {
            // stopRecording also saves the path and duration to preferences, while
            // stopRecordingTwo only releases the recorder; which one runs depends on
            // mStartRecording.
            if (mStartRecording) {
                stopRecording();
            } else {
                stopRecordingTwo();
            }
        }

        if (mChronometerTime != null) {
            mChronometerTime.stop();
        }

        super.dismiss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // stop recording and free up resources when the dialog closes by any other path
        if (mRecorder != null) {
            // This path releases the recorder without saving the path or duration.
            stopRecordingTwo();
        }
        super.onDismiss(dialog);
    }

    //-----------------------------------------------------------------------------
    //
    //  The following methods are used to record voice
    //
    //-----------------------------------------------------------------------------
    private static final String LOG_TAG = "RecordingService";

    private String mFileName = null;
    private String mFilePath = null;

    private MediaRecorder mRecorder = null;

    private TimerTask mIncrementTimerTask = null;

    /**
     * Wall-clock time taken right after start succeeds; stopRecording subtracts it to get
     * mElapsedMillis.
     */
    private long mStartingTimeMillis = 0;
    private long mElapsedMillis = 0;

    public void startRecording() {
        setFileNameAndPath();

        // A new MediaRecorder is configured for every recording: mono, 44100 Hz and 192000 bps,
        // with AMR_NB output format and encoder, writing to mFilePath.
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mRecorder.setOutputFile(mFilePath);

        //设置声道的数量
        mRecorder.setAudioChannels(1);
        //设置录制的音频的采样率，默认的采样率是所选音频输出格式中能达到的最低的采样率（因为采样率越高，质量越好，同时文件也会越大）
        mRecorder.setAudioSamplingRate(44100);
        //这里可以设置用于录制的比特率，更高的比特率意味着录制的音频会更大，而且更好。
        mRecorder.setAudioEncodingBitRate(192000);
        //在start()前调用prepare()，准备录制
        try {
            mRecorder.prepare();
            mRecorder.start();
            mStartingTimeMillis = System.currentTimeMillis();

        } catch (IOException e) {
            // Only an IOException from prepare is handled here; the recorder is then released and
            // nulled, so the later stop paths skip it.
            mRecorder.release();
            mRecorder = null;
        }
    }

    public void setFileNameAndPath() {
         // The same file name is used every time, so each recording replaces the previous file in
         // the log audio directory.
         mFileName = "voice.mp3";
        mFilePath = AppContext.getLogAudioPath(getActivity());
        mFilePath+= mFileName;
        File f = new File(mFilePath);

    }

    public void stopRecording() {
        try {
            // stop throws a RuntimeException when no audio was captured, so it is caught here to
            // keep release reachable.
            mRecorder.stop();
        } catch (RuntimeException e) {
            // no audio was captured; the recorder is still released below
        }
        // For example, a start at 1000 ms and a stop at 31000 ms stores 30000 under "elpased",
        // with the path under "audio_path".
        mElapsedMillis = (System.currentTimeMillis() - mStartingTimeMillis);
        mRecorder.release();
        SPUtil.putString(getActivity(),"audio_path",mFilePath);
        SPUtil.putLong(getActivity(),"elpased",mElapsedMillis);
        if (mIncrementTimerTask != null) {
            mIncrementTimerTask.cancel();
            mIncrementTimerTask = null;
        }

        // Clearing the reference makes dismiss and onDismiss skip a second release.
        mRecorder = null;
    }

    public void stopRecordingTwo(){
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // no audio was captured; the recorder is still released below
        }
        mRecorder.release();
        if (mIncrementTimerTask != null) {
            mIncrementTimerTask.cancel();
            mIncrementTimerTask = null;
        }
        mRecorder = null;
    }



    /* 跟踪页面，埋点信息 */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each lifecycle or visibility hook calls super first, then reports the event to the
        // analytics tracking helper.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
