/*
 * Lets the user edit a nickname received from the caller under INTENT_CONTENT and hands it back as
 * RESULT_OK under the same key. The submit button starts disabled, and a text watcher turns it on
 * only while the field is non-empty. submit also rejects an empty value with a toast.
 */
package com.player.supertoys.project.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseActivity;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.StringUtils;

public class AccountEditActivity extends BaseActivity {

	@InjectView(R.id.toy_ui_account_edit_nick)
	public EditText nickText;

	@InjectView(R.id.toy_ui_account_edit_submit)
	public Button submitBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTaskTag(getClass().getSimpleName());
		setContentView(R.layout.toy_ui_account_edit);
	}

	@Override
	public void initView() {
		showTitleName();
		showBackLayout();
		// The button stays disabled until the first edit, because initData fills the field before
		// adding the watcher and so the prefilled nickname never enables it.
		submitBtn.setEnabled(false);
		setTitleText(getString(R.string.toy_title_nick));
	}

	@Override
	public void initData() {
		String nick = getIntent().getStringExtra(BaseConstant.INTENT_CONTENT);
		nickText.setText(nick);
		PublicTools.setCursor2Last(nickText);
		nickText.addTextChangedListener(nickTextWatcher);
	}

	@OnClick(R.id.toy_ui_account_edit_submit)
	public void submit() {
		PublicTools.closeKeyBoard(AccountEditActivity.this);
		String nick = nickText.getText().toString();
		// An empty nickname shows a toast and keeps the screen open with no result set.
		if (StringUtils.isEmpty(nick)) {
			PublicTools.addToast(AccountEditActivity.this,
					getString(R.string.toy_tip_nicks));
		} else {
			// AccountActivity reads only the INTENT_CONTENT extra from this intent, together with
			// the RESULT_OK code.
			Intent intent = new Intent(AccountEditActivity.this,
					AccountActivity.class);
			intent.putExtra(BaseConstant.INTENT_CONTENT, nick);
			setResult(RESULT_OK, intent);
			finishSelf();
		}
	}

	/**
	 * The button is enabled exactly when StringUtils.isEmpty reports the current text as
	 * non-empty.
	 */
	private void changeSubmitBtnState() {
		boolean inputValid = true;
		String nick = nickText.getText().toString();
		if (StringUtils.isEmpty(nick)) {
			inputValid = false;
		}
		if (inputValid) {
			submitBtn.setEnabled(true);
		} else {
			submitBtn.setEnabled(false);
		}
	}

	/**
	 * Only afterTextChanged acts; it re-evaluates the button after every edit, including one that
	 * empties the field.
	 */
	private TextWatcher nickTextWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			changeSubmitBtnState();
		}
	};

}
