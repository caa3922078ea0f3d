package com.valdemex.mall.ui.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;


import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valdemex.ServerRule;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.base.WebActivity;
import com.valdemex.jishiyu.jishi.ui.adapter.AddPicAdapter;
import com.valdemex.mall.R;
import com.valdemex.mall.model.cart.CartFarmBean;
import com.valdemex.mall.presenter.order.OrderPresenter;
import com.valdemex.mall.ui.RechargeActivity2;
import com.valdemex.mall.ui.RechargeUrlActivity;
import com.valdemex.mall.ui.adapter.seller.CommentAdapter;
import com.valdemex.mall.ui.address.AddAddressActivity;
import com.valdemex.mall.ui.address.AddressListActivity;
import com.valdemex.mall.ui.cart.CartActivity;
import com.valdemex.mall.ui.goodsdetail.AllGoodsCommentActivity;
import com.valdemex.mall.ui.location.SeleLocationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.Locale;

import payment.PaymentProvider;

/**
 * Cart, orders, payment, reviews, addresses and recharge against the server stand-in, as the seeded
 * technician (balance 120.00, 200 points, 95% level discount; orders 1 to pay 26.91, 2 shipped, 3 to
 * review, 4 done; a default address).
 */
@RunWith(RobolectricTestRunner.class)
public class CartOrderJobsTest {
    @Rule
    public ServerRule server = new ServerRule();
    private JsonObject user;

    @Before
    public void setUp() throws Exception {
        user = server.login();
        SharedPref.putSysString("ordercanel_reason", "[\"不想买了\",\"其他原因\"]");
    }

    @After
    public void tearDown() {
        PaymentProvider.answer = "6001";
    }

