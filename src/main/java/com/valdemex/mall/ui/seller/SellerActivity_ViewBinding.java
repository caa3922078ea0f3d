/*
 * Connects SellerActivity's view fields to views in its layout and clears them again. Each field
 * is looked up by id under the source view and cast to its declared type. unbind nulls the same
 * fields, so the activity no longer holds the views.
 */
package com.valdemex.mall.ui.seller;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.valdemex.core.view.StarRatingView;
import com.valdemex.mall.R;

public class SellerActivity_ViewBinding implements Unbinder {
  private SellerActivity target;

  public SellerActivity_ViewBinding(SellerActivity target) {
    // Without an explicit source view, the lookups run under the window's decor view, which covers
    // the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public SellerActivity_ViewBinding(SellerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, so the
    // layout must contain all eleven ids.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.sales = Utils.findRequiredViewAsType(source, R.id.sales, "field 'sales'", TextView.class);
    target.srv = Utils.findRequiredViewAsType(source, R.id.srv, "field 'srv'", StarRatingView.class);
    target.bg_iv = Utils.findRequiredViewAsType(source, R.id.bg_iv, "field 'bg_iv'", ImageView.class);
    target.collect_iv = Utils.findRequiredViewAsType(source, R.id.collect_iv, "field 'collect_iv'", ImageView.class);
    target.ll_collect = Utils.findRequiredViewAsType(source, R.id.ll_collect, "field 'll_collect'", LinearLayout.class);
    target.back_iv = Utils.findRequiredViewAsType(source, R.id.title_back_iv, "field 'back_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    SellerActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vp = null;
    target.ll_top = null;
    target.iv = null;
    target.name = null;
    target.sales = null;
    target.srv = null;
    target.bg_iv = null;
    target.collect_iv = null;
    target.ll_collect = null;
    target.back_iv = null;
  }
}
