/*
 * Shows the member levels in a plain RecyclerView. initView sets the layout manager on
 * swipe_target, initData asks VipLevelPresenter for the list once, and getSucc builds a
 * VipLevelAdapter around the list it receives. There is no paging or refresh here.
 */
package com.valdemex.jishiyu.jishi.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdemex.core.base.BaseActivity;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.model.user.VipLevelBean;
import com.valdemex.jishiyu.jishi.presenter.user.VipLevelPresenter;
import com.valdemex.jishiyu.jishi.ui.adapter.user.VipLevelAdapter;

import java.util.List;

/**
 * The member levels and their perks.
 */
public class VipActivity extends BaseActivity implements VipLevelPresenter.View {
    private RecyclerView rv;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, VipActivity.class));
    }

    @Override
    protected int getResouceId() {
        return R.layout.activity_mine_list;
    }

    @Override
    protected void initView() {
        initCustomTitle("会员等级");
        // Uses the shared list layout's inner RecyclerView directly, without a ListPager.
        rv = findViewById(R.id.swipe_target);
        rv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        new VipLevelPresenter(this).get();
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void getSucc(List<VipLevelBean> list) {
        // A new adapter holding the received list is set on each result.
        rv.setAdapter(new VipLevelAdapter(this, R.layout.item_vip_level, list));
    }
}
