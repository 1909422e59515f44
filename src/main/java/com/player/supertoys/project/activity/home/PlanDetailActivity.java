/*
 * Shows the detail of one plan child: a square header image, intro and description texts, and two
 * product pagers whose tiles open a product detail screen. initView reads the child entity from
 * the intent and sizes the header from the screen width. initData then creates both pager adapters
 * over pacList and skuList and requests the detail. The request's OK callback runs updateInfo to
 * fill the views and lists. One page change listener serves both pagers and updates both
 * indicators.
 */
package com.player.supertoys.project.activity.home;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.player.supertoys.project.R;
import com.player.supertoys.project.adapter.ProductPagerAdapter;
import com.player.supertoys.project.base.BaseActivity;
import com.player.supertoys.project.listener.IOnItemClickListener;
import com.player.supertoys.project.model.plan.PlanChildEntity;
import com.player.supertoys.project.model.plan.PlanDetailDataEntity;
import com.player.supertoys.project.model.plan.PlanDetailResultEntity;
import com.player.supertoys.project.model.plan.SkuListEntity;
import com.player.supertoys.project.task.ShowLoadTask;
import com.player.supertoys.project.tool.EncryTools;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.tool.popupwindow.ViewTool;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.IntentUtils;
import com.player.supertoys.project.util.JacksonUtil;
import com.player.supertoys.project.util.fresco.FrescoUtils;
import com.player.supertoys.project.util.fresco.InstrumentedDraweeView;
import com.player.supertoys.project.view.PageIndicatorView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 类描述：方案产品详情
 */

public class PlanDetailActivity extends BaseActivity {

    @InjectView(R.id.base_fresco_centercrop1_imageView)
    public InstrumentedDraweeView imageView;
    @InjectView(R.id.toy_ui_plan_detail_img_layout)
    public LinearLayout imgLayout;
    @InjectView(R.id.toy_ui_plan_detail_intro_title)
    public TextView introTitleText;
    @InjectView(R.id.toy_ui_plan_detail_intro_content)
    public TextView introContentText;
    @InjectView(R.id.toy_ui_plan_detail_desc_title)
    public TextView descTitleText;
    @InjectView(R.id.toy_ui_plan_detail_desc_content)
    public TextView descContentText;
    @InjectView(R.id.toy_ui_plan_detail_pac_viewPager)
    public ViewPager pacViewPager;
    @InjectView(R.id.toy_ui_plan_detail_pac_pageIndicatorView)
    public PageIndicatorView pacPageIndicatorView;
    @InjectView(R.id.toy_ui_plan_detail_sku_viewPager)
    public ViewPager skuViewPager;
    @InjectView(R.id.toy_ui_plan_detail_sku_pageIndicatorView)
    public PageIndicatorView skuPageIndicatorView;

