/*
 * Connects the view fields of an order footer holder to their views and later clears them. The
 * constructor finds each view by id inside the footer's root view and stores it on the holder.
 * unbind sets those fields to null and drops the holder reference.
 */
package com.valdemex.mall.ui.adapter.order;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdemex.mall.R;

public class OrderListAdapter$FooterVH_ViewBinding implements Unbinder {
  private OrderListAdapter.FooterVH target;

  public OrderListAdapter$FooterVH_ViewBinding(OrderListAdapter.FooterVH target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class; the quoted text names
    // the field in that error.
    target.cost = Utils.findRequiredViewAsType(source, R.id.cost, "field 'cost'", TextView.class);
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'btn1'", Button.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn2, "field 'btn2'", Button.class);
    target.ll_btns = Utils.findRequiredViewAsType(source, R.id.ll_btns, "field 'll_btns'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderListAdapter.FooterVH target = this.target;
    // A second unbind finds target already null and fails here, so unbind can run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cost = null;
    target.btn1 = null;
    target.btn2 = null;
    target.ll_btns = null;
  }
}
