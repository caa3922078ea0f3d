/*
 * Shows one page of menu entries in a four-column grid and opens a different screen for each
 * entry, depending on its keyword. The entries arrive only through the fragment arguments that
 * newInstance fills. initViews reads them, builds the adapter and attaches it, and initListeners
 * then sets a click listener on that same adapter. Because of this, initViews has to run before
 * initListeners. initData has nothing to load, since all the data is already in the arguments.
 */
package com.valdemex.mall.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdemex.core.adpater.OnItemClickListener;
import com.valdemex.core.base.BaseFragment;
import com.valdemex.core.base.WebActivity;
import com.valdemex.mall.R;
import com.valdemex.mall.bean.Menu1Bean;
import com.valdemex.mall.model.MallKeyConstants;
import com.valdemex.mall.ui.adapter.MainTypeAdapter;
import com.valdemex.mall.ui.intellife.IntelLifeActivity;
import com.valdemex.mall.ui.seller.SellerListActivity;
import com.valdemex.mall.ui.type.MallTypeActivity;

import java.util.ArrayList;
import java.util.List;

public class MallMainVPFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the entry list and initViews reads it back.
     */
    public static final String MENU_LIST = "MENU_LIST";

    @BindView(R.id.rv)
    RecyclerView rv;
    private List<Menu1Bean> list;
    private MainTypeAdapter adapter;


    public MallMainVPFragment() {
        // Required empty public constructor
    }

    /**
     * The list goes into the arguments bundle rather than a field, so Android can restore it when
     * it re-creates the fragment. This also requires Menu1Bean to be Parcelable.
     */
    public static MallMainVPFragment newInstance(ArrayList<Menu1Bean> list) {
        MallMainVPFragment fragment = new MallMainVPFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(MENU_LIST, list);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_grid;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ButterKnife.bind(this,rootView);
        // getArguments returns null if the fragment was created with the empty constructor instead
        // of newInstance, and this line would then throw.
        list = getArguments().getParcelableArrayList(MENU_LIST);
        adapter = new MainTypeAdapter(getActivity(), R.layout.item_main_type, list);
        // Four cells per row; for example, 10 entries fill rows of 4, 4 and 2.
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rv.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // The keyword checks run in order, and the first match wins. getKeyword is
                // dereferenced, so an entry with a null keyword throws here.
                if (adapter.getItem(position).getKeyword().equals(MallKeyConstants.WUJIN)) {
                    // WUJIN and PEISONGCHE entries both open the seller list with the entry's
                    // linkId and name.
                    SellerListActivity.launch(getActivity(),
                            adapter.getItem(position).getLinkId(),
                            adapter.getItem(position).getName());
                } else if (adapter.getItem(position).getKeyword().equals(MallKeyConstants.PEISONGCHE)) {
                    SellerListActivity.launch(getActivity(),
                            adapter.getItem(position).getLinkId(),
                            adapter.getItem(position).getName());

                } else if (adapter.getItem(position).getKeyword().equals(MallKeyConstants.INTEL_LIFE)) {
                    // IntelLifeActivity takes the name before the id, the reverse of the order
                    // used for the seller list.
                    IntelLifeActivity.launch(getActivity(),
                            adapter.getItem(position).getName(),
                            adapter.getItem(position).getId());

                } else if (adapter.getItem(position).getKeyword().equals(MallKeyConstants.SMART_LIVING)) {
                    // This branch passes the root view's context and the entry id, with the fixed
                    // arguments 0 and 1.
                    MallTypeActivity.launch(rootView.getContext(),
                            adapter.getItem(position).getId(), 0, 1);
                } else {
                    // Entries that match none of the keywords fall back to a web page at the
                    // entry's linkUrl.
                    WebActivity.launch(getActivity(), adapter.getItem(position).getLinkUrl());
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    @Override
    protected void initData() {

    }


}
