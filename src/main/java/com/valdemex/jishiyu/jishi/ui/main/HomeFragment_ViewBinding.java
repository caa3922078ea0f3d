/*
 * Connects HomeFragment's ten view fields to views in the root, matching each by id and checking
 * its type, and sends clicks on the two "more" areas to HomeFragment.onClick. The two click views
 * are kept in fields because unbind must remove their listeners after the fragment's fields are
 * cleared. unbind nulls everything, and calling it a second time throws IllegalStateException.
 */
package com.valdemex.jishiyu.jishi.ui.main;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.valdemex.core.view.pageindicator.IconPageIndicator;
import com.valdemex.jishiyu.jishi.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Held only so unbind can detach the click listener set on it.
   */
  private View llMoreView;
  private View llFaqMoreView;

  /**
   * target is final so the anonymous listeners can call its onClick.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.order_num = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'order_num'", TextView.class);
    target.income = Utils.findRequiredViewAsType(source, R.id.income, "field 'income'", TextView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.pi = Utils.findRequiredViewAsType(source, R.id.pi, "field 'pi'", IconPageIndicator.class);
    target.hsv = Utils.findRequiredViewAsType(source, R.id.hsv, "field 'hsv'", HorizontalScrollView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipe_load_layout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.top_d_iv = Utils.findRequiredViewAsType(source, R.id.top_d_iv, "field 'top_d_iv'", ImageView.class);
    View view;
    // Looked up as a plain View, since only a click is bound and no field receives it; a missing
    // id still fails, with the quoted method name in the message.
    view = Utils.findRequiredView(source, R.id.ll_more, "method 'onClick'");
    llMoreView = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself on the main
    // thread, so rapid repeat taps do not launch the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_faq_more, "method 'onClick'");
    llFaqMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the check above.
    this.target = null;

    target.convenientBanner = null;
    target.order_num = null;
    target.income = null;
    target.vp = null;
    target.pi = null;
    target.hsv = null;
    target.rv = null;
    target.ll = null;
    target.swipeToLoadLayout = null;
    target.top_d_iv = null;

    // Removing the listeners stops these views from calling back into the fragment after
    // unbinding.
    llMoreView.setOnClickListener(null);
    llMoreView = null;
    llFaqMoreView.setOnClickListener(null);
    llFaqMoreView = null;
  }
}
