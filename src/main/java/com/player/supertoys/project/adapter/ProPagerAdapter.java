/*
 * Pages through a product's images, one Fresco image per page, and reports the tapped page's index
 * to an optional listener. It uses the View-based instantiateItem and destroyItem overloads: each
 * page is added to the pager at index 0 and removed when destroyed.
 */
package com.player.supertoys.project.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.player.supertoys.project.R;
import com.player.supertoys.project.listener.IOnItemClickListener;
import com.player.supertoys.project.model.ImageEntity;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.util.fresco.FrescoUtils;
import com.player.supertoys.project.util.fresco.InstrumentedDraweeView;

import java.util.List;

/**
 * 商品头部图片翻页，每页一张图片，点击回调图片序号
 */
public class ProPagerAdapter extends PagerAdapter {
    private Context context;
    private List<ImageEntity> list;
    /**
     * Optional; taps are ignored until it is set.
     */
    private IOnItemClickListener iOnItemClickListener;

    public ProPagerAdapter(Context ct, List<ImageEntity> list) {
        this.context = ct;
        this.list = list;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(View collection, final int position) {
        // Inflated with a null parent, so the page's XML root params are not applied and the pager
        // uses its own when the view is added.
        View convertView = LayoutInflater.from(context).inflate(R.layout.toy_adapter_pro_pager, null);
        InstrumentedDraweeView imageView = (InstrumentedDraweeView) convertView.findViewById(R.id.base_fresco_centercrop1_imageView);
        // The path is passed on without a null check, so each entry is expected to carry one.
        FrescoUtils.displayImage(imageView, PublicTools.judgeImageUrl(list.get(position).getPath()));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iOnItemClickListener != null) {
                    // position is also the image index, because pages map one to one onto list
                    // entries.
                    iOnItemClickListener.onItemClick(position);
                }
            }
        });
        ((ViewPager) collection).addView(convertView, 0);
        // Returning the view makes it its own page key for isViewFromObject.
        return convertView;
    }

    @Override
    public int getCount() {
        // A null list yields no pages.
        return list != null ? list.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object arg1) {
        return view == arg1;
    }

    @Override
    public int getItemPosition(Object object) {
        // 数据刷新时重建所有页面
        return POSITION_NONE;
    }

    public void setiOnItemClickListener(IOnItemClickListener iOnItemClickListener) {
        this.iOnItemClickListener = iOnItemClickListener;
    }
}
