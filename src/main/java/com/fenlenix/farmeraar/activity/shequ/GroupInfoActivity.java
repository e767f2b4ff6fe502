/*
 * Hosts a new GroupInfoFragment in the framg container of the activity_group_info layout. replace
 * is used, so any fragment already in that container is removed first, and the transaction is
 * committed once in onCreate.
 */
package com.fenlenix.farmeraar.activity.shequ;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.fragment.GroupInfoFragment;

public class GroupInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_info);
        GroupInfoFragment fragment = new GroupInfoFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.framg,fragment);
        fragmentTransaction.commit();
    }
}
