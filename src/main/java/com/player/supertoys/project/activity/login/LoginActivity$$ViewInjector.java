/*
 * Binds LoginActivity's layout views to its public fields and routes clicks on thirteen views to
 * its handler methods. inject runs the superclass binding first. For each id it then looks the
 * view up in source, casts it into the matching field where there is one, and where a handler
 * exists attaches a DebouncingOnClickListener that calls that method on the target. reset clears
 * the field half after the base reset by nulling each field inject assigned.
 */
package com.player.supertoys.project.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.player.supertoys.project.R;

/**
 * T is bounded to LoginActivity so inject and reset can read and write its fields directly, which
 * only compiles while those fields are not private.
 */
public class LoginActivity$$ViewInjector<T extends com.player.supertoys.project.activity.login.LoginActivity> extends com.player.supertoys.project.base.BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Lets the superclass bind whatever BaseActivity declares before any of this class's own ids
    // are looked up.
    super.inject(finder, target, source);

    View view;
    // findRequiredView throws if the id is absent from source, and the quoted description names
    // the field or method in that error; castView uses the same text if the view has the wrong
    // type.
    view = finder.findRequiredView(source, R.id.toy_ui_login_step1_tel, "field 'telEditText'");
    target.telEditText = finder.castView(view, R.id.toy_ui_login_step1_tel, "field 'telEditText'");
    view = finder.findRequiredView(source, R.id.toy_ui_login_step1_password, "field 'passwordEditText'");
    target.passwordEditText = finder.castView(view, R.id.toy_ui_login_step1_password, "field 'passwordEditText'");
    view = finder.findRequiredView(source, R.id.toy_ui_login_step1_layout, "field 'loginLayout'");
    target.loginLayout = finder.castView(view, R.id.toy_ui_login_step1_layout, "field 'loginLayout'");
    view = finder.findRequiredView(source, R.id.toy_ui_login_step2_layout, "field 'registerLayout'");
    target.registerLayout = finder.castView(view, R.id.toy_ui_login_step2_layout, "field 'registerLayout'");
    view = finder.findRequiredView(source, R.id.toy_ui_login_pass_tel, "field 'tel2EditText'");
    target.tel2EditText = finder.castView(view, R.id.toy_ui_login_pass_tel, "field 'tel2EditText'");
    view = finder.findRequiredView(source, R.id.toy_ui_login_step2_invite, "field 'inviteEditText'");
    target.inviteEditText = finder.castView(view, R.id.toy_ui_login_step2_invite, "field 'inviteEditText'");
    view = finder.findRequiredView(source, R.id.toy_ui_login_pass_confirm_word, "field 'confirmEditText'");
    target.confirmEditText = finder.castView(view, R.id.toy_ui_login_pass_confirm_word, "field 'confirmEditText'");
    view = finder.findRequiredView(source, R.id.toy_ui_login_pass_new, "field 'newPassEditText'");
    target.newPassEditText = finder.castView(view, R.id.toy_ui_login_pass_new, "field 'newPassEditText'");
    // This view is both a field and a click target, so its lookup description names both. The cast
    // result goes only into the field, and the listener is set on the same view through the uncast
    // local.
    view = finder.findRequiredView(source, R.id.toy_ui_login_pass_submit, "field 'registerButton' and method 'submitRegister'");
    target.registerButton = finder.castView(view, R.id.toy_ui_login_pass_submit, "field 'registerButton'");
    // ButterKnife's debouncing listener drops a click that arrives before the main thread has
    // re-armed it after the previous one, so a double tap calls submitRegister once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.submitRegister();
        }
      });
    view = finder.findRequiredView(source, R.id.toy_ui_login_step1_submit, "field 'loginButton' and method 'submitLogin'");
    target.loginButton = finder.castView(view, R.id.toy_ui_login_step1_submit, "field 'loginButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.submitLogin();
        }
      });
    view = finder.findRequiredView(source, R.id.toy_ui_login_step1_weixin, "field 'wxLayout' and method 'wxLogin'");
    target.wxLayout = finder.castView(view, R.id.toy_ui_login_step1_weixin, "field 'wxLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.wxLogin();
        }
      });
    // These ids have no field; the view is fetched only to attach a listener, so reset has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.toy_ui_login_step1_forget, "method 'setForgetPasswordIntent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.setForgetPasswordIntent();
        }
      });
    view = finder.findRequiredView(source, R.id.toy_ui_login_step2_agreement, "method 'setAgreementIntent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.setAgreementIntent();
        }
      });
    view = finder.findRequiredView(source, R.id.toy_ui_login_step1_register, "method 'setRegisterIntent'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.setRegisterIntent();
        }
      });
    view = finder.findRequiredView(source, R.id.toy_ui_title_back_layout, "method 'onBackPage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBackPage();
        }
      });
    // The two visibility toggles bind only click methods; the password EditTexts they change are
    // already bound above.
    view = finder.findRequiredView(source, R.id.toy_ui_login_pass_hide, "method 'setRegisterPasswordVisibility'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.setRegisterPasswordVisibility();
        }
      });
    view = finder.findRequiredView(source, R.id.toy_ui_login_pass_hide2, "method 'setLoginPasswordVisibility'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.setLoginPasswordVisibility();
        }
      });
    view = finder.findRequiredView(source, R.id.toy_ui_title_choice_left, "method 'changeLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.changeLogin();
        }
      });
    view = finder.findRequiredView(source, R.id.toy_ui_title_choice_right, "method 'changeRegister'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.changeRegister();
        }
      });
    view = finder.findRequiredView(source, R.id.toy_ui_login_step1_qq, "method 'qqLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.qqLogin();
        }
      });
    view = finder.findRequiredView(source, R.id.toy_ui_login_step1_weibo, "method 'wbLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.wbLogin();
        }
      });
  }

  /**
   * Nulls exactly the eleven fields inject assigned, after the superclass reset. It does not
   * remove the click listeners, which keep a reference to the target.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.telEditText = null;
    target.passwordEditText = null;
    target.loginLayout = null;
    target.registerLayout = null;
    target.tel2EditText = null;
    target.inviteEditText = null;
    target.confirmEditText = null;
    target.newPassEditText = null;
    target.registerButton = null;
    target.loginButton = null;
    target.wxLayout = null;
  }
}
