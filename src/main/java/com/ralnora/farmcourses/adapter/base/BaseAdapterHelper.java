package com.ralnora.farmcourses.adapter.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * A ViewHolder that allows you to easily and efficiently write your Adapter. The View holder can manage a View array and
 * it has extended helper for Views.
 */
public class BaseAdapterHelper {
    /**
     * An array to cache the views by their id.
     */
    private final SparseArray<View> views;
    /**
     * The root view of this ViewHolder.
     */
    private View convertView;
    private final Context context;
    private int position;

    /**
     * Only reached from get() when there is no view to reuse; each instance owns exactly one
     * freshly inflated row and its own lookup cache.
     */
    private BaseAdapterHelper(Context context, ViewGroup parent, int layoutId, int position) {
        this.context = context;
        this.position = position;
        this.views = new SparseArray<View>();

        // Passing the parent with attachToRoot false keeps the root's layout params from the XML;
        // attaching here would make inflate return the parent instead of the row.
        this.convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // This tag is how get() finds the holder again for a recycled row; calling setTag on the
        // root view elsewhere breaks the cast in get().
        this.convertView.setTag(this);
    }

    public Context getContext() {
        return context;
    }

    /**
     * This method is the only entry point to get a ViewHolder.
     *
     * @param context     The context.
     * @param convertView The convertView argument passed to getView()
     * @param parent      The parent argument passed to getView()
     * @param layoutId    The layout id.
     * @return The ViewHolder object.
     */
    public static BaseAdapterHelper get(Context context, View convertView, ViewGroup parent, int layoutId) {
        // -1 means no position was given; getPosition() throws for holders created this way.
        return get(context, convertView, parent, layoutId, -1);
    }

    /**
     * Package-private so the adapter in this package can pass the row position.
     */
    static BaseAdapterHelper get(Context context, View convertView, ViewGroup parent, int layoutId,
                                 int position) {
        // Nothing to recycle, so inflate a new row and holder.
        if (convertView == null) {
            return new BaseAdapterHelper(context, parent, layoutId, position);
        }

        // A non-null convertView must have been inflated by this class, so its tag is the holder.
        // The layoutId is not checked here, so callers must only hand back rows of the same
        // layout. QuickAdapter guarantees this through its view types.
        BaseAdapterHelper existingHelper = (BaseAdapterHelper) convertView.getTag();
        existingHelper.position = position;
        return existingHelper;
    }

    /**
     * Retrieve a view belonging to the layout.
     *
     * @param viewId The id of the view.
     * @return The view belonging to ViewHolder's layout.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // The cast is unchecked: asking for the wrong view type fails with ClassCastException
        // where the result is assigned, not here.
        return (T) retrieveView(viewId);
    }

    /**
     * Will set the text of a TextView.
     *
     * @param viewId The view id.
     * @param text   The text to put in the text view.
     * @return The BaseAdapterHelper for chaining.
     */
    public BaseAdapterHelper setText(int viewId, String text) {
        TextView view = retrieveView(viewId);
        view.setText(text);

        return this;
    }

    /**
     * Will set the text color of a TextView.
     *
     * @param viewId        The view id.
     * @param textColorRes The text color to set the text view.
     * @return The BaseAdapterHelper for chaining.
     */
    public BaseAdapterHelper setTextColor(int viewId, int textColorRes) {
        TextView view = retrieveView(viewId);
        // The int goes to TextView.setTextColor(int), which takes a packed ARGB color, so pass a
        // color value rather than an R.color id.
        view.setTextColor(textColorRes);

        return this;
    }

