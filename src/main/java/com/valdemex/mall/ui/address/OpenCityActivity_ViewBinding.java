/*
 * Finds OpenCityActivity's city list and index bar in its layout and assigns them to the annotated
 * fields; unbind clears them and throws on a second call.
 */
package com.valdemex.mall.ui.address;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.valdemex.mall.R;

public class OpenCityActivity_ViewBinding implements Unbinder {
  private OpenCityActivity target;

  @UiThread
  public OpenCityActivity_ViewBinding(OpenCityActivity target) {
    // Searches from the window's decor view, so the content layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenCityActivity_ViewBinding(OpenCityActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has a
    // different type.
    target.cityRv = Utils.findRequiredViewAsType(source, R.id.city_rv, "field 'cityRv'", RecyclerView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexbar, "field 'indexBar'", IndexBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenCityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityRv = null;
    target.indexBar = null;
  }
}
