package com.valdemex.jishiyu.jishi.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.base.BaseActivity;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.model.user.MineCommentBean;
import com.valdemex.jishiyu.jishi.presenter.user.MineCommentPresenter;
import com.valdemex.jishiyu.jishi.ui.adapter.user.MineCommentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The customers' reviews of my repair orders, paged; each can be deleted.
 */
public class MineCommentActivity extends BaseActivity implements MineCommentPresenter.View, MineCommentAdapter.OnEv, OnRefreshListener, OnLoadMoreListener {
    private SwipeToLoadLayout swipe;
    private MineCommentAdapter adapter;
    private MineCommentPresenter presenter;
    private int total, index = 1;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MineCommentActivity.class));
    }

    @Override
    protected int getResouceId() {
        return R.layout.activity_mine_list;
    }

    @Override
    protected void initView() {
        initCustomTitle("订单评价");
        swipe = findViewById(R.id.swipe_load_layout);
        RecyclerView rv = findViewById(R.id.swipe_target);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter = new MineCommentAdapter(this, R.layout.item_mine_comment, new ArrayList<MineCommentBean>(), this));
        presenter = new MineCommentPresenter(this);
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
        presenter.getData(index = 1, 0);
    }

    @Override
    public void onLoadMore() {
        if (adapter.getItemCount() < total) {
            presenter.getData(++index, 1);
        } else {
            ToastUtils.showMessage(R.string.no_more_data);
            swipe.setLoadingMore(false);
        }
    }

    @Override
    public void getSucc(int total, List<MineCommentBean> list) {
        if (list != null) {
            this.total = total;
            adapter.setDatas(list);
        }
        swipe.setRefreshing(false);
    }

    @Override
    public void getLoadMoreSucc(List<MineCommentBean> list) {
        if (list != null) adapter.addDatas(list);
        swipe.setLoadingMore(false);
    }

    @Override
    public void onDelete(int position) {
        presenter.deleteComment(adapter.getItem(position).getOrderId(), position);
    }

    @Override
    public void delSucc(int pos) {
        adapter.remove(pos);
        total--;
    }
}
