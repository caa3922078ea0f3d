/*
 * Assigns the @BindView fields of CollectProductFragment from the given root view and clears them
 * on unbind, which may run only once. A missing view or a wrong type throws, and the message names
 * the field.
 */
package com.valdemex.jishiyu.jishi.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdemex.jishiyu.jishi.R;

public class CollectProductFragment_ViewBinding implements Unbinder {
  private CollectProductFragment target;

  public CollectProductFragment_ViewBinding(CollectProductFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tip_iv = Utils.findRequiredViewAsType(source, R.id.tip_iv, "field 'tip_iv'", ImageView.class);
    target.tip_tv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tip_tv'", TextView.class);
    // empty_view is declared as a plain View, so it is looked up without a type cast.
    target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CollectProductFragment target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tip_iv = null;
    target.tip_tv = null;
    target.empty_view = null;
    target.ll_root = null;
  }
}
