/*
 * Collects texts, a listener and an outside-tap flag in a Builder. show() then builds a platform
 * AlertDialog with a negative and a positive button and displays it. Each button forwards to the
 * listener when one is set, and AlertDialog closes itself after either button. The one flag
 * controls both outside-tap and back-key cancellation.
 */
package com.normetix.common.view;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The platform's two-button question dialog: title, message, cancel and confirm.
 */
public class NormetixSimpleDialog {

    /**
     * Reports which button closed the dialog; neither method runs when the dialog is cancelled by
     * an outside tap or the back key, because no cancel listener is set.
     */
    public interface OnDiaglogActionListener {
        void onCancel();

        void onConfirm();
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String cancelBtnText;
        private String positiveBtnText;
        /**
         * True by default, so the dialog can be closed without pressing a button.
         */
        private boolean canTouchOutsideCancel = true;
        private OnDiaglogActionListener listener;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelBtnText(String cancelBtnText) {
            this.cancelBtnText = cancelBtnText;
            return this;
        }

        public Builder setPositiveBtnText(String positiveBtnText) {
            this.positiveBtnText = positiveBtnText;
            return this;
        }

        /** The platform's look (the app theme's dialog). */
        public Builder isNormetixStyle() {
            return this;
        }

        public Builder isCanTouchOutsideCancel(boolean canTouchOutsideCancel) {
            this.canTouchOutsideCancel = canTouchOutsideCancel;
            return this;
        }

        public Builder setOnDialogActionListener(OnDiaglogActionListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * context must be set first, since AlertDialog.Builder needs it. A button whose text was
         * never set is left out, because AlertDialog hides buttons with null text.
         */
        public AlertDialog show() {
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setNegativeButton(cancelBtnText, (d, which) -> {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    })
                    .setPositiveButton(positiveBtnText, (d, which) -> {
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    })
                    .create();
            dialog.setCanceledOnTouchOutside(canTouchOutsideCancel);
            // With the flag off, setCancelable(false) also blocks the back key, so only a button
            // closes the dialog.
            dialog.setCancelable(canTouchOutsideCancel);
            dialog.show();
            return dialog;
        }
    }
}
