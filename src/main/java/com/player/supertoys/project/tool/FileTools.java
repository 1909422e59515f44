/*
 * Reads a raw resource fully into memory and decodes it as UTF-8 text.
 */
package com.player.supertoys.project.tool;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件工具
 */
public class FileTools {

	/**
	 * 读取 raw 资源为 UTF-8 字符串，读取失败返回 ""
	 */
	public static String getString(Context context, int rawId) {
		InputStream in = null;
		try {
			in = context.getResources().openRawResource(rawId);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Reads in 4096-byte chunks until read returns -1, so resources of any length are
			// collected whole before decoding.
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return out.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, such as an unknown resource id or a read error, yields "" instead of
			// throwing.
			return "";
		} finally {
			// The stream is closed on both the success path and the failure path.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
