/*
 * Binds the popup's rvSort field to the rv_sort RecyclerView found in the source view, and fails
 * at once if that view is missing. unbind clears the field, and a second unbind throws.
 */
package com.valdemex.mall.ui.adapter.seller;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdemex.mall.R;

public class TypeSortPopWindow_ViewBinding implements Unbinder {
  private TypeSortPopWindow target;

  public TypeSortPopWindow_ViewBinding(TypeSortPopWindow target, View source) {
    this.target = target;

    target.rvSort = Utils.findRequiredViewAsType(source, R.id.rv_sort, "field 'rvSort'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TypeSortPopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSort = null;
  }
}
