/*
 * Connects FinishedFragment's three view fields to views in the given root, matching each by id
 * and checking its type, and clears the fields again on unbind. Each lookup goes through the
 * required-view helper, which fails with the quoted field name when a view is missing or has the
 * wrong type.
 */
package com.valdemex.jishiyu.jishi.ui.main;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.valdemex.jishiyu.jishi.R;

public class FinishedFragment_ViewBinding implements Unbinder {
  private FinishedFragment target;

  public FinishedFragment_ViewBinding(FinishedFragment target, View source) {
    this.target = target;

    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipe_load_layout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rv'", RecyclerView.class);
    target.root_ll = Utils.findRequiredViewAsType(source, R.id.root_ll, "field 'root_ll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FinishedFragment target = this.target;
    // A second unbind throws, because target is nulled after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToLoadLayout = null;
    target.rv = null;
    target.root_ll = null;
  }
}
