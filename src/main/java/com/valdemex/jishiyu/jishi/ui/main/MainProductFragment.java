/*
 * Shows a product list passed in through arguments as a four-column grid and opens the goods
 * detail screen for a tapped item. newInstance stores the list under PRODUCT_LIST, initViews reads
 * it back to build the adapter, and initListeners attaches the click handler. The fragment
 * therefore has to be created through newInstance, or given the same argument, before its views
 * are set up.
 */
package com.valdemex.jishiyu.jishi.ui.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdemex.core.adpater.OnItemClickListener;
import com.valdemex.core.base.BaseFragment;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.bean.ProductBean;
import com.valdemex.jishiyu.jishi.ui.adapter.MainProductAdapter;
import com.valdemex.mall.ui.goodsdetail.GoodsDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class MainProductFragment extends BaseFragment{
    @BindView(R.id.rv)
    RecyclerView rv;

    public static final String PRODUCT_LIST = "PRODUCT_LIST";
    private MainProductAdapter adapter;
    private List<ProductBean> list;
    /**
     * The list goes into the arguments Bundle as a parcelable list, so it is still available when
     * the fragment is recreated from saved state.
     */
    public static MainProductFragment newInstance(ArrayList<ProductBean> list) {
        MainProductFragment fragment = new MainProductFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(PRODUCT_LIST, list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ButterKnife.bind(this, rootView);
        // Reads the same key newInstance wrote; without those arguments getArguments returns
        // nothing to read from.
        list = getArguments().getParcelableArrayList(PRODUCT_LIST);
        adapter = new MainProductAdapter(getActivity(),R.layout.item_main_product,list);
        rv.setLayoutManager(new GridLayoutManager(getActivity(),4));
        rv.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(new OnItemClickListener<ProductBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, ProductBean o, int position) {
                // Opens the detail screen with the product id of the adapter item at the tapped
                // position.
                GoodsDetailActivity.launch(getActivity(), adapter.getItem(position).getProductId());
            }
            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, ProductBean o, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_product_grid;
    }

    @Override
    protected void initData() {

    }
}
