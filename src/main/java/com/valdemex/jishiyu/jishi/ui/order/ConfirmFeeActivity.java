/*
 * Shows a repair order's bill, lets the mechanic add priced items and a discount, and submits the
 * result to the server. initData loads the fee list from the launching Intent, marks those entries
 * with ischeck = 1, and starts loadData to fetch the price tree for the add dialog. Every edit
 * (add, delete, count change, discount keystroke) runs updateBottom. updateBottom works only on
 * entries whose ischeck is not 1. From them it recomputes the count and total and rebuilds five
 * comma-joined strings that confirm later sends. A successful confirm opens UploadWorkPicActivity,
 * posts "CONFIRM_ORDER_SUCC" on RxBus and closes this screen.
 */
package com.valdemex.jishiyu.jishi.ui.order;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valdemex.core.Utils.GsonUtils;
import com.valdemex.core.Utils.RxBus;
import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.Utils.ToastUtils;
import com.valdemex.core.base.BaseActivity;
import com.valdemex.core.http.HttpResponseHandler;
import com.valdemex.core.http.HttpsClient;
import com.valdemex.core.view.InputFilterMinMax;
import com.valdemex.jishiyu.jishi.R;
import com.valdemex.jishiyu.jishi.model.order.CompleteFee;
import com.valdemex.jishiyu.jishi.model.order.RepairPrice;
import com.valdemex.jishiyu.jishi.ui.adapter.ConfirmFeeNAdapter;
import com.valdemex.jishiyu.jishi.ui.view.RepairPriceDialog;
import com.valdemex.jishiyu.jishi.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;

/**
 * 确认费用页面
 */
public class ConfirmFeeActivity extends BaseActivity {

    public static final String BUNDLE_KEY_ID = "id";
    public static final String BUNDLE_FEE_DATA = "fee_data";
    @BindView(R.id.lv_fee_list)
    protected RecyclerView mLvFeeList;
    @BindView(R.id.tv_number)
    protected TextView mTvNumber;
    @BindView(R.id.btn_confirm)
    protected TextView btnConfirm;
    @BindView(R.id.tv_total)
    protected TextView mTvTotal;
    @BindView(R.id.et_discountFee)
    protected EditText etDiscountFee;
    @BindView(R.id.ll_layout)
    protected LinearLayout llLayout;
    private String mId;
    ArrayList<CompleteFee> mCompleteFeeList;
    private ConfirmFeeNAdapter mCompleteFeeAdapter;
    private double total;
    MaterialDialog dialog;
    private Observable mObservable;
    private boolean is;
    private boolean is1;
    private String s1;
    private String mCategoryIdStr;
    private String mGoodIdStr;
    private String mGoodsNameStr;
    private String mCountIdStr;
    private String mPriceIdStr;
    private RepairPriceDialog mRepairPriceDialog;
    List<RepairPrice> mRepairPriceList;

    /**
     * initData calls size() on the list read back from BUNDLE_FEE_DATA without a null check, so
     * callers must pass a non-null list, which may be empty.
     */
    public static void launch(Context from, String id, ArrayList<CompleteFee> feeList,int type) {
        Intent i = new Intent(from, ConfirmFeeActivity.class);
        i.putExtra(BUNDLE_KEY_ID, id);
        i.putExtra("type", type);
        i.putParcelableArrayListExtra(BUNDLE_FEE_DATA, feeList);
        from.startActivity(i);
    }

    private int type;
    @Override
    public void initView() {
        ButterKnife.bind(this);
        initTitle("确认账单");
        type = getIntent().getIntExtra("type", 0);
        // Restricts the discount field to decimal numbers, so the text can be parsed as a Double
        // in updateBottom.
        etDiscountFee.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // The progress dialog is built once here and is only shown and dismissed around the
        // confirmBill request.
        dialog = new MaterialDialog.Builder(this)
                .content("加载中...")
                .progress(true, 0)
                .build();

    }

    @OnClick(R.id.add)
    void add() {
        showDialog();
    }

    /**
     * One dialog is built and then reused. The price tree is handed over only at that first build,
     * so nothing is built or shown until loadData has filled it.
     */
    private void showDialog() {
        if (null != mRepairPriceDialog) {
            if (!mRepairPriceDialog.isShowing()) {
                mRepairPriceDialog.show();
            }
            return;
        }
        if (mRepairPriceList == null) {
            return;
        }
        mRepairPriceDialog = new RepairPriceDialog(this)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setTitle("请添加项目")
                .setData(mRepairPriceList)
                .setOnRepairPriceDialogClickListener(new RepairPriceDialog.OnRepairPriceDialogClickListener() {
                    @Override
                    public void onResultClick(List<CompleteFee> feeList) {
                        // Picked items are appended to the full list the adapter holds, so they
                        // are counted by updateBottom unless they carry ischeck = 1; the list area
                        // is revealed only when the dialog returned at least one item.
                        mCompleteFeeList.addAll(feeList);
                        if (feeList.size() > 0) {
                            llLayout.setVisibility(View.VISIBLE);
                        }
                        mCompleteFeeAdapter.notifyDataSetChanged();
                        updateBottom();
                    }
                });
        mRepairPriceDialog.show();
    }


