/*
 * Binds the eight view fields of a BillAdapter row holder to the views with matching resource ids
 * in the inflated row, and clears them again. inject looks up each view through the finder and
 * casts it to the field's declared type. reset sets the same fields back to null.
 * BillAdapter.MyViewHolder's constructor calls ButterKnife.inject with itself and its row view,
 * and ButterKnife resolves this injector by its class name.
 */
package com.player.supertoys.project.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.player.supertoys.project.R;

public class BillAdapter$MyViewHolder$$ViewInjector<T extends BillAdapter.MyViewHolder> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the row has no view with this id, and the quoted field text names
    // the field in that error, so each id must exist in the row layout.
    view = (View) finder.findRequiredView(source, R.id.toy_adapter_bill_title, "field 'title'");
    // castView converts the found view to the field's type, here TextView, and fails with an error
    // naming the field if the layout holds a different widget type.
    target.title = finder.castView(view, R.id.toy_adapter_bill_title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.toy_adapter_bill_date, "field 'date'");
    target.date = finder.castView(view, R.id.toy_adapter_bill_date, "field 'date'");
    view = (View) finder.findRequiredView(source, R.id.toy_adapter_bill_time, "field 'time'");
    target.time = finder.castView(view, R.id.toy_adapter_bill_time, "field 'time'");
    view = (View) finder.findRequiredView(source, R.id.toy_adapter_bill_fee, "field 'fee'");
    target.fee = finder.castView(view, R.id.toy_adapter_bill_fee, "field 'fee'");
    view = (View) finder.findRequiredView(source, R.id.toy_adapter_bill_icon, "field 'iconImg'");
    target.iconImg = finder.castView(view, R.id.toy_adapter_bill_icon, "field 'iconImg'");
    view = (View) finder.findRequiredView(source, R.id.toy_adapter_bill_layout, "field 'containLayout'");
    target.containLayout = finder.castView(view, R.id.toy_adapter_bill_layout, "field 'containLayout'");
    view = (View) finder.findRequiredView(source, R.id.toy_adapter_bill_line, "field 'lineLayout'");
    target.lineLayout = finder.castView(view, R.id.toy_adapter_bill_line, "field 'lineLayout'");
    view = (View) finder.findRequiredView(source, R.id.toy_adapter_bill_date_layout, "field 'dateLayout'");
    target.dateLayout = finder.castView(view, R.id.toy_adapter_bill_date_layout, "field 'dateLayout'");
  }

  @Override
  public void reset(T target) {
    // After reset the holder no longer refers to its views, so binding data to it again would hit
    // null fields until inject runs again.
    target.title = null;
    target.date = null;
    target.time = null;
    target.fee = null;
    target.iconImg = null;
    target.containLayout = null;
    target.lineLayout = null;
    target.dateLayout = null;
  }
}
