/*
 * Comment editor for one article. The id comes from the "article_id" extra (0 when absent), and
 * the window background reuses a bitmap stored on MyApplication when one exists. Send posts user
 * id, article id, text, app code and device IP through ahlReviewAdd, and on success it shows a
 * toast, hands an UpdateComment to c.a().e and finishes. Back and cancel both close without a
 * transition.
 */
package com.ralnora.farmnews.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnora.farmnews.R;
import com.ralnora.farmnews.activity.base.BaseActivity;
import com.ralnora.farmnews.app.MyApplication;
import com.ralnora.farmnews.entity.entity.UpdateComment;
import com.ralnora.farmnews.entity.request.AhlReviewAddRequestEntity;
import com.ralnora.farmnews.util.IpHelper;
import com.ralnora.farmnews.util.ToastUtil;
import com.ralnora.farmnews.util.http.HttpResponse2;
import com.ypy.eventbus.c;

public class WriteCommentActivity extends BaseActivity {

	TextView tv_send;
	private EditText et_comment;
	private int article_id;

	@Override
	protected void initUI() {

		Intent intent = getIntent();
		article_id = intent.getIntExtra("article_id", 0);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_write_comment);
		if (MyApplication.getInstance().getCommentItemBitmap() != null) {
			BitmapDrawable draw = new BitmapDrawable(MyApplication.getInstance().getCommentItemBitmap());
			this.getWindow().setBackgroundDrawable(draw);
		}
		tv_send = (TextView) findViewById(R.id.tv_send);
		et_comment = (EditText) findViewById(R.id.et_comment);
	}

	@Override
	protected void findView() {

	}

	@Override
	protected void initListener() {

	}

	public void BtnSendCommentOnClick(View v) {
		// Only exactly empty text is rejected; text made only of spaces is still sent.
		if (et_comment.getText().toString().equals("")) {
			ToastUtil.show(mContext, "请输入评论内容");
		} else {
			// Disabling the button until the request answers stops repeated taps from sending the
			// same comment twice; both callbacks enable it again.
			tv_send.setEnabled(false);
			AhlReviewAddRequestEntity requestEntity = new AhlReviewAddRequestEntity();
			requestEntity.setUserId(MyApplication.getInstance().getUserId());
			requestEntity.setArticleId(article_id);
			requestEntity.setContent(et_comment.getText().toString());
			requestEntity.setAppCode("ngonline");
			requestEntity.setIpAddress(IpHelper.getIp(mContext));
			mDataInterface.ahlReviewAdd(mContext, requestEntity, new HttpResponse2(String.class) {

				@Override
				public void onSuccess(Object obj) {
					if (obj instanceof String) {
						tv_send.setEnabled(true);
						ToastUtil.show(mContext, "评论成功");
						c.a().e(new UpdateComment());
						finish();
					}
				}

				@Override
				public void onFailure(int error, String msg) {
					tv_send.setEnabled(true);
					// The server's message is shown as is and the typed text stays in place, so
					// the user can retry.
					ToastUtil.show(mContext, msg);
				}
			});
		}
	}

	public void BtnCancelOnClick(View v) {
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Passing 0, 0 removes the exit animation, and BtnCancelOnClick goes through here too.
		overridePendingTransition(0, 0);
	}
}
