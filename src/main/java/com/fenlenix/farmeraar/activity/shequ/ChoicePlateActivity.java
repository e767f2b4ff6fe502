/*
 * Lets the user pick a forum plate: a list of plate types is loaded for the stored account, and
 * each type shows its own ChoicePlateFragment in the fl container. platefragment holds one slot
 * per type. Each slot starts as a placeholder fragment and is swapped for a real
 * ChoicePlateFragment the first time that type is selected, while parentIdlist records which forum
 * ids already have one. Selecting a type hides every slot and shows the chosen one in a single
 * transaction. Leaving through the title bar or the back key returns RESULT_OK when ischanged is
 * set.
 */
package com.fenlenix.farmeraar.activity.shequ;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.adapter.PlateTypeAdapter;
import com.fenlenix.farmeraar.bean.ChoicePlateBean;
import com.fenlenix.farmeraar.fragment.shequ.ChoicePlateFragment;
import com.fenlenix.farmeraar.util.ATFenlenixApi;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.util.SPUtil;
import com.fenlenix.farmeraar.view.TitleBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ChoicePlateActivity extends AppCompatActivity {
    private static final String TAG = "ChoicePlateActivity";
    private int accountid;
    private ListView type;
    private TitleBar title;
    private FrameLayout fl;
    private List<ChoicePlateBean.ResultBean> typelist;
    private PlateTypeAdapter adapter;
    /**
     * A transaction can be committed only once, so a new one is begun for every selection; the one
     * begun in initWidget is committed when the first type is shown after loading.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * Indexed by position in typelist, so its size has to match typelist's.
     */
    private List<Fragment> platefragment = new ArrayList<>();
    /**
     * Forum ids whose fragment has already been created and queued for adding, so reselecting a
     * type reuses its fragment instead of adding another.
     */
    private List<Integer> parentIdlist = new ArrayList<>();
    /**
     * When true, closing reports -1 (RESULT_OK) to the caller; it is public and only read in this
     * class.
     */
    public boolean ischanged;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choiceplate);

        initView();
        // initWidget must run before initData, because the load callback commits the transaction
        // initWidget begins and fills the adapter it creates.
        initWidget();
        initData();
    }

    private void initView() {
        title = (TitleBar) findViewById(R.id.title);
        type = (ListView) findViewById(R.id.type);
        fl = (FrameLayout) findViewById(R.id.fl);
    }

    protected void initWidget() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        accountid = SPUtil.getInt(this, "accountId", -1);
        adapter = new PlateTypeAdapter(this);
        type.setAdapter(adapter);
        setListener();
    }

    private void setListener() {
        type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                FragmentManager fragmentManager = getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                // Keeps exactly one type checked so the adapter can highlight the selection.
                for (int i = 0; i < typelist.size(); i++) {
                    if (i==position) {
                        typelist.get(i).setChecked(true);
                    }else {
                        typelist.get(i).setChecked(false);
                    }
                }
                adapter.notifyDataSetChanged();


                hideFragment();
                // The fragment is created only on the first selection of a forum id; later
                // selections just show it.
                if (!parentIdlist.contains(typelist.get(position).getForumid()) ) {
                    addFragments(position);

                }

                // After addFragments, the slot at position holds the real fragment, so show
                // targets it rather than the placeholder.
                fragmentTransaction.show(platefragment.get(position));
                fragmentTransaction.commit();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });



        title.setBackListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (ischanged) {
                    setResult(-1);
                }

                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (ischanged) {
            setResult(-1);
        }
        super.onBackPressed();
    }

    /**
     * Passes the type's forum id as parentId and replaces the placeholder at the same index so
     * positions keep lining up. It queues the add on the current fragmentTransaction, so the
     * caller must commit it.
     */
    private void addFragments(int position) {
        //传值
        Bundle bundle = new Bundle();
        bundle.putInt("parentId",typelist.get(position).getForumid());
        ChoicePlateFragment restaurantFragment = new ChoicePlateFragment();
        restaurantFragment.setArguments(bundle);
        parentIdlist.add(typelist.get(position).getForumid());
        platefragment.remove(position);
        platefragment.add(position,restaurantFragment);
        fragmentTransaction.add(R.id.fl, restaurantFragment);
    }

    private void hideFragment() {
        // Hides every slot, placeholders included, so that only the fragment shown afterwards is
        // visible.
        for (int i = 0; i < platefragment.size(); i++) {
            if (platefragment.size()>0) {
                fragmentTransaction.hide(platefragment.get(i));
            }
        }
    }

    protected void initData() {
        // accountid is -1 when no account id is stored; it is sent as a string together with fixed
        // arguments.
        ATFenlenixApi.getChoicePlate(this, accountid + "", "0", "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                ChoicePlateBean plateBean = JsonUtil.parseJsonToBean(response, ChoicePlateBean.class);
                // A missing body or result list leaves the screen empty without a message, and
                // network errors are ignored as well.
                if (plateBean == null) {
                    return;
                }
                typelist = plateBean.getResult();
                if (typelist == null) {
                    return;
                }
                // Creates one placeholder per type so platefragment can be indexed by position
                // before any real fragment exists.
                for (int i = 0; i < typelist.size(); i++) {

                    Fragment fragment = new Fragment();
                    platefragment.add(fragment);

                }
                // Example: with three types, type 0 is checked, its fragment replaces placeholder
                // 0 and is shown, and slots 1 and 2 stay placeholders until they are tapped.
                if (typelist != null && typelist.size() >= 1) {
                    typelist.get(0).setChecked(true);
                    type.setItemChecked(0, true);
                    addFragments(0);
                    fragmentTransaction.show(platefragment.get(0));
                    fragmentTransaction.commit();
                    adapter.setData(typelist);
                }

            }
        });
    }
}
