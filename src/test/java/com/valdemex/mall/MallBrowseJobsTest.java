/*
 * Robolectric tests browse the mall against the catalogue of ServerRule's API server. They cover
 * city choice with a faked location, the home feed and ad blocks, category and smart life screens,
 * search with history, filtering and shop lists. Each test starts a screen or hosts a fragment,
 * waits for rows, then checks text and started intents. servedPage also checks that a web target
 * answers over HTTP. The paging tests wrap the product list call with server.failingPages and read
 * back the page numbers asked of it, showing that a failed further page is asked for again rather
 * than skipped.
 */
package com.valdemex.mall;

import static com.valdemex.ServerRule.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valdemex.ServerRule;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.base.BaseApplication;
import com.valdemex.core.base.WebActivity;
import com.valdemex.core.ui.MallHisWordUtils;
import com.valdemex.mall.ui.MallMainActivity;
import com.valdemex.mall.ui.ShopMainFragment;
import com.valdemex.mall.ui.adapter.shopmain.MallAdsListAdapter;
import com.valdemex.mall.ui.address.OpenCityActivity;
import com.valdemex.mall.ui.goods.GoodsFilterActivity;
import com.valdemex.mall.ui.goods.ShopTypeActivity;
import com.valdemex.mall.ui.intellife.IntelLifeActivity;
import com.valdemex.mall.ui.search.MallInfoSearchActivity;
import com.valdemex.mall.ui.seller.SellerListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import server.ApiServer;

/** Mall browsing against the server stand-in's catalogue (16 products, 5 categories, 4 shops, 6 cities). */
@RunWith(RobolectricTestRunner.class)
public class MallBrowseJobsTest {
    /**
     * Supplies the server, its catalogue and the static view helpers imported above.
     */
    @Rule
    public ServerRule server = new ServerRule();

