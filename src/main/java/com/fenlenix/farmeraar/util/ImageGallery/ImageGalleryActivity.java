/*
 * Shows images full screen in a pager. show puts the image addresses and the start index into the
 * intent. onCreate builds a ViewPager whose adapter makes one ImageView per page, loads it through
 * ImageUtil and removes it when the pager drops the page. Tapping any page finishes the activity.
 */
package com.fenlenix.farmeraar.util.ImageGallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenlenix.farmeraar.util.ImageUtil;

/** Pictures on their own, filling the screen, swiped one to the next; a tap closes them. */
public class ImageGalleryActivity extends Activity {
    private static final String KEY_IMAGES = "images";
    private static final String KEY_POSITION = "position";

    public static void show(Context context, String image) {
        show(context, new String[]{image}, 0);
    }

    public static void show(Context context, String[] images, int position) {
        Intent intent = new Intent(context, ImageGalleryActivity.class)
                .putExtra(KEY_IMAGES, images).putExtra(KEY_POSITION, position);
        // Starting an activity from a context that is not an activity, such as the application,
        // needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String[] images = getIntent().getStringArrayExtra(KEY_IMAGES);
        ViewPager pager = new ViewPager(this);
        // Views without an id have their state not saved, so the generated id lets the pager keep
        // its page across recreation.
        pager.setId(View.generateViewId());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A missing extra gives an empty pager rather than a crash.
                return images == null ? 0 : images.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page is keyed by its ImageView itself, which is the object instantiateItem
                // returns.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView view = new ImageView(ImageGalleryActivity.this);
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                view.setOnClickListener(v -> finish());
                ImageUtil.load(ImageGalleryActivity.this, view, images[position]);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // This runs after the adapter is set, so the index has pages to land on. The pager clamps
        // an index past the end to the last page.
        pager.setCurrentItem(getIntent().getIntExtra(KEY_POSITION, 0));
        setContentView(pager);
    }
}
