/*
 * Wires a CommentFragment after the base bindings: the comment list, five type tabs whose clicks
 * all go to onTypeClick, and the same five tabs again as the ordered typeTexts list. Each lookup
 * uses findRequiredView, so a layout missing any of these ids fails binding with the quoted member
 * name. reset nulls the two fields but leaves the click listeners on the tab views.
 */
package com.player.supertoys.project.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseFragment$$ViewInjector;

public class CommentFragment$$ViewInjector<T extends CommentFragment> extends BaseFragment$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toy_ui_comment_ultimateRecyclerView, "field 'ultimateRecyclerView'");
    target.ultimateRecyclerView = finder.castView(view, R.id.toy_ui_comment_ultimateRecyclerView, "field 'ultimateRecyclerView'");
    view = finder.findRequiredView(source, R.id.toy_ui_comment_type1, "method 'onTypeClick'");
    // The debouncing wrapper ignores a click that follows another too closely, then passes the
    // clicked view to onTypeClick, which chooses the tab by id.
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
    // The order of this list, type1 through type5, is what setTypeState indexes: index 0 is type1
    // and index 4 is type5. Each view is cast to TextView.
    target.typeTexts = ButterKnife.Finder.listOf(
        (TextView) finder.findRequiredView(source, R.id.toy_ui_comment_type1, "field 'typeTexts'"), 
        (TextView) finder.findRequiredView(source, R.id.toy_ui_comment_type2, "field 'typeTexts'"), 
        (TextView) finder.findRequiredView(source, R.id.toy_ui_comment_type3, "field 'typeTexts'"), 
        (TextView) finder.findRequiredView(source, R.id.toy_ui_comment_type4, "field 'typeTexts'"), 
        (TextView) finder.findRequiredView(source, R.id.toy_ui_comment_type5, "field 'typeTexts'"));
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.ultimateRecyclerView = null;
    // After reset typeTexts is null, not empty, until the next inject.
    target.typeTexts = null;
  }
}