    @Override
    public void initListener() {
        // Any post on "pending_finish" closes this screen; onDestroy unregisters the same
        // observable.
        mObservable = RxBus.getDefault().register("pending_finish", String.class);
        mObservable.subscribe(new Action1() {
            @Override
            public void call(Object o) {
                finish();
            }
        });
        etDiscountFee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke in the discount field recomputes the total and re-checks the
                // discount against it.
                updateBottom();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mId = getIntent().getStringExtra(BUNDLE_KEY_ID);

        mCompleteFeeList = getIntent().getParcelableArrayListExtra(BUNDLE_FEE_DATA);

        // Marking every passed-in entry with ischeck = 1 makes getmCompleteFeeList leave them out,
        // so they are not part of the shown count, the total or the submitted bill.
        for (int i = 0; i < mCompleteFeeList.size(); i++) {
            mCompleteFeeList.get(i).ischeck = 1;
        }
        mCompleteFeeAdapter = new ConfirmFeeNAdapter(this, R.layout.item_confirm_fee, mCompleteFeeList);
        mCompleteFeeAdapter.setOnRepairPriceOperationLitener(new ConfirmFeeNAdapter.OnRepairPriceOperationLitener() {
            @Override
            public void onBtnDeleteClick(int post) {
                // The adapter was given this same list, so the clicked position is also the index
                // into mCompleteFeeList.
                mCompleteFeeList.remove(post);
                mCompleteFeeAdapter.setDatas(mCompleteFeeList);
                updateBottom();
            }

            @Override
            public void onNumChanged() {
                updateBottom();
            }
        });
        mLvFeeList.setAdapter(mCompleteFeeAdapter);
        mLvFeeList.setLayoutManager(new LinearLayoutManager(this));
        // Runs before the price list arrives, so the bottom bar is correct at once; with no added
        // items it shows 0 and 0.00.
        updateBottom();
        // The request is asynchronous, so until it succeeds mRepairPriceList stays null and the
        // add button does nothing.
        loadData();
    }


