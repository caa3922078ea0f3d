/*
 * Binds MallPaySuccessActivity's four view fields by id from the window's decor view or a given
 * root, and clears them in unbind; a second unbind throws IllegalStateException.
 */
package com.valdemex.mall.ui.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdemex.mall.R;

public class MallPaySuccessActivity_ViewBinding implements Unbinder {
  private MallPaySuccessActivity target;

  public MallPaySuccessActivity_ViewBinding(MallPaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MallPaySuccessActivity_ViewBinding(MallPaySuccessActivity target, View source) {
    this.target = target;

    // A missing id, or a view of the wrong class, makes the library throw IllegalStateException
    // naming the quoted field.
    target.back_to_main = Utils.findRequiredViewAsType(source, R.id.back_to_main, "field 'back_to_main'", Button.class);
    target.see_order = Utils.findRequiredViewAsType(source, R.id.see_order, "field 'see_order'", Button.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    MallPaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first marks the binding as cleared before the fields are nulled.
    this.target = null;

    target.back_to_main = null;
    target.see_order = null;
    target.iv = null;
    target.tv = null;
  }
}
