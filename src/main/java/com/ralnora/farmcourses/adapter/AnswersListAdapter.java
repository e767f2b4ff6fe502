/*
 * List adapter for the answers to a question. Each row shows the author's avatar and name, a like
 * count and the answer text, and tapping it opens QuestionDetailActivity. Plain text is cut to 40
 * characters, while HTML answers are rendered through imgGetter. imgGetter serves inline images
 * from imageCache and fills that cache in the background with ImageLoader. The tapped answer and
 * the current page reach the detail screen through MyApplication, not intent extras, along with
 * the expert info set by setExpertInfo.
 */
package com.ralnora.farmcourses.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import androidx.collection.ArrayMap;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.QuestionDetailActivity;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.entity.entity.AnswerInfo;
import com.ralnora.farmcourses.entity.entity.ExpertInfo;
import com.ralnora.farmcourses.util.Regex;
import com.ralnora.farmcourses.util.ValueUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 问答列表 adapter
 */

public class AnswersListAdapter extends QuickAdapter<AnswerInfo> {

    private ExpertInfo expertInfo;
    public int page;
    public Boolean displayAll;
    /**
     * Maps an image URL to its loaded BitmapDrawable; created lazily by imageCache(url) on the
     * first image request.
     */
    private ArrayMap imageCache;

    private Html.ImageGetter imgGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            // A URL not yet cached gets an empty placeholder drawable and starts a load; the real
            // image is used only the next time this HTML is parsed, for example when the row is
            // bound again.
            Drawable drawable;
            if (imageCache == null){
                imageCache(source);
                drawable = new BitmapDrawable();
            }else {
                drawable = (Drawable) imageCache.get(source);
                if (drawable == null){
                    imageCache(source);
                    drawable = new BitmapDrawable();
                }else {
                    // Scales the image to the screen width less 32dp, keeping its aspect ratio
                    // with integer math: a 1080px screen at density 3 gives 1080 - 96 = 984, and a
                    // 500x250 image becomes 984x492.
                    int imageW = MyApplication.displayWidth - ValueUtil.dp2px(32f, context);
                    drawable.setBounds(0, 0, imageW, drawable.getIntrinsicHeight() * imageW / drawable.getIntrinsicWidth());
                }
            }
            return drawable;
        }
    };

    private void imageCache(final String url) {
        if(imageCache == null)
            imageCache = new ArrayMap();
        ImageLoader.getInstance().loadImage(url, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // Stored under the requested url rather than imageUri, so the key matches what
                // getDrawable looks up; a failed load stores nothing, so the next parse tries
                // again.
                imageCache.put(url,new BitmapDrawable(null, loadedImage));
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    public void displayAll(Boolean displayAll){
        this.displayAll = displayAll;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public AnswersListAdapter(final Context context) {
        super(context, R.layout.item_answers_list);
    }

    @Override
    protected void convert(int position, final BaseAdapterHelper helper, final AnswerInfo item) {
        if (item != null) {
            helper.getView().setBackgroundResource(R.drawable.white_gray_click);
            helper.setText(R.id.tv_count, String.valueOf(item.getClickLikeCount()));
            ImageView iv_portrait = (ImageView) helper.getView().findViewById(R.id.iv_portrait);
            if (item.getUserInfo() != null && !TextUtils.isEmpty(item.getUserInfo().getAvatarUrl())) {
                Glide.with(context).load(item.getUserInfo().getAvatarUrl()).into(iv_portrait);
            } else {
                // Loading null through Glide clears the image, so a recycled row does not keep the
                // previous avatar.
                Glide.with(context).load((String) null).into(iv_portrait);
            }

            // The expert's display name replaces the nickname only when the answer was written by
            // the expert set through setExpertInfo and that name is not null.
            if (expertInfo != null && (expertInfo.getUserId() == item.getUserId()) && expertInfo.getExpertName() != null) {
                helper.setText(R.id.tv_user_name, expertInfo.getExpertName());
            } else {
                if (item.getUserInfo() != null)
                    helper.setText(R.id.tv_user_name, item.getUserInfo().getNickName());
            }
            String contents = "";
            if (item.getAnswerContent() != null) {
                contents = item.getAnswerContent();
            }
            // Example: a 50-character plain answer shows its first 40 characters plus "...", 43 in
            // all; HTML answers are never cut.
            if (!Regex.isHtmlCode(contents)) {
                if (contents.length() > 40) {
                    contents = contents.substring(0, 40) + "...";
                }
                helper.setText(R.id.tv_content, contents);
            } else {
                helper.setText(R.id.tv_content, Html.fromHtml(contents.toString(), imgGetter, null));
            }

            helper.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The expert info is attached when the row is tapped, so the detail screen
                    // sees whatever setExpertInfo last stored.
                    item.setExpertInfo(expertInfo);
                    MyApplication.getInstance().setAnswerInfo(item);
                    // page is whatever setPage last stored, or 0 if it was never called.
                    MyApplication.getInstance().setAnswerPage(page);
                    Intent intent = new Intent(context, QuestionDetailActivity.class);
                    context.startActivity(intent);
                }
            });
        }
    }

    public void setExpertInfo(ExpertInfo expertInfo) {
        this.expertInfo = expertInfo;
    }
}
