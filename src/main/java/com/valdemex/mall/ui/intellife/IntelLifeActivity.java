/*
 * Runs a category landing screen with a top ad banner, paged category menus and a two-column
 * product grid that supports pull-to-refresh and load-more. initView reads the title and spec id
 * from the launch intent and starts two requests: IntelLifePresenter for the banner and menus, and
 * IntelProductListPresenter for the first product page. The results come back through getSucc,
 * getListSucc and getLoadMoreSucc, which fill the views and stop the refresh or load-more
 * indicator. index and total are shared by onRefresh, onLoadMore and the list callbacks to track
 * paging.
 */
package com.valdemex.mall.ui.intellife;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.adpater.OnItemClickListener;
import com.valdemex.core.base.BaseFragmentActivity;
import com.valdemex.core.base.WebActivity;
import com.valdemex.core.view.pageindicator.IconPageIndicator;
import com.valdemex.mall.MallMainFragment;
import com.valdemex.mall.R;
import com.valdemex.mall.banner.BannerImageHolder;
import com.valdemex.mall.bean.TopAdsBean;
import com.valdemex.mall.model.intellife.IntelGoodsBean;
import com.valdemex.mall.model.intellife.IntelLifeBean;
import com.valdemex.mall.model.intellife.IntelLifeProductBean;
import com.valdemex.mall.model.seller.FarmProductBean;
import com.valdemex.mall.presenter.IntelLifePresenter;
import com.valdemex.mall.presenter.IntelProductListPresenter;
import com.valdemex.mall.ui.adapter.IntelProductAdapter;
import com.valdemex.mall.ui.adapter.NoTitlePagerAdapter;
import com.valdemex.mall.ui.goodsdetail.GoodsDetailActivity;
import com.valdemex.mall.ui.search.MallInfoSearchActivity;

import java.util.ArrayList;
import java.util.List;

