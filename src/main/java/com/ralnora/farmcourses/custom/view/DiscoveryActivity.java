/*
 * Shows a screen holding a DiscoveryFragment under a toolbar whose back arrow closes the activity.
 * onCreate sets the layout, configures the toolbar, and hands that same toolbar to the fragment
 * when the fragment is first added.
 */
package com.ralnora.farmcourses.custom.view;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ralnora.farmcourses.R;

/**
 * Route "discovery_main" (我的 → 发现): the discovery page under its toolbar.
 */
public class DiscoveryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discovery);
        // The toolbar is configured here but is never installed as the action bar; the fragment
        // receives it directly instead.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.tab_bottom_bar_discovery);
        toolbar.setNavigationIcon(R.drawable.icon_back_24);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A saved state means the activity is being recreated and the fragment manager restores
        // the existing fragment, so adding one only on a fresh start avoids two stacked copies.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, DiscoveryFragment.newInstance(toolbar)).commit();
        }
    }
}
