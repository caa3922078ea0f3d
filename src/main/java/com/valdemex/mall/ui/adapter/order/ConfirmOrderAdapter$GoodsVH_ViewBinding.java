/*
 * Connects a goods-row holder to its image and four text views, found by id in the inflated row.
 * unbind nulls the same five fields and may be called only once; a repeated call throws because
 * the stored holder is already gone.
 */
package com.valdemex.mall.ui.adapter.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdemex.mall.R;

public class ConfirmOrderAdapter$GoodsVH_ViewBinding implements Unbinder {
  private ConfirmOrderAdapter.GoodsVH target;

  @UiThread
  public ConfirmOrderAdapter$GoodsVH_ViewBinding(ConfirmOrderAdapter.GoodsVH target, View source) {
    this.target = target;

    // A missing id or a wrong view type stops binding here, with the quoted field name in the
    // error.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.spec = Utils.findRequiredViewAsType(source, R.id.spec, "field 'spec'", TextView.class);
    target.cost = Utils.findRequiredViewAsType(source, R.id.cost, "field 'cost'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
  }

  @Override
  public void unbind() {
    ConfirmOrderAdapter.GoodsVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored holder first is what turns a second unbind into an exception.
    this.target = null;

    target.iv = null;
    target.name = null;
    target.spec = null;
    target.cost = null;
    target.num = null;
  }
}
