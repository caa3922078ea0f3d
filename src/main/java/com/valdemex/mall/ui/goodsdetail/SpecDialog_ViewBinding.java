/*
 * Connects SpecDialog's view fields to the views of the dialog layout and clears them again. The
 * constructor looks each field up by id in the given source view and casts it to its type. unbind
 * sets them back to null and may run only once.
 */
package com.valdemex.mall.ui.goodsdetail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdemex.mall.R;

public class SpecDialog_ViewBinding implements Unbinder {
  private SpecDialog target;

  /**
   * Each lookup is required: ButterKnife throws if the id is missing from source or the view has
   * another type, so the layout must contain all seven views.
   */
  public SpecDialog_ViewBinding(SpecDialog target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.left_count = Utils.findRequiredViewAsType(source, R.id.left_count, "field 'left_count'", TextView.class);
    target.add_iv = Utils.findRequiredViewAsType(source, R.id.add_iv, "field 'add_iv'", ImageView.class);
    target.minus_iv = Utils.findRequiredViewAsType(source, R.id.minus_iv, "field 'minus_iv'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.num, "field 'tvNum'", TextView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    SpecDialog target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.left_count = null;
    target.add_iv = null;
    target.minus_iv = null;
    target.tvNum = null;
    target.submit = null;
    target.tvPrice = null;
  }
}
