/*
 * Collects a nickname, sex and birthday and submits them to the user-info endpoint. The nickname
 * may be prefilled from a third-party account passed in the intent. When that account exists, its
 * phone, open id, type and head image are sent along with device details so the server can
 * register it. The submit button is enabled once a nickname and birthday are set, while sex is
 * checked only at submit. A background listener parses the reply; on success the registration
 * status is saved, a broadcast goes to the home screen, and the activity stack is cleared down to
 * BaseHomeTabActivity.
 */
package com.player.supertoys.project.activity.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.player.supertoys.project.R;
import com.player.supertoys.project.activity.BaseHomeTabActivity;
import com.player.supertoys.project.base.BaseActivity;
import com.player.supertoys.project.listener.IOnItemClickListener;
import com.player.supertoys.project.listener.IOnPickerListener;
import com.player.supertoys.project.model.login.LoginResultEntity;
import com.player.supertoys.project.model.login.ThirdEntity;
import com.player.supertoys.project.task.ShowDialogTask;
import com.player.supertoys.project.tool.EncryTools;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.tool.TimeTools;
import com.player.supertoys.project.tool.popupwindow.PopupwindowTool;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.BroadCastUtils;
import com.player.supertoys.project.util.JacksonUtil;
import com.player.supertoys.project.util.SharedUtil;
import com.player.supertoys.project.util.StringUtils;

import java.util.Map;

/***
 * 描述 设置用户昵称性别 出生
 */
