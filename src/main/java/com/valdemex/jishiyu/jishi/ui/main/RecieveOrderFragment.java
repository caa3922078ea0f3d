/*
 * Builds the order screen: it sets the title, hides the back icon and the divider, and puts three
 * child fragments in a ViewPager whose tabs are linked to a TabLayout. The tab labels, the titles
 * array and the fragment list all use the same order, so tab i shows fragment i.
 */
package com.valdemex.jishiyu.jishi.ui.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.valdemex.core.base.BaseFragment;
import com.valdemex.core.adpater.MyFragmentPagerAdapter;
import com.valdemex.jishiyu.jishi.R;

import java.util.ArrayList;

/**
 * 订单
 */
public class RecieveOrderFragment extends BaseFragment {

    @BindView(R.id.tablayout)
    TabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.title_back_iv)
    ImageView title_back_iv;
    @BindView(R.id.title_tv)
    TextView title;
    @BindView(R.id.div)
    View div;

    private MyFragmentPagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments;
    private String[] titles;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_div_tablayout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ButterKnife.bind(this, rootView);
        div.setVisibility(View.GONE);
        // The order here must match the order in which fragments are added below.
        titles = new String[]{"抢单", "待处理", "已完成"};
        title_back_iv.setVisibility(View.GONE);
        title.setText("我的订单");
        tabLayout.addTab(tabLayout.newTab().setText(titles[0]));
        tabLayout.addTab(tabLayout.newTab().setText(titles[1]));
        tabLayout.addTab(tabLayout.newTab().setText(titles[2]));

        fragments = new ArrayList<>();
        fragments.add(RecFragment.newInstance());
        fragments.add(PendingFragment.newInstance());
        fragments.add(FinishedFragment.newInstance());


        // getChildFragmentManager is used because the pages are nested inside this fragment.
        pagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragments, titles);
        vp.setAdapter(pagerAdapter);
        // With three pages, a limit of 2 keeps all of them alive, so switching tabs does not
        // rebuild a page's view.
        vp.setOffscreenPageLimit(2);
        // Rebuilds the tab row from the pager's pages and keeps the selected tab and the selected
        // page in step in both directions.
        tabLayout.setupWithViewPager(vp);
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }


}
