package com.fenlenix.farmeraar.activity.csa_community.adapter;

import android.content.Context;

/** The community's messages list: information rows. */
public class CSAMessageListAdapter extends CSAInfoAdapter {

    public CSAMessageListAdapter(Context context) {
        super(context);
    }
}
