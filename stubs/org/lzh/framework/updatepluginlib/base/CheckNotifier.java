/* Stand-in for the update plug-in (see UpdateBuilder): builds the dialog that offers an update. */
package org.lzh.framework.updatepluginlib.base;

import android.app.Activity;
import android.app.Dialog;

public abstract class CheckNotifier {
    public abstract Dialog create(Activity activity);
}
