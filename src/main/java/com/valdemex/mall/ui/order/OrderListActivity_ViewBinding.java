/*
 * Butter Knife binder for OrderListActivity's tab strip and pager. The one-argument constructor
 * searches the window's decor view. unbind clears both fields and throws if it has already run.
 */
package com.valdemex.mall.ui.order;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.valdemex.mall.R;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  public OrderListActivity_ViewBinding(OrderListActivity target) {
    // The decor view is the window's root, so every view set by setContentView can be found under
    // it.
    this(target, target.getWindow().getDecorView());
  }

  public OrderListActivity_ViewBinding(OrderListActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OrderListActivity target = this.target;
    // The target is nulled on the first call, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vp = null;
  }
}
