/*
 * Lets the user pick one of four fixed recharge amounts from image tiles and forwards the choice
 * to PaySelectActivity. initView sizes each injected tile to a fixed share of the padded screen
 * width and gives every tile one click listener that maps its id to a whole-unit amount.
 * rechareBalance checks the amount's format and range, converts it to hundredths, and
 * intent2PaySelect passes it on as the payFee extra.
 */
package com.player.supertoys.project.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectViews;

import com.player.supertoys.project.R;
import com.player.supertoys.project.base.BaseActivity;
import com.player.supertoys.project.tool.ImageTools;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.util.LogUtil;
import com.player.supertoys.project.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值金额选择页面
 */
public class Recharge2Activity extends BaseActivity {
	
	/***
	 * 控件组
	 */
	@InjectViews({R.id.toy_ui_recharge2_grade1,R.id.toy_ui_recharge2_grade2,R.id.toy_ui_recharge2_grade3,R.id.toy_ui_recharge2_grade4})
	public List<ImageView> gradeList = new ArrayList<ImageView>();
	
	/**
	 * 变量
	 */
	private int screenWidth;												/**屏幕尺寸*/
	/**
	 * Tile height is this fraction of the usable width.
	 */
	private float rate = 0.206f;											/**比例*/
	/**
	 * Never reassigned in this class, so tradeType is always "0" from here.
	 */
	private String rechargeType = "0";										/**充值来源*/
	
	/**
	 * 显示view
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTaskTag(getClass().getSimpleName());
		setContentView(R.layout.toy_ui_recharge2);
	}
	
	/**
	 * 初始化view
	 */
	@Override
	public void initView(){
		showTitleName();
		showBackLayout();
		showCallLayout();
		setTitleText(getString(R.string.toy_recharge3));
		// The usable width subtracts 40 dp; if dip2px gives 120 px on a 1080 px screen, the width
		// is 960 and each tile becomes (int)(960 × 0.206) = 197 px high.
		this.screenWidth = PublicTools.getScreenWidth(this) - ImageTools.dip2px(this, 40) ;
		for(int i=0;i < gradeList.size();i++)
		{
			gradeList.get(i).getLayoutParams().height = (int)((screenWidth) * rate);
			// Each tile gets its own listener, but the switch decides the amount by view id, so
			// list order does not matter.
			gradeList.get(i).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					switch (view.getId()) {
					case R.id.toy_ui_recharge2_grade1:
						// Amounts are whole units; "1000" is sent onward as "100000".
						rechareBalance("1000");
						break;
					case R.id.toy_ui_recharge2_grade2:
						rechareBalance("2000");
						break;
					case R.id.toy_ui_recharge2_grade3:
						rechareBalance("5000");
						break;
					case R.id.toy_ui_recharge2_grade4:
						rechareBalance("10000");
						break;
					default:
						break;
					}
				}
			});
		}
	}

	/**
	 * 加载数据
	 */
	@Override
	public void initData() {}
	
	public void rechareBalance(String money){
		PublicTools.closeKeyBoard(this);
		// The fixed tile amounts are never empty, but the method is public and validates any
		// caller's input.
		if(StringUtils.isEmpty(money)){
			PublicTools.addToast(this, getString(R.string.toy_pay_money));
		}else{
			try {
				// Splitting on a literal dot: more than two parts means several dots, and a second
				// part over two digits means finer than hundredths.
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
					// A non-numeric string throws NumberFormatException here; the catch below only
					// prints it, with no toast.
					float m = Float.parseFloat(money);
					LogUtil.e("money=  " + m );
					// Accepted range is strictly between 0 and 1,000,000.
					if(m <=0 || m >= 1000000){
						PublicTools.addToast(this, getString(R.string.toy_pay_money));
					}else{
						// The cast truncates toward zero; "2000" parses to 2000.0 and becomes
						// 200000.
						int rm = (int) (m * 100);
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
		// payFee carries the amount in hundredths as a string; payTimeLeft is fixed at "0".
		intent.putExtra("payFee", money);
		intent.putExtra("tradeType", "" + rechargeType );
		intent.putExtra("payTimeLeft","0");
		startActivity(intent);
	}
	
}
