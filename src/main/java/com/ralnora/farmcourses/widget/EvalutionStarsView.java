/*
 * Horizontal row of star images that shows a whole-number rating and, when clickable, lets the
 * user pick one. The constructor reads sizes, drawables, count and clickability from XML
 * attributes, then creates the stars through setStarCount, all of them empty. setStar fills the
 * first N children and empties the rest, and a tap on a star calls setStar with its one-based
 * index and notifies the listener.
 */
package com.ralnora.farmcourses.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralnora.farmcourses.R;

public class EvalutionStarsView extends LinearLayout {

    /**
     * setStarCount keeps the child count equal to this value, which setStar relies on when it
     * indexes children up to starCount - 1.
     */
    private int starCount;
    private Drawable starFillDrawable;
    private Drawable starEmptyDrawable;
    private float starImageWidth;
    private float starImageHeight;
    private float starImagePadding;
    /**
     * When false, taps on stars are ignored.
     */
    private boolean mClickable;

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    private OnRatingChangeListener onRatingChangeListener;

    public void setmClickable(boolean mClickable) {
        this.mClickable = mClickable;
    }

    public void setStarFillDrawable(Drawable starFillDrawable) {
        this.starFillDrawable = starFillDrawable;
    }

    public void setStarEmptyDrawable(Drawable starEmptyDrawable) {
        this.starEmptyDrawable = starEmptyDrawable;
    }

    public void setStarImageWidth(float starImageWidth) {
        this.starImageWidth = starImageWidth;
    }

    public void setStarImageHeight(float starImageHeight) {
        this.starImageHeight = starImageHeight;
    }

    /** The row follows the count: stars past it are removed, and missing ones added empty. */
    public void setStarCount(int starCount) {
        this.starCount = starCount;
        while (getChildCount() > starCount) {
            removeViewAt(getChildCount() - 1);
        }
        while (getChildCount() < starCount) {
            ImageView itemStar = getStarImageView(getContext(), true);
            itemStar.setOnClickListener(starClickListener);
            addView(itemStar);
        }
    }

    public void setImagePadding(float starImagePadding) {
        this.starImagePadding = starImagePadding;
    }

    public EvalutionStarsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Attributes are read by position in the EvalutionStarsView styleable array. The defaults,
        // in pixels, are 60 wide, 120 high and a 15 left margin, with five stars and clicking off.
        TypedArray attributesArray = context.obtainStyledAttributes(attrs,
                R.styleable.EvalutionStarsView);
        starEmptyDrawable = attributesArray.getDrawable(4);
        starFillDrawable = attributesArray.getDrawable(5);
        starImageWidth = attributesArray.getDimension(0, 60);
        starImageHeight = attributesArray.getDimension(1, 120);
        starImagePadding = attributesArray.getDimension(2, 15);
        mClickable = attributesArray.getBoolean(6, false);
        // The stars are created from the XML count; setStarCount adds or removes stars, and the
        // other setters change fields but do not resize existing stars.
        setStarCount(attributesArray.getInteger(3, 5));
    }

    private final OnClickListener starClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mClickable) {
                // The rating is the tapped star's one-based position: tapping the third star fills
                // three and reports 3.
                setStar(indexOfChild(v) + 1);
                if (onRatingChangeListener != null) {
                    onRatingChangeListener.onRatingChange(indexOfChild(v) + 1);
                }
            }
        }
    };

    private ImageView getStarImageView(Context context, boolean isEmpty) {
        ImageView imageView = new ImageView(context);
        int widthImg = Math.round(starImageWidth);
        int heightImg = Math.round(starImageHeight);
        LayoutParams para = new LayoutParams(widthImg, heightImg);
        // Padding is applied only as a left margin, so the first star is also offset from the
        // start of the row.
        para.setMargins(Math.round(starImagePadding), 0, 0, 0);
        imageView.setLayoutParams(para);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (isEmpty) {
            imageView.setImageDrawable(starEmptyDrawable);
        } else {
            imageView.setImageDrawable(starFillDrawable);
        }
        return imageView;
    }

    /**
     * set rating starCount
     *
     * @param starCount starCount
     */
    public void setStar(float starCount) {
        // Fractions are truncated toward zero and the value is clamped to 0..starCount. With five
        // stars, 3.7 fills three and empties two, 8 fills all five, and -2 empties all.
        int ratingInt = (int) starCount;
        if (ratingInt > this.starCount) {
            starCount = this.starCount;
        }else {
            starCount = ratingInt;
        }
        if (starCount < 0) {
            starCount = 0;
        }

        for (int i = 0; i < starCount; i++) {
            ImageView image = (ImageView) getChildAt(i);
            image.setImageDrawable(starFillDrawable);
        }

        // Walks back from the last star to the first unfilled one, so each star gets exactly one
        // of the two drawables.
        for (int i = this.starCount - 1; i >= starCount; i--) {
            ImageView image = (ImageView) getChildAt(i);
            image.setImageDrawable(starEmptyDrawable);
        }
    }

    public interface OnRatingChangeListener {
        /**
         * Receives a whole number passed as a float.
         */
        void onRatingChange(float rating);
    }
}
