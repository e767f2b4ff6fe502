/*
 * Hosts the news tab. It requests the section tree, caches it as JSON, and fills a ViewPager whose
 * page 0 is NewsIndexFragment and whose other pages are CategoryNewsFragment instances, one per
 * subsection. Page changes update the title and report an analytics page start. Scroll events from
 * the index page drive a collapsible header: setStatusBarScale maps a scale clamped to 0.5..1 onto
 * the header height, indicator margin, weather badge and title size. lastOff keeps the last
 * applied scale so that drags, flings and snaps continue from it. A failed load shows an error
 * view that retries on tap or on a network event.
 */
package com.ralnora.farmnews.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralnora.farmnews.R;
import com.ralnora.farmnews.entity.entity.NetworkEventBus;
import com.ralnora.farmnews.entity.entity.NewsIndexScrollEventBus;
import com.ralnora.farmnews.entity.entity.SubSectionListEntity;
import com.ralnora.farmnews.entity.request.ArticleSectionQueryRequestEntity;
import com.ralnora.farmnews.entity.response.ArticleSectionQueryResponseEntity;
import com.ralnora.farmnews.fragment.base.BaseFragment;
import com.ralnora.farmnews.util.AnalyticsUtil;
import com.ralnora.farmnews.util.LogUtil;
import com.ralnora.farmnews.util.SharedPreferencesUtil;
import com.ralnora.farmnews.util.ValueUtil;
import com.ralnora.farmnews.util.http.HttpResponse2;
import com.ralnora.farmnews.widget.IndicatorView;
import com.ypy.eventbus.c;

import java.util.List;

public class NewsFragment extends BaseFragment {
  ViewPager viewPager;
  private IndicatorView indicatorView;
  private ImageView loading;

  private FragmentAdapter adapter;
  /**
   * Subsections of the root section; index i supplies both the title and the page at pager
   * position i, so this must be set before the adapter is attached.
   */
  List<SubSectionListEntity> data;

  private LinearLayout error;

  private View statusBar;
  /**
   * Whether the header counts as expanded; resetStatusBar reads it to pick the snap direction and
   * then flips it.
   */
  private Boolean isBigStatusBar = true;
  /**
   * Last scale applied by setStatusBarScale, kept within 0.5..1; drag deltas are subtracted from
   * it and animations start from it.
   */
  private float lastOff = 1.0f;
  private View weather;
  private ImageView weatherImg;
  private TextView weatherTv;
  TextView tvName;

