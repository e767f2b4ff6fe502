/* Stand-in for the update plug-in (see UpdateBuilder): builds the dialog that offers an update. */
package org.lzh.framework.updatepluginlib.base;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.model.Update;

public abstract class CheckNotifier {
    protected Update update;
    private UpdateBuilder builder;

    public abstract Dialog create(Activity activity);

    public void setUpdate(UpdateBuilder builder, Update update) {
        this.builder = builder;
        this.update = update;
    }

    /** No package is fetched or installed by the stand-in. */
    protected void sendDownloadRequest() {
        Log.i("UpdateBuilder", "download of " + update.getUpdateUrl() + " is not carried out by the stand-in");
    }

    protected void sendUserCancel() {
        builder.userCancel();
    }

    protected void sendUserIgnore() {
        builder.userIgnore(update);
    }
}
