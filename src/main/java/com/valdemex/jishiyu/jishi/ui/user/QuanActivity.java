/*
 * Lists the user's coupons by tab, and the tab's position plus one is the type sent to
 * QuanPresenter. Choosing a tab sets type and calls pager.onRefresh. ListPager then calls the
 * lambda, which reads the current type, so the fetch follows the chosen tab. First pages come back
 * in getSucc with a total, and further pages in getLoadMore.
 */
package com.valdemex.jishiyu.jishi.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.valdemex.core.base.BaseActivity;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.model.user.QuanBean;
import com.valdemex.jishiyu.jishi.presenter.user.QuanPresenter;
import com.valdemex.jishiyu.jishi.ui.adapter.ListPager;
import com.valdemex.jishiyu.jishi.ui.adapter.user.QuanAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * My coupons in three tabs: usable (ctype 1), used (2), expired (3), paged.
 */
public class QuanActivity extends BaseActivity implements QuanPresenter.View {
    private ListPager<QuanBean> pager;
    /**
     * Starts at 1, the first tab. That tab is selected before the listener is added, so no tab
     * event sets the value at start.
     */
    private int type = 1;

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
        TabLayout tabs = findViewById(R.id.tablayout);
        tabs.setVisibility(View.VISIBLE);
        for (String t : new String[]{"可使用", "已使用", "已过期"}) tabs.addTab(tabs.newTab().setText(t));
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions 0, 1 and 2 give types 1, 2 and 3; for example, the "已过期" tab sets type
                // 3.
                type = tab.getPosition() + 1;
                pager.onRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        QuanPresenter presenter = new QuanPresenter(this);
        // The first adapter is built with type 1, the value type holds at this point.
        pager = new ListPager<>(findViewById(R.id.swipe_load_layout), new QuanAdapter(this, R.layout.item_quan, new ArrayList<QuanBean>(), type),
                (index, opt) -> presenter.getQuan(type, index, opt));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void getSucc(int total, List<QuanBean> list) {
        // The adapter's style is fixed by the tab, so each tab's first page gets a new one.
        if (list != null) pager.setAdapter(new QuanAdapter(this, R.layout.item_quan, new ArrayList<QuanBean>(), type));
        pager.refreshed(total, list);
    }

    @Override
    public void getLoadMore(List<QuanBean> list) {
        // A further page keeps the adapter that the last getSucc installed.
        pager.loaded(list);
    }
}
