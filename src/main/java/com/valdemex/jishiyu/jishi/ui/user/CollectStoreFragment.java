/*
 * Lists the collected shops, asking CollectPresenter for ctype 3 when the views are built and
 * again whenever a "FRESH_COLLECT_SELLER" event arrives on RxBus. Results land in getSucc, which
 * fills the adapter and swaps the list for the empty view. The hosting screen calls setEdit,
 * setAllSele and delete; delete sends the checked items to the presenter, and deleteSucc removes
 * the items it receives from the adapter. The RxBus subscription is registered in initData and
 * unregistered in onDestroy under the same tag.
 */
package com.valdemex.jishiyu.jishi.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdemex.core.Utils.RxBus;
import com.valdemex.core.base.BaseFragment;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.model.user.CollectBean;
import com.valdemex.jishiyu.jishi.presenter.user.CollectPresenter;
import com.valdemex.jishiyu.jishi.ui.adapter.user.CollectStoreAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Shop page of the collection screen (ctype 3). Edit mode, select-all and delete are driven by
 * CollectActivity.
 */
public class CollectStoreFragment extends BaseFragment implements CollectPresenter.View {
    private RecyclerView rv;
    private View empty_view;
    private CollectStoreAdapter adapter;
    private CollectPresenter presenter;
    /**
     * The RxBus stream is kept so that onDestroy can unregister the same object that initData
     * registered.
     */
    private Observable<Boolean> ob;

    public static CollectStoreFragment newInstance() {
        return new CollectStoreFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rv;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        rv = rootView.findViewById(R.id.rv);
        empty_view = rootView.findViewById(R.id.empty_view);
        ((ImageView) rootView.findViewById(R.id.tip_iv)).setImageResource(R.drawable.no_data);
        ((TextView) rootView.findViewById(R.id.tip_tv)).setText("暂无数据");
        adapter = new CollectStoreAdapter(getActivity(), R.layout.item_collect_store, new ArrayList<CollectBean>());
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(adapter);
        presenter = new CollectPresenter(this);
        // The first load runs after the adapter exists, because getSucc writes into it.
        presenter.getCollect(3);
    }

    @Override
    protected void initData() {
        // SellerActivity posts this when a shop is collected or uncollected.
        ob = RxBus.getDefault().register("FRESH_COLLECT_SELLER", Boolean.class);
        ob.subscribe(o -> presenter.getCollect(3));
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void getSucc(List<CollectBean> list) {
        adapter.setDatas(list);
        // An empty list hides the RecyclerView and shows the tip image and "暂无数据" text set up in
        // initViews; a non-empty list does the reverse.
        rv.setVisibility(list.size() == 0 ? View.GONE : View.VISIBLE);
        empty_view.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
    }

    public void setEdit(boolean isEdit) {
        // A full rebind makes every visible row redraw in the new mode.
        adapter.setEdit(isEdit);
        adapter.notifyDataSetChanged();
    }

    public void setAllSele(boolean isAll) {
        adapter.setAllCheck(isAll);
    }

    public void delete() {
        presenter.deleteCollect(3, adapter.getAllChecked());
    }

    @Override
    public void deleteSucc(List<CollectBean> list) {
        adapter.delete(list);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unregister("FRESH_COLLECT_SELLER", ob);
    }
}
