/*
 * Merchant application screen: on start it asks StoreInPresenter for banner ads and fills the top
 * carousel when the presenter calls back through getBannerSucc. The submit button reads the four
 * text fields and checks each one, then the agreement checkbox, and only then passes the values to
 * presenter.apply; applySucc closes the screen. The licence link opens a web page whose address
 * comes from the stored system setting join_url. The activity creates the presenter and also
 * receives its callbacks as its View.
 */
package com.valdemex.jishiyu.jishi.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.base.BaseActivity;
import com.valdemex.core.base.WebActivity;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.bean.TopAdsBean;
import com.valdemex.jishiyu.jishi.presenter.StoreInPresenter;
import com.valdemex.jishiyu.jishi.ui.banner.BannerImageHolder;

import java.util.List;

public class StoreInActivity extends BaseActivity implements StoreInPresenter.View {
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.store_name_et)
    EditText store_name_et;
    @BindView(R.id.main_p_et)
    EditText main_p_et;
    @BindView(R.id.name_et)
    EditText name_et;
    @BindView(R.id.phone_et)
    EditText phone_et;
    @BindView(R.id.cb)
    CheckBox cb;

    private StoreInPresenter presenter;

    @Override
    protected int getResouceId() {
        return R.layout.activity_store_in;
    }

    @Override
    protected void initView() {
        // Binding must come before the presenter request so that convenientBanner is already set
        // when getBannerSucc arrives.
        ButterKnife.bind(this);
        presenter = new StoreInPresenter(this);
        presenter.getBanner(14);
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, StoreInActivity.class));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.licence, R.id.submit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.licence:
                WebActivity.launch(StoreInActivity.this, SharedPref.getSysString("join_url"));
                break;
            case R.id.submit:
                String name = store_name_et.getText().toString();
                String mainProject = main_p_et.getText().toString();
                String contactName = name_et.getText().toString();
                String phone = phone_et.getText().toString();
                // Checks run in field order and stop at the first failure, so one tap shows only
                // one prompt. isEmpty does not trim, so a field holding only spaces passes.
                if (name.isEmpty()) {
                    ToastUtils.showMessage("请输入商户名称");
                    return;
                }
                if (mainProject.isEmpty()) {
                    ToastUtils.showMessage("请输入主营项目");
                    return;
                }
                if (contactName.isEmpty()) {
                    ToastUtils.showMessage("请输入联系人");
                    return;
                }
                if (phone.isEmpty()) {
                    ToastUtils.showMessage("请输入联系电话");
                    return;
                }
                // The agreement box is tested only after all four fields are non-empty.
                if (!cb.isChecked()) {
                    ToastUtils.showMessage("请阅读并同意协议");
                    return;
                }
                // This line is reached only when every check passed. The screen stays open until
                // the presenter calls applySucc.
                presenter.apply(name, mainProject, contactName, phone);
                break;
        }
    }

    @Override
    public void getBannerSucc(List<TopAdsBean> banners) {
        setTopBanner(banners);
    }

    @Override
    public void applySucc() {
        finish();
    }

    /**
     * Each page gets a BannerImageHolder built on the item_banner_iv layout, and the two drawables
     * serve as the page indicator images.
     */
    private void setTopBanner(List<TopAdsBean> imgList) {
        convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new BannerImageHolder(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_banner_iv;
            }
        }, imgList).setPageIndicator(new int[]{R.drawable.cb_i, R.drawable.cb_s});
    }
}
