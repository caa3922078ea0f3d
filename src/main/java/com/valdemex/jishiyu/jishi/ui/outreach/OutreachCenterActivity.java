/*
 * Referral centre screen. initView sets up a plain RecyclerView with an OutreachCenterListAdapter,
 * and initData calls OutreachCenterPresenter.getDistributionInfo once. getSucc fills the adapter
 * with the bean's recent list, replacing the rows whole; there is no paging. Three buttons open
 * the ranking, invitee and commission screens.
 */
package com.valdemex.jishiyu.jishi.ui.outreach;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdemex.core.base.BaseActivity;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.bean.OutreachCenterBean;
import com.valdemex.jishiyu.jishi.presenter.outreach.OutreachCenterPresenter;
import com.valdemex.jishiyu.jishi.ui.adapter.OutreachCenterListAdapter;

import java.util.ArrayList;

/**
 * Referral centre: the recent withdrawals, and the way to the ranking, my invitees and my
 * commission log.
 */
public class OutreachCenterActivity extends BaseActivity implements OutreachCenterPresenter.View {
    private OutreachCenterListAdapter adapter;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, OutreachCenterActivity.class));
    }

    @Override
    protected int getResouceId() {
        return R.layout.activity_outreach_center;
    }

    @Override
    protected void initView() {
        initCustomTitle("推广中心");
        RecyclerView rv = findViewById(R.id.rv);
        // Starts empty and is kept in a field so that getSucc can fill it later.
        adapter = new OutreachCenterListAdapter(this, R.layout.item_outreach, new ArrayList<>());
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        new OutreachCenterPresenter(this).getDistributionInfo();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.rank_btn).setOnClickListener(v -> OutreachListActivity.launch(this));
        findViewById(R.id.invite_btn).setOnClickListener(v -> MyOutreachActivity.launch(this));
        findViewById(R.id.commission_btn).setOnClickListener(v -> CommissionDetailActivity.launch(this));
    }

    @Override
    public void getSucc(OutreachCenterBean bean) {
        // A null recent list leaves the current rows in place rather than clearing them.
        if (bean.getRecentList() != null) {
            adapter.setDatas(bean.getRecentList());
        }
    }
}
