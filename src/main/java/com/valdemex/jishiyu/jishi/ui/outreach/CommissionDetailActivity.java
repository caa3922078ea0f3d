/*
 * Paged commission log with filters. On every load, the pager's loader reads the start and end
 * date fields and the checked radio's position within state_rg. Page 2 therefore uses whatever
 * filters show at that moment. The search button reruns page 1 with the current filters through
 * pager.onRefresh.
 */
package com.valdemex.jishiyu.jishi.ui.outreach;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.valdemex.core.base.BaseActivity;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.bean.CommissionDetailBean;
import com.valdemex.jishiyu.jishi.presenter.outreach.CommissionDetailPresenter;
import com.valdemex.jishiyu.jishi.ui.adapter.CommissionDetailAdapter;
import com.valdemex.jishiyu.jishi.ui.adapter.ListPager;

import java.util.ArrayList;

/**
 * My commission log between two dates (yyyy-MM-dd, either may stay empty) and of one state (the
 * radios in order: 0 all, 1 pending, 2 cancelled, 3 settled), ten a page.
 */
public class CommissionDetailActivity extends BaseActivity implements CommissionDetailPresenter.View {
    private ListPager<CommissionDetailBean.ListBean> pager;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, CommissionDetailActivity.class));
    }

    @Override
    protected int getResouceId() {
        return R.layout.activity_commission_detail;
    }

    @Override
    protected void initView() {
        initCustomTitle("佣金明细");
        CommissionDetailPresenter presenter = new CommissionDetailPresenter(this);
        RadioGroup rg = findViewById(R.id.state_rg);
        // indexOfChild gives the checked radio's position in the group. With nothing checked,
        // getCheckedRadioButtonId is -1, the lookup yields null and the index sent is -1.
        pager = new ListPager<>(findViewById(R.id.swipe_load_layout), new CommissionDetailAdapter(this, R.layout.item_commission_detail, new ArrayList<>()),
                (index, opt) -> presenter.getList(((EditText) findViewById(R.id.start_et)).getText().toString().trim(),
                        ((EditText) findViewById(R.id.end_et)).getText().toString().trim(),
                        rg.indexOfChild(findViewById(rg.getCheckedRadioButtonId())), index, opt));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.search_btn).setOnClickListener(v -> pager.onRefresh());
    }

    @Override
    public void getListSucc(CommissionDetailBean bean) {
        // With Integer.MAX_VALUE as the total, row count never caps paging; load-more stops only
        // when loaded gets an empty or null page. A null list becomes an empty one, so a reply
        // with no rows clears the old rows instead of keeping them.
        pager.refreshed(Integer.MAX_VALUE, bean.getList() == null ? new ArrayList<>() : bean.getList());
    }

    @Override
    public void getLoadMoreSucc(CommissionDetailBean bean) {
        // getList may return null, and loaded treats that like an empty page.
        pager.loaded(bean.getList());
    }
}
