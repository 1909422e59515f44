/*
 * Binds AddressEditActivity's views from the layout. inject looks up each required view by id,
 * casts it into the activity's matching public field, and wires click handlers on the area,
 * district and submit views. reset later clears those same fields. The base class's inject and
 * reset run first, so the views it handles are bound before these.
 */
package com.player.supertoys.project.activity.account;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseActivity$$ViewInjector;

public class AddressEditActivity$$ViewInjector<T extends AddressEditActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView throws when the id is missing from source, and the quoted description names
    // the field in that error, so renaming a field or id means updating these strings too.
    view = finder.findRequiredView(source, R.id.toy_ui_address_add_name, "field 'nameText'");
    target.nameText = finder.castView(view, R.id.toy_ui_address_add_name, "field 'nameText'");
    view = finder.findRequiredView(source, R.id.toy_ui_address_add_tel, "field 'telText'");
    target.telText = finder.castView(view, R.id.toy_ui_address_add_tel, "field 'telText'");
    view = finder.findRequiredView(source, R.id.toy_ui_address_add_city, "field 'cityText'");
    target.cityText = finder.castView(view, R.id.toy_ui_address_add_city, "field 'cityText'");
    view = finder.findRequiredView(source, R.id.toy_ui_address_add_area, "field 'areaText' and method 'chooseArea'");
    target.areaText = finder.castView(view, R.id.toy_ui_address_add_area, "field 'areaText'");
    // The debouncing listener ignores a click that follows too soon after the previous one, so a
    // fast double tap on area, district or submit calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chooseArea();
      }
    });
    view = finder.findRequiredView(source, R.id.toy_ui_address_add_district, "field 'districtText' and method 'chooseDistrict'");
    target.districtText = finder.castView(view, R.id.toy_ui_address_add_district, "field 'districtText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chooseDistrict();
      }
    });
    view = finder.findRequiredView(source, R.id.toy_ui_address_add_address, "field 'addressText'");
    target.addressText = finder.castView(view, R.id.toy_ui_address_add_address, "field 'addressText'");
    view = finder.findRequiredView(source, R.id.toy_ui_address_add_submit, "field 'submitBtn' and method 'submit'");
    target.submitBtn = finder.castView(view, R.id.toy_ui_address_add_submit, "field 'submitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
    // The two radio buttons are only bound here; their check listeners are attached in the
    // activity's initView.
    view = finder.findRequiredView(source, R.id.toy_ui_address_add_b5, "field 'b5RadioButton'");
    target.b5RadioButton = finder.castView(view, R.id.toy_ui_address_add_b5, "field 'b5RadioButton'");
    view = finder.findRequiredView(source, R.id.toy_ui_address_add_b6, "field 'b6RadioButton'");
    target.b6RadioButton = finder.castView(view, R.id.toy_ui_address_add_b6, "field 'b6RadioButton'");
  }

  /**
   * Nulls every field that inject set, so the activity no longer holds the views after reset.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.nameText = null;
    target.telText = null;
    target.cityText = null;
    target.areaText = null;
    target.districtText = null;
    target.addressText = null;
    target.submitBtn = null;
    target.b5RadioButton = null;
    target.b6RadioButton = null;
  }
}
