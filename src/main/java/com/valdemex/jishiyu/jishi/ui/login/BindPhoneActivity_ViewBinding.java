/*
 * Looks up each view BindPhoneActivity marks with @BindView in a root view, stores it in the
 * matching field and routes taps on the captcha and submit buttons to the activity's onClick.
 * unbind reverses this by clearing every field and both listeners and dropping its reference to
 * the activity. It may be called only once.
 */
package com.valdemex.jishiyu.jishi.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdemex.jishiyu.jishi.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View btnCaptchaView;

  private View btnCmdView;

  /**
   * Uses the window's decor view as the root, so every id must exist somewhere in the activity's
   * content.
   */
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    // The lookup throws when an id is missing or has the wrong type, and the description string
    // names the field in that error.
    target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'mEdtPhone'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_captcha, "field 'mBtnCaptcha' and method 'onClick'");
    target.mBtnCaptcha = Utils.castView(view, R.id.btn_captcha, "field 'mBtnCaptcha'", Button.class);
    // Kept so unbind can remove this button's listener later.
    btnCaptchaView = view;
    // DebouncingOnClickListener ignores a click that follows too closely after another, so a quick
    // double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEdtCaptcha = Utils.findRequiredViewAsType(source, R.id.edt_captcha, "field 'mEdtCaptcha'", EditText.class);
    target.mEdtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'mEdtPassword'", EditText.class);
    target.mEdtInviteCode = Utils.findRequiredViewAsType(source, R.id.edt_invite_code, "field 'mEdtInviteCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnCmd, "field 'mBtnCmd' and method 'onClick'");
    target.mBtnCmd = Utils.castView(view, R.id.btnCmd, "field 'mBtnCmd'", Button.class);
    btnCmdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTest = Utils.findRequiredViewAsType(source, R.id.tv_test, "field 'mTvTest'", TextView.class);
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtPhone = null;
    target.mBtnCaptcha = null;
    target.mEdtCaptcha = null;
    target.mEdtPassword = null;
    target.mEdtInviteCode = null;
    target.mBtnCmd = null;
    target.mTvTest = null;

    // Listeners are removed because each one reaches the activity through target.
    btnCaptchaView.setOnClickListener(null);
    btnCaptchaView = null;
    btnCmdView.setOnClickListener(null);
    btnCmdView = null;
  }
}
