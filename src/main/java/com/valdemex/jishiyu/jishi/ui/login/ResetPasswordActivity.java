package com.valdemex.jishiyu.jishi.ui.login;

import android.content.Intent;
import android.view.View;

import com.valdemex.jishiyu.jishi.contract.login.ResetPasswordContract;
import com.valdemex.jishiyu.jishi.presenter.login.ResetPasswordPresenterImpl;

/**
 * The register form without the agreement: sets a new password after an SMS code check, then hands
 * the account and the new password back to the login screen (extras "account", "pwd").
 */
public class ResetPasswordActivity extends RegisterActivity implements ResetPasswordContract.View {
    private final ResetPasswordPresenterImpl presenter = new ResetPasswordPresenterImpl();

    @Override
    protected void initView() {
        super.initView();
        initTitle("找回密码");
        cbAgree.setVisibility(View.GONE);
        presenter.attachView(this);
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
