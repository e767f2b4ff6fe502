/*
 * Shows a paged, pull-to-refresh list of experts that can be filtered by region, expert role, crop
 * variety and a typed name. Filter state lives in fields that `getList` reads on every call:
 * `xzqhcode`, `chiefid`, `industryType`, `searchname` and `pageNo`. Each selection handler updates
 * one of these, sets `pulldown` to true and resets the page to 1 before reloading. Region and role
 * share one popup, whose meaning is decided by `checktype`; varieties use a second, two-pane popup
 * that is built on first use and filled by two plate requests. When started with the `askexpert`
 * extra, tapping an expert returns that expert to the caller and closes the screen.
 */
package com.fenlenix.farmeraar.activity.shequ;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.adapter.ChoiceTypeAdapter;
import com.fenlenix.farmeraar.adapter.ExpertLibraryAdapter;
import com.fenlenix.farmeraar.adapter.PlateTypeAdapter;
import com.fenlenix.farmeraar.address.AddressDao;
import com.fenlenix.farmeraar.address.CityInfoBean;
import com.fenlenix.farmeraar.bean.ChoicePlateBean;
import com.fenlenix.farmeraar.bean.ExpertListsBean;
import com.fenlenix.farmeraar.bean.FeedBackTypeBean;
import com.fenlenix.farmeraar.util.ATFenlenixApi;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.util.KeyBoardTool;
import com.fenlenix.farmeraar.util.SPUtil;
import com.fenlenix.farmeraar.view.TitleBar;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ExpertLibraryInfoActivity extends Activity implements View.OnClickListener {
    private static final String TAG = ExpertLibraryInfoActivity.class.getSimpleName();

    private TitleBar title;
    private EditText search;
    private LinearLayout searchdistence, searchltype, searchVariety, order, select;
    private PullToRefreshListView expertlv;
    private PopupWindow popupWindow;
    private PopupWindow typepop;

    /**
     * Entry 0 is "全国" and entry i after it is `province.get(i - 1)`; `itemcheckd` relies on this
     * offset.
     */
    private ArrayList provincelist;
    private ChoiceTypeAdapter choiceadapter;
    private TextView txLocation, txIschief, txType;
    /**
     * Starts at 1 and is incremented by pull-up. `getList` decrements it again when a later page
     * fails, is unparseable or comes back empty.
     */
    private int pageNo = 1;
    /**
     * When true, the next successful response replaces `alllist` instead of being appended to it.
     */
    private boolean pulldown;
    private boolean isLastPage;
    private List<CityInfoBean> province;
    private ExpertLibraryAdapter adapter;
    private ProgressDialog dialog;
    /**
     * All pages loaded so far, in order. The chooser click handler indexes into it.
     */
    private List<ExpertListsBean.ResultBean> alllist = new ArrayList<>();
    private List<FeedBackTypeBean> chieflist;
    private List<String> choicechief;
    /**
     * First-level plates, with a local "全部" entry (forumid 0) inserted at index 0 by
     * `getFirstData`.
     */
    private List<ChoicePlateBean.ResultBean> typelist;
    /**
     * Second-level plates of the last first-level plate whose children came back non-empty.
     */
    private List<ChoicePlateBean.ResultBean> typelists;
    private PlateTypeAdapter typeadapter;
    private PlateTypeAdapter typeadapter1;
    private int height;
    /**
     * 1 means the shared popup shows regions, 2 means roles, 3 means the variety popup is open.
     * `itemcheckd` acts only on 1 and 2.
     */
    private int checktype;
    private int accountid;
    /**
     * An empty code means no region filter, matching the "全国" choice.
     */
    private String xzqhcode = "";
    private String searchname;
    /**
     * Defaults to 1, the id of the "首席科学家" entry in `chieflist`, which is also the initial label
     * set in `initWidget`.
     */
    private int chiefid = 1;
    /**
     * 0 is the "全部" variety. In chooser mode a supplied `plantId` replaces it.
     */
    private int industryType = 0;
    private boolean askExpert;
    private String plantName = "";
    private int plantId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters: views must be bound before `initWidget` configures them, and
        // `initData` issues the first request only once the adapter and `accountid` are set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expertlibraryinfo);
        initView();
        initWidget();
        initData();
    }

    private void initView() {
        title = (TitleBar) findViewById(R.id.title);
        searchdistence = (LinearLayout) findViewById(R.id.searchdistence);
        searchltype = (LinearLayout) findViewById(R.id.searchltype);
        searchVariety = (LinearLayout) findViewById(R.id.search_variety);
        order = (LinearLayout) findViewById(R.id.order);
        select = (LinearLayout) findViewById(R.id.select);
        expertlv = (PullToRefreshListView) findViewById(R.id.expertlv);
        txLocation = (TextView) findViewById(R.id.tx_location);
        txIschief = (TextView) findViewById(R.id.tx_ischief);
        txType = (TextView) findViewById(R.id.tx_type);
        search = (EditText) findViewById(R.id.search);

        searchdistence.setOnClickListener(this);
        searchltype.setOnClickListener(this);
        searchVariety.setOnClickListener(this);
    }

    protected void initWidget() {
        dialog = new ProgressDialog(this);
        dialog.setMessage("加载中");
        // Stays visible until the first `getList` callback, whether success or error, dismisses
        // it.
        dialog.show();
        askExpert = getIntent().getBooleanExtra("askexpert", false);
        plantName = getIntent().getStringExtra("plantName");
        txIschief.setText("首席科学家");
        plantId = getIntent().getIntExtra("plantId", -1);
        txType.setText(plantName);
        adapter = new ExpertLibraryAdapter(this, askExpert);
        // Read before the chooser branch so that a supplied plant id can override it.
        industryType = getIntent().getIntExtra("industryType", 0);
        if (askExpert) {
            plantName = getIntent().getStringExtra("plantName");
            plantId = getIntent().getIntExtra("plantId", -1);
            // -1 is the default for a missing extra. In that case the variety filter stays
            // editable and keeps the intent's `industryType`.
            if (plantId != -1) {
                industryType = plantId;
                // Locks the variety filter to the given plant, so the caller's crop cannot be
                // changed here.
                searchVariety.setEnabled(false);
                txType.setText(plantName);
            }

        }
        expertlv.setAdapter(adapter);
        // BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next page.
        expertlv.setMode(PullToRefreshBase.Mode.BOTH);
        title.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Used to size the region and variety popups to half the screen.
        height = getWindowManager().getDefaultDisplay().getHeight();
        expertlv.getRefreshableView().setVerticalScrollBarEnabled(false);
        // -1 is stored when no account id was saved. It is sent as text with every list and plate
        // request.
        accountid = SPUtil.getInt(this, "accountId", -1);
        setListener();
        // `creatPop` must create `choiceadapter`, and `creatData` must build `provincelist` and
        // `choicechief`, before any filter tap hands them to the adapter.
        creatPop();
        creatData();
    }

    private void setListener() {
        searchdistence.setOnClickListener(this);
        searchltype.setOnClickListener(this);
        searchVariety.setOnClickListener(this);

        expertlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo = 1;
                // A refresh drops the typed name filter but keeps the region, role and variety
                // filters.
                searchname = "";
                search.setText("");
                pulldown = true;
                getList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pulldown = false;
                // If this page fails or is empty, `getList` undoes the increment so the next
                // pull-up asks for the same page again.
                pageNo++;
                getList();
            }
        });
        if (askExpert) {
            expertlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Position counts the pull-to-refresh header, hence the offset
                    Intent intent = new Intent();
                    // The list header takes position 0, so tapping the first expert gives i = 1,
                    // which maps to `alllist.get(0)`.
                    intent.putExtra("name", alllist.get(i - 1).getName());
                    intent.putExtra("id", alllist.get(i - 1).getId());
                    intent.putExtra("pic", alllist.get(i - 1).getPhoto());
                    // The caller receives CHOOSE_EXPERT as the result code, with the expert's name,
                    // id and photo as extras.
                    setResult(ExpertConsultationActivity.CHOOSE_EXPERT, intent);
                    finish();
                }
            });
        }
        title.setCommitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchname = search.getText().toString().trim();
                // An empty or blank query is ignored, leaving the current list and page untouched.
                if (TextUtils.isEmpty(searchname)) {
                    return;
                }
                pulldown = true;
                pageNo = 1;
                KeyBoardTool.getInstances(ExpertLibraryInfoActivity.this).hideKeyboard
                        (search);
                getList();
            }
        });
    }

    protected void initData() {
        getList();
    }

    /**
     * Sends every current filter plus the page, all as strings. For example, page 2 nationwide for
     * role 1 and variety 0 sends "2", "", "1" and "0".
     */
    private void getList() {
        ATFenlenixApi.getExpertList(this, accountid + "", pageNo + "", xzqhcode, chiefid + "", industryType + "", searchname, new
                StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        expertlv.onRefreshComplete();
                        dialog.dismiss();
                        // Undoes a pull-up increment. If page 3 fails, `pageNo` goes back to 2 and
                        // the next pull-up requests 3 again; page 1 is never lowered.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dialog.dismiss();
                        expertlv.onRefreshComplete();
                        ExpertListsBean bean = JsonUtil.parseJsonToBean(response, ExpertListsBean.class);
                        // An unparseable body is treated like an error: the page is rolled back
                        // and the list is left unchanged.
                        if (bean == null) {
                            if (pageNo > 1) {
                                pageNo--;
                            }
                            return;
                        }
                        List<ExpertListsBean.ResultBean> result = bean.getResult();
                        // An empty result still falls through. With `pulldown` set, the list is
                        // cleared, so a filter with no matches shows an empty list rather than
                        // stale rows.
                        if (result == null || result.size() < 1) {
                            if (pageNo > 1) {
                                pageNo--;
                            }
                            Toast.makeText(ExpertLibraryInfoActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                        }
                        if (pulldown) {
                            alllist.clear();
                        }
                        if (result != null) {
                            alllist.addAll(result);
                        }
                        // The adapter is always handed the same accumulated list, even when
                        // nothing was added.
                        adapter.setData(alllist);
                    }
                });
    }

    private void creatPop() {
        // One popup serves both region and role. The second list in the layout is only used by the
        // variety popup, so it is hidden here.
        View child = LayoutInflater.from(this).inflate(R.layout.pop_expert_library_major, null, false);
        popupWindow = new PopupWindow(child, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ListView lv = (ListView) child.findViewById(R.id.lv_pop_expert_library_major);
        ListView type = (ListView) child.findViewById(R.id.type);
        type.setVisibility(View.GONE);
        choiceadapter = new ChoiceTypeAdapter(this);
        // A background drawable together with outside touch lets a tap outside the popup dismiss
        // it.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.color.white));
        lv.setAdapter(choiceadapter);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is interpreted using `checktype` as it stands at tap time, meaning
                // whichever button last opened the popup.
                itemcheckd(checktype, position);
            }
        });
    }

    private void itemcheckd(int checktype, int position) {
        switch (checktype) {
            case 1:
                pulldown = true;
                pageNo = 1;
                // Position 0 is "全国". Any other position p maps to `province.get(p - 1)`; for
                // example, p = 3 picks the third province.
                if (provincelist.get(position).equals("全国")) {
                    xzqhcode = "";
                    txLocation.setText("全国");
                } else {
                    CityInfoBean cityInfoBean = province.get(position - 1);
                    xzqhcode = cityInfoBean.getCode();
                    txLocation.setText(cityInfoBean.getName());
                }
                popupWindow.dismiss();
                getList();
                break;
            case 2:
                pulldown = true;
                // `chieflist` and `choicechief` were built in the same order, so the position
                // indexes both. Position 0 gives typeid 0, "全部".
                chiefid = chieflist.get(position).getTypeid();
                txIschief.setText(chieflist.get(position).getTypename());
                pageNo = 1;
                getList();
                popupWindow.dismiss();
                break;
        }
    }

    private void creatData() {
        AddressDao addressDao = new AddressDao(this);
        // `provincelist` is built from this same list, which keeps its positions aligned with
        // `province` plus the leading "全国".
        province = addressDao.getProvince();
        provincelist = new ArrayList();
        provincelist.add("全国");
        for (int i = 0; i < province.size(); i++) {
            provincelist.add(province.get(i).getName());
        }
        chieflist = new ArrayList<>();
        choicechief = new ArrayList<>();
        // Role ids 0 to 3 are sent as `chiefid`. 0 is the "全部" entry.
        chieflist.add(new FeedBackTypeBean(0, "全部"));
        chieflist.add(new FeedBackTypeBean(1, "首席科学家"));
        chieflist.add(new FeedBackTypeBean(2, "岗位科学家"));
        chieflist.add(new FeedBackTypeBean(3, "试验站站长"));
        for (int i = 0; i < chieflist.size(); i++) {
            choicechief.add(chieflist.get(i).getTypename());
        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.searchdistence) {
            checktype = 1;
            // The province list is long, so it is capped at half the screen; the four-entry role
            // list only wraps its content.
            popupWindow.setHeight(height / 2);
            choiceadapter.setData(provincelist);
            // Focus is set before showing so the popup takes touches and can be dismissed by
            // tapping outside.
            popupWindow.setFocusable(true);
            // Tapping the same button again closes the popup instead of reopening it.
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                popupWindow.showAsDropDown(searchdistence);
            }
        } else if (id == R.id.searchltype) {
            checktype = 2;
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            choiceadapter.setData(choicechief);
            popupWindow.setFocusable(true);
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            } else {
                popupWindow.showAsDropDown(searchltype);
            }
        } else if (id == R.id.search_variety) {
            checktype = 3;
            popupWindow.setFocusable(true);
            // The variety popup is built on first use, and that is when its first-level plate list
            // is fetched, or fetched again later if it has not loaded yet.
            if (typepop == null) {
                creatChoicePop();
            } else if (typelist == null) {
                getFirstData();
            }
            // When `typepop` was null, `creatChoicePop` has just created it, so it is not null
            // here.
            if (typepop.isShowing()) {
                typepop.dismiss();
            } else {
                typepop.showAsDropDown(searchltype);
            }
        }
    }

    private void creatChoicePop() {
        // Reuses the two-list layout: the left list shows first-level plates and the right list
        // shows the chosen plate's second-level plates.
        View child = LayoutInflater.from(this).inflate(R.layout.pop_expert_library_major, null, false);
        typepop = new PopupWindow(child, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ListView type = (ListView) child.findViewById(R.id.lv_pop_expert_library_major);
        ListView lvtype = (ListView) child.findViewById(R.id.type);
        typeadapter = new PlateTypeAdapter(this);
        typeadapter1 = new PlateTypeAdapter(this);
        // Marks the right-hand adapter as the second level; the two adapters are otherwise the
        // same type.
        typeadapter1.setIsSecond(true);
        type.setAdapter(typeadapter);
        lvtype.setAdapter(typeadapter1);
        // The request is asynchronous. The lists stay empty until its response calls
        // `typeadapter.setData`.
        getFirstData();
        lvtype.setVisibility(View.VISIBLE);
        typepop.setTouchable(true);
        typepop.setOutsideTouchable(true);
        typepop.setBackgroundDrawable(getResources().getDrawable(R.color.white));
        typepop.setHeight(height / 2);
        settypepoplistener(type, lvtype);
        typepop.setContentView(child);
    }

    private void settypepoplistener(ListView type, final ListView lvtype) {
        type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int forumid = typelist.get(position).getForumid();
                // Only the tapped first-level row stays checked, so the adapter highlights just
                // one plate.
                for (int i = 0; i < typelist.size(); i++) {
                    if (i == position) {
                        typelist.get(i).setChecked(true);
                    } else {
                        typelist.get(i).setChecked(false);
                    }
                }
                // forumid 0 is the locally inserted "全部" entry. Choosing it clears the variety
                // filter, hides the second pane, closes the popup and reloads page 1.
                if (forumid == 0) {
                    lvtype.setVisibility(View.INVISIBLE);
                    industryType = forumid;
                    pulldown = true;
                    txType.setText("全部");
                    typepop.dismiss();
                    pageNo = 1;
                    getList();
                }
                typeadapter.setData(typelist);
                // Any other plate fetches its children for the right pane and leaves the popup
                // open for a second-level choice.
                if (forumid != 0) {
                    searchSecondType(forumid);
                    lvtype.setVisibility(View.VISIBLE);
                }
            }
        });
        lvtype.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // `typelists` is only replaced by non-empty results. If a plate has no children,
                // taps here still act on the previous plate's entries.
                ChoicePlateBean.ResultBean resultBean = typelists.get(position);
                int industrytype = resultBean.getIndustrytype();
                String forumName = resultBean.getForumName();
                // The filter takes the item's `industrytype`, not its forum id.
                industryType = industrytype;
                pulldown = true;
                pageNo = 1;
                typepop.dismiss();
                txType.setText(forumName);
                getList();

            }
        });
    }

    /**
     * Parent "0" requests the top-level plates. A non-empty result gets "全部" at index 0, its first
     * real plate (now index 1) checked, and that plate's children preloaded. For example, [A, B]
     * becomes [全部, A, B] with A checked and A's children fetched.
     */
    private void getFirstData() {

        ATFenlenixApi.getChoicePlate(this, accountid + "", "0", "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                ChoicePlateBean bean = JsonUtil.parseJsonToBean(response, ChoicePlateBean.class);
                if (bean == null) {
                    return;
                }
                typelist = bean.getResult();
                // An empty result leaves "全部" out and `typelist` non-null and empty, so no retry
                // happens on later taps.
                if (typelist != null && typelist.size() >= 1) {
                    ChoicePlateBean.ResultBean resultBean = new ChoicePlateBean.ResultBean();
                    resultBean.setForumid(0);
                    resultBean.setForumName("全部");
                    typelist.add(0, resultBean);
                    typelist.get(1).setChecked(true);
                    searchSecondType(typelist.get(1).getForumid());
                    typeadapter.setData(typelist);
                }
            }
        });
    }

    private void searchSecondType(int forumId) {
        // Asks for the plates whose parent is `forumId` and shows them in the right-hand pane.
        ATFenlenixApi.getChoicePlate(this, accountid + "", forumId + "", "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                ChoicePlateBean bean = JsonUtil.parseJsonToBean(response, ChoicePlateBean.class);
                if (bean == null) {
                    return;
                }
                List<ChoicePlateBean.ResultBean> result = bean.getResult();
                // Null or empty results keep the previous second-level list and its adapter data.
                if (result != null && result.size() >= 1) {
                    typelists = result;
                    typeadapter1.setData(typelists);
                }
            }
        });
    }
}
