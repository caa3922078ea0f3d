/*
 * Registration form. initView finds the fields and attaches this activity to a
 * RegisterPresenterImpl, and one onClick serves both buttons. The captcha button passes only the
 * phone number to getCaptcha. The submit button passes phone, code, password and the agreement
 * box's state to register, and this screen checks none of them itself. The presenter drives the
 * countdown through setCaptchaTime and calls success to close the screen; onDestroy detaches it.
 * ResetPasswordActivity reuses these protected views.
 */
package com.valdemex.jishiyu.jishi.ui.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.valdemex.core.base.BaseActivity;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.contract.login.RegisterContract;
import com.valdemex.jishiyu.jishi.presenter.login.RegisterPresenterImpl;

/**
 * Creates an account from phone, SMS code and password once the agreement is ticked; closes when
 * the server has taken it.
 */
public class RegisterActivity extends BaseActivity implements RegisterContract.View, View.OnClickListener {
    /**
     * Built along with the activity, before initView attaches it. The same instance lives until
     * onDestroy detaches it.
     */
    private final RegisterPresenterImpl presenter = new RegisterPresenterImpl();
    protected EditText edtPhone;
    protected EditText edtCaptcha;
    protected EditText edtPassword;
    protected Button btnCaptcha;
    protected CheckBox cbAgree;

    @Override
    protected int getResouceId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        initTitle("注册");
        edtPhone = findViewById(R.id.edt_phone);
        edtCaptcha = findViewById(R.id.edt_captcha);
        edtPassword = findViewById(R.id.edt_password);
        btnCaptcha = findViewById(R.id.btn_captcha);
        cbAgree = findViewById(R.id.cbAgree);
        presenter.attachView(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initListener() {
        btnCaptcha.setOnClickListener(this);
        findViewById(R.id.btnCmd).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Identity check. Only btnCaptcha and btnCmd get this listener, so any other view reaching
        // here is the submit button.
        if (view == btnCaptcha) {
            presenter.getCaptcha(edtPhone.getText().toString());
        } else {
            presenter.register(edtPhone.getText().toString(), edtCaptcha.getText().toString(), edtPassword.getText().toString(), cbAgree.isChecked());
        }
    }

    @Override
    public void setCaptchaTime(int captchaTime) {
        // The button is enabled only at zero or below. For example, 45 disables it and shows 45
        // followed by the get_captcha_again text, while 0 re-enables it with the get_captcha
        // label.
        btnCaptcha.setEnabled(captchaTime <= 0);
        btnCaptcha.setText(captchaTime > 0 ? captchaTime + getString(R.string.get_captcha_again) : getString(R.string.get_captcha));
    }

    @Override
    public void success() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
