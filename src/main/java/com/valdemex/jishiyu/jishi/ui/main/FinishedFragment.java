/*
 * Shows a pull-to-refresh, paged list of orders and opens an order's detail screen on tap. Every
 * reload asks OrderPresenter.getList for page 1, and load-more asks for the next page. The
 * presenter answers through getListSucc, which replaces the adapter's items and stores the total
 * count, or through getListLoadMore, which appends items. index and total hold the paging state:
 * index goes back to 1 on each reload and is advanced before each load-more request. Two RxBus
 * tags let other screens start a refresh, and both are unregistered when the view is destroyed.
 */
package com.valdemex.jishiyu.jishi.ui.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.valdemex.core.Utils.RxBus;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.adpater.OnItemClickListener;
import com.valdemex.core.base.BaseFragment;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.bean.OrderBean;
import com.valdemex.jishiyu.jishi.bean.ReceiveBean;
import com.valdemex.jishiyu.jishi.presenter.order.OrderPresenter;
import com.valdemex.jishiyu.jishi.ui.adapter.FinishedAdapter;
import com.valdemex.jishiyu.jishi.ui.order.OrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class FinishedFragment extends BaseFragment implements OrderPresenter.View, OnRefreshListener, OnLoadMoreListener {
    
    @BindView(R.id.swipe_load_layout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView rv;
    @BindView(R.id.root_ll)
    LinearLayout root_ll;
    
    private FinishedAdapter adapter;
    private OrderPresenter presenter;
    /**
     * total is the item count last reported by getListSucc and limits load-more; index is the last
     * page requested and starts at 1.
     */
    private int total, index = 1;
    /**
     * Posting any String under this tag makes this list refresh.
     */
    public static final String RX_BUS_TAG = "complete_refresh";
    private Observable mObservable, confirmFinishOb;
    
    
    public static FinishedFragment newInstance() {
        return new FinishedFragment();
    }
    
    
    @Override
    protected void initViews(Bundle savedInstanceState) {
        ButterKnife.bind(this, rootView);
        root_ll.setBackgroundResource(R.color.bg);
        // Starts with an empty list; items arrive only from presenter callbacks.
        adapter = new FinishedAdapter(getActivity(), R.layout.item_finished, new ArrayList<>());
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        
        
    }
    
    @Override
    protected void initListeners() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Both bus subscriptions only put the layout into its refreshing state, which reaches
        // onRefresh through the layout's listener, so an event reloads page 1 without calling the
        // presenter here.
        mObservable = RxBus.getDefault().register(RX_BUS_TAG, String.class);
        mObservable.subscribe(new Action1() {
            @Override
            public void call(Object o) {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
        confirmFinishOb = RxBus.getDefault().register("CONFIRM_FINISH", Boolean.class);
        confirmFinishOb.subscribe(new Action1() {
            @Override
            public void call(Object o) {
                swipeToLoadLayout.setRefreshing(true);
            }
        });
        // Uses the adapter created in initViews, so initViews must have run first; the tapped
        // row's order id is passed to the detail screen.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                OrderDetailActivity.launch(getActivity(), adapter.getItem(position).getId());
            }
            
            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        
        
    }
    
    @Override
    protected void initData() {
        presenter = new OrderPresenter(this);
        // Starts the first load through the layout, so the spinner shows and onRefresh does the
        // fetch.
        swipeToLoadLayout.setRefreshing(true);
        
    }
    
    @Override
    public void getListSucc(int t, List<OrderBean> list) {
        // A null list keeps the old items and total, but the spinner is still stopped below, so
        // the layout is not left refreshing.
        if (list != null) {
            total = t;
            adapter.setDatas(list);
        }
        swipeToLoadLayout.setRefreshing(false);
    }
    
    @Override
    public void getListLoadMore(List<OrderBean> list) {
        // A null list appends nothing; the load-more indicator is cleared either way.
        if (list != null) {
            adapter.addDatas(list);
        }
        swipeToLoadLayout.setLoadingMore(false);
        
    }
    
    /**
     * Required by OrderPresenter.View; this screen does not act on it.
     */
    @Override
    public void recOrderSucc(int pos) {
        
    }
    
    @Override
    public void onLoadMore() {
        // More pages exist while fewer items are shown than the reported total. With total 25 and
        // 20 items shown, index goes from 2 to 3 and page 3 is requested. When total is still 0,
        // before any successful load, the else branch is always taken.
        if (adapter.getItemCount() < total) {
            ++index;
            // Differs from the refresh call in the page number and in its last argument, 1 here
            // against 0 there.
            presenter.getList(index, 0, 1);
        } else {
            ToastUtils.showMessage(R.string.no_more_data);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }
    
    @Override
    public void onRefresh() {
        // Resetting index makes later load-more requests start again from page 2.
        index = 1;
        presenter.getList(1, 0, 0);
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_rv;
    }
    
    /**
     * Required by OrderPresenter.View; this list does not use it.
     */
    @Override
    public void getNewSucc(int t, List<ReceiveBean> list) {
    
    }
    
    @Override
    public void getNewLoadMore(List<ReceiveBean> list) {
    
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, so load-more goes on from page 2. This needs initData
        // to have already created presenter.
        index = 1;
        presenter.getList(1, 0, 0);
    }
    
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before initData, while presenter is still null. Page 1 is reloaded
        // as on resume.
        if (presenter != null) {
            index = 1;
            presenter.getList(1, 0, 0);
        }
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases both bus registrations made in initListeners, so events stop reaching this
        // destroyed view.
        RxBus.getDefault().unregister("CONFIRM_FINISH", confirmFinishOb);
        RxBus.getDefault().unregister(RX_BUS_TAG, mObservable);
        
    }
}
