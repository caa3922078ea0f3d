package com.valdemex.jishiyu.jishi.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.base.BaseActivity;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.bean.IntegrateBean;
import com.valdemex.jishiyu.jishi.presenter.user.IntegratePresenter;
import com.valdemex.jishiyu.jishi.ui.adapter.IntegrateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The points records, ten a page; pulling up at the end loads the next page.
 */
public class IntegrateActivity extends BaseActivity implements IntegratePresenter.View, OnLoadMoreListener {
    private IntegrateAdapter adapter;
    private IntegratePresenter presenter;
    private SwipeToLoadLayout swipe;
    private int index = 1, total;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, IntegrateActivity.class));
    }

    @Override
    protected int getResouceId() {
        return R.layout.activity_wallet_list;
    }

    @Override
    protected void initView() {
        initCustomTitle("积分明细");
        swipe = findViewById(R.id.swipe_load_layout);
        RecyclerView rv = findViewById(R.id.swipe_target);
        adapter = new IntegrateAdapter(this, R.layout.item_fund_detail, new ArrayList<>());
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        presenter = new IntegratePresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter.getIntegrate(0, index, 0);
    }

    @Override
    protected void initListener() {
        swipe.setOnLoadMoreListener(this);
    }

    @Override
    public void getSucc(int num, List<IntegrateBean> beans) {
        if (beans != null) {
            total = num;
            adapter.setDatas(beans);
        }
    }

    @Override
    public void getLoadMoreSucc(List<IntegrateBean> beans) {
        if (beans != null) {
            adapter.addDatas(beans);
        }
        swipe.setLoadingMore(false);
    }

    @Override
    public void onLoadMore() {
        if (adapter.getItemCount() < total) {
            presenter.getIntegrate(0, ++index, 1);
        } else {
            ToastUtils.showMessage(R.string.no_more_data);
            swipe.setLoadingMore(false);
        }
    }
}
