/*
 * A LinearLayout that holds one inflated layout containing a vertical RecyclerView, whose
 * GoodsServiceAdapter shows the list passed to setList. Both constructors build this content at
 * once, so the adapter exists before any setList call.
 */
package com.valdemex.mall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdemex.mall.R;
import com.valdemex.mall.bean.GoosNewDetailBean;
import com.valdemex.mall.ui.adapter.goods.GoodsServiceAdapter;

import java.util.ArrayList;
import java.util.List;

public class TwoLinearLayoyt extends LinearLayout {
    public Context context;
    private List<GoosNewDetailBean.ProjectListBean.ListBeanX> list = new ArrayList<>();
    private GoodsServiceAdapter  goodsServiceAdapter;
    /**
     * For a view made in code; it builds the list as the two-argument constructor, the one used
     * when inflating from XML, does.
     */
    public TwoLinearLayoyt(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * Used when the view is inflated from XML; attrs go only to the superclass.
     */
    public TwoLinearLayoyt(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }
    /**
     * Replaces the held list and hands the same reference to the adapter's setDatas.
     */
    public void setList(List<GoosNewDetailBean.ProjectListBean.ListBeanX> list){
        this.list = list;
        goodsServiceAdapter.setDatas(list);
    }

    private void initView() {
        // Inflating with no parent leaves the layout's own root size attributes unused, hence the
        // explicit params when it is added below.
        View view = LayoutInflater.from(context).inflate(R.layout.list_clid_view,null,false);
        goodsServiceAdapter = new GoodsServiceAdapter(context);
        RecyclerView rv = view.findViewById(R.id.rv);
        rv.setAdapter(goodsServiceAdapter);
        rv.setLayoutManager(new LinearLayoutManager(context));
        // Full width, with height wrapping the list's content.
        addView(view,new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
        initData();
    }

    private void initData() {
    }
}
