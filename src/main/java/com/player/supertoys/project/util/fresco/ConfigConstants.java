/*
 * Builds one Fresco ImagePipelineConfig on first request and reuses it, with a bitmap memory cache
 * capped at a quarter of the maximum heap and separate disk caches for small images and full
 * images. Static helpers then assemble the pieces used when loading an image: a request resized to
 * the view, a controller wired to that view, a drawee hierarchy, decode options and rounding. The
 * hierarchy reads the shared placeholder and failure drawables, which stay null until
 * init(Resources) has run. The cache directories are only known after getImagePipelineConfig has
 * been called with a Context, because it replaces the default directory names before building the
 * caches.
 */
package com.player.supertoys.project.util.fresco;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Supplier;
import com.facebook.common.util.ByteConstants;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.interfaces.SimpleDraweeControllerBuilder;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.player.supertoys.project.R;
import com.player.supertoys.project.util.BaseConstant;

import java.io.File;

public class ConfigConstants {

    /**
     * Maximum heap in bytes, narrowed to int; for example, a 256 MB heap gives 268435456.
     */
    private static final int MAX_HEAP_SIZE = (int) Runtime.getRuntime().maxMemory();
    /**
     * A quarter of the heap, so a 256 MB heap allows 64 MB of decoded bitmaps in memory.
     */
    public static final int MAX_MEMORY_CACHE_SIZE = MAX_HEAP_SIZE / 4;
    /**
     * 小缓存 正常
     */
    public static final int MAX_SMALL_DISK_CACHE_SIZE = 20 * ByteConstants.MB; // 20MB
    /**
     * 小缓存降低
     */
    public static final int MAX_SMALL_DISK_LOW_CACHE_SIZE = 10 * ByteConstants.MB;//10 MB
    /**
     * 小缓存很低
     */
    public static final int MAX_SMALL_DISK_VERYLOW_CACHE_SIZE = 5 * ByteConstants.MB; // 5MB

    /**
     * 大缓存 正常
     */
    public static final int MAX_DISK_CACHE_SIZE = 50 * ByteConstants.MB; // 50MB
    /**
     * 大缓存 降低
     */
    public static final int MAX_DISK_CACHE_LOW_SIZE = 30 * ByteConstants.MB; // 30 MB
    /**
     * 大缓存 很低
     */
    public static final int MAX_DISK_CACHE_VERYLOW_SIZE = 10 * ByteConstants.MB; // 10 MB

    /**
     * Built once by getImagePipelineConfig and returned unchanged afterwards; null until then.
     */
    private static ImagePipelineConfig sImagePipelineConfig;
    /**
     * Read by getGenericDraweeHierarchy and filled only by init, so hierarchies built before init
     * get null placeholder and failure images.
     */
    public static  Drawable sPlaceholderDrawable;
    public static  Drawable sErrorDrawable;
    /**
     * Default directory names, overwritten from BaseConstant on the first getImagePipelineConfig
     * call before configureCaches reads them.
     */
    private static  String IMAGE_PIPELINE_SMALL_CACHE_DIR = "imagepipeline_cache";
    private static  String IMAGE_PIPELINE_CACHE_DIR = "imagepipeline_cache";

    private ConfigConstants() {
    }

    /**
     * Lazily builds the config in a fixed order: path setup, then the directory fields, then the
     * caches, because configureCaches reads those fields. Later calls ignore the context and
     * return the first instance.
     */
    public static ImagePipelineConfig getImagePipelineConfig(Context context) {
        if (sImagePipelineConfig == null) {
            BaseConstant.initImagePath(context);
            IMAGE_PIPELINE_SMALL_CACHE_DIR = BaseConstant.IMAGELITTLEFOLDER;
            IMAGE_PIPELINE_CACHE_DIR = BaseConstant.IMAGESAVEPATH;
            sImagePipelineConfig = configureCaches(context);
        }
        return sImagePipelineConfig;
    }

