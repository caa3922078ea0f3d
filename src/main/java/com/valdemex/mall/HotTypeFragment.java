/*
 * Shows one page of goods categories as a four-column grid and opens the category screen when one
 * is tapped. newInstance stores the list in the arguments and initViews reads it back. initData
 * builds the adapter from that list, and initListeners attaches the click handler to it, so
 * initData must run before initListeners.
 */
package com.valdemex.mall;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdemex.core.adpater.OnItemClickListener;
import com.valdemex.core.base.BaseFragment;
import com.valdemex.mall.bean.GoodsCateBean;
import com.valdemex.mall.ui.adapter.PTypeAdapter;
import com.valdemex.mall.ui.type.MallTypeActivity;

import java.util.ArrayList;
import java.util.List;

public class HotTypeFragment extends BaseFragment {
    public final static String MENU_LIST = "MENU_LIST";
    private List<GoodsCateBean> list;
    @BindView(R2.id.type_rv)
    RecyclerView type_rv;
    private PTypeAdapter pTypeAdapter;


    /**
     * The categories go into the arguments as a parcelable list, so the fragment can be recreated
     * from its Bundle.
     */
    public static HotTypeFragment newInstance(ArrayList<GoodsCateBean> cates) {
        HotTypeFragment fragment = new HotTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(MENU_LIST, cates);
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
        // Expects the arguments set by newInstance; a fragment made any other way has no
        // arguments, and getArguments returns null here.
        list = getArguments().getParcelableArrayList(MENU_LIST);
    }

    @Override
    protected void initListeners() {
        // pTypeAdapter is created in initData, so that method must already have run or this call
        // fails on a null reference.
        pTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Passes the tapped category's id and its position within this page, with 0 as the
                // last argument.
                MallTypeActivity.launch(getActivity(), pTypeAdapter.getItem(position).getCateId(), position, 0);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        pTypeAdapter = new PTypeAdapter(getActivity(), R.layout.item_p_type, list);
        // Four columns, so a page of up to eight categories from MallMainFragment fills at most
        // two rows.
        type_rv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        type_rv.setAdapter(pTypeAdapter);
        type_rv.setHasFixedSize(true);
        type_rv.setNestedScrollingEnabled(false);
    }
}
