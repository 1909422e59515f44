/*
 * Binds HotActivity's views after the base fragment activity's injection: the ViewPager, the
 * two-tab title bar, the countdown view, its tip text and the layout that holds them. Each lookup
 * uses findRequiredView, so a layout missing any of these ids makes injection fail rather than
 * leave a field null. Each found view is cast to its field's type and stored on the target. reset
 * runs the base reset and then nulls all five fields.
 */
package com.player.supertoys.project.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.player.supertoys.project.R;

public class HotActivity$$ViewInjector<T extends com.player.supertoys.project.activity.home.HotActivity> extends com.player.supertoys.project.base.BaseFragmentActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Base bindings run first so inherited fields exist before these are assigned.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toy_ui_prefer_viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.toy_ui_prefer_viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.toy_ui_prefer_titleBarLineWeightView, "field 'titleBarLineWeightView'");
    target.titleBarLineWeightView = finder.castView(view, R.id.toy_ui_prefer_titleBarLineWeightView, "field 'titleBarLineWeightView'");
    view = finder.findRequiredView(source, R.id.toy_ui_prefer_countDownView, "field 'preferCountDownView'");
    target.preferCountDownView = finder.castView(view, R.id.toy_ui_prefer_countDownView, "field 'preferCountDownView'");
    view = finder.findRequiredView(source, R.id.toy_ui_prefer_countdown_tip, "field 'preferCountDownText'");
    target.preferCountDownText = finder.castView(view, R.id.toy_ui_prefer_countdown_tip, "field 'preferCountDownText'");
    view = finder.findRequiredView(source, R.id.toy_ui_prefer_countdown_layout, "field 'preferCountDownLayout'");
    target.preferCountDownLayout = finder.castView(view, R.id.toy_ui_prefer_countdown_layout, "field 'preferCountDownLayout'");
  }

  /**
   * Clears every field this injector set, after the base class clears its own.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.viewPager = null;
    target.titleBarLineWeightView = null;
    target.preferCountDownView = null;
    target.preferCountDownText = null;
    target.preferCountDownLayout = null;
  }
}
