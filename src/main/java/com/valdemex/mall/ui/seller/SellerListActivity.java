/*
 * Shows a paged list of shops for one category, with a category popup and two toggle filters, and
 * opens a shop's page when one is tapped. The category id and name come in as intent extras set by
 * launch; the popup's callbacks can replace the category, and clickDis and clickCom flip the isDis
 * and isGCom flags. Each change calls setRefreshing(true), and onRefresh then asks the presenter
 * for page 1. Results arrive through getListSucc, which replaces the adapter data, and through
 * getLoadMoreSucc, which appends a further page. The fields cateId, isDis, isGCom, index and total
 * are the query state that all of these calls share.
 */
package com.valdemex.mall.ui.seller;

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
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.valdemex.mall.model.seller.SellerBean;
import com.valdemex.mall.presenter.seller.SellerListPresenter;
import com.valdemex.mall.ui.adapter.seller.MallTypeListener;
import com.valdemex.mall.ui.adapter.seller.SellerAdapter;
import com.valdemex.mall.ui.adapter.seller.TypeSortPopWindow;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SellerListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, SellerListPresenter.View {

    /**
     * Intent extra keys, written by launch and read back in initView.
     */
    private final static String LINK_ID = "LINK_ID";
    private final static String CATE_NAME = "CATE_NAME";
    @BindView(R.id.swipe_target)
    RecyclerView rv;
    @BindView(R.id.swipe_load_layout)
    SwipeToLoadLayout swipeToLoadLayout;

    @BindView(R.id.flType)
    RelativeLayout flType;
    @BindView(R.id.flGCom)
    RelativeLayout flGCom;
    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.tvGCom)
    TextView tvGCom;
    @BindView(R.id.ivType)
    ImageView ivType;
    @BindView(R.id.ivGCom)
    ImageView ivGCom;
    @BindView(R.id.llFilter)
    LinearLayout llFilter;

    private TypeSortPopWindow typeSortPopWindow;
    private SellerListPresenter presenter;
    @BindView(R.id.tip_iv)
    ImageView tip_iv;
    @BindView(R.id.tip_tv)
    TextView tip_tv;
    @BindView(R.id.empty_view)
    View empty_view;

    /**
     * Either value may be null; a null id lets the popup's init callback supply the first category
     * instead.
     */
    public static void launch(Context context, String cateId, String name) {
        context.startActivity(new Intent(context, SellerListActivity.class).putExtra(LINK_ID, cateId).putExtra(CATE_NAME, name));
    }

    /**
     * initView overwrites both with the extras, so cateId is null when the intent carried no
     * LINK_ID.
     */
    private String cateId = "";
    private String cateName = "";
    /**
     * Filter flags sent with every list request; only clickDis and clickCom change them.
     */
    private boolean isDis = false, isGCom = false;
    private SellerAdapter adapter;

    @Override
    protected int getResouceId() {
        return R.layout.activity_seller_ist;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        initCustomTitle("店铺列表");
        cateId = getIntent().getStringExtra(LINK_ID);
        cateName = getIntent().getStringExtra(CATE_NAME);

        // Shows the launch category name in the filter bar with the active look.
        setType(cateName);

        tip_iv.setImageResource(R.drawable.no_data);
        tip_tv.setText("暂无数据");

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // select replaces the category outright on a user's choice; init fills in a category only
        // when the intent brought none.
        typeSortPopWindow = new TypeSortPopWindow(this, new MallTypeListener() {
            @Override
            public void select(String id, String name) {
                cateId = id;
                setType(name);
                // Reloading goes through setRefreshing(true) so that the layout runs onRefresh,
                // which restarts at page 1.
                swipeToLoadLayout.setRefreshing(true);
            }

            @Override
            public void init(String id, String name) {
                // With a non-empty id the first load starts here, whether or not the launch
                // already set cateId; an empty id leaves the list unloaded.
                if (!id.isEmpty()) {
                    if (cateId == null) {
                        cateId = id;
                        cateName = name;
                        setType(name);
                    }
                    swipeToLoadLayout.setRefreshing(true);
                }
            }
        });


        // Starts empty; getListSucc fills it.
        adapter = new SellerAdapter(this, R.layout.item_seller, new ArrayList<SellerBean>());
        rv.setAdapter(adapter);

        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).build());

        presenter = new SellerListPresenter(this);

    }

    /**
     * index is the last page requested; total is the item count reported by the last successful
     * refresh.
     */
    private int index, total;


    @Override
    protected void initListener() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                // Opens the shop by the tapped item's shop id.
                SellerActivity.launch(SellerListActivity.this, adapter.getItem(position).getShopId());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                return false;
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Example: with total 25 and 20 items shown, page index+1 is requested; with 25 shown it
        // only toasts. index is raised before the call and is not lowered if that page returns
        // nothing.
        if (adapter.getItemCount() < total) {
            presenter.getSellerList(cateId, isDis, isGCom, ++index, 1);
        } else {
            ToastUtils.showMessage(R.string.no_more_data);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        index = 1;
        // The last argument is 0 for a first page and 1 in onLoadMore for a further page.
        presenter.getSellerList(cateId, isDis, isGCom, index, 0);
    }

    @Override
    public void getListSucc(int total, List<SellerBean> list) {
        // A null list keeps the old items and total; the spinner stops in every case.
        if (list != null) {
            this.total = total;
            adapter.setDatas(list);
            // An empty result swaps the list for the empty view prepared in initView.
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
    public void getLoadMoreSucc(List<SellerBean> list) {
        if (list != null) {
            adapter.addDatas(list);
        }
        swipeToLoadLayout.setLoadingMore(false);
    }


    /**
     * The type cell opens the category popup anchored on llFilter; each toggle flips its flag and
     * reloads from page 1.
     */
    @OnClick({R.id.flType, R.id.tvDistance, R.id.flGCom})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.flType) {
            typeSortPopWindow.showPopupWindow(llFilter);
        } else if (id == R.id.tvDistance) {
            clickDis();
            swipeToLoadLayout.setRefreshing(true);
        } else if (id == R.id.flGCom) {
            clickCom();
            swipeToLoadLayout.setRefreshing(true);
        }
    }

    /**
     * Gives the category cell the active look, color r and icon down_a; nothing here ever reverts
     * it.
     */
    private void setType(String name) {
        tvType.setTextColor(ContextCompat.getColor(this, R.color.r));
        tvType.setText(name);
        ivType.setImageResource(R.drawable.down_a);
    }

    /**
     * Flips isDis and colors the label r when on and c when off; the caller starts the reload.
     */
    private void clickDis() {
        isDis = !isDis;
        if (isDis) {
            tvDistance.setTextColor(ContextCompat.getColor(this, R.color.r));
        } else {
            tvDistance.setTextColor(ContextCompat.getColor(this, R.color.c));
        }
    }

    /**
     * Works like clickDis for isGCom, and also switches the arrow between down_a and down_d.
     */
    private void clickCom() {
        isGCom = !isGCom;
        if (isGCom) {
            tvGCom.setTextColor(ContextCompat.getColor(this, R.color.r));
            ivGCom.setImageResource(R.drawable.down_a);
        } else {
            tvGCom.setTextColor(ContextCompat.getColor(this, R.color.c));
            ivGCom.setImageResource(R.drawable.down_d);
        }
    }
}
