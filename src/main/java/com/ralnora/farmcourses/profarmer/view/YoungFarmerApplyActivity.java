/*
 * A form screen for applying to a farmer declaration. It takes name, sex, ID card, phone,
 * education, industry, industry location, scale, unit and person category, and submits them as an
 * ApplyInfoViewModel. initUI reads the declaration type and any existing application from the
 * intent extras, and loads an existing one into the rows. It locks the form unless the status
 * allows editing. Each picker writes a text row and, beside it, the selected code or model field
 * that buildSaveEntity later reads. saveDeclaration checks the rows in order, then a confirm
 * dialog leads to confiremDeclaration, which posts the entity and navigates on success.
 */
package com.ralnora.farmcourses.profarmer.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.picker.SinglePicker;
import cn.qqtheme.framework.widget.WheelView;

import com.google.gson.Gson;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.MainActivity;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.entity.event.FirstEventBus;
import com.ralnora.farmcourses.entity.response.ResponseEntity2;
import com.ralnora.farmcourses.profarmer.model.ApplyInfoViewModel;
import com.ralnora.farmcourses.profarmer.model.SimpleViewModel;
import com.ralnora.farmcourses.util.ActivityStackUtil;
import com.ralnora.farmcourses.util.IdCardUtil;
import com.ralnora.farmcourses.util.Regex;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ralnora.farmcourses.widget.AlertDialog;
import com.ralnora.farmcourses.widget.IAlertDialog;
import com.normetix.base.application.NormetixApp;
import com.normetix.business.profarmer.model.IndustryInfoRespModel;
import com.normetix.business.profarmer.model.IndustryTypeRespModel;
import com.normetix.business.profarmer.model.SimpleValueViewModel;
import com.normetix.business.profarmer.tool.ProFarmerTool;
import com.normetix.business.profarmer.tool.ProFarmerToolCallBack;
import com.normetix.common.UserBehaviorLogTool;
import com.normetix.common.view.jdselector.ISelectAble;
import com.ypy.eventbus.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Form activity; the picker callbacks and loadDataToUI fill shared selection fields that
 * buildSaveEntity reads at submit time.
 */
public class YoungFarmerApplyActivity extends BaseActivity{

    private Toolbar toolbar;
    private EditText edtName;
    private EditText edtIdCard;
    private EditText edtPhoneNumber;
    private EditText edtIndustryScale;

    private TextView txtSex;
    private TextView txtEducation;
    private TextView txtIndustry;
    private TextView txtLocation;
    private TextView txtUnit;
    private TextView txtPersonType;

    private Button btnSoilArea;
    private Button btnConfirm;

    private View sexView;
    private View educationView;
    private View industryView;
    private View locationView;
    private View unitView;
    private View personTypeView;

    private ProgressDialog progressDialog;
    private IAlertDialog mDialog;
    /**
     * Shows a stored scale with at most one decimal and no trailing zero, e.g. 12.0 becomes "12"
     * and 12.5 stays "12.5".
     */
    private DecimalFormat decimalFormat=new DecimalFormat("#.#");

    /**
     * The industry type and industry item last chosen, or rebuilt from an existing application.
     * buildSaveEntity parses their ids back to ints, and the unit row consults the item's unit.
     */
    private IndustryTypeRespModel.IndustryTypeModel selectedIndustryTypeBo;
    private IndustryInfoRespModel.IndustryInfoBo selectedIndustryInfoBo;
    /**
     * Hold only the chosen code for submission; the visible name lives in the matching text row.
     */
    private SimpleViewModel selectedEducation;
    private SimpleViewModel selectedPersonType;
    /**
     * The three location levels are kept separately and sent separately, even when the row shows
     * only one of them.
     */
    private String provinceName;
    private String cityName;
    private String regionName;

    /**
     * Null for a new application; set when the screen opens on an existing one.
     */
    private ApplyInfoViewModel currentApplyInfo;
    /**
     * Read from the "extra_type" extra; it picks the toolbar title and the person category list,
     * and it is sent as the declare type.
     */
    private int declarationType;

