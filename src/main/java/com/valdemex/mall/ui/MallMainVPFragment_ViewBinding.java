/*
 * Binds the fragment's rv field to the RecyclerView with id rv inside source, failing when that
 * view is missing or of another type; unbind empties the field again.
 */
package com.valdemex.mall.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdemex.mall.R;

public class MallMainVPFragment_ViewBinding implements Unbinder {
  private MallMainVPFragment target;

  public MallMainVPFragment_ViewBinding(MallMainVPFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MallMainVPFragment target = this.target;
    // A second unbind throws, since the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
