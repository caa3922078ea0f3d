/*
 * Launches SplashActivity under Robolectric with native graphics and takes whatever screen it
 * settles on. It waits until the config reply has stored a service phone number, runs the main
 * looper for two more seconds, and switches to the next started activity if there is one. It then
 * prints the visible texts of that screen's view tree, names any activity started on top of it,
 * and renders its decor view into target/start.png.
 */
package com.valdemex;

import static com.valdemex.ServerRule.idleUntil;
import static com.valdemex.ServerRule.next;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.base.BaseApplication;
import com.valdemex.core.common.Constants;
import com.valdemex.jishiyu.jishi.ui.login.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start, as the host does it: the server stand-in on this machine, the launcher under
 * Robolectric; prints the texts of the screen that opens and writes it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void start() throws Exception {
        Activity shown = ServerRule.start(SplashActivity.class);
        // The splash is treated as settled only once a non-empty service_tel sits in SharedPref,
        // so the config request has come back and been stored.
        idleUntil(() -> !SharedPref.getSysString(Constants.service_tel).isEmpty());
        // Two seconds of main-looper time let work the splash posted with a delay run before the
        // check below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // peek leaves the intent queued, so next can still take it and build that screen.
        if (shadowOf(BaseApplication.getInstance()).peekNextStartedActivity() != null) {
            shown = next(Activity.class);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        View root = shown.getWindow().getDecorView();
        System.out.println("Screen " + shown.getClass().getSimpleName() + ":");
        print(root);
        // This is checked after printing, so a screen started by the shown one is only named here,
        // not printed.
        Intent top = shadowOf(BaseApplication.getInstance()).peekNextStartedActivity();
        if (top != null) System.out.println("On top of it opens: " + top.getComponent().getClassName());
        // Math.max keeps the bitmap at least 1×1, because createBitmap throws on a zero width or
        // height when the view was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream throws if the target directory does not exist; try-with-resources
        // closes the stream either way.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View v) {
        // A hidden or gone view ends the walk, so nothing beneath a hidden container is printed.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            System.out.println("  " + ((TextView) v).getText());
        // Recursion goes depth-first in child order, so texts print in the tree's order, each
        // indented by two spaces.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
    }
}
