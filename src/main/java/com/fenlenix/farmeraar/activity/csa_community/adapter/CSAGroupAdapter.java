package com.fenlenix.farmeraar.activity.csa_community.adapter;

import android.content.Context;

/** The community's groups list: information rows. */
public class CSAGroupAdapter extends CSAInfoAdapter {

    public CSAGroupAdapter(Context context) {
        super(context);
    }
}
