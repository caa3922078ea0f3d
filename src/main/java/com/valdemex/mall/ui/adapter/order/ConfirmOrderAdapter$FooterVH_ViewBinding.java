/*
 * Connects a confirm-order footer holder to the views of its inflated row. The constructor looks
 * up each view by id and stores it on the holder. unbind clears those same fields, so the holder
 * stops referencing the views. The binding keeps the holder in its own field, and unbind works
 * only once: a second call throws, because that field is already null.
 */
package com.valdemex.mall.ui.adapter.order;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdemex.mall.R;

public class ConfirmOrderAdapter$FooterVH_ViewBinding implements Unbinder {
  private ConfirmOrderAdapter.FooterVH target;

  @UiThread
  public ConfirmOrderAdapter$FooterVH_ViewBinding(ConfirmOrderAdapter.FooterVH target, View source) {
    // The holder is kept so that unbind can later null the same ten fields it fills here.
    this.target = target;

    // Each lookup fails at once if the id is missing from the row or the view has another type;
    // the quoted text names the field in that error message.
    target.rl_deliver = Utils.findRequiredViewAsType(source, R.id.rl_deliver, "field 'rl_deliver'", RelativeLayout.class);
    target.deliver = Utils.findRequiredViewAsType(source, R.id.deliver, "field 'deliver'", TextView.class);
    target.rl_act = Utils.findRequiredViewAsType(source, R.id.rl_act, "field 'rl_act'", RelativeLayout.class);
    target.store_act = Utils.findRequiredViewAsType(source, R.id.store_act, "field 'store_act'", TextView.class);
    target.rl_quan = Utils.findRequiredViewAsType(source, R.id.rl_quan, "field 'rl_quan'", RelativeLayout.class);
    target.quan = Utils.findRequiredViewAsType(source, R.id.quan, "field 'quan'", TextView.class);
    target.product_num = Utils.findRequiredViewAsType(source, R.id.product_num, "field 'product_num'", TextView.class);
    target.cost = Utils.findRequiredViewAsType(source, R.id.cost, "field 'cost'", TextView.class);
    target.deliver_cost = Utils.findRequiredViewAsType(source, R.id.deliver_cost, "field 'deliver_cost'", TextView.class);
    target.note = Utils.findRequiredViewAsType(source, R.id.note, "field 'note'", EditText.class);
  }

  @Override
  public void unbind() {
    ConfirmOrderAdapter.FooterVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored holder is cleared before the views are released, which is what makes any later
    // unbind call hit the exception above.
    this.target = null;

    target.rl_deliver = null;
    target.deliver = null;
    target.rl_act = null;
    target.store_act = null;
    target.rl_quan = null;
    target.quan = null;
    target.product_num = null;
    target.cost = null;
    target.deliver_cost = null;
    target.note = null;
  }
}
