/*
 * Binds SellerInfoFragment's five text views by id under the given source view and clears them on
 * unbind. Each lookup throws if the id is absent or the view is not a TextView. Because unbind
 * nulls target first, calling it a second time throws.
 */
package com.valdemex.mall.ui.seller;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdemex.mall.R;

public class SellerInfoFragment_ViewBinding implements Unbinder {
  private SellerInfoFragment target;

  public SellerInfoFragment_ViewBinding(SellerInfoFragment target, View source) {
    this.target = target;

    target.p_type = Utils.findRequiredViewAsType(source, R.id.p_type, "field 'p_type'", TextView.class);
    target.addr = Utils.findRequiredViewAsType(source, R.id.addr, "field 'addr'", TextView.class);
    target.contact_name = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'contact_name'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.intro = Utils.findRequiredViewAsType(source, R.id.intro, "field 'intro'", TextView.class);
  }

  @Override
  public void unbind() {
    SellerInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old views.
    target.p_type = null;
    target.addr = null;
    target.contact_name = null;
    target.phone = null;
    target.intro = null;
  }
}
