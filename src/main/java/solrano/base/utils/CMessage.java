package solrano.base.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

public class CMessage {

	public static void Show(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void Show(String msg) {
		Log.i("solrano", msg);
	}

	/**
	 * A toast that may be asked for from a background thread; it is shown on the main thread.
	 */
	public static void ShowTask(final Context context, final String msg) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Show(context, msg);
			}
		});
	}
}
