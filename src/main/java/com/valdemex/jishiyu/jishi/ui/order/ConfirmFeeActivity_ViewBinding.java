/*
 * Links ConfirmFeeActivity's annotated fields and click handlers to views in its layout, and
 * detaches them again. The constructor finds each required view by id, stores it in the target's
 * field and routes confirm and add clicks to onClick and add. unbind reverses this and can run
 * only once.
 */
package com.valdemex.jishiyu.jishi.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdemex.jishiyu.jishi.R;

public class ConfirmFeeActivity_ViewBinding implements Unbinder {
  private ConfirmFeeActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View view7f0900a7;

  private View view7f090050;

  public ConfirmFeeActivity_ViewBinding(ConfirmFeeActivity target) {
    // With no explicit root, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmFeeActivity_ViewBinding(final ConfirmFeeActivity target, View source) {
    this.target = target;

    View view;
    target.mLvFeeList = Utils.findRequiredViewAsType(source, R.id.lv_fee_list, "field 'mLvFeeList'", RecyclerView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    view7f0900a7 = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first one's
    // dispatch ends, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    target.etDiscountFee = Utils.findRequiredViewAsType(source, R.id.et_discountFee, "field 'etDiscountFee'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add, "method 'add'");
    view7f090050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.add();
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmFeeActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvFeeList = null;
    target.mTvNumber = null;
    target.mTvTotal = null;
    target.btnConfirm = null;
    target.llLayout = null;
    target.etDiscountFee = null;

    view7f0900a7.setOnClickListener(null);
    view7f0900a7 = null;
    view7f090050.setOnClickListener(null);
    view7f090050 = null;
  }
}
