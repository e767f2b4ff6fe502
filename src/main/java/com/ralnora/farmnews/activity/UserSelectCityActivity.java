/*
 * Lists the cities of one province, sorted by pinyin initial with a letter sidebar, plus a header
 * row showing the located city. The province id and name arrive as intent extras, and getAllCity
 * fetches the cities, builds sorted SortModel entries and installs a new SortAdapter. Picking a
 * city hands a UserSelectCityEventBusEntity of province and city name to c.a().e, sets result -2
 * and goes back. Tapping the header hands over the located city as a CitySelectEventBus instead.
 */
package com.ralnora.farmnews.activity;

import android.os.Bundle;
import android.util.Log;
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
import com.ralnora.farmcourses.entity.entity.cityList;
import com.ralnora.farmcourses.entity.request.GetCityRequestEntity;
import com.ralnora.farmcourses.entity.response.GetCityResponseEntity;
import com.ralnora.farmcourses.util.AnalyticsUtil;
import com.ralnora.farmcourses.util.CharacterParser;
import com.ralnora.farmcourses.util.PinyinComparator;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ralnora.farmcourses.widget.SideBar;
import com.ralnora.farmcourses.widget.SortModel;
import com.umeng.update.UmengUpdateAgent;
import com.ypy.eventbus.c;
import com.ralnora.farmcourses.entity.UserSelectCityEventBusEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UserSelectCityActivity extends BaseActivity {

	SortAdapter adapter;
	private List<SortModel> SourceDateList;
	CharacterParser characterParser;
	PinyinComparator pinyinComparator;
	private SideBar sideBar;
	ListView sortListView;
	private TextView dialog;
	private TextView tvGPSLocation;

	private Map cityMap = new HashMap();
	private String provinceId;
	String provinceName;

	@Override
	protected void initUI() {


	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_province_user);
		c.a().a(this);
		initViews();
	}

	@Override
	protected void findView() {


	}

	@Override
	protected void initListener() {


	}

	private void initViews() {
		// Both extras come from UserSelectProvinceActivity's item click. provinceId must be
		// decimal integer text, because getAllCity parses it with Integer.valueOf, which throws on
		// null or non-numeric input.
		provinceId = getIntent().getStringExtra("provinceId");
		provinceName = getIntent().getStringExtra("provinceName");
		sortListView = (ListView) findViewById(R.id.country_lvcountry);

		View view = LayoutInflater.from(this).inflate(R.layout.user_select_city_headview, null);
		// The header takes list position 0 and is not selectable (third argument false), so every
		// city row is one position lower, which the sidebar and click handlers below correct for.
		sortListView.addHeaderView(view, null, false);
		tvGPSLocation = (TextView) view.findViewById(R.id.tv_gps);
		// Shows the located city only when a non-empty one is already known; otherwise the header
		// keeps its layout text until onEventMainThread fills it.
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
				// The adapter exists only after the city request succeeds, so letters touched
				// earlier are ignored.
				if (adapter == null) {
					return;
				}
				int position = adapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					// getPositionForSection returns an adapter index, and adding the header count
					// turns it into a list row, e.g. a letter whose first city is at index 4
					// scrolls to row 5 with one header.
					sortListView.setSelection(position + sortListView.getHeaderViewsCount());
				}

			}
		});

		sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position is offset by one because of the header view
				String selectCity = ((SortModel) adapter.getItem(position - 1)).getName().toString();

				c.a().e(new UserSelectCityEventBusEntity(provinceName, selectCity));
				// -2 is neither RESULT_OK (-1) nor RESULT_CANCELED (0); UserSelectProvinceActivity
				// checks for exactly this code and then goes back too, so one tap closes both
				// screens.
				setResult(-2);
				onBackPressed();
			}
		});

		getAllCity();
	}

	private List<SortModel> filledData(Map map) {
		List<SortModel> mSortList = new ArrayList<SortModel>();
		Iterator it = map.entrySet().iterator();

		while (it.hasNext()) {
			SortModel sortModel = new SortModel();
			Map.Entry entry = (Map.Entry) it.next();
			Object key = entry.getKey();
			Object value = entry.getValue();

			// 汉字转换成拼音
			sortModel.setName(value.toString());
			String pinyin = characterParser.getSelling(value.toString());
			String sortString = pinyin.substring(0, 1).toUpperCase();

			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
			}

			mSortList.add(sortModel);
		}

		return mSortList;

	}

	public void BtnSelectLocationClick(View v) {
		String title = tvGPSLocation.getText().toString();
		// Acts only when the header text no longer starts with 定位, meaning it holds a city name
		// rather than text such as 定位中. The name is handed to c.a().e as a CitySelectEventBus and
		// the screen closes without an animation.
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

	private void getAllCity() {
		Log.i("sda", "-----------1431324132---------1---" + provinceId);
		GetCityRequestEntity requestEntity = new GetCityRequestEntity();
		requestEntity.setProvinceId(Integer.valueOf(provinceId));
		mDataInterface.getCity(mContext, requestEntity, new HttpResponse2(GetCityResponseEntity.class) {

			@Override
			public void onSuccess(Object obj) {
				if (obj instanceof GetCityResponseEntity) {
					final GetCityResponseEntity entity = (GetCityResponseEntity) obj;
					int size = entity.getContent().getCityList().size();
					List<SortModel> list = new ArrayList<SortModel>();
					for (int i = 0; i < size; i++) {
						SortModel info = new SortModel();
						String cityName = ((cityList) entity.getContent().getCityList().get(i))
								.getCityName();
						String cityCode = ((cityList) entity.getContent().getCityList().get(i)).getCityCode();
						info.setName(cityName);
						info.setCode(cityCode);
						String pinyin = characterParser.getSelling(cityName);

						// The sort letter is the first pinyin character uppercased, e.g. pinyin
						// starting with "h" gives "H"; if that character is not A–Z, no letter is
						// set on the model.
						String sortString = pinyin.substring(0, 1).toUpperCase();

						// 正则表达式，判断首字母是否是英文字母
						if (sortString.matches("[A-Z]")) {
							info.setSortLetters(sortString.toUpperCase());
						}

						list.add(info);
					}

					// Sorting comes before the adapter is built, so section lookups match the
					// displayed order; each success replaces the adapter with a new one.
					Collections.sort(list, pinyinComparator);
					adapter = new SortAdapter(mContext, list);
					sortListView.setAdapter(adapter);
				}
			}

			@Override
			public void onFailure(int error, String msg) {
				// Failure only shows a debug toast of code and message, and the list and sidebar
				// stay inert.
				ToastUtil.debug(mContext, error + msg);
			}
		});
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.update(mContext);
	}

	public void BtnCloseClick(View v) {
		onBackPressed();
		overridePendingTransition(0, 0);
	}

	public void onEventMainThread(LocationEventBus entity) {
		try {
		// The header changes only for a "location" message with a non-empty located city, and only
		// while it still reads 定位中, so a city already shown is never overwritten. A
		// NullPointerException from a null message or city is swallowed.
		if (entity.getmMsg().equals("location")) {
			if (!MyApplication.getInstance().getLocationCity().equals("")) {
				if(tvGPSLocation.getText().toString().equals("定位中"))
			tvGPSLocation.setText(MyApplication.getInstance().getLocationCity());
			} 
		}
		}catch (NullPointerException e){
			
		}
	}
}
