package com.valdemex.jishiyu.jishi.contract.login;

import com.valdemex.jishiyu.jishi.presenter.BasePresenter;

public class LoginContract {

    public interface View{
        void logSucc();

        void dismissDialog();
    }

    public interface Model {

    }

    public interface Presenter extends BasePresenter<LoginContract.View> {
        /**
         * Login sends the device's longitude and latitude as doubles alongside the username and
         * password.
         */
        void login(String username, String pwd, double longitude, double latitude);

    }
}
