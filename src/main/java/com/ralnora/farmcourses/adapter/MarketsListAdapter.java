/*
 * Lists markets by name. Tapping one posts a ThirdEventBus carrying usage id 1 with the market's
 * id and name, then opens MainActivity and finishes the current screen.
 */
package com.ralnora.farmcourses.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.MainActivity;
import com.ralnora.farmcourses.adapter.base.BaseAdapterHelper;
import com.ralnora.farmcourses.adapter.base.QuickAdapter;
import com.ralnora.farmcourses.entity.entity.MarketList;
import com.ralnora.farmcourses.entity.event.ThirdEventBus;
import com.ypy.eventbus.EventBus;

public class MarketsListAdapter extends QuickAdapter<MarketList> {

    public MarketsListAdapter(Context context) {
        super(context, R.layout.item_markets_list);
    }

    @Override
    protected void convert(int position, BaseAdapterHelper helper, final MarketList item) {

        helper.setText(R.id.tv_name, item.getMarket_name());

        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ThirdEventBus eventBus = new ThirdEventBus();
                eventBus.setUseageId(1);
                eventBus.setmId(item.getMarket_id());
                eventBus.setmMsg(item.getMarket_name());
                Log.i("test", "------------------009--eventBus-" + eventBus.getmMsg());
                // Posted before MainActivity starts, so only subscribers already registered at
                // this moment receive it.
                EventBus.getDefault().post(eventBus);

                Intent intent=new Intent(context, MainActivity.class);
                context.startActivity(intent);
                ((Activity)context).finish();
            }
        });


    }
}
