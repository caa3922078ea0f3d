/*
 * ButterKnife binding that assigns the RecyclerView with id rv from the given root to
 * MainProductFragment's rv field. unbind nulls that field and the target, and a second call throws
 * IllegalStateException.
 */
package com.valdemex.jishiyu.jishi.ui.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdemex.jishiyu.jishi.R;

public class MainProductFragment_ViewBinding implements Unbinder {
  private MainProductFragment target;

  public MainProductFragment_ViewBinding(MainProductFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MainProductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
