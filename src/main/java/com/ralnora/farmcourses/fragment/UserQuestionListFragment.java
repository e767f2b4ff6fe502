/*
 * Shows the current user's questions in a list that pages on its own as you scroll and reloads
 * when pulled down. The questionType argument picks the query: 1 calls concernQuestionList, 2
 * filters askQuestionList by the questioner's user id, and any other value filters askQuestionList
 * by the answerer's user id. initUI wires the list, footer and adapter, then asks getData for page
 * 1. Scrolling near the end requests currentPage + 1, and pull-to-refresh requests page 1 again.
 * The request callbacks share hasMore, currentPage and isLoading with the scroll listener, which
 * reads them to skip overlapping or pointless requests. QuestionAdapter draws each row and opens
 * AnswersListActivity on tap.
 */
package com.ralnora.farmcourses.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.activity.AnswersListActivity;
import com.ralnora.farmcourses.adapter.QuestionListImageAdapter;
import com.ralnora.farmcourses.app.MyApplication;
import com.ralnora.farmcourses.entity.entity.ContentEntity;
import com.ralnora.farmcourses.entity.entity.QuestionInfo;
import com.ralnora.farmcourses.entity.entity.UserInfoQueryResponse;
import com.ralnora.farmcourses.entity.request.AskQuestionListRequestEntity;
import com.ralnora.farmcourses.entity.request.ConcernQuestionListRequestEntity;
import com.ralnora.farmcourses.entity.request.MemberInfoQueryRequestEntity;
import com.ralnora.farmcourses.entity.response.AskQuestionListResponseEntity;
import com.ralnora.farmcourses.entity.response.ConcernQuestionListResponseEntity;
import com.ralnora.farmcourses.fragment.base.BaseFragment;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.ValueUtil;
import com.ralnora.farmcourses.util.http.HttpResponse;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ralnora.farmcourses.widget.FooterView;
import com.ralnora.farmcourses.widget.NoScrollGridView;
import com.ralnora.farmcourses.widget.refresh.RefreshView;

import java.util.ArrayList;
import java.util.List;

public class UserQuestionListFragment extends BaseFragment {
    /**
     * Pull-to-refresh wrapper; the actual ListView comes from getRefreshableView(), which takes
     * the footer and scroll listener.
     */
    private RefreshView listView;
    private FooterView footerView;
	/**
	 * Read from the fragment arguments in initUI; it picks both the request in getData and the row
	 * layout in QuestionAdapter.getItemViewType.
	 */
	private int questionType;

	/**
	 * 1 while more pages may exist, 0 once an empty page or a failure has been seen; only a
	 * successful page 1 sets it back to 1.
	 */
	private int hasMore = 1;
	/**
	 * Last page that loaded successfully; failures leave it unchanged, so the next scroll asks for
	 * the same following page again.
	 */
	private int currentPage = 1;
	/**
	 * Set before every request and cleared in its callbacks, so the scroll listener, which fires
	 * many times per fling, sends one page request at a time.
	 */
	private Boolean isLoading = false;

