/*
 * Extends the ID card screen into a company certification form: the inherited name, ID number,
 * phone fields, picture grid and upload key are reused, and company name, address, description and
 * service city are added. The inherited save button still checks the name, ID and phone fields
 * before calling this class's save, which then requires a city, a company name and at least one
 * picture before submitting through TeamAuthPresenter.companyAuth. City results from
 * OpenCityActivity are handled here; every other activity result goes to the parent, which passes
 * successful picture picks to the grid. On authSucc the screen closes.
 */
package com.valdemex.auth;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.valdemex.auth.presenter.TeamAuthPresenter;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.mall.ui.address.OpenCityActivity;

import java.util.ArrayList;

/**
 * Company certification: company name, contact person, ID number, phone, address, description,
 * licence pictures and the service city.
 */
public class CompanyAuthActivity extends ShenfenActivity implements TeamAuthPresenter.View {
    private EditText company_name_et, address_et, des_et;
    private TextView cityTV;
    /**
     * Holds the chosen city's id and is sent to the server; the TextView only shows the name.
     * Empty means no city has been chosen, which blocks save.
     */
    private String cityId;

    /**
     * Started without a result request, unlike the parent screen; the outcome is reported through
     * the presenter, and authSucc closes this screen. pic_arr2 travels under PIC_ARR, so the
     * parent's loader fills the grid with it.
     */
    public static void launch(Context context, String companyName, String realname, String idNumber, String phone, String companyAddress,
                              String companyDes, ArrayList<String> pic_arr2, String cityId, String cityName) {
        context.startActivity(new Intent(context, CompanyAuthActivity.class).putExtra("COMPANY_NAME", companyName)
                .putExtra("REAL_NAME", realname).putExtra("ID_NUMBER", idNumber).putExtra("PHONE", phone)
                .putExtra("COMPANY_ADDRESS", companyAddress).putExtra("COMPANY_DES", companyDes)
                .putStringArrayListExtra("PIC_ARR", pic_arr2).putExtra("CITY_ID", cityId).putExtra("CITY_NAME", cityName));
    }

    @Override
    protected int getResouceId() {
        return R.layout.activity_company_auth;
    }

    @Override
    protected void initView() {
        // The parent's initView must run first: it finds and fills leader_et, id_num_et and
        // phone_et, which the company submit reads, so the company layout must contain those ids
        // too.
        super.initView();
        initCustomTitle("企业认证");
        company_name_et = findViewById(R.id.company_name_et);
        address_et = findViewById(R.id.address_et);
        des_et = findViewById(R.id.des_et);
        cityTV = findViewById(R.id.city);
        company_name_et.setText(getIntent().getStringExtra("COMPANY_NAME"));
        address_et.setText(getIntent().getStringExtra("COMPANY_ADDRESS"));
        des_et.setText(getIntent().getStringExtra("COMPANY_DES"));
        cityTV.setText(getIntent().getStringExtra("CITY_NAME"));
        // Both the city id and the name come from the extras, so an existing certification reopens
        // with its city already set.
        cityId = getIntent().getStringExtra("CITY_ID");
        findViewById(R.id.city_rl).setOnClickListener(v -> OpenCityActivity.launch(this, 0));
    }

    @Override
    protected void save() {
        // The checks run in a fixed order and stop at the first failure: city, then company name,
        // then at least one picture. This replaces the parent's rule of two ID photos.
        if (TextUtils.isEmpty(cityId)) {
            ToastUtils.showMessage("服务城市不能为空");
        } else if (TextUtils.isEmpty(company_name_et.getText())) {
            ToastUtils.showMessage("企业名称不能为空");
        } else if (adapter.getAllList().isEmpty()) {
            ToastUtils.showMessage("请上传营业执照");
        } else {
            // The grid's URLs are joined with commas, so ["u1","u2"] is sent as "u1,u2"; key is
            // the parent's upload key, the same one the pictures were uploaded under.
            new TeamAuthPresenter(this).companyAuth(SharedPref.getString("userId"), text(company_name_et), text(leader_et), text(id_num_et),
                    text(phone_et), text(address_et), text(des_et), key, TextUtils.join(",", adapter.getAllList()), cityId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful city pick is caught here; a cancelled pick also falls through to the
        // parent, which ignores it because it forwards only RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == OpenCityActivity.SELE_CITY) {
            cityId = data.getStringExtra("SELE_CITY_ID");
            cityTV.setText(data.getStringExtra("SELE_CITY"));
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void authSucc() {
        finish();
    }
}
