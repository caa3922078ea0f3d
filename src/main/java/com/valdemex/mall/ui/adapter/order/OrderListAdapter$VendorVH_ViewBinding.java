/*
 * Connects the four view fields of a shop header holder to their views and later clears them. The
 * constructor looks each view up by id in the header's root view and stores it on the holder.
 * unbind sets the fields to null and drops the reference.
 */
package com.valdemex.mall.ui.adapter.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdemex.mall.R;

public class OrderListAdapter$VendorVH_ViewBinding implements Unbinder {
  private OrderListAdapter.VendorVH target;

  public OrderListAdapter$VendorVH_ViewBinding(OrderListAdapter.VendorVH target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or has the wrong view class; the quoted text names
    // the field.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.arrow_iv = Utils.findRequiredViewAsType(source, R.id.arrow_iv, "field 'arrow_iv'", ImageView.class);
    target.ll_go = Utils.findRequiredViewAsType(source, R.id.ll_go, "field 'll_go'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderListAdapter.VendorVH target = this.target;
    // Calling unbind a second time fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.status = null;
    target.arrow_iv = null;
    target.ll_go = null;
  }
}
