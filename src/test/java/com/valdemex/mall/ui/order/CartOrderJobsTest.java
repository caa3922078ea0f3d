/*
 * Runs the purchase flow under Robolectric as the user that setUp logs in. Cart lines are added
 * straight to the rule's ApiServer arrays. Screens are either started directly or taken from the
 * previous screen's started intent, and screens that return a result are chained by hand with
 * receiveResult. Outcomes are checked on screen, in the server's JSON (mallOrders, carts,
 * products, receiptAddresses, goodsComments) and in the user object that login returns.
 * PaymentProvider.answer controls outside payments: before a test sets it, payment fails with the
 * toast 支付失败. The helpers build a confirmation from a cart line, open an order detail, show the
 * pay dialog and read orders and stock.
 */
package com.valdemex.mall.ui.order;

import static com.valdemex.ServerRule.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valdemex.ServerRule;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.base.WebActivity;
import com.valdemex.mall.R;
import com.valdemex.mall.model.address.Addressbean;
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

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Locale;

import payment.PaymentProvider;
import server.ApiServer;

/**
 * Cart, orders, payment, reviews, addresses and recharge against the server stand-in, as the seeded
 * technician (balance 120.00, 200 points, 95% level discount; orders 1 to pay 26.91, 2 shipped, 3 to
 * review, 4 done; a default address).
 */
@RunWith(RobolectricTestRunner.class)
public class CartOrderJobsTest {
    /**
     * One ServerRule per test. user holds the logged-in user's JSON object; tests read its
     * cashBalance and integrateTotal, and some overwrite them.
     */
    @Rule
    public ServerRule server = new ServerRule();
    private JsonObject user;

    @Before
    public void setUp() throws Exception {
        user = server.login();
        // The cancel dialog takes its reasons from the sys preference ordercanel_reason, a JSON
        // list; the first one, 不想买了, is the reason stored by the cancel in the detail test.
        SharedPref.putSysString("ordercanel_reason", "[\"不想买了\",\"其他原因\"]");
    }

    @Test
    public void cartChecksChangesAndSubmitsCheckedItems() throws Exception {
        // Two lines: product 16 with spec 161 and amount 2, and product 6 with spec 61 and amount
        // 1. The first row shows the shop 安心五金店.
        server.api.arr("carts").add(line("16", "161", 2));
        server.api.arr("carts").add(line("6", "61", 1));
        CartActivity a = start(CartActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv);
        idleUntil(() -> count(rv) == 2);
        assertEquals("安心五金店", text(row(rv, 0), R.id.farm));
        // Checking only row 0 gives 59.8, which is 29.9 × 2. Tapping plus stores amount 3, and the
        // total becomes 29.9 × 3 = 89.7.
        tap(row(rv, 0).findViewById(R.id.cb));
        assertEquals("¥59.8", text(a, R.id.total_cost));
        tap(row(rv, 0).findViewById(R.id.plus));
        idleUntil(() -> text(a, R.id.total_cost).equals("¥89.7"));
        assertEquals(3, server.api.arr("carts").get(0).getAsJsonObject().get("amount").getAsInt());
        tap(a, R.id.submit);
        List<CartFarmBean> order = opened(ConfirmOrderActivity.class).getParcelableArrayListExtra("PRO_LIST");
        // Only checked lines are handed on: one shop, one product, amount 3.
        assertEquals("1 1 3", order.size() + " " + order.get(0).getProducts().size() + " " + order.get(0).getProducts().get(0).getProductAmount());
        // Tapping minus on a line with amount 1 removes it from both the list and the carts array.
        tap(row(rv, 1).findViewById(R.id.minus));
        idleUntil(() -> count(rv) == 1);
        assertEquals(1, server.api.arr("carts").size());
    }

    @Test
    public void cartSubmitWithoutAListAsksForAChoice() throws Exception {
        // Cart.getList answers with the error 网络繁忙, so no list loads and submit has nothing to
        // settle.
        server.api.add("Cart.getList", r -> ApiServer.fail("网络繁忙"));
        CartActivity a = start(CartActivity.class);
        toast("网络繁忙");
        tap(a, R.id.submit);
        toast("请选择需要结算的商品");
    }

