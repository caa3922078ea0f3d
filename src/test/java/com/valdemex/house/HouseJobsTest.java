/*
 * Logs in, starts a bare AppCompatActivity as host, and drives house listings, the area and price
 * filter popups, my houses, collected houses, the entrust form and the supplement form against
 * ApiServer. Filter popups report through a callback that stores the choice in picked. holdParams
 * swaps the House.getHouseParam handler for one that blocks on a latch. A test can then act on a
 * form before its options arrive and release them with countDown. Submitted houses are read back
 * from the server's myHouses array.
 */
package com.valdemex.house;

import static com.valdemex.ServerRule.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps2d.model.LatLng;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valdemex.ServerRule;
import com.valdemex.house.bean.house.HouseSearchBean;
import com.valdemex.house.presenter.houefilter.HousePricePresenter;
import com.valdemex.house.ui.house.HouseFragment;
import com.valdemex.house.ui.housefilter.AreaPopWindow;
import com.valdemex.house.ui.housefilter.PricePopWindow;
import com.valdemex.house.ui.myhoust.MyCollectHouseActivity;
import com.valdemex.house.ui.myhoust.MyHouseActivity;
import com.valdemex.house.ui.trusteeship.SuppleInfoActivity;
import com.valdemex.house.ui.trusteeship.TrusteeshipActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import server.ApiServer;

