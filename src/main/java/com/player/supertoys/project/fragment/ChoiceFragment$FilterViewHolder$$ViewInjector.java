/*
 * Binds the three views of one filter tab (two nested layouts and a label) into a FilterViewHolder
 * by id, failing when any of them is absent, and clears those fields again on reset.
 */
package com.player.supertoys.project.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.player.supertoys.project.R;

public class ChoiceFragment$FilterViewHolder$$ViewInjector<T extends ChoiceFragment.FilterViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.toy_fragment_choice_type_layout, "field 'typeLayout'");
        target.typeLayout = (LinearLayout) finder.castView(view, R.id.toy_fragment_choice_type_layout, "field 'typeLayout'");
        view = (View) finder.findRequiredView(source, R.id.toy_fragment_choice_type_layout2, "field 'typeLayout2'");
        target.typeLayout2 = (LinearLayout) finder.castView(view, R.id.toy_fragment_choice_type_layout2, "field 'typeLayout2'");
        view = (View) finder.findRequiredView(source, R.id.toy_fragment_choice_type_text, "field 'typeText'");
        target.typeText = (TextView) finder.castView(view, R.id.toy_fragment_choice_type_text, "field 'typeText'");
    }

    @Override
    public void reset(T target) {
        // Only the holder's references are dropped; the views themselves are left as they are.
        target.typeLayout = null;
        target.typeLayout2 = null;
        target.typeText = null;
    }
}
