/*
 * Shows the user's signed-up courses as a list that loads 20 rows per page, by pull-to-refresh and
 * by scrolling near the bottom. getData sends a request, and its callback merges the reply into
 * the adapter and sets the footer text. The fields hasMore, page, isLoading and requestSeq are
 * shared by the scroll listener, both callbacks and the EventBus handlers. initUI uses the list
 * and footer created in findView, so findView must run first.
 */
package com.ralnora.farmcourses.trainingclass.view;

import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.base.BaseActivity;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.entity.event.NetworkEventBus;
import com.ralnora.farmcourses.entity.event.SecondEventBus;
import com.ralnora.farmcourses.entity.request.CommonClassRequest;
import com.ralnora.farmcourses.entity.response.CommonClassResponseEntity;
import com.ralnora.farmcourses.trainingclass.adapter.SignUpClassAdapter;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.ValueUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ralnora.farmcourses.widget.FooterView;
import com.ralnora.farmcourses.widget.TitleBar;
import com.ralnora.farmcourses.widget.refresh.RefreshView;
import com.ypy.eventbus.EventBus;

/**
 * 已报课程
 * 
 */
public class SignUpClassActivity extends BaseActivity {

	private TitleBar titleBar;
	private SignUpClassAdapter adapter;
	/**
	 * A value of 1 lets scrolling request the next page, and 0 stops it. It is set to 0 by an
	 * empty page or by any failure, and set back to 1 only by a page-1 reply.
	 */
	private int hasMore = 1;
	/**
	 * Holds the last page whose success reply was handled, so scrolling asks for page + 1.
	 */
	private int page = 1;
	private FooterView footerView;
    private RefreshView listView ;// 显示课程列表
    private TextView hintTxt;// 无内容时提示文字
	
    /**
     * Set at the start of each getData call and cleared in the callbacks, so the scroll listener
     * does not send overlapping requests.
     */
    private Boolean isLoading = false;
	/**
	 * Number of the most recent request; replies to older requests are ignored.
	 */
	private int requestSeq = 0;

	@Override
	protected void findView() {
		setContentView(R.layout.activity_sign_up_class);
		// Registering here enables the two onEvent handlers. onDestroy undoes it.
		EventBus.getDefault().register(this);
		hintTxt = (TextView) findViewById(R.id.hint_txt);
        
		listView = (RefreshView) this.findViewById(R.id.common_class_list);
		// Created here, but added to the list only in initUI.
		footerView = new FooterView(this);
		titleBar = (TitleBar) findViewById(R.id.title_bar);

	}

	@Override
	protected void initListener() {
		listView.setOnRefreshListener(new RefreshView.OnRefreshingListener() {

			@Override
			public void onRefresh() {
				// Pulling to refresh always asks for page 1, whose reply clears the adapter and
				// resets hasMore.
				getData(1);
			}
		});

        listView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// 如果到了最后一个
				if ((firstVisibleItem + visibleItemCount) > totalItemCount - 4) { // 预留4个
					if (!isLoading && hasMore == 1) {
						getData(page + 1);
					}
				}
			}

		});
		
		titleBar.setLeftButtonOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
			}
			
		});

	}

	@Override
	protected void initUI() {

		int footerViewPadding = ValueUtil.dp2px(8, this);

		footerView.setPadding(footerViewPadding, footerViewPadding,
				footerViewPadding, footerViewPadding);

		footerView.setBackgroundResource(R.color.white);

        listView.getRefreshableView().addFooterView(footerView);

		adapter = new SignUpClassAdapter(this);
        listView.setAdapter(adapter);

		getData(page);
	}
	
	private void getData(final int page) {
		isLoading = true;
		// Each call takes a new number, and callbacks whose number is no longer current return at
		// once, so a refresh started during a scroll load wins.
		final int seq = ++requestSeq;
		footerView.setText(R.string.loading, true);
		CommonClassRequest entity = new CommonClassRequest(
				MyApplication.getInstance().getNGUserId() + "");
		entity.setPage(page);
		entity.setPage_size(20);
		mDataInterface.getCommonClass(this, entity,
				new HttpResponse2(CommonClassResponseEntity.class) {

					@Override
					public void onSuccess(Object bean) {
						if (seq != requestSeq) {
							return;
						}
						if (bean instanceof CommonClassResponseEntity) {
							CommonClassResponseEntity entity = (CommonClassResponseEntity) bean;

							// A page-1 reply replaces the list instead of appending to it.
							if (page == 1) {
								adapter.clear();
								hasMore = 1;
							}

							if (entity.getData() != null) {
								adapter.addAll(entity.getData());
							}
							if (adapter.getCount() != 0) {
								footerView.setVisibility(View.VISIBLE);
								hintTxt.setVisibility(View.GONE);
							}
							// A missing or empty page marks the end. A full page of 20 leaves
							// hasMore at 1, so one more request is needed to find the end.
							if (entity.getData() == null
									|| entity.getData().size() == 0) {
								hasMore = 0;
							}

							if (hasMore == 1) {
								footerView.setText(R.string.loading, true);
							} else if (hasMore == 0) {
								// The footer tells the end of a non-empty list apart from having
								// no courses at all.
								if (adapter.getCount() != 0) {
									footerView.setText(R.string.nothing_more, false);
								} else {
									footerView.setText(R.string.nothing, false);
								}
							}
							isLoading = false;
						}
						listView.onRefreshComplete();
						// Set outside the type check, so any current success moves the page on.
						SignUpClassActivity.this.page = page;
					}

					@Override
					public void onFailure(int statusCode, String errorMsg) {
						if (seq != requestSeq) {
							return;
						}

						// Status 109 ends paging. If rows are already shown, only the footer text
						// changes. Any other status, or 109 with an empty list, hides the footer,
						// shows the hint text and also ends paging.
						if (statusCode == 109) { 
							hasMore = 0;
						}

						if((statusCode == 109) && (adapter.getCount() != 0)){
							footerView.setText("没有更多了", false);
						}else{
							ToastUtil.debug(SignUpClassActivity.this, "error"
									+ statusCode + ":" + errorMsg);

							footerView.setVisibility(View.GONE);
							hintTxt.setVisibility(View.VISIBLE);
							hasMore = 0;
						}
						listView.onRefreshComplete();
						
						isLoading = false;
					}
				});
	}

	public void onEvent(NetworkEventBus eventBus) {
		// Message 1 reloads page 1 only when the list is empty. A list with content is left as it
		// is.
		if (eventBus.getmMsg() == 1 && adapter.getCount() == 0) {
			getData(1);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	public void onEvent(SecondEventBus sec) {
		// Message "22" clears the list and reloads from page 1.
		if (sec.getmMsg().equals("22")) {
			adapter.clear();
			page = 1;
			getData(page);
		}

	}
}
