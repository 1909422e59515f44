/*
 * Binds the fifteen view fields of AddressAdapter.MyViewHolder to the views of an address row, and
 * clears them again. ButterKnife.inject in the holder's constructor runs inject, which looks up
 * each id in source through the finder and casts the view to the field's type. reset sets every
 * field back to null. The ids fall into two groups, containLayout to editLayout for the plain row
 * and containLayout2 to editText2 for the second layout, in the holder's declaration order.
 */
package com.player.supertoys.project.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.player.supertoys.project.R;

/**
 * The generic bound lets this injector serve MyViewHolder or any subclass of it, and the class
 * name is what pairs it with the holder for ButterKnife.
 */
public class AddressAdapter$MyViewHolder$$ViewInjector<T extends AddressAdapter.MyViewHolder> implements butterknife.ButterKnife.Injector<T> {
    @Override
    public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // One local view is reused for every lookup. findRequiredView fails with the quoted field
        // description when an id is absent, so each id here must exist in the inflated
        // toy_adapter_address row.
        View view;
        view = finder.findRequiredView(source, R.id.toy_adapter_address_layout, "field 'containLayout'");
        // castView converts the found view to the field's declared type, LinearLayout here, and
        // uses the same id and description if the cast fails.
        target.containLayout = finder.castView(view, R.id.toy_adapter_address_layout, "field 'containLayout'");
        view = finder.findRequiredView(source, R.id.toy_adapter_address_name, "field 'nameText'");
        target.nameText = finder.castView(view, R.id.toy_adapter_address_name, "field 'nameText'");
        view = finder.findRequiredView(source, R.id.toy_adapter_address_tel, "field 'telText'");
        target.telText = finder.castView(view, R.id.toy_adapter_address_tel, "field 'telText'");
        view = finder.findRequiredView(source, R.id.toy_adapter_address_content, "field 'contentText'");
        target.contentText = finder.castView(view, R.id.toy_adapter_address_content, "field 'contentText'");
        view = finder.findRequiredView(source, R.id.toy_adapter_address_default, "field 'defaultText'");
        target.defaultText = finder.castView(view, R.id.toy_adapter_address_default, "field 'defaultText'");
        view = finder.findRequiredView(source, R.id.toy_adapter_address_tips, "field 'tipsLayout'");
        target.tipsLayout = finder.castView(view, R.id.toy_adapter_address_tips, "field 'tipsLayout'");
        view = finder.findRequiredView(source, R.id.toy_adapter_address_select, "field 'selectImage'");
        target.selectImage = finder.castView(view, R.id.toy_adapter_address_select, "field 'selectImage'");
        view = finder.findRequiredView(source, R.id.toy_adapter_address_edit, "field 'editLayout'");
        target.editLayout = finder.castView(view, R.id.toy_adapter_address_edit, "field 'editLayout'");
        // From here the fields belong to the second layout. Both groups are bound for every row,
        // whichever one the adapter later makes visible.
        view = finder.findRequiredView(source, R.id.toy_adapter_address2_layout, "field 'containLayout2'");
        target.containLayout2 = finder.castView(view, R.id.toy_adapter_address2_layout, "field 'containLayout2'");
        view = finder.findRequiredView(source, R.id.toy_adapter_address2_name, "field 'nameText2'");
        target.nameText2 = finder.castView(view, R.id.toy_adapter_address2_name, "field 'nameText2'");
        view = finder.findRequiredView(source, R.id.toy_adapter_address2_tel, "field 'telText2'");
        target.telText2 = finder.castView(view, R.id.toy_adapter_address2_tel, "field 'telText2'");
        view = finder.findRequiredView(source, R.id.toy_adapter_address2_content, "field 'contentText2'");
        target.contentText2 = finder.castView(view, R.id.toy_adapter_address2_content, "field 'contentText2'");
        view = finder.findRequiredView(source, R.id.toy_adapter_address2_default, "field 'defaultText2'");
        target.defaultText2 = finder.castView(view, R.id.toy_adapter_address2_default, "field 'defaultText2'");
        view = finder.findRequiredView(source, R.id.toy_adapter_address2_delete, "field 'deleteText2'");
        target.deleteText2 = finder.castView(view, R.id.toy_adapter_address2_delete, "field 'deleteText2'");
        view = finder.findRequiredView(source, R.id.toy_adapter_address2_edit, "field 'editText2'");
        target.editText2 = finder.castView(view, R.id.toy_adapter_address2_edit, "field 'editText2'");
    }

    /**
     * Nulls each field that inject sets so the holder keeps no view references. Any field added to
     * inject needs a matching line here.
     */
    @Override
    public void reset(T target) {
        target.containLayout = null;
        target.nameText = null;
        target.telText = null;
        target.contentText = null;
        target.defaultText = null;
        target.tipsLayout = null;
        target.selectImage = null;
        target.editLayout = null;
        target.containLayout2 = null;
        target.nameText2 = null;
        target.telText2 = null;
        target.contentText2 = null;
        target.defaultText2 = null;
        target.deleteText2 = null;
        target.editText2 = null;
    }
}
