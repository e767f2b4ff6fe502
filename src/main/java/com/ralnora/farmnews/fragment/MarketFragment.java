/*
 * Shows a quotation list under a two-tab filter panel, the first tab for markets and the second
 * for crops, together with the current city. updateList clears the list, then loads the user's
 * favorite quotations when a user id is set, and then appends quotations for cityCode. The
 * onEventMainThread handlers take the location, province, market, crop and city choices, retitle
 * the tabs and store the chosen ids and codes. isInit becomes true the first time the fragment is
 * visible, and location and city events reload the list only after that.
 */
package com.ralnora.farmnews.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.SelectProvinceActivity;
import com.ralnora.farmnews.adapter.QuotationIndexAdapter;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.entity.entity.CitySelectEventBus;
import com.ralnora.farmcourses.entity.event.GroupClickEventBus;
import com.ralnora.farmcourses.entity.event.LocationEventBus;
import com.ralnora.farmcourses.entity.event.MarketClickEventBus;
import com.ralnora.farmcourses.entity.event.MarketResetEventBus;
import com.ralnora.farmcourses.entity.entity.MarketUpdateListEventBus;
import com.ralnora.farmcourses.entity.event.PriceDisplayEventBus;
import com.ralnora.farmcourses.entity.entity.SelectGroupEventBus;
import com.ralnora.farmcourses.entity.entity.SelectMarketEventBus;
import com.ralnora.farmcourses.entity.entity.SelectProvinceEventBus;
import com.ralnora.farmcourses.entity.request.AhlQuotationListRequestEntity;
import com.ralnora.farmcourses.entity.request.UserQuotationFavoriteListRequestEntity;
import com.ralnora.farmcourses.entity.response.QuotationListResponseEntity;
import com.ralnora.farmcourses.fragment.base.BaseFragment;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ralnora.farmcourses.util.ValueUtil;
import com.ypy.eventbus.c;

/**
 * ahl行情
 */
