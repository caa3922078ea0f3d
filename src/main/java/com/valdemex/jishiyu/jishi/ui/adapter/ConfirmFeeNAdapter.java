/*
 * Binds each CompleteFee row of a fee confirmation list and writes user edits straight back into
 * that same CompleteFee. convert first picks which controls are visible from goodsId and ischeck.
 * It then attaches watchers to the name and price fields and a listener to the plus-minus stepper.
 * Each of these updates name, goodsPrice, goodsCount or total on the bound item, then calls
 * onNumChanged on the registered OnRepairPriceOperationLitener so the host can recompute. The
 * delete button only reports the row position through onBtnDeleteClick and does not change the
 * list itself.
 */
package com.valdemex.jishiyu.jishi.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.valdemex.core.adpater.CommonAdapter;
import com.valdemex.core.adpater.ViewHolder;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.model.order.CompleteFee;
import com.valdemex.jishiyu.jishi.ui.view.LsPlusMinusButton;

import java.util.List;

public class ConfirmFeeNAdapter extends CommonAdapter<CompleteFee> {
    /**
     * Optional host callback; every use below checks it for null, so edits still update the items
     * when none is set.
     */
    private OnRepairPriceOperationLitener mOnRepairPriceOperationLitener;


    /**
     * The list is a raw List, but convert treats each element as a CompleteFee.
     */
    public ConfirmFeeNAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    public void setOnRepairPriceOperationLitener(OnRepairPriceOperationLitener onRepairPriceOperationLitener) {
        mOnRepairPriceOperationLitener = onRepairPriceOperationLitener;
    }

    @Override
    public void convert(final ViewHolder holder, final CompleteFee completeFee, final int position) {
        holder.setText(R.id.tv_name, completeFee.cateName);
        final LsPlusMinusButton view = holder.getView(R.id.lpmb_puls_minus);
        final EditText edName = holder.getView(R.id.ed_name);
        final EditText edPrice = holder.getView(R.id.ed_price);
        // A goodsId of 0 shows the editable name and price fields; any other goodsId hides them
        // and shows the item name with its unit-price text instead.
        if (completeFee.goodsId == 0) {//说明是自定义服务，修改名称和价格
            holder.setVisible(R.id.ed_name, true);
            holder.setVisible(R.id.ed_price, true);
            holder.setVisible(R.id.tv_price, true);
            holder.setText(R.id.tv_des, "服务名称：");
        } else {//说明是辅料
            holder.setVisible(R.id.ed_name, false);
            holder.setVisible(R.id.ed_price, false);
            holder.setVisible(R.id.tv_price, false);

            holder.setText(R.id.tv_des, completeFee.name + "(单价：" + completeFee.des + ")");
        }
        // Runs after the goodsId branch so that, for ischeck 1, it overrides it: every editing
        // control and the delete button are hidden whatever the goodsId, and tv_num2 is shown
        // instead.
        if (completeFee.ischeck == 1) {//说明是已完成工单进来
            holder.setVisible(R.id.ed_name, false);
            holder.setVisible(R.id.ed_price, false);
            holder.setVisible(R.id.tv_price, false);
            holder.setVisible(R.id.btn_delete, false);
            holder.setVisible(R.id.lpmb_puls_minus, false);
            holder.setVisible(R.id.tv_num2, true);
            holder.setText(R.id.tv_des, completeFee.name + "(单价：" + completeFee.des + ")");
        } else {
            holder.setVisible(R.id.tv_num2, false);
        }
        // Reads the whole field text on each change rather than only the changed range given by s,
        // start and count.
        edName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //当服务名称改变时，将新的值赋给该项
                completeFee.name = edName.getText().toString();
                //同时再将新的值赋给该项,服务名称前台都放到name中
                completeFee.goodsName = edName.getText().toString();
                //发生了改变
                if (mOnRepairPriceOperationLitener != null) {
                    mOnRepairPriceOperationLitener.onNumChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Numeric keyboard with a decimal point but no sign flag, so the keyboard offers no minus
        // sign for the price.
        edPrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        edPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //当价格改变时，将新的值赋给该项
                if (!edPrice.getText().toString().isEmpty()) {
                    Double  price;
                    try {
                        price = new Double(edPrice.getText().toString());
                    } catch (NumberFormatException e) {
                        // incomplete input such as "."
                        price = Double.valueOf(0);
                    }
                    // The total is the new unit price times the current count.
                    completeFee.goodsPrice = price;
                    // For example, typing 12.5 while goodsCount is 2 stores goodsPrice 12.5 and
                    // total 25.0.
                    completeFee.total = price * completeFee.goodsCount;
                    //发生了改变
                    if (mOnRepairPriceOperationLitener != null) {
                        mOnRepairPriceOperationLitener.onNumChanged();
                    }
                } else {
                    // An emptied field counts as price 0, so total drops to 0 and the host is
                    // still told to recompute.
                    completeFee.goodsPrice = Double.valueOf(0);
                    completeFee.total = Double.valueOf(0);
                    //发生了改变
                    if (mOnRepairPriceOperationLitener != null) {
                        mOnRepairPriceOperationLitener.onNumChanged();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        view.setOnNumChangedListener(new LsPlusMinusButton.OnNumChangedListener() {
            @Override
            public void onNumChanged(int num, boolean isAdd) {
                completeFee.goodsCount = num;
                // Uses the goodsPrice last written by the price watcher; for example, price 12.5
                // and a new count of 3 give a total of 37.5.
                completeFee.total =  num * completeFee.goodsPrice;
                if (mOnRepairPriceOperationLitener != null) {
                    mOnRepairPriceOperationLitener.onNumChanged();
                }
            }
        });
        holder.getView(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRepairPriceOperationLitener != null) {
                    // Passes the position captured when this row was bound, not one looked up at
                    // click time.
                    mOnRepairPriceOperationLitener.onBtnDeleteClick(position);
                }
            }
        });
        // Loads the item's stored count into the stepper after its listener is in place.
        view.setOriginNum(completeFee.goodsCount);
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports its own view type, so no two positions share a type.
        return position;
    }

    /**
     * Host callback for deleting a row and for any change to a row's name, price or count.
     */
    public interface OnRepairPriceOperationLitener {

        /**
         * 删除当前项
         *
         * @param position 删除了第几项
         */
        void onBtnDeleteClick(int position);

        /**
         * 数量发生改变
         */
        void onNumChanged();

    }
}
