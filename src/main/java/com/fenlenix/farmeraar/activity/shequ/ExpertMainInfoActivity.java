/*
 * Shows an expert's profile page: it reads the expert's ids and answer count from the launching
 * Intent and the user's account id from preferences, then makes one request whose response fills
 * the header, counters, title badge and follow button, and places a comment fragment into the
 * page. onCreate's order matters: views are bound first, Intent data is read next, and only then
 * is the request sent and the click listeners attached. The click handler opens further screens
 * using the counts and ids that the response stored in fields. Follow and unfollow requests both
 * update the shared `focus` flag from the server's reply.
 */
package com.fenlenix.farmeraar.activity.shequ;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.bean.CancelGuanZhuData;
import com.fenlenix.farmeraar.bean.ExpertInfoBean;
import com.fenlenix.farmeraar.fragment.shequ.ExpertCommentFragment;
import com.fenlenix.farmeraar.util.ATFenlenixApi;
import com.fenlenix.farmeraar.util.ImageUtil;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.util.SPUtil;
import com.fenlenix.farmeraar.view.CircleImageView;
import com.fenlenix.farmeraar.view.ExpandText;
import com.fenlenix.farmeraar.view.TitleBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

//专家主页
public class ExpertMainInfoActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = ExpertMainInfoActivity.class.getSimpleName();
    private TitleBar title;
    private CircleImageView icon;
    private TextView organization;
    private TextView instury;
    private TextView addressunit,renzheng,publish,answernum,asknum;
    private ImageView verify;
    private ExpandText yeji;
    private FrameLayout pingjia;
    private TextView commentnum;
    private TextView isfocus;
    /**
     * Number of evaluations in the latest response; it stays 0 when the list is empty, which keeps
     * the "more comments" row inert.
     */
    private int size;
    /**
     * Expert id from the Intent, sent to the info request and passed on as "expertid" to the
     * comment list screen.
     */
    private int id;
    /**
     * Current follow state; set from the response and from follow/unfollow replies, and read by
     * the click handler to choose which request to send.
     */
    private boolean focus;
    private LinearLayout commentMore;
    private LinearLayout publicquestion;
    private LinearLayout askexpert;
    private LinearLayout publish_article;
    private int accountid;//用户的accountId
    private int expertid;//专家的id
    /**
     * Last parsed result; it stays null until the response arrives, so the "ask expert" click does
     * nothing before then.
     */
    private ExpertInfoBean.ResultBean result1;
    /**
     * Taken from the Intent rather than from the response, so the answer counter shows whatever
     * the caller passed (0 if absent).
     */
    private int answercount;
    private int articlecount;
    private int publiccount;
    /**
     * Total reply count from the response; it can differ from `size`, which counts only the
     * evaluations returned.
     */
    private int replycount;
    private int expertaccountid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expertmaininfo);
        // Views are bound before initWidget, because it installs the back listener on `title`, and
        // before initData, whose callbacks write to these views.
        initView();
        initWidget();
        initData();
        setListener();
    }

    private void initView() {
        title = findViewById(R.id.title);
        icon = findViewById(R.id.icon);
        organization = findViewById(R.id.organization);
        instury = findViewById(R.id.instury);
        addressunit = findViewById(R.id.addressunit);
        renzheng = findViewById(R.id.renzheng);
        publish = findViewById(R.id.publish);
        verify = findViewById(R.id.verify);
        answernum = findViewById(R.id.answernum);
        asknum = findViewById(R.id.asknum);
        yeji = findViewById(R.id.yeji);
        pingjia = findViewById(R.id.pingjia);
        commentnum = findViewById(R.id.commentnum);
        isfocus = findViewById(R.id.isfocus);
        commentMore = findViewById(R.id.commentmore);
        publicquestion = findViewById(R.id.publicquestion);
        askexpert = findViewById(R.id.askexpert);
        publish_article = findViewById(R.id.publish_article);
    }

    private void setListener() {
        commentMore.setOnClickListener(this);
        publicquestion.setOnClickListener(this);
        publish_article.setOnClickListener(this);
        askexpert.setOnClickListener(this);
        isfocus.setOnClickListener(this);
    }

    protected void initWidget() {
        Intent intent = getIntent();
        // Missing extras default to 0, so the request is still sent with "0" as the id.
        id = intent.getIntExtra("id", 0);
        answercount = intent.getIntExtra("answernum", 0);
        expertaccountid = intent.getIntExtra("expertaccountid", 0);
        title.setBackListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // -1 when no account id has been stored; it is still sent as the string "-1".
        accountid = SPUtil.getInt(this, "accountId", -1);
    }

    protected void initData() {
        // Ids are sent as strings. onError is empty, so a failed request leaves the page with its
        // layout defaults and every count-guarded click inert.
        ATFenlenixApi.getExpertInfo(this, id + "", accountid + "", expertaccountid + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                ExpertInfoBean bean = JsonUtil.parseJsonToBean(response, ExpertInfoBean.class);
                if (bean == null) return;
                result1 = bean.getResult();
                setData(result1);
                List<ExpertInfoBean.EvaluationBean> evaluation = bean.getEvaluation();
                // replycount must be assigned before setComment runs, because setComment reads it
                // for the counter text and the fragment arguments.
                replycount = bean.getReplycount();
                setComment(evaluation);
            }
        });

    }

    private void setComment(List<ExpertInfoBean.EvaluationBean> list) {
        // With no evaluations, the fragment container is hidden and the counter shows 0 no matter
        // what replycount is.
        if (list == null || list.size() < 1) {
            pingjia.setVisibility(View.GONE);
            commentnum.setText("0");
            return;
        }
        size = list.size();
        // The counter is capped for display: replycount 1200 shows "999+", while 42 shows "42".
        if (replycount > 999) {
            commentnum.setText("999+");
        } else commentnum.setText(replycount + "");
        // The fragment gets the evaluations plus the total reply count; "fromspace" true is passed
        // as an argument to it. replace() swaps out any fragment already in the container.
        Fragment fragment = new ExpertCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromspace", true);
        bundle.putInt("replycount", replycount);
        bundle.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) list);
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.pingjia, fragment);
        // The response can arrive after the activity has saved its state; a plain commit would
        // throw IllegalStateException then, while this variant commits anyway.
        transaction.commitAllowingStateLoss();
    }

    private void setData(ExpertInfoBean.ResultBean result1) {
        if (result1 != null) {
            String name = result1.getName();
            if (!TextUtils.isEmpty(name)) organization.setText(name);
            // These two values are kept for later clicks: `focus` drives the follow toggle and
            // `expertid` is passed to the question list.
            focus = result1.isFans();
            expertid = result1.getId();
            String photo = result1.getPhoto();
            if (!TextUtils.isEmpty(photo))
                ImageUtil.load(this, icon, "http://farmer.example/mobile" + photo);
            else icon.setImageResource(R.drawable.zhuanjia_tx_icon);
            String tectitle = result1.getTectitle();
            if (!TextUtils.isEmpty(tectitle)) {
                instury.setText(tectitle);
            } else instury.setVisibility(View.GONE);
            String desfulfilment = result1.getDesfulfilment();
            if (!TextUtils.isEmpty(desfulfilment)) yeji.setText(desfulfilment);
            else yeji.setText("");
            String workunit = result1.getWorkunit();
            if (!TextUtils.isEmpty(workunit)) addressunit.setText(workunit);
            else addressunit.setText("");
            String verify1 = result1.getVerify();
            // The badge shows only for a non-empty value other than "0"; both null and "0" hide
            // it.
            if (!TextUtils.isEmpty(verify1)) {
                if ("0".equals(verify1)) {
                    verify.setVisibility(View.GONE);
                }else verify.setVisibility(View.VISIBLE);
            }else verify.setVisibility(View.GONE);
            String ischief = result1.getIschief();
            setTouxian(renzheng, ischief);
            articlecount = result1.getArticlecount();
            publish.setText(articlecount + "");
            // The article and public-question counts are kept in fields, because onClick opens
            // those lists only when the count is above 0.
            answernum.setText(answercount + "");
            publiccount = result1.getPubliccount();
            asknum.setText(publiccount + "");
            setFocus(focus);
        }
    }

    /**
     * Two looks: followed uses a solid orange background with white text, not followed uses a
     * shape drawable with orange text.
     */
    private void setFocus(boolean focus) {
        if (focus) {
            isfocus.setText("已关注");
            isfocus.setBackgroundColor(getResources().getColor(R.color.orange));
            isfocus.setTextColor(getResources().getColor(R.color.white));
        } else {
            isfocus.setText("立即关注");
            isfocus.setBackgroundResource(R.drawable.shape_friendtype1);
            isfocus.setTextColor(getResources().getColor(R.color.orange));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int viewId = v.getId();
        // Each branch opens its screen only when there is something to show: evaluations for
        // comments, a positive count for questions and articles, a loaded result for consulting.
        if (viewId == R.id.commentmore) {
            if (size > 0)
                startActivity(new Intent(this, MoreExpertCommentActivity.class).putExtra("expertid",id).putExtra("replycount",replycount));
        } else if (viewId == R.id.publicquestion) {
            if (publiccount > 0)
                startActivity(new Intent(this, AskExpertQuestionListActivity.class)
                        .putExtra("expertaccountid",expertaccountid)
                        .putExtra("expertid",expertid));
        } else if (viewId == R.id.publish_article) {
            if (articlecount>0)startActivity(new Intent(this, CreamTextActivity.class).putExtra("expertaccountid",expertaccountid));
        } else if (viewId == R.id.askexpert) {
            // The consultation screen is given the expert's name, id and photo path from the
            // response, with "isExpertList" true.
            if (result1 != null) startActivity(new Intent(this, ExpertConsultationActivity.class)
                    .putExtra("isExpertList", true)
                    .putExtra("name", result1.getName())
                    .putExtra("id", result1.getId())
                    .putExtra("pic", result1.getPhoto()));
        } else if (viewId == R.id.isfocus) {
            // The button only sends a request; the label changes when the server's reply sets
            // `focus`.
            if (focus) {
                deleteFocus();
            } else setFocuss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void setFocuss() {
        // The follower is identified by accountid and the target by expertaccountid, not by the
        // expert id. Errors are ignored, so the button keeps its old state.
        ATFenlenixApi.getconcerned(this, accountid + "", expertaccountid + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                CancelGuanZhuData data = JsonUtil.parseJsonToBean(response, CancelGuanZhuData.class);
                if (data == null) return;
                // Only states 0 and 1 change anything (0 not followed, 1 followed); any other
                // state, or an unparseable reply, leaves the button as it was.
                int state = data.getState();
                if (state == 0) {
                    focus = false;
                    setFocus(focus);
                } else if (state == 1) {
                    focus = true;
                    setFocus(focus);
                }
            }
        });
    }

    private void deleteFocus() {
        // This mirrors setFocuss with the unfollow request; the server's state, not the request
        // type, decides the final look.
        ATFenlenixApi.getUnconcerned(this, accountid + "", expertaccountid + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                CancelGuanZhuData data = JsonUtil.parseJsonToBean(response, CancelGuanZhuData.class);
                if (data == null) return;
                int state = data.getState();
                if (state == 0) {
                    focus = false;
                    setFocus(focus);
                } else if (state == 1) {
                    focus = true;
                    setFocus(focus);
                }
            }
        });
    }

    private void setTouxian(TextView textView, String ischief) {
        // The cast needs the layout to give this view a shape drawable as its background, or it
        // throws ClassCastException. The stroke width of 2 is in pixels.
        GradientDrawable bg = (GradientDrawable) textView.getBackground();
        if (!TextUtils.isEmpty(ischief)) {
            if (ischief.equals("1")) {
                Resources resources = getResources();
                bg.setStroke(2, resources.getColor(R.color.orange));// 边框大小和颜色
                textView.setTextColor(getResources().getColor(R.color.orange));// 字体颜色
                textView.setText("首席科学家");
            } else if (ischief.equals("2")) {
                Resources resources = getResources();
                bg.setStroke(2, resources.getColor(R.color.table_item_bg));// 边框大小和颜色
                textView.setTextColor(getResources().getColor(R.color.table_item_bg));
                textView.setText("岗位科学家");
            } else if (ischief.equals("3")) {
                Resources resources = getResources();
                bg.setStroke(2, resources.getColor(R.color.title_bkg));// 边框大小和颜色
                textView.setTextColor(getResources().getColor(R.color.title_bkg));
                textView.setText("试验站站长");
            } else if (ischief.equals("4")) {
                textView.setText("首席科学家");
            } else if (ischief.equals("5")) {
                textView.setText("岗位科学家");
            } else if (ischief.equals("6")) {
                textView.setText("试验站站长");
            }
        } else {
            // A null or empty code shows the orange "other" badge.
            Resources resources = getResources();
            bg.setStroke(2, resources.getColor(R.color.orange));// 边框大小和颜色
            textView.setTextColor(getResources().getColor(R.color.orange));
            textView.setText("其他");
        }

    }
}
