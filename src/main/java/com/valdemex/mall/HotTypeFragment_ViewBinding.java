/*
 * Connects the RecyclerView with id type_rv in the fragment's view to HotTypeFragment.type_rv when
 * built, and nulls that field and its own target in unbind.
 */
package com.valdemex.mall;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;


public class HotTypeFragment_ViewBinding implements Unbinder {
  private HotTypeFragment target;

  public HotTypeFragment_ViewBinding(HotTypeFragment target, View source) {
    this.target = target;

    target.type_rv = Utils.findRequiredViewAsType(source, R.id.type_rv, "field 'type_rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HotTypeFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type_rv = null;
  }
}
