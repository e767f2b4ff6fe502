/*
 * Lets the signed-in user review and edit a profile: name, avatar, gender, birth date, production
 * location, main industry, scale and its unit. findView builds the rows, sends their clicks to
 * onClick, and fetches the current profile to prefill them. Pickers and the two-level or
 * three-level selector dialogs then write straight into the row text views and into shared fields
 * that hold location names and industry ids. The title bar's confirm button checks that each
 * required row is filled, then either uploads a newly picked avatar first or goes straight to
 * updateUserInfo, which reads those views and fields back into one update request and finishes the
 * screen on success.
 */
package com.ralnora.farmcourses.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.widget.WheelView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.entity.entity.BaseResponBo;
import com.ralnora.farmcourses.entity.event.SecondEventBus;
import com.ralnora.farmcourses.entity.response.UserInfoUpdateRequestModel;
import com.ralnora.farmcourses.ngonline.model.IndustryInfoResponseBo;
import com.ralnora.farmcourses.ngonline.model.IndustryTypeResponseBo;
import com.ralnora.farmcourses.ngonline.model.NGCityResponseBo;
import com.ralnora.farmcourses.ngonline.model.NGProvinceResponseBo;
import com.ralnora.farmcourses.ngonline.model.NGRegionResponseBo;
import com.ralnora.farmcourses.ngonline.model.NGUserRequestBo;
import com.ralnora.farmcourses.ngonline.model.NGUserResponseBo;
import com.normetix.dbutil.model.CityModel;
import com.normetix.dbutil.model.ProvinceModel;
import com.normetix.dbutil.model.CountyModel;
import com.ralnora.farmcourses.util.AliYunOssUtil;
import com.ralnora.farmcourses.util.AnalyticsUtil;
import com.ralnora.farmcourses.util.BitmapUtil;
import com.ralnora.farmcourses.util.GlideLoader;
import com.ralnora.farmcourses.util.ImageViewUtil;
import com.ralnora.farmcourses.util.StringLengthUtil;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.UserInfo;
import com.ralnora.farmcourses.util.UserManager;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ralnora.farmcourses.widget.CircleImageView;
import com.ralnora.farmcourses.widget.TitleBar;
import com.normetix.business.user.tool.UserInfoTool;
import com.normetix.common.view.jdselector.DataProvider;
import com.normetix.common.view.jdselector.ISelectAble;
import com.normetix.common.view.jdselector.SelectedListener;
import com.normetix.common.view.jdselector.Selector;
import com.normetix.common.view.jdselector.SelectorDialog;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The row views register this activity itself as their click listener, so every row tap arrives in
 * onClick below.
 */
public class ModifyPortraitActivity extends BaseActivity {
    private CircleImageView iv_portrait;


    private TitleBar modifyInfoTitleBar;

    private TextView sexTxt;
    private TextView brithdayTxt;
    private TextView industryRegionTxt;    // 生产所在地
    private TextView mainIndustryTxt;        // 主体产业
    private TextView unitTxt;                // 规模单位
    private EditText soilAreaEdit;            // 产业规模
    private Button soilAreaBtn;

    private EditText nameEdit;

    private List<CityModel> cityRealmModels;
    private List<CountyModel> regionRealmModels;
    private List<ProvinceModel> provinceRealmModels;

    /**
     * Production location names, filled from the loaded profile or from the region selector, and
     * sent as industry province, city and region by updateUserInfo.
     */
    private String cityName;
    private String provinceName;
    private String regionName;
    private String regionCode;

    /**
     * Compressed copy of the picked image, used only as the preview in iv_portrait.
     */
    private Bitmap bitmap;
    /**
     * A non-empty value makes the confirm button upload the avatar before saving the profile.
     */
    private String localAvatarPath;//本地图片路径
    /**
     * Public URL of the uploaded avatar; set only after an upload succeeds, cleared on upload
     * failure, and added to the request only when non-empty.
     */
    private String selectedImageUrl;

    /**
     * Shared by the initial profile load and the submit flow; every success and failure path of
     * those two flows dismisses it.
     */
    private ProgressDialog progressDialog;

