package com.valdemex.jishiyu.jishi.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import server.ApiServer;

/** The repair-order tab and its screens against the server stand-in, as a logged-in technician. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    @Rule
    public ServerRule server = new ServerRule();
    private final BaseApplication app = BaseApplication.getInstance();
    /** The location SDK keeps its last fix across tests: each fix is dated an hour after the one before. */
    private static long later;
    private AppCompatActivity host;
    private Activity shown;

    @Before
    public void setUp() throws Exception {
        server.login();
        SharedPref.putSysString("SELE_CITY_ID", "110100");
        BaseSysUtils.getConfigInfo();
        server.idleUntil(() -> SharedPref.getSysInt("work_distance") > 0);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void onAndOffDuty() throws Exception {
        RecFragment rec = host(new RecFragment());
        server.idleUntil(() -> rec.work_status_btn.getText().toString().equals("开始\n上班"));
        rec.work_status_btn.performClick();
        server.idleUntil(() -> rec.work_status_btn.getText().toString().equals("上班中"));
        assertEquals(1, user().get("workStatus").getAsInt());
        rec.work_status_btn.performClick();
        confirm();
        server.idleUntil(() -> user().get("workStatus").getAsInt() == 0 && rec.work_status_btn.getText().toString().startsWith("开始"));
    }

    @Test
    public void grabNearbyOrderMovesItToPending() throws Exception {
        RecieveOrderFragment tab = host(new RecieveOrderFragment());
        RecFragment rec = child(tab, RecFragment.class);
        PendingFragment pending = child(tab, PendingFragment.class);
        JsonObject nearest = listNear(rec);
        rec.swipeToLoadLayout.setLoadingMore(true);
        server.idleUntil(() -> rec.rv.getAdapter().getItemCount() == 11);
        row(rec.rv, 0).findViewById(R.id.rec_order).performClick();
        confirm();
        server.idleUntil(() -> nearest.get("status").getAsInt() == 4 && rec.rv.getAdapter().getItemCount() == 10);
        assertEquals("1", nearest.get("mechanicId").getAsString());
        server.idleUntil(() -> pending.rv.getAdapter().getItemCount() == 3);
    }

    @Test
    public void grabOfATakenOrderIsRefused() throws Exception {
        RecFragment rec = host(new RecFragment());
        JsonObject nearest = listNear(rec);
        nearest.addProperty("status", 4);
        nearest.addProperty("mechanicId", "2");
        row(rec.rv, 0).findViewById(R.id.rec_order).performClick();
        confirm();
        server.idleUntil(() -> "该订单已被其他师傅抢走".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10, rec.rv.getAdapter().getItemCount());
        assertEquals("2", nearest.get("mechanicId").getAsString());
    }

    @Test
    public void pendingOrdersStartConfirmAndFinish() throws Exception {
        PendingFragment pending = host(new PendingFragment());
        server.idleUntil(() -> pending.rv.getAdapter().getItemCount() == 2);
        fix(39.9142, 116.4174);
        // Each fix is reported to the server.
        assertEquals(39.914, user().get("lat").getAsDouble(), 0.01);
        row(pending.rv, 0).findViewById(R.id.start_ser).performClick();
        confirm();
        server.idleUntil(() -> order(113).get("status").getAsInt() == 5 && "确认账单".equals(text(row(pending.rv, 0), R.id.option)));
        row(pending.rv, 0).findViewById(R.id.option).performClick();
        Intent bill = shadowOf(app).getNextStartedActivity();
        assertEquals(ConfirmFeeActivity.class.getName(), bill.getComponent().getClassName());
        assertEquals("113", bill.getStringExtra(ConfirmFeeActivity.BUNDLE_KEY_ID));
        row(pending.rv, 1).findViewById(R.id.option).performClick();
        confirm();
        server.idleUntil(() -> order(114).get("status").getAsInt() == 8 && pending.rv.getAdapter().getItemCount() == 1);
    }

    @Test
    public void startFarFromTheCustomerIsRefused() throws Exception {
        PendingFragment pending = host(new PendingFragment());
        server.idleUntil(() -> pending.rv.getAdapter().getItemCount() == 2);
        fix(39.95, 116.45);
        row(pending.rv, 0).findViewById(R.id.start_ser).performClick();
        assertEquals("未到达服务地点!", ShadowToast.getTextOfLatestToast());
        // Giving the order back opens it to others again.
        row(pending.rv, 0).findViewById(R.id.cancel).performClick();
        server.idleUntil(() -> order(113).get("status").getAsInt() == 2 && pending.rv.getAdapter().getItemCount() == 1);
        assertEquals("", order(113).get("mechanicId").getAsString());
    }

    @Test
    public void finishedOrdersOpenTheirDetail() throws Exception {
        FinishedFragment finished = host(new FinishedFragment());
        server.idleUntil(() -> finished.rv.getAdapter().getItemCount() == 1);
        row(finished.rv, 0).performClick();
        assertEquals("115", shadowOf(app).getNextStartedActivity().getStringExtra("orderId"));
    }

    @Test
    public void orderDetailGrabTickerCallsPhotosFeesAndHistory() throws Exception {
        OrderDetailActivity.launch(host, "101");
        start();
        server.idleUntil(() -> "待接单".equals(text(shown, R.id.status)));
        assertEquals("北京市东城区东四大街11号", text(shown, R.id.address));
        shown.findViewById(R.id.option).performClick();
        confirm();
        server.idleUntil(() -> "待开始".equals(text(shown, R.id.status)) && text(shown, R.id.time).startsWith("待开始:"));
        assertEquals("开始", text(shown, R.id.option));
        assertEquals(View.VISIBLE, shown.findViewById(R.id.cancel).getVisibility());
        String[][] taps = {{"" + R.id.tel_iv, "tel:13900000101"}, {"" + R.id.ll_kefu, "tel:4000000000"},
                {"" + R.id.ll_custom_iv, "ImagePreviewActivity"}, {"" + R.id.ll_detail, "OrderFeeActivity"}, {"" + R.id.ll_status, "NOrderStatusActivity"}};
        for (String[] tap : taps) {
            shown.findViewById(Integer.parseInt(tap[0])).performClick();
            Intent next = shadowOf(shown).getNextStartedActivity();
            assertTrue(tap[1], String.valueOf(next.getData()).equals(tap[1]) || next.getComponent().getClassName().endsWith(tap[1]));
        }
    }

    @Test
    public void confirmBillWithItemsCountAndDiscount() throws Exception {
        order(113).addProperty("status", 5);
        String[] posted = {null};
        RxBus.getDefault().register("CONFIRM_ORDER_SUCC", String.class).subscribe(id -> posted[0] = (String) id);
        ConfirmFeeActivity.launch(host, "113", new ArrayList<>(), 0);
        start();
        server.idleUntil(() -> field(shown, "mRepairPriceList") != null);
        shown.findViewById(R.id.add).performClick();
        ListView levels = ShadowDialog.getLatestDialog().findViewById(R.id.lv_price);
        for (int level = 0; level < 3; level++) {
            shadowOf(Looper.getMainLooper()).idle();
            levels.performItemClick(null, 0, 0);
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView fees = shown.findViewById(R.id.lv_fee_list);
        assertEquals("空调", text(row(fees, 0), R.id.tv_name));
        ((ViewGroup) row(fees, 0).findViewById(R.id.lpmb_puls_minus)).getChildAt(2).performClick();
        ((EditText) shown.findViewById(R.id.et_discountFee)).setText("10");
        assertEquals("150.00", text(shown, R.id.tv_total));
        shown.findViewById(R.id.btn_confirm).performClick();
        confirm();
        server.idleUntil(() -> "113".equals(posted[0]));
        assertEquals(UploadWorkPicActivity.class.getName(), shadowOf(shown).getNextStartedActivity().getComponent().getClassName());
        JsonObject fee = order(113).getAsJsonArray("fee_list").get(0).getAsJsonObject();
        assertEquals("空调清洗 x2", fee.get("goodsName").getAsString() + " x" + fee.get("goodsCount").getAsInt());
        assertEquals(6, order(113).get("status").getAsInt());
        assertEquals("150.00", order(113).get("order_amount").getAsString());
    }

    @Test
    public void uploadCompletionPhotos() throws Exception {
        boolean[] posted = {false};
        RxBus.getDefault().register("UPLOAD_SUCC", Boolean.class).subscribe(b -> posted[0] = true);
        UploadWorkPicActivity.launch(host, "114");
        start();
        shown.findViewById(R.id.next).performClick();
        assertEquals("请上传完工图", ShadowToast.getTextOfLatestToast());
        RecyclerView pics = shown.findViewById(R.id.rv);
        // The picker ignores a tap within 600 ms of its last one, by a clock that restarts with each test.
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row(pics, 0).performClick();
        ShadowActivity.IntentForResult picker;
        while ((picker = shadowOf(shown).getNextStartedActivityForResult()).requestCode != 188) ;
        File photo = File.createTempFile("done", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = LocalMedia.generateLocalMedia(photo.getPath(), "image/jpeg");
        media.setRealPath(photo.getPath());
        media.setWidth(1);
        media.setHeight(1);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        shadowOf(shown).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        ((EditText) shown.findViewById(R.id.et)).setText("已修好");
        shown.findViewById(R.id.next).performClick();
        server.idleUntil(() -> posted[0]);
        assertEquals(1, order(114).get("finishedPic").getAsInt());
        JsonObject log = order(114).getAsJsonArray("logs").get(1).getAsJsonObject();
        assertEquals("已修好 1", log.get("remark").getAsString() + " " + log.getAsJsonArray("pics").size());
    }

    @Test
    public void statusHistory() throws Exception {
        NOrderStatusActivity.launch(host, "114");
        start();
        RecyclerView steps = shown.findViewById(R.id.rv);
        server.idleUntil(() -> steps.getAdapter() != null && steps.getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("用户下单", text(row(steps, 0), R.id.status));
    }

    /** Adds the fragment to a plain activity, as MainActivity's tab does. */
    private <F extends Fragment> F host(F f) {
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return f;
    }

    private <F> F child(Fragment tab, Class<F> type) {
        for (Fragment f : tab.getChildFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type);
    }

    /** Starts the screen that the last launch asked for. */
    private void start() {
        Intent next = shadowOf(app).getNextStartedActivity();
        try {
            shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A GPS fix at the point, as the device reports it. */
    private void fix(double lat, double lng) throws Exception {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAltitude(50);
        l.setAccuracy(5);
        Bundle extras = new Bundle();
        extras.putInt("satellites", 8);
        l.setExtras(extras);
        JsonObject before = user().deepCopy();
        for (int i = 0; i < 10 && user().equals(before); i++) {
            l.setTime(System.currentTimeMillis() + (later += 3600_000));
            l.setElapsedRealtimeNanos(later * 1_000_000);
            shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(l);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(200);
        }
        server.idleUntil(() -> !user().equals(before));
    }

    /** A fix in the city, then a pull to refresh: the first page of open orders near it; returns the nearest. */
    private JsonObject listNear(RecFragment rec) throws Exception {
        fix(39.9062, 116.4114);
        rec.swipeToLoadLayout.setRefreshing(true);
        server.idleUntil(() -> rec.rv.getAdapter().getItemCount() == 10);
        return order(((RecAdapter) rec.rv.getAdapter()).getItem(0).id);
    }

    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private View row(RecyclerView rv, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Object root, int id) {
        View v = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private JsonObject user() {
        return server.api.arr("users").get(0).getAsJsonObject();
    }

    private JsonObject order(int id) {
        return ApiServer.find(server.api.arr("repairOrders"), "id", "" + id);
    }

    private static Object field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
