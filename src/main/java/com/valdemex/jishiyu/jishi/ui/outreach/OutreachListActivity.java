/*
 * Paged ranking list. The ListPager loads pages through OutreachListPresenter.getList as a method
 * reference and starts out refreshing. The presenter's two callbacks forward page 1 and the later
 * pages to the pager.
 */
package com.valdemex.jishiyu.jishi.ui.outreach;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valdemex.core.base.BaseActivity;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.bean.OutreachListBean;
import com.valdemex.jishiyu.jishi.presenter.outreach.OutreachListPresenter;
import com.valdemex.jishiyu.jishi.ui.adapter.ListPager;
import com.valdemex.jishiyu.jishi.ui.adapter.OutreachListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The referral ranking, ten a page.
 */
public class OutreachListActivity extends BaseActivity implements OutreachListPresenter.View {
    private ListPager<OutreachListBean> pager;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, OutreachListActivity.class));
    }

    @Override
    protected int getResouceId() {
        return R.layout.activity_mine_list;
    }

    @Override
    protected void initView() {
        initCustomTitle("推广排行");
        // No field holds the presenter; only the method reference given to the pager keeps it.
        pager = new ListPager<>(findViewById(R.id.swipe_load_layout), new OutreachListAdapter(this, R.layout.item_outreach, new ArrayList<>()),
                new OutreachListPresenter(this)::getList);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void getListSucc(List<OutreachListBean> lst) {
        // With Integer.MAX_VALUE as the total, the pager never stops on row count. After an empty
        // page the index goes back one, so the next pull asks for that same page number again.
        pager.refreshed(Integer.MAX_VALUE, lst);
    }

    @Override
    public void getLoadMoreSucc(List<OutreachListBean> lst) {
        pager.loaded(lst);
    }
}