    /**
     * The industry type and item last chosen in the industry selector; both stay null until the
     * user picks one in this session, which the unit row checks.
     */
    private IndustryTypeResponseBo.IndustryTypeBo selectedIndustryTypeBo;
    private IndustryInfoResponseBo.IndustryInfoBo selectedIndustryInfoBo;

    /**
     * Ids sent with the update; prefilled from the loaded profile and replaced when the industry
     * selector finishes, so they are kept even if the user never opens the selector.
     */
    private String industryInfoID;
    private String industryTypeID;

    public static final String IndustryDataCache = "IndustryDataCache";// 缓存
    private IndustryTypeResponseBo industryTypeBos;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds every row, wires its listener and starts the profile request; the progress dialog
     * created at the end is reused by submit, so it exists before the confirm button can be
     * pressed.
     */
    @Override
    protected void findView() {
        // The layout must be set before any findViewById call below, or those lookups find
        // nothing.
        setContentView(R.layout.activity_modify_portrait);

        modifyInfoTitleBar = (TitleBar) findViewById(R.id.title_modify_info);
        modifyInfoTitleBar.setTitle("资料填写");
        modifyInfoTitleBar.setRightButtonVisibility(View.VISIBLE);
        modifyInfoTitleBar.setRightButtonTitle("确定");

        modifyInfoTitleBar.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Checks the required rows in a fixed order and stops at the first empty one with a toast;
        // for example, with name and gender filled but no birth date, only the birth-date prompt
        // is shown and nothing is sent.
        modifyInfoTitleBar.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(nameEdit.getText())) {

                    ToastUtil.show(context, "请输入姓名");

                } else if (TextUtils.isEmpty(sexTxt.getText())) {

                    ToastUtil.show(context, "请选择性别");

                } else if (TextUtils.isEmpty(brithdayTxt.getText())) {

                    ToastUtil.show(context, "请选择出生年月");

                } else if (TextUtils.isEmpty(industryRegionTxt.getText())) {

                    ToastUtil.show(context, "请选择生产所在地");

                } else if (TextUtils.isEmpty(mainIndustryTxt.getText())) {
                    ToastUtil.show(context, "请选择主体产业");
                } else if (TextUtils.isEmpty(soilAreaEdit.getText())) {
                    ToastUtil.show(context, "请输入产业规模");
                } else if (TextUtils.isEmpty(unitTxt.getText())) {
                    ToastUtil.show(context, "请输入规模单位");
                } else {

                    // The dialog stays up until updateUserInfo's response or an upload failure
                    // dismisses it.
                    progressDialog.setMessage("提交中……");
                    progressDialog.show();

                    // Without a newly picked image the profile is saved directly; otherwise the
                    // upload's success callback calls updateUserInfo, so the new avatar URL goes
                    // into the same request.
                    if (TextUtils.isEmpty(localAvatarPath)) {
                        updateUserInfo();
                    } else {
                        updateUserAvatar(localAvatarPath);// 提交了图片后，会进行接口调用
                    }
                }
            }
        });

        // Each row is an included layout whose text child holds the label and whose detail_text or
        // edit child holds the value that is read on submit.
        View select_sex = findViewById(R.id.select_sex);
        ((TextView) select_sex.findViewById(R.id.text)).setText("性别");

        sexTxt = (TextView) select_sex.findViewById(R.id.detail_text);
        select_sex.setOnClickListener(this);

        View select_brithday = findViewById(R.id.select_brithday);
        ((TextView) select_brithday.findViewById(R.id.text)).setText("出生年月");
        brithdayTxt = (TextView) select_brithday.findViewById(R.id.detail_text);
        select_brithday.setOnClickListener(this);

        View select_industry_region = findViewById(R.id.select_industry_region);
        ((TextView) select_industry_region.findViewById(R.id.text)).setText("产业所在地");
        industryRegionTxt = (TextView) select_industry_region.findViewById(R.id.detail_text);
        select_industry_region.setOnClickListener(this);

        View select_main_industry = findViewById(R.id.select_main_industry);
        ((TextView) select_main_industry.findViewById(R.id.text)).setText("主体产业");
        mainIndustryTxt = (TextView) select_main_industry.findViewById(R.id.detail_text);
        select_main_industry.setOnClickListener(this);

        View select_soil_area = findViewById(R.id.select_soil_area);
        ((TextView) select_soil_area.findViewById(R.id.text)).setText("产业规模");
        soilAreaEdit = (EditText) select_soil_area.findViewById(R.id.edit);
        soilAreaEdit.setMaxLines(1);
        // Until the industry selector hides it, a tap on this button only shows a prompt to choose
        // the industry type first.
        soilAreaBtn = (Button) findViewById(R.id.btn_soil_area);
        soilAreaBtn.setOnClickListener(this);
        // Enter on key-down only hides the keyboard and consumes the event, so the single-line
        // field never receives it; other keys and the key-up pass through unchanged.
        soilAreaEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN) {

                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    return true;
                }

                return false;
            }
        });

        View select_unit = findViewById(R.id.select_unit);
        ((TextView) select_unit.findViewById(R.id.text)).setText("规模单位");
        unitTxt = (TextView) select_unit.findViewById(R.id.detail_text);
        select_unit.setOnClickListener(this);

        // This row has no value view; a tap only opens ConcernGroupActivity.
        View select_concern_group = findViewById(R.id.select_concern_group);
        ((TextView) select_concern_group.findViewById(R.id.text)).setText("关注话题");
        select_concern_group.setOnClickListener(this);


        // 用户名
        View name = findViewById(R.id.name);
        ((TextView) name.findViewById(R.id.text)).setText("用户名");
        nameEdit = (EditText) name.findViewById(R.id.edit);
        nameEdit.setHint("请输入用户名");
        nameEdit.setMaxLines(1);
        // Prefills the name stored in the application object, so an unchanged name is resent as
        // is.
        nameEdit.setText(MyApplication.getInstance().getUserName());
        nameEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN) {

                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                    return true;
                }
                return false;
            }
        });


        //修改头像
        iv_portrait = (CircleImageView) findViewById(R.id.iv_portrait);
        findViewById(R.id.btn_avatar).setOnClickListener(this);

        String urlPortrait = MyApplication.getInstance().getUserHeadImg();

        // The stored avatar is loaded only when its URL is non-empty; otherwise the layout's
        // default image stays.
        if (urlPortrait != null && urlPortrait.length() > 0) {
            ImageViewUtil.setUserAvatarWithURLString(context, urlPortrait, iv_portrait);
        }

        // Created here and reused by submit, which is why submit resets the message before showing
        // it again.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("获取中……");
        progressDialog.show();

        // 获取个人信息
        NGUserRequestBo requestBo = new NGUserRequestBo();
        requestBo.setUserId(MyApplication.getInstance().getNGUserId());
        // On code 1 the response fills every row and also sets the location names and industry
        // ids, so a submit that never touches the selectors resends the loaded values.
        mDataInterface.getNGUserInfo(context, requestBo, new HttpResponse2(NGUserResponseBo.class) {
            @Override
            public void onSuccess(Object bean) {
                NGUserResponseBo userResponseBo = (NGUserResponseBo) bean;
                if (userResponseBo.getCode() == 1) {
                    // Gender 1 shows 男 and any other value shows 女; updateUserInfo maps back the
                    // other way, 男 to 1 and anything else to 2.
                    sexTxt.setText(userResponseBo.getContent().getUserGender() == 1 ? "男" : "女");
                    brithdayTxt.setText(userResponseBo.getContent().getUserBirthday());
                    // The row shows the three names joined with no separator, for example province
                    // A, city B and region C show as ABC, while the region selector later shows
                    // only the most specific name.
                    industryRegionTxt.setText(userResponseBo.getContent().getIndustryProvince()
                            + userResponseBo.getContent().getIndustryCity()
                            + userResponseBo.getContent().getIndustryRegion());

                    provinceName = userResponseBo.getContent().getIndustryProvince();
                    cityName = userResponseBo.getContent().getIndustryCity();
                    regionName = userResponseBo.getContent().getIndustryRegion();
                    soilAreaEdit.setText(userResponseBo.getContent().getIndustryScale());
                    unitTxt.setText(userResponseBo.getContent().getIndustryUnit());
                    // Type name and industry name are joined with four spaces, the same format
                    // onIndustryPicker writes.
                    mainIndustryTxt.setText(userResponseBo.getContent().getIndustryTypeName() + "    "
                            + userResponseBo.getContent().getIndustryName());

                    industryInfoID = userResponseBo.getContent().getIndustryId();
                    industryTypeID = userResponseBo.getContent().getIndustryTypeId();
                    progressDialog.dismiss();
                } else {
                    ToastUtil.show(context, userResponseBo.getMessage());
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                progressDialog.dismiss();
                // The failure toast includes the HTTP status code and the error text.
                ToastUtil.show(context, "获取个人信息失败  statusCode:" + statusCode + "  errorMsg:" + errorMsg);
            }
        });


    }

    @Override
    protected void initUI() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Dispatches on view id; only the views that findView registered with this listener reach
     * here.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.select_sex) {
            onSexPicker();// 修改性别
        } else if (id == R.id.select_brithday) {
            onYearMonthDayPicker();// 修改生日
        } else if (id == R.id.select_concern_group) {
            Intent intent = new Intent(context, ConcernGroupActivity.class);
            startActivity(intent);
        } else if (id == R.id.btn_avatar) {
            BtnModifyPortraitClick();
        } else if (id == R.id.select_industry_region) {
            onIndustryResgionPicker();// 产业生产地
        } else if (id == R.id.select_main_industry) {
            onIndustryPicker();
        } else if (id == R.id.btn_soil_area) {
            // Reached only while the scale button is visible, which ends once an industry is
            // picked.
            ToastUtil.show(context, "请先选择产业类型");

        } else if (id == R.id.select_unit) {
            // A unit can be picked only after an industry was chosen in this session and only if
            // that industry has no fixed unit; a unit that was only loaded with the profile still
            // leads to the first prompt.
            if (selectedIndustryInfoBo == null) {
                ToastUtil.show(context, "请优先选择产业类型");
                return;
            }
            if (!TextUtils.isEmpty(selectedIndustryInfoBo.getUnit())) {
                ToastUtil.show(context, "已有单位，无需选择");
            } else {
                onUnitPicker();
            }

        }
    }

    /**
     * 头像修改
     */
    public void BtnModifyPortraitClick() {
        // Opens a single-select image picker with camera capture and cropping; the chosen path
        // comes back through onActivityResult.
        ImageConfig imageConfig
                = new ImageConfig.Builder(
                new GlideLoader())
                // 状态栏颜色
                .steepToolBarColor(getResources().getColor(R.color.green))
                // 标题的背景颜色
                .titleBgColor(getResources().getColor(R.color.green))
                // 提交按钮字体的颜色
                .titleSubmitTextColor(getResources().getColor(R.color.white))
                // 标题颜色
                .titleTextColor(getResources().getColor(R.color.white))
                .steepToolBarColor(getResources().getColor(R.color.black))
                // 开启单选
                .singleSelect()
                // 开启拍照功能
                .showCamera()
                // 裁剪
                .crop()
                // 拍照后存放的图片路径
                .filePath("/ImageSelector/Pictures")
                .build();

        ImageSelector.open(this, imageConfig);   // 开启图片选择器
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only this request code with RESULT_OK is handled; the first path in the select_result
        // list becomes both the preview bitmap and the path that submit uploads.
        if (requestCode == 1002 && resultCode == RESULT_OK) {

            if (data != null) {
                // 图片选择结果回调
                List<String> pathList = data.getStringArrayListExtra("select_result");
                if (pathList.size() > 0) {


                    bitmap = BitmapUtil.compressBitmap(context, pathList.get(0));
                    localAvatarPath = pathList.get(0);
                }
                // If the list is empty, the bitmap from an earlier pick, or null, is set again.
                iv_portrait.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When launched with extras whose from value is register, back opens MainActivity and
        // finishes this screen. Any other launch, including one with no extras, uses the default
        // back behaviour, and the title bar's left button takes the same path.
        if (getIntent().getExtras() == null) {
            super.onBackPressed();
        } else {
            String from = getIntent().getExtras().getString("from");
            if (!TextUtils.isEmpty(from) && from.equals("register")) {
                Intent intent = new Intent(context, MainActivity.class);
                startActivity(intent);
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, which ends the page before the superclass pauses.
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
    }

    public void BtnSaveClick(View view) {
        // Only warns when the measured name length exceeds 20; it neither blocks nor saves
        // anything.
        if (StringLengthUtil.length(nameEdit.getText().toString()) > 20) {
            ToastUtil.show(context, "最多只能输入10个中文或20个字符");
        }
    }

    private void onSexPicker() {
        // Starts on 男 at index 0 and writes the picked label into sexTxt, which updateUserInfo
        // later turns into 1 or 2.
        String[] selectItems = {"男", "女"};
        OptionPicker picker = new OptionPicker(this, selectItems);
        picker.setOffset(1);
        picker.setSelectedIndex(0);
        picker.setTextSize(12);
        picker.setLineConfig(new WheelView.LineConfig(0.3f));// 线配置
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                sexTxt.setText(item);
            }
        });
        picker.show();
    }

    private void onYearMonthDayPicker() {

        // The range spans 70 years either side of the current year: in year Y it runs from Y-70,
        // month 1, day 1 to Y+70, month 12, day 30, with Y, month 1, day 1 preselected.
        java.util.Calendar c = Calendar.getInstance();
        DatePicker picker = new DatePicker(this);
        picker.setTopPadding(2);
        picker.setRangeStart(c.get(Calendar.YEAR) - 70, 1, 1);
        picker.setRangeEnd(c.get(Calendar.YEAR) + 70, 12, 30);
        picker.setSelectedItem(c.get(Calendar.YEAR), 1, 1);
        // The picked parts are joined with hyphens as year-month-day, and that text is sent as the
        // birthday.
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                brithdayTxt.setText(year + "-" + month + "-" + day);
            }
        });
        // While a wheel turns, the title previews the date from that wheel's new value and the
        // other wheels' current selections.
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

    private void onUnitPicker() {
        // Only reached when the chosen industry has no fixed unit; the picked label is written
        // into unitTxt and sent as the industry unit.
        String[] selectItems = {"亩", "只/羽/头", "公顷"};
        OptionPicker picker = new OptionPicker(this, selectItems);
        picker.setOffset(1);
        picker.setSelectedIndex(0);
        picker.setTextSize(12);
        picker.setLineConfig(new WheelView.LineConfig(0.3f));// 线配置
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                unitTxt.setText(item);
            }
        });
        picker.show();
    }

    private void onIndustryResgionPicker() {
        // Three-level selector whose levels are loaded on demand from the server, each one fed the
        // id chosen one level above.
        SelectorDialog dialog = new SelectorDialog(this);
        Selector selector = new Selector(this, 3, "产业所在地");
        // currentDeep 0, 1 and 2 load provinces, the cities of the chosen province, and the
        // regions of the chosen city; preId is the id of the item chosen at the level above.
        selector.setDataProvider((currentDeep, preId, receiver) -> {
            switch (currentDeep) {
                case 0:
                    getProvinceData(receiver);
                    break;
                case 1:
                    getCityData(preId, receiver);
                    break;
                case 2:
                    getRegionData(preId, receiver);
                    break;
            }
        });

        // Receives one chosen item per level, so indices 0 to 2 are province, city and region.
        selector.setSelectedListener(selectAbles -> {
            this.provinceName = selectAbles.get(0).getName();
            this.cityName = selectAbles.get(1).getName();
            this.regionName = selectAbles.get(2).getName();

            // The row shows only the most specific non-empty name: province P, city C and an empty
            // region give C, while all three set give the region.
            String regionText = this.provinceName;
            if (!TextUtils.isEmpty(this.cityName)) {
                regionText = this.cityName;
            }
            if (!TextUtils.isEmpty(this.regionName)) {
                regionText = this.regionName;
            }

            industryRegionTxt.setText(regionText);
            dialog.dismiss();
        });

        dialog.init(this, selector);
        dialog.show();
    }

    private void getProvinceData(DataProvider.DataReceiver receiver) {
        // On code 1 the whole province list goes to the selector; a non-1 code or a failure is
        // only logged, and the receiver gets nothing for that level.
        mDataInterface.getNGOnlineProvinceList(context, "", new HttpResponse2(NGProvinceResponseBo.class) {
            @Override
            public void onSuccess(Object bean) {
                NGProvinceResponseBo provinceList = (NGProvinceResponseBo) bean;
                if (provinceList.getCode() == 1) {

                    receiver.send(getSelectableProvince(provinceList.getContent().getProvinceList()));

                } else {
                    Log.e(TAG, provinceList.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                Log.e(TAG, errorMsg);
            }
        });
    }

    private List<ISelectAble> getSelectableProvince(List<NGProvinceResponseBo.NGProvinceBo> provinceList) {
        List<ISelectAble> items = new ArrayList<>();
        // Each province is added as it is, because the province item type is itself an
        // ISelectAble.
        for (NGProvinceResponseBo.NGProvinceBo province : provinceList) {
            items.add(province);
        }

        return items;
    }

    private void getCityData(int provinceId, DataProvider.DataReceiver receiver) {
        // Downloads the full city list on each request and filters it locally by province id.
        mDataInterface.getNGOnlineCityList(context, "", new HttpResponse2(NGCityResponseBo.class) {
            @Override
            public void onSuccess(Object bean) {
                NGCityResponseBo cityList = (NGCityResponseBo) bean;
                if (cityList.getCode() == 1) {
                    receiver.send(getSelectableCity(provinceId, cityList.getContent().getCityList()));
                } else {
                    Log.e(TAG, cityList.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                Log.e(TAG, errorMsg);
            }
        });
    }

    private List<ISelectAble> getSelectableCity(int provinceId, List<NGCityResponseBo.NGCityBo> cityList) {
        List<ISelectAble> items = new ArrayList<>();
        for (NGCityResponseBo.NGCityBo city : cityList) {
            // Keeps only cities whose province id equals the chosen one; for example provinceId 3
            // keeps the cities with province id 3, and an id with no match gives an empty level.
            if (city.getProvinceId() == provinceId) {
                items.add(city);
            }
        }

        return items;
    }

    private void getRegionData(int cityId, DataProvider.DataReceiver receiver) {
        // Like the city level, this fetches every region and filters locally by the chosen city
        // id.
        mDataInterface.getNGOnlineRegionList(context, "", new HttpResponse2(NGRegionResponseBo.class) {
            @Override
            public void onSuccess(Object bean) {
                NGRegionResponseBo regionList = (NGRegionResponseBo) bean;
                if (regionList.getCode() == 1) {
                    receiver.send(getSelectableRegion(cityId, regionList.getContent().getRegionList()));
                } else {
                    Log.e(TAG, regionList.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                Log.e(TAG, errorMsg);
            }
        });
    }

    private List<ISelectAble> getSelectableRegion(int cityId, List<NGRegionResponseBo.NGRegionBo> regionList) {
        List<ISelectAble> items = new ArrayList<>();
        for (NGRegionResponseBo.NGRegionBo regionBo : regionList) {
            // Only regions whose city id matches are offered; no match leaves the level empty.
            if (regionBo.getCityId() == cityId) {
                items.add(regionBo);
            }
        }

        return items;
    }

    private void updateUserAvatar(String localPath) {
        // Submit calls this only with a non-empty path, so the early return only guards other
        // callers.
        if (TextUtils.isEmpty(localPath)) {
            return;
        }

        // The object key ends with the file name of the local path. For example, path "/x/y/a.jpg"
        // with user ID "42" gives "img/normetix-ask/1hwj/profile42/avatar/a.jpg".
        final String[] splitPath = localPath.split("/");
        // The user id is read from the stored login info and becomes part of the object key.
        String userID = UserManager.getUserLoginInfo(ModifyPortraitActivity.this).getId();
        String objectKey = "img/normetix-ask/1hwj/profile" + userID + "/avatar/" + splitPath[splitPath.length - 1];

        AliYunOssUtil aliYunOssUtil = new AliYunOssUtil(context);
        // Both outcomes post their UI work through runOnUiThread, so the listener is not assumed
        // to run on the main thread.
        aliYunOssUtil.asyncPutObjectFromLocalFile(localPath, objectKey, new AliYunOssUtil.UploadFileListener() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {

                // Built from the same split path and user id as objectKey, so the URL names the
                // object just uploaded.
                selectedImageUrl = getImageAliPath(splitPath);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateUserInfo();
                    }
                });

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                selectedImageUrl = null;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(context, "上传照片失败");
                        progressDialog.dismiss();
                    }
                });
            }

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }

        });

    }

    private String getImageAliPath(String[] splitPath) {
        // Adds the public host in front of the same key layout used for the upload; the user id is
        // read again, so it must match the id used for objectKey.
        return "http://appfiles.example/img/normetix-ask/1hwj/profile" + UserManager.getUserLoginInfo(ModifyPortraitActivity.this).getId() + "/avatar/" + splitPath[splitPath.length - 1];
    }

    private void updateUserInfo() {
        // Builds the request from the row texts and the shared fields, so it runs on the UI thread
        // after the rows are filled, both from submit and from the upload's success callback.
        final UserInfo currentUser = UserManager.getUserLoginInfo(getApplicationContext());
        UserInfoUpdateRequestModel userInfoUpdateRequestModel = new UserInfoUpdateRequestModel();
        userInfoUpdateRequestModel.setAccoundId(currentUser.getNjtg_accountId());


        userInfoUpdateRequestModel.setUserId(MyApplication.getInstance().getNGUserId());
        // Any text other than 男, including an empty row, is sent as 2.
        userInfoUpdateRequestModel.setUserGender("男".equals(sexTxt.getText().toString()) ? 1 : 2);
        userInfoUpdateRequestModel.setUserBirthday(brithdayTxt.getText().toString());
        userInfoUpdateRequestModel.setIndustryTypeId(industryTypeID);
        userInfoUpdateRequestModel.setIndustryId(industryInfoID);
        userInfoUpdateRequestModel.setIndustryScale(soilAreaEdit.getText().toString());
        userInfoUpdateRequestModel.setIndustryUnit(unitTxt.getText().toString());

        userInfoUpdateRequestModel.setUserName(nameEdit.getText().toString());
        if (!TextUtils.isEmpty(selectedImageUrl))
            userInfoUpdateRequestModel.setAvatarData(selectedImageUrl);

        // this is the detail address;
        userInfoUpdateRequestModel.setProvince(MyApplication.getInstance().getNormetixBiz().userInfo.getLocation().getProvince().areaName);
        // Province, city and county come from the stored location of the business user object;
        // they are separate from the production location set below.
        userInfoUpdateRequestModel.setCity(MyApplication.getInstance().getNormetixBiz().userInfo.getLocation().getCity().areaName);
        userInfoUpdateRequestModel.setRegion(MyApplication.getInstance().getNormetixBiz().userInfo.getLocation().getCounty().areaName);

        // 生产所在地
        userInfoUpdateRequestModel.setIndustryProvince(provinceName);
        userInfoUpdateRequestModel.setIndustryCity(cityName);
        userInfoUpdateRequestModel.setIndustryRegion(regionName);

        // The industry location repeats the region name, paired with the regionCode field.
        userInfoUpdateRequestModel.setIndustryLocation(regionName);
        userInfoUpdateRequestModel.setIndustryLocationCode(regionCode);

        mDataInterface.updateUserInfo(context, userInfoUpdateRequestModel, new HttpResponse2(BaseResponBo.class) {
            @Override
            public void onSuccess(Object bean) {
                BaseResponBo data = (BaseResponBo) bean;
                // The dialog is dismissed before the code is checked, so it closes whatever the
                // server answers.
                progressDialog.dismiss();
                // Only code 1 counts as success: it refreshes the stored user, posts a
                // SecondEventBus carrying 22 for subscribers, and closes the screen; other codes
                // keep the screen open and show the server message.
                if (data.getCode() == 1) {
                    ToastUtil.show(context, "提交成功");
                    // the saved name is read back into the signed-in user (我的 shows it)
                    UserInfoTool.getDefault().userInfoQuery(MyApplication.getInstance().getNGUserId());
                    EventBus.getDefault().post(new SecondEventBus("22"));
                    ModifyPortraitActivity.this.finish();
                } else {
                    ToastUtil.show(context, data.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {

                // The failure toast includes the status code and error text, and the dialog is
                // dismissed so the user can try again.
                ToastUtil.show(context, "提交信息失败  statusCode:" + statusCode + "  errorMsg:" + errorMsg);
                progressDialog.dismiss();
            }
        });
    }

    /**
     * 主体产业
     */

    private void onIndustryPicker() {
        // Two-level selector: level 0 lists industry types, and level 1 lists the industry items
        // for the type chosen there.
        SelectorDialog dialog = new SelectorDialog(this);
        Selector selector = new Selector(this, 2, "主体产业");

        selector.setDataProvider(new DataProvider() {
            @Override
            public void provideData(int currentDeep, int preId, DataReceiver receiver) {
                // As with the region selector, preId carries the id chosen at level 0 into the
                // level 1 request.
                switch (currentDeep) {
                    case 0:
                        getIndustryType(receiver);
                        break;
                    case 1:
                        getIndustryInfo(preId, receiver);

                        break;
                }
            }

        });

        selector.setSelectedListener(new SelectedListener() {
            @Override
            public void onAddressSelected(ArrayList<ISelectAble> selectAbles) {

                // Writes the type and item names separated by four spaces, matching the format
                // used when the profile is loaded.
                mainIndustryTxt.setText(selectAbles.get(0).getName() + "    " + selectAbles.get(1).getName());
                // Each chosen item returns its response object through getArg, which is cast back
                // to read the ids and the unit.
                selectedIndustryTypeBo = (IndustryTypeResponseBo.IndustryTypeBo) selectAbles.get(0).getArg();
                selectedIndustryInfoBo = (IndustryInfoResponseBo.IndustryInfoBo) selectAbles.get(1).getArg();

                industryTypeID = selectedIndustryTypeBo.getTypeId();
                industryInfoID = selectedIndustryInfoBo.getIndustryId();

                // A fixed unit fills the unit row and blocks the unit picker; without one the row
                // is cleared, so submit fails its unit check until the user picks a unit.
                if (!TextUtils.isEmpty(selectedIndustryInfoBo.getUnit())) {
                    // 已有单位，无需自行选择
                    unitTxt.setText(selectedIndustryInfoBo.getUnit());
                } else {
                    unitTxt.setText("");// 初始化单位
                }
                // Hiding the button exposes the scale field for input once an industry is known.
                soilAreaBtn.setVisibility(View.GONE);

                dialog.dismiss();
            }
        });

        dialog.init(this, selector);
        dialog.show();
    }

    private void getIndustryType(DataProvider.DataReceiver receiver) {
        // Sends no request body; on code 1 every industry type goes to the selector, otherwise the
        // message or error is only logged.
        mDataInterface.getIndustryType(context, null, new HttpResponse2(IndustryTypeResponseBo.class) {
            @Override
            public void onSuccess(Object bean) {
                IndustryTypeResponseBo data = (IndustryTypeResponseBo) bean;
                if (data.getCode() == 1) {
                    receiver.send(getSelectableIndustryType(data.getContent()));
                } else {
                    Log.e(TAG, data.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                Log.e(TAG, errorMsg);
            }
        });
    }

    private void getIndustryInfo(int preId, DataProvider.DataReceiver receiver) {
        // Fetches the full item list each time and leaves filtering by the chosen type to
        // getSelectableIndustryInfo.
        mDataInterface.getIndustryInfo(context, null, new HttpResponse2(IndustryInfoResponseBo.class) {
            @Override
            public void onSuccess(Object bean) {
                IndustryInfoResponseBo data = (IndustryInfoResponseBo) bean;
                if (data.getCode() == 1) {
                    receiver.send(getSelectableIndustryInfo(preId, data.getContent()));
                } else {
                    Log.e(TAG, data.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                Log.e(TAG, errorMsg);
            }
        });
    }

    private List<ISelectAble> getSelectableIndustryType(List<IndustryTypeResponseBo.IndustryTypeBo> industryTypeBoList) {
        List<ISelectAble> items = new ArrayList<>();
        // Types are added as they are, since the type item is itself an ISelectAble.
        for (IndustryTypeResponseBo.IndustryTypeBo industryTypeBo : industryTypeBoList) {
            items.add(industryTypeBo);
        }

        return items;
    }

    private List<ISelectAble> getSelectableIndustryInfo(int preId, List<IndustryInfoResponseBo.IndustryInfoBo> industryInfoBoList) {
        List<ISelectAble> items = new ArrayList<>();

        for (IndustryInfoResponseBo.IndustryInfoBo industryInfoBo : industryInfoBoList) {
            // Compares each item's getId with preId and keeps only matches; if none match, level 1
            // is empty and the selection cannot be completed.
            if (industryInfoBo.getId() == preId) {
                items.add(industryInfoBo);
            }
        }

        return items;
    }
}
