/*
 * Shows a paged list of shop activity items loaded through ShopActivityPresenter, in one of two
 * layouts picked by listType. launch puts isRepair, listType and the sort flag into the Intent;
 * initData reads them back, requests the first page and builds one adapter: the seckill adapter in
 * a single column when listType is 1, otherwise the activity adapter in a two-column grid.
 * Pull-to-refresh sets pageIndex to 1 and pull-up raises it, and getSucc reads the same counter to
 * decide whether a response replaces or extends the list.
 */
package com.valdemex.mall.ui.goods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.valdemex.mall.R;
import com.valdemex.mall.bean.ShopActivityBean;
import com.valdemex.mall.presenter.goods.ShopActivityPresenter;
import com.valdemex.mall.ui.adapter.goods.ShopAactvityAdapter;
import com.valdemex.mall.ui.adapter.goods.ShopSeckillAdapter;
import com.valdemex.mall.ui.search.MallInfoSearchActivity;

import java.util.ArrayList;

public class ShopActivityListActivity extends Activity implements  ShopActivityPresenter.View, OnLoadMoreListener, OnRefreshListener {
    private RecyclerView rv_shop_list;
    private EditText search_et;
    private ShopActivityPresenter presenter;
    private  int isRepair=0;
    private  int listType=0;
    private ShopAactvityAdapter mShopAactvityAdapter;
    private ShopSeckillAdapter shopSeckillAdapter;
    /**
     * Only a starting value; initData overwrites it with the intent extra, whose fallback is 0,
     * not 2.
     */
    private int isSmart=2;
    private ImageView iv_bg,iv_bottom_bg,title_back_iv;
    private SwipeToLoadLayout swipeToLoadLayout;
    private View view_top,view_layout;
    private NestedScrollView  swipe_target;
    /**
     * One-based page number sent with every request; while it is 1, getSucc replaces the list
     * instead of appending.
     */
    private int pageIndex=1;


    /**
     * The extra keys here must match the ones initData reads; IsSmartSort is stored under
     * "isSmart".
     */
    public static  void launch(Context context, int isRepair, int listType,int IsSmartSort){
        Intent intent = new Intent(context,ShopActivityListActivity.class);
        intent.putExtra("isRepair", isRepair);
        intent.putExtra("listType", listType);
        intent.putExtra("isSmart", IsSmartSort);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_list);
        // The check is strictly greater, so only API 22 and up lay content out under a transparent
        // status bar.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // initView has to run first, because initData and initListener use the views it looks up.
        initView();
        initData();
        initListener();
    }
    protected void initView() {
        rv_shop_list=(RecyclerView)findViewById(R.id.rv_shop_list);
        search_et=findViewById(R.id.search_et);
        title_back_iv=findViewById(R.id.title_back_iv);
        iv_bg=findViewById(R.id.iv_bg);
        iv_bottom_bg=findViewById(R.id.iv_bottom_bg);
        view_top=findViewById(R.id.view_top);
        view_layout=findViewById(R.id.view_layout);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipe_load_layout_main);
        swipe_target=(NestedScrollView)findViewById(R.id.swipe_target);
    }


    protected void initData() {
        presenter=new ShopActivityPresenter(this);
        isRepair=getIntent().getIntExtra("isRepair", 0);
        listType=getIntent().getIntExtra("listType", 0);
        isSmart=getIntent().getIntExtra("isSmart", 0);
        // The request is sent before the adapter below is built, and only the adapter for the
        // current listType is ever created; the other stays null.
        presenter.getShopList(isRepair, listType, isSmart,pageIndex);
        // A listType of 1 selects the seckill layout; every other value, 0 included, gets the
        // grid.
        if (listType==1) {
            shopSeckillAdapter=new ShopSeckillAdapter(this, R.layout.item_shop_seckill_list, new ArrayList<>());
            rv_shop_list.setLayoutManager(new LinearLayoutManager(this));
            rv_shop_list.setAdapter(shopSeckillAdapter);
            iv_bottom_bg.setVisibility(View.VISIBLE);
            swipe_target.setBackgroundResource(R.drawable.shop_seckill_bg);
        }else {
            mShopAactvityAdapter = new ShopAactvityAdapter(this, R.layout.item_shop_activity_list, new ArrayList<>(),listType);
            rv_shop_list.setLayoutManager(new GridLayoutManager(this, 2));
            rv_shop_list.setAdapter(mShopAactvityAdapter);
            view_layout.setVisibility(View.VISIBLE);
            swipe_target.setBackgroundResource(R.color.white);
        }
    }
    protected void initListener(){
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        title_back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        search_et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MallInfoSearchActivity.launch(ShopActivityListActivity.this,0,null);
            }
        });

        DisplayMetrics dd = getResources().getDisplayMetrics();
        Log.e("aaa", "width: "+dd.widthPixels+",height:"+ dd.heightPixels+"==="+view_top.getMeasuredHeight());
        // View.setOnScrollChangeListener exists only from API 23, so older devices get no scroll
        // listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            swipe_target.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    ViewGroup.LayoutParams layoutParams = view_layout.getLayoutParams();

                }
            });
        }



    }
    @Override
    public void getSucc(ShopActivityBean shopActivityBean) {
        // Both spinners are stopped, since the same callback answers refresh, load-more and the
        // first load.
        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setRefreshing(false);
            // The header background comes from the first list_bg entry; an empty list leaves the
            // image as it was.
            if (shopActivityBean.getList_bg().size()>0) {
                Glide.with(this).load(shopActivityBean.getList_bg().get(0).getPic()).into(iv_bg);
            }
         // An empty page changes nothing; for example, if page 3 comes back empty, pageIndex stays
         // 3 and the earlier items remain.
         if (shopActivityBean.getList().size()>0) {
             if (pageIndex == 1) {
                 if (listType == 1) {
                     shopSeckillAdapter.setDatas(shopActivityBean.getList());
                 } else {
                     mShopAactvityAdapter.setDatas(shopActivityBean.getList());
                 }
             } else {
                 if (listType == 1) {
                     shopSeckillAdapter.addDatas(shopActivityBean.getList());
                 } else {
                     mShopAactvityAdapter.addDatas(shopActivityBean.getList());
                 }
             }
         }
    }

    @Override
    public void onLoadMore() {
        // The counter moves before the request, so the response arrives with pageIndex above 1 and
        // is appended; after the first page, a pull-up asks for page 2.
        pageIndex++;
        presenter.getShopList(isRepair, listType, isSmart,pageIndex);
    }

    @Override
    public void onRefresh() {
        // Back to page 1 so that getSucc replaces the list rather than adding the fresh first page
        // after the old items.
        pageIndex=1;
        presenter.getShopList(isRepair, listType, isSmart,pageIndex);
    }
}
