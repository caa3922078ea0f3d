/*
 * Connects IntelLifeActivity's eight view fields to views in its layout and clears them again. The
 * one-argument constructor searches the activity window's decor view, and the two-argument one
 * searches any given source. unbind nulls every field and may run only once.
 */
package com.valdemex.mall.ui.intellife;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.valdemex.core.view.pageindicator.IconPageIndicator;
import com.valdemex.mall.R;

public class IntelLifeActivity_ViewBinding implements Unbinder {
  private IntelLifeActivity target;

  public IntelLifeActivity_ViewBinding(IntelLifeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id or a view of another type makes ButterKnife throw, so
   * the activity's layout must hold all eight views.
   */
  public IntelLifeActivity_ViewBinding(IntelLifeActivity target, View source) {
    this.target = target;

    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", ConvenientBanner.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.pi = Utils.findRequiredViewAsType(source, R.id.s_pi, "field 'pi'", IconPageIndicator.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", EditText.class);
    target.title_back_iv = Utils.findRequiredViewAsType(source, R.id.title_back_iv, "field 'title_back_iv'", ImageView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipe_load_layout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  public void unbind() {
    IntelLifeActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb = null;
    target.vp = null;
    target.pi = null;
    target.rv = null;
    target.search_et = null;
    target.title_back_iv = null;
    target.swipeToLoadLayout = null;
    target.tv = null;
  }
}
