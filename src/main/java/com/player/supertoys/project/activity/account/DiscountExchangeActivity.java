/*
 * Lets the user redeem a discount code, typed or scanned, by sending it to the DISCOUNTEX
 * endpoint. While the user types, the text watcher inserts the toy_m string after the first and
 * second groups of four characters, then enables the submit button only when the text passes the
 * length check. submit strips those inserted strings before sending. The title-bar button opens
 * CaptureActivity, and its result is grouped by formatNum and submitted straight away. A
 * successful exchange clears the field and sends a discount broadcast.
 */
package com.player.supertoys.project.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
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

public class DiscountExchangeActivity extends BaseActivity {

    @InjectView(R.id.toy_ui_discount_ex_num)
    public EditText numText;

    @InjectView(R.id.toy_ui_discount_ex_submit)
    public Button submitBtn;

    @InjectView(R.id.toy_ui_title_edit_layout)
    public LinearLayout editLayout;
    @InjectView(R.id.toy_ui_title_cart_done)
    public TextView swipeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTaskTag(getClass().getSimpleName());
        setContentView(R.layout.toy_ui_discount_ex);
    }

    @Override
    public void initView() {
        showTitleName();
        showBackLayout();
        // The button starts disabled; changeSubmitBtnState enables it later.
        submitBtn.setEnabled(false);
        setTitleText(getString(R.string.toy_discount_ex));
        editLayout.setVisibility(View.VISIBLE);
        swipeText.setVisibility(View.VISIBLE);
        swipeText.setText(getString(R.string.toy_discount_swipe));
    }

    @Override
    public void initData() {
        numText.addTextChangedListener(numTextWatcher);
    }

    @OnClick(R.id.toy_ui_discount_ex_submit)
    public void submit() {
        PublicTools.closeKeyBoard(this);
        String num = numText.getText().toString();
        // Every toy_m string inserted by the formatters is removed, so only the code characters
        // are sent as num.
        num = num.replace(getString(R.string.toy_m), "");
        if (StringUtils.isEmpty(num)) {
            PublicTools.addToast(this, getString(R.string.toy_tip_dis));
        } else {
            String httpUrl = BaseConstant.DISCOUNTEX;
            Map<String, Object> argMap = EncryTools.getEncryMap(this);
            argMap.put("num", num);

            ShowDialogTask task = new ShowDialogTask(DiscountExchangeActivity.this,
                    taskTag, titleText, "", true, httpUrl, argMap,
                    1);
            task.setOnOKListener(new ShowDialogTask.OnOKListener() {
                @Override
                public void onOK(ShowDialogTask task) {
                    PublicTools.addToast(DiscountExchangeActivity.this,
                            getString(R.string.toy_tip_success4));
                    numText.setText("");
                    BroadCastUtils.sendDiscountBroad(DiscountExchangeActivity.this);
                }
            });
            task.setOnERRORListener(new ShowDialogTask.OnErrorListener() {
                @Override
                public void onError(ShowDialogTask task) {
                    // After a failed exchange the button stays disabled until a later insertion
                    // passes the length check again.
                    submitBtn.setEnabled(false);
                }
            });
            task.execute();
        }
    }

    @OnClick(R.id.toy_ui_discount_clear)
    public void clear() {
        numText.setText("");
    }

    @OnClick(R.id.toy_ui_title_edit_layout)
    public void sweep() {
        Intent openCameraIntent = new Intent(DiscountExchangeActivity.this, CaptureActivity.class);
        // Request code 0 is not checked in onActivityResult, which acts on any RESULT_OK.
        startActivityForResult(openCameraIntent, 0);
    }

    private void changeSubmitBtnState() {
        boolean isGrey = false;
        String num = numText.getText().toString();
        // The check runs on the displayed text, separators included, with 14 as both bounds.
        if (!RegexUtils.checkStringLength(num, 14, 14)) {
            isGrey = true;
        }

        if (isGrey) {
            submitBtn.setEnabled(false);
        } else {
            submitBtn.setEnabled(true);
        }
    }

    private void formatNumText(String text) {
        try {
            // The separator is appended as the fourth character is typed, so "1234" becomes "1234"
            // followed by toy_m.
            if (text.length() == 4) {
                String num = text + getString(R.string.toy_m);
                numText.setText(num);
                PublicTools.setCursor2Last(numText);
            } else if (text.length() == 9) {
                // Separators are removed first, so the groups are taken from the real characters
                // whether or not the first separator is still there.
                String raw = text.replace(getString(R.string.toy_m), "");
                // For example, a raw text of "123456789" becomes "1234", toy_m, "5678", toy_m,
                // "9". A raw text shorter than eight characters makes substring throw; the catch
                // swallows that and leaves the text unchanged.
                String num = raw.substring(0, 4) + getString(R.string.toy_m)
                        + raw.substring(4, 8) + getString(R.string.toy_m) + raw.substring(8);
                numText.setText(num);
                // setText resets the selection, so the cursor is moved back to the end for further
                // typing.
                PublicTools.setCursor2Last(numText);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //格式化号码
    private void formatNum(String text) {
        try {
            // A scanned code of exactly 12 characters is split into three groups of four. For
            // example, "ABCD1234EFGH" becomes "ABCD", toy_m, "1234", toy_m, "EFGH".
            if (text.length() == 12) {
                String num = text.substring(0, 4) + getString(R.string.toy_m)
                        + text.substring(4, 8) + getString(R.string.toy_m) + text.substring(8, 12);
                numText.setText(num);
                PublicTools.setCursor2Last(numText);
            } else {
                // Any other length shows the toy_tip38 toast and puts the raw scan in the field
                // unchanged.
                PublicTools.addToast(this, getString(R.string.toy_tip38));
                numText.setText(text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理扫描结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            String scanResult = data.getExtras().getString("result");
            formatNum(scanResult);
            changeSubmitBtnState();
            // submit runs straight after, whatever state the button was just given; it rejects
            // only an empty code.
            submit();
        }
    }

    private TextWatcher numTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            LogUtil.e("start= " + start + "  before= " + before + "  count= " + count + "  s= " + s);

            // Only pure insertions are formatted. A setText from the formatters reports the old
            // text length as before, which is non-zero, so the nested callback does not format
            // again. Deletions are also left alone.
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

}
