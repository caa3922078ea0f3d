/*
 * Seller shop screen: it reads a farm id from the launching intent and asks SellerInfoPresenter
 * for the shop's details. When they arrive in getSucc, it fills the header and builds a three-page
 * pager of products, reviews and shop info. The collect button toggles whether the user has
 * collected the shop, through CollectOpPresenter. Each success callback swaps the icon and click
 * handler and posts a refresh event on RxBus.
 */
package com.valdemex.mall.ui.seller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.valdemex.core.Utils.RxBus;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.adpater.MyFragmentPagerAdapter;
import com.valdemex.core.base.BaseFragmentActivity;
import com.valdemex.core.http.BaseSysUtils;
import com.valdemex.core.view.StarRatingView;
import com.valdemex.mall.R;
import com.valdemex.mall.R2;
import com.valdemex.mall.model.seller.SellerInfoBean;
import com.valdemex.mall.presenter.CollectOpPresenter;
import com.valdemex.mall.presenter.seller.SellerInfoPresenter;

import java.util.ArrayList;

/**
 * 卖家店铺
 */
public class SellerActivity extends BaseFragmentActivity implements SellerInfoPresenter.View , CollectOpPresenter.View {


    @BindView(R2.id.tablayout)
    TabLayout tabLayout;
    @BindView(R2.id.vp)
    ViewPager vp;
    @BindView(R2.id.ll_top)
    LinearLayout ll_top;
    @BindView(R2.id.iv)
    ImageView iv;
    @BindView(R2.id.name)
    TextView name;
    @BindView(R2.id.sales)
    TextView sales;
    @BindView(R2.id.srv)
    StarRatingView srv;
    @BindView(R2.id.bg_iv)
    ImageView bg_iv;
    @BindView(R2.id.collect_iv)
    ImageView collect_iv;

    private ArrayList<Fragment> fragments;
    private String titles[];
    private MyFragmentPagerAdapter adapter;
    /**
     * Intent extra key shared by launch and initView for the farm id.
     */
    private static final String FARM_ID = "FARM_ID";
    private String farmId;
    private SellerInfoPresenter presenter;
    @BindView(R2.id.ll_collect)
    LinearLayout ll_collect;
    @BindView(R2.id.title_back_iv)
    ImageView back_iv;
    private boolean isCollect;
    private CollectOpPresenter collectOpPresenter;


    /**
     * Starts this screen for one farm, passing the id as the FARM_ID extra that initView reads
     * back.
     */
    public static void launch(Context context, String farmId) {
        context.startActivity(new Intent(context, SellerActivity.class)
                .putExtra(FARM_ID, farmId));
    }

    @Override
    protected int getResouceId() {
        return R.layout.activity_seller;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        farmId = getIntent().getStringExtra(FARM_ID);
        titles = new String[]{"商品", "评价", "店铺介绍"};
        // These tabs only show until getSucc calls setupWithViewPager, which clears the tab strip
        // and rebuilds it from the pager adapter.
        tabLayout.addTab(tabLayout.newTab().setText(titles[0]));
        tabLayout.addTab(tabLayout.newTab().setText(titles[1]));
        tabLayout.addTab(tabLayout.newTab().setText(titles[2]));
        fragments = new ArrayList<>();
        presenter = new SellerInfoPresenter(this);
        // The collect button has no click handler until getSucc runs setCollected or
        // setUnCollected.
        presenter.getSellerInfo(farmId);
        collectOpPresenter = new CollectOpPresenter(this);
    }

    @Override
    protected void initListener() {
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void getSucc(SellerInfoBean sellerInfoBean) {
        Glide.with(this).load(sellerInfoBean.getBgPhoto()).into(bg_iv);
        name.setText(sellerInfoBean.getFarmName());
        Glide.with(this).load(sellerInfoBean.getCoverPic()).into(iv);
        sales.setText("销量：" + sellerInfoBean.getSale());
        // An empty score gives 0; otherwise the score is doubled and truncated, e.g. "4.5" gives 9
        // and "3.7" gives 7. A non-numeric score throws NumberFormatException.
        srv.setRate(sellerInfoBean.getScore().isEmpty() ? 0 : (int) (Float.parseFloat(sellerInfoBean.getScore()) * 2));
        fragments.add(SellerProductFragment.newInstance(farmId, sellerInfoBean.getFarmName(), sellerInfoBean.getCoverPic()));
        fragments.add(SellerCommFragment.newInstance(farmId));
        fragments.add(SellerInfoFragment.newInstance(sellerInfoBean));
        adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
        vp.setAdapter(adapter);
        // With three pages, a limit of 2 keeps every page alive whichever one is showing, so no
        // page is rebuilt when swiping.
        vp.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(vp);
        // Any value other than "0" counts as collected.
        isCollect = !sellerInfoBean.getIsCollection().equals("0");
        if (isCollect) {
            setCollected();
        } else {
            setUnCollected();
        }
    }

    /**
     * Marks the shop as collected: shows the collected icon and rebinds the button so the next tap
     * removes the collection. A tap with no stored userId opens login instead of sending the
     * request.
     */
    private void setCollected() {
        isCollect = true;
        collect_iv.setImageResource(R.drawable.ss);
        ll_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SharedPref.getString("userId").isEmpty()) {
                    BaseSysUtils.gtLogin(SellerActivity.this);
                    return;
                }
                collectOpPresenter.delCollect(farmId,"3");
            }
        });
    }

    /**
     * Mirror of setCollected: shows the uncollected icon and rebinds the button so the next tap
     * adds the collection, with the same login check.
     */
    private void setUnCollected() {
        isCollect = false;
        collect_iv.setImageResource(R.drawable.st);
        ll_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SharedPref.getString("userId").isEmpty()) {
                    BaseSysUtils.gtLogin(SellerActivity.this);
                    return;
                }
                collectOpPresenter.collect(farmId,"3");
            }
        });
    }

    /**
     * State flips only here and in delCollectSucc, after the presenter reports success. The RxBus
     * post under FRESH_COLLECT_SELLER lets subscribers to that tag react.
     */
    @Override
    public void collectSucc() {
        setCollected();
        RxBus.getDefault().post("FRESH_COLLECT_SELLER",true);
    }

    @Override
    public void delCollectSucc() {
        setUnCollected();
        RxBus.getDefault().post("FRESH_COLLECT_SELLER",true);
    }
}