    /** The platform geocoder of a device that knows the place: every point is in Shenzhen. */
    @Implements(Geocoder.class)
    public static class ShenzhenGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            // Only the locality is set; the address's other fields stay empty.
            Address a = new Address(Locale.CHINA);
            a.setLocality("深圳市");
            return Collections.singletonList(a);
        }
    }

    @Test
    @Config(shadows = ShenzhenGeocoder.class)
    public void serviceCityListAndLocatedCity() throws Exception {
        // Both location permissions are granted so the screen can ask for a location.
        shadowOf(BaseApplication.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        OpenCityActivity a = start(OpenCityActivity.class);
        RecyclerView rv = a.findViewById(R.id.city_rv);
        // Seven rows: the located-city header, then the six cities.
        idleUntil(() -> count(rv) == 7);
        assertEquals("北京市", text(row(rv, 1), R.id.tv));
        View header = row(rv, 0);
        // fix supplies a location at these coordinates; the test goes on once the header shows the
        // geocoded city.
        fix(22.54, 114.06, () -> text(header, R.id.city).equals("深圳市"));
        tap(header.findViewById(R.id.ll_city));
        idleUntil(a::isFinishing);
        // The chosen city and its id are both stored and also returned in the result intent.
        assertEquals("深圳市 440300", SharedPref.getSysString("SELE_CITY") + " " + SharedPref.getSysString("SELE_CITY_ID"));
        assertEquals("440300", shadowOf(a).getResultIntent().getStringExtra("SELE_CITY_ID"));
    }

    @Test
    public void mallHomeRefreshShowsPageOneOnce() throws Exception {
        // The second ad block has no goods.
        ApiServer.find(server.api.arr("mallPromotions"), "list_type", "2").addProperty("list_type", 3);
        ShopMainFragment f = home();
        RecyclerView feed = f.getView().findViewById(R.id.recycler_view);
        // Loading more appends page 2, making 16 rows.
        f.onLoadMore();
        idleUntil(() -> count(feed) == 16);
        // The refresh must replace the feed with page 1's 10 rows, not append page 1 again.
        f.onRefresh();
        idleUntil(() -> count(feed) == 10);
        RecyclerView ads = f.getView().findViewById(R.id.recycler_ads);
        // Two ad blocks.
        assertEquals(2, count(ads));
        // The first view of the first page of the banner cb.
        tap(((ViewGroup) ((ViewGroup) f.getView().findViewById(R.id.cb)).getChildAt(0)).getChildAt(0));
        servedPage("page/ad1");
        // Rows rebound to the block without tag and goods keep neither tag nor goods of the block before.
        MallAdsListAdapter adapter = (MallAdsListAdapter) ads.getAdapter();
        // Both rows are bound to the second block, so the row last bound to the first block is
        // rebound.
        adapter.setDatas(Arrays.asList(adapter.getItem(1), adapter.getItem(1)));
        for (int i = 0; i < 2; i++) {
            // Tapping an image of a block with no goods must start nothing, as the null check
            // after the loop shows.
            tap(row(ads, i).findViewById(R.id.iv_img1));
            assertEquals(View.GONE + " ", row(ads, i).findViewById(R.id.tv_shop_type).getVisibility() + " " + text(row(ads, i), R.id.tv_price1));
        }
        assertNull(shadowOf(BaseApplication.getInstance()).getNextStartedActivity());
    }

    /** A failed further page of the mall home or of smart life is asked for again by the next pull. */
    @Test
    public void failedLoadMoreAsksForTheSamePageAgain() throws Exception {
        JsonArray products = server.api.arr("products");
        // Seven more smart door locks: smart life takes two pages.
        for (int i = 0; i < 7; i++) {
            // Copies of product 12 get the new ids 100 to 106.
            JsonObject p = ApiServer.find(products, "productId", "12").deepCopy();
            p.addProperty("productId", "" + (100 + i));
            products.add(p);
        }
        MallMainActivity m = start(MallMainActivity.class);
        idleUntil(() -> count(m.findViewById(R.id.bot_rv)) == 10);
        IntelLifeActivity.launch(m, "智能生活", "23");
        IntelLifeActivity a = next(IntelLifeActivity.class);
        // rv is private to the activity, so it is read through field.
        idleUntil(() -> count((RecyclerView) field(a, "rv")) == 10);
        // From here the product list call fails, and each page asked of it is recorded.
        List<String> pages = server.failingPages("Farm.getFarmProductsList");
        MallMainFragment f = (MallMainFragment) m.getSupportFragmentManager().getFragments().get(0);
        // Two further pages are pulled on each screen, and every request fails.
        for (Runnable loadMore : new Runnable[]{f::onLoadMore, f::onLoadMore, a::onLoadMore, a::onLoadMore}) {
            loadMore.run();
            // An always-true condition lets each request and its failure run before the next pull.
            idleUntil(() -> true);
        }
        // Every pull asks for page 2 again, so a failure never advances the page.
        assertEquals("[2, 2, 2, 2]", pages.toString());
    }

    /** A childless first category; a choice in the strip or popup starts at page 1; a failed page is asked again. */
    @Test
    public void shopCategoriesPageEachChoiceFromPageOne() throws Exception {
        // The replacement first category has no child array, so the right list stays empty.
        server.api.arr("mallCates").set(0, ApiServer.obj("cateId", "6", "cateName", "园艺"));
        ShopTypeActivity a = start(ShopTypeActivity.class);
        RecyclerView strip = a.findViewById(R.id.recycler_menu), right = a.findViewById(R.id.rv2);
        idleUntil(() -> count(strip) == 5);
        assertEquals(0, count(right));
        // After a further page, the next category of the strip, then of the popup, shows its own page 1.
        tap(row(strip, 1));
        idleUntil(() -> count(right) == 1);
        // A further page is pulled before switching, so the next choice must reset paging.
        a.onLoadMore();
        idleUntil(() -> true);
        tap(row(strip, 2));
        // The new category shows the product from its own first page.
        idleUntil(() -> count(right) == 1 && text(row(right, 0), R.id.name).equals("厨房水龙头"));
        a.onLoadMore();
        idleUntil(() -> true);
        tap(a, R.id.ll_menu_layou);
        // Row 3 of the popup's category list is chosen.
        tap(row(shadowOf(BaseApplication.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_menu_list), 3));
        idleUntil(() -> count(right) == 1 && text(row(right, 0), R.id.name).equals("LED吸顶灯"));
        // A refresh keeps the chosen category and shows its first page again.
        a.onRefresh();
        idleUntil(() -> count(right) == 1 && text(row(right, 0), R.id.name).equals("LED吸顶灯"));
        List<String> pages = server.failingPages("Farm.getFarmProductsList");
        SwipeToLoadLayout swipe = a.findViewById(R.id.swipe_load_layout_main);
        // Each pull waits until the failing call has been recorded before the next one.
        swipe.setLoadingMore(true);
        idleUntil(() -> pages.size() == 1);
        swipe.setLoadingMore(true);
        idleUntil(() -> pages.size() == 2);
        assertEquals("[2, 2]", pages.toString());
    }

    @Test
    public void promotionOpensAsFlashSaleList() throws Exception {
        // The first ad block opens a flash sale list.
        tap(row(home().getView().findViewById(R.id.recycler_ads), 0));
        RecyclerView rv = next(Activity.class).findViewById(R.id.rv_shop_list);
        idleUntil(() -> count(rv) == 4);
        // The list uses a vertical linear layout rather than a grid.
        assertEquals(LinearLayoutManager.class, rv.getLayoutManager().getClass());
        assertEquals("1.5匹变频空调 扫地机器人", text(row(rv, 0), R.id.name) + " " + text(row(rv, 1), R.id.name));
    }

    @Test
    public void menuOpensShopCategoryWithItsProducts() throws Exception {
        // Menu row 1 opens the category screen with that category's product.
        tap(row(home().getView().findViewById(R.id.recycler_menu), 1));
        Activity a = next(Activity.class);
        RecyclerView right = a.findViewById(R.id.rv2);
        idleUntil(() -> count(right) == 1);
        assertEquals("充电式电钻", text(row(right, 0), R.id.name));
        // Choosing the second category in the left list shows its own product.
        tap(row(a.findViewById(R.id.rv1), 1));
        idleUntil(() -> count(right) == 1 && text(row(right, 0), R.id.name).equals("螺丝刀套装"));
    }

    @Test
    public void searchByHotWordKeepsHistoryAndClears() throws Exception {
        MallInfoSearchActivity a = start(MallInfoSearchActivity.class);
        ViewGroup hot = a.findViewById(R.id.hot_s);
        // Four hot words come from the server.
        idleUntil(() -> hot.getChildCount() == 4);
        tap(hot.getChildAt(0));
        // The tapped word is passed as KEYWORD.
        assertEquals("空调", next(Activity.class).getIntent().getStringExtra("KEYWORD"));
        // The search also added one history entry.
        assertEquals(1, count(a.findViewById(R.id.his_rv)));
        tap(a, R.id.search_clear);
        // The sum is 0 only when both the shown history and the stored history are empty.
        assertEquals(0, count(a.findViewById(R.id.his_rv)) + MallHisWordUtils.getAll().size());
    }

    @Test
    public void searchWithNoMatchShowsEmptyView() throws Exception {
        MallInfoSearchActivity a = start(MallInfoSearchActivity.class);
        EditText et = a.findViewById(R.id.search_et);
        et.setText("不存在");
        // The IME search action submits the query without a button.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity list = next(Activity.class);
        idleUntil(() -> list.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
    }

    @Test
    public void filterSortsBySalesAndPriceRange() throws Exception {
        // The filter screen is launched from a plain activity that was started first.
        GoodsFilterActivity.CateLaunch(start(Activity.class), "空调", null, "空调");
        Activity a = next(Activity.class);
        RecyclerView rv = a.findViewById(R.id.swipe_target);
        idleUntil(() -> count(rv) == 2);
        // The default order puts this product first.
        assertEquals("1.5匹变频空调", text(row(rv, 0), R.id.name));
        tap(a, R.id.tvSale);
        // Sorting by sales puts another product first.
        idleUntil(() -> text(row(rv, 0), R.id.name).equals("空调清洗剂"));
        tap(a, R.id.flPrice);
        RecyclerView ranges = shadowOf(BaseApplication.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.rvSort);
        // The price popup offers four ranges.
        assertEquals(4, count(ranges));
        tap(row(ranges, 0));
        idleUntil(() -> count(rv) == 1);
        // The label shows the chosen range, and one product is left.
        assertEquals("0-100元", text(a, R.id.tvPrice));
    }

    @Test
    public void mallMainActivityRoutesMenuToCategoryTree() throws Exception {
        MallMainActivity a = start(MallMainActivity.class);
        ViewPager menu = a.findViewById(R.id.vp);
        // The menu pager has two pages, and the bottom list has 10 products.
        idleUntil(() -> menu.getAdapter() != null && menu.getAdapter().getCount() == 2 && count(a.findViewById(R.id.bot_rv)) == 10);
        // The hot pager has one page.
        assertEquals(1, ((ViewPager) a.findViewById(R.id.hot_vp)).getAdapter().getCount());
        View page = ((FragmentPagerAdapter) menu.getAdapter()).getItem(0).getView();
        // The fourth row of the first menu page opens a category grid of 25 entries.
        tap(row(page.findViewById(R.id.rv), 3));
        RecyclerView grid = next(Activity.class).findViewById(R.id.rv2);
        idleUntil(() -> count(grid) == 25);
        tap(row(grid, 1));
        // The second grid entry passes CATE_ID 11.
        assertEquals("11", shadowOf(BaseApplication.getInstance()).getNextStartedActivity().getStringExtra("CATE_ID"));
        // The first row of the second menu page opens the seller join page.
        tap(row(((FragmentPagerAdapter) menu.getAdapter()).getItem(1).getView().findViewById(R.id.rv), 0));
        servedPage("page/seller_join");
        // A pull shows a category added on the server.
        server.api.arr("mallCates").add(ApiServer.obj("cateId", "6", "cateName", "园艺", "child", new JsonArray()));
        ((MallMainFragment) a.getSupportFragmentManager().getFragments().get(0)).onRefresh();
        ViewPager hot = a.findViewById(R.id.hot_vp);
        // After the refresh, the category strip holds 6 entries.
        idleUntil(() -> count(((FragmentPagerAdapter) hot.getAdapter()).getItem(0).getView().findViewById(R.id.type_rv)) == 6);
    }

    @Test
    public void smartLifePagesCategoriesAndLoadsItsProducts() throws Exception {
        IntelLifeActivity.launch(start(Activity.class), "智能生活", "23");
        IntelLifeActivity a = next(IntelLifeActivity.class);
        ViewPager cates = a.findViewById(R.id.vp);
        // The product grid follows the category pages, whose grids are rv too.
        RecyclerView rv = (RecyclerView) ((ViewGroup) cates.getParent()).getChildAt(3);
        idleUntil(() -> count(rv) == 4 && cates.getAdapter() != null);
        // Two category pages.
        assertEquals(2, cates.getAdapter().getCount());
        assertEquals("指纹门锁", text(row(rv, 0), R.id.name));
        // A pull shows a category added on the server.
        ApiServer.find(server.api.arr("mallCates"), "cateId", "5").getAsJsonArray("child").add(ApiServer.obj("cateId", "59", "cateName", "晾衣架"));
        a.onRefresh();
        // The second category page's grid shows 2 entries after the refresh.
        idleUntil(() -> count(((FragmentPagerAdapter) cates.getAdapter()).getItem(1).getView().findViewById(R.id.rv)) == 2);
    }

    @Test
    public void shopsByCategorySortByRating() throws Exception {
        // The city id is set before launch, so the list is for that city.
        SharedPref.putSysString("SELE_CITY_ID", "440300");
        SellerListActivity.launch(start(Activity.class), "101", "五金店");
        Activity a = next(Activity.class);
        RecyclerView rv = a.findViewById(R.id.swipe_target);
        idleUntil(() -> count(rv) == 2);
        assertEquals("安心五金店", text(row(rv, 0), R.id.name));
        tap(a, R.id.flGCom);
        // Sorting by rating puts another shop first.
        idleUntil(() -> text(row(rv, 0), R.id.name).equals("老王五金建材"));
        tap(row(rv, 0));
        // The first shop's id, 4, is passed as FARM_ID.
        assertEquals("4", shadowOf(a).getNextStartedActivity().getStringExtra("FARM_ID"));
    }

    /** The web screen opened last shows the server's page, and the page answers. */
    private void servedPage(String page) throws IOException {
        // The url extra of the web screen just opened.
        String url = opened(WebActivity.class).getStringExtra("url");
        assertEquals(server.api.url() + page, url);
        // A real HTTP request to that URL must answer 200.
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
    }

    private static ShopMainFragment home() throws Exception {
        ShopMainFragment f = host(new ShopMainFragment());
        // Waits for the feed's first page of 10 and the 5 menu entries.
        idleUntil(() -> count(f.getView().findViewById(R.id.recycler_view)) == 10 && count(f.getView().findViewById(R.id.recycler_menu)) == 5);
        return f;
    }
}
