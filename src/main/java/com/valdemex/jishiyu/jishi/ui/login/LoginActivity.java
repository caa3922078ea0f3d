/*
 * Hosts the login flow. initView creates the progress dialog and the LoginPresenterImpl, attaches
 * this activity as the presenter's view and puts CodeLoginFragment into fl_login. initData then
 * copies the last GPS fix into longitude and latitude. These public fields are the state the
 * fragment reads. Both view callbacks, logSucc and dismissDialog, only dismiss the dialog.
 */
package com.valdemex.jishiyu.jishi.ui.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import com.valdemex.core.base.BaseFragmentActivity;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.contract.login.LoginContract;
import com.valdemex.jishiyu.jishi.presenter.login.LoginPresenterImpl;

/**
 * Hosts CodeLoginFragment, which reads the progress dialog, the device's last position and the
 * presenter from here.
 */
public class LoginActivity extends BaseFragmentActivity implements LoginContract.View {
    /**
     * Created in initView; each presenter callback dismisses it.
     */
    public ProgressDialog dialog;
    public double longitude;
    public double latitude;
    public LoginPresenterImpl presenter;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected int getResouceId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        dialog = new ProgressDialog(this);
        presenter = new LoginPresenterImpl(this);
        presenter.attachView(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_login, CodeLoginFragment.newInstance()).commit();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        try {
            // getLastKnownLocation returns a cached fix without asking for a new one. It is null
            // when the GPS provider has none, and then both coordinates keep their default of 0.
            Location location = ((LocationManager) getSystemService(LOCATION_SERVICE)).getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location != null) {
                longitude = location.getLongitude();
                latitude = location.getLatitude();
            }
        } catch (SecurityException e) {
            // No location permission: the login sends 0, 0.
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void logSucc() {
        dialog.dismiss();
    }

    @Override
    public void dismissDialog() {
        dialog.dismiss();
    }
}
