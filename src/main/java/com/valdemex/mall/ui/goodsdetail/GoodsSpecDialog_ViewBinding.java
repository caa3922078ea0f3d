/*
 * Finds the spec dialog's thirteen views in the given root and stores them into the dialog's
 * fields; ButterKnife.bind(this, view) in GoodsSpecDialog reaches this class by its name. No
 * listeners are set here, since the dialog wires its own clicks after binding. unbind clears the
 * same fields and may run only once.
 */
package com.valdemex.mall.ui.goodsdetail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdemex.mall.R;

public class GoodsSpecDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the fields have already been released.
   */
  private GoodsSpecDialog target;

  public GoodsSpecDialog_ViewBinding(GoodsSpecDialog target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.left_count = Utils.findRequiredViewAsType(source, R.id.left_count, "field 'left_count'", TextView.class);
    target.add_iv = Utils.findRequiredViewAsType(source, R.id.add_iv, "field 'add_iv'", ImageView.class);
    target.minus_iv = Utils.findRequiredViewAsType(source, R.id.minus_iv, "field 'minus_iv'", ImageView.class);
    // The field name differs from the id: num goes to tvNum, and below, name goes to tvName and
    // price goes to tvPrice.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.num, "field 'tvNum'", TextView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'tvPrice'", TextView.class);
    target.ll_btns = Utils.findRequiredViewAsType(source, R.id.ll_btns, "field 'll_btns'", LinearLayout.class);
    target.addToCart = Utils.findRequiredViewAsType(source, R.id.addToCart, "field 'addToCart'", TextView.class);
    target.buy = Utils.findRequiredViewAsType(source, R.id.buy, "field 'buy'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodsSpecDialog target = this.target;
    // A second unbind throws instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the dialog's listeners would see null fields, so unbind must not run while the
    // dialog can still be used.
    target.rv = null;
    target.left_count = null;
    target.add_iv = null;
    target.minus_iv = null;
    target.tvNum = null;
    target.submit = null;
    target.close = null;
    target.iv = null;
    target.tvName = null;
    target.tvPrice = null;
    target.ll_btns = null;
    target.addToCart = null;
    target.buy = null;
  }
}
