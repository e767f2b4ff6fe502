/*
 * Shows the current user's messages as a paged list, ten per page, and fetches the next page when
 * scrolling nears the end. getData is the single loader: page 1 clears the adapter and resets
 * hasMore, and later pages append. isLoading blocks overlapping requests, and page records the
 * last page that loaded successfully. The footer text follows hasMore and the adapter count.
 */
package com.ralnora.farmnews.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralnora.farmnews.R;
import com.ralnora.farmnews.activity.base.BaseActivity;
import com.ralnora.farmnews.adapter.MessageListAdapter;
import com.ralnora.farmnews.app.MyApplication;
import com.ralnora.farmnews.entity.request.MessageListRequestEntity;
import com.ralnora.farmnews.entity.response.UserMessageListResponseEntity;
import com.ralnora.farmnews.util.ToastUtil;
import com.ralnora.farmnews.util.ValueUtil;
import com.ralnora.farmnews.util.http.HttpResponse2;
import com.ralnora.farmnews.widget.FooterView;

public class MessageActivity extends BaseActivity {

	private ListView messageListView;
	MessageListAdapter mAdapterMessage;

	FooterView footerView;
	int page = 1;// 当前页
	/**
	 * 1 lets scrolling request more pages and 0 stops it. It starts at 0 and becomes 1 only after
	 * page 1 succeeds, so no scroll load can start before the first page arrives.
	 */
	int hasMore;
	Boolean isLoading = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void findView() {
		setContentView(R.layout.activity_message);
		messageListView = (ListView) findViewById(R.id.list_message);
	}

	@Override
	protected void initListener() {
		messageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int i, long l) {

			}
		});
	}

	@Override
	protected void initUI() {
		footerView = new FooterView(mContext);
		int padding = ValueUtil.dp2px(8, mContext);
		footerView.setPadding(padding, padding, padding, padding);

		mAdapterMessage = new MessageListAdapter(mContext);
		messageListView.setAdapter(mAdapterMessage);
		messageListView.addFooterView(footerView);
		messageListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
								 int visibleItemCount, int totalItemCount) {
				// The list's item count includes the footer row. With the first visible row at 5,
				// eight rows visible and 16 in total, 13 > 12, so the next page is requested.
				if (firstVisibleItem + visibleItemCount > totalItemCount - 4
						&& !isLoading && hasMore == 1) {
					getData(page + 1);
				}
			}
		});
		getData(1);
	}

	final void getData(final int pageNum) {
		isLoading = true;
		footerView.setText(R.string.loading, true);
		MessageListRequestEntity request = new MessageListRequestEntity();
		request.setUserId(MyApplication.getInstance().getUserId());
		request.setAppCode("ASK");
		request.setPageNum(pageNum);
		request.setPageSize(10);
		mDataInterface.userMessageList(mContext, request, new HttpResponse2(
				UserMessageListResponseEntity.class) {
			@Override
			public void onSuccess(Object content) {
				if (content instanceof UserMessageListResponseEntity) {
					if (pageNum == 1) {
						mAdapterMessage.clear();
						hasMore = 1;
					}
					UserMessageListResponseEntity response = (UserMessageListResponseEntity) content;
					if (response.getContent() != null
							&& response.getContent().size() > 0) {
						mAdapterMessage.addAll(response.getContent());// 添加加载更新的数据
					}
					// Only an empty page ends paging, so a final short page still leaves hasMore
					// at 1 and one more request is made that comes back empty.
					if (response.getContent() == null
							|| response.getContent().size() == 0)
						hasMore = 0;

					if (hasMore == 1)
						footerView.setText(R.string.loading, true);
					else if (hasMore == 0
							&& mAdapterMessage.getCount() != 0)
						footerView.setText(R.string.nothing_more, false);
					// An empty adapter overrides the footer text set above.
					if (mAdapterMessage.getCount() == 0)
						footerView.setText("\u6682\u65e0\u6d88\u606f", false);
					isLoading = false;
					page = pageNum;
				}
			}

			@Override
			public void onFailure(int errorCode, String errorMsg) {
				// Error 109 ends paging. If messages are already shown, the footer shows a fixed
				// end text; otherwise, as with any other error, a debug toast appears and the
				// footer shows a failure text.
				if (errorCode == 109)
					hasMore = 0;

				if (errorCode == 109 && mAdapterMessage.getCount() != 0) {
					footerView.setText("\u6ca1\u6709\u66f4\u591a\u4e86", false);
				} else {
					ToastUtil.debug(mContext, "error"
							+ errorCode + ":" + errorMsg);
					footerView.setText("\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u5c1d\u8bd5\u4e0b\u62c9\u5237\u65b0", false);
					hasMore = 0;
				}
				// isLoading is cleared on every failure, but hasMore is left at 0 in every case,
				// so scrolling starts no further loads.
				isLoading = false;
			}
		});
	}
}
