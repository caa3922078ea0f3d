/*
 * Attaches the time and num TextViews found in a header view to AchieveAdapter.HeaderVH, and
 * detaches them in unbind. unbind clears target before nulling the fields, so a repeated call
 * throws IllegalStateException.
 */
package com.valdemex.jishiyu.jishi.ui.adapter.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdemex.jishiyu.jishi.R;

public class AchieveAdapter$HeaderVH_ViewBinding implements Unbinder {
  private AchieveAdapter.HeaderVH target;

  public AchieveAdapter$HeaderVH_ViewBinding(AchieveAdapter.HeaderVH target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the header layout lacks the id or the view is not a
    // TextView.
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
  }

  @Override
  public void unbind() {
    AchieveAdapter.HeaderVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.num = null;
  }
}
