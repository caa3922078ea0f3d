package com.valdemex.jishiyu.jishi.ui.message;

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
import com.valdemex.jishiyu.jishi.model.MessageItem;
import com.valdemex.jishiyu.jishi.presenter.MessageListPresenter;
import com.valdemex.jishiyu.jishi.ui.adapter.MessageListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The news list (App.getNewsList), paged; a row opens its page.
 */
public class MessageListActivity extends BaseActivity implements MessageListPresenter.View, OnRefreshListener, OnLoadMoreListener {
    private SwipeToLoadLayout swipe;
    private MessageListAdapter adapter;
    private MessageListPresenter presenter;
    private int total, index = 1;

    public static void launch(Context context, int type) {
        context.startActivity(new Intent(context, MessageListActivity.class).putExtra("type", type));
    }

    @Override
    protected int getResouceId() {
        return R.layout.activity_mine_list;
    }

    @Override
    protected void initView() {
        initCustomTitle("消息中心");
        swipe = findViewById(R.id.swipe_load_layout);
        RecyclerView rv = findViewById(R.id.swipe_target);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter = new MessageListAdapter(this, R.layout.item_message, new ArrayList<MessageItem>()));
        presenter = new MessageListPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        swipe.setRefreshing(true);
    }

    @Override
    protected void initListener() {
        swipe.setOnRefreshListener(this);
        swipe.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(new OnItemClickListener<MessageItem>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, MessageItem item, int position) {
                WebActivity.launch(context, item.detailUrl, item.title);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, MessageItem item, int position) {
                return false;
            }
        });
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
    public void getSucc(int total, List<MessageItem> list) {
        if (list != null) {
            this.total = total;
            adapter.setDatas(list);
        }
        swipe.setRefreshing(false);
    }

    @Override
    public void getLoadMore(List<MessageItem> items) {
        if (items != null) adapter.addDatas(items);
        swipe.setLoadingMore(false);
    }
}
