/*
 * Builds the shop home screen: once the host activity exists it creates a MainPresenter, asks it
 * for the home layout data and for page 1 of the shop list, and fills several grids and a banner
 * from the callbacks. getShopMainSucc feeds the category grid, the menu grid, the center ads and
 * the top banner, while getShopSucc feeds the paged product grid through addShopList. The page
 * field is shared state: onRefresh resets it to 1, onLoadMore advances it, and addShopList reads
 * it to decide between clearing and appending. mainTypeAdapter, which getShopMainSucc uses, is
 * created in initListeners right after the requests are sent.
 */
package com.valdemex.mall.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.valdemex.core.base.WebActivity;
import com.valdemex.core.view.pageindicator.IconPageIndicator;
import com.valdemex.mall.R;
import com.valdemex.mall.banner.BannerImageHolder;
import com.valdemex.mall.bean.MallMainBean;
import com.valdemex.mall.bean.Menu1Bean;
import com.valdemex.mall.bean.ShopActivityBean;
import com.valdemex.mall.bean.ShopMainBean;
import com.valdemex.mall.model.intellife.IntelLifeProductBean;
import com.valdemex.mall.model.seller.FarmProductBean;
import com.valdemex.mall.presenter.MainPresenter;
import com.valdemex.mall.presenter.MallShopListPresenter;
import com.valdemex.mall.ui.adapter.MainTypeAdapter;
import com.valdemex.mall.ui.adapter.shopmain.MainShopAdapter;
import com.valdemex.mall.ui.adapter.shopmain.MallAdsListAdapter;
import com.valdemex.mall.ui.adapter.shopmain.ShopMenuAdapter;
import com.valdemex.mall.ui.goodsdetail.GoodsDetailActivity;
import com.valdemex.mall.ui.search.MallInfoSearchActivity;

import java.util.ArrayList;
import java.util.List;

public class ShopMainFragment extends Fragment implements MainPresenter.View, MallShopListPresenter.View, OnLoadMoreListener, OnRefreshListener {

    private View view;
    ConvenientBanner convenientBanner;
    RecyclerView recyclerView;
    ConvenientBanner topCb;
    RecyclerView topRv;
    RecyclerView recycler_menu;
    RecyclerView recyclerAds;
    EditText search_et;

    private MainPresenter presenter;
    private BannerImageHolder bannerImageHolder;

    private MainShopAdapter shopListAdapter;
    SwipeToLoadLayout swipeToLoadLayout;
    ImageView iv_bottom;
    NestedScrollView scrollView;
    IconPageIndicator s_pi;
    ImageView title_back_iv;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Every shop item received since the last page-1 response, in arrival order; the product grid
     * always shows this whole list.
     */
    private List<ShopActivityBean.ListBean> shopList = new ArrayList<>();
    private ShopMenuAdapter adapter;
    private MainTypeAdapter mainTypeAdapter;
    private MallAdsListAdapter mallAdsListAdapter;

