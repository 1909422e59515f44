/*
 * Static helpers shared across screens. They cover server result codes and toasts, formatting
 * integer fen amounts as yuan, cart totals and counts, age and birthday checks, mapping server
 * codes to labels, completing relative URLs, refreshing global counters, and reading and writing
 * the local user record through ORMLite. The rest are device, keyboard, swipe-refresh and WebView
 * settings. Methods share no state, except the BaseConstant statics that updateOverall writes.
 */
package com.player.supertoys.project.tool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.Toast;

import com.j256.ormlite.dao.Dao;
import com.player.supertoys.project.R;
import com.player.supertoys.project.database.DataBaseHelper;
import com.player.supertoys.project.model.cart.CartListEntity;
import com.player.supertoys.project.model.user.CntInfoEntity;
import com.player.supertoys.project.model.user.UserInfoEntity;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.SharedUtil;
import com.player.supertoys.project.util.StringUtils;
import com.player.supertoys.project.view.ultimate.UltimateRecyclerView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 公共工具。金额一律是服务端给的整数“分”文本，显示时换算成元。
 */
public class PublicTools {

	/** 成功的返回码 */
	public static final String CODE_SUCCESS = "200";

	/**
	 * 返回码是否成功
	 */
	public static boolean judgeResult(Context context, String code) {
		// context is not used. The match is exact, so null or padded codes count as failure.
		return CODE_SUCCESS.equals(code);
	}