    /**
     * Will set the text of a TextView from styled text (e.g. HTML).
     */
    public BaseAdapterHelper setText(int viewId, CharSequence text) {
        TextView view = retrieveView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * Will set the background of a TextView from a drawable resource id.
     */
    public BaseAdapterHelper setTextBackground(int viewId, int backgroundRes) {
        TextView view = retrieveView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    /**
     * Will set the image of an ImageView from a resource id.
     *
     * @param viewId     The view id.
     * @param imageResId The image resource id.
     * @return The BaseAdapterHelper for chaining.
     */
    public BaseAdapterHelper setImageResource(int viewId, int imageResId) {
        ImageView view = retrieveView(viewId);
        view.setImageResource(imageResId);

        return this;
    }

    /**
     * Will set the image of an ImageView from a drawable.
     *
     * @param viewId   The view id.
     * @param drawable The image drawable.
     * @return The BaseAdapterHelper for chaining.
     */
    public BaseAdapterHelper setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = retrieveView(viewId);
        view.setImageDrawable(drawable);

        return this;
    }

    /**
     * Add an action to set the image of an image view. Can be called multiple times.
     *
     * @param viewId The view id.
     * @param bitmap The image in bitmap.
     * @return The BaseAdapterHelper for chaining.
     */
    public BaseAdapterHelper setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = retrieveView(viewId);
        view.setImageBitmap(bitmap);

        return this;
    }

    /**
     * Add an action to set the alpha of a view. Only applied below API level 11. Alpha between 0-1.
     *
     * @param viewId The view id.
     * @param value  The alpha value between 0-1.
     * @return The BaseAdapterHelper for chaining.
     */
    public BaseAdapterHelper setAlpha(int viewId, float value) {
        if (Build.VERSION.SDK_INT < 11) {
            // A zero-length animation from value to value, with fill-after, holds that alpha once
            // it ends; without setFillAfter the view would return to full opacity.
            final AlphaAnimation alpha = new AlphaAnimation(value, value);
            alpha.setDuration(0);
            alpha.setFillAfter(true);
            View view = retrieveView(viewId);
            view.startAnimation(alpha);
        }

        return this;
    }

    /**
     * Add an action to set the visibility of a view.
     *
     * @param viewId  The view id.
     * @param visible true for VISIBLE, false for GONE.
     * @return The BaseAdapterHelper for chaining.
     */
    public BaseAdapterHelper setVisible(int viewId, boolean visible) {
        View view = retrieveView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);