public class IntelLifeActivity extends BaseFragmentActivity implements IntelLifePresenter.View, OnRefreshListener, IntelProductListPresenter.View, OnLoadMoreListener {
    private static final String TITLE = "TITLE";
    private static final String SPEC_ID = "SPEC_ID";
    @BindView(R.id.cb)
    ConvenientBanner cb;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.s_pi)
    IconPageIndicator pi;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.search_et)
    EditText search_et;
    @BindView(R.id.title_back_iv)
    ImageView title_back_iv;
    @BindView(R.id.swipe_load_layout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.tv)
    TextView tv;
    /**
     * The 1-based number of the product page last requested.
     */
    private int index = 1;
    private IntelLifePresenter presenter;
    private IntelProductListPresenter productListPresenter;
    private String title;
    private String specId;
    /**
     * The product count reported with a first page; load-more stops once the grid holds this many
     * items.
     */
    private int total;
    private IntelProductAdapter productAdapter;

    /**
     * Passes the title and spec id as intent extras, which initView reads back.
     */
    public static void launch(Context context, String title, String id) {
        context.startActivity(new Intent(context, IntelLifeActivity.class).putExtra(TITLE, title).putExtra(SPEC_ID, id));
    }

    /**
     * No spec id is passed, so specId is null in every product request.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, IntelLifeActivity.class).putExtra(TITLE, "智能生活"));
    }

    @Override
    protected int getResouceId() {
        return R.layout.activity_intel_life;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        title = getIntent().getStringExtra(TITLE);
        specId = getIntent().getStringExtra(SPEC_ID);
        tv.setText(title);
        presenter = new IntelLifePresenter(this);
        presenter.getIntelLife();
        // The third argument is 0 for a first page, as here and in onRefresh, and 1 for a further
        // page in onLoadMore.
        productListPresenter=new IntelProductListPresenter(this);
        // A fresh load of the first page.
        productListPresenter.getList(specId, index, 0);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The grid starts empty; getListSucc fills it.
        productAdapter = new IntelProductAdapter(this, R.layout.item_intel_info_product, new ArrayList<>());
        rv.setLayoutManager(new GridLayoutManager(this, 2));
        rv.setAdapter(productAdapter);
        rv.setHasFixedSize(true);
        rv.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initListener() {
        productAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Opens the detail screen for the tapped product's id.
                GoodsDetailActivity.launch(IntelLifeActivity.this, productAdapter.getItem(position).getProductId());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        title_back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void getSucc(final IntelLifeBean intelLifeBean) {
        // Both this method and getListSucc stop the refresh indicator, so it stops on whichever
        // reply arrives first.
        swipeToLoadLayout.setRefreshing(false);
        if(intelLifeBean!=null){
            setTopBanner(intelLifeBean.getTop_ads());
            addTopMenu(intelLifeBean.getGoods_cates());
            // Set again on each successful load, so search uses the category id from the latest
            // reply.
            search_et.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MallInfoSearchActivity.launch(IntelLifeActivity.this,0,intelLifeBean.getCate_id());
                }
            });
        }
    }

    private void setTopBanner(final List<TopAdsBean> topAdsBeans) {
        // The click position indexes the same list that is given to setPages. A tap opens the ad's
        // link or id in WebActivity, with the ad's name as the title.
        cb.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new BannerImageHolder(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_banner_iv;
            }
        }, topAdsBeans).setPageIndicator(new int[]{R.drawable.cb_i, R.drawable.cb_s}).setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                WebActivity.launch(IntelLifeActivity.this,topAdsBeans.get(position).getOutLinkOrId(),topAdsBeans.get(position).getName());
            }
        });
    }

    // Pages of eight while more than eight remain; the rest goes on the last page.
    private void addTopMenu(List<IntelGoodsBean> list) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Items are removed from the caller's list itself. With 11 items: one page of 8, then a
        // last page with the remaining 3. With 8 or fewer there is a single page, and an empty
        // list still yields one empty page.
        while (list.size() > 8) {
            ArrayList<IntelGoodsBean> list1 = new ArrayList<>();
            for (int i = 0; i < 8; i++) {
                list1.add(list.get(0));
                list.remove(0);
            }
            fragments.add(IntelGridFragment.newInstance(list1));
        }
        ArrayList<IntelGoodsBean> list2 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            list2.add(list.get(i));
        }
        fragments.add(IntelGridFragment.newInstance(list2));
        NoTitlePagerAdapter adapter = new NoTitlePagerAdapter(getSupportFragmentManager(), fragments);
        vp.setAdapter(adapter);
        // Keeps every page alive: with 3 pages the limit is 2. With one page, the pager's default
        // limit stays.
        if ((adapter.getCount() - 1) > 0) {
            vp.setOffscreenPageLimit(adapter.getCount() - 1);
        }
        pi.setViewPager(vp);
    }

    @Override
    public void onRefresh() {
        // Refresh returns to page 1 and reloads both the banner and menus and the products.
        index = 1;
        presenter.getIntelLife();
        productListPresenter.getList(specId, index, 0);
    }

    @Override
    public void getListSucc(int total, List<FarmProductBean> list) {
        // A null list leaves the grid and total unchanged; the indicator stops either way.
        if (list != null) {
            this.total = total;
            // Replaces the grid contents rather than appending, since this is a first page.
            productAdapter.setDatas(MallMainFragment.convertFarmBeanToIntel(list));
        }
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void getLoadMoreSucc(List<FarmProductBean> list) {
        if (list != null) {
            productAdapter.addDatas(MallMainFragment.convertFarmBeanToIntel(list));
        } else {
            // A failed page is asked for again by the next load-more.
            index--;
        }
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onLoadMore() {
        // index is incremented before the request, so it holds the page last requested; a failed
        // page takes it back.
        if (productAdapter.getItemCount() < total) {
            // For example, with total 25 and 20 items shown, page index+1 is requested; with 25
            // shown, a toast appears and loading stops.
            productListPresenter.getList(specId,++index, 1);
        } else {
            ToastUtils.showMessage(R.string.no_more_data);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }
}
