/*
 * Settings screen that routes each row tap by view id to password changes, third-party account
 * binding, a push toggle, about, help and agreement pages, cache clearing, feedback, a version
 * check and logout. Binding state lives in the static BaseConstant.BINDWX and push state in
 * SharedUtil. initData reads both into the selected state of the switch icons, and updateInfo
 * syncs them again after a toggle or a successful bind request. Binding first runs an OAuth verify
 * through the social service to get a uid, then posts it through a ShowDialogTask whose success
 * callback flips BINDWX.
 */
package com.player.supertoys.project.activity.set;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.player.supertoys.project.R;
import com.player.supertoys.project.activity.login.LoginPassActivity;
import com.player.supertoys.project.base.BaseActivity;
import com.player.supertoys.project.listener.IOnSureListener;
import com.player.supertoys.project.task.ShowDialogTask;
import com.player.supertoys.project.tool.EncryTools;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.tool.popupwindow.PopupwindowTool;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.BroadCastUtils;
import com.player.supertoys.project.util.DataCleanManager;
import com.player.supertoys.project.util.IntentUtils;
import com.player.supertoys.project.util.SharedUtil;
import com.player.supertoys.project.util.UmengUtils;
import com.player.supertoys.project.util.VersionCheckUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

import java.util.Map;

/**
 * 系统设置
 */
public class SetActivity extends BaseActivity {

    @InjectView(R.id.toy_ui_set_switchb)
    public ImageView bindWxSwitch;

    @InjectView(R.id.toy_ui_set_switch4)
    public ImageView pushSwitch;

    @InjectView(R.id.toy_ui_set7_cache)
    public TextView cacheText;

    //第三方授权返回的uid
    private String uid;

    /**
     * The social service instance is keyed by this descriptor string. UmengUtils is built around
     * the same instance.
     */
    private UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");