	public static void addToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 分 → 元，保留两位小数：如 "1250" → "12.50"
	 */
	public static String formatMoneyPoint(String fen) {
		// movePointLeft divides by 100 exactly, and setScale pads to two places. For example, "5"
		// gives "0.05" and "1250" gives "12.50". HALF_UP only matters for input with a fractional
		// part. Non-numeric text throws NumberFormatException.
		return new BigDecimal(fen.trim()).movePointLeft(2)
				.setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	/**
	 * 分 → 元，去掉末尾的 0：如 "1000" → "10"，"1050" → "10.5"，"0" → "0"
	 */
	public static String formatPoint2Inte(String fen) {
		BigDecimal yuan = new BigDecimal(fen.trim()).movePointLeft(2);
		// Zero is returned directly, so "0" or "000" always gives "0", whatever stripTrailingZeros
		// does with a zero value.
		if (yuan.signum() == 0) {
			return "0";
		}
		// toPlainString avoids exponent form. For example, "1000" becomes 10.00, strips to 1E+1
		// and prints as "10"; "1050" gives "10.5".
		return yuan.stripTrailingZeros().toPlainString();
	}

	/**
	 * 是否还有待支付的金额（分）
	 */
	public static boolean showPay(String repay) {
		// null or empty means nothing to pay. Zero and negative amounts also return false.
		if (StringUtils.isEmpty(repay)) {
			return false;
		}
		return new BigDecimal(repay.trim()).signum() > 0;
	}

	/**
	 * 每天的租金（分）：[0] 全部，[1] 套餐（goodsType "1"），[2] 多规格（其余）。
	 * 单价有折扣价时用折扣价，乘以数量。
	 */
	public static int[] calculateUnitFee(List<CartListEntity> list) {
		int[] fees = new int[3];
		for (CartListEntity entity : list) {
			// A non-empty discount price replaces the list price.
			String price = StringUtils.isEmpty(entity.getDiscountPrice()) ? entity.getPrice() : entity.getDiscountPrice();
			// Both fields are parsed as int fen. For example, price "500" with count "2" gives
			// 1000, which is added to [0] and to either [1] or [2].
			int fee = Integer.parseInt(price) * Integer.parseInt(entity.getShopCount());
			fees[0] += fee;
			// Any goodsType other than "1", including null, counts as multi-spec, so [0] always
			// equals [1] + [2].
			if ("1".equals(entity.getGoodsType())) {
				fees[1] += fee;
			} else {
				fees[2] += fee;
			}
		}
		return fees;
	}

	/**
	 * 商品总件数
	 */
	public static int calculateCount(List<CartListEntity> list) {
		int count = 0;
		// A null list counts as zero items. Each shopCount must parse as an int.
		if (list != null) {
			for (CartListEntity entity : list) {
				count += Integer.parseInt(entity.getShopCount());
			}
		}
		return count;
	}

	/**
	 * 评分文本 → 星数
	 */
	public static float calculateStar(String star) {
		// Non-numeric text throws NumberFormatException.
		return Float.parseFloat(star);
	}

	/**
	 * 出生时间（毫秒）到现在的整月数
	 */
	public static int caculateAgeMonth(String birthday) {
		Calendar birth = Calendar.getInstance();
		birth.setTimeInMillis(Long.parseLong(birthday));
		Calendar now = Calendar.getInstance();
		// Counts calendar-month differences, then drops one if the current day of the month has
		// not reached the birth day. For example, birth month 3 day 20 and now month 5 day 10 in
		// the same year gives 2 - 1 = 1.
		int months = (now.get(Calendar.YEAR) - birth.get(Calendar.YEAR)) * 12
				+ now.get(Calendar.MONTH) - birth.get(Calendar.MONTH);
		if (now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) {
			months--;
		}
		// A birth time in the future would give a negative count, so it is clamped to 0.
		return months < 0 ? 0 : months;
	}

	/**
	 * 生日（yyyy.M.d）不能晚于今天
	 */
	public static boolean compareBirth(String birth) {
		try {
			// The pattern accepts one- or two-digit months and days. The parsed date is midnight
			// local time, so today's date counts as not later than now. Text that cannot be parsed
			// returns false.
			Date date = new SimpleDateFormat("yyyy.M.d").parse(birth);
			return !date.after(new Date());
		} catch (ParseException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 送达时段：1 上午，2 下午
	 */
	public static String getTimeStr(Context context, String time) {
		// Any other value, including null, yields "".
		if ("1".equals(time)) {
			return context.getString(R.string.toy_order_submit_am);
		} else if ("2".equals(time)) {
			return context.getString(R.string.toy_order_submit_pm);
		}
		return "";
	}

	/**
	 * 性别："2" 为 sex 数组第 0 项，"1" 为第 1 项
	 */
	public static String getGenderStr(Context context, String sex) {
		// The result depends on the order of the sex array resource: "2" takes index 0 and "1"
		// takes index 1.
		String[] sexs = context.getResources().getStringArray(R.array.sex);
		if ("2".equals(sex)) {
			return sexs[0];
		} else if ("1".equals(sex)) {
			return sexs[1];
		}
		return "";
	}

	/**
	 * 区域类型：1 五环内，2 五环外
	 */
	public static String getAreaStr(Context context, String area) {
		if ("1".equals(area)) {
			return context.getString(R.string.toy_address_city_b5);
		} else if ("2".equals(area)) {
			return context.getString(R.string.toy_address_city_b6);
		}
		return "";
	}

	/**
	 * 为空或为“全部”
	 */
	public static boolean emptyOrAll(Context context, String value) {
		return StringUtils.isEmpty(value) || value.equals(context.getString(R.string.toy_all));
	}

	/**
	 * 服务端文本：空为 ""，转义的换行还原为换行
	 */
	public static String formatString(Context context, String text) {
		if (StringUtils.isEmpty(text)) {
			return "";
		}
		// Replaces the two-character sequence backslash-n with a real newline.
		return text.replace("\\n", "\n");
	}

	/**
	 * 相对路径的图片地址补上图片服务器
	 */
	public static String judgeImageUrl(String url) {
		// null or empty values are returned unchanged. Anything starting with "http", including
		// "https", is treated as absolute.
		if (StringUtils.isEmpty(url) || url.startsWith("http")) {
			return url;
		}
		// A slash is inserted only when the path lacks one. For example, "a.png" becomes host +
		// "/a.png", while "/a.png" becomes host + "/a.png".
		return BaseConstant.SERVICE_HOST_IP_LAN_IMG + (url.startsWith("/") ? "" : "/") + url;
	}

	/**
	 * 相对路径的网页地址补上服务器
	 */
	public static String judgeWebUrl(String url) {
		return judgeImageUrl(url);
	}

	/**
	 * 用 CntInfo 刷新全局的数量和金额
	 */
	public static void updateOverall(CntInfoEntity cntInfo) {
		// Overwrites every global counter and balance at once, so cntInfo must be non-null.
		BaseConstant.CART_COUNT = cntInfo.getShoppingCartCnt();
		BaseConstant.MSG_COUNT = cntInfo.getUnreadCnt();
		BaseConstant.DIS_COUNT = cntInfo.getDiscountCnt();
		BaseConstant.BALANCE = cntInfo.getCurrentBalance();
		BaseConstant.BALANCEFROZEN = cntInfo.getFrozenBalance();
		BaseConstant.BALANCETOTAL = cntInfo.getTotalBalance();
		BaseConstant.DEPOSIT = cntInfo.getCurrentDeposit();
		BaseConstant.BACKDEPOSIT = cntInfo.getLiveDeposit();
		BaseConstant.UNBACKDEPOSIT = cntInfo.getFrozenDeposit();
		BaseConstant.DEPOSITSTATE = cntInfo.getDepositState();
		BaseConstant.BINDWX = cntInfo.isBindingWx();
		BaseConstant.INVITEURL = cntInfo.getInviteUrl();
	}

	/**
	 * 本地数据库中当前用户的信息，没有时为 null
	 */
	public static UserInfoEntity queryUserInfo(Context context) {
		try {
			Dao<UserInfoEntity, String> dao = DataBaseHelper.getHelper(context).getUserInfoDao();
			// The row is looked up by the user id saved in SharedUtil; any database exception also
			// gives null.
			return dao.queryForId(SharedUtil.getUserId(context));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static void saveUserInfo(Context context, UserInfoEntity userInfoEntity) {
		try {
			// createOrUpdate inserts a new row or replaces the one with the same id. Failures are
			// only logged.
			DataBaseHelper.getHelper(context).getUserInfoDao().createOrUpdate(userInfoEntity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static int getStatusBarHeight(Context context) {
		int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		// getIdentifier returns 0 when the system dimen is missing, and the height is then 0.
		return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
	}

	public static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// A null ANDROID_ID is turned into "".
		return id == null ? "" : id;
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 本机号码，读不到时为 ""
	 */
	public static String getPhoneNumber(Context context) {
		try {
			TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// getLine1Number can return null or throw when the phone permission is missing; both
			// cases end as "".
			String number = manager.getLine1Number();
			return number == null ? "" : number;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 打开拨号界面
	 */
	public static void call(Context context, String number) {
		// ACTION_DIAL opens the dialer with the number filled in but does not place the call.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
		context.startActivity(intent);
	}

	public static void closeKeyBoard(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the decor view's window token, so it works whichever view in the window has focus.
		imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
	}

	/**
	 * 延时 delay 毫秒弹出键盘（弹窗中的输入框）
	 */
	public static void openKeyBoard(Handler handler, final Activity activity, int delay) {
		// The delay gives a just-opened dialog time to attach its window before the keyboard is
		// requested.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				// This toggles the keyboard, so calling it while the keyboard is already shown can
				// hide it.
				imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
			}
		}, delay);
	}

	/**
	 * 光标移到文字末尾
	 */
	public static void setCursor2Last(EditText editText) {
		editText.setSelection(editText.getText().length());
	}

	public static void setSwipeRefreshColor(SwipeRefreshLayout swipeRefreshLayout) {
		swipeRefreshLayout.setColorSchemeResources(R.color.title_color);
	}

	public static void setSwipeRefreshFinish(SwipeRefreshLayout swipeRefreshLayout) {
		swipeRefreshLayout.setRefreshing(false);
	}

	/**
	 * 列表的下拉刷新颜色与其它页面一致
	 */
	public static void setUltimate(UltimateRecyclerView ultimateRecyclerView) {
		setSwipeRefreshColor(ultimateRecyclerView.mSwipeRefreshLayout);
	}

	/**
	 * 网页：开启脚本和本地存储，页内链接在本 WebView 中打开
	 */
	public static void setWebsetting(WebView webView) {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		// A plain WebViewClient makes links load inside this WebView instead of handing them to
		// another app.
		webView.setWebViewClient(new WebViewClient());
	}

	/**
	 * 退出全屏
	 */
	public static void quitFullScreen(Activity activity) {
		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The fullscreen flag is cleared and the force-not-fullscreen flag added together, so the
		// status bar comes back.
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
	}
}
