/*
 * Runs process-wide setup once at application start: debug settings, then the Fresco image
 * pipeline, then the constants that need resources.
 */
package com.player.supertoys.project.base;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.player.supertoys.project.util.BaseConstant;
import com.player.supertoys.project.util.fresco.ConfigConstants;

/**
 * 应用入口：进程启动时只执行一次的初始化
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        BaseConstant.initDebug();
        // getImagePipelineConfig 第一次调用时会执行 BaseConstant.initImagePath，这里不再单独调用，
        // 否则 APKPATH 会被重复加前缀
        Fresco.initialize(this, ConfigConstants.getImagePipelineConfig(this));
        // Resource-dependent constants are loaded last, from this application's resources.
        ConfigConstants.init(getResources());
    }
}
