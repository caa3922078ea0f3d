/*
 * Connects CartActivity's view fields and its submit click to the views of a layout, and undoes
 * that in unbind. Each lookup throws if its id is missing and puts the quoted description in the
 * message.
 */
package com.valdemex.mall.ui.cart;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdemex.mall.R;

public class CartActivity_ViewBinding implements Unbinder {
  private CartActivity target;

  /**
   * Kept so that unbind can remove the click listener from the submit view.
   */
  private View view9b6;

  @UiThread
  public CartActivity_ViewBinding(CartActivity target) {
    // When no source is given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CartActivity_ViewBinding(final CartActivity target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    target.total_cost = Utils.findRequiredViewAsType(source, R.id.total_cost, "field 'total_cost'", TextView.class);
    target.tip_iv = Utils.findRequiredViewAsType(source, R.id.tip_iv, "field 'tip_iv'", ImageView.class);
    target.tip_tv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tip_tv'", TextView.class);
    target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    view9b6 = view;
    // The debouncing listener suppresses rapid repeated clicks, so one tap does not open order
    // confirmation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CartActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.cb = null;
    target.total_cost = null;
    target.tip_iv = null;
    target.tip_tv = null;
    target.empty_view = null;

    view9b6.setOnClickListener(null);
    view9b6 = null;
  }
}
