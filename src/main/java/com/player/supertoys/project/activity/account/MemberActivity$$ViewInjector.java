/*
 * Binds the member screen's views to the activity's fields after the base class binding is done,
 * and connects the recharge button to the activity's intent2Recharge method. reset later clears
 * those fields again.
 */
package com.player.supertoys.project.activity.account;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseActivity$$ViewInjector;
import com.player.supertoys.project.util.fresco.InstrumentedDraweeView;

public class MemberActivity$$ViewInjector<T extends MemberActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The base class binds its own views first, so the fields it shares with this activity are
    // filled before these lines run.
    super.inject(finder, target, source);

    View view;
    // findRequiredView throws if the layout has no view with this id, and the quoted field name
    // appears in that error. A missing id therefore fails at bind time rather than leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.base_fresco_oval_imageview, "field 'headImageView'");
    target.headImageView = finder.castView(view, R.id.base_fresco_oval_imageview, "field 'headImageView'");
    view = finder.findRequiredView(source, R.id.toy_ui_member_nick, "field 'nickText'");
    target.nickText = finder.castView(view, R.id.toy_ui_member_nick, "field 'nickText'");
    view = finder.findRequiredView(source, R.id.toy_ui_member_grade, "field 'gradeText'");
    target.gradeText = finder.castView(view, R.id.toy_ui_member_grade, "field 'gradeText'");
    view = finder.findRequiredView(source, R.id.toy_ui_member_integral, "field 'integralText'");
    target.integralText = finder.castView(view, R.id.toy_ui_member_integral, "field 'integralText'");
    view = finder.findRequiredView(source, R.id.toy_ui_member_progress, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.toy_ui_member_progress, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.toy_ui_member_webview, "field 'tipsWebView'");
    target.tipsWebView = finder.castView(view, R.id.toy_ui_member_webview, "field 'tipsWebView'");
    view = finder.findRequiredView(source, R.id.toy_ui_member_recharge, "method 'intent2Recharge'");
    // ButterKnife's debouncing listener ignores repeated clicks that come in quick succession, so
    // a fast double tap opens the recharge screen only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.intent2Recharge();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Nulling the fields releases the activity's references to the views once it is unbound.
    target.headImageView = null;
    target.nickText = null;
    target.gradeText = null;
    target.integralText = null;
    target.progressBar = null;
    target.tipsWebView = null;
  }
}
