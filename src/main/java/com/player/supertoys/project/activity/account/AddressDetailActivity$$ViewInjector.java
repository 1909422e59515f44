/*
 * Binds the address detail screen's views to the fields of an AddressDetailActivity and wires
 * three of them to its click methods. inject looks up each view by id in the source, casts it to
 * the field's type and stores it on the target. reset clears the same fields. In both methods the
 * superclass handles its own views first.
 */
package com.player.supertoys.project.activity.account;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseActivity$$ViewInjector;

public class AddressDetailActivity$$ViewInjector<T extends AddressDetailActivity> extends BaseActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Runs before any lookup here so the base screen's views are bound first; reset keeps the same
    // order.
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id,
    // so every id listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.toy_ui_title_edit_layout, "field 'editLayout' and method 'edit'");
    target.editLayout = (LinearLayout) finder.castView(view, R.id.toy_ui_title_edit_layout, "field 'editLayout'");
    // The debouncing listener drops clicks that follow too quickly after an accepted one, so a
    // fast double tap on the edit area opens one edit screen, not two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view) {
          target.edit();
        }
      });
    view = finder.findRequiredView(source, R.id.toy_ui_title_cart_done, "field 'cartDone'");
    target.cartDone = (TextView) finder.castView(view, R.id.toy_ui_title_cart_done, "field 'cartDone'");
    view = finder.findRequiredView(source, R.id.toy_ui_address_detail_default, "field 'detaultBtn' and method 'setDefault'");
    target.detaultBtn = (Button) finder.castView(view, R.id.toy_ui_address_detail_default, "field 'detaultBtn'");
    // Clicks reach setDefault only through this listener; the delete button below is wired the
    // same way.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view) {
          target.setDefault();
        }
      });
    view = finder.findRequiredView(source, R.id.toy_ui_address_detail_delete, "field 'deleteBtn' and method 'delete'");
    target.deleteBtn = (Button) finder.castView(view, R.id.toy_ui_address_detail_delete, "field 'deleteBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view) {
          target.delete();
        }
      });
    // The five address text views get no listeners; the activity only writes text into them.
    view = finder.findRequiredView(source, R.id.toy_ui_address_add_name, "field 'nameText'");
    target.nameText = (TextView) finder.castView(view, R.id.toy_ui_address_add_name, "field 'nameText'");
    view = finder.findRequiredView(source, R.id.toy_ui_address_add_tel, "field 'telText'");
    target.telText = (TextView) finder.castView(view, R.id.toy_ui_address_add_tel, "field 'telText'");
    view = finder.findRequiredView(source, R.id.toy_ui_address_add_city, "field 'cityText'");
    target.cityText = (TextView) finder.castView(view, R.id.toy_ui_address_add_city, "field 'cityText'");
    view = finder.findRequiredView(source, R.id.toy_ui_address_add_area, "field 'areaText'");
    target.areaText = (TextView) finder.castView(view, R.id.toy_ui_address_add_area, "field 'areaText'");
    view = finder.findRequiredView(source, R.id.toy_ui_address_add_address, "field 'addressText'");
    target.addressText = (TextView) finder.castView(view, R.id.toy_ui_address_add_address, "field 'addressText'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Every field bound in inject is nulled here, so the target holds no reference to views from
    // the old layout after reset.
    target.editLayout = null;
    target.cartDone = null;
    target.detaultBtn = null;
    target.deleteBtn = null;
    target.nameText = null;
    target.telText = null;
    target.cityText = null;
    target.areaText = null;
    target.addressText = null;
  }
}
