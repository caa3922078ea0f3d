/*
 * Collects a phone number, SMS captcha, password and invite code to finish registering an account
 * identified by a login type and token. launch passes the type, token, name, gender and icon as
 * extras, and initView binds the views, reads those extras and attaches a BindPresenterImpl.
 * Button taps hand the typed values and the stored extras to the presenter. The presenter reports
 * back through setCaptchaTime during the countdown and bindSuccess when registration completes,
 * and it is detached in onDestroy.
 */
package com.valdemex.jishiyu.jishi.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valdemex.core.base.BaseActivity;
import com.valdemex.core.http.SysUtils;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.contract.login.BindContract;
import com.valdemex.jishiyu.jishi.presenter.login.BindPresenterImpl;

public class BindPhoneActivity extends BaseActivity implements BindContract.View {
    @BindView(R.id.edt_phone)
    EditText mEdtPhone;
    @BindView(R.id.btn_captcha)
    Button mBtnCaptcha;
    @BindView(R.id.edt_captcha)
    EditText mEdtCaptcha;
    @BindView(R.id.edt_password)
    EditText mEdtPassword;
    @BindView(R.id.edt_invite_code)
    EditText mEdtInviteCode;
    @BindView(R.id.btnCmd)
    Button mBtnCmd;
    @BindView(R.id.tv_test)
    TextView mTvTest;

    private BindPresenterImpl presenter;

    /**
     * Copied from the launch extras in initView and forwarded unchanged to presenter.register; any
     * extra the caller did not supply reads as null.
     */
    private String mType;
    private String mToken;
    private String mName;
    private String mGender;
    private String mIconUrl;

    /**
     * The extra keys written here must match the ones read back in initView.
     */
    public static void launch(Context context, String type, String token, String name, String
            gender, String icon) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("token", token);
        intent.putExtra("name", name);
        intent.putExtra("gender", gender);
        intent.putExtra("icon", icon);
        context.startActivity(intent);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getResouceId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initView() {
        initTitle("完善信息");
        // Binding must happen before any tap reaches onClick, which reads the EditText fields set
        // here.
        ButterKnife.bind(this);
        mType = getIntent().getStringExtra("type");
        mToken = getIntent().getStringExtra("token");
        mName = getIntent().getStringExtra("name");
        mGender = getIntent().getStringExtra("gender");
        mIconUrl = getIntent().getStringExtra("icon");
        // The presenter exists only after initView runs, so onClick and onDestroy depend on
        // initView having been called first.
        presenter = new BindPresenterImpl();
        presenter.attachView(this);
    }

    @Override
    public void setCaptchaTime(int time) {
        if (time > 0) {
            mBtnCaptcha.setBackgroundDrawable(getResources().getDrawable(R.drawable.box_d));
            mBtnCaptcha.setTextColor(getResources().getColor(R.color.d));
            mBtnCaptcha.setText(time + getString(R.string.get_captcha_again));
            mBtnCaptcha.setClickable(false);
        } else {
            // 按钮正常提示
            mBtnCaptcha.setBackgroundDrawable(getResources().getDrawable(R.drawable
                    .box_recharge));
            mBtnCaptcha.setTextColor(getResources().getColor(R.color.blue));
            mBtnCaptcha.setText(R.string.get_captcha);
            mBtnCaptcha.setClickable(true);
        }
    }

    @Override
    public void bindSuccess() {
        // Completion is handed entirely to SysUtils.loginSuccess; this screen does nothing else on
        // success.
        SysUtils.loginSuccess();
    }

    @Override
    public void dismissDialog() {

    }

    @OnClick({R.id.btn_captcha, R.id.btnCmd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCmd:
                // Fields are read at tap time, so an empty box is sent as an empty string together
                // with the stored login extras.
                presenter.register(mType, mToken, mEdtPhone.getText().toString(), mEdtPassword.getText().toString(),
                        mEdtCaptcha.getText().toString(), mEdtInviteCode.getText().toString(), mGender, mName, mIconUrl);
                break;
            case R.id.btn_captcha:
                presenter.getCaptcha(mEdtPhone.getText().toString());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in initView, ending the presenter's attachment when the screen is
        // destroyed.
        presenter.detachView();
    }
}
