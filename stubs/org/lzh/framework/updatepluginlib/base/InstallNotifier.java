/* Stand-in for the update plug-in (see UpdateBuilder): builds the dialog that offers to install. */
package org.lzh.framework.updatepluginlib.base;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;

import org.lzh.framework.updatepluginlib.model.Update;

public abstract class InstallNotifier {
    protected Update update;

    public abstract Dialog create(Activity activity);

    /** No package is installed by the stand-in. */
    protected void sendToInstall() {
        Log.i("UpdateBuilder", "install is not carried out by the stand-in");
    }

    protected void sendUserCancel() {
    }
}
