/*
 * Supplies the banner carousel with up to ten pages built from NewsBannerModel entries. Each page
 * is inflated fresh, shows the banner title, and loads its image from the trimmed URL. On tap, it
 * dispatches on the entry's action string to a web page, course, class, news or picture-news
 * screen. setResponseEntity swaps the backing list, which later getSize and getView calls read.
 */
package com.ralnora.farmcourses.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.NewsDetailActivity2;
import com.ralnora.farmcourses.activity.PicNewsDetailActivity;
import com.ralnora.farmcourses.activity.ViewWebPage;
import com.ralnora.farmcourses.course.view.CourseDetailActivity;
import com.ralnora.farmcourses.entity.response.NewsBannerRespModel;
import com.ralnora.farmcourses.trainingclass.view.ClassDetailActivity;
import com.ralnora.farmcourses.util.ImageViewUtil;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.widget.carousefigure.CarouseFigureBaseAdapter;

import java.util.List;

public class NewsBannerCarouseFigureAdapter extends CarouseFigureBaseAdapter{
	
	Context mContext;
	List<NewsBannerRespModel.NewsBannerModel> responseEntity;
	public NewsBannerCarouseFigureAdapter(Context context, List<NewsBannerRespModel.NewsBannerModel> responseEntity) {
		mContext = context;
		this.responseEntity = responseEntity;
	}

	@Override
	public int getSize() {
		// The page count is capped at ten: a list of 15 banners yields 10 pages, and a list of 4
		// yields 4.
		return responseEntity.size() <= 10 ? responseEntity.size() : 10;
	}

	@Override
	public View getView(final int position) {
		// Inflating with a null parent builds a new standalone view on every call, with no reuse.
		View carouselView = LayoutInflater.from(mContext).inflate(R.layout.item_carousel, null);
		ImageView image = (ImageView) carouselView.findViewById(R.id.image);
		TextView newsTitle = (TextView) carouselView.findViewById(R.id.news_title);
		newsTitle.setText(responseEntity.get(position).getTitle());
		String picUrl = responseEntity.get(position).getUrl();
		// Whitespace around the URL is trimmed before it is passed to the image loader.
		ImageViewUtil.setLargeImageWithURLString(mContext, picUrl.trim(), image);

		carouselView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The "none" action and any action not matched below leave the tap with no effect.
				// Matching is case-sensitive, so "New" must match exactly.
				if (!responseEntity.get(position).getAction().equals("none")) {
					if (responseEntity.get(position).getAction().equals("webview")) {
						Intent intent = ViewWebPage.actionView(mContext, "", responseEntity.get(position).getParams());
						mContext.startActivity(intent);
					} else if (responseEntity.get(position).getAction().equals("course")) {
						Intent i = new Intent(mContext, CourseDetailActivity.class);
						// Course banners carry a numeric id in params, parsed to int, while class
						// banners pass params on as a string.
						i.putExtra("course_id", Integer.parseInt(responseEntity.get(position).getParams()));
						mContext.startActivity(i);
					} else if (responseEntity.get(position).getAction().equals("classroom")) {
						Intent intent = new Intent(mContext, ClassDetailActivity.class);
						intent.putExtra("class_id", responseEntity.get(position).getParams());
						mContext.startActivity(intent);
					} else if (responseEntity.get(position).getAction().equals("New")) {
						NewsDetailActivity2.startActivity(mContext, responseEntity.get(position).getParams());
					} else if (responseEntity.get(position).getAction().equals("newsPicture")) {
						PicNewsDetailActivity.startActivity(mContext, responseEntity.get(position).getParams());
					} else if (responseEntity.get(position).getAction().equals("newsVideo")) {
						// Video news only shows a toast rather than opening a screen.
						ToastUtil.show(mContext, "功能开发中...请耐心等待");
					}
				}
			}
		});
		return carouselView;
	}
	
	/**
	 * Only the list reference is replaced; later getSize and getView calls read the new list.
	 */
	public void setResponseEntity(List<NewsBannerRespModel.NewsBannerModel> responseEntity) {
		this.responseEntity = responseEntity;
	}

}
