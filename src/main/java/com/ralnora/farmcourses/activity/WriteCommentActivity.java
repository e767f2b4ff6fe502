/*
 * Screen where the user writes a comment on an article and sends it. onCreate lays out the view
 * and uses a bitmap held by MyApplication as the window background when one exists. It also
 * focuses the input and sizes the status-bar spacer. initUI reads the article id from the
 * launching intent. Sending builds an AhlReviewAddRequestEntity from the text, user id, article id
 * and device IP and posts it through mDataInterface; on success an UpdateComment event goes out on
 * EventBus and the screen closes.
 */
package com.ralnora.farmcourses.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.entity.entity.UpdateComment;
import com.ralnora.farmcourses.entity.request.AhlReviewAddRequestEntity;
import com.ralnora.farmcourses.util.IpHelper;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.ValueUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ypy.eventbus.EventBus;

public class WriteCommentActivity extends BaseActivity {

    private TextView tv_send;
    private EditText et_comment;

    @Override
    protected void findView() {

    }

    @Override
    protected void initUI() {
        // Defaults to 0 when the intent has no "article_id" extra, and that value is sent as-is in
        // the request.
        article_id = getIntent().getIntExtra("article_id", 0);
    }

    @Override
    protected void initListener() {

    }

    private int article_id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_comment);
        // When MyApplication holds no comment bitmap, the theme's own window background stays in
        // place.
        if (MyApplication.getInstance().getCommentItemBitmap() != null) {
            BitmapDrawable bd = new BitmapDrawable(MyApplication.getInstance().getCommentItemBitmap());
            getWindow().setBackgroundDrawable(bd);
        }

        tv_send = (TextView) findViewById(R.id.tv_send);
        et_comment = (EditText) findViewById(R.id.et_comment);
        et_comment.requestFocus();
        int statusBarHeight = 0;
        View statusView = findViewById(R.id.status);
        // Below API 19 the height stays 0, so the spacer keeps its layout height and only gets the
        // title-bar color.
        if (Build.VERSION.SDK_INT >= 19) {
            statusBarHeight = ValueUtil.getStatusBarHeight(this);
        }
        if (statusBarHeight > 0) {
            ViewGroup.LayoutParams params1 = statusView.getLayoutParams();
            // Changing the existing params object is enough here because no layout pass has run
            // yet in onCreate.
            params1.height = statusBarHeight;
        }
        statusView.setBackgroundColor(getResources().getColor(R.color.bg_title_bar));
    }

    public void BtnSendCommentOnClick(View v) {
        // Only exactly empty text is rejected; text made only of spaces passes and is sent.
        if (et_comment.getText().toString().equals("")) {
            ToastUtil.show(context,"请输入评论内容");
            return;
        }
        // Disabled to block repeat sends while the request is in flight; onFailure and the String
        // success path below enable it again.
        tv_send.setEnabled(false);

        AhlReviewAddRequestEntity requestEntity = new AhlReviewAddRequestEntity();
        requestEntity.setUserId(MyApplication.getInstance().getNGUserId());
        requestEntity.setArticleId(article_id);
        requestEntity.setContent(et_comment.getText().toString());
        requestEntity.setAppCode("Ngonline");
        requestEntity.setIpAddress(IpHelper.getIp(context));
        mDataInterface.ahlReviewAdd(context, requestEntity, new HttpResponse2(String.class) {
            @Override
            public void onSuccess(Object bean) {
                // The response is parsed as a String, and only that case counts as a posted
                // comment: UpdateComment is raised so listening screens can reload their comments,
                // then this screen closes.
                if (bean instanceof String) {
                    tv_send.setEnabled(true);
                    ToastUtil.show(context, "评论成功");
                    EventBus.getDefault().post(new UpdateComment());
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                tv_send.setEnabled(true);
                ToastUtil.show(context, error_msg);
            }
        });
    }

    public void BtnCancelOnClick(View v) {
        onBackPressed();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Zero animation ids drop the exit transition, so the screen disappears at once.
        overridePendingTransition(0, 0);
    }
}
