/*
 * Animates an avatar view and a title text between their expanded header positions and the toolbar
 * as the app bar scrolls. resetPoints records on-screen positions into the four point arrays,
 * after each window focus gain and after updateToolbarInfo. translationView then blends the avatar
 * size, both translations and the title text size linearly by the offset from
 * AppBarStateChangeListener. Offset 0 leaves the expanded layout as measured, and offset 1 moves
 * both views onto the toolbar targets. Subclasses supply every view and size through the abstract
 * accessors.
 */
package com.normetix.base.view.CollapsingToolbarActivity;

import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import com.google.android.material.appbar.AppBarLayout;
import androidx.legacy.widget.Space;
import androidx.appcompat.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.normetix.base.view.BaseActivity;
import com.normetix.common.utils.UIUtil;

import jp.wasabeef.blurry.Blurry;

/**
 * Activity 布局
 * 如果需要使用折叠页面， 必须在当前的 xml 布局中适配相关的 View
 */
public abstract class BaseCollapsingToolbarActivity<B extends ViewDataBinding> extends BaseActivity<B> {

    /**
     * Avatar edge length at offset 1, in dp, converted to pixels on each frame.
     */
    private static final float COLLAPSED_AVATAR_SIZE_DP = 32;
    private AppBarStateChangeListener appBarStateChangeListener;
    private int[] avatarPoint = new int[2];
    private int[] spacePoint = new int[2];
    private int[] toolbarTextPoint = new int[2];
    private int[] titleTextViewPoint = new int[2];
    /**
     * Expanded title size in pixels, since it is always applied with COMPLEX_UNIT_PX.
     */
    private float titleTextSize;

    @Override
    protected void onCreateSubView(Bundle savedInstanceState) {
        titleTextSize = getTitleTextSize();
        setupToolbar();
        initAppBarStateChangeListener();
    }

    private void setupToolbar() {
        setSupportActionBar(toolBar());

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initAppBarStateChangeListener() {
        appBarStateChangeListener = new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {

            }

            @Override
            public void onOffsetChanged(State state, float offSet) {
                translationView(offSet);
            }

        };
        // Registered once here, so it depends on onCreateSubView running before the app bar
        // scrolls.
        appBarLayout().addOnOffsetChangedListener(appBarStateChangeListener);

    }

    private void translationView(float offSet) {
        FrameLayout.LayoutParams avatarViewParams = (FrameLayout.LayoutParams) avatarView().getLayoutParams();

        // Distance from the expanded spot to the toolbar space, scaled by offset; the avatar's own
        // left margin is removed because translation starts from the laid-out position.
        float leftMargin = -(float) (avatarPoint[0] - avatarViewParams.leftMargin - spacePoint[0]) * offSet;
        float topMargin = -(float) (avatarPoint[1] - spacePoint[1]) * offSet;
        float leftTextMargin = -(float) (titleTextViewPoint[0] - toolbarTextPoint[0]) * offSet;
        float topTextMargin = -(float) (titleTextViewPoint[1] - toolbarTextPoint[1]) * offSet;

        // Example: with a 64dp expanded avatar at offset 0.5, the size is 64 - (64 - 32) * 0.5 =
        // 48dp.
        int size = UIUtil.dip2pixel(this, expandAvatarSizeDP() - (expandAvatarSizeDP() - COLLAPSED_AVATAR_SIZE_DP) * offSet);
        // Moves from titleTextSize toward the toolbar text's current pixel size.
        float textSize = titleTextSize - (titleTextSize - toolbarTextView().getTextSize()) * offSet;

        // 修改View的宽高 移动View的位置 改变文字的字体大小 位置等
        avatarView().getLayoutParams().width = size;
        avatarView().getLayoutParams().height = size;
        avatarView().setTranslationX(leftMargin);
        avatarView().setTranslationY(topMargin);

        titleTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        titleTextView().setTranslationX(leftTextMargin);
        titleTextView().setTranslationY(topTextMargin);
    }

    /**
     * 更新 toolbar 相关信息
     *
     * @param queryDrawable
     * @param title
     */
    protected void updateToolbarInfo(Bitmap queryDrawable, String title) {
        Blurry.with(this).from(queryDrawable).into(imgBlur());
        titleTextView().setText(title);

        // Posted to the main thread so the positions are read after the new title text has been
        // applied.
        new Handler(Looper.getMainLooper()).post(() -> {
            resetPoints();
        });
    }

    private void clearAnim() {
        avatarView().setTranslationX(0);
        avatarView().setTranslationY(0);
        titleTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        titleTextView().setTranslationX(0);
        titleTextView().setTranslationY(0);
    }

    /**
     * 重设动画相关数据
     */
    final void resetPoints() {
        // Translations change the result of getLocationOnScreen, so they are cleared before
        // measuring to get the untranslated positions.
        clearAnim();
        int avatarSize = UIUtil.dip2pixel(this, expandAvatarSizeDP());
        avatarView().getLocationOnScreen(avatarPoint);
        // Adjusts the x so it refers to an avatar at its expanded size even when measured shrunk;
        // for example, 180px expanded and 96px current moves it 42px left.
        avatarPoint[0] -= (avatarSize - avatarView().getWidth()) / 2;
        toolbarIconSpace().getLocationOnScreen(spacePoint);
        toolbarTextView().getLocationOnScreen(toolbarTextPoint);
        // The title's target sits 16dp to the right of the toolbar text view.
        toolbarTextPoint[0] += UIUtil.dip2pixel(this, 16);
        // Read after a layout pass so the reset text size is reflected, then the current offset is
        // reapplied.
        titleTextView().post(() -> {
            titleTextView().getLocationOnScreen(titleTextViewPoint);
            translationView(appBarStateChangeListener.getCurrentOffset());
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Positions are only re-measured when focus is gained.
        if (hasFocus) {
            resetPoints();
        }
    }

    protected abstract AppBarLayout appBarLayout();

    protected abstract ImageView imgBlur();

    protected abstract View avatarView();

    protected abstract Space toolbarIconSpace();

    protected abstract TextView toolbarTextView();

    protected abstract TextView titleTextView();

    protected abstract float getTitleTextSize();

    protected abstract Toolbar toolBar();

    protected abstract float expandAvatarSizeDP();
}
