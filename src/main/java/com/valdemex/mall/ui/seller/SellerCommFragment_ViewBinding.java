/*
 * Binds SellerCommFragment's list and swipe layout from the fragment's root view and nulls them on
 * unbind. A missing or wrongly typed view throws during binding. A second unbind throws because
 * target has already been cleared.
 */
package com.valdemex.mall.ui.seller;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.valdemex.mall.R;

public class SellerCommFragment_ViewBinding implements Unbinder {
  private SellerCommFragment target;

  public SellerCommFragment_ViewBinding(SellerCommFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rv'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipe_load_layout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    SellerCommFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.swipeToLoadLayout = null;
  }
}
