// Stand-in for the wheel picker library (cn.qqtheme.framework, not served): the same choices
// offered in a plain dialog; the pick is reported to the listener when confirmed.
package cn.qqtheme.framework.picker;

import android.app.Activity;

import java.util.List;

/** A list of texts to choose one from. */
public class OptionPicker extends SinglePicker<String> {

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }

    private OnOptionPickListener optionListener;

    public OptionPicker(Activity activity, String[] items) {
        super(activity, items);
    }

    public OptionPicker(Activity activity, List<String> items) {
        super(activity, items);
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        optionListener = listener;
    }

    @Override
    protected void onPicked(int index, String item) {
        super.onPicked(index, item);
        if (optionListener != null) {
            optionListener.onOptionPicked(index, item);
        }
    }
}
