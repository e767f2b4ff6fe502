/*
 * Lets the user compose a question with text, up to six photos, an address, a variety and a
 * classification, then submits it through ATFenlenixApi.updateAsk. onCreate wires the views first,
 * then listeners, then data and widgets; the later steps use the views found in initView. Photos
 * come back from PhotoPicker or PhotoPreview into selectedPhotos and are gathered in allPhotos. At
 * submit time each photo is compressed, watermarked and rotated by scalLogo. The address comes
 * from the location callback or the address dialog, and the variety and classification ids come
 * from SearchTypeActivity results. All of these are shared fields read when the upload is built.
 */
package com.fenlenix.farmeraar.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.amap.api.location.AMapLocation;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.adapter.ImageAdapter;
import com.fenlenix.farmeraar.address.AddressDialog;
import com.fenlenix.farmeraar.address.AddressDialogEngine;
import com.fenlenix.farmeraar.bean.SearchTypeBean;
import com.fenlenix.farmeraar.bean.SelectorQuTypeBean;
import com.fenlenix.farmeraar.util.ATFenlenixApi;
import com.fenlenix.farmeraar.util.BitmapUtils;
import com.fenlenix.farmeraar.util.ImageUtil;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.util.LocationUtil;
import com.fenlenix.farmeraar.util.PermissionUtils;
import com.fenlenix.farmeraar.util.PhotoUtil;
import com.fenlenix.farmeraar.util.SPUtil;
import com.fenlenix.farmeraar.util.ToastUtil;
import com.fenlenix.farmeraar.view.TitleBar;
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

/**
 * Receives address-dialog selections through onSaveItemClickFull and handles every registered view
 * click in a single onClick that dispatches on view id.
 */
public class AskToActivity extends AppCompatActivity implements AddressDialogEngine.OnSaveItemClickListenerFull, View.OnClickListener {

    private static final String TAG = AskToActivity.class.getSimpleName();
    private RecyclerView recyclerView;
    private TitleBar titleBar;
    private TextView tvCommit, tvSelectAddress, tvSelectPlant, tvSelectType, tvSelectExpert;
    private EditText etQuestion;
    private LinearLayout llSelectPlant, llSelectType, llSelectExpert;
    private ImageView ivAskBig;
    private LinearLayout llAsk;

    private SVProgressHUD mSvProgressHUD;
    private AddressDialog addressDialog;
    private ImageAdapter imageAdapter;


    /**
     * Maps each original photo path to the compressed file that will be uploaded. It is cleared
     * and rebuilt on every submit, so files from a failed attempt are not sent twice.
     */
    private Map<String, File> filemap = new HashMap<>();

    /**
     * Holds only the list from the latest picker or preview result. Each result replaces it rather
     * than adding to it, and allPhotos does the accumulating.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>();


    private List<SelectorQuTypeBean> pinzhongListResult;
    private List<SelectorQuTypeBean> typeListResult;
    private boolean isOne2One;
    private String accountId;//用户编号，提问的人
    private String questionContent = "";//问题内容
    private String address = "";//提问人的地址
    /**
     * Region code from the address dialog or from the location city code. townCode always receives
     * the same value, and townCode is the one sent with the question.
     */
    private String xzqhcode;

    private String roleType;//提问人的身份
    private String townCode = "";
    private List<SelectorQuTypeBean> pinzhongList = new ArrayList<>();
    private List<SelectorQuTypeBean> typeList = new ArrayList<>();
    /**
     * Number of photos currently held in allPhotos. setAdapter passes 6 minus this number to the
     * adapter as the remaining slots.
     */
    private int residuenumber;
    private ArrayList<String> mResults;
    /**
     * Result code handed back to the caller after a successful submit, just before the activity
     * finishes.
     */
    public static final int ASK = 34;
    /**
     * Each of these values is used three ways: as the "flag" extra, as the request code for
     * SearchTypeActivity, and as the value onActivityResult compares the result code against.
     */
    public static final int FOR_FENLEI = 0;//分类
    public static final int FOR_PINZHONG = 1;//品种

