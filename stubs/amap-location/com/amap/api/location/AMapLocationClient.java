// A stand-in for the AMap location client and the location device behind it (there is no device here). It reports
// the place that the system property "supertoys.location" gives, seven comma-separated fields:
//   latitude,longitude,city code,city,district,street,address
//   e.g. 31.2330,121.5060,021,上海市,浦东新区,滨江大道,上海市浦东新区滨江大道
// (the last five only when the option asks for the address). Without the property every answer is a failure,
// error code 6. Started, it answers at once and then every interval of the option, on the main thread, until it
// is stopped.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
	public static final String LOCATION_PROPERTY = "supertoys.location";

	private final Handler handler = new Handler(Looper.getMainLooper());
	private AMapLocationClientOption option = new AMapLocationClientOption();
	private AMapLocationListener listener;

	private final Runnable answer = new Runnable() {
		@Override
		public void run() {
			if (listener != null) {
				listener.onLocationChanged(locate());
			}
			handler.postDelayed(this, option.interval);
		}
	};

	/**
	 * The context is ignored here; the SDK's client uses it to reach location services.
	 */
	public AMapLocationClient(Context context) {
	}

	public void setLocationOption(AMapLocationClientOption option) {
		this.option = option;
	}

	public void setLocationListener(AMapLocationListener listener) {
		this.listener = listener;
	}

	public void startLocation() {
		handler.removeCallbacks(answer);
		handler.post(answer);
	}

	public void stopLocation() {
		handler.removeCallbacks(answer);
	}

	public void onDestroy() {
		stopLocation();
		listener = null;
	}

	private AMapLocation locate() {
		AMapLocation location = new AMapLocation("supertoys");
		String setting = System.getProperty(LOCATION_PROPERTY);
		if (setting == null || setting.length() == 0) {
			location.errorCode = AMapLocation.ERROR_CODE_FAILURE_LOCATION;
			location.errorInfo = "no location device: " + LOCATION_PROPERTY + " is not set";
			return location;
		}
		String[] f = setting.split(",", 7);
		location.setLatitude(Double.parseDouble(f[0]));
		location.setLongitude(Double.parseDouble(f[1]));
		if (option.needAddress) {
			location.cityCode = f[2];
			location.city = f[3];
			location.district = f[4];
			location.street = f[5];
			location.address = f[6];
		}
		return location;
	}
}
