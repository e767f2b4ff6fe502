/*
 * Shows a mixed list of related-service sections, one row per section: a material product, a list
 * of news articles, a horizontal row of farm inputs and a training-base count. getItemViewType
 * returns the position itself, so each row's view type is its index, and both onCreateViewHolder
 * and onBindViewHolder switch on that index and cast the item to match. The list must therefore
 * hold material, news, farm inputs and product base at positions 0 to 3 in that order. Each
 * holder's setData tags clickable views with a URL and, under KEY, a page title, and the shared
 * clickListener reads those tags to open a web page through the activity's plugin engine.
 */
package com.weldemex.kuozhi.adapter.Course;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldemex.kuozhi.R;
import com.weldemex.kuozhi.adapter.RecyclerViewListBaseAdapter;
import com.weldemex.kuozhi.ui.ActionBarBaseActivity;
import com.weldemex.kuozhi.util.AppUtil;
import com.ralnora.farmcourses.entity.entity.ArticleInfoListEntity;
import com.ralnora.farmcourses.entity.entity.FarmInputs;
import com.ralnora.farmcourses.entity.entity.MaterialEntity;
import com.ralnora.farmcourses.entity.entity.RelationFramInputs;
import com.ralnora.farmcourses.entity.entity.RelationMaterialEntity;
import com.ralnora.farmcourses.entity.entity.RelationNews;
import com.ralnora.farmcourses.entity.entity.RelationProductBase;
import com.ralnora.farmcourses.util.DateUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CourseServicesAdapter extends RecyclerViewListBaseAdapter<Object, RecyclerView.ViewHolder> {

    private final static int MATERIAL = 0;
    private final static int NEWS = 1;
    private final static int FARM = 2;
    private final static int BASE = 3;
    /**
     * Tag key for the page title; View.setTag(int, Object) requires an application resource id as
     * its key, so an existing view id is reused.
     */
    private static final int KEY = R.id.linear_material;

    /**
     * Disk-cached image options shared by the material and farm thumbnails; news pictures are
     * loaded without them.
     */
    private DisplayImageOptions mOptions = new DisplayImageOptions.Builder()
            .cacheOnDisk(true)
            .build();
    private ActionBarBaseActivity mActivity;

    public CourseServicesAdapter(Context context, ActionBarBaseActivity activity) {
        // Layout resource 0 is passed because this adapter's onCreateViewHolder chooses a separate
        // layout for each view type.
        super(context, 0);
        this.mActivity = activity;
    }

    @Override
    public void addItem(Object item) {
        mList.add(item);
        notifyItemInserted(mList.size() - 1);
    }

    @Override
    public void addItems(List<Object> list) {
        mList.addAll(list);
        // Notifies only the appended range, which starts at the list's size before the append.
        notifyItemRangeInserted(mList.size() - list.size(), list.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // The view type equals the position (see getItemViewType), so each case inflates the
        // layout for one fixed row.
        switch (viewType) {
            case MATERIAL:
                holder = new MaterialHolder(LayoutInflater.from(mContext).inflate(R.layout.course_services_item_material_layout, parent, false));
                break;

            case NEWS:
                holder = new NewsHolder(LayoutInflater.from(mContext).inflate(R.layout.course_services_item_news_layout, parent, false));
                break;

            case FARM:
                holder = new FarmHolder(LayoutInflater.from(mContext).inflate(R.layout.course_services_item_farm_layout, parent, false));
                break;

            case BASE:
                holder = new BaseHolder(LayoutInflater.from(mContext).inflate(R.layout.course_services_item_base_layout, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        super.onBindViewHolder(viewHolder, i);
        // Type and position are the same value here, and the cast of mList.get(i) succeeds only
        // when the item at that index has the class this case expects.
        int type = getItemViewType(i);
        switch (type) {
            case MATERIAL:
                MaterialHolder holder = (MaterialHolder) viewHolder;
                RelationMaterialEntity materialEntity = (RelationMaterialEntity) mList.get(i);
                holder.setData(holder, materialEntity);
                break;

            case NEWS:
                NewsHolder newsHolder = (NewsHolder) viewHolder;
                RelationNews relationNews = (RelationNews) mList.get(i);
                newsHolder.setData(newsHolder, relationNews);
                break;

            case FARM:
                FarmHolder farmHolder = (FarmHolder) viewHolder;
                RelationFramInputs framInputs = (RelationFramInputs) mList.get(i);
                farmHolder.setData(farmHolder, framInputs);
                break;

            case BASE:
                BaseHolder baseHolder = (BaseHolder) viewHolder;
                RelationProductBase productBase = (RelationProductBase) mList.get(i);
                baseHolder.setData(baseHolder, productBase);
                break;
        }
    }

    // Opens the tagged URL in a web page, titled with the text stored under KEY
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The plain tag carries the URL and the KEY tag carries the title; a view with no KEY
            // tag sends a null title.
            String url = (String) v.getTag();
            Bundle bundle = new Bundle();
            bundle.putString("page_title", (String) v.getTag(KEY));
            bundle.putString("page_url", url);
            mActivity.app.mEngine.runNormalPluginWithBundle("WebPageActivity", mActivity,
                    bundle);

        }
    };

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView reuses a
        // holder only for the same position, and the row order decides which section each item is
        // drawn as.
        return position;
    }

    public class MaterialHolder extends RecyclerView.ViewHolder {

        private LinearLayout titleLinear;
        private LinearLayout materialLinear;
        private ImageView mImage;
        private TextView titleText;
        private TextView authorText;
        private TextView priceText;


        public MaterialHolder(View view) {
            super(view);
            titleLinear = (LinearLayout) view.findViewById(R.id.linear_title);
            materialLinear = (LinearLayout) view.findViewById(R.id.linear_material);
            mImage = (ImageView) view.findViewById(R.id.image_material);
            titleText = (TextView) view.findViewById(R.id.text_title);
            authorText = (TextView) view.findViewById(R.id.text_author);
            priceText = (TextView) view.findViewById(R.id.text_price);
        }

        /**
         * Only the first material is shown; with an empty list the card's views are left untouched
         * and only the section title is made clickable.
         */
        public void setData(MaterialHolder holder, RelationMaterialEntity materialEntity) {
            List<MaterialEntity> materialEntityList = materialEntity.getMaterials();
            if (materialEntityList.size() > 0) {
                MaterialEntity entity = materialEntityList.get(0);
                ImageLoader.getInstance().displayImage(entity.getThumbUrl(), holder.mImage, mOptions);
                // An empty or null product title shows a fixed placeholder, while the title stored
                // under KEY for the click keeps the raw value.
                holder.titleText.setText(TextUtils.isEmpty(entity.getProductTitle()) ? "未知" : entity.getProductTitle());
                holder.authorText.setText("作者 : ");
                // The price is prefixed with a yuan sign, so an offer price of 12.5 shows as
                // ¥12.5.
                holder.priceText.setText(String.format("¥%s", entity.getOfferPrice()));
                holder.materialLinear.setTag(entity.getUrl());
                holder.materialLinear.setTag(KEY, entity.getProductTitle());
                holder.materialLinear.setOnClickListener(clickListener);
            }
            // The section title gets a URL tag but no KEY tag here, so clicking it sends whatever
            // KEY tag the view already carries as the title.
            holder.titleLinear.setTag(materialEntity.getUrl());
            holder.titleLinear.setOnClickListener(clickListener);
        }
    }

    public class NewsHolder extends RecyclerView.ViewHolder {

        private LinearLayout newsLinear;


        public NewsHolder(View view) {
            super(view);
            newsLinear = (LinearLayout) view.findViewById(R.id.linear_news);
        }

        public void setData(NewsHolder holder, RelationNews relationNews) {
            List<ArticleInfoListEntity> newsList = relationNews.getNews();
            // Clearing first stops a rebound holder from stacking a second copy of the articles
            // under the first.
            holder.newsLinear.removeAllViews();
            for (ArticleInfoListEntity entity : newsList) {
                View view = View.inflate(mContext, R.layout.services_item_news, null);
                TextView titleText = (TextView) view.findViewById(R.id.text_title);
                TextView timeText = (TextView) view.findViewById(R.id.text_time);
                TextView view1 = (TextView) view.findViewById(R.id.text_resource);
                ImageView image = (ImageView) view.findViewById(R.id.image_news);

                titleText.setText(entity.getArticleTitle());
                // A publication date longer than 14 characters is parsed with the date-and-time
                // pattern, and a shorter one with the date-only pattern; a 19-character value
                // takes the first branch and a 10-character value the second.
                if(entity.getPubDate().length() > 14){
                    timeText.setText(DateUtil.toTime(entity.getPubDate(),"yyyy-MM-dd HH-mm-ss"));
                }else{
                    timeText.setText(DateUtil.toTime(entity.getPubDate(),"yyyy-MM-dd"));
                }

                // The first picture, if there is one, becomes the thumbnail; without pictures the
                // image view keeps its inflated default.
                if (entity.getPictureList() != null && entity.getPictureList().size() > 0) {
                    ImageLoader.getInstance().displayImage(entity.getPictureList().get(0), image);
                }
                view.setTag(entity.getUrl());
                view.setTag(KEY, entity.getArticleTitle());
                view.setOnClickListener(clickListener);
                holder.newsLinear.addView(view);
                // A divider follows every article, including the last one.
                holder.newsLinear.addView(getLine());
            }
        }

        /**
         * Builds a full-width divider 1 pixel high in the base gray colour, with equal left and
         * right margins computed by AppUtil.px2dp from 24.
         */
        private View getLine() {
            View view = new View(mContext);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
            int PAD12 = AppUtil.px2dp(mContext, 24);
            lp.setMargins(PAD12, 0, PAD12, 0);
            view.setBackgroundColor(mContext.getResources().getColor(R.color.base_gray));
            view.setLayoutParams(lp);
            return view;
        }
    }


    public class FarmHolder extends RecyclerView.ViewHolder {

        private LinearLayout titleLinear;
        private HorizontalScrollView farmScroll;
        private LinearLayout farmLinear;


        public FarmHolder(View view) {
            super(view);
            titleLinear = (LinearLayout) view.findViewById(R.id.linear_title);
            farmScroll = (HorizontalScrollView) view.findViewById(R.id.scroll_farm);
            farmLinear = (LinearLayout) view.findViewById(R.id.linear_farm);
        }

        public void setData(FarmHolder holder, RelationFramInputs framInputs) {
            List<FarmInputs> farmList = framInputs.getFarmInputs();
            // Cleared before rebuilding for the same reason as the news list, and each farm input
            // then adds one item to the horizontally scrolling row.
            holder.farmLinear.removeAllViews();
            for (FarmInputs entity : farmList) {
                View view = View.inflate(mContext, R.layout.services_item_farm, null);
                ImageView image = (ImageView) view.findViewById(R.id.image_farm);
                TextView titleText = (TextView) view.findViewById(R.id.text_title);
                TextView priceText = (TextView) view.findViewById(R.id.text_price);

                ImageLoader.getInstance().displayImage(entity.getThumbUrl(), image, mOptions);
                titleText.setText(entity.getProductTitle());
                priceText.setText(String.format("¥%s", entity.getOfferPrice()));

                view.setTag(entity.getUrl());
                view.setTag(KEY, entity.getProductTitle());
                view.setOnClickListener(clickListener);
                holder.farmLinear.addView(view);
            }

            // The bare titleLinear is this holder's own field, the same view as holder.titleLinear
            // because setData is called with the holder itself.
            titleLinear.setTag(framInputs.getUrl());
            titleLinear.setOnClickListener(clickListener);
        }
    }


    public class BaseHolder extends RecyclerView.ViewHolder {
        private TextView baseText;

        public BaseHolder(View view) {
            super(view);
            baseText = (TextView) view.findViewById(R.id.text_base);
        }

        public void setData(BaseHolder holder, RelationProductBase productBase) {
            int count = productBase.getProductBaseCount();
            // The count is shown followed by fixed text, and a click opens the training-base URL
            // under a fixed page title.
            holder.baseText.setText(count + "个培训基地");
            holder.baseText.setTag(productBase.getUrl());
            holder.baseText.setTag(KEY, "培训基地");
            holder.baseText.setOnClickListener(clickListener);
        }
    }
}
