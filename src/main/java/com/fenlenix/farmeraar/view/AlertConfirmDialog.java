/*
 * Builds a dialog with no title from the dialog_alert_confirm layout and wires its cancel and
 * confirm views to an optional listener. Once a listener is set, closing the dialog is the
 * listener's job: cancel calls onDismissClick instead of dismissing, and confirm never dismisses
 * on its own. Without a listener, cancel dismisses and confirm does nothing.
 */
package com.fenlenix.farmeraar.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.fenlenix.farmeraar.R;

/** A confirmation dialog: a title, an optional subtitle, cancel and confirm buttons. */
public class AlertConfirmDialog extends Dialog {

    public interface OnDialogButtonClickListener {
        void onDismissClick();

        void onConfirmClick();
    }

    private final TextView mTvMain;
    private final TextView mTvSub;
    private OnDialogButtonClickListener listener;

    public AlertConfirmDialog(Context context) {
        super(context);
        // This has to come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_alert_confirm);
        mTvMain = findViewById(R.id.tv_dialog_main);
        mTvSub = findViewById(R.id.tv_dialog_sub);
        findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDismissClick();
                } else {
                    dismiss();
                }
            }
        });
        findViewById(R.id.tv_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirmClick();
                }
            }
        });
    }

    public void setmTvMain(String text) {
        mTvMain.setText(text);
    }

    public void hideSubTitle() {
        // GONE also frees the subtitle's space in the layout.
        mTvSub.setVisibility(View.GONE);
    }

    public void setOnDialogButtonClickListener(OnDialogButtonClickListener listener) {
        this.listener = listener;
    }
}