public class UserInfoActivity extends BaseActivity{
    /*********************xml图控件添加**************************/
    @InjectView(R.id.toy_ui_user_info_nick)
    public EditText nickText;
    @InjectView(R.id.toy_ui_user_info_birth)
    public TextView birthText;
    @InjectView(R.id.toy_ui_user_info_sex)
    public TextView sexText;
    @InjectView(R.id.toy_ui_user_info_group)
    public RadioGroup sexRadioGroup;
    @InjectView(R.id.toy_ui_user_info_submit)
    public Button submitBtn;
    /**
     * Both fields start empty rather than null, so isEmpty checks work before the user picks
     * anything. birth holds the reformatted date that is sent, not the date that is displayed.
     */
    private String birth = "";
    private String sex = "";
    private String deviceId;
    private String deviceType;
    //用于接收传递过来的第三方实例
    private ThirdEntity thirdModel;
    private int mIntentFlag = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTaskTag(getClass().getSimpleName());
        setContentView(R.layout.toy_ui_user_info);
    }
    /****
     * 初始化组件
     */
    @Override
    public void initView(){
        /************************显示标题名称**************************/
        showTitleName();
        /**************************设置标题************************/
        setTitleText(getString(R.string.toy_user_title));
        // Starts disabled because birth stays empty until a date is chosen.
        submitBtn.setEnabled(false);
    }
    @Override
    public void initData(){
        deviceId = PublicTools.getDeviceId(UserInfoActivity.this);
        // A fixed platform label, sent only when a third-party account is registered.
        deviceType = "android";
        mIntentFlag = getIntent().getIntExtra(BaseConstant.INTENT_TYPE,0);
        try {
            // Without the extra the cast yields null and getNick throws. The exception is caught,
            // so thirdModel stays null and submit sends no third-party fields.
            thirdModel= (ThirdEntity) getIntent().getSerializableExtra(BaseConstant.INTENT_CONTENT);
            nickText.setText(thirdModel.getNick());
            PublicTools.setCursor2Last(nickText);
        }catch(Exception e){
            e.printStackTrace();
        }
        // The watcher is added after the prefill, so setting the nickname does not itself trigger
        // a button update.
        nickText.addTextChangedListener(nickTextWatcher);
        sexText.setText("");
    }
    /****
     * 输入框变化监听
     */
    private TextWatcher nickTextWatcher = new TextWatcher() {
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
     * 改变submit点击按钮状态
     */
    private void changeSubmitBtnState() {
        String nick =  nickText.getText().toString();
        boolean isGrey = false;
        // Sex is not part of this test, so the button can be enabled with no sex chosen; submit
        // then stops with the toy_user_sex toast.
        if (StringUtils.isEmpty(nick)) {
            isGrey = true;
        }
        if (birth.isEmpty()) {
            isGrey = true;
        }
        if (isGrey) {
            submitBtn.setEnabled(false);
        } else {
            submitBtn.setEnabled(true);
        }
    }
    /****
     * 性别选择
     */
    @OnClick(R.id.toy_ui_user_info_sex)
    public void changeSex(View view){
        String[] sexs = getResources().getStringArray(R.array.sex);
        PopupwindowTool popupwindowTool = new PopupwindowTool(UserInfoActivity.this);
        popupwindowTool.showListWindow(UserInfoActivity.this, view, "", sexs);
        popupwindowTool.setiOnItemClickListener(new IOnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // List position 0 maps to "2" and every other position maps to "1"; getGenderStr
                // turns that code back into display text.
                if(position==0){
                    sex = "2";
                }else{
                    sex = "1";
                }
                sexText.setText(PublicTools.getGenderStr(UserInfoActivity.this,sex));
                changeSubmitBtnState();
            }
        });
    }
    /****
     * 生日选择
     */
    @OnClick(R.id.toy_ui_user_info_birth_layout)
    public void changeBirthday(View view) {
        PublicTools.closeKeyBoard(UserInfoActivity.this);
        // The current time in milliseconds, as a string, is passed to the picker as its starting
        // value.
        String stampTime = ""+System.currentTimeMillis();
        PopupwindowTool popupwindowTool = new PopupwindowTool(UserInfoActivity.this);
        popupwindowTool.showPickerWindow(UserInfoActivity.this, view, true, stampTime);
        popupwindowTool.setiOnPickerListener(new IOnPickerListener() {
            @Override
            public void onSureClick(String date) {
                // The picker's date string is shown as it is, but the copy kept for the request is
                // converted with the toy_format pattern, so the two may differ.
                birth = TimeTools.tranFormatTime(date,getString(R.string.toy_format));
                birthText.setText(date);
                changeSubmitBtnState();
            }
        });
    }
    /****
     * 提交按钮
     */
    @OnClick(R.id.toy_ui_user_info_submit)
    public void submit() {
        // Checks run in the order nickname, birthday, sex, and the first empty one shows its toast
        // so nothing is sent. Any exception while building or starting the task is only printed.
        try {
            PublicTools.closeKeyBoard(UserInfoActivity.this);
            String nick = nickText.getText().toString();
            if (StringUtils.isEmpty(nick)) {
                PublicTools.addToast(UserInfoActivity.this, getString(R.string.toy_tip_nicks));
                return;
            }
            if (StringUtils.isEmpty(birth)) {
                PublicTools.addToast(UserInfoActivity.this, getString(R.string.toy_user_birth2));
                return;
            }
            if (StringUtils.isEmpty(sex)) {
                PublicTools.addToast(UserInfoActivity.this, getString(R.string.toy_user_sex));
                return;
            }

            String httpUrl = BaseConstant.USERINFOMODIFY;
            Map<String, Object> argMap = EncryTools.getEncryMap(this);
            argMap.put("aliasname", nick);
            argMap.put("sex", sex);
            argMap.put("babyBirth", birth);
            /**************第三方登录需要向服务器注册*****************/
            if (thirdModel != null) {
                // The ""+ prefix turns a null type, open id or head image into the text "null",
                // while tel is sent exactly as the entity returns it.
                argMap.put("tel", thirdModel.getTel());
                argMap.put("deviceId", deviceId);
                argMap.put("deviceType", deviceType);
                argMap.put("type", "" + thirdModel.getType());
                argMap.put("openid", "" + thirdModel.getOpenId());
                argMap.put("headImage", "" + thirdModel.getHeadImg());
            }
            ShowDialogTask task = new ShowDialogTask(UserInfoActivity.this,
                    taskTag, backLayout, "", true,
                    httpUrl, argMap, 1);
            task.setOnBackgroundListener(new ShowDialogTask.OnBackgroundListener() {
                @Override
                public BaseConstant.TaskResult onBackground(ShowDialogTask showDialogTask) {
                    // An unparsable reply gives CANCELLED, a code accepted by judgeResult gives
                    // OK, and any other code gives ERROR with the server message set as the error
                    // text.
                    BaseConstant.TaskResult result = BaseConstant.TaskResult.NOTHING;
                    JacksonUtil json = JacksonUtil.getInstance();
                    LoginResultEntity res = json.readValue(
                            showDialogTask.getResultsString(), LoginResultEntity.class);
                    if (res != null) {
                        // The message is stored before the code check, so it is set whatever the
                        // outcome.
                        showDialogTask.setErrorMsg("" + res.getMsg());
                        if (PublicTools.judgeResult(UserInfoActivity.this, res.getCode())) {
                            result = BaseConstant.TaskResult.OK;
                        } else {
                            result = BaseConstant.TaskResult.ERROR;
                            showDialogTask.setErrorMsg(res.getMsg());
                        }
                    } else {
                        result = BaseConstant.TaskResult.CANCELLED;
                    }
                    return result;
                }
            });
            task.setOnOKListener(new ShowDialogTask.OnOKListener() {
                @Override
                public void onOK(ShowDialogTask showDialogTask) {
                    // On success the registration flags are saved and the home broadcast is sent
                    // with value 3 before the activity stack is cleared down to
                    // BaseHomeTabActivity.
                    SharedUtil.saveRegisterStatus(UserInfoActivity.this, true, true);
                    BroadCastUtils.sendHomeBroad(UserInfoActivity.this, 3);
                    /***********设置完毕信息后关闭前面所有Activity****************/
                    screenManager.closeAllExceptOne(BaseHomeTabActivity.class);
                }
            });
            task.execute();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The empty body, which does not call super, means the back key cannot leave this screen.
     */
    @Override
    public void onBackPressed() {

    }
}
