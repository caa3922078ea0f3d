package com.valdemex.jishiyu.jishi.ui.outreach;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.base.BaseActivity;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.bean.MyOutreachBean;
import com.valdemex.jishiyu.jishi.presenter.outreach.MyOutreachPresenter;
import com.valdemex.jishiyu.jishi.ui.adapter.MyOutreachAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The users I invited, registered between two dates (yyyy-MM-dd, either may stay empty), ten a page.
 */
public class MyOutreachActivity extends BaseActivity implements MyOutreachPresenter.View, OnLoadMoreListener {
    private MyOutreachAdapter adapter;
    private MyOutreachPresenter presenter;
    private SwipeToLoadLayout swipe;
    private int index = 1;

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
        swipe = findViewById(R.id.swipe_load_layout);
        RecyclerView rv = findViewById(R.id.swipe_target);
        adapter = new MyOutreachAdapter(this, R.layout.item_outreach, new ArrayList<>());
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        presenter = new MyOutreachPresenter(this);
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
        index = opt == 0 ? 1 : index + 1;
        presenter.getList(((EditText) findViewById(R.id.start_et)).getText().toString().trim(),
                ((EditText) findViewById(R.id.end_et)).getText().toString().trim(), index, opt);
    }

    @Override
    public void getListSucc(List<MyOutreachBean> lst) {
        adapter.setDatas(lst);
    }

    @Override
    public void getLoadMoreSucc(List<MyOutreachBean> lst) {
        if (lst.isEmpty()) {
            index--;
            ToastUtils.showMessage(R.string.no_more_data);
        }
        adapter.addDatas(lst);
        swipe.setLoadingMore(false);
    }

    @Override
    public void onLoadMore() {
        query(1);
    }
}
