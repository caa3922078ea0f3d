/*
 * ButterKnife binding for MainActivity. The constructor finds rec_iv, rec_tv and rl_rec in the
 * given view, or in the window's decor view for the one-argument form, and assigns them to the
 * activity's fields. unbind clears those fields and the target reference; a second call throws
 * IllegalStateException because the target is already null.
 */
package com.valdemex.jishiyu.jishi.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdemex.jishiyu.jishi.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view is of
    // another type.
    target.rec_iv = Utils.findRequiredViewAsType(source, R.id.rec_iv, "field 'rec_iv'", ImageView.class);
    target.rec_tv = Utils.findRequiredViewAsType(source, R.id.rec_tv, "field 'rec_tv'", TextView.class);
    target.rl_rec = Utils.findRequiredViewAsType(source, R.id.rl_rec, "field 'rl_rec'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rec_iv = null;
    target.rec_tv = null;
    target.rl_rec = null;
  }
}
