/*
 * Finds RecFragment's list, swipe layout and status button in its view by id and stores them in
 * its fields; a missing view or a wrong type makes binding fail. unbind clears the fields again.
 */
package com.valdemex.jishiyu.jishi.ui.main;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.valdemex.jishiyu.jishi.R;

public class RecFragment_ViewBinding implements Unbinder {
  private RecFragment target;

  public RecFragment_ViewBinding(RecFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rv'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipe_load_layout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.work_status_btn = Utils.findRequiredViewAsType(source, R.id.work_status_btn, "field 'work_status_btn'", Button.class);
  }

  @Override
  public void unbind() {
    RecFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.swipeToLoadLayout = null;
    target.work_status_btn = null;
  }
}
