/* Stand-in for the update plug-in's dialog helper (see UpdateBuilder). */
package org.lzh.framework.updatepluginlib.util;

import android.app.Dialog;

public class SafeDialogOper {
    public static void safeDismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the window was already gone
            }
        }
    }
}
