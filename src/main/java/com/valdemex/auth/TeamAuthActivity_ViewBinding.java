/*
 * Connects TeamAuthActivity's annotated fields to views found under a root view and wires click
 * handlers for its @OnClick methods. Each lookup is required, so an id missing from the layout
 * fails at bind time. The four clickable views are kept in fields, so unbind can detach their
 * listeners after nulling every bound field on the activity.
 */
package com.valdemex.auth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TeamAuthActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks this binding as already released.
   */
  private TeamAuthActivity target;

  /**
   * These view fields exist only so that unbind can remove the click listener attached to each
   * view.
   */
  private View view2992;

  private View view2514;

  private View view2620;

  private View view3324;

  public TeamAuthActivity_ViewBinding(TeamAuthActivity target) {
    // With no explicit root, views are searched from the window's decor view, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TeamAuthActivity_ViewBinding(final TeamAuthActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title'", TextView.class);
    // member_num_tv is both a bound field and a click target, so it is found once, cast, and then
    // given a listener that calls addMem.
    View view = Utils.findRequiredView(source, R.id.member_num_tv, "field 'member_num_tv' and method 'addMem'");
    target.member_num_tv = Utils.castView(view, R.id.member_num_tv, "field 'member_num_tv'", TextView.class);
    view2992 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addMem();
      }
    });
    target.leader_et = Utils.findRequiredViewAsType(source, R.id.leader_et, "field 'leader_et'", EditText.class);
    target.id_num_et = Utils.findRequiredViewAsType(source, R.id.id_num_et, "field 'id_num_et'", EditText.class);
    target.phone_et = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phone_et'", EditText.class);
    target.face_ll = Utils.findRequiredViewAsType(source, R.id.face_ll, "field 'face_ll'", LinearLayout.class);
    target.delete_face = Utils.findRequiredViewAsType(source, R.id.delete_face, "field 'delete_face'", ImageView.class);
    target.face_iv = Utils.findRequiredViewAsType(source, R.id.face_iv, "field 'face_iv'", ImageView.class);
    target.emb_ll = Utils.findRequiredViewAsType(source, R.id.emb_ll, "field 'emb_ll'", LinearLayout.class);
    target.emb_iv = Utils.findRequiredViewAsType(source, R.id.emb_iv, "field 'emb_iv'", ImageView.class);
    target.delete_emb = Utils.findRequiredViewAsType(source, R.id.delete_emb, "field 'delete_emb'", ImageView.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", Button.class);
    target.cityTV = Utils.findRequiredViewAsType(source, R.id.city, "field 'cityTV'", TextView.class);
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add_member_ll, "field 'add_member_ll' and method 'addMember'");
    target.add_member_ll = Utils.castView(view, R.id.add_member_ll, "field 'add_member_ll'", LinearLayout.class);
    view2514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addMember();
      }
    });
    // city_rl has no field, only a click handler, so it is found without a cast.
    view = Utils.findRequiredView(source, R.id.city_rl, "method 'getCity'");
    view2620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCity();
      }
    });
    view = Utils.findRequiredView(source, R.id.title_back_iv, "method 'back'");
    view3324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // back takes the clicked view, so p0 is passed through, unlike the other handlers.
        target.back(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeamAuthActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.member_num_tv = null;
    target.leader_et = null;
    target.id_num_et = null;
    target.phone_et = null;
    target.face_ll = null;
    target.delete_face = null;
    target.face_iv = null;
    target.emb_ll = null;
    target.emb_iv = null;
    target.delete_emb = null;
    target.save = null;
    target.cityTV = null;
    target.ll_layout = null;
    target.add_member_ll = null;

    // Listeners are removed after the fields are nulled, using the view references stored during
    // binding.
    view2992.setOnClickListener(null);
    view2992 = null;
    view2514.setOnClickListener(null);
    view2514 = null;
    view2620.setOnClickListener(null);
    view2620 = null;
    view3324.setOnClickListener(null);
    view3324 = null;
  }
}
