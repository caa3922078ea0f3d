/*
 * Binds MechanicStoryActivity's views to its fields by finding each id under a root view, and sets
 * those fields back to null on unbind.
 */
package com.valdemex.jishiyu.jishi.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.valdemex.jishiyu.jishi.R;

public class MechanicStoryActivity_ViewBinding implements Unbinder {
  private MechanicStoryActivity target;

  /**
   * With no root given, the window's decor view is used, so any view in the activity's window can
   * be found.
   */
  public MechanicStoryActivity_ViewBinding(MechanicStoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MechanicStoryActivity_ViewBinding(MechanicStoryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted field name only goes into that error message.
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipe_load_layout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rv'", RecyclerView.class);
    target.tip_iv = Utils.findRequiredViewAsType(source, R.id.tip_iv, "field 'tip_iv'", ImageView.class);
    target.tip_tv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tip_tv'", TextView.class);
    target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
  }

  @Override
  public void unbind() {
    MechanicStoryActivity target = this.target;
    // Unbinding works once: the target is cleared next, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeToLoadLayout = null;
    target.rv = null;
    target.tip_iv = null;
    target.tip_tv = null;
    target.empty_view = null;
  }
}
