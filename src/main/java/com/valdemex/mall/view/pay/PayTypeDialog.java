/*
 * A bottom-sheet chooser for how to pay. The constructor inflates and binds the layout, lists
 * Alipay, preselected, and WeChat Pay, and builds a DialogPlus sheet. show sets the amount, then
 * asks the server for the user's cash balance and opens the sheet only when that reply's code is
 * 0; with isSup true, a balance row goes third, enabled only if the balance exceeds the fee.
 * Tapping an enabled row makes it the single chosen row and currItem, and submit closes the sheet
 * and passes currItem's code to CallBack.finish.
 */
package com.valdemex.mall.view.pay;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.valdemex.core.Utils.Arith;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.core.tbase.BaseRvAdapter;
import com.valdemex.core.tbase.base.AdapterItem;
import com.valdemex.core.tbase.base.OnItemSimpleClickListener;
import com.valdemex.mall.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class PayTypeDialog {
    /**
     * Payment codes; PayTypeAdapterItem switches on these and on "balance".
     */
    public static final String PAY_TYPE_ALIPAY = "alipay";
    public static final String PAY_TYPE_WXPAY = "wxpay";
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.rvBase)
    RecyclerView rvBase;
    @BindView(R.id.cost)
    TextView cost;
    @BindView(R.id.submit)
    Button submit;
    private DialogPlus dialog;
    private Context context;
    private CallBack callBack;
    private BaseRvAdapter adapter;
    private List<ItemPayType> list;
    /**
     * The row whose code submit reports; starts as the Alipay row.
     */
    private ItemPayType currItem;
    /**
     * Last cash balance string from the server, starting at "0".
     */
    private String balance = "0";

    public PayTypeDialog(Context context, CallBack callBack) {
        this.context = context;
        this.callBack = callBack;

        initDialog();
    }

    private void initDialog() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_pay_type, null);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this, rootView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvBase.setLayoutManager(layoutManager);
        // The rows live in this list, which the balance reply below edits in place.
        list = new ArrayList<>();
        currItem = new ItemPayType("支付宝", R.drawable.icon_alipay, PAY_TYPE_ALIPAY, true, true);
        list.add(currItem);
        list.add(new ItemPayType("微信支付", R.drawable.icon_wxpay, PAY_TYPE_WXPAY, true, false));

        adapter = new BaseRvAdapter<ItemPayType>(list) {

            @Override
            public AdapterItem createItem(Object type) {
                return new PayTypeAdapterItem(new OnItemSimpleClickListener<ItemPayType>() {
                    @Override
                    public void onItemClick(ItemPayType item) {
                        // Compares every row with the tapped one by equals, so exactly the
                        // matching row ends up chosen.
                        for (ItemPayType itemPayType : (List<ItemPayType>) adapter.getData()) {
                            if (item.equals(itemPayType)) {
                                itemPayType.setSele(true);
                            } else {
                                itemPayType.setSele(false);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // currItem follows the tap; submit reads it later.
                        currItem = item;
                    }
                });
            }
        };
        rvBase.setAdapter(adapter);

        // Anchored to the bottom edge of the screen.
        dialog = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(rootView))
                .setGravity(Gravity.BOTTOM)
                .create();

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Reports "alipay", "wxpay" or "balance" to the caller.
                callBack.finish(currItem.getCode());
            }
        });
    }

    /**
     * Shows the sheet with an empty fee, so the amount reads as the currency sign alone.
     */
    public void show(boolean isSup) {
        show("", isSup);
    }

    /**
     * Shows the sheet with the balance row included.
     */
    public void show(String fee) {
        show(fee, true);
    }

    public void show(String fee, boolean isSup) {
        this.cost.setText("\u00a5" + fee);
        getBalance(fee, isSup);
    }

    /**
     * The sheet opens only from this reply, so a failed call or a reply with a nonzero code leaves
     * it closed.
     */
    private void getBalance(final String fee, final boolean isSup) {
        HashMap<String, String> params = new HashMap<>();
        params.put("service", "Balance.getBalance");
        params.put("userId", SharedPref.getString("userId"));
        new HttpsClient().post(params, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject jsonObject) throws Exception {
                if (jsonObject.getInt("code") == 0) {
                    // The cash balance is also saved to SharedPref under "balance".
                    SharedPref.putString("balance", jsonObject.getJSONObject("info").getString("cashBalance"));
                    balance = jsonObject.getJSONObject("info").getString("cashBalance");
                    // The list starts with two rows; each show puts the balance row of this
                    // balance and fee in place of the last one. When isSup is false, the row is left out.
                    if (isSup) {
                        // Index 2 holds the previous balance row, if any, since the first two rows
                        // never move.
                        ItemPayType old = list.size() > 2 ? list.remove(2) : null;
                        // Enabled only when Arith.sub(balance, fee) parses to a float above zero;
                        // a result of 0 leaves the row disabled.
                        ItemPayType data = new ItemPayType("余额", R.drawable.icon_balance, "balance", Float.valueOf(Arith.sub(balance, fee)) > 0 ? true : false, false);

                        data.setBalance(balance);
                        list.add(data);
                        // A chosen balance row stays chosen while enabled; else Alipay is chosen.
                        if (old == currItem) {
                            currItem = data.isEnable() ? data : list.get(0);
                            // The old row's chosen flag left with it, so the new currItem is
                            // marked chosen here.
                            currItem.setSele(true);
                        }
                        adapter.notifyDataSetChanged();
                    }
                    // Shown after any list change, whether or not a balance row was added.
                    dialog.show();
                }
            }

            @Override
            protected void onFailed(int statusCode, Exception e) {
            }
        });
    }

    /**
     * Receives the chosen row's payment code when submit is tapped.
     */
    public interface CallBack {
        void finish(String type);
    }
}
