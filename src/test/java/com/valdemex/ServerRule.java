package com.valdemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.valdemex.core.base.BaseApplication;
import com.valdemex.core.http.ApiConstants;
import com.valdemex.core.http.BaseSysUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import payment.PaymentProvider;
import server.ApiServer;

/** Starts the server stand-in for each test and points the app at it; the tests' shared steps. */
public class ServerRule extends ExternalResource {
    /** AMap keeps its last fix across tests and drops older ones: each fix is an hour after the last. */
    private static long later;
    public ApiServer api;

    @Override
    protected void before() throws Exception {
        // ButterKnife's click debounce is let go by a message that an earlier test's looper may have dropped.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        // The picture picker ignores a tap within 600 ms of its last one, by a clock each test restarts.
        Field lastTap = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastTap.setAccessible(true);
        lastTap.setLong(null, -1_000_000);
        api = ApiServer.start();
        ApiConstants.Api.HOST = api.url();
    }

    @Override
    protected void after() {
        api.stop();
        UMShareAPI.setUser(null);
        ShareAction.setResult(false);
        PaymentProvider.answer = "6001";
    }

    /** Idles the main looper until no request is in flight and done holds (30 s at most). */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        assertTrue("timed out", idled(done));
    }

    private static boolean idled(BooleanSupplier done) throws InterruptedException {
        for (long end = System.nanoTime() + 30_000_000_000L; ; Thread.sleep(10)) {
            // Replies may come back in any order: a reply still on its way could change the screen again.
            boolean quiet = Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().equals("nohttp"));
            idle();
            if (quiet && done.getAsBoolean()) return true;
            if (System.nanoTime() > end) return false;
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles until the latest toast reads text. */
    public static void toast(String text) throws InterruptedException {
        idled(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** Stores the seeded user (profile and secret) as the app does after a login; returns it. */
    public JsonObject login() {
        JsonObject user = api.arr("users").get(0).getAsJsonObject();
        BaseSysUtils.saveUserInfo(user.toString());
        return user;
    }

    /** From now on every page of the service fails; the page indexes asked for. */
    public List<String> failingPages(String service) {
        List<String> pages = Collections.synchronizedList(new ArrayList<>());
        api.add(service, r -> {
            pages.add(r.get("pageIndex"));
            return ApiServer.fail("网络繁忙");
        });
        return pages;
    }

    public static <A extends Activity> A start(Class<A> type) {
        return start(type, null);
    }

    public static <A extends Activity> A start(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The intent of the screen the app started last, checked to be a type. */
    public static Intent opened(Class<?> type) {
        Intent next = shadowOf(BaseApplication.getInstance()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The screen the app started last (for a result too), created; it must be a type. */
    public static <A extends Activity> A next(Class<A> type) throws Exception {
        Intent next = shadowOf(BaseApplication.getInstance()).getNextStartedActivity();
        Class<?> c = Class.forName(next.getComponent().getClassName());
        assertTrue(c.getName(), type.isAssignableFrom(c));
        return start(c.asSubclass(type), next);
    }

    /** Adds the fragment to a plain screen, as a tab does. */
    public static <F extends Fragment> F host(F f) {
        start(AppCompatActivity.class).getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        idle();
        return f;
    }

    /** Clicks the view once the main looper is idle, then idles (ButterKnife drops a tap that follows another unidled). */
    public static void tap(View v) {
        idle();
        v.performClick();
        idle();
    }

    public static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** Taps the positive button of the shown dialog. */
    public static void confirm() {
        tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
    }

    /** Turns the wheels of the shown picker dialog to the values, in order, and confirms. */
    public static void wheels(int... values) {
        ViewGroup row = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.custom)).getChildAt(0);
        for (int i = 0, w = 0; w < values.length; i++)
            if (row.getChildAt(i) instanceof NumberPicker) ((NumberPicker) row.getChildAt(i)).setValue(values[w++]);
        confirm();
    }

    /** Sets the texts of views: id, text, id, text... */
    public static void fill(Activity a, Object... idText) {
        for (int i = 0; i < idText.length; i += 2) ((TextView) a.findViewById((int) idText[i])).setText((String) idText[i + 1]);
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Row i of the list, scrolled to and laid out. */
    public static View row(RecyclerView rv, int i) {
        rv.scrollToPosition(i);
        idle();
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    public static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** The picture picker's answer: one new picture. */
    public static Intent picked() throws IOException {
        File photo = File.createTempFile("pic", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = LocalMedia.generateLocalMedia(photo.getPath(), "image/jpeg");
        media.setRealPath(photo.getPath());
        media.setWidth(1);
        media.setHeight(1);
        return PictureSelector.putIntentResult(new ArrayList<>(List.of(media)));
    }

    /** Taps the view of screen a and answers the picture picker it opens with a new picture. */
    public static void pick(Activity a, View v) throws IOException {
        // The picker needs storage and ignores a tap within 600 ms of its last one.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        tap(v);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked());
    }

    /** Feeds GPS fixes at the point, one each 200 ms or so, until done holds. */
    public static void fix(double lat, double lng, BooleanSupplier done) throws InterruptedException {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAltitude(50);
        l.setAccuracy(5);
        Bundle extras = new Bundle();
        extras.putInt("satellites", 8);
        l.setExtras(extras);
        int[] tries = {0};
        idleUntil(() -> {
            if (tries[0]++ % 20 == 0) {
                l.setTime(System.currentTimeMillis() + (later += 3600_000));
                l.setElapsedRealtimeNanos(later * 1_000_000);
                shadowOf(BaseApplication.getInstance().getSystemService(LocationManager.class)).simulateLocation(l);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
            return done.getAsBoolean();
        });
    }

    /** A field of the object, read by reflection. */
    public static Object field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
