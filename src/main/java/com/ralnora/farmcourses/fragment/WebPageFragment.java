/*
 * Shows a web page in a fragment and bridges it to native screens. Arguments read in onCreateView
 * pick the URL, the title mode and whether a login ticket is needed. initUI then sets up the views
 * and either loads the URL directly or first exchanges stored credentials for a ticket URL through
 * getPassport. The inner WebViewClient hands custom-scheme links to accessJSOrder, which splits
 * the path on "/" and starts activities, network queries or chat logins, and records back targets
 * in goBackUrl for webPageGoBack to use. A second WebView reloads the ticket URL every minute
 * through a Handler, and pending file-chooser callbacks wait in fields until onActivityResult
 * answers them.
 */
package com.ralnora.farmcourses.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.constant.Constant;
import com.ralnora.farmcourses.activity.AnswersListActivity;
import com.ralnora.farmcourses.activity.ExpertDetailActivity;
import com.ralnora.farmcourses.activity.NewsDetailActivity2;
import com.ralnora.farmcourses.activity.PLVideoTextureActivity;
import com.ralnora.farmcourses.activity.PicNewsDetailActivity;
import com.ralnora.farmcourses.activity.QuestionPublishActivity;
import com.ralnora.farmcourses.activity.ViewWebPage;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.course.view.CourseDetailActivity;
import com.ralnora.farmcourses.course.view.CourseSearchActivity;
import com.ralnora.farmcourses.entity.cloudresponse.TicketInfo;
import com.ralnora.farmcourses.entity.entity.UserInfo;
import com.ralnora.farmcourses.entity.event.FirstEventBus;
import com.ralnora.farmcourses.entity.event.SecondEventBus;
import com.ralnora.farmcourses.entity.request.AskQuestionQueryRequestEntity;
import com.ralnora.farmcourses.entity.request.ExpertDetailQueryRequestEntity;
import com.ralnora.farmcourses.entity.request.UserSnapQueryRequestEntity;
import com.ralnora.farmcourses.entity.response.AskExpertListResponseEntity;
import com.ralnora.farmcourses.entity.response.AskQuestionQueryResponseEntity;
import com.ralnora.farmcourses.entity.response.ExpertDetailResponseEntity;
import com.ralnora.farmcourses.fragment.base.BaseFragment;
import com.ralnora.farmcourses.trainingclass.model.HXAccountRequestBo;
import com.ralnora.farmcourses.trainingclass.model.HXAccountRespBo;
import com.ralnora.farmcourses.trainingclass.view.ChatroomActivity;
import com.ralnora.farmcourses.trainingclass.view.StudentInteractionActivity;
import com.ralnora.farmcourses.trainingclass.view.TeacherInteractionActivity;
import com.ralnora.farmcourses.util.EMClientUtil;
import com.ralnora.farmcourses.util.GlideLoader;
import com.ralnora.farmcourses.util.LogUtil;
import com.ralnora.farmcourses.util.ServerUris;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.UrlManageUtil;
import com.ralnora.farmcourses.util.ValueUtil;
import com.ralnora.farmcourses.util.http.DataInterface;
import com.ralnora.farmcourses.util.http.HttpResponse;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.normetix.apt.LPRouter;
import com.normetix.base.model.UserInfoModel;
import com.normetix.common.utils.DeviceInfoUtil;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageSelector;
import com.ypy.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * 显示网页
 */
public class WebPageFragment extends BaseFragment implements ViewWebPage.OnBackPressedListener {
	public static final String TAG = "WebPageFragment";
	/**
	 * Bundle keys for the arguments passed to newInstance and read in onCreateView.
	 */
	public static final String EXTRA_PAGE_URL = "page_url";
	public static final String EXTRA_PAGE_TITLE = "page_title";
	public static final String EXTRA_DISABLE_CACHE = "disable_cache";
	public static final String EXTRA_DISABLE_LONG_CLICK = "disable_long_click";
	public static final String EXTRA_SHOW_TITLE = "show_tool_title";
	public static final String EXTRA_TITLE = "extra_title";
	public static final String EXTRA_SHOW_TOOL_BAR = "show_tool_bar";
	public static final String EXTRA_GET_PASSPORT = "get_passport";
	public static final String EXTRA_FRAGMENT = "show_fragment";

	/**
	 * Message id and delay for the repeating token refresh: 60 * 1000 ms gives one getPassport
	 * call on mRefreshTokenWebView per minute while the chain runs.
	 */
	private static final int MSG_REFRESH_TOKEN = 1;
	private static final int REFRESH_TOKEN_INTERVAL_MS = 60 * 1000;
	private RelativeLayout mTitleLLayout;
	private TextView mtitleTxt;
	private WebView mWebView;
	private WebView mRefreshTokenWebView;  // 刷新token
	private ProgressBar mProgressBar;
	private Toolbar mToolbar;
	private View mActionBarWrapperView;

	/**
	 * Maps each URL that started loading to the last title received for it, so onPageStarted can
	 * restore the toolbar title when a known URL is shown again; onReceivedTitle creates it on
	 * first use.
	 */
	private HashMap<String, String> mTitles;
	private String mUrl;
	private String mTitle;
	private boolean isShowTitile;
	private boolean isShowToolbar;
	/**
	 * When false, no status bar height is applied and the status spacer keeps its inflated height.
	 */
	private boolean isShowStatuView;

