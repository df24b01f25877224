/*
 * A process-wide singleton that starts each download with its own ImageSaver and keeps every
 * Download in memory with its state: loading, done or failed. Each start and each finish calls the
 * changed listener, so a screen that lists getDownloads can refresh. This class only ever adds to
 * the list.
 */
package solrano.object.download;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import solrano.base.config.BaseKey;
import solrano.base.config.BasePath;
import solrano.base.utils.FileUtil;
import solrano.base.utils.ImageSaver;
import solrano.base.utils.OnFinishedListener;

/**
 * Downloads files into the download save path and keeps each download with its state.
 */
public class DownloadManager {
	private static DownloadManager sInstance;
	private final List<Download> mDownloads = new ArrayList<Download>();
	private Class<?> mManagerAct;
	private OnFinishedListener mChangedListener;

	/**
	 * Synchronized so that two threads can't create two instances.
	 */
	public static synchronized DownloadManager getInstance() {
		if (sInstance == null) sInstance = new DownloadManager();
		return sInstance;
	}

	/**
	 * @return the download save path setting, by default a folder on external storage
	 */
	public static String getSavePath(Context context) {
		// A saved preference overrides the default folder.
		return PreferenceManager.getDefaultSharedPreferences(context).getString(BaseKey.KEY_DOWNLOAD_SAVE_PATH_PREFERENCE,
				BasePath.getExistPath("download/"));
	}

	/**
	 * Saves url as name, with the URL's suffix, into the download save path.
	 */
	public void download(Context context, String url, String name) {
		String dir = getSavePath(context);
		FileUtil.openOrCreatDir(dir);
		String suffix = FileUtil.getSuffix(url);
		// The path is dir, then name, then a dot and the suffix. For example, name book with
		// suffix txt gives dir + "book.txt"; with no suffix the name stands alone. The name is
		// joined to dir directly, with no separator added.
		final Download download = new Download(name, dir + name + (suffix == null ? "" : "." + suffix));
		// Added before the saver starts, so the entry is listed as loading at once.
		mDownloads.add(download);
		ImageSaver saver = new ImageSaver(context, new String[] {url}, new String[] {download.mPath});
		saver.setOnLoadedListener(new ImageSaver.LoadedListener() {
			@Override
			public void call(int position, String url, String filePath, boolean isWellDone) {
				// Only the state changes; the entry stays in the list whether the download worked
				// or failed.
				download.mState = isWellDone ? Download.STATE_DONE : Download.STATE_FAILED;
				if (mChangedListener != null) mChangedListener.finish();
			}
		});
		saver.start();
		// This call reports the new loading entry; the callback above reports its end.
		if (mChangedListener != null) mChangedListener.finish();
	}

	public List<Download> getDownloads() {
		return mDownloads;
	}

	/**
	 * Heard on the main thread when a download starts or ends.
	 */
	public void setOnChangedListener(OnFinishedListener listener) {
		mChangedListener = listener;
	}

	/**
	 * Stores a screen class for callers; nothing in this class uses it.
	 */
	public void setManagerAct(Class<?> managerAct) {
		mManagerAct = managerAct;
	}

	public Class<?> getManagerAct() {
		return mManagerAct;
	}

	public static class Download {
		/**
		 * mState stays loading until the saver calls back, then becomes done or failed.
		 */
		public static final int STATE_LOADING = 0;
		public static final int STATE_DONE = 1;
		public static final int STATE_FAILED = 2;
		public final String mName;
		public final String mPath;
		public int mState = STATE_LOADING;

		Download(String name, String path) {
			mName = name;
			mPath = path;
		}
	}
}
