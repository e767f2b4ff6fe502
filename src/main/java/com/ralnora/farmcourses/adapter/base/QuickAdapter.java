package com.ralnora.farmcourses.adapter.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstraction class to make writing Adapters easier and for creating base adapters directly from lists.
 * Please notice that the list passed to {@link QuickAdapter#QuickAdapter(android.content.Context, int, java.util.List)}
 * is copied into a new list, so changes made through the Adapter don't affect the source list.
 *
 * @param <T> The type that the adapter should represent.
 */
public abstract class QuickAdapter<T> extends BaseAdapter {
    public static final String TAG = QuickAdapter.class.getSimpleName();

    protected final List<T> data;
    private final int layoutResId;

    public final Context context;
    private boolean displayIndeterminateProgress = false;

    /**
     * Create a new QuickAdapter which represents a List of Type T and returns a BaseAdapterHelper with applied ViewHolders.
     * The data list can either be null or contain any items.
     *
     * @param context The context where the ListView associated with this SimpleListAdapter is running
     * @param layoutResId The layout resource id of each item.
     * @param data A new list is created out of this one to avoid mutable list
     */
    public QuickAdapter(Context context, int layoutResId, List<T> data) {
        // A null list becomes an empty one. Otherwise the items are copied, so from here on the
        // caller's list and this one change independently.
        this.data = (data == null) ? new ArrayList<T>() : new ArrayList<T>(data);
        this.context = context;
        this.layoutResId = layoutResId;
    }

    /**
     * Create a new QuickAdapter which represents a List of Type T and returns a BaseAdapterHelper with applied ViewHolders.
     * The data list will contain no items.
     *
     * @param context The context where the ListView associated with this SimpleListAdapter is running
     * @param layoutResId The layout resource id of each item.
     */
    public QuickAdapter(Context context, int layoutResId) {
        this(context, layoutResId, null);
    }

    /**
     * Returns the data associated with this adapter.
     */
    public List<T> getData() {
        // This is the live internal list: changes made through it skip notifyDataSetChanged, so
        // callers must notify the adapter themselves.
        return data;
    }

    @Override
    public int getCount() {
        // Adds one row while the progress footer is shown, e.g. 10 items plus the footer give a
        // count of 11.
        return data.size() + (displayIndeterminateProgress ? 1 : 0);
    }

    @Override
    public T getItem(int position) {
        // The footer row has no item and yields null.
        return position >= data.size() ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Type 0 is an item row, type 1 the progress footer. ListView recycles views per type, so
        // a convertView handed to getView always matches the row kind. BaseAdapterHelper.get
        // relies on that for its cast.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position >= data.size() ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View targetView;
        if (getItemViewType(position) == 0) {
            BaseAdapterHelper helper = BaseAdapterHelper.get(context, convertView, parent, layoutResId, position);
            convert(position, helper, getItem(position));
            targetView = helper.getView();
        } else {
            targetView = createIndeterminateProgressView(convertView, parent);
        }
        return targetView;
    }

    /**
     * Creates a indeterminate progress View at end of list
     */
    private View createIndeterminateProgressView(View convertView, ViewGroup parent) {
        View targetView = convertView;
        // A recycled footer view is returned as is; only a first-time footer builds the frame and
        // its spinner.
        if (targetView == null) {
            FrameLayout frameLayout = new FrameLayout(context);
            targetView = frameLayout;
            frameLayout.setForegroundGravity(Gravity.CENTER);
            frameLayout.addView(new ProgressBar(context));
        }
        return targetView;
    }

    @Override
    public boolean isEnabled(int position) {
        // The footer row cannot be clicked or selected.
        return position < data.size();
    }

    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param helper A fully initialized helper.
     * @param item The item that needs to be displayed.
     */
    protected abstract void convert(int position, BaseAdapterHelper helper, T item);

    /**
     * Add the object to the end of the List and call {@link BaseAdapter#notifyDataSetChanged()}.
     *
     * @param object the object to append to the List
     */
    public void add(T object) {
        data.add(object);
        notifyDataSetChanged();
    }

    /**
     * Adds the specified element at the specified position in the List and call {@link BaseAdapter#notifyDataSetChanged()}.
     *
     * @param position the position in the list at which to add the element
     * @param object the object to insert into the List
     */
    public void add(int position, T object) {
        data.add(position, object);
        notifyDataSetChanged();
    }

    /**
     * Add the objects the end of the List and call {@link BaseAdapter#notifyDataSetChanged()}.
     *
     * @param objects the objects to append to the List
     */
    public void addAll(List<T> objects) {
        data.addAll(objects);
        notifyDataSetChanged();
    }

    /**
     * Add the objects at the specified position in the List.
     *
     * @param objects the objects to append to the List
     * @param position the position in the list at which to add the element
     */
    public void addAll(List<T> objects, int position) {
        // Unlike the other mutators, this does not call notifyDataSetChanged; callers must do that
        // to refresh the list.
        data.addAll(position, objects);
    }

    /**
     * Replaces the specified object in the List and update the adapter.
     *
     * @param oldObject the object that will be replaced.
     * @param newObject the new object.
     */
    public void set(T oldObject, T newObject) {
       set(data.indexOf(oldObject), newObject);
    }

    /**
     * Replaces the specified object in the List and update the adapter.
     *
     * @param index the position in the List of the object that will be replaced.
     * @param object the new object.
     */
    public void set(int index, T object) {
        data.set(index, object);
        notifyDataSetChanged();
    }

    /**
     * Remove the specified object from the List and update the adapter.
     *
     * @param object the object to remove.
     */
    public void remove(T object) {
        // Removes only the first equal element. If none matches, the list is unchanged but
        // observers are still notified.
        data.remove(object);
        notifyDataSetChanged();
    }

    /**
     * Remove the object at the specified position from the List and update the adapter.
     *
     * @param position the index of the object to remove.
     */
    public void remove(int position) {
        // With T as Integer, remove(5) resolves to this index overload, not remove(T); pass a
        // boxed value to remove by object.
        data.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Returns true if the item already exists in the adapter.
     *
     * @param item The item to check for.
     * @return If the item exists already in this adapter returns true. If not false is returned.
     */
    public boolean contains(T item) {
        return data.contains(item);
    }

    /**
     * Remove all elements from the list.
     */
    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Add or remove indeterminate progress view at end of list.
     * Used to show that more items are being loaded (i.e. pagination).
     */
    public void showIndeterminateProgress(boolean display) {
        // Notifies only on an actual change, so repeated calls with the same flag trigger no
        // redraw.
        if (display != displayIndeterminateProgress) {
            displayIndeterminateProgress = display;
            notifyDataSetChanged();
        }
    }

}