/** The house screens and filters against the server stand-in, as a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class HouseJobsTest {
    @Rule
    public ServerRule server = new ServerRule();
    /**
     * Bare activity that hosts the fragment and anchors the popups.
     */
    private AppCompatActivity host;
    /**
     * Last value a filter popup passed to its callback.
     */
    private String picked;

    @Before
    public void setUp() {
        server.login();
        host = start(AppCompatActivity.class);
    }

    @Test
    public void listingsPageUntilAShortPage() throws Exception {
        HouseFragment houses = host(HouseFragment.newInstance(1));
        RecyclerView rv = houses.getView().findViewById(R.id.rv_list);
        // Pages hold 10 rows; the second call adds only 2, making 12, and a third call is expected
        // to toast that there is no more data.
        idleUntil(() -> count(rv) == 10);
        assertEquals("阳光花园 1室1厅", text(row(rv, 0), R.id.tv_title));
        houses.getLoadMore();
        idleUntil(() -> count(rv) == 12);
        houses.getLoadMore();
        toast("没有更多数据了");
    }

    @Test
    public void areaFilterGivesTheCheckedSubAreas() throws Exception {
        AreaPopWindow pop = new AreaPopWindow(host, ids -> picked = ids, search(1).getArea());
        pop.showPopupWindow(host.findViewById(android.R.id.content));
        idle();
        View v = pop.getContentView();
        // Row 1 of the area list picks a parent area, then its first two sub-areas are checked,
        // giving 121,122 on confirm.
        tap(row(v.findViewById(R.id.rv_area), 1));
        tap(row(v.findViewById(R.id.rv), 0));
        tap(row(v.findViewById(R.id.rv), 1));
        tap(v.findViewById(R.id.btConfirm));
        assertEquals("121,122", picked);
        tap(v.findViewById(R.id.llClear));
        tap(v.findViewById(R.id.btConfirm));
        // After llClear, confirm no longer gives sub-areas but 11.
        assertEquals("11", picked);
    }

    @Test
    public void priceFilterFromTagsOrSlider() throws Exception {
        PricePopWindow pop = new PricePopWindow(host, node -> picked = node, 1, search(1).getChild().get(0).getParams());
        pop.showPopupWindow(host.findViewById(android.R.id.content));
        idle();
        View v = pop.getContentView();
        // Untouched, the slider is the open range.
        tap(v.findViewById(R.id.btConfirm));
        assertEquals("0-999999", picked);
        tap(row(v.findViewById(R.id.rv), 1));
        tap(row(v.findViewById(R.id.rv), 3));
        tap(v.findViewById(R.id.btConfirm));
        // Each chosen tag is sent with a leading comma, so the joined string starts with one.
        assertEquals(",1000-2000,3000-5000", picked);
        // The left thumb dragged to the middle: label and value both read 5000 * 50 / 99.
        View bar = v.findViewById(R.id.isPrice);
        // A DOWN at x 0 grabs the left thumb, and the MOVE takes it to half the bar width; the
        // open upper end reads 不限 on the label and 999999 in the value.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, bar.getWidth() / 2f, 1, 0));
        assertEquals("2525-不限", text(v, R.id.tv));
        tap(v.findViewById(R.id.btConfirm));
        assertEquals("2525-999999", picked);
    }

    @Test
    public void myHousesAreTheUsersOwn() throws Exception {
        // Another user's house comes first, so only the userId '1' record may appear in the list.
        server.api.arr("myHouses").add(JsonParser.parseString("{userId:'2',houseName:'别人的房',address:'东城区',areas:'60'}"));
        server.api.arr("myHouses").add(JsonParser.parseString("{userId:'1',houseName:'翠湖小区',address:'西城区翠湖小区 8号',areas:'88'}"));
        RecyclerView rv = start(MyHouseActivity.class).findViewById(R.id.rvList);
        idleUntil(() -> count(rv) == 1);
        // tv_info joins address and areas with two spaces and the ㎡ sign.
        assertEquals("西城区翠湖小区 8号  88㎡", text(row(rv, 0), R.id.tv_info));
    }

    @Test
    public void collectedHousesPaged() throws Exception {
        Activity collect = start(MyCollectHouseActivity.class);
        RecyclerView rv = collect.findViewById(R.id.swipe_target);
        SwipeToLoadLayout swipe = collect.findViewById(R.id.swipe_load_layout);
        idleUntil(() -> count(rv) == 10);
        // setLoadingMore(true) fires the load-more listener as a swipe would.
        swipe.setLoadingMore(true);
        idleUntil(() -> count(rv) == 12);
        assertEquals("望江府 3室2厅", text(row(rv, 11), R.id.tv_title));
        swipe.setLoadingMore(true);
        toast("没有更多数据了");
    }

    @Test
    public void entrustAHouseForManagementOnly() throws Exception {
        // The latch must exist before the form starts, so the form's options request blocks.
        CountDownLatch params = holdParams();
        Activity form = start(TrusteeshipActivity.class);
        // A picker tapped before its options arrive does nothing.
        for (int id : new int[]{R.id.llHouseType, R.id.llHouseSize, R.id.llServiceType}) tap(form, id);
        // Letting the reply go, then waiting until the form holds houseParamBean, makes the
        // pickers usable.
        params.countDown();
        idleUntil(() -> field(form, "houseParamBean") != null);
        fill(form, R.id.etName, "王先生", R.id.etPhone, "13900000000", R.id.etArea, "88");
        tap(form, R.id.llCity);
        // The result answers the city picker the form just started for a result.
        answer(form, new Intent().putExtra("SELE_CITY", "北京市").putExtra("SELE_CITY_ID", "110100"));
        tap(form, R.id.llHouse);
        // The saved address joins dis and addr, as the assertion below expects: 西城区翠湖路8号.
        answer(form, new Intent().putExtra("latlng", new LatLng(39.93, 116.36)).putExtra("address", "翠湖小区").putExtra("dis", "西城区").putExtra("addr", "翠湖路8号"));
        choose(form, R.id.llHouseType, 0);
        choose(form, R.id.llServiceType, 0);
        // A layout of all zeros is no layout.
        tap(form, R.id.llHouseSize);
        wheels();
        tap(form, R.id.tvConfirm);
        toast("请选择房型");
        tap(form, R.id.llHouseSize);
        // Rooms, living rooms, toilets, kitchens, balconies.
        wheels(2, 1, 2, 1, 0);
        // Balconies were set to 0 and so are left out of the label.
        assertEquals("2室 | 1厅 | 2卫 | 1厨", text(form, R.id.tvHouseSize));
        tap(form, R.id.tvConfirm);
        idleUntil(form::isFinishing);
        JsonObject house = server.api.arr("myHouses").get(0).getAsJsonObject();
        StringBuilder got = new StringBuilder();
        for (String f : "houseName address cityId houseType serviceType room office toilet kitchen areas".split(" ")) got.append(house.get(f).getAsString()).append(' ');
        // Picking item 0 sends houseType and serviceType as 1, and the wheels give room 2, office
        // 1, toilet 2 and kitchen 1.
        assertEquals("翠湖小区 西城区翠湖路8号 110100 1 1 2 1 2 1 88 ", got.toString());
        // A successful submit opens my houses.
        opened(MyHouseActivity.class);
    }

    /** Without the expected price nothing is sent, even before the options arrive; with it, details and photos go and my houses opens. */
    @Test
    public void supplementDetailsAndPhotosThenMyHouses() throws Exception {
        HashMap<String, String> map = new HashMap<>();
        // Pairs are split on commas and on =, so no value may contain either character.
        for (String kv : "linkName=王先生,linkMobile=13900000000,cityId=110100,houseName=翠湖小区,address=西城区翠湖小区 8号,room=2,office=1,areas=88,houseType=1,serviceType=2".split(","))
            map.put(kv.split("=")[0], kv.split("=")[1]);
        CountDownLatch params = holdParams();
        SuppleInfoActivity.launch(host, map, 1);
        SuppleInfoActivity supple = next(SuppleInfoActivity.class);
        // Before the options arrive confirm still asks for the price, and a row does nothing.
        tap(supple, R.id.tvConfirm);
        tap(supple, R.id.llType);
        params.countDown();
        // Confirm without a price toasts even while the options are held, and the following
        // assertion checks that nothing was saved.
        toast("请输入期望金额");
        assertEquals(0, server.api.arr("myHouses").size());
        RecyclerView facilities = supple.findViewById(R.id.rvHoust);
        idleUntil(() -> count(facilities) > 0);
        // Items 0, 1 and 2 come out as type 1, toward 南 and decoration 3 in the saved record.
        choose(supple, R.id.llType, 0);
        choose(supple, R.id.llHouse, 1);
        choose(supple, R.id.llRenovation, 2);
        RecyclerView facility = row(facilities, 0).findViewById(R.id.rv);
        // Tapping facility tags 0 and 2 gives 冰箱,空调, joined with a comma.
        tap(row(facility, 0));
        tap(row(facility, 2));
        pick(supple, row(supple.findViewById(R.id.rvImg), 0));
        // etAddress carries the expected price, saved as unitPrice 3500.
        fill(supple, R.id.etAddress, "3500");
        tap(supple, R.id.tvConfirm);
        idleUntil(supple::isFinishing);
        JsonObject house = server.api.arr("myHouses").get(0).getAsJsonObject();
        // userId 1 comes from the login in setUp, and pics holds the one picked image.
        assertEquals("1 1 南 3 冰箱,空调 3500 1", house.get("userId").getAsString() + " " + house.get("type").getAsString() + " " + house.get("toward").getAsString() + " "
                + house.get("decoration").getAsString() + " " + house.get("facility").getAsString() + " " + house.get("unitPrice").getAsString() + " " + house.getAsJsonArray("pics").size());
        opened(MyHouseActivity.class);
    }

    private static HouseSearchBean search(int type) throws Exception {
        // A one-element array lets the callback lambda hand the bean out.
        HouseSearchBean[] got = {null};
        new HousePricePresenter(bean -> got[0] = bean).getSearch(type);
        idleUntil(() -> got[0] != null);
        return got[0];
    }

    /** Holds the server's reply of the house options until the latch is let go (5 s at most). */
    private CountDownLatch holdParams() {
        CountDownLatch held = new CountDownLatch(1);
        server.api.add("House.getHouseParam", r -> {
            // Blocks the server's handler for up to 5 seconds; if the latch is never released, the
            // reply still goes out after the timeout.
            held.await(5, TimeUnit.SECONDS);
            return ApiServer.ok("info", server.api.data.get("houseParam"));
        });
        return held;
    }

    /** Taps the view that opens a list dialog and picks its item. */
    private static void choose(Activity a, int id, int item) {
        tap(a, id);
        // The latest dialog is cast to AlertDialog; clickOnItem picks the item by position.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
    }

    /** Answers the screen that the form started for a result. */
    private static void answer(Activity form, Intent result) {
        // getNextStartedActivityForResult consumes the pending request, so each answer matches the
        // most recent picker started.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
    }
}
