/*
 * Shows the user's coupon list with pull-to-refresh and paging, redeems a coupon when a list item
 * is tapped, and exchanges a typed or scanned code for a new coupon. getDiscountList posts the
 * page request through ShowLoadTask and stores the parsed data in discountDataEntity. updateInfo
 * then appends that data to discountListEntities, the list given to the adapter. currentPage is
 * shared state: refresh resets it to 1 so the next update clears the list, and each page that
 * carries a list moves it on by one. The code field is grouped as the user types, and scan results
 * are formatted and submitted straight away.
 */
package com.player.supertoys.project.activity.account;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.PopupWindow;

import butterknife.InjectView;
import butterknife.OnClick;

import com.player.supertoys.project.R;
import com.player.supertoys.project.adapter.DiscountAdapter;
import com.player.supertoys.project.base.BaseActivity;
import com.player.supertoys.project.listener.IOnItemClickListener;
import com.player.supertoys.project.model.discount.DiscountListEntity;
import com.player.supertoys.project.model.discount.DiscountResultEntity;
import com.player.supertoys.project.task.ShowDialogTask;
import com.player.supertoys.project.task.ShowLoadTask;
import com.player.supertoys.project.tool.EncryTools;
import com.player.supertoys.project.tool.PublicTools;
import com.player.supertoys.project.tool.popupwindow.PopupwindowTool;
import com.player.supertoys.project.tool.popupwindow.ViewTool;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.BroadCastUtils;
import com.player.supertoys.project.util.DensityUtil;
import com.player.supertoys.project.util.JacksonUtil;
import com.player.supertoys.project.util.LogUtil;
import com.player.supertoys.project.util.StringUtils;
import com.player.supertoys.project.view.ultimate.UltimateRecyclerView;
import com.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Discount2Activity extends BaseActivity
{
	@InjectView(R.id.toy_ui_discount_ex_num)
	public EditText numText;

	@InjectView(R.id.toy_ui_d_ultimateRecyclerView)
	public UltimateRecyclerView ultimateRecyclerView;

	private DiscountAdapter discountAdapter;
	private int currentPage = 1;// 列表页码，默认为1
	private List<DiscountListEntity> discountListEntities = new ArrayList<>();
	private LinearLayoutManager linearLayoutManager;
	private int itemHeight;// item的实际高度
	private String type = "0";// 我的折扣列表传的参数
	private boolean isUse = false;
	/**
	 * Multiplied by the usable row width in initView to give each item's height.
	 */
	private float rate = 0.348F;
	private DiscountResultEntity.DiscountDataEntity discountDataEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTaskTag(this.getClass().getSimpleName());
		setContentView(R.layout.toy_ui_discount2);
	}

	@Override
	public void initView()
	{
		showTitleName();
		showBackLayout();
		setTitleText(getString(R.string.toy_discount_title));
		initEmpty(getString(R.string.toy_empty_discount), R.drawable.toy_empty_discount, false);
		// For example, if getScreenWidth returns 1080 and dip2px returns 72, the height is (1080 -
		// 72) * 0.348 = 350.78, truncated to 350. It must be set before initUltimate hands
		// itemHeight to DiscountAdapter.
		itemHeight = (int) ((PublicTools.getScreenWidth(this) - DensityUtil.dip2px(this, 24)) * rate);
	}

	@Override
	public void initData()
	{
		numText.addTextChangedListener(numTextWatcher);
		// initUltimate creates discountAdapter, so it must run before the click listener is set on
		// it below.
		initUltimate();
		refresh(true);

		discountAdapter.setiOnItemClickListener(new IOnItemClickListener()
		{
			@Override
			public void onItemClick(int position)
			{
				// Items of type "1" are not redeemed here. Their discount goods type is mapped
				// into the global CHOOSE_GOODS_TYPE ("0" to 2, "1" to 1, "2" to 0, anything else
				// leaves it unchanged), the home broadcast is sent with 1 and finishSelf is
				// called. Any other type redeems the coupon at that position.
				if (discountListEntities.get(position).getType().equals("1"))
				{
					if (discountListEntities.get(position).getDiscountGoodsType().equals("0"))
					{
						BaseConstant.CHOOSE_GOODS_TYPE = 2;
					}
					else if (discountListEntities.get(position).getDiscountGoodsType().equals("1"))
					{
						BaseConstant.CHOOSE_GOODS_TYPE = 1;
					}
					else if (discountListEntities.get(position).getDiscountGoodsType().equals("2"))
					{
						BaseConstant.CHOOSE_GOODS_TYPE = 0;
					}
					BroadCastUtils.sendHomeBroad(Discount2Activity.this, 1);
					finishSelf();
				}
				else
				{
					useDiscount(position);
				}
			}
		});
	}

	private void initUltimate()
	{
		linearLayoutManager = new LinearLayoutManager(this);
		ultimateRecyclerView.setLayoutManager(linearLayoutManager);
		discountAdapter = new DiscountAdapter(this, discountListEntities, itemHeight);
		ultimateRecyclerView.setAdapter(discountAdapter);
		// Swipe refresh restarts from page 1, while load more requests currentPage, which
		// updateInfo has already moved past the last page received.
		ultimateRecyclerView.enableLoadmore(true);
		ultimateRecyclerView.enableSwipeRefresh(true);
		PublicTools.setUltimate(ultimateRecyclerView);
		ultimateRecyclerView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
		{
			@Override
			public void onRefresh()
			{
				refresh(false);
			}
		});
		ultimateRecyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener()
		{
			@Override
			public void loadMore(int itemsCount, int maxLastVisiblePosition)
			{
				getDiscountList(false);
			}
		});
	}

	/**
	 * 刷新列表
	 */
	private void updateInfo()
	{
		try
		{
			if (discountDataEntity != null && discountDataEntity.getList() != null)
			{
				// A refresh resets currentPage to 1, so the first page replaces the list instead
				// of being appended to it.
				if (currentPage == 1)
				{
					discountListEntities.clear();
				}
				currentPage++;

				for (int i = 0; i < discountDataEntity.getList().size(); i++)
				{
					discountListEntities.add(discountDataEntity.getList().get(i));
				}

				// A page shorter than BaseConstant.PAGER_COUNT marks the end of the data. If
				// PAGER_COUNT were 10, a page of 7 items would call endFinish(true) and a page of
				// 10 would call endFinish(false).
				if (discountDataEntity.getList().size() < BaseConstant.PAGER_COUNT)
				{
					// 最后一页了
					ultimateRecyclerView.endFinish(true);
				}
				else
				{
					ultimateRecyclerView.endFinish(false);
				}

				discountAdapter.notifyDataSetChanged();
				// The empty layout depends on the whole list, not on the last page, so an empty
				// later page keeps the items already shown.
				if (discountListEntities.size() == 0)
				{
					showEmptyLayout(true);
				}
				else
				{
					showEmptyLayout(false);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 刷新
	 */
	private void refresh(boolean showLoad)
	{
		currentPage = 1;
		getDiscountList(showLoad);
	}

	/**
	 * 我的卡券列表
	 */
	public void getDiscountList(Boolean showLoad)
	{
		String httpUrl = BaseConstant.DISCOUNTLIST;
		Map<String, Object> argMap = EncryTools.getEncryMap(Discount2Activity.this);
		argMap.put("pageNo", "" + currentPage);
		argMap.put("pageSize", BaseConstant.PAGER_COUNT);
		argMap.put("type", type);
		ShowLoadTask task = new ShowLoadTask(Discount2Activity.this, taskTag, viewContainLayout, viewLoadLayout, "", showLoad.booleanValue(), onTryClickListener, httpUrl, argMap, 1);
		task.setOnBackgroundListener(new ShowLoadTask.OnBackgroundListener()
		{
			@Override
			public BaseConstant.TaskResult onBackground(ShowLoadTask mShowLoadTask)
			{
				// Only the OK branch stores res.getData() in discountDataEntity, the field
				// updateInfo reads. ERROR keeps the server message and passes the code to
				// judgeLoginInvalid, and a response that does not parse to an entity gives
				// CANCELLED.
				BaseConstant.TaskResult result = BaseConstant.TaskResult.NOTHING;
				JacksonUtil json = JacksonUtil.getInstance();
				DiscountResultEntity res = json.readValue(mShowLoadTask.getResultsString(), DiscountResultEntity.class);
				if (res != null)
				{
					mShowLoadTask.setErrorMsg("" + res.getMsg());
					if (PublicTools.judgeResult(Discount2Activity.this, res.getCode()))
					{
						result = BaseConstant.TaskResult.OK;
						discountDataEntity = res.getData();
					}
					else
					{
						result = BaseConstant.TaskResult.ERROR;
						mShowLoadTask.setErrorMsg(res.getMsg());
						mShowLoadTask.judgeLoginInvalid("" + res.getCode());
					}
				}
				else
				{
					result = BaseConstant.TaskResult.CANCELLED;
				}
				return result;
			}
		});
		task.setOnOKListener(new ShowLoadTask.OnLoadOKListener()
		{
			@Override
			public void onOK(ShowLoadTask mShowLoadTask)
			{
				updateInfo();
			}
		});

		task.setOnDoneListener(new ShowLoadTask.OnDoneListener()
		{
			@Override
			public void onDone(ShowLoadTask mShowLoadTask)
			{
				ultimateRecyclerView.refreshFinish();
			}
		});
		task.execute(new Void[0]);
	}

	/**
	 * Retry handler passed to ShowLoadTask; it reloads from page 1 with the loading view shown.
	 */
	private ViewTool.OnTryClickListener onTryClickListener = new ViewTool.OnTryClickListener()
	{
		@Override
		public void onClick(int id)
		{
			refresh(true);
		}
	};

	/**
	 * 使用优惠券
	 */
	public void useDiscount(final int position)
	{
		String httpUrl = BaseConstant.DISCOUNTUSE;
		Map<String, Object> argMap = EncryTools.getEncryMap(Discount2Activity.this);
		// The coupon is picked by its position at tap time, and the same position is removed from
		// the list when the request succeeds.
		argMap.put("couponId", "" + discountListEntities.get(position).getId());
		ShowDialogTask task = new ShowDialogTask(Discount2Activity.this, taskTag, ultimateRecyclerView, getString(R.string.task_item3), true, httpUrl, argMap, 1);
		task.setOnOKListener(new ShowDialogTask.OnOKListener()
		{
			@Override
			public void onOK(ShowDialogTask mShowDialogTask)
			{
				try
				{
					// The coupon price is added to the stored deposit as whole numbers, so a
					// DEPOSIT of "50" and a price of "20" give "70". If either string is not an
					// integer, the exception is caught before the item is removed, and the list
					// stays as it was.
					int rechargeFee = Integer.parseInt(discountListEntities.get(position).getPrice());
					BaseConstant.DEPOSIT = "" + (Integer.parseInt(BaseConstant.DEPOSIT) + rechargeFee);
					discountListEntities.remove(position);
					discountAdapter.notifyDataSetChanged();
					PopupwindowTool popupwindowTool = new PopupwindowTool(Discount2Activity.this);
					final PopupWindow popupWindow = popupwindowTool.showSuccessTipWindow(Discount2Activity.this, ultimateRecyclerView, "" + getString(R.string.toy_tip_success3));
					// The success popup is closed 1000 ms later; any error from dismiss is caught
					// and printed.
					new Handler().postDelayed(new Runnable()
					{
						public void run()
						{
							try
							{
								popupWindow.dismiss();
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}
						}

					}, 1000);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
		task.execute(new Void[0]);
	}

	// 监听兑换码的变化
	private TextWatcher numTextWatcher = new TextWatcher()
	{
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
			LogUtil.e("start= " + start + "  before= " + before + "  count= " + count + "  s= " + s);
			String num = "";
			// before is 0 only for pure insertions, so deletions are never reformatted. The
			// setText inside formatNumText replaces non-empty text, so its own callback has a
			// non-zero before and does not format again.
			if (before == 0)
			{
				num = s.toString();
				formatNumText(num);
			}

		}

		@Override
		public void afterTextChanged(Editable s)
		{

		}
	};

	/**
	 * 1.兑换
	 */
	@OnClick(R.id.toy_ui_discount_ex_btn)
	public void submit()
	{
		PublicTools.closeKeyBoard(Discount2Activity.this);
		String num = numText.getText().toString();
		// Every toy_m separator added by formatNumText or formatNum is stripped before the code is
		// checked and sent.
		num = num.replace(getString(R.string.toy_m), "");
		if (StringUtils.isEmpty(num))
		{
			PublicTools.addToast(this, getString(R.string.toy_tip_dis));
		}
		else
		{
			String httpUrl = BaseConstant.DISCOUNTEX;
			Map<String, Object> argMap = EncryTools.getEncryMap(Discount2Activity.this);
			argMap.put("num", num);
			// On success the field is cleared, the coupon broadcast is sent and the list reloads
			// from page 1; the error listener does nothing.
			ShowDialogTask task = new ShowDialogTask(Discount2Activity.this, taskTag, titleText, "", true, httpUrl, argMap, 1);
			task.setOnOKListener(new ShowDialogTask.OnOKListener()
			{
				@Override
				public void onOK(ShowDialogTask mShowDialogTask)
				{
					PublicTools.addToast(Discount2Activity.this, getString(R.string.toy_tip_success4));
					numText.setText("");
					// 通知优惠券的广播
					BroadCastUtils.sendDiscountBroad(Discount2Activity.this);
					refresh(true);
				}
			});
			task.setOnERRORListener(new ShowDialogTask.OnErrorListener()
			{
				@Override
				public void onError(ShowDialogTask mShowDialogTask)
				{
				}
			});
			task.execute(new Void[0]);
		}
	}

	/**
	 * 2.清除
	 */
	@OnClick(R.id.toy_ui_discount_clear)
	public void clear()
	{
		numText.setText("");
	}

	/**
	 * 3.扫描
	 */
	@OnClick(R.id.toy_ui_discount_ex_sweep)
	public void sweep()
	{
		try
		{
			int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
			// Without the camera grant, the system request is made and the answer arrives in
			// onRequestPermissionsResult with cameraRequestCode; with the grant, the scanner opens
			// at once.
			if (permission != PackageManager.PERMISSION_GRANTED)
			{
				// 没有授权，编写申请权限代码
				ActivityCompat.requestPermissions(Discount2Activity.this, new String[] { android.Manifest.permission.CAMERA }, cameraRequestCode);
				LogUtil.e("PERMISSION_GRANTED888888888888888");
			}
			else
			{
				intent2Capture();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Set when the activity is constructed, so it already holds 100 when sweep reads it, even
	 * though it is declared later.
	 */
	private int cameraRequestCode = 100;

	public void checkCameraPermission()
	{
		// Checks the grant through the package manager for the fixed package name rather than
		// through ContextCompat. It then either opens the scanner or shows the camera toast.
		boolean result = getPackageManager().checkPermission(Manifest.permission.CAMERA, "com.player.supertoys.project") == PackageManager.PERMISSION_GRANTED;
		if (result){
			intent2Capture();
		}else {
			PublicTools.addToast(this, getString(R.string.toy_camera));
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// 系统询问框操作结果回调方法
		if (requestCode == cameraRequestCode)
		{
			// An empty grantResults array is treated as a refusal, the same as a denied
			// permission.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
			{
				intent2Capture();
			}
			else
			{
				PublicTools.addToast(this, getString(R.string.toy_camera));
			}
		}
	}

	private void intent2Capture()
	{
		try
		{
			LogUtil.e("PERMISSION_GRANTED**********************");
			Intent openCameraIntent = new Intent(Discount2Activity.this, CaptureActivity.class);
			startActivityForResult(openCameraIntent, 0);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	// 格式化文字
	private void formatNumText(String num)
	{
		try
		{
			// Only lengths 4 and 9 are handled. At 4 typed characters toy_m is appended. At 9, the
			// first four characters and the characters at indices 5 to 8 are kept, index 4 is
			// replaced by toy_m, and toy_m is appended, so the code reads in groups of four.
			if (num.length() == 4)
			{
				num = num + getString(R.string.toy_m);
				numText.setText(num);
				// 光标移到最后
				PublicTools.setCursor2Last(numText);
			}
			else if (num.length() == 9)
			{
				num = num.substring(0, 4) + getString(R.string.toy_m) + num.substring(5, 9) + getString(R.string.toy_m);
				numText.setText(num);
				// 光标移到最后
				PublicTools.setCursor2Last(numText);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 格式化扫描得到的兑换码
	 * 
	 * @param num
	 */
	private void formatNum(String num)
	{
		try
		{
			// A 12-character scan, say ABCDEFGHIJKL, becomes ABCD, EFGH and IJKL joined by toy_m.
			// Any other length shows the toy_tip38 toast and puts the raw text in the field
			// unchanged.
			if (num.length() == 12)
			{
				num = num.substring(0, 4) + getString(R.string.toy_m) + num.substring(4, 8) + getString(R.string.toy_m) + num.substring(8, 12);
				numText.setText(num);
				// 光标移到最后
				PublicTools.setCursor2Last(numText);
			}
			else
			{
				PublicTools.addToast(this, getString(R.string.toy_tip38));
				numText.setText(num);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// 处理扫描结果（在界面上显示）
		if (resultCode == RESULT_OK)
		{
			// The code is read from the "result" extra, formatted into the field and submitted at
			// once; submit strips the separators again before sending.
			String scanResult = data.getExtras().getString("result");
			formatNum(scanResult);
			submit();
		}
	}
}
