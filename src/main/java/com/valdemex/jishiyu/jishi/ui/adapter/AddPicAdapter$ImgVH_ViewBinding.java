/*
 * Finds the photo and delete icon views in an item view and stores them in the holder. unbind
 * clears both once, and a second call throws IllegalStateException.
 */
package com.valdemex.jishiyu.jishi.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdemex.jishiyu.jishi.R;

public class AddPicAdapter$ImgVH_ViewBinding implements Unbinder {
  private AddPicAdapter.ImgVH target;

  public AddPicAdapter$ImgVH_ViewBinding(AddPicAdapter.ImgVH target, View source) {
    this.target = target;

    // Layout id iv fills the field named photo; the id and the field name differ.
    target.photo = Utils.findRequiredViewAsType(source, R.id.iv, "field 'photo'", ImageView.class);
    target.delete_iv = Utils.findRequiredViewAsType(source, R.id.delete_iv, "field 'delete_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddPicAdapter.ImgVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
    target.delete_iv = null;
  }
}