    /**
     * Each disk cache builder sets a base path twice, and the later setBaseDirectoryPath is the
     * one kept. The small-image cache therefore lives under IMAGE_PIPELINE_SMALL_CACHE_DIR and the
     * main cache under IMAGE_PIPELINE_CACHE_DIR, each in a subfolder named BaseConstant.CACHENAME.
     */
    private static ImagePipelineConfig configureCaches(final Context context) {
        // The byte caps use the quarter-heap size, while the count and per-image limits are
        // Integer.MAX_VALUE, so only total bytes limit this cache.
        final MemoryCacheParams bitmapCacheParams = new MemoryCacheParams(
                MAX_MEMORY_CACHE_SIZE, // 内存缓存中总图片的最大大小,以字节为单位。
                Integer.MAX_VALUE, // 内存缓存中图片的最大数量。
                MAX_MEMORY_CACHE_SIZE, // 内存缓存中准备清除的总图片的最大大小,以字节为单位。
                Integer.MAX_VALUE, // 内存缓存中准备清除的图片的最大数量。
                Integer.MAX_VALUE); // 内存缓存中单个图片的最大大小。

        // Returns the same params object on every call, so the limits never change while the app
        // runs.
        Supplier<MemoryCacheParams> mSupplierMemoryCacheParams = new Supplier<MemoryCacheParams>() {
            @Override
            public MemoryCacheParams get() {
                return bitmapCacheParams;
            }
        };

        // 小图片
        DiskCacheConfig diskSmallCacheConfig = DiskCacheConfig.newBuilder()
                .setBaseDirectoryPath(context.getApplicationContext().getCacheDir())
                .setBaseDirectoryName(BaseConstant.CACHENAME)
                .setBaseDirectoryPath(new File(IMAGE_PIPELINE_SMALL_CACHE_DIR))
                .setMaxCacheSize(MAX_DISK_CACHE_SIZE)//设置硬盘的最大缓存容许(字节单位)
                .setMaxCacheSizeOnLowDiskSpace(MAX_SMALL_DISK_LOW_CACHE_SIZE)
                .setMaxCacheSizeOnVeryLowDiskSpace(MAX_SMALL_DISK_VERYLOW_CACHE_SIZE)
                .build();

        // 原图 存放位置
        DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder()
                .setBaseDirectoryPath(Environment.getExternalStorageDirectory().getAbsoluteFile())
                .setBaseDirectoryName(BaseConstant.CACHENAME)
                .setBaseDirectoryPath(new File(IMAGE_PIPELINE_CACHE_DIR))
                .setMaxCacheSize(MAX_DISK_CACHE_SIZE)//设置硬盘的最大缓存容许(字节单位)
                .setMaxCacheSizeOnLowDiskSpace(MAX_DISK_CACHE_LOW_SIZE)
                .setMaxCacheSizeOnVeryLowDiskSpace(MAX_DISK_CACHE_VERYLOW_SIZE)
                .build();

        // Registers the memory supplier and both disk configs; images Fresco treats as small go to
        // the small-image cache, the rest to the main cache.
        ImagePipelineConfig.Builder configBuilder =
                ImagePipelineConfig.newBuilder(context)
                        .setBitmapMemoryCacheParamsSupplier(mSupplierMemoryCacheParams)
                        .setMainDiskCacheConfig(diskCacheConfig)
                        .setSmallImageDiskCacheConfig(diskSmallCacheConfig);

        return configBuilder.build();

    }

    /**
     * Rounds all four corners with a 7 pixel radius.
     */
    public static RoundingParams getRoundingParams() {
        return RoundingParams.fromCornersRadius(7.0F);
    }

    /**
     * Each call makes a new hierarchy with failure and placeholder images from the shared
     * drawables, a default progress bar, and circular cropping rather than the corner radius from
     * getRoundingParams.
     */
    public static GenericDraweeHierarchy getGenericDraweeHierarchy(Context context) {
//        根据业务需求，构建一个自定义的GenericDraweeHierarchy
        return new GenericDraweeHierarchyBuilder(context.getResources())
                .setFailureImage(sErrorDrawable)
                .setPlaceholderImage(sPlaceholderDrawable)
                .setProgressBarImage(new ProgressBarDrawable())
                .setRoundingParams(RoundingParams.asCircle())
                .build();
    }

    /**
     * Sets URI, caller context and the previous controller on the given builder and returns that
     * same builder unbuilt, so the caller still calls build. Passing the old controller lets
     * Fresco reuse it rather than allocating a new one.
     */
    public static  SimpleDraweeControllerBuilder getSimpleDraweeControllerBuilder(SimpleDraweeControllerBuilder sdcb, Uri uri,
                                                                                   Object callerContext, DraweeController draweeController) {

        return sdcb.setUri(uri).setCallerContext(callerContext)
                .setOldController(draweeController);
    }

    /**
     * For animated images, the last frame is used as the preview shown before playback.
     */
    public static ImageDecodeOptions getImageDecodeOptions() {
        return ImageDecodeOptions.newBuilder()
                .setUseLastFrameForPreview(true)
                .build();

    }

    /**
     * Reads the view's layout params, so they must already be set. Width and height are passed as
     * given, so MATCH_PARENT or WRAP_CONTENT would pass negative constants. FULL_FETCH lets the
     * request go all the way to the network.
     */
    public static ImageRequest getImageRequest(InstrumentedDraweeView draweeView,String uri) {
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(uri))
                .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                .setResizeOptions(new ResizeOptions(draweeView.getLayoutParams().width, draweeView.getLayoutParams().height))
                .build();

        return imageRequest;
    }

    /**
     * Pairs with getImageRequest. The controller autoplays animations, reports to the view's own
     * listener, reuses the view's current controller and lets a failed load retry on tap.
     */
    public static DraweeController getDraweeController(ImageRequest imageRequest,InstrumentedDraweeView draweeView) {
        DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setControllerListener(draweeView.getListener())
                .setImageRequest(imageRequest)
                .setOldController(draweeView.getController())
                .setTapToRetryEnabled(true).build();

        return draweeController;
    }

    /**
     * Loads both drawables from the same resource, each only while still null, so later calls keep
     * the first instances.
     */
    public static void init(Resources resources) {
        if (sPlaceholderDrawable == null) {
            sPlaceholderDrawable = resources.getDrawable(R.drawable.toy_loading);
        }
        if (sErrorDrawable == null) {
            sErrorDrawable = resources.getDrawable(R.drawable.toy_loading);
        }
    }

}
