/*
 * Posts through HttpsClient to the ApiServer of ServerRule and records the handler callbacks, in
 * order, in calls, keeping the success payload in data. post blocks until finish is recorded, so
 * each assertion sees the whole sequence. The tests cover a config call, a request refused for a
 * wrong stored secret, and which fields reach the server.
 */
package com.valdemex.core.http;

import static com.valdemex.ServerRule.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valdemex.ServerRule;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.common.Constants;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class HttpsClientTest {
    @Rule
    public ServerRule server = new ServerRule();
    private final List<String> calls = new ArrayList<>();
    private JSONObject data;

    private void post(String... kv) throws Exception {
        HashMap<String, String> map = new HashMap<>();
        // Arguments are key, value pairs; an odd count throws ArrayIndexOutOfBoundsException on
        // the last key.
        for (int i = 0; i < kv.length; i += 2) map.put(kv[i], kv[i + 1]);
        new HttpsClient().post(map, new HttpResponseHandler() {
            protected void onStart() {
                calls.add("start");
            }

            protected void onSuccess(int code, JSONObject d) {
                calls.add("success");
                data = d;
            }

            protected void onFailed(int code, Exception e) {
                calls.add("failed");
            }

            protected void onFinish() {
                calls.add("finish");
            }
        });
        // finish is the last callback, so waiting for it means success or failed has already run.
        idleUntil(() -> calls.contains("finish"));
    }

    @Test
    public void signedPostGetsServerData() throws Exception {
        post("service", "App.getInitConfig");
        assertEquals(List.of("start", "success", "finish"), calls);
        assertEquals(server.api.url() + "page/help", data.getJSONObject("list").getString("help_url"));
    }

    @Test
    public void wrongSecretIsRefusedAndLogsOut() throws Exception {
        server.login();
        SharedPref.putString(ApiConstants.Api.SECRET, "not-the-secret");
        post("service", "User.getBaseInfo", "userId", "1");
        // On refusal neither success nor failed fires, only start and finish.
        assertEquals(List.of("start", "finish"), calls);
        assertEquals(1, server.api.refused);
        // The refused reply also clears the stored user id, which logs the user out.
        assertEquals("", SharedPref.getString(Constants.USER_ID));
    }

    @Test
    public void signCoversSortedNonEmptyFieldsAndSecretIsNotSent() throws Exception {
        server.login();
        server.api.add("Test.echo", r -> ApiServer.ok("fields", r.p));
        // Test.echo answers with the fields it got; the empty area must not be sent, while the
        // client adds mechanicId and time itself.
        post("service", "Test.echo", "userId", "1", "Zone", "z", "area", "");
        assertEquals(0, server.api.refused);
        JSONObject fields = data.getJSONObject("fields");
        assertTrue(fields.has("Zone") && fields.has("mechanicId") && fields.has("time"));
        // The secret signs the request but never travels as a field.
        assertFalse(fields.has("area") || fields.has("secret"));
    }
}
