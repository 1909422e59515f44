/*
 * Lets the user set either the login password or the trade password. An intent int picks the mode
 * (0 is login, anything else is trade) and an intent string sets the title. Three text fields feed
 * changeSubmitBtnState, which enables submit only while the phone and code are non-empty and the
 * trimmed new password passes the 6 to 36 length check. stepSubmit repeats the checks with toasts,
 * builds the request map and runs a ShowDialogTask whose encrypt listener adds the AES-encrypted
 * password. On success a trade-password change is recorded in the stored user info and the screen
 * closes.
 */
package com.player.supertoys.project.activity.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseActivity;
import com.player.supertoys.project.listener.IOnEncryptListener;
import com.player.supertoys.project.model.user.UserInfoEntity;
import com.player.supertoys.project.task.ShowDialogTask;
import com.player.supertoys.project.tool.EncryTools;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.util.AES.AES;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.RegexUtils;
import com.player.supertoys.project.util.SharedUtil;
import com.player.supertoys.project.util.StringUtils;

import java.util.Map;

/**
 * 描述 登录或交易密码设置
 */
public class LoginPassActivity extends BaseActivity{
    @InjectView(R.id.toy_ui_login_pass_tel)
    public EditText telEditText;
    @InjectView(R.id.toy_ui_login_pass_confirm_word)
    public EditText confirmEditText;
    @InjectView(R.id.toy_ui_login_pass_new)
    public EditText newEditText;
    @InjectView(R.id.toy_ui_login_pass_submit)
    public Button submitButton;
    /**
     * Tracks whether newEditText currently shows plain text; setPasswordVisibility flips it.
     */
    private boolean showPassword = false;
    //0--登录密码   1---交易密码
    private int actionType =0;
    /**
     * Loaded in initData and used only on success, to record that a trade password now exists.
     */
    private UserInfoEntity userInfoEntity;
    private String title;
    //正在加载中
    private boolean isLoading = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTaskTag(getClass().getSimpleName());
        setContentView(R.layout.toy_ui_login_pass);
    }
    /****
     * 初始化组件
     */
    @Override
    public void initView(){
        /************************显示返回/首页键以及名称**************************/
        showBackLayout();
        showTitleName();
        // A missing extra yields 0, so the screen defaults to login-password mode.
        actionType = getIntent().getIntExtra(BaseConstant.INTENT_TYPE,0);
        title = getIntent().getStringExtra(BaseConstant.INTENT_CONTENT);
        /**************************设置标题************************/
        setTitleText(title);
    }
    @Override
    public void initData(){
        telEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                //存储当前变换的confirmTel值 供后续获取
                confirmTel = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                changeSubmitBtnState();
            }
        });
        // The code field and the new-password field share one watcher that only re-evaluates the
        // button.
        confirmEditText.addTextChangedListener(inputTextWatcher);
        newEditText.addTextChangedListener(inputTextWatcher);
        /**********************初始化获取验证码按钮*********************/
        initConfirm();
        // By this point initConfirm has used actionType, stored from the intent in initView, to
        // pick the code type and, for trade passwords, to limit the new-password field to six
        // digits.
        showConfirmStatus(true);
        // Runs once now so the button starts in the right state before any typing.
        changeSubmitBtnState();
        // A failure to load user info is only printed, and userInfoEntity then stays null.
        try {
            userInfoEntity = PublicTools.queryUserInfo(LoginPassActivity.this);
        }catch (Exception e){
            e.printStackTrace();
        }
        // The phone field is prefilled only when a stored number exists. It then stays editable
        // only when the title equals the toy_login11 string; ""+title turns a null title into
        // "null", so that comparison cannot throw.
        if(!StringUtils.isEmpty(SharedUtil.getUserTel(this))){
            telEditText.setText(SharedUtil.getUserTel(LoginPassActivity.this));
            PublicTools.setCursor2Last(telEditText);
            /*************设置输入手机号是否可编辑***************/
            if(getString(R.string.toy_login11).equals(""+title)){
                telEditText.setEnabled(true);
            }else{
                telEditText.setEnabled(false);
            }
        }
    }
    /****
     * 设置密码显示或隐藏
     */
    @OnClick(R.id.toy_ui_login_pass_hide)
    public void setPasswordVisibility() {
        // Switching between the password and hide-returns transformation methods masks or reveals
        // the text without changing it.
        if (showPassword) {
            showPassword = false;
            newEditText.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
        } else {
            showPassword = true;
            newEditText.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
        }
    }
    /*************获取验证码逻辑*************/
    public void initConfirm(){
        if(actionType == 0) {
            setConfirmCodeType("1");
        }else{
            setConfirmCodeType("2");
            //若为交易密码 则最大输入位数6
            newEditText.setInputType(InputType.TYPE_CLASS_NUMBER
                    | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            // Together with the numeric password input type set just above, this LengthFilter of 6
            // caps trade passwords at six digits; setFilters replaces any filters the field
            // already had.
            newEditText
                    .setFilters(new InputFilter[] { new InputFilter.LengthFilter(
                            6) });
        }
    }
    /****
     * 输入框变化监听
     */
    private TextWatcher inputTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            changeSubmitBtnState();
        }
    };
    /***
     * 改变下一步按钮点击状态
     */
    private void changeSubmitBtnState() {
        String tel = telEditText.getText().toString();
        String confirm = confirmEditText.getText().toString();
        // Only the new password is trimmed, so spaces in the phone or code fields still count as
        // input. Example: a new password of " 12345 " trims to five characters, below 6, so the
        // button stays disabled.
        String newPassword = newEditText.getText().toString().trim();
        boolean isGrey = false;
        if (tel.isEmpty()) {
            isGrey = true;
        }
        if (confirm.isEmpty()) {
            isGrey = true;
        }
        if (!RegexUtils.checkStringLength(newPassword, 6, 36)) {
            isGrey = true;
        }
        if (isGrey) {
            submitButton.setEnabled(false);

        } else {
            submitButton.setEnabled(true);
        }
    }
    /****
     * 提交按钮
     */
    @OnClick(R.id.toy_ui_login_pass_submit)
    public void stepSubmit() {
            // Validation runs in the order phone, code, password. The first failure shows its
            // toast and returns without sending anything.
            PublicTools.closeKeyBoard(LoginPassActivity.this);
            final String tel = telEditText.getText().toString();
            String confirm = confirmEditText.getText().toString();
            final String pass = newEditText.getText().toString().trim();
        if (!RegexUtils.checkMobile(tel)) {
            PublicTools.addToast(LoginPassActivity.this, getString(R.string.toy_tip21));
            return;
        }
        if(!RegexUtils.checkStringLength(confirm,1,36)){
            PublicTools.addToast(LoginPassActivity.this,getString(R.string.toy_tip24));
            return;
        }
        if(!RegexUtils.checkStringLength(pass,6,36)){
            PublicTools.addToast(LoginPassActivity.this,getString(R.string.toy_tip22));
            return;
        }
            // The map starts from EncryTools.getEncryMap and receives the code and phone in plain
            // form. The password is never put here directly and is added only by the encrypt
            // listener.
            Map<String, Object> argMap = EncryTools
                    .getEncryMap(LoginPassActivity.this);
            argMap.put("verificationCode",confirm);
            argMap.put("tel",tel);
            String httpUrl;
            if(actionType == 0) {
                httpUrl =  BaseConstant.LOGINPASSWORD;
            }else {
                httpUrl =  BaseConstant.TRADEPASSWORD;
            }
            ShowDialogTask task = new ShowDialogTask(LoginPassActivity.this,
                    taskTag, titleText, "", true,
                    httpUrl, argMap, 1);
            task.setiOnEncryptListener(new IOnEncryptListener() {
                @Override
                public void onEncrypt(Map<String, Object> argMap) {
                    // If AES encryption throws, the error is only printed and newPass is left out
                    // of the request map.
                    try {
                        AES aes = new AES();
                        // pass is the trimmed text, so spaces the user typed at either end are
                        // never encrypted or sent.
                        String newPass = aes.encrypt(pass.getBytes());
                        argMap.put("newPass", newPass);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        task.setOnOKListener(new ShowDialogTask.OnOKListener() {
            @Override
            public void onOK(ShowDialogTask showDialogTask) {
                PublicTools.addToast(LoginPassActivity.this,getString(R.string.toy_tip_success7));
                // Only trade-password mode updates the stored user flag. Any exception here, such
                // as one from a null userInfoEntity, is caught so that finish() still runs.
                try{
                    //立即将设置交易密码成功标识修改为true
                    if(actionType == 1) {
                        userInfoEntity.setHasTradePass(true);
                        PublicTools.saveUserInfo(LoginPassActivity.this, userInfoEntity);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                finish();
            }
        });
        task.setOnERRORListener(new ShowDialogTask.OnErrorListener() {
            @Override
            public void onError(ShowDialogTask showDialogTask) {
                // After a failed request the button is disabled and stays that way until a watched
                // field changes and changeSubmitBtnState runs again.
                submitButton.setEnabled(false);
            }
        });
        task.execute();
    }
}
