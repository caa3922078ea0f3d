/*
 * Connects CodeLoginFragment to its inflated layout. The constructor looks up each required view,
 * stores the ones the fragment keeps in its fields, and sends clicks on nine views through one
 * debouncing listener each into the fragment's single onClick. It keeps its own reference to every
 * clicked view so that unbind can detach the listeners and clear the fragment's fields.
 */
package com.valdemex.jishiyu.jishi.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdemex.jishiyu.jishi.R;

public class CodeLoginFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind. A null here means the bindings were already cleared.
   */
  private CodeLoginFragment target;

  /**
   * Each clicked view is stored here, and unbind removes its listener.
   */
  private View btnLoginView;
  private View tvResetPwdView;
  private View btnCaptchaView;
  private View cbAgreeView;
  private View tvPrivacyView;
  private View btnLoginQqView;
  private View btnLoginWechatView;
  private View tvAgreeView;
  private View tvTitleButtonView;

  public CodeLoginFragment_ViewBinding(final CodeLoginFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException with the quoted description if the id is
    // missing from the layout or has the wrong type.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap on login starts only one
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvResetPwd, "field 'tvResetPwd' and method 'onClick'");
    target.tvResetPwd = Utils.castView(view, R.id.tvResetPwd, "field 'tvResetPwd'", TextView.class);
    tvResetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_captcha, "field 'mBtnCaptcha' and method 'onClick'");
    target.mBtnCaptcha = Utils.castView(view, R.id.btn_captcha, "field 'mBtnCaptcha'", Button.class);
    btnCaptchaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbAgree, "field 'cbAgree' and method 'onClick'");
    target.cbAgree = Utils.castView(view, R.id.cbAgree, "field 'cbAgree'", CheckBox.class);
    cbAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrivacy, "field 'tvPrivacy' and method 'onClick'");
    target.tvPrivacy = Utils.castView(view, R.id.tvPrivacy, "field 'tvPrivacy'", TextView.class);
    tvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The QQ, WEIXIN, agreement and title views get only a click listener and no fragment field.
    view = Utils.findRequiredView(source, R.id.btn_login_qq, "method 'onClick'");
    btnLoginQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_wechat, "method 'onClick'");
    btnLoginWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAgree, "method 'onClick'");
    tvAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTitleButton, "method 'onClick'");
    tvTitleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied and then nulled first, so a second unbind fails at the check instead of
    // clearing twice.
    CodeLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.tvResetPwd = null;
    target.mBtnCaptcha = null;
    target.cbAgree = null;
    target.tvPrivacy = null;

    // The anonymous listeners capture the fragment, so removing them stops the views from keeping
    // it reachable.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvResetPwdView.setOnClickListener(null);
    tvResetPwdView = null;
    btnCaptchaView.setOnClickListener(null);
    btnCaptchaView = null;
    cbAgreeView.setOnClickListener(null);
    cbAgreeView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
    btnLoginQqView.setOnClickListener(null);
    btnLoginQqView = null;
    btnLoginWechatView.setOnClickListener(null);
    btnLoginWechatView = null;
    tvAgreeView.setOnClickListener(null);
    tvAgreeView = null;
    tvTitleButtonView.setOnClickListener(null);
    tvTitleButtonView = null;
  }
}
