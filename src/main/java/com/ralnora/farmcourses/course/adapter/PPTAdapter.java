/*
 * Supplies slide images to the carousel widget: getSize gives the number of slides and getView
 * builds a page for a position from item_carousel. The title and type labels of that shared layout
 * are hidden, so each page shows only the image, which Universal Image Loader loads from the slide
 * URL.
 */
package com.ralnora.farmcourses.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.trainingclass.model.LessionFileRespBo;
import com.ralnora.farmcourses.widget.carousefigure.CarouseFigureBaseAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class PPTAdapter extends CarouseFigureBaseAdapter {

    /**
     * Set in the constructor or by setResponseEntity; getSize and getView dereference it, so it
     * must not be null.
     */
    List<LessionFileRespBo.UrlDataBo> responseEntity;

    Context mContext;

    public PPTAdapter(Context mContext, List<LessionFileRespBo.UrlDataBo> responseEntity) {
        this.mContext = mContext;
        this.responseEntity = responseEntity;
    }


    @Override
    public int getSize() {
        // Calling setResponseEntity changes the size reported here on the next call.
        return responseEntity.size();
    }

    public void setResponseEntity(List<LessionFileRespBo.UrlDataBo> responseEntity) {
        this.responseEntity = responseEntity;
    }

    @Override
    public View getView(int position) {
        // A new view is inflated on every call with no parent and no recycling.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_carousel, null);

        ImageView im_banner = (ImageView) view.findViewById(R.id.image);
        TextView news_title = (TextView) view.findViewById(R.id.news_title);
        TextView txt_banner_type = (TextView) view.findViewById(R.id.txt_banner_type);

        news_title.setVisibility(View.GONE);
        txt_banner_type.setVisibility(View.GONE);

        // Surrounding whitespace is trimmed from the URL before loading; a null URL throws here.
        ImageLoader.getInstance().displayImage(responseEntity.get(position).getUrl().trim(), im_banner);

        return view;

    }
}
