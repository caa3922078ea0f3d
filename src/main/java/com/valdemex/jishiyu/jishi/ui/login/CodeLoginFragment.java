/*
 * Signs a user in on a login screen, either with a phone number plus a code requested for that
 * number, or through QQ or WEIXIN authorization, and links to password reset, registration and two
 * agreement pages. Every click arrives in onClick. Code requests and code login go to
 * GetTokenPresenter, which reports back through setCaptchaTime and logSucc. The third-party path
 * runs doOauthVerify into authListener, then loginCheck asks the server whether the returned
 * openid is already known; if it is not, authListener_first fetches the profile and opens
 * BindPhoneActivity. The progress dialog, the coordinates and the login presenter all belong to
 * the host LoginActivity captured in onAttach.
 */
package com.valdemex.jishiyu.jishi.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdemex.core.Utils.TLog;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.base.BaseFragment;
import com.valdemex.core.base.WebActivity;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.jishiyu.jishi.R;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CodeLoginFragment extends BaseFragment implements GetTokenPresenter.View {

    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.tvResetPwd)
    TextView tvResetPwd;
    @BindView(R.id.btn_captcha)
    Button mBtnCaptcha;

    @BindView(R.id.cbAgree)
    CheckBox cbAgree;
    @BindView(R.id.tvPrivacy)
    TextView tvPrivacy;
    /**
     * Created in initViews with this fragment as its View, so the countdown and login callbacks
     * come back into setCaptchaTime and logSucc.
     */
    private GetTokenPresenter getTokenPresenter;
    /**
     * Holds the dialog, the longitude and latitude, and the presenter that every login path here
     * uses, so it must be set before any click is handled.
     */
    private LoginActivity loginActivity;
    /**
     * Holds "QQ" or "WEIXIN". It is set on every third-party click, even when the agreement is not
     * yet accepted. loginCheck sends it, and authListener_first branches on it.
     */
    private String mThirdLoginType = "";

    /**
     * Mirrors cbAgree only when a click on the box reaches onClick. It starts false, so the user
     * must tap the box before code login or third-party login proceeds.
     */
    private boolean ischeck = false;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_code_login;
    }

    public static CodeLoginFragment newInstance() {
        return new CodeLoginFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any other host than
        // LoginActivity.
        loginActivity = (LoginActivity) context;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Fills the @BindView fields through CodeLoginFragment_ViewBinding. This must run before
        // the presenter exists, because its callbacks touch mBtnCaptcha.
        ButterKnife.bind(this, rootView);
        getTokenPresenter = new GetTokenPresenter(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @OnClick({R.id.btnLogin, R.id.tvResetPwd, R.id.btn_captcha, R.id.cbAgree, R.id.tvAgree, R.id.tvPrivacy, R.id.btn_login_qq, R.id.btn_login_wechat, R.id.tvTitleButton})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tvResetPwd:
                // Request code 1 is the one onActivityResult checks before logging in with the
                // returned account.
                startActivityForResult(new Intent(context, ResetPasswordActivity.class), 1);
                break;
            case R.id.btn_captcha:
                if (TextUtils.isEmpty(etAccount.getText().toString())) {
                    ToastUtils.showMessage(R.string.account_phone_blank);
                } else {
                    getTokenPresenter.getCaptcha(etAccount.getText().toString());
                }
                break;
            case R.id.btnLogin:
                // The dialog is shown before fastLogin runs. Every early rejection in fastLogin
                // calls logSucc, which hides it again.
                if (loginActivity.dialog != null)
                    loginActivity.dialog.show();
                // The etPassword text is sent as the code token, not as a password.
                getTokenPresenter.fastLogin(ischeck, getActivity(), etAccount.getText().toString(), etPassword.getText().toString(), loginActivity.longitude, loginActivity.latitude);
                break;

            case R.id.cbAgree:
                // Read after the click has toggled the box, so ischeck holds the new state.
                ischeck = cbAgree.isChecked();
                break;
            case R.id.tvAgree:
                startActivity(WebActivity.createIntent(getContext(), "http://jsy.app-one.example/aweb/SystemSet.php?id=1"));
                break;
            case R.id.tvPrivacy:
                startActivity(WebActivity.createIntent(getContext(), "http://jsy.app-two.example/aweb/SystemSet.php?id=16"));
                break;
            case R.id.btn_login_qq:
                mThirdLoginType = "QQ";
                if (!ischeck) {
                    ToastUtils.showMessage(R.string.please_read_and_agree);
                } else {
                // The result arrives in authListener. With the agreement unchecked, only a toast
                // appears and nothing is requested.
                UMShareAPI.get(getActivity()).doOauthVerify(getActivity(), SHARE_MEDIA.QQ, authListener);
                }
                break;
            case R.id.btn_login_wechat:
                mThirdLoginType = "WEIXIN";
                if (!ischeck) {
                    ToastUtils.showMessage(R.string.please_read_and_agree);
                } else {
                    UMShareAPI.get(getActivity()).doOauthVerify(getActivity(), SHARE_MEDIA.WEIXIN, authListener);
                }
                break;
            case R.id.tvTitleButton:
                startActivity(new Intent(context, RegisterActivity.class));
                break;
        }
    }

    // The reset screen hands back the account and its new password: log in with them.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            loginActivity.presenter.login(data.getStringExtra("account"), data.getStringExtra("pwd"), loginActivity.longitude, loginActivity.latitude);
        }
    }

    @Override
    public void setCaptchaTime(int seconds) {
        // The presenter's Handler keeps ticking after the fragment leaves its activity.
        // getResources and getString throw when the fragment is not added, so the tick is dropped
        // instead.
        if (!isAdded()) {
            return;
        }
        // For example, seconds 59 shows "59" followed by the get_captcha_again text on a disabled,
        // greyed button. At 0 the original look, text and clickability come back.
        if (seconds > 0) {
            mBtnCaptcha.setBackgroundDrawable(getResources().getDrawable(R.drawable.box_d));
            mBtnCaptcha.setTextColor(getResources().getColor(R.color.d));
            mBtnCaptcha.setText(seconds + getString(R.string.get_captcha_again));

            mBtnCaptcha.setClickable(false);
        } else {
            mBtnCaptcha.setBackgroundDrawable(getResources().getDrawable(R.drawable.box_recharge));
            mBtnCaptcha.setTextColor(getResources().getColor(R.color.blue));
            mBtnCaptcha.setText(R.string.get_captcha);
            mBtnCaptcha.setClickable(true);
        }
    }

    @Override
    public void logSucc() {
        if (loginActivity.dialog != null && loginActivity.dialog.isShowing()) {
            loginActivity.dialog.dismiss();
        }
    }

    /**
     * onStart shows the dialog. Error and cancel close it with a toast, while completion leaves it
     * open until loginCheck's reply closes it.
     */
    public UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            TLog.e(platform.toSnsPlatform().toString());
            if (loginActivity.dialog != null) {
                loginActivity.dialog.show();
            }
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            loginCheck(data);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(context, "失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
            if (loginActivity.dialog != null && loginActivity.dialog.isShowing()) {
                loginActivity.dialog.dismiss();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(context, "取消了", Toast.LENGTH_LONG).show();
            if (loginActivity.dialog != null && loginActivity.dialog.isShowing()) {
                loginActivity.dialog.dismiss();
            }
        }
    };


    /**
     * Posts the openid as tokenId with the login type. Code 0 means the account is already known,
     * and its info string goes to LoginActivity's presenter. Any other code fetches the platform
     * profile so that a phone number can be bound.
     */
    private void loginCheck(final Map<String, String> map) {
        HashMap<String, String> requestMap = new HashMap<>();
        requestMap.put("service", "User.thirdLoginCheck");
        requestMap.put("tokenId", map.get("openid"));
        requestMap.put("loginType", mThirdLoginType);
        new HttpsClient().post(requestMap, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject response) throws Exception {
                if (loginActivity.dialog != null && loginActivity.dialog.isShowing()) {
                    loginActivity.dialog.dismiss();
                }
                // getInt and getString throw JSONException when a key is absent.
                if (response.getInt("code") == 0) {
                    loginActivity.presenter.loginSucc(response.getString("info"));
                } else {
                    if (mThirdLoginType.equals("WEIXIN")) {
                        UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, authListener_first);
                    } else if (mThirdLoginType.equals("QQ")) {
                        UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), SHARE_MEDIA.QQ, authListener_first);
                    }
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {
                if (loginActivity.dialog != null && loginActivity.dialog.isShowing()) {
                    loginActivity.dialog.dismiss();
                }
            }
        });
    }


    /**
     * After the profile fetch, passes the openid, name, gender and iconurl to BindPhoneActivity.
     * Both branches pass the same arguments, and any other login type opens nothing. Errors and
     * cancellations here give the user no message.
     */
    UMAuthListener authListener_first = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            if (mThirdLoginType.equals("WEIXIN")) {
                BindPhoneActivity.launch(context, mThirdLoginType, map.get("openid"), map.get("name"), map.get("gender"), map.get("iconurl"));
            } else if (mThirdLoginType.equals("QQ")) {
                BindPhoneActivity.launch(context, mThirdLoginType, map.get("openid"), map.get("name"), map.get("gender"), map.get("iconurl"));
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {

        }
    };
}
