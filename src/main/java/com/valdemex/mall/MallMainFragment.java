/*
 * Builds the mall home screen: initViews starts a home-page request and the first product page,
 * and the presenters answer through getSucc, getListSucc and getLoadMoreSucc. getSucc fills the
 * top banner and splits the menu into four-item ViewPager pages. When categories exist, it also
 * splits them into eight-item HotTypeFragment pages. Products show in a two-column grid:
 * onLoadMore asks for the next page while the adapter holds fewer items than total, and onRefresh
 * repeats both requests from page 1. The listeners read adapters that initData creates, so
 * initData must run before initListeners.
 */
package com.valdemex.mall;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.valdemex.core.Utils.DensityUtils;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.adpater.OnItemClickListener;
import com.valdemex.core.base.BaseFragment;
import com.valdemex.core.base.WebActivity;
import com.valdemex.core.view.pageindicator.IconPageIndicator;
import com.valdemex.mall.banner.BannerImageHolder;
import com.valdemex.mall.bean.GoodsCateBean;
import com.valdemex.mall.bean.MallMainBean;
import com.valdemex.mall.bean.Menu1Bean;
import com.valdemex.mall.bean.ShopActivityBean;
import com.valdemex.mall.bean.ShopMainBean;
import com.valdemex.mall.bean.TopAdsBean;
import com.valdemex.mall.model.MallKeyConstants;
import com.valdemex.mall.model.intellife.IntelLifeProductBean;
import com.valdemex.mall.model.seller.FarmProductBean;
import com.valdemex.mall.presenter.MainPresenter;
import com.valdemex.mall.presenter.ProductListPresenter;
import com.valdemex.mall.ui.MallMainVPFragment;
import com.valdemex.mall.ui.adapter.IntelProductAdapter;
import com.valdemex.mall.ui.adapter.MainTypeAdapter;
import com.valdemex.mall.ui.adapter.NoTitlePagerAdapter;
import com.valdemex.mall.ui.goodsdetail.GoodsDetailActivity;
import com.valdemex.mall.ui.intellife.IntelLifeActivity;
import com.valdemex.mall.ui.search.MallInfoSearchActivity;
import com.valdemex.mall.ui.seller.SellerListActivity;

import java.util.ArrayList;
import java.util.List;

public class MallMainFragment extends BaseFragment implements MainPresenter.View, ProductListPresenter.View, OnLoadMoreListener, OnRefreshListener {

