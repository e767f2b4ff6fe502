/* Stand-in for the update plug-in's older callback type (see UpdateBuilder). */
package org.lzh.framework.updatepluginlib.callback;

import org.lzh.framework.updatepluginlib.model.Update;

public interface UpdateCheckCB {
    void onCheckStart();

    void hasUpdate(Update update);

    void noUpdate();

    void onCheckError(int code, String errorMsg);

    void onUserCancel();

    void onCheckIgnore(Update update);
}
