/*
 * Groups the view, model and presenter interfaces for binding an account: the presenter requests a
 * captcha and submits registration details, and the view gets success, countdown and dialog
 * callbacks.
 */
package com.valdemex.jishiyu.jishi.contract.login;

import com.valdemex.jishiyu.jishi.presenter.BasePresenter;

public class BindContract {

    public interface View {
        void bindSuccess();

        void setCaptchaTime(int captchaTime);

        void dismissDialog();

    }

    public interface Model {

    }

    public interface Presenter extends BasePresenter<View> {
        void getCaptcha(String mobile);

        void register(String type, String openId, String phone, String pswFirst, String captcha, String invitationCode, String gender, String nickName, String iconUrl);
    }
}
