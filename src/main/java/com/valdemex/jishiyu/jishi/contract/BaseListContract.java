package com.valdemex.jishiyu.jishi.contract;

import com.valdemex.jishiyu.jishi.presenter.BasePresenter;

/**
 * Contract for paged lists: the presenter fetches the first page or the next one, and the view
 * shows the end marker after the last page.
 */
public class BaseListContract {

    public interface View {
        void showEnd();
    }

    public interface Presenter extends BasePresenter<View> {
        void getList();

        void loadMore();
    }
}
