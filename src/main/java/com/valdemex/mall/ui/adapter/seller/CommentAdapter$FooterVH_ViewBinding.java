/*
 * Copies the footer row's one text view from the inflated row into the holder's name field, and
 * clears it again on unbind.
 */
package com.valdemex.mall.ui.adapter.seller;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdemex.mall.R;

public class CommentAdapter$FooterVH_ViewBinding implements Unbinder {
  private CommentAdapter.FooterVH target;

  public CommentAdapter$FooterVH_ViewBinding(CommentAdapter.FooterVH target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentAdapter.FooterVH target = this.target;
    // The target is nulled on the first unbind, so a second call ends up here and throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
