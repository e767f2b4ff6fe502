/*
 * An alert dialog whose three buttons report to an OnClickListener. Its buttons are found only in
 * onCreate, which runs when the dialog is shown, as showDialog does. Taps outside the dialog do
 * not cancel it.
 */
package com.ralnora.farmcourses.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralnora.farmcourses.R;

public class SaveDialog extends AlertDialog implements View.OnClickListener {
    private OnClickListener onClickListener;
    private TextView save;
    private TextView nothing;
    private TextView cancel;

    public SaveDialog(Context context, OnClickListener onClickListener) {
        super(context);
        this.onClickListener = onClickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Save leaves the dialog open, so closing it is up to the listener. The R.id.nothing
            // button closes the dialog before calling back(), and cancel only closes it.
            case R.id.save:
                if (onClickListener != null) {
                    onClickListener.save();
                }
                break;
            case R.id.nothing:
                dismiss();
                if (onClickListener != null) {
                    onClickListener.back();
                }
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.save_dialog);
        setCanceledOnTouchOutside(false);
        save = (TextView) findViewById(R.id.save);
        nothing = (TextView) findViewById(R.id.nothing);
        cancel = (TextView) findViewById(R.id.cancel);
        save.setOnClickListener(this);
        nothing.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    public static void showDialog(Context context, OnClickListener onClickListener) {
        SaveDialog saveDialog = new SaveDialog(context, onClickListener);
        saveDialog.show();
    }


    /**
     * A null listener is allowed; both callbacks are then skipped.
     */
    public interface OnClickListener {
        void save();

        void back();
    }

}