    private void loadData() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("service", "App.repairPriceList");
        map.put("orderId", mId);
        new HttpsClient().post(map, new HttpResponseHandler() {
            @Override
            protected void onSuccess(int code, JSONObject result) throws Exception {
                // A nonzero code or a failed request leaves mRepairPriceList null and shows no
                // message.
                if (result.getInt("code") == 0) {
                    mRepairPriceList = GsonUtils.parseJsonArray(result.getString("list"), RepairPrice.class);
                    // Gson and JSONArray read the same "list" array in the same order, so index i
                    // in both refers to one entry; each entry's "next" array is parsed into its
                    // mRepairList, and each of those children's "list" array into theirs, giving
                    // three levels.
                    JSONArray jResult = result.optJSONArray("list");
                    for (int i = 0; i < jResult.length(); i++) {
                        JSONObject obj = jResult.getJSONObject(i);
                        mRepairPriceList.get(i).mRepairList = GsonUtils.parseJsonArray(obj.getString("next"), RepairPrice.class);
                        JSONArray jResult1 = jResult.getJSONObject(i).optJSONArray("next");
                        for (int j = 0; j < jResult1.length(); j++) {
                            JSONObject obj1 = jResult1.getJSONObject(j);
                            mRepairPriceList.get(i).mRepairList.get(j).mRepairList = GsonUtils.parseJsonArray(obj1.getString("list"), RepairPrice.class);
                        }
                    }
                }
            }

            @Override
            protected void onFailed(int code, Exception e) {
            }
        });
    }

    /**
     * The five strings stay aligned by index and are sent as they are by confirm. Example: two
     * counted items with total 30 and 20, goodsCount 1 and 2, give num 3, total 50 and a discount
     * upper bound of 49.99. A discount of "10" then shows "40.00".
     */
    private void updateBottom() {
        ArrayList<CompleteFee> completeFeeList = getmCompleteFeeList();
        total = 0;
        int num = 0;
        this.mCategoryIdStr = "";
        this.mGoodIdStr = "";
        this.mGoodsNameStr = "";
        this.mCountIdStr = "";
        this.mPriceIdStr = "";
        for (int i = 0; i < completeFeeList.size(); i++) {
            CompleteFee bill = completeFeeList.get(i);
            total += bill.total;
            mCategoryIdStr += bill.cateId;
            mCategoryIdStr += ",";
            mGoodsNameStr += bill.goodsName;
            mGoodsNameStr += ",";
            mGoodIdStr += bill.goodsId;
            mGoodIdStr += ",";
            mCountIdStr += bill.goodsCount;
            mCountIdStr += ",";
            mPriceIdStr += bill.goodsPrice;
            mPriceIdStr += ",";
            num += bill.goodsCount;
        }
        // Drops the trailing comma, turning "a,b," into "a,b"; with no counted items every string
        // stays "".
        if (completeFeeList.size() > 0) {
            mCategoryIdStr = mCategoryIdStr.substring(0, mCategoryIdStr.length() - 1);
            mGoodsNameStr = mGoodsNameStr.substring(0, mGoodsNameStr.length() - 1);
            mGoodIdStr = mGoodIdStr.substring(0, mGoodIdStr.length() - 1);
            mCountIdStr = mCountIdStr.substring(0, mCountIdStr.length() - 1);
            mPriceIdStr = mPriceIdStr.substring(0, mPriceIdStr.length() - 1);
        }
        // The filters are replaced on every call, so the upper bound always follows the current
        // sum.
        etDiscountFee.setFilters(new InputFilter[]{new InputFilterMinMax(0, total - 0.01)});
        if (!etDiscountFee.getText().toString().isEmpty()) {
            // The discount is subtracted only after the range is set, so the range always uses the
            // undiscounted sum. A discount the new range no longer allows is cleared.
            double discount = new Double(etDiscountFee.getText().toString());
            if (discount > total - 0.01) {
                // Clearing the field fires the text watcher, which runs updateBottom again with an
                // empty discount.
                etDiscountFee.setText("");
            } else {
                total -= discount;
            }
        }
        mTvNumber.setText(String.valueOf(num));
        mTvTotal.setText(StringUtils.getFromatNumber(total, "0.00"));
    }


    @OnClick(R.id.btn_confirm)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // The count in the prompt is the filtered list, so entries marked ischeck = 1 are
                // not counted.
                builder.setMessage("确定添加以上" + (mCompleteFeeList == null ? 0 : getmCompleteFeeList().size()) + "个项目？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // With nothing counted, no bill is sent and the upload screen
                                // opens while this one stays open.
                                if (getmCompleteFeeList().size() > 0) {
                                    // Recomputes just before sending so the joined strings match
                                    // the current list.
                                    updateBottom();
                                    confirm();
                                } else {
                                    UploadWorkPicActivity.launch(ConfirmFeeActivity.this, mId);
                                }

                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                            }
                        });
                builder.create().show();
                break;
        }
    }

    /**
     * Builds a new list on each call, holding the entries whose ischeck is not 1; later edits to
     * it do not change mCompleteFeeList.
     */
    private ArrayList<CompleteFee> getmCompleteFeeList() {
        ArrayList<CompleteFee> mCompleteFeeList2 = new ArrayList<CompleteFee>();
        mCompleteFeeList2.clear();
        for (int i = 0; i < mCompleteFeeList.size(); i++) {
            if (mCompleteFeeList.get(i).ischeck != 1) {
                mCompleteFeeList2.add(mCompleteFeeList.get(i));
            }
        }
        return mCompleteFeeList2;
    }

    /**
     * Relies on updateBottom having run first. The discount goes out as raw field text, possibly
     * empty.
     */
    private void confirm() {
        if (dialog != null) {
            dialog.show();
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "Mechanic.confirmBill");
        map.put("userId", SharedPref.getString("userId"));
        map.put("orderId", mId);
        map.put("categoryIds", mCategoryIdStr);
        map.put("goodsNames", mGoodsNameStr);
        map.put("goodsIds", mGoodIdStr);
        map.put("countIds", mCountIdStr);
        map.put("prices", mPriceIdStr);
        map.put("discountFee", etDiscountFee.getText().toString());
        new HttpsClient().post(map, new HttpResponseHandler() {

            @Override
            protected void onSuccess(int code, JSONObject result) throws Exception {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Only code 0 advances. Any other code shows the server's message and keeps the
                // screen, so the mechanic can retry.
                if (result.getInt("code") == 0) {
                    UploadWorkPicActivity.launch(ConfirmFeeActivity.this, mId);
                    RxBus.getDefault().post("CONFIRM_ORDER_SUCC", mId);
                    finish();
                } else {
                    ToastUtils.showMessage(result.optString("message"));
                }
            }

            @Override
            protected void onFailed(int code, Exception e) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Unregisters before the activity is torn down, so a later "pending_finish" post no longer
        // calls finish on it.
        RxBus.getDefault().unregister("pending_finish", mObservable);
        super.onDestroy();
    }

    @Override
    public int getResouceId() {
        return R.layout.activity_confirm_fee;
    }
}
