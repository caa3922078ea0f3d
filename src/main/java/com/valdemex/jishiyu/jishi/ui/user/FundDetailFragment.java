package com.valdemex.jishiyu.jishi.ui.user;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.base.BaseFragment;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.bean.FundDetailBean;
import com.valdemex.jishiyu.jishi.presenter.user.FundDetailPresenter;
import com.valdemex.jishiyu.jishi.ui.adapter.FundDetailAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The fund records of one type, ten a page; pulling up at the end loads the next page.
 */
public class FundDetailFragment extends BaseFragment implements FundDetailPresenter.View, OnLoadMoreListener {
    private FundDetailAdapter adapter;
    private FundDetailPresenter presenter;
    private SwipeToLoadLayout swipe;
    private int type, index = 1, total;

    public static FundDetailFragment newInstance(int type) {
        FundDetailFragment fragment = new FundDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wallet_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        type = getArguments().getInt("type");
        swipe = rootView.findViewById(R.id.swipe_load_layout);
        RecyclerView rv = rootView.findViewById(R.id.swipe_target);
        adapter = new FundDetailAdapter(context, R.layout.item_fund_detail, new ArrayList<>());
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapter);
        presenter = new FundDetailPresenter(this);
    }

    @Override
    protected void initData() {
        index = 1;
        presenter.getFundDetail(type, index, 0);
    }

    @Override
    protected void initListeners() {
        swipe.setOnLoadMoreListener(this);
    }

    @Override
    public void getSucc(int num, List<FundDetailBean> fundDetailBeans) {
        if (fundDetailBeans != null) {
            total = num;
            adapter.setDatas(fundDetailBeans);
        }
    }

    @Override
    public void loadMoreSucc(List<FundDetailBean> fundDetailBeans) {
        if (fundDetailBeans != null) {
            adapter.addDatas(fundDetailBeans);
        }
        swipe.setLoadingMore(false);
    }

    @Override
    public void onLoadMore() {
        if (adapter.getItemCount() < total) {
            presenter.getFundDetail(type, ++index, 1);
        } else {
            ToastUtils.showMessage(R.string.no_more_data);
            swipe.setLoadingMore(false);
        }
    }
}
