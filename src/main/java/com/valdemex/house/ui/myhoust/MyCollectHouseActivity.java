/*
 * Lists the user's saved houses with pull-to-refresh and load-more, backed by
 * MyHouseCollectPresenter. The first load and each refresh ask for page 1 with a second argument
 * of 0, and getListSucc replaces the items, stores the reported total and shows the empty view
 * when that total is 0. Load-more asks for the next page with 1, and getLoadMoreSucc appends the
 * results. The page counter index and total are the shared state that decide whether another page
 * is requested.
 */
package com.valdemex.house.ui.myhoust;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.base.BaseActivity;
import com.valdemex.house.R;
import com.valdemex.house.adapter.housefilter.HouseFilterAdapter;
import com.valdemex.house.bean.house.HouseListBean;
import com.valdemex.house.presenter.myhoust.MyHouseCollectPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的房屋收藏
 */
public class MyCollectHouseActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, MyHouseCollectPresenter.View {

    private View empty_view;
    /**
     * Page number of the last request, starting at 1. It is raised before each load-more request
     * and reset to 1 on refresh.
     */
    private int index = 1;
    private RecyclerView rvList;
    /**
     * Item count from the last replacing load, compared with the adapter size to decide when
     * paging stops.
     */
    private int total;
    private HouseFilterAdapter adapter;
    private MyHouseCollectPresenter presenter;
    private SwipeToLoadLayout swipeToLoadLayout;
    private ImageView tip_iv;
    private TextView tip_tv;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MyCollectHouseActivity.class));
    }

    @Override
    protected int getResouceId() {
        return R.layout.activity_house_collect;
    }

    @Override
    protected void initView() {
        initCustomTitle("房屋收藏");
        rvList = findViewById(R.id.swipe_target);
        swipeToLoadLayout = findViewById(R.id.swipe_load_layout);
        empty_view = findViewById(R.id.empty_view);
        tip_iv = findViewById(R.id.tip_iv);
        tip_tv = findViewById(R.id.tip_tv);
        presenter = new MyHouseCollectPresenter(this);
        tip_iv.setImageResource(R.drawable.no_data);
        tip_tv.setText("暂无数据");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter.getList(index,0);
        adapter = new HouseFilterAdapter(this, R.layout.item_house_filter, new ArrayList<HouseListBean.ListBean>());
        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initListener() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onLoadMore() {
        // Example: with total 25, 20 items shown and index 1, page 2 is requested. Once 25 are
        // shown, the spinner stops and a no-more-data toast appears instead.
        if (adapter.getItemCount() < total) {
            presenter.getList(++index,1);
        } else {
            swipeToLoadLayout.setLoadingMore(false);
            ToastUtils.showMessage(R.string.no_more_data);
        }
    }

    @Override
    public void onRefresh() {
        index = 1;
        presenter.getList(1,0);
    }

    @Override
    public void getListSucc(int total, List<HouseListBean.ListBean> listBeanList) {
        // The spinner stops before the null check, so a null list still ends it but leaves the
        // items, total and visibility unchanged.
        swipeToLoadLayout.setRefreshing(false);
        if (listBeanList != null) {
            MyCollectHouseActivity.this.total = total;
            adapter.setDatas(listBeanList);

            if (total == 0) {
                rvList.setVisibility(View.GONE);
                empty_view.setVisibility(View.VISIBLE);
            } else {
                rvList.setVisibility(View.VISIBLE);
                empty_view.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getLoadMoreSucc(List<HouseListBean.ListBean> listBeanList) {
        // As with refresh, the spinner stops even when the page is null, and nothing is appended
        // then.
        swipeToLoadLayout.setLoadingMore(false);
        if (listBeanList != null) {
            adapter.addDatas(listBeanList);
        }
    }
}
