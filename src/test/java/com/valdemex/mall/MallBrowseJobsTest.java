package com.valdemex.mall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valdemex.ServerRule;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.base.BaseApplication;
import com.valdemex.core.ui.MallHisWordUtils;
import com.valdemex.mall.ui.MallMainActivity;
import com.valdemex.mall.ui.ShopMainFragment;
import com.valdemex.mall.ui.address.OpenCityActivity;
import com.valdemex.mall.ui.goods.GoodsFilterActivity;
import com.valdemex.mall.ui.intellife.IntelLifeActivity;
import com.valdemex.mall.ui.search.MallInfoSearchActivity;
import com.valdemex.mall.ui.seller.SellerListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** Mall browsing against the server stand-in's catalogue (16 products, 5 categories, 4 shops, 6 cities). */
@RunWith(RobolectricTestRunner.class)
public class MallBrowseJobsTest {
    @Rule
    public ServerRule server = new ServerRule();
    private final BaseApplication app = BaseApplication.getInstance();

    /** The platform geocoder of a device that knows the place: every point is in Shenzhen. */
    @Implements(Geocoder.class)
    public static class ShenzhenGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            Address a = new Address(Locale.CHINA);
            a.setLocality("深圳市");
            return Collections.singletonList(a);
        }
    }

    @Test
    @Config(shadows = ShenzhenGeocoder.class)
    public void serviceCityListAndLocatedCity() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity a = start(OpenCityActivity.class, new Intent());
        RecyclerView rv = a.findViewById(R.id.city_rv);
        server.idleUntil(() -> rv.getAdapter().getItemCount() == 7);
        assertEquals("北京市", text(row(rv, 1), R.id.tv));
        View header = row(rv, 0);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(22.54);
        l.setLongitude(114.06);
        l.setAltitude(50);
        l.setTime(System.currentTimeMillis());
        Bundle extras = new Bundle();
        extras.putInt("satellites", 8);
        l.setExtras(extras);
        server.idleUntil(() -> {
            shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(l);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return text(header, R.id.city).equals("深圳市");
        });
        header.findViewById(R.id.ll_city).performClick();
        server.idleUntil(a::isFinishing);
        assertEquals("深圳市 440300", SharedPref.getSysString("SELE_CITY") + " " + SharedPref.getSysString("SELE_CITY_ID"));
        assertEquals("440300", shadowOf(a).getResultIntent().getStringExtra("SELE_CITY_ID"));
    }

    @Test
    public void mallHomeRefreshShowsPageOneOnce() throws Exception {
        ShopMainFragment f = home();
        RecyclerView feed = f.getView().findViewById(R.id.recycler_view);
        f.onLoadMore();
        server.idleUntil(() -> feed.getAdapter().getItemCount() == 16);
        f.onRefresh();
        server.idleUntil(() -> feed.getAdapter().getItemCount() == 10);
        assertEquals(2, count(f.getView(), R.id.recycler_ads));
    }

    @Test
    public void promotionOpensAsFlashSaleList() throws Exception {
        ShopMainFragment f = home();
        row(f.getView().findViewById(R.id.recycler_ads), 0).performClick();
        Activity a = next(f.getActivity());
        RecyclerView rv = a.findViewById(R.id.rv_shop_list);
        server.idleUntil(() -> rv.getAdapter().getItemCount() == 4);
        assertEquals(LinearLayoutManager.class, rv.getLayoutManager().getClass());
        assertEquals("1.5匹变频空调 扫地机器人", text(row(rv, 0), R.id.name) + " " + text(row(rv, 1), R.id.name));
    }

    @Test
    public void menuOpensShopCategoryWithItsProducts() throws Exception {
        ShopMainFragment f = home();
        row(f.getView().findViewById(R.id.recycler_menu), 1).performClick();
        Activity a = next(f.getActivity());
        RecyclerView right = a.findViewById(R.id.rv2);
        server.idleUntil(() -> right.getAdapter().getItemCount() == 1);
        assertEquals("充电式电钻", text(row(right, 0), R.id.name));
        row(a.findViewById(R.id.rv1), 1).performClick();
        server.idleUntil(() -> right.getAdapter().getItemCount() == 1 && text(row(right, 0), R.id.name).equals("螺丝刀套装"));
    }

    @Test
    public void searchByHotWordKeepsHistoryAndClears() throws Exception {
        MallInfoSearchActivity a = start(MallInfoSearchActivity.class, new Intent());
        ViewGroup hot = a.findViewById(R.id.hot_s);
        server.idleUntil(() -> hot.getChildCount() == 4);
        hot.getChildAt(0).performClick();
        assertEquals("空调", next(a).getIntent().getStringExtra("KEYWORD"));
        assertEquals(1, count(a.getWindow().getDecorView(), R.id.his_rv));
        a.findViewById(R.id.search_clear).performClick();
        assertEquals(0, count(a.getWindow().getDecorView(), R.id.his_rv) + MallHisWordUtils.getAll().size());
    }

    @Test
    public void searchWithNoMatchShowsEmptyView() throws Exception {
        MallInfoSearchActivity a = start(MallInfoSearchActivity.class, new Intent());
        EditText et = a.findViewById(R.id.search_et);
        et.setText("不存在");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity list = next(a);
        server.idleUntil(() -> list.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
    }

    @Test
    public void filterSortsBySalesAndPriceRange() throws Exception {
        Activity h = host();
        GoodsFilterActivity.CateLaunch(h, "空调", null, "空调");
        Activity a = next(h);
        RecyclerView rv = a.findViewById(R.id.swipe_target);
        server.idleUntil(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("1.5匹变频空调", text(row(rv, 0), R.id.name));
        a.findViewById(R.id.tvSale).performClick();
        server.idleUntil(() -> text(row(rv, 0), R.id.name).equals("空调清洗剂"));
        a.findViewById(R.id.flPrice).performClick();
        RecyclerView ranges = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.rvSort);
        assertEquals(4, ranges.getAdapter().getItemCount());
        row(ranges, 0).performClick();
        server.idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("0-100元", text(a.getWindow().getDecorView(), R.id.tvPrice));
    }

    @Test
    public void mallMainActivityRoutesMenuToCategoryTree() throws Exception {
        MallMainActivity a = start(MallMainActivity.class, new Intent());
        ViewPager menu = a.findViewById(R.id.vp);
        server.idleUntil(() -> menu.getAdapter() != null && menu.getAdapter().getCount() == 2 && count(a.getWindow().getDecorView(), R.id.bot_rv) == 10);
        assertEquals(1, ((ViewPager) a.findViewById(R.id.hot_vp)).getAdapter().getCount());
        View page = ((FragmentPagerAdapter) menu.getAdapter()).getItem(0).getView();
        row(page.findViewById(R.id.rv), 3).performClick();
        Activity tree = next(a);
        RecyclerView grid = tree.findViewById(R.id.rv2);
        server.idleUntil(() -> grid.getAdapter().getItemCount() == 25);
        row(grid, 1).performClick();
        assertEquals("11", shadowOf(tree).getNextStartedActivity().getStringExtra("CATE_ID"));
    }

    @Test
    public void smartLifePagesCategoriesAndLoadsItsProducts() throws Exception {
        Activity h = host();
        IntelLifeActivity.launch(h, "智能生活", "23");
        Activity a = next(h);
        ViewPager cates = a.findViewById(R.id.vp);
        // The product grid follows the category pages, whose grids are rv too.
        RecyclerView rv = (RecyclerView) ((ViewGroup) cates.getParent()).getChildAt(3);
        server.idleUntil(() -> rv.getAdapter().getItemCount() == 4 && cates.getAdapter() != null);
        assertEquals(2, cates.getAdapter().getCount());
        assertEquals("指纹门锁", text(row(rv, 0), R.id.name));
    }

    @Test
    public void shopsByCategorySortByRating() throws Exception {
        SharedPref.putSysString("SELE_CITY_ID", "440300");
        Activity h = host();
        SellerListActivity.launch(h, "101", "五金店");
        Activity a = next(h);
        RecyclerView rv = a.findViewById(R.id.swipe_target);
        server.idleUntil(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("安心五金店", text(row(rv, 0), R.id.name));
        a.findViewById(R.id.flGCom).performClick();
        server.idleUntil(() -> text(row(rv, 0), R.id.name).equals("老王五金建材"));
        row(rv, 0).performClick();
        assertEquals("4", shadowOf(a).getNextStartedActivity().getStringExtra("FARM_ID"));
    }

    private ShopMainFragment home() throws Exception {
        ShopMainFragment f = new ShopMainFragment();
        host().getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        server.idleUntil(() -> count(f.getView(), R.id.recycler_view) == 10 && count(f.getView(), R.id.recycler_menu) == 5);
        return f;
    }

    private <T extends Activity> T start(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    private AppCompatActivity host() {
        return start(AppCompatActivity.class, new Intent());
    }

    /** The screen the last one started, created. */
    private Activity next(Activity from) throws Exception {
        Intent i = shadowOf(from).getNextStartedActivity();
        return start(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i);
    }

    private static int count(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    private static View row(RecyclerView rv, int pos) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