    @Test
    public void confirmWithPointsPaysByBalance() throws Exception {
        ConfirmOrderActivity a = confirmation();
        idleUntil(() -> text(a, R.id.total_cost).equals("¥26.91"));
        // One unit of product 6 comes to 26.91 after the 9.5 discount, and the 200 points are
        // worth 0.20.
        assertEquals("享受9.5折 积分可抵扣：0.20", text(a, R.id.vip_discount) + " " + text(a, R.id.jifen_left));
        tap(a, R.id.jifen_switch);
        // Switching the points on subtracts them: 26.91 - 0.20 = 26.71.
        assertEquals("¥26.71", text(a, R.id.total_cost));
        View dialog = payDialog(a, a.findViewById(R.id.submit));
        // Row 2 of the pay dialog is the balance row; paying with it finishes the confirmation and
        // opens the success screen.
        tap(row(dialog.findViewById(R.id.rvBase), 2));
        tap(dialog.findViewById(R.id.submit));
        idleUntil(a::isFinishing);
        opened(MallPaySuccessActivity.class);
        // New order 5 has status 1 and cashFee 26.71. The balance drops from 120.00 to 93.29
        // (120.00 - 26.71), points read 198, product 6's first spec has stock 499, and the cart
        // line is gone.
        JsonObject o = order("5");
        assertEquals("1 26.71 93.29 198 499 0", o.get("orderStatus").getAsString() + " " + o.get("cashFee").getAsString() + " "
                + user.get("cashBalance").getAsString() + " " + user.get("integrateTotal").getAsString() + " " + stock("6") + " " + server.api.arr("carts").size());
    }

