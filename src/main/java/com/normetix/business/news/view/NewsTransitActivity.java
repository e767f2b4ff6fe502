/*
 * Opens the news article named by a push message's extra_id. It asks the news service for the
 * article's type on an io thread, opens the text or picture page on the main thread, and closes
 * itself in every outcome.
 */
package com.normetix.business.news.view;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.normetix.api.service.NewsService;
import com.normetix.base.application.NormetixApp;
import com.normetix.business.R;
import com.normetix.business.news.model.NewsArticleRespModel;
import com.ralnora.farmcourses.activity.NewsDetailActivity2;
import com.ralnora.farmcourses.activity.PicNewsDetailActivity;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Opened by a tapped push message with the news id (extra_id): asks the news service what the
 * article is, opens the page that shows it (text or pictures), then closes.
 */
public class NewsTransitActivity extends AppCompatActivity {

    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_transit);
        Map<String, Object> params = new HashMap<>();
        // A missing extra sends articleId 0.
        params.put("articleId", getIntent().getIntExtra("extra_id", 0));
        disposable = NormetixApp.getAppComponent().getRetrofit().create(NewsService.class)
                .loadArticle(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::open, e -> {
                    // On a failed request the activity shows a toast and closes without opening a
                    // page.
                    Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
                    finish();
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing ends the subscription, so neither callback runs after the activity is
        // destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    private void open(NewsArticleRespModel resp) {
        // Any code other than 1, or a missing article, shows the server's message instead of a
        // page.
        if (resp.getCode() != 1 || resp.getContent() == null) {
            Toast.makeText(this, resp.getMessage(), Toast.LENGTH_SHORT).show();
        } else if (resp.getContent().getArticleType() == 2) {
            PicNewsDetailActivity.startActivity(this, resp.getContent().getArticleId() + "");
        } else {
            NewsDetailActivity2.startActivity(this, resp.getContent().getArticleId() + "");
        }
        // The activity closes in all three branches, whatever page was opened.
        finish();
    }
}
