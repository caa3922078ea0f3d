/*
 * Connects GoodsFilterActivity's view fields to the views of a layout and sends clicks on flSort,
 * flPrice and tvSale to onViewClicked, which tells them apart by id. Each of the three clickable
 * views is looked up once, cast for its field, and kept in a private field so unbind can detach
 * its listener. Every lookup throws if its id is missing and puts the quoted description in the
 * message. unbind clears the fields and listeners and can run only once.
 */
package com.valdemex.mall.ui.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.valdemex.mall.R;

public class GoodsFilterActivity_ViewBinding implements Unbinder {
  private GoodsFilterActivity target;

  /**
   * Held only for unbind, which removes their listeners.
   */
  private View view829;

  private View view828;

  private View view9f4;

  @UiThread
  public GoodsFilterActivity_ViewBinding(GoodsFilterActivity target) {
    // When no source is given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsFilterActivity_ViewBinding(final GoodsFilterActivity target, View source) {
    this.target = target;

    View view;
    // The rv field is bound to the swipe_target id, not to an id named rv.
    target.rv = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rv'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipe_load_layout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    view = Utils.findRequiredView(source, R.id.flSort, "field 'flSort' and method 'onViewClicked'");
    // castView checks the view found above against RelativeLayout, so the same view serves as both
    // the field and the click target.
    target.flSort = Utils.castView(view, R.id.flSort, "field 'flSort'", RelativeLayout.class);
    view829 = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap does not start two
    // refreshes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flPrice, "field 'flPrice' and method 'onViewClicked'");
    target.flPrice = Utils.castView(view, R.id.flPrice, "field 'flPrice'", RelativeLayout.class);
    view828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSale, "field 'tvSale' and method 'onViewClicked'");
    target.tvSale = Utils.castView(view, R.id.tvSale, "field 'tvSale'", TextView.class);
    view9f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are fields only and get no listener.
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tvSort, "field 'tvSort'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.ivSort = Utils.findRequiredViewAsType(source, R.id.ivSort, "field 'ivSort'", ImageView.class);
    target.ivPrice = Utils.findRequiredViewAsType(source, R.id.ivPrice, "field 'ivPrice'", ImageView.class);
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.llFilter, "field 'llFilter'", LinearLayout.class);
    target.tip_iv = Utils.findRequiredViewAsType(source, R.id.tip_iv, "field 'tip_iv'", ImageView.class);
    target.tip_tv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tip_tv'", TextView.class);
    target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsFilterActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.swipeToLoadLayout = null;
    target.flSort = null;
    target.flPrice = null;
    target.tvSale = null;
    target.tvSort = null;
    target.tvPrice = null;
    target.ivSort = null;
    target.ivPrice = null;
    target.llFilter = null;
    target.tip_iv = null;
    target.tip_tv = null;
    target.empty_view = null;

    // Listeners are removed so that the views no longer call into the activity after unbind.
    view829.setOnClickListener(null);
    view829 = null;
    view828.setOnClickListener(null);
    view828 = null;
    view9f4.setOnClickListener(null);
    view9f4 = null;
  }
}
