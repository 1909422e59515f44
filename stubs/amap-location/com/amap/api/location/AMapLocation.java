// A stand-in for the AMap location client's answer: a position (android.location.Location) with an error code
// (0 for a fix) and, when asked for, the address parts. Filled by the stand-in AMapLocationClient.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
	public static final int ERROR_CODE_FAILURE_LOCATION = 6;

	int errorCode;
	String errorInfo = "success";
	String cityCode;
	String city;
	String district;
	String street;
	String address;

	AMapLocation(String provider) {
		super(provider);
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorInfo() {
		return errorInfo;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getStreet() {
		return street;
	}

	public String getAddress() {
		return address;
	}
}
