package com.valdemex.jishiyu.jishi.ui.outreach;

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
import com.valdemex.jishiyu.jishi.bean.OutreachListBean;
import com.valdemex.jishiyu.jishi.presenter.outreach.OutreachListPresenter;
import com.valdemex.jishiyu.jishi.ui.adapter.OutreachListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The referral ranking, ten a page; pulling up at the end loads the next page.
 */
public class OutreachListActivity extends BaseActivity implements OutreachListPresenter.View, OnLoadMoreListener {
    private OutreachListAdapter adapter;
    private OutreachListPresenter presenter;
    private SwipeToLoadLayout swipe;
    private int index = 1;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, OutreachListActivity.class));
    }

    @Override
    protected int getResouceId() {
        return R.layout.activity_wallet_list;
    }

    @Override
    protected void initView() {
        initCustomTitle("推广排行");
        swipe = findViewById(R.id.swipe_load_layout);
        RecyclerView rv = findViewById(R.id.swipe_target);
        adapter = new OutreachListAdapter(this, R.layout.item_outreach, new ArrayList<>());
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        presenter = new OutreachListPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter.getList(index, 0);
    }

    @Override
    protected void initListener() {
        swipe.setOnLoadMoreListener(this);
    }

    @Override
    public void getListSucc(List<OutreachListBean> lst) {
        adapter.setDatas(lst);
    }

    @Override
    public void getLoadMoreSucc(List<OutreachListBean> lst) {
        if (lst.isEmpty()) {
            index--;
            ToastUtils.showMessage(R.string.no_more_data);
        }
        adapter.addDatas(lst);
        swipe.setLoadingMore(false);
    }

    @Override
    public void onLoadMore() {
        presenter.getList(++index, 1);
    }
}
