/*
 * Drives the goods detail, all-reviews and shop screens under Robolectric. Each test starts an
 * activity with PRO_ID or FARM_ID extras, taps views and waits with idleUntil. It then checks both
 * the screen and the JSON arrays held by the rule's ApiServer, such as carts, collections,
 * products and goodsComments. Tests that need other data edit those arrays before the screen is
 * started. The private helpers open a product or shop and wait for its name, drive the spec
 * dialog, and look up fragments, cart lines, collections and the collect icon.
 */
package com.valdemex.mall.ui.goodsdetail;

import static com.valdemex.ServerRule.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;
import com.valdemex.ServerRule;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.jishiyu.jishi.ui.login.LoginActivity;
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
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.List;

import javax.imageio.ImageIO;

import server.ApiServer;

/** Goods detail and shops against the server stand-in (product 1: 2 specs, stock 20 and 8, 12 reviews; shop 2). */
@RunWith(RobolectricTestRunner.class)
public class GoodsJobsTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own ServerRule; its
     * api holds the JSON arrays that tests read and edit.
     */
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void productShowsPricesVideoReviewAndShop() throws Exception {
        GoodsDetailActivity a = detail();
        idleUntil(() -> a.findViewById(R.id.rv).getVisibility() == View.VISIBLE);
        // The current price, original price, sales and points texts are joined with spaces, so one
        // failed assertion shows all four values.
        assertEquals("¥2999.00 ¥3499.00 销量:120件 购买可得300积分", text(a, R.id.cost) + " " + text(a, R.id.ori_cost) + " "
                + text(a, R.id.sales) + " " + text(a, R.id.integrateAmount));
        // The detail body is a WebView; the Robolectric shadow reports the last URL it loaded,
        // here page/goods1 on the server's base URL.
        assertEquals(server.api.url() + "page/goods1", shadowOf((WebView) a.findViewById(R.id.wb)).getLastLoadedUrl());
        assertEquals("刘先生", text(row(a.findViewById(R.id.rv), 0), R.id.name));
        // Tapping the video label makes the player view pv visible; the store row then opens
        // SellerActivity.
        tap(a, R.id.video_tv);
        assertEquals(View.VISIBLE, a.findViewById(R.id.pv).getVisibility());
        tap(a, R.id.ll_store);
        opened(SellerActivity.class);
    }

    /** More than the spec's stock is stopped by the dialog; a spec and quantity within it go to the cart. */
    @Test
    public void specAndQuantityGoToTheCart() throws Exception {
        // Logs in, so the stored cart line carries userId 1.
        server.login();
        GoodsDetailActivity a = detail();
        // Spec row 1 has stock 8, and quantity 9 means eight add clicks in spec(); the dialog
        // refuses and the carts array stays empty.
        spec(a, R.id.addToCart, 1, 9);
        toast("选择数量不能超过库存");
        assertEquals(0, carts().size());
        // A new detail screen is opened for the second try; spec row 0 with quantity 2 is stored
        // as specId 11 and amount 2, compared through the JsonObject's compact toString.
        spec(detail(), R.id.addToCart, 0, 2);
        toast("已加入购物车");
        assertEquals("{\"userId\":\"1\",\"productId\":\"1\",\"specId\":\"11\",\"amount\":2}", carts().get(0).toString());
    }

    /** The spec row's dialog of a product without specs checks the quantity against the product's stock (none here). */
    @Test
    public void productWithoutSpecsAddsThroughTheSpecRow() throws Exception {
        server.login();
        // Replaces product 3's specArray with an empty array before the screen loads, so the
        // dialog has no spec rows.
        ApiServer.find(server.api.arr("products"), "productId", "3").add("specArray", new JsonArray());
        GoodsDetailActivity a = start(GoodsDetailActivity.class, new Intent().putExtra("PRO_ID", "3"));
        idleUntil(() -> text(a, R.id.name).equals("滚筒洗衣机"));
        // The spec row opens the dialog; its own addToCart is reached through the submit button's
        // parent, because the activity also has a view with that id.
        tap(a, R.id.rl_spec);
        tap(((View) a.findViewById(R.id.submit).getParent()).findViewById(R.id.addToCart));
        toast("选择数量不能超过库存");
        assertEquals(0, carts().size());
    }

    @Test
    public void buyNowConfirmsOneItem() throws Exception {
        server.login();
        // Spec row 0 with quantity 3, bought directly instead of added to the cart.
        spec(detail(), R.id.buy, 0, 3);
        // The confirmation opens 200 ms after the dialog's choice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The handed-on order holds shop 2 with one line: spec 11, amount 3, price 2999.00.
        List<CartFarmBean> order = opened(ConfirmOrderActivity.class).getParcelableArrayListExtra("PRO_LIST");
        assertEquals("2 11 3 2999.00", order.get(0).getFarmId() + " " + order.get(0).getProducts().get(0).getSpecId() + " "
                + order.get(0).getProducts().get(0).getProductAmount() + " " + order.get(0).getProducts().get(0).getProductPrice());
    }

    @Test
    public void collectAndUncollectProduct() throws Exception {
        server.login();
        GoodsDetailActivity a = detail();
        // The first tap collects: the icon turns into drawable ss, and one collection with ctype 2
        // and pId 1 is stored. The second tap removes it and shows drawable c again.
        tap(a, R.id.ll_collect);
        idleUntil(() -> icon(a) == R.drawable.ss);
        assertEquals("2 1", collection().get("ctype").getAsString() + " " + collection().get("pId").getAsString());
        tap(a, R.id.ll_collect);
        idleUntil(() -> icon(a) == R.drawable.c);
        assertEquals(0, server.api.arr("collections").size());
    }

    @Test
    public void shareSendsTheProductLinkToWeChat() throws Exception {
        // Sets ShareAction to report success; ShareAction.shared keeps what was last sent, and it
        // is read below.
        ShareAction.setResult(true);
        GoodsDetailActivity a = detail();
        tap(a, R.id.ll_share);
        // The WeChat row sends the detail page URL, with the product name as the description.
        tap(a, R.id.ll_wechat);
        assertEquals(server.api.url() + "page/goods1 1.5匹变频空调", ShareAction.shared.url + " " + ShareAction.shared.description);
    }

    @Test
    public void shareIsHiddenByEngineerSwitch() throws Exception {
        SharedPref.putSysString("engineer_switch", "1");
        // With the sys preference engineer_switch set to 1 before start, the share row is GONE.
        assertEquals(View.GONE, detail().findViewById(R.id.ll_share).getVisibility());
    }

    @Test
    public void allReviewsPageWithPhotoRows() throws Exception {
        AllGoodsCommentActivity a = start(AllGoodsCommentActivity.class, new Intent().putExtra("PRO_ID", "1"));
        CommentAdapter adapter = (CommentAdapter) ((RecyclerView) a.findViewById(R.id.swipe_target)).getAdapter();
        // The first page brings 10 reviews; the adapter shows each one as two rows plus two more
        // rows, 10 × 2 + 2 = 22 items.
        idleUntil(() -> adapter.getCommentCount() == 10);
        assertEquals(10 * 2 + 2, adapter.getItemCount());
        // The first onLoadMore brings the remaining 2 of the 12 reviews; the second finds nothing
        // and toasts that there is no more data.
        a.onLoadMore();
        idleUntil(() -> adapter.getCommentCount() == 12);
        a.onLoadMore();
        toast("没有更多数据了");
    }

    /** Scrolled down, the row of a review with one photo reuses the row of one with four and shows its one photo alone. */
    @Test
    public void reviewPhotoRowShowsOnlyItsOwnPhotos() throws Exception {
        File png = new File(server.api.files, "p.png");
        // Writes a 4 × 4 PNG into the server's files folder, so that the photo URLs below load a
        // real image.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
        JsonArray four = new JsonArray(), one = new JsonArray();
        for (int i = 0; i < 4; i++) four.add(server.api.url() + "files/p.png");
        one.add(server.api.url() + "files/p.png");
        // Review 0 gets four photo URLs and review 5 gets one, all pointing at the same file.
        server.api.arr("goodsComments").get(0).getAsJsonObject().add("contentPhoto", four);
        server.api.arr("goodsComments").get(5).getAsJsonObject().add("contentPhoto", one);
        AllGoodsCommentActivity a = start(AllGoodsCommentActivity.class, new Intent().putExtra("PRO_ID", "1"));
        RecyclerView rv = a.findViewById(R.id.swipe_target);
        idleUntil(() -> count(rv) == 10 * 2 + 2);
        ImageView fourth = row(rv, 1).findViewById(R.id.iv4);
        // Waits until the fourth image of the first photo row is drawn, so that row has held four
        // images before it can be recycled.
        idleUntil(() -> fourth.getDrawable() != null);
        // Review 6: header at 11, its photo row at 12.
        while (rv.findViewHolderForAdapterPosition(12) == null) {
            // Scrolls 40 px at a time and idles after each step, so layout and binding run, until
            // position 12 has a bound holder.
            rv.scrollBy(0, 40);
            idle();
        }
        View photos = rv.findViewHolderForAdapterPosition(12).itemView;
        idleUntil(() -> ((ImageView) photos.findViewById(R.id.iv1)).getDrawable() != null);
        // After the single photo loads into iv1, iv2 must have no drawable; if the bind kept the
        // earlier review's images, this would fail.
        assertEquals(null, ((ImageView) photos.findViewById(R.id.iv2)).getDrawable());
    }

    @Test
    public void customerServiceAsksForLogin() throws Exception {
        // Without server.login(), the customer service row sends the user to LoginActivity.
        tap(detail(), R.id.ll_kefu);
        opened(LoginActivity.class);
    }

    @Test
    public void shopProfileAndCollect() throws Exception {
        server.login();
        SellerActivity s = seller();
        // seller() has already waited for the info fragment, so its type and contact fields can be
        // read right away.
        assertEquals("销量：545", text(s, R.id.sales));
        View info = fragment(s, SellerInfoFragment.class).getView();
        assertEquals("家电城 王经理", text(info, R.id.p_type) + " " + text(info, R.id.contact_name));
        tap(s, R.id.ll_collect);
        // Collecting a shop stores ctype 3, where a product stores ctype 2; the wait checks both
        // the stored row and the icon.
        idleUntil(() -> server.api.arr("collections").size() == 1 && icon(s) == R.drawable.ss);
        assertEquals("3", collection().get("ctype").getAsString());
        tap(s, R.id.ll_collect);
        idleUntil(() -> server.api.arr("collections").size() == 0);
    }

    @Test
    public void shopProductsPlusMinusMiniCartAndSubmit() throws Exception {
        server.login();
        SellerActivity s = seller();
        View f = fragment(s, SellerProductFragment.class).getView();
        RecyclerView products = f.findViewById(R.id.swipe_target);
        // Shop 2's first category lists one product. Each add_iv tap adds 2999.0 to the total
        // (2999.0, then 5998.0), and the bottom count reaches 2.
        idleUntil(() -> count(products) == 1);
        tap(row(products, 0).findViewById(R.id.add_iv));
        idleUntil(() -> text(f, R.id.total).equals("¥2999.0"));
        tap(row(products, 0).findViewById(R.id.add_iv));
        idleUntil(() -> text(f, R.id.total).equals("¥5998.0") && text(f.findViewById(R.id.bottom_ll), R.id.num).equals("2"));
        // Row 1 of the category list rv1 switches the product list to the fridge; adding it makes
        // a second cart line and a count of 3.
        tap(row(f.findViewById(R.id.rv1), 1));
        assertEquals("双门冰箱", text(row(products, 0), R.id.name));
        tap(row(products, 0).findViewById(R.id.add_iv));
        idleUntil(() -> carts().size() == 2 && text(f.findViewById(R.id.bottom_ll), R.id.num).equals("3"));
        tap(f.findViewById(R.id.rl_cart));
        // rl_cart opens the mini cart; its list rv_sort is found through the activity.
        RecyclerView cart = s.findViewById(R.id.rv_sort);
        // Taking out the fridge (popup row 1, amount 1) deletes its cart line. The total stays
        // 5998.0, and the fridge row in the product list goes back to 0.
        tap(row(cart, 1).findViewById(R.id.minus_iv));
        idleUntil(() -> carts().size() == 1 && text(f, R.id.total).equals("¥5998.0") && text(row(products, 0), R.id.num).equals("0"));
        // Lowering the air conditioner from 2 to 1 leaves 2999.0; submit then sends one line for
        // shop 2: product 1, amount 1.
        tap(row(cart, 0).findViewById(R.id.minus_iv));
        idleUntil(() -> text(f, R.id.total).equals("¥2999.0"));
        tap(f.findViewById(R.id.submit));
        List<CartFarmBean> order = opened(ConfirmOrderActivity.class).getParcelableArrayListExtra("PRO_LIST");
        assertEquals("2 1 1 1", order.get(0).getFarmId() + " " + order.get(0).getProducts().size() + " "
                + order.get(0).getProducts().get(0).getProductId() + " " + order.get(0).getProducts().get(0).getProductAmount());
        // The last line taken out in the popup empties the cart.
        tap(row(cart, 0).findViewById(R.id.minus_iv));
        idleUntil(() -> carts().size() == 0 && count(cart) == 0);
        tap(f.findViewById(R.id.submit));
        toast("购物车是空的哦");
    }

    /** A pull after a further page shows page 1 again; a failed further page is asked for again. */
    @Test
    public void shopCategoryRefreshAndLoadMore() throws Exception {
        // Ten more of product 1: its category in shop 2 takes two pages.
        JsonArray products = server.api.arr("products");
        for (int i = 0; i < 10; i++) {
            JsonObject p = products.get(0).getAsJsonObject().deepCopy();
            // Each copy of product 0 gets a new productId from 100 to 109 and keeps all its other
            // fields.
            p.addProperty("productId", "" + (100 + i));
            products.add(p);
        }
        SellerProductFragment f = fragment(seller(), SellerProductFragment.class);
        RecyclerView rows = f.getView().findViewById(R.id.swipe_target);
        // The category now has 11 products: page 1 shows 10, onLoadMore adds the 11th, and
        // onRefresh shows page 1's 10 again.
        idleUntil(() -> count(rows) == 10);
        f.onLoadMore();
        idleUntil(() -> count(rows) == 11);
        f.onRefresh();
        idleUntil(() -> count(rows) == 10);
        // From here on, pages records the failing Shop.getProductList calls; "[2, 2]" shows the
        // second onLoadMore asked for page 2 again after the first one failed.
        List<String> pages = server.failingPages("Shop.getProductList");
        f.onLoadMore();
        idleUntil(() -> pages.size() == 1);
        f.onLoadMore();
        idleUntil(() -> pages.size() == 2);
        assertEquals("[2, 2]", pages.toString());
    }

    @Test
    public void shopReviewsLoadMoreAppends() throws Exception {
        SellerCommFragment f = fragment(seller(), SellerCommFragment.class);
        CommentAdapter adapter = (CommentAdapter) ((RecyclerView) f.getView().findViewById(R.id.swipe_target)).getAdapter();
        // Shop 2's reviews: a page of 10, then onLoadMore appends 3 to reach 13 instead of
        // replacing the list.
        idleUntil(() -> adapter.getCommentCount() == 10);
        f.onLoadMore();
        idleUntil(() -> adapter.getCommentCount() == 13);
    }

    private static GoodsDetailActivity detail() throws Exception {
        GoodsDetailActivity a = start(GoodsDetailActivity.class, new Intent().putExtra("PRO_ID", "1"));
        // Waits for product 1's name, so the detail has loaded before callers tap.
        idleUntil(() -> text(a, R.id.name).equals("1.5匹变频空调"));
        return a;
    }

    /** Opens the spec dialog by the button, picks the spec row, raises the quantity to num and submits. */
    private static void spec(GoodsDetailActivity a, int button, int spec, int num) {
        tap(a, button);
        // The dialog's root is taken as the parent of its submit button; row spec of its list rv
        // is the chosen spec.
        View dialog = (View) a.findViewById(R.id.submit).getParent();
        tap(row(dialog.findViewById(R.id.rv), spec));
        // Clicks add num - 1 times, so a quantity that starts at 1 ends at num; for example, num 9
        // takes eight clicks.
        for (int i = 1; i < num; i++) dialog.findViewById(R.id.add_iv).performClick();
        tap(dialog.findViewById(R.id.submit));
    }

    private static SellerActivity seller() throws Exception {
        SellerActivity s = start(SellerActivity.class, new Intent().putExtra("FARM_ID", "2"));
        // Waits for both the shop name and the info fragment, because tests read that fragment
        // right away.
        idleUntil(() -> text(s, R.id.name).equals("美家家电城") && fragment(s, SellerInfoFragment.class) != null);
        return s;
    }

    private static <F extends Fragment> F fragment(SellerActivity s, Class<F> type) {
        // Idles first, then returns the first fragment of the given type in the manager's list, or
        // null if there is none.
        idle();
        for (Fragment f : s.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    private JsonArray carts() {
        return server.api.arr("carts");
    }

    private JsonObject collection() {
        // The first stored collection; Gson's get(0) throws if no collection is stored.
        return server.api.arr("collections").get(0).getAsJsonObject();
    }

    private static int icon(Activity a) {
        // Reads, through the Robolectric shadow, the resource id that the collect icon's drawable
        // was created from; tests compare it with R.drawable.ss and R.drawable.c.
        return shadowOf(((ImageView) a.findViewById(R.id.collect_iv)).getDrawable()).getCreatedFromResId();
    }
}
