/*
 * Wires RechargeActivity2's bound fields and its single onClick handler to the views in its
 * layout. The constructor finds each view by id in source and casts it to the field's type where
 * needed. It then sets a debouncing click listener on the four clickable views, each forwarding to
 * target.onClick. The clickable views are also kept in their own fields, so that unbind can remove
 * those listeners after it has nulled the activity's fields.
 */
package com.valdemex.mall.ui;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdemex.mall.R;

public class RechargeActivity2_ViewBinding implements Unbinder {
  private RechargeActivity2 target;

  private View viewLlAlipay;

  private View viewLlWechat;

  private View viewBtnCmd;

  private View viewTvTitleButton;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public RechargeActivity2_ViewBinding(RechargeActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity2_ViewBinding(final RechargeActivity2 target, View source) {
    this.target = target;

    View view;
    // The required-view lookups fail with an exception naming the field if the id is missing from
    // the layout, instead of leaving a null field.
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.noScrollGridView, "field 'mGridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'mLlAlipay' and method 'onClick'");
    target.mLlAlipay = Utils.castView(view, R.id.ll_alipay, "field 'mLlAlipay'", LinearLayout.class);
    viewLlAlipay = view;
    // The debouncing listener ignores a second click that arrives right after one has just been
    // handled, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The choice indicators are plain Views, so they need no cast.
    target.mChooseAlipay = Utils.findRequiredView(source, R.id.choose_alipay, "field 'mChooseAlipay'");
    view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'mLlWechat' and method 'onClick'");
    target.mLlWechat = Utils.castView(view, R.id.ll_wechat, "field 'mLlWechat'", LinearLayout.class);
    viewLlWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mChooseWechat = Utils.findRequiredView(source, R.id.choose_wechat, "field 'mChooseWechat'");
    view = Utils.findRequiredView(source, R.id.btnCmd, "field 'btnCmd' and method 'onClick'");
    target.btnCmd = Utils.castView(view, R.id.btnCmd, "field 'btnCmd'", Button.class);
    viewBtnCmd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title button has no field in the activity. Only its listener is set, and the view is
    // kept here solely so unbind can clear that listener.
    view = Utils.findRequiredView(source, R.id.tvTitleButton, "method 'onClick'");
    viewTvTitleButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeActivity2 target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridView = null;
    target.mLlAlipay = null;
    target.mChooseAlipay = null;
    target.mLlWechat = null;
    target.mChooseWechat = null;
    target.btnCmd = null;

    // Clearing the listeners drops the anonymous listeners that still reference the activity.
    viewLlAlipay.setOnClickListener(null);
    viewLlAlipay = null;
    viewLlWechat.setOnClickListener(null);
    viewLlWechat = null;
    viewBtnCmd.setOnClickListener(null);
    viewBtnCmd = null;
    viewTvTitleButton.setOnClickListener(null);
    viewTvTitleButton = null;
  }
}