    /**
     * Assigned with the selected models but not read by the shown code; buildSaveEntity reads the
     * ids from the models instead.
     */
    private String industryTypeID;
    private String industryInfoID;

    /**
     * Opens a blank form; the type goes under "extra_type", which initUI reads with a default of
     * 1.
     */
    public static void startActivity(Context context, @IProFarmerApply.Type int type){
        Intent intent = new Intent(context, YoungFarmerApplyActivity.class);
        intent.putExtra("extra_type",type);
        context.startActivity(intent);
    }



    /**
     * Opens the form on an existing application, passed as a parcelable under
     * "extra_parcelable_object", which initUI reads first.
     */
    public static void startActivity(Context context, @IProFarmerApply.Type int type, ApplyInfoViewModel viewModel){
        Intent intent = new Intent(context, YoungFarmerApplyActivity.class);
        intent.putExtra("extra_type",type);
        intent.putExtra("extra_parcelable_object",viewModel);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
    }
    /**
     * 获取视图对象
     */
    @Override
    protected void findView(){
        // Inflates the layout and wires each reusable row. Each row layout has a "text" label plus
        // either an "edit" field or a "detail_text" value. initUI later uses the views assigned
        // here, so this has to run before it.
        setContentView(R.layout.activity_young_farmer_declaration);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        /*姓名*/
        View nameView= findViewById(R.id.llayout_name);
        ((TextView)nameView.findViewById(R.id.text)).setText("姓名");
        edtName= (EditText) nameView.findViewById(R.id.edit);
        edtName.setMaxLines(1);
        // keyListener is assigned by its field initializer during construction, so it is already
        // non-null here.
        edtName.setOnKeyListener(keyListener);


        sexView= findViewById(R.id.llayout_sex);
        ((TextView)sexView.findViewById(R.id.text)).setText("性别");
        txtSex= (TextView) sexView.findViewById(R.id.detail_text);
        sexView.setOnClickListener(this);



        View idCardView= findViewById(R.id.llayout_id_card);
        ((TextView)idCardView.findViewById(R.id.text)).setText("身份证号");
        edtIdCard= (EditText) idCardView.findViewById(R.id.edit);
        edtIdCard.setMaxLines(1);
        edtIdCard.setOnKeyListener(keyListener);


        View phoneView= findViewById(R.id.llayout_phone);
        ((TextView)phoneView.findViewById(R.id.text)).setText("手机号");
        edtPhoneNumber= (EditText) phoneView.findViewById(R.id.edit);
        edtPhoneNumber.setMaxLines(1);
        edtPhoneNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Prefills the logged-in user's phone. loadDataToUI later overwrites it with the
        // application's own mobile number.
        edtPhoneNumber.setText(NormetixApp.getAppComponent().getUserInfo().getLoginPhone());
        edtPhoneNumber.setOnKeyListener(keyListener);


        educationView= findViewById(R.id.llayout_education);
        ((TextView)educationView.findViewById(R.id.text)).setText("文化程度");
        txtEducation= (TextView) educationView.findViewById(R.id.detail_text);
        educationView.setOnClickListener(this);


        industryView= findViewById(R.id.llayout_main_industry);
        ((TextView)industryView.findViewById(R.id.text)).setText("从事产业");
        txtIndustry= (TextView) industryView.findViewById(R.id.detail_text);
        industryView.setOnClickListener(this);


        locationView=findViewById(R.id.llayout_industry_region);
        ((TextView)locationView.findViewById(R.id.text)).setText("产业所在地");
        txtLocation= (TextView) locationView.findViewById(R.id.detail_text);
        locationView.setOnClickListener(this);


        /*产业规模*/
        View soilAreaView= findViewById(R.id.llayout_soil_area);
        ((TextView)soilAreaView.findViewById(R.id.text)).setText("产业规模");
        edtIndustryScale= (EditText) soilAreaView.findViewById(R.id.edit);
        // A number-only input type keeps the scale to digits, so buildSaveEntity can parse it as
        // an int.
        edtIndustryScale.setInputType(InputType.TYPE_CLASS_NUMBER);
        edtIndustryScale.setMaxLines(1);
        // Clicking this button only shows a prompt; onIndustryPicker hides it once an industry is
        // chosen.
        btnSoilArea= (Button) findViewById(R.id.btn_soil_area);
        btnSoilArea.setOnClickListener(this);
        edtIndustryScale.setOnKeyListener(keyListener);
        //规模单位
        unitView= findViewById(R.id.select_unit);
        ((TextView)unitView.findViewById(R.id.text)).setText("规模单位");
        // The unit row reacts to clicks only as onClick allows, i.e. after an industry without its
        // own unit is chosen.
        txtUnit= (TextView) unitView.findViewById(R.id.detail_text);
        unitView.setOnClickListener(this);


        personTypeView= findViewById(R.id.llayout_person_type);
        ((TextView)personTypeView.findViewById(R.id.text)).setText("人员类别");
        txtPersonType= (TextView) personTypeView.findViewById(R.id.detail_text);
        personTypeView.setOnClickListener(this);


        btnConfirm =(Button)findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(this);

    }

