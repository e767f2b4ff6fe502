/*
 * Lets the user narrow a price lookup by drilling from a province list to its cities and then to
 * their markets, or by picking a crop group from a grid, and then fetches and lists prices for the
 * combined choice. A province tap loads its cities and a city tap loads its markets. A market tap
 * or a group pick builds a taskType string and hands it to queryPrice. The last chosen market id
 * and group id stay in fields, so either pick can be combined with the other. The chooseMarket and
 * chooseGroup flags decide whether a button tap opens or closes its panel.
 */
package com.ralnora.farmnews.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.adapter.CityListAdapter;
import com.ralnora.farmcourses.adapter.GroupGridViewAdapter;
import com.ralnora.farmcourses.adapter.MarketListAdapter;
import com.ralnora.farmnews.adapter.PriceMarketListAdapter;
import com.ralnora.farmcourses.adapter.ProvinceListAdapter;
import com.ralnora.farmcourses.entity.entity.GroupPrice;
import com.ralnora.farmcourses.entity.entity.OriValue;
import com.ralnora.farmcourses.entity.request.GetCityRequestEntity;
import com.ralnora.farmcourses.entity.request.GetProvinceRequestEntity;
import com.ralnora.farmcourses.entity.request.SelectMarketRequestEntity;
import com.ralnora.farmcourses.entity.response.GetCityResponseEntity;
import com.ralnora.farmcourses.entity.response.GetProvinceResponseEntity;
import com.ralnora.farmcourses.entity.response.GroupCategoryResponseEntity;
import com.ralnora.farmcourses.entity.response.GroupPriceResponseEntity;
import com.ralnora.farmcourses.entity.response.SelectMarketResponseEntity;
import com.ralnora.farmcourses.util.BlurUtils;
import com.ralnora.farmcourses.util.PhoneUtil;
import com.ralnora.farmcourses.util.ShotUtil;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class MarketGroupSelectActivity extends BaseActivity implements
		GroupGridViewAdapter.SelectGroupListener {

	private ListView provinceListView;
	private ListView cityListView;
	private ListView marketListView;
	private TextView tv_total_market;
	LinearLayout ll_market;
	GroupGridViewAdapter mAdapterGroup;
	private GridView group_gridView;

	TextView tv_group_choose;
	TextView tv_market_choose;
	LinearLayout ll_market_layout;

	private TextView tv_blur;// 模糊
	private LinearLayout lv_search_view;// 查询视图
	private LinearLayout lv_select;// 项目选择栏
	ListView priceListView;
	// 市场查询
	ProvinceListAdapter mAdapterProvince;
	CityListAdapter mAdapterCity;
	MarketListAdapter mAdapterMarket;
	PriceMarketListAdapter mAdapterPrice;
	/**
	 * Both ids start at 0. They are read only when the matching text view no longer shows its
	 * fixed default label, so a 0 is never sent for a choice that was not made.
	 */
	int groupId;
	int marketId;

	/**
	 * Click handlers index into these response objects by list position, so each must be the same
	 * response whose list was loaded into the matching adapter; the success callbacks assign both
	 * together.
	 */
	GetProvinceResponseEntity responseProvince = new GetProvinceResponseEntity();
	GetCityResponseEntity responseCity = new GetCityResponseEntity();
	SelectMarketResponseEntity responseMarket = new SelectMarketResponseEntity();
	GroupCategoryResponseEntity responseGroup = new GroupCategoryResponseEntity();

	/**
	 * At most one of these flags is true after any button tap, because each opening branch clears
	 * the other flag; queryPrice and selectGroup clear both.
	 */
	private Boolean chooseMarket = false;// 判断是否选择的是市场
	private Boolean chooseGroup = false; // 判断是否选择的是作物类型

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void findView() {
		setContentView(R.layout.activity_market_group_select);
		provinceListView = (ListView) findViewById(R.id.list_province);
		cityListView = (ListView) findViewById(R.id.list_city);
		marketListView = (ListView) findViewById(R.id.list_market);
		priceListView = (ListView) findViewById(R.id.list_query_result);
		tv_total_market = (TextView) findViewById(R.id.tv_total_market);
		ll_market = (LinearLayout) findViewById(R.id.ll_market);
		group_gridView = (GridView) findViewById(R.id.group_gridView);
		ll_market_layout = (LinearLayout) findViewById(R.id.ll_market_layout);
		tv_group_choose = (TextView) findViewById(R.id.tv_group_choose);
		tv_market_choose = (TextView) findViewById(R.id.tv_market_choose);
		tv_blur = (TextView) findViewById(R.id.tv_blur);
		lv_search_view = (LinearLayout) findViewById(R.id.lv_search_view);
		lv_select = (LinearLayout) findViewById(R.id.lv_select);
	}

	@Override
	protected void initListener() {
		provinceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int i, long l) {
				// The market panel stays hidden after a province tap and is shown again only when
				// a city is tapped, at which point that city's markets are requested.
				ll_market.setVisibility(View.GONE);
				mAdapterProvince.setChooseItem(i);
				// 搜索当前省下所有城市
				getAllCity(responseProvince.getContent().getProvinceList()
						.get(i).getProvinceId());
			}
		});

		cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int i, long l) {
				ll_market.setVisibility(View.VISIBLE);
				mAdapterCity.setChooseItem(i);
				// 搜索当前城市下所有市场
				getAllMarket(responseCity.getContent().getCityList().get(i)
						.getCityCode());
			}
		});

		marketListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int i, long l) {
				ll_market_layout.setVisibility(View.GONE);
				tv_market_choose.setText(responseMarket.getData().get(i)
						.getMarket_name());
				priceListView.setVisibility(View.VISIBLE);
				// 当前选择的市场id
				String taskType = "m"
						+ responseMarket.getData().get(i).getMarket_id();
				// The group text view holds a fixed default label until selectGroup writes a group
				// name, so any other text means groupId holds a real choice.
				if (!tv_group_choose.getText().toString().equals("\u5168\u90e8\u519c\u4f5c\u7269")) {
					// 如果之前选择的是农作物种类后重新选择市场，options应为市场id+农作物id
					taskType += "p" + groupId;
				}
				Log.i("", "------------1235141---" + taskType);
				// Stored so a later selectGroup call can prefix this market to its query.
				marketId = responseMarket.getData().get(i).getMarket_id();
				queryPrice(taskType);
			}
		});
	}

	@Override
	protected void initUI() {

		mAdapterProvince = new ProvinceListAdapter(mContext);
		provinceListView.setAdapter(mAdapterProvince);

		mAdapterCity = new CityListAdapter(mContext);
		cityListView.setAdapter(mAdapterCity);

		mAdapterMarket = new MarketListAdapter(mContext);
		marketListView.setAdapter(mAdapterMarket);

		mAdapterGroup = new GroupGridViewAdapter(mContext);
		group_gridView.setAdapter(mAdapterGroup);
		mAdapterGroup.setListener(this);

		mAdapterPrice = new PriceMarketListAdapter(mContext);
		priceListView.setAdapter(mAdapterPrice);
	}

	/**
	 * 获取省
	 */
	private void getAllProvince() {

		GetProvinceRequestEntity request = new GetProvinceRequestEntity();
		// The country id is fixed at 1, so only that country's provinces are ever listed.
		request.setCountryId(1);
		mDataInterface.getProvince(mContext, request,
				new HttpResponse2(GetProvinceResponseEntity.class) {
					@Override
					public void onSuccess(Object content) {
						if (content instanceof GetProvinceResponseEntity) {
							responseProvince = (GetProvinceResponseEntity) content;
							mAdapterProvince.clear();
							mAdapterProvince.addAll(responseProvince
									.getContent().getProvinceList());
						}
					}

					@Override
					public void onFailure(int errorCode, String errorMsg) {
						ToastUtil
								.debug(mContext, errorCode + "" + errorMsg);
					}
				});
	}

	/**
	 * 查询该省所有城市
	 */
	final void getAllCity(int provinceId) {
		GetCityRequestEntity request = new GetCityRequestEntity();
		request.setProvinceId(provinceId);
		mDataInterface.getCity(mContext, request, new HttpResponse2(
				GetCityResponseEntity.class) {
			@Override
			public void onSuccess(Object content) {
				if (content instanceof GetCityResponseEntity) {
					responseCity = (GetCityResponseEntity) content;
					mAdapterCity.clear();
					mAdapterCity.addAll(responseCity.getContent().getCityList());
				}
			}

			@Override
			public void onFailure(int errorCode, String errorMsg) {
				ToastUtil.debug(mContext, errorCode
						+ "" + errorMsg);
			}

		});
	}

	/**
	 * 查询该城市所有市场
	 */
	final void getAllMarket(String location) {
		SelectMarketRequestEntity request = new SelectMarketRequestEntity();
		request.setLocation(location);
		mDataInterface.selectMarket(mContext, request, new HttpResponse2(
						SelectMarketResponseEntity.class) {

					@Override
					public void onSuccess(Object content) {
						if (content instanceof SelectMarketResponseEntity) {
							responseMarket = (SelectMarketResponseEntity) content;
							// The total label wraps the market count in parentheses, for example
							// "(7)" when seven markets come back.
							tv_total_market.setText("\u5168\u90e8("
									+ responseMarket.getData().size() + ")");
							mAdapterMarket.clear();
							mAdapterMarket.addAll(responseMarket.getData());
						}
					}

					@Override
					public void onFailure(int errorCode, String errorMsg) {
						ToastUtil.debug(mContext, errorCode + ""
								+ errorMsg);
					}
				});
	}

	public void BtnChooseMarketClick(View view) {
		tv_blur.setVisibility(View.GONE);
		// The first tap opens the market panel, hides the grid and price list and reloads
		// provinces; the next tap only closes the panel.
		if (!chooseMarket) {
			group_gridView.setVisibility(View.GONE);
			ll_market_layout.setVisibility(View.VISIBLE);
			priceListView.setVisibility(View.GONE);
			getAllProvince();
			chooseGroup = false;
			chooseMarket = true;
		} else {
			ll_market_layout.setVisibility(View.GONE);
			chooseMarket = false;
		}
	}

	public void BtnChooseGroupClick(View view) {
		if (!chooseGroup) {

			// 模糊背景
			tv_blur.setVisibility(View.VISIBLE);
			// The screenshot is taken before the visibility changes below, and the measured sizes
			// read next come from the last layout pass, not from the layout these changes will
			// produce.
			Bitmap screenShot = ShotUtil.myShot((Activity) mContext);
			ll_market_layout.setVisibility(View.GONE);
			priceListView.setVisibility(View.GONE);
			group_gridView.setVisibility(View.VISIBLE);

			int width = tv_blur.getMeasuredWidth();
			int height = tv_blur.getMeasuredHeight();

			int searchViewHeight = lv_search_view.getMeasuredHeight();
			int selectHeight = lv_select.getMeasuredHeight();
			int gridHeight = group_gridView.getMeasuredHeight();
			// The blur source starts below the search view, the select bar, the grid and a 25 dp
			// gap; for heights 120, 48 and 300 px plus 25 dp at a density of 2, y is 518.
			int y = searchViewHeight + selectHeight + gridHeight + PhoneUtil.dp2px(mContext, 25);

			// Bitmap.createBitmap throws IllegalArgumentException when the region falls outside
			// the screenshot, and a view that was never laid out measures 0. In either case the
			// blur is skipped and the group list is still fetched.
			if (width > 0 && height > 0 && width <= screenShot.getWidth()
					&& y + height <= screenShot.getHeight()) {
				Bitmap blurSource = Bitmap.createBitmap(screenShot, 0, y, width, height, null, false);

				BlurUtils.blur(tv_blur, blurSource);
			}
			// The groups are fetched again every time the panel opens, and the whole grid is
			// replaced on success.
			queryGroup();
			chooseMarket = false;
			chooseGroup = true;
		} else {
			tv_blur.setVisibility(View.GONE);
			group_gridView.setVisibility(View.GONE);
			chooseGroup = false;
		}

	}

	/**
	 * 查询所有农作物种类
	 */
	private void queryGroup() {
		mDataInterface.groupCategory(mContext, new HttpResponse2(
				GroupCategoryResponseEntity.class) {

			@Override
			public void onSuccess(Object content) {
				if (content instanceof GroupCategoryResponseEntity) {
					responseGroup = (GroupCategoryResponseEntity) content;
					mAdapterGroup.clear();
					mAdapterGroup.addAll(responseGroup.getData());
				}
			}

			@Override
			public void onFailure(int errorCode, String errorMsg) {
				ToastUtil
						.debug(mContext, errorCode + ""
								+ errorMsg);
			}
		});
	}

	/**
	 * 查询某种农作物某个市场的价格信息
	 * 
	 * @param taskType
	 */
	final void queryPrice(String taskType) {
		// Clearing both flags makes the next tap on either button open its panel rather than close
		// it.
		chooseMarket = false;
		chooseGroup = false;
		priceListView.setVisibility(View.VISIBLE);
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("taskType", taskType);
		// The price bounds are sent as the fixed strings 1 and 100000.
		params.put("minPrice", "1");
		params.put("maxPrice", "100000");
		client.get("http://dataservice.example/api/tae/base", params,
				new HttpResponse2(GroupPriceResponseEntity.class) {
					@Override
					public void onSuccess(Object content) {
						if (content instanceof GroupPriceResponseEntity) {
							GroupPriceResponseEntity response = (GroupPriceResponseEntity) content;
							// A null data list leaves the shown prices unchanged, while an empty
							// list clears them and shows a toast.
							if (response.getData() != null) {
								if (response.getData().size() == 0) {
									mAdapterPrice.clear();
									ToastUtil.show(
											mContext,
											"\u5bf9\u4e0d\u8d77,\u6ca1\u6709\u67e5\u8be2\u5230\u7b26\u5408\u60a8\u7684\u7ed3\u679c");
								} else {

									List<OriValue> list_value = new ArrayList<OriValue>();
									for (GroupPrice bean : response.getData()) {
										// Each row carries its values as a JSON string in
										// oriValue, which is parsed into an OriValue for the
										// adapter.
										list_value.add(new Gson().fromJson(bean.getOriValue(), OriValue.class));
									}

									mAdapterPrice.clear();
									mAdapterPrice.addAll(list_value);
								}

							}
						}

					}

					@Override
					public void onFailure(int errorCode, String errorMsg) {
						// On failure the list is cleared, so no prices from an earlier query stay
						// visible.
						mAdapterPrice.clear();
						ToastUtil.debug(mContext, errorCode + "" + errorMsg);
					}
				});

	}

	/**
	 * 查询某种农作物某个市场的价格信息
	 * 
	 * @param groupName
	 */
	@Override
	public void selectGroup(int groupId, String groupName, int position) {
		chooseGroup = false;
		chooseMarket = false;
		tv_blur.setVisibility(View.GONE);
		group_gridView.setVisibility(View.GONE);
		tv_group_choose.setText(groupName);
		this.groupId = groupId;
		// 已选择具体市场时带上市场id
		String taskType = (!tv_market_choose.getText().toString()
				.equals("\u5168\u90e8\u5e02\u573a")) ? ("" + "m" + marketId) : "";
		// 当农作物和市场都选择了，taskType = m市场id+p农作物id
		taskType += "p" + groupId;
		queryPrice(taskType);

	}
}