    /**
     * The order matters because initEvent, initData and initWidget all dereference the views that
     * initView looks up.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_newer);
        initView();
        initEvent();
        initData();
        initWidget();
    }


    private void initView() {
        titleBar = findViewById(R.id.title);
        tvCommit = findViewById(R.id.tv_commit);
        ivAskBig = findViewById(R.id.iv_ask_big);
        llAsk = findViewById(R.id.ll_ask);
        recyclerView = findViewById(R.id.recyclerView);
        tvSelectAddress = findViewById(R.id.tv_select_address);
        tvSelectPlant = findViewById(R.id.tv_select_plant);
        tvSelectType = findViewById(R.id.tv_select_type);
        tvSelectExpert = findViewById(R.id.tv_select_expert);
        etQuestion = findViewById(R.id.et_question);
        llSelectPlant = findViewById(R.id.ll_select_plant);
        llSelectType = findViewById(R.id.ll_select_type);
        llSelectExpert = findViewById(R.id.ll_select_expert);
    }

    public void initWidget() {

        // Submit stays disabled until the text watcher below sees at least one character.
        tvCommit.setEnabled(false);
        titleBar.setBackListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mSvProgressHUD = new SVProgressHUD(this);
        // Lays the photo thumbnails out in three vertical columns.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        // Starts the dialog with an empty list; picks are reported back through
        // onSaveItemClickFull.
        addressDialog = new AddressDialog(this, new ArrayList<>());
        addressDialog.setOnSaveItemClickListenerFull(this);
        etQuestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This only ever enables the button. If the text is cleared afterwards, the empty
                // check in getQuestionContent stops the submit instead.
                if (s.length() > 0){
                    tvCommit.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    protected void initData() {

        // 6：定位权限
        PermissionUtils.requestPermission(this, 6, mPermissionGrant);
        // The expert row is shown only for one-to-one questions, signalled by the "isOne2One"
        // boolean extra, which defaults to false.
        isOne2One = getIntent().getBooleanExtra("isOne2One", false);
        if (isOne2One) {
            llSelectExpert.setVisibility(View.VISIBLE);
        } else {
            llSelectExpert.setVisibility(View.GONE);
        }
        // The account id is stored as an int with default 0, so it becomes "0" when nothing has
        // been saved.
        accountId = "" + SPUtil.getInt(getApplicationContext(), "accountId", 0);



    }

    /**
     * Each of pinzhongs and typeIds holds at most one id, because onActivityResult resets it
     * before appending. tags is the comma-joined pair built at submit time.
     */
    private String pinzhongs = "";
    private String typeIds = "";
    private String tags = "";

    /**
     * Validates the input, builds tags, and starts the upload only when the text passes both
     * checks.
     */
    private void getQuestionContent() {
        questionContent = etQuestion.getText().toString().trim();
        // Worked cases: typeIds "12" with pinzhongs "5" gives "12,5"; only typeIds "12" gives
        // "12"; only pinzhongs "5" gives "5"; neither gives "".
        if (typeIds != null && !typeIds.equals("") && pinzhongs != null && !pinzhongs
                .equals("")) {
            tags = typeIds + "," + pinzhongs;
        } else {
            if (typeIds == null || typeIds.equals("")) {
                tags = pinzhongs;
            }
            if (pinzhongs == null || pinzhongs.equals("")) {
                tags = typeIds;
            }
        }


        // TextUtils.isEmpty is true for null as well, so these two steps turn a null id into "".
        if (TextUtils.isEmpty(pinzhongs)) {
            pinzhongs = "";
        }

        if (TextUtils.isEmpty(typeIds)) {
            typeIds = "";
        }
        // Both checks return before uploadQuestion, so the submit button stays enabled and the
        // user can edit and retry.
        if (TextUtils.isEmpty(questionContent)) {
            ToastUtil.showShort(getApplicationContext(), "请输入内容");
            return;
        } else {

            // The 200-character limit is applied to the trimmed text.
            if (questionContent.length() > 200) {
                ToastUtil.showShort(getApplicationContext(), "内容不能超过200字！");
                return;
            }
        }






        uploadQuestion();
    }

