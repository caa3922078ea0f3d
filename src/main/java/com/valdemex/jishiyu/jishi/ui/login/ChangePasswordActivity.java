/*
 * Lets the signed-in user change their password. A click on btnCmd first checks the three fields
 * on the device, then posts a User.changePassword request carrying the stored user id and both
 * passwords as EncryptUtils.md5 digests. The screen closes only when the reply's code field is 0;
 * any other code shows the server's message and leaves the form as typed. The fields are bound in
 * initView, and the click handler reads them.
 */
package com.valdemex.jishiyu.jishi.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdemex.core.Utils.EncryptUtils;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.base.BaseActivity;
import com.valdemex.core.common.Constants;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.jishiyu.jishi.R;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Changes the signed-in user's password: the old one, the new one and its confirmation.
 */
public class ChangePasswordActivity extends BaseActivity {
    @BindView(R.id.etOld)
    EditText etOld;
    @BindView(R.id.etNew)
    EditText etNew;
    @BindView(R.id.etAffirm)
    EditText etAffirm;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, ChangePasswordActivity.class));
    }

    @Override
    protected int getResouceId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initView() {
        initTitle("修改密码");
        // Binds etOld, etNew and etAffirm. They are null until this runs, and the click handler
        // reads all three.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.btnCmd).setOnClickListener(v -> {
            String pwd = etNew.getText().toString();
            // Only the old and new fields are tested for emptiness. A blank confirmation is then
            // caught by the equality check below, because a blank new password has already been
            // rejected here.
            if (TextUtils.isEmpty(etOld.getText().toString()) || TextUtils.isEmpty(pwd)) {
                ToastUtils.showMessage(R.string.password_blank);
            } else if (!pwd.equals(etAffirm.getText().toString())) {
                ToastUtils.showMessage(R.string.password_differ);
            } else {
                HashMap<String, String> map = new HashMap<>();
                map.put("service", "User.changePassword");
                map.put("userId", SharedPref.getString(Constants.USER_ID));
                // Both passwords leave the device as MD5 digests of the field text, never as
                // typed.
                map.put("oldPasswd", EncryptUtils.md5(etOld.getText().toString()));
                map.put("passwd", EncryptUtils.md5(pwd));
                new HttpsClient().post(map, new HttpResponseHandler() {
                    @Override
                    protected void onSuccess(int code, JSONObject data) throws Exception {
                        // data is the parsed reply body. Its own code field decides success, not
                        // the code argument passed to onSuccess.
                        if (data.getInt("code") == 0) {
                            finish();
                        } else {
                            ToastUtils.showMessage(data.getString("message"));
                        }
                    }

                    @Override
                    protected void onFailed(int code, Exception e) {
                    }
                });
            }
        });
    }
}
