package solrano.base.config;

import android.os.Environment;

import java.io.File;

public class BasePath {

	/**
	 * @param sub folder under the app's folder on external storage, such as "imgGalCache/"
	 * @return the folder's path, created when missing, ending with "/"
	 */
	public static String getExistPath(String sub) {
		File dir = new File(Environment.getExternalStorageDirectory(), "solrano/" + sub);
		dir.mkdirs();
		return dir.getAbsolutePath() + "/";
	}
}
