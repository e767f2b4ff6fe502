/*
 * Starts the given activity class from a context with an explicit intent and no extras.
 */
package com.fenlenix.farmeraar.util;

import android.content.Context;
import android.content.Intent;

public class UIHelper {

    public static void startActivity(Context context, Class<?> activity) {
        context.startActivity(new Intent(context, activity));
    }
}
