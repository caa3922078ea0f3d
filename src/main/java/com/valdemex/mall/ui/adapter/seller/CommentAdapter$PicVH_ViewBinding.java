/*
 * Looks up the four picture slots and their enclosing LinearLayout in a photo row by id and stores
 * them in the holder. unbind clears them all, and a second unbind throws because the first one
 * nulls the target.
 */
package com.valdemex.mall.ui.adapter.seller;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdemex.mall.R;

public class CommentAdapter$PicVH_ViewBinding implements Unbinder {
  private CommentAdapter.PicVH target;

  public CommentAdapter$PicVH_ViewBinding(CommentAdapter.PicVH target, View source) {
    this.target = target;

    // The slots are bound in order iv1 to iv4, which is the order in which the adapter fills them
    // from one row's picture list.
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommentAdapter.PicVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.ll = null;
  }
}
