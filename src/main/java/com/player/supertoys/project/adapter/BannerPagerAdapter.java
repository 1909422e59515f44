/*
 * Feeds a ViewPager with one image page per banner entry. instantiateItem inflates a page, loads
 * the banner image path through FrescoUtils, wires a click that reports the page position to the
 * listener, and adds the page to the pager. destroyItem removes the page again.
 */
package com.player.supertoys.project.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.player.supertoys.project.R;
import com.player.supertoys.project.listener.IOnItemClickListener;
import com.player.supertoys.project.model.home2.BannerListEntity;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.util.fresco.FrescoUtils;
import com.player.supertoys.project.util.fresco.InstrumentedDraweeView;

import java.util.List;

/**
 * 首页 banner：每页一张图片，点击回调页码
 */
public class BannerPagerAdapter extends PagerAdapter {
    private Context context;
    private List<BannerListEntity> list;
    /**
     * Optional; while it is null, taps on pages do nothing.
     */
    private IOnItemClickListener iOnItemClickListener;

    public BannerPagerAdapter(Context ct, List<BannerListEntity> list) {
        this.context = ct;
        this.list = list;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated with attachToRoot false, because the page is added to the pager explicitly
        // below at index 0.
        View convertView = LayoutInflater.from(context).inflate(R.layout.base_fresco_centercrop_fit, container, false);
        InstrumentedDraweeView imageView = (InstrumentedDraweeView) convertView.findViewById(R.id.base_fresco_centercrop_fit_img);
        // A banner without an image still gets a page, just with no image loaded.
        if (list.get(position).getImage() != null) {
            FrescoUtils.displayImage(imageView, PublicTools.judgeImageUrl(list.get(position).getImage().getPath()));
        }
        // The listener is read at click time, so one set after the pages exist still receives
        // taps.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iOnItemClickListener != null) {
                    iOnItemClickListener.onItemClick(position);
                }
            }
        });
        ((ViewPager) container).addView(convertView, 0);
        // The view itself is the page key, which isViewFromObject compares by identity.
        return convertView;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return list != null ? list.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // 数据刷新后所有页重建
        return POSITION_NONE;
    }

    public void setiOnItemClickListener(IOnItemClickListener iOnItemClickListener) {
        this.iOnItemClickListener = iOnItemClickListener;
    }
}
