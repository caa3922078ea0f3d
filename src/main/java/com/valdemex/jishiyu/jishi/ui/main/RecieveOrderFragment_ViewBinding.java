/*
 * Finds RecieveOrderFragment's tab layout, pager, title text, back icon and divider by id and
 * assigns them to its fields; a missing view or a wrong type makes binding fail. unbind sets each
 * field to null.
 */
package com.valdemex.jishiyu.jishi.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.valdemex.jishiyu.jishi.R;

public class RecieveOrderFragment_ViewBinding implements Unbinder {
  private RecieveOrderFragment target;

  public RecieveOrderFragment_ViewBinding(RecieveOrderFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title'", TextView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.title_back_iv = Utils.findRequiredViewAsType(source, R.id.title_back_iv, "field 'title_back_iv'", ImageView.class);
    // The divider is bound as a plain View, since the fragment only changes its visibility.
    target.div = Utils.findRequiredView(source, R.id.div, "field 'div'");
  }

  @Override
  public void unbind() {
    RecieveOrderFragment target = this.target;
    // Throws if unbind is called again after the first call has cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.title = null;
    target.vp = null;
    target.title_back_iv = null;
    target.div = null;
  }
}
