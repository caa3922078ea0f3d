/*
 * Finds the goods detail screen's views inside a root view, stores them into the activity's
 * fields, and routes clicks on seven views to the activity's single onClick(View), which must tell
 * them apart by the view it receives. The one-argument constructor uses the window's decor view as
 * that root, so it must run after the activity's content view is set. Each required lookup throws
 * if the id is absent or the view has the wrong type. unbind reverses the work: it clears the
 * activity's fields and detaches every listener from the kept views, and it may run only once.
 */
package com.valdemex.mall.ui.goodsdetail;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.valdemex.mall.R;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private GoodsDetailActivity target;

  /**
   * Each view field below keeps one clickable view so unbind can remove its listener; for rl_cart,
   * addToCart, buy, ll_kefu and ll_store this is the only reference, since the activity gets no
   * field for them.
   */
  private View view2131493087;

  private View view2131493069;

  private View view2131493034;

  private View view2131493037;

  private View view2131493003;

  private View view2131492875;

  private View view2131493071;

  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // The decor view is the window's top view, so lookups search the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable lookup; it is copied into its own field before
    // the next lookup overwrites it.
    View view;
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", ConvenientBanner.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.cost = Utils.findRequiredViewAsType(source, R.id.cost, "field 'cost'", TextView.class);
    target.ori_cost = Utils.findRequiredViewAsType(source, R.id.ori_cost, "field 'ori_cost'", TextView.class);
    target.sales = Utils.findRequiredViewAsType(source, R.id.sales, "field 'sales'", TextView.class);
    target.integrateAmount = Utils.findRequiredViewAsType(source, R.id.integrateAmount, "field 'integrateAmount'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.wb, "field 'webView'", WebView.class);
    target.rl_comment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rl_comment'", RelativeLayout.class);
    target.div_comment = Utils.findRequiredView(source, R.id.div_comment, "field 'div_comment'");
    // The description names both the field and the method, so a missing view's error message says
    // what needed it.
    view = Utils.findRequiredView(source, R.id.rl_spec, "field 'rl_spec' and method 'onClick'");
    // castView checks that the view already found is a RelativeLayout before it is stored, so the
    // view is looked up only once.
    target.rl_spec = Utils.castView(view, R.id.rl_spec, "field 'rl_spec'", RelativeLayout.class);
    view2131493087 = view;
    // The debouncing listener collapses taps that arrive before the previous click has been
    // handled, then forwards the view to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.spec_div = Utils.findRequiredView(source, R.id.spec_div, "field 'spec_div'");
    target.collect_iv = Utils.findRequiredViewAsType(source, R.id.collect_iv, "field 'collect_iv'", ImageView.class);
    target.ll_collect = Utils.findRequiredViewAsType(source, R.id.ll_collect, "field 'll_collect'", LinearLayout.class);
    target.ll_choose = Utils.findRequiredViewAsType(source, R.id.ll_choose, "field 'll_choose'", LinearLayout.class);
    target.video_tv = Utils.findRequiredViewAsType(source, R.id.video_tv, "field 'video_tv'", TextView.class);
    target.pic_tv = Utils.findRequiredViewAsType(source, R.id.pic_tv, "field 'pic_tv'", TextView.class);
    target.pv = Utils.findRequiredViewAsType(source, R.id.pv, "field 'pv'", JZVideoPlayerStandard.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    target.ll_jifen = Utils.findRequiredViewAsType(source, R.id.ll_jifen, "field 'll_jifen'", LinearLayout.class);
    target.ll_all_comment = Utils.findRequiredViewAsType(source, R.id.ll_all_comment, "field 'll_all_comment'", LinearLayout.class);
    // ll_share is bound like rl_spec: it is stored in the activity's field and also given a click
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'll_share' and method 'onClick'");
    target.ll_share = Utils.castView(view, R.id.ll_share, "field 'll_share'", LinearLayout.class);
    view2131493069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, views are only given listeners; the activity receives no field for them.
    view = Utils.findRequiredView(source, R.id.rl_cart, "method 'onClick'");
    view2131493034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addToCart, "method 'onClick'");
    view2131493037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy, "method 'onClick'");
    view2131493003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kefu, "method 'onClick'");
    view2131492875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_store, "method 'onClick'");
    view2131493071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // A second unbind fails here instead of clearing fields on an activity that may already have
    // rebound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding reads as released from here on.
    this.target = null;

    target.cb = null;
    target.name = null;
    target.cost = null;
    target.ori_cost = null;
    target.sales = null;
    target.integrateAmount = null;
    target.rv = null;
    target.webView = null;
    target.rl_comment = null;
    target.div_comment = null;
    target.rl_spec = null;
    target.spec_div = null;
    target.collect_iv = null;
    target.ll_collect = null;
    target.ll_choose = null;
    target.video_tv = null;
    target.pic_tv = null;
    target.pv = null;
    target.nsv = null;
    target.ll_jifen = null;
    target.ll_all_comment = null;
    target.ll_share = null;

    // The listeners capture target, so removing them stops the views from keeping the activity
    // reachable after unbind.
    view2131493087.setOnClickListener(null);
    view2131493087 = null;
    view2131493069.setOnClickListener(null);
    view2131493069 = null;
    view2131493034.setOnClickListener(null);
    view2131493034 = null;
    view2131493037.setOnClickListener(null);
    view2131493037 = null;
    view2131493003.setOnClickListener(null);
    view2131493003 = null;
    view2131492875.setOnClickListener(null);
    view2131492875 = null;
    view2131493071.setOnClickListener(null);
    view2131493071 = null;
  }
}
