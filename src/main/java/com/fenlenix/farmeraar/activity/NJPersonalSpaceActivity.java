/*
 * Shows one account's profile page. onCreate binds the views, wires the click handling, shows a
 * progress dialog and requests the profile through ATFenlenixApi.getPersonalWorkSpace. The reply
 * is parsed as a JSON list, and its first element fills the header counts, follow state, service
 * area, tag lines and avatar, plus one inflated row per answered question appended to a container.
 * The follow button's selected state stands for the current follow flag: onClick reads it to
 * choose between concerned() and unConcerned(), and each response updates the button and the fans
 * count. The ids read in initView are shared by all three requests, and experaccountid is replaced
 * by the value the profile response carries.
 */
package com.fenlenix.farmeraar.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.adapter.NJGridImageAdapter;
import com.fenlenix.farmeraar.bean.Address;
import com.fenlenix.farmeraar.bean.NJAddressBean;
import com.fenlenix.farmeraar.bean.NJAddressTwo;
import com.fenlenix.farmeraar.bean.NJHomeMineListBean;
import com.fenlenix.farmeraar.bean.NJSpaceBean;
import com.fenlenix.farmeraar.util.ATFenlenixApi;
import com.fenlenix.farmeraar.util.ClientFromUtil;
import com.fenlenix.farmeraar.util.ImageUtil;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.util.SPUtil;
import com.fenlenix.farmeraar.view.ATCircleImageView;
import com.fenlenix.farmeraar.view.CircleImageView;
import com.fenlenix.farmeraar.view.MyGridView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Activity that loads the profile once per creation and appends its question rows to
 * allLinearLayout; it also acts as the single click listener for its own views.
 */
