/*
 * Wraps a fixed array of items and leaves building each tag view to the subclass; a null array
 * counts as zero items.
 */
package com.fenlenix.farmeraar.view.flowlayout;

import android.view.View;

/** The tags a TagFlowLayout shows: one view per item. */
public abstract class TagAdapter<T> {
    private final T[] datas;

    public TagAdapter(T[] datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.length;
    }

    public T getItem(int position) {
        // There is no bounds check, so a position outside 0 to getCount() - 1 throws.
        return datas[position];
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
