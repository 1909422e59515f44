/*
 * Binds EvaluateListActivity's views once its layout is set. The base binder runs first. Then the
 * comment list view is looked up and cast, each of the five type tabs gets a click listener that
 * forwards to onTypeClick, and the same five tabs are gathered into typeTexts. reset clears the
 * two fields so the activity no longer holds the views.
 */
package com.player.supertoys.project.activity.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseActivity$$ViewInjector;

public class EvaluateListActivity$$ViewInjector<T extends EvaluateListActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every id bound here must exist in toy_ui_comment.
    view = finder.findRequiredView(source, R.id.toy_ui_comment_ultimateRecyclerView, "field 'ultimateRecyclerView'");
    target.ultimateRecyclerView = finder.castView(view, R.id.toy_ui_comment_ultimateRecyclerView, "field 'ultimateRecyclerView'");
    view = finder.findRequiredView(source, R.id.toy_ui_comment_type1, "method 'onTypeClick'");
    // DebouncingOnClickListener swallows a second click that arrives before the first has been
    // handled, so a fast double tap on a tab reaches onTypeClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onTypeClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toy_ui_comment_type2, "method 'onTypeClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onTypeClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toy_ui_comment_type3, "method 'onTypeClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onTypeClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toy_ui_comment_type4, "method 'onTypeClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onTypeClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.toy_ui_comment_type5, "method 'onTypeClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onTypeClick(p0);
        }
      });
    // The list order type1 to type5 lets setTypeState treat index 0 to 4 as the tab position;
    // reordering it would highlight the wrong tab and send the wrong type.
    target.typeTexts = ButterKnife.Finder.listOf(
        finder.<TextView>findRequiredView(source, R.id.toy_ui_comment_type1, "field 'typeTexts'"), 
        finder.<TextView>findRequiredView(source, R.id.toy_ui_comment_type2, "field 'typeTexts'"), 
        finder.<TextView>findRequiredView(source, R.id.toy_ui_comment_type3, "field 'typeTexts'"), 
        finder.<TextView>findRequiredView(source, R.id.toy_ui_comment_type4, "field 'typeTexts'"), 
        finder.<TextView>findRequiredView(source, R.id.toy_ui_comment_type5, "field 'typeTexts'")
    );
  }

  @Override public void reset(T target) {
    // The base fields are cleared first, then this class's own fields; the click listeners stay
    // attached to the views.
    super.reset(target);

    target.ultimateRecyclerView = null;
    target.typeTexts = null;
  }
}
