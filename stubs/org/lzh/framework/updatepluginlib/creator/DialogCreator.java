/*
 * Stand-in for the update plug-in's older dialog creator type (see UpdateBuilder). A download
 * request is not carried out here: no package is fetched or installed.
 */
package org.lzh.framework.updatepluginlib.creator;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.model.Update;

public abstract class DialogCreator {
    private UpdateBuilder builder;

    public abstract Dialog create(Update update, Activity context);

    public void setBuilder(UpdateBuilder builder) {
        this.builder = builder;
    }

    protected void sendDownloadRequest(Update update) {
        Log.i("UpdateBuilder", "download of " + update.getUpdateUrl() + " is not carried out by the stand-in");
    }

    protected void sendUserIgnore(Update update) {
        if (builder != null) builder.userIgnore(update);
    }

    protected void sendUserCancel() {
        if (builder != null) builder.userCancel();
    }
}
