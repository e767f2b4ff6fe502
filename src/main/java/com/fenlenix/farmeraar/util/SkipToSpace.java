/*
 * Wires a click handler onto an ImageView that opens a different screen depending on the role
 * type, passing the account and expert ids as Intent extras and reporting each click to the
 * Sensors Data tracker.
 */
package com.fenlenix.farmeraar.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.fenlenix.farmeraar.activity.NJPersonalSpaceActivity;
import com.fenlenix.farmeraar.activity.shequ.ExpertMainInfoActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SkipToSpace {

    /**
     * The ids and role type are captured when the listener is set, and calling again replaces any
     * earlier click listener on that view.
     */
    public static void skiptospace(Context context, ImageView imageView, int accountid, int roletype, int expertid){
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                Intent intent = new Intent();
                if (roletype == 1) {
                    intent.putExtra("id", expertid);
                    intent.putExtra("expertaccountid", accountid);
                    intent.setClass(context, ExpertMainInfoActivity.class);
                    context.startActivity(intent);
                }else if(roletype==2||roletype==3){
                    intent.putExtra("experaccountid", accountid);
                    intent.putExtra("roletype", roletype);
                    intent.setClass(context, NJPersonalSpaceActivity.class);
                    context.startActivity(intent);
                }else{
                    // Any role type other than 1, 2 or 3, such as 0, starts no screen and only
                    // shows a short toast.
                    Toast.makeText(context, "获取信息错误", Toast.LENGTH_SHORT).show();
                }
                // Tracking runs after every branch, the toast case included.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}
