/*
 * Binds one article list entry into an inflated news row and routes taps to a detail or answers
 * screen. init inflates the layout once and caches its child views. setData fills the title,
 * source line, read count, images, an embedded question block and a type label from the entity,
 * and it keeps the entity for onClick. Each setData call sets the visibility of every optional
 * part again, so the same view can be rebound to another entity.
 */
package com.ralnora.farmcourses.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.AnswersListActivity;
import com.ralnora.farmcourses.activity.NewsDetailActivity2;
import com.ralnora.farmcourses.activity.PicNewsDetailActivity;
import com.ralnora.farmcourses.adapter.NewsListImageAdapter;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.entity.entity.ArticleInfoListEntity;
import com.ralnora.farmcourses.util.DateUtil;

public class NewsItem extends LinearLayout implements View.OnClickListener {

    private TextView newsTitle;
    private TextView newsFrom;
    private ImageView newsImg;
    private TextView readCount;
    private LinearLayout answers;
    private TextView answersTitle;
    private CircleImageView answerUserImg;
    private TextView answersFrom;
    /**
     * The last entity passed to setData; onClick reads it to pick the target screen and the
     * question content.
     */
    private ArticleInfoListEntity news;
    private GridView images;
    private LinearLayout newsTypeLlayout;
    private TextView newsTypeTxt;

    public NewsItem(Context context) {
        this(context, null);
    }

