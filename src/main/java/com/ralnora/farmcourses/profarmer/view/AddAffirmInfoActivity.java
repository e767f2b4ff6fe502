/*
 * Presents a form to pick one certification level from a single-choice list, pick a date and type
 * a department, then reports the result through EventBus. The level options come from ACache when
 * stored, otherwise from the server, and are then cached. When a FarmerAffirmViewModel arrives in
 * the intent, the form is prefilled from it and the toolbar offers delete instead of add.
 * levelList is shared by the tap handler, the prefill and the validation, which set and read each
 * item's selected flag. Add posts FarmerAffirmEvent with code 0 and the newly built model, delete
 * posts code 1 with the passed-in model, and both then close the screen through onBackPressed.
 */
package com.ralnora.farmcourses.profarmer.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DatePicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.entity.event.FarmerAffirmEvent;
import com.ralnora.farmcourses.profarmer.model.FarmerAffirmViewModel;
import com.ralnora.farmcourses.profarmer.model.SimpleResponseModel;
import com.ralnora.farmcourses.profarmer.model.SimpleViewModel;
import com.ralnora.farmcourses.profarmer.view.adapter.SimpleSelectRecyclerAdapter;
import com.ralnora.farmcourses.util.ACache;
import com.ralnora.farmcourses.util.NoScrollLinearLayoutManager;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 认定信息编辑页
 */

public class AddAffirmInfoActivity extends BaseActivity {
    private Toolbar toolbar;
    private RecyclerView recyclerLevel;
    private SimpleSelectRecyclerAdapter adapter;
    /**
     * Holds the level options. It is replaced by the list parsed from the cache, or filled from
     * the server response, and it decides which level counts as selected.
     */
    private List<SimpleViewModel> levelList = new ArrayList<>();
    private ProgressDialog progressDialog;
    private View llayoutAffirmTime;
    private TextView txtAffirmTime;
    private View llayoutAffirmDepartment;
    private EditText edtAffirmDepartment;

