/*
 * Lets the user type a recharge amount, either for balance or for deposit, and forwards it in
 * hundredths to PaySelectActivity. initData reads the recharge type from the intent, with a
 * missing type counting as "0". It then fills the labels and title for balance ("0") or deposit
 * (any other value), and for two deposit states it disables entry and shows a tip window whose
 * confirm button closes the screen. A TextWatcher keeps the submit button enabled only while the
 * field is non-empty. submit then checks format and range with BigDecimal before starting the
 * payment screen.
 */
package com.player.supertoys.project.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;

import butterknife.InjectView;
import butterknife.OnClick;

import com.player.supertoys.project.R;
import com.player.supertoys.project.activity.set.AgreementActivity;
import com.player.supertoys.project.base.BaseActivity;
import com.player.supertoys.project.listener.IOnSureListener;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.tool.popupwindow.PopupwindowTool;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.LogUtil;
import com.player.supertoys.project.util.StringUtils;

/**
 * 充值
 */
public class RechargeActivity extends BaseActivity {
	
	/**
	 * 控件组
	 */
	@InjectView(R.id.toy_ui_recharge_money)								public EditText moneyText;			/**充值金额*/
	@InjectView(R.id.toy_ui_recharge_submit) 							public Button submitBtn;			/**提交按钮*/
	@InjectView(R.id.toy_ui_recharge_type)								public TextView typeText;			/**充值说明*/
	@InjectView(R.id.toy_ui_recharge_balance)							public TextView balanceText;		/**余额/押金*/
	@InjectView(R.id.toy_ui_recharge_tip)								public LinearLayout tipText;			/**充值提示*/

	/**
	 * 变量
	 */
	private String rechargeType = "0";						/**充值来源*/

	/**
	 * 显示view
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTaskTag(getClass().getSimpleName());
		setContentView(R.layout.toy_ui_recharge);
	}
	
	/**
	 * 初始化view
	 */
	@Override
	public void initView(){
		showTitleName();
		showBackLayout();
		showCallLayout();
		// Starts disabled; it is enabled only after the watcher sees text.
		submitBtn.setEnabled(false);
	}
	
	/**
	 * 初始化数据
	 */
	@Override
	public void initData() {
		rechargeType = getIntent().getStringExtra(BaseConstant.INTENT_TYPE);
		// A missing extra falls back to balance mode.
		if(rechargeType == null){rechargeType = "0";}
		if(rechargeType.equals("0")){
			balanceText.setText(PublicTools.formatMoneyPoint(BaseConstant.BALANCE));
			typeText.setText(getString(R.string.toy_pay_balance));
			setTitleText(getString(R.string.toy_recharge3));
			tipText.setVisibility(View.VISIBLE);
		}else{
			balanceText.setText(PublicTools.formatMoneyPoint(BaseConstant.DEPOSIT));
			typeText.setText(getString(R.string.toy_pay_deposit2));
			setTitleText(getString(R.string.toy_recharge7));
			tipText.setVisibility(View.GONE);
			// For these two deposit states no amount can be entered, and confirming the tip window
			// finishes the activity.
			if(BaseConstant.DEPOSITSTATE == 4 || BaseConstant.DEPOSITSTATE == 2){
				moneyText.setEnabled(false);
				PopupwindowTool popupwindowTool = new PopupwindowTool(this);
				popupwindowTool.setiOnSureListener(new IOnSureListener() {
					public void onSureClick() {
						finishSelf();
					}
				});
				popupwindowTool.showHomeTipWindow(
						this, titleText,getString(R.string.toy_recharge_tip1),getString(R.string.toy_recharge_tip2),true);
			}
		}
		// mTextWatcher is a field initializer, so it already exists here; it is attached after
		// setup, so the button stays disabled until the user types.
		moneyText.addTextChangedListener(mTextWatcher);
	}
	
	/**
	 * 操作事件
	 **/
	@OnClick(R.id.toy_ui_recharge_agreement)
	public void onClick(){
		Intent intent = new Intent(this, AgreementActivity.class);
		intent.putExtra(BaseConstant.INTENT_TYPE, getString(R.string.toy_agree_recharge2));
		// The agreement content comes from a BaseConstant value, not a string resource.
		intent.putExtra(BaseConstant.INTENT_CONTENT, BaseConstant.toy_agree_recharge);
		startActivity(intent);
	}
	
	@OnClick(R.id.toy_ui_recharge_submit)
	public void submit(){
		PublicTools.closeKeyBoard(this);
		String money = moneyText.getText().toString();
		if(StringUtils.isEmpty(money)){
			PublicTools.addToast(this, getString(R.string.toy_pay_money));
		}else{
			try {
				// Splitting on a literal dot rejects input with several dots or more than two
				// decimal places before any parsing.
				String[] strs = money.split("\\.");
				if(strs.length> 2)
				{
					PublicTools.addToast(this, getString(R.string.toy_pay_format1));
					return;
				}else if(strs.length > 1 && strs[1].length() >2)
				{
					PublicTools.addToast(this, getString(R.string.toy_pay_format2));
					return;
				}else{
					// BigDecimal keeps the typed decimal exactly, so "0.29" is not rounded the way
					// a float might be.
					BigDecimal m = new BigDecimal(money);
					LogUtil.e("money=  " + m );
					// Accepted range is strictly between 0 and 1,000,000; zero and negatives get
					// the same toast as an empty field.
					if(m.signum() <= 0 || m.compareTo(new BigDecimal(1000000)) >= 0){
						PublicTools.addToast(this, getString(R.string.toy_pay_money));
					}else{
						// Converts to whole cents; for example, 12.5 becomes "1250".
						int rm = m.multiply(new BigDecimal(100)).intValue();
						// With at most two decimal places, the ×100 product has no fraction left,
						// so intValue does not drop anything.
						intent2PaySelect("" + rm);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private void intent2PaySelect(String money){
		Intent intent = new Intent(this,PaySelectActivity.class);
		intent.putExtra("payFee", money);
		// tradeType passes on the mode read in initData, so PaySelectActivity can tell balance
		// from deposit.
		intent.putExtra("tradeType", "" + rechargeType );
		intent.putExtra("payTimeLeft","0");
		startActivity(intent);
	}
	
	/**
	 * Only afterTextChanged acts, once per edit, after the field's text has been updated.
	 */
	private TextWatcher mTextWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {}
		
		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {}
		@Override
		public void afterTextChanged(Editable editable) {
			changeSubmitBtnState();
		}
	};
	
	/**
	 * Only emptiness is checked here; format and range are validated in submit.
	 */
	private void changeSubmitBtnState(){
		boolean isGrey	 	= false;
		String num			= moneyText.getText().toString();
		if(StringUtils.isEmpty(num))	isGrey = true;
		if(isGrey){
			submitBtn.setEnabled(false);
		}else{
			submitBtn.setEnabled(true);
		}
	}
	
}
