/* Stand-in for the update plug-in (see UpdateBuilder): the check's outcomes. */
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.model.Update;

public interface CheckCallback {
    void onCheckStart();

    void hasUpdate(Update update);

    void noUpdate();

    void onCheckError(Throwable e);

    void onUserCancel();

    void onCheckIgnore(Update update);
}