    public NewsItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called from every constructor. Both the row itself and the answers block send taps to
     * onClick, which tells them apart by view id.
     */
    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.item_news, this);
        newsTitle = (TextView) findViewById(R.id.news_title);
        newsFrom = (TextView) findViewById(R.id.news_from);
        newsImg = (ImageView) findViewById(R.id.news_img);
        images = (GridView) findViewById(R.id.images);
        answers = (LinearLayout) findViewById(R.id.answers);
        answersTitle = (TextView) findViewById(R.id.answers_title);
        readCount = (TextView) findViewById(R.id.read_count);
        //回答人信息
        answerUserImg = (CircleImageView) findViewById(R.id.answer_user_img);
        answersTitle = (TextView) findViewById(R.id.answers_title);
        answersFrom = (TextView) findViewById(R.id.answers_from);

        newsTypeLlayout = (LinearLayout)findViewById(R.id.llayout_news_type);
        newsTypeTxt = (TextView)findViewById(R.id.txt_news_type);
        setOnClickListener(this);
        answers.setOnClickListener(this);
    }

    public void setData(ArticleInfoListEntity news) {
        this.news = news;
        newsTitle.setText(news.getArticleTitle());

        String time = "";
        // A string longer than 14 characters, such as a 19-character date-time, is parsed with the
        // date-time pattern; a shorter one uses the date-only pattern.
        if (news.getPubDate().length() > 14){
            time = DateUtil.toTime(news.getPubDate(),"yyyy-MM-dd HH:mm:ss");
        }else {
            time = DateUtil.toTime(news.getPubDate(),"yyyy-MM-dd");
        }

        // The source line joins the time and the source name with two spaces when both are
        // present, shows whichever one is present otherwise, and is hidden when both are empty.
        if (!TextUtils.isEmpty(time) || !TextUtils.isEmpty(news.getSourceName())) {
            newsFrom.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(time) && !TextUtils.isEmpty(news.getSourceName())){
                String from = time + "  " + news.getSourceName();
                newsFrom.setText(from);
            }else {
                String s = TextUtils.isEmpty(time)?news.getSourceName():time;
                newsFrom.setText(s);
            }
        }else {
            newsFrom.setVisibility(GONE);
        }

        String readCountNum = news.getClickReadCount() + "";
        // Counts under 20 hide the label. Above 1000 the count is shown in whole thousands by
        // integer division, so 2500 becomes "2k"; counts from 20 to 1000 inclusive show the raw
        // number.
        if (news.getClickReadCount()>=20){
            readCount.setVisibility(VISIBLE);
            if (news.getClickReadCount()>1000){
               int thousands = news.getClickReadCount()/1000;
                readCountNum = thousands+"k";
            }
            readCount.setText(readCountNum);
        }else {
            readCount.setVisibility(GONE);
        }


        // Both image views are hidden first so that a rebound row does not keep images from the
        // previous entity.
        newsImg.setVisibility(View.GONE);
        images.setVisibility(View.GONE);

        // Three or more pictures fill the grid, using only the first three.
        if (news.getPictureList() != null && news.getPictureList().size() >= 3) {
            images.setVisibility(View.VISIBLE);
            images.setAdapter(new NewsListImageAdapter(getContext(), news.getPictureList().subList(0,3)));
        } else {
            // With fewer than three list pictures, the single picture field takes priority. Only
            // when it is empty is the first of one or two list pictures shown; with none, both
            // image views stay hidden.
            if (!TextUtils.isEmpty(news.getPicture1())) {
                newsImg.setVisibility(View.VISIBLE);
                Glide.with(getContext())
                        .load(news.getPicture1().trim())
                        .into(newsImg);
            } else {
                if (news.getPictureList() != null && (news.getPictureList().size() == 1 || news.getPictureList().size() == 2)) {
                    newsImg.setVisibility(View.VISIBLE);
                    Glide.with(getContext())
                            .load(news.getPictureList().get(0).trim())
                            .into(newsImg);
                }
            }
        }


        if (news.getQuestionContent() != null) {
            answers.setVisibility(View.VISIBLE);
            // The avatar load is skipped when the question has no user info.
            if (news.getQuestionContent().getUserInfo() != null) {
                Glide.with(getContext())
                        .load(news.getQuestionContent().getUserInfo().getAvatarUrl())
                        .into(answerUserImg);
            }

            answersTitle.setText(news.getQuestionContent().getQuestionTitle());
            answersFrom.setText(news.getQuestionContent().getUserFavoriteCount() + "人关注  " + news.getQuestionContent().getAnswerCount() + "人回答");

        } else {
            answers.setVisibility(View.GONE);
        }

        // The announcement flag is checked before the type, so an announcement of type 4 still
        // gets the announcement label.
        if (news.isAnnouncement()){
            newsTypeLlayout.setVisibility(VISIBLE);
            newsTypeTxt.setText("公告");
        }else if (news.getNewsType() == 4){
            newsTypeLlayout.setVisibility(VISIBLE);
            // With tags, the label becomes the first comma-separated tag contained in the city
            // name, checked before the county name. With no tags it shows a fixed local label. If
            // no tag matches, this call leaves the label text unchanged.
            if (!TextUtils.isEmpty(news.getArticleTags())){
                String[] tags = news.getArticleTags().split(",");
                boolean findTag = false; //是否根据本地标签过滤标签
                // The city and county names are joined with " OR ", then split on "OR" and
                // trimmed, which gives back the two names.
                String regions = MyApplication.getInstance().getUserLocationInfo().getCity().areaName +" OR "+ MyApplication.getInstance().getUserLocationInfo().getCounty().areaName;
                if (!TextUtils.isEmpty(regions)){
                    String[] regionArrary = regions.split("OR");
                    if (regionArrary!=null && regionArrary.length>0){
                        for (int i = 0; i < regionArrary.length ; i++) {
                            String region = regionArrary[i].trim();
                            for (int j = 0; j < tags.length ; j++) {
                                String tag = tags[j].trim();
                                // The check is containment, not equality: tag "east" matches
                                // region "east county". Breaking out of both loops keeps the first
                                // match.
                                if (region.contains(tag)){
                                    newsTypeTxt.setText(tag);
                                    findTag = true;
                                    break;
                                }
                            }
                            if (findTag){
                                break;
                            }
                        }
                    }
                }
            }else {
                newsTypeTxt.setText("本地");
            }
        }else {
            newsTypeLlayout.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reached only when this view's id is R.id.news. Article type 1 opens the text detail
            // screen, type 2 opens the picture detail screen, and other types do nothing.
            case R.id.news:
                if (news != null) {
                    if (news.getArticleType() == 1) {
                        NewsDetailActivity2.startActivity(getContext(), news.getArticleId() + "");
                    } else if (news.getArticleType() == 2) {
                        PicNewsDetailActivity.startActivity(getContext(), news.getArticleId() + "");
                    }
                }
                break;
            case R.id.answers:
                // The question content is passed through the application singleton, while the
                // intent carries only the marker "question_list" under "question_from".
                MyApplication.getInstance().setContentEntity(news.getQuestionContent());
                Intent intent = new Intent(getContext(), AnswersListActivity.class);
                intent.putExtra("question_from", "question_list");
                getContext().startActivity(intent);
                break;
        }
    }

}
