/*
 * Shows one reply to a question together with its page-by-page list of child replies, and lets a
 * logged-in user post, target and delete child replies. On creation the header comes either from a
 * parcelable bean in the launching intent or from a fetch by the reply id. After that,
 * getChildrenDate loads page 1 into linGroup through parseJSONData and showNewReplyResponseList.
 * The pull widget reloads page 1 on pull-down and fetches the next page on pull-up, sharing the
 * pageNo counter. Posting, deleting and both loads go through asynchronous callbacks, which share
 * the ProgressDialog and the replyid target field.
 */
package com.fenlenix.farmeraar.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.bean.DeleteBean;
import com.fenlenix.farmeraar.bean.LocationInfo;
import com.fenlenix.farmeraar.bean.NewReplyBean;
import com.fenlenix.farmeraar.bean.ReplyResponse;
import com.fenlenix.farmeraar.util.ATFenlenixApi;
import com.fenlenix.farmeraar.util.ImageUtil;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.util.LocationUtil;
import com.fenlenix.farmeraar.util.SPUtil;
import com.fenlenix.farmeraar.util.ToastUtil;
import com.fenlenix.farmeraar.view.CircleImageView;
import com.fenlenix.farmeraar.view.ExpandText;
import com.fenlenix.farmeraar.view.FenlenixApi;
import com.fenlenix.farmeraar.view.TitleBar;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import static android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

/**
 * Screen state lives in fields that the network callbacks read and change, so the header, the
 * child list and the current reply target can each be updated from a callback while the user is
 * typing.
 */
public class ReplyDetailsActivity extends AppCompatActivity {