    @Override
    protected void initListener(){

    }

    /**
     * 初始化界面
     */
    @Override
    protected void initUI(){
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.icon_back_24);
        // Back navigation on the toolbar behaves like the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        progressDialog=new ProgressDialog(context);

        // A missing extra yields type 1.
        declarationType= getIntent().getIntExtra("extra_type",1);

        // Types 1, 2 and 5 each set a title; any other value leaves the toolbar title as the
        // layout gives it.
        switch (declarationType){
            case 1:
                toolbar.setTitle("现代青年农场主");
                break;
            case 2:
                toolbar.setTitle("新型农业经营主体带头人（生产经营型）");
                break;
            case 5:
                toolbar.setTitle("新型农业经营主体带头人");
                break;
            default:
                break;
        }

        // Present only when the screen was opened through the three-argument startActivity, or
        // through its route (the application as extra_data), to show an existing application.
        currentApplyInfo= getIntent().getParcelableExtra("extra_parcelable_object");
        // The route form carries a Serializable; serializing it to JSON and parsing that JSON
        // converts it into ApplyInfoViewModel.
        if (currentApplyInfo == null && getIntent().hasExtra("extra_data")) {
            currentApplyInfo = new Gson().fromJson(new Gson().toJson(getIntent().getSerializableExtra("extra_data")), ApplyInfoViewModel.class);
        }
        if(null!=currentApplyInfo){
            // 只有状态 0 和 6 的申报可以继续编辑
            if(currentApplyInfo.getApproveStatus()!= 0 &&
                    currentApplyInfo.getApproveStatus()!= 6){
                // Locks the form before loading, so a read-only application still shows its values
                // but cannot be resubmitted.
                viewEditable(false);
            }

            loadDataToUI();
        }


    }

    /**
     * 界面元素是否可编辑
     */
    private void viewEditable(Boolean canEdit){
        // Enables or disables both the text views and their clickable rows, so the pickers cannot
        // open on a locked form.
        edtName.setEnabled(canEdit);
        txtSex.setEnabled(canEdit);
        edtIdCard.setEnabled(canEdit);
        // The phone field is disabled in both cases, whatever canEdit is.
        edtPhoneNumber.setEnabled(false);
        txtEducation.setEnabled(canEdit);
        txtIndustry.setEnabled(canEdit);
        txtLocation.setEnabled(canEdit);
        edtIndustryScale.setEnabled(canEdit);
        txtPersonType.setEnabled(canEdit);

        sexView.setEnabled(canEdit);
        educationView.setEnabled(canEdit);
        industryView.setEnabled(canEdit);
        locationView.setEnabled(canEdit);

        btnSoilArea.setEnabled(canEdit);
        unitView.setEnabled(canEdit);
        personTypeView.setEnabled(canEdit);
        btnConfirm.setEnabled(canEdit);
        // The confirm button's look follows its enabled state: green when editable, gray when
        // locked.
        if(canEdit){
            btnConfirm.setBackgroundResource(R.drawable.btn_fill_green_4);
        }else {
            btnConfirm.setBackgroundResource(R.drawable.btn_fill_gray_4);
        }
    }

    @Override
    public void onClick(View v) {

        // Dispatches by view id. Each picker row opens its own picker, and confirm starts
        // validation.
        switch (v.getId()){
            case R.id.btn_confirm:
                saveDeclaration();
                break;
            case R.id.btn_soil_area:
                ToastUtil.show(context,"请先选择产业类型");
                break;
            case R.id.select_unit:
                // The unit is chosen by hand only when an industry is selected and that industry
                // carries no unit; otherwise a prompt explains why nothing opens.
                if(null==selectedIndustryInfoBo){
                    ToastUtil.show(context,"请优先选择产业类型");
                }else {
                    if(TextUtils.isEmpty(selectedIndustryInfoBo.unit)){
                        onUnitPicker();
                    }else {
                        ToastUtil.show(context,"已有单位，无需选择");
                    }
                }
                break;
            case R.id.llayout_sex:
                onSexPicker();
                break;
            case R.id.llayout_education:
                onEducationLevelPicker();
                break;
            case R.id.llayout_main_industry:
                onIndustryPicker();

                break;
            case R.id.llayout_industry_region:
                onIndustryResgionPicker();
                break;
            case R.id.llayout_person_type:
                onPersonCategoryPicker();
                break;
            default:
                break;
        }
    }

    /**
     * 选择性别
     */
    private void onSexPicker(){
        // The codes "1" and "2" are not stored. Only the name goes into txtSex, and
        // buildSaveEntity maps 男 back to "1" and anything else to "2".
        List<SimpleViewModel> items = new ArrayList<>();
        items.add(new SimpleViewModel("1","男"));
        items.add(new SimpleViewModel("2","女"));

        SinglePicker<SimpleViewModel> picker = new SinglePicker<>(this, items);
        picker.setOffset(1);
        picker.setSelectedIndex(0);
        picker.setTextSize(12);
        picker.setLineConfig(new WheelView.LineConfig(0.3f));
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<SimpleViewModel>() {
            @Override
            public void onItemPicked(int index, SimpleViewModel item) {
                txtSex.setText(item.getName());
            }
        });
        picker.show();
    }

    /**
     * 从业产业
     */
    private void onIndustryPicker(){
        // The industry picker returns a two-level selection: index 0 is the industry type and
        // index 1 the industry item, each with its model in getArg.
        ProFarmerTool.getDefault().showIndustyInfoList(this, new ProFarmerToolCallBack() {
            @Override
            public void onSelect(List<ISelectAble> selectItems) {
                // Shows both names separated by four spaces, e.g. type "A" and item "B" give "A
                // B".
                txtIndustry.setText(selectItems.get(0).getName()+"    "+selectItems.get(1).getName());

                IndustryTypeRespModel.IndustryTypeModel model=(IndustryTypeRespModel.IndustryTypeModel)selectItems.get(0).getArg();
                IndustryInfoRespModel.IndustryInfoBo industryInfoBo=(IndustryInfoRespModel.IndustryInfoBo)selectItems.get(1).getArg();

                selectedIndustryTypeBo=model;
                selectedIndustryInfoBo=industryInfoBo;

                industryTypeID= selectedIndustryTypeBo.typeId;
                industryInfoID= selectedIndustryInfoBo.industryId;

                // An industry with a fixed unit puts it in the unit row. One without clears the
                // row, so a unit kept from an earlier industry cannot survive and the user must
                // pick one.
                if(!TextUtils.isEmpty(selectedIndustryInfoBo.unit)){
                    txtUnit.setText(selectedIndustryInfoBo.unit);
                }else {
                    txtUnit.setText("");
                }

                btnSoilArea.setVisibility(View.GONE);
            }

            @Override
            public void failure(String errorMessage) {

            }
        });
    }

    /**
     * 学历选择
     */
    private void onEducationLevelPicker(){
        ProFarmerTool.getDefault().showEducationLevelList(this, new ProFarmerToolCallBack() {
            @Override
            public void onSelect(List<ISelectAble> selectItems) {
                // The same SimpleViewModel is reused across picks; only its code changes.
                if(null==selectedEducation){
                    selectedEducation=new SimpleViewModel();
                }
                // The picked item's status is the education code that gets submitted.
                SimpleValueViewModel simpleValueViewModel= (SimpleValueViewModel) selectItems.get(0).getArg();
                selectedEducation.setCode(simpleValueViewModel.status);
                txtEducation.setText(simpleValueViewModel.getName());
            }

            @Override
            public void failure(String errorMessage) {


            }
        });
    }

    /**
     * 人员类别选择
     */
    private void onPersonCategoryPicker(){
        // The person category list depends on declarationType, so each declaration type can offer
        // different categories.
        ProFarmerTool.getDefault().showPersonCategoryList(this, declarationType, new ProFarmerToolCallBack() {
            @Override
            public void onSelect(List<ISelectAble> selectItems) {
                SimpleValueViewModel model= (SimpleValueViewModel) selectItems.get(0).getArg();
                txtPersonType.setText(model.getName());

                // Created on the first pick and then reused; only the code is updated.
                if(null==selectedPersonType){
                    selectedPersonType=new SimpleViewModel();
                }
                selectedPersonType.setCode(model.status);
            }

            @Override
            public void failure(String errorMessage) {

            }
        });
    }

    /**
     * 单位选择
     */
    private void onUnitPicker(){
        // A fixed list of three units; the picked string goes straight into txtUnit and is
        // submitted as text.
        String[] selectItems={"亩","只/羽/头","公顷"};
        OptionPicker picker = new OptionPicker(this,selectItems);
        picker.setOffset(1);
        picker.setSelectedIndex(0);
        picker.setTextSize(12);
        picker.setLineConfig(new WheelView.LineConfig(0.3f));
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                txtUnit.setText(item);

            }
        });
        picker.show();


    }


    /**
     * Copies an existing application into the rows, then rebuilds the selection fields
     * buildSaveEntity needs. A resubmission therefore works without touching any picker.
     */
    private void loadDataToUI(){
        edtName.setText(currentApplyInfo.getUserName());
        txtSex.setText(currentApplyInfo.getUserGenderName());
        edtIdCard.setText(currentApplyInfo.getIdentityNumber());
        edtPhoneNumber.setText(currentApplyInfo.getUserMobile());
        txtEducation.setText(currentApplyInfo.getEducationName());
        txtIndustry.setText(currentApplyInfo.getIndustryInfoName());
        txtLocation.setText(currentApplyInfo.getIndustryProvince()+currentApplyInfo.getIndustryCity()+currentApplyInfo.getIndustryRegion());
        // Scale is formatted through decimalFormat, e.g. 30.0 shows as "30".
        edtIndustryScale.setText(decimalFormat.format(currentApplyInfo.getIndustryScale()));
        txtUnit.setText(currentApplyInfo.getIndustryUnit());
        txtPersonType.setText(currentApplyInfo.getPersonCategoryName());

        // The newer entry hands the codes alone: a row left without a name shows the name its
        // picker gives the code (the sex picker offers 1 男 and 2 女).
        if(TextUtils.isEmpty(txtSex.getText())){
            txtSex.setText("1".equals(currentApplyInfo.getUserGender())?"男":"女");
        }
        showOptionName(txtEducation,"EDUCATION",0,currentApplyInfo.getEducation());
        showOptionName(txtPersonType,"PERSON_CATEGORY",declarationType,currentApplyInfo.getPersonCategory());

        selectedEducation=new SimpleViewModel(currentApplyInfo.getEducation(),currentApplyInfo.getEducationName());
        // Industry ids are turned into strings with +"" to fit the model constructors;
        // buildSaveEntity parses them back with Integer.parseInt.
        selectedIndustryTypeBo=new IndustryTypeRespModel.IndustryTypeModel(currentApplyInfo.getIndustryTypeId()+"",currentApplyInfo.getIndustryTypeName());
        selectedIndustryInfoBo=new IndustryInfoRespModel.IndustryInfoBo(currentApplyInfo.getIndustryTypeId()+"",currentApplyInfo.getIndustryInfoId()+"",currentApplyInfo.getIndustryInfoName());
        selectedPersonType=new SimpleViewModel(currentApplyInfo.getPersonCategory(),currentApplyInfo.getPersonCategoryName());
        // The three location levels are kept separately here although txtLocation shows them
        // joined.
        provinceName= currentApplyInfo.getIndustryProvince();
        cityName= currentApplyInfo.getIndustryCity();
        regionName= currentApplyInfo.getIndustryRegion();
    }


    /**
     * Shows on a row left without a name the name that the picker's list (of the type, and of the
     * declaration type for person categories) gives the code.
     */
    static void showOptionName(final TextView row,String type,int declareType,final String code){
        // Rows that already show a name are left as they are, so a loaded name is never replaced.
        if(!TextUtils.isEmpty(row.getText())){
            return;
        }
        // The list is fetched on the io scheduler and delivered on the main thread so the row can
        // be updated. Errors are dropped, leaving the row empty.
        ProFarmerTool.getDefault().getOptionList(type,declareType)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp->{
                    // Matches each item's status against the code. When several match, the last
                    // one wins.
                    for(SimpleValueViewModel item:resp.getContent()){
                        if(item.status.equals(code)){
                            row.setText(item.getName());
                        }
                    }
                },e->{});
    }

    private void saveDeclaration(){
        // Checks run in a fixed order and only the first failure is shown. All must pass before
        // the confirm dialog opens.
        if(TextUtils.isEmpty(edtName.getText())){
            ToastUtil.show(context,"请输入姓名");
        }else {
            // A non-empty message from IdCardUtil means the ID number is invalid, and that message
            // is shown as is.
            String idCardErrorMessage=IdCardUtil.errorMessage(edtIdCard.getText().toString());
            if(!TextUtils.isEmpty(idCardErrorMessage)){
                ToastUtil.show(YoungFarmerApplyActivity.this, idCardErrorMessage);
            }else if(!Regex.checkPhoneNumber(edtPhoneNumber.getText().toString())){
                ToastUtil.show(context,"手机号码格式有误!");
            }else if(TextUtils.isEmpty(txtSex.getText())){
                ToastUtil.show(context,"请选择性别");
            }else if(TextUtils.isEmpty(txtEducation.getText())){
                ToastUtil.show(context,"请选择文化程度");
            }else if(TextUtils.isEmpty(txtLocation.getText())){
                ToastUtil.show(context,"请选择产业所在地");
            }else if(TextUtils.isEmpty(txtIndustry.getText())){
                ToastUtil.show(context,"请选择从事产业");
            }else if(TextUtils.isEmpty(edtIndustryScale.getText())){
                ToastUtil.show(context,"请输入产业规模");
            }else if(TextUtils.isEmpty(txtUnit.getText())){
                ToastUtil.show(context,"请输入规模单位");
            }else if(TextUtils.isEmpty(txtPersonType.getText())){
                ToastUtil.show(context,"请选择人员类别");
            }else {
                // Passing every check only opens the dialog; nothing is sent until the user
                // confirms.
                showConfrimDialog();
            }
        }
    }

    private void showConfrimDialog(){
        // A new dialog is built on each attempt. The negative button's listener does nothing.
        mDialog=new AlertDialog(context);
        mDialog.setTitle("申报信息一旦提交，审核期间不能修改");
        mDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                confiremDeclaration();
            }
        });
        mDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });

        mDialog.show();
    }
    /**
     * 确认
     */
    private void confiremDeclaration(){

        // The progress dialog is shown before the request and dismissed in both callbacks.
        progressDialog.setMessage("正在提交……");
        progressDialog.show();
        // The entity is built at confirm time, so it reflects the rows and selections as they
        // stand then.
        ApplyInfoViewModel requestEntity= buildSaveEntity();
        mDataInterface.addDeclareInfo(this, requestEntity, new HttpResponse2(ResponseEntity2.class) {
            @Override
            public void onSuccess(Object bean) {
                progressDialog.dismiss();
                ResponseEntity2 responBo= (ResponseEntity2) bean;
                // A response code of 1 counts as accepted; any other code shows the server
                // message.
                if(responBo.getCode()==1){
                    UserBehaviorLogTool.getDefault().postEvent(YoungFarmerApplyActivity.this,"zhinong","declare","");
                    ToastUtil.show(context,"申请已提交，请耐心等候审核");
                    // If ApplyEntryActivity is already on the activity stack, an event asks it to
                    // check the application before it is brought up. Otherwise the app returns to
                    // MainActivity.
                    if(ActivityStackUtil.isExsit(YoungFarmerApplyActivity.this, ApplyEntryActivity.class)){
                        EventBus.getDefault().post(new FirstEventBus("key_check_apply_info"));
                        Intent intent=new Intent(context, ApplyEntryActivity.class);
                        startActivity(intent);
                    }else {
                        Intent intent =new Intent(context, MainActivity.class);
                        startActivity(intent);
                    }

                }else  {
                    ToastUtil.show(context,"提交失败:"+responBo.getMessage());

                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                progressDialog.dismiss();
                ToastUtil.show(context,"提交失败:"+errorMsg);
            }
        });
    }

    /**
     * Shared by the name, ID card, phone and scale fields: Enter hides the soft keyboard instead
     * of being typed.
     */
    private View.OnKeyListener keyListener=new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            boolean isInterruptKeyDown=false;
            // 66 is KeyEvent.KEYCODE_ENTER. Only the key-down half is handled. Returning true
            // consumes the key, so Enter never reaches the single-line field.
            if (keyCode == 66 && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                isInterruptKeyDown=true;
            }
            return isInterruptKeyDown;
        }
    };

    /**
     * Builds the request only from the current form state. It relies on saveDeclaration's checks,
     * since each selection field is filled together with its text row.
     */
    private ApplyInfoViewModel buildSaveEntity(){
        ApplyInfoViewModel requestModel=new ApplyInfoViewModel();
        requestModel.setDeclareType(declarationType);
        // The user id comes from the logged-in user, not from any loaded application.
        requestModel.setUserId(NormetixApp.getAppComponent().getUserInfo().getUserId());
        requestModel.setUserName(edtName.getText().toString());
        // Maps the displayed sex back to its code: 男 gives "1", anything else "2".
        requestModel.setUserGender(txtSex.getText().equals("男")?"1":"2");
        requestModel.setIdentityNumber(edtIdCard.getText().toString());
        requestModel.setUserMobile(edtPhoneNumber.getText().toString());
        requestModel.setEducation(selectedEducation.getCode());
        // Ids stored as strings in the selected models are turned back into ints here.
        requestModel.setIndustryTypeId(Integer.parseInt(selectedIndustryTypeBo.typeId));
        requestModel.setIndustryInfoId(Integer.parseInt(selectedIndustryInfoBo.industryId));
        requestModel.setIndustryProvince(provinceName);
        requestModel.setIndustryCity(cityName);
        requestModel.setIndustryRegion(regionName);
        // The scale must be a whole number; the number-only input type keeps it to digits.
        requestModel.setIndustryScale(Integer.parseInt(edtIndustryScale.getText().toString()));
        requestModel.setIndustryUnit(txtUnit.getText().toString());
        requestModel.setPersonCategory(selectedPersonType.getCode());

        return requestModel;
    }

    private void onIndustryResgionPicker(){
        ProFarmerTool.getDefault().showNGLocationList(this, "产业所在地", new ProFarmerToolCallBack() {
            @Override
            public void onSelect(List<ISelectAble> selectItems) {
                // The location picker returns three levels: province, city and region, in that
                // order.
                provinceName=selectItems.get(0).getName();
                cityName=selectItems.get(1).getName();
                regionName=selectItems.get(2).getName();
                // Shows the deepest non-empty level, e.g. province P, city C and an empty region
                // show "C".
                String location=provinceName;
                if(!TextUtils.isEmpty(cityName)){
                    location=cityName;
                }
                if(!TextUtils.isEmpty(regionName)){
                    location=regionName;
                }
                txtLocation.setText(location);
            }

            @Override
            public void failure(String errorMessage) {

            }
        });
    }

}
