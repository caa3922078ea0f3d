/*
 * Charge-record screen that hosts a FundDetailFragment, created with argument 3, inside the
 * root_ll container. The activity itself only binds views and sets the title.
 */
package com.valdemex.jishiyu.jishi.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdemex.core.base.BaseFragmentActivity;
import com.valdemex.jishiyu.jishi.R;

public class ChargeRecordActivity extends BaseFragmentActivity {
    @BindView(R.id.root_ll)
    LinearLayout root_ll;

    @Override
    protected int getResouceId() {
        return R.layout.activity_charge_record;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        initCustomTitle("充值记录");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The fragment is added, not replaced, into root_ll. commit schedules the transaction
        // rather than running it at once.
        FundDetailFragment fundDetailFragment = FundDetailFragment.newInstance(3);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.root_ll, fundDetailFragment);
        transaction.commit();
    }

    @Override
    protected void initListener() {

    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, ChargeRecordActivity.class));
    }
}
