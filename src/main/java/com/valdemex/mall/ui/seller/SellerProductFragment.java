/*
 * Shows one shop's products as a category list (rv1) and a product list (rv2), along with a cart
 * bar made of a popup, a count badge, a total and a submit button. The shop id, name and cover
 * arrive as arguments, and initData requests the categories and the cart. When the categories
 * arrive, every category's first page is requested at once. Each answer is stored on its
 * SellerProductBean by position, so switching category only swaps rv2's data. Refresh and
 * load-more act on the selected category through that bean's own index and total. Quantity changes
 * from product rows or the popup reload or recount the cart and update the bar.
 */
package com.valdemex.mall.ui.seller;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.valdemex.core.Utils.Arith;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.adpater.OnItemClickListener;
import com.valdemex.core.base.BaseFragment;
import com.valdemex.core.http.BaseSysUtils;
import com.valdemex.mall.R;
import com.valdemex.mall.model.cart.CartFarmBean;
import com.valdemex.mall.model.cart.CartProductBean;
import com.valdemex.mall.model.seller.FarmProductBean;
import com.valdemex.mall.model.seller.SellerProductBean;
import com.valdemex.mall.presenter.cart.CartPresenter;
import com.valdemex.mall.presenter.seller.SellerProductPresenter;
import com.valdemex.mall.ui.adapter.seller.SellerProductChildAdapter;
import com.valdemex.mall.ui.adapter.seller.SellerProductMenuAdapter;
import com.valdemex.mall.ui.goodsdetail.GoodsDetailActivity;
import com.valdemex.mall.ui.order.ConfirmOrderActivity;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SellerProductFragment extends BaseFragment implements SellerProductPresenter.View, OnRefreshListener, OnLoadMoreListener, CartPresenter.View {

    private static final String FARM_ID = "FARM_ID";
    private static final String FARM_NAME = "FARM_NAME";
    private static final String FARM_COVER = "FARM_COVER";

    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.swipe_target)
    RecyclerView rv2;
    @BindView(R.id.swipe_load_layout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Each menu bean caches its category's products (child), page index and total; childAdapter
     * shows the selected bean's products.
     */
    private SellerProductMenuAdapter menuAdapter;
    private SellerProductChildAdapter childAdapter;

    private SellerProductPresenter sellerProductPresenter;

    /**
     * Set from the arguments in initViews; farmId keys every request.
     */
    private String farmId, farmName, farmCover;

    /**
     * Values go into the arguments bundle, which is kept when the fragment is re-created, unlike
     * plain fields.
     */
    public static SellerProductFragment newInstance(String farmId, String farmName, String farmCover) {
        SellerProductFragment fragment = new SellerProductFragment();
        Bundle bundle = new Bundle();
        bundle.putString(FARM_ID, farmId);
        bundle.putString(FARM_NAME, farmName);
        bundle.putString(FARM_COVER, farmCover);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_seller_product;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ButterKnife.bind(this, rootView);
        farmId = getArguments().getString(FARM_ID);
        farmName = getArguments().getString(FARM_NAME);
        farmCover = getArguments().getString(FARM_COVER);

        menuAdapter = new SellerProductMenuAdapter(getActivity(), R.layout.item_seller_product_menu, new ArrayList<SellerProductBean>());
        rv1.setAdapter(menuAdapter);
        rv1.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv1.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).build());

        // A quantity change in a product row reloads the cart; cartPresenter is read when the
        // callback runs, which is after initData has set it.
        childAdapter = new SellerProductChildAdapter(getActivity(), R.layout.item_seller_product_child, new ArrayList<FarmProductBean>(), new SellerProductChildAdapter.OnChange() {
            @Override
            public void onChange() {
                cartPresenter.getCartList(farmId);
            }
        });
        rv2.setAdapter(childAdapter);
        rv2.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv2.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).build());
    }

    @Override
    protected void initListeners() {
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);

        menuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                // Shows the tapped category's cached products without making a request.
                menuAdapter.setSele(position);
                childAdapter.setDatas(menuAdapter.getItem(menuAdapter.getSele()).getChild());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                return false;
            }
        });

        childAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                GoodsDetailActivity.launch(getActivity(), childAdapter.getItem(position).getProductId());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                return false;
            }
        });

    }

    @Override
    protected void initData() {

        sellerProductPresenter = new SellerProductPresenter(this);
        // Requests the categories first; product lists are requested from getTypeSucc.
        sellerProductPresenter.getSellerType(farmId);

        cartPresenter = new CartPresenter(this);
        cartPresenter.getCartList(farmId);
    }


    @Override
    public void getTypeSucc(List<SellerProductBean> list) {
        menuAdapter.setDatas(list);
        // Each request passes the category's position as the key that its answer comes back with,
        // plus that bean's own page index.
        for (int i = 0; i < list.size(); i++) {
            sellerProductPresenter.getSellProductList(farmId, i, list.get(i).getCateId(), list.get(i).index, 0);
        }
    }

    @Override
    public void getProductListSucc(int selectIdex, int total, List<FarmProductBean> list) {
        if (list != null) {
            // The page is stored on the bean even when its category is not selected, so a later
            // tap needs no request.
            menuAdapter.getItem(selectIdex).setChild(list);
            menuAdapter.getItem(selectIdex).total = total;
            // Only the selected category's answer reaches the visible list.
            if (selectIdex == menuAdapter.getSele()) {
                childAdapter.setDatas(list);
            }
        }
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void getProductLoadMoreSucc(int selectIdex, List<FarmProductBean> list) {
        if (list != null) {
            // Appends to the cache, and also to the visible list when this is the selected
            // category.
            menuAdapter.getItem(selectIdex).getChild().addAll(list);
            if (selectIdex == menuAdapter.getSele()) {
                childAdapter.addDatas(list);
            }
        } else {
            // A failed page is asked for again by the next load-more.
            menuAdapter.getItem(selectIdex).index--;
        }
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onLoadMore() {
        SellerProductBean bean = menuAdapter.getItem(menuAdapter.getSele());
        // When getItem returns no bean there is nothing to page, so only the spinner is stopped.
        if (bean == null) {
            swipeToLoadLayout.setLoadingMore(false);
            return;
        }
        // Compares the shown count with the selected category's total. Example: with total 12 and
        // 10 shown, that bean's index goes up and the next page is requested with mode 1.
        if (childAdapter.getItemCount() < bean.total) {
            menuAdapter.getItem(menuAdapter.getSele()).index++;
            sellerProductPresenter.getSellProductList(farmId, menuAdapter.getSele(), menuAdapter.getItem(menuAdapter.getSele()).getCateId(), menuAdapter.getItem(menuAdapter.getSele()).index, 1);
        } else {
            ToastUtils.showMessage(R.string.no_more_data);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        SellerProductBean bean = menuAdapter.getItem(menuAdapter.getSele());
        if (bean == null) {
            swipeToLoadLayout.setRefreshing(false);
            return;
        }
        // A refresh starts the category again from its first page.
        bean.index = 1;
        sellerProductPresenter.getSellProductList(farmId, menuAdapter.getSele(), bean.getCateId(), bean.index, 0);
    }

    @BindView(R.id.bottom_ll)
    LinearLayout bottom_ll;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.total)
    TextView total;

    private CartPopWindow cartPopWindow;
    private CartPresenter cartPresenter;

    @OnClick({R.id.rl_cart, R.id.submit})
    void onClick(View v) {
        // The popup exists only after the cart has come back non-empty, so earlier taps do
        // nothing.
        if (v.getId() == R.id.rl_cart) {
            if (cartPopWindow != null) {
                if (cartPopWindow.isShow()) {
                    cartPopWindow.dismiss();
                } else {
                    cartPopWindow.show();
                }
            }
        } else if (v.getId() == R.id.submit) {
            // An empty stored userId counts as logged out and sends the user to log in first.
            if (SharedPref.getString("userId").isEmpty()) {
                BaseSysUtils.gtLogin(getActivity());
                return;
            }
            if (list != null && list.size() > 0) {
                // Passes the cart entries from the last getCartListSucc.
                ConfirmOrderActivity.launch(getActivity(), (ArrayList) list);
            } else {
                ToastUtils.showMessage("购物车是空的哦");
            }
        }
    }

    /**
     * Totals last computed by caculateTotle; list holds the cart entries that submit sends.
     */
    int totalNum;
    double totalCost;
    private List<CartFarmBean> list;

    @Override
    public void getCartListSucc(List<CartFarmBean> list) {
        this.list = list;
        // Only the first entry is used, because the cart is requested with this shop's farmId;
        // that entry gets the shop cover as its icon.
        if (list.size() > 0) {
            list.get(0).setFarmIcon(farmCover);

            // Built once from the first products; later answers update it in the else branch.
            if (cartPopWindow == null) {
                cartPopWindow = new CartPopWindow(getActivity(), list.get(0).getProducts(), new CartPopWindow.CPonChange() {
                    @Override
                    public void onChange(String productId, int num) {
                        // Copies the popup's new count onto the matching product row, if that
                        // product is in the shown category.
                        for (FarmProductBean bean : childAdapter.getDatas()) {
                            if (bean.getProductId().equals(productId)) {
                                bean.setCount(num);
                                break;
                            }
                        }
                        childAdapter.notifyDataSetChanged();
                        // Closes the popup once its last item is removed; the shop's cart is then empty.
                        if (cartPopWindow.getList().isEmpty()) {
                            cartPopWindow.dismiss();
                            SellerProductFragment.this.list.clear();
                        }
                        // Totals are recounted from the popup's own list.
                        caculateTotle(cartPopWindow.getList());
                    }
                });
            } else {
                cartPopWindow.setDatas(list.get(0).getProducts());
                // The popup, the bar and submit then share one list of lines.
                list.get(0).setProducts(cartPopWindow.getList());
            }
            caculateTotle(list.get(0).getProducts());
        } else {
            // An emptied cart empties the popup too, so it shows no stale lines.
            if (cartPopWindow != null) {
                cartPopWindow.setDatas(new ArrayList<CartProductBean>());
            }
            caculateTotle(null);
        }
    }

    /**
     * Sums price times amount over the lines, and sums the amounts for the badge. Example: lines
     * of 12.5×2 and 3×1 give ¥28.0 and a badge of 3. A null list shows 0.0 and hides the badge.
     * Amounts are parsed as integers, so a non-numeric amount throws NumberFormatException.
     */
    private void caculateTotle(List<CartProductBean> list) {
        if (list == null) {
            total.setText("0.0");
            num.setVisibility(View.GONE);
            return;
        }
        totalCost = 0;
        totalNum = 0;
        for (CartProductBean b : list) {
            totalCost = Arith.add(totalCost, Double.parseDouble(Arith.mul(b.getProductPrice(), b.getProductAmount())));
            totalNum += Integer.parseInt(b.getProductAmount());
        }
        total.setText("¥" + totalCost);

        // An empty list or all-zero amounts give ¥0.0 with the badge hidden.
        if (totalNum > 0) {
            num.setVisibility(View.VISIBLE);
            num.setText(totalNum + "");
        } else {
            num.setVisibility(View.GONE);
        }
    }

    @Override
    public void addSucc(int position, int num) {

    }

    @Override
    public void changeSucc(int position, int num) {

    }
}
