/*
 * Robolectric tests drive the mine tab's screens as the logged-in technician, each against the API
 * server that ServerRule runs. A test starts an activity or hosts a fragment, waits with idleUntil
 * for server answers to reach the views, then taps through and checks the views, the intents
 * started and the JSON state in server.api. The user object from login is the server's own record.
 * Editing it changes later answers, as the nickname step shows, and writes such as points and the
 * photo are read back from it.
 */
package com.valdemex.jishiyu.jishi.ui.user;

import static com.valdemex.ServerRule.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.basic.PictureSelector;
import com.umeng.socialize.ShareAction;
import com.valdemex.ServerRule;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.base.BaseApplication;
import com.valdemex.core.base.WebActivity;
import com.valdemex.core.http.BaseSysUtils;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.ui.main.MineFragment;
import com.valdemex.jishiyu.jishi.ui.message.MessageActivity;
import com.valdemex.jishiyu.jishi.ui.message.MessageListActivity;
import com.valdemex.jishiyu.jishi.ui.order.OrderDetailActivity;
import com.valdemex.jishiyu.jishi.ui.settings.ShareActivity;
import com.valdemex.jishiyu.jishi.ui.settings.StoreInActivity;
import com.valdemex.jishiyu.jishi.utils.calendarview.CalendarView;
import com.valdemex.mall.ui.MallMainActivity;
import com.valdemex.mall.ui.goodsdetail.GoodsDetailActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.LocalDate;

import server.ApiServer;

