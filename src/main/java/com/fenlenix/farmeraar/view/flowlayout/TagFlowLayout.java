/*
 * setAdapter builds one child per adapter item and gives each a click listener that remembers its
 * position. The set of selected positions is the state those listeners share. Setting an adapter
 * again drops all tags and the whole selection.
 */
package com.fenlenix.farmeraar.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/** Tags in rows; a tap tells the click listener, then (unless it took the tap) selects or unselects the tag. */
public class TagFlowLayout extends FlowLayout {
    private final Set<Integer> selected = new HashSet<>();
    private OnSelectListener onSelectListener;
    private OnTagClickListener onTagClickListener;

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public <T> void setAdapter(TagAdapter<T> adapter) {
        removeAllViews();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View view = adapter.getView(this, i, adapter.getItem(i));
            // This replaces any click listener the adapter set on the view.
            view.setOnClickListener(v -> {
                if (onTagClickListener != null && onTagClickListener.onTagClick(v, position, this)) {
                    return;
                }
                // remove returns false when the position was not selected, so one call toggles:
                // tapping 2, then 0, then 2 leaves {0}.
                if (!selected.remove(position)) {
                    selected.add(position);
                }
                v.setSelected(selected.contains(position));
                if (onSelectListener != null) {
                    // The listener gets a copy, so later taps do not change a set it keeps.
                    onSelectListener.onSelected(new HashSet<>(selected));
                }
            });
            addView(view);
        }
    }
}
