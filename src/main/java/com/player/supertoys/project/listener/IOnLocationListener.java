/*
 * Single callback that hands over an AMapLocation result from the AMap location library.
 */
package com.player.supertoys.project.listener;

import com.amap.api.location.AMapLocation;

public interface IOnLocationListener {
    void location(AMapLocation location);
}
