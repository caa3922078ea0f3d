package com.valdemex.jishiyu.jishi.ui.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.umeng.socialize.ShareAction;
import com.valdemex.ServerRule;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.base.BaseApplication;
import com.valdemex.core.http.BaseSysUtils;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.ui.message.MessageListActivity;
import com.valdemex.jishiyu.jishi.ui.settings.ShareActivity;
import com.valdemex.jishiyu.jishi.ui.settings.StoreInActivity;
import com.valdemex.jishiyu.jishi.utils.calendarview.CalendarView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** The mine tab's screens against the server stand-in, as the seeded technician. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    @Rule
    public ServerRule server = new ServerRule();
    private final BaseApplication app = BaseApplication.getInstance();

    @Before
    public void setUp() {
        server.login();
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
