/*
 * Shows the user's product comments in a pull-to-refresh list that pages through results from
 * CommentPresenter. A refresh or either bus event resets the page index to 1 and requests a first
 * page with flag 0. getListSucc then replaces the adapter data, stores the server total and
 * switches between the list and the empty view. Load-more requests the next index with flag 1 only
 * while fewer items are shown than that total, and getLoadMoreSucc appends the results.
 * initListeners registers two bus subscriptions, and onDestroy unregisters them using the same
 * stored Observables.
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
import com.valdemex.mall.model.order.ProductCommentBean;
import com.valdemex.mall.presenter.order.CommentPresenter;
import com.valdemex.mall.ui.adapter.order.ProductCommentAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class CommentFragment extends BaseFragment implements CommentPresenter.View, OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.swipe_target)
    RecyclerView rv;
    @BindView(R.id.swipe_load_layout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.empty_view)
    View empty_view;
    @BindView(R.id.tip_iv)
    ImageView tip_iv;
    @BindView(R.id.tip_tv)
    TextView tip_tv;

    private CommentPresenter presenter;
    /**
     * Page number of the latest request, where 1 is the first page; only onLoadMore advances it,
     * and every reload sets it back to 1.
     */
    private int index = 1;
    private ProductCommentAdapter adapter;
    /**
     * Count reported with the latest first-page response, compared in onLoadMore against the
     * adapter's item count. It starts at 0, so no next-page request is made before a first page
     * arrives.
     */
    private int total;


    public static CommentFragment newInstance(){
        return new CommentFragment();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragemnt_fresh_rv;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ButterKnife.bind(this, rootView);
        presenter = new CommentPresenter(this);
        tip_iv.setImageResource(R.drawable.no_order);
        tip_tv.setText("暂无数据");
    }

    @Override
    protected void initListeners() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // A goods-received event or a comment-posted event reloads page 1; CommentOrderActivity
        // posts true on COMMENT_GOODS_SUCC after a successful review, and false is ignored.
        recGoodsOb = RxBus.getDefault().register("REC_GOODS_SUCC", Boolean.class);
        recGoodsOb.subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if(aBoolean) {
                    index = 1;
                    presenter.getProductEvaluation(index,0);
                }
            }
        });
        commentGoodsOB = RxBus.getDefault().register("COMMENT_GOODS_SUCC", Boolean.class);
        commentGoodsOB.subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if(aBoolean) {
                    index = 1;
                    presenter.getProductEvaluation(index,0);
                }
            }
        });
    }
    private Observable recGoodsOb;
    private Observable commentGoodsOB;

    @Override
    protected void initData() {
        adapter = new ProductCommentAdapter(getActivity(), R.layout.item_comment_list, new ArrayList<ProductCommentBean>());
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // No presenter call is made here; page 1 is requested only through onRefresh or the two
        // bus events.
        swipeToLoadLayout.setRefreshing(true);
    }

    @Override
    public void getListSucc(int total,List<ProductCommentBean> list) {
        // A null list leaves the data, total and visibility untouched but still falls through to
        // stop the refresh spinner.
        if(list!=null){
            this.total=total;
            adapter.setDatas(list);
            if(list.size()==0) {
                rv.setVisibility(View.GONE);
                empty_view.setVisibility(View.VISIBLE);
            }else {
                rv.setVisibility(View.VISIBLE);
                empty_view.setVisibility(View.GONE);
            }
        }
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void getLoadMoreSucc(List<ProductCommentBean> list) {
        if(list!=null){
            adapter.addDatas(list);
        }
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onLoadMore() {
        // For example, total 25 with 20 items shown requests page 2; with 25 shown, the toast
        // appears and the spinner is stopped here, because no response will arrive to stop it.
        if(adapter.getItemCount()<total){
            index++;
            presenter.getProductEvaluation(index,1);
        }else{
            ToastUtils.showMessage(R.string.no_more_data);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        index = 1;
        presenter.getProductEvaluation(index,0);
    }

    /**
     * Unregisters with the same keys and Observables used in initListeners, so the bus stops
     * delivering reloads to a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unregister("REC_GOODS_SUCC",recGoodsOb);
        RxBus.getDefault().unregister("COMMENT_GOODS_SUCC",commentGoodsOB);
    }
}
