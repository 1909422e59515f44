/*
 * Binds the views of a ChooseListActivity to its public fields and connects their clicks to its
 * handler methods. inject first runs the base class binding, then finds each required view by id
 * in source, casts it into the matching field, and for clickable views attaches a
 * DebouncingOnClickListener that calls setGoodsType, submit, clear, cancel or confirm on the
 * target. reset undoes the field part after the base reset, so the activity keeps no view
 * references after unbinding.
 */
package com.player.supertoys.project.activity.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseActivity$$ViewInjector;
import com.player.supertoys.project.view.ultimate.UltimateRecyclerView;

public class ChooseListActivity$$ViewInjector<T extends com.player.supertoys.project.activity.home.ChooseListActivity>
    extends BaseActivity$$ViewInjector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    // The base binding runs before this class's own, so the base class's views are in place first.
    super.inject(finder, target, source);
    // findRequiredView throws if the id is not found in source. The description string names the
    // field and method only for that error message.
    View view = (View) finder.findRequiredView(source, R.id.toy_ui_choose_list_type_left1, "field 'leftText1' and method 'setGoodsType'");
    target.leftText1 = (TextView) finder.castView(view, R.id.toy_ui_choose_list_type_left1, "field 'leftText1'");
    // A DebouncingOnClickListener drops further clicks that arrive before the current click has
    // been dispatched, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(android.view.View p0)
      {
        // All four type texts share setGoodsType(View), which picks the goods type from the
        // clicked view's id rather than from which listener fired.
        target.setGoodsType(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.toy_ui_choose_list_type_right1, "field 'rightText1' and method 'setGoodsType'");
    target.rightText1 = (TextView) finder.castView(view, R.id.toy_ui_choose_list_type_right1, "field 'rightText1'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(android.view.View p0)
      {
        target.setGoodsType(p0);
      }
    });
    // The two type layouts and the intro image are bound as fields only, with no click handler.
    view = (View) finder.findRequiredView(source, R.id.toy_ui_choose_list_type_layout1, "field 'typeLayout1'");
    target.typeLayout1 = (LinearLayout) finder.castView(view, R.id.toy_ui_choose_list_type_layout1, "field 'typeLayout1'");
    view = (View) finder.findRequiredView(source, R.id.toy_ui_choose_list_submit, "field 'submitBtn' and method 'submit'");
    target.submitBtn = (Button) finder.castView(view, R.id.toy_ui_choose_list_submit, "field 'submitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(android.view.View p0)
      {
        target.submit();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.toy_ui_choose_list_type_left2, "field 'leftText2' and method 'setGoodsType'");
    target.leftText2 = (TextView) finder.castView(view, R.id.toy_ui_choose_list_type_left2, "field 'leftText2'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(android.view.View p0)
      {
        target.setGoodsType(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.toy_ui_choose_list_type_right2, "field 'rightText2' and method 'setGoodsType'");
    target.rightText2 = (TextView) finder.castView(view, R.id.toy_ui_choose_list_type_right2, "field 'rightText2'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(android.view.View p0)
      {
        target.setGoodsType(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.toy_ui_choose_list_type_layout2, "field 'typeLayout2'");
    target.typeLayout2 = (LinearLayout) finder.castView(view, R.id.toy_ui_choose_list_type_layout2, "field 'typeLayout2'");
    view = (View) finder.findRequiredView(source, R.id.toy_ui_choose_list_clear, "field 'clearBtn' and method 'clear'");
    target.clearBtn = (Button) finder.castView(view, R.id.toy_ui_choose_list_clear, "field 'clearBtn'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(android.view.View p0)
      {
        target.clear();
      }
    });
    // The recycler view is bound last among the fields. The activity sizes it per row count later.
    view = (View) finder.findRequiredView(source, R.id.toy_ui_choose_list_img, "field 'introImg'");
    target.introImg = (ImageView) finder.castView(view, R.id.toy_ui_choose_list_img, "field 'introImg'");
    view = (View) finder.findRequiredView(source, R.id.toy_ui_choose_list_ultimateRecyclerView, "field 'ultimateRecyclerView'");
    target.ultimateRecyclerView = (UltimateRecyclerView) finder.castView(view, R.id.toy_ui_choose_list_ultimateRecyclerView, "field 'ultimateRecyclerView'");
    // The title bar's left and right layouts get listeners only. No field on the target holds
    // them, so reset has nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.toy_ui_title_text_left_layout, "method 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(android.view.View p0)
      {
        target.cancel();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.toy_ui_title_text_right_layout, "method 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(android.view.View p0)
      {
        target.confirm();
      }
    });
  }

  /**
   * Clears the base fields, then each field set in inject, to null. The target must not touch
   * these views after this.
   */
  @Override
  public void reset(T target)
  {
    super.reset(target);
    target.leftText1 = null;
    target.rightText1 = null;
    target.typeLayout1 = null;
    target.submitBtn = null;
    target.leftText2 = null;
    target.rightText2 = null;
    target.typeLayout2 = null;
    target.clearBtn = null;
    target.introImg = null;
    target.ultimateRecyclerView = null;
  }
}
