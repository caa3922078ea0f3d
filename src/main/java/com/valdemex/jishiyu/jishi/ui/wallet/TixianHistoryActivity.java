/*
 * Shows the withdrawal records in one list. initView attaches an empty TixianHistroyAdapter to
 * swipe_target, initData asks WithdrawPresenter for the records once, and getSucc puts the
 * received list into that adapter. No paging is set up here.
 */
package com.valdemex.jishiyu.jishi.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdemex.core.base.BaseActivity;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.model.TixianRecordBean;
import com.valdemex.jishiyu.jishi.presenter.WithdrawPresenter;
import com.valdemex.jishiyu.jishi.ui.adapter.TixianHistroyAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's withdrawals.
 */
public class TixianHistoryActivity extends BaseActivity implements WithdrawPresenter.View {
    private TixianHistroyAdapter adapter;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, TixianHistoryActivity.class));
    }

    @Override
    protected int getResouceId() {
        return R.layout.activity_mine_list;
    }

    @Override
    protected void initView() {
        initCustomTitle("提现记录");
        RecyclerView rv = findViewById(R.id.swipe_target);
        // Starts empty, so the list shows nothing until getSucc supplies the records.
        adapter = new TixianHistroyAdapter(this, R.layout.item_tixian_history, new ArrayList<>());
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The records are fetched once here; nothing here reloads them on resume.
        new WithdrawPresenter(this).getList();
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void getSucc(List<TixianRecordBean> list) {
        adapter.setDatas(list);
    }
}
