/*
 * Binds an OrderRebookActivity's views and click handlers. inject runs the base binder first, then
 * looks up each required view id in the source, casts it and stores it in the matching public
 * field of the target; reset clears the same twelve fields after the base reset. If a required
 * view is missing, findRequiredView throws, and the quoted text names the field in that failure.
 */
package com.player.supertoys.project.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseActivity$$ViewInjector;

public class OrderRebookActivity$$ViewInjector<T extends OrderRebookActivity> extends BaseActivity$$ViewInjector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        // One local is reused for every lookup; each castView call stores the view just found
        // before the next lookup overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.toy_ui_rebook_end_layout, "field 'endLayout'");
        target.endLayout = finder.castView(view, R.id.toy_ui_rebook_end_layout, "field 'endLayout'");
        view = finder.findRequiredView(source, R.id.toy_ui_rebook_freight_layout, "field 'freightLayout'");
        target.freightLayout = finder.castView(view, R.id.toy_ui_rebook_freight_layout, "field 'freightLayout'");
        view = finder.findRequiredView(source, R.id.toy_ui_rebook_rent_layout, "field 'rentLayout'");
        target.rentLayout = finder.castView(view, R.id.toy_ui_rebook_rent_layout, "field 'rentLayout'");
        view = finder.findRequiredView(source, R.id.toy_ui_rebook_order, "field 'orderText'");
        target.orderText = finder.castView(view, R.id.toy_ui_rebook_order, "field 'orderText'");
        view = finder.findRequiredView(source, R.id.toy_ui_rebook_rent, "field 'rentText'");
        target.rentText = finder.castView(view, R.id.toy_ui_rebook_rent, "field 'rentText'");
        view = finder.findRequiredView(source, R.id.toy_ui_rebook_end, "field 'endText'");
        target.endText = finder.castView(view, R.id.toy_ui_rebook_end, "field 'endText'");
        view = finder.findRequiredView(source, R.id.toy_ui_rebook_start, "field 'startText'");
        target.startText = finder.castView(view, R.id.toy_ui_rebook_start, "field 'startText'");
        view = finder.findRequiredView(source, R.id.toy_ui_rebook_month_key, "field 'monthKeyText'");
        target.monthKeyText = finder.castView(view, R.id.toy_ui_rebook_month_key, "field 'monthKeyText'");
        view = finder.findRequiredView(source, R.id.toy_ui_rebook_month, "field 'monthText' and method 'chooseSendDay'");
        target.monthText = finder.castView(view, R.id.toy_ui_rebook_month, "field 'monthText'");
        // The month view is both stored and clickable. A click is forwarded to chooseSendDay with
        // the clicked view, which the activity uses as the anchor for its picker popup.
        // DebouncingOnClickListener drops further clicks that arrive before the first one has been
        // handled.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.chooseSendDay(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.toy_ui_rebook_freight, "field 'freightText'");
        target.freightText = finder.castView(view, R.id.toy_ui_rebook_freight, "field 'freightText'");
        view = finder.findRequiredView(source, R.id.toy_ui_rebook_rent_fee, "field 'rentFeeText'");
        target.rentFeeText = finder.castView(view, R.id.toy_ui_rebook_rent_fee, "field 'rentFeeText'");
        view = finder.findRequiredView(source, R.id.toy_ui_rebook_submit, "field 'submitBtn' and method 'submit'");
        target.submitBtn = finder.castView(view, R.id.toy_ui_rebook_submit, "field 'submitBtn'");
        // Clicks on the submit button call submit() with no arguments; the debouncing helps keep a
        // rapid double tap from starting two edit requests.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.submit();
                    }
                });
    }

    /**
     * Drops every view reference bound above so the activity no longer holds them; the click
     * listeners set on the views are not removed here.
     */
    @Override public void reset(T target) {
        super.reset(target);

        target.endLayout = null;
        target.freightLayout = null;
        target.rentLayout = null;
        target.orderText = null;
        target.rentText = null;
        target.endText = null;
        target.startText = null;
        target.monthKeyText = null;
        target.monthText = null;
        target.freightText = null;
        target.rentFeeText = null;
        target.submitBtn = null;
    }
}
