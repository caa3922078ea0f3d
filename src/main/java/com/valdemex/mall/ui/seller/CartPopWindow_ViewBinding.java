/*
 * Binds the cart popup's rvSort field to the rv_sort RecyclerView in its view, and fails at once
 * if none is found. unbind nulls the field, and a repeated unbind throws IllegalStateException.
 */
package com.valdemex.mall.ui.seller;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdemex.mall.R;

public class CartPopWindow_ViewBinding implements Unbinder {
  private CartPopWindow target;

  public CartPopWindow_ViewBinding(CartPopWindow target, View source) {
    this.target = target;

    target.rvSort = Utils.findRequiredViewAsType(source, R.id.rv_sort, "field 'rvSort'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CartPopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSort = null;
  }
}
