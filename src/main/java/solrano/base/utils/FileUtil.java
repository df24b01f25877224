package solrano.base.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.solrano.ads.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class FileUtil {
	public static final String[] gImageSuffix = {"jpg", "jpeg", "png", "gif", "bmp"};
	public static final String[] gWebTextSuffix = {"txt", "htm", "html", "xml"};
	public static final String[] gPackageSuffix = {"zip", "rar", "7z", "tar", "gz"};
	public static final String[] gVideoSuffix = {"mp4", "3gp", "avi", "rmvb", "mkv"};
	public static final String[] gAudioSuffix = {"mp3", "wav", "ogg", "amr", "aac"};
	/** Icons by type: 0 folder, 1 other, 2 text, 3 package, 4 video, 5 audio, 6 image, 7 apk */
	private static final int[] TYPE_ICONS = {R.drawable.file_folder, R.drawable.file_other, R.drawable.file_text,
			R.drawable.file_package, R.drawable.file_video, R.drawable.file_audio, R.drawable.file_image, R.drawable.file_apk};

	public static String ToString(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		copyStream(in, out);
		return out.toString("UTF-8");
	}

	public static InputStream ToStream(String text) {
		return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * @return the bytes copied
	 */
	public static long copyStream(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		long sum = 0;
		for (int n; (n = in.read(buffer)) > 0; sum += n) {
			out.write(buffer, 0, n);
		}
		return sum;
	}

	/**
	 * @return the suffix of the last path part, without the dot; null when there is none
	 */
	public static String getSuffix(String name) {
		if (name == null) return null;
		int dot = name.lastIndexOf('.');
		return dot > name.lastIndexOf('/') && dot < name.length() - 1 ? name.substring(dot + 1) : null;
	}

	public static boolean isWithSuffix(String name, String[] suffixes) {
		String suffix = getSuffix(name);
		for (String s : suffixes) {
			if (s.equalsIgnoreCase(suffix)) return true;
		}
		return false;
	}

	public static Drawable getTypeIcon(Context context, int type) {
		return context.getResources().getDrawable(TYPE_ICONS[type]);
	}

	public static boolean openOrCreatDir(String path) {
		File dir = new File(path);
		return dir.isDirectory() || dir.mkdirs();
	}

	/**
	 * @return the bytes copied into destDir/name, -1 on failure
	 */
	public static long copyFile(File src, File destDir, String name) {
		try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(new File(destDir, name))) {
			return copyStream(in, out);
		} catch (IOException e) {
			return -1;
		}
	}

	/**
	 * Leaves the file there and empty.
	 */
	public static void creatEmptyFile(File file) {
		try {
			new FileOutputStream(file).close();
		} catch (IOException e) {
			CMessage.Show("creatEmptyFile: " + e);
		}
	}
}
