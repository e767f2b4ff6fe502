/*
 * Lets a user rate an expert who answered a question: it reads the expert and question ids from
 * the launching intent, fetches the expert's profile to fill the header and the selectable tag
 * list, then collects three star ratings, chosen tags and free text and posts them. The rating
 * listeners and the tag listener write into shared fields (speedscore, servicescore,
 * questionscore, type) that commitComment later reads and checks. initWidget must run before
 * initData because the profile request uses the expertid read from the intent. A successful post
 * returns RESULT_OK to the caller and closes the screen.
 */
package com.fenlenix.farmeraar.activity.shequ;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.bean.ExpertCommentBean;
import com.fenlenix.farmeraar.util.ATFenlenixApi;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.util.SPUtil;
import com.fenlenix.farmeraar.view.CircleImageView;
import com.fenlenix.farmeraar.view.TitleBar;
import com.fenlenix.farmeraar.view.flowlayout.FlowLayout;
import com.fenlenix.farmeraar.view.flowlayout.TagAdapter;
import com.fenlenix.farmeraar.view.flowlayout.TagFlowLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import java.math.BigDecimal;
import java.util.Set;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评价专家页面
 */
public class CommentExpertActivity extends AppCompatActivity {

    private static final String TAG = "CommentExpertActivity";
    private CircleImageView icon;
    private TitleBar titles;
    private TextView organization;
    private TextView instury;
    private TextView time;
    private RatingBar startNum;
    private RatingBar attitudeNUm;
    private RatingBar solved_num;
    private TagFlowLayout tag;
    private EditText commentEt;
    private CheckBox ispublish;
    private Button commit;

