/* Stand-in for the update plug-in (see UpdateBuilder): builds the dialog that offers to install. */
package org.lzh.framework.updatepluginlib.base;

import android.app.Activity;
import android.app.Dialog;

public abstract class InstallNotifier {
    public abstract Dialog create(Activity activity);
}
