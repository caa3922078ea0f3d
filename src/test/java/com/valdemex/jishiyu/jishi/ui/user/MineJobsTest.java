package com.valdemex.jishiyu.jishi.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.socialize.ShareAction;
import com.valdemex.ServerRule;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.base.BaseApplication;
import com.valdemex.core.http.BaseSysUtils;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.ui.main.MineFragment;
import com.valdemex.jishiyu.jishi.ui.message.MessageListActivity;
import com.valdemex.jishiyu.jishi.ui.settings.ShareActivity;
import com.valdemex.jishiyu.jishi.ui.settings.StoreInActivity;
import com.valdemex.jishiyu.jishi.utils.calendarview.CalendarView;
import com.valdemex.mall.ui.MallMainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;

/** The mine tab's screens against the server stand-in, as the seeded technician. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    @Rule
    public ServerRule server = new ServerRule();
    private final BaseApplication app = BaseApplication.getInstance();
    private MineFragment fragment;

    @Before
    public void setUp() {
        server.login();
    }

    @Test
    public void profileShowsFiguresAndMenusOpenTheirScreens() throws Exception {
        BaseSysUtils.getConfigInfo();
        server.idleUntil(() -> !SharedPref.getSysString("service_tel").isEmpty());
        View v = mine();
        server.idleUntil(() -> ((RecyclerView) v.findViewById(R.id.rv3)).getAdapter().getItemCount() == 4);
        assertEquals("金牌师傅 3 1 本月订单", text(v, R.id.vip_tv) + " " + text(v, R.id.order_num) + " " + text(v, R.id.comment_num) + " " + text(v, R.id.tv1));
        server.api.arr("users").get(0).getAsJsonObject().addProperty("nickname", "李师傅");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        server.idleUntil(() -> text(v, R.id.name_tv).equals("李师傅"));
        String[][] opens = {{"MineCommentActivity", "OrderListActivity", "CartActivity", "CollectActivity"},
                {"ShareActivity", "MessageListActivity", "tel:4000000000", "AddressListActivity", "PersonalInfoActivity", "VipActivity", "tel:4000000000", "WebActivity"},
                {"QuanActivity", "WalletActivity", "VipActivity", "OutreachCenterActivity"}};
        int[] grids = {R.id.rv1, R.id.rv2, R.id.rv3};
        for (int g = 0; g < 3; g++)
            for (int i = 0; i < opens[g].length; i++) {
                row(v.findViewById(grids[g]), i).performClick();
                server.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
                Intent next = shadowOf(app).getNextStartedActivity();
                assertTrue(opens[g][i], (next.getComponent() == null ? next.getDataString() : next.getComponent().getClassName()).endsWith(opens[g][i]));
            }
        int[] views = {R.id.msg_iv, R.id.ll_yeji_more, R.id.signIn_btn, R.id.vip_tv};
        String[] screens = {"MessageActivity", "AchieveActivity", "CheckInActivity", "VipActivity"};
        for (int i = 0; i < views.length; i++) {
            v.findViewById(views[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i], shadowOf(app).getNextStartedActivity().getComponent().getShortClassName().replaceAll(".*\\.", ""));
        }
    }

    @Test
    public void avatarPickedIsUploaded() throws Exception {
        mine();
        File photo = File.createTempFile("avatar", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = LocalMedia.generateLocalMedia(photo.getPath(), "image/jpeg");
        media.setRealPath(photo.getPath());
        media.setWidth(1);
        media.setHeight(1);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // As MainActivity forwards the picker's result.
        fragment.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        server.idleUntil(() -> SharedPref.getString("photo").equals(photo.getAbsolutePath()));
        assertTrue(server.api.arr("users").get(0).getAsJsonObject().get("photo").getAsString().startsWith(server.api.url() + "files/"));
    }

    @Test
    public void checkInSignsTodayOnce() throws Exception {
        Activity a = start(CheckInActivity.class);
        server.idleUntil(() -> text(a, R.id.tv_sigin_content).equals("已连续签到0天"));
        a.findViewById(R.id.ll_sign).performClick();
        server.idleUntil(() -> text(a, R.id.tv_sigin_content).equals("已连续签到1天"));
        assertEquals("签到成功，获得5积分", ShadowToast.getTextOfLatestToast());
        assertEquals("205", server.api.arr("users").get(0).getAsJsonObject().get("integrateTotal").getAsString());
        assertEquals(0xFF18B977, ((ColorDrawable) day(a.findViewById(R.id.cv_date), LocalDate.now().getDayOfMonth()).getBackground()).getColor());
    }

    @Test
    public void secondCheckInIsRefused() throws Exception {
        Activity a = start(CheckInActivity.class);
        server.idleUntil(() -> !text(a, R.id.tv_sigin_content).isEmpty());
        a.findViewById(R.id.ll_sign).performClick();
        server.idleUntil(() -> server.api.arr("signs").size() == 4);
        a.findViewById(R.id.ll_sign).performClick();
        server.idleUntil(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, server.api.arr("signs").size());
    }

    @Test
    public void performanceOfAPickedMonth() throws Exception {
        AchieveActivity a = start(AchieveActivity.class);
        server.idleUntil(() -> a.empty_view.getVisibility() == View.VISIBLE);
        a.findViewById(R.id.ll_time).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup wheels = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0);
        ((NumberPicker) wheels.getChildAt(0)).setValue(2024);
        ((NumberPicker) wheels.getChildAt(1)).setValue(5);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        server.idleUntil(() -> a.rv.getAdapter().getItemCount() == 2);
        assertEquals("1", a.order_num.getText().toString());
        assertEquals("30.00", a.order_total.getText().toString());
        assertEquals("2024-05-16", text(row(a.rv, 0), R.id.time));
        row(a.rv, 1).performClick();
        assertEquals("115", shadowOf(app).getNextStartedActivity().getStringExtra("orderId"));
    }

    @Test
    public void favouritesManagedAndDeleted() throws Exception {
        for (String[] c : new String[][]{{"2", "1"}, {"2", "2"}, {"3", "1"}}) {
            JsonObject o = new JsonObject();
            o.addProperty("userId", "1");
            o.addProperty("ctype", c[0]);
            o.addProperty("pId", c[1]);
            server.api.arr("collections").add(o);
        }
        CollectActivity a = start(CollectActivity.class);
        RecyclerView goods = ((CollectProductFragment) a.getSupportFragmentManager().getFragments().get(0)).rv;
        server.idleUntil(() -> goods.getAdapter().getItemCount() == 2);
        row(goods, 0).performClick();
        assertEquals("1", shadowOf(app).getNextStartedActivity().getStringExtra("PRO_ID"));
        a.title_right_tv.performClick();
        a.cb.setChecked(true);
        a.delete.performClick();
        server.idleUntil(() -> goods.getAdapter().getItemCount() == 0);
        assertEquals("3", server.api.arr("collections").get(0).getAsJsonObject().get("ctype").getAsString());
    }

    @Test
    public void couponsByStateAndUseNow() throws Exception {
        QuanActivity a = start(QuanActivity.class);
        RecyclerView rv = a.findViewById(R.id.swipe_target);
        server.idleUntil(() -> rv.getAdapter().getItemCount() == 2);
        row(rv, 0).findViewById(R.id.use).performClick();
        assertEquals(MallMainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        ((TabLayout) a.findViewById(R.id.tablayout)).getTabAt(2).select();
        server.idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("已过期", text(row(rv, 0), R.id.use));
    }

    @Test
    public void reviewsListedAndDeleted() throws Exception {
        RecyclerView rv = start(MineCommentActivity.class).findViewById(R.id.swipe_target);
        server.idleUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("张师傅", text(row(rv, 0), R.id.mechanic_name));
        assertEquals(1, ((ViewGroup) row(rv, 0).findViewById(R.id.ll_iv_root)).getChildCount());
        row(rv, 0).findViewById(R.id.delete).performClick();
        server.idleUntil(() -> rv.getAdapter().getItemCount() == 0);
        assertEquals(0, server.api.arr("repairComments").size());
    }

    @Test
    public void memberLevelsWithPerks() throws Exception {
        RecyclerView rv = start(VipActivity.class).findViewById(R.id.swipe_target);
        server.idleUntil(() -> rv.getAdapter() != null);
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("金牌师傅", text(row(rv, 2), R.id.name));
        assertEquals(3, ((ViewGroup) row(rv, 2).findViewById(R.id.root_ll)).getChildCount());
    }

    @Test
    public void newsPagedAndOpened() throws Exception {
        MessageListActivity a = start(MessageListActivity.class);
        RecyclerView rv = a.findViewById(R.id.swipe_target);
        server.idleUntil(() -> rv.getAdapter().getItemCount() == 10);
        ((SwipeToLoadLayout) a.findViewById(R.id.swipe_load_layout)).setLoadingMore(true);
        server.idleUntil(() -> rv.getAdapter().getItemCount() == 12);
        row(rv, 11).performClick();
        assertEquals(server.api.url() + "page/news?id=12", shadowOf(app).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void shareTheJoinPage() throws Exception {
        BaseSysUtils.getConfigInfo();
        server.idleUntil(() -> !SharedPref.getSysString("mechanic_join_url").isEmpty());
        ShareAction.setResult(true);
        start(ShareActivity.class).findViewById(R.id.ll_wechat).performClick();
        ShareAction.setResult(false);
        assertEquals(server.api.url() + "page/mechanic_join", ShareAction.shared.url);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storeApplicationNeedsEveryField() throws Exception {
        StoreInActivity a = start(StoreInActivity.class);
        server.idleUntil(() -> ((ViewPager) ((ViewGroup) a.findViewById(R.id.convenientBanner)).getChildAt(0)).getAdapter() != null);
        a.findViewById(R.id.submit).performClick();
        assertEquals("请输入商户名称", ShadowToast.getTextOfLatestToast());
        for (int id : new int[]{R.id.store_name_et, R.id.main_p_et, R.id.name_et, R.id.phone_et}) ((EditText) a.findViewById(id)).setText("13900000009");
        ((CheckBox) a.findViewById(R.id.cb)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.submit).performClick();
        server.idleUntil(a::isFinishing);
        assertEquals("13900000009", server.api.arr("farmApplies").get(0).getAsJsonObject().get("tel").getAsString());
    }

    /** The mine tab in a plain host screen. */
    private View mine() {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment = new MineFragment()).commitNow();
        return fragment.getView();
    }

    private <A extends Activity> A start(Class<A> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    private static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Object root, int id) {
        View v = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /** The cell of the shown month's day. */
    private static View day(CalendarView cv, int day) {
        for (int i = 7; i < cv.getChildCount(); i++)
            if (((TextView) cv.getChildAt(i)).getText().toString().equals("" + day)) return cv.getChildAt(i);
        throw new AssertionError(day);
    }
}
