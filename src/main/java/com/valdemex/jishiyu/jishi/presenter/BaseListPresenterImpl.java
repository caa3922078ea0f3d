/*
 * Shared paging logic for list presenters. getList resets to page 1, and loadMore moves forward
 * one page until currIndex reaches totalPage. Each move calls the subclass's getData, which reads
 * currIndex. attachView must come before loadMore, because loadMore can call listView.
 */
package com.valdemex.jishiyu.jishi.presenter;

import android.content.Context;

import com.valdemex.jishiyu.jishi.contract.BaseListContract;

public abstract class BaseListPresenterImpl implements BaseListContract.Presenter {

    protected BaseListContract.View listView;

    protected int currIndex = 1;  //当前是第几页
    protected int totalPage = 0;  //一共有几页，也可用总条数计算
    protected Context context;
    protected int PAGE_SIZE = 20;  //1页多少条数据

    @Override
    public void attachView(BaseListContract.View view) {
        this.listView = view;
    }

    @Override
    public void detachView() {
        this.listView = null;
    }

    @Override
    public void getList() {
        currIndex = 1;
        getData();
    }

    @Override
    public void loadMore() {
        // On the last page the view is told there is no more data. With totalPage 0 and currIndex
        // 1, neither branch runs.
        if (currIndex == totalPage) {
            listView.showEnd();
        }
        if (currIndex < totalPage) {
            currIndex++;
            getData();
        }
    }

    protected abstract void getData();

    /**
     * Rounds up the item count divided by PAGE_SIZE. For example, a total of 45 gives 2.25, which
     * becomes 3, and a total of 40 gives 2.
     */
    protected int getPageTotal(int total) {
        double allPages = (double) total / PAGE_SIZE;
        int floor = (int) Math.floor(allPages);
        return allPages > floor ? (floor + 1) : floor;
    }

}
