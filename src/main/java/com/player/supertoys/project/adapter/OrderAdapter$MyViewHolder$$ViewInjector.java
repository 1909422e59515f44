/*
 * Binds each view field of OrderAdapter.MyViewHolder to its view in an inflated order row, and
 * unbinds them again. inject looks up each id through ButterKnife's Finder, which throws at once
 * when a required view is missing, then casts the view to the field's type. reset clears the same
 * sixteen fields. MyViewHolder's constructor reaches inject through ButterKnife.inject, so every
 * field is set before onBindViewHolder uses the holder.
 */
package com.player.supertoys.project.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.player.supertoys.project.R;
import com.player.supertoys.project.view.GoodsShowView;

/**
 * ButterKnife finds this class by the holder's binary name followed by $$ViewInjector, so the name
 * must follow that pattern. The bound on T lets the casts assign straight into MyViewHolder's
 * fields.
 */
public class OrderAdapter$MyViewHolder$$ViewInjector<T extends OrderAdapter.MyViewHolder> implements ButterKnife.Injector<T> {
    /**
     * source is the row's root View. The quoted field strings appear only in the error message
     * when a lookup or cast fails, so each one should name the field being set.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair passes the same id to both calls so that a failure message points at the right
        // view. Removing one of these ids from the row layout makes this throw when the holder is
        // built, not when it is bound.
        view = finder.findRequiredView(source, R.id.toy_adapter_order_layout, "field 'containLayout'");
        target.containLayout = finder.castView(view, R.id.toy_adapter_order_layout, "field 'containLayout'");

        view = finder.findRequiredView(source, R.id.toy_adapter_order_layout2, "field 'backTimeLayout'");
        target.backTimeLayout = finder.castView(view, R.id.toy_adapter_order_layout2, "field 'backTimeLayout'");

        view = finder.findRequiredView(source, R.id.toy_adapter_order_num, "field 'numText'");
        target.numText = finder.castView(view, R.id.toy_adapter_order_num, "field 'numText'");

        view = finder.findRequiredView(source, R.id.toy_adapter_order_count, "field 'countText'");
        target.countText = finder.castView(view, R.id.toy_adapter_order_count, "field 'countText'");

        view = finder.findRequiredView(source, R.id.toy_adapter_order_rent_day, "field 'rentDayText'");
        target.rentDayText = finder.castView(view, R.id.toy_adapter_order_rent_day, "field 'rentDayText'");

        view = finder.findRequiredView(source, R.id.toy_adapter_order_total, "field 'totalFeeText'");
        target.totalFeeText = finder.castView(view, R.id.toy_adapter_order_total, "field 'totalFeeText'");

        view = finder.findRequiredView(source, R.id.toy_adapter_order_back_time, "field 'backTimeText'");
        target.backTimeText = finder.castView(view, R.id.toy_adapter_order_back_time, "field 'backTimeText'");

        view = finder.findRequiredView(source, R.id.toy_adapter_order_state, "field 'stateText'");
        target.stateText = finder.castView(view, R.id.toy_adapter_order_state, "field 'stateText'");

        view = finder.findRequiredView(source, R.id.toy_adapter_order_back_change, "field 'backChangeText'");
        target.backChangeText = finder.castView(view, R.id.toy_adapter_order_back_change, "field 'backChangeText'");

        view = finder.findRequiredView(source, R.id.toy_adapter_order_common, "field 'commonText'");
        target.commonText = finder.castView(view, R.id.toy_adapter_order_common, "field 'commonText'");

        view = finder.findRequiredView(source, R.id.toy_adapter_order_evaluate, "field 'evaluateText'");
        target.evaluateText = finder.castView(view, R.id.toy_adapter_order_evaluate, "field 'evaluateText'");

        view = finder.findRequiredView(source, R.id.toy_adapter_order_pay, "field 'payText'");
        target.payText = finder.castView(view, R.id.toy_adapter_order_pay, "field 'payText'");

        view = finder.findRequiredView(source, R.id.toy_adapter_order_cancel, "field 'cancelText'");
        target.cancelText = finder.castView(view, R.id.toy_adapter_order_cancel, "field 'cancelText'");

        view = finder.findRequiredView(source, R.id.toy_adapter_order_logistic, "field 'logisticText'");
        target.logisticText = finder.castView(view, R.id.toy_adapter_order_logistic, "field 'logisticText'");

        view = finder.findRequiredView(source, R.id.toy_adapter_order_more, "field 'moreText'");
        target.moreText = finder.castView(view, R.id.toy_adapter_order_more, "field 'moreText'");

        // castView casts to the project's GoodsShowView, so the layout element with this id must
        // be that class or a subclass, or the cast fails here.
        view = finder.findRequiredView(source, R.id.toy_adapter_order_goodsShowView, "field 'goodsShowView'");
        target.goodsShowView = finder.castView(view, R.id.toy_adapter_order_goodsShowView, "field 'goodsShowView'");

    }

    /**
     * Nulls exactly the fields that inject sets, so a field added to inject must also be cleared
     * here. ButterKnife.reset runs this for a target.
     */
    @Override public void reset(T target) {
        target.containLayout = null;
        target.backTimeLayout = null;
        target.numText = null;
        target.countText = null;
        target.rentDayText = null;
        target.totalFeeText = null;
        target.backTimeText = null;
        target.stateText = null;

        target.backChangeText = null;
        target.commonText = null;
        target.evaluateText = null;
        target.payText = null;
        target.cancelText = null;
        target.logisticText = null;
        target.moreText = null;

        target.goodsShowView =null;
    }
}
