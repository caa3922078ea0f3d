package com.valdemex.house;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps2d.model.LatLng;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.valdemex.ServerRule;
import com.valdemex.house.bean.house.HouseSearchBean;
import com.valdemex.house.presenter.houefilter.HousePricePresenter;
import com.valdemex.house.ui.house.HouseFragment;
import com.valdemex.house.ui.housefilter.AreaPopWindow;
import com.valdemex.house.ui.housefilter.PricePopWindow;
import com.valdemex.house.ui.myhoust.MyCollectHouseActivity;
import com.valdemex.house.ui.myhoust.MyHouseActivity;
import com.valdemex.house.ui.trusteeship.SuppleInfoActivity;
import com.valdemex.house.ui.trusteeship.TrusteeshipActivity;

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
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/** The house screens and filters against the server stand-in, as a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class HouseJobsTest {
    @Rule
    public ServerRule server = new ServerRule();
    private AppCompatActivity host;
    private String picked;

    @Before
    public void setUp() {
        server.login();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void listingsPageUntilAShortPage() throws Exception {
        HouseFragment houses = HouseFragment.newInstance(1);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, houses).commitNow();
        RecyclerView rv = host.findViewById(R.id.rv_list);
        server.idleUntil(() -> rv.getAdapter().getItemCount() == 10);
        assertEquals("阳光花园 1室1厅", text(row(rv, 0), R.id.tv_title));
        houses.getLoadMore();
        server.idleUntil(() -> rv.getAdapter().getItemCount() == 12);
        houses.getLoadMore();
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void areaFilterGivesTheCheckedSubAreas() throws Exception {
        AreaPopWindow pop = new AreaPopWindow(host, ids -> picked = ids, search(1).getArea());
        pop.showPopupWindow(host.findViewById(android.R.id.content));
        RecyclerView areas = shown(pop).findViewById(R.id.rv_area), subs = pop.getContentView().findViewById(R.id.rv);
        row(areas, 1).performClick();
        row(subs, 0).performClick();
        row(subs, 1).performClick();
        pop.getContentView().findViewById(R.id.btConfirm).performClick();
        assertEquals("121,122", picked);
        pop.getContentView().findViewById(R.id.llClear).performClick();
        pop.getContentView().findViewById(R.id.btConfirm).performClick();
        assertEquals("11", picked);
    }

    @Test
    public void priceFilterFromTagsOrSlider() throws Exception {
        PricePopWindow pop = new PricePopWindow(host, node -> picked = node, 1, search(1).getChild().get(0).getParams());
        pop.showPopupWindow(host.findViewById(android.R.id.content));
        RecyclerView tags = shown(pop).findViewById(R.id.rv);
        row(tags, 1).performClick();
        row(tags, 3).performClick();
        pop.getContentView().findViewById(R.id.btConfirm).performClick();
        assertEquals(",1000-2000,3000-5000", picked);
        // The left thumb dragged to the middle: label and value both read 5000 * 50 / 99.
        View bar = pop.getContentView().findViewById(R.id.isPrice);
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, bar.getWidth() / 2f, 1, 0));
        assertEquals("2525-不限", text(pop.getContentView(), R.id.tv));
        pop.getContentView().findViewById(R.id.btConfirm).performClick();
        assertEquals("2525-999999", picked);
    }

    @Test
    public void myHousesAreTheUsersOwn() throws Exception {
        server.api.arr("myHouses").add(JsonParser.parseString("{userId:'2',houseName:'别人的房',address:'东城区',areas:'60'}"));
        server.api.arr("myHouses").add(JsonParser.parseString("{userId:'1',houseName:'翠湖小区',address:'西城区翠湖小区 8号',areas:'88'}"));
        RecyclerView rv = start(MyHouseActivity.class).findViewById(R.id.rvList);
        server.idleUntil(() -> rv.getAdapter() != null);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("西城区翠湖小区 8号  88㎡", text(row(rv, 0), R.id.tv_info));
    }

    @Test
    public void collectedHousesPaged() throws Exception {
        Activity collect = start(MyCollectHouseActivity.class);
        RecyclerView rv = collect.findViewById(R.id.swipe_target);
        SwipeToLoadLayout swipe = collect.findViewById(R.id.swipe_load_layout);
        server.idleUntil(() -> rv.getAdapter().getItemCount() == 10);
        swipe.setLoadingMore(true);
        server.idleUntil(() -> rv.getAdapter().getItemCount() == 12);
        rv.scrollToPosition(11);
        assertEquals("望江府 3室2厅", text(row(rv, 11), R.id.tv_title));
        swipe.setLoadingMore(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void entrustAHouseForManagementOnly() throws Exception {
        Activity form = start(TrusteeshipActivity.class);
        server.idleUntil(() -> field(form, "houseParamBean") != null);
        ((EditText) form.findViewById(R.id.etName)).setText("王先生");
        ((EditText) form.findViewById(R.id.etPhone)).setText("13900000000");
        form.findViewById(R.id.llCity).performClick();
        answer(form, new Intent().putExtra("SELE_CITY", "北京市").putExtra("SELE_CITY_ID", "110100"));
        form.findViewById(R.id.llHouse).performClick();
        answer(form, new Intent().putExtra("latlng", new LatLng(39.93, 116.36)).putExtra("address", "翠湖小区").putExtra("dis", "西城区").putExtra("addr", "翠湖路8号"));
        form.findViewById(R.id.llHouseType).performClick();
        pick(0);
        form.findViewById(R.id.llServiceType).performClick();
        pick(0);
        ((EditText) form.findViewById(R.id.etArea)).setText("88");
        // A layout of all zeros is no layout.
        form.findViewById(R.id.llHouseSize).performClick();
        layout();
        form.findViewById(R.id.tvConfirm).performClick();
        assertEquals("请选择房型", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.llHouseSize).performClick();
        layout(2, 1, 2, 1, 0);
        assertEquals("2室 | 1厅 | 2卫 | 1厨", text(form.findViewById(android.R.id.content), R.id.tvHouseSize));
        form.findViewById(R.id.tvConfirm).performClick();
        server.idleUntil(() -> form.isFinishing());
        JsonObject house = server.api.arr("myHouses").get(0).getAsJsonObject();
        assertEquals("翠湖小区 西城区翠湖路8号 110100 1 1 2 1 2 1 88", house.get("houseName").getAsString() + " " + house.get("address").getAsString() + " " + house.get("cityId").getAsString() + " "
                + house.get("houseType").getAsString() + " " + house.get("serviceType").getAsString() + " " + house.get("room").getAsString() + " " + house.get("office").getAsString() + " "
                + house.get("toilet").getAsString() + " " + house.get("kitchen").getAsString() + " " + house.get("areas").getAsString());
        assertEquals(MyHouseActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void supplementDetailsAndPhotosThenMyHouses() throws Exception {
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity supple = supple();
        supple.findViewById(R.id.llType).performClick();
        pick(0);
        supple.findViewById(R.id.llHouse).performClick();
        pick(1);
        supple.findViewById(R.id.llRenovation).performClick();
        pick(2);
        RecyclerView facility = row(supple.findViewById(R.id.rvHoust), 0).findViewById(R.id.rv);
        row(facility, 0).performClick();
        row(facility, 2).performClick();
        row(supple.findViewById(R.id.rvImg), 0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        File photo = File.createTempFile("house", ".jpg");
        LocalMedia media = LocalMedia.generateLocalMedia(photo.getPath(), "image/jpeg");
        media.setRealPath(photo.getPath());
        media.setWidth(1);
        media.setHeight(1);
        ArrayList<LocalMedia> chosen = new ArrayList<>(Collections.singletonList(media));
        shadowOf(supple).receiveResult(shadowOf(supple).getNextStartedActivityForResult().intent, Activity.RESULT_OK, PictureSelector.putIntentResult(chosen));
        ((EditText) supple.findViewById(R.id.etAddress)).setText("3500");
        supple.findViewById(R.id.tvConfirm).performClick();
        server.idleUntil(() -> supple.isFinishing());
        JsonObject house = server.api.arr("myHouses").get(0).getAsJsonObject();
        assertEquals("1 1 南 3 冰箱,空调 3500 1", house.get("userId").getAsString() + " " + house.get("type").getAsString() + " " + house.get("toward").getAsString() + " "
                + house.get("decoration").getAsString() + " " + house.get("facility").getAsString() + " " + house.get("unitPrice").getAsString() + " " + house.getAsJsonArray("pics").size());
        assertEquals(MyHouseActivity.class.getName(), shadowOf(supple).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void supplementWithoutExpectedPriceIsNotSent() throws Exception {
        supple().findViewById(R.id.tvConfirm).performClick();
        assertEquals("请输入期望金额", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, server.api.arr("myHouses").size());
    }

    private HouseSearchBean search(int type) throws Exception {
        HouseSearchBean[] got = {null};
        new HousePricePresenter(bean -> got[0] = bean).getSearch(type);
        server.idleUntil(() -> got[0] != null);
        return got[0];
    }

    /** The popup's content once shown (the caller has shown it below the host's content). */
    private View shown(PopupWindow pop) {
        shadowOf(Looper.getMainLooper()).idle();
        return pop.getContentView();
    }

    /** The supplement form as the trusteeship form opens it for a rented house, its parameters loaded. */
    private Activity supple() throws Exception {
        HashMap<String, String> map = new HashMap<>();
        for (String kv : "linkName=王先生,linkMobile=13900000000,cityId=110100,houseName=翠湖小区,address=西城区翠湖小区 8号,room=2,office=1,areas=88,houseType=1,serviceType=2".split(","))
            map.put(kv.split("=")[0], kv.split("=")[1]);
        SuppleInfoActivity.launch(host, map, 1);
        Activity supple = Robolectric.buildActivity(SuppleInfoActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        server.idleUntil(() -> ((RecyclerView) supple.findViewById(R.id.rvHoust)).getAdapter() != null);
        return supple;
    }

    private void pick(int item) {
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
    }

    /** Answers the screen that the form started for a result. */
    private void answer(Activity form, Intent result) {
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
    }

    /** Turns the layout picker's wheels (rooms, living rooms, toilets, kitchens, balconies) and confirms. */
    private void layout(int... counts) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup wheels = (ViewGroup) ((ViewGroup) d.findViewById(android.R.id.custom)).getChildAt(0);
        for (int i = 0; i < counts.length; i++) ((NumberPicker) wheels.getChildAt(2 * i)).setValue(counts[i]);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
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

    private <A extends Activity> A start(Class<A> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    private View row(RecyclerView rv, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