    /**
     * Default tag labels, used when the server returns no evaluation list; the tag adapter is only
     * built after a parsed profile response, so without one no tags appear at all.
     */
    private String[] title = new String[]{"全部", "非常专业", "十分给力", "态度良好", "经验丰富", "知识渊博"};
    /**
     * Read from the intent in initWidget, falling back to 1 when the extra is absent; sent both in
     * the profile request and in the submitted comment.
     */
    private int expertid;
    /**
     * Comma-separated 1-based indices of the selected tags, rebuilt on each selection change;
     * stays empty if nothing is picked and is sent as is.
     */
    String type = "";
    String questionid;
    String accountid;
    /**
     * The three scores stay 0 until the user moves the matching rating bar; commitComment treats 0
     * as not chosen.
     */
    int speedscore;//回复速度
    int servicescore;//服务态度
    int questionscore;//回复质量
    String content;//评论内容
    /**
     * Pixel height of the hui_star drawable, or 0 if it could not be decoded.
     */
    private int scroeHeight;
    private ImageView renzheng;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commentexpert);
        // Order matters: initWidget loads expertid from the intent before initData issues the
        // request that uses it; reversed, the request would go out with the field's default 0.
        initView();
        initWidget();
        initData();
    }

    private void initView() {
        icon = (CircleImageView) findViewById(R.id.icon);
        titles = (TitleBar) findViewById(R.id.title);
        organization = (TextView) findViewById(R.id.organization);
        instury = (TextView) findViewById(R.id.instury);
        time = (TextView) findViewById(R.id.time);
        startNum = (RatingBar) findViewById(R.id.start_num);
        attitudeNUm = (RatingBar) findViewById(R.id.attitude_num);
        solved_num = (RatingBar) findViewById(R.id.solved_num);
        tag = (TagFlowLayout) findViewById(R.id.tag);
        commentEt = (EditText) findViewById(R.id.comment_et);
        ispublish = (CheckBox) findViewById(R.id.ispublish);
        commit = (Button) findViewById(R.id.commit);
        renzheng = findViewById(R.id.renzheng);
    }

    protected void initData() {
        getCommentExpertInfo();
    }

    /**
     * 获取专家信息并绘制UI界面
     */
    private void getCommentExpertInfo() {
        // The expert id is sent as text; a failure is only logged, leaving the header and tag list
        // empty.
        ATFenlenixApi.getCommentExpertInfo(this, expertid + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: " + e);
            }

            @Override
            public void onResponse(String response, int id) {
                // An empty body is ignored rather than parsed.
                if (!TextUtils.isEmpty(response)) {
                    updateUI(response);
                }
            }
        });
    }

    /**
     * 更新UI
     *
     * @param response 专家信息
     */
    private void updateUI(String response) {
        ExpertCommentBean bean = JsonUtil.parseJsonToBean(response, ExpertCommentBean.class);
        // Nothing is drawn when parsing fails or the result object is missing, so the tag list
        // then stays without an adapter.
        if (bean != null && bean.getResult() != null) {

            Glide.with(this).load(bean.getResult().getPhoto())
                    .placeholder(R.drawable.nongjirenyuan_tx_icon)
                    .centerCrop().into(icon);

            organization.setText(bean.getResult().getName());
            instury.setText(bean.getResult().getTecTitle());
            // A verify value of exactly 2 shows the certification badge; every other value hides
            // it.
            if(bean.getResult().getVerify()==2){
                renzheng.setVisibility(View.VISIBLE);
            }else {
                renzheng.setVisibility(View.GONE);
            }

            if (bean.getResult().getAllEvaluation() != null && bean.getResult().getAllEvaluation().size() > 0) {
                // Server labels replace the defaults only when the list has at least one entry; a
                // null or empty list keeps the six built-in labels.
                title = bean.getResult().getAllEvaluation().toArray(new String[bean.getResult().getAllEvaluation().size()]);
            }

            tag.setAdapter(new TagAdapter<String>(title) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Each tag view is inflated from item_choice_tag without attaching it, so the
                    // flow layout adds it itself.
                    TextView tv = (TextView) LayoutInflater.from(CommentExpertActivity.this).inflate(R.layout.item_choice_tag,
                            tag, false);
                    tv.setText(s);
                    return tv;
                }
            });

        }
    }


    protected void initWidget() {

        Intent intent = getIntent();
        expertid = intent.getIntExtra("expertid", 1);
        questionid = intent.getStringExtra("questionid");
        // accountId is stored as an int in shared preferences; a missing value becomes the text
        // "-1".
        accountid = SPUtil.getInt(CommentExpertActivity.this, "accountId", -1) + "";

        titles.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setBarHeight();

        setListener();
    }

    /**
     * 根据图片高度设置评分条高度
     */
    private void setBarHeight() {
        try {
            // decodeResource yields null when decoding fails, so getHeight then throws and the
            // catch leaves scroeHeight at 0, which skips the resize below.
            Bitmap photo = BitmapFactory.decodeResource(getResources(), R.drawable.hui_star);
            scroeHeight = photo.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (scroeHeight != 0) {

            // The cast needs the bars' parent to be a LinearLayout. One params object is shared by
            // all three bars, giving them the same wrap-content width and star-image height.
            LinearLayout.LayoutParams rarparms = (LinearLayout.LayoutParams) startNum.getLayoutParams();
            rarparms.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            rarparms.height = scroeHeight;
            startNum.setLayoutParams(rarparms);
            attitudeNUm.setLayoutParams(rarparms);
            solved_num.setLayoutParams(rarparms);
        }
    }

    /**
     * 设置监听
     */
    private void setListener() {
        //回复质量
        solved_num.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                Log.e(TAG, "onRatingChanged:rating " + new BigDecimal(rating).setScale(0, BigDecimal.ROUND_HALF_UP));
                //小数点转整数，四舍五入
                Log.e(TAG, "onRatingChanged:fromUser " + rating);
                // Rounds half up to a whole star count, e.g. 3.5 becomes 4 and 2.4 becomes 2; a
                // bar left at 0.4 yields 0 and counts as unrated.
                questionscore = new BigDecimal(rating).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                Log.e(TAG, "onRatingChanged:questionscore " + questionscore);
            }
        });

        //回复速度
        startNum.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                //小数点转整数，四舍五入
                Log.e(TAG, "onRatingChanged:rating " + new BigDecimal(rating).setScale(0, BigDecimal.ROUND_HALF_UP));
                Log.e(TAG, "onRatingChanged:fromUser " + fromUser);
                // Same half-up rounding as the quality bar, stored as the reply-speed score.
                speedscore = new BigDecimal(rating).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                Log.e(TAG, "onRatingChanged:speedscore " + speedscore);
            }
        });
        //服务态度
        attitudeNUm.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                //小数点转整数，四舍五入
                Log.e(TAG, "onRatingChanged:rating " + new BigDecimal(rating).setScale(0, BigDecimal.ROUND_HALF_UP));
                Log.e(TAG, "onRatingChanged:fromUser " + rating);
                // Same half-up rounding, stored as the service-attitude score.
                servicescore = new BigDecimal(rating).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();

                Log.e(TAG, "onRatingChanged:servicescore " + servicescore);
            }
        });

        //提交评价
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commitComment();
            }
        });

        //选中的Tag
        tag.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Positions are zero-based in the layout; each is shifted by one and joined with
                // commas, so selecting the first and third tags gives "1,3", in the set's
                // iteration order. An empty set gives an empty string.
                Integer[] sets = selectPosSet.toArray(new Integer[selectPosSet.size()]);
                String tagsType = "";
                for (int i = 0; i < sets.length; i++) {
                    if (i == sets.length - 1) {
                        tagsType += (sets[i] + 1);
                    } else {
                        tagsType += (sets[i] + 1) + ",";
                    }
                }
                type = tagsType;
            }
        });
    }

    /**
     * 提交专家评论
     */
    private void commitComment() {
        // Checks run in the order text, speed, service, quality; the first failure shows a toast
        // and stops, so only one message appears per tap.
        content = commentEt.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请输入评论内容", Toast.LENGTH_SHORT).show();

            return;
        }

        if (speedscore == 0) {
            Toast.makeText(this, "请选择回复速度等级", Toast.LENGTH_SHORT).show();
            return;
        }

        if (servicescore == 0) {
            Toast.makeText(this, "请选择服务态度等级", Toast.LENGTH_SHORT).show();
            return;
        }

        if (questionscore == 0) {
            Toast.makeText(this, "请选择回复质量等级", Toast.LENGTH_SHORT).show();
            return;
        }


        // Sends every collected field; ids go as strings and type is empty when no tag was chosen.
        ATFenlenixApi.postCommentExpert(this, content, speedscore, servicescore, questionscore, accountid, expertid + "", questionid, type, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError: " + e);
                Toast.makeText(CommentExpertActivity.this, "评价失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject resultObj = new JSONObject(response);
                        // A missing status reads as 0 and falls into the else branch, which shows
                        // the server's message, empty if absent.
                        int status = resultObj.optInt("status");
                        if (status == 200) {
                            Toast.makeText(CommentExpertActivity.this, "评价成功", Toast.LENGTH_SHORT).show();
                            // RESULT_OK tells the launching screen the comment was accepted before
                            // this one closes.
                            CommentExpertActivity.this.setResult(RESULT_OK);
                            CommentExpertActivity.this.finish();
                        } else {
                            Toast.makeText(CommentExpertActivity.this, resultObj.optString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // An unparseable body is only printed; the screen stays open with no
                        // toast.
                        e.printStackTrace();
                    }
                }
            }
        });

    }
}
