/*
 * Shows one expert's profile. The page spins, zooms and fades in, then the expert is fetched by
 * the "id" extra, and the reply fills the name, title, contact, field and description texts. The
 * telephone number from that reply is kept in mTelephone, and both the call and the SMS buttons
 * read it, so until a reply with a number arrives both buttons only show a toast. The title bar's
 * back arrow closes the page. The order in onCreate matters: initView must bind the views before
 * initTitleBar attaches listeners to them and before initData's callback writes into them.
 */
package com.fenlenix.farmeraar.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.bean.ATExpertDesBean;
import com.fenlenix.farmeraar.util.ImageUtil;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.util.LogUtil;
import com.fenlenix.farmeraar.util.ToastUtil;
import com.fenlenix.farmeraar.view.CircleImageView;
import com.fenlenix.farmeraar.view.OkHttpClient;
import com.fenlenix.farmeraar.view.TitleBar;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 专家具体信息页面展示
 */

public class ATExpertInfoActivity extends AppCompatActivity implements View.OnClickListener {

    private TitleBar mTbExpertInfo;
    private CircleImageView mIvExpertDesFace;
    private TextView mTvExpertDesName;
    private TextView mTvExpertInfoTectitle;
    private TextView mTvExpertDesTel;
    private TextView mTvExpertDesWechart;
    private TextView mTvExpertDesQq;
    private TextView mTvExpertMajor;
    private TextView mTvExpertDescription;
    private TextView mTvExpertMajorType;
    private Button mBtExpertCallTel;
    private Button mBtExpertCallSMS;

