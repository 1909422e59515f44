/*
 * Looks up the title, time, two flag images and three line views of a logistic row and stores them
 * in a LogisticAdapter.MyViewHolder; reset clears the same seven fields.
 */
package com.player.supertoys.project.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.player.supertoys.project.R;

public class LogisticAdapter$MyViewHolder$$ViewInjector<T extends LogisticAdapter.MyViewHolder>
    implements ButterKnife.Injector<T> {

  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the id is missing, and each cast fails if the view has another type.
    // The error names the quoted field, so a mismatched row layout fails as soon as the holder is
    // built.
    view = (View) finder.findRequiredView(source, R.id.toy_adapter_logistic_title, "field \'title\'");
    target.title = (TextView) finder.castView(view, R.id.toy_adapter_logistic_title, "field \'title\'");
    view = (View) finder.findRequiredView(source, R.id.toy_adapter_logistic_time, "field \'time\'");
    target.time = (TextView) finder.castView(view, R.id.toy_adapter_logistic_time, "field \'time\'");
    view = (View) finder.findRequiredView(source, R.id.toy_adapter_logistic_flag1, "field \'flagImg1\'");
    target.flagImg1 = (ImageView) finder.castView(view, R.id.toy_adapter_logistic_flag1, "field \'flagImg1\'");
    view = (View) finder.findRequiredView(source, R.id.toy_adapter_logistic_flag2, "field \'flagImg2\'");
    target.flagImg2 = (ImageView) finder.castView(view, R.id.toy_adapter_logistic_flag2, "field \'flagImg2\'");
    view = (View) finder.findRequiredView(source, R.id.toy_adapter_logistic_line1, "field \'line1\'");
    // The line fields are plain Views and need no cast.
    target.line1 = view;
    view = (View) finder.findRequiredView(source, R.id.toy_adapter_logistic_line2, "field \'line2\'");
    target.line2 = view;
    view = (View) finder.findRequiredView(source, R.id.toy_adapter_logistic_line3, "field \'line3\'");
    target.line3 = view;
  }

  @Override
  public void reset(T target) {
    // reset nulls all seven fields, so the holder no longer refers to the row views.
    target.title = null;
    target.time = null;
    target.flagImg1 = null;
    target.flagImg2 = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
  }
}
