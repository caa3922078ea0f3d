/*
 * Paged list of invited users, filtered by a date range. The loader lambda reads the trimmed start
 * and end fields on every call, so both the first refresh and each later page use the dates typed
 * at that moment. The search button restarts from page 1 through pager.onRefresh.
 */
package com.valdemex.jishiyu.jishi.ui.outreach;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.valdemex.core.base.BaseActivity;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.bean.MyOutreachBean;
import com.valdemex.jishiyu.jishi.presenter.outreach.MyOutreachPresenter;
import com.valdemex.jishiyu.jishi.ui.adapter.ListPager;
import com.valdemex.jishiyu.jishi.ui.adapter.MyOutreachAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The users I invited, registered between two dates (yyyy-MM-dd, either may stay empty), ten a page.
 */
public class MyOutreachActivity extends BaseActivity implements MyOutreachPresenter.View {
    private ListPager<MyOutreachBean> pager;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MyOutreachActivity.class));
    }

    @Override
    protected int getResouceId() {
        return R.layout.activity_my_outreach;
    }

    @Override
    protected void initView() {
        initCustomTitle("我的推广");
        MyOutreachPresenter presenter = new MyOutreachPresenter(this);
        // The lambda captures the local presenter and looks the date fields up again on each load
        // instead of holding them.
        pager = new ListPager<>(findViewById(R.id.swipe_load_layout), new MyOutreachAdapter(this, R.layout.item_outreach, new ArrayList<>()),
                (index, opt) -> presenter.getList(((EditText) findViewById(R.id.start_et)).getText().toString().trim(),
                        ((EditText) findViewById(R.id.end_et)).getText().toString().trim(), index, opt));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.search_btn).setOnClickListener(v -> pager.onRefresh());
    }

    @Override
    public void getListSucc(List<MyOutreachBean> lst) {
        // No total comes back, so paging ends only on an empty or null page. A null list here
        // keeps the old rows, whereas CommissionDetailActivity turns null into an empty list.
        pager.refreshed(Integer.MAX_VALUE, lst);
    }

    @Override
    public void getLoadMoreSucc(List<MyOutreachBean> lst) {
        pager.loaded(lst);
    }
}
