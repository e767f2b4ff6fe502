/*
 * A product card that shows one shop product's first image, name, description and price, and opens
 * ViewWebPage for the product's detail URL when tapped. setData fills the views and only then
 * stores the product. Taps therefore do nothing until a non-null product has been bound.
 */
package com.ralnora.farmcourses.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.ViewWebPage;
import com.ralnora.farmcourses.shop.model.WDProductListResponseBo;
import com.nostra13.universalimageloader.core.ImageLoader;

public class WDProductItem extends LinearLayout implements View.OnClickListener {
    private ImageView productImg;
    private TextView productNameTxt;
    private TextView productDetailTxt;
    private TextView productPriceTxt;
    /**
     * The context passed to the constructor, used to start the detail activity; the intent itself
     * is built with the application context.
     */
    private Context context;
    private WDProductListResponseBo.WDProductItemModel productItem;

    public WDProductItem(Context context) {
        this(context, null);
    }

    public WDProductItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WDProductItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.item_wd_product, this);
        productImg = (ImageView)findViewById(R.id.img_product);
        productNameTxt = (TextView)findViewById(R.id.txt_product_name);
        productDetailTxt = (TextView)findViewById(R.id.txt_product_detail);
        productPriceTxt = (TextView)findViewById(R.id.txt_product_price);
        setOnClickListener(this);
    }

    public void setData(WDProductListResponseBo.WDProductItemModel productItem){
        // A null product leaves the views and the stored product unchanged. With no images, the
        // image view keeps whatever it showed before.
        if(productItem!=null){
            if(productItem.getImgs()!=null && productItem.getImgs().size()>0){
                ImageLoader.getInstance().displayImage(productItem.getImgs().get(0), productImg);
            }
            productNameTxt.setText(productItem.getItem_name());
            productDetailTxt.setText(productItem.getItem_desc());
            // The price is shown as returned, with a "¥ " prefix.
            productPriceTxt.setText("¥ " + productItem.getPrice());

            this.productItem = productItem;
        }
    }

    @Override
    public void onClick(View v) {
        if(productItem!=null){
            // Passes an empty string and the product's detail URL to ViewWebPage.actionView.
            Intent intent = ViewWebPage.actionView(getContext().getApplicationContext(),"",productItem.getDetail_url());
            context.startActivity(intent);
        }
    }
}