  @Nullable
  @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_news, container, false);
  }

  @Override protected void findView() {
    viewPager = (ViewPager) findViewById(R.id.view_pager);
    indicatorView = (IndicatorView) findViewById(R.id.indicatorView);
    loading = (ImageView) findViewById(R.id.loading);
    error = (LinearLayout) findViewById(R.id.error);
    statusBar = findViewById(R.id.status_bar);
    tvName = (TextView) findViewById(R.id.tv_name);
    weather = findViewById(R.id.weather);
    weatherImg = (ImageView) findViewById(R.id.weather_img);
    weatherTv = (TextView) findViewById(R.id.weather_tv);
  }

  @Override protected void initListener() {
    error.setOnClickListener(this);
  }

  @Override protected void initUI() {

    // Keeps up to four pages on each side of the current one alive, so swiping back to them does
    // not rebuild them.
    viewPager.setOffscreenPageLimit(4);
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int i, float v, int i1) {
      }

      @Override public void onPageSelected(int position) {
        onPageStart();
        // The title follows the pager's current item: position 0 shows the app name, any other
        // position shows the section name from data at the same index.
        mHandler.post(new Runnable() {
          @Override public void run() {
            if(viewPager.getCurrentItem() == 0){
              tvName.setText(R.string.app_name);
            }else{
              tvName.setText(data.get(viewPager.getCurrentItem()).getSectionName());
            }
          }
        });
      }

      @Override public void onPageScrollStateChanged(int i) {

      }
    });

    // The loading ImageView must hold an AnimationDrawable or this cast fails; its frames run
    // until initData or onFailure hides the view.
    final AnimationDrawable drawable = (AnimationDrawable) loading.getDrawable();
    indicatorView.setPointSpacing(4);

    drawable.start();
    initArticleCategory();
  }

  private void initArticleCategory() {
    //加载首页
    ArticleSectionQueryRequestEntity requestEntity = new ArticleSectionQueryRequestEntity();
    // Asks for the fixed root section together with its children; the subsection list in the
    // response becomes the pager's pages.
    requestEntity.setWebsiteCode("ahl");
    requestEntity.setSectionPath("ahlroot");
    requestEntity.setWithChildren(true);
    mDataInterface.articleSectionQuery(mContext, requestEntity,
        new HttpResponse2(ArticleSectionQueryResponseEntity.class) {
          @Override public void onSuccess(Object response) {
            if (response instanceof ArticleSectionQueryResponseEntity) {

              final ArticleSectionQueryResponseEntity responseEntity =
                  (ArticleSectionQueryResponseEntity) response;
              // Cached under infoArticleCategory before initData builds the pager, because
              // NewsIndexFragment reads this key to work out which sections to request.
              SharedPreferencesUtil.putString(mContext, "infoArticleCategory",
                  new Gson().toJson(responseEntity));
              initData(responseEntity);
            }
          }

          @Override public void onFailure(int code, String errorMessage) {
            LogUtil.d("SectionList", errorMessage);
            // Swaps the spinner for the error view, which retries on tap through onClick or when
            // onEvent(NetworkEventBus) receives message 1.
            error.setVisibility(View.VISIBLE);
            loading.setVisibility(View.GONE);
          }
        });
  }

  final void initData(ArticleSectionQueryResponseEntity responseEntity) {
    // A response without content shows the error view, and the pager is left without an adapter.
    if (responseEntity.getContent() == null) {
      error.setVisibility(View.VISIBLE);
    } else {
      data = responseEntity.getContent().getSubSectionList();
      // getChildFragmentManager ties the pages to this fragment's lifecycle.
      adapter = new FragmentAdapter(getChildFragmentManager());
      viewPager.setAdapter(adapter);
      indicatorView.setViewPager(viewPager);
      loading.setVisibility(View.GONE);
    }
  }

  @Override public void onClick(View view) {
    super.onClick(view);
    // A retry hides the error view and shows the spinner again until the new request ends.
    if(view.getId() == R.id.error){
      initArticleCategory();
      view.setVisibility(View.GONE);
      loading.setVisibility(View.VISIBLE);
    }
    new WebView(mContext);
  }

  @Override public void onResume() {
    super.onResume();
    c.a().a(this);
  }

  @Override public void onPause() {
    super.onPause();
    c.a().d(this);
  }

  public void onEventMainThread(Integer code){
    // Switches page only when the index is below the page count; with five pages, code 5 is
    // ignored, and before the adapter exists nothing happens.
    if(viewPager !=null && viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > code){
      viewPager.setCurrentItem(code);
    }
  }

  public void onPageStart(){
    // Position 0 reports a fixed index-page label; every other position reports a label built from
    // the section name in data at the same index.
    switch(viewPager.getCurrentItem()){
      case 0:
        AnalyticsUtil.onPageStart("头条—头条首页");
        break;
      default:
        AnalyticsUtil.onPageStart("头条—栏目："+data.get(viewPager.getCurrentItem()).getSectionName());
        break;
    }
  }

  public void onEvent(NetworkEventBus msg){
    if(msg.getmMsg()==1){
      // Reloads only while the error view is showing, so a network message 1 after a good load
      // does nothing.
      if (error.getVisibility() == View.VISIBLE) {
        initArticleCategory();
        error.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
      }
    }
  }

  public void onEvent(NewsIndexScrollEventBus scrollEventBus){
    // The raw offset is divided by 400 to get a scale delta; for status 2 with lastOff 1.0 and an
    // offset of 80, setStatusBarScale receives 1.0 - 0.2 = 0.8.
    float off = scrollEventBus.getOff() / 400f;
    // Reaching the top always expands the header with an animation; otherwise the status picks the
    // action, and NewsIndexFragment builds these events with 0 in onStop, 1 in onFling and 2 in
    // onScroll.
    if(scrollEventBus.getTop()){
      resetStatusBar(scrollEventBus.getTop());
    }else{
      switch(scrollEventBus.getStatus()){
        case 0:
          resetStatusBar(scrollEventBus.getTop());
          break;
        case 1:
          // A positive offset animates the header to full size; zero or a negative offset animates
          // it to half size.
          resetStatusBarOnFling(off > 0);
          break;
        case 2:
          setStatusBarScale(lastOff-off);
          break;
      }
    }
  }

  /**
   * Set while a header animation runs, so statusBarAnimation ignores new requests until the
   * animated value reaches its target.
   */
  Boolean isStartAnimation = false;

  private void resetStatusBar(Boolean animate){

    // Clamps lastOff to 0.5..1 to use as the start of any animation.
    float off = lastOff > 1 ? 1 : lastOff;
    off = off < 0.5 ? 0.5f : off;
    if(animate){
      statusBarAnimation(off, 1.0f);
      isBigStatusBar = true;
      return;
    }

    // Already at a bound, so only the flag is updated and no animation runs.
    if(off>=1){
      isBigStatusBar = true;
      return;
    }
    if(off<=0.5){

      isBigStatusBar = false;
      return;
    }

    // Between the bounds the header snaps to the opposite of its current state: with off 0.8 and
    // isBigStatusBar true, it animates from 0.8 to 0.5 and marks the header small.
    if (isBigStatusBar) {
      statusBarAnimation(off, 0.5f);
      isBigStatusBar = false;
    } else {
      statusBarAnimation(off, 1.0f);
      isBigStatusBar = true;
    }

  }

  private void resetStatusBarOnFling(Boolean animate){
    if(animate){
      // Starts from lastOff without clamping; setStatusBarScale clamps every frame.
      statusBarAnimation(lastOff, 1.0f);
      isBigStatusBar = true;
    }else{
      statusBarAnimation(lastOff, 0.5f);
      isBigStatusBar = false;
    }
  }

  private void statusBarAnimation(float form, final float to) {
    // Skips when the start equals the target or another animation is running; otherwise each frame
    // of the 200 ms animation passes its value to setStatusBarScale.
    if(form != to && !isStartAnimation){
      final ObjectAnimator animator = ObjectAnimator.ofFloat(statusBar, "zhy", form, to).setDuration(200);
      animator.start();
      isStartAnimation = true;
      animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override public void onAnimationUpdate(ValueAnimator valueAnimator) {
          float off = (Float) valueAnimator.getAnimatedValue();
          setStatusBarScale(off);
          if(off == to) isStartAnimation = false;
        }
      });
    }
  }

  final void setStatusBarScale(float scale){
    // The value is clamped to 0.5..1 and stored in lastOff before layout; for 0.9 the header is
    // 43.2 dp tall, the indicator margin is 5.4 dp, the weather view's scale and alpha are 1 - 0.1
    // × 4 = 0.6, and the title is 16.2 sp.
    scale = scale > 1 ? 1 : scale;
    scale = scale < 0.5 ? 0.5f : scale;
    lastOff = scale;
    ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
    layoutParams.height = (int) (ValueUtil.dp2px(48, mContext) * scale);
    statusBar.setLayoutParams(layoutParams);

    ViewGroup.MarginLayoutParams indicatorParams = (ViewGroup.MarginLayoutParams) indicatorView.getLayoutParams();
    indicatorParams.topMargin = (int) ((ValueUtil.dp2px(6, mContext)) * scale);

    // The weather view shrinks and fades four times faster than the header, reaching 0 at scale
    // 0.75.
    weather.setScaleX(1-(1-scale)*4);
    weather.setScaleY(1-(1-scale)*4);
    weather.setAlpha(1-(1-scale)*4);

    // The title has its own floor of 0.75, so its text never drops below 18 × 0.75 = 13.5 sp.
    scale = scale < 0.75 ? 0.75f : scale;
    tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP,18 * scale);
    statusBar.postInvalidate();
  }

  /**
   * Position 0 gets NewsIndexFragment and every other position gets a CategoryNewsFragment for the
   * section path in data at that index; the page count equals the size of data.
   */
  private class FragmentAdapter extends FragmentPagerAdapter {
    public FragmentAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override public Fragment getItem(int position) {
      return position == 0?new NewsIndexFragment(): CategoryNewsFragment.newInstance(data .get(position).getSectionPath() + "");
    }

    @Override public int getCount() {
      return data.size();
    }
  }


}
