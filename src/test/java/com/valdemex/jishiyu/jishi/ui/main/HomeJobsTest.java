/*
 * Exercises the main screen, the home tab and its story and FAQ lists, the join tab, push handling
 * and the update download under Robolectric. Before each test a technician is logged in through
 * ServerRule and the selected city is set. Tests change the ApiServer's JSON data (orders,
 * products, version info) and then read what fragments show or which activity was started; host()
 * attaches a fragment, and the other statically imported ServerRule helpers tap views and wait on
 * the looper. download() and push() are the shared drivers for the update and push tests.
 */
package com.valdemex.jishiyu.jishi.ui.main;

import static com.valdemex.ServerRule.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.webkit.WebView;
import android.widget.TabHost;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mob.pushsdk.MobPush;
import com.valdemex.ServerRule;
import com.valdemex.core.Utils.RxBus;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.base.BaseApplication;
import com.valdemex.core.base.WebActivity;
import com.valdemex.core.http.BaseSysUtils;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.ui.login.LoginActivity;
import com.valdemex.mall.ui.address.OpenCityActivity;
import com.valdemex.mall.ui.goodsdetail.GoodsDetailActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import server.ApiServer;

/** The home tab, its stories and FAQ, the add_jishi tab, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Public as JUnit requires; each test gets its own ServerRule and api data.
     */
    @Rule
    public ServerRule server = new ServerRule();
    /**
     * Base URL of the server, captured after login; expected page URLs are this prefix plus a path
     * such as "page/story?id=2".
     */
    private String url;

    @Before
    public void setUp() {
        server.login();
        // A non-empty selected city keeps the main screen from opening the city picker;
        // mainScreenPicksTabsAsksForCityAndLogin empties it to see the picker.
        SharedPref.putSysString("SELE_CITY", "北京市");
        url = server.api.url();
    }

    @Test
    public void homeShowsFiguresProductsStoriesFaqAndRefreshes() throws Exception {
        HomeFragment home = host(new HomeFragment());
        // An order count of "1" is the sign that the figures reply has been shown; the later
        // checks depend on it.
        idleUntil(() -> home.order_num.getText().toString().equals("1"));
        assertEquals("30.00", home.income.getText().toString());
        assertEquals(View.GONE, home.top_d_iv.getVisibility());
        // The product pager has two pages, and the first page's list holds three rows.
        assertEquals(2, home.vp.getAdapter().getCount());
        assertEquals(3, count(home.rv));
        assertEquals("王师傅", text(home.ll.getChildAt(0), R.id.name));
        tap(home.ll.getChildAt(1));
        // The second story row opens the web screen at the story page with its id, e.g. base URL
        // plus "page/story?id=2".
        assertEquals(url + "page/story?id=2", opened(WebActivity.class).getStringExtra("url"));
        // The first child fragment is the first product page; its third row (index 2) opens
        // product "3".
        MainProductFragment page = (MainProductFragment) home.getChildFragmentManager().getFragments().get(0);
        tap(row(page.rv, 2));
        assertEquals("3", opened(GoodsDetailActivity.class).getStringExtra("PRO_ID"));
        // A pull to refresh shows the new figures, the stories once and the new first product.
        ApiServer.find(server.api.arr("repairOrders"), "id", "114").addProperty("status", 8);
        JsonObject added = server.api.arr("products").get(0).getAsJsonObject().deepCopy();
        added.addProperty("productId", "99");
        // asList() is a view backed by the JsonArray, so inserting at index 0 makes the copy with
        // id 99 the first product the server returns.
        server.api.arr("products").asList().add(0, added);
        // Setting the layout to refreshing starts the same reload a pull would.
        home.swipeToLoadLayout.setRefreshing(true);
        idleUntil(() -> home.order_num.getText().toString().equals("2"));
        assertEquals("180.00", home.income.getText().toString());
        // Four story rows after refresh shows the list was replaced, not appended to.
        assertEquals(4, home.ll.getChildCount());
        // The page is taken from the adapter, which after refresh serves the page whose first row
        // is the new product 99.
        page = (MainProductFragment) ((FragmentPagerAdapter) home.vp.getAdapter()).getItem(0);
        tap(row(page.rv, 0));
        assertEquals("99", opened(GoodsDetailActivity.class).getStringExtra("PRO_ID"));
    }

    @Test
    public void storiesArePagedAndOpenTheirPage() throws Exception {
        tap(host(new HomeFragment()).getView().findViewById(R.id.ll_more));
        MechanicStoryActivity stories = next(MechanicStoryActivity.class);
        // The first page holds 10 stories; one load-more adds 2, for 12. Row index 11 then opens
        // story id 12.
        idleUntil(() -> count(stories.rv) == 10);
        stories.swipeToLoadLayout.setLoadingMore(true);
        idleUntil(() -> count(stories.rv) == 12);
        tap(row(stories.rv, 11));
        assertEquals(url + "page/story?id=12", opened(WebActivity.class).getStringExtra("url"));
    }

    @Test
    public void faqIsPagedAndOpensItsPage() throws Exception {
        tap(host(new HomeFragment()).getView().findViewById(R.id.ll_faq_more));
        RecyclerView rv = next(FaqActivity.class).findViewById(R.id.swipe_target);
        // Ten FAQ rows make the first page; row index 4 opens the page with id 5.
        idleUntil(() -> count(rv) == 10);
        assertEquals("怎样接单？", text(row(rv, 0), R.id.name));
        tap(row(rv, 4));
        assertEquals(url + "page/faq?id=5", opened(WebActivity.class).getStringExtra("url"));
    }

    @Test
    public void addJishiTabShowsTheJoinPage() throws Exception {
        // The join URL comes from the config, so it is fetched and stored before the join fragment
        // is created and reads it.
        BaseSysUtils.getConfigInfo();
        idleUntil(() -> !SharedPref.getSysString("mechanic_join_url").isEmpty());
        WebView web = host(new AddJishiFragment()).getView().findViewById(R.id.web_view);
        assertEquals(url + "page/mechanic_join", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void mainScreenPicksTabsAsksForCityAndLogin() {
        // Clearing prefs logs the user out, and the empty city makes the main screen open the city
        // picker at once.
        SharedPref.clear();
        SharedPref.putSysString("SELE_CITY", "");
        // The "postition" extra, spelled as the main screen reads it, selects tab 1 on start.
        MainActivity main = start(MainActivity.class, new Intent(BaseApplication.getInstance(), MainActivity.class).putExtra("postition", 1));
        opened(OpenCityActivity.class);
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        assertEquals(1, tabs.getCurrentTab());
        assertEquals("加入技师", text(tabs.getTabWidget().getChildTabViewAt(3), R.id.tab_tv));
        // While logged out, both this entry and tab 4 open the login screen instead of switching.
        tap(main.rl_rec);
        opened(LoginActivity.class);
        tap(tabs.getTabWidget().getChildTabViewAt(4));
        opened(LoginActivity.class);
        server.login();
        // Once logged in, the same tap switches to tab 2 and shows its indicator.
        tap(main.rl_rec);
        assertEquals(2, tabs.getCurrentTab());
        assertEquals(View.VISIBLE, main.rec_iv.getVisibility());
    }

    @Test
    public void pushSpeaksNewOrdersAndItsTapOpensTabOrRefreshesLists() throws Exception {
        // Built through a controller, so the test can pause, resume and destroy the main screen
        // around the pushes.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Setting up the main screen registers the push alias, which here is "1".
        assertEquals("1", MobPush.getAlias());
        // A push with key2 "13" that is not opened is spoken aloud; opened, it switches to tab 2.
        push(main, false, "13");
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals("有新的保修订单，请尽快抢单", shadowOf(tts).getLastSpokenText());
        push(main, true, "13");
        assertEquals(2, ((TabHost) main.get().findViewById(android.R.id.tabhost)).getCurrentTab());
        // The lists refresh on the same events PendingFragment and FinishedFragment listen to.
        List<Object> got = new ArrayList<>();
        RxBus.getDefault().register("pend_refresh", Integer.class).subscribe(i -> got.add(i + 0));
        RxBus.getDefault().register("complete_refresh", String.class).subscribe(got::add);
        // key2 "5" with a bId posts 113 on pend_refresh and "" on complete_refresh. key2 "7" posts
        // 0 and "", giving the list 113, "", 0, "" in order.
        push(main, true, "5", "bId", "113");
        push(main, true, "7");
        assertEquals(List.of(113, "", 0, ""), got);
        // A closed main screen hears no more pushes.
        main.pause().stop().destroy();
        push(main, false, "13");
        // After destroy, the push from the line above is not spoken, so the spoken list still
        // holds only the first text.
        assertEquals(1, shadowOf(tts).getSpokenTextList().size());
    }

    @Test
    public void newerVersionWithOtherSignaturesIsRefused() throws Exception {
        // Unsigned: the package manager knows no archive info for the file, so the download is
        // refused and the file removed.
        File apk = download(false);
        toast("下载失败");
        assertFalse(apk.exists());
    }

    @Test
    public void failedDownloadIsNotified() throws Exception {
        // Points the download at a path the server does not serve, so the download fails.
        server.api.data.getAsJsonObject("androidVersion").addProperty("appDownloadUrl", "files/none.apk");
        download(false);
        toast("下载失败");
        // A device refuses a notification without a small icon.
        assertNotNull(shadowOf(BaseApplication.getInstance().getSystemService(NotificationManager.class)).getNotification(1).getSmallIcon());
    }

    @Test
    public void newerVersionSignedAsTheAppIsInstalled() throws Exception {
        download(true);
        // The install screen is started after the download completes, so the test waits for it
        // before checking the view intent and the APK MIME type.
        idleUntil(() -> shadowOf(BaseApplication.getInstance()).peekNextStartedActivity() != null);
        Intent install = shadowOf(BaseApplication.getInstance()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void seededVersionIsThisBuildAndOffersNoUpdate() throws Exception {
        start(MainActivity.class);
        // The update check has run once its request shows in the log. With the seeded version no
        // update dialog follows.
        idleUntil(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("serviceApp.getAndroidVersion")));
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Starts the main screen, accepts the offered update; signed: the download carries the app's signatures. */
    private File download(boolean signed) throws Exception {
        // Version code 3 is newer than this build, so starting the main screen offers the update
        // dialog the tests then wait for.
        server.api.data.getAsJsonObject("androidVersion").addProperty("appVersionCode", 3);
        MainActivity main = start(MainActivity.class);
        // The download is written to this name in the external cache dir; the signed case
        // registers archive info for exactly this path.
        File apk = new File(main.getExternalCacheDir(), "jsy_js.apk");
        if (signed) {
            // The JVM cannot read an APK's v2 signatures, so the package manager is told them.
            PackageInfo app = shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()), archive = new PackageInfo();
            app.signatures = new Signature[]{new Signature("0a1b")};
            archive.packageName = app.packageName;
            archive.signatures = app.signatures;
            shadowOf(main.getPackageManager()).setPackageArchiveInfo(apk.getPath(), archive);
        }
        // The update dialog appears only after the version reply, so the test waits for it before
        // confirming.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        confirm();
        return apk;
    }

    /** A push with key2 (and more extras); opened: the user taps it, then comes back to the app. */
    private static void push(ActivityController<MainActivity> main, boolean opened, String key2, String... extras) {
        // extras are key/value pairs and must have an even length, else extras[i + 1] runs past
        // the end; e.g. "bId", "113" adds bId=113.
        HashMap<String, String> map = new HashMap<>();
        map.put("key2", key2);
        for (int i = 0; i < extras.length; i += 2) map.put(extras[i], extras[i + 1]);
        MobPush.deliver(main.get(), map, opened);
        // Pausing and resuming mimics leaving the app for the tapped notification and coming back,
        // which is when the opened push is handled.
        if (opened) main.pause().resume();
        idle();
    }
}
