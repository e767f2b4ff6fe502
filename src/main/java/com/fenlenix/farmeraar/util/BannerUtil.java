/*
 * Fills a Banner carousel from a list of CSAInfoBean.ResultBean items and makes each slide open
 * EMainContentActivity for its item. Images and titles are collected in list order, so a clicked
 * slide's position indexes straight back into the same list. A null banner skips all setup, but
 * the list is still iterated and must not be null.
 */
package com.fenlenix.farmeraar.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenlenix.farmeraar.activity.EMainContentActivity;
import com.fenlenix.farmeraar.bean.CSAInfoBean;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class BannerUtil {
    public static void setBanner(final Context context, Banner banner, final List<CSAInfoBean.ResultBean> list, int code){
        //放图片地址的集合
        List<String> images = new ArrayList<>();
        //放标题的集合
        List<String> titles = new ArrayList<>();
        //遍历循环取出数据
        for (CSAInfoBean.ResultBean info : list) {
            images.add(info.getPic());
            titles.add(info.getTitle());
        }

        if (banner != null) {
            banner.setBannerStyle(code);
            banner.setImageLoader(new GlideImageLoader());
            banner.setImages(images);
            banner.setBannerAnimation(Transformer.DepthPage);

            //设置标题集合（当banner样式有显示title时）
            banner.setBannerTitles(titles);
            banner.isAutoPlay(true);
            // Slides change every 3000 milliseconds while autoplay is on.
            banner.setDelayTime(3000);
            banner.setIndicatorGravity(7);
            //设置点击事件，下标是从0开始
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // The bundle carries the item's href, id, title and pic plus a fixed idtype of
                    // "1"; with three items, clicking the third slide passes position 2 and sends
                    // the third item's fields.
                    Bundle info = new Bundle();
                    info.putString("href", list.get(position).getHref());
                    info.putInt("id", list.get(position).getId());
                    info.putString("idtype", "1");
                    info.putString("title", list.get(position).getTitle());
                    info.putString("pic", list.get(position).getPic());
                    Intent intent = new Intent();
                    intent.putExtras(info);
                    intent.setClass(context, EMainContentActivity.class);
                    context.startActivity(intent);
                }
            });
            banner.start();
        }

    }
}