    /**
     * Disables submit, compresses the photos into filemap, shows the progress HUD and posts the
     * question. Both callbacks dismiss the HUD and re-enable the button.
     */
    private void uploadQuestion() {
        // Blocks a second tap while the request is in flight; onError or onResponse turns the
        // button back on.
        tvCommit.setEnabled(false);
        filemap.clear();
        if (allPhotos != null && allPhotos.size() > 0) {//有图片
            Log.e(TAG, allPhotos.size() + "");

            for (String path : allPhotos) {

                if (!TextUtils.isEmpty(path)) {
                    File imgFile = new File(path);
                    // A missing path is created as an empty file. Because its length is then 0, it
                    // is neither compressed nor added to filemap.
                    if (!imgFile.exists()) {
                        try {
                            imgFile.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    Uri uri = Uri.fromFile(imgFile);

                    // Only non-empty files go through scalLogo, which writes a new file and leaves
                    // the original alone.
                    if (uri != null && imgFile.length() > 0) {
                        imgFile = scalLogo(uri);
                    }
                    if (imgFile.exists()) {
                        if (imgFile.length() > 0) {

                            // Keying by the original path means a path listed twice in allPhotos
                            // is uploaded only once.
                            filemap.put(path + "", imgFile);
                        }
                    }
                }
            }
        }


        mSvProgressHUD.showWithStatus("提交中");
        // Sends the account id, address, trimmed text, town code, role and tags, with "Android" as
        // the platform string and empty strings in the two remaining text slots, along with the
        // compressed image files.
        ATFenlenixApi.updateAsk(this, accountId + "", address + "", questionContent, townCode, roleType, "Android", "", tags, "", filemap, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (tvCommit != null) {
                    tvCommit.setEnabled(true);
                }
                if (mSvProgressHUD != null) {
                    mSvProgressHUD.dismiss();
                }
                Log.e(TAG, e.getMessage() + "");

                ToastUtil.showLong(AskToActivity.this, "提问失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (mSvProgressHUD != null) {
                    mSvProgressHUD.dismiss();
                }
                if (tvCommit != null) {
                    tvCommit.setEnabled(true);
                }
                // Success is decided by the substring "200" appearing anywhere in the raw response
                // body.
                if (response.contains("200")) {
                    filemap.clear();

                    // On success the caller receives ASK as the result code and this screen
                    // closes.
                    setResult(ASK);
                    finish();

                } else {
                    //用于解析message
                    java.util.Map<String, String> maps = (java.util.Map) JsonUtil.parseJsonToMap(response);
                    String message = maps.get("message");
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtil.showLong(AskToActivity.this, message + "");
                    } else {
                        ToastUtil.showLong(AskToActivity.this, "提问失败，请稍后重试");

                    }
                }

            }
        });

    }

    public void initEvent() {
        // Only these five views get the shared listener; the expert row is shown or hidden but
        // receives no click handler here.
        tvCommit.setOnClickListener(this);
        ivAskBig.setOnClickListener(this);
        tvSelectAddress.setOnClickListener(this);
        llSelectPlant.setOnClickListener(this);
        llSelectType.setOnClickListener(this);





    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_commit) {
            getQuestionContent();
        } else if (id == R.id.iv_ask_big) {
            //选择照片
            PermissionUtils.requestPermission(AskToActivity.this, 7, mPermissionGrant);
        } else if (id == R.id.tv_select_address) {
            // The dialog reports the user's choice back through onSaveItemClickFull.
            addressDialog.showAddressDialog(AskToActivity.this);
        } else if (id == R.id.ll_select_plant) {
            //选择品种
            Intent plantIntent = new Intent(AskToActivity.this, SearchTypeActivity.class);
            plantIntent.putExtra("flag", FOR_PINZHONG);
            // Variety and classification both open SearchTypeActivity. The "flag" extra tells it
            // which list to show, and only the classification picker gets a custom title.
            startActivityForResult(plantIntent, FOR_PINZHONG);
        } else if (id == R.id.ll_select_type) {
            //选择分类
            Intent typeIntent = new Intent(AskToActivity.this, SearchTypeActivity.class);
            typeIntent.putExtra("flag", FOR_FENLEI);
            typeIntent.putExtra("title", "选择分类");
            startActivityForResult(typeIntent, FOR_FENLEI);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo picker's and the preview's codes come back here. Both deliver the full list
        // under "SELECTED_PHOTOS".
        switch (requestCode) {
            case PhotoPicker.REQUEST_CODE:
                // 选择图片返回
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                        setAdapter(PhotoPicker.REQUEST_CODE);
                    }
                }
                break;
            case PhotoPreview.REQUEST_CODE:
                // 预览图片返回
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                        setAdapter(PhotoPreview.REQUEST_CODE);
                    }
                }
                break;
            default:
                // In this branch the choice is made by the result code, not the request code. A
                // result code equal to FOR_FENLEI fills the classification, and one equal to
                // FOR_PINZHONG fills the variety.
                if (resultCode == FOR_FENLEI) {
                    if (data == null) {
                        return;
                    }
                    SearchTypeBean searchTypeBean = (SearchTypeBean) data.getSerializableExtra("type");
                    if (searchTypeBean != null) {
                        // The id and label are reset before appending, so a new pick replaces the
                        // old one. For example, picking id 7 named "A" leaves typeIds "7" and the
                        // label "A".
                        typeIds = "";
                        tvSelectType.setText("");

                        typeIds =typeIds+searchTypeBean.getId();
                        tvSelectType.setText(tvSelectType.getText() + searchTypeBean.getName());

                    }
                } else if (resultCode == FOR_PINZHONG) {
                    if (data == null) {
                        return;
                    }
                    SearchTypeBean searchTypeBean2 = (SearchTypeBean) data.getSerializableExtra("type");
                    if (searchTypeBean2 != null) {
                        // Same replace-then-append pattern as the classification, applied to the
                        // variety id and label.
                        pinzhongs = "";
                        tvSelectPlant.setText("");
                        pinzhongs =pinzhongs+searchTypeBean2.getId();
                        tvSelectPlant.setText(tvSelectPlant.getText() + searchTypeBean2.getName());


                    }
                }
                break;
        }
    }



    /**
     * 省市县选择监听
     *
     * @param province 省份
     * @param city     城市
     * @param district 区县
     * @param town     城镇
     * @param xzqhcode 行政区划代码
     */

    @Override
    public void onSaveItemClickFull(String province, String city, String district, String town, String xzqhcode) {
        // A manual address pick overwrites whatever the location callback set earlier: the address
        // text, xzqhcode and townCode.
        this.xzqhcode = xzqhcode;
        townCode = xzqhcode;
        tvSelectAddress.setText(province + city + district + town);
        address = province + city + district + town;
        addressDialog.dismiss();
    }

    public void setVisibility() {
        // The photo grid is shown in place of the add-photo area whenever the latest result
        // returned at least one photo. This check uses selectedPhotos, before setAdapter merges it
        // into allPhotos.
        if (selectedPhotos.size() > 0) {
            llAsk.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

        } else {
            llAsk.setVisibility(View.VISIBLE);
            selectedPhotos.clear();
            recyclerView.setVisibility(View.GONE);

        }
    }

    /**
     * The photos that will be uploaded. It grows with each picker result and is replaced outright
     * by a preview result.
     */
    private ArrayList<String> allPhotos = new ArrayList<>();


    public void setAdapter(int code) {
        Log.d("图片",selectedPhotos.size()+"");
        setVisibility();
        // A preview result replaces the whole list; allPhotos then becomes the same list
        // object as selectedPhotos. A picker result appends to what is already there.
        if (code == PhotoPreview.REQUEST_CODE) {
            allPhotos = selectedPhotos;
            residuenumber =allPhotos.size();
        } else if (code == PhotoPicker.REQUEST_CODE) {
            if (selectedPhotos != null && selectedPhotos.size() > 0) {
                // For example, two photos held plus three newly picked gives allPhotos five
                // entries and residuenumber 5.
                allPhotos.addAll(selectedPhotos);
                residuenumber =allPhotos.size();
            }
        }
        // A new adapter is built on every result with a limit of 6. With 5 photos held,
        // setResiduenumber receives 1.
        imageAdapter = new ImageAdapter(allPhotos, this, this, 6, true);
        imageAdapter.setResiduenumber(6 - residuenumber);

        recyclerView.setAdapter(imageAdapter);
        imageAdapter.notifyDataSetChanged();
    }


    /**
     * 用于水印和图片压缩
     */
    public File scalLogo(Uri imgUri) {
        String path = imgUri.getPath();
        File scaledImage = new File(path);
        long imgSize = scaledImage.length();
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first decode reads only the dimensions into opts; no pixels are loaded.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        // The size ratio is measured against 1 MiB, so a file of 1 MiB gives a ratio of exactly 1.
        final int maxSizeOfPerImage = 1024 * 1024;
        //原始图片的高、宽
        int originalHeight = opts.outHeight, originalWidth = opts.outWidth;
        //压缩倍数
        double quality = ((float) imgSize / maxSizeOfPerImage);
        // The square root is taken because the sample size shrinks both width and height. A 4 MiB
        // file gives 2, which roughly quarters the pixel count.
        quality = Math.sqrt(quality);
        if (quality < 0) {
            opts.inSampleSize = 1;
            quality = 1;
            int i = (int) quality;
            opts.inSampleSize = i;
        } else {
            // Rounds to the nearest whole number. A 200 KB file gives about 0.44, which truncates
            // to 0, and the decoder treats a value below 1 as 1, so no downsampling happens.
            opts.inSampleSize = (int) (quality + 0.5);
        }
        opts.outHeight = (int) (originalHeight / quality);
        opts.outWidth = (int) (originalWidth / quality);
        opts.inJustDecodeBounds = false;
        //解码图片文件
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        Bitmap mark = BitmapFactory.decodeResource(getResources(), R.drawable.logo_shuiyin_color);
        int width = opts.outWidth;
        // The watermark is cropped to a square one fifth of the decoded width; a 1000-pixel-wide
        // photo gets a 200×200 mark.
        mark = ThumbnailUtils.extractThumbnail(mark, width / 5, width / 5);
        // Draws the mark in the bottom-left corner, offset by 5 and 5.
        bitmap = ImageUtil.createWaterMaskLeftBottom(this, bitmap, mark, 5, 5);
        // Rotates by the orientation read from the original file's path, so the output is upright
        // even though the new JPEG is written without that metadata.
        bitmap = BitmapUtils.rotateBitmap(bitmap, BitmapUtils.readPictureDegree(scaledImage.getPath()));
        int bytes = bitmap.getRowBytes() * bitmap.getHeight();
        Log.e("图片大小", "压缩后1：" + bytes);
        //压缩图片大小
        File newFile = new File(PhotoUtil.createImageFile(this).getPath());
        try {
            FileOutputStream out = new FileOutputStream(newFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.e("图片大小", newFile.length() + "压缩后");
        // The bitmap is recycled only after it has been written out, which frees its memory before
        // the next photo in the loop is decoded.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();   //回收图片所占的内存
        } else {
            File copyFile = new File(PhotoUtil.createImageFile(this).getPath());
            PhotoUtil.copyFileUsingFileChannels(newFile, copyFile);
            newFile = copyFile;
        }
        return newFile;
    }

    /**
     * Request code for this class's own requestPermissions flow, handled in
     * onRequestPermissionsResult. It is separate from codes 4, 6 and 7, which go through
     * PermissionUtils.
     */
    private final int mRequestCode = 1024;

    /**
     * Receives the outcome of requestPermissions: granted when every permission is held, denied
     * when the user refuses.
     */
    protected interface RequestPermissionCallBack {
        //通过授权
        abstract void granted();

        //拒绝授权
        abstract void denied();
    }

    private RequestPermissionCallBack mRequestPermissionCallBack;
    private StringBuilder permissionNames;


    /**
     * PermissionUtils calls this with the code it was given once the permission is granted: 7 and
     * 4 open the picker, and 6 starts location.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {

        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {

                case 7://照相

                    // The request code must match the case in onActivityResult. Each pick is
                    // limited to 6 photos and does not use the camera.
                    PhotoPicker.builder().setPhotoCount(6).setShowCamera(false).setShowGif(true).setPreviewEnabled(false).start(AskToActivity.this, PhotoPicker.REQUEST_CODE);
                    break;
                // Code 4 opens the same picker with the same six-photo, no-camera settings as code
                // 7.
                case 4:
                    PhotoPicker.builder().setPhotoCount(6).setShowCamera(false).setShowGif(true).setPreviewEnabled(false).start(AskToActivity.this, PhotoPicker.REQUEST_CODE);
                    break;
                case 6://定位
                    // The location callback fills in the address text, the address and the region
                    // codes. A later manual pick in the address dialog overwrites them.
                    LocationUtil locationUtil = LocationUtil.getInstence(AskToActivity.this);
                    locationUtil.startLocation();
                    locationUtil.setLocationsListener(new LocationUtil.addLocationListener() {
                        @Override
                        public void locationsuccess(AMapLocation aMapLocation) {
                            tvSelectAddress.setText(aMapLocation.getAddress());
                            address = aMapLocation.getAddress();
                            xzqhcode = aMapLocation.getCityCode();
                            townCode =xzqhcode;
                        }

                        @Override
                        public void locationfail() {
                            // On failure the address is cleared, so it is sent as "" unless the
                            // user then picks one manually.
                            tvSelectAddress.setText("定位失败，请手动选择");
                            address = "";
                        }
                    });
                    break;
            }
        }
    };

    /**
     * Only request code 1024 is acted on here; any other code gets nothing beyond the superclass
     * call.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        StringBuilder permissionBuilder = new StringBuilder();
        for (String requestPermission : permissions) {
            permissionBuilder.append(requestPermission + "\r\n");
        }
        //int[] grantResults:授权结果:0表示已授权;-1表示拒绝授权
        switch (requestCode) {
            case mRequestCode:
                boolean isPermission = true;
                // Stops at the first denied permission. If a rationale may still be shown,
                // denied() is called at once. Otherwise a dialog offers the app's settings page,
                // and cancelling or dismissing it calls denied().
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                            isPermission = false;
                            mRequestPermissionCallBack.denied();
                        } else {
                            isPermission = false;
                            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                            dialog.setMessage("获取相关权限失败:\r\n" + permissionNames + "将导致部分功能无法正常使用，需要到设置页面手动授权").setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(DialogInterface dialog, int which) {
                                    mRequestPermissionCallBack.denied();
                                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                }
                            }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialog) {
                                    mRequestPermissionCallBack.denied();
                                }
                            }).show();
                        }
                        break;
                    }
                }
                // granted() fires only when the loop found no denial, for example when every
                // result is PERMISSION_GRANTED.
                if (isPermission) {
                    mRequestPermissionCallBack.granted();
                }
                break;
            default:
                break;
        }
    }


    /**
     * @param context                   上下文
     * @param permissions               需要请求的权限
     * @param names                     权限对应的名字，用于权限说明（量大了可以放到方法内部）
     * @param mRequestPermissionCallBack 授权结果回调
     */
    public void requestPermissions(final Context context, final String[] permissions, String[] names, RequestPermissionCallBack mRequestPermissionCallBack) {
        this.mRequestPermissionCallBack = mRequestPermissionCallBack;
        permissionNames = new StringBuilder();
        for (String permissionName : names) {
            permissionNames.append(permissionName + "\r\n");

        }
        boolean isPermission = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                //是否有对应权限:用于权限请求说明弹窗提示
                if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
                    AlertDialog.Builder permissionDialog = new AlertDialog.Builder(context);
                    permissionDialog.setMessage("【用户曾经拒绝过你的请求，所以这次发起请求时解释一下】\r\n您好，需要如下权限：\r\n" + permissionNames + " 请允许，否则将影响部分功能的正常使用。").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions((Activity) context, permissions, mRequestCode);
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    }).show();
                } else {
                    //请求权限
                    ActivityCompat.requestPermissions((Activity) context, permissions, mRequestCode);
                }
                isPermission = false;//是否有对应权限
                break;
            }
        }
        if (isPermission) {
            mRequestPermissionCallBack.granted();
        }

    }

    private void getAddress(){
    }
}
