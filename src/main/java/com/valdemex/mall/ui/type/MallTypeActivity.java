/*
 * Shows a two-pane category browser: a left menu of top-level categories and a right three-column
 * grid where each category's header row is followed by its subcategories. launch passes a menu
 * position and an isAutomation value as extras. initView reads them and wires both lists, initData
 * asks the presenter for categories, and the presenter answers through getSucc. getSucc builds the
 * flat grid list and links the panes both ways: a menu tap scrolls the grid to that header, and
 * scrolling the grid highlights the header's menu entry.
 */
package com.valdemex.mall.ui.type;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdemex.core.adpater.OnItemClickListener;
import com.valdemex.core.base.BaseActivity;
import com.valdemex.mall.R;
import com.valdemex.mall.model.type.TypeBean;
import com.valdemex.mall.presenter.MallTypePresenter;
import com.valdemex.mall.ui.adapter.malltype.MallTypeAdapter;
import com.valdemex.mall.ui.adapter.malltype.MallTypeMenuAdapter;
import com.valdemex.mall.ui.goods.GoodsFilterActivity;
import com.valdemex.mall.ui.search.MallInfoSearchActivity;

import java.util.ArrayList;
import java.util.List;

public class MallTypeActivity extends BaseActivity implements MallTypePresenter.View {

    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.rv2)
    RecyclerView rv2;
    @BindView(R.id.search_et)
    EditText search_et;
    @BindView(R.id.title_back_iv)
    ImageView title_back_iv;

    private static final String CATE_ID = "CATE_ID";
    private static final String POS = "POS";
    private MallTypeMenuAdapter menuAdapter;
    private MallTypePresenter presenter;
    private MallTypeAdapter adapter;
    private List<TypeBean> list;

    private String cateId;
    private int pos;
    private GridLayoutManager gridLayoutManager;
    /**
     * Flat grid contents, TypeBean headers mixed with ChildBean rows; it stays null until getSucc
     * runs, so the menu tap and the scroll code depend on that call having happened.
     */
    private List<Object> childList;
    private int isAutomation = 1;
    public static void launch(Context context, String cateId, int pos, int isAutomation) {
        context.startActivity(new Intent(context, MallTypeActivity.class)
                .putExtra(CATE_ID, cateId)
                .putExtra(POS, pos)
                .putExtra("isAutomation", isAutomation));
    }

    @Override
    protected int getResouceId() {
        return R.layout.activity_mall_type;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        cateId = getIntent().getStringExtra(CATE_ID);
        pos = getIntent().getIntExtra(POS, 0);
        menuAdapter = new MallTypeMenuAdapter(this, R.layout.item_mall_type_menu, new ArrayList<>());
        rv1.setAdapter(menuAdapter);
        rv1.setLayoutManager(new LinearLayoutManager(this));
        // Falls back to 2 when the extra is absent; launch always puts one.
        isAutomation = getIntent().getIntExtra("isAutomation", 2);
        adapter = new MallTypeAdapter(this);
        rv2.setAdapter(adapter);
        // Three spans per row; the span lookup set in getSucc makes headers fill a whole row.
        gridLayoutManager = new GridLayoutManager(this, 3);
        rv2.setLayoutManager(gridLayoutManager);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new MallTypePresenter(this);
        presenter.getMallType(isAutomation);
    }

    @Override
    protected void initListener() {
        menuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parentView, View childView, Object data, int position) {
                menuAdapter.setCheck(position);
                menuAdapter.notifyDataSetChanged();
                // indexOf finds the tapped category's header in the flat list, and an offset of 0
                // puts it at the top of the grid; for categories A (a1, a2) and B (b1), tapping B
                // scrolls to index 3.
                gridLayoutManager.scrollToPositionWithOffset(childList.indexOf(menuAdapter.getItem(position)),0);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parentView, View childView, Object data, int position) {
                return false;
            }
        });
        adapter.setmOnItemClickListener(new MallTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                TypeBean.ChildBean childBean = adapter.getItem(position);
                // Passes the subcategory's name and id to the goods filter screen.
                GoodsFilterActivity.CateLaunch(MallTypeActivity.this, childBean.getCateName(), childBean.getCateId());
            }
        });

        title_back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        search_et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MallInfoSearchActivity.launch(MallTypeActivity.this, 0, null);
            }
        });
    }


    @Override
    public void getSucc(List<TypeBean> list) {
        this.list = list;
        menuAdapter.setDatas(list);
        // pos from the launch intent picks the highlighted menu entry.
        menuAdapter.setCheck(pos);
        childList = new ArrayList<>();
        // 一个列表同时存放分类和其子分类
        for (TypeBean bean : list) {
            childList.add(bean);
            for (TypeBean.ChildBean childBean : bean.getChild()) {
                // Each child records its parent category's id as it is added.
                childBean.parentId = bean.getCateId();
                childList.add(childBean);
            }
        }
        adapter.setList(childList);
        rv2.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only a header at the top of the grid changes the menu: all entries are unchecked
                // and that header's TypeBean, taken from the list given to setDatas, is checked.
                // While a subcategory row is at the top, the highlight stays where it was.
                Object object = childList.get(gridLayoutManager.findFirstVisibleItemPosition());
                if (object instanceof TypeBean) {
                    for (TypeBean typeBean : menuAdapter.getDatas()) {
                        typeBean.setCheck(false);
                    }
                    ((TypeBean)object).setCheck(true);
                    menuAdapter.notifyDataSetChanged();
                }
            }
        });
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Headers span all 3 columns and children 1, so A, a1, a2, B, b1 lay out as rows
                // [A], [a1 a2], [B], [b1].
                if(childList.get(position) instanceof TypeBean){
                    return 3;
                }else{
                    return 1;
                }
            }
        });
        // Position 0 is the first header, already at the top, so only a later position needs a
        // scroll.
        if(pos != 0){
            gridLayoutManager.scrollToPositionWithOffset(childList.indexOf(menuAdapter.getItem(pos)), 0);
        }
    }
}
