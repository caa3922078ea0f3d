/*
 * Binds the item's tvName to the tv_name text view and routes clicks on rl_group to its
 * onViewClicked through ButterKnife's debouncing listener, which drops a click that comes too soon
 * after another. unbind clears both references and the listener, and throws if called twice.
 */
package com.valdemex.mall.ui.goods;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdemex.mall.R;

public class SortAdapterItem_ViewBinding implements Unbinder {
  private SortAdapterItem target;

  private View viewRlGroup;

  public SortAdapterItem_ViewBinding(final SortAdapterItem target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_group, "method 'onViewClicked'");
    viewRlGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SortAdapterItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;

    // Removing the listener stops the view from calling into the unbound item.
    viewRlGroup.setOnClickListener(null);
    viewRlGroup = null;
  }
}
