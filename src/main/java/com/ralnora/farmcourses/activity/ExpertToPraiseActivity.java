/*
 * Builds a rating screen in code: a five-star bar starting at five, a text box and a submit
 * button. On submit it sends the rating for one expert to the server through the shared data
 * interface. BaseActivity runs findView before initListener, which this screen needs, because the
 * listener is attached to the button findView creates. The button stays disabled from the send
 * until either callback runs.
 */
package com.ralnora.farmcourses.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.entity.request.ExpertPraiseRatingRequestEntity;
import com.ralnora.farmcourses.entity.response.ResponseEntity2;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;

/**
 * 去评优: the user rates the expert of the "expertId" extra with stars and a few words; once the
 * server takes the rating the screen closes.
 */
public class ExpertToPraiseActivity extends BaseActivity {

    private RatingBar ratingBar;
    private EditText contentEdit;
    private Button submitBtn;

    @Override
    protected void findView() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels: at density 2.0 that is 32 px on each side, and the cast
        // truncates, so density 1.5 gives 24.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        ratingBar = new RatingBar(this);
        ratingBar.setNumStars(5);
        // Whole-star steps mean the int cast in onClick loses nothing: a rating of 4.0 is sent as
        // 4.
        ratingBar.setStepSize(1);
        ratingBar.setRating(5);
        contentEdit = new EditText(this);
        contentEdit.setHint("说说您对专家的评价");
        submitBtn = new Button(this);
        submitBtn.setText("提交");
        root.addView(ratingBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(contentEdit);
        root.addView(submitBtn);
        setContentView(root);
    }

    @Override
    protected void initListener() {
        submitBtn.setOnClickListener(this);
    }

    @Override
    protected void initUI() {
        setTitle("去评优");
    }

    @Override
    public void onClick(View v) {
        // The activity itself is the click listener, so clicks from any other view are ignored.
        if (v != submitBtn) {
            return;
        }
        // Blank or whitespace-only text is refused here, before any request is built.
        if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
            ToastUtil.show(context, "请输入评价内容");
            return;
        }
        ExpertPraiseRatingRequestEntity entity = new ExpertPraiseRatingRequestEntity();
        // Without the extra, the expert id sent is 0.
        entity.setExpertId(getIntent().getIntExtra("expertId", 0));
        // This is the platform user's id (0 for the guest), not the id kept in the app's
        // preferences.
        entity.setUserId(MyApplication.getInstance().getNGUserId());
        entity.setRating((int) ratingBar.getRating());
        entity.setContent(contentEdit.getText().toString().trim());
        // Disabled until a callback runs, so repeated taps cannot send the same rating twice.
        submitBtn.setEnabled(false);
        mDataInterface.expertPariseRating(context, entity, new HttpResponse2(ResponseEntity2.class) {
            @Override
            public void onSuccess(Object bean) {
                submitBtn.setEnabled(true);
                ResponseEntity2 response = (ResponseEntity2) bean;
                // Code 1 is success and closes the screen. Any other code shows the server's
                // message and keeps the screen open for another try.
                if (response.getCode() == 1) {
                    ToastUtil.show(context, "评价成功");
                    finish();
                } else {
                    ToastUtil.show(context, response.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                submitBtn.setEnabled(true);
                ToastUtil.show(context, errorMsg);
            }
        });
    }
}
