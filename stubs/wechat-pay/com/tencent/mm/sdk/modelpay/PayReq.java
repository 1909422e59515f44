// A stand-in for the chat app's payment request: the fields the app fills.
package com.tencent.mm.sdk.modelpay;

public class PayReq {
	public String appId;
	public String partnerId;
	public String prepayId;
	public String packageValue;
	public String nonceStr;
	public String timeStamp;
	public String sign;
}
