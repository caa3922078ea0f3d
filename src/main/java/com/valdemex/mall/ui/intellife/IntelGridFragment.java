/*
 * Shows one page of the category menu as a four-column grid and opens the category filter screen
 * for a tapped item. newInstance stores the items in the argument bundle. initViews reads them
 * back, binds the views and builds the adapter, and initListeners attaches the click handler to
 * that adapter. With the eight items per page that IntelLifeActivity passes, a full page fills two
 * rows of four.
 */
package com.valdemex.mall.ui.intellife;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdemex.core.adpater.OnItemClickListener;
import com.valdemex.core.base.BaseFragment;
import com.valdemex.mall.R;
import com.valdemex.mall.model.intellife.IntelGoodsBean;
import com.valdemex.mall.ui.adapter.IntelGridAdapter;
import com.valdemex.mall.ui.goods.GoodsFilterActivity;

import java.util.ArrayList;
import java.util.List;

public class IntelGridFragment extends BaseFragment {
    /**
     * Key under which newInstance stores, and initViews reads, the item list.
     */
    public static final String MENU_LIST = "MENU_LIST";
    private IntelGridAdapter adapter;
    private List<IntelGoodsBean> list;

   @BindView(R.id.rv) RecyclerView rv;

    public static IntelGridFragment newInstance(ArrayList<IntelGoodsBean> list) {
        IntelGridFragment fragment = new IntelGridFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(MENU_LIST, list);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_grid;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ButterKnife.bind(this, rootView);
        // Expects the bundle set by newInstance; the list is read from it each time the views are
        // built.
        list = getArguments().getParcelableArrayList(MENU_LIST);
        adapter = new IntelGridAdapter(getActivity(), R.layout.item_intel_type, list);
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rv.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        // Uses the adapter created in initViews, so it has to run after it.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The tapped item's category name and id are passed to the filter screen.
                GoodsFilterActivity.CateLaunch(getActivity(),adapter.getItem(position).getCateName(),adapter.getItem(position).getCateId());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    @Override
    protected void initData() {

    }

}
