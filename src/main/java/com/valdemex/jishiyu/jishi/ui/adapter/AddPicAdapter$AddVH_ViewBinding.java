/*
 * Looks up add_iv in the item view and stores it in the holder. unbind clears it once, and calling
 * it again throws IllegalStateException.
 */
package com.valdemex.jishiyu.jishi.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdemex.jishiyu.jishi.R;

public class AddPicAdapter$AddVH_ViewBinding implements Unbinder {
  private AddPicAdapter.AddVH target;

  public AddPicAdapter$AddVH_ViewBinding(AddPicAdapter.AddVH target, View source) {
    this.target = target;

    target.add_iv = Utils.findRequiredViewAsType(source, R.id.add_iv, "field 'add_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddPicAdapter.AddVH target = this.target;
    // Clearing target before nulling the field is what makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.add_iv = null;
  }
}
