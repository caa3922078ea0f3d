/*
 * Builds WebActivity from its createIntent factory with a URL and a title extra, runs the full
 * lifecycle, and checks that the WebView's last loaded URL is the given one and that the title
 * view shows the extra.
 */
package com.valdemex.core.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.valdemex.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    @Test
    public void opensTheGivenUrl() {
        // setup() runs create, start and resume, so the load and the title are in place before the
        // assertions read them.
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                WebActivity.createIntent(RuntimeEnvironment.getApplication(), "http://127.0.0.1/page/help")
                        .putExtra("title", "帮助中心")).setup().get();
        WebView view = web.findViewById(R.id.web_view);
        assertEquals("http://127.0.0.1/page/help", shadowOf(view).getLastLoadedUrl());
        assertEquals("帮助中心", ((TextView) web.findViewById(R.id.title_tv)).getText().toString());
    }
}
