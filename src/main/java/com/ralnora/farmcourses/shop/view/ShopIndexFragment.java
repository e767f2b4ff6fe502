/*
 * Shows a paged, pull-to-refresh shop product list, fetched eight items per page. Page 1 is loaded
 * once, the first time the fragment is both visible to the user and has its views built. Later
 * pages are appended as the user scrolls near the end. Each request carries a sequence number, and
 * callbacks from any older request are dropped, so a refresh that overlaps a page load wins. Page
 * 1 replaces the adapter's contents while later pages append. hasMore and the footer text control
 * whether scrolling fetches again, and tapping the error layout restarts from page 1.
 */
package com.ralnora.farmcourses.shop.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.ralnora.farmcourses.R;
import com.ralnora.farmcourses.fragment.base.BaseFragment;
import com.ralnora.farmcourses.shop.adapter.WDProductListAdapter;
import com.ralnora.farmcourses.shop.model.WDProductListRequestBo;
import com.ralnora.farmcourses.shop.model.WDProductListResponseBo;
import com.ralnora.farmcourses.statistical.view.widget.LoadingView;
import com.ralnora.farmcourses.util.ToastUtil;
import com.ralnora.farmcourses.util.ValueUtil;
import com.ralnora.farmcourses.util.http.HttpResponse2;
import com.ralnora.farmcourses.widget.FooterView;
import com.ralnora.farmcourses.widget.refresh.RefreshView;

public class ShopIndexFragment extends BaseFragment {

    private RefreshView productListView;
    private WDProductListAdapter productListAdapter;
    private FooterView footerView;
    private LoadingView loadingView;
    /**
     * 1 when the last success reported items beyond the loaded pages, 0 otherwise; only
     * scroll-triggered loads check it.
     */
    private int hasMore;
    /**
     * Last page that loaded successfully. It only changes in onSuccess, so a failed next-page
     * request leaves it as is, and the next scroll asks for the same page again.
     */
    private int page = 1;
    /**
     * True while a request is in flight. It blocks duplicate scroll loads, but refresh and
     * error-retry call getData without checking it.
     */
    private Boolean isLoading = false;
    /**
     * Incremented per request; only the latest request's callbacks are applied.
     */
    private int requestSeq = 0;
    /**
     * Makes the first load happen once, whichever of initUI or setUserVisibleHint sees the
     * fragment visible first.
     */
    private Boolean isInit = false;

    public ShopIndexFragment() {
        hasMore = 0;
    }

    public static ShopIndexFragment newInstance() {
        ShopIndexFragment fragment = new ShopIndexFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shop_index, container, false);
    }

    @Override
    protected void findView() {
        productListView = (RefreshView) findViewById(R.id.list_product);
        // Built in code and attached in initUI; setUserVisibleHint treats a non-null footer as
        // proof that the views exist.
        footerView = new FooterView(mContext);
        footerView.setBackgroundResource(R.color.white);
        loadingView = (LoadingView) findViewById(R.id.loading_view);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initUI() {
        loadingView.setOnErrorLayoutClickListener(new LoadingView.OnErrorLayoutClickListener() {
            @Override
            public void onErrorLayoutClick() {
                loadingView.startLoading();
                page = 1;
                getData(page);
            }
        });
        loadingView.startLoading();
        productListAdapter = new WDProductListAdapter(mContext);
        productListView.setAdapter(productListAdapter);
        productListView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Load the next page when nearing the end of the list
                if ((firstVisibleItem + visibleItemCount) > (totalItemCount - 4) && !isLoading && hasMore == 1) {
                    getData(page + 1);
                }

            }
        });
        productListView.setOnRefreshListener(new RefreshView.OnRefreshingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData(page);
            }
        });
        int padding = ValueUtil.dp2px(8, mContext);
        footerView.setPadding(padding, padding, padding, padding);
        productListView.getRefreshableView().addFooterView(footerView);
        // Covers the case where the fragment was already visible before its views were ready, when
        // setUserVisibleHint skipped loading.
        if (getUserVisibleHint() && !isInit) {
            page = 1;
            getData(page);
            isInit = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void getData(final int page) {
        isLoading = true;
        // Bumping the counter makes every earlier request's callbacks stale.
        final int seq = ++requestSeq;
        footerView.setText(R.string.loading, true);
        WDProductListRequestBo entity = new WDProductListRequestBo();
        entity.setPage_num(page);
        // Must match the 8 used in the hasMore check below.
        entity.setPage_size(8);
        entity.setVersion("1.0");
        mDataInterface.getWDProductList(mContext, entity, new HttpResponse2(WDProductListResponseBo.class) {
            @Override
            public void onSuccess(Object bean) {
                // Stale responses are ignored entirely, including isLoading and refresh state,
                // which the newer request owns.
                if (seq != requestSeq) {
                    return;
                }

                isLoading = false;

                if (bean instanceof WDProductListResponseBo) {
                    WDProductListResponseBo responseEntity = (WDProductListResponseBo) bean;
                    // Success needs both status_code 0 and a non-null result; otherwise the server
                    // reason is toasted and the error layout is shown.
                    if (responseEntity.getStatus().getStatus_code() == 0 && responseEntity.getResult() != null) {
                        // Example: total_num 20, so page 2 gives 20 > 16 and more pages remain,
                        // while page 3 gives 20 > 24, false, and loading stops.
                        if (responseEntity.getResult().getTotal_num() > page * 8) {
                            hasMore = 1;
                            footerView.setText(R.string.loading, true);
                        } else {
                            hasMore = 0;
                            footerView.setText(R.string.nothing_more, false);
                        }
                        // The page is recorded only after success, so the scroll listener's page +
                        // 1 moves forward only on loaded data.
                        ShopIndexFragment.this.page = page;
                        // Clearing on page 1 makes refresh and retry replace the list instead of
                        // appending duplicates.
                        if (1 == page) {
                            productListAdapter.clear();
                        }
                        productListAdapter.addAll(responseEntity.getResult().getItems());
                        loadingView.finishLoading(0);
                    } else {
                        ToastUtil.show(mContext, responseEntity.getStatus().getStatus_reason());
                        loadingView.finishLoading(1);
                    }
                } else {
                    loadingView.finishLoading(1);
                }
                // Ends the pull-to-refresh animation on every success path, whether the data was
                // usable or not.
                productListView.onRefreshComplete();
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                if (seq != requestSeq) {
                    return;
                }
                // On failure the loaded items stay in place; the footer prompts a pull-to-refresh.
                footerView.setText("加载失败，请尝试下拉刷新", false);
                loadingView.finishLoading(1);
                productListView.onRefreshComplete();
                isLoading = false;
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A null footerView means findView has not run yet; initUI then does the first load.
        if (isVisibleToUser && !isInit && footerView != null) {
            page = 1;
            getData(page);
            isInit = true;
        }
    }
}
