/*
 * Shows the price history, market, product, latest price and image for one quotation, and lets a
 * logged-in user add or remove it from favourites. The quotation id arrives in the intent extra
 * set by startActivity; initUI reads it, then getData draws the chart and fills the labels, while
 * updateFavoriteState loads the user's favourite list into a field on MyApplication and
 * setFavoriteState marks the button from it. BtnFavorite sends an add or remove request and, on
 * success, flips the button, hands an event to c.a().e and reloads the favourite list so the
 * shared copy matches the server.
 */
package com.ralnora.farmnews.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.entity.entity.MarketUpdateListEventBus;
import com.ralnora.farmcourses.entity.request.AhlQuotationQueryRequestEntity;
import com.ralnora.farmcourses.entity.request.UserQuotationFavoriteListRequestEntity;
import com.ralnora.farmcourses.entity.request.UserQuotationFavoriteUpdateRequestEntity;
import com.ralnora.farmcourses.entity.response.QuotationListResponseEntity;
import com.ralnora.farmcourses.entity.response.UserQuotationFavoriteUpdateResponseEntity;
import com.ralnora.farmcourses.util.DrawImg;
import com.ralnora.farmcourses.util.HintDialog;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.http.DataInterface;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ypy.eventbus.c;

import java.util.ArrayList;
import java.util.List;

public class PriceDetailActivity extends BaseActivity {
    LinearLayout chart;
    ImageView productImg;
    TextView marketName;
    TextView provinceName;
    TextView price;
    LinearLayout favorite;
    HintDialog dialog;
    QuotationListResponseEntity responseEntity;
    /**
     * Extra name used both when starting this screen and when reading the id in initUI, so the two
     * must stay the same.
     */
    private static final String KEY = "quotationId";
    /**
     * Combined id built by startActivity; stays 0 when the intent has no extras, and that 0 is
     * then sent in both requests.
     */
    private int quotationId;
    private TextView tv_disclaimer;
    TextView tv_favorite;

