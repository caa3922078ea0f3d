package com.valdemex.mall.ui.goodsdetail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.umeng.socialize.ShareAction;
import com.valdemex.ServerRule;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.mall.R;
import com.valdemex.mall.model.cart.CartFarmBean;
import com.valdemex.mall.ui.adapter.seller.CommentAdapter;
import com.valdemex.mall.ui.order.ConfirmOrderActivity;
import com.valdemex.mall.ui.seller.SellerActivity;
import com.valdemex.mall.ui.seller.SellerCommFragment;
import com.valdemex.mall.ui.seller.SellerInfoFragment;
import com.valdemex.mall.ui.seller.SellerProductFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** Goods detail and shops against the server stand-in (product 1: 2 specs, stock 20 and 8, 12 reviews; shop 2). */
@RunWith(RobolectricTestRunner.class)
public class GoodsJobsTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void productShowsPricesVideoReviewAndShop() throws Exception {
        GoodsDetailActivity a = detail();
        server.idleUntil(() -> a.findViewById(R.id.rv).getVisibility() == View.VISIBLE);
        assertEquals("¥2999.00 ¥3499.00 销量:120件 购买可得300积分", text(a, R.id.cost) + " " + text(a, R.id.ori_cost) + " "
                + text(a, R.id.sales) + " " + text(a, R.id.integrateAmount));
        assertEquals(server.api.url() + "page/goods1", shadowOf((android.webkit.WebView) a.findViewById(R.id.wb)).getLastLoadedUrl());
        assertEquals("刘先生", text(row(a.findViewById(R.id.rv), 0), R.id.name));
        a.findViewById(R.id.video_tv).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.pv).getVisibility());
        click(a.findViewById(R.id.ll_store));
        assertEquals(SellerActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void specAndQuantityGoToTheCart() throws Exception {
        server.login();
        spec(detail(), R.id.addToCart, 0, 2);
        server.idleUntil(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("{\"userId\":\"1\",\"productId\":\"1\",\"specId\":\"11\",\"amount\":2}", carts().get(0).toString());
    }

    @Test
    public void moreThanTheSpecStockIsStopped() throws Exception {
        server.login();
        spec(detail(), R.id.addToCart, 1, 9);
        assertEquals("选择数量不能超过库存", ShadowToast.getTextOfLatestToast());
        assertEquals(0, carts().size());
    }

    @Test
    public void buyNowConfirmsOneItem() throws Exception {
        server.login();
        GoodsDetailActivity a = detail();
        spec(a, R.id.buy, 0, 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        List<CartFarmBean> order = next.getParcelableArrayListExtra("PRO_LIST");
        assertEquals("2 11 3 2999.00", order.get(0).getFarmId() + " " + order.get(0).getProducts().get(0).getSpecId() + " "
                + order.get(0).getProducts().get(0).getProductAmount() + " " + order.get(0).getProducts().get(0).getProductPrice());
    }

    @Test
    public void collectAndUncollectProduct() throws Exception {
        server.login();
        GoodsDetailActivity a = detail();
        a.findViewById(R.id.ll_collect).performClick();
        server.idleUntil(() -> icon(a) == R.drawable.ss);
        assertEquals("2 1", server.api.arr("collections").get(0).getAsJsonObject().get("ctype").getAsString() + " "
                + server.api.arr("collections").get(0).getAsJsonObject().get("pId").getAsString());
        a.findViewById(R.id.ll_collect).performClick();
        server.idleUntil(() -> icon(a) == R.drawable.c);
        assertEquals(0, server.api.arr("collections").size());
    }

    @Test
    public void shareSendsTheProductLinkToWeChat() throws Exception {
        ShareAction.setResult(true);
        GoodsDetailActivity a = detail();
        click(a.findViewById(R.id.ll_share));
        a.findViewById(R.id.ll_wechat).performClick();
        ShareAction.setResult(false);
        assertEquals(server.api.url() + "page/goods1 1.5匹变频空调", ShareAction.shared.url + " " + ShareAction.shared.description);
    }

    @Test
    public void shareIsHiddenByEngineerSwitch() throws Exception {
        SharedPref.putSysString("engineer_switch", "1");
        assertEquals(View.GONE, detail().findViewById(R.id.ll_share).getVisibility());
    }

    @Test
    public void allReviewsPageWithPhotoRows() throws Exception {
        AllGoodsCommentActivity a = Robolectric.buildActivity(AllGoodsCommentActivity.class, new Intent().putExtra("PRO_ID", "1")).setup().get();
        CommentAdapter adapter = (CommentAdapter) ((RecyclerView) a.findViewById(R.id.swipe_target)).getAdapter();
        server.idleUntil(() -> adapter.getCommentCount() == 10);
        assertEquals(10 * 2 + 2, adapter.getItemCount());
        a.onLoadMore();
        server.idleUntil(() -> adapter.getCommentCount() == 12);
        a.onLoadMore();
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customerServiceAsksForLogin() throws Exception {
        GoodsDetailActivity a = detail();
        click(a.findViewById(R.id.ll_kefu));
        assertEquals("com.valdemex.jishiyu.jishi.ui.login.LoginActivity", shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shopProfileAndCollect() throws Exception {
        server.login();
        SellerActivity s = seller();
        assertEquals("销量：545", text(s, R.id.sales));
        View info = fragment(s, SellerInfoFragment.class).getView();
        assertEquals("家电城 王经理", text(info, R.id.p_type) + " " + text(info, R.id.contact_name));
        s.findViewById(R.id.ll_collect).performClick();
        server.idleUntil(() -> server.api.arr("collections").size() == 1);
        assertEquals("3", server.api.arr("collections").get(0).getAsJsonObject().get("ctype").getAsString());
        server.idleUntil(() -> icon(s) == R.drawable.ss);
        s.findViewById(R.id.ll_collect).performClick();
        server.idleUntil(() -> server.api.arr("collections").size() == 0);
    }

    @Test
    public void shopProductsPlusMinusMiniCartAndSubmit() throws Exception {
        server.login();
        SellerActivity s = seller();
        View f = fragment(s, SellerProductFragment.class).getView();
        RecyclerView products = f.findViewById(R.id.swipe_target);
        server.idleUntil(() -> products.getAdapter().getItemCount() == 1);
        row(products, 0).findViewById(R.id.add_iv).performClick();
        server.idleUntil(() -> text(f, R.id.total).equals("¥2999.0"));
        row(products, 0).findViewById(R.id.add_iv).performClick();
        server.idleUntil(() -> text(f, R.id.total).equals("¥5998.0") && text(f.findViewById(R.id.bottom_ll), R.id.num).equals("2"));
        click(f.findViewById(R.id.rl_cart));
        RecyclerView cart = s.findViewById(R.id.rv_sort);
        row(cart, 0).findViewById(R.id.minus_iv).performClick();
        server.idleUntil(() -> text(f, R.id.total).equals("¥2999.0") && text(row(products, 0), R.id.num).equals("1"));
        click(f.findViewById(R.id.submit));
        List<CartFarmBean> order = shadowOf(s).getNextStartedActivity().getParcelableArrayListExtra("PRO_LIST");
        assertEquals("2 1", order.get(0).getFarmId() + " " + order.get(0).getProducts().get(0).getProductAmount());
        row(products, 0).findViewById(R.id.minus_iv).performClick();
        server.idleUntil(() -> carts().size() == 0 && text(f, R.id.total).equals("0.0"));
        assertEquals(0, cart.getAdapter().getItemCount());
        row(f.findViewById(R.id.rv1), 1).performClick();
        assertEquals("双门冰箱", text(row(products, 0), R.id.name));
    }

    @Test
    public void shopReviewsLoadMoreAppends() throws Exception {
        SellerActivity s = seller();
        SellerCommFragment f = fragment(s, SellerCommFragment.class);
        CommentAdapter adapter = (CommentAdapter) ((RecyclerView) f.getView().findViewById(R.id.swipe_target)).getAdapter();
        server.idleUntil(() -> adapter.getCommentCount() == 10);
        f.onLoadMore();
        server.idleUntil(() -> adapter.getCommentCount() == 13);
    }

    private GoodsDetailActivity detail() throws Exception {
        GoodsDetailActivity a = Robolectric.buildActivity(GoodsDetailActivity.class, new Intent().putExtra("PRO_ID", "1")).setup().get();
        server.idleUntil(() -> text(a, R.id.name).equals("1.5匹变频空调"));
        return a;
    }

    /** Opens the spec dialog by the button, picks the spec row, raises the quantity to num and submits. */
    private void spec(GoodsDetailActivity a, int button, int spec, int num) {
        click(a.findViewById(button));
        View dialog = (View) a.findViewById(R.id.submit).getParent();
        row(dialog.findViewById(R.id.rv), spec).performClick();
        for (int i = 1; i < num; i++) dialog.findViewById(R.id.add_iv).performClick();
        click(dialog.findViewById(R.id.submit));
    }

    private SellerActivity seller() throws Exception {
        SellerActivity s = Robolectric.buildActivity(SellerActivity.class, new Intent().putExtra("FARM_ID", "2")).setup().get();
        server.idleUntil(() -> text(s, R.id.name).equals("美家家电城") && fragment(s, SellerInfoFragment.class) != null);
        return s;
    }

    @SuppressWarnings("unchecked")
    private <F extends Fragment> F fragment(SellerActivity s, Class<F> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : s.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return (F) f;
        return null;
    }

    /** Clicks and lets ButterKnife's click debouncing reset. */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JsonArray carts() {
        return server.api.arr("carts");
    }

    private static int icon(Activity a) {
        return shadowOf(((ImageView) a.findViewById(R.id.collect_iv)).getDrawable()).getCreatedFromResId();
    }

    private static View row(View rv, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) rv).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
