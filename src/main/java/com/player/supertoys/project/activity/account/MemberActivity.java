/*
 * Member center screen that reads the stored user JSON, fills in the nickname, grade, points text,
 * avatar and progress bar, and loads a web page into the tips view. initData sets the page URL and
 * then calls loadLocalData. That method parses the JSON and, if the result code passes, hands the
 * data to updateInfo, which draws the views. The recharge button opens BalanceActivity.
 */
package com.player.supertoys.project.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.player.supertoys.project.R;
import com.player.supertoys.project.activity.pay.BalanceActivity;
import com.player.supertoys.project.base.BaseActivity;
import com.player.supertoys.project.model.user.UserResultEntity;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.JacksonUtil;
import com.player.supertoys.project.util.SharedUtil;
import com.player.supertoys.project.util.StringUtils;
import com.player.supertoys.project.util.fresco.FrescoUtils;
import com.player.supertoys.project.util.fresco.InstrumentedDraweeView;

/**
 * 会员中心
 */
public class MemberActivity extends BaseActivity {

    @InjectView(R.id.base_fresco_oval_imageview)
    public InstrumentedDraweeView headImageView;

    @InjectView(R.id.toy_ui_member_nick)
    public TextView nickText;
    @InjectView(R.id.toy_ui_member_grade)
    public TextView gradeText;
    @InjectView(R.id.toy_ui_member_integral)
    public TextView integralText;
    @InjectView(R.id.toy_ui_member_progress)
    public ProgressBar progressBar;
    @InjectView(R.id.toy_ui_member_webview)
    public WebView tipsWebView;
    /**
     * Set only when the stored JSON parses and its code passes judgeResult. While it is null,
     * updateInfo leaves every view unchanged.
     */
    private UserResultEntity.UserDataEntity userDataEntity;

    /**
     * Empty until initData sets it. It must be filled before loadLocalData runs, because
     * updateInfo loads this URL.
     */
    private String urlStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTaskTag(this.getClass().getSimpleName());
        setContentView(R.layout.toy_ui_member);
    }

    @Override
    public void initView() {
        this.showBackLayout();
        this.showTitleName();
        this.setTitleText(this.getString(R.string.toy_member_center));
    }

    @Override
    public void initData() {
        this.urlStr = BaseConstant.toy_agree_vip;
        this.loadLocalData();
    }

    private void loadLocalData() {
        String userJson = SharedUtil.getUserInfo(this);
        // If no user JSON is stored, nothing is parsed, and both the views and the web page stay
        // at their layout defaults.
        if (!StringUtils.isEmpty(userJson)) {
            JacksonUtil json = JacksonUtil.getInstance();
            UserResultEntity result = json.readValue(userJson,
                    UserResultEntity.class);
            if (result != null
                    && PublicTools.judgeResult(this,
                    result.getCode())) {
                userDataEntity = result.getData();
                updateInfo();
            }
        }
    }

    private void updateInfo() {
        try {
            if (userDataEntity != null && userDataEntity.getUserInfo() != null) {
                nickText.setText(this.userDataEntity.getUserInfo().getAliasname());
                gradeText.setText(this.userDataEntity.getUserInfo().getMembershipGrade());
                // Shown as "integral/nextLevel" using the raw strings, for example "350/1000".
                integralText.setText(userDataEntity.getUserInfo().getIntegral() + "/" + userDataEntity.getUserInfo().getNextLevel());
                FrescoUtils.displayImage(headImageView, PublicTools.judgeImageUrl(this.userDataEntity.getUserInfo().getAvatarThumb()));
                // The page is loaded before the numbers are parsed. A non-numeric integral or
                // nextLevel still shows the text and the page, but the exception skips the
                // progress bar.
                this.loadMemberPage();
                float integral = Float.parseFloat(userDataEntity.getUserInfo().getIntegral());
                float nextLevel = Float.parseFloat(userDataEntity.getUserInfo().getNextLevel());
                // Float division scaled to a percentage: 350 / 1000 = 0.35, times 100 gives 35. If
                // nextLevel is "0", the result is Infinity, cast to Integer.MAX_VALUE, or NaN for
                // 0/0, cast to 0.
                int progress = (int) ((integral / nextLevel) * 100);
                progressBar.setProgress(progress);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached through the debouncing click listener that the injector sets on the recharge button.
     */
    @OnClick(R.id.toy_ui_member_recharge)
    public void intent2Recharge() {
        try {
            this.startActivity(new Intent(this, BalanceActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取协议结果填充页面
     */
    private void loadMemberPage() {
        try {
            PublicTools.setWebsetting(this.tipsWebView);
            // Drops any earlier pages from the web view's back history before the member page is
            // loaded.
            this.tipsWebView.clearHistory();
            this.tipsWebView.loadUrl(urlStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
