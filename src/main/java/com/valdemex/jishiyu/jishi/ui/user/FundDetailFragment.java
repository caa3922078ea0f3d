/*
 * Shows one type of fund records, the type passed in the arguments by newInstance. ListPager holds
 * the swipe layout and the adapter, and it calls the lambda with a page index and an option to
 * fetch. The presenter's answers come back through getSucc for a first page with its total, and
 * through loadMoreSucc for a further page.
 */
package com.valdemex.jishiyu.jishi.ui.user;

import android.os.Bundle;

import com.valdemex.core.base.BaseFragment;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.bean.FundDetailBean;
import com.valdemex.jishiyu.jishi.presenter.user.FundDetailPresenter;
import com.valdemex.jishiyu.jishi.ui.adapter.FundDetailAdapter;
import com.valdemex.jishiyu.jishi.ui.adapter.ListPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The fund records of one type, ten a page.
 */
public class FundDetailFragment extends BaseFragment implements FundDetailPresenter.View {
    private ListPager<FundDetailBean> pager;

    /**
     * The type is stored in the arguments so it survives the fragment being recreated by the
     * system; initViews reads it back from there.
     */
    public static FundDetailFragment newInstance(int type) {
        FundDetailFragment fragment = new FundDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wallet_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        int type = getArguments().getInt("type");
        FundDetailPresenter presenter = new FundDetailPresenter(this);
        // The lambda captures type and presenter, so every fetch ListPager asks for stays on this
        // one type.
        pager = new ListPager<>(rootView.findViewById(R.id.swipe_load_layout), new FundDetailAdapter(context, R.layout.item_fund_detail, new ArrayList<>()),
                (index, opt) -> presenter.getFundDetail(type, index, opt));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void getSucc(int num, List<FundDetailBean> fundDetailBeans) {
        pager.refreshed(num, fundDetailBeans);
    }

    @Override
    public void loadMoreSucc(List<FundDetailBean> fundDetailBeans) {
        pager.loaded(fundDetailBeans);
    }
}
