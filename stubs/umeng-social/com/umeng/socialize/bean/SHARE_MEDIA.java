// A stand-in for the social SDK's platform list (share and third-party sign-in); no platform is reachable here.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA, TENCENT
}
