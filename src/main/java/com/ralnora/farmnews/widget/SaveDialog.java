/*
 * Confirmation dialog with three choices (save, leave without saving, cancel) that reports the
 * choice to a listener the caller supplies. showDialog builds and shows it. The buttons are found
 * and wired in onCreate, so clicks are handled only once the dialog is shown.
 */
package com.ralnora.farmnews.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralnora.farmnews.R;

/**
 * 保存对话框
 */
public class SaveDialog extends AlertDialog implements View.OnClickListener {

    private TextView save;
    private TextView nothing;
    private TextView cancel;
    /**
     * The nested interface below; inside this class it hides the inherited
     * DialogInterface.OnClickListener.
     */
    private OnClickListener onClickListener;

    public SaveDialog(Context context, OnClickListener onClickListener) {
        super(context);
        this.onClickListener = onClickListener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Save leaves the dialog open, so closing it is up to the listener.
        if (id == R.id.save) {
            if (onClickListener != null){
                onClickListener.save();
            }
        } else if (id == R.id.nothing) {
            // The no-save choice closes the dialog first, then calls clear and back in that order.
            dismiss();
            if (onClickListener != null){
                onClickListener.clear();
                onClickListener.back();
            }
        } else if (id == R.id.cancel) {
            // Cancel only closes; the listener is not told.
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.save_dialog);
        // Taps outside the dialog do not close it, so only the buttons or Back can.
        setCanceledOnTouchOutside(false);

        save = (TextView) findViewById(R.id.save);
        nothing = (TextView) findViewById(R.id.nothing);
        cancel = (TextView) findViewById(R.id.cancel);

        save.setOnClickListener(this);
        nothing.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    public static void showDialog(Context context, OnClickListener onClickListener){
        SaveDialog dialog = new SaveDialog(context, onClickListener);
        dialog.show();
    }

    public interface OnClickListener{

        /**
         * 保存
         */
        void save();

        /**
         * 不保存, 清空
         */
        void clear();

        /**
         * Called right after clear for the no-save choice.
         */
        void back();
    }
}
