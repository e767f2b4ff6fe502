/*
 * A screen for writing a question with text, an address, variety tags, category tags and up to 9
 * photos, then posting it as a multipart form. On create it reads the cached location from
 * LocationUtil, reads the account id through SPUtil and asynchronously fetches one variety tag and
 * one category tag for that account to prefill the choices. SelectorGridActivity results come back
 * in onActivityResult, matched on resultCode. The address dialog reports through
 * onSaveItemClickFull and overrides the cached location. The commit button runs
 * getQuestionContent, which validates the fields and then calls uploadQuestion.
 */
package com.fenlenix.farmeraar.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.adapter.ATPhotoAdapter;
import com.fenlenix.farmeraar.address.AddressDialog;
import com.fenlenix.farmeraar.address.AddressDialogEngine;
import com.fenlenix.farmeraar.bean.CountyTownBean;
import com.fenlenix.farmeraar.bean.LocationInfo;
import com.fenlenix.farmeraar.bean.SelectorQuTypeBean;
import com.fenlenix.farmeraar.util.BitmapUtils;
import com.fenlenix.farmeraar.util.LocationUtil;
import com.fenlenix.farmeraar.util.PermissionUtils;
import com.fenlenix.farmeraar.util.RecyclerItemClickListener;
import com.fenlenix.farmeraar.util.SPUtil;
import com.fenlenix.farmeraar.util.ToastUtil;
import com.fenlenix.farmeraar.view.TitleBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

import okhttp3.Call;

public class ATAskNewActivity extends Activity implements AddressDialogEngine.OnSaveItemClickListenerFull, View.OnClickListener {
    private static final String TAG = "ATAskNewActivity";
    private TitleBar mTitle;
    private ImageView ivPickImage;
    ATPhotoAdapter photoAdapter;
    private ArrayList<String> selectedPhotos = new ArrayList<>();
    /**
     * Comma-separated tag ids. A prefilled variety id has no trailing comma; ids from the selector
     * each end with a comma.
     */
    private String pinzhongs = "";
    /**
     * Category ids, always stored with a trailing comma so they can be placed directly in front of
     * pinzhongs to form tags.
     */
    private String typeIds = "";
    private String tags = "";
    private String questionContent = "";
    /**
     * Address text sent with the question. It comes from the cached location, the fallback text or
     * the dialog.
     */
    private String address;

    private String province = "";
    private String city = "";
    private String county = "";
    /**
     * Region code sent as "code". getAddress and onSaveItemClickFull set it together with
     * xzqhcode, to the same value.
     */
    private String townCode;
    private List<CountyTownBean> townList = new ArrayList<>();
    private AddressDialog addressDialog;
    private RelativeLayout selectAddress;
    private TextView askAddress;
    private EditText etContentAsk;
    private TextView tvPinzhong;
    private TextView tvType;
    private RecyclerView photoPicked;
    private String accountId;
    private TextView commit;

