// A stand-in for the AMap location client's option: whether the address is wanted, and the interval in
// milliseconds between answers. Read by the stand-in AMapLocationClient.
package com.amap.api.location;

public class AMapLocationClientOption {
	boolean needAddress = true;
	long interval = 2000;

	public AMapLocationClientOption setNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
		return this;
	}

	public AMapLocationClientOption setInterval(long interval) {
		this.interval = interval;
		return this;
	}
}