    /**
     * Request code passed with the CALL_PHONE permission request in onClick.
     */
    private int tel = 1;
    private int sms = 1;
    /**
     * Number taken from the server reply. It stays null until a reply sets it, and it then builds
     * both the "tel:" and the "smsto:" URIs.
     */
    private String mTelephone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating by hand, instead of passing a layout id, keeps the root view so initAnimation
        // can animate the whole page.
        View inflate = LayoutInflater.from(this).inflate(R.layout.activity_expert_info, null);
        setContentView(inflate);
        initView();
        initAnimation(inflate);
        initTitleBar();
        initData();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mTbExpertInfo = (TitleBar) findViewById(R.id.tb_expert_info);
        mIvExpertDesFace = (CircleImageView) findViewById(R.id.iv_expert_des_face);
        mTvExpertDesName = (TextView) findViewById(R.id.tv_expert_des_name);
        mTvExpertInfoTectitle = (TextView) findViewById(R.id.tv_expertInfo_tectitle);
        mTvExpertDesTel = (TextView) findViewById(R.id.tv_expert_des_tel);
        mTvExpertDesWechart = (TextView) findViewById(R.id.tv_expert_des_wechart);
        mTvExpertDesQq = (TextView) findViewById(R.id.tv_expert_des_qq);
        mTvExpertMajor = (TextView) findViewById(R.id.tv_expert_major);
        mTvExpertDescription = (TextView) findViewById(R.id.tv_expert_description);
        mTvExpertMajorType = (TextView) findViewById(R.id.tv_expert_majorType);
        mBtExpertCallTel = (Button) findViewById(R.id.bt_expert_CallTel);
        mBtExpertCallSMS = (Button) findViewById(R.id.bt_expert_CallSMS);
    }

    /**
     * 从网络获取数据
     */
    private void initData() {
        HashMap<String, String> params = new HashMap<>();
        // A missing "id" extra gives the empty string, so no request is sent and every view keeps
        // its layout content. The extra is read as a CharSequence and cast to String.
        String id = (String) getIntent().getExtras().getCharSequence("id", "");
        if (!id.equals("")) {
            // The expert id travels in the query string, so the params map stays empty.
            OkHttpClient.okHttpGetData(true, "http://api.example/mobile/expert/selectById.shtml?id=" +
                    id, params, new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(String response, int id) {
                    // A reply that does not parse into the bean gives null and is dropped, and so
                    // is one without a data object.
                    ATExpertDesBean desBean = JsonUtil.parseJsonToBean(response, ATExpertDesBean.class);
                    if (desBean == null) return;
                    ATExpertDesBean.DataBean data = desBean.getData();
                    if (data != null) {
                        // Kept for onClick. It stays null if the reply carries no telephone, which
                        // routes both buttons to the toast.
                        mTelephone = (String) data.getTelephone();
                        // Image loading is skipped for a null or empty photo path, so the face
                        // view keeps whatever image it already shows.
                        if (data.getPhoto() != null && !data.getPhoto().equals("")) {
                            ImageUtil.load(ATExpertInfoActivity.this, mIvExpertDesFace, (String) data.getPhoto());
                            LogUtil.e("PHOTO", "http://api.example//" + data.getPhoto());
                        }
                        mTvExpertDesName.setText(data.getName());
                        mTvExpertInfoTectitle.setText(data.getTectitle());
                        // Optional contact fields are written only when present, and
                        // String.valueOf turns the non-null value into display text.
                        if (data.getTelephone() != null) {
                            mTvExpertDesTel.setText(String.valueOf(data.getTelephone()));
                        }
                        if (data.getWechat() != null) {
                            mTvExpertDesWechart.setText(String.valueOf(data.getWechat()));
                        }
                        if (data.getQq() != null) {
                            mTvExpertDesQq.setText(String.valueOf(data.getQq()));
                        }
                        // The field values are cast to String before display, unlike the optional
                        // fields above, which go through String.valueOf.
                        mTvExpertMajor.setText((String) data.getDesfulfilment());
                        if (data.getDescription() != null) {
                            mTvExpertDescription.setText(String.valueOf(data.getDescription()));
                        }
                        mTvExpertMajorType.setText((String) data.getDesfield());
                    }
                }
            });
        }

    }

    /**
     * 动画
     */
    private void initAnimation(View inflate) {
        // Passing false lets each child keep its own interpolator instead of sharing the set's.
        AnimationSet set = new AnimationSet(false);

        // Pivots of 0.5 relative to the view itself put both the full turn and the 0-to-1 zoom
        // around the centre of the page.
        RotateAnimation rAni = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation
                .RELATIVE_TO_SELF, 0.5f);
        rAni.setDuration(2000);
        // Fill-after keeps the final state (upright, full size, opaque) once the animation ends.
        rAni.setFillAfter(true);
        set.addAnimation(rAni);

        ScaleAnimation sAni = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation
                .RELATIVE_TO_SELF, 0.5f);
        sAni.setDuration(2000);
        sAni.setFillAfter(true);
        set.addAnimation(sAni);

        AlphaAnimation aAni = new AlphaAnimation(0, 1);
        aAni.setDuration(2000);
        aAni.setFillAfter(true);
        set.addAnimation(aAni);

        // A duration set on an AnimationSet is pushed down to its children. The three 2000 ms
        // values above therefore all run in 1000 ms, together.
        set.setDuration(1000);
        inflate.startAnimation(set);
    }

    private void initTitleBar() {
        mTbExpertInfo.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The activity itself handles both buttons, and onClick tells them apart by view id.
        mBtExpertCallTel.setOnClickListener(this);
        mBtExpertCallSMS.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.bt_expert_CallTel) {
            if (mTelephone != null) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri
                        .parse("tel:" + mTelephone));
                // ACTION_CALL dials directly and needs CALL_PHONE already granted. Without it the
                // permission is requested and the tap returns.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission
                        .CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, tel);
                    return;
                }
                startActivity(intent);
            } else {
                // Shown when no reply has supplied a number yet, or the reply had none.
                ToastUtil.showShort(this, "没有该有用户联系电话!");
            }
        } else if (viewId == R.id.bt_expert_CallSMS) {
            if (mTelephone != null) {
                // ACTION_SENDTO with "smsto:" opens a messaging app addressed to the number
                // without sending anything. That is why, unlike the call, no permission check
                // happens here.
                Uri uri = Uri.parse("smsto:" + mTelephone);
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                startActivity(intent);
            } else {
                ToastUtil.showShort(this, "没有该有用户联系电话!");
            }
        }
    }
}
