/*
 * Looks up the six views of a review header row by id and stores them in the holder: avatar, name,
 * level, time, star rating and text. unbind clears every field and drops the holder. A second
 * unbind throws, because the first one nulls the target.
 */
package com.valdemex.mall.ui.adapter.seller;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdemex.core.view.StarRatingView;
import com.valdemex.mall.R;

public class CommentAdapter$HeaderVH_ViewBinding implements Unbinder {
  private CommentAdapter.HeaderVH target;

  public CommentAdapter$HeaderVH_ViewBinding(CommentAdapter.HeaderVH target, View source) {
    this.target = target;

    // The required lookup throws at bind time if the row layout lacks this id or the view is of
    // another type, so a layout mismatch fails when the holder is created.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.srv = Utils.findRequiredViewAsType(source, R.id.srv, "field 'srv'", StarRatingView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  public void unbind() {
    // The holder is copied to a local before the field is nulled, so the clearing below still
    // reaches it.
    CommentAdapter.HeaderVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.name = null;
    target.level = null;
    target.time = null;
    target.srv = null;
    target.content = null;
  }
}
