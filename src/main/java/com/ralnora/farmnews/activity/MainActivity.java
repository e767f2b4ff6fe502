/*
 * Builds the app's main screen, a four-page ViewPager driven by a custom tab bar, and starts the
 * background work the screen needs. Tab clicks, the "changetab" intent extra, FirstEventBus
 * messages and onResume all go through changeTab, which keeps the shared curTab field, the tab
 * styling and the pager page in step, and sends the my-info tab to login when no user is logged
 * in. initUI uses the views found by findView and then runs the startup steps: welcome dialog,
 * first-run city code, province list, location service, weekly city-code refresh and connectivity
 * receiver. Each location fix stores the province and city and requests weather for that city.
 */
package com.ralnora.farmnews.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.ralnora.farmnews.R;
import com.ralnora.farmnews.activity.base.BaseActivity;
import com.ralnora.farmnews.app.MyApplication;
import com.ralnora.farmnews.entity.entity.FirstEventBus;
import com.ralnora.farmnews.entity.entity.LocationEventBus;
import com.ralnora.farmnews.entity.entity.NetworkEventBus;
import com.ralnora.farmnews.entity.entity.SecondEventBus;
import com.ralnora.farmnews.entity.request.GetProvinceRequestEntity;
import com.ralnora.farmnews.entity.request.WeatherInfoQueryRequestEntity;
import com.ralnora.farmnews.entity.response.GetProvinceResponseEntity;
import com.ralnora.farmnews.entity.response.WeatherInfoQueryResponseEntity;
import com.ralnora.farmnews.fragment.MarketFragment;
import com.ralnora.farmnews.fragment.MyInfoFragemnt;
import com.ralnora.farmnews.fragment.NewsFragment;
import com.ralnora.farmnews.fragment.QuestionFragment;
import com.ralnora.farmnews.fragment.base.BaseFragment;
import com.ralnora.farmnews.service.LocationService;
import com.ralnora.farmnews.util.AnalyticsUtil;
import com.ralnora.farmnews.util.DateUtil;
import com.ralnora.farmnews.util.SharedPreferencesUtil;
import com.ralnora.farmnews.util.ToastUtil;
import com.ralnora.farmnews.util.http.HttpResponse2;
import com.ralnora.farmnews.widget.WelcomeDialog;
import com.umeng.update.UmengUpdateAgent;
import com.ypy.eventbus.c;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName: MainActivity
 * @Description: app运行的主界面，由四个fragment构成
 * 
 */
public class MainActivity extends BaseActivity {
	