    private int scrollDis = 0;
    /**
     * Page of the shop list last requested; it starts at 1, onRefresh resets it and onLoadMore
     * increments it.
     */
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is also kept in the view field; the widgets are looked up later, in
        // onViewCreated.
        view = inflater.inflate(R.layout.fragment_shop_main, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title_back_iv = view.findViewById(R.id.title_back_iv);
        // topCb and convenientBanner (below) both look up R.id.cb, so they refer to the same
        // banner view.
        topCb = view.findViewById(R.id.cb);
        scrollView = view.findViewById(R.id.swipe_target);
        topRv = view.findViewById(R.id.top_rv);
        recycler_menu = view.findViewById(R.id.recycler_menu);
        search_et = view.findViewById(R.id.search_et);
        swipeToLoadLayout = view.findViewById(R.id.swipe_load_layout_main);
        iv_bottom = view.findViewById(R.id.iv_bottom);
        recyclerAds = view.findViewById(R.id.recycler_ads);
        s_pi = view.findViewById(R.id.s_pi);
        convenientBanner = view.findViewById(R.id.cb);
        recyclerView = view.findViewById(R.id.recycler_view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews sends the requests before initListeners creates mainTypeAdapter, so
        // getShopMainSucc relies on the response arriving after this method returns.
        initViews();
        initListeners();
    }

    private void initViews() {
        // The presenter gets this fragment as its view and reports results through the callback
        // methods below.
        presenter = new MainPresenter(this);
        presenter.getShopMain();
        // page is 1 here, so addShopList replaces any existing items with this first result.
        presenter.getShopList(page);
    }

    private void initListeners() {
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        mainTypeAdapter = new MainTypeAdapter(getActivity(), R.layout.item_main_type, new ArrayList<>());
        topRv.setAdapter(mainTypeAdapter);
        // Four columns, so eight category items fill two rows.
        topRv.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        topRv.setHasFixedSize(true);
        // Nested scrolling is turned off so that this grid does not scroll on its own inside the
        // page.
        topRv.setNestedScrollingEnabled(false);
        title_back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The main activity lives outside this module, so it is resolved by name
                try {
                    Class<?> c =Class.forName("com.valdemex.jishiyu.jishi.ui.main.MainActivity");
                    Intent i = new Intent(getContext(), c);
                    getContext().startActivity(i);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }

            }
        });

        search_et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MallInfoSearchActivity.launch(getActivity(), 0, null);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Pre-increment: the first load-more after a start or refresh asks for page 2, and page
        // keeps that value for addShopList.
        presenter.getShopList(++page);
    }

    /**
     * Appends the new items to shopList, which keeps every page received so far (page 1 starts it
     * again). The two-column grid and its adapter are then rebuilt and given the whole list.
     */
    private void addShopList(final List<ShopActivityBean.ListBean> listBeans) {
        if (page == 1) {
            shopList.clear();
        }
        shopList.addAll(listBeans);
        // A new two-column grid whose vertical scrolling is disabled, so the grid itself never
        // scrolls.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        // A fresh adapter is built on every response and given the whole accumulated list, not
        // only the new page; after pages of 10 and 10 it shows 20 items.
        shopListAdapter = new MainShopAdapter(getActivity());
        recyclerView.setAdapter(shopListAdapter);
        shopListAdapter.setDatas(shopList);
    }

    @Override
    public void getShopSucc(ShopActivityBean shopActivityBean) {
        // addShopList runs before the empty check, so an empty page-1 result also clears the grid.
        addShopList(shopActivityBean.getList());
        if (shopActivityBean.getList().size() == 0) {
            // An empty page marks the end of the list by showing the bottom image.
            iv_bottom.setVisibility(View.VISIBLE);
        }
        // Both indicators are cleared, whichever gesture started the request.
        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void getSucc(MallMainBean mallMainBean) {

    }

    @Override
    public void getShopMainSucc(ShopMainBean shopMainBean) {
        // The same menu1 list feeds both the colored category grid here and the menu grid built in
        // addMenu.
        mainTypeAdapter.setDatas(shopMainBean.getMenu1());
        addAds(shopMainBean.getCenter_ads());
        // Only the top ads are null-checked; when they are missing the banner is left unset.
        if (shopMainBean.getTop_ads() != null) {
            setTopBanner(shopMainBean.getTop_ads());
        }
        addMenu(shopMainBean.getMenu1());
    }

    private void addMenu(List<Menu1Bean> menu1) {
        // A new adapter and a four-column grid are created each time the home data arrives.
        adapter = new ShopMenuAdapter(getActivity(), R.layout.item_shop_menu, menu1);
        recycler_menu.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recycler_menu.setAdapter(adapter);
        // Clicks are accepted but do nothing, and a long click returns false.
        adapter.setOnItemClickListener(new com.valdemex.core.adpater.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object o, int position) {

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                return false;
            }
        });
    }

    private void setTopBanner(final List<ShopMainBean.TopAdsBean> topAdsBeans) {
        // ConvenientBanner creates one holder per page through this creator.
        topCb.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                // Each new holder overwrites bannerImageHolder, so the field points to the most
                // recently created one; every holder can stop the banner's auto-turning through
                // its stop listener.
                bannerImageHolder = new BannerImageHolder(itemView);
                bannerImageHolder.stop(new BannerImageHolder.onStopListener() {
                    @Override
                    public void onStop() {
                        topCb.stopTurning();
                    }
                });
                return bannerImageHolder;
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_banner_iv;
            }
        }, topAdsBeans)
                .setPageIndicator(new int[]{R.drawable.shape_pot, R.drawable.shape_curr})
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // position indexes topAdsBeans, the list passed to setPages, so the
                        // clicked page opens its own link or id in WebActivity.
                        WebActivity.launch(getActivity(), topAdsBeans.get(position).getOutLinkOrId());
                    }
                })
                .startTurning(3000);
    }

    private void addAds(final List<ShopMainBean.CenterAdsBean> mallAdsBeans) {
        // Center ads are shown two per row; with five ads, the last row holds one.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        recyclerAds.setLayoutManager(manager);
        mallAdsListAdapter = new MallAdsListAdapter(getActivity(), R.layout.item_mall_ads_item, mallAdsBeans);
        recyclerAds.setAdapter(mallAdsListAdapter);
        mallAdsListAdapter.result(new MallAdsListAdapter.onClickListener() {
            @Override
            public void onClick(String data) {
                // An ad with no product value shows a short toast instead of opening the detail
                // screen.
                if (data == null || data.isEmpty()) {
                    Toast.makeText(getContext(), "暂未商品", Toast.LENGTH_SHORT).show();
                } else {
                    // data is non-empty here; joining it with "" gives the same text.
                    GoodsDetailActivity.launch(getActivity(), "" + data);
                }
            }
        });

    }

    @Override
    public void onRefresh() {
        // The refresh indicator is stopped at once; getShopSucc stops it again when the data
        // arrives.
        swipeToLoadLayout.setRefreshing(false);
        // Setting page to 1 before the request makes addShopList clear the old items instead of
        // appending to them.
        page = 1;
        presenter.getShopList(1);
    }

    /**
     * Copies seven fields of each farm product into a new IntelLifeProductBean and keeps the list
     * order; an empty list gives an empty result, and a null list throws NullPointerException in
     * the loop.
     */
    public static List<IntelLifeProductBean> convertFarmBeanToIntel(List<FarmProductBean> list) {
        List<IntelLifeProductBean> intelBeans = new ArrayList<>();
        for (FarmProductBean bean : list) {
            intelBeans.add(new IntelLifeProductBean(bean.getProductId(), bean.getProductName(), bean.getPic(), bean.getInventory(), bean.getMarketPrice(), bean.getTotalPrice(), bean.getSale()));
        }
        return intelBeans;
    }


    @Override
    public void getProductsListSucc() {

    }
}
