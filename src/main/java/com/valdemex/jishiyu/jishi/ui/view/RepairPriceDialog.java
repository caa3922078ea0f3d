/*
 * Shows a dialog pinned to the bottom of the screen. In it the user steps down through three
 * levels of RepairPrice entries and picks third-level items, which are turned into CompleteFee
 * records for a listener. builder() must run first, because it creates the dialog and the views
 * that the setters and show() use. setData() must also run before show(). show() binds one adapter
 * to mDataList, and on each row tap it refills that list from mPriceList, using the level in
 * mStatus and the saved indexes. At the third level, rows toggle a checked flag; the submit button
 * or the placeholder row's add area then collects the checked rows, reports them and closes the
 * dialog.
 */
package com.valdemex.jishiyu.jishi.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.model.order.CompleteFee;
import com.valdemex.jishiyu.jishi.model.order.RepairPrice;
import com.valdemex.core.tbase.common.CommonAdapter;
import com.valdemex.core.tbase.common.CommonViewHolder;
import com.valdemex.jishiyu.jishi.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:商品选择dialog
 */
public class RepairPriceDialog {

    private Context context;

    /**
     * Created by builder() and null until then, which is why isShowing() and dismiss() check it.
     */
    private Dialog dialog;
    private OnRepairPriceDialogClickListener mOnRepairPriceDialogClickListener;
    private TextView mTvTitle;
    private ListView mLvPriceList;
    private RepairPriceAdapter mRepairPriceAdapter;
    /**
     * Full tree from setData(); it is only read afterwards, and each level's rows are copied out
     * of it.
     */
    private List<RepairPrice> mPriceList;//最终数据源
    /**
     * Rows currently shown; show() gives it its own copy of the top level, so clearing it on a tap
     * leaves mPriceList intact.
     */
    private List<RepairPrice> mDataList;
    /**
     * 0 shows the first level, 1 the second, and 2 the third level with check images and the
     * submit button.
     */
    private int mStatus = 0;//列表显示状态
    private int mIndex1;//第一级索引
    private int mIndex2;//第二级索引
    private int mIndex3;
    /**
     * Reassigned on every bind, so it holds only the add area of the row bound last.
     */
    private LinearLayout llAdd;
    /**
     * Tap handler of the placeholder row's add area; convert sets it on that row.
     */
    private View.OnClickListener mAddClick;
    private TextView submit;
    /**
     * Its width becomes the content's minimum width in builder().
     */
    private Display display;
    private boolean isCheck;

