/*
 * Withdrawal screen. The accounts list is reloaded from BankCardListPresenter each time the screen
 * resumes, and getListSucc puts it in the adapter. A tap stores that account in card and shows it;
 * a long press asks for confirmation, then calls listPresenter.delete, whose answer arrives in
 * delete and removes the row. Submit needs a chosen card and sends the amount text with the card's
 * fields to TixianPresenter; tixianSucc closes the screen.
 */
package com.valdemex.jishiyu.jishi.ui.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.adpater.OnItemClickListener;
import com.valdemex.core.base.BaseActivity;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.model.BankCardBean;
import com.valdemex.jishiyu.jishi.presenter.BankCardListPresenter;
import com.valdemex.jishiyu.jishi.presenter.TixianPresenter;
import com.valdemex.jishiyu.jishi.ui.adapter.BankCardAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Withdraw: the amount and the payout account, chosen from the user's accounts (tap chooses, long
 * press deletes); accounts are added on AddBankCardActivity.
 */
public class TixianActivity extends BaseActivity implements TixianPresenter.View, BankCardListPresenter.View {
    private EditText amount_et;
    private TextView card_tv;
    private BankCardAdapter adapter;
    private BankCardListPresenter listPresenter;
    /**
     * The chosen account is null until a row is tapped, and again after that account is deleted.
     */
    private BankCardBean card;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, TixianActivity.class));
    }

    @Override
    protected int getResouceId() {
        return R.layout.activity_tixian;
    }

    @Override
    protected void initView() {
        initCustomTitle("提现");
        amount_et = findViewById(R.id.amount_et);
        card_tv = findViewById(R.id.card_tv);
        RecyclerView rv = findViewById(R.id.rv);
        adapter = new BankCardAdapter(this, R.layout.item_bank_card, new ArrayList<>());
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        listPresenter = new BankCardListPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new OnItemClickListener<BankCardBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, BankCardBean data, int position) {
                card = data;
                card_tv.setText("提现到：" + data.getBankName() + " " + data.getCardNum());
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, BankCardBean data, int position) {
                // Deletion runs only on the positive button. The account id goes to the presenter,
                // and the position is kept for the delete callback.
                new AlertDialog.Builder(context).setMessage("删除该账户？")
                        .setPositiveButton("删除", (d, w) -> listPresenter.delete(data.getId(), position))
                        .setNegativeButton("取消", null).show();
                return true;
            }
        });
        findViewById(R.id.add_btn).setOnClickListener(v -> AddBankCardActivity.launch(this));
        findViewById(R.id.submit_btn).setOnClickListener(v -> {
            // Without a chosen account nothing is sent; only a toast asks for one.
            if (card == null) {
                ToastUtils.showMessage("请选择提现账户");
                return;
            }
            // The amount text is passed as typed.
            new TixianPresenter(this).tixian(amount_et.getText().toString(), card.getCardNum(), card.getRealName(), card.getBankName(), card.getCtype());
        });
    }

    /** Reloads the accounts each time the screen shows, e.g. after one was added. */
    @Override
    protected void onResume() {
        super.onResume();
        listPresenter.getList();
    }

    @Override
    public void getListSucc(List<BankCardBean> list) {
        adapter.setDatas(list);
    }

    @Override
    public void delete(int pos) {
        // Compares by reference. It clears the chosen account and its label when the deleted row
        // is the very object last tapped, and it does so before the row is removed and the index
        // stops pointing at it.
        if (adapter.getItem(pos) == card) {
            card = null;
            card_tv.setText("");
        }
        adapter.remove(pos);
    }

    @Override
    public void tixianSucc() {
        finish();
    }
}
