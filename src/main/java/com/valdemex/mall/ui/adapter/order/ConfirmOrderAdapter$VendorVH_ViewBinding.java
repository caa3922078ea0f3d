/*
 * Connects a vendor header holder to its name text and icon image by id. unbind nulls both fields
 * and throws if it is called again.
 */
package com.valdemex.mall.ui.adapter.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdemex.mall.R;

public class ConfirmOrderAdapter$VendorVH_ViewBinding implements Unbinder {
  private ConfirmOrderAdapter.VendorVH target;

  @UiThread
  public ConfirmOrderAdapter$VendorVH_ViewBinding(ConfirmOrderAdapter.VendorVH target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // Like the name lookup, this fails if the row has no view of this id and type.
    target.farm_icon = Utils.findRequiredViewAsType(source, R.id.farm_icon, "field 'farm_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    ConfirmOrderAdapter.VendorVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.farm_icon = null;
  }
}
