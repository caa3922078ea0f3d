/*
 * Pairs a password-reset presenter, which requests a captcha and submits phone, code and new
 * password, with a view that gets the countdown and the reset account and password.
 */
package com.valdemex.jishiyu.jishi.contract.login;

import com.valdemex.jishiyu.jishi.presenter.BasePresenter;

public class ResetPasswordContract {

    public interface View {

        void setCaptchaTime(int captchaTime);

        void finishReset(String account, String pwd);
    }

    public interface Model {

    }

    public interface Presenter extends BasePresenter<View> {
        void getCaptcha(String phone);

        void reset(String phone, String auth, String newPwd);
    }
}
