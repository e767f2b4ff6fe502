/*
 * Shows one question and its paged replies, and lets a logged-in user reply to it or delete
 * replies. onCreate binds views, builds the list header, stores a location-based address for
 * replies and asks for the question. The question's response fills the header and starts the first
 * reply load. Replies pile up in beanList across pages, and pageNo moves forward on pull-up and
 * back on failure or an empty page. A successful reply or delete reloads page 1. Returning from
 * the detail screen also reloads page 1.
 */
package com.fenlenix.farmeraar.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.adapter.NewGridImgAdapter;
import com.fenlenix.farmeraar.adapter.QuestionConListAdapter;
import com.fenlenix.farmeraar.bean.Address;
import com.fenlenix.farmeraar.bean.DeleteBean;
import com.fenlenix.farmeraar.bean.LocationInfo;
import com.fenlenix.farmeraar.bean.NewQuestionBean;
import com.fenlenix.farmeraar.bean.NewReplyBean;
import com.fenlenix.farmeraar.util.ATFenlenixApi;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.util.LocationUtil;
import com.fenlenix.farmeraar.util.SPUtil;
import com.fenlenix.farmeraar.util.SwpipeListViewOnScrollListener;
import com.fenlenix.farmeraar.util.ToastUtil;
import com.fenlenix.farmeraar.view.CircleImageView;
import com.fenlenix.farmeraar.view.MyGridView;
import com.fenlenix.farmeraar.view.FenlenixApi;
import com.fenlenix.farmeraar.view.TitleBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问答回复界面
 */
public class MyQuestionActivity extends AppCompatActivity {

    /**
     * Replies from every page loaded so far, in server order; list rows, deletes and detail
     * navigation all index into it.
     */
    List<NewReplyBean.ResultBean> beanList = new ArrayList<>();

    /**
     * Request code for the reply detail screen; onActivityResult reloads replies only for this
     * code.
     */
    int REQUEST_CODE = 9999;
    private PullToRefreshListView mListView;
    private NewGridImgAdapter myGridViewAdapter;

    private TextView txtName,
            txtAdress,
            txtContent,
            txtCount,
            txtData;

    private MyGridView myGridView;

    private CircleImageView imgHead;
    private ImageView imgType;
    private ImageView imgTypeYellow;

    private LinearLayout linearLayout;

    private TextView sentTextView;
    private EditText anserEditText;
    private String mContent;

    /**
     * Question id taken from the "questionId" intent extra; sent with every question, reply and
     * delete request.
     */
    public String questionid;
    /**
     * Stored account id read with default 0; 0 is treated as not logged in, which hides the reply
     * box.
     */
    int accountid;
    private QuestionConListAdapter questionConListAdapter;
    private TitleBar titleBar;
    //回复时附带的地址
    String jsonAddress;
    /**
     * Set once the question loads; parseReplyJSON only passes replies to the adapter when this is
     * non-null.
     */
    NewQuestionBean questionContentBean;
    /**
     * One-based page of the reply list last requested; reset to 1 on refresh and moved back when a
     * later page fails or comes back empty.
     */
    private int pageNo = 1;

