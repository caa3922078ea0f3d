/*
 * Connects MineFragment to its inflated layout: the constructor looks up seventeen views in source
 * and stores them in the fragment's fields, then sends taps on four views (portrait_iv,
 * ll_yeji_more, msg_iv and settings_iv) to the fragment's onClick. unbind reverses this: it nulls
 * every field and detaches the four listeners. It can run only once, because a second call throws.
 */
package com.valdemex.jishiyu.jishi.ui.main;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdemex.core.view.StarRatingView;
import com.valdemex.jishiyu.jishi.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null here marks the bindings as cleared.
   */
  private MineFragment target;

  /**
   * The four clickable views are kept here, apart from the fragment's fields, so that unbind can
   * detach their listeners; ll_yeji_more, msg_iv and settings_iv have no field on the fragment at
   * all.
   */
  private View portraitIvView;

  private View llYejiMoreView;

  private View msgIvView;

  private View settingsIvView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source or the view has another type,
    // and the quoted field text goes into the error message, so this layout and these ids must
    // stay in step.
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
    target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'rv2'", RecyclerView.class);
    target.rv3 = Utils.findRequiredViewAsType(source, R.id.rv3, "field 'rv3'", RecyclerView.class);
    View view;
    // portrait_iv is both a field and a click source, so it is looked up once and then cast to
    // ImageView.
    view = Utils.findRequiredView(source, R.id.portrait_iv, "field 'portrait_iv' and method 'onClick'");
    target.portrait_iv = Utils.castView(view, R.id.portrait_iv, "field 'portrait_iv'", ImageView.class);
    portraitIvView = view;
    // The debouncing listener stops rapid repeat taps from each reaching onClick; every listener
    // passes on the tapped view itself, so the fragment's onClick must tell the four sources apart
    // by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.level_tv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'level_tv'", TextView.class);
    target.signIn_btn = Utils.findRequiredViewAsType(source, R.id.signIn_btn, "field 'signIn_btn'", Button.class);
    target.order_num = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'order_num'", TextView.class);
    target.comment_num = Utils.findRequiredViewAsType(source, R.id.comment_num, "field 'comment_num'", TextView.class);
    target.srv = Utils.findRequiredViewAsType(source, R.id.srv, "field 'srv'", StarRatingView.class);
    target.month_order_num = Utils.findRequiredViewAsType(source, R.id.month_order_num, "field 'month_order_num'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.month_order_total = Utils.findRequiredViewAsType(source, R.id.month_order_total, "field 'month_order_total'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.order_total = Utils.findRequiredViewAsType(source, R.id.order_total, "field 'order_total'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.vip_tv = Utils.findRequiredViewAsType(source, R.id.vip_tv, "field 'vip_tv'", TextView.class);
    // Bound for clicks only; this view is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.ll_yeji_more, "method 'onClick'");
    llYejiMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_iv, "method 'onClick'");
    msgIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_iv, "method 'onClick'");
    settingsIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and then nulled, so a second unbind reaches the null check
    // and throws instead of clearing twice.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv1 = null;
    target.rv2 = null;
    target.rv3 = null;
    target.portrait_iv = null;
    target.name_tv = null;
    target.level_tv = null;
    target.signIn_btn = null;
    target.order_num = null;
    target.comment_num = null;
    target.srv = null;
    target.month_order_num = null;
    target.tv1 = null;
    target.month_order_total = null;
    target.tv2 = null;
    target.order_total = null;
    target.tv3 = null;
    target.vip_tv = null;

    // Removing the listeners stops the kept views from holding inner classes that reference the
    // fragment.
    portraitIvView.setOnClickListener(null);
    portraitIvView = null;
    llYejiMoreView.setOnClickListener(null);
    llYejiMoreView = null;
    msgIvView.setOnClickListener(null);
    msgIvView = null;
    settingsIvView.setOnClickListener(null);
    settingsIvView = null;
  }
}
