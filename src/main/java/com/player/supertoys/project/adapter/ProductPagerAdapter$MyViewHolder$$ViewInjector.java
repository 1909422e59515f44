/*
 * Connects each widget of the two-card product page layout to its field in
 * ProductPagerAdapter.MyViewHolder, and later detaches them. inject looks up every id under the
 * given source through the ButterKnife Finder, checks the view's class with castView and assigns
 * it to the holder. reset sets the same eighteen fields back to null. The ids here must stay in
 * step with the holder's @InjectView annotations and with the inflated layout, because any id
 * missing from the hierarchy stops injection at that lookup.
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
 * T is bound to the adapter's inner holder, so each assignment writes straight to one of its
 * public fields.
 */
public class ProductPagerAdapter$MyViewHolder$$ViewInjector<T extends ProductPagerAdapter.MyViewHolder> implements ButterKnife.Injector<T> {
    /**
     * Reached through ButterKnife.inject(this, itemView) in the holder constructor, with source
     * being the inflated page view. Lookups run in order, and the first failing one throws with
     * the fields before it already set.
     */
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // Scratch variable reused for every lookup before the cast assigns it to a field.
        View view;
        // findRequiredView throws when the id is not found under source. The description string
        // names the field in that error, so a layout change that drops an id shows which holder
        // field broke.
        view = (View) finder.findRequiredView(source, R.id.toy_adapter_choice_double_layout, "field 'containLayout'");
        // castView checks the found view against the field's declared class, so an id pointing at
        // another widget type fails here rather than at a later use.
        target.containLayout = (LinearLayout) finder.castView(view, R.id.toy_adapter_choice_double_layout, "field 'containLayout'");
        view = (View) finder.findRequiredView(source, R.id.toy_adapter_choice_double_left_layout, "field 'containLayoutLeft'");
        target.containLayoutLeft = (LinearLayout) finder.castView(view, R.id.toy_adapter_choice_double_left_layout, "field 'containLayoutLeft'");
        view = (View) finder.findRequiredView(source, R.id.toy_adapter_choice_double_left_name, "field 'nameLeft'");
        target.nameLeft = (TextView) finder.castView(view, R.id.toy_adapter_choice_double_left_name, "field 'nameLeft'");
        view = (View) finder.findRequiredView(source, R.id.toy_adapter_choice_double_left_desc, "field 'descLeft'");
        target.descLeft = (TextView) finder.castView(view, R.id.toy_adapter_choice_double_left_desc, "field 'descLeft'");
        view = (View) finder.findRequiredView(source, R.id.toy_adapter_choice_double_left_sale, "field 'saleCountLeft'");
        target.saleCountLeft = (TextView) finder.castView(view, R.id.toy_adapter_choice_double_left_sale, "field 'saleCountLeft'");
        view = (View) finder.findRequiredView(source, R.id.toy_adapter_choice_double_left_price, "field 'priceLeft'");
        target.priceLeft = (TextView) finder.castView(view, R.id.toy_adapter_choice_double_left_price, "field 'priceLeft'");
        // The image ids use a different prefix from the rest but are searched under the same
        // source, so they only need to exist somewhere inside the inflated page.
        view = (View) finder.findRequiredView(source, R.id.base_fresco_centercrop1_imageView, "field 'productImageViewLeft'");
        target.productImageViewLeft = (InstrumentedDraweeView) finder.castView(view, R.id.base_fresco_centercrop1_imageView, "field 'productImageViewLeft'");
        view = (View) finder.findRequiredView(source, R.id.toy_adapter_choice_double_left_image, "field 'imageLayoutLeft'");
        target.imageLayoutLeft = (LinearLayout) finder.castView(view, R.id.toy_adapter_choice_double_left_image, "field 'imageLayoutLeft'");
        view = (View) finder.findRequiredView(source, R.id.toy_adapter_choice_double_right_layout, "field 'containLayoutRight'");
        target.containLayoutRight = (LinearLayout) finder.castView(view, R.id.toy_adapter_choice_double_right_layout, "field 'containLayoutRight'");
        view = (View) finder.findRequiredView(source, R.id.toy_adapter_choice_double_right_name, "field 'nameRight'");
        target.nameRight = (TextView) finder.castView(view, R.id.toy_adapter_choice_double_right_name, "field 'nameRight'");
        view = (View) finder.findRequiredView(source, R.id.toy_adapter_choice_double_right_desc, "field 'descRight'");
        target.descRight = (TextView) finder.castView(view, R.id.toy_adapter_choice_double_right_desc, "field 'descRight'");
        view = (View) finder.findRequiredView(source, R.id.toy_adapter_choice_double_right_sale, "field 'saleCountRight'");
        target.saleCountRight = (TextView) finder.castView(view, R.id.toy_adapter_choice_double_right_sale, "field 'saleCountRight'");
        view = (View) finder.findRequiredView(source, R.id.toy_adapter_choice_double_right_price, "field 'priceRight'");
        target.priceRight = (TextView) finder.castView(view, R.id.toy_adapter_choice_double_right_price, "field 'priceRight'");
        // The two images need separate ids: a lookup by id returns the first match, so a shared id
        // would bind both fields to the same view.
        view = (View) finder.findRequiredView(source, R.id.base_fresco_centercrop2_imageView, "field 'productImageViewRight'");
        target.productImageViewRight = (InstrumentedDraweeView) finder.castView(view, R.id.base_fresco_centercrop2_imageView, "field 'productImageViewRight'");
        view = (View) finder.findRequiredView(source, R.id.toy_adapter_choice_double_right_image, "field 'imageLayoutRight'");
        target.imageLayoutRight = (LinearLayout) finder.castView(view, R.id.toy_adapter_choice_double_right_image, "field 'imageLayoutRight'");
        // The center and intro views are required too, so removing either from the layout makes
        // inject throw.
        view = (View) finder.findRequiredView(source, R.id.toy_adapter_choice_double_center_layout, "field 'imageLayoutCenter'");
        target.imageLayoutCenter = (LinearLayout) finder.castView(view, R.id.toy_adapter_choice_double_center_layout, "field 'imageLayoutCenter'");
        view = (View) finder.findRequiredView(source, R.id.toy_adapter_choice_intro_layout, "field 'introLayout'");
        target.introLayout = (LinearLayout) finder.castView(view, R.id.toy_adapter_choice_intro_layout, "field 'introLayout'");
        view = (View) finder.findRequiredView(source, R.id.toy_adapter_choice_intro_img, "field 'introImg'");
        target.introImg = (ImageView) finder.castView(view, R.id.toy_adapter_choice_intro_img, "field 'introImg'");
    }

    /**
     * Called through ButterKnife.reset to drop the view references. Afterwards every field is
     * null, so the holder must not touch its views until it is injected again.
     */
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
