/*
 * Binds the activity's swipe layout and list fields to views found under a root view, using the
 * window's decor view when no root is given. Each lookup is required and typed, so a missing id or
 * a view of the wrong class fails at bind time. unbind clears both fields and works once; a second
 * call throws IllegalStateException.
 */
package com.valdemex.mall.ui.goodsdetail;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.valdemex.mall.R;

public class AllGoodsCommentActivity_ViewBinding implements Unbinder {
  private AllGoodsCommentActivity target;

  public AllGoodsCommentActivity_ViewBinding(AllGoodsCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllGoodsCommentActivity_ViewBinding(AllGoodsCommentActivity target, View source) {
    this.target = target;

    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipe_load_layout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllGoodsCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToLoadLayout = null;
    target.rv = null;
  }
}
