/*
 * Holds app-wide settings and shared mutable state as static fields: storage paths, request codes,
 * paging sizes, broadcast action and intent extra names, cached account figures, and server
 * endpoint URLs. The endpoint strings are built once during class initialization from
 * SERVICE_HOST_IP and SERVICE_HOST_IP_LANS, and both of these can be overridden through Java
 * system properties. initImagePath takes a Context and replaces the external-storage defaults of
 * the image paths, then joins APKPATH onto the save folder. initDebug passes the DEBUGING flag to
 * LogUtil.
 */
package com.player.supertoys.project.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class BaseConstant {

	/**
	 * Outcome values for task results; the enum has five states and carries no extra data.
	 */
	public enum TaskResult {
		OK, ERROR, CANCELLED,NETERROR,NOTHING
	}

	/**
	 * Defaults under the external storage root; initImagePath replaces both with folders under the
	 * app's external cache directory.
	 */
	public static String IMAGELITTLEPATH = Environment
			.getExternalStorageDirectory() + "/supertoys/";
	public static String IMAGESAVEPATH = Environment
			.getExternalStorageDirectory() + "/supertoys/";

	/**
	 * Folder suffixes that getSmallImageFolder and getSaveImageFolder append to the external cache
	 * directory.
	 */
	public static String IMAGELITTLEFOLDER = "/supertoys/small/";
	public static String IMAGESAVEFOLDER = "/supertoys/ /";

	public static String CACHENAME = "image";

	/**
	 * Starts as a bare file name; initImagePath prepends IMAGESAVEPATH to it, so a second call
	 * would prefix it again.
	 */
	public static String APKPATH = "/supertoys.apk";

	/**
	 * Width and height limits kept together as a 360 by 640 pair.
	 */
	public static final int IMAGE_SUPPORT_WIDTH = 360;
	public static final int IMAGE_SUPPORT_HEIGHT = 640;

	/**
	 * Counters shared across the app; as plain statics they start at zero again whenever the
	 * process restarts.
	 */
	public static int CART_COUNT = 0;
	public static int MSG_COUNT = 0;
	public static int DIS_COUNT = 0;

	/**
	 * Account figures are held as strings starting at "0" and are overwritten outside this class;
	 * nothing here parses them.
	 */
	public static String BALANCE = "0";
	public static String BALANCEFROZEN = "0";
	public static String BALANCETOTAL = "0";
	
	public static String DEPOSIT = "0";
	public static String UNBACKDEPOSIT = "0";
	public static String BACKDEPOSIT = "0";
	public static int DEPOSITSTATE = 0;
	public static String DEPOSITDESC = "";
	
	public static boolean BINDWX = false;
	public static boolean NEWHLPE = false;
	public static String INVITEURL = "";


	/**
	 * Request codes for activity results; each value is distinct, so result handlers can tell them
	 * apart.
	 */
	public static final int REQUEST_REFRESH = 9999;
	public static final int REQUEST_NICK = 9998;// 昵称
	public static final int REQUEST_ADDRESS_CHOOSE = 9997;// 选地址
	public static final int REQUEST_DISCOUNT_CHOOSE = 9996;// 选优惠券
	/**
	 * Paging: page numbers start at 1 and each page holds 15 items.
	 */
	public static final int PAGER_COUNT = 15; //单页数量
	
	public static final int PAGER_START = 1; //起始页
	
	public static boolean HOME_CHOOSE_INTRO = false;//首页首次选择玩具
	public static int CHOOSE_GOODS_TYPE = 0;//首次选择玩具状态
	public static int HOME_FLAG = 0;//首页位置

	/**
	 * Broadcast action names; senders and receivers both read the same constant, so a change here
	 * applies to both sides.
	 */
	public static final String HOME_ACTION = "HOME_ACTION";//刷新首页banner
	public static final String GOODS_ACTION = "GOODS_ACTION";//刷新商品选择标签
	public static final String POI_ACTION = "POI_ACTION";
	public static final String CART_ACTION = "CART_ACTION";
	public static final String ORDER_ACTION = "ORDER_ACTION";
	public static final String CARTCOUNT_ACTION = "CARTCOUNT_ACTION";//刷新购物车数量
	public static final String USERINFO_ACTION = "USERINFO_ACTION";//刷新我的信息数据
	public static final String EVALUATE_ACTION = "EVALUATE_ACTION";//刷新商品评论
	public static final String DISCOUNT_ACTION = "DISCOUNT_ACTION";//刷新优惠券
	public static final String DEPOSIT_ACTION = "DEPOSIT_ACTION";//刷新押金
	public static final String HOME_REFRESAH_ACTION = "HOME_REFRESAH_ACTION";//刷新首页
	public static final String PAY_ACTION = "PAY_ACTION";//刷新支付状态
	
	/**
	 * Keys for intent extras; unlike the action names above, these fields are not final.
	 */
	public static String INTENT_ID = "INTENT_ID";
	public static String INTENT_TYPE = "INTENT_TYPE";
	public static String INTENT_CONTENT= "INTENT_CONTENT";
	public static String INTENT_CLASS = "INTENT_CLASS";
	public static String INTENT_ARG = "INTENT_ARG";

	public static final int FREIGHT_DEFAULT = 2000;
	
	public final static int TIMER_SECONDS = 60;

	public static final String MESSAGE_RECEIVED_ACTION = "MESSAGE_RECEIVED_ACTION";// 新消息
	
	/**
	 * initDebug copies this flag into LogUtil, so changing it afterwards has no effect on logging
	 * until initDebug runs again.
	 */
	public static boolean DEBUGING=false;
	
	/**
	 * The base hosts come from the Java system properties supertoys.host and supertoys.hosts, and
	 * fall back to the given defaults when those are unset.
	 */
	public static String SERVICE_HOST_IP = System.getProperty("supertoys.host", "http://app.example:80");
	public static String SERVICE_HOST_IP_LANS = System.getProperty("supertoys.hosts", "https://app.example:8443/appsapi/");
	/**
	 * Derived URLs are concatenated once, in declaration order, when the class initializes;
	 * reassigning SERVICE_HOST_IP at run time leaves them pointing at the old host.
	 */
	public static String SERVICE_HOST_IP_LAN = SERVICE_HOST_IP+"/appapi/";
	public static String SERVICE_HOST_IP_LAN_IMG = SERVICE_HOST_IP;

	/**
	 * Endpoints use one of two bases: those on SERVICE_HOST_IP_LANS use the second host property,
	 * and those on SERVICE_HOST_IP_LAN use the first host plus "/appapi/".
	 */
	public static String OPINION = SERVICE_HOST_IP_LANS + "account/submitAdvice";
	public static String VERSION = SERVICE_HOST_IP_LAN+ "dynamic/versionCheck";
	public static String BANNERLIST = SERVICE_HOST_IP_LAN+"dynamic/homeBanner";//首页 banner
	public static String BANNER = SERVICE_HOST_IP_LAN+"home/banner";//首页 中间banner
	public static String CONFIRMWORD = SERVICE_HOST_IP_LAN+ "dynamic/getVerificationCode";

	public static String LOGIN = SERVICE_HOST_IP_LANS + "account/login";
	public static String LOGINOTHER = SERVICE_HOST_IP_LANS + "account/otherLogin";
	public static String LOGINOTHERCONFIRM = SERVICE_HOST_IP_LANS + "account/otherConfirm";
	public static String LOGINPASSWORD = SERVICE_HOST_IP_LANS+ "account/changePass";
	public static String TRADEPASSWORD = SERVICE_HOST_IP_LANS+ "account/changeTradePass";
	public static String REGISTER = SERVICE_HOST_IP_LANS + "account/register";
	public static String USERINFO = SERVICE_HOST_IP_LANS + "account/userInfo";
	public static String USERINFOMODIFY = SERVICE_HOST_IP_LANS + "account/editInfo";
	public static String USERINFOHEAD = SERVICE_HOST_IP_LANS + "account/editHeadImg";
	public static String BINDINGOTHER = SERVICE_HOST_IP_LANS + "account/otherBinding";

	public static String PRODUCTSEARCH = SERVICE_HOST_IP_LAN+ "goods/search";
	public static String PRODUCTLIST = SERVICE_HOST_IP_LAN+ "goods/slist2";
	public static String PRODUCTDETAIL = SERVICE_HOST_IP_LANS+ "goods/detail";
	public static String PRODUCTCOLLECT = SERVICE_HOST_IP_LANS+ "goods/collect";
	public static String PRODUCTADD2CART = SERVICE_HOST_IP_LANS+ "goods/add2ShoppingCart";
	public static String PRODUCTCOMMENTS= SERVICE_HOST_IP_LAN+ "goods/comments";
	public static String PRODUCTCOLLECTLIST = SERVICE_HOST_IP_LANS+ "goods/collectList";
	public static String CARTLIST = SERVICE_HOST_IP_LANS + "goods/shoppingCart";
	public static String CARTEDIT = SERVICE_HOST_IP_LANS+ "goods/editCartCount";
	public static String CARTDELETE = SERVICE_HOST_IP_LANS + "goods/editShoppingCart";

	public static String ADDRESSLIST = SERVICE_HOST_IP_LANS + "cusInfo/addressList";
	public static String ADDRESSEDIT = SERVICE_HOST_IP_LANS + "cusInfo/addressEdit";
	public static String ADDRESSDEFAULT = SERVICE_HOST_IP_LANS + "cusInfo/setAddressDefault";
	public static String ADDRESSDETAIL = SERVICE_HOST_IP_LANS + "cusInfo/addressDetail";
	public static String ADDRESSDELETE= SERVICE_HOST_IP_LANS + "cusInfo/addressRemove";

	public static String DISCOUNTLIST = SERVICE_HOST_IP_LANS + "money/couponList2";
	public static String DISCOUNTEX= SERVICE_HOST_IP_LANS + "money/couponExchange";
	public static String DISCOUNTUSE = SERVICE_HOST_IP_LANS + "money/chargeByCoupon";
	public static String CARDEX = SERVICE_HOST_IP_LANS + "money/cardExchange";

	public static String PAYPREVIEW = SERVICE_HOST_IP_LANS + "money/want2pay";
	public static String PAYDEPOSITE = SERVICE_HOST_IP_LANS + "order/go2pay";
	public static String PAYBALANCE = SERVICE_HOST_IP_LANS + "money/payByBalance";
	
	public static String BACKDEPOSITE = SERVICE_HOST_IP_LANS + "money/extractDeposit";
	public static String CANCLEDEPOSITE = SERVICE_HOST_IP_LANS + "money/cancelExtractDeposit";
	public static String CHECKDEPOSITE = SERVICE_HOST_IP_LANS + "money/canExtractDeposit";
	
	public static String ORDERPREVIEW = SERVICE_HOST_IP_LANS + "order/want2buy";
	public static String ORDERSUBMIT = SERVICE_HOST_IP_LANS + "order/submit";
	public static String ORDERLIST = SERVICE_HOST_IP_LANS + "order/list";
	public static String ORDERDETAIL = SERVICE_HOST_IP_LANS + "order/detail";
	public static String ORDERCANCEL = SERVICE_HOST_IP_LANS + "order/cancel";
	public static String ORDERDELETE = SERVICE_HOST_IP_LANS + "order/remove";
	public static String ORDERDISCOUNT = SERVICE_HOST_IP_LANS + "order/getCoupons";
	public static String ORDEREVALUATE = SERVICE_HOST_IP_LANS + "order/evaluate";
	public static String ORDEREDITTIME = SERVICE_HOST_IP_LANS + "order/editBookingTime";
	public static String ORDERLOGISTIC = SERVICE_HOST_IP_LANS + "order/logistics";
	public static String ORDERRENEW1 = SERVICE_HOST_IP_LANS + "order/getGoods";
	public static String ORDERRENEW2 = SERVICE_HOST_IP_LANS + "order/renewGoods";
	public static String ORDERBOOKINGTIME = SERVICE_HOST_IP_LANS + "order/getBookingTime";

	public static String MESSAGELIST = SERVICE_HOST_IP_LANS + "cusInfo/messageList";
	public static String MESSAGEREAD = SERVICE_HOST_IP_LANS + "cusInfo/messageReading";

	public static String BILLLIST = SERVICE_HOST_IP_LANS + "money/myBill";

	public static String COLLECT2CART = SERVICE_HOST_IP_LANS + "goods/collect2shoppingCart";

	public static String LOCATION = SERVICE_HOST_IP_LANS + "account/location";
	
	public static String PREFERLIST = SERVICE_HOST_IP_LAN + "goods/thList";
	
	public static String PLANLIST = SERVICE_HOST_IP_LANS + "home/plan";
	public static String PLANDETAIL = SERVICE_HOST_IP_LANS + "home/planDetail";

	// H5相关
	public static String toy_agree_register = SERVICE_HOST_IP_LAN + "static/userProtocol#register";// 注册协议
	public static String toy_agree_deposit = SERVICE_HOST_IP_LAN + "static/userProtocol#deposit";// 退押金协议
	public static String toy_agree_service = SERVICE_HOST_IP_LAN + "static/userProtocol#service";// 服务协议
	public static String toy_agree_recharge = SERVICE_HOST_IP_LAN + "static/userProtocol#recharge";// 充值协议

	public static String toy_agree_help = SERVICE_HOST_IP_LAN
			+ "static/helpCenter";// 帮助中心
	public static String toy_agree_vip = SERVICE_HOST_IP_LAN
			+ "static/memberCenter";// 玩具会员

	public static String toy_agree_party = SERVICE_HOST_IP_LAN
			+ "dynamic/party";// 玩伴聚会说明
	public static String toy_download_apk = SERVICE_HOST_IP_LAN
			+ "static/download";// 下载地址
	public static String toy_agree_about = SERVICE_HOST_IP_LAN
			+ "static/about";// 关于我们

	/**
	 * Overwrites the shared IMAGESAVEPATH before returning it, so later readers of the field see
	 * the cache-based path.
	 */
	public static String getSaveImageFolder(Context context) {
		IMAGESAVEPATH = context.getExternalCacheDir() + IMAGESAVEFOLDER;
		return IMAGESAVEPATH;
	}

	/**
	 * Works like getSaveImageFolder, but for the small-image path.
	 */
	public static String getSmallImageFolder(Context context) {
		IMAGELITTLEPATH = context.getExternalCacheDir() + IMAGELITTLEFOLDER;
		return IMAGELITTLEPATH;
	}

	/**
	 * Both folder fields must be set before APKPATH is joined to IMAGESAVEPATH; each directory is
	 * then created, parents included, if it does not exist yet.
	 */
	public static void initImagePath(Context context) {
		getSaveImageFolder(context);
		getSmallImageFolder(context);
		APKPATH =IMAGESAVEPATH + APKPATH;
		File saveFile = new File(IMAGESAVEPATH);
		if (!saveFile.exists()) {
			saveFile.mkdirs();
		}
		File smallFile = new File(IMAGELITTLEPATH);
		if (!smallFile.exists()) {
			smallFile.mkdirs();
		}
	}
	
	public static void initDebug(){
		LogUtil.setShowLogEnabled(DEBUGING);
	}
}