	/**
	 * True when the page needs a login ticket: the first load goes through getPassport, the
	 * periodic refresh runs, and a logout event loads the logout URL.
	 */
	private boolean mGotPassport;
	private String savedUrl = "";
	/**
	 * URL of the page that last started in mWebView; it keys mTitles and is the target when a "22"
	 * event asks for a new ticket.
	 */
	private String mCurrentUrl;
	private String titileStr;
	private Handler mHandler;

	/**
	 * Request codes that onActivityResult uses to pick the pending upload callback; an OK result
	 * for REQUEST_CODE_NEW_QUESTION matches neither branch there.
	 */
	public final static int FILECHOOSER_RESULTCODE = 2;
	public final static int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 3;
	public final static int REQUEST_CODE_NEW_QUESTION=1;
	/**
	 * Pending file-chooser callbacks; each is set when a chooser opens and cleared once
	 * onActivityResult passes it a result or null, so the page is answered at most once.
	 */
	public ValueCallback<Uri> mUploadMessage;
	public ValueCallback<Uri[]> mUploadMessageForAndroid5;
	public static final String UPLOAD_IMAGE_URL = "/declare/DeclareImageUpload.action";
	/**
	 * Back target set by an action.back link: empty means normal history back, "close" finishes
	 * the activity, and any other value is loaded. It is cleared after use and whenever an
	 * ordinary link is followed.
	 */
	private String goBackUrl;
	/**
	 * Saves the web view's live URL rather than mUrl, so a recreated fragment reopens the page the
	 * user had reached, plus userId if an avatar link set it.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("currentUrl", mWebView.getUrl());
		if (!TextUtils.isEmpty(userId)) {
			outState.putString("userId", userId);
		}

	}

	/**
	 * Set from segment 4 of an uploadHeadImg link and kept across recreation.
	 */
	private String userId;
	private String imagePath = "";
	/**
	 * Reads the arguments and returns the inflated layout; the views are wired later in findView
	 * and initUI.
	 */
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			mUrl = args.getString(EXTRA_PAGE_URL);
			if (!TextUtils.isEmpty(mUrl)) {
				mUrl = fixUrl(mUrl);
				mUrl = addDeviceIdParameter(mUrl);
			}

