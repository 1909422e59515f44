/*
 * Collects free-text feedback and posts it to the server. A text watcher updates a character
 * counter and recolours the submit button as the user types. Tapping the button runs submit, which
 * checks the length, adds the content to the parameter map from EncryTools and sends it through a
 * ShowDialogTask. On success it shows a toast and closes the screen.
 */
package com.player.supertoys.project.activity.set;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseActivity;
import com.player.supertoys.project.task.ShowDialogTask;
import com.player.supertoys.project.tool.EncryTools;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.RegexUtils;

import java.util.Map;

/**
 * 意见反馈
 */
public class OpinionActivity extends BaseActivity {

    @InjectView(R.id.toy_ui_opinion_edit_count)
    public TextView countText;

    @InjectView(R.id.toy_ui_opinion_edit_content)
    public EditText contentText;

    @InjectView(R.id.toy_ui_opinion_submit)
    public Button submitBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTaskTag(getClass().getSimpleName());
        setContentView(R.layout.toy_ui_opinion);
    }

    @Override
    public void initView() {
        showBackLayout();
        showTitleName();
        setTitleText(getString(R.string.toy_set8));
    }

    @Override
    public void initData() {
        contentText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length over 100, e.g. typing "hello" shows 5/100.
                int sCount = s.length();
                countText.setText(sCount + "/100");
                // The button state is recomputed on every text change, so deleting all text sets
                // it back to grey.
                changeSubmitBtnState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // It starts grey because the box is empty until the watcher sees its first change.
        submitBtn.setBackgroundResource(R.drawable.toy_button_grey);
    }

    //修改按钮状态
    private void changeSubmitBtnState() {
        // A length of 1 to 500 characters, checked by RegexUtils, picks the red background and
        // calls setEnabled(true); any other length picks grey.
        boolean isGrey = false;
        if (!RegexUtils.checkStringLength(contentText.getText().toString(), 1, 500)) {
            isGrey = true;
        }
        if (isGrey) {
            submitBtn.setBackgroundResource(R.drawable.toy_button_grey);
        } else {
            submitBtn.setEnabled(true);
            submitBtn.setBackgroundResource(R.drawable.toy_button_red);
        }
    }


    @OnClick(R.id.toy_ui_opinion_submit)
    public void submit() {
        // Hides the soft keyboard before either outcome, a request or the error toast.
        PublicTools.closeKeyBoard(this);
        String content=contentText.getText().toString();
        // Sending needs 1 to 100 characters, e.g. 150 characters fails this check and shows the
        // toy_tip29 toast instead of making a request.
        if (RegexUtils.checkStringLength(content, 1, 100)) {
            String httpUrl = BaseConstant.OPINION;
            // Starts from the map EncryTools builds for this context and adds the typed text under
            // "content".
            Map<String, Object> argMap = EncryTools.getEncryMap(this);
            argMap.put("content",content);
            ShowDialogTask task = new ShowDialogTask(this, taskTag, backLayout, "", true, httpUrl, argMap, 1);
            // The onOK callback shows the success toast and then closes this screen with
            // finishSelf.
            task.setOnOKListener(new ShowDialogTask.OnOKListener() {
                @Override
                public void onOK(ShowDialogTask showDialogTask) {
                    PublicTools.addToast(OpinionActivity.this, getString(R.string.toy_tip_success9));
                    finishSelf();
                }
            });
            task.execute();
        }else{
            PublicTools.addToast(this, getString(R.string.toy_tip29));
        }
    }
}
