/*
 * Lets the user choose a province from a pinyin-sorted list with a letter sidebar, or take the
 * located city shown in the list header. getAllProvince requests the provinces of country 1 and
 * turns each into a SortModel carrying name, id and sort letter. It then sorts them with
 * PinyinComparator and sets a new SortAdapter. Tapping a province opens UserSelectCityActivity for
 * a result with the province id and name, and when that screen returns result code -2 this one
 * goes back as well.
 */
package com.ralnora.farmnews.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.adapter.SortAdapter;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.entity.entity.CitySelectEventBus;
import com.ralnora.farmcourses.entity.event.LocationEventBus;
import com.ralnora.farmcourses.entity.entity.provinceList;
import com.ralnora.farmcourses.entity.request.GetProvinceRequestEntity;
import com.ralnora.farmcourses.entity.response.GetProvinceResponseEntity;
import com.ralnora.farmcourses.util.AnalyticsUtil;
import com.ralnora.farmcourses.util.CharacterParser;
import com.ralnora.farmcourses.util.PinyinComparator;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ralnora.farmcourses.widget.SideBar;
import com.ralnora.farmcourses.widget.SortModel;
import com.umeng.update.UmengUpdateAgent;
import com.ypy.eventbus.c;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserSelectProvinceActivity extends BaseActivity {

	SortAdapter adapter;
	private List<SortModel> SourceDateList;
	CharacterParser characterParser;
	PinyinComparator pinyinComparator;
	private SideBar sideBar;
	ListView sortListView;
	private TextView dialog;
	private TextView tvGPSLocation;
	private String Location;

	private Map provinceMap = new HashMap();

	@Override
	protected void initUI() {


	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		c.a().a(this);
		setContentView(R.layout.activity_select_province_user);
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		c.a().d(this);
	}

	@Override
	protected void findView() {

	}

	@Override
	protected void initListener() {

	}

	private void initViews() {
		sortListView = (ListView) findViewById(R.id.country_lvcountry);
		View view = LayoutInflater.from(this).inflate(R.layout.user_select_city_headview, null);
		// The header takes list position 0 and is not selectable, so item clicks and sidebar jumps
		// both shift by one row.
		sortListView.addHeaderView(view, null, false);
		tvGPSLocation = (TextView) view.findViewById(R.id.tv_gps);
    	if (!MyApplication.getInstance().getLocationCity().equals("")) {
			tvGPSLocation.setText(MyApplication.getInstance().getLocationCity());
		}

		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialog = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialog);
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			public void onTouchingLetterChanged(String s) {
				// adapter stays null until getAllProvince succeeds, so letters touched before then
				// do nothing.
				if (adapter == null) {
					return;
				}
				int position = adapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					// Adapter index plus header count gives the list row, e.g. index 7 becomes row
					// 8 with one header.
					sortListView.setSelection(position + sortListView.getHeaderViewsCount());
				}

			}
		});

		sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position is offset by one because of the header view
				String provinceId = ((SortModel) adapter.getItem(position - 1)).getId().toString();
				// getId holds the decimal text of getProvinceId set in getAllProvince, which
				// UserSelectCityActivity later parses back into an integer.
				String provinceName = ((SortModel) adapter.getItem(position - 1)).getName().toString();
				Intent inCity = new Intent(mContext, UserSelectCityActivity.class);
				inCity.putExtra("provinceId", provinceId);
				inCity.putExtra("provinceName", provinceName);
				// Request code 1 is not checked in onActivityResult; only the result code decides
				// what happens.
				startActivityForResult(inCity, 1);
			}
		});

		getAllProvince();
	}

	public void BtnSelectLocationClick(View v) {
		String title = tvGPSLocation.getText().toString();
		// Same rule as the city screen: while the header text still starts with 定位 there is no
		// city yet, so the tap is ignored.
		if (!title.substring(0, 2).equals("定位")) {
			CitySelectEventBus info = new CitySelectEventBus();
			info.setmMsg(title);
			c.a().e(info);
			onBackPressed();
			overridePendingTransition(0, 0);
		}
	}

	protected void onResume() {
		super.onResume();
		AnalyticsUtil.onPageStart("行情--选择省份");
	}

	protected void onPause() {
		AnalyticsUtil.onPageEnd();
		super.onPause();
	}

	private void getAllProvince() {
		GetProvinceRequestEntity requestEntity = new GetProvinceRequestEntity();
		requestEntity.setCountryId(1);
		mDataInterface.getProvince(mContext, requestEntity, new HttpResponse2(GetProvinceResponseEntity.class) {

			@Override
			public void onSuccess(Object obj) {
				if (obj instanceof GetProvinceResponseEntity) {
					final GetProvinceResponseEntity entity = (GetProvinceResponseEntity) obj;
					int size = entity.getContent().getProvinceList().size();

					List<SortModel> list = new ArrayList<SortModel>();
					for (int i = 0; i < size; i++) {
						String provinceName = ((provinceList) entity.getContent().getProvinceList().get(i))
								.getProvinceName();

						String provinceId = String.valueOf(((provinceList) entity.getContent().getProvinceList().get(i)).getProvinceId());
						SortModel info = new SortModel();
						info.setName(provinceName);
						info.setId(provinceId);
						String pinyin = characterParser.getSelling(provinceName);
						// the parser reads 重庆 with the wrong initial; sort it under C
						if (pinyin.equals("zhongqingshi")) {
							pinyin = "chongqingshi";
						}
						// The uppercased first pinyin character becomes the section letter, and a
						// first character outside A–Z leaves the letter unset.
						String sortString = pinyin.substring(0, 1).toUpperCase();

						// 正则表达式，判断首字母是否是英文字母
						if (sortString.matches("[A-Z]")) {
							info.setSortLetters(sortString.toUpperCase());
						}

						list.add(info);
					}

					// Sorted before the adapter is built, so section lookups match the displayed
					// order.
					Collections.sort(list, pinyinComparator);
					adapter = new SortAdapter(mContext, list);
					sortListView.setAdapter(adapter);
				}
			}

			@Override
			public void onFailure(int error, String msg) {
				ToastUtil.debug(mContext, error + msg);
			}
		});
		// Requests an update check through UmengUpdateAgent, allowed on any network and not only
		// Wi-Fi, each time provinces are loaded.
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.update(mContext);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// -2 is set by UserSelectCityActivity after a city is picked. A plain back press there
		// returns RESULT_CANCELED (0), which keeps this screen open so another province can be
		// chosen.
		if (resultCode == -2) {
			onBackPressed();
		}
	}

	public void BtnCloseClick(View v) {
		onBackPressed();
		overridePendingTransition(0, 0);
	}

	public void onEventMainThread(LocationEventBus entity) {
		try {
		// Unlike the city screen, this replaces the header whenever a "location" message arrives
		// with a non-empty located city, even if a city is already shown. Null pointers are
		// swallowed.
		if (entity.getmMsg().equals("location")) {
			if (!MyApplication.getInstance().getLocationCity().equals(""))
				tvGPSLocation.setText(MyApplication.getInstance().getLocationCity());
		}
		} catch (NullPointerException e) {
			
		}
	}
}
