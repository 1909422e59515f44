/*
 * Connects the ten views of PlanDetailActivity to its fields once the layout exists, and
 * disconnects them again, with the base injector handling the inherited views first in each
 * direction. Each lookup uses ButterKnife's finder on the given source: it first requires the id
 * to be present, then casts the view to the field's type. The fields form a header image with its
 * container, two title and content text pairs, and two pager and page indicator pairs, which the
 * activity later fills from the detail reply.
 */
package com.player.supertoys.project.activity.home;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseActivity$$ViewInjector;
import com.player.supertoys.project.util.fresco.InstrumentedDraweeView;
import com.player.supertoys.project.view.PageIndicatorView;

public class PlanDetailActivity$$ViewInjector<T extends PlanDetailActivity> extends BaseActivity$$ViewInjector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent's views are bound first, so anything the base class sets up is in place
        // before the detail fields.
        super.inject(finder, target, source);
        View view;
        // The header image uses an id from the base_fresco set rather than the toy_ui_plan_detail
        // set, so the inflated layout must contain a view with that id.
        view = (View) finder.findRequiredView(source, R.id.base_fresco_centercrop1_imageView, "field 'imageView'");
        target.imageView = (InstrumentedDraweeView) finder.castView(view, R.id.base_fresco_centercrop1_imageView, "field 'imageView'");

        view = (View) finder.findRequiredView(source, R.id.toy_ui_plan_detail_img_layout, "field 'imgLayout'");
        target.imgLayout = (LinearLayout) finder.castView(view, R.id.toy_ui_plan_detail_img_layout, "field 'imgLayout'");

        view = (View) finder.findRequiredView(source, R.id.toy_ui_plan_detail_intro_title, "field 'introTitleText'");
        target.introTitleText = (TextView) finder.castView(view, R.id.toy_ui_plan_detail_intro_title, "field 'introTitleText'");

        view = (View) finder.findRequiredView(source, R.id.toy_ui_plan_detail_intro_content, "field 'introContentText'");
        target.introContentText = (TextView) finder.castView(view, R.id.toy_ui_plan_detail_intro_content, "field 'introContentText'");

        view = (View) finder.findRequiredView(source, R.id.toy_ui_plan_detail_desc_title, "field 'descTitleText'");
        target.descTitleText = (TextView) finder.castView(view, R.id.toy_ui_plan_detail_desc_title, "field 'descTitleText'");

        view = (View) finder.findRequiredView(source, R.id.toy_ui_plan_detail_desc_content, "field 'descContentText'");
        target.descContentText = (TextView) finder.castView(view, R.id.toy_ui_plan_detail_desc_content, "field 'descContentText'");

        // The pac pager and its indicator are bound as a pair, and so are the sku pager and its
        // indicator below; the activity keeps each indicator's page in step with its pager.
        view = (View) finder.findRequiredView(source, R.id.toy_ui_plan_detail_pac_viewPager, "field 'pacViewPager'");
        target.pacViewPager = (ViewPager) finder.castView(view, R.id.toy_ui_plan_detail_pac_viewPager, "field 'pacViewPager'");

        view = (View) finder.findRequiredView(source, R.id.toy_ui_plan_detail_pac_pageIndicatorView, "field 'pacPageIndicatorView'");
        target.pacPageIndicatorView = (PageIndicatorView) finder.castView(view, R.id.toy_ui_plan_detail_pac_pageIndicatorView, "field 'pacPageIndicatorView'");

        view = (View) finder.findRequiredView(source, R.id.toy_ui_plan_detail_sku_viewPager, "field 'skuViewPager'");
        target.skuViewPager = (ViewPager) finder.castView(view, R.id.toy_ui_plan_detail_sku_viewPager, "field 'skuViewPager'");

        view = (View) finder.findRequiredView(source, R.id.toy_ui_plan_detail_sku_pageIndicatorView, "field 'skuPageIndicatorView'");
        target.skuPageIndicatorView = (PageIndicatorView) finder.castView(view, R.id.toy_ui_plan_detail_sku_pageIndicatorView, "field 'skuPageIndicatorView'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);

        // Each field is set to null so the activity holds no view references after reset.
        target.imageView = null;
        target.imgLayout = null;
        target.introTitleText = null;
        target.introContentText = null;
        target.descTitleText = null;
        target.descContentText = null;
        target.pacViewPager = null;
        target.pacPageIndicatorView = null;
        target.skuViewPager = null;
        target.skuPageIndicatorView = null;
    }
}
