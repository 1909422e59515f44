package com.player.supertoys.project.base;

import android.os.Handler;

import com.amap.api.location.AMapLocation;
import com.player.supertoys.project.listener.IOnLocationListener;
import com.player.supertoys.project.util.SharedUtil;

/**
 * 地图页基类：定位并把位置存入 SharedUtil，再交给 IOnLocationListener。
 * 此处没有定位设备，定位报告一个固定的默认位置。
 */
public abstract class BaseMapActivity extends BaseActivity {

	// 默认位置
	public static final double DEFAULT_LAT = 39.9165;
	public static final double DEFAULT_LNG = 116.4610;
	public static final String DEFAULT_CITY = "北京市";
	public static final String DEFAULT_DISTRICT = "朝阳区";
	public static final String DEFAULT_STREET = "光华路";
	public static final String DEFAULT_CITY_CODE = "010";

	private IOnLocationListener iOnLocationListener;
	private Handler locationHandler = new Handler();
	private boolean locating = false;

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
		locating = true;
		locationHandler.post(new Runnable() {
			@Override
			public void run() {
				if (!locating) {
					return;
				}
				AMapLocation location = new AMapLocation("default");
				location.setLatitude(DEFAULT_LAT);
				location.setLongitude(DEFAULT_LNG);
				location.setCity(DEFAULT_CITY);
				location.setDistrict(DEFAULT_DISTRICT);
				location.setStreet(DEFAULT_STREET);
				location.setCityCode(DEFAULT_CITY_CODE);
				location.setAddress(DEFAULT_CITY + DEFAULT_DISTRICT + DEFAULT_STREET);
				onLocationChanged(location);
			}
		});
	}

	private void onLocationChanged(AMapLocation location) {
		SharedUtil.saveLocation(this, "" + location.getLatitude(), "" + location.getLongitude(),
				location.getAddress(), location.getCity(), location.getDistrict(),
				location.getStreet(), location.getCityCode());
		if (iOnLocationListener != null) {
			iOnLocationListener.location(location);
		}
	}

	/** 停止定位（LocationSource） */
	public void deactivate() {
		locating = false;
		locationHandler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onDestroy() {
		deactivate();
		super.onDestroy();
	}
}
