/*
 * Binds the user-info screen's nickname, birthday, sex, radio group and submit views into a
 * UserInfoActivity instance after the base bindings. It also wires debounced clicks: the sex view
 * calls changeSex with the clicked view, the birthday layout calls changeBirthday, and submit
 * calls submit. reset nulls the five bound fields.
 */
package com.player.supertoys.project.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseActivity$$ViewInjector;

public class UserInfoActivity$$ViewInjector<T extends UserInfoActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Base bindings come first so the views BaseActivity declares are in place when these are
    // bound.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toy_ui_user_info_nick, "field 'nickText'");
    target.nickText = finder.castView(view, R.id.toy_ui_user_info_nick, "field 'nickText'");
    view = finder.findRequiredView(source, R.id.toy_ui_user_info_birth, "field 'birthText'");
    target.birthText = finder.castView(view, R.id.toy_ui_user_info_birth, "field 'birthText'");
    // The sex view is both a field and a click target. Passing p0 gives changeSex the view that
    // anchors its popup list.
    view = finder.findRequiredView(source, R.id.toy_ui_user_info_sex, "field 'sexText' and method 'changeSex'");
    target.sexText = finder.castView(view, R.id.toy_ui_user_info_sex, "field 'sexText'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.changeSex(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toy_ui_user_info_group, "field 'sexRadioGroup'");
    target.sexRadioGroup = finder.castView(view, R.id.toy_ui_user_info_group, "field 'sexRadioGroup'");
    view = finder.findRequiredView(source, R.id.toy_ui_user_info_submit, "field 'submitBtn' and method 'submit'");
    target.submitBtn = finder.castView(view, R.id.toy_ui_user_info_submit, "field 'submitBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.submit();
        }
      });
    // The click is on the birthday layout rather than on birthText, so tapping anywhere in that
    // row opens the date picker. The layout has no field and is not reset.
    view = finder.findRequiredView(source, R.id.toy_ui_user_info_birth_layout, "method 'changeBirthday'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.changeBirthday(p0);
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.nickText = null;
    target.birthText = null;
    target.sexText = null;
    target.sexRadioGroup = null;
    target.submitBtn = null;
  }
}
