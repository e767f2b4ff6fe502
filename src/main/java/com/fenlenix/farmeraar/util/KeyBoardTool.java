/*
 * Hides the soft keyboard from the window of a given view, using the input method service.
 */
package com.fenlenix.farmeraar.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyBoardTool {
    private final InputMethodManager imm;

    private KeyBoardTool(Context context) {
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static KeyBoardTool getInstances(Context context) {
        return new KeyBoardTool(context);
    }

    public void hideKeyboard(View view) {
        // A null view or service is ignored. The view only supplies the window token, so any
        // attached view in that window works.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
