/*
 * Pages through the user's comment list: ListPager calls presenter.getData, and the presenter
 * answers through getSucc with the total for a first page or through getLoadMoreSucc for more. A
 * delete goes from the adapter's onDelete callback to deleteComment with the row's order id and
 * position. delSucc then removes that row.
 */
package com.valdemex.jishiyu.jishi.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valdemex.core.base.BaseActivity;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.model.user.MineCommentBean;
import com.valdemex.jishiyu.jishi.presenter.user.MineCommentPresenter;
import com.valdemex.jishiyu.jishi.ui.adapter.ListPager;
import com.valdemex.jishiyu.jishi.ui.adapter.user.MineCommentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The customers' reviews of my repair orders, paged; each can be deleted.
 */
public class MineCommentActivity extends BaseActivity implements MineCommentPresenter.View, MineCommentAdapter.OnEv {
    private MineCommentAdapter adapter;
    private MineCommentPresenter presenter;
    private ListPager<MineCommentBean> pager;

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
        adapter = new MineCommentAdapter(this, R.layout.item_mine_comment, new ArrayList<MineCommentBean>(), this);
        presenter = new MineCommentPresenter(this);
        pager = new ListPager<>(findViewById(R.id.swipe_load_layout), adapter, presenter::getData);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void getSucc(int total, List<MineCommentBean> list) {
        pager.refreshed(total, list);
    }

    @Override
    public void getLoadMoreSucc(List<MineCommentBean> list) {
        pager.loaded(list);
    }

    @Override
    public void onDelete(int position) {
        // The position goes to the presenter along with the order id; delSucc receives a position
        // and removes that row.
        presenter.deleteComment(adapter.getItem(position).getOrderId(), position);
    }

    @Override
    public void delSucc(int pos) {
        adapter.remove(pos);
        // Keeps the pager's total in step with the one row just removed from the adapter.
        pager.total--;
    }
}
