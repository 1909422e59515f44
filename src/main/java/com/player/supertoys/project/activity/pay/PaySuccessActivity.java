/*
 * Shows the receipt screen after a payment: fee lines, order number and an optional
 * invite-a-friend banner. initData reads six string extras into fields, and updateInfo formats
 * them into the injected text views. The banner and its rules link are shown only when
 * BaseConstant.INVITEURL is non-empty, and that same URL is what intent2Web opens. Click handlers
 * open the order detail through screenManager, go home, or share an invite code through the Umeng
 * service held in mController.
 */
package com.player.supertoys.project.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.player.supertoys.project.R;
import com.player.supertoys.project.activity.BaseHomeTabActivity;
import com.player.supertoys.project.activity.order.OrderDetailActivity;
import com.player.supertoys.project.base.BaseActivity;
import com.player.supertoys.project.model.user.UserInfoEntity;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.IntentUtils;
import com.player.supertoys.project.util.SharedUtil;
import com.player.supertoys.project.util.StringUtils;
import com.player.supertoys.project.util.UmengUtils;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

/**
 * 支付成功后返回页面
 */
public class PaySuccessActivity extends BaseActivity{
	/**
	 * 控件组
	 */
	@InjectView(R.id.toy_ui_pay_success_gp)					public TextView goodsFeeText;			/**商品费用*/
	@InjectView(R.id.toy_ui_pay_success_dp)						public TextView depositText;			/**押金费用*/
	@InjectView(R.id.toy_ui_pay_success_disp)					public TextView disFeeText;				/**总直接优惠*/
	@InjectView(R.id.toy_ui_pay_success_tp)						public TextView totalFeeText;			/**合计费用*/
	@InjectView(R.id.toy_ui_pay_success_order)					public TextView orderNumText;			/**订单号*/
	@InjectView(R.id.toy_ui_pay_success_invite_layout)			public FrameLayout inviteLayout;		/**分享好友*/
	@InjectView(R.id.toy_ui_pay_success_invite_detail)			public TextView inviteRulerText;		/**好友详情*/
	/**
	 * 变量
	 */
	private String orderId;							/**订单ID */
	private String orderNum;						/**订单号 */
	private String payFee;							/**商品费用 */
	/**
	 * The "0" default is replaced in initData by the intent extra, which is null when the caller
	 * omits it.
	 */
	private String deposit = "0";					/**押金费用 */
	private String totalFee;						/**总费用 */
	private String disFee = "0";					/**总优惠费用 */
	/**
	 * The banner height is this fraction of screen width; on a 1080 px wide screen, (int)(1080 ×
	 * 0.333) = 359 px.
	 */
	private float rate = 0.333f;					/**分享页的比例*/
	
	/**
	 * 友盟
	 */
    private UMSocialService mController 	= UMServiceFactory.getUMSocialService("com.umeng.share");
    private UmengUtils umengUtils;
	
    /**
	 * 初始化
	 */
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTaskTag(getClass().getSimpleName());
		setContentView(R.layout.toy_ui_pay_success);
	}
    
	/**
	 * 初始化view
	 */
	@Override
	public void initView() {
		showBackLayout();
		showCallLayout();
		previewsTitle.setVisibility(View.VISIBLE);
		previewsTitle.setText(getString(R.string.toy_tip_home));
		// Changing the existing LayoutParams in place before layout sets the banner height without
		// replacing its width rules.
		inviteLayout.getLayoutParams().height = (int)(PublicTools.getScreenWidth(this) * rate);
	}

	/**
	 * 初始化数据
	 */
	@Override
	public void initData() {
		orderId 	= getIntent().getStringExtra("orderId");
		orderNum 	= getIntent().getStringExtra("orderNum");
		payFee 		= getIntent().getStringExtra("payFee");
		deposit 	= getIntent().getStringExtra("deposit");
		totalFee 	= getIntent().getStringExtra("totalFee");
		// Each field takes the raw extra; getStringExtra returns null for any missing key,
		// including deposit and disFee.
		disFee 		= getIntent().getStringExtra("disFee");
		
		//更新数据
		updateInfo();
	}

	/**
	 * 更新数据
	 */
	private void updateInfo(){
		try{
			// The "" + prefix turns a null field into the text "null" before formatMoneyPoint sees
			// it; any exception from formatting is caught below, leaving later views unset.
			goodsFeeText.setText(getString(R.string.toy_pro_price_ex) + PublicTools.formatMoneyPoint("" + payFee));
			depositText.setText(getString(R.string.toy_pro_price_ex) + PublicTools.formatMoneyPoint("" + deposit));
			// The discount line gets an extra leading string before the price prefix, unlike the
			// other fee lines.
			disFeeText.setText(getString(R.string.toy_m) + getString(R.string.toy_pro_price_ex) + PublicTools.formatMoneyPoint("" + disFee));
			totalFeeText.setText(getString(R.string.toy_pro_price_ex) + PublicTools.formatMoneyPoint("" + totalFee));
			orderNumText.setText("" + orderNum);
			// The banner and its rules link share one visibility rule, so neither can be tapped
			// when no invite URL is configured.
			if(StringUtils.isEmpty(BaseConstant.INVITEURL))
			{
				inviteLayout.setVisibility(View.GONE);
				inviteRulerText.setVisibility(View.GONE);
			}else{
				inviteLayout.setVisibility(View.VISIBLE);
				inviteRulerText.setVisibility(View.VISIBLE);
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	@OnClick(R.id.toy_ui_pay_success_order_detail)
	public void intent2OrderDetail(){
		try{
			// Classes kept open: the home tab activity and the detail screen being started.
			Class<?> cList[] = {BaseHomeTabActivity.class,OrderDetailActivity.class};
			Intent intent = new Intent(this,OrderDetailActivity.class);
			intent.putExtra(BaseConstant.INTENT_ID, orderId);
			startActivity(intent);
			// Closing runs after startActivity, and the new detail screen's class is in the
			// exception list.
			screenManager.closeAllExcept(cList);
		}catch(Exception e) {e.printStackTrace();}
	}
	
	@OnClick(R.id.toy_ui_title_back_layout)
	public void backHome(){
		IntentUtils.intent2Home(this, screenManager, 0);
	}
	
	@OnClick(R.id.toy_ui_pay_success_invite_layout)
	public void share() {
		//获取用户信息
		if(!StringUtils.isEmpty(SharedUtil.getToken(this))){
			UserInfoEntity userInfoEntity = PublicTools.queryUserInfo(this);
			if(userInfoEntity != null){
				umengUtils = null;
				// A new UmengUtils is built per tap but reuses the single mController service.
				umengUtils = new UmengUtils(this, mController);
				// The share body ends with the user's invite code appended to a fixed string.
				umengUtils.setShareContent("" + getString(R.string.toy_share1), getString(R.string.toy_share2)
						+ userInfoEntity.getInviteCode(), "");
				umengUtils.share();
			}
		}
	}
	
	@OnClick(R.id.toy_ui_pay_success_invite_detail)
	public void intent2Web()
	{
		// Opens the agreement screen titled with the invite string and pointed at
		// BaseConstant.INVITEURL.
		IntentUtils.intent2Agreement(this, "" + getString(R.string.toy_agree_invite), BaseConstant.INVITEURL);
	}
}
