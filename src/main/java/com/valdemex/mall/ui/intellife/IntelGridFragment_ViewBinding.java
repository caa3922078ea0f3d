/*
 * Binds the fragment's rv field to the rv RecyclerView of the source view, and fails at once if
 * that view is absent. unbind sets the field back to null and throws if the bindings were already
 * cleared.
 */
package com.valdemex.mall.ui.intellife;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdemex.mall.R;

public class IntelGridFragment_ViewBinding implements Unbinder {
  private IntelGridFragment target;

  public IntelGridFragment_ViewBinding(IntelGridFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IntelGridFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
