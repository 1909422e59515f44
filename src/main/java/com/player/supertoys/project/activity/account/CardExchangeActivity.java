/*
 * Lets the user redeem a card number, either typed by hand or scanned. Typing goes through
 * numTextWatcher, which groups digits with the toy_m separator and enables submit only at full
 * length. submit() strips the separators and posts the digits through ShowDialogTask. Scanning
 * starts CaptureActivity, and onActivityResult() formats the returned text and submits it at once.
 * On success the screen shows a toast, clears the field, broadcasts a deposit change and closes.
 */
package com.player.supertoys.project.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseActivity;
import com.player.supertoys.project.task.ShowDialogTask;
import com.player.supertoys.project.tool.EncryTools;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.BroadCastUtils;
import com.player.supertoys.project.util.LogUtil;
import com.player.supertoys.project.util.RegexUtils;
import com.player.supertoys.project.util.StringUtils;
import com.zxing.activity.CaptureActivity;

import java.util.Map;

public class CardExchangeActivity extends BaseActivity {

    @InjectView(R.id.toy_ui_card_ex_num)
    public EditText numText;
    @InjectView(R.id.toy_ui_card_ex_submit)
    public Button submitBtn;
    @InjectView(R.id.toy_ui_title_edit_layout)
    public LinearLayout editLayout;
    @InjectView(R.id.toy_ui_title_cart_done)
    public TextView swipeText;

    private TextWatcher numTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            LogUtil.e("start= " + start + "  before= " + before + "  count= " + count + "  s= " + s);
            // before is 0 only for pure insertions, so deletions are never regrouped. The check
            // also stops the setText calls in formatNumText from re-entering: replacing the whole
            // text reports before as the old length, e.g. 4 when "1234" gains its separator.
            if (before == 0) {
                String text = s.toString();
                formatNumText(text);
                changeSubmitBtnState();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTaskTag(this.getClass().getSimpleName());
        setContentView(R.layout.toy_ui_card_ex);
    }

    @Override
    public void initView() {
        showTitleName();
        showBackLayout();

        submitBtn.setEnabled(false);
        setTitleText(getString(R.string.toy_card));
    }

    @Override
    public void initData() {
        numText.addTextChangedListener(numTextWatcher);
    }

    @OnClick({R.id.toy_ui_card_ex_submit})
    public void submit() {
        PublicTools.closeKeyBoard(this);
        String num = numText.getText().toString();
        // Separators are removed so only the digits are sent. If nothing is left, a toast is shown
        // and no request is made.
        num = num.replace(getString(R.string.toy_m), "");
        if (StringUtils.isEmpty(num)) {
            PublicTools.addToast(this, getString(R.string.toy_tip41));
        } else {
            String httpUrl = BaseConstant.CARDEX;
            Map<String, Object> argMap = EncryTools.getEncryMap(this);
            argMap.put("num", num);

            ShowDialogTask task = new ShowDialogTask(this, taskTag, titleText, "", true, httpUrl,
                    argMap, 1);
            task.setOnOKListener(new ShowDialogTask.OnOKListener() {
                @Override
                public void onOK(ShowDialogTask showDialogTask) {
                    PublicTools.addToast(CardExchangeActivity.this,
                            getString(R.string.toy_tip_success4));
                    numText.setText("");
                    BroadCastUtils.sendDepositBroad(CardExchangeActivity.this);
                    finishSelf();
                }
            });

            task.setOnERRORListener(new ShowDialogTask.OnErrorListener() {
                @Override
                public void onError(ShowDialogTask showDialogTask) {
                    // After a failed request the button stays off until an insertion leaves the
                    // text at the full length again.
                    submitBtn.setEnabled(false);
                }
            });
            task.execute();
        }
    }

    @OnClick({R.id.toy_ui_card_clear})
    public void clear() {
        numText.setText("");
    }

    @OnClick({R.id.toy_ui_title_edit_layout})
    public void sweep() {
        Intent openCameraIntent = new Intent(this, CaptureActivity.class);
        // Request code 0 is not checked on return, so onActivityResult() acts on any RESULT_OK.
        startActivityForResult(openCameraIntent, 0);
    }

    private void changeSubmitBtnState() {
        String num = numText.getText().toString();
        // Both bounds are 19, so only that exact length enables the button. With a one-character
        // separator, that is four groups of four digits plus three separators.
        boolean isGrey = !RegexUtils.checkStringLength(num, 19, 19);

        if (isGrey) {
            submitBtn.setEnabled(false);
        } else {
            submitBtn.setEnabled(true);
        }
    }

    /**
     * Adds a separator as each four-digit group is completed. At length 4 it appends one. At 9 and
     * 14 the text is rebuilt from its characters with separators removed, so a deleted separator
     * loses no digit.
     */
    private void formatNumText(String text) {
        try {
            if (text.length() == 4) {
                String num = text + getString(R.string.toy_m);
                numText.setText(num);
                PublicTools.setCursor2Last(numText);
            } else if (text.length() == 9) {
                // Example with a one-character separator: "1234"+sep+"5678" has length 9. Removing
                // separators gives "12345678", substring(8) is empty, and the rebuilt text ends in
                // a separator ready for the third group.
                String digits = text.replace(getString(R.string.toy_m), "");
                String num = digits.substring(0, 4) + getString(R.string.toy_m)
                        + digits.substring(4, 8) + getString(R.string.toy_m) + digits.substring(8);
                numText.setText(num);
                PublicTools.setCursor2Last(numText);
            } else if (text.length() == 14) {
                // The same rebuild one group later: 12 digits become three groups, each followed
                // by a separator, leaving room for the last four.
                String digits = text.replace(getString(R.string.toy_m), "");
                String num = digits.substring(0, 4) + getString(R.string.toy_m)
                        + digits.substring(4, 8) + getString(R.string.toy_m) + digits.substring(8, 12)
                        + getString(R.string.toy_m) + digits.substring(12);
                numText.setText(num);
                PublicTools.setCursor2Last(numText);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scanned text gets no trailing separator. Exactly 12 characters become three groups of four
     * joined by two separators; anything else is shown unchanged after the toy_tip42 toast.
     */
    private void formatNum(String text) {
        try {
            if (text.length() == 12) {
                String num = text.substring(0, 4) + getString(R.string.toy_m) + text.substring(4, 8)
                        + getString(R.string.toy_m) + text.substring(8, 12);
                numText.setText(num);
                PublicTools.setCursor2Last(numText);
            } else {
                PublicTools.addToast(this, getString(R.string.toy_tip42));
                numText.setText(text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled scan leaves the field untouched.
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            String scanResult = bundle.getString("result");
            // The result is formatted and submitted straight away. submit() checks only that the
            // text without separators is non-empty, not the button state, so a scan that fails
            // formatNum's length check is still sent.
            formatNum(scanResult);
            changeSubmitBtnState();
            submit();
        }
    }
}
