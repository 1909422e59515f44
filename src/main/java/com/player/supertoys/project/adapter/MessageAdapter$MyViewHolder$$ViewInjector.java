/*
 * Finds the title, date, content, content layout and three images of a message row and assigns
 * them to a MessageAdapter.MyViewHolder; reset nulls those seven fields again. The holder's
 * constructor runs inject, so a view missing from the row layout fails as soon as the holder is
 * created.
 */
package com.player.supertoys.project.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.player.supertoys.project.R;

public class MessageAdapter$MyViewHolder$$ViewInjector<T extends MessageAdapter.MyViewHolder>
    implements ButterKnife.Injector<T> {

  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.toy_adapter_message_title, "field \'title\'");
    target.title = (TextView) finder.castView(view, R.id.toy_adapter_message_title, "field \'title\'");
    // The view with the date id is stored in the field named time. The quoted name appears only in
    // the error if the lookup or cast fails.
    view = (View) finder.findRequiredView(source, R.id.toy_adapter_message_date, "field \'time\'");
    target.time = (TextView) finder.castView(view, R.id.toy_adapter_message_date, "field \'time\'");
    view = (View) finder.findRequiredView(source, R.id.toy_adapter_message_content, "field \'content\'");
    target.content = (TextView) finder.castView(view, R.id.toy_adapter_message_content, "field \'content\'");
    view = (View) finder.findRequiredView(source, R.id.toy_adapter_message_layout, "field \'contentLayout\'");
    target.contentLayout = (LinearLayout) finder.castView(view, R.id.toy_adapter_message_layout, "field \'contentLayout\'");
    view = (View) finder.findRequiredView(source, R.id.toy_adapter_message_arrow, "field \'arrowImg\'");
    target.arrowImg = (ImageView) finder.castView(view, R.id.toy_adapter_message_arrow, "field \'arrowImg\'");
    view = (View) finder.findRequiredView(source, R.id.toy_adapter_message_icon, "field \'iconImg\'");
    target.iconImg = (ImageView) finder.castView(view, R.id.toy_adapter_message_icon, "field \'iconImg\'");
    view = (View) finder.findRequiredView(source, R.id.toy_adapter_message_dot, "field \'dotImg\'");
    target.dotImg = (ImageView) finder.castView(view, R.id.toy_adapter_message_dot, "field \'dotImg\'");
  }

  @Override
  public void reset(T target) {
    // Clearing the fields drops the holder's references to the row views after unbinding.
    target.title = null;
    target.time = null;
    target.content = null;
    target.contentLayout = null;
    target.arrowImg = null;
    target.iconImg = null;
    target.dotImg = null;
  }
}
