/*
 * Lists the user's points records through ListPager, which calls presenter.getIntegrate with a
 * page index and an option. The presenter returns a first page with its total through getSucc and
 * further pages through getLoadMoreSucc. The rows use the fund detail item layout.
 */
package com.valdemex.jishiyu.jishi.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valdemex.core.base.BaseActivity;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.bean.IntegrateBean;
import com.valdemex.jishiyu.jishi.presenter.user.IntegratePresenter;
import com.valdemex.jishiyu.jishi.ui.adapter.IntegrateAdapter;
import com.valdemex.jishiyu.jishi.ui.adapter.ListPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The points records, ten a page.
 */
public class IntegrateActivity extends BaseActivity implements IntegratePresenter.View {
    private ListPager<IntegrateBean> pager;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, IntegrateActivity.class));
    }

    @Override
    protected int getResouceId() {
        return R.layout.activity_mine_list;
    }

    @Override
    protected void initView() {
        initCustomTitle("积分明细");
        IntegratePresenter presenter = new IntegratePresenter(this);
        // The first argument to getIntegrate is always 0 here, so every page is fetched with the
        // same value.
        pager = new ListPager<>(findViewById(R.id.swipe_load_layout), new IntegrateAdapter(this, R.layout.item_fund_detail, new ArrayList<>()),
                (index, opt) -> presenter.getIntegrate(0, index, opt));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void getSucc(int num, List<IntegrateBean> beans) {
        // num is the total handed to the pager with the first page.
        pager.refreshed(num, beans);
    }

    @Override
    public void getLoadMoreSucc(List<IntegrateBean> beans) {
        pager.loaded(beans);
    }
}
