/*
 * Binds a MallMainFragment's view fields to the views in its inflated layout, and later releases
 * them. The constructor resolves each field from the source view by resource id. unbind clears the
 * same twelve fields, so the fragment holds no views once its layout is gone. Each binding may be
 * unbound only once.
 */
package com.valdemex.mall;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.valdemex.core.view.pageindicator.IconPageIndicator;

public class MallMainFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fragment; null once unbind has run.
   */
  private MallMainFragment target;

  public MallMainFragment_ViewBinding(MallMainFragment target, View source) {
    this.target = target;

    // Every lookup is required: if an id is absent from the layout, or its view is of another
    // type, ButterKnife throws, and the quoted field name appears in its message.
    target.topCb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'topCb'", ConvenientBanner.class);
    target.topRv = Utils.findRequiredViewAsType(source, R.id.top_rv, "field 'topRv'", RecyclerView.class);
    target.center_cb = Utils.findRequiredViewAsType(source, R.id.center_cb, "field 'center_cb'", ConvenientBanner.class);
    target.bot_rv = Utils.findRequiredViewAsType(source, R.id.bot_rv, "field 'bot_rv'", RecyclerView.class);
    target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", EditText.class);
    target.title_back_iv = Utils.findRequiredViewAsType(source, R.id.title_back_iv, "field 'title_back_iv'", ImageView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipe_load_layout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    target.s_pi = Utils.findRequiredViewAsType(source, R.id.s_pi, "field 's_pi'", IconPageIndicator.class);
    target.hot_vp = Utils.findRequiredViewAsType(source, R.id.hot_vp, "field 'hot_vp'", ViewPager.class);
    target.pi = Utils.findRequiredViewAsType(source, R.id.pi, "field 'pi'", IconPageIndicator.class);
    target.ll_hot_type = Utils.findRequiredViewAsType(source, R.id.ll_hot_type, "field 'll_hot_type'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MallMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a second unbind call fails the check above
    // instead of nulling the fields again.
    this.target = null;

    target.topCb = null;
    target.topRv = null;
    target.center_cb = null;
    target.bot_rv = null;
    target.search_et = null;
    target.title_back_iv = null;
    target.swipeToLoadLayout = null;
    target.viewPager = null;
    target.s_pi = null;
    target.hot_vp = null;
    target.pi = null;
    target.ll_hot_type = null;
  }
}
