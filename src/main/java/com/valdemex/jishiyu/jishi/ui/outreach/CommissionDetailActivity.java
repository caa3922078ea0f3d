package com.valdemex.jishiyu.jishi.ui.outreach;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.base.BaseActivity;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.bean.CommissionDetailBean;
import com.valdemex.jishiyu.jishi.presenter.outreach.CommissionDetailPresenter;
import com.valdemex.jishiyu.jishi.ui.adapter.CommissionDetailAdapter;

import java.util.ArrayList;

/**
 * My commission log between two dates (yyyy-MM-dd, either may stay empty) and of one state (the
 * radios in order: 0 all, 1 pending, 2 cancelled, 3 settled), ten a page.
 */
public class CommissionDetailActivity extends BaseActivity implements CommissionDetailPresenter.View, OnLoadMoreListener {
    private CommissionDetailAdapter adapter;
    private CommissionDetailPresenter presenter;
    private SwipeToLoadLayout swipe;
    private int index = 1;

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
        swipe = findViewById(R.id.swipe_load_layout);
        RecyclerView rv = findViewById(R.id.swipe_target);
        adapter = new CommissionDetailAdapter(this, R.layout.item_commission_detail, new ArrayList<>());
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        presenter = new CommissionDetailPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        query(0);
    }

    @Override
    protected void initListener() {
        swipe.setOnLoadMoreListener(this);
        findViewById(R.id.search_btn).setOnClickListener(v -> query(0));
    }

    /** opt 0 reloads from the first page, else loads the next one. */
    private void query(int opt) {
        RadioGroup rg = findViewById(R.id.state_rg);
        index = opt == 0 ? 1 : index + 1;
        presenter.getList(((EditText) findViewById(R.id.start_et)).getText().toString().trim(),
                ((EditText) findViewById(R.id.end_et)).getText().toString().trim(),
                rg.indexOfChild(findViewById(rg.getCheckedRadioButtonId())), index, opt);
    }

    @Override
    public void getListSucc(CommissionDetailBean bean) {
        adapter.setDatas(bean.getList() == null ? new ArrayList<>() : bean.getList());
    }

    @Override
    public void getLoadMoreSucc(CommissionDetailBean bean) {
        if (bean.getList() == null || bean.getList().isEmpty()) {
            index--;
            ToastUtils.showMessage(R.string.no_more_data);
        } else {
            adapter.addDatas(bean.getList());
        }
        swipe.setLoadingMore(false);
    }

    @Override
    public void onLoadMore() {
        query(1);
    }
}
