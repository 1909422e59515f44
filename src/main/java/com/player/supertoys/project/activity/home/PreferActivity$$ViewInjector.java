/*
 * Binds PreferActivity's view fields to its layout through ButterKnife. inject lets the base
 * injector bind inherited views first, then looks up each required view by id and casts it into
 * the matching public field. reset undoes the base bindings and then nulls the same four fields,
 * so the activity stops holding those views.
 */
package com.player.supertoys.project.activity.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseFragmentActivity$$ViewInjector;
import com.player.supertoys.project.view.CountDownView;
import com.player.supertoys.project.view.TitleBarLineWeightView;

public class PreferActivity$$ViewInjector<T extends PreferActivity> extends BaseFragmentActivity$$ViewInjector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Base bindings come first so inherited fields are set before this class's fields.
        super.inject(finder, target, source);
        View view;
        // findRequiredView throws if the id is missing from the source, and castView throws if the
        // view has the wrong type; the quoted text names the field in that error.
        view = (View) finder.findRequiredView(source, R.id.toy_ui_prefer_viewPager, "field 'viewPager'");
        target.viewPager = (ViewPager) finder.castView(view, R.id.toy_ui_prefer_viewPager, "field 'viewPager'");
        view = (View) finder.findRequiredView(source, R.id.toy_ui_prefer_titleBarLineWeightView, "field 'titleBarLineWeightView'");
        target.titleBarLineWeightView = (TitleBarLineWeightView) finder.castView(view, R.id.toy_ui_prefer_titleBarLineWeightView, "field 'titleBarLineWeightView'");
        view = (View) finder.findRequiredView(source, R.id.toy_ui_prefer_countDownView, "field 'preferCountDownView'");
        target.preferCountDownView = (CountDownView) finder.castView(view, R.id.toy_ui_prefer_countDownView, "field 'preferCountDownView'");
        view = (View) finder.findRequiredView(source, R.id.toy_ui_prefer_countdown_tip, "field 'preferCountDownText'");
        target.preferCountDownText = (TextView) finder.castView(view, R.id.toy_ui_prefer_countdown_tip, "field 'preferCountDownText'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);
        // Nulling each injected field drops the activity's references to views from the discarded
        // layout.
        target.viewPager = null;
        target.titleBarLineWeightView = null;
        target.preferCountDownView = null;
        target.preferCountDownText = null;
    }

}