    public RepairPriceDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Inflates the content at least as wide as the screen and places the window bottom-left with
     * zero offsets, so it spans the bottom edge; returning this lets the setters chain.
     */
    public RepairPriceDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.v_repair_price_dialog, null);

        view.setMinimumWidth(display.getWidth());

        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mLvPriceList = (ListView) view.findViewById(R.id.lv_price);
        submit = (TextView) view.findViewById(R.id.submit);

        dialog = new Dialog(context, R.style.PriceDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        return this;
    }

    public RepairPriceDialog setTitle(String title) {
        mTvTitle.setText(title);
        return this;
    }

    /**
     * Changes the given lists in place: each second-level item's child list gets one id 0
     * placeholder at its end, which the adapter draws as the add row. Passing the same lists again
     * adds a second placeholder to each.
     */
    public RepairPriceDialog setData(List<RepairPrice> data) {
        // append an id=0 placeholder entry to every second-level list
        for (int i = 0; i < data.size(); i++) {
            for (int j = 0; j < data.get(i).mRepairList.size(); j++) {
                data.get(i).mRepairList.get(j).mRepairList.add(new RepairPrice(0, "", 0, "元", "", 0.0, false));
            }
        }
        mPriceList = data;
        return this;
    }

    /**
     * Needs builder() first, since dialog is null until then; the same holds for
     * setCanceledOnTouchOutside and setTitle.
     */
    public RepairPriceDialog setCancelable(boolean isCancel) {
        dialog.setCancelable(isCancel);
        return this;
    }

    public RepairPriceDialog setCanceledOnTouchOutside(boolean isCancel) {
        dialog.setCanceledOnTouchOutside(isCancel);
        return this;
    }

    public void show() {

        submit.setVisibility(View.GONE);
        // Every show restarts at the top level with a fresh copy of mPriceList as the displayed
        // list.
        mStatus = 0;
        mDataList = new ArrayList<>(mPriceList);
        mRepairPriceAdapter = new RepairPriceAdapter(mDataList, R.layout.item_repair_price);
        mRepairPriceAdapter.setStatus(mStatus);
        mLvPriceList.setAdapter(mRepairPriceAdapter);
        mLvPriceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: tapping row 2 at level 0 stores mIndex1 = 2 and shows
                // mPriceList.get(2).mRepairList. Tapping row 1 next stores mIndex2 = 1 and shows
                // that item's child list, whose last row is the placeholder.
                switch (mStatus) {
                    case 0:
                        submit.setVisibility(View.GONE);
                        mStatus = 1;
                        mRepairPriceAdapter.setStatus(mStatus);
                        mIndex1 = position;
                        mDataList.clear();
                        mDataList.addAll(mPriceList.get(mIndex1).mRepairList);
                        mRepairPriceAdapter.notifyDataSetChanged();
                        break;
                    case 1:
                        submit.setVisibility(View.GONE);
                        mStatus = 2;
                        mIndex2 = position;
                        mDataList.clear();
                        mDataList.addAll(mPriceList.get(mIndex1).mRepairList.get(mIndex2).mRepairList);
                        mRepairPriceAdapter.setStatus(mStatus);
                        mRepairPriceAdapter.notifyDataSetChanged();
                        // The submit button is visible only at the third level; the level 0 and
                        // level 1 branches hide it again.
                        submit.setVisibility(View.VISIBLE);
                        submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // With no listener nothing is collected, so the check flags stay
                                // set, but the dialog still closes.
                                if (mOnRepairPriceDialogClickListener != null) {
                                    List<RepairPrice> temp = mRepairPriceAdapter.getAllChecked();
                                    // If no row is checked, the listener is not called.
                                    if(temp.size()>0){
                                        List<CompleteFee> feeList = new ArrayList<>();
                                        for (RepairPrice repairPrice:temp){
                                            CompleteFee completeFee=new CompleteFee();
                                            completeFee.name = repairPrice.name;
                                            completeFee.des = StringUtils.getFromatNumber(repairPrice.price, "0.00") + "元/" + repairPrice.price_unit;
                                            completeFee.total = repairPrice.price;
                                            // Category id and name come from the second-level item
                                            // at mIndex2, so every record from one submit shares
                                            // the same category.
                                            completeFee.cateId = mPriceList.get(mIndex1).mRepairList.get(mIndex2).id;
                                            completeFee.cateName = mPriceList.get(mIndex1).mRepairList.get(mIndex2).name;
                                            completeFee.goodsId = repairPrice.id;
                                            completeFee.goodsName = repairPrice.name;
                                            completeFee.goodsPrice = repairPrice.price;
                                            // Each checked row yields exactly one record, with
                                            // count 1 and total equal to its unit price.
                                            completeFee.goodsCount = 1;
                                            feeList.add(completeFee);
                                        }
                                        mOnRepairPriceDialogClickListener.onResultClick(feeList);

                                    }
                                }
                                dismiss();
                            }
                        });

                        // Set before the third-level rows are bound, so convert wires the
                        // placeholder row with it.
                        mAddClick = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOnRepairPriceDialogClickListener != null) {
                                    // Marks the last row, which setData made the placeholder, so
                                    // the result always includes a record for it (id 0, empty
                                    // name, price 0) besides any rows the user checked.
                                    mRepairPriceAdapter.getData().get(mRepairPriceAdapter.getCount()-1).isChecked=true;
                                    List<RepairPrice> temp = mRepairPriceAdapter.getAllChecked();
                                    if(temp.size()>0){
                                        List<CompleteFee> feeList = new ArrayList<>();
                                        for (RepairPrice repairPrice:temp){
                                            CompleteFee completeFee=new CompleteFee();
                                            completeFee.name = repairPrice.name;
                                            completeFee.des = StringUtils.getFromatNumber(repairPrice.price, "0.00") + "元/" + repairPrice.price_unit;
                                            completeFee.total = repairPrice.price;
                                            completeFee.cateId = mPriceList.get(mIndex1).mRepairList.get(mIndex2).id;
                                            completeFee.cateName = mPriceList.get(mIndex1).mRepairList.get(mIndex2).name;
                                            completeFee.goodsId = repairPrice.id;
                                            completeFee.goodsName = repairPrice.name;
                                            completeFee.goodsPrice = repairPrice.price;
                                            completeFee.goodsCount = 1;
                                            feeList.add(completeFee);
                                        }
                                        mOnRepairPriceDialogClickListener.onResultClick(feeList);

                                    }

                                }
                                dismiss();
                            }
                        };
                        break;
                    case 2:
                        // Flips the tapped row's flag, so tapping a row twice unchecks it; the
                        // placeholder row can be toggled this way too.
                        mRepairPriceAdapter.setChecked(position);
                        // Same collect, report and dismiss behaviour as the handler set on
                        // entering level 2, so rows rebound after the toggle get a handler again.
                        mAddClick = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mOnRepairPriceDialogClickListener != null) {
                                    mRepairPriceAdapter.getData().get(mRepairPriceAdapter.getCount()-1).isChecked=true;
                                    List<RepairPrice> temp = mRepairPriceAdapter.getAllChecked();
                                    if(temp.size()>0){
                                        List<CompleteFee> feeList = new ArrayList<>();
                                        for (RepairPrice repairPrice:temp){
                                            CompleteFee completeFee=new CompleteFee();
                                            completeFee.name = repairPrice.name;
                                            completeFee.des = StringUtils.getFromatNumber(repairPrice.price, "0.00") + "元/" + repairPrice.price_unit;
                                            completeFee.total = repairPrice.price;
                                            completeFee.cateId = mPriceList.get(mIndex1).mRepairList.get(mIndex2).id;
                                            completeFee.cateName = mPriceList.get(mIndex1).mRepairList.get(mIndex2).name;
                                            completeFee.goodsId = repairPrice.id;
                                            completeFee.goodsName = repairPrice.name;
                                            completeFee.goodsPrice = repairPrice.price;
                                            completeFee.goodsCount = 1;
                                            feeList.add(completeFee);
                                        }
                                        mOnRepairPriceDialogClickListener.onResultClick(feeList);
                                    }
                                }
                                dismiss();
                            }
                        };
                        break;

                }
            }
        });
        dialog.show();
    }

    public RepairPriceDialog setOnRepairPriceDialogClickListener(OnRepairPriceDialogClickListener onRepairPriceDialogClickListener) {
        this.mOnRepairPriceDialogClickListener = onRepairPriceDialogClickListener;
        return this;
    }

    /**
     * Returns false before builder() has created the dialog.
     */
    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    /**
     * Does nothing if the dialog was never built or is already hidden, so both click handlers can
     * call it unconditionally.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Receives one CompleteFee per checked third-level row, in the order the rows are displayed.
     */
    public interface OnRepairPriceDialogClickListener {
        void onResultClick(List<CompleteFee> data);
    }

    /**
     * Binds RepairPrice rows; status decides whether the row shows the iv image (levels 0 and 1)
     * or the check image (level 2).
     */
    public class RepairPriceAdapter extends CommonAdapter<RepairPrice> {

        private int status;

        public RepairPriceAdapter(List datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(final CommonViewHolder holder, RepairPrice orderFee) {
            holder.setText(R.id.tv_name, orderFee.name);
            ImageView cb = (ImageView) holder.getView(R.id.cb);
            ImageView iv = (ImageView) holder.getView(R.id.iv);
            llAdd = (LinearLayout) holder.getView(R.id.ll_add);
            LinearLayout llLayout = (LinearLayout) holder.getView(R.id.ll_layout);

            if (status==2) {
                cb.setVisibility(View.VISIBLE);
                iv.setVisibility(View.GONE);
                if (orderFee.isChecked)
                    cb.setImageResource(R.drawable.ic_certification7);
                else
                    cb.setImageResource(R.drawable.ic_certification6);
            } else {
                cb.setVisibility(View.GONE);
                iv.setVisibility(View.VISIBLE);
            }

            // The id 0 placeholder hides the normal row and shows the add area, using whatever
            // mAddClick holds at bind time.
            if (orderFee.id == 0) {
                llLayout.setVisibility(View.GONE);
                llAdd.setVisibility(View.VISIBLE);
                llAdd.setOnClickListener(mAddClick);
            } else {
                llLayout.setVisibility(View.VISIBLE);
                llAdd.setVisibility(View.GONE);
            }
        }

        /**
         * Callers set this before notifyDataSetChanged, so the rebind draws the new level.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Returns the checked rows in display order and clears their flags, so a second call
         * returns an empty list and the next pick starts unchecked.
         */
        public List<RepairPrice> getAllChecked() {
            List<RepairPrice> temp = new ArrayList<>();
            for (int i = 0; i < mDatas.size(); i++) {
                if (mDatas.get(i).isChecked) {
                    temp.add(mDatas.get(i));
                    mDatas.get(i).isChecked = false;
                }
            }
            return temp;
        }

        /**
         * Flips one row's flag and rebinds so its check image updates.
         */
        public void setChecked(int pos) {
            mDatas.get(pos).isChecked = !mDatas.get(pos).isChecked;
            notifyDataSetChanged();
        }
    }
}