    @Test
    public void cartChecksChangesAndSubmitsCheckedItems() throws Exception {
        server.api.arr("carts").add(line("16", "161", 2));
        server.api.arr("carts").add(line("6", "61", 1));
        CartActivity a = start(CartActivity.class, null);
        RecyclerView rv = a.findViewById(R.id.rv);
        server.idleUntil(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("安心五金店", text(row(rv, 0), R.id.farm));
        ((TextView) row(rv, 0).findViewById(R.id.cb)).performClick();
        assertEquals("¥59.8", text(a, R.id.total_cost));
        row(rv, 0).findViewById(R.id.plus).performClick();
        server.idleUntil(() -> text(a, R.id.total_cost).equals("¥89.7"));
        assertEquals(3, server.api.arr("carts").get(0).getAsJsonObject().get("amount").getAsInt());
        a.findViewById(R.id.submit).performClick();
        List<CartFarmBean> order = shadowOf(a).getNextStartedActivity().getParcelableArrayListExtra("PRO_LIST");
        assertEquals("1 1 3", order.size() + " " + order.get(0).getProducts().size() + " " + order.get(0).getProducts().get(0).getProductAmount());
        row(rv, 1).findViewById(R.id.minus).performClick();
        server.idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals(1, server.api.arr("carts").size());
    }

    @Test
    public void confirmWithPointsPaysByBalance() throws Exception {
        ConfirmOrderActivity a = confirm();
        server.idleUntil(() -> text(a, R.id.total_cost).equals("¥26.91"));
        assertEquals("享受9.5折 积分可抵扣：0.20", text(a, R.id.vip_discount) + " " + text(a, R.id.jifen_left));
        a.findViewById(R.id.jifen_switch).performClick();
        assertEquals("¥26.71", text(a, R.id.total_cost));
        View dialog = payDialog(a, a.findViewById(R.id.submit));
        row(dialog.findViewById(R.id.rvBase), 2).performClick();
        dialog.findViewById(R.id.submit).performClick();
        server.idleUntil(() -> a.isFinishing());
        assertEquals(MallPaySuccessActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        JsonObject o = order("5");
        assertEquals("1 26.71 93.29 198 499 0", o.get("orderStatus").getAsString() + " " + o.get("cashFee").getAsString() + " "
                + user.get("cashBalance").getAsString() + " " + user.get("integrateTotal").getAsString() + " " + stock("6") + " " + server.api.arr("carts").size());
    }

    @Test
    public void confirmWithoutAddressAsksForOneAndTakesTheAddedOne() throws Exception {
        server.api.arr("receiptAddresses").remove(0);
        ConfirmOrderActivity a = confirm();
        server.idleUntil(() -> a.findViewById(R.id.ll_add_address).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.submit).performClick();
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
        shadowOf(a).getNextStartedActivityForResult(); // the cart's start of this screen
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.ll_add_address).performClick();
        Intent add = shadowOf(a).getNextStartedActivityForResult().intent;
        AddAddressActivity form = start(AddAddressActivity.class, add);
        form.findViewById(R.id.submit).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.phone_et)).setText("13900000009");
        ((EditText) form.findViewById(R.id.name_et)).setText("李四");
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.ll_pc_address).performClick();
        Intent locate = shadowOf(form).getNextStartedActivityForResult().intent;
        SeleLocationActivity pick = start(SeleLocationActivity.class, locate);
        Address place = new Address(Locale.CHINA);
        place.setAdminArea("广东省");
        place.setLocality("深圳市");
        place.setSubLocality("南山区");
        place.setFeatureName("科技园");
        place.setThoroughfare("科技南路");
        place.setLatitude(22.54);
        place.setLongitude(113.95);
        Field geocoder = SeleLocationActivity.class.getDeclaredField("geocoder");
        geocoder.setAccessible(true);
        shadowOf((Geocoder) geocoder.get(pick)).setFromLocation(List.of(place));
        shadowOf(pick.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) pick.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, new Location(LocationManager.GPS_PROVIDER));
        pick.findViewById(R.id.locate).performClick();
        ListView lv = pick.findViewById(R.id.lv);
        lv.performItemClick(null, 0, 0);
        server.idleUntil(pick::isFinishing);
        shadowOf(form).receiveResult(locate, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        assertEquals("广东省深圳市南山区 科技园", text(form, R.id.pc_address) + " " + ((EditText) form.findViewById(R.id.detail_et)).getText());
        form.findViewById(R.id.submit).performClick();
        server.idleUntil(form::isFinishing);
        shadowOf(a).receiveResult(add, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        assertEquals("李四 广东省深圳市南山区科技园", text(a, R.id.name) + " " + text(a, R.id.address));
        assertEquals("440300 1", server.api.arr("receiptAddresses").get(0).getAsJsonObject().get("areaId").getAsString() + " "
                + server.api.arr("receiptAddresses").get(0).getAsJsonObject().get("isDefault").getAsString());
    }

    @Test
    public void refusedBalancePaymentOffersRecharge() throws Exception {
        user.addProperty("cashBalance", "10.00");
        MallOrderDetailActivity a = detail("1", 1);
        View dialog = payDialog(a, a.findViewById(R.id.btn2));
        View balance = row(dialog.findViewById(R.id.rvBase), 2);
        assertEquals(View.VISIBLE, balance.findViewById(R.id.go_to_charge).getVisibility());
        balance.findViewById(R.id.go_to_charge).performClick();
        assertEquals(RechargeActivity2.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        new OrderPresenter(null, a).payForOrder("1", "balance", "26.91");
        server.idleUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2 10.00", order("1").get("orderStatus").getAsString() + " " + user.get("cashBalance").getAsString());
    }

    @Test
    public void unpaidOrderStaysUnpaidUntilThePaymentIsMade() throws Exception {
        OrderListActivity a = start(OrderListActivity.class, null);
        RecyclerView rv = fragmentList(a, 0);
        server.idleUntil(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("老王五金建材 待付款", text(row(rv, 0), R.id.name) + " " + text(row(rv, 0), R.id.status));
        View dialog = payDialog(a, row(rv, 2).findViewById(R.id.btn2));
        dialog.findViewById(R.id.submit).performClick();
        server.idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", order("1").get("orderStatus").getAsString());
        PaymentProvider.answer = "9000";
        payDialog(a, row(rv, 2).findViewById(R.id.btn2)).findViewById(R.id.submit).performClick();
        server.idleUntil(() -> rv.getAdapter().getItemCount() == 0);
        assertEquals("1 120.00", order("1").get("orderStatus").getAsString() + " " + user.get("cashBalance").getAsString());
    }

    @Test
    public void detailCancelsWithReasonTracksAndConfirmsReceipt() throws Exception {
        MallOrderDetailActivity a = detail("1", 1);
        a.findViewById(R.id.btn1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        server.idleUntil(() -> a.findViewById(R.id.ll_btns).getVisibility() == View.GONE);
        assertEquals("0 不想买了 501", order("1").get("orderStatus").getAsString() + " " + order("1").get("cancelReason").getAsString() + " " + stock("6"));
        MallOrderDetailActivity b = detail("2", 3);
        assertEquals("SF1000001 ¥350.55", text(b, R.id.deliver_code) + " " + text(b, R.id.real_cost));
        b.findViewById(R.id.btn1).performClick();
        Intent web = shadowOf(b).getNextStartedActivity();
        assertEquals(WebActivity.class.getName() + " " + server.api.url() + "page/track", web.getComponent().getClassName() + " " + web.getStringExtra("url"));
        b.findViewById(R.id.btn2).performClick();
        server.idleUntil(() -> b.findViewById(R.id.ll_btns).getVisibility() == View.GONE);
        assertEquals("4", order("2").get("orderStatus").getAsString());
    }

    @Test
    public void reviewWithTagAndPhotoShowsOnTheProduct() throws Exception {
        OrderListActivity list = start(OrderListActivity.class, null);
        RecyclerView rv = fragmentList(list, 3);
        server.idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        row(rv, 0).findViewById(R.id.comment).performClick();
        CommentOrderActivity a = start(CommentOrderActivity.class, shadowOf(list).getNextStartedActivity());
        RecyclerView tags = a.findViewById(R.id.rv_tags);
        server.idleUntil(() -> tags.getAdapter().getItemCount() == 5);
        row(tags, 1).performClick();
        a.findViewById(R.id.srv).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1000, 1, 0));
        ((EditText) a.findViewById(R.id.et)).setText("亮度合适");
        File photo = File.createTempFile("review", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ((AddPicAdapter) ((RecyclerView) a.findViewById(R.id.rv)).getAdapter()).addData(photo.getPath());
        a.findViewById(R.id.submit).performClick();
        server.idleUntil(a::isFinishing);
        JsonObject review = server.api.arr("goodsComments").get(server.api.arr("goodsComments").size() - 1).getAsJsonObject();
        assertEquals("5.0 2 1 6", review.get("point").getAsString() + " " + review.get("markId").getAsString() + " "
                + review.getAsJsonArray("contentPhoto").size() + " " + order("3").get("orderStatus").getAsString());
        AllGoodsCommentActivity goods = start(AllGoodsCommentActivity.class, new Intent().putExtra("PRO_ID", "11"));
        CommentAdapter adapter = (CommentAdapter) ((RecyclerView) goods.findViewById(R.id.swipe_target)).getAdapter();
        server.idleUntil(() -> adapter.getCommentCount() == 1);
    }

    @Test
    public void addressesListSetDefaultDeleteAndPick() throws Exception {
        server.api.arr("receiptAddresses").add(JsonParser.parseString("{\"addressId\":\"2\",\"userId\":\"1\",\"consigneeName\":\"王五\","
                + "\"contactNumber\":\"13900000002\",\"address\":\"广东省深圳市罗湖区东门1号\",\"isDefault\":\"0\"}"));
        AddressListActivity a = start(AddressListActivity.class, new Intent().putExtra("TYPE", 1));
        RecyclerView rv = a.findViewById(R.id.rv);
        server.idleUntil(() -> rv.getAdapter().getItemCount() == 2);
        row(rv, 1).findViewById(R.id.set_default).performClick();
        server.idleUntil(() -> text(row(rv, 1), R.id.set_default).equals("默认地址"));
        assertEquals("0 1", server.api.arr("receiptAddresses").get(0).getAsJsonObject().get("isDefault").getAsString() + " "
                + server.api.arr("receiptAddresses").get(1).getAsJsonObject().get("isDefault").getAsString());
        row(rv, 0).findViewById(R.id.delete).performClick();
        server.idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        row(rv, 0).performClick();
        assertEquals("2", ((com.valdemex.mall.model.address.Addressbean) shadowOf(a).getResultIntent().getParcelableExtra("address")).getAddressId());
    }

    @Test
    public void rechargeStaysUnpaidUntilThePaymentIsMade() throws Exception {
        RechargeActivity2 a = start(RechargeActivity2.class, null);
        GridView grid = a.findViewById(R.id.noScrollGridView);
        server.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        grid.performItemClick(null, 1, 1);
        a.findViewById(R.id.btnCmd).performClick();
        server.idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("120.00", user.get("cashBalance").getAsString());
        PaymentProvider.answer = "9000";
        a.findViewById(R.id.btnCmd).performClick();
        server.idleUntil(a::isFinishing);
        assertEquals("440.00", user.get("cashBalance").getAsString());
        a.findViewById(R.id.tvTitleButton).performClick();
        RechargeUrlActivity info = start(RechargeUrlActivity.class, shadowOf(a).getNextStartedActivity());
        server.idleUntil(() -> (server.api.url() + "page/recharge").equals(shadowOf((android.webkit.WebView) info.findViewById(R.id.web)).getLastLoadedUrl()));
    }

    private static JsonObject line(String productId, String specId, int amount) {
        return JsonParser.parseString("{\"userId\":\"1\",\"productId\":\"" + productId + "\",\"specId\":\"" + specId + "\",\"amount\":" + amount + "}").getAsJsonObject();
    }

    /** The confirmation of one of product 6 (shop 4) put in the cart, as the cart screen hands it on. */
    private ConfirmOrderActivity confirm() throws Exception {
        server.api.arr("carts").add(line("6", "61", 1));
        CartActivity c = start(CartActivity.class, null);
        server.idleUntil(() -> ((RecyclerView) c.findViewById(R.id.rv)).getAdapter().getItemCount() == 1);
        c.findViewById(R.id.cb).performClick();
        c.findViewById(R.id.submit).performClick();
        return start(ConfirmOrderActivity.class, shadowOf(c).getNextStartedActivity());
    }

    private MallOrderDetailActivity detail(String orderId, int type) throws Exception {
        MallOrderDetailActivity a = start(MallOrderDetailActivity.class, new Intent().putExtra("ORDER_ID", orderId).putExtra("TYPE", type));
        server.idleUntil(() -> text(a, R.id.order_no).endsWith(orderId));
        return a;
    }

    /** Taps the pay button and returns the shown pay dialog's content once its balance row came. */
    private View payDialog(Activity a, View payButton) throws Exception {
        payButton.performClick();
        server.idleUntil(() -> {
            View rv = a.getWindow().getDecorView().findViewById(R.id.rvBase);
            return rv != null && rv.isShown() && ((RecyclerView) rv).getAdapter().getItemCount() == 3;
        });
        return (View) a.getWindow().getDecorView().findViewById(R.id.rvBase).getParent();
    }

    /** The list of the order screen's tab. */
    private static RecyclerView fragmentList(FragmentActivity a, int tab) {
        return a.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.swipe_target);
    }

    private JsonObject order(String id) {
        for (Object o : server.api.arr("mallOrders")) if (((JsonObject) o).get("orderId").getAsString().equals(id)) return (JsonObject) o;
        throw new AssertionError("no order " + id);
    }

    private int stock(String productId) {
        for (Object p : server.api.arr("products"))
            if (((JsonObject) p).get("productId").getAsString().equals(productId))
                return ((JsonObject) p).getAsJsonArray("specArray").get(0).getAsJsonObject().get("stock").getAsInt();
        return -1;
    }

    private static <T extends Activity> T start(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** Row i of the list, laid out. */
    private static View row(View list, int i) {
        RecyclerView rv = (RecyclerView) list;
        rv.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(5000, MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        return rv.getChildAt(i);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
