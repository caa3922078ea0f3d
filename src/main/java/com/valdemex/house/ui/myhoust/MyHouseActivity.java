/*
 * Shows the user's house menu as a vertical list. initData asks MyHousePresenter for the items,
 * and getSucc builds the adapter and layout manager from the returned list.
 */
package com.valdemex.house.ui.myhoust;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdemex.core.base.BaseActivity;
import com.valdemex.house.R;
import com.valdemex.house.adapter.myhoust.MyHoustAdapter;
import com.valdemex.house.bean.myhoust.HouseMenuBean;
import com.valdemex.house.presenter.myhoust.MyHousePresenter;

import java.util.List;

public class MyHouseActivity extends BaseActivity implements MyHousePresenter.View {

    private RecyclerView rvList;
    private MyHoustAdapter adapter;
    private MyHousePresenter presenter;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MyHouseActivity.class));
    }

    @Override
    protected int getResouceId() {
        return R.layout.activity_myhouse;
    }

    @Override
    protected void initView() {
        initCustomTitle("我的房屋");
        rvList = findViewById(R.id.rvList);
        presenter = new MyHousePresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter.getList();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void getSucc(List<HouseMenuBean> houseMenu) {
        adapter = new MyHoustAdapter(this, R.layout.item_myhouse, houseMenu);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
    }
}
