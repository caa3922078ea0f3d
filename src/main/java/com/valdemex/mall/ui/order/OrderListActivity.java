/*
 * Hosts the order lists as five tabs over a ViewPager. Four tabs are OrderFragment pages of types
 * 1, 2, 3 and 6, and the fourth tab is a CommentFragment. titles feeds both the tabs and the pager
 * adapter, so its order must match the fragments list. launch is the entry point and needs no
 * extras.
 */
package com.valdemex.mall.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.valdemex.core.adpater.MyFragmentPagerAdapter;
import com.valdemex.core.base.BaseFragmentActivity;
import com.valdemex.mall.R;
import com.valdemex.mall.R2;

import java.util.ArrayList;

public class OrderListActivity extends BaseFragmentActivity {

    @BindView(R2.id.tablayout)
    TabLayout tabLayout;
    @BindView(R2.id.vp)
    ViewPager vp;

    private String[] titles;
    private ArrayList<Fragment> fragments;
    private MyFragmentPagerAdapter pagerAdapter;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, OrderListActivity.class));
    }

    @Override
    protected int getResouceId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        titles = new String[]{"待付款", "待发货", "待收货", "待评价", "已完成"};
        initCustomTitle("我的订单");
        // One tab per title, in the same order as the fragments added below.
        tabLayout.addTab(tabLayout.newTab().setText(titles[0]));
        tabLayout.addTab(tabLayout.newTab().setText(titles[1]));
        tabLayout.addTab(tabLayout.newTab().setText(titles[2]));
        tabLayout.addTab(tabLayout.newTab().setText(titles[3]));
        tabLayout.addTab(tabLayout.newTab().setText(titles[4]));
        fragments = new ArrayList<>();
        fragments.add(OrderFragment.newInstance(1));
        fragments.add(OrderFragment.newInstance(2));
        fragments.add(OrderFragment.newInstance(3));
        // The fourth tab uses CommentFragment, so the type 6 OrderFragment ends up on the fifth
        // tab.
        fragments.add(CommentFragment.newInstance());
        fragments.add(OrderFragment.newInstance(6));

        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        vp.setAdapter(pagerAdapter);
        // A limit of 4 keeps all five pages alive while off screen, so every OrderFragment stays
        // subscribed to its bus events and can reload.
        vp.setOffscreenPageLimit(4);
        // Ties tab selection to pager swipes in both directions.
        tabLayout.setupWithViewPager(vp);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
