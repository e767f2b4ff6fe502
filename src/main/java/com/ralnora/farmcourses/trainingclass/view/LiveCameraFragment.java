package com.ralnora.farmcourses.trainingclass.view;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralnora.farmcourses.R;

/**
 * 教师直播推流界面: shows the camera preview of the teacher's live lesson. Arguments: "class_id"
 * and "url" (the stream address). No stream-publishing library is part of this build, so the
 * stream is not sent; a device without a camera shows the notice instead of the preview.
 */
public class LiveCameraFragment extends Fragment implements SurfaceHolder.Callback {
    private Camera camera;
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private SurfaceHolder holder;
    private TextView tipsTxt;
    /** True while the teacher is away picking a slide: the preview is kept instead of released. */
    private boolean changePPt;

    public static LiveCameraFragment newInstance(Bundle args) {
        LiveCameraFragment fragment = new LiveCameraFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_camera, container, false);
        tipsTxt = (TextView) view.findViewById(R.id.txt_tips);
        ((SurfaceView) view.findViewById(R.id.surface_camera)).getHolder().addCallback(this);
        return view;
    }

    public void setChangePPt(boolean changePPt) {
        this.changePPt = changePPt;
    }

    /** Switches between the back and the front camera. */
    public void switchCamera() {
        cameraId = cameraId == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        releaseCamera();
        openCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!changePPt) {
            releaseCamera();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        changePPt = false;
        openCamera();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        holder = surfaceHolder;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        holder = null;
        releaseCamera();
    }

    private void openCamera() {
        if (camera != null || holder == null) {
            return;
        }
        try {
            camera = Camera.open(cameraId);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            tipsTxt.setVisibility(View.GONE);
        } catch (Exception e) {
            releaseCamera();
            tipsTxt.setVisibility(View.VISIBLE);
            tipsTxt.setText("无法打开摄像头");
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }
}
