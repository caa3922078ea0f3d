/*
 * Pairs a registration presenter, which requests a captcha and submits mobile, code, password and
 * agreement flag, with a view that gets countdown and success callbacks.
 */
package com.valdemex.jishiyu.jishi.contract.login;

import com.valdemex.jishiyu.jishi.presenter.BasePresenter;

public class RegisterContract {

    public interface View {
        void setCaptchaTime(int captchaTime);

        void success();
    }

    public interface Model {

    }

    public interface Presenter extends BasePresenter<RegisterContract.View> {
        void getCaptcha(String mobile);

        void register(String mobile, String auth, String pwd, boolean agreed);
    }
}
