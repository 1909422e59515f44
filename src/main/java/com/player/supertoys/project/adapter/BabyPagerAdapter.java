/*
 * Builds one ViewPager page per baby profile, showing an avatar, nickname, gender, age in months
 * and formatted birthday. instantiateItem inflates and fills a page and adds it to the pager,
 * destroyItem removes it, and the page view itself serves as the page key. Taps on a page's edit
 * text pass that page's position to the listener set through setiOnItemClickListener.
 */
package com.player.supertoys.project.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.player.supertoys.project.R;
import com.player.supertoys.project.listener.IOnItemClickListener;
import com.player.supertoys.project.model.baby.BabyListEntity;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.tool.TimeTools;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.fresco.FrescoUtils;
import com.player.supertoys.project.util.fresco.InstrumentedDraweeView;

import java.util.List;

public class BabyPagerAdapter extends PagerAdapter {
    private Context context;
    private List<BabyListEntity> list;
    private IOnItemClickListener iOnItemClickListener;

    public BabyPagerAdapter(Context ct, List<BabyListEntity> list) {
        this.context = ct;
        this.list = list;
    }

    /**
     * object is the view returned by instantiateItem, so it can be removed directly.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public Object instantiateItem(View collection, final int position) {
        // A fresh page is inflated on every call; no view is reused between positions.
        View convertView = LayoutInflater.from(context).inflate(R.layout.toy_adapter_baby, null);

        //初始化
        InstrumentedDraweeView imageView = (InstrumentedDraweeView) convertView.findViewById(R.id.base_fresco_oval_imageview);
        // The avatar URL is the image host constant followed by the entity's head image path.
        FrescoUtils.displayImage(imageView, BaseConstant.SERVICE_HOST_IP_LAN_IMG + list.get(position).getBabyHeadImage());
        TextView babyName = (TextView) convertView.findViewById(R.id.toy_adapter_baby_home_nick);
        TextView babyGender = (TextView) convertView.findViewById(R.id.toy_adapter_baby_home_gender);
        TextView babyAge = (TextView) convertView.findViewById(R.id.toy_adapter_baby_home_age);
        TextView babyBirthday = (TextView) convertView.findViewById(R.id.toy_adapter_baby_home_birthday);
        TextView babyEdit = (TextView) convertView.findViewById(R.id.toy_adapter_baby_home_edit);

        babyEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iOnItemClickListener != null) {
                    // position is fixed when the page is built. Because getItemPosition returns
                    // POSITION_NONE, pages are rebuilt after a data change, which keeps this value
                    // in step with the list.
                    iOnItemClickListener.onItemClick(position);
                }
            }
        });

        babyName.setText(list.get(position).getBabyNick());
        babyGender.setText(PublicTools.getGenderStr(context, list.get(position).getBabyGender()));
        // Age is shown as the month count computed from the birthday, a space, then the month
        // label string.
        babyAge.setText(PublicTools.caculateAgeMonth(list.get(position).getBabyBirthday()) + " " + context.getString(R.string.toy_baby_home_month));
        babyBirthday.setText(TimeTools.formatServiceTime3(list.get(position).getBabyBirthday()));

        ((ViewPager) collection).addView(convertView, 0);
        return convertView;
    }

    @Override
    public int getCount() {
        // Returns 0 when no list was given, so the pager never asks instantiateItem for a page,
        // and that method reads the list with no null check.
        return list != null ? list.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object arg1) {
        return view == arg1;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as stale, so notifyDataSetChanged destroys and rebuilds
        // all pages instead of keeping the old views.
        return POSITION_NONE;
    }

    public void setiOnItemClickListener(IOnItemClickListener iOnItemClickListener) {
        this.iOnItemClickListener = iOnItemClickListener;
    }
}
