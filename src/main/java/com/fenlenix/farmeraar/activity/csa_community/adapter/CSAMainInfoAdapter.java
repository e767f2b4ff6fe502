package com.fenlenix.farmeraar.activity.csa_community.adapter;

import android.content.Context;

/** The community's main page information list: information rows. */
public class CSAMainInfoAdapter extends CSAInfoAdapter {

    public CSAMainInfoAdapter(Context context) {
        super(context);
    }
}
