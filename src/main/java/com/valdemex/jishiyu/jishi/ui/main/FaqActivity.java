package com.valdemex.jishiyu.jishi.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.adpater.OnItemClickListener;
import com.valdemex.core.base.BaseActivity;
import com.valdemex.core.base.WebActivity;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.bean.FaqBean;
import com.valdemex.jishiyu.jishi.presenter.main.FaqPresenter;
import com.valdemex.jishiyu.jishi.ui.adapter.FaqAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The FAQ, paged; a question opens its page.
 */
public class FaqActivity extends BaseActivity implements FaqPresenter.View, OnRefreshListener, OnLoadMoreListener {
    private SwipeToLoadLayout swipe;
    private FaqAdapter adapter;
    private FaqPresenter presenter;
    private int total, index = 1;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, FaqActivity.class));
    }

    @Override
    protected int getResouceId() {
        return R.layout.activity_mine_list;
    }

    @Override
    protected void initView() {
        initCustomTitle("常见问题");
        swipe = findViewById(R.id.swipe_load_layout);
        RecyclerView rv = findViewById(R.id.swipe_target);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter = new FaqAdapter(this, R.layout.item_faq, new ArrayList<FaqBean>()));
        presenter = new FaqPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        swipe.setRefreshing(true);
    }

    @Override
    protected void initListener() {
        swipe.setOnRefreshListener(this);
        swipe.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(new OnItemClickListener<FaqBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, FaqBean o, int position) {
                WebActivity.launch(FaqActivity.this, o.getPageUrl());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, FaqBean o, int position) {
                return false;
            }
        });
    }

    @Override
    public void onRefresh() {
        presenter.getList(index = 1, 0);
    }

    @Override
    public void onLoadMore() {
        if (adapter.getItemCount() < total) {
            presenter.getList(++index, 1);
        } else {
            ToastUtils.showMessage(R.string.no_more_data);
            swipe.setLoadingMore(false);
        }
    }

    @Override
    public void getListSucc(int total, List<FaqBean> list) {
        if (list != null) {
            this.total = total;
            adapter.setDatas(list);
        }
        swipe.setRefreshing(false);
    }

    @Override
    public void getLoadMoreSucc(List<FaqBean> list) {
        if (list != null) adapter.addDatas(list);
        swipe.setLoadingMore(false);
    }
}
