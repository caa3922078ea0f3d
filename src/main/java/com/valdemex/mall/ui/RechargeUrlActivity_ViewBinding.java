/*
 * Binds the activity's web field to the WebView with id web, found in source or, with the
 * one-argument constructor, in the window's decor view; unbind nulls the field and refuses to run
 * twice.
 */
package com.valdemex.mall.ui;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdemex.mall.R;

public class RechargeUrlActivity_ViewBinding implements Unbinder {
  private RechargeUrlActivity target;

  public RechargeUrlActivity_ViewBinding(RechargeUrlActivity target) {
    // The lookup fails unless the activity's layout is already in the window when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeUrlActivity_ViewBinding(RechargeUrlActivity target, View source) {
    this.target = target;

    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
  }

  @Override
  public void unbind() {
    RechargeUrlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web = null;
  }
}
