/*
 * Shows a bottom sheet where the user picks a product spec and a quantity, then hands both to an
 * OnSelectSpec callback. The constructor marks every spec option enabled and then builds the
 * dialog, binds the views, and wires the spec list and the plus, minus and submit buttons.
 * GoodsSpecAdapter reports spec changes back, so the stock and price labels follow the current
 * choice. show() only displays the sheet that was built. The quantity lives in num, which the
 * three buttons share, and it is checked against stock only on submit.
 */
package com.valdemex.mall.ui.goodsdetail;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.mall.R;
import com.valdemex.mall.model.goods.SpecBean;
import com.valdemex.mall.model.goods.SpecChildBean;
import com.valdemex.mall.ui.adapter.goods.GoodsSpecAdapter;

import java.util.List;

public class SpecDialog {

    /**
     * Receives the chosen spec and quantity once submit passes its checks; the dialog is dismissed
     * right after.
     */
    public interface OnSelectSpec {
        void onSelect(SpecBean bean, int num);
    }

    @BindView(R.id.add_iv)
    ImageView add_iv;

    @BindView(R.id.minus_iv)
    ImageView minus_iv;

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.num)
    TextView tvNum;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.left_count)
    TextView left_count;
    @BindView(R.id.price)
    TextView tvPrice;
    private Context context;
    private DialogPlus dialogPlus;
    private List<SpecBean> list;
    private OnSelectSpec onSelectSpec;
    private View rootView;
    private SpecBean curBean;
    private GoodsSpecAdapter adapter;
    /**
     * Set to 1 in init and not reset by show(), so a dialog that is shown again keeps the last
     * quantity.
     */
    private int num;
    /**
     * Fallback stock and price, shown when no spec is selected or the adapter reports null values.
     */
    private String inventory;
    private String price;

    public SpecDialog(Context context, List<SpecBean> list, OnSelectSpec submit, String inventory, String price) {
        this.context = context;
        this.list = list;
        this.onSelectSpec = submit;
        this.inventory = inventory;
        this.price = price;
        // Runs before init, so the adapter is built over beans whose options all start enabled.
        for (SpecBean bean: list) {
            for (SpecChildBean c: bean.getSpecArray()) {
                c.isEnable = true;
            }
        }
        init();
    }

    private void init() {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_spec, null);
        dialogPlus = DialogPlus.newDialog(context).setContentHolder(new ViewHolder(rootView)).setGravity(Gravity.BOTTOM).create();
        // Must follow create(), because ButterKnife looks the fields up in the holder view, and
        // every later line in init uses those fields.
        ButterKnife.bind(this, dialogPlus.getHolderView());
        num = 1;
        tvNum.setText(String.valueOf(num));
        left_count.setText("(库存" + inventory + ")");
        // The callback's price parameter hides the field, hence SpecDialog.this.price in the
        // fallback branch. If either value is null, the constructor's stock and price are shown
        // again.
        adapter= new GoodsSpecAdapter(context, list, new GoodsSpecAdapter.OnSpecChange() {
            @Override
            public void onSpecChange(String nums,String price) {
                if (nums == null|| price==null) {
                    left_count.setText("(库存" + inventory + ")");
                    tvPrice.setText("¥"+SpecDialog.this.price);
                } else {
                    left_count.setText("(库存" + nums + ")");
                    tvPrice.setText("¥"+price);
                }
            }


        });
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapter);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no spec is returned, the tap does nothing and shows no message.
                SpecBean bean = adapter.getSele(true);
                if (bean == null) {
                    return;
                }
                // The cap is the chosen spec's stock, as shown; without one, the inventory passed
                // to the constructor. With a stock of "5", a quantity of 6 is refused.
                String inventory = bean.getStoreNums() != null ? bean.getStoreNums() : SpecDialog.this.inventory;
                // A missing or empty stock also ends the tap silently, without calling back.
                if (inventory == null || inventory.isEmpty()) {
                    return;
                }
                if (Integer.parseInt(inventory) < num) {
                    ToastUtils.showMessage("选择数量不能超过库存");
                    return;
                }
                onSelectSpec.onSelect(bean, num);
                dialogPlus.dismiss();
            }
        });
        add_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no upper limit here; the stock cap is applied only at submit.
                num++;
                tvNum.setText(num + "");
            }
        });
        minus_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity never drops below 1; at 1 a toast is shown instead.
                if (num <= 1) {
                    ToastUtils.showMessage("商品数量必须大于1");
                    return;
                }
                num--;
                tvNum.setText(num + "");
            }
        });
        // The labels start with the constructor's price. If the adapter already reports a spec,
        // that spec's stock and sell price replace them.
        tvPrice.setText("¥"+price);
        SpecBean bean=adapter.getSele(false);
        if(bean!=null){
            left_count.setText("(库存" + bean.getStoreNums() + ")");
            tvPrice.setText("¥"+bean.getSellPrice());
        }

    }

    /**
     * Only displays the dialog; it and its state were built once in the constructor.
     */
    public void show() {
        dialogPlus.show();
    }

}
