/*
 * Binds BindingTelActivity's phone and code fields and wires its submit button through
 * ButterKnife. The button's click goes through a DebouncingOnClickListener, which drops a second
 * click posted before the first is handled, and then calls target.submit(). reset nulls only the
 * two fields; the click listener stays on the view.
 */
package com.player.supertoys.project.activity.login;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseActivity$$ViewInjector;

public class BindingTelActivity$$ViewInjector<T extends BindingTelActivity> extends BaseActivity$$ViewInjector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);
        View view;
        view = (View) finder.findRequiredView(source, R.id.toy_ui_binding_tel, "field 'telEditText'");
        target.telEditText = (EditText) finder.castView(view, R.id.toy_ui_binding_tel, "field 'telEditText'");
        view = (View) finder.findRequiredView(source, R.id.toy_ui_binding_confirm_word, "field 'confirmEditText'");
        target.confirmEditText = (EditText) finder.castView(view, R.id.toy_ui_binding_confirm_word, "field 'confirmEditText'");
        // The button is found as a required view only to attach the listener; it is not stored in
        // a field.
        view = (View) finder.findRequiredView(source, R.id.toy_ui_binding_submit, "method 'submit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // This calls target.submit() through the target captured at inject time.
                target.submit();
            }
        });
    }

    @Override
    public void reset(T target) {
        super.reset(target);
        // After the base reset, nulling these fields drops the activity's references to the edit
        // texts.
        target.telEditText = null;
        target.confirmEditText = null;
    }

}
