/*
 * Pages through a list of image strings for a ViewPager, creating one full-size image view per
 * page. Each string goes through PublicTools.judgeImageUrl and is loaded with FrescoUtils. The
 * image is fit-centred over a loading placeholder. A page is built fresh in instantiateItem and
 * removed in destroyItem. A click on an image reports its position to the optional
 * IOnItemClickListener.
 */
package com.player.supertoys.project.view.chooseimages;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.player.supertoys.project.R;
import com.player.supertoys.project.listener.IOnItemClickListener;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.util.fresco.FrescoUtils;
import com.player.supertoys.project.util.fresco.InstrumentedDraweeView;

import java.util.List;

/**
 * 图片预览翻页适配器：每页一张整屏图片（等比居中），点击图片回调 IOnItemClickListener
 */
public class ChooseImagesPreviewAdapter extends PagerAdapter {

    private Context context;
    private List<String> list;
    private IOnItemClickListener iOnItemClickListener;

    public ChooseImagesPreviewAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setiOnItemClickListener(IOnItemClickListener iOnItemClickListener) {
        this.iOnItemClickListener = iOnItemClickListener;
    }

    @Override
    public int getCount() {
        // The count follows the list passed to the constructor.
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key object returned by instantiateItem, so identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Each page gets its own drawee hierarchy, since one hierarchy is built for one view.
        InstrumentedDraweeView imageView = new InstrumentedDraweeView(context,
                new GenericDraweeHierarchyBuilder(context.getResources())
                        .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                        .setPlaceholderImage(context.getResources().getDrawable(R.drawable.toy_loading))
                        .build());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        FrescoUtils.displayImage(imageView, PublicTools.judgeImageUrl(list.get(position)));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iOnItemClickListener != null) {
                    // position is captured per page, so each image reports its own index.
                    iOnItemClickListener.onItemClick(position);
                }
            }
        });
        // The view is added to the container here, as the PagerAdapter contract expects from
        // instantiateItem.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key object is the view, so removing it from the container releases the page.
        container.removeView((View) object);
    }
}
