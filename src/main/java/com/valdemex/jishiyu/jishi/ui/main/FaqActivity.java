/*
 * Paged FAQ list. initView builds a FaqAdapter and a ListPager over swipe_load_layout whose loader
 * is FaqPresenter.getList; the pager starts out in the refreshing state. The presenter reports
 * page 1 through getListSucc and later pages through getLoadMoreSucc, and both forward to the
 * pager. A tap opens the item's page URL in WebActivity.
 */
package com.valdemex.jishiyu.jishi.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.valdemex.core.adpater.OnItemClickListener;
import com.valdemex.core.base.BaseActivity;
import com.valdemex.core.base.WebActivity;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.bean.FaqBean;
import com.valdemex.jishiyu.jishi.presenter.main.FaqPresenter;
import com.valdemex.jishiyu.jishi.ui.adapter.FaqAdapter;
import com.valdemex.jishiyu.jishi.ui.adapter.ListPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The FAQ, paged; a question opens its page.
 */
public class FaqActivity extends BaseActivity implements FaqPresenter.View {
    private FaqAdapter adapter;
    private ListPager<FaqBean> pager;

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
        adapter = new FaqAdapter(this, R.layout.item_faq, new ArrayList<FaqBean>());
        // The pager's constructor registers itself for refresh and load-more and sets the
        // refreshing state, so initData loads nothing itself.
        pager = new ListPager<>(findViewById(R.id.swipe_load_layout), adapter, new FaqPresenter(this)::getList);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new OnItemClickListener<FaqBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, FaqBean o, int position) {
                WebActivity.launch(FaqActivity.this, o.getPageUrl());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, FaqBean o, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    @Override
    public void getListSucc(int total, List<FaqBean> list) {
        // The pager stores total and uses it to cap load-more. Once the adapter holds that many
        // rows, a pull shows no_more_data instead of asking for another page.
        pager.refreshed(total, list);
    }

    @Override
    public void getLoadMoreSucc(List<FaqBean> list) {
        pager.loaded(list);
    }
}
