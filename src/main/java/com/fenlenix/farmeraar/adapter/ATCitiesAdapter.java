package com.fenlenix.farmeraar.adapter;

import android.content.Context;

/** The cities of the chosen province: a single-choice list of names, as ATProvincesAdapter. */
public class ATCitiesAdapter extends ATProvincesAdapter {

    public ATCitiesAdapter(Context context) {
        super(context);
    }
}
