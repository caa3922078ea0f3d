/*
 * Paged list of reviews for one farm, with pull-to-refresh and load-more. initViews asks
 * SellerCommentPresenter for page 1. getListSucc replaces the rows and stores the server's total,
 * and getLoadMoreSucc appends rows. index tracks the last requested page: onRefresh resets it and
 * onLoadMore advances it, while total decides when loading stops.
 */
package com.valdemex.mall.ui.seller;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.base.BaseFragment;
import com.valdemex.mall.R;
import com.valdemex.mall.R2;
import com.valdemex.mall.model.seller.CommentBean;
import com.valdemex.mall.presenter.seller.SellerCommentPresenter;
import com.valdemex.mall.ui.adapter.seller.CommentAdapter;

import java.util.List;

/**
 * 卖家评论
 */
public class SellerCommFragment extends BaseFragment implements SellerCommentPresenter.View, OnRefreshListener, OnLoadMoreListener {

    @BindView(R2.id.swipe_target)
    RecyclerView rv;
    @BindView(R2.id.swipe_load_layout)
    SwipeToLoadLayout swipeToLoadLayout;
    private CommentAdapter adapter;
    private static final String FARM_ID = "FARM_ID";
    private String farmId;
    /**
     * Review count reported with the last first-page result; onLoadMore compares it against the
     * adapter's count.
     */
    private int total;
    /**
     * Last requested page, starting at 1.
     */
    private int index = 1;
    private SellerCommentPresenter presenter;

    public static SellerCommFragment newInstance(String fardId) {
        SellerCommFragment fragment = new SellerCommFragment();
        Bundle bundle = new Bundle();
        bundle.putString(FARM_ID, fardId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragemnt_fresh_rv;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ButterKnife.bind(this, rootView);
        farmId = getArguments().getString(FARM_ID);
        presenter = new SellerCommentPresenter(this);
        // The third argument is 0 for first-page loads, here and in onRefresh, and 1 for the
        // next-page load in onLoadMore.
        presenter.getCommentList(farmId, index, 0);
    }

    @Override
    protected void initListeners() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        adapter = new CommentAdapter(getActivity());
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(adapter);
    }

    @Override
    public void getListSucc(int total, List<CommentBean> list) {
        // A null list keeps the old rows and total, but the refresh spinner is still stopped.
        if (list != null) {
            this.total = total;
            adapter.setDatas(list);
        }
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void getLoadMoreSucc(List<CommentBean> list) {
        if (list != null) {
            adapter.addDatas(list);
        }
        // Stopped even on a null list, so the load-more footer does not keep spinning.
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onLoadMore() {
        // More data exists while fewer reviews are shown than total. With total 25, showing 20
        // requests the next page; showing 25 shows the toast.
        if (adapter.getCommentCount() < total) {
            // index is incremented before the request, so page 2 is requested after page 1, then
            // page 3, and so on.
            presenter.getCommentList(farmId, ++index, 1);
        } else {
            ToastUtils.showMessage(R.string.no_more_data);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting index lets the next load-more continue from page 2 after the refreshed first
        // page.
        index = 1;
        presenter.getCommentList(farmId, 1, 0);
    }
}
