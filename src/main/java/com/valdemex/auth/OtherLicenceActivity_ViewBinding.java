/*
 * Connects the annotated view fields of OtherLicenceActivity to views found under a root, hooks
 * the back icon to its back method, and undoes all of this in unbind. Each lookup is a required
 * one, so a layout missing any of these ids fails during binding instead of leaving a null field.
 */
package com.valdemex.auth;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OtherLicenceActivity_ViewBinding implements Unbinder {
  private OtherLicenceActivity target;

  private View titleBackIv;

  @UiThread
  public OtherLicenceActivity_ViewBinding(OtherLicenceActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherLicenceActivity_ViewBinding(final OtherLicenceActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title'", TextView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", Button.class);
    target.water_iv = Utils.findRequiredViewAsType(source, R.id.water_iv, "field 'water_iv'", ImageView.class);
    target.water_ll = Utils.findRequiredViewAsType(source, R.id.water_ll, "field 'water_ll'", LinearLayout.class);
    target.delete_water = Utils.findRequiredViewAsType(source, R.id.delete_water, "field 'delete_water'", ImageView.class);
    target.ele_iv = Utils.findRequiredViewAsType(source, R.id.ele_iv, "field 'ele_iv'", ImageView.class);
    target.ele_ll = Utils.findRequiredViewAsType(source, R.id.ele_ll, "field 'ele_ll'", LinearLayout.class);
    target.delete_ele = Utils.findRequiredViewAsType(source, R.id.delete_ele, "field 'delete_ele'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'back'");
    titleBackIv = view;
    // The debouncing listener ignores a click that follows right after another, so a double tap
    // does not call back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherLicenceActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.save = null;
    target.water_iv = null;
    target.water_ll = null;
    target.delete_water = null;
    target.ele_iv = null;
    target.ele_ll = null;
    target.delete_ele = null;
    target.rv = null;

    // Removing the listener drops its hold on the activity.
    titleBackIv.setOnClickListener(null);
    titleBackIv = null;
  }
}
