package com.valdemex.jishiyu.jishi.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.android.material.tabs.TabLayout;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.base.BaseActivity;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.model.user.QuanBean;
import com.valdemex.jishiyu.jishi.presenter.user.QuanPresenter;
import com.valdemex.jishiyu.jishi.ui.adapter.user.QuanAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * My coupons in three tabs: usable (ctype 1), used (2), expired (3), paged.
 */
public class QuanActivity extends BaseActivity implements QuanPresenter.View, OnRefreshListener, OnLoadMoreListener {
    private SwipeToLoadLayout swipe;
    private RecyclerView rv;
    private QuanAdapter adapter;
    private QuanPresenter presenter;
    private int type = 1, total, index = 1;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, QuanActivity.class));
    }

    @Override
    protected int getResouceId() {
        return R.layout.activity_mine_list;
    }

    @Override
    protected void initView() {
        initCustomTitle("优惠券");
        swipe = findViewById(R.id.swipe_load_layout);
        rv = findViewById(R.id.swipe_target);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter = new QuanAdapter(this, R.layout.item_quan, new ArrayList<QuanBean>(), type));
        TabLayout tabs = findViewById(R.id.tablayout);
        tabs.setVisibility(View.VISIBLE);
        for (String t : new String[]{"可使用", "已使用", "已过期"}) tabs.addTab(tabs.newTab().setText(t));
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                type = tab.getPosition() + 1;
                swipe.setRefreshing(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        presenter = new QuanPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        swipe.setRefreshing(true);
    }

    @Override
    protected void initListener() {
        swipe.setOnRefreshListener(this);
        swipe.setOnLoadMoreListener(this);
    }

    @Override
    public void onRefresh() {
        presenter.getQuan(type, index = 1, 0);
    }

    @Override
    public void onLoadMore() {
        if (adapter.getItemCount() < total) {
            presenter.getQuan(type, ++index, 1);
        } else {
            ToastUtils.showMessage(R.string.no_more_data);
            swipe.setLoadingMore(false);
        }
    }

    @Override
    public void getSucc(int total, List<QuanBean> list) {
        if (list != null) {
            this.total = total;
            rv.setAdapter(adapter = new QuanAdapter(this, R.layout.item_quan, list, type));
        }
        swipe.setRefreshing(false);
    }

    @Override
    public void getLoadMore(List<QuanBean> list) {
        if (list != null) adapter.addDatas(list);
        swipe.setLoadingMore(false);
    }
}
