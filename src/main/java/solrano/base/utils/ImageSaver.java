package solrano.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads each non-null URL to the path at its index, in order, on a background thread.
 */
public class ImageSaver {

	public interface LoadedListener {
		/** Called on the main thread after each URL, with whether its file is there. */
		void call(int position, String url, String filePath, boolean isWellDone);
	}

	private final String[] mUrls;
	private final String[] mPaths;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private LoadedListener mListener;
	private boolean mIsCreadNail = false;
	private volatile boolean mIsLetGo = false;
	private volatile boolean mIsRunning = false;

	public ImageSaver(Context context, String[] urls, String[] paths) {
		mUrls = urls;
		mPaths = paths;
	}

	public void setOnLoadedListener(LoadedListener listener) {
		mListener = listener;
	}

	/**
	 * With true, each image also gets path+".s" and path+".m", smaller copies.
	 */
	public void setCreadNail(boolean isCreadNail) {
		mIsCreadNail = isCreadNail;
	}

	public void start() {
		mIsLetGo = true;
		mIsRunning = true;
		new Thread() {
			@Override
			public void run() {
				// stop() is heard between files, so the current one is finished first.
				for (int i = 0; i < mUrls.length && mIsLetGo; i++) {
					if (mUrls[i] == null) continue;
					final int position = i;
					final boolean isWellDone = new File(mPaths[i]).exists() || save(mUrls[i], mPaths[i]);
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							if (mListener != null) mListener.call(position, mUrls[position], mPaths[position], isWellDone);
						}
					});
				}
				mIsRunning = false;
			}
		}.start();
	}

	public void stop() {
		mIsLetGo = false;
	}

	public boolean isLetGo() {
		return mIsLetGo;
	}

	public boolean isRunning() {
		return mIsRunning;
	}

	private boolean save(String url, String path) {
		File file = new File(path);
		try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
			FileUtil.copyStream(in, out);
		} catch (Exception e) {
			// A failed download leaves no file.
			file.delete();
			return false;
		}
		if (mIsCreadNail) {
			saveNail(path, ".s", 60, 100);
			saveNail(path, ".m", 120, 200);
		}
		return true;
	}

	private void saveNail(String path, String suffix, int width, int height) {
		Bitmap bitmap = PicUtil.getThumbnailBitmap(path, width, height);
		if (bitmap == null) return;
		float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
		if (scale < 1) {
			bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
		}
		try (OutputStream out = new FileOutputStream(path + suffix)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
		} catch (Exception e) {
			CMessage.Show("saveNail: " + e);
		}
	}
}
