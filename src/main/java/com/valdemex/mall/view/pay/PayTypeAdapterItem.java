/*
 * Renders one row of the payment chooser: icon, name, a tip keyed by the payment code, and a check
 * image showing whether the row is chosen. The balance row changes with its enabled state:
 * enabled, it shows the balance and the check image; disabled, it shows a shortfall tip in another
 * color and a recharge button in place of the check. Taps on the row reach the dialog's listener
 * only for enabled items.
 */
package com.valdemex.mall.view.pay;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.valdemex.core.tbase.BaseAdapterItem;
import com.valdemex.core.tbase.base.OnItemSimpleClickListener;
import com.valdemex.mall.R;
import com.valdemex.mall.ui.RechargeActivity2;

public class PayTypeAdapterItem extends BaseAdapterItem<ItemPayType> {
    @BindView(R.id.ivPic)
    ImageView ivPic;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.vFore)
    View vFore;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.cb)
    ImageView cb;
    @BindView(R.id.go_to_charge)
    Button go_to_charge;
    private OnItemSimpleClickListener listener;

    public PayTypeAdapterItem(OnItemSimpleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_pay_type;
    }

    @Override
    public void handleData(ItemPayType curItem, int position) {
        ivPic.setImageResource(curItem.getPicResId());
        tvName.setText(curItem.getName());
        // Codes other than these three leave the tip text as it was.
        switch (curItem.getCode()) {
            case PayTypeDialog.PAY_TYPE_ALIPAY:
                tip.setText("推荐支付宝用户使用");
                break;
            case PayTypeDialog.PAY_TYPE_WXPAY:
                tip.setText("推荐微信用户使用");
                break;
            // 余额
            case "balance":
                // The dialog enables the balance row only when the balance exceeds the fee.
                if (curItem.isEnable()) {
                    tip.setText("当前余额：" + curItem.getBalance());
                    tip.setTextColor(ContextCompat.getColor(context,R.color.d));
                    go_to_charge.setVisibility(View.GONE);
                    cb.setVisibility(View.VISIBLE);
                } else {
                    tip.setText("当前余额不足：" + curItem.getBalance());
                    tip.setTextColor(ContextCompat.getColor(context,R.color.r));
                    go_to_charge.setVisibility(View.VISIBLE);
                    cb.setVisibility(View.GONE);
                    // The recharge button opens the recharge screen; it is visible only on a
                    // disabled balance row.
                    go_to_charge.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RechargeActivity2.launch(context);
                        }
                    });
                }
                break;
        }
        // Only enabled rows get a check image: gc for the chosen row, icon_check for the others.
        if (curItem.isEnable()) {
            if (curItem.isSele()) {
                cb.setImageResource(R.drawable.gc);
            } else {
                cb.setImageResource(R.drawable.icon_check);
            }
        }
    }


    @OnClick(R.id.flBase)
    public void onClick() {
        // A disabled row ignores taps, so a balance row that cannot cover the fee never becomes
        // the dialog's choice.
        if (curItem.isEnable()) {
            listener.onItemClick(curItem);
        }
    }
}
