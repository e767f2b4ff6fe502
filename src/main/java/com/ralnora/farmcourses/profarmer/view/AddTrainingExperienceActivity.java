/*
 * Edits a free-text training experience of at most 60 characters and hands it back through
 * EventBus. Existing text passed to startActivity is placed in the field. A TextWatcher keeps a
 * "length/60" counter and turns it the warning color once the text is too long. The confirm item
 * rejects empty or over-long text with a toast; otherwise it posts a SecondEventBus carrying the
 * text and closes the screen through onBackPressed, which hides the keyboard first.
 */
package com.ralnora.farmcourses.profarmer.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.entity.event.SecondEventBus;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.ValueUtil;
import com.ypy.eventbus.EventBus;

/**
 * 培训经历编辑
 */
public class AddTrainingExperienceActivity extends BaseActivity {
    private static final String EXTRA_EDIT_CONTENT = "extra_edit_content";

    private Toolbar toolbar;
    private EditText editInfoContent;
    private TextView txtInfoCount;

    /**
     * The same limit drives the counter label, its color switch, and the confirm check and its
     * toast, so changing it here updates all of them.
     */
    private int characterMaxCount = 60;

    public static void startActivity(Context context,String content) {
        Intent intent = new Intent(context, AddTrainingExperienceActivity.class);
        intent.putExtra(EXTRA_EDIT_CONTENT, content);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findView() {
        setContentView(R.layout.activity_add_training_experience);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        editInfoContent = (EditText) findViewById(R.id.edit_info_content);
        txtInfoCount = (TextView) findViewById(R.id.txt_info_count);
    }

    @Override
    protected void initListener() {
        editInfoContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length counts Java chars. For example, 61 chars shows "61/60" in the warning
                // color, while exactly 60 stays gray.
                if(editInfoContent.getText().toString().length() > characterMaxCount){
                    txtInfoCount.setTextColor(getResources().getColor(R.color.warn_color_43));
                }else{
                    txtInfoCount.setTextColor(getResources().getColor(R.color.gray99));
                }
                txtInfoCount.setText(editInfoContent.getText().toString().length() + "/" + characterMaxCount);
            }
        });
    }

    @Override
    protected void initUI() {
        int statusBarHeight = 0;
        View statusView = findViewById(R.id.status_view);
        // Sets the status spacer to the status bar height only on KitKat and later and only when
        // that height is above 0; otherwise the layout's own height stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarHeight = ValueUtil.getStatusBarHeight(this);
        }
        if (statusBarHeight > 0) {
            statusView.getLayoutParams().height = statusBarHeight;
        }
        toolbar.setTitle("培训经历");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.icon_back_24);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        txtInfoCount.setText("0/" + characterMaxCount);
        addToolbarMenu();


        // Prefills only non-empty content; null or an empty string leaves the field blank.
        String content = getIntent().getStringExtra(EXTRA_EDIT_CONTENT);
        if(!TextUtils.isEmpty(content)){
            editInfoContent.setText(content);
        }
    }

    private void addToolbarMenu() {
        toolbar.inflateMenu(R.menu.menu_confirm);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.item_confirm:
                        // Checks for empty text first and over-long text second, so only text of 1
                        // to 60 chars is posted.
                        if (TextUtils.isEmpty(editInfoContent.getText().toString())) {
                            ToastUtil.show(context, "请填写培训经历");
                        }else if(editInfoContent.getText().toString().length() > characterMaxCount){
                            ToastUtil.show(context, "最多只能输入" + characterMaxCount + "个文字");
                        } else {
                            EventBus.getDefault().post(new SecondEventBus(editInfoContent.getText().toString()));
                            onBackPressed();
                        }
                        break;
                }
                return true;
            }
        });
    }

    @Override
    public void onBackPressed() {
        hideKeyboard();
        super.onBackPressed();
    }

    private void hideKeyboard() {
        // A null decor view means there is no window token yet, so hiding the keyboard is skipped.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