    /** The shop's note stays in its field when the shop's row is redrawn for another delivery. */
    @Test
    public void confirmNoteStaysAcrossDeliveryChange() throws Exception {
        ConfirmOrderActivity a = confirmation();
        RecyclerView rv = a.findViewById(R.id.rv);
        // The list has three rows; row 2 is the shop with the note and delivery fields.
        idleUntil(() -> count(rv) == 3);
        ((TextView) row(rv, 2).findViewById(R.id.note)).setText("下午送货");
        tap(row(rv, 2).findViewById(R.id.rl_deliver));
        ((NumberPicker) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.custom)).getChildAt(0)).setValue(1);
        confirm();
        idleUntil(() -> text(row(rv, 2), R.id.deliver).equals("到店自提"));
        // The note typed earlier is read back from the redrawn row.
        assertEquals("下午送货", text(row(rv, 2), R.id.note));
    }

    /** Shown again after the balance fell below the fee, the pay dialog offers recharge instead of the balance. */
    @Test
    public void payDialogFollowsTheBalanceWhenShownAgain() throws Exception {
        ConfirmOrderActivity a = confirmation();
        idleUntil(() -> text(a, R.id.total_cost).equals("¥26.91"));
        View dialog = payDialog(a, a.findViewById(R.id.submit));
        // With 120.00 against 26.91, the balance row shows no recharge link.
        assertEquals(View.GONE, row(dialog.findViewById(R.id.rvBase), 2).findViewById(R.id.go_to_charge).getVisibility());
        tap(dialog.findViewById(R.id.ivClose));
        // The balance is lowered only after the dialog closed, so only a new showing can pick it
        // up.
        user.addProperty("cashBalance", "10.00");
        View balance = row(payDialog(a, a.findViewById(R.id.submit)).findViewById(R.id.rvBase), 2);
        assertEquals("当前余额不足：10.00", text(balance, R.id.tip));
    }

    @Test
    public void confirmWithoutAddressAsksForOneAndTakesTheAddedOne() throws Exception {
        server.api.arr("receiptAddresses").remove(0);
        ConfirmOrderActivity a = confirmation();
        // With the only address removed, the add-address row is visible and submit only toasts
        // 请选择地址.
        idleUntil(() -> a.findViewById(R.id.ll_add_address).getVisibility() == View.VISIBLE);
        tap(a, R.id.submit);
        toast("请选择地址");
        shadowOf(a).getNextStartedActivityForResult(); // the cart's start of this screen
        tap(a, R.id.ll_add_address);
        Intent add = shadowOf(a).getNextStartedActivityForResult().intent;
        AddAddressActivity form = start(AddAddressActivity.class, add);
        tap(form, R.id.submit);
        // The form refuses to submit without a phone number; fill then sets the phone and the
        // name.
        toast("请输入手机号");
        fill(form, R.id.phone_et, "13900000009", R.id.name_et, "李四");
        tap(form, R.id.ll_pc_address);
        Intent locate = shadowOf(form).getNextStartedActivityForResult().intent;
        SeleLocationActivity pick = start(SeleLocationActivity.class, locate);
        // A place for the Geocoder shadow to return from getFromLocation; the screen's geocoder
        // field is reached through field().
        Address place = new Address(Locale.CHINA);
        place.setAdminArea("广东省");
        place.setLocality("深圳市");
        place.setSubLocality("南山区");
        place.setFeatureName("科技园");
        place.setThoroughfare("科技南路");
        place.setLatitude(22.54);
        place.setLongitude(113.95);
        shadowOf((Geocoder) field(pick, "geocoder")).setFromLocation(List.of(place));
        // The location permission, an enabled GPS provider and a last-known fix give the locate
        // button a position to geocode.
        shadowOf(pick.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) pick.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, new Location(LocationManager.GPS_PROVIDER));
        tap(pick, R.id.locate);
        ((ListView) pick.findViewById(R.id.lv)).performItemClick(null, 0, 0);
        idleUntil(pick::isFinishing);
        shadowOf(form).receiveResult(locate, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        assertEquals("广东省深圳市南山区 科技园", text(form, R.id.pc_address) + " " + text(form, R.id.detail_et));
        tap(form, R.id.submit);
        idleUntil(form::isFinishing);
        // The form's result goes back to the confirmation, which shows the new name and full
        // address; the stored address is the default.
        shadowOf(a).receiveResult(add, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        assertEquals("李四 广东省深圳市南山区科技园", text(a, R.id.name) + " " + text(a, R.id.address));
        JsonObject address = server.api.arr("receiptAddresses").get(0).getAsJsonObject();
        assertEquals("440300 1", address.get("areaId").getAsString() + " " + address.get("isDefault").getAsString());
    }

    @Test
    public void refusedBalancePaymentOffersRecharge() throws Exception {
        user.addProperty("cashBalance", "10.00");
        MallOrderDetailActivity a = detail("1", 1);
        // Order 1 is unpaid. With a balance of 10.00, below its 26.91, the balance row shows
        // go_to_charge, which opens RechargeActivity2.
        View balance = row(payDialog(a, a.findViewById(R.id.btn2)).findViewById(R.id.rvBase), 2);
        assertEquals(View.VISIBLE, balance.findViewById(R.id.go_to_charge).getVisibility());
        tap(balance.findViewById(R.id.go_to_charge));
        opened(RechargeActivity2.class);
        // Calls the presenter's balance payment directly. The server refuses with 余额不足; order 1
        // keeps status 2 and the balance stays 10.00.
        new OrderPresenter(null, a).payForOrder("1", "balance", "26.91");
        toast("余额不足");
        assertEquals("2 10.00", order("1").get("orderStatus").getAsString() + " " + user.get("cashBalance").getAsString());
    }

    @Test
    public void unpaidOrderStaysUnpaidUntilThePaymentIsMade() throws Exception {
        OrderListActivity a = start(OrderListActivity.class);
        // Tab 0 of the order list holds three orders; row 0 is from shop 老王五金建材 and waits for
        // payment.
        RecyclerView rv = fragmentList(a, 0);
        idleUntil(() -> count(rv) == 3);
        assertEquals("老王五金建材 待付款", text(row(rv, 0), R.id.name) + " " + text(row(rv, 0), R.id.status));
        // Paying through row 2 before answer is set fails, so order 1 keeps status 2.
        tap(payDialog(a, row(rv, 2).findViewById(R.id.btn2)).findViewById(R.id.submit));
        toast("支付失败");
        assertEquals("2", order("1").get("orderStatus").getAsString());
        // With answer set, the same path pays. The row leaves this tab and order 1 gets status 1,
        // while the balance stays 120.00 because the money did not come from it.
        PaymentProvider.answer = "9000";
        tap(payDialog(a, row(rv, 2).findViewById(R.id.btn2)).findViewById(R.id.submit));
        idleUntil(() -> count(rv) == 0);
        assertEquals("1 120.00", order("1").get("orderStatus").getAsString() + " " + user.get("cashBalance").getAsString());
    }

    @Test
    public void detailCancelsWithReasonTracksAndConfirmsReceipt() throws Exception {
        MallOrderDetailActivity a = detail("1", 1);
        // After confirm(), btn1 cancels order 1: it gets status 0 and the first reason, product
        // 6's stock reads 501, and the button bar is hidden.
        tap(a, R.id.btn1);
        confirm();
        idleUntil(() -> a.findViewById(R.id.ll_btns).getVisibility() == View.GONE);
        assertEquals("0 不想买了 501", order("1").get("orderStatus").getAsString() + " " + order("1").get("cancelReason").getAsString() + " " + stock("6"));
        // Order 2, opened with TYPE 3, shows its waybill and amount. btn1 opens tracking in
        // WebActivity, and btn2 confirms receipt, which sets status 4.
        MallOrderDetailActivity b = detail("2", 3);
        assertEquals("SF1000001 ¥350.55", text(b, R.id.deliver_code) + " " + text(b, R.id.real_cost));
        tap(b, R.id.btn1);
        assertEquals(server.api.url() + "page/track", opened(WebActivity.class).getStringExtra("url"));
        tap(b, R.id.btn2);
        idleUntil(() -> b.findViewById(R.id.ll_btns).getVisibility() == View.GONE);
        assertEquals("4", order("2").get("orderStatus").getAsString());
    }

    @Test
    public void reviewWithTagAndPhotoShowsOnTheProduct() throws Exception {
        OrderListActivity list = start(OrderListActivity.class);
        // Tab 3 lists the one order that waits for a review.
        RecyclerView rv = fragmentList(list, 3);
        idleUntil(() -> count(rv) == 1);
        tap(row(rv, 0).findViewById(R.id.comment));
        CommentOrderActivity a = next(CommentOrderActivity.class);
        RecyclerView tags = a.findViewById(R.id.rv_tags);
        // There are five tags; picking row 1 is stored as markId 2.
        idleUntil(() -> count(tags) == 5);
        tap(row(tags, 1));
        // A down touch at x 1000 on the rating view srv gives the point 5.0 checked below.
        a.findViewById(R.id.srv).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1000, 1, 0));
        fill(a, R.id.et, "亮度合适");
        // pick adds one photo to the first product row, stored as one contentPhoto entry.
        pick(a, row(a.findViewById(R.id.rv), 0));
        tap(a, R.id.submit);
        idleUntil(a::isFinishing);
        // The new review is the last goodsComments entry, and order 3 moves to status 6; product
        // 11's review list then holds this one review.
        JsonObject review = server.api.arr("goodsComments").get(server.api.arr("goodsComments").size() - 1).getAsJsonObject();
        assertEquals("5.0 2 1 6", review.get("point").getAsString() + " " + review.get("markId").getAsString() + " "
                + review.getAsJsonArray("contentPhoto").size() + " " + order("3").get("orderStatus").getAsString());
        AllGoodsCommentActivity goods = start(AllGoodsCommentActivity.class, new Intent().putExtra("PRO_ID", "11"));
        CommentAdapter adapter = (CommentAdapter) ((RecyclerView) goods.findViewById(R.id.swipe_target)).getAdapter();
        idleUntil(() -> adapter.getCommentCount() == 1);
    }

    @Test
    public void addressesListSetDefaultDeleteAndPick() throws Exception {
        // Lenient JSON with unquoted keys and single quotes, which Gson's parseString accepts; it
        // adds a second address, 2, that is not the default.
        server.api.arr("receiptAddresses").add(JsonParser.parseString("{addressId:'2',userId:'1',consigneeName:'王五',"
                + "contactNumber:'13900000002',address:'广东省深圳市罗湖区东门1号',isDefault:'0'}"));
        // With TYPE 1, tapping a row returns that address as the activity result.
        AddressListActivity a = start(AddressListActivity.class, new Intent().putExtra("TYPE", 1));
        RecyclerView rv = a.findViewById(R.id.rv);
        idleUntil(() -> count(rv) == 2);
        // Setting row 1 as the default flips isDefault in both stored rows, to 0 and 1.
        tap(row(rv, 1).findViewById(R.id.set_default));
        idleUntil(() -> text(row(rv, 1), R.id.set_default).equals("默认地址"));
        assertEquals("0 1", server.api.arr("receiptAddresses").get(0).getAsJsonObject().get("isDefault").getAsString() + " "
                + server.api.arr("receiptAddresses").get(1).getAsJsonObject().get("isDefault").getAsString());
        // Deleting row 0 leaves address 2, which a tap returns in the address extra.
        tap(row(rv, 0).findViewById(R.id.delete));
        idleUntil(() -> count(rv) == 1);
        tap(row(rv, 0));
        assertEquals("2", ((Addressbean) shadowOf(a).getResultIntent().getParcelableExtra("address")).getAddressId());
    }

    @Test
    public void rechargeStaysUnpaidUntilThePaymentIsMade() throws Exception {
        RechargeActivity2 a = start(RechargeActivity2.class);
        GridView grid = a.findViewById(R.id.noScrollGridView);
        idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        // Picks grid item 1 of 3. Before answer is set, btnCmd fails and the balance stays 120.00;
        // once set, the balance rises to 440.00 (320.00 more) and the screen finishes.
        grid.performItemClick(null, 1, 1);
        tap(a, R.id.btnCmd);
        toast("支付失败");
        assertEquals("120.00", user.get("cashBalance").getAsString());
        PaymentProvider.answer = "9000";
        tap(a, R.id.btnCmd);
        idleUntil(a::isFinishing);
        assertEquals("440.00", user.get("cashBalance").getAsString());
        // The title button opens RechargeUrlActivity, whose WebView loads page/recharge on the
        // server's base URL.
        tap(a, R.id.tvTitleButton);
        WebView page = next(RechargeUrlActivity.class).findViewById(R.id.web);
        idleUntil(() -> (server.api.url() + "page/recharge").equals(shadowOf(page).getLastLoadedUrl()));
    }

    private static JsonObject line(String productId, String specId, int amount) {
        // Builds a cart line for user 1 in lenient single-quoted JSON; amount goes in as a number,
        // not a string.
        return JsonParser.parseString("{userId:'1',productId:'" + productId + "',specId:'" + specId + "',amount:" + amount + "}").getAsJsonObject();
    }

    /** The confirmation of one of product 6 (shop 4) put in the cart, as the cart screen hands it on. */
    private ConfirmOrderActivity confirmation() throws Exception {
        // Adds the line, checks it through the first cb in the cart and submits, so the
        // confirmation gets its list from the cart screen.
        server.api.arr("carts").add(line("6", "61", 1));
        CartActivity c = start(CartActivity.class);
        idleUntil(() -> count(c.findViewById(R.id.rv)) == 1);
        tap(c, R.id.cb);
        tap(c, R.id.submit);
        return next(ConfirmOrderActivity.class);
    }

    private static MallOrderDetailActivity detail(String orderId, int type) throws Exception {
        MallOrderDetailActivity a = start(MallOrderDetailActivity.class, new Intent().putExtra("ORDER_ID", orderId).putExtra("TYPE", type));
        // Waits until the shown order number ends with orderId, so the detail has loaded.
        idleUntil(() -> text(a, R.id.order_no).endsWith(orderId));
        return a;
    }

    /** Taps the pay button and returns the shown pay dialog's content once its balance row came. */
    private static View payDialog(Activity a, View payButton) throws Exception {
        tap(payButton);
        idleUntil(() -> {
            // Looks up rvBase through the activity's decor view and waits until it is shown with
            // three payment rows, the balance being row 2.
            RecyclerView rv = a.getWindow().getDecorView().findViewById(R.id.rvBase);
            return rv != null && rv.isShown() && count(rv) == 3;
        });
        return (View) a.getWindow().getDecorView().findViewById(R.id.rvBase).getParent();
    }

    /** The list of the order screen's tab. */
    private static RecyclerView fragmentList(FragmentActivity a, int tab) {
        // Takes the manager's fragment at index tab, so it relies on the fragments being listed in
        // tab order.
        return a.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.swipe_target);
    }

    private JsonObject order(String id) {
        // The stored order with that orderId.
        return ApiServer.find(server.api.arr("mallOrders"), "orderId", id);
    }

    private int stock(String productId) {
        // Reads the stock of the product's first spec only.
        return ApiServer.find(server.api.arr("products"), "productId", productId).getAsJsonArray("specArray").get(0).getAsJsonObject().get("stock").getAsInt();
    }
}
