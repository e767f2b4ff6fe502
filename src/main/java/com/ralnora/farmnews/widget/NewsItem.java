/*
 * Card for one news list entry. setData fills in the title, date and source, read count and
 * pictures from an ArticleInfoListEntity, and shows the question block or the price-quote block
 * only when the entry carries that content. The entity is kept in a field so onClick can route
 * later taps. The card opens an article screen chosen by article type, the question block opens
 * the answers list, and the quote block opens price details. setData must run before a tap reaches
 * onClick.
 */
package com.ralnora.farmnews.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralnora.farmnews.R;
import com.ralnora.farmnews.activity.AnswersListActivity;
import com.ralnora.farmnews.activity.NewsDetailActivity2;
import com.ralnora.farmnews.activity.PicNewsDetailActivity;
import com.ralnora.farmnews.activity.PriceDetailActivity;
import com.ralnora.farmnews.adapter.NewsListImageAdapter;
import com.ralnora.farmnews.app.MyApplication;
import com.ralnora.farmnews.entity.entity.ArticleInfoListEntity;
import com.ralnora.farmnews.util.DateUtil;

public class NewsItem extends LinearLayout implements View.OnClickListener {

    private TextView newsTitle;
    private TextView newsFrom;
    private ImageView newsImg;
    private GridView images;
    private LinearLayout answers;
    private RelativeLayout market;
    private ImageView marketImg;
    private TextView marketLogo;
    private TextView marketName;
    private TextView marketLocation;
    private TextView readCount;
    private CircleImageView answerUserImg;
    private TextView answersTitle;
    private TextView answersFrom;
    private TextView price;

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
     * Inflates item_news into this layout and wires the card, the question block and the quote
     * block to the same onClick.
     */
    private void init() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.item_news, this);

        newsTitle = (TextView) findViewById(R.id.news_title);
        newsFrom = (TextView) findViewById(R.id.news_from);
        newsImg = (ImageView) findViewById(R.id.news_img);
        images = (GridView) findViewById(R.id.images);

        answers = (LinearLayout) findViewById(R.id.answers);
        answersTitle = (TextView) findViewById(R.id.answers_title);

        market = (RelativeLayout) findViewById(R.id.market);
        marketImg = (ImageView) findViewById(R.id.market_img);
        marketLogo = (TextView) findViewById(R.id.market_logo);
        marketName = (TextView) findViewById(R.id.market_name);
        marketLocation = (TextView) findViewById(R.id.market_location);
        readCount = (TextView) findViewById(R.id.read_count);

        answerUserImg = (CircleImageView) findViewById(R.id.answer_user_img);
        answersTitle = (TextView) findViewById(R.id.answers_title);
        answersFrom = (TextView) findViewById(R.id.answers_from);
        price = (TextView) findViewById(R.id.price);

        setOnClickListener(this);
        answers.setOnClickListener(this);
        market.setOnClickListener(this);
    }


    private ArticleInfoListEntity news;
    /**
     * Can be called again with another entry on the same view. Each optional part is set visible
     * or gone each time, so nothing from the previous entry stays shown.
     */
    public void setData(ArticleInfoListEntity news){
        this.news = news;
        newsTitle.setText(news.getArticleTitle());
        // A pubDate longer than 14 characters goes to DateUtil.toTime with a pattern that includes
        // the time of day; shorter ones get a date-only pattern. The source name follows after two
        // spaces.
        String from = news.getPubDate().length() > 14 ? DateUtil.toTime(news.getPubDate(),"yyyy-MM-dd HH:mm:ss")
                : DateUtil.toTime(news.getPubDate(),"yyyy-MM-dd");
        from += "  " + news.getSourceName();
        newsFrom.setText(from);
        String num = "" + news.getClickReadCount();
        // Counts above 1000 show in thousands, truncated by integer division: 2999 shows 2k, while
        // exactly 1000 stays 1000.
        if (news.getClickReadCount() > 1000){
            num = news.getClickReadCount()/1000 + "k";
        }
        readCount.setText(num);
        // Both picture views start hidden, and the branches below reveal at most one of them.
        newsImg.setVisibility(GONE);
        images.setVisibility(GONE);
        // Three or more list pictures fill the grid with the first three; e.g. five pictures show
        // pictures one to three.
        if (news.getPictureList() != null && news.getPictureList().size() >= 3){
            images.setVisibility(VISIBLE);
            NewsListImageAdapter adapter = new NewsListImageAdapter(getContext(), news.getPictureList().subList(0, 3));
            images.setAdapter(adapter);
        }else {
            // With fewer than three list pictures, a non-empty picture1 takes priority as the
            // single image, and its URL is trimmed before loading.
            if (!TextUtils.isEmpty(news.getPicture1())){
                newsImg.setVisibility(VISIBLE);
                Glide.with(getContext()).load(news.getPicture1().trim()).into(newsImg);
            }else {
                // Otherwise a list of one or two pictures shows its first entry. With no pictures
                // at all, both views stay hidden.
                if (news.getPictureList() != null && (news.getPictureList().size() == 1 || news.getPictureList().size() == 2)){
                    newsImg.setVisibility(VISIBLE);
                    Glide.with(getContext()).load(news.getPictureList().get(0).trim()).into(newsImg);
                }
            }
        }


        if (news.getQuestionContent() != null){
            answers.setVisibility(VISIBLE);
            // The avatar loads only when user info is present; otherwise the image keeps whatever
            // it last showed.
            if (news.getQuestionContent().getUserInfo() != null) {
                Glide.with(getContext()).load(news.getQuestionContent().getUserInfo().getAvatarUrl()).into(answerUserImg);
            }
            answersTitle.setText(news.getQuestionContent().getQuestionTitle());
            // Follower count and answer count, joined by two spaces.
            answersFrom.setText(news.getQuestionContent().getUserFavoriteCount() + "人关注" + "  " + news.getQuestionContent().getAnswerCount() + "人回答");
        }else {
            answers.setVisibility(GONE);
        }

        if (news.getQuotationContext() != null){
            market.setVisibility(VISIBLE);
            marketName.setText(news.getQuotationContext().getProductName());
            price.setText(news.getQuotationContext().getNewestPrice() + "元/市斤");
            marketLocation.setText(news.getQuotationContext().getDate() + "  " + news.getQuotationContext().getCityName());
            String productImage = news.getQuotationContext().getProductImage();
            Glide.with(getContext()).load(news.getQuotationContext().getProductImage()).into(marketImg);
        }else {
            market.setVisibility(GONE);
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Taps on the card itself arrive with the card's own id, so an article opens only when
        // that id is news. Type 1 opens the text detail screen, type 2 the picture detail screen,
        // and any other type does nothing.
        if (id == R.id.news){
            if (news != null){
                if (news.getArticleType() == 1){
                    NewsDetailActivity2.startActivity(getContext(), news.getArticleId() + "");
                }else if (news.getArticleType() == 2){
                    PicNewsDetailActivity.startActivity(getContext(), news.getArticleId() + "");
                }
            }
        }else if (id == R.id.answers){
            //跳转到问题回答列表界面
            MyApplication.getInstance().setContentEntity(news.getQuestionContent());
            // The question reaches the list screen through the application object set just above,
            // not through the intent. The only extra is a question_from marker.
            Intent intent = new Intent(getContext(), AnswersListActivity.class);
            intent.putExtra("question_from", "question_list");
            getContext().startActivity(intent);
        }else if (id == R.id.market){
            // Passes the quote's product id and market id. The quote block is visible only when
            // setData found a quote.
            PriceDetailActivity.startActivity(getContext(),
                    news.getQuotationContext().getProductId(), news.getQuotationContext().getMarketId());
        }
    }
}