	/**
	 * Filled by getAllProvince's success callback, mapping province code to province name; a
	 * repeated code overwrites the earlier name.
	 */
	Map provinceMap=new HashMap();
	private LocationService locationService;
	/**
	 * Time of the last back press that did not exit; starting at 0 makes the first press always
	 * show the toast.
	 */
	private long time=0;
   /**
    * Set at the end of initUI and cleared in onDestroy; the null check there covers an activity
    * destroyed before initUI ran.
    */
   private  ConnectionChangeReceiver myReceiver;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		c.a().a(this);		
	}

    private void getAllProvince(){
    	// The request is asynchronous, so MyApplication receives the map only after a successful
    	// reply; on failure only a debug toast appears and the map keeps its old contents.
    	GetProvinceRequestEntity getProvinceRequestEntity=new GetProvinceRequestEntity();
    	getProvinceRequestEntity.setCountryId(1);
    	mDataInterface.getProvince(mContext, getProvinceRequestEntity, new HttpResponse2(GetProvinceResponseEntity.class) {
			@Override
			public void onSuccess(Object entity) {
				if (entity instanceof GetProvinceResponseEntity) {
					GetProvinceResponseEntity getProvinceResponseEntity=(GetProvinceResponseEntity)entity;
					// The size is read once; each loop step reads both code and name from the same
					// list entry.
					int length=getProvinceResponseEntity.getContent().getProvinceList().size();
					for(int i=0;i<length;i++){
						provinceMap.put(getProvinceResponseEntity.getContent().getProvinceList().get(i).getProvinceCode(), getProvinceResponseEntity.getContent().getProvinceList().get(i).getProvinceName());
					}
					MyApplication.getInstance().setProvinceMap(provinceMap);
				}
			}

			@Override
			public void onFailure(int statusCode, String error_msg) {
				ToastUtil.debug(mContext, statusCode+error_msg);
			}
		});
    	UmengUpdateAgent.setUpdateOnlyWifi(false); // 目前我们默认在Wi-Fi接入情况下才进行自动提醒。如需要在其他网络环境下进行更新自动提醒，则请添加该行代码
    	UmengUpdateAgent.update(mContext);
    }
    
	@Override
	protected void findView() {
		// The layout must be set before the lookups; every view found here is later used by
		// initListener, setTabState and initUI.
		setContentView(R.layout.activity_main);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		mTabNews = findViewById(R.id.tab_news);
		mTabMarket = findViewById(R.id.tab_market);
		mTabQuestion = findViewById(R.id.tab_question);
		mTabMyInfo = findViewById(R.id.tab_my_info);
		mTabNewsText = (TextView) findViewById(R.id.tab_news_text);
		mTabMarketText = (TextView) findViewById(R.id.tab_market_text);
		mTabQuestionText = (TextView) findViewById(R.id.tab_question_text);
		mTabMyInfoText = (TextView) findViewById(R.id.tab_my_info_text);
	}

	@Override
	protected void initListener() {
		// All four tab views route clicks to onClick below, which maps the view id to a tab index.
		mTabNews.setOnClickListener(this);
		mTabMarket.setOnClickListener(this);
		mTabQuestion.setOnClickListener(this);
		mTabMyInfo.setOnClickListener(this);
	}
	
	@Override
	protected void initUI() {
		autoBindBaiduYunTuiSong(); 
		// This local 2000 ms delay for the welcome dialog is separate from the field used by
		// onBackPressed.
		int time = 2000;
		final WelcomeDialog dialog = new WelcomeDialog(MainActivity.this);
		dialog.show();
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				dialog.dismiss();
			}
		}, time);
		// A missing "fistLogin" value reads as 0, so WelcomeActivity and the first city-code fetch
		// run once; the flag is then set to 1.
		if(0 == SharedPreferencesUtil.getInt(mContext, "fistLogin", 0)) {
			getCityCode();
			SharedPreferencesUtil.putInt(mContext, "fistLogin", 1);
            startActivity(new Intent(mContext,WelcomeActivity.class));
        }
		UmengUpdateAgent.update(mContext);
		// ViewPager加载萃取栏目的Fragement
		adapter = new FragmentAdapter(getSupportFragmentManager());
		viewPager.setAdapter(adapter);
		// A limit of 6 is above the 4 pages, so every page stays alive once created.
		viewPager.setOffscreenPageLimit(6);
		// curTab starts at -1, so this call always passes changeTab's equality check, and
		// setTabState(-1, false) returns at once.
		changeTab(TAB_NEWS);
		locationService = new LocationService(getApplicationContext());
		// The listener is registered before start so no fix is missed; onStop and onRestart repeat
		// this pairing.
		locationService.registerListener(mListener);
		locationService.setLocationOption(locationService.getOption());
		locationService.start();
		getAllProvince();
		SimpleDateFormat sdf=null;
		sdf = new SimpleDateFormat("yyyy/MM/dd");
		String dateNow=sdf.format(new Date());
		
		// Refreshes the city code when DateUtil.getDaySub of the date getCityCode last stored and
		// today exceeds 7; both dates use the yyyy/MM/dd format.
		if(DateUtil.getDaySub(SharedPreferencesUtil.getString(mContext, "dateBefore",""), dateNow)>7)
		{
			getCityCode();
		}
		registerReceiver();

	}
	
	

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		try{
			// A missing extra gives the default -1, which leaves the current tab unchanged.
			int index=intent.getIntExtra("changetab", -1);
			if (index != -1) {
				changeTab(index);
			}
		}catch(NullPointerException e){}
		
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tab_news:
			changeTab(TAB_NEWS);
			break;
		case R.id.tab_market:
			changeTab(TAB_MARKET);
			break;
		case R.id.tab_question:
			changeTab(TAB_QUESTION);
			break;
		case R.id.tab_my_info:
			changeTab(TAB_MY_INFO);
			break;
		}
	}

	private void changeTab(int index) {
		// Selecting the tab already shown does nothing, so repeated clicks cause no styling
		// changes or analytics calls.
		if (curTab != index) {
			if (index == TAB_MY_INFO
					&& !MyApplication.getInstance().isLogin()) {
				Log.i("sdf", "asdfgt--------------");
				// While curTab is still -1 there is no earlier page to return the pager to.
				if (curTab >= 0) {
					// Moves the pager back to the shown tab, for example after a swipe to page 3
					// while logged out, and leaves curTab unchanged.
					viewPager.setCurrentItem(curTab, false);
				}
				Intent intent = new Intent(mContext, LoginActivity.class);
				intent.putExtra("JumpMyInfo", true);
				startActivity(intent);
				return;
			}

			// The order matters: the old tab is styled as unselected before the new one, and
			// curTab is updated before onPageStart reports the page.
			setTabState(curTab, false);
			setTabState(index, true);
			curTab = index;
			invalidateOptionsMenu();
			onPageStart();
		}
	}

	/**
	 * @Title: setTabState
	 * @Description: 根据标签当前点击情况设置标签图标及字样变化
	 * @param: tab:要设置状态的tab
	 *            cur_state:该tab是否被选中
	 */

	private void setTabState(int tab, boolean cur_state) {
		// -1 is curTab's starting value, handled on the first changeTab call.
		if (tab == -1)
			return;
		switch (tab) {

		case TAB_NEWS:
			if (cur_state == true) {
				mTabNews.setSelected(true);
				// Pager positions equal the TAB_ constants (news 0, question 1, market 2, my info
				// 3); only selecting a tab moves the pager, while deselecting only changes its
				// style.
				viewPager.setCurrentItem(0, false);
				mTabNewsText.setTextColor(getResources().getColor(R.color.green));
			} else {
				mTabNews.setSelected(false);
				mTabNewsText.setTextColor(getResources().getColor(R.color.gray));
			}
			break;

		case TAB_QUESTION:
			if (cur_state == true) {
				mTabQuestion.setSelected(true);
				viewPager.setCurrentItem(1, false);
				mTabQuestionText.setTextColor(getResources().getColor(R.color.green));
			} else {
				mTabQuestion.setSelected(false);
				mTabQuestionText.setTextColor(getResources().getColor(R.color.gray));
			}
			break;

		case TAB_MARKET:
			if (cur_state == true) {
				mTabMarket.setSelected(true);
				viewPager.setCurrentItem(2, false);
				mTabMarketText.setTextColor(getResources().getColor(R.color.green));
			} else {
				mTabMarket.setSelected(false);
				mTabMarketText.setTextColor(getResources().getColor(R.color.gray));
			}
			break;
		case TAB_MY_INFO:
			if (cur_state == true) {
				mTabMyInfo.setSelected(true);
				viewPager.setCurrentItem(3, false);
				mTabMyInfoText.setTextColor(getResources().getColor(R.color.green));
			} else {
				mTabMyInfo.setSelected(false);
				mTabMyInfoText.setTextColor(getResources().getColor(R.color.gray));
			}
			break;

		}

	}

	/**
	 * @Title: getCityCode
	 * @Description: 获取当前市县编码
	 * @param: 无
	 * @return: 无
	 */
	public void getCityCode(){
		SimpleDateFormat sdf=null;
		// Today's date is stored before the request, so a failed fetch still restarts the 7-day
		// refresh window checked in initUI.
		sdf = new SimpleDateFormat("yyyy/MM/dd");
		String dateNow=sdf.format(new Date());
		SharedPreferencesUtil.putString(mContext, "dateBefore", dateNow);
		mDataInterface.getCity(mContext, null, new HttpResponse2(String.class) {
			@Override
			public void onSuccess(Object object) {
				if (object instanceof String) {
					String  entity=(String)object;
					// The raw response string is saved under "CityCode" without parsing.
					SharedPreferencesUtil.putString(mContext, "CityCode", entity);

				}
			}

			@Override
			public void onFailure(int err_msg, String err_msg2) {
				ToastUtil.debug(mContext, err_msg+err_msg2);
			}
		});

	}

	/**
	 * These values serve as tab ids, pager positions and getItem indexes at once.
	 */
	public static final int TAB_NEWS = 0;

	public static final int TAB_QUESTION = 1;

	public static final int TAB_MARKET = 2;

	public static final int TAB_MY_INFO = 3;

	private View mTabNews;
	private View mTabMarket;
	private View mTabQuestion;
	private View mTabMyInfo;
	private TextView mTabNewsText;
	private TextView mTabMarketText;
	private TextView mTabQuestionText;
	private TextView mTabMyInfoText;

	/**
	 * -1 means no tab has been selected yet.
	 */
	private int curTab = -1;




	

	/**
	 * @Description: 接收FirstEventBus消息并切换标签
	 * 
	 */
	public void onEventMainThread(FirstEventBus event){
		try{
			// The message text is read as a tab index and passed to changeTab, so the login check
			// for the my-info tab still applies.
			int index=Integer.valueOf(event.getmMsg());
			if (index != -1) {
				changeTab(index);
			}
		}catch(NullPointerException e){
		}
    	
    }
	/**
	 * @ClassName: FragmentAdapter
	 * @Description: 主界面四个标签页的Fragment适配器
	 * 
	 */
	private class FragmentAdapter extends FragmentPagerAdapter {

		/**
		 * Set by setPrimaryItem and read by onPageStart; it stays null until the pager first
		 * chooses a primary page.
		 */
		Fragment currentFragment;

		public FragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return 4;
		}

		@Override
		public Fragment getItem(int index) {
			// The fragments are cached in activity fields, so repeated getItem calls for one
			// position return the same instance.
			BaseFragment fragment = null;
			switch (index) {

			case TAB_NEWS:
				if (null == newsFragment) {
					newsFragment = new NewsFragment();
				}
				fragment = newsFragment;
				break;

			case TAB_QUESTION:
				if (null == questionFragment) {
					questionFragment = new QuestionFragment();
				}
				fragment = questionFragment;
				break;

			case TAB_MARKET:
				if (null == marketFragment) {
					marketFragment = new MarketFragment();
				}
				fragment = marketFragment;
				break;

			case TAB_MY_INFO:
				if (null == myInfoFragemnt) {
					myInfoFragemnt = new MyInfoFragemnt();
				}
				fragment = myInfoFragemnt;
				break;

			}
			return fragment;

		}
		
		
		@Override
		public void setPrimaryItem(ViewGroup container, int position,
				Object object) {
			// Records the fragment the pager currently shows, for use in analytics.
			currentFragment = (Fragment) object;
			
			super.setPrimaryItem(container, position, object);
		}
	}

	private ViewPager viewPager;
	private FragmentAdapter adapter;

	private NewsFragment newsFragment;
	private QuestionFragment questionFragment;
	private MarketFragment marketFragment;
	private MyInfoFragemnt myInfoFragemnt;

	@Override
	public void onBackPressed() {
		// Two presses within 2000 ms exit: presses at t and t+1500 finish the activity, but a
		// second press at t+2500 resets the timer and shows the toast again.
		if(System.currentTimeMillis() - time < 2000){
			finish();
		}else{
			time = System.currentTimeMillis();
			ToastUtil.show(mContext, "再次点击退出农业头条");
		}
	}

	@Override
	protected void onResume() {
		// Syncs the tab bar to the pager page when they differ, such as after a swipe; changeTab
		// also applies the login check when that page is 3.
		if (viewPager != null && viewPager.getCurrentItem() >= 0
				&& viewPager.getCurrentItem() != curTab) {
			changeTab(viewPager.getCurrentItem());
		}
		super.onResume();
		// Reports the page start after super.onResume; onPause closes it with
		// AnalyticsUtil.onPageEnd.
		onPageStart();
	}

	public void onPageStart(){
		// Before the pager has set a primary page, the news home page is reported by name.
		if(adapter.currentFragment == null){
			AnalyticsUtil.onPageStart("头条—头条首页");
		}else{
			// Pages 0 and 1 hand off to the fragment's own onPageStart, casting currentFragment on
			// the assumption that it is the fragment at the pager's current item.
			switch (viewPager.getCurrentItem()) {
			case 0:
				((NewsFragment)adapter.currentFragment).onPageStart();
				break;
			case 1:
				((QuestionFragment)adapter.currentFragment).onPageStart();
				break;
			case 2:
				AnalyticsUtil.onPageStart("行情");
				break;
			case 3:
				AnalyticsUtil.onPageStart("我的");
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onPause() {
		AnalyticsUtil.onPageEnd();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		c.a().d(this);
		if (myReceiver != null) {
			// Unregisters through the same context used in registerReceiver, and clears the field
			// so it is not unregistered twice.
			mContext.unregisterReceiver(myReceiver);
			myReceiver = null;
		}
		super.onDestroy();
	}
	public void registerReceiver(){
		IntentFilter mFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION); 
		myReceiver = new ConnectionChangeReceiver();
		mContext.registerReceiver(myReceiver, mFilter);
	}
	private BDLocationListener mListener = new BDLocationListener(){
		@Override
		public void onReceiveLocation(BDLocation location) {
			// Null fixes and server-error fixes are ignored; any other fix updates the stored
			// province and city and the province tag, then requests weather.
			if (null != location && location.getLocType() != BDLocation.TypeServerError) {
				MyApplication.getInstance().setLocationProvice(location.getProvince());
				MyApplication.getInstance().setLocationCity(location.getCity());
				mDataInterface.setProvinceTag(mContext, location.getProvince());
				// The city name is turned into a code by MyApplication before the weather request.
				getWeather(MyApplication.getInstance().getCityCode(location.getCity()));
				c.a().e(new LocationEventBus("location"));
			}
		}
	};
	@Override
	protected void onRestart() {
		super.onRestart();
		locationService.registerListener(mListener);
		locationService.start();
	}
	@Override
	protected void onStop() {
		// The listener is removed on every stop. It is registered and started again in onRestart.
		locationService.unregisterListener(mListener); //注销掉监听
		locationService.stop(); //停止定位服务
		super.onStop();
	}
	private void autoBindBaiduYunTuiSong(){
		// Called at the start of initUI, before the welcome dialog is shown.
		PushManager.startWork(getApplicationContext(), 0, "YOUR_BAIDU_PUSH_API_KEY");
	}
	//获取天气
		final void getWeather(String cityCode){
			WeatherInfoQueryRequestEntity weatherInfoQueryRequestEntity=new WeatherInfoQueryRequestEntity();
			weatherInfoQueryRequestEntity.setCityCode(cityCode);;
			// A reply is stored in MyApplication and also passed on; failures are ignored without
			// a toast.
			mDataInterface.weatherInfoQuery(mContext, weatherInfoQueryRequestEntity, new HttpResponse2(WeatherInfoQueryResponseEntity.class) {
				@Override
				public void onSuccess(Object entity) {
					if (entity instanceof WeatherInfoQueryResponseEntity) {
						WeatherInfoQueryResponseEntity weatherInfoQueryResponseEntity=(WeatherInfoQueryResponseEntity)entity;
						MyApplication.getInstance().setWeatherInfoQueryResponseEntity(weatherInfoQueryResponseEntity);
						c.a().e(weatherInfoQueryResponseEntity);
					}
				}

				@Override
				public void onFailure(int err_msg, String err_msg2) {

				}
			});

		}
	public class ConnectionChangeReceiver extends BroadcastReceiver { 
	
		@Override		
		public void onReceive(Context context, Intent intent) { 		
	
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);	
	
			// Only mobile and Wi-Fi are checked, so a device using any other network type counts
			// as disconnected.
			NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE); 		
	
			NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI); 		
	
			// 设备可能没有移动网络或WiFi，此时对应的NetworkInfo为null
			boolean mobConnected = mobNetInfo != null && mobNetInfo.isConnected();
			boolean wifiConnected = wifiNetInfo != null && wifiNetInfo.isConnected();

			// When neither network is up, NetworkEventBus(0) is sent and a toast is shown;
			// otherwise NetworkEventBus(1) and SecondEventBus("22") are sent.
			if (!mobConnected && !wifiConnected) { 			
	
				c.a().e(new NetworkEventBus(0));
				ToastUtil.show(mContext, "请检查网络连接");

			}else{
					c.a().e(new NetworkEventBus(1));
					c.a().e(new SecondEventBus("22"));
			}
			}
	
			}
}
