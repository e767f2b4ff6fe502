/*
 * Screen where the user types a question for an expert. It reads the stored account id and the
 * industryType extra. On commit it checks that the trimmed text is non-empty and 10 to 200
 * characters long, then shows a progress overlay and calls updateAskExpert, which disables the
 * commit button. The back icon closes the page.
 */
package com.fenlenix.farmeraar.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.util.SPUtil;
import com.fenlenix.farmeraar.util.ToastUtil;

public class AskExpertTextActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView mIvTitleBack;
    private TextView mTvTitleName;
    private EditText mEditTextContent;
    private Button mBtnCommit;
    private SVProgressHUD mSvProgressHUD;



    private int industryType;
    private String accountId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_expert_text);
        // The layout resizes to make room for the keyboard, and the keyboard stays hidden when the
        // page opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager
                .LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        initView();
    }

    private void initView() {
        // With no saved account id, this becomes the string "-1".
        accountId = SPUtil.getInt(this, "accountId", -1) + "";
        // Defaults to -1 when the caller passes no industryType.
        industryType = getIntent().getIntExtra("industryType", -1);
        mIvTitleBack = (ImageView) findViewById(R.id.iv_title_back);
        mTvTitleName = (TextView) findViewById(R.id.tv_title_name);
        mEditTextContent = (EditText) findViewById(R.id.editText_content);
        mBtnCommit = (Button) findViewById(R.id.btn_commit);

        mBtnCommit.setOnClickListener(this);
        mIvTitleBack.setOnClickListener(this);
        mSvProgressHUD = new SVProgressHUD(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the back icon reaches finish here. The commit button falls through to the second
        // branch.
        if (id != R.id.btn_commit && id == R.id.iv_title_back) {
            finish();
        } else if (id == R.id.btn_commit) {
            submit();
        }
    }

    private void submit() {
        String content = mEditTextContent.getText().toString().trim();
        // An empty or all-space entry stops here with a single toast.
        if (TextUtils.isEmpty(content.trim())) {
            ToastUtil.showShort(getApplicationContext(), "请输入内容");
            return;
        }

        // The two length checks only show toasts and do not return, so the range test below
        // decides. For example, 9 characters shows the too-short toast and submits nothing, 10 or
        // 200 pass, and 201 shows only the too-long toast.
        if (content.length() < 10) {
            ToastUtil.showShort(getApplicationContext(), "提问内容不能少于10个字！");
        }
        if (content.length() > 200) {
            ToastUtil.showShort(getApplicationContext(), "提问内容不能超过200字！");
        }
        if (content.length() <= 200 && content.length() >= 10) {
            // The null guard means the overlay is shown only when it was created in initView.
            if (mSvProgressHUD != null) {
                mSvProgressHUD.showWithStatus("正在提交...");
            }
            updateAskExpert();
        }
    }

    private void updateAskExpert() {

        // Disabling the button stops a second tap from starting another submission while this one
        // is in progress.
        mBtnCommit.setEnabled(false);//防止重复提交

    }
}