    private UmengUtils umengUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTaskTag(getClass().getSimpleName());
        setContentView(R.layout.toy_ui_set);
    }

    @Override
    public void initView() {
        showBackLayout();
        showTitleName();
        setTitleText(getString(R.string.toy_set11));
    }

    @Override
    public void initData() {
        // Built with the same controller instance that bindingPreview uses for authorization.
        umengUtils = new UmengUtils(this, mController);
        // The icon's selected state mirrors the static BaseConstant.BINDWX flag, which binding's
        // success callback also writes.
        if (BaseConstant.BINDWX) {
            bindWxSwitch.setSelected(true);
        } else {
            bindWxSwitch.setSelected(false);
        }

        // Here the push icon only mirrors the saved preference; neither initPush nor stopPush is
        // called at startup.
        if (SharedUtil.getPushStatus(this)) {
            pushSwitch.setSelected(true);
        } else {
            pushSwitch.setSelected(false);
        }
        updateCache();
    }

    //更新cache
    private void updateCache() {
        // The size text is shown as is, except exactly "0KB", which blanks the label; e.g. "1.2MB"
        // is shown. Any exception leaves the label unchanged.
        try {
            String cache = DataCleanManager.getTotalCacheSize(this);
            if (cache.equals("0KB")) {
                cacheText.setText("");
            } else {
                cacheText.setText(cache);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Syncs the binding icon again, then starts or stops push from the saved preference; errors in
     * either step are only printed.
     */
    private void updateInfo() {
        try {
            if (BaseConstant.BINDWX) {
                bindWxSwitch.setSelected(true);
            } else {
                bindWxSwitch.setSelected(false);
            }
            if (SharedUtil.getPushStatus(this)) {
                initPush();
            } else {
                stopPush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @OnClick({R.id.toy_ui_set1, R.id.toy_ui_set2, R.id.toy_ui_setb, R.id.toy_ui_set4,
            R.id.toy_ui_set8, R.id.toy_ui_set6, R.id.toy_ui_set7,
            R.id.toy_ui_set9, R.id.toy_ui_set5, R.id.toy_ui_set10, R.id.toy_ui_set_quit})
    public void onClick(View v) {
        // An id that matches no case does nothing.
        switch (v.getId()) {
            case R.id.toy_ui_set1: // 更改密码
                intent2Pass(0, getString(R.string.toy_set1));
                break;
            case R.id.toy_ui_set2: // 更改支付密码
                intent2Pass(1, getString(R.string.toy_set2));
                break;
            case R.id.toy_ui_setb: // 绑定微信
                // When already bound, a tap sends an unbind for type "0" with an empty openid and
                // skips OAuth; otherwise it asks the platform for authorization first.
                if (BaseConstant.BINDWX) {
                    binding("0", "", true);
                } else {
                    bindingPreview(SHARE_MEDIA.WEIXIN);
                }
                break;
            case R.id.toy_ui_set4: // 消息通知
                // The new value is saved before updateInfo, which reads it back to choose between
                // initPush and stopPush; e.g. going from selected to unselected saves false, so
                // stopPush runs.
                if (pushSwitch.isSelected()) {
                    pushSwitch.setSelected(false);
                    SharedUtil.savePushStatus(this, false);
                } else {
                    pushSwitch.setSelected(true);
                    SharedUtil.savePushStatus(this, true);
                }
                updateInfo();
                break;

            case R.id.toy_ui_set5: // 关于
                startActivity(new Intent(SetActivity.this, AboutActivity.class));
                break;
            case R.id.toy_ui_set6: // 帮助
                IntentUtils.intent2Agreement(this, getString(R.string.toy_agree_help2), BaseConstant.toy_agree_help);
                break;
            case R.id.toy_ui_set7: // 清除缓存
                try {
                    // The label is blanked right after cleaning rather than recomputed through
                    // updateCache; if cleaning throws, the label keeps its old text.
                    DataCleanManager.cleanExternalCache(this);
                    cacheText.setText("");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.toy_ui_set8: //意见反馈
                intent2Opinion();
                break;
            case R.id.toy_ui_set9: // 服务协议
                IntentUtils.intent2Agreement(this, getString(R.string.toy_set9), BaseConstant.toy_agree_service);
                break;
            case R.id.toy_ui_set10: // 版本号
                // A new checker is built on each tap, from the clicked view and this screen's task
                // tag.
                VersionCheckUtils versionCheckUtils = new VersionCheckUtils(this, v, taskTag);
                versionCheckUtils.checkVersion(true);
                break;
            case R.id.toy_ui_set_quit: // 退出登录
                PopupwindowTool popupwindowTool = new PopupwindowTool(this);
                popupwindowTool.showSureWindow(this, titleText, getString(R.string.dialog_item0), getString(R.string.toy_tip_quit), true, true, false, 0);
                // The confirm callback clears the saved token, zeroes the three static counters,
                // sends a home broadcast with 0 and closes this screen.
                popupwindowTool.setiOnSureListener(new IOnSureListener() {
                    @Override
                    public void onSureClick() {
                        SharedUtil.saveToken(SetActivity.this, "");
                        BaseConstant.CART_COUNT = 0;
                        BaseConstant.MSG_COUNT = 0;
                        BaseConstant.DIS_COUNT = 0;
                        BroadCastUtils.sendHomeBroad(SetActivity.this,0);
                        finishSelf();
                    }
                });
                break;
        }
    }


    /**
     * 修改密码／修改支付密码 ---跳转
     *
     * @param type  0:修改密码  1：修改支付密码
     * @param title
     */
    private void intent2Pass(int type, String title) {
        try {
            // Type and title travel as extras under BaseConstant keys; any exception from
            // startActivity is only printed.
            Intent intent = new Intent(SetActivity.this, LoginPassActivity.class);
            intent.putExtra(BaseConstant.INTENT_TYPE, type);
            intent.putExtra(BaseConstant.INTENT_CONTENT, title);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 意见反馈---跳转
     */
    private void intent2Opinion() {
        try {
            Intent intent = new Intent(SetActivity.this, OpinionActivity.class);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //先预览授权确定
    private void bindingPreview(final SHARE_MEDIA platform) {
        PublicTools.closeKeyBoard(this);

        // Only onComplete acts; onStart, onError and onCancel are empty.
        mController.doOauthVerify(this, platform, new SocializeListeners.UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA shareMedia) {
            }

            @Override
            public void onError(SocializeException e, SHARE_MEDIA shareMedia) {
            }

            @Override
            public void onComplete(Bundle value, SHARE_MEDIA platform) {
                // The uid is kept in the field as well as passed on; an empty or missing uid shows
                // the authorization-failed toast.
                uid = value.getString("uid");
                if (!TextUtils.isEmpty(uid)) {
                    // Maps the platform to the server's type code: QQ to "1", WEIXIN to "0", SINA
                    // to "2"; any other platform makes no request. onClick only ever requests
                    // WEIXIN.
                    if (platform == SHARE_MEDIA.QQ) {
                        binding("1", uid, false);
                    } else if (platform == SHARE_MEDIA.WEIXIN) {
                        binding("0", uid, false);
                    } else if (platform == SHARE_MEDIA.SINA) {
                        binding("2", uid, false);
                    }
                } else {
                    PublicTools.addToast(SetActivity.this, getString(R.string.umen_tip6)); // 授权失败
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA shareMedia) {
            }
        });
    }

    /**
     * 绑定
     *
     * @param third   0：微信 1：QQ 2：微博
     * @param openid  微信登录的返回
     * @param unbind  true:解除绑定  false：绑定
     */
    private void binding(String third, String openid, final boolean unbind) {
        String url = BaseConstant.BINDINGOTHER;
        Map<String, Object> arg = EncryTools.getEncryMap(this);
        // Both values are concatenated with "", so a null openid would be sent as the text "null".
        arg.put("type", "" + third);
        arg.put("openid", "" + openid);
        // bindingType "1" asks the server to unbind and "0" to bind.
        if (unbind) {
            arg.put("bindingType", "1");
        } else {
            arg.put("bindingType", "0");
        }
        ShowDialogTask showDialogTask = new ShowDialogTask(SetActivity.this, taskTag, backLayout, getResources().getString(R.string.task_item3), true, url, arg, 1);
        showDialogTask.setOnOKListener(new ShowDialogTask.OnOKListener() {
            @Override
            public void onOK(ShowDialogTask showDialogTask) {
                // On success the static flag takes the new state, false after an unbind and true
                // after a bind, and updateInfo redraws the icon and applies the push state again.
                if (unbind) {
                    BaseConstant.BINDWX = false;
                } else {
                    BaseConstant.BINDWX = true;
                }
                updateInfo();
            }
        });
        showDialogTask.execute();
    }

}
