package com.valdemex.jishiyu.jishi.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.valdemex.core.base.BaseActivity;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.contract.login.ResetPasswordContract;
import com.valdemex.jishiyu.jishi.presenter.login.ResetPasswordPresenterImpl;

/**
 * Sets a new password after an SMS code check, then hands the account and the new password back
 * to the login screen (extras "account", "pwd").
 */
public class ResetPasswordActivity extends BaseActivity implements ResetPasswordContract.View, View.OnClickListener {
    private final ResetPasswordPresenterImpl presenter = new ResetPasswordPresenterImpl();
    private EditText edtPhone;
    private EditText edtCaptcha;
    private EditText edtPassword;
    private Button btnCaptcha;

    @Override
    protected int getResouceId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        initTitle("找回密码");
        edtPhone = findViewById(R.id.edt_phone);
        edtCaptcha = findViewById(R.id.edt_captcha);
        edtPassword = findViewById(R.id.edt_password);
        btnCaptcha = findViewById(R.id.btn_captcha);
        findViewById(R.id.cbAgree).setVisibility(View.GONE);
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
        if (view == btnCaptcha) {
            presenter.getCaptcha(edtPhone.getText().toString());
        } else {
            presenter.reset(edtPhone.getText().toString(), edtCaptcha.getText().toString(), edtPassword.getText().toString());
        }
    }

    @Override
    public void setCaptchaTime(int i) {
        btnCaptcha.setEnabled(i <= 0);
        btnCaptcha.setText(i > 0 ? i + getString(R.string.get_captcha_again) : getString(R.string.get_captcha));
    }

    @Override
    public void finishReset(String account, String pwd) {
        setResult(RESULT_OK, new Intent().putExtra("account", account).putExtra("pwd", pwd));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
