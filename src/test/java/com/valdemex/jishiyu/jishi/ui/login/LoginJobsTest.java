/*
 * Drives the login, registration, password and logout screens under Robolectric against the
 * ApiServer held by ServerRule. Each test checks both what the screens show and what the server's
 * JSON data and SharedPref hold afterwards. setUp starts a fresh LoginActivity before every test,
 * and the statically imported ServerRule helpers fill and tap views and wait on the main looper.
 * code() requests an SMS code and reads it back from the server's smsCodes map, so any flow
 * needing a valid code calls it before filling the code field. loggedIn() is the shared success
 * check used by every login path.
 */
package com.valdemex.jishiyu.jishi.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static com.valdemex.ServerRule.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.umeng.socialize.UMShareAPI;
import com.valdemex.ServerRule;
import com.valdemex.core.Utils.EncryptUtils;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.base.BaseApplication;
import com.valdemex.core.common.Constants;
import com.valdemex.core.http.ApiConstants;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.ui.main.MainActivity;
import com.valdemex.jishiyu.jishi.ui.settings.SettingActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Map;

import server.ApiServer;

/** Login and the account against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * PHONE has a user record on the server from the start, since tests read and edit user(PHONE)
     * without creating it. NEW and OTHER are expected to get an account only by registering or
     * binding; bindScreenClosedBeforeReplies waits for user(NEW) to become non-null.
     */
    private static final String PHONE = "13800000001", NEW = "13900000002", OTHER = "13900000003";
    @Rule
    public ServerRule server = new ServerRule();
    /**
     * Used to resolve string resources for expected texts, and through shadowOf(app) to inspect
     * which activity was started next.
     */
    private final BaseApplication app = BaseApplication.getInstance();
    private LoginActivity login;

    @Before
    public void setUp() {
        // Every test gets this running login screen, even tests that then start other screens on
        // their own.
        login = start(LoginActivity.class);
    }

    /** Asks for an SMS code on screen a; returns the code the gateway stand-in sent once the countdown shows. */
    private String code(Activity a, int phoneId, String mobile) throws Exception {
        // fill takes a view id and value, here the phone field of whichever screen asks; the same
        // helper serves the login, bind, register and reset screens.
        fill(a, phoneId, mobile);
        tap(a, R.id.btn_captcha);
        // The button shows "59" plus the again-text only once the request has succeeded and the
        // countdown has started. Waiting for it ensures the server has stored the code before
        // smsCodes is read.
        idleUntil(() -> text(a, R.id.btn_captcha).equals("59" + app.getString(R.string.get_captcha_again)));
        // The server keys smsCodes by mobile, so the code returned is the one sent to this exact
        // number.
        return server.api.data.getAsJsonObject("smsCodes").get(mobile).getAsString();
    }

    private JsonObject user(String mobile) {
        // Returns null when no user has this mobile. Tests also add properties to the returned
        // object to seed the server, as in knownQqUserLogsIn.
        return ApiServer.find(server.api.arr("users"), "mobile", mobile);
    }

    /** The account of mobile is stored with its secret and the main screen opens. */
    private void loggedIn(String mobile) throws Exception {
        // The user id is stored asynchronously after the login reply, so the checks below wait
        // until it is non-empty.
        idleUntil(() -> !SharedPref.getString(Constants.USER_ID).isEmpty());
        assertEquals(user(mobile).get("userId").getAsString(), SharedPref.getString(Constants.USER_ID));
        // The stored secret must equal the server's, because later requests are judged against it
        // (see expiredSessionGoesBackToLogin).
        assertEquals(user(mobile).get("secret").getAsString(), SharedPref.getString(ApiConstants.Api.SECRET));
        opened(MainActivity.class);
    }

    /** The launcher stores the server's config as BaseSysUtils does, then opens the main screen. */
    @Test
    public void splashStoresConfigAndOpensMain() throws Exception {
        start(SplashActivity.class);
        // A stored work distance of 1000 is the sign that the config reply has been saved; only
        // then are the other config values read.
        idleUntil(() -> SharedPref.getSysInt(Constants.WORK_DISTANCE) == 1000);
        // Both values are joined into one string, so a single assert reports the tel and help URL
        // together; the help URL is built from the server's base URL.
        assertEquals("4000000000 " + server.api.url() + "page/help", SharedPref.getSysString(Constants.service_tel) + " " + SharedPref.getSysString(Constants.HELP_URL));
        // Advances the looper clock two seconds so the splash screen's delayed step can run and
        // start the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        opened(MainActivity.class);
    }

    /** A wrong code is refused by the server; the right one logs in. */
    @Test
    public void codeLogin() throws Exception {
        String code = code(login, R.id.etAccount, PHONE);
        // Picks a code guaranteed to differ from the real one. If the server sent "000000",
        // "111111" is typed; otherwise "000000" is typed.
        fill(login, R.id.etPassword, code.equals("000000") ? "111111" : "000000");
        // Without the agreement ticked, the login button stops before any request (see
        // emptyPhoneOrUntickedAgreementStops).
        tap(login, R.id.cbAgree);
        tap(login, R.id.btnLogin);
        toast("验证码错误");
        // After the refusal nothing is stored and the progress dialog is closed, so the second
        // attempt below starts clean.
        assertEquals("", SharedPref.getString(Constants.USER_ID));
        assertFalse(login.dialog.isShowing());
        fill(login, R.id.etPassword, code);
        tap(login, R.id.btnLogin);
        loggedIn(PHONE);
    }

    @Test
    public void emptyPhoneOrUntickedAgreementStops() throws Exception {
        // The code button is tapped with the phone field still empty, so it must stop with the
        // blank-phone toast.
        tap(login, R.id.btn_captcha);
        toast(app.getString(R.string.account_phone_blank));
        // fill takes id/value pairs, so one call sets both the phone and password fields.
        fill(login, R.id.etAccount, PHONE, R.id.etPassword, "123456");
        tap(login, R.id.btnLogin);
        toast(app.getString(R.string.please_read_and_agree));
        assertFalse(login.dialog.isShowing());
        // Neither stop starts any screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void knownQqUserLogsIn() throws Exception {
        // Gives the seeded account a QQ openid; UMShareAPI.setUser makes the social login report
        // that same openid, so the server finds the account.
        user(PHONE).addProperty("openid_QQ", "qq-1");
        UMShareAPI.setUser(Map.of("openid", "qq-1"));
        tap(login, R.id.cbAgree);
        tap(login, R.id.btn_login_qq);
        loggedIn(PHONE);
    }

    @Test
    public void newWechatUserBindsPhone() throws Exception {
        // This WeChat openid belongs to no user, so the server cannot log in and the app opens the
        // bind screen with the profile data.
        UMShareAPI.setUser(Map.of("openid", "wx-9", "name", "小王", "gender", "男", "iconurl", "http://img/a.png"));
        tap(login, R.id.cbAgree);
        tap(login, R.id.btn_login_wechat);
        // The bind screen starts only after the server's reply, so the test waits for a started
        // activity before taking it.
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        BindPhoneActivity bind = next(BindPhoneActivity.class);
        // The server checks the code against the number it was sent to.
        fill(bind, R.id.edt_captcha, code(bind, R.id.edt_phone, NEW), R.id.edt_password, "pw1", R.id.edt_invite_code, "INV1", R.id.edt_phone, OTHER);
        // The code was sent to NEW but the phone field now holds OTHER, so the server refuses the
        // pair.
        tap(bind, R.id.btnCmd);
        toast("验证码错误");
        // The refused bind creates no account for OTHER.
        assertNull(user(OTHER));
        fill(bind, R.id.edt_phone, NEW);
        tap(bind, R.id.btnCmd);
        loggedIn(NEW);
        // The new account carries the social openid and nickname from the profile. The password is
        // stored as the MD5 of what was typed.
        assertEquals("wx-9", user(NEW).get("openid_WEIXIN").getAsString());
        assertEquals("小王", user(NEW).get("nickname").getAsString());
        assertEquals(EncryptUtils.md5("pw1"), user(NEW).get("password").getAsString());
    }

    /** Replies that come after the bind screen is closed change nothing on it. */
    @Test
    public void bindScreenClosedBeforeReplies() throws Exception {
        // The bind screen is built directly with the type and token extras, so the test owns its
        // controller and can destroy it.
        Intent wechat = new Intent(app, BindPhoneActivity.class).putExtra("type", "WEIXIN").putExtra("token", "wx-9");
        ActivityController<BindPhoneActivity> closed = Robolectric.buildActivity(BindPhoneActivity.class, wechat).setup();
        fill(closed.get(), R.id.edt_phone, NEW);
        idle();
        // The code request is sent and the screen destroyed at once; the wait below holds until
        // the server has stored the code, so the reply arrives on a destroyed screen.
        closed.get().findViewById(R.id.btn_captcha).performClick();
        closed.destroy();
        idleUntil(() -> server.api.data.getAsJsonObject("smsCodes").has(NEW));
        // A second bind screen uses the code already stored, submits and is destroyed before the
        // reply. The account must still be created on the server.
        closed = Robolectric.buildActivity(BindPhoneActivity.class, wechat).setup();
        fill(closed.get(), R.id.edt_phone, NEW, R.id.edt_captcha, server.api.data.getAsJsonObject("smsCodes").get(NEW).getAsString(), R.id.edt_password, "pw1");
        idle();
        closed.get().findViewById(R.id.btnCmd).performClick();
        closed.destroy();
        idleUntil(() -> user(NEW) != null);
    }

    @Test
    public void register() throws Exception {
        // The title button of the login screen opens registration.
        tap(login, R.id.tvTitleButton);
        RegisterActivity register = next(RegisterActivity.class);
        fill(register, R.id.edt_captcha, code(register, R.id.edt_phone, NEW), R.id.edt_password, "pw2");
        tap(register, R.id.cbAgree);
        tap(register, R.id.btnCmd);
        // The register screen finishes itself on success, which is the signal that the server
        // accepted the request.
        idleUntil(register::isFinishing);
        assertEquals(EncryptUtils.md5("pw2"), user(NEW).get("password").getAsString());
    }

    /** The reset screen hands the new password back; the login screen logs in with it (User.login). */
    @Test
    public void resetPasswordThenPasswordLogin() throws Exception {
        tap(login, R.id.tvResetPwd);
        ResetPasswordActivity reset = next(ResetPasswordActivity.class);
        fill(reset, R.id.edt_captcha, code(reset, R.id.edt_phone, PHONE), R.id.edt_password, "654321");
        tap(reset, R.id.btnCmd);
        idleUntil(reset::isFinishing);
        assertEquals(EncryptUtils.md5("654321"), user(PHONE).get("password").getAsString());
        // The login screen receives the reset screen's result code and data as it would on return,
        // and logs in with the new password they carry.
        shadowOf(login).receiveResult(reset.getIntent(), shadowOf(reset).getResultCode(), shadowOf(reset).getResultIntent());
        loggedIn(PHONE);
    }

    @Test
    public void changePasswordFromSettings() throws Exception {
        // Logs in the account for PHONE. Its seeded password is the "123456" typed as old password
        // below, which the server must accept.
        server.login();
        tap(start(SettingActivity.class), R.id.tv_change_password);
        ChangePasswordActivity change = next(ChangePasswordActivity.class);
        fill(change, R.id.etOld, "123456", R.id.etNew, "abc123", R.id.etAffirm, "abc123");
        tap(change, R.id.btnCmd);
        idleUntil(change::isFinishing);
        assertEquals(EncryptUtils.md5("abc123"), user(PHONE).get("password").getAsString());
    }

    @Test
    public void logoutFromSettings() throws Exception {
        // server.login() returns the logged-in user record, so the secret read here is the one the
        // app holds.
        String secret = server.login().get("secret").getAsString();
        tap(start(SettingActivity.class), R.id.tv_logout);
        idleUntil(() -> SharedPref.getString(Constants.USER_ID).isEmpty());
        opened(SplashActivity.class);
        // Logging out renews the secret on the server, so the old one no longer matches.
        assertNotEquals(secret, user(PHONE).get("secret").getAsString());
    }

    /** The session ended elsewhere: the server answers 401 and the app goes back to login. */
    @Test
    public void expiredSessionGoesBackToLogin() throws Exception {
        // Replacing the server-side secret makes the app's stored secret stale, so the next
        // request, here the logout, is answered with 401.
        server.login().addProperty("secret", "renewed-elsewhere");
        tap(start(SettingActivity.class), R.id.tv_logout);
        idleUntil(() -> SharedPref.getString(Constants.USER_ID).isEmpty());
        toast("您的登录信息已过期！");
        opened(LoginActivity.class);
    }
}
