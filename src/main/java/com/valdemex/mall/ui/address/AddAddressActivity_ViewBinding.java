/*
 * Connects AddAddressActivity's annotated fields to views found under a root view. It also routes
 * clicks on the gender row, region row and submit button to the activity's onClick. The
 * one-argument constructor uses the window's decor view as the root. unbind clears every field and
 * click listener, and it may run only once.
 */
package com.valdemex.mall.ui.address;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdemex.mall.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  /**
   * These views are kept so unbind can remove the click listeners set on them.
   */
  private View viewSubmit;
  private View viewLlPcAddress;
  private View viewLlGender;

  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name appears in the message.
    target.phone_et = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phone_et'", EditText.class);
    target.name_et = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'name_et'", EditText.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", TextView.class);
    target.detail_et = Utils.findRequiredViewAsType(source, R.id.detail_et, "field 'detail_et'", EditText.class);
    target.default_sw = Utils.findRequiredViewAsType(source, R.id.default_sw, "field 'default_sw'", Switch.class);
    target.pc_address = Utils.findRequiredViewAsType(source, R.id.pc_address, "field 'pc_address'", TextView.class);
    target.ar = Utils.findRequiredViewAsType(source, R.id.ar, "field 'ar'", ImageView.class);
    View view;
    // Each clickable view is found, cast, stored for unbind, then given a debouncing listener, so
    // a quick repeated tap is dropped instead of reaching onClick twice.
    view = Utils.findRequiredView(source, R.id.ll_gender, "field 'll_gender' and method 'onClick'");
    target.ll_gender = Utils.castView(view, R.id.ll_gender, "field 'll_gender'", LinearLayout.class);
    viewLlGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pc_address, "field 'll_pc_address' and method 'onClick'");
    target.ll_pc_address = Utils.castView(view, R.id.ll_pc_address, "field 'll_pc_address'", LinearLayout.class);
    viewLlPcAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    // A second call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone_et = null;
    target.name_et = null;
    target.gender = null;
    target.detail_et = null;
    target.default_sw = null;
    target.pc_address = null;
    target.ar = null;
    target.ll_gender = null;
    target.ll_pc_address = null;
    target.submit = null;

    // The stored views are needed here, because the target's fields were already set to null
    // above.
    viewLlGender.setOnClickListener(null);
    viewLlGender = null;
    viewLlPcAddress.setOnClickListener(null);
    viewLlPcAddress = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
