/*
 * Fills PriceSortPopWindow's rvSort from the inflated view passed to it, throwing if the id is
 * missing, and clears it again in unbind.
 */
package com.valdemex.mall.ui.goods;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdemex.mall.R;

public class PriceSortPopWindow_ViewBinding implements Unbinder {
  private PriceSortPopWindow target;

  @UiThread
  public PriceSortPopWindow_ViewBinding(PriceSortPopWindow target, View source) {
    this.target = target;

    target.rvSort = Utils.findRequiredViewAsType(source, R.id.rvSort, "field 'rvSort'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceSortPopWindow target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSort = null;
  }
}
