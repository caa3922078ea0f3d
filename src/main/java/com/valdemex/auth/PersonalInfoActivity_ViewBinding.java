/*
 * Connects PersonalInfoActivity to its layout through ButterKnife. The constructor looks up each
 * required view by id, assigns the target's fields, and attaches debouncing click listeners that
 * call the target's shenfen, otherLicence, serviceType, save, getCity and onClick methods. A
 * private field keeps each clicked view so that unbind can detach those listeners and drop the
 * references. unbind may run only once per binding.
 */
package com.valdemex.auth;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * The field names on target must match the activity's fields exactly, because they are assigned
 * directly by name.
 */
public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  /**
   * Each view* field keeps a clickable view only so that unbind can remove its listener; title,
   * portrait_iv, cityTV and rl_por get no listener and have no such field.
   */
  private View viewShenfen;

  private View viewOtherLicence;

  private View viewServiceType;

  private View viewSave;

  private View viewCity;

  private View viewBack;

  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired* helpers throw when the id is missing from the layout, and the quoted text
    // names the field or method in that error, so a layout change fails at bind time rather than
    // later.
    target.title = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title'", TextView.class);
    target.portrait_iv = Utils.findRequiredViewAsType(source, R.id.portrait_iv, "field 'portrait_iv'", ImageView.class);
    target.cityTV = Utils.findRequiredViewAsType(source, R.id.cityTV, "field 'cityTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shenfen_rl, "field 'shenfen_rl' and method 'shenfen'");
    target.shenfen_rl = Utils.castView(view, R.id.shenfen_rl, "field 'shenfen_rl'", RelativeLayout.class);
    viewShenfen = view;
    // The debouncing listener drops repeat clicks that arrive before the current click has been
    // handled, so a quick double tap does not run the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shenfen();
      }
    });
    view = Utils.findRequiredView(source, R.id.other_licence_rl, "field 'other_licence_rl' and method 'otherLicence'");
    target.other_licence_rl = Utils.castView(view, R.id.other_licence_rl, "field 'other_licence_rl'", RelativeLayout.class);
    viewOtherLicence = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otherLicence();
      }
    });
    target.rl_por = Utils.findRequiredViewAsType(source, R.id.rl_por, "field 'rl_por'", RelativeLayout.class);
    // This view is looked up only to attach a listener; the activity keeps no field for it, so the
    // error text names just the method.
    view = Utils.findRequiredView(source, R.id.rl_service_type, "method 'serviceType'");
    viewServiceType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.serviceType();
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'save'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.city_rl, "method 'getCity'");
    viewCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCity();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only the back view passes the clicked view on; the other handlers take no argument.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // target doubles as the bound flag: it is nulled next, so a second unbind throws here instead
    // of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.portrait_iv = null;
    target.cityTV = null;
    target.shenfen_rl = null;
    target.other_licence_rl = null;
    target.rl_por = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // activity through the click callbacks.
    viewShenfen.setOnClickListener(null);
    viewShenfen = null;
    viewOtherLicence.setOnClickListener(null);
    viewOtherLicence = null;
    viewServiceType.setOnClickListener(null);
    viewServiceType = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewCity.setOnClickListener(null);
    viewCity = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
