/*
 * Shows house listings of one type in a two-column grid and pages through them with a presenter.
 * initViews reads the type from the arguments and builds the presenter and adapter, then initData
 * asks for the current page. getList restarts at page 1 and getLoadMore moves to the next page.
 * The presenter answers through getSucc, which replaces the grid on page 1 or appends otherwise,
 * then keeps that page for the next load-more check.
 */
package com.valdemex.house.ui.house;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.base.BaseFragment;
import com.valdemex.house.R;
import com.valdemex.house.adapter.house.HouseListAdapter;
import com.valdemex.house.bean.house.HouseIndexBean;
import com.valdemex.house.bean.house.HouseListBean;
import com.valdemex.house.bean.house.HouseParamBean;
import com.valdemex.house.presenter.house.HousePresenter;

import java.util.ArrayList;
import java.util.List;

public class HouseFragment extends BaseFragment implements HousePresenter.View {
    private HousePresenter presenter;

    private HouseListAdapter adapter;

    /**
     * Current page number, starting at 1; getSucc compares it with 1 to choose between replacing
     * and appending.
     */
    private int index = 1;

    private int total;
    private int type;
    private static final String TYPE = "TYPE";

    private RecyclerView rv;

    /**
     * Holds only the most recently received page, not every loaded item, so its size reflects the
     * last response.
     */
    private List<HouseListBean.ListBean> listBeans = new ArrayList<>();
    /**
     * The type travels in the arguments bundle, so initViews requires the fragment to be created
     * through this method.
     */
    public static HouseFragment newInstance(int type) {
        HouseFragment fragment = new HouseFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_house;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        rv = rootView.findViewById(R.id.rv_list);
        type = getArguments().getInt(TYPE);
        presenter = new HousePresenter(this);
        adapter = new HouseListAdapter(getContext(), R.layout.item_house_list, new ArrayList<>());
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        presenter.getList(index, type);
    }

    @Override
    protected void initListeners() {

    }

    public void getList() {
        // Resetting the page before the request makes getSucc treat the answer as a first page and
        // replace the grid.
        index = 1;
        presenter.getList(1, type);
    }

    public void getLoadMore() {
        // A page shorter than 10 items means the last page was reached
        if (listBeans.size() < 10) {
            ToastUtils.showMessage(R.string.no_more_data);
        } else {
            // The page advances before the answer arrives; for example, after a full page 1 of 10
            // items this requests page 2.
            index++;
            presenter.getList(index, type);
        }
    }
    @Override
    public void getSucc(List<HouseListBean.ListBean> list) {
        if (index == 1) {
            if (list!= null && list.size() > 0) {
                adapter.setDatas(list);
            }
        } else {
            if (list != null && list.size() > 0) {
                adapter.addDatas(list);
            }
        }
        // Copies the new page even when it is empty, so an empty answer makes the next getLoadMore
        // report no more data.
        listBeans.clear();
        if (list != null) {
            listBeans.addAll(list);
        }
    }

    @Override
    public void getHouseIndex(HouseIndexBean houseIndexBean) {

    }

    @Override
    public void getHouseParam(HouseParamBean houseParamBean) {

    }
}
