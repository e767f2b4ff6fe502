package com.fenlenix.farmeraar.activity.csa_community.adapter;

import android.content.Context;

/** The community's farming news (农事) list: information rows. */
public class CSAEarthAdapter extends CSAInfoAdapter {

    public CSAEarthAdapter(Context context) {
        super(context);
    }
}
