/*
 * Attaches and releases the three TextView fields of AchieveAdapter.AVH. The constructor finds
 * each one by id in the row view and stores it in the holder, and unbind sets them back to null.
 * unbind may run only once: it clears target first, so a second call throws IllegalStateException.
 */
package com.valdemex.jishiyu.jishi.ui.adapter.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdemex.jishiyu.jishi.R;

public class AchieveAdapter$AVH_ViewBinding implements Unbinder {
  private AchieveAdapter.AVH target;

  public AchieveAdapter$AVH_ViewBinding(AchieveAdapter.AVH target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view with this id is missing or is not a TextView.
    // The quoted field name goes into that error message.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.cost = Utils.findRequiredViewAsType(source, R.id.cost, "field 'cost'", TextView.class);
  }

  @Override
  public void unbind() {
    AchieveAdapter.AVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.address = null;
    target.cost = null;
  }
}
