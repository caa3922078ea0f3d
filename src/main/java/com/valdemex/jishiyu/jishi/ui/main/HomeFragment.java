/*
 * Builds the home dashboard: a banner of top ads, the order count and income, a paged set of
 * products, a column of mechanic story rows and a FAQ list. MainPresenter.getMain fetches
 * everything in one call, first from initViews and again on each pull-to-refresh, and getSucc
 * hands each part of the single HomeBean to its own setter. initData must create the FAQ adapter
 * before initListeners attaches its click handler and before getSucc fills it. Banner, story and
 * FAQ taps open WebActivity with a URL from the tapped item, and the two "more" areas open full
 * list screens.
 */
package com.valdemex.jishiyu.jishi.ui.main;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCallback;
import com.valdemex.core.Utils.glideTransform.CircleTransform;
import com.valdemex.core.adpater.OnItemClickListener;
import com.valdemex.core.base.BaseFragment;
import com.valdemex.core.base.WebActivity;
import com.valdemex.core.view.pageindicator.IconPageIndicator;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.bean.HomeBean;
import com.valdemex.jishiyu.jishi.bean.MechanicStoryBean;
import com.valdemex.jishiyu.jishi.bean.ProductBean;
import com.valdemex.jishiyu.jishi.bean.TopAdsBean;
import com.valdemex.jishiyu.jishi.presenter.main.MainPresenter;
import com.valdemex.jishiyu.jishi.ui.adapter.MainFaqAdapter;
import com.valdemex.jishiyu.jishi.ui.banner.BannerImageHolder;
import com.valdemex.mall.ui.adapter.NoTitlePagerAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements MainPresenter.View, OnRefreshListener {
    
    
    @BindView(R.id.swipe_load_layout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.order_num)
    TextView order_num;
    @BindView(R.id.income)
    TextView income;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.pi)
    IconPageIndicator pi;
    @BindView(R.id.hsv)
    HorizontalScrollView hsv;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.top_d_iv)
    ImageView top_d_iv;
    /**
     * Created in initViews; onRefresh reuses it.
     */
    private MainPresenter presenter;
    private MainFaqAdapter adapter;
    
    
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }
    
    @Override
    protected void initViews(Bundle savedInstanceState) {
        ButterKnife.bind(this, rootView);
        presenter = new MainPresenter(this);
        presenter.getMain();
        // Only logs the push registration id; nothing else in this class uses it.
        MobPush.getRegistrationId(new MobPushCallback<String>() {
            @Override
            public void onCallback(String rid) {
                System.out.println("RegistrationId:" + rid);
                Log.i("aaaaaaa:", rid);
            }
        });
    }
    
    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                WebActivity.launch(getActivity(), adapter.getItem(position).getPageUrl());
            }
            
            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        
        swipeToLoadLayout.setOnRefreshListener(this);
    }
    
    /**
     * One handler serves both "more" areas and tells them apart by the clicked view's id; the
     * binding class wires both ids to it.
     */
    @OnClick({R.id.ll_more, R.id.ll_faq_more})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_more:
                MechanicStoryActivity.launch(getActivity());
                break;
            case R.id.ll_faq_more:
                FaqActivity.launch(getActivity());
                break;
        }
    }
    
    @Override
    protected void initData() {
        adapter = new MainFaqAdapter(getActivity(), R.layout.item_main_faq, new ArrayList<>());
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).build());
        rv.setHasFixedSize(true);
        // With nested scrolling off, the enclosing container does the scrolling and this list does
        // not scroll on its own.
        rv.setNestedScrollingEnabled(false);
        
    }
    
    @Override
    public void getSucc(final HomeBean homeBean) {
        // Stops the spinner before the null check, so a refresh ends even when no data comes back.
        swipeToLoadLayout.setRefreshing(false);
        if (homeBean != null) {
            setTopBanner(homeBean.getTop_ads());
            // Assumes top_order is present whenever homeBean is non-null.
            order_num.setText(homeBean.getTop_order().getOrderCounts());
            income.setText(homeBean.getTop_order().getOrderMoney());
            addTopProduct(homeBean.getGoods_list());
            setMechanic(homeBean.getMechanic_list());
            // Replaces the items rather than appending, so each refresh shows only the latest FAQ
            // entries.
            adapter.setDatas(homeBean.getFaq_list());
            
        }
    }
    
    private void setTopBanner(final List<TopAdsBean> topAds) {
        // With no ads, the placeholder image is shown and the banner keeps whatever pages it
        // already had. With ads, the placeholder is hidden and the pages are replaced.
        if (topAds == null || topAds.size() == 0) {
            top_d_iv.setVisibility(View.VISIBLE);
            return;
        } else {
            top_d_iv.setVisibility(View.GONE);
        }
     
        convenientBanner.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public Holder createHolder(View itemView) {
                        return new BannerImageHolder(itemView);
                    }
                    
                    @Override
                    public int getLayoutId() {
                        return R.layout.item_banner_iv;
                    }
                }, topAds)
                //设置指示器图标
                .setPageIndicator(new int[]{R.drawable.cb_i, R.drawable.cb_s})
                .setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // topAds is the same list passed to setPages, so position indexes the
                        // tapped ad.
                        WebActivity.launch(getActivity(), topAds.get(position).getOutLinkOrId());
                      
                    }
                });
        
    }
    
    /**
     * Splits the products into ViewPager pages of 8 by repeatedly moving the first 8 entries out,
     * which empties the caller's list down to the remainder. The loop runs only while more than 8
     * remain, so an exact multiple still ends with a full last page. For example, 19 items give
     * pages of 8, 8 and 3, 16 give 8 and 8, and 0 give one empty page.
     */
    private void addTopProduct(List<ProductBean> goods_list) {
        
        List<Fragment> fragments = new ArrayList<>();
        while (goods_list.size() > 8) {
            ArrayList<ProductBean> fraList = new ArrayList<>();
            for (int i = 0; i < 8; i++) {
                fraList.add(goods_list.get(0));
                goods_list.remove(0);
            }
            fragments.add(MainProductFragment.newInstance(fraList));
            
        }
        ArrayList<ProductBean> fraList = new ArrayList<>();
        for (int i = 0; i < goods_list.size(); i++) {
            fraList.add(goods_list.get(i));
            
        }
        fragments.add(MainProductFragment.newInstance(fraList));
        
        NoTitlePagerAdapter mAdapter = new NoTitlePagerAdapter(this.getChildFragmentManager(), fragments);
        vp.setAdapter(mAdapter);
        // Keeps every page alive instead of recreating pages on swipe; with a single page this
        // asks for 0, which ViewPager raises to its minimum of 1.
        vp.setOffscreenPageLimit(mAdapter.getCount() - 1);
        // Set after the adapter, so the indicator sees the final page count.
        pi.setViewPager(vp);
    }
    
    /**
     * Shows one row in ll for each story.
     */
    private void setMechanic(List<MechanicStoryBean> mechanicList) {
        // Clears the rows from the previous load, so a refresh does not duplicate them.
        ll.removeAllViews();
        for (final MechanicStoryBean mechanicStoryBean : mechanicList) {
            // Inflating with ll as parent but not attaching gives the row ll's layout params;
            // addView below attaches it.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_main_menchanic, ll, false);
            RequestOptions options = new RequestOptions();
            // Each photo is cropped to a circle.
            options.transform(new CircleTransform(getActivity()));
            Glide.with(getActivity()).load(mechanicStoryBean.getPhoto()).apply(options).into((ImageView) view.findViewById(R.id.iv));
            ((TextView)view.findViewById(R.id.name)).setText(mechanicStoryBean.getNickname());
            ((TextView)view.findViewById(R.id.des)).setText(mechanicStoryBean.getDes());
            // mechanicStoryBean is final so this listener can capture it and open that story's own
            // web URL.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebActivity.launch(getActivity(), mechanicStoryBean.getWebUrl());
                }
            });
            ll.addView(view);
        }
        
    }
    
    @Override
    public void onRefresh() {
        // Refetches everything; getSucc stops the spinner when the result arrives.
        presenter.getMain();
    }
    
  
}
