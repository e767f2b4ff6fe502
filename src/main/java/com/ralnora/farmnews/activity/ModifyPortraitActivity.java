/*
 * Edits the user's profile name, region and avatar. initUI fills the fields from the launching
 * intent's extras and loads the current avatar URL. A picked image is compressed into the bitmap
 * field, and region picks arrive through onEventMainThread. Saving runs a chain of requests:
 * userInfoCipher for name and region, then, only if a new bitmap exists, modifyPortrait,
 * memberInfoQuery and userBind, whose raw-response success sets result 1003 and finishes. Without
 * a new bitmap the chain stops after the first request and the screen goes back.
 */
package com.ralnora.farmnews.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralnora.farmnews.R;
import com.ralnora.farmnews.activity.base.BaseActivity;
import com.ralnora.farmnews.app.MyApplication;
import com.ralnora.farmnews.entity.UserSelectCityEventBusEntity;
import com.ralnora.farmnews.entity.entity.SecondEventBus;
import com.ralnora.farmnews.entity.entity.UserInfoQueryResponse;
import com.ralnora.farmnews.entity.request.InfoBindRequestEntity;
import com.ralnora.farmnews.entity.request.MemberInfoQueryRequestEntity;
import com.ralnora.farmnews.entity.request.ModifyPortraitRequestEntity;
import com.ralnora.farmnews.entity.request.UserInfoCiphertextBean;
import com.ralnora.farmnews.entity.response.InfoResponseEntity;
import com.ralnora.farmnews.util.AnalyticsUtil;
import com.ralnora.farmnews.util.BitmapUtil;
import com.ralnora.farmnews.util.GlideLoader;
import com.ralnora.farmnews.util.StringLengthUtil;
import com.ralnora.farmnews.util.ToastUtil;
import com.ralnora.farmnews.util.http.HttpResponse;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;
import com.ypy.eventbus.c;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class ModifyPortraitActivity extends BaseActivity {

    private ImageView iv_portrait;
    private EditText et_portrait_username;
    private TextView et_region;
    private String userName, urlPortrait;
    /**
     * Seeded from intent extras and replaced by onEventMainThread; modifyUserName sends whatever
     * values they hold at save time.
     */
    private String province_name, city_name;
    private Boolean isUserName = false, isPortrait = false;
    private Uri imageUri;
    /**
     * Stays null until an image is picked; modifyUserName uses null here to decide whether an
     * avatar upload follows the name save.
     */
    Bitmap bitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        c.a().a(this);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void findView() {
        setContentView(R.layout.activity_modify_portrait);
        et_portrait_username = (EditText) findViewById(R.id.et_portrait_username);
        iv_portrait = (ImageView) findViewById(R.id.iv_portrait);
        et_region = (TextView) findViewById(R.id.et_region);
    }

    @Override
    protected void initUI() {
        Intent intent = getIntent();
        // The launching intent must carry extras, since getExtras() is dereferenced directly.
        userName = intent.getExtras().getString("username");
        urlPortrait = intent.getExtras().getString("urlPortrait");
        province_name = intent.getExtras().getString("province_name");
        city_name = intent.getExtras().getString("city_name");

        imageUri = Uri.parse("file://" + Environment.getExternalStorageDirectory().getPath() + "/portrait.jpg");
        et_portrait_username.setText(userName);
        // 显示光标
        et_portrait_username.setSelection(et_portrait_username.getText().length());

        // Example: province "A" with city "B" shows "A B"; province "A" with city "A" shows "A".
        // If both are null the region text is not set, so the layout's own text remains.
        String region = "";
        if (province_name != null) {
            region = province_name + " ";
        }
        if (city_name != null && !city_name.equals(province_name)) {
            region += city_name;
        }
        if (region.trim().length() > 0) {
            et_region.setText(region.trim());
        }
        getPortrait();
    }

    @Override
    protected void initListener() {
    }

    private void getPortrait() {
        ImageLoader.getInstance().displayImage(urlPortrait, new ImageViewAware(iv_portrait));
    }

    public void BtnModifyPortraitClick(View v) {
        // Configures the picker for one image, with camera and crop enabled, and files under
        // /ImageSelector/Pictures; the chosen path comes back in onActivityResult.
        ImageConfig imageConfig = new ImageConfig.Builder(new GlideLoader()).steepToolBarColor(getResources().getColor(R.color.green)).titleBgColor(getResources().getColor(R.color.green)).titleSubmitTextColor(getResources().getColor(R.color.white)).titleTextColor(getResources().getColor(R.color.white)).steepToolBarColor(getResources().getColor(R.color.black)).singleSelect().showCamera().crop().filePath("/ImageSelector/Pictures").build();
        ImageSelector.open(ModifyPortraitActivity.this, imageConfig);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1002: image selector result
        if (requestCode == 1002 && resultCode == RESULT_OK && data != null) {
            // Only the first path is used; if the list is empty, bitmap keeps any earlier pick and
            // that is shown again.
            List<String> pathList = data.getStringArrayListExtra("select_result");
            if (pathList.size() > 0) {
                // This compressed bitmap is the one later turned into a string and uploaded.
                bitmap = BitmapUtil.compressBitmap(mContext, pathList.get(0));
            }
            iv_portrait.setImageBitmap(bitmap);
        }
    }

    private void modifyUserName() {
        // The name and region save goes first, and the avatar upload sits inside its success
        // callback, so a failed name save skips the avatar entirely.
        UserInfoCiphertextBean userInfoCiphertexRequestEntity = new UserInfoCiphertextBean();
        userInfoCiphertexRequestEntity.setUserId(MyApplication.getInstance().getUserId());
        userInfoCiphertexRequestEntity.setUserName(et_portrait_username.getText().toString());
        userInfoCiphertexRequestEntity.setProvince(province_name);
        userInfoCiphertexRequestEntity.setCity(city_name);
        mDataInterface.userInfoCipher(mContext, userInfoCiphertexRequestEntity, new HttpResponse(String.class) {
            @Override
            public void onSuccess(Object data) {
                mDataInterface.setProvinceTag(mContext, province_name);
                if(bitmap!=null) {
                    // The picked bitmap is sent in string form as the avatar data.
                    String userPortrait = BitmapUtil.bitmaptoString(bitmap, 50);
                    ModifyPortraitRequestEntity modifyPortraitRequestEntity = new ModifyPortraitRequestEntity();
                    modifyPortraitRequestEntity.setUserId(MyApplication.getInstance().getUserId());
                    modifyPortraitRequestEntity.setAvatarData(userPortrait);
                    mDataInterface.modifyPortrait(mContext, modifyPortraitRequestEntity, new HttpResponse(String.class) {
                        @Override
                        public void onSuccess(Object data) {
                            // No toast or close happens here; after the refreshed profile is
                            // rebound, infoBind's raw-response callback shows "saved" and
                            // finishes.
                            getUserNameAndPortrait(MyApplication.getInstance().getUserId());
                            c.a().e(new SecondEventBus("22"));
                        }

                        @Override
                        public void onFailure(int status, String message) {
                            ToastUtil.show(mContext, "保存失败");
                        }
                    });
                }else{
                    // Without a new avatar the screen closes here. Because onBackPressed is
                    // overridden, c.a().e receives SecondEventBus("22") and then
                    // SecondEventBus("0"), in that order.
                    ToastUtil.show(mContext, "保存成功");
                    c.a().e(new SecondEventBus("22"));
                    onBackPressed();
                }

            }

            @Override
            public void onFailure(int status, String message) {
                ToastUtil.show(mContext, "保存失败");
            }
        });

    }


    @Override
    public void onBackPressed() {
        // Runs on every back press, including the one from the save path, so a "0" event always
        // precedes leaving this way.
        c.a().e(new SecondEventBus("0"));
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsUtil.onPageStart("个人设置");
    }

    @Override
    protected void onPause() {
        AnalyticsUtil.onPageEnd();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the c.a().a(this) call made in onCreate.
        c.a().d(this);
    }


    public void BtnSaveClick(View v) {
        // If the length as measured by StringLengthUtil.length exceeds 20, only the toast shows
        // and no request is sent.
        if (StringLengthUtil.length(et_portrait_username.getText().toString())>20) {
            ToastUtil.show(mContext, "最多只能输入10个中文或20个字符");
        }else{
            modifyUserName();
        }
    }

    public void BtnSelectRegionClick(View v) {
        // The picked region does not come back as an activity result; it arrives later through
        // onEventMainThread.
        startActivity(new Intent(mContext, UserSelectProvinceActivity.class));
    }

    /**
     * Unlike initUI, this always joins both names with a space, so province "A" with city "A"
     * shows "A A".
     */
    public void onEventMainThread(UserSelectCityEventBusEntity event) {
        province_name = event.getProvince_name();
        city_name = event.getCity_name();
        et_region.setText(province_name + " " + city_name);
    }

    /**
     * Takes the login phone and avatar URL from the profile response and uses them as the bind
     * request's name and avatar. The failure callback is empty, so if this query fails after an
     * avatar upload, the screen stays open with no message.
     */
    final void getUserNameAndPortrait(final int userId) {
        MemberInfoQueryRequestEntity requestEntity = new MemberInfoQueryRequestEntity();
        requestEntity.setUserFrom(1);
        requestEntity.setStoreId(19);
        requestEntity.setUserId(userId);
        mDataInterface.memberInfoQuery(mContext, requestEntity, new HttpResponse(UserInfoQueryResponse.class) {
            @Override
            public void onSuccess(Object data) {
                if (data instanceof UserInfoQueryResponse) {
                    String userLoginPhone = ((UserInfoQueryResponse) data).getUserRegBean().getUserLoginPhone();
                    String userAvatarUrl = ((UserInfoQueryResponse) data).getUserDataBean().getUserAvatarUrl();
                    InfoBindRequestEntity entity = new InfoBindRequestEntity();
                    entity.setType("ralnora");
                    entity.setId(userId);
                    entity.setName(userLoginPhone);
                    entity.setAvatar(userAvatarUrl);
                    infoBind(entity);
                }
            }

            @Override
            public void onFailure(int status, String message) {

            }
        });
    }

    final void infoBind(InfoBindRequestEntity UserId) {
        // Logs the request as JSON under the tag "entity" before sending.
        Log.v("entity", new Gson().toJson(UserId).toString());
        mDataInterface.userBind(mContext, UserId, new HttpResponse(InfoResponseEntity.class) {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onFailure(int status, String message) {
                ToastUtil.show(mContext, message);
                Log.v("logiactivity", message);
            }

            // Completion is handled in this raw-response callback; the Object onSuccess above does
            // nothing. finish() here does not pass through onBackPressed, so no "0" event is sent
            // on this path. The caller receives result code 1003 with the raw response under
            // "user".
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                ToastUtil.show(mContext, "保存成功");
                Intent intentback = new Intent();
                intentback.putExtra("user", responseString);
                ModifyPortraitActivity.this.setResult(1003, intentback);
                ModifyPortraitActivity.this.finish();
            }
        });
    }
}
