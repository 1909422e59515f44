/*
 * Binds every view field of ChoiceDoubleAdapter.MyViewHolder to its view inside one inflated row,
 * and later clears those fields again. ButterKnife.inject, called from the holder's constructor,
 * finds this injector by the holder's class and runs inject with the row's root view as source;
 * reset drops all the references. The ids and field names here must match the @InjectView
 * annotations on MyViewHolder, or a field is bound to the wrong view or fails its cast.
 */
package com.player.supertoys.project.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.player.supertoys.project.R;
import com.player.supertoys.project.util.fresco.InstrumentedDraweeView;

/**
 * The type parameter is the holder class, so each castView call returns the exact field type
 * without an explicit cast.
 */
public class ChoiceDoubleAdapter$MyViewHolder$$ViewInjector<T extends ChoiceDoubleAdapter.MyViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, T target, Object source) {
        // A single View local is reused for every lookup; only the cast result is stored on the
        // target.
        View view;
        // findRequiredView looks up the id under source and fails with an error naming the quoted
        // field if it is absent, so a layout missing any of these ids stops the holder from being
        // built instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.toy_adapter_choice_double_layout, "field 'containLayout'");
        // castView converts the found view to the field's declared type, here LinearLayout, and
        // reports the same field name if the view is of another class.
        target.containLayout = finder.castView(view, R.id.toy_adapter_choice_double_layout, "field 'containLayout'");
        view = finder.findRequiredView(source, R.id.toy_adapter_choice_double_left_layout, "field 'containLayoutLeft'");
        target.containLayoutLeft = finder.castView(view, R.id.toy_adapter_choice_double_left_layout, "field 'containLayoutLeft'");
        view = finder.findRequiredView(source, R.id.toy_adapter_choice_double_left_name, "field 'nameLeft'");
        target.nameLeft = finder.castView(view, R.id.toy_adapter_choice_double_left_name, "field 'nameLeft'");
        view = finder.findRequiredView(source, R.id.toy_adapter_choice_double_left_desc, "field 'descLeft'");
        target.descLeft = finder.castView(view, R.id.toy_adapter_choice_double_left_desc, "field 'descLeft'");
        view = finder.findRequiredView(source, R.id.toy_adapter_choice_double_left_sale, "field 'saleCountLeft'");
        target.saleCountLeft = finder.castView(view, R.id.toy_adapter_choice_double_left_sale, "field 'saleCountLeft'");
        view = finder.findRequiredView(source, R.id.toy_adapter_choice_double_left_price, "field 'priceLeft'");
        target.priceLeft = finder.castView(view, R.id.toy_adapter_choice_double_left_price, "field 'priceLeft'");
        // The two product images use the shared ids base_fresco_centercrop1_imageView and
        // base_fresco_centercrop2_imageView rather than toy_adapter ids, so the row layout must
        // contain both.
        view = finder.findRequiredView(source, R.id.base_fresco_centercrop1_imageView, "field 'productImageViewLeft'");
        target.productImageViewLeft = finder.castView(view, R.id.base_fresco_centercrop1_imageView, "field 'productImageViewLeft'");
        view = finder.findRequiredView(source, R.id.toy_adapter_choice_double_left_image, "field 'imageLayoutLeft'");
        target.imageLayoutLeft = finder.castView(view, R.id.toy_adapter_choice_double_left_image, "field 'imageLayoutLeft'");
        view = finder.findRequiredView(source, R.id.toy_adapter_choice_double_right_layout, "field 'containLayoutRight'");
        target.containLayoutRight = finder.castView(view, R.id.toy_adapter_choice_double_right_layout, "field 'containLayoutRight'");
        view = finder.findRequiredView(source, R.id.toy_adapter_choice_double_right_name, "field 'nameRight'");
        target.nameRight = finder.castView(view, R.id.toy_adapter_choice_double_right_name, "field 'nameRight'");
        view = finder.findRequiredView(source, R.id.toy_adapter_choice_double_right_desc, "field 'descRight'");
        target.descRight = finder.castView(view, R.id.toy_adapter_choice_double_right_desc, "field 'descRight'");
        view = finder.findRequiredView(source, R.id.toy_adapter_choice_double_right_sale, "field 'saleCountRight'");
        target.saleCountRight = finder.castView(view, R.id.toy_adapter_choice_double_right_sale, "field 'saleCountRight'");
        view = finder.findRequiredView(source, R.id.toy_adapter_choice_double_right_price, "field 'priceRight'");
        target.priceRight = finder.castView(view, R.id.toy_adapter_choice_double_right_price, "field 'priceRight'");
        view = finder.findRequiredView(source, R.id.base_fresco_centercrop2_imageView, "field 'productImageViewRight'");
        target.productImageViewRight = finder.castView(view, R.id.base_fresco_centercrop2_imageView, "field 'productImageViewRight'");
        view = finder.findRequiredView(source, R.id.toy_adapter_choice_double_right_image, "field 'imageLayoutRight'");
        target.imageLayoutRight = finder.castView(view, R.id.toy_adapter_choice_double_right_image, "field 'imageLayoutRight'");
        view = finder.findRequiredView(source, R.id.toy_adapter_choice_double_center_layout, "field 'imageLayoutCenter'");
        target.imageLayoutCenter = finder.castView(view, R.id.toy_adapter_choice_double_center_layout, "field 'imageLayoutCenter'");
        // The intro views sit in the same row layout as the product cells; the adapter shows one
        // group or the other on each row.
        view = finder.findRequiredView(source, R.id.toy_adapter_choice_intro_layout, "field 'introLayout'");
        target.introLayout = finder.castView(view, R.id.toy_adapter_choice_intro_layout, "field 'introLayout'");
        view = finder.findRequiredView(source, R.id.toy_adapter_choice_intro_img, "field 'introImg'");
        target.introImg = finder.castView(view, R.id.toy_adapter_choice_intro_img, "field 'introImg'");
    }

    @Override
    public void reset(T target) {
        target.containLayout = null;
        target.containLayoutLeft = null;
        target.nameLeft = null;
        target.descLeft = null;
        target.saleCountLeft = null;
        target.priceLeft = null;
        target.productImageViewLeft = null;
        target.imageLayoutLeft = null;
        target.containLayoutRight = null;
        target.nameRight = null;
        target.descRight = null;
        target.saleCountRight = null;
        target.priceRight = null;
        target.productImageViewRight = null;
        target.imageLayoutRight = null;
        target.imageLayoutCenter = null;
        target.introLayout = null;
        target.introImg = null;
    }
}
