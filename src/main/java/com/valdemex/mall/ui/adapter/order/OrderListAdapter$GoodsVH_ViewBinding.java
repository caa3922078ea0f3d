/*
 * Connects the five view fields of an order goods row holder to their views and later clears them.
 * The constructor finds each view by id under the row's root view and writes it into the holder.
 * unbind sets the fields to null and drops the holder reference.
 */
package com.valdemex.mall.ui.adapter.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdemex.mall.R;

public class OrderListAdapter$GoodsVH_ViewBinding implements Unbinder {
  private OrderListAdapter.GoodsVH target;

  public OrderListAdapter$GoodsVH_ViewBinding(OrderListAdapter.GoodsVH target, View source) {
    this.target = target;

    // A missing id or a view of another class makes this lookup throw at once, and the quoted
    // field name appears in the message.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.spec = Utils.findRequiredViewAsType(source, R.id.spec, "field 'spec'", TextView.class);
    target.cost = Utils.findRequiredViewAsType(source, R.id.cost, "field 'cost'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderListAdapter.GoodsVH target = this.target;
    // Once target is null, any further unbind call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.name = null;
    target.spec = null;
    target.cost = null;
    target.num = null;
  }
}
