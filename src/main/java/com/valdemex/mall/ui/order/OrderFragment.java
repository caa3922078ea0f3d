/*
 * Shows one order-status page as a list with pull-to-refresh and load-more, driven by
 * OrderListPresenter, which answers through getListSucc (first page) and getLoadMoreSucc (later
 * pages). The type read from the arguments goes with every request. index holds the last page
 * requested: it is reset to 1 on each first-page load and raised only in getLoadMore. A refresh
 * replaces the adapter data and stores total, which later limits load-more. Four RxBus events
 * reload the first page when the fragment's type matches, and onDestroy unregisters them.
 */
package com.valdemex.mall.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.valdemex.core.Utils.RxBus;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.base.BaseFragment;
import com.valdemex.mall.R;
import com.valdemex.mall.R2;
import com.valdemex.mall.model.order.OrderListBean;
import com.valdemex.mall.presenter.order.OrderListPresenter;
import com.valdemex.mall.ui.adapter.order.OrderListAdapter;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class OrderFragment extends BaseFragment implements OrderListPresenter.View, OnRefreshListener, OnLoadMoreListener {

    @BindView(R2.id.swipe_target)
    RecyclerView rv;
    @BindView(R2.id.swipe_load_layout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R2.id.empty_view)
    View empty_view;
    @BindView(R2.id.tip_iv)
    ImageView tip_iv;
    @BindView(R2.id.tip_tv)
    TextView tip_tv;

    private OrderListAdapter adapter;

    /**
     * Page number last requested, starting at 1; getLoadMore compares it with total to decide
     * whether another page exists.
     */
    private int index = 1;
    /**
     * Total from the last refresh. Load-more stops once the pages loaded hold this many orders.
     */
    private int total;

    /**
     * Argument key under which newInstance stores the order type.
     */
    private static final String TYPE = "TYPE";
    /**
     * Order-status code sent with each list request and matched by the bus handlers;
     * OrderListActivity creates pages with 1, 2, 3 and 6.
     */
    private int type;

    private OrderListPresenter presenter;

    /**
     * Kept as fields so onDestroy can unregister each subscription under the same key it was
     * registered with.
     */
    private Observable paySuccOb, recGoodsOb, commentGoodsOB, cancelOb;

    /**
     * Puts the type in the arguments bundle, where initViews reads it back.
     */
    public static OrderFragment newInstance(int type) {
        OrderFragment fragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragemnt_fresh_rv;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ButterKnife.bind(this, rootView);
        // getArguments() is null for a fragment not built through newInstance, so this line would
        // throw there.
        type = getArguments().getInt(TYPE);
        presenter = new OrderListPresenter(this);
        // The response arrives in getListSucc, which uses the adapter created in initData.
        getList();
        tip_iv.setImageResource(R.drawable.no_order);
        tip_tv.setText("暂无数据");
    }

    @Override
    protected void initListeners() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        // After a payment, types 1 and 2 reload their first page. The third argument is 0 as in
        // getList, while getLoadMore passes 1.
        paySuccOb = RxBus.getDefault().register("ORDER_PAY_SUCC", Boolean.class);
        paySuccOb.subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean o) {
                if (o) {
                    if (type == 1 || type == 2) {
                        index = 1;
                        presenter.getOrderList(type, index, 0);
                    }
                }
            }
        });

        // Receiving goods reloads only the type 3 page.
        recGoodsOb = RxBus.getDefault().register("REC_GOODS_SUCC", Boolean.class);
        recGoodsOb.subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean o) {
                if (o) {
                    if (type == 3) {
                        index = 1;
                        presenter.getOrderList(type, index, 0);
                    }
                }
            }
        });

        // Commenting on goods reloads only the type 6 page.
        commentGoodsOB = RxBus.getDefault().register("COMMENT_GOODS_SUCC", Boolean.class);
        commentGoodsOB.subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean o) {
                if (o) {
                    if (type == 6) {
                        index = 1;
                        presenter.getOrderList(type, index, 0);
                    }
                }
            }
        });

        // Cancelling an order reloads only the type 1 page.
        cancelOb = RxBus.getDefault().register("CANCEL_ORDER_SUCC", Boolean.class);
        cancelOb.subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean o) {
                if (o) {
                    if (type == 1) {
                        index = 1;
                        presenter.getOrderList(type, index, 0);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        adapter = new OrderListAdapter(getActivity(), type);
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void onLoadMore() {
        getLoadMore();
    }

    @Override
    public void onRefresh() {
        getList();
    }

    /**
     * Resets index so later load-more requests count again from page 1.
     */
    private void getList() {
        index = 1;
        presenter.getOrderList(type, 1, 0);
    }

    /**
     * Pages hold 10 orders. Example: with total 25 and 2 pages loaded, the next page is requested.
     * With 3 loaded, it only shows a toast and stops the spinner.
     */
    private void getLoadMore() {
        // Pages hold 10 orders. Example: with total 25 and 2 pages loaded, the next page is
        // requested. With 3 loaded, it only shows a toast and stops the spinner.
        if (index * 10 < total) {
            index++;
            presenter.getOrderList(type, index, 1);
        } else {
            ToastUtils.showMessage(R.string.no_more_data);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void getListSucc(int total, List<OrderListBean> lst) {
        // A null list keeps the old total and data. An empty list swaps the RecyclerView for the
        // empty view.
        if (lst != null) {
            this.total = total;
            adapter.setDatas(lst);
            if(lst.size() == 0) {
                rv.setVisibility(View.GONE);
                empty_view.setVisibility(View.VISIBLE);
            } else {
                rv.setVisibility(View.VISIBLE);
                empty_view.setVisibility(View.GONE);
            }
        }
        // Runs on every callback, null list included, so the refresh spinner always stops.
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void getLoadMoreSucc(List<OrderListBean> lst) {
        if (lst != null) {
            adapter.addDatas(lst);
        }
        // The load-more spinner stops whether or not a list arrived.
        swipeToLoadLayout.setLoadingMore(false);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same four keys as initListeners, one per stored Observable.
        RxBus.getDefault().unregister("REC_GOODS_SUCC", recGoodsOb);
        RxBus.getDefault().unregister("ORDER_PAY_SUCC", paySuccOb);
        RxBus.getDefault().unregister("CANCEL_ORDER_SUCC", cancelOb);
        RxBus.getDefault().unregister("COMMENT_GOODS_SUCC", commentGoodsOB);
    }
}