    /**
     * Stores the type in the arguments Bundle rather than a field, because Android keeps fragment
     * arguments when it re-creates the fragment, while fields set on a new instance would be lost.
     */
    public static UserQuestionListFragment newInstance(int questionType) {
        Bundle args = new Bundle();
        args.putInt("questionType", questionType);
        UserQuestionListFragment fragment = new UserQuestionListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_user_question_list, container, false);
        return rootView;
    }

    @Override
    protected void findView() {
        // initUI needs both views made here, so findView must run before initUI.
        listView = (RefreshView) findViewById(R.id.refresh_view);
        footerView = new FooterView(mContext);
        footerView.setBackgroundResource(R.color.white);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initUI() {
        // getArguments() is only non-null when the fragment was built through newInstance or had
        // arguments set some other way.
        questionType = getArguments().getInt("questionType");

        int px = ValueUtil.dp2px(8, mContext);
        footerView.setPadding(px, px, px, px);
        // The footer is added before setAdapter further down; older ListView versions require
        // footers to exist before an adapter is set.
        listView.getRefreshableView().addFooterView(footerView);
        listView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Starts loading when fewer than about four items lie beyond the visible window.
                // For example, with first 10, visible 8 and total 21, 18 > 17 triggers page
                // currentPage + 1. totalItemCount also counts the footer row.
                if (firstVisibleItem + visibleItemCount > totalItemCount - 4
                        && !isLoading && hasMore == 1) {
                    getData(currentPage + 1);
                }
            }
        });
        // Created before the first getData call, because the callbacks there call clear and addAll
        // on it.
        questionAdapter = new QuestionAdapter(mContext);
        listView.setOnRefreshListener(new RefreshView.OnRefreshingListener() {

            @Override
            public void onRefresh() {
                // Refresh always reloads from page 1 and does not check isLoading; the page-1
                // success then clears the old rows and sets hasMore back to 1.
                getData(1);

            }
        });
		listView.setAdapter(questionAdapter);
		currentPage = 1;
		// Starts the first load; clear() on this page's success creates the adapter's backing
		// list.
		getData(currentPage);

    }

    /**
     * 1: 我关注的，2：我提问的，其他：我回答的
     */

    private void getData(final int page) {
        // Marks a request in flight and shows the loading footer before any of the three branches
        // sends its request.
        isLoading = true;
        footerView.setText(R.string.loading, true);
        if (questionType == 1) {
            ConcernQuestionListRequestEntity rq = new ConcernQuestionListRequestEntity();
            rq.setUserId(MyApplication.getInstance().getNGUserId());
            rq.setPageNum(page);
            // All three branches ask for 20 items per page. The end of the data is only known once
            // a later request comes back empty (or with error code 109 in branches 2 and 3).
            rq.setPageSize(20);
            mDataInterface.concernQuestionList(mContext, rq, new HttpResponse2(ConcernQuestionListResponseEntity.class) {
                @Override
                public void onSuccess(Object bean) {
                    // A null content list ends the refresh without touching the rows, hasMore or
                    // currentPage.
                    if (bean instanceof ConcernQuestionListResponseEntity) {
                        ConcernQuestionListResponseEntity entity = (ConcernQuestionListResponseEntity) bean;
                        if (entity.getContent() == null) {
                            isLoading = false;
                            listView.onRefreshComplete();
                            return;
                        }
                        // Page 1 replaces the rows instead of appending, which is how
                        // pull-to-refresh drops stale data.
                        if (page == 1) {
                            questionAdapter.clear();
                            hasMore = 1;
                        }
                        // Each QuestionInfo is copied field by field into a ContentEntity, because
                        // QuestionAdapter.getView casts every row to ContentEntity.
                        List<ContentEntity> list = new ArrayList<>();
                        for (QuestionInfo questionInfo : entity.getContent()) {

                            ContentEntity contentEntity = new ContentEntity();
                            contentEntity.setQuestionTitle(questionInfo.getQuestionTitle());

                            contentEntity.setContentList(new ArrayList<ContentEntity.ContentListEntity>());
                            // Only the IP address, media list and question text of each content
                            // entry are carried over; any other field of
                            // QuestionInfo.ContentListEntity is dropped.
                            for (QuestionInfo.ContentListEntity contentListEntity : questionInfo.getContentList()) {
                                ContentEntity.ContentListEntity contentListEntity1 = new ContentEntity.ContentListEntity();
                                contentListEntity1.setIpAddress(contentListEntity.getIpAddress());
                                contentListEntity1.setMediaList(contentListEntity.getMediaList());
                                contentListEntity1.setQuestionContent(contentListEntity.getQuestionContent());
                                contentEntity.getContentList().add(contentListEntity1);
                            }

                            contentEntity.setAnswerCount(questionInfo.getAnswerCount());
                            contentEntity.setUserFavoriteCount(questionInfo.getUserFavoriteCount());
                            contentEntity.setCreateTime(questionInfo.getCreateTime());
                            contentEntity.setQuestionStatus(questionInfo.getQuestionStatus());
                            contentEntity.setStatus(questionInfo.getStatus());
                            contentEntity.setAnswerList(questionInfo.getAnswerList());
                            contentEntity.setPublicStatus(questionInfo.getPublicStatus());
                            contentEntity.setQuestionId(questionInfo.getQuestionId());
                            list.add(contentEntity);
                        }
                        questionAdapter.addAll(list);
                        // An empty page is the only signal here that the data has ended. A full
                        // last page therefore costs one extra request that returns nothing.
                        if (entity.getContent().size() == 0) {
                            hasMore = 0;
                        }
                        if (hasMore == 1) {
                            footerView.setText(R.string.loading, true);
                        } else if (hasMore == 0 && questionAdapter.getCount() != 0) {
                            footerView.setText(R.string.nothing_more, false);
                        }
                        isLoading = false;
                    }
                    listView.onRefreshComplete();
                    // Recorded after the rows are added, so the next scroll request asks for page
                    // + 1.
                    currentPage = page;
                }

                // On failure, hasMore and currentPage stay as they were, so a later scroll retries
                // the same page.
                @Override
                public void onFailure(int errorCode, String errorInfo) {
                    isLoading = false;
                    listView.onRefreshComplete();
                }
            });
        } else if (questionType == 2) {
            AskQuestionListRequestEntity rq = new AskQuestionListRequestEntity();
            rq.setOrderBy("LATEST");
            rq.setPageNum(page);
            rq.setPageSize(20);
            // The status filter is sent as this single literal string; how the server reads it is
            // decided by the server.
            rq.setQuestionStatus("OPEN OR ISSUE OR CLOSE");
            rq.setQuestionUserId(MyApplication.getInstance().getNGUserId());
            mDataInterface.askQuestionList(mContext, rq, new HttpResponse2(AskQuestionListResponseEntity.class) {
                @Override
                public void onSuccess(Object bean) {
                    if (bean instanceof AskQuestionListResponseEntity) {
                        AskQuestionListResponseEntity entity = (AskQuestionListResponseEntity) bean;
                        if (page == 1) {
                            questionAdapter.clear();
                            hasMore = 1;
                        }
                        // Here null and empty content both end paging. Unlike branch 1, isLoading
                        // is still cleared afterwards and the footer is updated.
                        if (entity.getContent() == null || entity.getContent().size() == 0)
                            hasMore = 0;
                        else
                            questionAdapter.addAll(entity.getContent());
                        if (hasMore == 1) {
                            footerView.setText(R.string.loading, true);
                        } else if (hasMore == 0 && questionAdapter.getCount() != 0) {
                            footerView.setText(R.string.nothing_more, false);
                        }
                        isLoading = false;
                    }
                    listView.onRefreshComplete();

                    currentPage = page;
                }

                @Override
                public void onFailure(int errorCode, String errorInfo) {
                    // Error code 109 is treated as "no more pages". With rows already shown, the
                    // footer shows the end-of-list text.
                    if (errorCode == 109) {
                        hasMore = 0;
                    }
                    if (errorCode == 109 && questionAdapter.getCount() != 0) {
                        footerView.setText("没有更多了", false);
                    } else {
                        ToastUtil.debug(mContext, "error" + errorCode + ":" + errorInfo);
                        footerView.setText("加载失败，请尝试下拉刷新", false);
                        hasMore = 0;
                    }
                    listView.onRefreshComplete();
                    isLoading = false;
                }
            });
        } else {
            AskQuestionListRequestEntity rq = new AskQuestionListRequestEntity();
            rq.setOrderBy("LATEST");
            rq.setPageNum(page);
            rq.setPageSize(20);
            // Unlike branch 2, the user id is sent as a string through answerUserIdMy, and no
            // status filter is set.
            rq.setAnswerUserIdMy(MyApplication.getInstance().getNGUserId() + "");
            mDataInterface.askQuestionList(mContext, rq, new HttpResponse2(AskQuestionListResponseEntity.class) {
                @Override
                public void onSuccess(Object bean) {
                    if (bean instanceof AskQuestionListResponseEntity) {
                        AskQuestionListResponseEntity entity = (AskQuestionListResponseEntity) bean;
                        if (page == 1) {
                            questionAdapter.clear();
                            hasMore = 1;
                        }
                        if (entity.getContent() == null || entity.getContent().size() == 0)
                            hasMore = 0;
                        else
                            questionAdapter.addAll(entity.getContent());
                        if (hasMore == 1) {
                            footerView.setText(R.string.loading, true);
                        } else if (hasMore == 0 && questionAdapter.getCount() != 0) {
                            footerView.setText(R.string.nothing_more, false);
                        }
                        isLoading = false;
                    }
                    listView.onRefreshComplete();

                    currentPage = page;
                }

                @Override
                public void onFailure(int errorCode, String errorInfo) {
                    // Same error handling as branch 2: code 109 means the end of the data, and
                    // other codes show the failure footer and stop paging.
                    if (errorCode == 109) {
                        hasMore = 0;
                    }
                    if (errorCode == 109 && questionAdapter.getCount() != 0) {
                        footerView.setText("没有更多了", false);
                    } else {
                        ToastUtil.debug(mContext, "error" + errorCode + ":" + errorInfo);
                        footerView.setText("加载失败，请尝试下拉刷新", false);
                        hasMore = 0;
                    }
                    listView.onRefreshComplete();
                    isLoading = false;
                }
            });
        }
    }

    private QuestionAdapter questionAdapter;

    /**
     * Keeps its own list of rows in mList; getData fills it through clear and addAll.
     */
    public class QuestionAdapter extends BaseAdapter {
		private Context mContext;
		private List mList;
		private LayoutInflater mInflater;

		public QuestionAdapter(Context context) {
			this.mContext = context;
			mInflater = LayoutInflater.from(context);
		}

		public void setList(List list) {
			this.mList = list;
		}

		/**
		 * Returns the position rather than the row object, so callers that need the ContentEntity
		 * must read mList themselves, as getView does.
		 */
		public Object getItem(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			// Must stay 2 and above both type constants, because ListView keeps a recycle pool for
			// each type index from 0 to count - 1.
			return 2;
		}

		public long getItemId(int position) {
			return position;
		}

		public void clear() {
			// Makes a new list instead of emptying the old one, so this is also where mList is
			// first created.
			mList = new ArrayList<>();
			notifyDataSetChanged();
		}

		/**
		 * Requires mList to exist already, which clear() guarantees on the first page-1 success.
		 * The return value is the backing list itself.
		 */
		public List addAll(List list) {
			// Notifies the list so it redraws with the appended rows.
			mList.addAll(list);
			notifyDataSetChanged();
			return mList;
		}

		public int getCount() {
			// Null-safe so the ListView can ask for a count before the first response arrives.
			return mList != null ? mList.size() : 0;
		}

		@Override
		public int getItemViewType(int position) {
			// The type depends only on questionType, not on the position, so every row in one
			// fragment uses the same layout: an image grid for types 1 and 2, plain text with a
			// name for the rest.
			return (questionType == 2 || questionType == 1) ? IMAGE_TYPE
					: NONE_IMAGE_TYPE;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder_no_image = null;
			ViewHolder2 holder_image = null;
			int type = getItemViewType(position);
			// A new row inflates the layout for its type and stores its holder in the view tag. A
			// recycled row reads the holder back, which is safe because ListView only hands back
			// views of the same type.
			if (convertView == null) {
				switch (type) {
				case IMAGE_TYPE:
					holder_image = new ViewHolder2();
					convertView = mInflater.inflate(
							R.layout.list_item_question_with_img, parent, false);
					holder_image.questionTitileTxt = (TextView) convertView
							.findViewById(R.id.txt_question_titile);
					holder_image.questionDetialTxt = (TextView) convertView
							.findViewById(R.id.txt_question_detial);
					holder_image.imgs = (NoScrollGridView) convertView
							.findViewById(R.id.images);
					holder_image.answerCountTxt = (TextView) convertView
							.findViewById(R.id.txt_answer_count);
					holder_image.concernCountTxt = (TextView) convertView
							.findViewById(R.id.txt_concern_count);
					convertView.setTag(holder_image);
					break;
				case NONE_IMAGE_TYPE:
					holder_no_image = new ViewHolder();
					convertView = mInflater.inflate(R.layout.list_item_question,
							parent, false);
					holder_no_image.askerTxt = (TextView) convertView
							.findViewById(R.id.txt_asker);
					holder_no_image.questionTitileTxt = (TextView) convertView
							.findViewById(R.id.txt_question_titile);
					holder_no_image.questionDetialTxt = (TextView) convertView
							.findViewById(R.id.txt_question_detial);
					convertView.setTag(holder_no_image);
					break;
				}
			} else {
				switch (type) {
				case IMAGE_TYPE:
					holder_image = (ViewHolder2) convertView.getTag();
					break;
				case NONE_IMAGE_TYPE:
					holder_no_image = (ViewHolder) convertView.getTag();
					break;
				}
			}

			final ContentEntity question = (ContentEntity) mList.get(position);

			switch (type) {
			case IMAGE_TYPE:
				holder_image.questionTitileTxt.setText(question
						.getQuestionTitle());
				// The detail text and image grid are reset first, so a recycled view does not keep
				// the previous row's text or images when this question has none.
				holder_image.questionDetialTxt.setText("");
				holder_image.imgs.setVisibility(View.GONE);
				if (question.getContentList() != null
						&& question.getContentList().size() > 0) {

					if (question.getContentList().get(0)
							.getQuestionContent() != null) {
						holder_image.questionDetialTxt.setText(question
								.getContentList().get(0).getQuestionContent());
					}
					if (question.getContentList().get(0).getMediaList() != null) {
						if (question.getContentList().get(0).getMediaList()
								.size() > 0) {
							List<String> filePath_list = question.getContentList()
									.get(0).getMediaList();
							// at most three thumbnails per item
							if (filePath_list.size() > 3) {
								// subList gives a view of the first three paths; for example, five
								// media paths show only the first three.
								filePath_list = filePath_list.subList(0, 3);
							}
							holder_image.imgs.setVisibility(View.VISIBLE);
							holder_image.imgs
									.setAdapter(new QuestionListImageAdapter(
											mContext, filePath_list));
						} else {
							holder_image.imgs.setVisibility(View.GONE);
						}
					} else {
						holder_image.imgs.setVisibility(View.GONE);
					}
				}
				holder_image.answerCountTxt.setText(question.getAnswerCount()
						+ "回答");
				holder_image.concernCountTxt.setText(question
						.getUserFavoriteCount() + "关注");
				break;
			case NONE_IMAGE_TYPE:
				holder_no_image.questionTitileTxt.setText(question
						.getQuestionTitle());
				holder_no_image.questionDetialTxt.setText("");
				if (question.getContentList() != null
						&& question.getContentList().size() > 0) {

					if (question.getContentList().get(0)
							.getQuestionContent() != null) {
						holder_no_image.questionDetialTxt.setText(question
								.getContentList().get(0).getQuestionContent());
					}
				}
				// Asks for member info using the logged-in user's id, not a value taken from the
				// question, each time a plain-text row is bound.
				MemberInfoQueryRequestEntity requestEntity = new MemberInfoQueryRequestEntity();
				requestEntity.setUserFrom(1);
				requestEntity.setStoreId(22);
				requestEntity.setUserId(MyApplication.getInstance()
						.getNGUserId());
                // Copied into a final local so the async callback can write the name into the
                // holder that was bound here.
                final ViewHolder finalHolder_no_image = holder_no_image;
                mDataInterface.memberInfoQuery(mContext, requestEntity, new HttpResponse(
                        UserInfoQueryResponse.class) {
                    @Override
                    public void onSuccess(Object bean) {
                        if (bean instanceof UserInfoQueryResponse) {
                            UserInfoQueryResponse entity = (UserInfoQueryResponse) bean;
                            String askerName = "";
                            // fall back to the login phone when no user name is set
                            if (entity.getUserInfoBean().getUserName()
                                    .equals("")) {
                                askerName = entity.getUserRegBean()
                                        .getUserLoginPhone();
                            } else {
                                askerName = entity.getUserInfoBean()
                                        .getUserName();
                            }
                            // The chosen name, or the login phone when the name is empty, is
                            // written only on success; on failure the field keeps whatever text it
                            // had.
                            finalHolder_no_image.askerTxt.setText(askerName);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorInfo) {

                    }
                });
                break;
            }

            // Set on every bind so the listener always captures the question now shown in this
            // possibly recycled view.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    // The question reaches AnswersListActivity through the application object,
                    // while the intent only carries the two string extras.
                    MyApplication.getInstance().setContentEntity(question);
                    Intent i = new Intent(mContext, AnswersListActivity.class);
                    i.putExtra("question_from", "question_list");
                    i.putExtra("question_list", "MY");
                    mContext.startActivity(i);
                }
            });

            return convertView;
        }

    }

    /**
     * These values are the type indexes returned by getItemViewType, and both must stay below
     * getViewTypeCount().
     */
    static final int NONE_IMAGE_TYPE = 1;
    static final int IMAGE_TYPE = 0;

    /**
     * Holder for the plain-text layout; askerTxt is filled later by the member-info callback.
     */
    public class ViewHolder {
        public TextView askerTxt;
        public TextView questionTitileTxt;
        public TextView questionDetialTxt;
    }

    /**
     * Holder for the image layout, with the thumbnail grid and the answer and follower counts.
     */
    public class ViewHolder2 {
        public TextView questionTitileTxt;
        public TextView questionDetialTxt;
        public NoScrollGridView imgs;
        public TextView answerCountTxt;
        public TextView concernCountTxt;
    }

}
