/*
 * Shows one month's order results: a header with order count and amount, and a paged list inside a
 * swipe layout. Pull-to-refresh asks AchievePresenter for page 1 of the chosen year and month.
 * Pulling up asks for the next page while the list holds fewer items than the reported total.
 * Results come back through getListSucc and getLoadMoreSucc, which feed the adapter and end the
 * layout's busy state. Picking a month in the date picker updates curYear and curMonth and starts
 * the refresh again.
 */
package com.valdemex.jishiyu.jishi.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.base.BaseActivity;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.model.user.AchieveOrderBean;
import com.valdemex.jishiyu.jishi.model.user.OrderAchieveBean;
import com.valdemex.jishiyu.jishi.presenter.user.AchievePresenter;
import com.valdemex.jishiyu.jishi.ui.adapter.user.AchieveAdapter;

import java.util.Calendar;
import java.util.List;

public class AchieveActivity extends BaseActivity implements AchievePresenter.View, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.swipe_load_layout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView rv;
    @BindView(R.id.year)
    TextView year;
    @BindView(R.id.month)
    TextView month;
    @BindView(R.id.order_num)
    TextView order_num;
    @BindView(R.id.order_total)
    TextView order_total;
    @BindView(R.id.tip_iv)
    ImageView tip_iv;
    @BindView(R.id.tip_tv)
    TextView tip_tv;
    @BindView(R.id.empty_view)
    View empty_view;

    private AchieveAdapter adapter;

    private AchievePresenter presenter;

    /**
     * Total item count reported by the last first-page result; it is compared with the adapter
     * size to decide whether more pages exist.
     */
    private int total;

    private int curYear;
    private int curMonth;
    /**
     * One-based number of the last requested page; a refresh resets it to 1.
     */
    private int index = 1;

    @Override
    protected int getResouceId() {
        return R.layout.activity_achieve;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        initCustomTitle("业绩详情");
        Calendar c = Calendar.getInstance();
        curYear = c.get(Calendar.YEAR); // 获取当前年份
        // Calendar months are zero-based, so 1 is added to get a value from 1 to 12.
        curMonth = c.get(Calendar.MONTH) + 1;// 获取当前月份
        setTime(curYear, curMonth);
        presenter = new AchievePresenter(this);
        // No fetch is made directly here; the first list load is left to onRefresh, reached
        // through the layout's refresh callback.
        swipeToLoadLayout.setRefreshing(true);
        tip_iv.setImageResource(R.drawable.no_data);
        tip_tv.setText("暂无数据");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new AchieveAdapter(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, AchieveActivity.class));
    }

    @Override
    public void getListSucc(int total, List<OrderAchieveBean> orders, AchieveOrderBean count) {
        // When orders is null the header and list keep their old contents, but the refresh state
        // is still cleared below.
        if (orders != null) {
            order_num.setText(count.getOrderCounts());
            order_total.setText(count.getOrderMoney());
            this.total = total;
            adapter.setDatas(orders);
            // An empty page hides the list and shows the no-data view prepared in initView.
            if (orders.size() == 0) {
                rv.setVisibility(View.GONE);
                empty_view.setVisibility(View.VISIBLE);
            } else {
                rv.setVisibility(View.VISIBLE);
                empty_view.setVisibility(View.GONE);
            }
        }
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void getLoadMoreSucc(List<OrderAchieveBean> orders) {
        if (orders != null) {
            adapter.addDatas(orders);
        }
        // This is cleared even when orders is null, so the footer does not stay in its loading
        // state.
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onRefresh() {
        index = 1;
        // The month is not zero-padded, so month 3 gives a string ending in -3. The third argument
        // is 0 here and 1 for load-more.
        presenter.getList(curYear + "-" + curMonth, index, 0);
    }

    @Override
    public void onLoadMore() {
        // Example: with total 25 and 20 items shown, the index is advanced before page index+1 is
        // requested. With 25 items shown, the else branch runs.
        if (adapter.getItemCount() < total) {
            index++;
            presenter.getList(curYear + "-" + curMonth, index, 1);
        } else {
            ToastUtils.showMessage(R.string.no_more_data);
            // No request is made here, so nothing else would end the load-more state.
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @OnClick({R.id.ll_time})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_time:
                onYearMonthPicker();
                break;
        }
    }

    public void onYearMonthPicker() {
        // Year-and-month picker, 60% of the screen width, opened on the current selection.
        DatePicker picker = new DatePicker(this, DatePicker.YEAR_MONTH);
        picker.setGravity(Gravity.CENTER);
        picker.setWidth((int) (0.6 * picker.getScreenWidthPixels()));
        picker.setRangeStart(2000, 10, 14);
        picker.setRangeEnd(2099, 11, 11);
        picker.setSelectedItem(curYear, curMonth);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                curYear = Integer.parseInt(year);
                curMonth = Integer.parseInt(month);
                setTime(curYear, curMonth);
                // Setting refreshing lets onRefresh rerun the query with the newly picked year and
                // month.
                swipeToLoadLayout.setRefreshing(true);
            }
        });
        picker.show();
    }

    private void setTime(int year, int month) {
        this.year.setText("" + year);
        this.month.setText("" + month);
    }
}