public class NJPersonalSpaceActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout allLinearLayout;
    private TextView nameTextView;
    private TextView typeTextView;
    private TextView answerNumTextView;
    private TextView goodNumTextView;
    private TextView followNumTextView;
    private TextView fansNumTextView;
    private TextView addFollowTextView;

    private TextView serGoodTextView;//关注品种
    private TextView serQuesTextView;//我擅长的问题
    private TextView serAdressTextView;//提供服务区域
    private TextView allQuesTextView;
    private ProgressDialog dialog;

    ArrayList<String> phone = new ArrayList<>();
    private String TAG = "NJPersonalActivity";
    private String name = "";


    /**
     * First element of the parsed profile list, kept after parseQuestionJSON succeeds.
     */
    private NJSpaceBean njSpaceBeans;

    private ATCircleImageView circleImageView;

    private ImageView back;
    private TextView jifen;
    private TextView logNum;

    /**
     * Signed-in account id from SPUtil under "accountId", 0 when nothing is stored; sent as the
     * requesting side of every request.
     */
    private int accountid;


    /**
     * Profile owner's id, first taken from the "experaccountid" intent extra (default 0), then
     * overwritten by initData(NJSpaceBean) so the follow requests use the id the server returned.
     */
    private int experaccountid;
    private String huanXinUserName;
    private LinearLayout myFans;
    private LinearLayout attention;
    private LinearLayout startques;
    /**
     * Role sent with the profile request, taken from the "roletype" extra with 1 as default.
     */
    private int roleId;
    private LinearLayout log;
    private LinearLayout question;
    private ImageView photo;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_njpersonal_space);
        initView();
        initWidget();
        initData();
    }

    /**
     * Shape of the follow and unfollow responses as parsed by JsonUtil; only fans is read, and
     * since it is a String it goes straight into the fans TextView.
     */
    class ConcernedBean{

        private String concerned;
        private String fans;
        private String state;

        public String getConcerned() {
            return concerned;
        }

        public void setConcerned(String concerned) {
            this.concerned = concerned;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getFans() {
            return fans;
        }

        public void setFans(String fans) {
            this.fans = fans;
        }
    }

    /**
     * 连网获取数据
     */
    protected void initData() {
         getData();

    }

    protected void initWidget() {

        setListener();
    }
    /**
     * 设置监听器
     */
    private void setListener() {
        addFollowTextView.setOnClickListener(this);
        back.setOnClickListener(this);
        allQuesTextView.setOnClickListener(this);
        circleImageView.setOnClickListener(this);
        myFans.setOnClickListener(this);
        attention.setOnClickListener(this);
        question.setOnClickListener(this);
        startques.setOnClickListener(this);
        log.setOnClickListener(this);
        photo.setOnClickListener(this);
    }


    private void initView() {


        allLinearLayout = (LinearLayout) findViewById(R.id.lin_nj_space_list_ques);
        myFans  = (LinearLayout) findViewById(R.id.myfans);
        attention  = (LinearLayout) findViewById(R.id.attention);
        startques = (LinearLayout) findViewById(R.id.startques);
        log = (LinearLayout) findViewById(R.id.log);
        logNum = (TextView) findViewById(R.id.txt_log_num);
        question = (LinearLayout) findViewById(R.id.question );
        nameTextView = (TextView) findViewById(R.id.txt_njspace_name);
        typeTextView = (TextView) findViewById(R.id.txt_njspace_type);
        answerNumTextView = (TextView) findViewById(R.id.txt_njspace_answer);
        goodNumTextView = (TextView) findViewById(R.id.txt_njspace_good);
        followNumTextView = (TextView) findViewById(R.id.txt_njspace_follow);
        jifen = (TextView) findViewById(R.id.jifen);
        fansNumTextView = (TextView) findViewById(R.id.txt_njspace_fans);
        addFollowTextView = (TextView) findViewById(R.id.txt_njspace_addfollow);
        //我擅长

        serGoodTextView = (TextView) findViewById(R.id.txt_njspace_ser_good);
        serAdressTextView = (TextView) findViewById(R.id.txt_njspace_ser_adress);
        serQuesTextView = (TextView) findViewById(R.id.txt_njspace_ser_question);
        allQuesTextView = (TextView) findViewById(R.id.txt_njspace_ser_allques);


        circleImageView = (ATCircleImageView) findViewById(R.id.img_njspace_head);
        back = (ImageView) findViewById(R.id.img_njspace_back);
        photo  = (ImageView) findViewById(R.id.img_photo);

        // Read here rather than in getData so the own-profile check below and all later requests
        // use the same value.
        accountid = SPUtil.getInt(this, "accountId", 0);

        experaccountid = getIntent().getIntExtra("experaccountid",0);


        huanXinUserName = getIntent().getStringExtra("easemodId");

        roleId = getIntent().getIntExtra("roletype", 1);

        //判断专家关注情况
        if(accountid == experaccountid){
            addFollowTextView.setVisibility(View.INVISIBLE);
        }else{
            addFollowTextView.setVisibility(View.VISIBLE);
        }
        //判断环信聊天关注情况
        if (huanXinUserName != null) {
            if (huanXinUserName.equals(SPUtil.getString(this, "imusername", "")) ){
                addFollowTextView.setVisibility(View.INVISIBLE);
            } else {
                addFollowTextView.setVisibility(View.VISIBLE);
            }
        }

        // Shown before the request starts; it is dismissed on network error, on an empty or
        // unparsable reply, on a null question list, or after all rows are built.
        dialog = new ProgressDialog(this);
        dialog.setTitle("获取数据中...");
        dialog.show();
    }

    private void getData() {

        // Ids are turned into strings by concatenation, so an absent id is sent as "0";
        // huanXinUserName may be null when the extra was not supplied.
        ATFenlenixApi.getPersonalWorkSpace(this, accountid + "", experaccountid + "", roleId+"", huanXinUserName, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(NJPersonalSpaceActivity.this, "获取详情失败", Toast.LENGTH_SHORT).show();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

            }

            @Override
            public void onResponse(String response, int id) {

                // The success path hands off to parsing, which also owns dismissing the dialog.
                parseQuestionJSON(response);


            }

        });

    }

    /**
     * 解析json
     * @param json
     */
    private void parseQuestionJSON(String json) {
        // The body is expected to be a JSON array; null from JsonUtil or an empty list is treated
        // as an error, and only index 0 is used when several elements arrive.
        List<NJSpaceBean> njSpaceBeanList=JsonUtil.parseJsonToList(json, new TypeToken<List<NJSpaceBean>>(){}.getType());
        if(njSpaceBeanList==null || njSpaceBeanList.isEmpty()){
            Toast.makeText(this,"获取数据错误",Toast.LENGTH_SHORT).show();
            if(dialog!=null && dialog.isShowing()){
                dialog.dismiss();
            }
            return;
        }

        njSpaceBeans=njSpaceBeanList.get(0);
        initData(njSpaceBeans);


    }

    /**
     * Fills every header view from one profile element and then builds the question rows; it ends
     * by dismissing the dialog on both of its exit paths.
     */
    private void initData(NJSpaceBean njSpaceBeans) {
        //业务数据
        if (njSpaceBeans.getName() == null) {
            nameTextView.setText( "一般用户");
        } else {

            nameTextView.setText(njSpaceBeans.getName() + "");
        }
        // String concatenation turns a null name into the text "null" here, even though the label
        // above shows the placeholder.
        name  = njSpaceBeans.getName()+"";



        // typeid 2 and 1 map to fixed labels; any other value leaves the label empty.
        if (njSpaceBeans.getTypeid() == 2) {
            typeTextView.setText("农技人员");
        } else if (njSpaceBeans.getTypeid() == 1) {
            typeTextView.setText("专家");
        } else {
            typeTextView.setText("");
        }

        // Replaces the intent value so concerned() and unConcerned() target the id this profile
        // reports.
        experaccountid = njSpaceBeans.getExperaccountid();

        answerNumTextView.setText(njSpaceBeans.getQacount() + "");
        goodNumTextView.setText(njSpaceBeans.getLikecount() + "");
        followNumTextView.setText(njSpaceBeans.getConcerned() + "");
        fansNumTextView.setText(njSpaceBeans.getFans() + "");
        // If the score is fractional, the (int) cast drops the fraction, so 12.7 shows as "积分：12".
        jifen.setText("积分：" + (int) njSpaceBeans.getScoreCount());
        // serviceCount is a string; null or empty shows "0" instead of blank.
        if(!TextUtils.isEmpty(njSpaceBeans.getServiceCount())){
            logNum.setText(njSpaceBeans.getServiceCount()+"");
        }else{
            logNum.setText("0");
        }
        // State 0 means not followed; setSelected mirrors the follow flag that onClick later reads
        // to choose between following and unfollowing.
        if (njSpaceBeans.getState() == 0) {
            addFollowTextView.setSelected(false);
            addFollowTextView.setText("+关注");
            addFollowTextView.setTextColor(Color.parseColor("#3AB530"));
        } else {
            addFollowTextView.setSelected(true);
            addFollowTextView.setText("已关注");
            addFollowTextView.setTextColor(Color.WHITE);
        }

        String address = njSpaceBeans.getServicearea();
        if (!TextUtils.isEmpty(address)) {
            // The regex "\\\\" matches one literal backslash, so escaped quotes such as \" become
            // plain quotes before parsing.
            address = address.replaceAll("\\\\","");
            // Brackets are stripped so that a one-element array such as [{"province":"A"}] parses
            // as the single object {"province":"A"}; when parsing fails the area text keeps its
            // layout default.
            Address xianAddress = JsonUtil.parseJsonToBean(address.replace("[","").replace("]",""),Address.class);
            if (xianAddress != null) {
            String province = xianAddress.getProvince();
            String city = xianAddress.getCity();
            String county = xianAddress.getCounty();
            String town = xianAddress.getTown();
            // Empty values and the literal text "null" become empty strings, so the joined area
            // never shows the word null.
            if (TextUtils.isEmpty(province) || "null".equals(province)) {
                province = "";
            }
            if (TextUtils.isEmpty(city) || "null".equals(city)) {
                city = "";
            }
            if (TextUtils.isEmpty(county) || "null".equals(county)) {
                county = "";
            }
            if (TextUtils.isEmpty(town) || "null".equals(town)) {
                town = "";
            }

            serAdressTextView.setText(province + city + county  + town);
            }
        }





        // Joins the product names with commas and no trailing comma: ["rice","wheat"] gives
        // "rice,wheat"; a null or empty list leaves "" and triggers the placeholder below.
        List<String> tags = njSpaceBeans.getProductsList();
        String tagName = "";
        if(tags!=null){
        for(int i = 0 ;i<njSpaceBeans.getProductsList().size();i++){
            if(i!=njSpaceBeans.getProductsList().size()-1){
                tagName+=njSpaceBeans.getProductsList().get(i)+",";
            }else{
                tagName+=njSpaceBeans.getProductsList().get(i);
            }

        }
        }


        // Same comma join for the attention list, feeding the second tag line.
        List<String> myattention = njSpaceBeans.getMyattentionList();
        String myName ="";
        if(myattention!=null){
            for(int i = 0 ;i<njSpaceBeans.getMyattentionList().size();i++){
                if(i!=njSpaceBeans.getMyattentionList().size()-1){
                    myName+=njSpaceBeans.getMyattentionList().get(i)+",";
                }else{
                    myName+=njSpaceBeans.getMyattentionList().get(i);
                }

            }
        }


        if(tagName.equals("")){
            serGoodTextView.setText("暂无关注品种");
        }else{
            serGoodTextView.setText(tagName);
        }

        if(myName.equals("")){
            serQuesTextView.setText("暂无擅长问题");
        }else{
            serQuesTextView.setText(myName);
        }


        // The avatar loads only when a photo path exists; typeid 1 or 2 and typeid 3 pass
        // different constants to ImageUtil.loadTypeIcon, and any other type loads nothing.
        if (!TextUtils.isEmpty(njSpaceBeans.getPhoto())) {
            njSpaceBeans.getPhoto();
            int typeId = njSpaceBeans.getTypeid();
            if (typeId == 1 || typeId == 2) {
                ImageUtil.loadTypeIcon(this,circleImageView, njSpaceBeans.getPhoto(), njSpaceBeans.getTypeid(), 30001);
            }else if (typeId==3){
                ImageUtil.loadTypeIcon(this, circleImageView, njSpaceBeans.getPhoto(), njSpaceBeans.getTypeid(), 30002);
            }

        }

        // 我回答的问题列表
        List<NJSpaceBean.QuestionBean> questionBeans = njSpaceBeans.getQuestion();
        // A null list ends here after dismissing the dialog; an empty list instead skips the loop
        // and reaches the dismiss at the end.
        if(questionBeans==null){
            if ( dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            return;
        }

        for (int i = 0; i < questionBeans.size(); i++) {
            NJSpaceBean.QuestionBean questionBean = questionBeans.get(i);
            showQueationList(questionBean);
        }
        // Rows are appended in list order, so the container shows the questions in the order the
        // server sent them.
        if ( dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 动态的生成我回答的问题列表
     * @param questionNJBean
     */
    private void showQueationList(NJSpaceBean.QuestionBean questionNJBean) {

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 布局是静态的，数据是动态的
        View view = layoutInflater.inflate(R.layout.item_mine_listview, null);
        // 关联控件  -- 填充数据
        TextView mine_qustion_contents = (TextView) view.findViewById(R.id.txt_mine_item_questionbody);// 问题描述
        TextView question_list_address = (TextView) view.findViewById(R.id.tec_address);// 地址信息
        TextView question_list_name = (TextView) view.findViewById(R.id.txt_item_mine_name);//提问人名字
        TextView question_list_time = (TextView) view.findViewById(R.id.txt_item_mine_ctime);//提问时间
        TextView question_list_good = (TextView) view.findViewById(R.id.txt_item_mine_likenum);//我回答的问题-好评
        TextView question_list_read = (TextView) view.findViewById(R.id.txt_item_mine_zujinum);//我回答的问题-浏览
        TextView question_list_answe = (TextView) view.findViewById(R.id.txt_item_mine_huifunum);//我回答的问题-回复
        TextView mine_listView_model_model = (TextView) view.findViewById(R.id.model);//我回答的问题-用户终端模式
        ImageView mine_listView_model_image = (ImageView) view.findViewById(R.id.srcmodel);//我回答的问题
        LinearLayout hidden_time = (LinearLayout) view.findViewById(R.id.liun_mine_item_time);
        GridView question_list_grideView = (MyGridView) view.findViewById(R.id.question_list_gridView);
        CircleImageView ques_img = (CircleImageView) view.findViewById(R.id.ques_img);
        // The device-model views start hidden; they are passed to ClientFromUtil.setClient only
        // when the question carries a phone name.
        mine_listView_model_model.setVisibility(View.GONE);
        mine_listView_model_image.setVisibility(View.GONE);
        // Tries NJAddressBean first and falls back to NJAddressTwo only when that parse returns
        // null; when both fail the row shows the no-address text.
        NJAddressBean njAddressBean = JsonUtil.parseJsonToBean(questionNJBean.getAddress(), NJAddressBean.class);
        if (njAddressBean != null) {
            // A city value of "市辖区" marks the special layout, which shows province + county + town
            // and skips the city; otherwise it shows province + city + county.
            if ("市辖区".equals(njAddressBean.getCity())) {//直辖市显示格式特殊
                question_list_address.setText(njAddressBean.getProvince() + njAddressBean.getCounty() + njAddressBean.getTown());
            } else {//非直辖市
                question_list_address.setText(njAddressBean.getProvince() + njAddressBean.getCity() + njAddressBean.getCounty());
            }
        } else {
            NJAddressTwo njAddressTwo = JsonUtil.parseJsonToBean(questionNJBean.getAddress(), NJAddressTwo.class);
            if (njAddressTwo!=null){
                // A non-empty full address string wins over the separate parts, with every "市辖区"
                // removed from it.
                if (njAddressTwo.getAddress()!=null&&!njAddressTwo.getAddress().equals("")){
                    question_list_address.setText(njAddressTwo.getAddress().replace("市辖区",""));
                }else if ("市辖区".equals(njAddressTwo.getCity())) {//直辖市显示格式特殊
                    question_list_address.setText(njAddressTwo.getProvince() + njAddressTwo.getCounty() + njAddressTwo.getTown());
                } else {//非直辖市
                    question_list_address.setText(njAddressTwo.getProvince() + njAddressTwo.getCity() + njAddressTwo.getCounty());
                }
            }else {
                question_list_address.setText("暂无地址");
            }
        }
        mine_qustion_contents.setText(questionNJBean.getContent());
        question_list_name.setText(questionNJBean.getAccountName());
        question_list_time.setText(questionNJBean.getTime());
        question_list_good.setText(questionNJBean.getLikeCount() + "");
        question_list_read.setText(questionNJBean.getReadcount() + "");
        question_list_answe.setText(questionNJBean.getReplyCount() + "");
        // Glide shows the placeholder drawable until the asker's picture loads, and keeps it when
        // there is no picture to load.
        Glide.with(this).load(questionNJBean.getAccountPic()).placeholder(R.drawable.zanwutupian_gb_bg).into(ques_img);

        String phoneName = questionNJBean.getPhonename();
        if (!TextUtils.isEmpty(phoneName)) {

            ClientFromUtil.setClient(mine_listView_model_image, phoneName, mine_listView_model_model);
        }

        // A null or empty picture list hides the grid so the row takes no space for images.
        if (questionNJBean.getPics() == null || (questionNJBean.getPics()).size() == 0) {
            question_list_grideView.setVisibility(View.GONE);
        } else {
            question_list_grideView.setVisibility(View.VISIBLE);

            // Copies each path into a new PicsBean, because NJGridImageAdapter takes that type
            // rather than the question's own picture type.
            List<NJHomeMineListBean.ResultBean.PicsBean> list = new ArrayList<>();
            for (int c = 0; c < questionNJBean.getPics().size(); c++) {
                NJHomeMineListBean.ResultBean.PicsBean picsBean = new NJHomeMineListBean.ResultBean.PicsBean();
                picsBean.setPath(questionNJBean.getPics().get(c).getPath());
                list.add(picsBean);
            }

            // 处理图片列表
            NJGridImageAdapter adapter = new NJGridImageAdapter(this, list);
            question_list_grideView.setAdapter(adapter);
        }

        // This listener only forwards the click to analytics tracking.
        question_list_good.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //隐藏时间
        hidden_time.setVisibility(View.GONE);
        //添加到布局中
        allLinearLayout.addView(view);
    }

    /**
     * Handles the follow toggle and the back icon; the tracking call runs after the branch for
     * every click, including back after finish() has been requested.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.txt_njspace_addfollow) {//加关注按钮
            // Selected means currently followed, as set by initData or by the last follow
            // response.
            if (v.isSelected()) {
                //取消关注
                unConcerned();
            } else {
                //请求加关注
                concerned();
            }
        } else if (id == R.id.img_njspace_back) {
            //跳转到上一页
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Sends the follow request; the button switches to the followed style only in onResponse, so
     * after an error it keeps its previous state and selected flag.
     */
    private void concerned() {

        ATFenlenixApi.getconcerned(this, accountid + "", experaccountid + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(NJPersonalSpaceActivity.this, "关注失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                addFollowTextView.setSelected(true);
                addFollowTextView.setText("已关注");
                addFollowTextView.setTextColor(Color.WHITE);

                ConcernedBean concernedBean = JsonUtil.parseJsonToBean(response,ConcernedBean.class);
                // The fans count is taken from the response rather than incremented locally.
                fansNumTextView.setText(concernedBean.getFans());

            }
        });
    }


    /**
     * Mirror of concerned(): on success the button returns to the unfollowed style and color, and
     * the fans count is again read from the response.
     */
    private void unConcerned() {

        ATFenlenixApi.getUnconcerned(this, accountid + "", experaccountid + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(NJPersonalSpaceActivity.this, "取消失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                addFollowTextView.setSelected(false);
                addFollowTextView.setText("+关注");
                addFollowTextView.setTextColor(Color.parseColor("#3AB530"));

                ConcernedBean concernedBean = JsonUtil.parseJsonToBean(response,ConcernedBean.class);
                fansNumTextView.setText(concernedBean.getFans());

            }
        });
    }
}
