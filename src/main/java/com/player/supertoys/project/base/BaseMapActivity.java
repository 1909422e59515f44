/*
 * Base for map screens: initData starts repeated location updates through a single lazily built
 * client. Each successful fix is stored with SharedUtil and then passed to the optional listener.
 * deactivate pauses updates but keeps the client, and onDestroy releases it.
 */
package com.player.supertoys.project.base;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.player.supertoys.project.listener.IOnLocationListener;
import com.player.supertoys.project.util.LogUtil;
import com.player.supertoys.project.util.SharedUtil;

/**
 * 地图页基类：用高德定位客户端连续定位，每次成功的定位存入 SharedUtil，再交给 IOnLocationListener。
 */
public abstract class BaseMapActivity extends BaseActivity {

	private IOnLocationListener iOnLocationListener;
	/**
	 * Built on the first startLocation and cleared in onDestroy; null means no client exists yet.
	 */
	private AMapLocationClient locationClient;

	/**
	 * Left empty so subclasses set up their own views.
	 */
	@Override
	public void initView() {
	}

	@Override
	public void initData() {
		startLocation();
	}

	public void setiOnLocationListener(IOnLocationListener iOnLocationListener) {
		this.iOnLocationListener = iOnLocationListener;
	}

	/** 开始定位，结果异步返回 */
	public void startLocation() {
		// The client and its options are built only once; later calls restart updates on the same
		// client, for example after deactivate.
		if (locationClient == null) {
			locationClient = new AMapLocationClient(getApplicationContext());
			AMapLocationClientOption option = new AMapLocationClientOption();
			option.setNeedAddress(true);// 需要城市、城市代码等地址信息
			option.setInterval(2000);// 定位间隔，毫秒
			locationClient.setLocationOption(option);
			locationClient.setLocationListener(locationListener);
		}
		locationClient.startLocation();
	}

	private AMapLocationListener locationListener = new AMapLocationListener() {
		@Override
		public void onLocationChanged(AMapLocation location) {
			// A non-zero error code is only logged: nothing is saved and the listener is not
			// called.
			if (location.getErrorCode() != 0) {
				LogUtil.e("定位失败 errorCode= " + location.getErrorCode() + " errorInfo= " + location.getErrorInfo());
				return;
			}
			// Latitude and longitude are stored as strings, together with the address, city,
			// district, street and city code from the same fix.
			SharedUtil.saveLocation(BaseMapActivity.this, "" + location.getLatitude(), "" + location.getLongitude(),
					location.getAddress(), location.getCity(), location.getDistrict(),
					location.getStreet(), location.getCityCode());
			if (iOnLocationListener != null) {
				iOnLocationListener.location(location);
			}
		}
	};

	/** 停止定位（LocationSource） */
	public void deactivate() {
		if (locationClient != null) {
			locationClient.stopLocation();
		}
	}

	@Override
	protected void onDestroy() {
		if (locationClient != null) {
			locationClient.onDestroy();
			// Clearing the field lets a later startLocation build a fresh client instead of
			// reusing the destroyed one.
			locationClient = null;
		}
		super.onDestroy();
	}
}
