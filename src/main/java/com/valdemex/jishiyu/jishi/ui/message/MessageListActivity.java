/*
 * Paged message list. initView wires a MessageListAdapter and a ListPager whose loader is
 * MessageListPresenter.getData, and the pager starts out refreshing. getSucc hands page 1 and its
 * total to the pager and getLoadMore hands later pages, so the pager alone decides when to stop
 * asking. Tapping a row opens its detailUrl in WebActivity. MessageActivity extends this class and
 * reuses all of it.
 */
package com.valdemex.jishiyu.jishi.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.valdemex.core.adpater.OnItemClickListener;
import com.valdemex.core.base.BaseActivity;
import com.valdemex.core.base.WebActivity;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.model.MessageItem;
import com.valdemex.jishiyu.jishi.presenter.MessageListPresenter;
import com.valdemex.jishiyu.jishi.ui.adapter.ListPager;
import com.valdemex.jishiyu.jishi.ui.adapter.MessageListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The news list (App.getNewsList), paged; a row opens its page.
 */
public class MessageListActivity extends BaseActivity implements MessageListPresenter.View {
    private MessageListAdapter adapter;
    private ListPager<MessageItem> pager;

    public static void launch(Context context, int type) {
        context.startActivity(new Intent(context, MessageListActivity.class));
    }

    @Override
    protected int getResouceId() {
        return R.layout.activity_mine_list;
    }

    @Override
    protected void initView() {
        initCustomTitle("消息中心");
        adapter = new MessageListAdapter(this, R.layout.item_message, new ArrayList<MessageItem>());
        pager = new ListPager<>(findViewById(R.id.swipe_load_layout), adapter, new MessageListPresenter(this)::getData);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new OnItemClickListener<MessageItem>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, MessageItem item, int position) {
                // Passes the row's title to WebActivity along with the URL.
                WebActivity.launch(context, item.detailUrl, item.title);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, MessageItem item, int position) {
                return false;
            }
        });
    }

    @Override
    public void getSucc(int total, List<MessageItem> list) {
        // A null list keeps the current rows and total and only ends the refresh state.
        pager.refreshed(total, list);
    }

    @Override
    public void getLoadMore(List<MessageItem> items) {
        // An empty or null page moves the pager's index back one and shows no_more_data, so the
        // next pull asks for the same page number again.
        pager.loaded(items);
    }
}
