// Stand-in for the wheel picker library (cn.qqtheme.framework, not served): the same choices
// offered in a plain dialog; the pick is reported to the listener when confirmed.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;

import cn.qqtheme.framework.widget.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** One list of items (shown by their text); confirming reports the chosen index and item. */
public class SinglePicker<T> {

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }

    protected final Activity activity;
    private final List<T> items;
    private int selectedIndex;
    private String title;
    private OnItemPickListener<T> listener;

    public SinglePicker(Activity activity, List<T> items) {
        this.activity = activity;
        this.items = new ArrayList<>(items);
    }

    public SinglePicker(Activity activity, T[] items) {
        this(activity, Arrays.asList(items));
    }

    /**
     * Ignored in this stub, which shows a plain single-choice dialog, as are setTextSize and
     * setLineConfig; in the library these set how the wheel looks.
     */
    public void setOffset(int offset) {
    }

    public void setTextSize(int size) {
    }


    public void setLineConfig(WheelView.LineConfig config) {
    }

    public void setTitleText(String title) {
        this.title = title;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }


    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        this.listener = listener;
    }

    public void show() {
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setSingleChoiceItems(labels, selectedIndex, (dialog, which) -> selectedIndex = which)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (selectedIndex >= 0 && selectedIndex < items.size()) {
                        onPicked(selectedIndex, items.get(selectedIndex));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    protected void onPicked(int index, T item) {
        if (listener != null) {
            listener.onItemPicked(index, item);
        }
    }
}