    private List<SelectorQuTypeBean> pinzhongList = new ArrayList<>();
    private List<SelectorQuTypeBean> typeList = new ArrayList<>();
    private List<SelectorQuTypeBean> typeListResult;
    private List<SelectorQuTypeBean> pinzhongListResult;
    private SVProgressHUD mSvProgressHUD;
    private String roleType;
    /**
     * Validation checks this field; it is only set together with townCode.
     */
    private String xzqhcode;
    /**
     * Each of these values is used three ways: as the "flag" extra, as the request code, and as
     * the resultCode that onActivityResult expects back. FOR_FENLEI is 0, the same value as
     * RESULT_CANCELED.
     */
    public static final int FOR_FENLEI = 0;
    public static final int FOR_PINZHONG = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_atask_new);
        initView();
        // initWidget must run after initView because it uses mTitle and photoPicked found there.
        initWidget();
        initData();
    }

    private void initView() {
        mTitle = (TitleBar) findViewById(R.id.tb_at_ask);
        etContentAsk = (EditText) findViewById(R.id.et_content_ask);
        ivPickImage = (ImageView) findViewById(R.id.iv_pick_image);
        selectAddress = (RelativeLayout) findViewById(R.id.rl_select_address);
        askAddress = (TextView) findViewById(R.id.tv_ask_address);
        tvPinzhong = (TextView) findViewById(R.id.tv_pinzhong);
        tvType = (TextView) findViewById(R.id.tv_type);
        photoPicked = (RecyclerView) findViewById(R.id.photo_picked);

        ivPickImage.setOnClickListener(this);
        selectAddress.setOnClickListener(this);
        tvPinzhong.setOnClickListener(this);
        tvType.setOnClickListener(this);
    }

    public void initWidget() {
        mTitle.setBackListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // commit is kept so uploadQuestion can disable it while a post is in flight.
        commit = mTitle.getCommit();
        mTitle.setCommitListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                getQuestionContent();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        mSvProgressHUD = new SVProgressHUD(this);
        // Shows the picked photos in a vertical staggered grid with three columns.
        photoPicked.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        photoPicked.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens a preview of selectedPhotos at the tapped position. A changed selection
                // comes back under PhotoPreview.REQUEST_CODE.
                PhotoPreview.builder()
                        .setPhotos(selectedPhotos)
                        .setCurrentItem(position)
                        .start(ATAskNewActivity.this);
            }
        }));


        // The dialog starts with an empty list. Its choice comes back through onSaveItemClickFull,
        // which is registered on the next line.
        addressDialog = new AddressDialog(this, new ArrayList<>());

        addressDialog.setOnSaveItemClickListenerFull(this);

    }

    public void initData() {

        // getAddress runs first so xzqhcode is set from the cache before the user can submit.
        getAddress();

        // accountId is assigned before the two tag requests because they send it as "aid". Without
        // it they would send the text "null". A missing stored value gives "0".
        accountId = "" + SPUtil.getInt(getApplicationContext(), "accountId", 0);

        getAccountPinzhong();
        getAccountType();


    }

    private void getQuestionContent() {
        questionContent = etContentAsk.getText().toString().trim();
        // Builds tags from the two id strings. For example, typeIds "3,7," and a prefilled
        // pinzhongs "12" give "3,7,12"; selected varieties "12,15," give "3,7,12,15,".
        tags = typeIds + pinzhongs;

        // The checks run in order and only the first failing one shows a toast. An empty or null
        // xzqhcode means no usable region code was found.
        if (TextUtils.isEmpty(questionContent)) {
            ToastUtil.showShort(getApplicationContext(), "请输入内容");
        } else if (TextUtils.isEmpty(xzqhcode)) {
            ToastUtil.showShort(getApplicationContext(), "请选择正确的地址");
        } else if (TextUtils.isEmpty(pinzhongs)) {
            ToastUtil.showShort(getApplicationContext(), "请选择品种");
        } else if (TextUtils.isEmpty(typeIds)) {
            ToastUtil.showShort(getApplicationContext(), "请选择问题分类");
        } else {
            uploadQuestion();
        }
    }

    private void uploadQuestion() {
        // Disabling commit blocks a second submission. Both callbacks enable it again.
        commit.setEnabled(false);
        if (mSvProgressHUD != null) {
            mSvProgressHUD.showWithStatus("正在提交...");
        }
        // address goes through string concatenation, so a null value would be sent as "null". The
        // role type is always "3", regardless of the roleType field.
        PostFormBuilder postFormBuilder = OkHttpUtils.post().
                url("http://farm-qa.example/mobile/techQA/addQuestionAndroid.shtml").
                addParams("accountid", "" + accountId).
                addParams("address", "" + address).
                addParams("content", questionContent).
                addParams("code", townCode).
                addParams("roleType", "3").
                addParams("tags", tags);

        // Every photo is added under the same form key "file". The original path is given as the
        // file name, and the content is the file returned by BitmapUtils.scal for that path.
        if (selectedPhotos != null && selectedPhotos.size() > 0) {
            for (String path : selectedPhotos) {
                postFormBuilder.addFile("file", path,
                        BitmapUtils.scal(Uri.fromFile(new File(path)), this));
            }
        }
        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                commit.setEnabled(true);
                ToastUtil.showLong(ATAskNewActivity.this, "提问失败");
                if (mSvProgressHUD != null) {
                    mSvProgressHUD.dismiss();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                commit.setEnabled(true);
                // Success is judged by the text "200" appearing anywhere in the response body. On
                // success the RESULT_OK result is set and the screen closes.
                if (response.contains("200")) {
                    ToastUtil.showLong(ATAskNewActivity.this, "提问成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtil.showLong(ATAskNewActivity.this, "提问失败，请稍后重试");
                }
                if (mSvProgressHUD != null) {
                    mSvProgressHUD.dismiss();
                }

            }
        });
    }

    /**
     * Runs once the permission is granted. onClick only requests code 4, and code 7 takes the same
     * path. The picker allows up to 9 photos, with camera and GIFs and without preview, and its
     * result arrives under PhotoPicker.REQUEST_CODE.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 4:
                case 7:

                    PhotoPicker.builder()
                            .setPhotoCount(9)
                            .setShowCamera(true)
                            .setShowGif(true)
                            .setPreviewEnabled(false)
                            .start(ATAskNewActivity.this, PhotoPicker.REQUEST_CODE);

                    break;
            }
        }
    };

    //响应点击事件
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Both selector screens are opened with request code
        // equal to the flag extra.
        int id = v.getId();
        if (id == R.id.iv_pick_image) {
            //这里做运行时权限判断
            PermissionUtils.requestPermission(this, 4, mPermissionGrant);
        } else if (id == R.id.rl_select_address) {
            addressDialog.showAddressDialog(this);
        } else if (id == R.id.tv_pinzhong) {
            Intent intentPinzhong = new Intent(this, SelectorGridActivity.class);
            intentPinzhong.putExtra("flag", FOR_PINZHONG);
            startActivityForResult(intentPinzhong, FOR_PINZHONG);
        } else if (id == R.id.tv_type) {
            Intent intentType = new Intent(this, SelectorGridActivity.class);
            intentType.putExtra("flag", FOR_FENLEI);
            startActivityForResult(intentType, FOR_FENLEI);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void getAccountPinzhong() {
        OkHttpUtils
                .get()
                .url("http://farm-qa.example/mobile/knowledge/getAccountTags.shtml")
                .addParams("typeId", "5")
                .addParams("aid", "" + accountId)
                .addParams("limit", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The response must be a JSON array of SelectorQuTypeBean. With limit 1,
                        // only the first entry is used, and its id is stored with no trailing
                        // comma.
                        pinzhongList = new Gson().fromJson(response, new TypeToken<List<SelectorQuTypeBean>>() {
                        }.getType());
                        if (pinzhongList != null && pinzhongList.size() > 0) {
                            tvPinzhong.setText(pinzhongList.get(0).getName());
                            pinzhongs = pinzhongList.get(0).getId() + "";
                        } else {
                            // With no prefilled variety, pinzhongs stays empty, so submission is
                            // blocked until one is picked.
                            tvPinzhong.setText("请选择");
                        }

                    }
                });
    }

    /**
     * Same request as getAccountPinzhong but with typeId "3", whose first result fills the
     * category field.
     */
    private void getAccountType() {
        OkHttpUtils
                .get()
                .url("http://farm-qa.example/mobile/knowledge/getAccountTags.shtml")
                .addParams("typeId", "3")
                .addParams("aid", "" + accountId)
                .addParams("limit", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        typeList = new Gson().fromJson(response, new TypeToken<List<SelectorQuTypeBean>>() {
                        }.getType());
                        if (typeList != null && typeList.size() > 0) {
                            tvType.setText(typeList.get(0).getName());
                            // The trailing comma keeps category ids separated from the variety ids
                            // that follow in tags.
                            typeIds = typeList.get(0).getId() + ",";
                        } else {
                            tvType.setText("请选择");
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Photo screens report RESULT_OK and are told apart by request code. Selector screens are
        // instead told apart by their resultCode in the else branch.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 选择照片 / 预览照片
                case PhotoPicker.REQUEST_CODE:
                case PhotoPreview.REQUEST_CODE:

                    //照片
                    if (intent != null) {
                        // The returned list replaces the previous selection, and a new adapter is
                        // bound to show it.
                        selectedPhotos = intent.getStringArrayListExtra("SELECTED_PHOTOS");
                        Log.d("图片", selectedPhotos.size() + "");
                        photoAdapter = new ATPhotoAdapter(this, selectedPhotos);
                        photoPicked.setAdapter(photoAdapter);
                        photoAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        } else {
            if (resultCode == FOR_FENLEI) {

                if (intent == null) return;
                typeListResult = intent.getParcelableArrayListExtra("type");
                if (typeListResult != null && typeListResult.size() > 0) {
                    // Earlier choices are replaced only when the result is non-empty. Each name is
                    // appended after a space, so picking A then B shows " A B" and typeIds becomes
                    // "idA,idB,".
                    typeIds = "";
                    tvType.setText("");
                    for (int j = 0; j < typeListResult.size(); j++) {
                        typeIds += typeListResult.get(j).getId() + ",";
                        tvType.setText(tvType.getText() + " " + typeListResult.get(j).getName());
                    }
                }

            } else if (resultCode == FOR_PINZHONG) {
                if (intent == null) return;
                pinzhongListResult = intent.getParcelableArrayListExtra("type");
                if (pinzhongListResult != null && pinzhongListResult.size() > 0) {
                    // Replaces any prefilled variety. Selected ids each end with a comma, unlike
                    // the prefilled id.
                    pinzhongs = "";
                    tvPinzhong.setText("");
                    for (int j = 0; j < pinzhongListResult.size(); j++) {
                        pinzhongs += pinzhongListResult.get(j).getId() + ",";
                        tvPinzhong.setText(tvPinzhong.getText() + " " + pinzhongListResult.get(j).getName());
                    }
                }
            }
        }

    }

    /**
     * With no cached location, only the display text and address get the fallback. xzqhcode stays
     * unset, so validation asks for an address until the dialog supplies one.
     */
    private void getAddress() {
        LocationInfo info = LocationUtil.getInstance().getLocation();

        if (info != null) {
            askAddress.setText(info.getAddress());
            address = info.getAddress();
            // The cached city code fills both the request code and the validation code.
            townCode = xzqhcode = info.getCityCode();
        } else {
            askAddress.setText("暂时获取不到位置");
            address = "暂时获取不到位置";
        }

    }

    @Override
    public void onSaveItemClickFull(String province, String city, String county, String town, String townCode) {

        // A dialog choice replaces the cached location. Both codes take the town code, and the
        // address joins province, city, county and town with no separators.
        xzqhcode = townCode;
        this.townCode = townCode;
        address = province + city + county + town;
        askAddress.setText(province + city + county + town);
        addressDialog.dismiss();

    }

    @Override
    @SensorsDataInstrumented
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes the new intent to the push tracking helper after the normal handling.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }

}
