/*
 * Lists products as a paged two-column grid. The list is narrowed by the farm id, category id and
 * keyword from the launch intent, sorted either by default or by sales, and can be bounded by a
 * price range picked in PriceSortPopWindow. Every filter change first updates the fields and then
 * calls setRefreshing(true) to start a refresh, and onRefresh sends a page-1 request through
 * GoodsListPresenter. onLoadMore asks for the next page while fewer items are shown than the
 * server's total. Replies come back through getListSucc, which replaces the data, and
 * getLoadMoreSucc, which appends it, and each stops its own spinner.
 */
package com.valdemex.mall.ui.goods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.adpater.OnItemClickListener;
import com.valdemex.core.base.BaseActivity;
import com.valdemex.mall.R;
import com.valdemex.mall.R2;
import com.valdemex.mall.model.seller.FarmProductBean;
import com.valdemex.mall.presenter.goods.GoodsListPresenter;
import com.valdemex.mall.ui.adapter.goods.GoodsAdapter;
import com.valdemex.mall.ui.goodsdetail.GoodsDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class GoodsFilterActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, GoodsListPresenter.View {

    /**
     * Each launcher sets only some of the extras. getStringExtra returns null for the ones left
     * out, and those nulls are passed on to the presenter.
     */
    public static void launch(Context context, String title, String id) {
        Intent intent = new Intent(context, GoodsFilterActivity.class)
                .putExtra(TITLE, title)
                .putExtra(FARM_ID, id);
        context.startActivity(intent);
    }

    public static void CateLaunch(Context context, String title, String cateId) {
        Intent intent = new Intent(context, GoodsFilterActivity.class)
                .putExtra(TITLE, title)
                .putExtra(CATE_ID, cateId);
        context.startActivity(intent);
    }

    public static void CateLaunch(Context context, String title, String cateId, String keyWord) {
        Intent intent = new Intent(context, GoodsFilterActivity.class)
                .putExtra(TITLE, title)
                .putExtra(CATE_ID, cateId)
                .putExtra(KEYWORD, keyWord);
        context.startActivity(intent);
    }

    private static final String FARM_ID = "FARM_ID";//商家ID
    private static final String CATE_ID = "CATE_ID";//分类ID
    private static final String KEYWORD = "KEYWORD";//关键词
    private static final String TITLE = "title";

    @BindView(R2.id.swipe_target)
    RecyclerView rv;
    @BindView(R2.id.swipe_load_layout)
    SwipeToLoadLayout swipeToLoadLayout;

    @BindView(R2.id.flSort)
    RelativeLayout flSort;
    @BindView(R2.id.flPrice)
    RelativeLayout flPrice;
    @BindView(R2.id.tvSale)
    TextView tvSale;
    @BindView(R2.id.tvSort)
    TextView tvSort;
    @BindView(R2.id.tvPrice)
    TextView tvPrice;
    @BindView(R2.id.ivSort)
    ImageView ivSort;
    @BindView(R2.id.ivPrice)
    ImageView ivPrice;
    @BindView(R2.id.llFilter)
    LinearLayout llFilter;
    @BindView(R2.id.tip_iv)
    ImageView tip_iv;
    @BindView(R2.id.tip_tv)
    TextView tip_tv;
    @BindView(R2.id.empty_view)
    View empty_view;

    private String farmId;
    private String keyword;
    private String cateId;
    /**
     * Price bounds chosen in the popup. They stay in place through sort changes until another
     * range is picked.
     */
    private String curMinPrice = "";
    private String curMaxPrice = "";
    private boolean isSale = false;//是否按销量排序
    /**
     * Item count from the last refresh reply that had a non-null list; onLoadMore compares the
     * adapter's count against it.
     */
    private int total;
    /**
     * Page number, reset to 1 by onRefresh and raised by one for each load-more request.
     */
    private int index;
    private GoodsAdapter adapter;
    private GoodsListPresenter presenter;
    private PriceSortPopWindow priceSortPop;

    @Override
    protected int getResouceId() {
        return R.layout.activity_goods_filter;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        initCustomTitle(getIntent().getStringExtra(TITLE));
        farmId = getIntent().getStringExtra(FARM_ID);
        cateId = getIntent().getStringExtra(CATE_ID);
        keyword = getIntent().getStringExtra(KEYWORD);
        tip_iv.setImageResource(R.drawable.no_data);
        tip_tv.setText("暂无数据");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // farmId is read here, so it must already be set from the intent; the popup uses it to
        // fetch price ranges for that farm.
        priceSortPop = new PriceSortPopWindow(this, (minPrice, maxPrice, name) -> {
            curMaxPrice = maxPrice;
            curMinPrice = minPrice;
            setPrice(name);
            // Starts a refresh so the list is fetched again with the new price bounds.
            swipeToLoadLayout.setRefreshing(true);
        }, farmId);

        adapter = new GoodsAdapter(this, R.layout.item_goods, new ArrayList<>());
        rv.setAdapter(adapter);
        rv.setLayoutManager(new GridLayoutManager(this, 2));
        presenter = new GoodsListPresenter(this);
        // Marks default sort as active before the first load.
        setSort(false);
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    protected void initListener() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Opens the detail page for the product at the tapped position.
                GoodsDetailActivity.launch(GoodsFilterActivity.this, adapter.getItem(position).getProductId());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    @Override
    public void onLoadMore() {
        // With a total of 25 and 20 items shown, index goes from 1 to 2 and page 2 is requested.
        // Once 25 items are shown, the toast appears instead.
        if (adapter.getItemCount() < total) {
            index++;
            presenter.getGoodsList(keyword, farmId, cateId, isSale, curMinPrice, curMaxPrice, index, 1);
        } else {
            ToastUtils.showMessage(R.string.no_more_data);
            // Stops the load-more spinner here, because no reply will come to stop it.
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        index = 1;
        // The last argument is 0 here and 1 in onLoadMore; that argument and index are the only
        // differences between the two requests.
        presenter.getGoodsList(keyword, farmId, cateId, isSale, curMinPrice, curMaxPrice, index, 0);
    }

    @Override
    public void getListSucc(int total, List<FarmProductBean> list) {
        // A null list leaves the shown items and total as they were, but the refresh spinner is
        // still stopped.
        if (list != null) {
            this.total = total;
            adapter.setDatas(list);
            if (list.size() == 0) {
                rv.setVisibility(View.GONE);
                empty_view.setVisibility(View.VISIBLE);
            } else {
                rv.setVisibility(View.VISIBLE);
                empty_view.setVisibility(View.GONE);
            }
        }
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void getLoadMoreSucc(List<FarmProductBean> list) {
        if (list != null) {
            // Appends to the shown items and leaves total unchanged.
            adapter.addDatas(list);
        }
        swipeToLoadLayout.setLoadingMore(false);
    }

    //排序：默认或按销量
    private void setSort(boolean isSale) {
        // Besides storing the flag, gives the active label color r and the other label color c,
        // and changes the ivSort arrow.
        this.isSale = isSale;
        if (isSale) {
            tvSale.setTextColor(ContextCompat.getColor(this, R.color.r));
            tvSort.setTextColor(ContextCompat.getColor(this, R.color.c));
            ivSort.setImageResource(R.drawable.down_d);
        } else {
            tvSale.setTextColor(ContextCompat.getColor(this, R.color.c));
            tvSort.setTextColor(ContextCompat.getColor(this, R.color.r));
            ivSort.setImageResource(R.drawable.down_a);
        }
    }


    /**
     * Shows the chosen range's name in tvPrice and gives it color r.
     */
    private void setPrice(String name) {
        tvPrice.setTextColor(ContextCompat.getColor(this, R.color.r));
        tvPrice.setText(name);
        ivPrice.setImageResource(R.drawable.down_a);
    }

    @OnClick({R2.id.flSort, R2.id.tvSale, R2.id.flPrice})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.flSort) {
            // Both sort choices close the popup first and keep the current price bounds.
            priceSortPop.dismiss();
            setSort(false);
            swipeToLoadLayout.setRefreshing(true);
        } else if (id == R.id.tvSale) {
            priceSortPop.dismiss();
            setSort(true);
            swipeToLoadLayout.setRefreshing(true);
        } else if (id == R.id.flPrice) {
            // Opens the popup below llFilter, or closes it if it is already shown.
            priceSortPop.showPopupWindow(llFilter);
        }
    }
}