        return this;
    }

    /**
     * Add links into a TextView.
     *
     * @param viewId The id of the TextView to linkify.
     * @return The BaseAdapterHelper for chaining.
     */
    public BaseAdapterHelper linkify(int viewId) {
        TextView view = retrieveView(viewId);
        // addLinks scans the text the view holds at this moment, so call this after setText; text
        // set afterwards is not linkified.
        Linkify.addLinks(view, Linkify.ALL);

        return this;
    }

    /**
     * Apply the typeFace to the given viewId.
     */
    public BaseAdapterHelper setTypeface(int viewId, Typeface typeface) {
        TextView view = retrieveView(viewId);
        view.setTypeface(typeface);

        return this;
    }

    /**
     * Apply the typeFace to all the given viewIds.
     */
    public BaseAdapterHelper setTypeface(Typeface typeface, int... viewIds) {
        // Every id must name a TextView. The first one that does not throws, and views already
        // processed keep the new typeface.
        for (int viewId : viewIds) {
            TextView view = retrieveView(viewId);
            view.setTypeface(typeface);
        }

        return this;
    }

    /**
     * Sets the progress of a ProgressBar.
     *
     * @param viewId   The view id.
     * @param progress The progress.
     * @return The BaseAdapterHelper for chaining.
     */
    public BaseAdapterHelper setProgress(int viewId, int progress) {
        ProgressBar view = retrieveView(viewId);
        view.setProgress(progress);

        return this;
    }

    /**
     * Sets the progress and max of a ProgressBar.
     *
     * @param viewId   The view id.
     * @param progress The progress.
     * @param max      The max value of a ProgressBar.
     * @return The BaseAdapterHelper for chaining.
     */
    public BaseAdapterHelper setProgress(int viewId, int progress, int max) {
        ProgressBar view = retrieveView(viewId);
        view.setProgress(progress);
        view.setMax(max);

        return this;
    }

    /**
     * Sets the range of a ProgressBar to 0...max.
     *
     * @param viewId The view id.
     * @param max    The max value of a ProgressBar.
     * @return The BaseAdapterHelper for chaining.
     */
    public BaseAdapterHelper setMax(int viewId, int max) {
        ProgressBar view = retrieveView(viewId);
        view.setMax(max);

        return this;
    }

    /**
     * Sets the rating (the number of stars filled) of a RatingBar.
     *
     * @param viewId The view id.
     * @param rating The rating.
     * @return The BaseAdapterHelper for chaining.
     */
    public BaseAdapterHelper setRating(int viewId, float rating) {
        RatingBar view = retrieveView(viewId);
        view.setRating(rating);

        return this;
    }

    /**
     * Sets the rating (the number of stars filled) and max of a RatingBar.
     *
     * @param viewId The view id.
     * @param rating The rating.
     * @param max    The range of the RatingBar to 0...max.
     * @return The BaseAdapterHelper for chaining.
     */
    public BaseAdapterHelper setRating(int viewId, float rating, int max) {
        RatingBar view = retrieveView(viewId);
        view.setRating(rating);
        view.setMax(max);

        return this;
    }

    /**
     * Display an image using Glide and the given URL string.
     *
     * @param viewId   The view id.
     * @param imageUrl The image URL.
     * @return The BaseAdapterHelper for chaining.
     */
    public BaseAdapterHelper displayImage(int viewId, String imageUrl) {

        ImageView view = retrieveView(viewId);
        // Starting a Glide load into an ImageView cancels the load already running on it, so a
        // recycled row does not later receive the previous item's image.
        Glide.with(getContext())
                .load(imageUrl)
                .into(view);
        return this;
    }

    /**
     * Display an image using the universal image loader and the given URL string.
     *
     * @param viewId            The view id.
     * @param imageUrl          The image URL.
     * @param imageLoadListener The image load listener.
     * @return The BaseAdapterHelper for chaining.
     */
    public BaseAdapterHelper displayImage(int viewId, String imageUrl, ImageLoadingListener imageLoadListener) {
        ImageView view = retrieveView(viewId);
        // The universal image loader must have been initialised with a configuration before this
        // runs, otherwise displayImage throws.
        ImageLoader.getInstance().displayImage(imageUrl, new ImageViewAware(view), imageLoadListener);
        return this;
    }

    /**
     * Display an image using the universal image loader and the given URL string.
     *
     * @param viewId   The view id.
     * @param imageUrl The image URL.
     * @param options  The display options.
     * @return The BaseAdapterHelper for chaining.
     */
    public BaseAdapterHelper displayImage(int viewId, String imageUrl,
                                          DisplayImageOptions options) {
        ImageView view = retrieveView(viewId);
        ImageLoader.getInstance().displayImage(imageUrl, new ImageViewAware(view), options);
        return this;
    }

    /**
     * Display an image using the universal image loader and the given URL string.
     *
     * @param viewId            The view id.
     * @param imageUrl          The image URL.
     * @param options           The display options.
     * @param imageLoadListener The image load listener.
     * @return The BaseAdapterHelper for chaining.
     */
    public BaseAdapterHelper displayImage(int viewId, String imageUrl,
                                          DisplayImageOptions options, ImageLoadingListener imageLoadListener) {
        ImageView view = retrieveView(viewId);
        ImageLoader.getInstance().displayImage(imageUrl, new ImageViewAware(view), options, imageLoadListener);
        return this;
    }

    /**
     * The root view of the holder.
     *
     * @return The inflated item view.
     */
    public View getView() {
        return convertView;
    }

    /**
     * The holder's position in the adapter.
     *
     * @return The holder's position.
     * @throws IllegalStateException if this method is used with an inapropriate constructor.
     */
    public int getPosition() {
        // -1 is the marker set by the four-argument get(); holders created through QuickAdapter
        // carry a real position.
        if (position == -1) {
            throw new IllegalStateException(
                    "Use BaseAdapterHelper constructor " +
                            "with position if you need to retrieve the position.");
        }
        return position;
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T retrieveView(int viewId) {
        // Each id is searched in the view tree once and then served from the cache; this holds
        // because convertView is never replaced. An id missing from the layout yields null, and
        // the setters then throw NullPointerException.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }

        return (T) view;
    }
}
