/*
 * A SimpleDraweeView that builds a ControllerListener in each of its constructors and exposes it
 * through getListener. The listener logs the controller id when the final image is set and logs
 * the id with the throwable when loading fails.
 */
package com.player.supertoys.project.util.fresco;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.player.supertoys.project.util.LogUtil;

/**
 * 带加载监听的 SimpleDraweeView，监听由 ConfigConstants.getDraweeController 挂到控制器上
 */
public class InstrumentedDraweeView extends SimpleDraweeView {

    private ControllerListener<ImageInfo> mListener;

    public InstrumentedDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
        // Each constructor calls init, so the listener exists whichever constructor creates the
        // view, including inflation from XML.
        init();
    }

    public InstrumentedDraweeView(Context context) {
        super(context);
        init();
    }

    public InstrumentedDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InstrumentedDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // BaseControllerListener gives empty defaults for every callback, so only the two logging
        // callbacks are overridden.
        mListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                LogUtil.e("image loaded: " + id);
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                LogUtil.e("image failed: " + id + " " + throwable);
            }
        };
    }

    /**
     * Returns the same listener object on every call. It only logs and does not change the view.
     */
    public ControllerListener<ImageInfo> getListener() {
        return mListener;
    }
}