    /**
     * Packs the group and market ids into one number as group_id * 10000 + market_id, e.g. group 3
     * and market 25 give 30025; the screen is opened only when the result is positive, so group 0
     * with market 0 opens nothing.
     */
    public static void startActivity(Context context, int group_id, int market_id) {
        int quotationId = group_id * 10000 + market_id;
        if (quotationId > 0) {
            Intent intent = new Intent(context, PriceDetailActivity.class);
            intent.putExtra(KEY, quotationId);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findView() {
        // The layout must be set before any findViewById call, otherwise each lookup returns null.
        setContentView(R.layout.activity_price_detail);
        chart = (LinearLayout) findViewById(R.id.chart);
        tv_disclaimer = (TextView) findViewById(R.id.tv_disclaimer);
        marketName = (TextView) findViewById(R.id.market_name);
        provinceName = (TextView) findViewById(R.id.province_name);
        price = (TextView) findViewById(R.id.price);
        favorite = (LinearLayout) findViewById(R.id.favorite);
        productImg = (ImageView) findViewById(R.id.product_img);
        tv_favorite = (TextView) findViewById(R.id.tv_favorite);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initUI() {
        // Guarded so a launch without extras keeps quotationId at its default of 0 instead of
        // failing.
        if (getIntent() != null && getIntent().getExtras() != null) {
            quotationId = getIntent().getIntExtra(KEY, 0);
        }
        tv_disclaimer.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        // Both requests read quotationId, so it must be set above first; they run independently
        // and may finish in either order.
        getData();
        updateFavoriteState();
    }

    private void getData() {
        AhlQuotationQueryRequestEntity requestEntity = new AhlQuotationQueryRequestEntity();
        requestEntity.setQuotationId(quotationId);
        mDataInterface.ahlQuotationQuery(mContext, requestEntity, new HttpResponse2(QuotationListResponseEntity.class) {
            @Override
            public void onSuccess(Object o) {
                // Only the first content entry is used; its series of prices and week labels are
                // copied into two parallel lists, index for index, for the chart view.
                if (o instanceof QuotationListResponseEntity) {
                    responseEntity = (QuotationListResponseEntity) o;
                    List<Float> prices = new ArrayList<>();
                    List<String> timeRanges = new ArrayList<>();
                    for (QuotationListResponseEntity.ContentEntity.SeriesPriceEntity entity : responseEntity.getContent().get(0).getSeriesPrice()) {
                        prices.add((float) entity.getPrice());
                        timeRanges.add(entity.getWeek());
                    }
                    // DrawImg receives the two lists built above and is added as a child of the
                    // chart container.
                    DrawImg drawImg = new DrawImg(mContext, prices, timeRanges);
                    chart.addView(drawImg);
                    marketName.setText(responseEntity.getContent().get(0).getMarketName());
                    provinceName.setText(responseEntity.getContent().get(0).getProductName());
                    // The newest price is shown with a fixed price-per-weight unit suffix
                    // appended.
                    price.setText(responseEntity.getContent().get(0).getNewestPrice() + "元/斤");
                    Glide.with(PriceDetailActivity.this).load(responseEntity.getContent().get(0).getProductImage()).into(productImg);

                }
            }

            // Failures are not reported; the views keep their layout defaults.
            @Override
            public void onFailure(int errorNo, String errorMsg) {

            }
        });
    }

    /**
     * The dialog is kept in a field so the cancel listener can reach it and dismiss it.
     */
    public void BtnDisclaimerClick(View view) {
        dialog = new HintDialog(this);
        dialog.setCancelButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public void BtnFavorite(View view) {
        // A user id of zero or below counts as not logged in; a toast asks the user to log in and
        // no request is sent.
        if (MyApplication.getInstance().getUserId() <= 0) {
            ToastUtil.show(mContext, "请先登录");
            return;
        }
        UserQuotationFavoriteUpdateRequestEntity requestEntity = new UserQuotationFavoriteUpdateRequestEntity();
        // The button's selected state picks the action: 0 removes a favourite that is currently
        // selected, 1 adds one that is not.
        if (favorite.isSelected()) {
            requestEntity.setAction(0);
        } else {
            requestEntity.setAction(1);
        }
        requestEntity.setQuotationId(quotationId);
        requestEntity.setUserId(MyApplication.getInstance().getUserId());
        mDataInterface.userQuotationFavoriteUpdate(mContext, requestEntity, new HttpResponse2(UserQuotationFavoriteUpdateResponseEntity.class) {
            @Override
            public void onSuccess(Object o) {
                // Only a response with code 1 flips the button and label; any other code, or any
                // failure, leaves them as they were.
                if (o instanceof UserQuotationFavoriteUpdateResponseEntity && ((UserQuotationFavoriteUpdateResponseEntity) o).getCode() == 1) {
                    if (favorite.isSelected()) {
                        ToastUtil.show(mContext, "取消收藏成功");
                        tv_favorite.setText("点击收藏");
                        favorite.setSelected(false);
                    } else {
                        ToastUtil.show(mContext, "收藏成功");
                        tv_favorite.setText("取消收藏");
                        favorite.setSelected(true);
                    }
                    // A new MarketUpdateListEventBus is passed to c.a().e after each change, then
                    // the favourite list is fetched again so MyApplication's copy and the button
                    // follow the server.
                    c.a()
                            .e(new MarketUpdateListEventBus());
                    updateFavoriteState();
                }
            }

            @Override
            public void onFailure(int errorNo, String errorMsg) {

            }
        });
    }

    /**
     * Skipped when no user is logged in, so the button keeps its layout state; otherwise only the
     * first page of up to 100 favourites is fetched and checked.
     */
    final void updateFavoriteState() {
        if (MyApplication.getInstance().getUserId() > 0) {
            UserQuotationFavoriteListRequestEntity requestEntity = new UserQuotationFavoriteListRequestEntity();
            requestEntity.setUserId(MyApplication.getInstance().getUserId());
            requestEntity.setPageSize(100);
            requestEntity.setPageNum(1);
            DataInterface.getInstance().userQuotationFavoriteList(mContext, requestEntity, new HttpResponse2(QuotationListResponseEntity.class) {
                @Override
                public void onSuccess(Object o) {
                    if (o instanceof QuotationListResponseEntity) {
                        // The list is stored on the application object, shared beyond this screen,
                        // before setFavoriteState reads it from there.
                        MyApplication.getInstance().favoriteResponseEntity = (QuotationListResponseEntity) o;
                        setFavoriteState();
                    }
                }

                @Override
                public void onFailure(int errorNo, String errorMsg) {

                }
            });
        }
    }

    /**
     * Scans the shared favourite list for this quotationId: a match selects the button, sets the
     * remove label and returns; no match deselects it. Needs favoriteResponseEntity to be set
     * first, as updateFavoriteState does.
     */
    final void setFavoriteState() {
        for (QuotationListResponseEntity.ContentEntity contentEntity : MyApplication.getInstance().favoriteResponseEntity.getContent()) {
            if (contentEntity.getQuotationId() == quotationId) {
                favorite.setSelected(true);
                tv_favorite.setText("取消收藏");
                return;
            }
        }
        favorite.setSelected(false);
    }
}
