/*
 * Binds AccountActivity's views and click handlers once its layout is in place. inject applies the
 * base class binding first. It then looks up each view by id from source, casts four of them into
 * the activity's public fields, and attaches click listeners to five layout rows that forward to
 * the activity's change methods. reset undoes only the field part, nulling those four fields after
 * the base reset. Every lookup is required, so a layout missing any of these ids fails inside
 * inject rather than leaving a field null.
 */
package com.player.supertoys.project.activity.account;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseActivity$$ViewInjector;
import com.player.supertoys.project.util.fresco.InstrumentedDraweeView;

public class AccountActivity$$ViewInjector<T extends AccountActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // The quoted string only names the target in the error raised when the id is not found or the
    // view cannot be cast to the field's type.
    view = finder.findRequiredView(source, R.id.base_fresco_oval_imageview, "field 'headImageView'");
    target.headImageView = finder.castView(view, R.id.base_fresco_oval_imageview, "field 'headImageView'");
    view = finder.findRequiredView(source, R.id.toy_ui_account_nick, "field 'nickText'");
    target.nickText = finder.castView(view, R.id.toy_ui_account_nick, "field 'nickText'");
    view = finder.findRequiredView(source, R.id.toy_ui_account_birthday, "field 'birthdayText'");
    target.birthdayText = finder.castView(view, R.id.toy_ui_account_birthday, "field 'birthdayText'");
    view = finder.findRequiredView(source, R.id.toy_ui_account_rls, "field 'babySexText'");
    target.babySexText = finder.castView(view, R.id.toy_ui_account_rls, "field 'babySexText'");
    view = finder.findRequiredView(source, R.id.toy_ui_account_head_layout, "method 'changeHead'");
    // DebouncingOnClickListener ignores a second tap that arrives before the first has been
    // dispatched, so a quick double tap on the row is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.changeHead(view);
      }
    });
    view = finder.findRequiredView(source, R.id.toy_ui_account_nick_layout, "method 'changeNick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.changeNick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.toy_ui_account_rls_layout, "method 'changeBabySex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.changeBabySex(view);
      }
    });
    view = finder.findRequiredView(source, R.id.toy_ui_account_birthday_layout, "method 'changeBirthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.changeBirthday(view);
      }
    });
    // changeReceive takes no parameter, so unlike the other rows the clicked view is not
    // forwarded.
    view = finder.findRequiredView(source, R.id.toy_ui_account_receive_layout, "method 'changeReceive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.changeReceive();
      }
    });
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Only the four view fields are cleared; the click listeners set in inject stay attached to
    // their views.
    target.headImageView = null;
    target.nickText = null;
    target.birthdayText = null;
    target.babySexText = null;
  }
}