			mTitle = args.getString(EXTRA_PAGE_TITLE);
			isShowTitile = args.getBoolean(EXTRA_SHOW_TITLE, false);
			isShowToolbar = args.getBoolean(EXTRA_SHOW_TOOL_BAR, false);
			titileStr = args.getString(EXTRA_TITLE,"");
			isShowStatuView = args.getBoolean(EXTRA_FRAGMENT,true);
			mGotPassport = args.getBoolean(EXTRA_GET_PASSPORT, false);
			// After recreation the saved live URL replaces the argument URL. That URL already
			// carries deviceId, so it is not passed through addDeviceIdParameter again. This
			// branch only runs when arguments are present.
			if (savedInstanceState != null){
				mUrl  = savedInstanceState.getString("currentUrl");
				userId = savedInstanceState.getString("userId");
				savedUrl = mUrl;
			}
		}
		return inflater.inflate(R.layout.web_page, container, false);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (mWebView != null) {
			ViewGroup webParent = (ViewGroup) mWebView.getParent();
			if (webParent != null) {
				webParent.removeView(mWebView); // 要先从父视图中移出webview
			}
			mWebView.removeAllViews();
			mWebView.setVisibility(View.GONE);
			mWebView.stopLoading();
			mWebView.destroy();
		}
		if (mRefreshTokenWebView != null) {
			mRefreshTokenWebView.stopLoading();
			mRefreshTokenWebView.destroy();
		}
		// Pending refresh messages are removed and the handler is nulled, so a delayed
		// MSG_REFRESH_TOKEN cannot call getPassport after the web views are destroyed.
		if (mHandler != null) {
			mHandler.removeMessages(MSG_REFRESH_TOKEN);
			mHandler = null;
		}
		// Pairs with the register call in initUI; after this the onEvent methods stop receiving
		// messages.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Event-bus handler: message "22" requests a fresh ticket for the page currently shown in
	 * mWebView, not for the initial mUrl.
	 */
	public void onEvent(SecondEventBus sec) {
		if (sec.getmMsg().equals("22")) {
			getPassport(mWebView, mCurrentUrl);
		}
	}

	/**
	 * Message "0" on a ticket-backed page clears all web cookies and loads the logout URL in
	 * mWebView; pages loaded without a ticket ignore it.
	 */
	public void onEvent(FirstEventBus first) {
		if (first.getmMsg().equals("0") && mGotPassport) {
			clearCookies(getContext());
			loadUrl(UrlManageUtil.getLogoutUrl());
		}
	}

	/**
	 * Looks up the views that initUI and the web clients use; both web views must be found before
	 * initWebviewSetting runs.
	 */
	@Override
	protected void findView() {
		mWebView = (WebView) findViewById(R.id.web_view);
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		mActionBarWrapperView = findViewById(R.id.action_bar_wrapper);
		mRefreshTokenWebView = (WebView) findViewById(R.id.refresh_token_web_view); // 用于刷新token
		mProgressBar = (ProgressBar) findViewById(R.id.progress);
		mTitleLLayout = (RelativeLayout) findViewById(R.id.rlayout_titile);
		mtitleTxt = (TextView) findViewById(R.id.course_title_txt);
	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void initUI() {
		// Registration is undone in onDestroyView.
		EventBus.getDefault().register(this);
		// Remote debugging of web contents is enabled only when the app is built debuggable.
		WebView.setWebContentsDebuggingEnabled((getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
		int _statusBarHeight = 0;
		View statusView = findViewById(R.id.status);
		// The status spacer takes the real status bar height only on API 19 and later and when the
		// arguments did not turn it off; a height of 0 leaves the layout value unchanged.
		if (Build.VERSION.SDK_INT >= 19 && isShowStatuView){
			_statusBarHeight = ValueUtil.getStatusBarHeight(getContext());
		}
		if ( _statusBarHeight> 0) {
			statusView.getLayoutParams().height = _statusBarHeight;
		}
		statusView.setBackgroundColor(getResources().getColor(R.color.bg_title_bar));
		mWebView.setBackgroundColor(0xffffffff);
		mToolbar.setTitle(mTitle);
		mProgressBar.setMax(100);
		// The host activity must extend BaseActivity, because the cast throws ClassCastException
		// otherwise.
		BaseActivity activity = ((BaseActivity) getActivity());
		activity.setSupportActionBar(mToolbar);
		mToolbar.setTitleTextColor(Color.WHITE);
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				webPageGoBack();

			}

		});
		// mutate() gives this view its own copy of the drawable, so setting alpha to 0 below does
		// not change other users of the same colour resource.
		mActionBarWrapperView.setBackgroundDrawable(getResources().getDrawable(R.color.bg_title_bar).mutate());
		mToolbar.setNavigationIcon(R.drawable.icon_back_24);

		mActionBarWrapperView.getBackground().setAlpha(0); // 透明
		// Title mode priority: a non-empty extra title shows the custom title bar and hides the
		// toolbar; otherwise the toolbar flag decides; otherwise both are hidden. onPageStarted
		// later overrides this for each URL.
		if (isShowTitile && !TextUtils.isEmpty(titileStr)){
			mTitleLLayout.setVisibility(View.VISIBLE);
			mtitleTxt.setVisibility(View.VISIBLE);
			mtitleTxt.setText(titileStr);
			mActionBarWrapperView.setVisibility(View.GONE);
		}else if (isShowToolbar) {
			mActionBarWrapperView.setVisibility(View.VISIBLE);
			mTitleLLayout.setVisibility(View.GONE);
		}else {
			mTitleLLayout.setVisibility(View.GONE);
			mActionBarWrapperView.setVisibility(View.GONE);
		}

		initWebviewSetting();
		// A ticket is fetched only for logged-in users; guests load the plain URL even when
		// mGotPassport is set.
		if (mGotPassport && !MyApplication.getInstance().getNormetixBiz().userInfo.isGuest()) {
			getPassport(mWebView, mUrl);
		} else {
			loadUrl(mUrl);
		}

		if (mUrl != null && mUrl.startsWith("http")) { // 只刷新远程服务器资源的token
			// The handler reposts itself after each refresh, so refreshes repeat every 60 s while
			// the fragment is added and mGotPassport is set; once either check fails, the chain
			// stops.
			mHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					switch (msg.what) {
						case MSG_REFRESH_TOKEN:
							if (isAdded() && mGotPassport) {
								getPassport(mRefreshTokenWebView, mUrl);
								mHandler.sendEmptyMessageDelayed(MSG_REFRESH_TOKEN, REFRESH_TOKEN_INTERVAL_MS);
							}
							break;
					}
				}
			};
			mHandler.sendEmptyMessageDelayed(MSG_REFRESH_TOKEN, REFRESH_TOKEN_INTERVAL_MS);
		}
	}

	/**
	 * Each web view gets its own client, but only mWebView gets the settings below, such as
	 * JavaScript and DOM storage; the refresh view keeps its defaults.
	 */
	public void initWebviewSetting(){
		mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		mWebView.setWebViewClient(new WebViewClient());
		mWebView.setWebChromeClient(new WebChromeClient());
		mRefreshTokenWebView.setWebViewClient(new RefreshWebViewClient());
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setDomStorageEnabled(true);
		// Every load of mWebView goes to the network, whatever the arguments say about caching.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		try {
			// Hardware acceleration is requested for the whole window; any exception is swallowed
			// so that setup continues.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
						WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Keeps every redirect inside the refresh web view, so a ticket URL that redirects finishes
	 * loading there instead of being handed elsewhere.
	 */
	private class RefreshWebViewClient extends com.tencent.smtt.sdk.WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}

	private class WebViewClient extends com.tencent.smtt.sdk.WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Custom-scheme links go to accessJSOrder with the scheme prefix removed. The
			// configured back URL steps back in history or closes at the first page, and any URL
			// ending in "/null" closes the activity. Returning true stops the web view from
			// loading these. All other URLs return false so the web view loads them itself, and
			// any pending goBackUrl is cleared.
			if (url.startsWith("normetix://")){
                accessJSOrder(url.replace("normetix://", ""));
            }else if (url.equals(UrlManageUtil.getBackUrl())){
				if (mWebView.canGoBack()) {
					mWebView.goBack();
				} else {
					getActivity().finish();
				}
            }else if (url.endsWith("/null")){
				getActivity().finish();
			}else{
                goBackUrl = "";
                return false;
            }
			return true;
		}

		@Override
		public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
			super.onReceivedError(webView, errorCode, description, failingUrl);
			hideProgress();
			webView.loadUrl("about:blank");
		}

		/**
		 * Chooses which title bar to show from substrings of the starting URL. The branches are
		 * tested in order, so the first match wins, and a URL matching none shows the toolbar.
		 */
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			mCurrentUrl = url;
			if (url.contains(UrlManageUtil.getCourseCategorytUrl()) || url.contains(UrlManageUtil.getClassDetailUrl())){
				mActionBarWrapperView.setVisibility(View.VISIBLE);
				mTitleLLayout.setVisibility(View.GONE);
			}else if (url.contains(UrlManageUtil.getCourseListUrl()) || url.contains(UrlManageUtil.getCourseDetailUrl())){
				mActionBarWrapperView.setVisibility(View.GONE);
				mTitleLLayout.setVisibility(View.GONE);
			}else if (url.contains(UrlManageUtil.getMyClasstUrl())){
				mActionBarWrapperView.setVisibility(View.GONE);
				mTitleLLayout.setVisibility(View.VISIBLE);
			}else if (url.contains(UrlManageUtil.getClassListUrl()) || url.contains(UrlManageUtil.getLearnLogUrl()) || url.contains(UrlManageUtil.getCollectionUrl())){
				mActionBarWrapperView.setVisibility(View.VISIBLE);
				mTitleLLayout.setVisibility(View.GONE);
			}else if (url.contains("declareType=") || url.contains("comment")){
				mActionBarWrapperView.setVisibility(View.GONE);
				mTitleLLayout.setVisibility(View.GONE);
			}else {
				mActionBarWrapperView.setVisibility(View.VISIBLE);
				mTitleLLayout.setVisibility(View.GONE);
			}
			// Local file pages load without the progress bar.
			if (!url.startsWith("file://")) {
				showProgress();
			}

			if (mTitles != null && mTitles.containsKey(url)) {
				mToolbar.setTitle(mTitles.get(url));  // 恢复该地址之前记录的标题
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			hideProgress();
				}
	}

	private class WebChromeClient extends com.tencent.smtt.sdk.WebChromeClient {
		/**
		 * The full-screen video view and its callback while a custom view is showing; both are
		 * null otherwise.
		 */
		private View myView = null;
		private IX5WebChromeClient.CustomViewCallback myCallback = null;

		/**
		 * Sets the received title on the toolbar and remembers it under mCurrentUrl, so
		 * onPageStarted can restore it later.
		 */
		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			// One specific page title is replaced with another before it is shown.
			if (title.equals("课程")){
				title = "培育班";
			}
			mToolbar.setTitle(title);
			if (!TextUtils.isEmpty(mCurrentUrl)) {
				if (mTitles == null) {
					mTitles = new HashMap<>();
				}
				mTitles.put(mCurrentUrl, title);
			}
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE) {
				mProgressBar.setProgress(newProgress);
			}
		}

		/**
		 * These overloads all lead to openFileChooserImpl; the accept type and capture hints are
		 * ignored, and only images are offered.
		 */
		public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {

			openFileChooserImpl(uploadMsg);
		}

		public void openFileChooser(ValueCallback<Uri> uploadMsg) {
			openFileChooserImpl(uploadMsg);
		}

		@Override
		public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
			openFileChooserImpl(uploadMsg);
		}

		/**
		 * Returning true tells the web view the chooser is handled, so uploadMsg must be answered
		 * later by onActivityResult.
		 */
		@Override
		public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {
			openFileChooserImplForAndroid5(uploadMsg);
			return true;
		}

		private void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
			// The callback is stored in a fragment field, so a second chooser opened before a
			// result arrives replaces the first callback.
			mUploadMessage = uploadMsg;
			Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			i.addCategory(Intent.CATEGORY_OPENABLE);
			i.setType("image/*");
			// The fragment's startActivityForResult is used, so the result comes back to this
			// fragment's onActivityResult with FILECHOOSER_RESULTCODE.
			startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
		}


		@TargetApi(Build.VERSION_CODES.LOLLIPOP)
		private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg) {
			mUploadMessageForAndroid5 = uploadMsg;
			Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
			contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
			contentSelectionIntent.setType("image/*");

			Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
			chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
			chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");

			startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
		}

		@Override
		public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
			// A second request while a view is already showing only tells the old callback it was
			// hidden and returns; the new view is not shown and myView stays in place.
			if (myCallback != null) {
				myCallback.onCustomViewHidden();
				myCallback = null;
				return;
			}
			view.setBackgroundColor(Color.BLACK);
			long threadId = Thread.currentThread().getId();
			// The video view takes the web view's place in the same parent, and the screen is
			// forced into landscape full screen; onHideCustomView reverses these steps.
			ViewGroup parent = (ViewGroup) mWebView.getParent();
			String pname = parent.getClass().getName();
			parent.removeView(mWebView);
			parent.addView(view);
			myView = view;
			myCallback = callback;
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			fullScreen(true);
		}

		@Override
		public void onHideCustomView() {
			// Puts mWebView back into the parent that held the video view, then locks portrait
			// whatever the orientation was before.
			if (myView != null) {
				if (myCallback != null) {
					myCallback.onCustomViewHidden();
					myCallback = null;
				}
				ViewGroup parent = (ViewGroup) myView.getParent();
				parent.removeView(myView);
				parent.addView(mWebView);
				myView = null;
			}
			getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			fullScreen(false);
		}

		/**
		 * On API 16 and later, switches system UI visibility between FULLSCREEN and LAYOUT_STABLE;
		 * older versions toggle FLAG_FULLSCREEN in the window attributes instead.
		 */
		private void fullScreen(boolean on) {
			WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
			if (Build.VERSION.SDK_INT >= 16) {
				View decorView = getActivity().getWindow().getDecorView();
				if (on) {
					int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
					decorView.setSystemUiVisibility(uiOptions);
				} else {
					int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
					decorView.setSystemUiVisibility(uiOptions);
				}
			} else {
				if (on) {
					attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
				} else {
					attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
				}
				getActivity().getWindow().setAttributes(attrs);
				getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			}
		}
	}

	/**
	 * Factory that stores args for onCreateView; the keys are the EXTRA_ constants.
	 */
	public static WebPageFragment newInstance(Bundle args) {
		WebPageFragment webPageFragment = new WebPageFragment();
		webPageFragment.setArguments(args);
		return webPageFragment;
	}

	public String fixUrl(String url) {
		if (!url.startsWith("http") && !url.startsWith("file")) {
			url = String.format("http://%s", url);
		}
		return url;
	}

	/**
	 * Appends a URL-encoded deviceId parameter to the query part, before any fragment. If encoding
	 * fails, the URL is returned unchanged.
	 */
	public String addDeviceIdParameter(String url) {
		if (url == null) {
			return null;
		} else {
			try {
				String deviceId = "deviceId=" + URLEncoder.encode(new DeviceInfoUtil(getContext()).getDeviceUuid().toString(), "UTF-8");
				int hash = url.contains("#") ? url.indexOf('#') : url.length();
				String query = (url.substring(0, hash).contains("?") ? "&" : "?") + deviceId;
				url = url.substring(0, hash) + query + url.substring(hash);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			return url;
		}
	}



	/**
	 * The initial and logout loads both go through Constant.toServer, as do ticket URLs; goBackUrl
	 * targets are loaded without it.
	 */
	private void loadUrl(String url) {
		Log.e(TAG, String.valueOf(url));
		mWebView.loadUrl(Constant.toServer(url));
	}

	private void showProgress() {
		// Resets to 0 each time, so the bar for a new page starts empty.
		mProgressBar.setVisibility(View.VISIBLE);
		mProgressBar.setProgress(0);
	}

	private void hideProgress() {
		mProgressBar.setVisibility(View.GONE);
	}

	/**
	 * Runs a custom-scheme command of the form first/second/..., split on "/". The first segment
	 * picks a family of commands, the second usually picks the command, and later segments are
	 * arguments at fixed positions; length checks also decide the branch. Commands that match
	 * nothing do nothing, except in the first family, where any unmatched second segment is played
	 * as a video stream name.
	 */
	private void accessJSOrder(String urlString){
        if (urlString == null || urlString.isEmpty()){
            return;
        }
        String[] array = urlString.split("/");
        if (array == null || array.length == 0) return;
        if (array[0].equals("yunketang")){
			// 云课堂
            if (array.length >= 3 && array[1].equals("ask")){
				// Guests are sent to the login route instead of the question form; segment 2 is
				// passed as the question key.
				if (! MyApplication.getInstance().getNormetixBiz().userInfo.isGuest()) {
					Intent intent = new Intent(mContext, QuestionPublishActivity.class);
					intent.putExtra("course_question_key", array[2]);
					startActivityForResult(intent, REQUEST_CODE_NEW_QUESTION);
					getActivity().overridePendingTransition(R.anim.activity_open_enter, R.anim.activity_open_exit);
				}else{
					LPRouter.go(mContext, "login");
				}

            }
             else if (array.length >= 2 && array[1].equals("login")){
				if (! MyApplication.getInstance().getNormetixBiz().userInfo.isGuest()) {
					// A logged-in user gets a new ticket loaded into the refresh web view, not
					// into the visible page.
					getPassport(mRefreshTokenWebView, mUrl);
				}else{
					LPRouter.go(mContext, "login");
				}
            } else if (array.length >= 3 && array[1].equals("question")){
                AskQuestionQueryRequestEntity entity = new AskQuestionQueryRequestEntity();
                // Integer.valueOf throws NumberFormatException for a non-numeric id. On success
                // the first content entry is stored on the application object before the answers
                // screen opens.
                entity.setQuestionId(Integer.valueOf(array[2]));

                DataInterface.getInstance().askQuestionQuery(mContext, entity, new HttpResponse2(AskQuestionQueryResponseEntity.class) {
                    @Override
                    public void onSuccess(Object bean) {
                        if (bean instanceof AskQuestionQueryResponseEntity){
                            AskQuestionQueryResponseEntity responseEntity = (AskQuestionQueryResponseEntity)bean;
                            MyApplication.getInstance().setContentEntity(responseEntity.getContent().get(0));
                            Intent intent = new Intent(mContext, AnswersListActivity.class);
                            intent.putExtra("question_from", "question_list");
                            mContext.startActivity(intent);
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {

                    }
                });
            }else if (array.length >= 4 && array[1].equals("news")){
                // The type in segment 3 chooses the screen: 1 opens the text article and 2 the
                // picture article, while other numbers do nothing. A non-numeric type throws.
                int articleType = Integer.parseInt(array[3]);
                String articleId = array[2];
                if (articleType == 1){
                    //普通文章
                    NewsDetailActivity2.startActivity(getContext(), articleId);
                }else if (articleType == 2){
                    //图片文章
                    PicNewsDetailActivity.startActivity(getContext(), articleId);
                }
            } else if (array.length == 2 && array[1].equals("applyclass")){
				// Opens another ViewWebPage with the ticket, title and toolbar flags set and a
				// fixed title string, so that page also goes through getPassport.
				Intent i = ViewWebPage.actionView(getContext().getApplicationContext(), "", UrlManageUtil.getApplyUrl());
				i = ViewWebPage.getPassport(i);
				i = ViewWebPage.showTitle(i);
				i = ViewWebPage.showToolbar(i);
				i.putExtra(EXTRA_TITLE, "培育班");
				startActivity(i);
			} else if (array.length == 4 && array[1].equals("classroom")){
				//跳转班级聊天页面
				String classroomId = array[2];
				String chatroomId = array[3];
				goChatRoom(classroomId, chatroomId);
			} else if (array.length == 7 && array[1].equals("teacherlive")){
				//教师跳转直播，回看
				String liveClassId = array[2];
				// Segment layout for the live commands: 2 class id, 4 lesson id, 5 chatroom id, 6
				// live URL. Segment 3 is skipped for teachers but passed as the course id for
				// students.
				String lessionId = array[4];
				String chatroomId = array[5];
				goTeacherLive(liveClassId, lessionId, chatroomId, array[6]);
			} else if (array.length == 7 && array[1].equals("studentlive")){
				//学生跳转直播，回看
				String liveClassId = array[2];
				String lessionId = array[4];
				String chatroomId = array[5];
				goStudentLive(liveClassId, lessionId, chatroomId, array[3], array[6]);
			} else if (array.length == 4 && array[1].equals("wenda")){
				// Needs exactly 4 segments and a non-empty expert id in segment 3; segment 2 is
				// not read.
				if (array[3].isEmpty()){
					ToastUtil.show(mContext, "参数有误");
					return;
				}
				//跳转到专家问答详情
				ExpertDetailQueryRequestEntity entity = new ExpertDetailQueryRequestEntity();
				entity.setExpertId(Integer.parseInt(array[3]));

				// Two chained requests: the expert detail first, then a user snapshot for that
				// expert's user id. The first UserInfo returned is attached to the item before
				// ExpertDetailActivity opens. An empty content list or an empty user array ends
				// without any message.
				mDataInterface.expertDetailQuery(mContext, entity, new HttpResponse2(ExpertDetailResponseEntity.class) {
					@Override
					public void onSuccess(Object bean) {
						if (bean instanceof ExpertDetailResponseEntity ){

							final ExpertDetailResponseEntity data = (ExpertDetailResponseEntity) bean;
							if (data.getCode() == 1){
								if (data.getContent() != null && data.getContent().size() > 0) {
									final AskExpertListResponseEntity.ContentEntity item = data.getContent().get(0);
									//通过用户id去查询用户信息
									UserSnapQueryRequestEntity entity = new UserSnapQueryRequestEntity();
									entity.setUserIds(item.getUserId() + "");

									mDataInterface.userSnapQuery(mContext, entity, new HttpResponse(String.class) {
										@Override
										public void onSuccess(Object bean) {
											Gson gson = new Gson();
											UserInfo[] userInfos = gson.fromJson(bean.toString(), UserInfo[].class);
											if (userInfos != null && userInfos.length > 0) {
												item.setUserInfo(userInfos[0]);
												Intent intent = new Intent(mContext, ExpertDetailActivity.class);
												intent.putExtra("fromOf", "fromExpertAdapter");
												intent.putExtra("item", item);
												mContext.startActivity(intent);
											}
										}

										@Override
										public void onFailure(int statusCode, String errorMsg) {

										}
									});
								}
							}else{
								ToastUtil.show(mContext, "获取失败");
							}
						}else{
							ToastUtil.show(mContext, "获取失败");
						}
					}

					@Override
					public void onFailure(int statusCode, String errorMsg) {
						ToastUtil.show(mContext, statusCode + ":  " + errorMsg);
					}
				});
			} else{
                // Fallback for unmatched commands in this family: the second segment is used as a
                // stream name inside a fixed HLS playlist URL, with mediaCodec set to 0.
                Intent intent = new Intent(getActivity(), PLVideoTextureActivity.class);
                intent.putExtra("videoPath", "http://hls.media.example/yunketang/" + array[1] + "/playlist.m3u8");
                intent.putExtra("mediaCodec", 0);
                startActivity(intent);
            }

        }else if (array[0].equals("xiangnongyun")){
			// 香农云
            if (array.length >= 6 && array[1].equals("live")){
                String[] array2 = urlString.split("live");
                String url = "http:/" + array2[1];
                Intent intent = new Intent(getActivity(), PLVideoTextureActivity.class);
                intent.putExtra("videoPath", url);
                intent.putExtra("mediaCodec", 0);
                startActivity(intent);
            }
        }else if (array[0].equals("ngonline")){
			// 我们的在线系统
            if (array.length >= 6 && array[3].equals("uploadHeadImg")){
                // Stores the user id from segment 4 and opens a single-image picker with camera
                // and crop enabled.
                userId = array[4];
				ImageConfig imageConfig = new ImageConfig.Builder(new GlideLoader())
						// 状态栏颜色
						.steepToolBarColor(getResources().getColor(R.color.green))
						// 标题的背景颜色
						.titleBgColor(getResources().getColor(R.color.green))
						// 提交按钮字体的颜色
						.titleSubmitTextColor(getResources().getColor(R.color.white))
						// 标题颜色
						.titleTextColor(getResources().getColor(R.color.white))

						.steepToolBarColor(getResources().getColor(R.color.black))
						.singleSelect()
						.showCamera()
						.crop()
						.filePath("/ImageSelector/Pictures")
						.build();

				ImageSelector.open(this, imageConfig);
            }else if (array.length == 5 && array[3].equals("courseCategory")){
				// Reads the category id from segment 4 and passes it on as a string.
				String categoryID = array[4];
				Intent i = new Intent(mContext,CourseSearchActivity.class);
				i.putExtra("categoryId",categoryID);

				startActivity(i);
			}else if (array.length == 5 && array[1].equals("courseId")){
				String courseID = array[2];
				String s = array[4];
				Intent i = new Intent(mContext, CourseDetailActivity.class);
				i.putExtra("course_id", Integer.parseInt(courseID));

				startActivity(i);
			}else if (array.length == 3 && array[1].equals("article")){
				String articleID = array[2];
				NewsDetailActivity2.startActivity(mContext, articleID);
			}

        }  else if (array[0].equals("action.back")){
			// With 3 segments, the target comes URL-encoded in segment 2, so a URL containing
			// slashes survives the split. Otherwise segment 1 is used as is, for example "close".
			// A decode failure leaves no target, which means normal history back.
			if (array.length == 3){
				// 取原有跳转的链接用于跳转
				try {
					this.goBackUrl = URLDecoder.decode(array[2], "UTF-8");
				} catch (UnsupportedEncodingException e) {
					this.goBackUrl = "";
				}
			}else {
				goBackUrl = array[1];
			}

		}else if (array[0].equals("action.close")){
			getActivity().finish();
		}
    }

	/**
	 * A result that is not OK, including a cancelled chooser, answers every pending upload
	 * callback with null so the page's file input is released, and the return skips the
	 * request-code branches.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (resultCode != Activity.RESULT_OK) {
			super.onActivityResult(requestCode, resultCode, intent);
			if (mUploadMessage != null) {
				mUploadMessage.onReceiveValue(null);
				mUploadMessage = null;
			}

			if (mUploadMessageForAndroid5 != null) {
				mUploadMessageForAndroid5.onReceiveValue(null);
				mUploadMessageForAndroid5 = null;
			}

			return;
		}
		// The picked file goes back to the page that asked for it.
		Uri result = intent == null ? null : intent.getData();
		if (requestCode == FILECHOOSER_RESULTCODE && mUploadMessage != null) {
			mUploadMessage.onReceiveValue(result);
			mUploadMessage = null;
		} else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5 && mUploadMessageForAndroid5 != null) {
			// The newer callback takes an array, so a single picked file is wrapped; missing data
			// gives null.
			mUploadMessageForAndroid5.onReceiveValue(result == null ? null : new Uri[]{result});
			mUploadMessageForAndroid5 = null;
		}
	}

	/**
	 * Called by the host ViewWebPage through OnBackPressedListener, and shares webPageGoBack with
	 * the toolbar's back arrow.
	 */
	@Override
	public void onBackPressed() {
		webPageGoBack();
	}

	/**
	 * Exchanges the stored login phone and password for a ticket URL for url and loads it into the
	 * given web view. authType -10 or missing user info opens login and finishes the activity.
	 * authType -1 with credentials requests the ticket, and without them opens login. Any other
	 * authType does nothing, so on the first call the page stays unloaded.
	 */
	private void getPassport(final WebView webView, final String url) {
		UserInfoModel userInfo = MyApplication.getInstance().getNormetixBiz().userInfo;
		if (userInfo == null || userInfo.getAuthType() == -10) { //没有登录，跳转到login
			LPRouter.go(mContext, "login");
			getActivity().finish();
			ToastUtil.show(mContext, "请先登录");
		} else if (userInfo.getAuthType() == -1) {
			if (!TextUtils.isEmpty(userInfo.getLoginPhone()) && !TextUtils.isEmpty(userInfo.getPassword())) {
				TicketInfo ticket = new TicketInfo(userInfo.getLoginPhone(), userInfo.getPassword(), url);
				ServerUris.getTicket(getActivity(), ticket, new HttpResponse(String.class) {
					@Override
					public void onSuccess(Object bean) {
						// Only a String body is used; it is the URL to open and goes through
						// Constant.toServer like the other loads.
						if (bean instanceof String) {
							webView.loadUrl(Constant.toServer((String) bean));
						}
					}
					@Override
					public void onFailure(int statusCode, String errorMsg) {
						ToastUtil.show(mContext, errorMsg);
					}
				});
			} else { //手机号与密码为空跳转到登陆页面
				getActivity().finish();
				LPRouter.go(mContext, "login"); //跳转到登录页面
			}
		}
	}

	/**
	 * Removes all cookies and session cookies from the web cookie store. API 22 and later use the
	 * remove calls with no callback plus flush; older versions wrap the removal in a
	 * CookieSyncManager sync.
	 */
	public static void clearCookies(Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
			Log.e("Cookie","Using clearCookies code for API >=" + String.valueOf(Build.VERSION_CODES.LOLLIPOP_MR1));
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.removeAllCookies(null);
			cookieManager.removeSessionCookies(null);
			cookieManager.flush();
		} else {
			Log.e("Cookie","Using clearCookies code for API <" + String.valueOf(Build.VERSION_CODES.LOLLIPOP_MR1));
			CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
			cookieSyncMngr.startSync();
			CookieManager cookieManager =  CookieManager.getInstance();
			cookieManager.removeAllCookie();
			cookieManager.removeSessionCookie();
			cookieSyncMngr.stopSync();
			cookieSyncMngr.sync();
		}
	}

	/**
	 * Each chat or live entry builds its intent and then defers to actionIntetnWithHX, so the chat
	 * client is logged in before the screen opens.
	 */
	private void goChatRoom(String classroomId, String chatroomId){
		Intent intent = ChatroomActivity.actionView(mContext, chatroomId, classroomId);
		actionIntetnWithHX(intent);
	}

	private void goTeacherLive(String liveClassId, String lessionId, String chatroomId, String liveUrl){
		Intent intent = TeacherInteractionActivity.actionView(mContext, liveClassId, lessionId, "", 0, chatroomId, liveUrl);
		actionIntetnWithHX(intent);
	}

	private void goStudentLive(String liveClassId, String lessionId, String chatroomId, String courseId, String url){
		Intent intent = StudentInteractionActivity.actionView(mContext, liveClassId, lessionId, url, 0, chatroomId, courseId);
		actionIntetnWithHX(intent);
	}

	/**
	 * Starts intent at once when the chat client has a saved login. Otherwise it fetches the chat
	 * account for the current user id, logs in, and starts intent from the login success callback.
	 * A non-zero code does nothing, empty credentials show an error toast, and a login error is
	 * only logged.
	 */
	private void actionIntetnWithHX(final Intent intent){
		EMClientUtil.initEMClient(getActivity().getApplicationContext());
		if (EMClient.getInstance().isLoggedInBefore()) {
			startActivity(intent);
		}else{
			HXAccountRequestBo hxAccountRequestBo = new HXAccountRequestBo(MyApplication.getInstance().getNGUserId() + "");
			DataInterface.getInstance().getHXAccount(mContext, hxAccountRequestBo, new HttpResponse2(HXAccountRespBo.class) {
				@Override
				public void onSuccess(Object bean) {
					if (bean instanceof HXAccountRespBo){
						HXAccountRespBo data = (HXAccountRespBo)bean;
						if (data.getCode().intValue() == 0) {  //请求成功
							if (!TextUtils.isEmpty(data.getData().getHuanxinPassword()) && !TextUtils.isEmpty(data.getData().getHuanxinUser())){
								EMClient.getInstance().login(data.getData().getHuanxinUser(), data.getData().getHuanxinPassword(), new EMCallBack() {
									@Override
									public void onSuccess() {
										startActivity(intent);
									}
									@Override
									public void onProgress(int progress, String status) { }
									@Override
									public void onError(int code, String message) {
										LogUtil.e(TAG, code + message);
									}
								});
							}else{
								ToastUtil.show(mContext, getResources().getString(R.string.hx_account_error));
							}

						}
					}
				}
				@Override
				public void onFailure(int statusCode, String errorMsg) {
					ToastUtil.show(mContext, errorMsg);
				}
			});
		}
	}

	/**
	 * Shared by the toolbar arrow and the system back key. With no goBackUrl it steps back in
	 * history or finishes at the first page. With one, "close" finishes and any other value is
	 * loaded as is; the target is then cleared so it applies only once.
	 */
	private void webPageGoBack() {
		if (TextUtils.isEmpty(goBackUrl)) {
			if (mWebView.canGoBack()) {
				mWebView.goBack();
			} else {
				getActivity().finish();
			}
		}else {
			if (goBackUrl.equals("close")) {
				getActivity().finish();
			} else {
				mWebView.loadUrl(goBackUrl);
			}
			goBackUrl = "";
		}
	}

}