    /**
     * Non-null only when the screen is opened through the two-argument startActivity. It switches
     * the screen into edit mode, which shows the delete menu and prefills the fields.
     */
    private FarmerAffirmViewModel currentViewModel;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AddAffirmInfoActivity.class);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, FarmerAffirmViewModel viewModel) {
        Intent intent = new Intent(context, AddAffirmInfoActivity.class);
        // initUI reads the record back under this same key with getParcelableExtra, so the two
        // strings must match.
        intent.putExtra("extra_parcelable_object", viewModel);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findView() {
        setContentView(R.layout.activity_add_affirm_info);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        recyclerLevel = (RecyclerView) findViewById(R.id.recycler_level);

        llayoutAffirmTime = findViewById(R.id.llayout_affirm_time);
        ((TextView) llayoutAffirmTime.findViewById(R.id.text)).setText("认定时间");
        txtAffirmTime = (TextView) llayoutAffirmTime.findViewById(R.id.detail_text);
        // Clicks on this row reach onClick below, which opens the date picker.
        llayoutAffirmTime.setOnClickListener(this);

        llayoutAffirmDepartment = findViewById(R.id.llayout_affirm_department);
        ((TextView) llayoutAffirmDepartment.findViewById(R.id.text)).setText("认定部门");
        edtAffirmDepartment = (EditText) llayoutAffirmDepartment.findViewById(R.id.edit);
        edtAffirmDepartment.setMaxLines(1);
        // Pressing Enter in the department field only hides the keyboard, through keyListener.
        edtAffirmDepartment.setOnKeyListener(keyListener);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initUI() {
        toolbar.setTitle("认定信息");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.icon_back_24);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        progressDialog = new ProgressDialog(context);
        adapter = new SimpleSelectRecyclerAdapter();
        recyclerLevel.setLayoutManager(new NoScrollLinearLayoutManager(this, NoScrollLinearLayoutManager.VERTICAL, false));
        recyclerLevel.setNestedScrollingEnabled(false);
        recyclerLevel.setAdapter(adapter);
        // Gives the list single-choice behavior: the tapped row is marked selected, every other
        // row in levelList is cleared, and then all rows are redrawn.
        recyclerLevel.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < levelList.size(); i++) {
                    if (i == position) {
                        levelList.get(i).setSelected(true);
                    } else {
                        levelList.get(i).setSelected(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

        // Must run before addToolbarMenu and loadCertificationLevel, because both branch on
        // whether this is null.
        currentViewModel = getIntent().getParcelableExtra("extra_parcelable_object");
        addToolbarMenu();
        loadCertificationLevel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llayout_affirm_time:
                onDatePicker();
                break;
        }
    }

    private void addToolbarMenu() {
        if (currentViewModel != null) {
            toolbar.inflateMenu(R.menu.menu_delete);
        } else {
            toolbar.inflateMenu(R.menu.menu_add);
        }
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    // getCurrentViewModel shows a toast and returns null when a field is missing,
                    // so in that case nothing is posted and the screen stays open.
                    case R.id.item_add:
                        FarmerAffirmViewModel viewModel = getCurrentViewModel();
                        if (viewModel != null) {
                            EventBus.getDefault().post(new FarmerAffirmEvent(0, viewModel));
                            onBackPressed();
                        }
                        break;

                    case R.id.item_delete:
                        // Posts the record that was passed in, unchanged, tagged with code 1
                        // instead of the 0 used by add.
                        EventBus.getDefault().post(new FarmerAffirmEvent(1, currentViewModel));
                        onBackPressed();
                        break;
                }
                return true;
            }
        });
    }

    private void onDatePicker() {
        Calendar c = Calendar.getInstance();
        final DatePicker picker = new DatePicker(this);
        picker.setTopPadding(2);
        // With the current year Y, the picker spans Y-70 January 1 to Y+70 December 30 and starts
        // on January 1 of Y.
        picker.setRangeStart(c.get(Calendar.YEAR) - 70, 1, 1);//起始年
        picker.setRangeEnd(c.get(Calendar.YEAR) + 70, 12, 30);//结束年
        picker.setSelectedItem(c.get(Calendar.YEAR), 1, 1);
        // The picked parts are joined as year-month-day. This text is what getCurrentViewModel
        // later saves as the affirm time.
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                txtAffirmTime.setText(year + "-" + month + "-" + day);
            }
        });
        // Keeps the dialog title in step with the wheels before the user confirms. Each handler
        // uses the value of the wheel that moved and reads the other two from the picker.
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
            }
        });
        picker.show();
    }

    private void loadCertificationLevel() {
        // Loads only when the list is empty, so a repeated call keeps the current options.
        if (levelList.size() <= 0) {
            ACache mCache = ACache.get(this);
            String jsonString = mCache.getAsString("key_cache_certification_level");//读取缓存
            if (jsonString != null && jsonString.length() > 0) {
                Gson gson = new Gson();
                // Replaces the list object with the cached one. All selected flags are then
                // cleared so no selection stored in the JSON carries over; only the prefill and
                // taps set them.
                levelList = gson.fromJson(jsonString, new TypeToken<List<SimpleViewModel>>() {
                }.getType());
                for (SimpleViewModel vm : levelList) {
                    vm.setSelected(false);
                }
                showLevelList(levelList);
            } else {
                progressDialog.setMessage("数据获取中……");
                progressDialog.show();
                // With no cached list, the options are fetched from the server behind a progress
                // dialog, which is dismissed on both success and failure.
                mDataInterface.getCertificationLevel(this, new HttpResponse2(SimpleResponseModel.class) {
                    @Override
                    public void onSuccess(Object bean) {
                        progressDialog.dismiss();
                        SimpleResponseModel responseModel = (SimpleResponseModel) bean;
                        // A null or empty content list leaves levelList empty and caches nothing,
                        // so the next load asks the server again.
                        if (responseModel.getContent() != null && responseModel.getContent().size() > 0) {
                            for (SimpleResponseModel.SimpleResponseData data : responseModel.getContent()) {
                                levelList.add(new SimpleViewModel(data.getStatus(), data.getValue()));
                            }
                            // Serialization or cache errors are shown as a toast; showLevelList
                            // follows the put, so it is skipped in that case.
                            try {
                                mCache.put("key_cache_certification_level", new Gson().toJson(levelList));//设置缓存
                                showLevelList(levelList);
                            } catch (Exception e) {
                                ToastUtil.show(context, e.toString());
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        progressDialog.dismiss();
                        ToastUtil.show(context, "获取认定等级列表失败  statusCode:" + statusCode + "  errorMsg:" + errorMsg);
                    }
                });
            }
        }
    }

    /**
     * Adds the options to the adapter and then, in edit mode only, prefills the form from the
     * record.
     */
    private void showLevelList(List<SimpleViewModel> levelList) {
        adapter.addData(levelList);
        adapter.notifyDataSetChanged();

        if (currentViewModel != null) {
            loadCurrentLevel();
        }
    }

    private void loadCurrentLevel() {
        // Marks only the first level whose code equals the record's level code; if no level
        // matches, none is selected.
        for (SimpleViewModel level : levelList) {
            if (level.getCode().equals(currentViewModel.getLevelCode())) {
                level.setSelected(true);
                break;
            }
        }

        txtAffirmTime.setText(currentViewModel.getAffirmTime());
        edtAffirmDepartment.setText(currentViewModel.getAffirmDeparment());
    }

    /**
     * Builds a new record from the form, checking level, then time, then department in that order.
     * The first missing field shows its toast and the method returns null. For example, with a
     * level chosen and a time set but the department blank, the department toast appears and null
     * is returned.
     */
    private FarmerAffirmViewModel getCurrentViewModel() {
        FarmerAffirmViewModel viewModel = new FarmerAffirmViewModel();
        for (SimpleViewModel level : levelList) {
            // Takes the first selected level; the tap handler keeps at most one level selected.
            if (level.getSelected()) {
                viewModel.setLevelCode(level.getCode());
                viewModel.setLevelName(level.getName());
                break;
            }
        }
        if (TextUtils.isEmpty(viewModel.getLevelCode())) {
            ToastUtil.show(context, "请选择认定等级");
            viewModel = null;
        } else if (TextUtils.isEmpty(txtAffirmTime.getText())) {
            ToastUtil.show(context, "请选择认定时间");
            viewModel = null;
        } else if (TextUtils.isEmpty(edtAffirmDepartment.getText().toString())) {
            ToastUtil.show(context, "请填写认定部门");
            viewModel = null;
        } else {
            viewModel.setAffirmTime(txtAffirmTime.getText().toString());
            viewModel.setAffirmDeparment(edtAffirmDepartment.getText().toString());
        }
        return viewModel;
    }

   /**
    * Consumes Enter only on key down, where it hides the keyboard. The key-up of Enter and every
    * other key fall through to return false, so the EditText handles them as usual.
    */
   private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_ENTER:
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // This hides the keyboard; it stays hidden if it was not shown.
                        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        return true;
                    }
            }

            return false;
        }
    };

    @Override
    public void onBackPressed() {
        // Hides the keyboard first. Both menu actions and the toolbar's back arrow also close the
        // screen through this method.
        hideKeyboard();
        super.onBackPressed();
    }

    private void hideKeyboard() {
        // peekDecorView returns null when the window has no decor view yet; in that case there is
        // no window token to hide the keyboard against, so hiding is skipped.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
