package com.solrano.bll;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import solrano.base.utils.FileUtil;

public class BllBookInfo {

	/**
	 * Asks Android to open the book with the MIME type of its suffix.
	 */
	public static void analysisAndExecute(Context context, String path) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(path)), getMimeType(path));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	private static String getMimeType(String path) {
		if (FileUtil.isWithSuffix(path, FileUtil.gWebTextSuffix)) return "text/plain";
		if (FileUtil.isWithSuffix(path, FileUtil.gImageSuffix)) return "image/*";
		if (FileUtil.isWithSuffix(path, FileUtil.gVideoSuffix)) return "video/*";
		if (FileUtil.isWithSuffix(path, FileUtil.gAudioSuffix)) return "audio/*";
		if (FileUtil.isWithSuffix(path, FileUtil.gPackageSuffix)) return "application/zip";
		if (path.toLowerCase().endsWith(".apk")) return "application/vnd.android.package-archive";
		return "*/*";
	}
}
