/*
 * Butter Knife binder that fills MallInfoSearchActivity's six view fields from a root view. Each
 * field uses a required, typed lookup that fails when the id is missing or the view has a
 * different class. The one-argument constructor uses the activity window's decor view as that
 * root. unbind sets every field back to null and releases the target, so the binder can be used
 * only once.
 */
package com.valdemex.mall.ui.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdemex.core.view.AutoNewLineLayout;
import com.valdemex.mall.R;

public class MallInfoSearchActivity_ViewBinding implements Unbinder {
  private MallInfoSearchActivity target;

  public MallInfoSearchActivity_ViewBinding(MallInfoSearchActivity target) {
    // Delegates to the two-argument constructor, with the window's root view as the search scope.
    this(target, target.getWindow().getDecorView());
  }

  public MallInfoSearchActivity_ViewBinding(MallInfoSearchActivity target, View source) {
    this.target = target;

    target.title_back_iv = Utils.findRequiredViewAsType(source, R.id.title_back_iv, "field 'title_back_iv'", ImageView.class);
    // The hot_s view is bound to the field named autoNewLineLayout, so the names differ here.
    target.autoNewLineLayout = Utils.findRequiredViewAsType(source, R.id.hot_s, "field 'autoNewLineLayout'", AutoNewLineLayout.class);
    target.his_rv = Utils.findRequiredViewAsType(source, R.id.his_rv, "field 'his_rv'", RecyclerView.class);
    target.search_clear = Utils.findRequiredViewAsType(source, R.id.search_clear, "field 'search_clear'", TextView.class);
    target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", EditText.class);
    target.hisSearchTv = Utils.findRequiredViewAsType(source, R.id.hisSearchTv, "field 'hisSearchTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MallInfoSearchActivity target = this.target;
    // A null target means unbind already ran, and the call throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_back_iv = null;
    target.autoNewLineLayout = null;
    target.his_rv = null;
    target.search_clear = null;
    target.search_et = null;
    target.hisSearchTv = null;
  }
}