    private SwipeRefreshLayout refreshLayout;
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_and_answer);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Views must be found before initView, which uses titleBar, mListView and the input
        // widgets.
        findId();
        initView();
        // Builds jsonAddress now, so setReply always has an address to send.
        getAddress();

        // The reply list is not requested here; it is loaded only after the question arrives, so
        // the adapter has the asker id and state.
        getQuesContent();
        setListener();
    }

    private void findId() {
        mListView = (PullToRefreshListView) findViewById(R.id.list_moment);
        linearLayout = (LinearLayout) findViewById(R.id.input_comment_container);
        titleBar = (TitleBar) findViewById(R.id.title);
        anserEditText = (EditText) findViewById(R.id.answer_editText);
        sentTextView = (TextView) findViewById(R.id.btn_publish_comment);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swip_textactivity);
    }

    private void setListener() {
        // Row positions are offset by two header rows, so position 2 maps to beanList index 0; the
        // analytics call runs for every click, header or not.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                //前两项是列表头部，不进入详情
                if (position != 0 && position != 1) {
                    //进入回复详情界面
                    startActivityForResult(new Intent(MyQuestionActivity.this,ReplyDetailsActivity.class)
                                    .putExtra("questionid",questionid)
                                    .putExtra("bean", beanList.get(position-2))
                            ,REQUEST_CODE);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //暂时无处理
            }

            // Pull-up paging: moving from page 1 to 2 requests page 2 without clearing; if that
            // page fails or is empty, pageNo goes back to 1 so the next pull asks for page 2
            // again.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //滑动到底部的监听
                //分页计数器加一，加载下一页
                pageNo += 1;
                getReplyList(false);
            }
        });

        SwpipeListViewOnScrollListener swpipeListViewOnScrollListener = new SwpipeListViewOnScrollListener(refreshLayout);
        mListView.setOnScrollListener(swpipeListViewOnScrollListener);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // getReplyList(true) also resets pageNo, so this line only makes the reset
                // explicit before the call.
                pageNo = 1;
                getReplyList(true);
            }
        });
    }

    private void initView() {
        // The progress dialog is dismissed only by getReplyList's callbacks, once the question has
        // loaded and the first reply page has come back.
        dialog = new ProgressDialog(this);
        dialog.setTitle("获取数据中...");
        dialog.show();
        //保存问答id
        questionid = getIntent().getStringExtra("questionId");

        //当前登录账号id
        accountid = SPUtil.getInt(MyQuestionActivity.this, "accountId", 0);

        //返回按钮
        titleBar.setBackListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //ListView 头布局
        final View headView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_header_listview_qustionandanswer_two, null);

        imgHead = (CircleImageView) headView.findViewById(R.id.ques_img);
        imgType = (ImageView) headView.findViewById(R.id.account_role_type);
        imgTypeYellow = (ImageView) headView.findViewById(R.id.account_role_type2);
        txtName = (TextView) headView.findViewById(R.id.txt_qustion_content_name);
        txtAdress = (TextView) headView.findViewById(R.id.txt_qustion_content_adress);
        txtContent = (TextView) headView.findViewById(R.id.txt_qustion_content_qustion);
        txtCount = (TextView) headView.findViewById(R.id.txt_qustion_content_num);
        txtData = (TextView) headView.findViewById(R.id.txt_qustion_content_data);
        myGridView = (MyGridView) headView.findViewById(R.id.grid_qustion_content);
        //初始化 listview 具体内容的adapter
        questionConListAdapter = new QuestionConListAdapter(this);
        //具体内容布局里面的九宫格图片
        myGridViewAdapter = new NewGridImgAdapter(this);
        // The header is added before setAdapter and holds the question's author, address, text,
        // images and reply count.
        mListView.getRefreshableView().addHeaderView(headView);
        // Only pull-up from the list end is enabled; pull-down refresh is handled by the
        // surrounding SwipeRefreshLayout.
        mListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mListView.setAdapter(questionConListAdapter);
        myGridView.setAdapter(myGridViewAdapter);


        //设置实现删除回复
        questionConListAdapter.setOnItemDeleteClickListener(new QuestionConListAdapter.OnItemDeleteClickListener() {
            @Override
            public void onDel(int position) {
                // The position is used directly as a beanList index and checked against its size,
                // so a stale position does nothing.
                if (beanList == null || beanList.size() <= position) {
                    return;
                }
                int quesId = beanList.get(position).getId();
                showDeleteDialog(quesId, position);
            }
        });


        sentTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The text is trimmed before the check, so input made only of spaces counts as
                // empty. The same 10-character rule then applies, so "abc" is rejected while ten
                // letters pass.
                if (!getString().equals("")) {
                    mContent = getString();
                } else {

                    ToastUtil.show(MyQuestionActivity.this, "回答问题不能少于10个字！", Toast.LENGTH_SHORT);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if (mContent.length() < 10) {

                    ToastUtil.show(MyQuestionActivity.this, "回答问题不能少于10个字！", Toast.LENGTH_SHORT);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                //****************调用回答接口*********************//
                setReply();
                // The input is cleared and the keyboard hidden as soon as the request is sent,
                // without waiting for the server; mContent keeps the text for setReply.
                anserEditText.setText("");
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(anserEditText.getWindowToken(), 0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //未登录时不显示回复框
        if (accountid == 0) {
            // This is an early hide; getQuesContent later sets the final visibility from the
            // question's rules.
            linearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The reply id and position are only passed on to deleteQuestion; nothing is sent unless the
     * user confirms.
     */
    public void showDeleteDialog(final int quesId, final int postion) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("删除提示");
        builder.setMessage("确认删除这个回复吗？");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                deleteQuestion(quesId, postion);
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        builder.create().show();
    }

    public void deleteQuestion(int quesId, final int postion) {
        // The account id is read again from storage here, not taken from the accountid field.
        ATFenlenixApi.deleteReply(this, quesId + "", SPUtil.getInt(MyQuestionActivity.this, "accountId", 0) + "", new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(MyQuestionActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                DeleteBean deleteBean = JsonUtil.parseJsonToBean(response, DeleteBean.class);
                if (deleteBean == null) {
                    Toast.makeText(MyQuestionActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                    return;
                } else if (deleteBean.getStatus() == 200) {
                    //从数据集合移除
                    for (int i = 0; i < beanList.size(); i++) {
                        if (beanList.get(i).getId() == quesId) {
                            beanList.remove(i);
                            break;
                        }
                    }

                    //Adapter同步
                    questionConListAdapter.notifyDataSetChanged();

                    Toast.makeText(MyQuestionActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                    getReplyList(true);
                } else {
                    // Any status other than 200 shows the server's message as is.
                    Toast.makeText(MyQuestionActivity.this, "" + deleteBean.getMessage(), Toast.LENGTH_SHORT).show();
                }


            }
        });
    }

    //获取问题的具体内容
    private void getQuesContent() {
        // The question is requested with the viewer's account id; its response controls the reply
        // box and starts the reply list.
        ATFenlenixApi.getQuestionContents(this, questionid + "", accountid + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(MyQuestionActivity.this, "获取数据错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                questionContentBean = JsonUtil.parseJsonToBean(response, NewQuestionBean.class);
                if (questionContentBean == null) {
                    //解析失败显示提示
                    Toast.makeText(MyQuestionActivity.this, "获取数据错误", Toast.LENGTH_SHORT).show();
                } else {

                    //允许回复或本人是提问人，且已登录时，才显示回复框
                    if (questionContentBean.isIsShow() || accountid == questionContentBean.getQuestion().getAccountid()) {
                        if (accountid != 0) {
                            linearLayout.setVisibility(View.VISIBLE);
                        } else {
                            linearLayout.setVisibility(View.GONE);
                        }
                    } else {
                        linearLayout.setVisibility(View.GONE);
                    }


                    //显示具体内容到对应的view
                    setListHeadData(questionContentBean.getQuestion(), 0);

                    //初始化回复列表的数据
                    getReplyList(true);
                }
            }
        });
    }


    //获取回复数据
    private void getReplyList(final boolean isClear) {
        // A clearing load always starts again from page 1, whatever page was reached before.
        if (isClear) {
            pageNo = 1;
        }
        // The callbacks only run once the request finishes, so several loads started close
        // together can each add their results to beanList.
        ATFenlenixApi.getFindListReply(this, questionid + "", accountid + "", pageNo + "", "0", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }

                if (mListView != null && mListView.isRefreshing()) {
                    mListView.onRefreshComplete();
                }
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Rolling back keeps paging in step: a failed request for page 3 leaves pageNo at
                // 2, so the next pull-up asks for page 3 again.
                if (pageNo > 1) {
                    pageNo -= 1;
                }
                ToastUtil.showLong(getApplicationContext(), "请求失败");
            }

            @Override
            public void onResponse(String response, int id) {
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                // Parsing comes before the dialog is dismissed, so the list is filled before the
                // first-load progress dialog closes.
                parseReplyJSON(response, isClear);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * 根据服务器返回的Json数据执行相应操作
     *
     * @param response 服务器返回的回复列表Json
     * @param isClear  是否先清空已有数据
     */
    private void parseReplyJSON(String response, boolean isClear) {
        // A null result means the response could not be parsed; this is handled like a failed
        // request, so pageNo is rolled back and the pull indicator stopped.
        NewReplyBean newReplyBean = JsonUtil.parseJsonToBean(response, NewReplyBean.class);

        //判断网络返回的数据是否正确(null 为不正确)
        if (newReplyBean == null) {
            //弹出一个Toast函数提示
            Toast.makeText(this, "获取数据错误", Toast.LENGTH_SHORT).show();
            if (pageNo > 1) {
                pageNo -= 1;
            }
            if (mListView != null && mListView.isRefreshing()) {
                mListView.onRefreshComplete();
            }
            return;
        }
        // The reply count from this response replaces the one the header got from the question.
        txtCount.setText(newReplyBean.getReplyCount() + "");
        //刷新时清空旧数据
        if (isClear) {
            // Clearing happens only after a good parse, so a failed refresh keeps the replies
            // already shown.
            beanList.clear();
        }
        //判断是不是加载最后一页数据了
        if (newReplyBean.getResult() == null || newReplyBean.getResult().size() == 0) {
            //首次进来没有更多数据也不显示
            if (!isClear) {
                Toast.makeText(this, "没有更多数据了", Toast.LENGTH_SHORT).show();
            }
            if (pageNo > 1) {
                pageNo -= 1;
            }
        }

        if (mListView != null && mListView.isRefreshing()) {
            mListView.onRefreshComplete();
        }
        //合并解析结果列表，并更新适配器
        if (newReplyBean.getResult() != null) {
            beanList.addAll(newReplyBean.getResult());
        }
        // This is skipped until questionContentBean has loaded. The adapter gets the whole
        // accumulated list together with the asker's account id and the question state.
        if (questionContentBean != null) {
            questionConListAdapter.setBeanList(beanList, questionContentBean.getQuestion().getAccountid(), questionContentBean.getQuestion().getState());
        }
    }


    /**
     * listview 头数据填充函数
     *
     * @param bean 问题内容
     * @param type 未使用
     */
    private void setListHeadData(NewQuestionBean.QuestionBean bean, int type) {

        //判断是否有地址
        if (bean.getAddress() != null && !bean.getAddress().equals("")) {

            //Address 含 { 时按 Json 解析：有 Address 字段优先显示，否则显示省市县镇
            //不含 { 时直接显示全部地址
            if (bean.getAddress().contains("{")) {
                try {
                    JSONObject j = new JSONObject(bean.getAddress());
                    if (!TextUtils.isEmpty(j.optString("Address"))) {
                        if (j.optString("Address").contains("{")) {
                            JSONObject j2 = new JSONObject(j.optString("Address"));
                            txtAdress.setText(j2.optString("Province") + j2.optString("City")
                                    + j2.optString("County") + j2.optString("Town"));
                        } else {
                            txtAdress.setText(j.optString("Address"));
                        }
                    } else if (!TextUtils.isEmpty(j.optString("Province"))) {
                        txtAdress.setText(j.optString("Province") + j.optString("City")
                                + j.optString("County") + j.optString("Town"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                txtAdress.setText(bean.getAddress());
            }
        }

        //根据专家类型显示默认头像

        switch (bean.getExperttype()) {
            case 2:
                imgHead.setImageResource(R.drawable.nongjirenyuan_tx_icon);
                break;
            case 1:
                imgHead.setImageResource(R.drawable.zhuanjia_tx_icon);
                break;
            case 3:
                imgHead.setImageResource(R.drawable.yibanyonghu_tx_icon);
                break;
            default:
                imgHead.setImageResource(R.drawable.yibanyonghu_tx_icon);
                break;
        }
        String pic = bean.getAccountPic();
        if (!TextUtils.isEmpty(pic)) {
            Glide.with(this)
                    .load(bean.getAccountPic())
                    .override(60, 60)
                    .placeholder(R.drawable.yibanyonghu_tx_icon)
                    .into(imgHead);
        }



        //此角色角标类型 0、默认1、专家2、农技专员
        //由于目前角色添加角标的只有 专家和农技人员，所以 显示逻辑可以都写到这里面
        if (bean.getExperttype() != 0) {
            if (bean.getExperttype() == 1) {
                imgTypeYellow.setVisibility(View.VISIBLE);
                imgType.setVisibility(View.GONE);
            } else if (bean.getExperttype() == 2) {
                imgTypeYellow.setVisibility(View.GONE);
                imgType.setVisibility(View.VISIBLE);
            } else {
                imgTypeYellow.setVisibility(View.GONE);
                imgType.setVisibility(View.GONE);
            }
        } else {
            imgTypeYellow.setVisibility(View.GONE);
            imgType.setVisibility(View.GONE);
        }

        String name = bean.getAccountName();

        if (!TextUtils.isEmpty(name)) {
            txtName.setText(name);
        } else {
            txtName.setText("");
        }

        txtContent.setText(bean.getContent());
        txtCount.setText(bean.getReplyCount() + "");
        txtData.setText(bean.getTime());
        // The image grid is hidden when the question has no pictures, so the header does not keep
        // empty space.
        if (bean.getPics().size() == 0) {
            myGridView.setVisibility(View.GONE);
        } else {
            myGridView.setVisibility(View.VISIBLE);
            myGridViewAdapter.setPicsBeen(bean.getPics());
        }
        //提问人本人显示追问，其他人显示回答
        if (accountid == bean.getAccountid()) {
            sentTextView.setText("追问");
        } else {
            sentTextView.setText("回答");
        }
    }


    public void setReply() {
        // jsonAddress is concatenated with an empty string, so it is always sent as a string.
        FenlenixApi.addReply(this, accountid + "", mContent, jsonAddress + "", questionid, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.showLong(getApplicationContext(), "回复失败");
                // On failure the reply box is shown again so the user can retry; the typed text
                // was already cleared on send.
                linearLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    int status = jsonObject.optInt("status");
                    String message = jsonObject.optString("message");
                    // After a successful reply the list reloads from page 1 and the reply box is
                    // hidden. A server message is shown for any status if it is non-empty.
                    if (status == 200) {
                        //获取回复列表刷新（带分页的）
                        getReplyList(true);
                        if (linearLayout != null) {
                            linearLayout.setVisibility(View.GONE);
                        }

                    }
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtil.showShort(MyQuestionActivity.this, message);
                    }
                } catch (JSONException e) {
                    // A body that is not JSON is only logged; no list reload or toast follows.
                    e.printStackTrace();
                }

            }
        });
    }

    //获取地址
    private void getAddress() {
        // Only province, city and county are set from the current location, with no town. With no
        // location, a fixed province and city are used instead. Either way the Address is
        // serialised to JSON for setReply.
        LocationInfo location = LocationUtil.getInstance().getLocation();
        Address address = new Address();
        Gson gson = new Gson();
        if (location != null) {
            address.setCity(location.getCity());
            address.setProvince(location.getProvince());
            address.setCounty(location.getDistrict());

            jsonAddress = gson.toJson(address);
        } else {
            address.setProvince("北京市");
            address.setCity("海淀区");

            jsonAddress = gson.toJson(address);
        }

    }


    //获取回复的内容
    public String getString() {
        // Returns the input with surrounding whitespace removed; the send handler checks emptiness
        // and length on this value.
        String string = anserEditText.getText().toString().trim();
        return string;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any return from the detail screen with this request code reloads page 1, whatever the
        // result code, since replies may have changed there.
        if (requestCode == REQUEST_CODE) {
            //如果回退到这个界面需要 重新刷新 回复的数据
            getReplyList(true);
        }
    }
}
