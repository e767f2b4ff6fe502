/*
 * Lets the user type a question and posts it through FenlenixApi together with location data. Its
 * location callbacks fill the address JSON and the region code. The submit path in getData fills
 * in defaults for any of these still empty. Clicking commit trims and checks the text length,
 * shows a progress HUD and calls getData, which then calls askQuestion. When the server returns
 * status 200, it opens CSAConversationActivity with the new question id and finishes this screen.
 */
package com.fenlenix.farmeraar.activity.csa_community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.location.AMapLocation;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.bean.Address;
import com.fenlenix.farmeraar.bean.AskBean;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.util.LocationUtil;
import com.fenlenix.farmeraar.util.SPUtil;
import com.fenlenix.farmeraar.util.ToastUtil;
import com.fenlenix.farmeraar.view.FenlenixApi;
import com.fenlenix.farmeraar.view.TitleBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class AskCSAQuestionActivity extends AppCompatActivity implements LocationUtil.addLocationListener {

    private EditText editTextContent;
    private Button btnCommit;
    /**
     * address and xzqhcode are written by the location callbacks and read when a question is
     * submitted, so they are empty if no callback has run yet; industryType, accountid, expertid
     * and phonename are fixed in iniView.
     */
    private String industryType, accountid, expertid, phonename, address, xzqhcode, questionContent;
    private TitleBar title;
    private SVProgressHUD mSvProgressHUD;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_askcsaquestion);
        initWidget();
    }

    protected void initWidget() {
        iniView();
        mSvProgressHUD = new SVProgressHUD(this);
        btnCommit.setOnClickListener(new View.OnClickListener() {


            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Stored in a field rather than passed on, because getData and askQuestion read
                // questionContent directly.
                questionContent = editTextContent.getText().toString().trim();

                if (TextUtils.isEmpty(questionContent.trim())) {
                    ToastUtil.showShort(getApplicationContext(), "请输入内容");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // These two length toasts do not return; the range check below decides whether to
                // submit, e.g. 5 characters shows this toast and then skips the request.
                if (questionContent.length() < 10) {
                    ToastUtil.showShort(getApplicationContext(), "提问内容不能少于10个字！");

                }
                if (questionContent.length() > 200) {
                    ToastUtil.showShort(getApplicationContext(), "提问内容不能超过200字！");

                }

                // Bounds are inclusive: exactly 10 or exactly 200 characters are submitted.
                if (questionContent.length() <= 200 && questionContent.length() >= 10) {
                    if (mSvProgressHUD != null)
                        mSvProgressHUD.showWithStatus("正在提交...");
                    getData();
                }
                // The click is tracked on every path, including the early return for empty input.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        title.setBackListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


    }


    private void iniView() {
        title = (TitleBar) findViewById(R.id.title);
        editTextContent = (EditText) findViewById(R.id.editText_content);
        btnCommit = (Button) findViewById(R.id.btn_commit);

        // Registers this activity as the listener, so the location result arrives through
        // locationsuccess or locationfail.
        LocationUtil mLocationUtil = LocationUtil.getInstence(this);
        mLocationUtil.startLocation();
        mLocationUtil.setLocationsListener(this);

        industryType = "54";
        // The stored account id is an int with default 0 and is sent as text, e.g. 0 becomes "0".
        accountid = SPUtil.getInt(AskCSAQuestionActivity.this, "accountId", 0) + "";
        expertid = "0";
        phonename = "";
    }

    public void getData() {
        // Applies when no locationsuccess has run, including after locationfail, which leaves
        // xzqhcode unchanged.
        if (TextUtils.isEmpty(xzqhcode)) {
            xzqhcode = "110000";
        }
        // getData is public, so it repeats the empty check instead of relying on the click
        // handler.
        if (TextUtils.isEmpty(questionContent)) {
            Toast.makeText(AskCSAQuestionActivity.this, "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }

        // Builds the same default Address JSON as locationfail for the case where neither callback
        // has run yet.
        if (TextUtils.isEmpty(address)) {
            Address location = new Address();
            Gson gson = new Gson();
            location.setProvince("暂无");
            location.setCity("地址");
            location.setAddress("暂无地址");
            address = gson.toJson(location);
        }

        askQuestion();
    }

    private void askQuestion() {
        FenlenixApi.postCSAAsk(AskCSAQuestionActivity.this, accountid, address, questionContent, xzqhcode, expertid, phonename, industryType, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network error only hides the HUD; no message is shown to the user.
                mSvProgressHUD.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                if (!TextUtils.isEmpty(response)) {
                    AskBean bean = JsonUtil.parseJsonToBean(response, AskBean.class);
                    if (bean != null) {
                        // Shows the server message whatever the status; concatenating with ""
                        // turns a null message into the text "null".
                        Toast.makeText(AskCSAQuestionActivity.this, bean.getMessage() + "", Toast.LENGTH_SHORT).show();
                        // Only status 200 navigates; any other status leaves the screen open with
                        // the text kept, and the HUD is hidden below.
                        if (bean.getStatus() == 200) {
                            startActivity(new Intent(AskCSAQuestionActivity.this, CSAConversationActivity.class)
                                    .putExtra("quesId", bean.getQuestionId())
                                    .putExtra("isFromBottom",true));
                            finish();
                        }
                    } else {
                        Toast.makeText(AskCSAQuestionActivity.this, "提问失败", Toast.LENGTH_SHORT).show();
                        mSvProgressHUD.dismiss();
                    }
                } else {
                    Toast.makeText(AskCSAQuestionActivity.this, "提问失败", Toast.LENGTH_SHORT).show();
                    mSvProgressHUD.dismiss();
                }
                // Runs on every response path, so the HUD is hidden even when the branches above
                // already dismissed it.
                mSvProgressHUD.dismiss();
            }
        });
    }


    @Override
    public void locationsuccess(AMapLocation location) {
        Address adr = new Address();
        Gson gson = new Gson();
        adr.setCity(location.getCity());
        adr.setProvince(location.getProvince());
        adr.setCounty(location.getDistrict());
        adr.setAddress(location.getAddress());

        address = gson.toJson(adr);
        xzqhcode = location.getAdCode();
    }

    @Override
    public void locationfail() {
        Address adr = new Address();
        Gson gson = new Gson();
        adr.setProvince("暂无");
        adr.setCity("地址");
        adr.setAddress("暂无地址");
        address = gson.toJson(adr);
    }
}
