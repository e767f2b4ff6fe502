package com.fenlenix.farmeraar.adapter;

import android.content.Context;

/** The counties of the chosen city: a single-choice list of names, as ATProvincesAdapter. */
public class ATCountiesAdapter extends ATProvincesAdapter {

    public ATCountiesAdapter(Context context) {
        super(context);
    }
}
