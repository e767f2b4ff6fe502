/* Stand-in for the update plug-in (see UpdateBuilder): what to show and do for an update. */
package org.lzh.framework.updatepluginlib.base;

import org.lzh.framework.updatepluginlib.model.Update;

public abstract class UpdateStrategy {
    public abstract boolean isShowUpdateDialog(Update update);

    public abstract boolean isAutoInstall();

    public abstract boolean isShowDownloadDialog();
}