public class MarketFragment extends BaseFragment implements TabLayout.OnTabSelectedListener {
	/**
	 * ll_view_pager holds the tab pager. Its visibility follows ll_select_visible, which the
	 * select-all header and the empty-state link both toggle.
	 */
	private LinearLayout ll_location, ll_select_market, ll_bg, ll_reset, ll_view_pager;
	private TextView tv_location, tv_market, tv_select_all, tv_reset;
	private ImageView iv_select_all;
	private TabLayout tabLayout;
	private ViewPager viewPager;
	private ListView listView;
	/**
	 * Supplies both the page count and the default page titles. Index 0 is the market page and
	 * index 1 is the crop page, and the reset code restores these same strings by index.
	 */
	private final String[] title = {"市场", "农作物"};
	private MarketFragmentAdapter adapter;
	/**
	 * Located city name, set only from a LocationEventBus. It stays empty until then, and an empty
	 * value means no extra is passed to SelectProvinceActivity.
	 */
	private String locaion = "";
	/**
	 * Tracks whether the filter pager is expanded, so one click handler can toggle it open and
	 * closed.
	 */
	private boolean ll_select_visible = false;
	/**
	 * -1 means no market is chosen, and a tab reselection resets it to that. It is only set when
	 * an event carries an id other than -1.
	 */
	private int marketId = -1;
	private String marketName;
	QuotationIndexAdapter mAdapter;
	private int groupId = -1;
	private String groupName;
	/**
	 * Last province name received. A select-all market event shows it as the first tab title, so
	 * that title is empty before any province arrives.
	 */
	private String province = "";
	private String provinceCode = "";
	private String cityCode;
	/**
	 * Stays false until the first call with isVisibleToUser true. Location and city events update
	 * the fields either way but call updateList only once this is set.
	 */
	private Boolean isInit = false;


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Paired with the matching c.a().d(this) call in onDestroyView, so both happen once per
		// view lifecycle.
		c.a().a(this);
		return inflater.inflate(R.layout.fragment_market, container, false);
	}

	@Override
	public void onDestroyView() {
		c.a().d(this);
		super.onDestroyView();
	}

	@Override
	protected void findView() {
		this.ll_location = (LinearLayout) findViewById(R.id.ll_location);
		this.tv_location = (TextView) findViewById(R.id.tv_location);
		this.ll_select_market = (LinearLayout) findViewById(R.id.ll_select_market);
		this.tv_market = (TextView) findViewById(R.id.tv_market);
		this.tv_select_all = (TextView) findViewById(R.id.tv_select_all);
		this.iv_select_all = (ImageView) findViewById(R.id.iv_select_all);
		this.ll_bg = (LinearLayout) findViewById(R.id.ll_bg);
		this.tabLayout = (TabLayout) findViewById(R.id.market_tab_layout);
		this.viewPager = (ViewPager) findViewById(R.id.market_view_pager);
		this.tv_reset = (TextView) findViewById(R.id.tv_reset);
		this.ll_reset = (LinearLayout) findViewById(R.id.ll_reset);
		this.ll_view_pager = (LinearLayout) findViewById(R.id.ll_view_pager);
		this.listView = (ListView) findViewById(R.id.list_view);
		// look, empty and nothing make up the empty-state views that getRecommend shows or hides.
		// look also opens the filter pager.
		this.look = (TextView) findViewById(R.id.look);
		this.empty = (ImageView) findViewById(R.id.empty);
		this.nothing = (TextView) findViewById(R.id.nothing);
	}

	@Override
	protected void initListener() {
		ll_location.setOnClickListener(this);
		ll_select_market.setOnClickListener(this);
		tv_reset.setOnClickListener(this);
		look.setOnClickListener(this);

	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_location://选择地区
				Intent intent = new Intent(mContext, SelectProvinceActivity.class);
				// The location extra is sent only after a location event has filled locaion.
				if (!locaion.equals("")) {
					intent.putExtra("location", locaion);
				}
				startActivity(intent);
				getActivity().overridePendingTransition(0, 0);
				break;
			case R.id.look://选择市场列表
			case R.id.ll_select_market://选择市场列表
				// Collapsed state: highlight the header, show the open icon and reveal the pager.
				// The else branch restores the white, closed look.
				if (!ll_select_visible) {//当选择全部下面的适配器收起时
					tv_select_all.setTextColor(getResources().getColor(R.color.light_yellow));
					iv_select_all.setImageDrawable(getResources().getDrawable(R.drawable.open_on48));
					ll_select_visible = true;
					ll_view_pager.setVisibility(View.VISIBLE);
				} else {//当选择全部下面的适配器展开时
					tv_select_all.setTextColor(getResources().getColor(R.color.white));
					iv_select_all.setImageDrawable(getResources().getDrawable(R.drawable.open_off48));
					ll_select_visible = false;
					ll_view_pager.setVisibility(View.GONE);
				}
				break;
			case R.id.tv_reset://重置
				// Reset restores both default titles and returns to the market page. It then posts
				// a MarketResetEventBus with reset set to true.
				tabLayout.getTabAt(0).setText("市场");
				tabLayout.getTabAt(1).setText("农作物");
				viewPager.setCurrentItem(0, true);
				MarketResetEventBus marketResetEventBus = new MarketResetEventBus();
				marketResetEventBus.setReset(true);
				c.a().e(marketResetEventBus);
				break;
		}
	}

	@Override
	protected void initUI() {
		mAdapter = new QuotationIndexAdapter(mContext);
		listView.setAdapter(mAdapter);
		// There are only two pages, so a limit of 6 keeps both page fragments alive while the user
		// switches between tabs.
		viewPager.setOffscreenPageLimit(6);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		// Uses the child fragment manager so the page fragments belong to this fragment rather
		// than to the activity.
		adapter = new MarketFragmentAdapter(getChildFragmentManager());
		viewPager.setAdapter(adapter);
		// setupWithViewPager builds the tabs from getPageTitle. setTabIndicator must run after it,
		// because it reaches into those tab views.
		tabLayout.setupWithViewPager(viewPager);
		setTabIndicator(0, 0);
		setTabIndicator(1, 0);
		tabLayout.setOnTabSelectedListener(this);
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		// Switches the pager to match the tab and shows the reset bar. Selecting tab 0 posts a
		// GroupClickEventBus with 1, and tab 1 posts a MarketClickEventBus with 2.
		viewPager.setCurrentItem(tab.getPosition());
		ll_reset.setVisibility(View.VISIBLE);
		if (tab.getPosition() == 0) {
			GroupClickEventBus groupClickEventBus = new GroupClickEventBus();
			groupClickEventBus.setGroupclick(1);
			c.a().e(groupClickEventBus);
		} else {
			MarketClickEventBus marketClickEventBus = new MarketClickEventBus();
			marketClickEventBus.setMarketclick(2);
			c.a().e(marketClickEventBus);
		}
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {

	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {
		// Reselecting the market tab clears marketId and provinceCode and restores the default
		// title. It then posts a MarketClickEventBus with 1 and a SelectProvinceEventBus with
		// empty code and name.
		if (tab.getPosition() == 0) {
			marketId = -1;
			provinceCode = "";
			tabLayout.getTabAt(0).setText("市场");
			ll_reset.setVisibility(View.VISIBLE);
			MarketClickEventBus marketClickEventBus = new MarketClickEventBus();
			marketClickEventBus.setMarketclick(1);
			c.a().e(marketClickEventBus);
			SelectProvinceEventBus selectProvinceEventBus = new SelectProvinceEventBus();
			selectProvinceEventBus.setProvinceCode("");
			selectProvinceEventBus.setProvinceName("");
			c.a().e(selectProvinceEventBus);
		} else {
			// Reselecting the crop tab restores only the title. groupId keeps its value, and the
			// same group-click and empty-province events are posted.
			tabLayout.getTabAt(1).setText("农作物");
			ll_reset.setVisibility(View.VISIBLE);
			GroupClickEventBus groupClickEventBus = new GroupClickEventBus();
			groupClickEventBus.setGroupclick(1);
			c.a().e(groupClickEventBus);
			SelectProvinceEventBus selectProvinceEventBus = new SelectProvinceEventBus();
			selectProvinceEventBus.setProvinceCode("");
			selectProvinceEventBus.setProvinceName("");
			c.a().e(selectProvinceEventBus);
		}
	}

	/**
	 * Gives one tab view half the screen width and a 44dp height, centred, with dp margins on both
	 * sides and no padding. For example, with displayWidth 1080 and dp 0, the tab is 540px wide
	 * with no margins. The code expects tabLayout's first child to be a ViewGroup that holds the
	 * tab views by index.
	 */
	private void setTabIndicator(int index, int dp) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(MyApplication.displayWidth / 2, ValueUtil.dp2px(44, mContext));
		layoutParams.gravity = Gravity.CENTER;
		layoutParams.leftMargin = ValueUtil.dp2px(dp, mContext);
		layoutParams.rightMargin = ValueUtil.dp2px(dp, mContext);
		((ViewGroup) tabLayout.getChildAt(0)).getChildAt(index).setLayoutParams(layoutParams);
		((ViewGroup) tabLayout.getChildAt(0)).getChildAt(index).setPadding(0, 0, 0, 0);
	}


	/**
	 * getItem returns a new SelectGroupFragment for position 1 and a new SelcetMarketFragment for
	 * any other position. FragmentPagerAdapter only asks for an item when no fragment exists yet
	 * for that position.
	 */
	private class MarketFragmentAdapter extends FragmentPagerAdapter {

		public MarketFragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			if (position == 1) {
				return new SelectGroupFragment();
			} else {
				return new SelcetMarketFragment();
			}
		}

		@Override
		public int getCount() {

			return title.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return title[position];
		}
	}

	/**
	 * eventbus接收定位位置
	 */
	public void onEventMainThread(LocationEventBus locationEventBus) {
		try {
			// Updates only when the message is "location" and the application has a non-empty
			// located city. That city then sets the label, locaion and cityCode. A
			// NullPointerException anywhere in this block is caught and the event is dropped.
			if (locationEventBus.getmMsg().equals("location") && !MyApplication.getInstance().getLocationCity().equals("")) {
				tv_location.setText(MyApplication.getInstance().getLocationCity());
				locaion = MyApplication.getInstance().getLocationCity();
				cityCode = MyApplication.getInstance().getCityCode(locaion);
				if (isInit) updateList();
			}
		} catch (NullPointerException n) {
		}
	}

	/**
	 * eventbus接收省份
	 */
	public void onEventMainThread(SelectProvinceEventBus selectProvinceEventBus) {
		// An empty province name only restores the default market title. provinceCode and province
		// keep their previous values.
		if (selectProvinceEventBus.getProvinceName().equals("")) {
			tabLayout.getTabAt(0).setText("市场");
		} else {
			provinceCode = selectProvinceEventBus.getProvinceCode();
			province = selectProvinceEventBus.getProvinceName();
			tabLayout.getTabAt(0).setText(province);

		}


	}

	/**
	 * eventbus接收市场
	 */
	public void onEventMainThread(SelectMarketEventBus selectMarketEventBus) {
		// Select-all shows the stored province name. Otherwise, a market id of -1 restores the
		// default title, and any other id is stored with its name and shown.
		if (selectMarketEventBus.isSelectAll()) {
			tabLayout.getTabAt(0).setText(province);
		} else {
			if (selectMarketEventBus.getMarketId() == -1) {
				tabLayout.getTabAt(0).setText("市场");
			} else {
				marketId = selectMarketEventBus.getMarketId();
				marketName = selectMarketEventBus.getMarketName();
				tabLayout.getTabAt(0).setText(marketName);

			}


		}

	}

	/**
	 * eventbus接收农作物
	 */
	public void onEventMainThread(SelectGroupEventBus selectGroupEventBus) {
		// A group id of -1 restores the default crop title without clearing groupId. Any other id
		// is stored with its name and shown as the title.
		if (selectGroupEventBus.getGroupId() == -1) {
			tabLayout.getTabAt(1).setText("农作物");
		} else {
			groupId = selectGroupEventBus.getGroupId();
			groupName = selectGroupEventBus.getGroupName();
			tabLayout.getTabAt(1).setText(groupName);
		}


	}

	/**
	 * 接收重置
	 */
	public void onEventMainThread(PriceDisplayEventBus priceDisplayEventBus) {
		// INVISIBLE hides the reset bar but keeps its space in the layout, and the pager loses its
		// padding. Nothing happens when isReset is false.
		if (priceDisplayEventBus.isReset()) {
			ll_reset.setVisibility(View.INVISIBLE);
			ll_view_pager.setPadding(0, 0, 0, 0);
		}
	}

	/**
	 * 接收城市选择
	 */
	public void onEventMainThread(CitySelectEventBus cityHeaderEventBus) {
		tv_location.setText(cityHeaderEventBus.getmMsg());

		// cityCode is looked up from the chosen city name, while locaion keeps the located city.
		// The panel is then collapsed the same way the header toggle does it, and the list reloads
		// if isInit is set.
		cityCode = MyApplication.getInstance().getCityCode(cityHeaderEventBus.getmMsg());
		tv_select_all.setTextColor(getResources().getColor(R.color.white));
		iv_select_all.setImageDrawable(getResources().getDrawable(R.drawable.open_off48));
		ll_select_visible = false;
		ll_view_pager.setVisibility(View.GONE);
		if (isInit) updateList();
	}

	ImageView empty;
	TextView look;
	TextView nothing;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// mAdapter is null until initUI runs, so an early visibility call only sets isInit. The
		// list loads on becoming visible only when it is still empty, so revisits keep what is
		// loaded.
		if (isVisibleToUser) isInit = true;
		if (isVisibleToUser && mAdapter != null && mAdapter.getCount() == 0) {
			updateList();
		}
	}

	public void updateList() {
		mAdapter.clear();
		// A user id of 0 or less skips favorites. Otherwise favorites come first, and getRecommend
		// runs after both success and failure, so favorites sit above the city quotations.
		if (MyApplication.getInstance().getUserId() <= 0) {
			getRecommend();
		} else {
			UserQuotationFavoriteListRequestEntity entity = new UserQuotationFavoriteListRequestEntity();
			entity.setPageSize(100);
			entity.setPageNum(1);
			entity.setUserId(MyApplication.getInstance().getUserId());
			mDataInterface.userQuotationFavoriteList(mContext, entity, new HttpResponse2(QuotationListResponseEntity.class) {
				@Override
				public void onSuccess(Object obj) {
					if (obj instanceof QuotationListResponseEntity) {
						if (mAdapter != null && ((QuotationListResponseEntity) obj).getContent() != null) {
							// The favorite count is recorded before the items are added, so the
							// adapter can tell favorites from the quotations appended later.
							mAdapter.setFavoriteNum(((QuotationListResponseEntity) obj).getContent().size());
							mAdapter.addAll(((QuotationListResponseEntity) obj).getContent());
						}
					}
					getRecommend();
				}

				@Override
				public void onFailure(int statusCode, String error_msg) {
					getRecommend();
				}
			});
		}
	}

	final void getRecommend() {
		// Without a city code nothing is requested, the list stays as cleared, and the empty-state
		// views keep their previous visibility.
		if (!TextUtils.isEmpty(cityCode)) {
			AhlQuotationListRequestEntity entity = new AhlQuotationListRequestEntity();
			entity.setCityCode(cityCode);
			entity.setPageNum(1);
			entity.setPageSize(100);
			mDataInterface.ahlQuotationList(mContext, entity, new HttpResponse2(QuotationListResponseEntity.class) {
				@Override
				public void onSuccess(Object obj) {
					if (obj instanceof QuotationListResponseEntity) {
						if (((QuotationListResponseEntity) obj).getContent() != null) {
							mAdapter.addAll(((QuotationListResponseEntity) obj).getContent());
							// The count includes any favorites added before, so the empty state
							// appears only when both requests produced no items. A response with
							// null content leaves the empty-state views unchanged.
							if (mAdapter.getCount() == 0) {
								look.setVisibility(View.VISIBLE);
								nothing.setVisibility(View.VISIBLE);
								empty.setVisibility(View.VISIBLE);
							} else {
								look.setVisibility(View.GONE);
								nothing.setVisibility(View.GONE);
								empty.setVisibility(View.GONE);
							}
						}
					}
				}

				// On failure the list keeps whatever favorites were already added, and the
				// empty-state views are left as they were.
				@Override
				public void onFailure(int statusCode, String error_msg) {
				}
			});
		}
	}

	/**
	 * 更新行情列表
	 */
	public void onEvent(MarketUpdateListEventBus event) {
		// Delivered through onEvent rather than onEventMainThread. It runs the same full reload as
		// becoming visible, even if the list already has items.
		updateList();
	}

}
