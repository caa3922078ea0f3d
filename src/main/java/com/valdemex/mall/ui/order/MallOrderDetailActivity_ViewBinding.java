/*
 * Connects MallOrderDetailActivity's view fields to the views of its layout and clears them again.
 * The one-argument constructor searches the activity window's decor view; the two-argument one
 * searches any given root. Each id is looked up and the view stored straight into the matching
 * field, so those fields must stay non-private and in this package. unbind drops the target
 * reference, then nulls every field, after which the activity must not touch its views.
 */
package com.valdemex.mall.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdemex.mall.R;

public class MallOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as proof it has already run.
   */
  private MallOrderDetailActivity target;

  public MallOrderDetailActivity_ViewBinding(MallOrderDetailActivity target) {
    // The decor view holds the whole window content, so these lookups succeed only after the
    // activity's layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  public MallOrderDetailActivity_ViewBinding(MallOrderDetailActivity target, View source) {
    this.target = target;

    // If an id is missing from the tree, or its view is not of the given class, the library throws
    // IllegalStateException naming the quoted field.
    target.order_no = Utils.findRequiredViewAsType(source, R.id.order_no, "field 'order_no'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'btn1'", Button.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn2, "field 'btn2'", Button.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.total_cost = Utils.findRequiredViewAsType(source, R.id.total_cost, "field 'total_cost'", TextView.class);
    target.vip = Utils.findRequiredViewAsType(source, R.id.vip, "field 'vip'", TextView.class);
    target.vip_discount = Utils.findRequiredViewAsType(source, R.id.vip_discount, "field 'vip_discount'", TextView.class);
    target.deliver_cost = Utils.findRequiredViewAsType(source, R.id.deliver_cost, "field 'deliver_cost'", TextView.class);
    target.balance_cost = Utils.findRequiredViewAsType(source, R.id.balance_cost, "field 'balance_cost'", TextView.class);
    target.jifen_cost = Utils.findRequiredViewAsType(source, R.id.jifen_cost, "field 'jifen_cost'", TextView.class);
    target.real_cost = Utils.findRequiredViewAsType(source, R.id.real_cost, "field 'real_cost'", TextView.class);
    target.deliver_code = Utils.findRequiredViewAsType(source, R.id.deliver_code, "field 'deliver_code'", TextView.class);
    target.deliver_mark = Utils.findRequiredViewAsType(source, R.id.deliver_mark, "field 'deliver_mark'", TextView.class);
    target.fahuo_time = Utils.findRequiredViewAsType(source, R.id.fahuo_time, "field 'fahuo_time'", TextView.class);
    target.xiadan_time = Utils.findRequiredViewAsType(source, R.id.xiadan_time, "field 'xiadan_time'", TextView.class);
    target.mark = Utils.findRequiredViewAsType(source, R.id.mark, "field 'mark'", TextView.class);
    target.should_pay_tv = Utils.findRequiredViewAsType(source, R.id.should_pay_tv, "field 'should_pay_tv'", TextView.class);
    target.rl_deliver = Utils.findRequiredViewAsType(source, R.id.rl_deliver, "field 'rl_deliver'", RelativeLayout.class);
    target.rl_jifen = Utils.findRequiredViewAsType(source, R.id.rl_jifen, "field 'rl_jifen'", RelativeLayout.class);
    target.rl_balance = Utils.findRequiredViewAsType(source, R.id.rl_balance, "field 'rl_balance'", RelativeLayout.class);
    target.rl_fahuo = Utils.findRequiredViewAsType(source, R.id.rl_fahuo, "field 'rl_fahuo'", RelativeLayout.class);
    target.rl_note = Utils.findRequiredViewAsType(source, R.id.rl_note, "field 'rl_note'", RelativeLayout.class);
    // The three dividers are declared as plain View, so they are looked up without a type check.
    target.deliver_div = Utils.findRequiredView(source, R.id.deliver_div, "field 'deliver_div'");
    target.jifen_div = Utils.findRequiredView(source, R.id.jifen_div, "field 'jifen_div'");
    target.deliver_time_div = Utils.findRequiredView(source, R.id.deliver_time_div, "field 'deliver_time_div'");
    target.ll_btns = Utils.findRequiredViewAsType(source, R.id.ll_btns, "field 'll_btns'", LinearLayout.class);
    target.rl_deliver_code = Utils.findRequiredViewAsType(source, R.id.rl_deliver_code, "field 'rl_deliver_code'", RelativeLayout.class);
    target.rl_deliver_note = Utils.findRequiredViewAsType(source, R.id.rl_deliver_note, "field 'rl_deliver_note'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MallOrderDetailActivity target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, a late callback such as getSucc that touches these fields would throw
    // NullPointerException.
    target.order_no = null;
    target.rv = null;
    target.btn1 = null;
    target.btn2 = null;
    target.name = null;
    target.phone = null;
    target.address = null;
    target.total_cost = null;
    target.vip = null;
    target.vip_discount = null;
    target.deliver_cost = null;
    target.balance_cost = null;
    target.jifen_cost = null;
    target.real_cost = null;
    target.deliver_code = null;
    target.deliver_mark = null;
    target.fahuo_time = null;
    target.xiadan_time = null;
    target.mark = null;
    target.should_pay_tv = null;
    target.rl_deliver = null;
    target.rl_jifen = null;
    target.rl_balance = null;
    target.rl_fahuo = null;
    target.rl_note = null;
    target.deliver_div = null;
    target.jifen_div = null;
    target.deliver_time_div = null;
    target.ll_btns = null;
    target.rl_deliver_code = null;
    target.rl_deliver_note = null;
  }
}
