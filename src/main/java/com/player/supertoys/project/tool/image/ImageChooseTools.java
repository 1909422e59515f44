/*
 * Starts camera, gallery and crop activities for choosing an avatar, each with its own request
 * code for the caller's onActivityResult to match. The camera writes to a file whose Uri is kept
 * in this instance, so the same instance must call doTakePhoto and later getTakeUri. The crop
 * request asks for a square 300x300 output. With return-data set, getCropBitmap reads the bitmap
 * from the result, and saveJPGE_After writes a bitmap to a file path.
 */
package com.player.supertoys.project.tool.image;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.player.supertoys.project.util.BaseConstant;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 头像选择：拍照(116)、相册(117)、裁剪(118)
 */
public class ImageChooseTools {

	public static final int REQUEST_TAKE = 116;
	public static final int REQUEST_GALLERY = 117;
	public static final int REQUEST_CROP = 118;

	private Uri takeUri;// 拍照保存的位置

	/** 拍照 */
	public void doTakePhoto(Activity activity) {
		try {
			File folder = new File(BaseConstant.getSaveImageFolder(activity));
			if (!folder.exists()) {
				folder.mkdirs();
			}
			// A timestamp in the name keeps earlier photos from being overwritten.
			takeUri = Uri.fromFile(new File(folder, "take_" + System.currentTimeMillis() + ".jpg"));
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, takeUri);
			activity.startActivityForResult(intent, REQUEST_TAKE);
		} catch (Exception e) {
			// Failures, such as no app handling the capture intent, are only logged; no activity
			// starts, so no result comes back.
			e.printStackTrace();
		}
	}

	/** 相册 */
	public static void doGalleryPhoto(Activity activity) {
		try {
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setType("image/*");
			activity.startActivityForResult(intent, REQUEST_GALLERY);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 裁剪，returnData 为 true 时裁剪结果以 Bitmap 放在返回的 "data" 中 */
	public void doCropPhoto(Activity activity, Uri uri, boolean returnData) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// aspectX and aspectY of 1 force a square crop, and outputX and outputY scale the result
		// to 300 by 300 pixels.
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", returnData);
		activity.startActivityForResult(intent, REQUEST_CROP);
	}

	public Uri getTakeUri() {
		return takeUri;
	}

	public Uri getGalleryUri(Activity activity, Intent data) {
		// Returns the content Uri chosen in the gallery result; activity is not used.
		return data.getData();
	}

	public static Bitmap getCropBitmap(Intent data) {
		return data.getParcelableExtra("data");
	}

	/** 保存为 JPG，成功返回 true */
	public static boolean saveJPGE_After(Bitmap bitmap, int quality, String path) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(path);
			// Returns compress's own success flag. quality is the JPEG quality on the 0 to 100
			// scale.
			return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			// The stream is closed whether compress succeeded, failed or threw.
			try {
				if (out != null) {
					out.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
