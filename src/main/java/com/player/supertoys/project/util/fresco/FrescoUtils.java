/*
 * Loads images into InstrumentedDraweeView through Fresco. Each overload builds an ImageRequest,
 * with resize options when a positive size is known, and then installs a controller from
 * ConfigConstants.getDraweeController built from that request and the view.
 */
package com.player.supertoys.project.util.fresco;

import android.net.Uri;
import android.view.ViewGroup;

import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.player.supertoys.project.util.StringUtils;

/**
 * Fresco 显示图片
 */
public class FrescoUtils {

    /**
     * 按控件布局尺寸解码（布局宽高为具体值时），否则原图解码
     */
    public static void displayImage(InstrumentedDraweeView draweeView, String url) {
        ImageRequest imageRequest;
        ViewGroup.LayoutParams params = draweeView.getLayoutParams();
        // MATCH_PARENT and WRAP_CONTENT are negative constants, so only fixed positive layout
        // sizes take the resized path. An empty URL or missing params fall back to a plain
        // request.
        if (!StringUtils.isEmpty(url) && params != null && params.width > 0 && params.height > 0) {
            imageRequest = ConfigConstants.getImageRequest(draweeView, url);
        } else {
            imageRequest = ImageRequest.fromUri(url);
        }
        draweeView.setController(ConfigConstants.getDraweeController(imageRequest, draweeView));
    }

    /**
     * 按给定宽高（px）解码
     */
    public static void displayImage(InstrumentedDraweeView draweeView, String url, int width, int height) {
        ImageRequest imageRequest;
        if (!StringUtils.isEmpty(url) && width > 0 && height > 0) {
            // ResizeOptions has Fresco decode the image at a size near width by height instead of
            // its full resolution.
            imageRequest = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(url))
                    .setResizeOptions(new ResizeOptions(width, height))
                    .build();
        } else {
            imageRequest = ImageRequest.fromUri(url);
        }
        draweeView.setController(ConfigConstants.getDraweeController(imageRequest, draweeView));
    }
}
