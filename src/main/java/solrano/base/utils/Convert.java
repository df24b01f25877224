package solrano.base.utils;

import java.util.Locale;

public class Convert {

	/**
	 * @return the size with its unit, such as "512B", "12.3KB" or "4.0MB"
	 */
	public static String byteToFitFormat(int size) {
		if (size < 1024) return size + "B";
		if (size < 1024 * 1024) return String.format(Locale.US, "%.1fKB", size / 1024f);
		return String.format(Locale.US, "%.1fMB", size / (1024f * 1024f));
	}

	/**
	 * @return a file name that stands for this URL alone
	 */
	public static String urlToFileName(String url) {
		return Http.encodeUrl(url);
	}
}