    /**
     * Read from the intent in initView; its id is sent with the detail request and its title
     * becomes the screen title.
     */
    private PlanChildEntity planChildEntity;
    private PlanDetailDataEntity planDetailDataEntity;
    /**
     * Header height is imgRate times screen width, so at 1.0 on a 1080 pixel wide screen the image
     * area is 1080 by 1080.
     */
    private float imgRate = 1.0f;
    private float viewPagerRate = 0.48f;
    /**
     * Stays 0 until initView sets it, and initData passes it to both adapters, so initView has to
     * run first.
     */
    private int screenWidth = 0;
    private ProductPagerAdapter pacAdapter;
    private ProductPagerAdapter skuAdapter;
    /**
     * Backing list of pacAdapter. updateInfo replaces its contents in place, and the click
     * listener reads goodsId and goodsType from it by position.
     */
    private List<SkuListEntity> pacList = new ArrayList<>();
    private List<SkuListEntity> skuList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTaskTag(getClass().getSimpleName());
        setContentView(R.layout.toy_ui_plan_detail);
    }

    @Override
    public void initView() {
        // Without the INTENT_CONTENT extra this is null, and the getTitle call below throws, since
        // initView has no catch.
        planChildEntity = (PlanChildEntity) getIntent().getSerializableExtra(BaseConstant.INTENT_CONTENT);
        screenWidth = PublicTools.getScreenWidth(this);
        imgLayout.getLayoutParams().height = (int) (imgRate * screenWidth);
        showBackLayout();
        showTitleName();
        setTitleText(planChildEntity.getTitle());
    }

    @Override
    public void initData() {
        pacAdapter = new ProductPagerAdapter(PlanDetailActivity.this, pacList, screenWidth);
        pacViewPager.setAdapter(pacAdapter);
        // Both pagers register this same listener instance.
        pacViewPager.setOnPageChangeListener(onPageChangeListener);
        pacAdapter.setiOnItemClickListener(new IOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                IntentUtils.intent2ProDetail(PlanDetailActivity.this, pacList.get(position).getGoodsId(), pacList.get(position).getGoodsType());
            }
        });
        skuAdapter = new ProductPagerAdapter(PlanDetailActivity.this, skuList, screenWidth);
        skuViewPager.setAdapter(skuAdapter);
        skuViewPager.setOnPageChangeListener(onPageChangeListener);
        skuAdapter.setiOnItemClickListener(new IOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                IntentUtils.intent2ProDetail(PlanDetailActivity.this, skuList.get(position).getGoodsId(), skuList.get(position).getGoodsType());
            }
        });
        // Requested last, so both adapters exist before updateInfo can notify them.
        getPlanDetail(true);
    }

    private void updateInfo() {
        try {
            if (planDetailDataEntity != null) {
                introTitleText.setText(planDetailDataEntity.getIntroTitle());
                introContentText.setText(PublicTools.formatString(this, planDetailDataEntity.getIntroDetail()));
                descTitleText.setText(planDetailDataEntity.getDescTilte());
                descContentText.setText(PublicTools.formatString(this, planDetailDataEntity.getDescDetail()));
                // The image is requested at screenWidth by screenWidth, matching the square
                // header. If getImage() returns null, the exception is caught and both pager lists
                // keep their old contents.
                FrescoUtils.displayImage(imageView, PublicTools.judgeImageUrl(planDetailDataEntity.getImage().getPath()),
                        screenWidth, screenWidth);
                // A null list in the reply leaves the current pager contents and indicator
                // unchanged. A non-null list, even an empty one, replaces them and sets the
                // indicator total to its size; for example, 4 items give 4 pages.
                if (planDetailDataEntity.getPacList() != null) {
                    pacList.clear();
                    for (SkuListEntity skuListEntity : planDetailDataEntity.getPacList()) {
                        pacList.add(skuListEntity);
                    }
                    pacPageIndicatorView.setTotalPage(planDetailDataEntity.getPacList().size());
                    pacAdapter.notifyDataSetChanged();
                }
                if (planDetailDataEntity.getSkuList() != null) {
                    skuList.clear();
                    for (SkuListEntity skuListEntity : planDetailDataEntity.getSkuList()) {
                        skuList.add(skuListEntity);
                    }
                    skuPageIndicatorView.setTotalPage(planDetailDataEntity.getSkuList().size());
                    skuAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getPlanDetail(Boolean showLoad) {
        try {
            String httpUrl = BaseConstant.PLANDETAIL;
            Map<String, Object> argMap = EncryTools.getEncryMap(this);
            // The chosen child's id is the only argument added beyond the map from EncryTools.
            argMap.put("id", planChildEntity.getId());
            ShowLoadTask task = new ShowLoadTask(this, taskTag, viewContainLayout, viewLoadLayout, "",
                    showLoad, onTryClickListener, httpUrl, argMap, 1);
            task.setOnBackgroundListener(new ShowLoadTask.OnBackgroundListener() {
                @Override
                public BaseConstant.TaskResult onBackground(ShowLoadTask showLoadTask) {
                    BaseConstant.TaskResult re = BaseConstant.TaskResult.NOTHING;
                    JacksonUtil json = JacksonUtil.getInstance();
                    // A reply that cannot be parsed yields CANCELLED, and a parsed reply whose
                    // code judgeResult rejects yields ERROR with the server message. Only a
                    // success replaces planDetailDataEntity, which updateInfo reads from the OK
                    // callback.
                    PlanDetailResultEntity res = json.readValue(showLoadTask.getResultsString(), PlanDetailResultEntity.class);
                    if (res != null) {
                        // Prefixing an empty string turns a null message into the text "null".
                        showLoadTask.setErrorMsg("" + res.getMsg());
                        if (PublicTools.judgeResult(PlanDetailActivity.this, res.getCode())) {
                            re = BaseConstant.TaskResult.OK;
                            planDetailDataEntity = res.getData();
                        } else {
                            re = BaseConstant.TaskResult.ERROR;
                            showLoadTask.setErrorMsg(res.getMsg());
                        }
                    } else {
                        re = BaseConstant.TaskResult.CANCELLED;
                    }
                    return re;
                }
            });
            task.setOnOKListener(new ShowLoadTask.OnLoadOKListener() {
                @Override
                public void onOK(ShowLoadTask showLoadTask) {
                    updateInfo();
                }
            });
            task.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ViewTool.OnTryClickListener onTryClickListener = new ViewTool.OnTryClickListener() {
        @Override
        public void onClick(int position) {
            // Retry repeats the same request with the loading view shown.
            getPlanDetail(true);
        }
    };

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            try {
                int pacPosition = pacViewPager.getCurrentItem();
                pacPageIndicatorView.setCurrentPage(pacPosition);
                int skuPosition = skuViewPager.getCurrentItem();
                skuPageIndicatorView.setCurrentPage(skuPosition);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

}