/** The mine tab's screens against the server stand-in, as the seeded technician. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    /**
     * Public, as JUnit requires of a rule field; it supplies server.api, login and the static view
     * helpers imported above.
     */
    @Rule
    public ServerRule server = new ServerRule();
    /**
     * Reassigned before every test. Tests change it to alter what the server answers and read it
     * to check what the app wrote.
     */
    private JsonObject user;

    @Before
    public void setUp() {
        // Runs before each test, so every screen below makes its requests as the logged-in user.
        user = server.login();
    }

    @Test
    public void profileShowsFiguresAndMenusOpenTheirScreens() throws Exception {
        // The config fetch is asynchronous. Waiting until service_tel is stored means the two dial
        // entries checked below have a number to open.
        BaseSysUtils.getConfigInfo();
        idleUntil(() -> !SharedPref.getSysString("service_tel").isEmpty());
        View v = host(new MineFragment()).getView();
        // Four rows in the third grid show that the profile data has been bound.
        idleUntil(() -> count(v.findViewById(R.id.rv3)) == 4);
        // The four fields are joined by spaces, so one assertion shows all of them on failure.
        assertEquals("金牌师傅 3 1 本月订单", text(v, R.id.vip_tv) + " " + text(v, R.id.order_num) + " " + text(v, R.id.comment_num) + " " + text(v, R.id.tv1));
        // The base info, fetched a second later, refreshes the profile.
        user.addProperty("nickname", "李师傅");
        // Advances the main looper's clock by one second so the delayed request runs; plain idling
        // only runs tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idleUntil(() -> text(v, R.id.name_tv).equals("李师傅"));
        // The expected ending of each started intent, by grid and row: an activity class name, or
        // the tel: data string for the two dial entries.
        String[][] opens = {{"MineCommentActivity", "OrderListActivity", "CartActivity", "CollectActivity"},
                {"ShareActivity", "MessageListActivity", "tel:4000000000", "AddressListActivity", "PersonalInfoActivity", "VipActivity", "tel:4000000000", "WebActivity"},
                {"QuanActivity", "WalletActivity", "VipActivity", "OutreachCenterActivity"}};
        int[] grids = {R.id.rv1, R.id.rv2, R.id.rv3};
        // The certification entry (208) shows its badge while is_enroll is 1; other entries have none.
        assertEquals(View.VISIBLE, row(v.findViewById(R.id.rv2), 4).findViewById(R.id.endTv).getVisibility());
        assertEquals(View.GONE, row(v.findViewById(R.id.rv2), 3).findViewById(R.id.endTv).getVisibility());
        // Every listed row of every grid is tapped in order; the inner bound comes from opens, not
        // from the grid's own row count.
        for (int g = 0; g < 3; g++)
            for (int i = 0; i < opens[g].length; i++) {
                tap(row(v.findViewById(grids[g]), i));
                // Waits until this tap has started something.
                idleUntil(() -> shadowOf(BaseApplication.getInstance()).peekNextStartedActivity() != null);
                // getNextStartedActivity removes the intent, so the peek for the next row cannot
                // see an earlier one.
                Intent next = shadowOf(BaseApplication.getInstance()).getNextStartedActivity();
                // Intents with no component, such as the dial ones, are matched on their data
                // string. The expected text doubles as the failure message, which names the entry.
                assertTrue(opens[g][i], (next.getComponent() == null ? next.getDataString() : next.getComponent().getClassName()).endsWith(opens[g][i]));
            }
        // views and screens are parallel arrays: tapping the view at index i must open the screen
        // at index i.
        int[] views = {R.id.msg_iv, R.id.ll_yeji_more, R.id.signIn_btn, R.id.vip_tv};
        Class<?>[] screens = {MessageActivity.class, AchieveActivity.class, CheckInActivity.class, VipActivity.class};
        for (int i = 0; i < views.length; i++) {
            tap(v.findViewById(views[i]));
            opened(screens[i]);
        }
    }

    @Test
    public void avatarPickedIsUploaded() throws Exception {
        // The fragment is hosted without its activity, so the picker's result is delivered by
        // calling onActivityResult directly.
        MineFragment mine = host(new MineFragment());
        // As MainActivity forwards the picker's result.
        Intent picked = picked();
        mine.onActivityResult(188, Activity.RESULT_OK, picked);
        // The expected path is read from the same intent the fragment received.
        String path = PictureSelector.obtainSelectorList(picked).get(0).getRealPath();
        // Waiting until the stored photo path matches lets the server check below run after the
        // upload.
        idleUntil(() -> SharedPref.getString("photo").equals(path));
        // The server stored a URL under files/ of its own base URL.
        assertTrue(user.get("photo").getAsString().startsWith(server.api.url() + "files/"));
        SharedPref.putSysString("engineer_switch", "1");
        // The check uses a newly hosted fragment, built after the switch value is stored.
        assertFalse(host(new MineFragment()).getView().findViewById(R.id.portrait_iv).isEnabled());
    }

    /** Today is signed once and marked; a second sign the same day is refused by the server. */
    @Test
    public void checkInSignsTodayOnce() throws Exception {
        Activity a = start(CheckInActivity.class);
        // Zero consecutive days before the first sign.
        idleUntil(() -> text(a, R.id.tv_sigin_content).equals("已连续签到0天"));
        tap(a, R.id.ll_sign);
        idleUntil(() -> text(a, R.id.tv_sigin_content).equals("已连续签到1天"));
        toast("签到成功，获得5积分");
        // A total of 200 plus the 5 points named in the toast gives 205.
        assertEquals("205", user.get("integrateTotal").getAsString());
        // day() finds today's cell by its number. The cell's ColorDrawable colour marks a signed
        // day.
        assertEquals(0xFF18B977, ((ColorDrawable) day(a.findViewById(R.id.cv_date), LocalDate.now().getDayOfMonth()).getBackground()).getColor());
        tap(a, R.id.ll_sign);
        // A second tap on the same day gets the server's refusal message.
        toast("今天已经签到过了");
        // The server's sign list is counted after the refusal, so the refused sign must add
        // nothing.
        assertEquals(4, server.api.arr("signs").size());
    }

    @Test
    public void performanceOfAPickedMonth() throws Exception {
        AchieveActivity a = start(AchieveActivity.class);
        // Before a month is picked the list is empty, which the empty view shows.
        idleUntil(() -> a.empty_view.getVisibility() == View.VISIBLE);
        tap(a, R.id.ll_time);
        // Picks year 2024 and month 5 on the wheels opened by the time row.
        wheels(2024, 5);
        idleUntil(() -> count(a.rv) == 2);
        // The summary fields are joined by a space: order count, then total.
        assertEquals("1 30.00", a.order_num.getText() + " " + a.order_total.getText());
        assertEquals("2024-05-16", text(row(a.rv, 0), R.id.time));
        tap(row(a.rv, 1));
        // Tapping the second row passes its order id to the detail screen.
        assertEquals("115", opened(OrderDetailActivity.class).getStringExtra("orderId"));
    }

    /** Every product, more than a screen holds: a checked row stays checked when the list scrolls and rows are reused. */
    @Test
    public void favouritesManagedAndDeleted() throws Exception {
        // Products 1 to 16 become favourites. The shop added next stays in the shop tab, so the
        // product tab counts 16.
        for (int p = 1; p <= 16; p++) collect("2", p);
        collect("3", 1);
        CollectActivity a = start(CollectActivity.class);
        // Fragment 0 of the manager is the product tab.
        RecyclerView goods = ((CollectProductFragment) a.getSupportFragmentManager().getFragments().get(0)).rv;
        idleUntil(() -> count(goods) == 16);
        tap(row(goods, 0));
        assertEquals("1", opened(GoodsDetailActivity.class).getStringExtra("PRO_ID"));
        // Switches the list so that rows can be checked.
        tap(a.title_right_tv);
        tap(row(goods, 0).findViewById(R.id.cb));
        // Scrolling this far rebinds row views, yet the delete must still remove only product 1.
        goods.scrollBy(0, 10000);
        tap(a.delete);
        idleUntil(() -> count(goods) == 15);
        // The first remaining collection is product 2, so only product 1 was removed.
        assertEquals("2", server.api.arr("collections").get(0).getAsJsonObject().get("pId").getAsString());
        // The select-all box then marks every remaining product.
        a.cb.setChecked(true);
        tap(a.delete);
        idleUntil(() -> count(goods) == 0);
        // Only the shop favourite, ctype 3, survives deleting every product.
        assertEquals("3", server.api.arr("collections").get(0).getAsJsonObject().get("ctype").getAsString());
    }

    /** Shops all checked, then one unchecked and the list scrolled: the others alone are deleted. */
    @Test
    public void shopUncheckedFromAllIsKept() throws Exception {
        // Farm records 5 to 12 are added in single-quoted JSON, which Gson's parser accepts, so
        // that each collected shop id from 1 to 12 has a farm.
        for (int f = 5; f <= 12; f++) server.api.arr("farms").add(JsonParser.parseString("{farmId:'" + f + "',farmName:'五金店" + f + "',coverPic:''}"));
        for (int f = 1; f <= 12; f++) collect("3", f);
        CollectActivity a = start(CollectActivity.class);
        // Page 1 of the pager is the shop tab, matching fragment index 1 below.
        a.vp.setCurrentItem(1);
        RecyclerView shops = a.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rv);
        idleUntil(() -> count(shops) == 12);
        tap(a.title_right_tv);
        // Select-all is set first; unchecking one row afterwards must clear the select-all box.
        a.cb.setChecked(true);
        tap(row(shops, 0).findViewById(R.id.cb));
        assertFalse(a.cb.isChecked());
        // The scroll rebinds rows, and the delete must still use the check states kept for each
        // shop.
        shops.scrollBy(0, 10000);
        tap(a.delete);
        // 12 shops minus the 11 still checked leaves one row, and the check below shows it is shop
        // 1.
        idleUntil(() -> count(shops) == 1);
        assertEquals("1", server.api.arr("collections").get(0).getAsJsonObject().get("pId").getAsString());
    }

    /** A sign the server refuses leaves today unsigned. */
    @Test
    public void refusedSignLeavesTodayUnsigned() throws Exception {
        // The sign call answers with a failure that carries the message the toast shows.
        server.api.user("User.signJsDate", (r, u) -> ApiServer.fail("签到暂停"));
        Activity a = start(CheckInActivity.class);
        idleUntil(() -> text(a, R.id.tv_sigin_content).equals("已连续签到0天"));
        tap(a, R.id.ll_sign);
        toast("签到暂停");
        // A condition that always holds lets pending work run once before the button is read.
        idleUntil(() -> true);
        assertEquals("签到", text(a, R.id.tv_sign));
    }

    @Test
    public void couponsByStateAndUseNow() throws Exception {
        QuanActivity a = start(QuanActivity.class);
        RecyclerView rv = a.findViewById(R.id.swipe_target);
        // Two coupons are in the first tab.
        idleUntil(() -> count(rv) == 2);
        // The use button on a coupon opens the mall home.
        tap(row(rv, 0).findViewById(R.id.use));
        opened(MallMainActivity.class);
        ((TabLayout) a.findViewById(R.id.tablayout)).getTabAt(2).select();
        idleUntil(() -> count(rv) == 1);
        assertEquals("已过期", text(row(rv, 0), R.id.use));
    }

    @Test
    public void reviewsListedAndDeleted() throws Exception {
        RecyclerView rv = start(MineCommentActivity.class).findViewById(R.id.swipe_target);
        idleUntil(() -> count(rv) == 1);
        assertEquals("张师傅", text(row(rv, 0), R.id.mechanic_name));
        // The review's image row holds one image view.
        assertEquals(1, ((ViewGroup) row(rv, 0).findViewById(R.id.ll_iv_root)).getChildCount());
        tap(row(rv, 0).findViewById(R.id.delete));
        idleUntil(() -> count(rv) == 0);
        // The delete reaches the server, not just the list.
        assertEquals(0, server.api.arr("repairComments").size());
    }

    @Test
    public void memberLevelsWithPerks() throws Exception {
        RecyclerView rv = start(VipActivity.class).findViewById(R.id.swipe_target);
        idleUntil(() -> count(rv) == 3);
        assertEquals("金牌师傅", text(row(rv, 2), R.id.name));
        // The third level lists three perk views.
        assertEquals(3, ((ViewGroup) row(rv, 2).findViewById(R.id.root_ll)).getChildCount());
    }

    @Test
    public void newsPagedAndOpened() throws Exception {
        MessageListActivity a = start(MessageListActivity.class);
        RecyclerView rv = a.findViewById(R.id.swipe_target);
        // The first page holds 10 rows. Setting loading-more asks for the next page, which brings
        // the total to 12.
        idleUntil(() -> count(rv) == 10);
        ((SwipeToLoadLayout) a.findViewById(R.id.swipe_load_layout)).setLoadingMore(true);
        idleUntil(() -> count(rv) == 12);
        tap(row(rv, 11));
        // The twelfth row opens the server's news page for id 12.
        assertEquals(server.api.url() + "page/news?id=12", opened(WebActivity.class).getStringExtra("url"));
    }

    @Test
    public void shareTheJoinPage() throws Exception {
        BaseSysUtils.getConfigInfo();
        // Waiting for the join URL means the share screen has a link to share.
        idleUntil(() -> !SharedPref.getSysString("mechanic_join_url").isEmpty());
        // Makes the next share report success, so the success toast follows.
        ShareAction.setResult(true);
        tap(start(ShareActivity.class), R.id.ll_wechat);
        assertEquals(server.api.url() + "page/mechanic_join", ShareAction.shared.url);
        toast("分享成功");
    }

    @Test
    public void storeApplicationNeedsEveryField() throws Exception {
        StoreInActivity a = start(StoreInActivity.class);
        // The banner's first child is a ViewPager, and its adapter is set once the banner data has
        // arrived.
        idleUntil(() -> ((ViewPager) ((ViewGroup) a.findViewById(R.id.convenientBanner)).getChildAt(0)).getAdapter() != null);
        tap(a, R.id.submit);
        // Submitting the empty form reports the first missing field, the store name.
        toast("请输入商户名称");
        // The same text goes into all four fields; only the phone value is checked on the server
        // afterwards.
        for (int id : new int[]{R.id.store_name_et, R.id.main_p_et, R.id.name_et, R.id.phone_et}) fill(a, id, "13900000009");
        ((CheckBox) a.findViewById(R.id.cb)).setChecked(true);
        tap(a, R.id.submit);
        // Finishing the activity marks the accepted submission.
        idleUntil(a::isFinishing);
        assertEquals("13900000009", server.api.arr("farmApplies").get(0).getAsJsonObject().get("tel").getAsString());
    }

    /** Adds a favourite of the seeded user: ctype 2 a product, 3 a shop. */
    private void collect(String ctype, int id) {
        // userId 1 is the logged-in user's id, and the lenient single-quoted JSON is accepted by
        // Gson's parser.
        server.api.arr("collections").add(JsonParser.parseString("{userId:'1',ctype:'" + ctype + "',pId:'" + id + "'}"));
    }

    /** The cell of the shown month's day. */
    private static View day(CalendarView cv, int day) {
        // Children before index 7 are skipped. From there, each cell's text is compared with the
        // day number.
        for (int i = 7; i < cv.getChildCount(); i++)
            if (((TextView) cv.getChildAt(i)).getText().toString().equals("" + day)) return cv.getChildAt(i);
        // Fails the test, naming the day, when the shown month has no such cell.
        throw new AssertionError(day);
    }
}
