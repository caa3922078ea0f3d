/*
 * Connects the activity's bound fields and its click handler to the views of its layout, and
 * clears them again later. The constructor looks up each view by id in the source view and casts
 * it to the field's type. For the three clickable views it also keeps the view and installs a
 * debouncing listener that forwards to onViewClicked. unbind may run only once after binding: it
 * nulls the target's fields, detaches those listeners, and fails if it is called again.
 */
package com.valdemex.mall.ui.seller;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.valdemex.mall.R;

public class SellerListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private SellerListActivity target;

  /**
   * Kept only so that unbind can remove the click listeners.
   */
  private View flTypeView;
  private View flGComView;
  private View tvDistanceView;

  public SellerListActivity_ViewBinding(SellerListActivity target) {
    // Binds against the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SellerListActivity_ViewBinding(final SellerListActivity target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent; the quoted string names the field in that
    // error.
    target.rv = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rv'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipe_load_layout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.flType, "field 'flType' and method 'onViewClicked'");
    target.flType = Utils.castView(view, R.id.flType, "field 'flType'", RelativeLayout.class);
    flTypeView = view;
    // The debouncing listener drops a click that comes right after another, so a double tap does
    // not start two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flGCom, "field 'flGCom' and method 'onViewClicked'");
    target.flGCom = Utils.castView(view, R.id.flGCom, "field 'flGCom'", RelativeLayout.class);
    flGComView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvDistance, "field 'tvDistance' and method 'onViewClicked'");
    target.tvDistance = Utils.castView(view, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    tvDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGCom = Utils.findRequiredViewAsType(source, R.id.tvGCom, "field 'tvGCom'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.ivType, "field 'ivType'", ImageView.class);
    target.ivGCom = Utils.findRequiredViewAsType(source, R.id.ivGCom, "field 'ivGCom'", ImageView.class);
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.llFilter, "field 'llFilter'", LinearLayout.class);
    target.tip_iv = Utils.findRequiredViewAsType(source, R.id.tip_iv, "field 'tip_iv'", ImageView.class);
    target.tip_tv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tip_tv'", TextView.class);
    // No cast is needed because empty_view is declared as a plain View.
    target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
  }

  @Override
  public void unbind() {
    SellerListActivity target = this.target;
    // A second unbind fails here rather than working on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.swipeToLoadLayout = null;
    target.flType = null;
    target.flGCom = null;
    target.tvType = null;
    target.tvDistance = null;
    target.tvGCom = null;
    target.ivType = null;
    target.ivGCom = null;
    target.llFilter = null;
    target.tip_iv = null;
    target.tip_tv = null;
    target.empty_view = null;

    flTypeView.setOnClickListener(null);
    flTypeView = null;
    flGComView.setOnClickListener(null);
    flGComView = null;
    tvDistanceView.setOnClickListener(null);
    tvDistanceView = null;
  }
}
