/*
 * Shows a paged, pull-to-refresh list of story entries and opens an entry's web URL when it is
 * tapped. MechanicPresenter fetches the pages and calls back into getListSucc or getLoadMoreSucc.
 * The activity keeps the requested page number in index and the reported item count in total, and
 * compares total with the adapter's item count to decide when to stop paging. A first result with
 * no items swaps the list for the empty view.
 */
package com.valdemex.jishiyu.jishi.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.adpater.OnItemClickListener;
import com.valdemex.core.base.BaseActivity;
import com.valdemex.core.base.WebActivity;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.bean.MechanicStoryBean;
import com.valdemex.jishiyu.jishi.presenter.main.MechanicPresenter;
import com.valdemex.jishiyu.jishi.ui.adapter.MechanicStoryAdapter;

import java.util.ArrayList;
import java.util.List;

public class MechanicStoryActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, MechanicPresenter.View {

    @BindView(R.id.empty_view)
    View empty_view;
    @BindView(R.id.swipe_target)
    RecyclerView rv;
    @BindView(R.id.swipe_load_layout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.tip_iv)
    ImageView tip_iv;
    @BindView(R.id.tip_tv)
    TextView tip_tv;

    private MechanicPresenter presenter;
    private MechanicStoryAdapter adapter;
    /**
     * Last page number requested; it starts at 1 and onRefresh resets it to 1.
     */
    private int index = 1;
    /**
     * Item count reported by the last getListSucc; it stays 0 until the first non-null result.
     */
    private int total;

    public static void launch(Context context) {
        Intent intent = new Intent(context, MechanicStoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getResouceId() {
        return R.layout.activity_mechanic_story;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        initCustomTitle("技师故事");
        presenter = new MechanicPresenter(this);
        // Shows the refresh indicator from the start; getListSucc turns it off.
        swipeToLoadLayout.setRefreshing(true);
        // Set once here; getListSucc shows the empty view with this image and text when a result
        // has no items.
        tip_iv.setImageResource(R.drawable.no_data);
        tip_tv.setText("暂无数据");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter starts empty, so onLoadMore compares against 0 items until the first result
        // arrives.
        adapter = new MechanicStoryAdapter(this, R.layout.item_mechanic_story, new ArrayList<>());
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        adapter.setOnItemClickListener(new OnItemClickListener<MechanicStoryBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, MechanicStoryBean o, int position) {
                WebActivity.launch(MechanicStoryActivity.this, adapter.getItem(position).getWebUrl());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, MechanicStoryBean o, int position) {
                return false;
            }
        });
    }

    @Override
    public void onRefresh() {
        index = 1;
        // Always requests page 1, and the second argument is 0 here but 1 in onLoadMore.
        presenter.getList(1, 0);
    }

    @Override
    public void onLoadMore() {
        // With total 25 and 20 items shown, index goes from 1 to 2 and page 2 is requested. Once
        // 25 items are shown, the toast appears and the indicator is stopped here, because no
        // request will come back to stop it.
        if (adapter.getItemCount() < total) {
            presenter.getList(++index, 1);
        } else {
            ToastUtils.showMessage(R.string.no_more_data);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void getListSucc(int total, List<MechanicStoryBean> list) {
        // A null list leaves the items and total unchanged but still stops the refresh indicator
        // below.
        if (list != null) {
            // This total is the bound that later onLoadMore calls compare against.
            this.total = total;
            adapter.setDatas(list);
            if (list.size() == 0) {
                rv.setVisibility(View.GONE);
                empty_view.setVisibility(View.VISIBLE);
            } else {
                rv.setVisibility(View.VISIBLE);
                empty_view.setVisibility(View.GONE);
            }
        }
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void getLoadMoreSucc(List<MechanicStoryBean> list) {
        // A null page adds nothing but still stops the load-more indicator; index has already
        // moved on in onLoadMore.
        if (list != null) {
            adapter.addDatas(list);
        }
        swipeToLoadLayout.setLoadingMore(false);
    }
}
