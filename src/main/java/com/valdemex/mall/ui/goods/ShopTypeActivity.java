/*
 * Two-level category browser: presenter.getType loads the top categories, and getTypeSucc selects
 * one, fills the horizontal strip and the child menu, and requests products for a category id. One
 * list of top categories is shared by the strip adapter and the popup grid adapter, and the
 * ischeck flags on its entries and their children record the selection. Every click handler clears
 * and sets those flags, stores cateid, sets page to 1 and asks for products. getShopListSucc
 * collects pages into shoplist, while refresh and load-more change page and reuse the stored
 * cateid.
 */
package com.valdemex.mall.ui.goods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.valdemex.core.adpater.OnItemClickListener;
import com.valdemex.mall.R;
import com.valdemex.mall.bean.ShopActivityBean;
import com.valdemex.mall.bean.ShopTypeBean;
import com.valdemex.mall.bean.ShopTypeChildBean;
import com.valdemex.mall.presenter.goods.ShopTypePresenter;
import com.valdemex.mall.ui.adapter.goods.ShopTypeMenuAdapter;
import com.valdemex.mall.ui.adapter.goods.ShopTypeRightAdapter;
import com.valdemex.mall.ui.adapter.goods.ShopTypeTopAdapter;
import com.valdemex.mall.ui.search.MallInfoSearchActivity;

import java.util.ArrayList;
import java.util.List;

public class ShopTypeActivity extends Activity implements ShopTypePresenter.View, OnLoadMoreListener, OnRefreshListener {
    RecyclerView rv1;
    RecyclerView rv2;
    EditText search_et;
    private RecyclerView recycler_menu;
    private ShopTypePresenter presenter;
    private LinearLayout layout_2,ll_menu_layou;
    private View viewlayout,viewlayout2;
    ImageView title_back_iv;
    /**
     * Category id of the latest product request; refresh and load-more send it again.
     */
    private String cateid;
    /**
     * Top-level categories; getTypeSucc replaces this reference, and the initial list is the one
     * both top adapters are built with.
     */
    private List<ShopTypeBean> listType = new ArrayList<>();
    private List<ShopTypeChildBean> listChild = new ArrayList<>();
    /**
     * Products gathered across pages; cleared when a page-1 response arrives.
     */
    private List<ShopActivityBean.ListBean> shoplist = new ArrayList<>();
    private ShopTypeMenuAdapter menuAdapter;
    private ShopTypeRightAdapter shopTypeRightAdapter;
    /**
     * The first feeds the horizontal strip (mode 1), the second the four-column popup grid (mode
     * 2).
     */
    private ShopTypeTopAdapter shopTypeTopAdapter, typeTopAdapter;
    private GridLayoutManager gridLayoutManager;
    private SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Index of the selected top category in getTypeSucc; it changes only when a category id there
     * matches isAutoId.
     */
    private int pos = 0;
    /**
     * Category id taken from the "isAutomation" extra; 0 means no preselection.
     */
    private int isAutoId;
    private static final String CATE_ID = "CATE_ID";
    private static final String POS = "POS";
    private int page = 1;

    /**
     * Packs the category id, position and automation id into the Intent under the keys defined
     * above.
     */
    public void launch(Context mContext, String cateid, int pos,int autoId) {
        mContext.startActivity(new Intent(mContext, ShopTypeActivity.class).putExtra(CATE_ID, cateid).
                putExtra(POS, pos).putExtra("isAutomation",autoId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_type);
        rv1 = (RecyclerView) findViewById(R.id.rv1);
        rv2 = (RecyclerView) findViewById(R.id.rv2);
        viewlayout = findViewById(R.id.view);
        viewlayout2 = findViewById(R.id.viewlayout);
        ll_menu_layou = (LinearLayout) findViewById(R.id.ll_menu_layou);
        recycler_menu = (RecyclerView) findViewById(R.id.recycler_menu);
        layout_2 = (LinearLayout) findViewById(R.id.layout);
        // Read before initData runs, so getTypeSucc can use it to preselect a category.
        isAutoId=getIntent().getIntExtra("isAutomation",0);

        search_et = (EditText) findViewById(R.id.search_et);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipe_load_layout_main);
        title_back_iv = (ImageView) findViewById(R.id.title_back_iv);
        // The header shows the viewlayout2 overlay and opens the popup below viewlayout; the
        // popup's dismiss listener hides the overlay again.
        ll_menu_layou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewlayout2.setVisibility(View.VISIBLE);
                Popup(viewlayout);
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        // initViews must come before initListeners, which attaches click listeners to the adapters
        // created there.
        initViews();
        initData();
        initListeners();
    }


