/*
 * Drives the repair-order tab (grab, pending and finished lists) and the order detail, fee,
 * photo-upload and status screens under Robolectric as the technician ServerRule logs in. setUp
 * also stores a city id, fetches the server config and waits until the work distance is stored,
 * then grants location permissions, so fragments can locate and load orders on start. Location is
 * injected with fixAt and failedFix, and each wait is on the fragment's own lat field, read
 * reflectively through field(). Tests edit the ApiServer's repairOrders through order(id) before a
 * screen loads, then compare view text and row counts with that data.
 */
package com.valdemex.jishiyu.jishi.ui.main;

import static com.valdemex.ServerRule.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valdemex.ServerRule;
import com.valdemex.core.Utils.RxBus;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.base.BaseApplication;
import com.valdemex.core.http.BaseSysUtils;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.ui.adapter.RecAdapter;
import com.valdemex.jishiyu.jishi.ui.order.ConfirmFeeActivity;
import com.valdemex.jishiyu.jishi.ui.order.NOrderStatusActivity;
import com.valdemex.jishiyu.jishi.ui.order.OrderDetailActivity;
import com.valdemex.jishiyu.jishi.ui.order.UploadWorkPicActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import server.ApiServer;

/** The repair-order tab and its screens against the server stand-in, as a logged-in technician. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    /**
     * Public as JUnit requires; gives each test its own server data.
     */
    @Rule
    public ServerRule server = new ServerRule();
    /**
     * The logged-in technician's server record; tests read its workStatus and lat to see what the
     * app reported.
     */
    private JsonObject user;

    @Before
    public void setUp() throws Exception {
        user = server.login();
        // The order lists query by city id, so one is stored before any fragment loads.
        SharedPref.putSysString("SELE_CITY_ID", "110100");
        BaseSysUtils.getConfigInfo();
        // A positive work distance shows the config reply has been stored; the fragments read it
        // when filtering or checking distances.
        idleUntil(() -> SharedPref.getSysInt("work_distance") > 0);
        // Granted up front so fragments start their location client at once;
        // listsShowWithoutLocationConsentAndAskForLocation denies them again.
        shadowOf(BaseApplication.getInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void onAndOffDuty() throws Exception {
        RecFragment rec = host(new RecFragment());
        // The button reads the off-duty text only once the work status has loaded, so tapping
        // earlier could act on a stale state.
        idleUntil(() -> rec.work_status_btn.getText().toString().equals("开始\n上班"));
        tap(rec.work_status_btn);
        idleUntil(() -> rec.work_status_btn.getText().toString().equals("上班中"));
        assertEquals(1, user.get("workStatus").getAsInt());
        // Going off duty asks for confirmation; the wait requires both the server value 0 and the
        // off-duty button text.
        tap(rec.work_status_btn);
        confirm();
        idleUntil(() -> user.get("workStatus").getAsInt() == 0 && rec.work_status_btn.getText().toString().startsWith("开始"));
    }

    @Test
    public void grabNearbyOrderMovesItToPending() throws Exception {
        RecieveOrderFragment tab = host(new RecieveOrderFragment());
        RecFragment rec = child(tab, RecFragment.class);
        PendingFragment pending = child(tab, PendingFragment.class);
        // listNear leaves the grab list on its first page of 10 rows; one load-more makes it 11.
        JsonObject nearest = listNear(rec);
        rec.swipeToLoadLayout.setLoadingMore(true);
        idleUntil(() -> count(rec.rv) == 11);
        tap(row(rec.rv, 0).findViewById(R.id.rec_order));
        confirm();
        // After the grab the order is status 4 with this technician's id "1", and the list reloads
        // to its first page of 10.
        idleUntil(() -> nearest.get("status").getAsInt() == 4 && count(rec.rv) == 10);
        assertEquals("1", nearest.get("mechanicId").getAsString());
        // The pending list gains the grabbed order, going from its 2 seeded orders to 3.
        idleUntil(() -> count(pending.rv) == 3);
        // A closed tab locates no more: a later fix reaches only a new list.
        tab.getParentFragmentManager().beginTransaction().remove(tab).commitNow();
        fixAt(host(new PendingFragment()), 39.95, 116.45);
        assertNotEquals(39.95, (double) field(rec, "lat"), 0.01);
        assertNotEquals(39.95, (double) field(pending, "lat"), 0.01);
    }

    @Test
    public void listsPageFromPageOneWhenTheUserComesBack() throws Exception {
        // Adds 19 copies with ids 201 to 219: 9 from pending order 113 and 10 from finished order
        // 115. Pending then holds 2 + 9 = 11 and finished 1 + 10 = 11, one row past a 10-row page
        // each.
        for (int i = 1; i < 20; i++) {
            JsonObject copy = order(i < 10 ? 113 : 115).deepCopy();
            copy.addProperty("id", 200 + i);
            server.api.arr("repairOrders").add(copy);
        }
        // A bare AppCompatActivity hosts the tab, so the test holds its controller and can pause
        // and resume it.
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        RecieveOrderFragment tab = new RecieveOrderFragment();
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        idle();
        RecFragment rec = child(tab, RecFragment.class);
        PendingFragment pending = child(tab, PendingFragment.class);
        FinishedFragment finished = child(tab, FinishedFragment.class);
        RecyclerView[] lists = {rec.rv, pending.rv, finished.rv};
        SwipeToLoadLayout[] layouts = {rec.swipeToLoadLayout, pending.swipeToLoadLayout, finished.swipeToLoadLayout};
        listNear(rec);
        idleUntil(() -> counts(lists).equals("10 10 10"));
        for (SwipeToLoadLayout l : layouts) l.setLoadingMore(true);
        idleUntil(() -> counts(lists).equals("11 11 11"));
        // Back on a tab, each list shows page 1 again, then page 2 on load-more.
        for (int page : new int[]{1, 2, 0}) tab.vp.setCurrentItem(page);
        idleUntil(() -> counts(lists).equals("10 10 10"));
        for (SwipeToLoadLayout l : layouts) l.setLoadingMore(true);
        idleUntil(() -> counts(lists).equals("11 11 11"));
        // The same when the user comes back to the screen (the grab list reloads on its tab only).
        screen.pause().resume();
        idleUntil(() -> counts(lists).equals("11 10 10"));
        for (SwipeToLoadLayout l : layouts) l.setLoadingMore(true);
        idleUntil(() -> counts(lists).equals("11 11 11"));
    }

    @Test
    public void listsShowWithoutLocationConsentAndAskForLocation() throws Exception {
        // Location consent withdrawn and permissions denied; the pending list must still load its
        // 2 orders, and the tab must ask for fine location at index 1 of its request.
        AMapLocationClient.updatePrivacyAgree(BaseApplication.getInstance(), false);
        shadowOf(BaseApplication.getInstance()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BaseApplication.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecieveOrderFragment tab = host(new RecieveOrderFragment());
        PendingFragment pending = child(tab, PendingFragment.class);
        idleUntil(() -> count(pending.rv) == 2);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(tab.getActivity()).getLastRequestedPermission().requestedPermissions[1]);
    }

    @Test
    public void grabOfATakenOrderIsRefused() throws Exception {
        RecFragment rec = host(new RecFragment());
        // The nearest order is marked taken by mechanic "2" after the list shows it, so the grab
        // reaches the server for an order already taken.
        JsonObject nearest = listNear(rec);
        nearest.addProperty("status", 4);
        nearest.addProperty("mechanicId", "2");
        tap(row(rec.rv, 0).findViewById(R.id.rec_order));
        confirm();
        toast("该订单已被其他师傅抢走");
        // The refused grab leaves the 10 rows and the other mechanic's id in place.
        assertEquals(10, count(rec.rv));
        assertEquals("2", nearest.get("mechanicId").getAsString());
    }

    @Test
    public void pendingOrdersStartConfirmAndFinish() throws Exception {
        PendingFragment pending = host(new PendingFragment());
        idleUntil(() -> count(pending.rv) == 2);
        // This fix is near order 113's address, so starting it is allowed;
        // startFarFromTheCustomerIsRefused uses a point further away.
        fixAt(pending, 39.9142, 116.4174);
        // Each fix is reported to the server; a failed one keeps the last good one.
        idleUntil(() -> String.valueOf(field(pending, "lat")).equals(ApiServer.str(user, "lat")));
        failedFix(pending);
        tap(row(pending.rv, 0).findViewById(R.id.start_ser));
        confirm();
        // Starting sets status 5, and the row's option then reads the confirm-bill label, which
        // opens the fee screen for 113.
        idleUntil(() -> order(113).get("status").getAsInt() == 5 && "确认账单".equals(text(row(pending.rv, 0), R.id.option)));
        tap(row(pending.rv, 0).findViewById(R.id.option));
        assertEquals("113", opened(ConfirmFeeActivity.class).getStringExtra(ConfirmFeeActivity.BUNDLE_KEY_ID));
        // The second row's option, once confirmed, finishes order 114 with status 8 and drops it
        // from the list.
        tap(row(pending.rv, 1).findViewById(R.id.option));
        confirm();
        idleUntil(() -> order(114).get("status").getAsInt() == 8 && count(pending.rv) == 1);
    }

    @Test
    public void startFarFromTheCustomerIsRefused() throws Exception {
        PendingFragment pending = host(new PendingFragment());
        idleUntil(() -> count(pending.rv) == 2);
        fixAt(pending, 39.95, 116.45);
        tap(row(pending.rv, 0).findViewById(R.id.start_ser));
        toast("未到达服务地点!");
        // Giving the order back opens it to others again.
        tap(row(pending.rv, 0).findViewById(R.id.cancel));
        // Cancelling gives the order back: status 2 with an empty mechanicId, and the pending list
        // drops to 1.
        idleUntil(() -> order(113).get("status").getAsInt() == 2 && count(pending.rv) == 1);
        assertEquals("", order(113).get("mechanicId").getAsString());
    }

    @Test
    public void finishedOrdersOpenTheirDetail() throws Exception {
        FinishedFragment finished = host(new FinishedFragment());
        idleUntil(() -> count(finished.rv) == 1);
        tap(row(finished.rv, 0));
        assertEquals("115", opened(OrderDetailActivity.class).getStringExtra("orderId"));
    }

    @Test
    public void orderDetailGrabTickerCallsPhotosFeesAndHistory() throws Exception {
        // Adds a second item to order 101, so after the grab the item list must show exactly 2
        // rows, not a repeated set.
        order(101).getAsJsonArray("cNameArr").add(ApiServer.obj("name", "更换阀门", "price", "15.00", "price_unit", "个", "num", 1));
        OrderDetailActivity.launch(start(Activity.class), "101");
        OrderDetailActivity shown = next(OrderDetailActivity.class);
        idleUntil(() -> "待接单".equals(text(shown, R.id.status)));
        assertEquals("北京市东城区东四大街11号", text(shown, R.id.address));
        assertEquals("订单号：R20240101", text(shown, R.id.order_no));
        tap(shown, R.id.option);
        confirm();
        idleUntil(() -> "待开始".equals(text(shown, R.id.status)) && text(shown, R.id.time).startsWith("待开始:"));
        // The reload shows each of the two items once.
        assertEquals(2, ((ViewGroup) shown.findViewById(R.id.ll_item)).getChildCount());
        assertEquals("开始", text(shown, R.id.option));
        assertEquals(View.VISIBLE, shown.findViewById(R.id.cancel).getVisibility());
        // Each pair is a view id as text and what its tap must start: either a URI such as a tel:
        // number, or an activity whose class name ends with the text.
        String[][] taps = {{"" + R.id.tel_iv, "tel:13900000101"}, {"" + R.id.ll_kefu, "tel:4000000000"},
                {"" + R.id.ll_custom_iv, "ImagePreviewActivity"}, {"" + R.id.ll_detail, "OrderFeeActivity"}, {"" + R.id.ll_status, "NOrderStatusActivity"}};
        for (String[] t : taps) {
            tap(shown, Integer.parseInt(t[0]));
            Intent next = shadowOf(shown).getNextStartedActivity();
            // The message is the expected target, so a failure names which tap went wrong.
            assertTrue(t[1], String.valueOf(next.getData()).equals(t[1]) || next.getComponent().getClassName().endsWith(t[1]));
        }
    }

    @Test
    public void confirmBillWithItemsCountAndDiscount() throws Exception {
        // The fee screen confirms only orders in status 5, so 113 is moved there first.
        order(113).addProperty("status", 5);
        String[] posted = {null};
        // Records the id posted when the bill is confirmed; the wait below uses it to know the
        // reply arrived.
        RxBus.getDefault().register("CONFIRM_ORDER_SUCC", String.class).subscribe(id -> posted[0] = (String) id);
        ConfirmFeeActivity.launch(start(Activity.class), "113", new ArrayList<>(), 0);
        ConfirmFeeActivity shown = next(ConfirmFeeActivity.class);
        // Picks the first row at each of three levels, then submit adds that price item to the fee
        // list.
        ListView levels = pickFirstRows(shown, 3);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.submit));
        RecyclerView fees = shown.findViewById(R.id.lv_fee_list);
        assertEquals("空调", text(row(fees, 0), R.id.tv_name));
        // Child 2 of the plus/minus control raises the item count to 2; with the 10 discount the
        // total shows 150.00.
        tap(((ViewGroup) row(fees, 0).findViewById(R.id.lpmb_puls_minus)).getChildAt(2));
        fill(shown, R.id.et_discountFee, "10");
        assertEquals("150.00", text(shown, R.id.tv_total));
        tap(shown, R.id.btn_confirm);
        confirm();
        idleUntil(() -> "113".equals(posted[0]));
        opened(UploadWorkPicActivity.class);
        JsonObject fee = order(113).getAsJsonArray("fee_list").get(0).getAsJsonObject();
        assertEquals("空调清洗 x2", fee.get("goodsName").getAsString() + " x" + fee.get("goodsCount").getAsInt());
        // The server stores the 2 items, status 6 and the same 150.00 amount the screen showed.
        assertEquals(6, order(113).get("status").getAsInt());
        assertEquals("150.00", order(113).get("order_amount").getAsString());
    }

    @Test
    public void uploadCompletionPhotos() throws Exception {
        boolean[] posted = {false};
        RxBus.getDefault().register("UPLOAD_SUCC", Boolean.class).subscribe(b -> posted[0] = true);
        UploadWorkPicActivity.launch(start(Activity.class), "114");
        UploadWorkPicActivity shown = next(UploadWorkPicActivity.class);
        // Tapping next with no photo is refused with a toast before any request.
        tap(shown, R.id.next);
        toast("请上传完工图");
        // pick adds a photo to the first row of the picture list; the upload then sets finishedPic
        // to 1 and adds a log whose remark and single picture match.
        pick(shown, row(shown.findViewById(R.id.rv), 0));
        fill(shown, R.id.et, "已修好");
        tap(shown, R.id.next);
        idleUntil(() -> posted[0]);
        assertEquals(1, order(114).get("finishedPic").getAsInt());
        JsonObject log = order(114).getAsJsonArray("logs").get(1).getAsJsonObject();
        assertEquals("已修好 1", log.get("remark").getAsString() + " " + log.getAsJsonArray("pics").size());
    }

    @Test
    public void statusHistory() throws Exception {
        NOrderStatusActivity.launch(start(Activity.class), "114");
        RecyclerView steps = next(NOrderStatusActivity.class).findViewById(R.id.rv);
        idleUntil(() -> count(steps) == 1);
        assertEquals("用户下单", text(row(steps, 0), R.id.status));
    }

    @Test
    public void customServiceOnceThePriceListIsLoaded() throws Exception {
        order(113).addProperty("status", 5);
        // The price list comes only after a first tap on add, which opens nothing.
        CountDownLatch held = new CountDownLatch(1);
        // Replaces the price-list handler so its reply waits on the latch, up to 10 seconds, until
        // the test releases it.
        server.api.add("App.repairPriceList", r -> {
            held.await(10, TimeUnit.SECONDS);
            return ApiServer.ok("list", server.api.data.get("repairPrices"));
        });
        ConfirmFeeActivity.launch(start(Activity.class), "113", new ArrayList<>(), 0);
        ConfirmFeeActivity shown = next(ConfirmFeeActivity.class);
        tap(shown, R.id.add);
        // While the list has not arrived, the add tap opens no picker dialog.
        assertNull(ShadowDialog.getLatestDialog());
        held.countDown();
        ListView levels = pickFirstRows(shown, 2);
        idle();
        // The placeholder row's add area adds a custom service of the chosen kind.
        tap(levels.getChildAt(levels.getChildCount() - 1).findViewById(R.id.ll_add));
        View row = row(shown.findViewById(R.id.lv_fee_list), 0);
        tap(((ViewGroup) row.findViewById(R.id.lpmb_puls_minus)).getChildAt(2));
        ((TextView) row.findViewById(R.id.ed_price)).setText("30");
        assertEquals("60.00", text(shown, R.id.tv_total));
        fill(shown, R.id.et_discountFee, "50");
        assertEquals("10.00", text(shown, R.id.tv_total));
        // A lower sum clears a discount it no longer allows.
        tap(((ViewGroup) row.findViewById(R.id.lpmb_puls_minus)).getChildAt(0));
        assertEquals("30.00", text(shown, R.id.tv_total));
        assertEquals("", text(shown, R.id.et_discountFee));
    }

    @Test
    public void longPriceListAddsCheckedRowsWithACustomService() throws Exception {
        order(113).addProperty("status", 5);
        JsonArray kinds = server.api.data.getAsJsonArray("repairPrices").get(0).getAsJsonObject()
                .getAsJsonArray("next").get(0).getAsJsonObject().getAsJsonArray("list");
        // Thirty extra kinds make the third-level list longer than the screen, so its last row is
        // not laid out until scrolled to.
        for (int i = 0; i < 30; i++) kinds.add(ApiServer.obj("id", 200 + i, "name", "项目" + i, "category_id", 11, "price_unit", "次", "remark", "", "price", 10));
        ConfirmFeeActivity.launch(start(Activity.class), "113", new ArrayList<>(), 0);
        ConfirmFeeActivity shown = next(ConfirmFeeActivity.class);
        ListView levels = pickFirstRows(shown, 3);
        idle();
        // The placeholder row, scrolled to, adds the checked row and a custom service.
        levels.setSelection(levels.getCount() - 1);
        idle();
        tap(levels.getChildAt(levels.getChildCount() - 1).findViewById(R.id.ll_add));
        // Two fee rows: the row checked by pickFirstRows and the custom service the placeholder
        // adds.
        assertEquals(2, count(shown.findViewById(R.id.lv_fee_list)));
    }

    @Test
    public void leavingTheUploadScreenShowsNoSuccess() throws Exception {
        UploadWorkPicActivity.launch(start(Activity.class), "114");
        UploadWorkPicActivity shown = next(UploadWorkPicActivity.class);
        tap(shown, R.id.title_back_iv);
        assertTrue(shown.isFinishing());
        assertNull(shadowOf(BaseApplication.getInstance()).getNextStartedActivity());
    }

    @Test
    public void finishedServiceHidesTheBillAndLeavingStopsLocating() throws Exception {
        // Status 7 with the finished photo uploaded makes the option read the finish-service label
        // and shows the bill.
        order(113).addProperty("status", 7);
        order(113).addProperty("finishedPic", 1);
        OrderDetailActivity.launch(start(Activity.class), "113");
        // The detail screen is rebuilt from the intent that was started, through a controller, so
        // the test can destroy it later.
        ActivityController<OrderDetailActivity> detail = Robolectric.buildActivity(OrderDetailActivity.class, opened(OrderDetailActivity.class)).setup();
        OrderDetailActivity shown = detail.get();
        idleUntil(() -> "完成服务".equals(text(shown, R.id.option)));
        assertEquals(View.VISIBLE, shown.findViewById(R.id.bill).getVisibility());
        tap(shown, R.id.option);
        confirm();
        idleUntil(() -> "已完成".equals(text(shown, R.id.status)));
        assertEquals(View.GONE, shown.findViewById(R.id.bill).getVisibility());
        // Leaving the screen stops its location client.
        ShadowLocationManager locations = shadowOf(BaseApplication.getInstance().getSystemService(LocationManager.class));
        // The detail screen's location client has registered with the location manager; after
        // destroy the wait requires none left.
        assertFalse(locations.getLocationUpdateListeners().isEmpty());
        detail.destroy();
        idleUntil(() -> locations.getLocationUpdateListeners().isEmpty());
    }

    /** Once the price list has loaded, opens the price picker and taps the first row of each of depth levels. */
    private static ListView pickFirstRows(ConfirmFeeActivity shown, int depth) throws InterruptedException {
        // The picker needs the loaded price list, so the wait is on the screen's mRepairPriceList
        // field before add is tapped.
        idleUntil(() -> field(shown, "mRepairPriceList") != null);
        tap(shown, R.id.add);
        ListView levels = ShadowDialog.getLatestDialog().findViewById(R.id.lv_price);
        for (int level = 0; level < depth; level++) {
            // Each click on row 0 fills the list with the next level, so the looper runs before
            // the next click.
            idle();
            levels.performItemClick(null, 0, 0);
        }
        return levels;
    }

    private static <F> F child(Fragment tab, Class<F> type) {
        // Returns the first child fragment of the type; a missing one fails the test with the type
        // in the message.
        for (Fragment f : tab.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type);
    }

    /** A fix in the city, a failed one, then a pull to refresh: the first page of open orders near it; returns the nearest. */
    private JsonObject listNear(RecFragment rec) throws Exception {
        // The fix is in the city and the failed fix follows, so the list must still use the good
        // position when the refresh loads its first 10 rows.
        fixAt(rec, 39.9062, 116.4114);
        failedFix(rec);
        rec.swipeToLoadLayout.setRefreshing(true);
        idleUntil(() -> count(rec.rv) == 10);
        // The first row's id leads to the server record, which tests then change or check
        // directly.
        return order(((RecAdapter) rec.rv.getAdapter()).getItem(0).id);
    }

    /** A fix at the point, once the fragment's own location client holds it. */
    private static void fixAt(Fragment f, double lat, double lng) throws Exception {
        // Waits until the fragment's own lat is within 0.01 of the requested point, so a fix
        // delivered to another client does not count.
        fix(lat, lng, () -> Math.abs((double) field(f, "lat") - lat) < 0.01);
    }

    /** A fix that failed (no signal), as the location SDK reports it. */
    private static void failedFix(AMapLocationListener listener) throws InterruptedException {
        // The location SDK's no-wifi-and-AP failure code marks this fix as failed.
        AMapLocation failed = new AMapLocation("");
        failed.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP);
        listener.onLocationChanged(failed);
        idleUntil(() -> true);
    }

    /** The row counts of the lists. */
    private static String counts(RecyclerView... lists) {
        StringBuilder s = new StringBuilder();
        // Joins the row counts with single spaces, e.g. "10 10 10" for three first pages.
        for (RecyclerView rv : lists) s.append(s.length() > 0 ? " " : "").append(count(rv));
        return s.toString();
    }

    private JsonObject order(int id) {
        // repairOrders ids are matched as strings, so the int is turned into text first.
        return ApiServer.find(server.api.arr("repairOrders"), "id", "" + id);
    }
}
