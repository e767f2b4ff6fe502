/*
 * Lists markets by name. Tapping a row packs the market's id and name into a ThirdEventBus with
 * usage id 1 and hands it to c.a().e. It then starts MainActivity and finishes the current screen.
 */
package com.ralnora.farmnews.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.ralnora.farmnews.R;
import com.ralnora.farmnews.activity.MainActivity;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmnews.entity.entity.MarketList;
import com.ralnora.farmnews.entity.entity.ThirdEventBus;
import com.ypy.eventbus.c;

public class MarketsListAdapter  extends QuickAdapter<MarketList> {

    public MarketsListAdapter(Context context) {
        super(context, R.layout.item_markets_list);
    }

    @Override
    protected void convert(int position, BaseAdapterHelper helper,final MarketList list) {
        helper.setText(R.id.tv_name, list.getMarket_name());
        // The whole row is the click target, and the listener is replaced on each bind so it
        // captures the market for this position.
        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                ThirdEventBus thirdEventBus = new ThirdEventBus();
                thirdEventBus.setUseageId(1);
                thirdEventBus.setmId(list.getMarket_id());
                thirdEventBus.setmMsg(list.getMarket_name());


                Log.i("test", "------------------009--eventBus-"+thirdEventBus.getmMsg());

                c.a().e(thirdEventBus);

                // The adapter's context must be an Activity, because it is cast to one to finish
                // the current screen once MainActivity has been started.
                Intent intent = new Intent(context, MainActivity.class);
                context.startActivity(intent);
                ((Activity) context).finish();

            }
        });

    }
}
