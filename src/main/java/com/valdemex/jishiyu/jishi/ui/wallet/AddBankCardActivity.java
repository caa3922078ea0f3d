/*
 * On submit, passes the account form to AddBankCardPresenter.addBank with each field trimmed,
 * making a new presenter for each tap. The screen closes when addSucc is called.
 */
package com.valdemex.jishiyu.jishi.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.valdemex.core.base.BaseActivity;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.presenter.AddBankCardPresenter;

/**
 * Adds a payout account: WeChat, Alipay or bank card (ctype 1, 2, 3 in the order of the radios).
 */
public class AddBankCardActivity extends BaseActivity implements AddBankCardPresenter.View {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, AddBankCardActivity.class));
    }

    @Override
    protected int getResouceId() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    protected void initView() {
        initCustomTitle("添加账户");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initListener() {
        RadioGroup rg = findViewById(R.id.ctype_rg);
        // The ctype is the checked radio's index in the group plus one, sent as a string; for
        // example, the third radio gives "3".
        findViewById(R.id.submit_btn).setOnClickListener(v -> new AddBankCardPresenter(this).addBank(text(R.id.bank_name_et),
                text(R.id.card_num_et), text(R.id.real_name_et), text(R.id.id_num_et),
                rg.indexOfChild(findViewById(rg.getCheckedRadioButtonId())) + 1 + ""));
    }

    /**
     * Reads an EditText by id and trims leading and trailing whitespace.
     */
    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    @Override
    public void addSucc() {
        finish();
    }
}
