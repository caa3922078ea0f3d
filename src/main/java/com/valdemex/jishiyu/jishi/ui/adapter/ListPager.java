package com.valdemex.jishiyu.jishi.ui.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.adpater.CommonAdapter;
import com.valdemex.jishiyu.jishi.R;

import java.util.List;

/**
 * Pages a list in swipe_load_layout: a refresh loads page 1 (opt 0), a pull at the end the next
 * page (opt 1) while fewer rows than total show or, without a total, until a page comes back empty.
 */
public class ListPager<T> implements OnRefreshListener, OnLoadMoreListener {
    public interface Loader {
        void load(int index, int opt);
    }

    private final SwipeToLoadLayout swipe;
    private final RecyclerView rv;
    private final Loader loader;
    private CommonAdapter<T> adapter;
    private int index = 1;
    public int total = Integer.MAX_VALUE;

    /** Starts with a refresh. */
    public ListPager(SwipeToLoadLayout swipe, CommonAdapter<T> adapter, Loader loader) {
        this.swipe = swipe;
        this.loader = loader;
        rv = swipe.findViewById(R.id.swipe_target);
        rv.setLayoutManager(new LinearLayoutManager(swipe.getContext()));
        setAdapter(adapter);
        swipe.setOnRefreshListener(this);
        swipe.setOnLoadMoreListener(this);
        swipe.setRefreshing(true);
    }

    public void setAdapter(CommonAdapter<T> adapter) {
        rv.setAdapter(this.adapter = adapter);
    }

    @Override
    public void onRefresh() {
        loader.load(index = 1, 0);
    }

    @Override
    public void onLoadMore() {
        if (adapter.getItemCount() < total) {
            loader.load(++index, 1);
        } else {
            ToastUtils.showMessage(R.string.no_more_data);
            swipe.setLoadingMore(false);
        }
    }

    /** Page 1 arrived; a null list (failed) keeps the rows. */
    public void refreshed(int total, List<T> list) {
        if (list != null) {
            this.total = total;
            adapter.setDatas(list);
        }
        swipe.setRefreshing(false);
    }

    public void loaded(List<T> list) {
        if (list == null || list.isEmpty()) {
            index--;
            ToastUtils.showMessage(R.string.no_more_data);
        } else {
            adapter.addDatas(list);
        }
        swipe.setLoadingMore(false);
    }
}