    private void initViews() {
        // Both top adapters receive the same list object, so a flag change on an entry shows in
        // either one after notifyDataSetChanged.
        shopTypeTopAdapter = new ShopTypeTopAdapter(this, R.layout.item_shop_type_menu, listType, 1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_menu.setLayoutManager(layoutManager);
        recycler_menu.setAdapter(shopTypeTopAdapter);
        typeTopAdapter = new ShopTypeTopAdapter(this, R.layout.item_shop_type_menu, listType, 2);
        menuAdapter = new ShopTypeMenuAdapter(this, R.layout.item_mall_type_menu, new ArrayList<>());
        rv1.setAdapter(menuAdapter);
        rv1.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; products arrive only through setDatas from the response and failure
        // callbacks.
        shopTypeRightAdapter = new ShopTypeRightAdapter(this);
        rv2.setLayoutManager(new LinearLayoutManager(this));
        rv2.setAdapter(shopTypeRightAdapter);
        // Back closes this screen and also opens the host main screen with the extra "postition"
        // set to 1.
        title_back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // The host app's main screen is looked up by name, as this module does not depend on it
                try {
                    Class<?> aClass = Class.forName("com.valdemex.jishiyu.jishi.ui.main.MainActivity");
                    Intent intent = new Intent(ShopTypeActivity.this, aClass);
                    intent.putExtra("postition", 1);
                    startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Each call inflates a new PopupWindow that shows the shared grid adapter in four columns,
     * drops down below v, and is made focusable through the last constructor argument.
     */
    public void Popup(View v) {
        View popview = getLayoutInflater().inflate(R.layout.shop_type_menu_pop, null);
        RecyclerView recycler = (RecyclerView) popview.findViewById(R.id.rv_menu_list);
        RelativeLayout layout = (RelativeLayout) popview.findViewById(R.id.rl_layout);
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        recycler.setLayoutManager(manager);
        recycler.setAdapter(typeTopAdapter);
        final PopupWindow popupWindow = new PopupWindow(popview,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.showAsDropDown(v);
        // The listener is set again on every opening because it has to close this particular
        // popupWindow instance.
        typeTopAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                // A new category starts again from page 1. Every top-level and child check is
                // cleared first, so exactly one category ends up checked.
                page = 1;
                for (int i = 0; i < listType.size(); i++) {
                    listType.get(i).setIscheck(false);
                    if (listType.get(i).getChild() != null) {
                        for (int j = 0; j < listType.get(i).getChild().size(); j++) {
                            listType.get(i).getChild().get(j).setIscheck(false);
                        }
                    } else {
                        // This runs for every childless category in the loop, so any childless
                        // entry empties the product list, not only the clicked one.
                        shopTypeRightAdapter.setDatas(new ArrayList<>());
                    }
                }
                listType.get(position).setIscheck(true);
                typeTopAdapter.notifyDataSetChanged();
                shopTypeTopAdapter.notifyDataSetChanged();
                // A category with children checks its first child and requests that child's
                // products; one without children empties the child menu and sends no request.
                if (listType.get(position).getChild() != null) {
                    listType.get(position).getChild().get(0).setIscheck(true);
                    cateid = listType.get(position).getChild().get(0).getCateId();
                    presenter.getShopList(cateid, page);
                    menuAdapter.setDatas(listType.get(position).getChild());
                } else {
                    menuAdapter.setDatas(new ArrayList<>());
                }
                menuAdapter.notifyDataSetChanged();
                popupWindow.dismiss();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                return false;
            }
        });
        // A tap on the popup's background layout closes it without changing the selection.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The loop does not break, so the strip scrolls to the last checked entry; with
                // none checked, it does not scroll.
                for (int i = 0; i < listType.size(); i++) {
                    if (listType.get(i).isIscheck()) {
                        recycler_menu.scrollToPosition(i);
                    }

                }
                viewlayout2.setVisibility(View.GONE);
            }
        });

    }

    private void initListeners() {
        search_et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MallInfoSearchActivity.launch(ShopTypeActivity.this,0,null);
            }
        });


        // Same reset as the popup handler, started from the horizontal strip; there is no popup to
        // close.
        shopTypeTopAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                // A new category starts again from page 1.
                page = 1;
                for (int i = 0; i < listType.size(); i++) {
                    listType.get(i).setIscheck(false);
                    if (listType.get(i).getChild() != null) {
                        for (int j = 0; j < listType.get(i).getChild().size(); j++) {
                            listType.get(i).getChild().get(j).setIscheck(false);
                        }
                    } else {
                        shopTypeRightAdapter.setDatas(new ArrayList<>());
                    }
                }
                listType.get(position).setIscheck(true);
                shopTypeTopAdapter.notifyDataSetChanged();
                typeTopAdapter.notifyDataSetChanged();
                if (listType.get(position).getChild() != null) {
                    listType.get(position).getChild().get(0).setIscheck(true);
                    cateid = listType.get(position).getChild().get(0).getCateId();
                    presenter.getShopList(cateid, page);
                    menuAdapter.setDatas(listType.get(position).getChild());
                } else {
                    menuAdapter.setDatas(new ArrayList<>());
                }
                menuAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                return false;
            }
        });

        // Position indexes the child list of the checked top category, because the menu only ever
        // holds that category's children. Child checks are cleared in every category, the product
        // list is emptied and a page-1 request goes out; with no top category checked, nothing is
        // requested.
        menuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                page = 1;
                for (int i = 0; i < listType.size(); i++) {
                    if (listType.get(i).getChild() != null) {
                        for (int j = 0; j < listType.get(i).getChild().size(); j++) {
                            listType.get(i).getChild().get(j).setIscheck(false);
                        }
                    }
                    if (listType.get(i).isIscheck()) {
                        listType.get(i).getChild().get(position).setIscheck(true);
                        cateid = listType.get(i).getChild().get(position).getCateId();
                        shopTypeRightAdapter.setDatas(new ArrayList<>());
                        presenter.getShopList(cateid, page);
                    }
                }
                menuAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                return false;
            }
        });

    }

    /**
     * Only the category request starts here; product loads wait until getTypeSucc has picked a
     * cateid.
     */
    private void initData() {
        presenter = new ShopTypePresenter(this);
        presenter.getType();

    }

    @Override
    public void getTypeSucc(List<ShopTypeBean> shopTypeBeans) {
        listType = shopTypeBeans;
        // pos is 0 unless changed below. The response must be non-empty; entry pos may have no
        // child list.
        if (shopTypeBeans.get(pos).getChild() != null && shopTypeBeans.get(pos).getChild().size() > 0) {
            shopTypeBeans.get(pos).getChild().get(0).setIscheck(true);
            if (isAutoId>0) {
                if (shopTypeBeans.size()>0) {
                    for (int i = 0; i < shopTypeBeans.size(); i++) {
                        // Compares the string cateId with isAutoId in decimal; for example, 37
                        // matches "37".
                        if (shopTypeBeans.get(i).getCateId().equals(isAutoId + "")) {
                            pos = i;
                            listType.get(pos).setIscheck(true);
                            recycler_menu.scrollToPosition(pos);
                            if (listType.get(pos).getChild()!=null) {
                                for (int j = 0; j < listType.get(pos).getChild().size(); j++) {
                                    listType.get(pos).getChild().get(j).setIscheck(false);
                                }
                                listType.get(pos).getChild().get(0).setIscheck(true);
                                cateid = listType.get(pos).getChild().get(0).getCateId();
                                presenter.getShopList(cateid, page);
                                menuAdapter.setDatas(listType.get(pos).getChild());
                            }
                            shopTypeTopAdapter.notifyDataSetChanged();
                            typeTopAdapter.notifyDataSetChanged();
                            menuAdapter.notifyDataSetChanged();
                        }
                    }
                }
            } else {
                menuAdapter.setDatas(listType.get(pos).getChild());
                menuAdapter.notifyDataSetChanged();
            }

        }
        // Runs on every path, so the entry at pos is checked even when the search found no match.
        listType.get(pos).setIscheck(true);
        shopTypeTopAdapter.setDatas(shopTypeBeans);
        // A category without children requests its own id; one with children requests its first
        // child's id.
        if (shopTypeBeans.get(pos).getChild() != null && shopTypeBeans.get(pos).getChild().size() > 0) {
            cateid = shopTypeBeans.get(pos).getChild().get(0).getCateId();
        } else {
            cateid = shopTypeBeans.get(pos).getCateId();
        }
        presenter.getShopList(cateid, page);
        if (listType.get(pos).getChild() != null) {
            menuAdapter.setDatas(listType.get(pos).getChild());
        }
    }

    @Override
    public void getShopSucc(List<ShopTypeChildBean> shopTypeChildBeans) {
    }

    @Override
    public void getShopListSucc(ShopActivityBean shopActivityBean) {
        // Page 1 empties shoplist and then adds the new items; page 2 adds its items after those
        // of page 1. An empty response leaves the list as it was, and the adapter is handed the
        // same list object every time.
        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setRefreshing(false);
        if (page == 1) {
            shoplist.clear();
        }
        if (shopActivityBean.getList().size() > 0) {
            shoplist.addAll(shopActivityBean.getList());
        }
        shopTypeRightAdapter.setDatas(shoplist);
    }

    @Override
    public void getShopFaile() {
        // A failed load-more stops its spinner and leaves the page to be asked for again. A failed
        // load empties the right list whatever page was requested.
        swipeToLoadLayout.setLoadingMore(false);
        if (page > 1) {
            page--;
        }
        shopTypeRightAdapter.setDatas(new ArrayList<>());
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request; getShopFaile steps it back if the request fails.
        page++;
        presenter.getShopList(cateid, page);
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped at once instead of waiting for the response, which also stops it.
        swipeToLoadLayout.setRefreshing(false);
        page = 1;
        presenter.getShopList(cateid, page);
    }
}
