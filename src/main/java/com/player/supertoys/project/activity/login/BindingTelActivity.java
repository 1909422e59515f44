/*
 * Binds a phone number to a third-party login. initData reads the device id and the ThirdEntity
 * from the intent, and initView keeps confirmTel in step with the phone field. submit checks the
 * phone and the code, then posts them with the third-party fields through a ShowDialogTask. Its
 * background callback parses the reply and, on success, stores the token and phone and keeps the
 * reply data in loginDataEntity. onOK later reads that data, then either opens UserInfoActivity or
 * broadcasts a refresh, and closes this screen.
 */
package com.player.supertoys.project.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseActivity;
import com.player.supertoys.project.model.login.LoginDataEntity;
import com.player.supertoys.project.model.login.LoginResultEntity;
import com.player.supertoys.project.model.login.ThirdEntity;
import com.player.supertoys.project.task.ShowDialogTask;
import com.player.supertoys.project.tool.EncryTools;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.BroadCastUtils;
import com.player.supertoys.project.util.JacksonUtil;
import com.player.supertoys.project.util.RegexUtils;
import com.player.supertoys.project.util.SharedUtil;

import java.util.Map;

public class BindingTelActivity extends BaseActivity {

    @InjectView(R.id.toy_ui_binding_tel)
    public EditText telEditText;
    @InjectView(R.id.toy_ui_binding_confirm_word)
    public EditText confirmEditText;

    private String deviceId;// 设备id
    private String deviceType;// 设备类型  android、ios
    /**
     * Provides the type, openid and head image for the request, and is forwarded to
     * UserInfoActivity.
     */
    private ThirdEntity thirdModel;//第三方登录保存的字段对象
    /**
     * Written by the background callback on success and read afterwards in onOK.
     */
    private LoginDataEntity loginDataEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTaskTag(getClass().getSimpleName());
        setContentView(R.layout.toy_ui_binding_tel);
    }

    @Override
    public void initView() {
        showBackLayout();
        showTitleName();
        setTitleText(getString(R.string.toy_binding));
        telEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit copies the phone field's full text into confirmTel, so it always
                // matches what is typed.
                confirmTel = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {
        deviceId = PublicTools.getDeviceId(this);
        // A fixed value that is sent as deviceType with the bind request.
        deviceType = "android";
        try {
            // A wrong extra type is caught here, which leaves thirdModel null.
            thirdModel = (ThirdEntity) getIntent().getSerializableExtra(BaseConstant.INTENT_CONTENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setConfirmCodeType("4");
        showConfirmStatus(true);
    }

    @OnClick(R.id.toy_ui_binding_submit)
    public void submit() {
        PublicTools.closeKeyBoard(this);
        final String tel = telEditText.getText().toString();
        String confirmWord = confirmEditText.getText().toString();
        // The checks run in order. The first one that fails shows its toast, and no request is
        // sent.
        if (!RegexUtils.checkMobile(tel)) {
            PublicTools.addToast(this, getString(R.string.toy_tip21));
        } else if (!RegexUtils.checkStringLength(confirmWord, 1, 36)) {
            PublicTools.addToast(this, getString(R.string.toy_tip24));
        } else {
            //绑定第三方数据
            thirdModel.setTel(tel);
            String httpUrl = BaseConstant.LOGINOTHERCONFIRM;
            Map<String, Object> argMap = EncryTools.getEncryMap(this);
            argMap.put("verificationCode", confirmWord);
            argMap.put("tel", tel);
            argMap.put("deviceId", deviceId);
            argMap.put("deviceType", deviceType);
            // Appending "" turns each value into a string; a null value is sent as the text
            // "null".
            argMap.put("type", thirdModel.getType() + "");
            argMap.put("openid", thirdModel.getOpenId() + "");
            argMap.put("headImage", thirdModel.getHeadImg() + "");
            final ShowDialogTask logintask = new ShowDialogTask(this, taskTag, telEditText, "", true, httpUrl, argMap, 1);
            logintask.setOnBackgroundListener(new ShowDialogTask.OnBackgroundListener() {
                @Override
                public BaseConstant.TaskResult onBackground(ShowDialogTask task) {
                    // Every branch below replaces this default: success gives OK, a rejected code
                    // gives ERROR, and an unparseable reply gives CANCELLED.
                    BaseConstant.TaskResult result = BaseConstant.TaskResult.NOTHING;
                    JacksonUtil jacksonUtil = JacksonUtil.getInstance();
                    LoginResultEntity loginEntity = jacksonUtil.readValue(task.getResultsString(), LoginResultEntity.class);
                    if (loginEntity != null) {
                        // The server message is recorded for every parsed reply, whatever its
                        // outcome.
                        task.setErrorMsg("" + loginEntity.getMsg());
                        // judgeResult decides from the reply code whether the bind succeeded.
                        if (PublicTools.judgeResult(BindingTelActivity.this, loginEntity.getCode())) {
                            result = BaseConstant.TaskResult.OK;
                            loginDataEntity = loginEntity.getData();//保存数据
                            SharedUtil.saveToken(BindingTelActivity.this, loginEntity.getData().getToken());
                            // The saved phone is the one captured at click time, not the field's
                            // current text.
                            SharedUtil.saveUserTel(BindingTelActivity.this, tel);
                        } else {
                            result = BaseConstant.TaskResult.ERROR;
                            task.setErrorMsg(loginEntity.getMsg());
                        }
                    } else {
                        result = BaseConstant.TaskResult.CANCELLED;
                    }
                    return result;
                }
            });
            logintask.setOnOKListener(new ShowDialogTask.OnOKListener() {
                @Override
                public void onOK(ShowDialogTask task) {
                    try {
                        // This runs only when the background step stored data. Otherwise the
                        // screen stays open.
                        if (loginDataEntity != null) {
                            // An exist value of "1" opens UserInfoActivity with the third-party
                            // data; any other value broadcasts instead. A null exist throws here
                            // and is caught, which leaves the screen open.
                            if (loginDataEntity.getExist().equals("1")) {
                                Intent intent = new Intent(BindingTelActivity.this, UserInfoActivity.class);
                                intent.putExtra(BaseConstant.INTENT_CONTENT, thirdModel);
                                startActivity(intent);
                            } else {
                                sendSuccessBroadCast();
                            }
                            // The screen closes after either branch.
                            finishSelf();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            logintask.execute();
        }
    }

    /**
     * Sends the user, cart, goods and order broadcasts, the last with 1, so those parts can react
     * to the new login.
     */
    private void sendSuccessBroadCast() {
        BroadCastUtils.sendUserBroad(this);
        BroadCastUtils.sendCartBroad(this);
        BroadCastUtils.sendGoodsBroad(this);
        BroadCastUtils.sendOrderBroad(this, 1);
    }
}
