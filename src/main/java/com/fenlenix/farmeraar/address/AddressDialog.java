/*
 * Hosts the picker view of an AddressDialogEngine in a title-less dialog that fills the screen
 * width at the bottom. The engine reads its data from an AddressDao, and the dialog forwards the
 * two listener setters to it. showAddressDialog shows the dialog only for a live activity.
 */
package com.fenlenix.farmeraar.address;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import java.util.List;

/**
 * The region picker as a dialog at the bottom of the screen; the fixed entries come first in the
 * province list.
 */
public class AddressDialog extends Dialog {

    private final AddressDialogEngine engine;

    public AddressDialog(Context context, List<CityInfoBean> fixed) {
        super(context);
        // Must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The engine builds and owns the picker view; the dialog only hosts it.
        engine = new AddressDialogEngine(context, new AddressDao(context), fixed);
        setContentView(engine.getView());
        Window window = getWindow();
        if (window != null) {
            // The window is placed after setContentView, because getWindow may return null.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setOnSaveItemClickListener(AddressDialogEngine.OnSaveItemClickListener listener) {
        engine.setOnSaveItemClickListener(listener);
    }

    public void setOnSaveItemClickListenerFull(AddressDialogEngine.OnSaveItemClickListenerFull listener) {
        engine.setOnSaveItemClickListenerFull(listener);
    }

    public void showAddressDialog(Activity activity) {
        // Showing a dialog for a finishing activity can fail with a bad window token, so such
        // calls do nothing.
        if (activity != null && !activity.isFinishing()) {
            show();
        }
    }
}
