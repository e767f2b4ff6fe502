/*
 * Shows a paged list of questions that can be filtered by region, tag, product and time, and
 * reloads it whenever a filter changes. Each filter handler resets pageNo to 1, sets pulldown, and
 * calls getQuestionListByCondition, whose callback either replaces or appends to the shared data
 * list. The tag and product pickers share one popup grid and one adapter, filled from a cached or
 * freshly fetched JSON list. Time conditions come from a SearchTimeFragment inside the right-hand
 * drawer, through setData.
 */
package com.fenlenix.farmeraar.activity;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.fragment.app.FragmentActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.fenlenix.farmeraar.R;
import com.fenlenix.farmeraar.adapter.New_QuestionListAdapter;
import com.fenlenix.farmeraar.adapter.TagGvAdapter;
import com.fenlenix.farmeraar.address.AddressDialog;
import com.fenlenix.farmeraar.address.AddressDialogEngine;
import com.fenlenix.farmeraar.address.CityInfoBean;
import com.fenlenix.farmeraar.bean.ATQuestionList;
import com.fenlenix.farmeraar.bean.LocationInfo;
import com.fenlenix.farmeraar.bean.SelectorQuTypeBean;
import com.fenlenix.farmeraar.fragment.SearchTimeFragment;
import com.fenlenix.farmeraar.util.ATFenlenixApi;
import com.fenlenix.farmeraar.util.JsonUtil;
import com.fenlenix.farmeraar.util.LocationUtil;
import com.fenlenix.farmeraar.util.SPUtil;
import com.fenlenix.farmeraar.view.TitleBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TecQuestionActivityTec extends FragmentActivity implements AddressDialogEngine.OnSaveItemClickListener, SearchTimeFragment.SaveSearchDaysListener, View.OnClickListener {

    private TitleBar title;
    private TextView square;
    private TextView tags;
    private TextView products;
    private ImageView search;
    private PullToRefreshListView listviewQues;
    private FloatingActionButton askQuestion;
    private String country;
    String city = "";
    String order = "quesTime";
    String typeid = "";
    private TagGvAdapter tagGvAdapter;
    private AddressDialog addressDao;
    private int userid;
    private InputMethodManager imm;
    private GridView flowLayout;
    private PopupWindow popupWindow;
    private int type1;
    private New_QuestionListAdapter adapter;
    /**
     * Page number sent with each request, starting at 1; pull-up increments it and failed or empty
     * loads roll it back.
     */
    int pageNo = 1;
    /**
     * When true, the next successful response replaces data instead of being appended to it.
     */
    boolean pulldown = false;
    private List<ATQuestionList.ResultBean> data = new ArrayList<>();
    private ATQuestionList questionList;
    /**
     * Region code sent with each request; "1" matches the "我的" entry built in addMyLcoation and is
     * restored after a new question is posted.
     */
    String cityCode = "1";
    /**
     * Selected tag and product ids; an empty string means no filter, and selecting the "全部" item
     * with id 0 sets them back to empty.
     */
    private String searchtagsid = "";
    private String searchproductsid = "";
    private String mycity, mycityCode;

    private int accountid;
    private SearchTimeFragment searchTimeFragment;
    private DrawerLayout drawerlayout;
    private String searchid = "";
    private String leftdate = "";
    private String rightdate = "";
    private String days = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tech_question);

        // initWidget must run before setListener because creatPop, called inside it, creates the
        // grid that setListener attaches its item listener to.
        initview();
        initWidget();
        initData();
        setListener();
    }

    private void initview() {
        title = (TitleBar) findViewById(R.id.title);
        square = (TextView) findViewById(R.id.square);
        tags = (TextView) findViewById(R.id.tags);
        products = (TextView) findViewById(R.id.products);
        search = (ImageView) findViewById(R.id.search);
        listviewQues = (PullToRefreshListView) findViewById(R.id.listview_ques);
        askQuestion = (FloatingActionButton) findViewById(R.id.ask_question);
        drawerlayout = (DrawerLayout) findViewById(R.id.drawerlayout);


        title.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void initWidget() {
        listviewQues.setVerticalScrollBarEnabled(true);
        // Read under the same key as userid below, but with a -1 default; this value is the one
        // sent with question queries.
        accountid = SPUtil.getInt(this, "accountId", -1);
        imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
        List<CityInfoBean> cityInfoBeen = addMyLcoation();

        addressDao = new AddressDialog(this, cityInfoBeen);
        addressDao.setOnSaveItemClickListener(this);

        userid = SPUtil.getInt(this, "accountId", 0);
        if (adapter == null) {
            adapter = new New_QuestionListAdapter(this, "0");
            listviewQues.setAdapter(adapter);
        }
        creatPop();
        setListener();

        searchTimeFragment = new SearchTimeFragment();
        searchTimeFragment.setSaveSearchDaysListener(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.search_time,searchTimeFragment).commit();

    }

    private void setListener() {
        square.setOnClickListener(this);
        products.setOnClickListener(this);
        tags.setOnClickListener(this);
        search.setOnClickListener(this);
        askQuestion.setOnClickListener(this);
        // Pull-down starts over at page 1 and also clears the time conditions, including those in
        // the fragment. Region, tag and product filters stay as they are.
        listviewQues.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo = 1;
                pulldown = true;
                leftdate = "";
                rightdate = "";
                days = "";
                searchTimeFragment.clear();

                getQuestionListByCondition();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNo++;
                pulldown = false;
                getQuestionListByCondition();
            }
        });
        // One grid serves both pickers, so each item's own typeid (5 for tags, 3 for products)
        // decides which filter and label it updates. This local typeid hides the field of the same
        // name.
        flowLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //标签或产品分类的点击
                SelectorQuTypeBean item = tagGvAdapter.getItem(position);
                int typeid = item.getTypeid();
                if (typeid == 5) {
                    searchtagsid = "" + item.getId();
                    tags.setText(item.getName());
                    if (searchtagsid.equals("0")) {
                        searchtagsid = "";
                        tags.setText("品种");
                    }
                } else if (typeid == 3) {
                    searchproductsid = "" + item.getId();
                    products.setText(item.getName());
                    if (searchproductsid.equals("0")) {
                        searchproductsid = "";
                        products.setText("分类");
                    }
                }
                pulldown = true;
                pageNo = 1;
                getQuestionListByCondition();
                popupWindow.dismiss();

            }
        });
    }

    private void creatPop() {
        final View viewpop = LayoutInflater.
                from(this).inflate(R.layout.tag_item, null, false);
        flowLayout = (GridView) viewpop.findViewById(R.id.gv_gype);
        // Passing true makes the popup focusable, and the null-bitmap background lets a touch
        // outside it dismiss it.
        popupWindow = new PopupWindow(viewpop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),
                (Bitmap) null));
    }

    public void initData() {
        getQuestionListByCondition();
    }

    @Override
    public void onSaveItemClick(String province, String city, String county, String code) {
        // The label shows the most specific non-empty name, for example county, then city, then
        // province, while the query uses only the code from the dialog.
        this.city = city;
        if (!TextUtils.isEmpty(county)) {
            square.setText(county);
        } else if (!TextUtils.isEmpty(city)) {
            square.setText(city);
        } else {
            square.setText(province);
        }
        cityCode = code;
        addressDao.dismiss();
        pulldown = true;
        pageNo = 1;
        getQuestionListByCondition();
    }

    private void getQuestionListByCondition() {

        // Sends every current filter at once. Empty strings stand for filters that are not set,
        // and the three time fields never all carry values, because of how setData clears them.
        ATFenlenixApi.getQuestionListByCondition2(15, "" + accountid, "" + pageNo, false, order, cityCode, typeid, searchtagsid, searchproductsid, leftdate, rightdate, days,
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // If a pull-up page fails, the page number is stepped back so the next
                        // pull-up asks for the same page again; for example, a failed load of page
                        // 3 leaves pageNo at 2.
                        if (!pulldown && pageNo > 1) {
                            pageNo--;
                        }
                        if (listviewQues != null) {
                            listviewQues.onRefreshComplete();
                        }
                    }

                    @SuppressLint("WrongConstant")
                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("DD", response);
                        if (listviewQues != null) {
                            listviewQues.onRefreshComplete();
                        }
                        // If parsing returns null, nothing changes apart from the refresh
                        // indicator being stopped above.
                        questionList = JsonUtil.parseJsonToBean(response, ATQuestionList.class);
                        if (questionList != null) {
                            // An empty page rolls pageNo back in the same way as an error. A
                            // pull-down that returns nothing still clears data below, so the list
                            // ends up empty.
                            if (questionList.getResult().size() == 0) {
                                Toast.makeText(getApplicationContext(), "没有更多数据了", 0).show();
                                if (pageNo > 1) {
                                    pageNo--;
                                }

                            }
                            if (pulldown) {
                                data.clear();
                            }
                            data.addAll(questionList.getResult());
                            // The adapter is handed the same list object each time, which builds
                            // up across pages until a pull-down clears it.
                            adapter.setData(data);
                        }
                    }
                });
    }


    /**
     * Fetches the selectable list for typeid "5" (tags) or "3" (products) and caches the raw JSON
     * under a key for that type. The onClick handlers read this cache before or instead of
     * fetching again.
     */
    public void getTag(final String typeid, String expectType) {
        OkHttpUtils.get().url("http://farm-service.example/mobile/knowledge/getTags.shtml").addParams("typeId", typeid).addParams("expectType", expectType).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(getApplicationContext(), "获取列表失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                if (typeid.equals("5")) {
                    SPUtil.putString(TecQuestionActivityTec.this, "my_search_tags", response);
                } else if (typeid.equals("3")) {
                    SPUtil.putString(TecQuestionActivityTec.this, "my_search_products", response);
                }
                parseJson(response, typeid);

            }
        });
    } // 获取标签或者种类的列表


    private void parseJson(String json, String typeid) {
        List<SelectorQuTypeBean> beanList =
                (List<SelectorQuTypeBean>) JsonUtil.parseJsonToList(json,
                        new TypeToken<List<SelectorQuTypeBean>>() {
                        }.getType());

        // The adapter is created once, the first time either picker is opened, and later calls
        // replace its data.
        if (tagGvAdapter == null) {
            tagGvAdapter = new TagGvAdapter(this);
            flowLayout.setAdapter(tagGvAdapter);
        }
        // A synthetic "全部" entry with id 0 is put first for each known type; selecting it clears
        // that filter in the grid's item listener.
        if (typeid.equals("5")) {
            SelectorQuTypeBean bean = new SelectorQuTypeBean();
            bean.setName("全部");
            bean.setId(0);
            bean.setTypeid(5);
            beanList.add(0, bean);
        } else if (typeid.equals("3")) {
            SelectorQuTypeBean bean = new SelectorQuTypeBean();
            bean.setName("全部");
            bean.setId(0);
            bean.setTypeid(3);
            beanList.add(0, bean);
        }
        tagGvAdapter.setData(beanList);

    }

    @Override
    public void setData(String leftdatabdin, String rightdatabdin, String days) {
        // Only one time condition is sent at a time: a day count clears the dates, and a date
        // range clears days. If both are empty, the previous values stay.
        if (!TextUtils.isEmpty(days)) {
            this.days = days;
            leftdate = "";
            rightdate = "";
        } else if (!TextUtils.isEmpty(leftdatabdin)) {//为了保证同时只有一种查询条件
            leftdate = leftdatabdin;
            rightdate = rightdatabdin;
            this.days = "";
        }
        // Any time choice, including one where both inputs are empty and the old values stay,
        // reloads from page 1 and closes the drawer.
        pageNo = 1;
        pulldown = true;
        getQuestionListByCondition();
        drawerlayout.closeDrawer(Gravity.RIGHT);
    }

    /**
     * Builds the two fixed region choices offered by the address dialog: "全国" with code "0" and
     * "我的" with code "1".
     */
    private List<CityInfoBean> addMyLcoation() {
        List<CityInfoBean> cityInfoBeen = new ArrayList<>();
        CityInfoBean cityInfoBean = new CityInfoBean("全国", "0");
        cityInfoBeen.add(cityInfoBean);

        CityInfoBean cityInfoBean2 = new CityInfoBean("我的", "1");
        cityInfoBeen.add(cityInfoBean2);
        return cityInfoBeen;
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.square) {
            addressDao.show();
        } else if (i == R.id.tags) {
            // Tags load from the cache when one exists and are fetched only when it is empty. The
            // popup fills the screen height.
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            final String my_search_tags = SPUtil.getString(this, "my_search_tags", "");
            if (TextUtils.isEmpty(my_search_tags)) {
                getTag("5", "0");
            } else {
                parseJson(my_search_tags, "5");
            }
            popupWindow.showAsDropDown(tags, 0, 10);
        } else if (i == R.id.products) {
            // The products popup is limited to 300 pixels high. The list is always fetched again,
            // and a cached copy, if present, is shown at once while that request runs. Both
            // pickers drop down from the tags view.
            popupWindow.setHeight(300);
            getTag("3", "2");
            final String search_type = SPUtil.getString(this, "my_search_products", "");
            if (!TextUtils.isEmpty(search_type)) {
                parseJson(search_type, "3");
            }
            popupWindow.showAsDropDown(tags, 0, 10);

        } else if (i == R.id.search) {
            // Clears the fragment's date fields so the drawer opens without the previous range.
            searchTimeFragment.leftdata = "";
            searchTimeFragment.rightdata = "";
            drawerlayout.openDrawer(Gravity.RIGHT);
        } else if (i == R.id.ask_question) {
            Intent intent = new Intent(this, ATAskNewActivity.class);
            // Request code 123 is checked in onActivityResult to reload the list after a question
            // is posted.
            startActivityForResult(intent, 123);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful post, every filter and label goes back to its default (region "我的",
        // no tag, product or time filter), and the first page is reloaded.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            pageNo = 1;
            pulldown = true;
            searchtagsid = "";
            searchproductsid = "";
            cityCode = "1";
            days = "";
            leftdate = "";
            rightdate = "";
            tags.setText("品种");
            products.setText("分类");
            square.setText("我的");
            searchTimeFragment.clear();
            getQuestionListByCondition();
        }
    }

    /**
     * Sets mycity to "我的" when no location is available. When the location's country is null,
     * empty or the text "null", it uses the location's city instead. In any other case mycity
     * keeps its previous value.
     */
    private void getLocation() {
        LocationInfo location = LocationUtil.getInstance().getLocation();
        if (location == null) {
            mycity = "我的";
        } else {
            String country = location.getCountry();
            if ((country == null) || (TextUtils.isEmpty(country)) || ("null".equals(country))) {
                String city = location.getCity();
                mycity = city;
            }
        }
    }

}
