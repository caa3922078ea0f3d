/*
 * Binds and clears the iv field of NOrderStatusPicAdapter.SVH: the constructor looks up the
 * ImageView by id in the item view, and unbind drops both the holder reference and the field.
 */
package com.valdemex.jishiyu.jishi.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdemex.jishiyu.jishi.R;

public class NOrderStatusPicAdapter$SVH_ViewBinding implements Unbinder {
  private NOrderStatusPicAdapter.SVH target;

  public NOrderStatusPicAdapter$SVH_ViewBinding(NOrderStatusPicAdapter.SVH target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    NOrderStatusPicAdapter.SVH target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
  }
}
