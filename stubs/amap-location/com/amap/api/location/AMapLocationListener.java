// A stand-in for the AMap location client's listener: receives each answer of the stand-in AMapLocationClient.
package com.amap.api.location;

public interface AMapLocationListener {
	void onLocationChanged(AMapLocation location);
}