    @BindView(R2.id.search_et)
    EditText search_et;
    @BindView(R2.id.viewPager)
    ViewPager viewPager;
    @BindView(R2.id.top_cb)
    ConvenientBanner topCb;
    @BindView(R2.id.s_pi)
    IconPageIndicator s_pi;
    @BindView(R2.id.center_cb)
    ConvenientBanner center_cb;
    @BindView(R2.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R2.id.title_back_iv)
    ImageView title_back_iv;
    @BindView(R2.id.hot_vp)
    ViewPager hot_vp;
    @BindView(R2.id.pi)
    IconPageIndicator pi;
    @BindView(R2.id.ll_hot_type)
    LinearLayout ll_hot_type;
    @BindView(R2.id.top_rv)
    RecyclerView topRv;
    @BindView(R2.id.bot_rv)
    RecyclerView bot_rv;
    private ProductListPresenter productListPresenter;
    private IntelProductAdapter productAdapter;
    private MainPresenter presenter;
    private MainTypeAdapter mainTypeAdapter;
    /**
     * Page number of the last product request; it starts at 1, and a failed page takes it back.
     */
    private int index = 1;
    /**
     * Product count reported by the last first-page response; onLoadMore stops asking for pages
     * once the adapter holds this many items. It stays 0 until that response arrives, so a
     * load-more before then only shows the no-more-data message.
     */
    private int total;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mall_main;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ButterKnife.bind(this, rootView);
        title_back_iv.setVisibility(View.GONE);
        presenter = new MainPresenter(this);
        presenter.getMain();
        productListPresenter = new ProductListPresenter(this);
        // Requests the first page with index still 1; onRefresh repeats this with the same first
        // and last arguments, while onLoadMore passes 1 as the last argument.
        productListPresenter.getList(4, index, 0);
    }


    @Override
    protected void initListeners() {
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        // mainTypeAdapter and productAdapter are created in initData, so that method must have run
        // before this one or these calls fail on a null reference.
        mainTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                // Menu items are routed by keyword: WUJIN and PEISONGCHE both open the seller list
                // with the item's link id and name. INTEL_LIFE opens IntelLifeActivity with its
                // name and id, and any other keyword opens the item's link URL in WebActivity.
                if (mainTypeAdapter.getItem(position).getKeyword().equals(MallKeyConstants.WUJIN)) {
                    SellerListActivity.launch(getActivity(), mainTypeAdapter.getItem(position).getLinkId(), mainTypeAdapter.getItem(position).getName());
                } else if (mainTypeAdapter.getItem(position).getKeyword().equals(MallKeyConstants.PEISONGCHE)) {
                    SellerListActivity.launch(getActivity(), mainTypeAdapter.getItem(position).getLinkId(), mainTypeAdapter.getItem(position).getName());
                } else if (mainTypeAdapter.getItem(position).getKeyword().equals(MallKeyConstants.INTEL_LIFE)) {
                    IntelLifeActivity.launch(getActivity(), mainTypeAdapter.getItem(position).getName(), mainTypeAdapter.getItem(position).getId());
                } else {
                    WebActivity.launch(getActivity(), mainTypeAdapter.getItem(position).getLinkUrl());
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
        title_back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon is set to GONE in initViews, so this handler only runs if the icon
                // is made visible again.
                getActivity().finish();
            }
        });
        search_et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //搜索
                MallInfoSearchActivity.launch(getActivity(), 0, null);
            }
        });
        productAdapter.setOnItemClickListener(new OnItemClickListener<IntelLifeProductBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, IntelLifeProductBean o, int position) {
                // Reads the product id from the adapter's item at the clicked position; the bean
                // passed in as o is not used.
                GoodsDetailActivity.launch(getActivity(), productAdapter.getItem(position).getProductId());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, IntelLifeProductBean o, int position) {
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // Both adapters start with empty lists so initListeners can attach handlers before any
        // data arrives.
        mainTypeAdapter = new MainTypeAdapter(getActivity(), R.layout.item_main_type, new ArrayList<>());
        topRv.setAdapter(mainTypeAdapter);
        topRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        topRv.setHasFixedSize(true);
        topRv.setNestedScrollingEnabled(false);

        // Products appear two per row; with nested scrolling off, the outer layout does the
        // scrolling.
        productAdapter = new IntelProductAdapter(getActivity(), R.layout.item_intel_info_product, new ArrayList<>());
        bot_rv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        bot_rv.setAdapter(productAdapter);
        bot_rv.setHasFixedSize(true);
        bot_rv.setNestedScrollingEnabled(false);
    }

    @Override
    public void getSucc(MallMainBean mallMainBean) {
        // A refresh starts two requests and each success clears the refreshing state, so the
        // spinner stops at whichever response comes first.
        swipeToLoadLayout.setRefreshing(false);
        setTopBanner(mallMainBean.getTop_ads());
        addTopMenu(mallMainBean.getMenu1());
        // The hot-category block is hidden when the list is null or empty; otherwise addHotType
        // builds its pages before the block is shown.
        if (mallMainBean.getGoods_cates() != null && mallMainBean.getGoods_cates().size() > 0) {
            addHotType(mallMainBean.getGoods_cates());
            ll_hot_type.setVisibility(View.VISIBLE);
        } else {
            ll_hot_type.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the top banner with one BannerImageHolder page per ad, with cb_i and cb_s as the
     * indicator images. Tapping a page opens that ad's getOutLinkOrId value in WebActivity, using
     * the list captured here.
     */
    private void setTopBanner(final List<TopAdsBean> topAdsBeans) {
        topCb.setPages(new CBViewHolderCreator() {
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
                WebActivity.launch(getActivity(), topAdsBeans.get(position).getOutLinkOrId());
            }
        });
    }

    /**
     * Builds the centre banner the same way setTopBanner builds the top one, with the same holder,
     * layout, indicator images and click handling.
     */
    private void setCenterBanner(final List<TopAdsBean> topAdsBeans) {
        center_cb.setPages(
                new CBViewHolderCreator() {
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
                WebActivity.launch(getActivity(), topAdsBeans.get(position).getOutLinkOrId());
            }
        });
    }

    @Override
    public void getListSucc(int total, List<FarmProductBean> mallInfoBeans) {
        // A null list leaves total and the shown products as they were. Otherwise the grid is
        // replaced rather than appended, so a refresh drops earlier pages. The refreshing state is
        // cleared in both cases.
        if (mallInfoBeans != null) {
            this.total = total;
            productAdapter.setDatas(convertFarmBeanToIntel(mallInfoBeans));
        }
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void getLoadMoreSucc(List<FarmProductBean> data) {
        if (data != null) {
            productAdapter.addDatas(convertFarmBeanToIntel(data));
        } else {
            // A failed page is asked for again by the next load-more.
            index--;
        }
        // The loading state ends whether or not the page came back.
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onLoadMore() {
        // Example: with index 2 and 20 of 25 items shown, index becomes 3 and page 3 is requested.
        // With 25 shown, the message appears instead, and loading is cleared here because no
        // response will clear it.
        if (productAdapter.getItemCount() < total) {
            productListPresenter.getList(4, ++index, 1);
        } else {
            ToastUtils.showMessage(R.string.no_more_data);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * Splits the menu into ViewPager pages of four, leaving the remainder for the last page.
     * Example: 10 items give pages of 4, 4 and 2; exactly 8 give 4 and 4, since the loop stops
     * once four or fewer remain; an empty list still gives one empty page. list is the caller's
     * list, so the removals empty the bean's menu list too.
     */
    private void addTopMenu(List<Menu1Bean> menu1isList) {
        List<Menu1Bean> list = menu1isList;
        List<Fragment> fragments = new ArrayList<>();
        while (list.size() > 4) {
            ArrayList<Menu1Bean> sortList = new ArrayList<>();
            for (int j = 0; j < 4; j++) {
                sortList.add(list.get(0));
                list.remove(0);
            }
            fragments.add(MallMainVPFragment.newInstance(sortList));
        }
        ArrayList<Menu1Bean> lastList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            lastList.add(list.get(i));
        }
        fragments.add(MallMainVPFragment.newInstance(lastList));
        NoTitlePagerAdapter adapter = new NoTitlePagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // A limit of count minus one keeps every page alive; with a single page the limit is 0,
        // which ViewPager raises to its minimum of 1.
        viewPager.setOffscreenPageLimit(adapter.getCount() - 1);
        s_pi.setViewPager(viewPager);
        // The indicator appears only when there is more than one page to switch between.
        if (adapter.getCount() > 1) {
            s_pi.setVisibility(View.VISIBLE);
        } else {
            s_pi.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        presenter.getMain();
        index = 1;
        productListPresenter.getList(4, 1, 0);
    }

    /**
     * Copies each FarmProductBean field by field into a new IntelLifeProductBean for
     * IntelProductAdapter. The new list keeps the input order, and an empty input gives an empty
     * list.
     */
    public static List<IntelLifeProductBean> convertFarmBeanToIntel(List<FarmProductBean> mallInfoBeans) {
        List<IntelLifeProductBean> list = new ArrayList<>();
        for (FarmProductBean bean : mallInfoBeans) {
            list.add(new IntelLifeProductBean(bean.getProductId(),
                    bean.getProductName(), bean.getPic(), bean.getInventory(),
                    bean.getMarketPrice(), bean.getTotalPrice(), bean.getSale()));
        }
        return list;
    }

    /**
     * Sizes the category pager at 90 dp for more than four categories and 45 dp otherwise, i.e.
     * two rows or one of the four-column grid in HotTypeFragment. It then splits the categories
     * into pages of eight. Example: 19 categories give 90 dp and pages of 8, 8 and 3; 3 categories
     * give 45 dp and one page. Like addTopMenu, it removes items from the caller's list.
     */
    private void addHotType(List<GoodsCateBean> cates) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) hot_vp.getLayoutParams();
        if (cates.size() > 4) {
            layoutParams.height = DensityUtils.dp2px(90);
        } else {
            layoutParams.height = DensityUtils.dp2px(45);
        }
        hot_vp.setLayoutParams(layoutParams);
        List<GoodsCateBean> list = cates;
        List<Fragment> fragments = new ArrayList<>();
        while (list.size() > 8) {
            List<GoodsCateBean> sortList = new ArrayList<>();
            for (int j = 0; j < 8; j++) {
                sortList.add(list.get(0));
                list.remove(0);
            }
            // The cast holds because sortList is created as an ArrayList, the type newInstance
            // takes for putParcelableArrayList.
            fragments.add(HotTypeFragment.newInstance((ArrayList<GoodsCateBean>) sortList));
        }
        List<GoodsCateBean> lastList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            lastList.add(list.get(i));
        }
        fragments.add(HotTypeFragment.newInstance((ArrayList<GoodsCateBean>) lastList));
        NoTitlePagerAdapter adapter = new NoTitlePagerAdapter(getChildFragmentManager(), fragments);
        hot_vp.setAdapter(adapter);
        hot_vp.setOffscreenPageLimit(adapter.getCount() - 1);
        pi.setViewPager(hot_vp);
        if (adapter.getCount() > 1) {
            pi.setVisibility(View.VISIBLE);
        } else {
            pi.setVisibility(View.GONE);
        }
    }

    /**
     * This callback and getShopSucc have empty bodies, so shop responses leave the screen
     * unchanged.
     */
    @Override
    public void getShopMainSucc(ShopMainBean shopMainBean) {

    }

    @Override
    public void getShopSucc(ShopActivityBean shopActivityBean) {

    }
}
