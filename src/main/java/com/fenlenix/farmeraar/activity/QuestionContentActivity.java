/*
 * Shows one question's detail page: it loads the question and its replies from the server, shows
 * the asker, the text, a picture grid and the reply list, and lets the user post a reply or flip
 * the sort order. onCreate binds the views, then initData shows a progress dialog, reads the
 * intent extras and the stored account id, and requests the content with sort "-1". The content
 * callback parses the JSON into questionContentResponse and posts a message to handler, which
 * fills the page and rebuilds the AnswerAdapter. The handler, the grid adapter, setReplyRe and
 * getChildrenDate all read questionContentResponse, so they depend on a content response having
 * set it first. Posting a reply reloads the content using the sort held in field i.
 */
package com.fenlenix.farmeraar.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.adapter.AnswerAdapter;
import com.fenlenix.farmeraar.bean.QuestionContentResponse;
import com.fenlenix.farmeraar.bean.ReplyResonse;
import com.fenlenix.farmeraar.bean.ReplyResponse;
import com.fenlenix.farmeraar.util.ImageUtil;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.util.LogUtil;
import com.fenlenix.farmeraar.util.SPUtil;
import com.fenlenix.farmeraar.util.ToastUtil;
import com.fenlenix.farmeraar.view.IMListenerRelativeLayout;
import com.fenlenix.farmeraar.view.InputWindowListener;
import com.fenlenix.farmeraar.view.MyGridView;
import com.fenlenix.farmeraar.view.FenlenixApi;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class QuestionContentActivity extends Activity implements View.OnClickListener {
    String TAG = "QuestionContetnActivity";

    private TextView tvQuestionName;
    private TextView tvQuestionAddress;
    private MyGridView mGridView;
    private TextView quesContent;
    private TextView answer;
    private EditText answer_editText;
    private IMListenerRelativeLayout activity_question_content;
    private ListView my_elv;
    private ProgressDialog mDialog;
    private TextView tv_title_commit;
    private TextView answe_num;
    private ImageView iv_title_back;
    String answer_str;
    String question;
    private ImageView order;
    //顺逆序
    private TextView tv_order;
    private TextView btn_publish_comment;
    private LinearLayout input_comment_container;

    /**
     * Stored account id as a string, read in initData and used by the content request and
     * setReplyRe; with nothing stored, the default 0 gives "0".
     */
    String accountid;

    /**
     * Same stored id, read again in getIn; only the top-level reply request (addReply1) uses this
     * copy.
     */
    String accountId;
    /**
     * Question id taken from the "questionId" extra; every content and reply request sends it.
     */
    public String id_2;
    /**
     * A successful reply to a reply triggers getChildrenDate, which refetches every reply's
     * children; errors are ignored.
     */
    StringCallback reCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int i) {
        }

        @Override
        public void onResponse(String response, int i) {
            LogUtil.e(TAG, response + "replyre=response");
            //回复成功后重新请求回复数据
            getChildrenDate();
        }
    };
    private TextView title_personal;
    private ImageView accountimg;
    private AnswerAdapter adapter;
    List<QuestionContentResponse.Pic> pics;
    Boolean isThisContent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_content);
        initView();
        initData();
    }

    List<ReplyResonse.ResultBean> result;
    /**
     * Holds the last parsed getReply response; each response overwrites it, so after several
     * requests it holds whichever arrived last.
     */
    ReplyResponse replyResonse;

    /**
     * The dialog is shown before the request so that either callback can dismiss it, and getIn
     * must run before getContent because the request needs id_2.
     */
    private void initData() {
        //添加一个加载中的圈
        mDialog = new ProgressDialog(QuestionContentActivity.this);
        mDialog.setMessage("加载中，请稍后。。。");
        mDialog.show();
        accountid = SPUtil.getInt(getApplicationContext(), "accountId", 0) + "";
        //默认隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        //获得上一个界面传递的数据
        getIn();
        //获取页面的内容
        getContent("-1");
        // The avatar first comes from the intent extra; setData later replaces it with the
        // response's accountPic or a default drawable.
        ImageUtil.load(getApplicationContext(),accountimg,getIntent().getStringExtra("accountPic"));
        // If the name extra is null or empty, the title falls back to fixed text.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("accountName"))){
            title_personal.setText(getIntent().getStringExtra("accountName")+"发起的");
        }else {
            title_personal.setText("小农发起的");
        }
        //设置监听
        onLintener();

    }

    private void getIn() {
        accountId = SPUtil.getInt(getApplicationContext(), "accountId", 0) + "";
        Intent intent = getIntent();
        id_2 = intent.getStringExtra("questionId");
        question = intent.getStringExtra("questionhref");
        answer_str = intent.getStringExtra("answerherf");
    }

    /**
     * The sort string is passed through unchanged; onClick only ever sends "-1" or "1".
     */
    private void getContent(String sort) {
        FenlenixApi.getQuestionContent(sort, accountid, id_2, callback);
    }

    private void onLintener() {
        //监听界面输入法弹出收起
        activity_question_content.setListener(new InputWindowListener() {
            @Override
            public void show() {
                answer_editText.requestFocus();
                input_comment_container.setVisibility(View.VISIBLE);
                answer.setVisibility(View.INVISIBLE);
            }

            @Override
            public void hidden() {

                input_comment_container.setVisibility(View.INVISIBLE);
                answer.setVisibility(View.VISIBLE);
            }
        });
        //回答添加控件
        btn_publish_comment.setOnClickListener(this);
        //顺逆序
        order.setOnClickListener(this);
        //隐藏标题栏的提交按钮
        tv_title_commit.setVisibility(View.INVISIBLE);
        //回答添加控件
        answer.setOnClickListener(this);
        //回退
        iv_title_back.setOnClickListener(this);
    }

    private void initView() {
        //回退按钮
        iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
        //标题回答
        tv_title_commit = (TextView) findViewById(R.id.tv_title_commit);
        //标题 姓名+
        title_personal = (TextView) findViewById(R.id.tv_title_name);
        //头像
        accountimg = (ImageView) findViewById(R.id.civ_question_photo);
        //姓名
        tvQuestionName = (TextView) findViewById(R.id.tv_question_name);
        //地址
        tvQuestionAddress = (TextView) findViewById(R.id.tv_question_address);
        //问题内容
        quesContent = (TextView) findViewById(R.id.ques_content);
        //回答文本
        answer = (TextView) findViewById(R.id.answer);
        //编辑输入
        answer_editText = (EditText) findViewById(R.id.answer_editText);
        //监听输入法弹出收起的根布局
        activity_question_content = (IMListenerRelativeLayout) findViewById(R.id.activity_question_content);
        //回答个数
        answe_num = (TextView) findViewById(R.id.answe_num);
        //图片显示加载
        mGridView = (MyGridView) findViewById(R.id.question_content_gridView);
        //问题回答列表
        my_elv = (ListView) findViewById(R.id.my_elv);
        //顺序排列
        order = (ImageView) findViewById(R.id.order);
        //回答输入文本
        input_comment_container = (LinearLayout) findViewById(R.id.input_comment_container);
        //回答按钮
        btn_publish_comment = (TextView) findViewById(R.id.btn_publish_comment);
        //顺序信息文本
        tv_order = (TextView) findViewById(R.id.tv_order);
    }

    QuestionContentResponse questionContentResponse;
    /**
     * The handler ignores msg.what. The content message (1) and every reply message (3) all
     * re-render the whole page from questionContentResponse, its answers included.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Caches the picture list of the current response.
            pics = questionContentResponse.question.pics;
            //展示页面数据
            setData();
            adapter = new AnswerAdapter(QuestionContentActivity.this, questionContentResponse.replys);
            my_elv.setAdapter(adapter);
            // The count label uses the size of replys.result; with 4 replies it reads "回答4条".
            answe_num.setText("回答" + questionContentResponse.replys.result.size() + "条");
        }


    };

    /**
     * Grid adapter that reads the pictures straight from questionContentResponse, so a new
     * instance always reflects the latest response.
     */
    class MyGridViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null question or null pics gives 0 cells; a question with 3 pics gives 3.
            return questionContentResponse.question != null ? questionContentResponse.question.pics != null ? questionContentResponse.question.pics.size() : 0 : 0;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // The recycled view is ignored, and every cell inflates a new layout.
            view = View.inflate(QuestionContentActivity.this, R.layout.mygridviewitem, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.my_img);
            ImageUtil.loadGridPic(getApplicationContext(), imageView,questionContentResponse.question.pics.get(i).path);
            return view;
        }
    }

    //数据请求回调监听
    StringCallback callback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int i) {
            //父请求失败提示
            mDialog.dismiss();
            ToastUtil.showLong(getApplicationContext(), "请求失败");
        }

        // The dialog is dismissed on both error and success. Rendering is left to handler, which
        // receives message 1 here.
        @Override
        public void onResponse(String response, int i) {
            //父请求返回数据
            isThisContent = false;
            LogUtil.e(TAG, response + "content=response");
            questionContentResponse = null;
            questionContentResponse = JsonUtil.parseJsonToBean(response, QuestionContentResponse.class);
            //关闭加载框
            mDialog.dismiss();
            handler.sendEmptyMessage(1);
        }
    };

    /**
     * With a non-empty accountPic, Picasso loads it at 60x60 with a placeholder; otherwise a fixed
     * drawable is used. A new grid adapter is set each time so the grid re-reads the current
     * pictures.
     */
    public void setData() {
        if (!TextUtils.isEmpty(questionContentResponse.question.accountPic)) {
            Picasso.with(getApplicationContext()).load(questionContentResponse.question.accountPic).resize(60, 60).placeholder(R.drawable.pic_default_all).into(accountimg);
        } else {
            accountimg.setImageResource(R.drawable.pic);
        }
        tvQuestionName.setText(questionContentResponse.question.accountName);

        quesContent.setText(questionContentResponse.question.content);
        //加载图片
        mGridView.setAdapter(new MyGridViewAdapter());
    }


    //请求孩子数据
    public void getChildrenDate() {
        // Sends one getReply request per reply id. For 3 replies that is 3 requests and 3 messages
        // with what 3 and arg1 0, 1 and 2, and each message re-renders the whole page.
        replyRepons.clear();
        for (int i = 0; i < questionContentResponse.replys.result.size(); i++) {

            LogUtil.e(TAG, "i===" + i + "size===" + questionContentResponse.replys.result.size());
            // The id is read before the call, so the callback does not depend on the reply list at
            // response time.
            final String id = questionContentResponse.replys.result.get(i).id;

            final int finalI = i;
            // The lock covers only issuing the request, not the asynchronous callback.
            synchronized (this) {
                FenlenixApi.getReply(id, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtil.showLong(getApplicationContext(), "请求回复列表失败");
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        replyResonse = JsonUtil.parseJsonToBean(response, ReplyResponse.class);
                        LogUtil.e(TAG, "这是第" + finalI + "次请求");
                        Message msg = new Message();
                        // The reply's index travels in arg1.
                        msg.arg1 = finalI;
                        msg.what = 3;
                        handler.sendMessage(msg);
                    }
                });
            }
        }
    }

    List<ReplyResponse> replyRepons = new ArrayList<>();

    /**
     * The text must be read here, before onClick clears the edit box right after this call.
     */
    public void setReply() {
        String string = getString();
        // Posts the reply to question id_2 as accountId. On success the content is reloaded with
        // the sort that field i currently holds.
        FenlenixApi.addReply1("" + accountId, string, id_2, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                ToastUtil.showLong(getApplicationContext(), "回复失败");
            }

            @Override
            public void onResponse(String response, int i) {
                getContent("" + QuestionContentActivity.this.i);
            }
        });
    }

    @NonNull
    public String getString() {
        String replyContent = answer_editText.getText().toString().trim();
        return replyContent;
    }

    /**
     * Current sort. It starts at -1 to match initData's getContent("-1") and onClick toggles it
     * between -1 and 1.
     */
    int i = -1;

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        //回退按钮
        if (viewId == R.id.iv_title_back) {
            finish();
        } else if (viewId == R.id.order) {
            // On the first tap i is -1, so it becomes 1, the icon changes to dsc, the label reads
            // "顺序" and the content reloads with "1"; the next tap returns to -1.
            if (i == 1) {
                i = -1;
                getContent("" + i);
                order.setImageResource(R.drawable.order);
                tv_order.setText("倒序");
            } else {
                i = 1;
                order.setImageResource(R.drawable.dsc);
                getContent("" + i);
                tv_order.setText("顺序");
            }
        } else if (viewId == R.id.answer_editText) {
            isThisContent = true;
        } else if (viewId == R.id.answer) {
            //弹出软键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // Toggling shows the keyboard when it is hidden, and the root layout's listener then
            // reveals the input row.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } else if (viewId == R.id.btn_publish_comment) {
            // Empty input only shows a short toast and sends no request.
            if (getString().equals("")) {
                ToastUtil.showShort(getApplicationContext(),"输入不能为空");
            } else {
                setReply();
                answer_editText.setText("");
                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(answer_editText.getWindowToken(), 0);
            }
        }
    }

    /**
     * Replies to the reply at index i, using that reply's id as pid; reCallback then refreshes the
     * children.
     */
    private void setReplyRe(int i) {
        String pid = questionContentResponse.replys.result.get(i).id;
        FenlenixApi.addReplyRe1("" + accountid, getString(), id_2, pid, reCallback);
    }
}