    private TitleBar titleBar;
    private CircleImageView imgHead; //头像
    private TextView txtName; //姓名
    private TextView txtAdress; //地址
    private ExpandText txtContent; //回复内容
    private TextView send; //回复按钮
    private EditText editText; //输入框
    private TextView txtData; //回复时间
    private LinearLayout linGroup; //回复
    private LinearLayout linearLayout;
    private LinearLayout linHead;
    private ImageView imgType; //回复角色图标
    private ImageView imgTypeYellow;
    private String phonename;
    /**
     * Holds -1 only until initView reads the stored "accountId", where 0 means no one is logged
     * in; the send handler tests this for 0.
     */
    int accountid = -1;
    private String questionid;
    /**
     * Id of the child reply that the next post answers; an empty string means the post answers the
     * header reply itself. A row click, a header click or a successful delete resets it.
     */
    private String replyid;
    private String name = ""; //回复人姓名
    /**
     * Numeric id of the header reply; it keys both the child-list request and the parent id sent
     * when posting.
     */
    private int id;
    private NewReplyBean.ResultBean resultBean;
    private PullToRefreshScrollView refreshScrollView;
    ProgressDialog dialog;
    /**
     * Becomes true after a post the server accepts, so that closing the screen reports RESULT_OK
     * to the caller.
     */
    boolean isReplyed = false;
    /**
     * Location JSON sent with each post; getAddress fills it once during initView.
     */
    String jsonAddress;
    /**
     * Holds only the most recently parsed page, because parseJSONData replaces the list rather
     * than appending to it; the rows already shown stay in linGroup.
     */
    private List<ReplyResponse.ResultBean> beanList = new ArrayList<>();
    /**
     * One-based page of child replies; pull-up raises it before the request, and the error and
     * empty-result paths lower it again so the same page is asked for next time.
     */
    private int pageNo=1;
    String replyId;
    ReplyResponse replyResonse;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_details);
        // ADJUST_RESIZE shrinks the layout so the input bar stays above the keyboard, and
        // STATE_HIDDEN keeps the keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // initView uses the views that init looks up, and setListener attaches to them, so this
        // order must be kept.
        init();
        initView();
        setListener();

    }


    private void init() {

        titleBar = findViewById(R.id.title);
        imgHead = findViewById(R.id.civ_question_photo);
        txtName = findViewById(R.id.txt_qustion_content_name);
        txtAdress = findViewById(R.id.txt_qustion_content_adress);
        txtContent = findViewById(R.id.txt_item_question_content);
        send = findViewById(R.id.btn_publish_comment);
        editText = findViewById(R.id.answer_editText);
        txtData = findViewById(R.id.txt_item_question_content_data);
        linGroup = findViewById(R.id.lin_reply_details);
        linearLayout = findViewById(R.id.input_comment_container);
        linHead = findViewById(R.id.lin);
        imgType= findViewById(R.id.account_role_type);
        imgTypeYellow=findViewById(R.id.account_role_type2);
        refreshScrollView=findViewById(R.id.pull_scroll);
    }

    private void setListener() {
        titleBar.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isReplyed){
                    // The result must be set before finish(), or the caller never sees it.
                    setResult(RESULT_OK);
                }
                finish();
            }
        });

        //回复
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input container is already hidden when accountid is 0, so this toast is a
                // second guard for that case.
                if (accountid == 0) {
                    Toast.makeText(ReplyDetailsActivity.this, "您还未登录", Toast.LENGTH_SHORT).show();
                } else if (!getString().equals("")) {
                    // The length is measured after trimming, so a reply padded with spaces still
                    // has to hold 10 real characters.
                    if (getString().length()<10){
                        Toast.makeText(ReplyDetailsActivity.this,"回复不能少于10个字！",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // setReplyRe reads the text synchronously while it builds the request, so the
                    // field may only be cleared afterwards; clearing it first would send empty
                    // content.
                    setReplyRe();
                    editText.setText("");
                    editText.setHint("");
                    //点击回复按钮后收起键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                } else {
                    Toast.makeText(ReplyDetailsActivity.this, "请输入评论", Toast.LENGTH_SHORT).show();
                }
            }
        });
        linHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty target makes the next post an answer to the header reply's author,
                // whose name is in the hint.
                replyid = "";
                editText.setHighlightColor(Color.parseColor("#0AC940"));
                editText.setHint("回复" + name + ":");
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(editText, 0);
                }
            }
        });
        refreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Passing true resets pageNo to 1 and makes parseJSONData wipe the existing rows
                // before adding the new ones.
                getChildrenDate(true);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The page is raised before the request; getChildrenDate and parseJSONData lower
                // it again if the page fails or comes back empty.
                pageNo++;
                getChildrenDate(false);
            }
        });
    }


    /**
     * Returns the trimmed input, so text made only of whitespace compares equal to "" in the send
     * handler.
     */
    public String getString() {
        return editText.getText().toString().trim();
    }


    private void initView() {
        // This one dialog is shared by getDataForReplyId and getChildrenDate; whichever callback
        // returns first dismisses it.
        dialog = new ProgressDialog(this);
        dialog.setTitle("获取数据中...");
        dialog.show();
        // A missing stored id yields 0, which hides the input bar and blocks sending.
        accountid = SPUtil.getInt(getApplicationContext(), "accountId", 0);
        if (accountid == 0) {
            linearLayout.setVisibility(View.GONE);
        }

        // There are two ways in. A parcelable bean fills the header at once. Otherwise the string
        // extra "replyId" is parsed with Integer.parseInt, which throws NumberFormatException if
        // it is missing or not numeric, and the header is then fetched from the server.
        resultBean = getIntent().getParcelableExtra("bean");
        questionid = getIntent().getStringExtra("questionid");
        if (resultBean!=null){
            id = resultBean.getId();
            initReplyData(resultBean);
        }else {
            replyId = getIntent().getStringExtra("replyId");
            id = Integer.parseInt(replyId);
            getDataForReplyId(replyId);
        }
        // The address is computed before any post can happen, so setReplyRe always has jsonAddress
        // to send.
        getAddress();
        getChildrenDate(true);
        // BOTH turns on pull-down refresh and pull-up paging, which map to the two callbacks in
        // setListener.
        refreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    /**
     * Builds an Address from the current location and serialises it with Gson into jsonAddress.
     * When no location is available it falls back to a fixed province and city and leaves the
     * county unset.
     */
    private void getAddress() {
        LocationInfo locationInfo;
        locationInfo = LocationUtil.getInstance().getLocation();
        com.fenlenix.farmeraar.bean.Address address = new com.fenlenix.farmeraar.bean.Address();
        Gson gson = new Gson();
        if (locationInfo != null) {
            address.setCity(locationInfo.getCity());
            address.setProvince(locationInfo.getProvince());
            address.setCounty(locationInfo.getDistrict());
            jsonAddress = gson.toJson(address);
        } else {
            //如果获取不到当前地址 默认给北京市海淀区
            address.setProvince("北京市");
            address.setCity("海淀区");
            jsonAddress = gson.toJson(address);
        }
    }


    //添加回复
    public void setReplyRe() {
        // replyid stays null until a header or row click sets it, so it is turned into an empty
        // string here to make the request target the header reply.
        if (replyid == null) {
            replyid = "";
        }
        FenlenixApi.addReplyRe(this, phonename, "" + accountid, getString(), jsonAddress, "" + questionid, "" + id, replyid, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Toast.makeText(ReplyDetailsActivity.this, "回复失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String s, int i) {
                // Any response body that contains the text 200 counts as success. Otherwise the
                // body is parsed as a map and its "message" string is shown if it is not empty.
                if (!s.contains("200")) {
                    Map<String, ?> map = JsonUtil.parseJsonToMap(s);
                    //字符串非空判断
                    String message = (String) map.get("message");
                    if (!TextUtils.isEmpty(message)) {
                        Toast.makeText(ReplyDetailsActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    isReplyed = true;
                }
                // The list is reloaded from page 1 whether or not the post succeeded, so the view
                // matches the server again.
                linGroup.removeAllViews();
                getChildrenDate(true);
            }
        });
    }

    //初始化回复内容
    private void initReplyData(NewReplyBean.ResultBean resultBean) {
        if (resultBean.getAddress() != null && !resultBean.getAddress().equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(resultBean.getAddress());
                if (!TextUtils.isEmpty(jsonObject.optString("Address"))) {
                    if (jsonObject.optString("Address").contains("{")){
                        JSONObject address = new JSONObject(jsonObject.optString("Address"));
                        txtAdress.setText(address.optString("Province")
                                + address.optString("City")
                                + address.optString("County")
                                + address.optString("Town"));
                    }else {
                        txtAdress.setText(jsonObject.optString("Address"));
                    }

                } else if (!TextUtils.isEmpty(jsonObject.optString("Province"))) {
                    //字符串非空判断
                    txtAdress.setText(jsonObject.optString("Province")
                            + jsonObject.optString("City")
                            + jsonObject.optString("County")
                            + jsonObject.optString("Town"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            txtAdress.setText("暂无地址");
        }
        if (!TextUtils.isEmpty(resultBean.getAccountPic())) {
            // A picture value without "http" is treated as a relative path and has the image host
            // prefixed to it; a full URL is used unchanged.
            if (!resultBean.getAccountPic().contains("http")) {
                ImageUtil.loadAccountPic(this, imgHead, "http://img-host.example/" + resultBean.getAccountPic());
            } else {
                ImageUtil.loadAccountPic(this, imgHead, "" + resultBean.getAccountPic());
            }
        }
        txtName.setText("" + resultBean.getAccountName());
        // Keeps the author's name for the "回复name:" hint that the header click listener sets.
        name = resultBean.getAccountName();
        txtContent.setText(resultBean.getContent());
        //非空判断
        if (!TextUtils.isEmpty(resultBean.getTime())) {
            txtData.setText("" + resultBean.getTime());
        } else {
            txtData.setText("");
        }

        // Replaces the intent's questionid with the bean's own value, so posts use the question
        // that this reply belongs to.
        questionid = "" + resultBean.getQuestionid();
        // An expert type of 1 shows the yellow role icon and 2 shows the other icon; 0 or any
        // other value hides both.
        if (resultBean.getExperttype()!=0) {
            if (resultBean.getExperttype() == 1) {
                imgTypeYellow.setVisibility(View.VISIBLE);
                imgType.setVisibility(View.GONE);
            } else if (resultBean.getExperttype() == 2) {
                imgTypeYellow.setVisibility(View.GONE);
                imgType.setVisibility(View.VISIBLE);
            } else {
                imgTypeYellow.setVisibility(View.GONE);
                imgType.setVisibility(View.GONE);
            }
        }else {
            imgTypeYellow.setVisibility(View.GONE);
            imgType.setVisibility(View.GONE);
        }
    }


    //获取回复的回复内容
    public void getChildrenDate(boolean isClear) {
        // The dialog is shown only if it is not already up and no pull gesture is running, because
        // the pull widget shows its own progress indicator.
        if (dialog != null) {
            if (!dialog.isShowing()) {
                if (refreshScrollView == null || !refreshScrollView.isRefreshing()) {
                    dialog.show();
                }
            }
        }
        if (isClear){
            pageNo=1;
        }
        // The account id is read again from storage rather than taken from accountid; both come
        // from the same "accountId" key with default 0.
        FenlenixApi.getReply(this,pageNo,""+id,""+SPUtil.getInt(this,"accountId",0), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtil.showLong(getApplicationContext(), "请求回复列表失败");
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                // A failed load-more lowers the page it raised, so the next pull-up asks for the
                // same page again; page 1 is never lowered.
                if (pageNo>1) {
                    pageNo--;
                }
                if (refreshScrollView != null) {
                    if (refreshScrollView.isRefreshing()) {
                        refreshScrollView.onRefreshComplete();
                    }
                }
            }

            @Override
            public void onResponse(String s, int i) {
                // Rows are built before the dialog and refresh indicator are dismissed, so both
                // stay up until the content is in place.
                parseJSONData(s,isClear);
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                if (refreshScrollView != null) {
                    if (refreshScrollView.isRefreshing()) {
                        refreshScrollView.onRefreshComplete();
                    }
                }

            }
        });
    }

    /**
     * Turns one page of the response into rows. An unparseable body lowers pageNo and keeps the
     * rows already shown. A refresh clears the old rows only after a successful parse. An empty or
     * null result shows "没有更多回答了" and lowers pageNo. For example, a pull-up to page 3 that returns
     * nothing leaves pageNo at 2.
     */
    private void parseJSONData(String stringData, boolean isClear) {
        replyResonse = JsonUtil.parseJsonToBean(stringData, ReplyResponse.class);
        if (replyResonse == null) {
            if (pageNo > 1) {
                pageNo--;
            }
            return;
        }
        // Clearing happens here rather than at request time, so a refresh that fails to parse
        // leaves the old list on screen.
        if(isClear) {
            beanList.clear();
            if(linGroup!=null){
                linGroup.removeAllViews();
            }
        }
        if (replyResonse.getResult() == null || replyResonse.getResult().size() == 0) {
            Toast.makeText(ReplyDetailsActivity.this, "没有更多回答了", Toast.LENGTH_SHORT).show();
            if (pageNo > 1) {
                pageNo--;
            }
            return;
        }
        beanList = replyResonse.getResult();
        //适配数据
        showNewReplyResponseList(beanList);
    }



    //适配
    private void showReplyResponseList(List<ReplyResponse.ResultBean> result) {
        for (int i = 0; i < result.size(); i++) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.reply_content, null);
            CircleImageView imgRespImg = view.findViewById(R.id.reply_account_img);
            ImageView imgRespType = view.findViewById(R.id.account_role_type);
            ImageView imgRespTypey = view.findViewById(R.id.account_role_type2);
            TextView txtRespName = view.findViewById(R.id.reply_name);
            TextView txtRespData = view.findViewById(R.id.data);
            TextView txtRespContent = view.findViewById(R.id._reply_content);
            TextView txtRespAdress = view.findViewById(R.id.reply_address);
            if (result.get(i).getExperttype()!=0) {
                if (result.get(i).getExperttype() == 1) {
                    imgRespTypey.setVisibility(View.VISIBLE);
                    imgRespType.setVisibility(View.GONE);
                } else if (result.get(i).getExperttype() == 2) {
                    imgRespTypey.setVisibility(View.GONE);
                    imgRespType.setVisibility(View.VISIBLE);
                } else {
                    imgRespTypey.setVisibility(View.GONE);
                    imgRespType.setVisibility(View.GONE);
                }
            }else {
                imgRespTypey.setVisibility(View.GONE);
                imgRespType.setVisibility(View.GONE);
            }
            ImageUtil.loadAccountPic(ReplyDetailsActivity.this, imgRespImg, result.get(i).getAccountPic());

            txtRespName.setText(result.get(i).getAccountName());
            txtRespData.setText(result.get(i).getTime());
            txtRespContent.setText(result.get(i).getContent());
            if (result.get(i).getAddress() != null && !result.get(i).getAddress().equals("")) {
                try {
                    JSONObject address = new JSONObject(result.get(i).getAddress());
                    // When the province equals the city, the name is printed only once. For
                    // example, Province "X" and City "X" with County "Y" show "XY" instead of
                    // "XXY".
                    if (address.optString("Province").equals(address.optString("City"))){
                        //字符串非空判断
                        txtRespAdress.setText(address.optString("City")
                                + address.optString("County")
                                + address.optString("Town"));
                    }else {
                        //字符串非空判断
                        txtRespAdress.setText(address.optString("Province")
                                + address.optString("City")
                                + address.optString("County")
                                + address.optString("Town"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                txtRespAdress.setText("暂无地址");
            }
            linGroup.addView(view);
        }
    }

    //删除自己的回复
    public void deleteQuestion(int QanserId, int Position) {
        ATFenlenixApi.deleteReply(ReplyDetailsActivity.this, QanserId + "", SPUtil.getInt(ReplyDetailsActivity.this, "accountId", 0) + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Toast.makeText(ReplyDetailsActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String s, int i) {

                DeleteBean delete = JsonUtil.parseJsonToBean(s, DeleteBean.class);
                if (delete == null) {
                    Toast.makeText(ReplyDetailsActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                } else {
                    if (delete.getStatus() == 200) {
                        // The deleted reply may have been the current reply target, so the target
                        // falls back to the header reply.
                        replyid = "";
                        linGroup.removeAllViews();
                        getChildrenDate(true);
                        Toast.makeText(ReplyDetailsActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ReplyDetailsActivity.this, delete.getMessage() + "", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

    /**
     * Asks for confirmation first, so deleteQuestion runs only when the positive button is
     * pressed; the negative button just closes the dialog.
     */
    public void showDeleteDialog(int QanserId, int Position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("删除提示");
        builder.setMessage("确认删除这个回复吗？");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                deleteQuestion(QanserId, Position);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();

    }

    //适配
    private void showNewReplyResponseList(List<ReplyResponse.ResultBean> result) {
        for (int i = 0; i < result.size(); i++) {
            // The anonymous listener needs a value that stays fixed for this row, so the loop
            // index is copied into a final local.
            final int finalI = i;
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.new_reply_content, null);
            CircleImageView imgRespImg = view.findViewById(R.id.reply_account_img);
            TextView txtRespName = view.findViewById(R.id.txt_new_reply_name);
            TextView txtRespType = view.findViewById(R.id.txt_new_reply_type);
            TextView txtRespReply = view.findViewById(R.id.txt_new_reply_reply);
            TextView txtRespReName = view.findViewById(R.id.txt_new_reply_replyname);
            TextView txtRespData = view.findViewById(R.id.newdata);
            TextView txtRespContent = view.findViewById(R.id.txt_new_reply_content);
            TextView txtRespAdress = view.findViewById(R.id.txt_new_reply_adress);
            LinearLayout imgDelete = view.findViewById(R.id.img_delete);
            if (result.get(i).isdelete()){
                imgDelete.setVisibility(View.VISIBLE);
                imgDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDeleteDialog(result.get(finalI).getId(), finalI);
                    }
                });
            }else {
                // INVISIBLE rather than GONE keeps the delete button's space, so rows with and
                // without it line up.
                imgDelete.setVisibility(View.INVISIBLE);
            }

            // With no reply target, which means a zero reply account id or a null name, the text
            // is "name: content" and only the name is coloured. For example, "Li" and "ok" give
            // "Li: ok" with the span covering 0 to 2.
            if (result.get(i).getReplyAccountId()==0||result.get(i).getReplyAccountName()==null) {
                String aString = result.get(i).getAccountName() + ": " + result.get(i).getContent();
                String aString1 = result.get(i).getAccountName() ;
                txtRespContent.setText(aString);
                SpannableStringBuilder builder = new SpannableStringBuilder(aString);
                // The built string starts with the name, so indexOf returns 0 and the span ends at
                // the name's length.
                int start1 = aString.indexOf(aString1);
                int i1 = aString1.length();
                int end1 = start1 + i1;
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#44B179")), start1, end1,SPAN_EXCLUSIVE_EXCLUSIVE);
                txtRespContent.setMovementMethod(LinkMovementMethod.getInstance());
                txtRespContent.setText(builder);
            }else {
                // The targeted form is "A 回复 B: content", with both names coloured. For example,
                // A="Li" and B="Wang" give "Li 回复 Wang: hi": start1=0, end1=2, start2=6, end2=10.
                String aString = result.get(i).getAccountName() + " 回复 "+result.get(i).getReplyAccountName()+": " + result.get(i).getContent();
                String aString1 = result.get(i).getAccountName() ;
                String aString2 = result.get(i).getReplyAccountName() ;
                txtRespContent.setText(aString);
                SpannableStringBuilder builder = new SpannableStringBuilder(aString);
                int start1 = aString.indexOf(aString1);
                int start2 = aString.indexOf(aString2);
                int i1 = aString1.length();
                int i2 = aString2.length();
                int end1 = start1 + i1;
                int end2 = start2 + i2;
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#44B179")), start1, end1,SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#44B179")), start2, end2,SPAN_EXCLUSIVE_EXCLUSIVE);
                txtRespContent.setMovementMethod(LinkMovementMethod.getInstance());
                txtRespContent.setText(builder);
            }
            ImageUtil.loadAccountPic(ReplyDetailsActivity.this, imgRespImg, result.get(i).getAccountPic());
            txtRespName.setText(result.get(i).getAccountName());
            txtRespType.setText(result.get(i).getRoleName());
            txtRespReName.setText(result.get(i).getReplyAccountName());
            txtRespData.setText(result.get(i).getTime());
            if (result.get(i).getAddress() != null &&! result.get(i).getAddress().equals("")){
                try {
                    JSONObject address = new JSONObject(result.get(i).getAddress());
                    if (address.optString("Province").equals(address.optString("City"))){
                        txtRespAdress.setText(address.optString("City")
                                + address.optString("County")
                                + address.optString("Town"));
                    }else {
                        txtRespAdress.setText(address.optString("Province")
                                + address.optString("City")
                                + address.optString("County")
                                + address.optString("Town"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else {
                txtRespAdress.setText("暂无地址");
            }

            // Despite its name, this holds the row's own reply id. It and the author name are
            // copied into locals so the click listener can use them.
            String replyAccountId = result.get(i).getId() + "";
            String accountName = result.get(i).getAccountName() + "";
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a row makes the next post answer this reply and shows its author's
                    // name in the hint.
                    replyid = replyAccountId;
                    editText.setHighlightColor(Color.parseColor("#0AC940"));
                    editText.setHint("回复" + accountName + ":");
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(editText, 0);
                    }
                }
            });
            linGroup.addView(view);
        }
    }

    /**
     * Fetches the header reply by id when no bean came with the intent and fills the header
     * through initReplyData. A null or unparseable body, or a network error, only dismisses the
     * dialog and leaves the header empty.
     */
    private void getDataForReplyId(String replyId) {
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
        ATFenlenixApi.getDataForReplyId(this, replyId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }

            @Override
            public void onResponse(String s, int i) {
                if (s !=null){
                    NewReplyBean.ResultBean resultBean = JsonUtil.parseJsonToBean(s, NewReplyBean.ResultBean.class);
                    if (resultBean != null) {
                        initReplyData(resultBean);
                    }
                }
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

            }
        });
    }

    @Override
    public void onBackPressed() {
        // As with the title bar's back button, the result is set before super.onBackPressed()
        // finishes the activity, so the caller receives it.
        if(isReplyed){
            setResult(RESULT_OK);
        }
        super.onBackPressed();
        finish();
    }
}
