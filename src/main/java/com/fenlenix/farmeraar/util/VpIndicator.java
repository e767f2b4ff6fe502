/*
 * Builds a row of dot images for a ViewPager and keeps the dot for the selected page highlighted.
 * The caller sets the pager and page count first, then calls getIndicator, which registers a
 * page-change listener and fills the image list that the listener later redraws.
 */
package com.fenlenix.farmeraar.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.fenlenix.farmeraar.R;

import java.util.ArrayList;
import java.util.List;

public class VpIndicator {
    private Context context;
    private ViewPager viewPager;
    /**
     * Number of dots to create; if left at 0, no dots are made and none is highlighted.
     */
    private int vpSize = 0;
    private List<ImageView> imageViewList;

    public VpIndicator(Context context) {
        this.context = context;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void setVpSize(int vpSize) {
        this.vpSize = vpSize;
    }

    /**
     * Needs setViewPager first, since it adds a listener to that pager; each call adds another
     * listener and replaces the image list.
     */
    public View getIndicator(){
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are in pixels, 10 on each side.
        layoutParams.setMargins(10,0,10,0);

        this.viewPager.addOnPageChangeListener(new OnPagerChange());
        View indicaView=LayoutInflater.from(context).inflate(R.layout.vp_indicator, null);
        LinearLayout linearLayout=(LinearLayout)indicaView.findViewById(R.id.llIndicator);
        this.imageViewList=new ArrayList<ImageView>();
        for (int i = 0; i <vpSize ; i++) {
            ImageView imageView=new ImageView(context);
            imageView.setImageResource(R.drawable.lb_k_icon);
            imageView.setLayoutParams(layoutParams);
            this.imageViewList.add(imageView);
            linearLayout.addView(imageView);
        }
        if (!imageViewList.isEmpty()) {
            imageViewList.get(0).setImageResource(R.drawable.lb_s_icon);
        }
        return indicaView;
    }

    private class OnPagerChange implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Resets every dot to the plain icon, then highlights one: for position 2 of 3 dots
            // only the third ends highlighted, and a position past the last dot leaves none
            // highlighted.
            for (int i = 0; i <imageViewList.size() ; i++) {
                imageViewList.get(i).setImageResource(R.drawable.lb_k_icon);
            }
            if (position<imageViewList.size()) {
                imageViewList.get(position).setImageResource(R.drawable.lb_s_icon);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
