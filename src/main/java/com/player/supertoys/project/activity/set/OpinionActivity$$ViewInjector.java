/*
 * Binds the feedback screen's counter label, text box and submit button by id, and attaches a
 * debounced click listener to the submit button that calls the activity's submit method; reset
 * nulls the three fields after the base reset.
 */
package com.player.supertoys.project.activity.set;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseActivity$$ViewInjector;

public class OpinionActivity$$ViewInjector<T extends OpinionActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toy_ui_opinion_edit_count, "field 'countText'");
    target.countText = finder.castView(view, R.id.toy_ui_opinion_edit_count, "field 'countText'");
    view = finder.findRequiredView(source, R.id.toy_ui_opinion_edit_content, "field 'contentText'");
    target.contentText = finder.castView(view, R.id.toy_ui_opinion_edit_content, "field 'contentText'");
    // One lookup serves both the field and the click handler, so the description names both, and a
    // missing view fails for either.
    view = finder.findRequiredView(source, R.id.toy_ui_opinion_submit, "field 'submitBtn' and method 'submit'");
    target.submitBtn = finder.castView(view, R.id.toy_ui_opinion_submit, "field 'submitBtn'");
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // it, which limits repeated submit calls from fast taps.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.submit();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Only the field references are dropped here; the click listener stays on the view.
    target.countText = null;
    target.contentText = null;
    target.submitBtn = null;
  }
}
