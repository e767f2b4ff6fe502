/*
 * Shows a web page fragment inside the activity_found layout and builds that fragment from the
 * launching intent's extras. The fragment is looked up by a fixed tag, so a fragment already
 * present is shown again instead of being added twice. The "page_title" extra decides whether the
 * action bar is hidden or titled.
 */
package com.weldemex.kuozhi.ui;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;

import com.weldemex.kuozhi.R;
import com.ralnora.farmcourses.fragment.WebPageFragment;

public class WebPageActivity extends ActionBarBaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_found);
        setBackMode("返回", "");
        initView();
    }

    private void initView() {
        Bundle bundle = getIntent().getExtras();
        String pageFragmentTag = "WebPageFragment";
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // A fragment is found only if one was already added under this tag, such as after the
        // activity is recreated.
        Fragment fragment = mFragmentManager.findFragmentByTag(pageFragmentTag);
        if (fragment != null) {
            transaction.show(fragment);
        } else {
            fragment = WebPageFragment.newInstance(bundle);
            transaction.add(R.id.fragment_found, fragment, pageFragmentTag);
        }
        transaction.commit();
        // A missing or empty page_title hides the action bar; otherwise that string becomes the
        // title.
        if (TextUtils.isEmpty(bundle.getString("page_title"))) {
            hideActionBar();
        } else {
            setTitle(bundle.getString("page_title"), pageFragmentTag, false);
        }
        mActionBar.setDisplayHomeAsUpEnabled(true);
    }
}
